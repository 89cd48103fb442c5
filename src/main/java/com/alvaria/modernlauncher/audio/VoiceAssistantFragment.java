/*
 * Builds a voice assistant screen entirely in code and turns spoken phrases into launcher actions.
 * onCreateView first calls initState to read colors, fonts, screen size and the example phrases,
 * then stacks a header, an animated orb, a status line, a prompt line, a mic button and a hidden
 * overlay of example commands. onStart creates a SpeechRecognizer whose listener updates the mic,
 * the texts and the orb, and passes the top recognized phrase to handleVoiceCommand. That method
 * routes by keyword to app launch or uninstall, settings screens, dark mode, restart or the home
 * settings. Spoken replies go through one TextToSpeech engine created with the view, and the
 * isListening flag is shared by the mic listener, the recognizer callbacks and the lifecycle
 * methods.
 */
package com.alvaria.modernlauncher.audio;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.fontsettings.FontSettingsFragment;
import com.alvaria.modernlauncher.iconpicker.IconPackFragment;
import com.alvaria.modernlauncher.theme.ThemeColorFragment;
import com.alvaria.modernlauncher.wallpaper.WallpaperFragment2;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.view.ColorFrameView;
import com.alvaria.modernlauncher.ui.frame.RoundedFrameView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Needs a Launcher as its host activity, because initState casts the activity and reads
 * preferences and resources from it; the back and home hooks it overrides come from BaseFragment.
 */
public class VoiceAssistantFragment extends BaseFragment {
    /**
     * Set in initState from getContext and getActivity and null until onCreateView runs, so every
     * builder and callback assumes the view has been created first.
     */
    private Context context;
    private FragmentActivity activity;
    /**
     * Replaced on every onStart; after onStop it still points to the destroyed recognizer until
     * the next onStart assigns a new one.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * A free-form recognition request built together with the recognizer and reused for every
     * startListening call.
     */
    private Intent recognizerIntent;
    /**
     * Full-screen dim layer holding the examples card; it starts hidden, the help button shows it,
     * and a tap on it or a back press hides it.
     */
    private RelativeLayout overlayView;
    /**
     * Upper line showing welcome, listening or stopped; it is created in onCreateView, so onResume
     * depends on the view already existing.
     */
    private TextView statusText;
    /**
     * Created in initState and released and nulled in onDestroyView; speak and the init callback
     * both check for null.
     */
    private TextToSpeech textToSpeech;

    /**
     * Wave view drawn behind the logo; startOrbAnimation moves it and pushAudioBytes feeds it
     * data.
     */
    private CircleWaveView orbView;
    /**
     * Set to true as soon as the mic is tapped, before the recognizer reports ready. Cleared by
     * stop, end of speech, error, onResume and onStop. The mic click listener uses it to decide
     * between starting and stopping.
     */
    private boolean isListening = false;

    /**
     * Preference source for theme color, typeface, font size, dark mode and the palette colors.
     */
    private AppPreferences settings;
    /**
     * Supplies localized strings and drawables for every text and icon set on this screen.
     */
    private ContextResources stringProvider;
    private Typeface typeface;
    /**
     * Hex color strings without a leading '#'; every use prepends '#' before Color.parseColor,
     * which throws IllegalArgumentException on a malformed value. initState picks one palette for
     * dark mode and another for light mode.
     */
    private String themeColor, backgroundColor, textColor, iconColor, accentColor;

    /**
     * The host activity cast to Launcher; a host of any other type makes initState throw
     * ClassCastException.
     */
    private Launcher launcher;

    /**
     * Example phrases shown in the help overlay; it is final, so initState clears and refills it
     * rather than replacing it.
     */
    private final List<String> examples = new ArrayList<>();

    /**
     * The same array goes to the wave view on every onRmsChanged call, whatever level the
     * recognizer reports.
     */
    private byte[] audioBuffer;
    private TextView promptText;
    /**
     * unit is one sixtieth of the screen width and serves as the spacing measure throughout; a
     * 1080 px wide screen gives 18 px.
     */
    private int fontSize, unit;
    private ImageView micView;
    /**
     * Display size in pixels from the resource display metrics, read once per view creation in
     * initState.
     */
    private int screenWidth,screenHeight;

    private void addDivider(LinearLayout linearLayout,Context context)
    {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#"+accentColor));
        linearLayout.addView(relativeLayout);
    }

    /**
     * Checks run in order and the first match wins, so "change text color" opens the theme color
     * screen rather than the font screen. Words must match exactly: "colors" matches nothing and
     * ends in the apology. Each settings branch replaces the current fragment and then speaks the
     * name of the screen.
     */
    private void handleChangeCommand(String[] words) {
        if (Arrays.asList(words).contains("color") ||
                Arrays.asList(words).contains("colour")) {
            LauncherUtils.replaceFragment(context, new ThemeColorFragment());
            speak("theme color setting");
        } else if (Arrays.asList(words).contains("wallpaper")) {
            LauncherUtils.replaceFragment(context, new WallpaperFragment2());
            speak("wallpaper setting");
        } else if (Arrays.asList(words).contains("text") ||
                Arrays.asList(words).contains("font") ||
                Arrays.asList(words).contains("style")) {
            LauncherUtils.replaceFragment(context, new FontSettingsFragment());
            speak("font setting");
        } else if (Arrays.asList(words).contains("icon") ||
                Arrays.asList(words).contains("design")) {
            LauncherUtils.replaceFragment(context, new IconPackFragment());
            speak("icon pack setting");
        } else if (Arrays.asList(words).contains("dark") || (Arrays.asList(words).contains("dark") && Arrays.asList(words).contains("mode")) ) {
            applyDarkMode(true, "changed to dark mode");
        } else if (Arrays.asList(words).contains("light") || (Arrays.asList(words).contains("light") && Arrays.asList(words).contains("mode"))) {
            applyDarkMode(false, "changed to light mode");
        } else {
            speak("sorry! what did you just say?");
        }

    }

    /**
     * Builds a scrolling list with one fixed-height row per example. From the overlay on a 1080 x
     * 2340 screen (unit 18) it receives width 954 and height 1719, so the scroll area is 882 wide
     * and 1409 tall and each row is 864 wide and 171 tall.
     */
    private ScrollView buildExamplesList(int width, int height)
    {
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(width-(4* unit),height*82/100);
        scrollView.setLayoutParams(scrollViewLayoutParams);
        // Moves the list down by an eighth of the card height, 214.875 px in that example, so it
        // starts below the card's title and divider.
        scrollView.setY(height/8.0f);
        scrollViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scrollView.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout mainLinearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mainLinearLayoutLayoutParams = new RelativeLayout.LayoutParams(width-(4* unit),ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLinearLayout.setLayoutParams(mainLinearLayoutLayoutParams);
        mainLinearLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(mainLinearLayout);

        // Every row gets the same height, a tenth of the given height. Nine examples at 171 px
        // make 1539 px, more than the 1409 px scroll area, so the list scrolls.
        int currentHeight = height*(10)/100;
        for(int currentIndex = 0;currentIndex < examples.size();currentIndex++)
        {
            LinearLayout linearLayout = new ColorFrameView(context,themeColor);
            RelativeLayout.LayoutParams linearLayoutLayoutParams = new RelativeLayout.LayoutParams(width-(4* unit)-unit,currentHeight);
            linearLayout.setLayoutParams(linearLayoutLayoutParams);
            linearLayoutLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
            mainLinearLayout.addView(linearLayout);

            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams textViewLayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,currentHeight);
            textView.setLayoutParams(textViewLayoutParmas);
            textViewLayoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textViewLayoutParmas.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setPadding(unit*2, unit /2, unit, unit /2);
            // Rows are numbered from one, as in "1. Say:  Change color (To change your theme Color
            // )".
            textView.setText((currentIndex+1) + ". Say:  "+examples.get(currentIndex));
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, context.getResources().getDisplayMetrics()), 0.8f);

            textView.setTypeface(typeface);
            textView.setTextSize(12f);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.LEFT);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.addView(textView);
        }
        return scrollView;
    }

    /**
     * Saves the mode flag, speaks the confirmation and then pops the back stack, so this screen
     * closes; callers pass true for dark and false for light.
     */
    private void applyDarkMode(boolean enabled, String message) {
        settings.setDarkMode(enabled);
        speak(message);
        LauncherUtils.popFragmentBackStack(launcher);
    }

    /**
     * Adds a horizontal row one eighth of the screen width tall, holding the back button, the
     * title and the help button, followed by a divider under the row. On a 1080 px screen each
     * button is 135 px square, the back icon gets 33 px padding and the help icon 16 px.
     */
    private void buildHeader(Context context, LinearLayout linearLayout)
    {
        int buttonWidth = screenWidth/8;
        LinearLayout mainLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(screenWidth, buttonWidth);
        mainLinearLayout.setLayoutParams(linearLayoutParams);
        mainLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(mainLinearLayout);

        int padding = buttonWidth / 4;

        ImageView backButton = new ImageView(context);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
        backButton.setLayoutParams(imageViewLayoutParams);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setImageDrawable(stringProvider.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + iconColor));
        mainLinearLayout.addView(backButton);

        backButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same action onBackPressed takes when the overlay is hidden: pop this
                    // fragment and refresh.
                    LauncherUtils.popFragmentAndRefresh(launcher);
                }
            }
        );

        TextView header = new TextView(context);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(screenWidth, buttonWidth, 1f);
        // Margins of one button width on each side keep the title, centred by gravity, clear of
        // the two icons.
        headerLayoutParams.setMargins(buttonWidth, 0, buttonWidth, 0);
        header.setLayoutParams(headerLayoutParams);
        header.setText(stringProvider.getString(R.string.voice_assistant));
        LauncherUtils.styleTextView(header, 18, fontSize, textColor, typeface, 1);
        header.setGravity(Gravity.CENTER);
        mainLinearLayout.addView(header);

        padding = buttonWidth / 8;

        ImageView helpButton = new ImageView(context);
        RelativeLayout.LayoutParams helpButtonButtonLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
        helpButton.setLayoutParams(helpButtonButtonLayoutParams);
        helpButtonButtonLayoutParams.setMargins(0, 0, buttonWidth / 6, 0);
        helpButtonButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        helpButton.setPadding(padding, padding, padding, padding);
        helpButton.setImageDrawable(stringProvider.getDrawable(R.drawable.ic_appinfo));
        helpButton.setColorFilter(Color.parseColor("#" + iconColor));
        mainLinearLayout.addView(helpButton);
        helpButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only shows the overlay; hiding is handled by the overlay's own click
                        // listener and by onBackPressed.
                        overlayView.setVisibility(View.VISIBLE);
                    }
                }
        );
        addDivider(linearLayout,context);
    }

    /**
     * A new recognizer is created on each onStart call and onStop destroys it. The two must stay
     * paired, because a destroyed SpeechRecognizer cannot be restarted.
     */
    private void startRecognizer()
    {

        //sets the speech recogniser intent
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model suits arbitrary phrases such as app names; up to 10 alternatives are
        // requested, but onResults reads only the first.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The calling package extra takes the Java package name of this class.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);

        //creates the recogniser and listens for its callbacks
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(new RecognitionListener()
        {
            @Override
            public void onReadyForSpeech(Bundle params)
            {
                // Marks the listening state once the engine is ready, then shows the lit mic
                // tinted with the theme color and the listening text.
                isListening = true;

                if(micView!=null)
                {
                    micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_on));
                    micView.setColorFilter(Color.parseColor("#" + themeColor));
                    statusText.setText(stringProvider.getString(R.string.i_am_listening));
                }
                // Restarts the orb motion, which onEndOfSpeech, onError and a stop tap clear.
                startOrbAnimation(orbView);
            }

            @Override
            public void onBeginningOfSpeech()
            {
                // First detected speech replaces the prompt with the open-your-app hint.
                promptText.setText(stringProvider.getString(R.string.open_your_app));
            }

            @Override
            public void onRmsChanged(float rmsdB)
            {
                // The reported rmsdB is not used; the fixed buffer is pushed on each level
                // callback, so the wave only shows that sound is being measured.
                pushAudioBytes(audioBuffer);
            }

            @Override
            public void onBufferReceived(byte[] buffer)
            {
            }

            @Override
            public void onEndOfSpeech()
            {
                // The opening text appears as soon as speech ends, before onResults delivers the
                // phrase.
                promptText.setText(stringProvider.getString(R.string.opening_your_app));
                statusText.setText(stringProvider.getString(R.string.stopped_listening));
                isListening = false;
                if(micView!=null)
                {
                    micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
                    micView.setColorFilter(Color.parseColor("#" + iconColor));
                }
                // Clears only the view animations set by startOrbAnimation; the translationX
                // animator is not an Animation and is not cleared here.
                orbView.clearAnimation();
            }

            @Override
            public void onError(int errorCode)
            {
                // Every error code gets the same handling: a toast, a spoken apology, and a reset
                // of the flag, mic icon, texts and orb.
                Toast.makeText(context, stringProvider.getString(R.string.dint_hear_you), Toast.LENGTH_SHORT).show();
                speak("Sorry Din't hear you");
                promptText.setText(stringProvider.getString(R.string.click_on_mic));
                isListening = false;
                if(micView!=null)
                {
                    micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
                    micView.setColorFilter(Color.parseColor("#" + iconColor));
                }
                statusText.setText(stringProvider.getString(R.string.stopped_listening));
                orbView.clearAnimation();
            }

            @Override
            public void onResults(Bundle results)
            {
                // Recognition matches come best-first, and only the top one is used.
                ArrayList<String> matches  = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String text = "";
                {
                    text = matches.get(0);
                }
                promptText.setText(text);
                // Lowercasing lets the keyword checks compare against lowercase words only; "Open
                // Chrome" arrives as "open chrome".
                handleVoiceCommand(text.toLowerCase());
            }

            @Override
            public void onPartialResults(Bundle partialResults)
            {
            }

            @Override
            public void onEvent(int eventType, Bundle params)
            {

            }

        });

    }


    /**
     * Builds an oval-backed mic button a seventh of the screen width square, 154 px on a 1080 px
     * screen, pinned to the bottom centre with one unit of bottom margin. Its click listener
     * toggles listening according to isListening.
     */
    private RelativeLayout buildMicButton()
    {
        int sideWidth = screenWidth/7;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(sideWidth, sideWidth);
        relativeLayout.setLayoutParams(linearLayoutParams);
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayoutParams.setMargins(0, 0, 0, unit);

        LauncherUtils.setGroupOvalBackground(relativeLayout, "00000000", themeColor, unit /4);

        int padding = unit /4;


        micView = new ImageView(context);
        LinearLayout.LayoutParams micLinearLayoutParams = new LinearLayout.LayoutParams(sideWidth, sideWidth);
        micView.setLayoutParams(micLinearLayoutParams);
        micView.setPadding(padding, padding, padding, padding);

        micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
        micView.setColorFilter(Color.parseColor("#" + iconColor));
        relativeLayout.addView(micView);
        micView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Start path: on Android 6.0 and later, ask for RECORD_AUDIO if it is missing,
                // otherwise start listening. Whichever branch runs, the flag and lit mic are set
                // afterwards, so the next tap takes the stop path.
                if(!isListening)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED)
                        {
                            // Request code 23 goes to the activity's permission result callback;
                            // listening is not started on this tap, and after permission is
                            // granted a later tap reaches the startListening branch.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    23);
                            speak("Thanks for having me.");
                        }
                        else
                        {
                            speechRecognizer.startListening(recognizerIntent);
                        }
                    }
                    else
                    {
                        speechRecognizer.startListening(recognizerIntent);
                    }
                    isListening = true;
                    micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_on));
                    micView.setColorFilter(Color.parseColor("#" + themeColor));
                    startOrbAnimation(orbView);
                }
                else
                {
                    // Stop path: reset the flag and mic first, then ask the engine to stop, tell
                    // the user and clear the orb motion.
                    isListening = false;
                    micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
                    micView.setColorFilter(Color.parseColor("#" + iconColor));
                    // stopListening asks the engine to finish the current input, so onEndOfSpeech
                    // or onResults can still arrive afterwards.
                    speechRecognizer.stopListening();
                    Toast.makeText(context, stringProvider.getString(R.string.stopped_listening), Toast.LENGTH_SHORT).show();
                    promptText.setText(stringProvider.getString(R.string.click_on_mic));
                    orbView.clearAnimation();
                }

            }
        });
        return relativeLayout;
    }


    /**
     * Stacks the wave view and the logo in a square of the given width, centred in the parent.
     * onCreateView passes the full screen width, so on a 1080 px screen the orb is 1080 px square
     * and the logo 720.
     */
    private RelativeLayout buildVoiceOrb(Context context, int width)
    {
        RelativeLayout mainRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainRelativeLayoutParams = new RelativeLayout.LayoutParams(width, width);
        mainRelativeLayout.setLayoutParams(mainRelativeLayoutParams);
        mainRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        mainRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        orbView = new CircleWaveView(context, themeColor);
        RelativeLayout.LayoutParams circleWaveViewLayoutParams= new RelativeLayout.LayoutParams(width,width);
        orbView.setLayoutParams(circleWaveViewLayoutParams);
        orbView.setBackgroundColor(Color.TRANSPARENT);
        circleWaveViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The motion starts as soon as the orb is built, before any listening begins.
        startOrbAnimation(orbView);
        // Index 0 puts the wave behind the logo added at index 1.
        mainRelativeLayout.addView(orbView, 0);

        int logoWidth = width*2/3;
        RelativeLayout logoRelativeLayout = new AssistantLogoView(context, themeColor, backgroundColor, logoWidth, logoWidth);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(logoWidth, logoWidth);
        logoRelativeLayout.setLayoutParams(relativeLayoutParams);
        logoRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainRelativeLayout.addView(logoRelativeLayout, 1);
        return mainRelativeLayout;
    }

    /**
     * QUEUE_FLUSH drops whatever is being spoken or queued so the newest reply plays at once;
     * nothing is spoken once onDestroyView has nulled the engine.
     */
    private void speak(String message)
    {
        if (textToSpeech != null)
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Must run first in onCreateView, because every builder reads the context, sizes, colors,
     * strings and examples it sets.
     */
    private void initState()
    {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division: a 1080 px screen gives 18, a 720 px screen 12.
        unit = screenWidth/60;

        settings = launcher.getPreferences();
        stringProvider = launcher.getContextHelper();
        themeColor = settings.getThemeColor();
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();

        //load theme related var colors, icon etc...
        if(settings.isDarkMode())
        {
            // Dark mode palette; the else branch holds the light one, and all four colors are read
            // by the builders below.
            backgroundColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            accentColor = settings.getGrayColor();
        }
        else
        {
            backgroundColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            accentColor = settings.getPaleGrayColor();
        }

        // Cleared first because onCreateView, and this method with it, runs again whenever the
        // view is recreated; without it the list would grow with each recreation.
        examples.clear();
        examples.add("Open or launch your app name (To open any app)");
        examples.add("Delete or Uninstall your app name (To Uninstall any app)");
        examples.add("Change color (To change your theme Color )");
        examples.add("Change wallpaper (To change your wallpaper)");
        examples.add("Change icon pack (To change your icon pack)");
        examples.add("Change font (To change your font type)");
        examples.add("Change dark mode (To change switch between dark mode and light mode)");
        examples.add("Restart launcher (To restart you launcher)");
        examples.add("Make Default launcher (To set your launcher as default)");

        // fixed byte pattern handed to the wave view on every level change
        audioBuffer = new byte[]{120, 80, 100, 60, 120, 80, 100, 60, 120, 60, 90, 120, 110, 80, 100, 60,
                120, 80, 100, 60, 120, 60, 90, 120, 110, 80, 100, 60,
                120, 80, 100, 60, 120, 80, 100, 60, 120, 80, 100, 60};

        // A new engine is built with every view creation and shut down in onDestroyView.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                // The null check skips setup if onDestroyView has already released the engine;
                // English is set on any status other than ERROR.
                if (status != TextToSpeech.ERROR && textToSpeech != null)
                {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });

    }

    /**
     * Builds the overlay, a dimmed full-screen layer holding a rounded card five units narrower
     * than the screen and three quarters of its height, with a title, a divider and the examples
     * list. It is called last in onCreateView so it sits above every other child of the root.
     */
    private void buildExamplesOverlay(RelativeLayout rootView)
    {
        overlayView = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(mainRelativeLayoutParams);
        overlayView.setBackgroundColor(Color.parseColor("#D9000000"));
        // Hidden until the help button shows it.
        overlayView.setVisibility(View.GONE);
        rootView.addView(overlayView);

        overlayView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
        );

        int width = screenWidth-(unit *5);
        int height = screenHeight*3/4;
        RelativeLayout orbmain = new RoundedFrameView(context, width, height, themeColor);

        RelativeLayout.LayoutParams roundedRelativeLayoutLayoutParams = new RelativeLayout.LayoutParams(width,height);
        roundedRelativeLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        orbmain.setLayoutParams(roundedRelativeLayoutLayoutParams);
        orbmain.setBackgroundColor(Color.TRANSPARENT);
        // Making the card clickable lets it consume taps, so only taps outside the card reach the
        // overlay listener and hide it.
        orbmain.setClickable(true);
        overlayView.addView(orbmain);

        int margin = unit *3;
        LinearLayout mainLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainLinearLayoutLayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLinearLayout.setLayoutParams(mainLinearLayoutLayoutParams);
        // Three units of margin on each side inset the title block inside the card.
        mainLinearLayoutLayoutParams.setMargins(margin,margin,margin,margin);
        mainLinearLayout.setY(unit);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        orbmain.addView(mainLinearLayout);


        //helptext
        TextView helptext = new TextView(context);
        LinearLayout.LayoutParams helptextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        helptext.setLayoutParams(helptextLayoutParams);
        helptextLayoutParams.setMargins(0, unit, 0, 0);
        helptext.setText(stringProvider.getString(R.string.voice_command_examples));
        LauncherUtils.styleTextView(helptext, 18, fontSize, "FFFFFF", typeface, 1);
        helptext.setGravity(Gravity.CENTER);
        mainLinearLayout.addView(helptext);
        addDivider(mainLinearLayout,context);
        // The list is added to the card directly rather than under the title block; its own Y
        // offset places it below the title.
        orbmain.addView(buildExamplesList(width-(2* unit), height-(2* unit)));
    }


    /**
     * On Android 5.0 and later opens the Settings page for choosing the home app, otherwise the
     * general Settings screen. FLAG_ACTIVITY_NEW_TASK is added, the activity starts only if
     * something resolves the intent, and any exception is printed and swallowed.
     */
    private void openHomeSettings() {
        try {
            Intent intent;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            } else {

                intent = new Intent(Settings.ACTION_SETTINGS);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // finds the installed apps named by the spoken words and opens or uninstalls them
    private void handleAppCommand(boolean opencheck, boolean deletecheck, String[] words )
    {
        // The app name is always taken from the second word, whatever word carried the action
        // keyword; "open google maps" gives "google" and "google maps".
        String app_name = "";
        String app_name_with_blank_space = "";

        if (words.length >= 2)
        app_name = words[1];

        // The two-word form is built only for exactly three words, so a four-word phrase is
        // searched by its second word alone.
        if (words.length == 3)
            app_name_with_blank_space = words[1] + " "+words[2];

        boolean checker = false;
        // With no app list, the loop is skipped and the not-found reply below runs.
        if(AppState.allApps!=null)
            for (int i = 0; i < AppState.allApps.size(); i++)
            {
                String name = AppState.allApps.get(i).getName();
                String pakge = AppState.allApps.get(i).getPackageName();
                String acti = AppState.allApps.get(i).getActivityName();
                // A name matches if it equals or contains the second word, ignoring case and outer
                // spaces, or equals the second and third words joined by a space, ignoring case.
                // For "open google maps" the first app in list order whose name contains "google"
                // is taken, even when a "Google Maps" entry comes later.
                if (words.length > 0 && !app_name.isEmpty() && (name.equalsIgnoreCase(app_name.trim()) || name.trim().toLowerCase().contains(app_name.trim().toLowerCase())) || name.equalsIgnoreCase(app_name_with_blank_space))
                {
                    if(opencheck)
                    {
                        // A fresh launch record with the matched name, package and activity,
                        // marked not hidden, is handed to the shared launch helper.
                        AppLaunchInfo appLaunchInfo = new AppLaunchInfo();
                        appLaunchInfo.setName(name);
                        appLaunchInfo.setPackageName(pakge);
                        appLaunchInfo.setActivityName(acti);
                        appLaunchInfo.setHidden(false);
                        LauncherUtils.launchApp(context, activity, appLaunchInfo, null);
                        speak("its Done");
                        checker=true;
                        promptText.setText(stringProvider.getString(R.string.click_on_mic));
                    }
                    else if (deletecheck)
                    {
                        // The package, activity and settings go to the shared uninstall helper,
                        // and the spoken reply asks the user to confirm.
                        LauncherUtils.uninstallApp(context, activity, pakge, acti, settings);
                        checker=true;
                        speak("Please confirm to Uninstall or delete this app.");
                        promptText.setText(stringProvider.getString(R.string.click_on_mic));
                    }
                    // Only the first matching app is opened or uninstalled.
                    break;
                }
            }

        // Reached with checker still false when the list is null or empty or no name matched.
        if (!checker)
        {
            Toast.makeText(context, stringProvider.getString(R.string.no_apps), Toast.LENGTH_SHORT).show();
            promptText.setText(stringProvider.getString(R.string.click_on_mic));
            speak("sorry, could not find such app");
        }
    }





    /**
     * Splits the phrase on single spaces and tests keywords in a fixed order, and the first
     * keyword found anywhere in the phrase wins. So "open delete" launches an app, and "restart"
     * only counts when none of open, launch, uninstall, delete or change appears.
     */
    private void handleVoiceCommand(String message)
    {
        // A phrase of only spaces splits into zero words, which the length checks below guard
        // against.
        String[] words = message.split(" ");
        if (words.length > 0 && (Arrays.asList(words).contains("open") || Arrays.asList(words).contains("launch")))
        {
            // "open my settings" opens the launcher's own settings instead of searching the app
            // list.
            if(Arrays.asList(words).contains("my") && Arrays.asList(words).contains("settings"))
            {
                LauncherUtils.showSettingsFragment(context);
                speak("its done");
            }
            else {
                handleAppCommand(true,false,words);
            }
        }
        else if (words.length > 0 && (Arrays.asList(words).contains("uninstall") || Arrays.asList(words).contains("delete")))
        {
            handleAppCommand(false,true,words);
        }
        else if(words.length > 0 && Arrays.asList(words).contains("change"))
        {
            // Only two- or three-word phrases such as "change color" or "change icon pack" reach
            // handleChangeCommand; any other length with "change" does nothing and says nothing.
            if(words.length == 2)
            {
                handleChangeCommand(words);
            }
            else if(words.length == 3)
            {
                handleChangeCommand(words);
            }
        }
        else if(Arrays.asList(words).contains("restart")){
            // Recreates the launcher and then speaks the confirmation.
            launcher.recreateLauncher();
            speak("launcher restarted");
        }
        else if(Arrays.asList(words).contains("default")){
            // Any phrase containing "default", such as "make default launcher", opens the home
            // settings.
            openHomeSettings();
        }
        else
        {
            // Fallback when no keyword matched: toast, reset the prompt and speak the same
            // apology.
            Toast.makeText(context, "Sorry! Didn't get any of your Action words", Toast.LENGTH_SHORT).show();
            promptText.setText(stringProvider.getString(R.string.click_on_mic));
            speak("Sorry Didn't get any of your Action words");
        }
    }


    //Method for animating the voice orb
    private void startOrbAnimation(View view)
    {
        //Set animation for orb
        AnimationSet animationSet = new AnimationSet(true);
        // The rotation is started directly on the view and also added to this set with the shrink;
        // setAnimation then attaches the set to the view.
        animationSet.setRepeatMode(Animation.INFINITE);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(4000);
        animationSet.setFillAfter(false);

        // A full turn around the view centre every 3000 ms, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        view.startAnimation(rotateAnimation);

        // Shrinks to 94 percent of the size around the view centre, slowing as it nears the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.94f, 1.0f, 0.94f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(4000);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());

        // Shakes the view sideways by 10 px each way for 3000 ms and ends back at 0; it runs once
        // per call, unlike the rotation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, 10, -10, 10, -10, 10, -10, 10, -10, 0);
        animator.setDuration(3000);
        animator.start();

        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);

        view.setAnimation(animationSet);
    }

    /**
     * Does nothing when the orb has not been built yet.
     */
    private void pushAudioBytes(byte[] buff)
    {
        if(orbView != null)
        {
            orbView.setRawAudioBytes(buff);
        }
    }

    /**
     * Resets to the idle state each time the fragment returns to the foreground: flag cleared, mic
     * off and the welcome text back.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        isListening = false;
        if(micView!=null)
        {
            micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
            micView.setColorFilter(Color.parseColor("#" + iconColor));
        }
        statusText.setText(stringProvider.getString(R.string.hello_welcome));
    }


    @Override
    public boolean onBackPressed() {
        if(overlayView!=null && overlayView.getVisibility() == View.VISIBLE){
            overlayView.setVisibility(View.GONE);
        }
        else{
            LauncherUtils.popFragmentAndRefresh(launcher);
        }
        return true;
    }

    @Override
    public boolean onHomePressed()
    {
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }


    @Override
    public void onStart()
    {
        // Runs after onCreateView, so the context startRecognizer needs is already set.
        super.onStart();
        startRecognizer();
    }

    @Override
    public void onStop()
    {
        // Stops, cancels and destroys the recognizer, then resets the flag and mic icon;
        // exceptions are printed and swallowed.
        super.onStop();
        try
        {
            if(speechRecognizer != null)
            {
                speechRecognizer.stopListening();
                speechRecognizer.cancel();
                speechRecognizer.destroy();
            }
            // These resets sit inside the same try, so if a recognizer call throws, the flag and
            // icon keep their previous state.
            isListening = false;
            if(micView!=null)
            {
                micView.setImageDrawable(stringProvider.getDrawable(R.drawable.mic_off));
                micView.setColorFilter(Color.parseColor("#" + iconColor));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Only delegates; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        // The speech engine is created with the view in initState, so it is released with it.
        if (textToSpeech != null)
        {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroyView();
    }

    /**
     * Order matters: initState first, then the header, orb, status and prompt lines, the mic
     * button and the overlay last. Later children of the relative root draw on top, so the overlay
     * covers everything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initState();

        //main
        RelativeLayout mainRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainRelativeLayout.setLayoutParams(mainLayoutParams);
        // The root takes the palette background chosen in initState.
        mainRelativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.disableClick(mainRelativeLayout);

        LinearLayout mainLinearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mainLinearLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLinearLayout.setLayoutParams(mainLinearLayoutLayoutParams);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainRelativeLayout.addView(mainLinearLayout);

        buildHeader(context, mainLinearLayout);

        mainRelativeLayout.addView(buildVoiceOrb(context, screenWidth));

        statusText = new TextView(context);
        // Status line three quarters of the screen wide, placed a sixth of the screen height down,
        // 390 px on a 2340 px tall screen.
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams((screenWidth*3/4), RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusText.setLayoutParams(textViewLayoutParams);
        statusText.setY(screenHeight / 6.0f);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(stringProvider.getString(R.string.hello_welcome));
        LauncherUtils.styleTextView(statusText, 15,fontSize,textColor,typeface,0);
        mainRelativeLayout.addView(statusText);
        statusText.setBackgroundColor(Color.TRANSPARENT);

        promptText = new TextView(context);
        textViewLayoutParams = new RelativeLayout.LayoutParams((screenWidth*3/4), RelativeLayout.LayoutParams.WRAP_CONTENT);
        promptText.setLayoutParams(textViewLayoutParams);
        // Prompt line at 75 percent of the screen height, 1755 px on a 2340 px tall screen.
        promptText.setY(screenHeight *75/100.0f);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        promptText.setGravity(Gravity.CENTER);
        promptText.setText(stringProvider.getString(R.string.click_on_mic));
        LauncherUtils.styleTextView(promptText,13,fontSize,textColor,typeface,0);
        mainRelativeLayout.addView(promptText);

        // tap area that stops listening; it is built but not attached to the layout
        RelativeLayout orb = new RelativeLayout(context);
        RelativeLayout.LayoutParams orbLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
        orb.setLayoutParams(orbLayoutParams);
        orbLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        orb.setY(screenHeight * 2 / 3.0f - (screenHeight / 15.0f));
        orb.setBackgroundColor(Color.BLUE);
        orb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                speechRecognizer.stopListening();
                Toast.makeText(context, "Stopped Listening to you", Toast.LENGTH_SHORT).show();
                promptText.setText(stringProvider.getString(R.string.click_on_mic));
                speak("stopped listening to you");
            }

        });


        // The mic button aligns to the bottom of the root through its own layout rules.
        RelativeLayout micButton = buildMicButton();
        mainRelativeLayout.addView(micButton);


        speak("Welcome, How can i Help you?");


        // Added last so the overlay, when visible, sits above the mic button and every other view.
        buildExamplesOverlay(mainRelativeLayout);
        return mainRelativeLayout;
    }
}
