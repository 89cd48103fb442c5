/*
 * Shows a preview of one wallpaper design and lets the user set it as the device wallpaper.
 * onCreateView calls loadSettings first, which fills the context, screen size, palette, saved
 * wallpaper state and fragment arguments that every later builder reads. It then builds a
 * full-screen layout with a toolbar, a blurred preview, a label row with an apply button, and a
 * hidden overlay layer above them. The apply button either shows a message dialog, when this
 * design is already the saved one, or runs ApplyWallpaperTask, whose callbacks swap a progress
 * dialog and then a message dialog into that one shared overlay. Building any message dialog sets
 * refreshPending, which the back key and the dialog's OK button pass to the launcher's resumeAds.
 */
package com.alvaria.modernlauncher.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.background.ThemedBaseView;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.BlurredImageView;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class WallpaperFragment extends BaseFragment {
    /**
     * Read from settings.getThemeColor() and passed as the path argument to LauncherViewFactory
     * for both the preview render and the applied render.
     */
    private String wallpaperPath;
    private AppPreferences settings;
    private ContextResources strings;

    private Activity activity;
    private Context context;
    private Launcher mainLauncher;

    private int screenWidth, screenHeight;

    /**
     * One sixtieth of the screen width, used as the unit for margins, paddings and row sizes; a
     * 1080 px wide screen gives 18, so the label row is 198 px tall.
     */
    private int gap;
    private Typeface typeface;
    private String heading;
    private int wallpaperNumber;

    /**
     * Saved colour index, used for both preview and apply and written back to settings after a
     * wallpaper is set.
     */
    private int styleIndex = 0;
    /**
     * Dim layer drawn above the whole screen; the applying dialog and every message dialog share
     * it, and each user calls removeAllViews first so only one dialog shows at a time.
     */
    private RelativeLayout overlayLayout;
    private int textOpacity;
    private String iconColor;
    private String dividerColor;
    /**
     * Design number saved in settings, read once in loadSettings; compared with wallpaperNumber to
     * pick the button label and whether a click re-applies.
     */
    private int appliedWallpaperNumber;
    /**
     * Holds the apply button's status row; addStatusRow appends to whatever it already holds, so
     * it must be cleared before the label is replaced.
     */
    private LinearLayout applyButtonContainer;
    /**
     * Reset to false in each onCreateView and set to true whenever a message dialog is built.
     */
    private boolean refreshPending = false;
    /**
     * True from onPreExecute until the task fails or the user taps OK in a message dialog.
     */
    boolean isApplying;
    @Override
    public boolean onBackPressed() {
        // Passes refreshPending to the launcher, then pops this fragment and refreshes.
        mainLauncher.resumeAds(refreshPending);
        LauncherUtils.popFragmentAndRefresh(mainLauncher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Pops the fragment without the refresh and without calling resumeAds.
        LauncherUtils.popFragmentBackStack(mainLauncher);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Hex colour strings without a leading '#', so every use prefixes "#" before Color.parseColor.
     */
    private String accentColor, primaryColor;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Must run before any view is built, because it sets context, screen size, gap, colours
        // and wallpaperNumber used below.
        loadSettings();
        AppState.pendingRefresh = false;
        refreshPending = false;

        final RelativeLayout container1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams transYlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container1.setLayoutParams(transYlayoutParam);
        LauncherUtils.disableClick(container1);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.parseColor("#"+primaryColor));
        container1.addView(linearLayout);

        // Added after the content layout so it draws above it; it starts GONE and is shown only
        // while a dialog is inside it.
        overlayLayout=new RelativeLayout(context);
        RelativeLayout.LayoutParams oSettingParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(oSettingParam1);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        overlayLayout.setClickable(true);
        container1.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);

        addToolbar(context, linearLayout);

        ScrollView scrollView=new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewParams);
        linearLayout.addView(scrollView);

        LinearLayout pLinarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams pLinearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        pLinarLayout.setLayoutParams(pLinearLayoutParam);
        pLinarLayout.setOrientation(LinearLayout.VERTICAL);
        pLinarLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        scrollView.addView(pLinarLayout);

        // The preview is 55% of the screen width and 55% of the screen height plus one and a half
        // status bars; for 1080x2160 with a 72 px status bar that is 594 x (2160+108)*55/100 =
        // 1247 px.
        int width = (screenWidth *55)/100;
        int height = (((screenHeight + LauncherUtils.getStatusBarHeight(context)*3/2) *55)/100);
        RelativeLayout previewContainer =new RelativeLayout(context);
        // The container spans the full screen width at the preview's height, so the narrower
        // preview is centred horizontally by the CENTER_IN_PARENT rule set in addPreview.
        RelativeLayout.LayoutParams previewContainerParam = new RelativeLayout.LayoutParams(screenWidth, height);
        previewContainer.setLayoutParams(previewContainerParam);
        previewContainer.setBackgroundColor(Color.parseColor("#B3000000"));
        pLinarLayout.addView(previewContainer);

        addPreview(wallpaperPath,previewContainer,width,height,styleIndex);

        LinearLayout linContainer=new LinearLayout(context);
        LinearLayout.LayoutParams linConParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,gap*11);
        linContainer.setLayoutParams(linConParam);
        linContainer.setOrientation(LinearLayout.HORIZONTAL);
        linContainer.setGravity(Gravity.CENTER_VERTICAL);
        pLinarLayout.addView(linContainer);

        TextView wallpaperLabel=new TextView(context);
        // Weight 1 lets the label take all the row width left over after the fixed-width apply
        // button.
        LinearLayout.LayoutParams wallpaperLabelParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
        wallpaperLabelParam.setMargins(gap*2,gap,gap,gap);
        wallpaperLabel.setLayoutParams(wallpaperLabelParam);
        LauncherUtils.styleTextView(wallpaperLabel, 17, textOpacity, accentColor , typeface, 1);
        wallpaperLabel.setPadding(gap,gap,gap,gap);
        wallpaperLabel.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperLabel.setText(strings.getString(R.string.wallpaper)+" "+wallpaperNumber);
        linContainer.addView(wallpaperLabel);

        // The button is a third of the screen wide and six gaps tall.
        LinearLayout aButtonContainer = createApplyButton(context,typeface,gap,screenWidth/3,gap*6);
        linContainer.addView(aButtonContainer);
        addDivider(pLinarLayout, context);

        return container1;
    }

    /**
     * Appends a one-pixel line in the divider colour across the container's width.
     */
    private void addDivider(LinearLayout container, Context context)
    {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#"+dividerColor));
        container.addView(divider);
    }
    /**
     * Stores the new button in applyButtonContainer, wires the click, and fills it with a status
     * row; both labels use the same check icon and differ only in text.
     */
    private LinearLayout createApplyButton(Context context,Typeface typeface,int gap,int wd,int wh)
    {
        applyButtonContainer=new LinearLayout(context);
        LinearLayout.LayoutParams wallAdParam1 = new LinearLayout.LayoutParams(wd,wh);
        wallAdParam1.setMargins(gap,gap,gap*2,gap);
        applyButtonContainer.setLayoutParams(wallAdParam1);
        applyButtonContainer.setGravity(Gravity.CENTER);
        applyButtonContainer.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-applying the saved design only shows a notice, and building that notice also
                // sets refreshPending.
                if(appliedWallpaperNumber == wallpaperNumber)
                {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(createMessageDialog(strings.getString(R.string.already_applied_wall)));
                }
                else
                    new ApplyWallpaperTask().execute();

            }
        });
        if(appliedWallpaperNumber == wallpaperNumber) {
            addStatusRow(context, typeface, gap, R.drawable.right_check, strings.getString(R.string.applied));
        } else {
            addStatusRow(context, typeface, gap, R.drawable.right_check, strings.getString(R.string.apply));
        }
        return applyButtonContainer;
    }

    /**
     * Builds an icon of gap*3 square plus a white 12-size label in a centred horizontal row, and
     * adds it to applyButtonContainer rather than to a passed-in parent.
     */
    private void addStatusRow(Context context, Typeface typeface, int gap, int iconRes, String label) {
        LinearLayout wallRow = new LinearLayout(context);
        wallRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wallRow.setOrientation(LinearLayout.HORIZONTAL);
        wallRow.setGravity(Gravity.CENTER);
        applyButtonContainer.addView(wallRow);

        ImageView imgView=new ImageView(context);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(gap*3, gap*3);
        imgParam.addRule(RelativeLayout.CENTER_VERTICAL);
        imgView.setLayoutParams(imgParam);
        imgView.setImageResource(iconRes);
        wallRow.addView(imgView);

        TextView wallAd=new TextView(context);
        RelativeLayout.LayoutParams wallAdParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        wallAdParam.setMargins(gap/2,0,0,0);
        wallAd.setLayoutParams(wallAdParam);
        wallAd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        wallAd.setText(label);
        LauncherUtils.styleTextView(wallAd, 12, textOpacity, "FFFFFF", typeface, 1);

        wallRow.addView(wallAd);
    }

    /**
     * Renders the chosen design off-screen at the full real display size, enlarged by the status
     * bar height, and hands the view to LauncherUtils to become the wallpaper.
     */
    private void applyWallpaper(final Context context)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int wallpaperWidth = displayMetrics.widthPixels;
        int wallpaperHeight = displayMetrics.heightPixels;
        // Integer division, so for a taller-than-wide display such as 1080x2340 this is 0 and the
        // width stays 1080 while the height grows by one status bar height.
        int multiplier = wallpaperWidth/wallpaperHeight;
        int height = (wallpaperHeight + LauncherUtils.getStatusBarHeight(context));
        int width = (wallpaperWidth + multiplier*LauncherUtils.getStatusBarHeight(context));

        // If building or setting the chosen design throws, design 1 is rendered at the same size
        // instead; an exception from that retry reaches doInBackground, which prints it, and
        // onPostExecute then closes the dialog without the applied message. The design that was
        // actually set is saved only after it is set.
        try {
            // The last argument is false here, whereas the preview in addPreview passes true.
            ThemedBaseView applyView = LauncherViewFactory.createView(wallpaperNumber, context, width , height, wallpaperPath, activity, styleIndex, false);
            applyView.setLayoutParams(new RelativeLayout.LayoutParams(width , height));
            applyView.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(applyView, context, width , height);
            settings.setWallpaperNumber(wallpaperNumber);
            settings.setWallpaperColorIndex(styleIndex);
        }
        catch(Exception e)
        {
            // Fall back to the first wallpaper design
            ThemedBaseView applyView = LauncherViewFactory.createView(1, context, width , height, wallpaperPath, activity, styleIndex, false);
            applyView.setLayoutParams(new RelativeLayout.LayoutParams(width , height));
            applyView.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(applyView, context, width , height);
            settings.setWallpaperNumber(1);
            settings.setWallpaperColorIndex(styleIndex);
        }
    }

    /**
     * Builds the bottom-aligned progress card shown while the task runs; for a 1080 px screen the
     * side padding is (1080/40)*4 = 108, giving a 972 x 680 card.
     */
    private RelativeLayout createApplyingDialog()
    {
        // Tints both system bars with the same colour as the overlay background so the dim layer
        // looks continuous.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int padding = (screenWidth/40)*4;
        int wd = screenWidth - padding;
        int wh = (wd/2) + wd/5;
        RelativeLayout dialog = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParam = new RelativeLayout.LayoutParams(wd,wh);
        dialogParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialog.setLayoutParams(dialogParam);
        dialog.setClickable(true);
        dialog.setBackgroundColor(Color.parseColor("#"+primaryColor));
        LauncherUtils.setGroupRoundedBackground(dialog, primaryColor, "ffffff", gap/5, 0);

        ProgressBar spinner = new ProgressBar(context);
        RelativeLayout.LayoutParams spinnerParam = new RelativeLayout.LayoutParams(screenWidth/6,screenWidth/6);
        spinnerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // MULTIPLY tints the spinner's indeterminate drawable toward the accent colour.
        spinner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#"+accentColor), PorterDuff.Mode.MULTIPLY);

        spinner.setLayoutParams(spinnerParam);
        // The spinner is lifted by a twelfth of the screen width and the text is lowered by the
        // same amount plus one gap, so the two centred views sit one above the other.
        spinner.setY(-screenWidth/12.0f);
        dialog.addView(spinner);

        TextView thankView=new TextView(context);
        RelativeLayout.LayoutParams  thankViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thankViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        thankView.setLayoutParams(thankViewParam);
        thankView.setText(strings.getString(R.string.applying_wallpaper));
        LauncherUtils.styleTextView(thankView, 16, textOpacity, accentColor,  typeface, 1);
        thankView.setGravity(Gravity.CENTER);
        thankView.setY(screenWidth/12.0f + gap);
        dialog.addView(thankView);

        return dialog;
    }
    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground applies the
     * wallpaper, and onPostExecute replaces the dialog with either nothing on failure or a success
     * message.
     */
    private class ApplyWallpaperTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Set only by doInBackground and read by onPostExecute; each task instance starts with it
         * false.
         */
        private boolean failed;
        @Override
        protected Void doInBackground(final Void... unused){
            try {
                applyWallpaper(context);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // On failure the overlay is hidden and the bars restored to white with no message
            // shown, and isApplying is cleared here because no OK button will clear it.
            if(failed)
            {
                overlayLayout.removeAllViews();
                overlayLayout.setVisibility(View.GONE);
                LauncherUtils.setSystemBarColors(activity, "FFFFFF", "FFFFFF");
                isApplying = false;
                return;
            }
            // On success the button label is rebuilt as applied and the success message takes over
            // the overlay; isApplying stays true until OK is tapped.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            applyButtonContainer.removeAllViews();
            addStatusRow(context, typeface, gap, R.drawable.right_check, strings.getString(R.string.applied));
            overlayLayout.addView(createMessageDialog(strings.getString(R.string.wallpaper_applied)));
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            overlayLayout.addView(createApplyingDialog());
            isApplying = true;
        }
    }

    /**
     * Builds a bottom-aligned message card with an OK button; for a 1080 px screen unit is 27, the
     * card is 972 x 486, and the button is 365 x 121.
     */
    private RelativeLayout createMessageDialog(String message)
    {
        // Building any message marks that the launcher should refresh when this screen closes.
        refreshPending = true;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int unit = screenWidth/40;
        int padding = unit*4;
        int wd = screenWidth - padding;
        int wh = (wd/2);
        int wh1 = wh/4;
        int buttonWidth = wh - wh1;
        RelativeLayout dialog = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParam = new RelativeLayout.LayoutParams(wd,wh);
        dialogParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialog.setLayoutParams(dialogParam);
        dialog.setClickable(true);
        dialog.setBackgroundColor(Color.parseColor("#"+primaryColor));
        LauncherUtils.setGroupRoundedBackground(dialog, primaryColor, "ffffff", gap/5, 0);

        TextView messageDetail=new TextView(context);
        RelativeLayout.LayoutParams messageDetailParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageDetailParam.setMargins(unit*2,padding,unit*2,unit);
        messageDetail.setLayoutParams(messageDetailParam);
        messageDetail.setText(message);
        messageDetail.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(messageDetail, 16, textOpacity, accentColor, typeface, 1);
        // Removes the line cap so long messages wrap fully inside the card.
        messageDetail.setMaxLines(Integer.MAX_VALUE);
        dialog.addView(messageDetail);

        TextView thankView=new TextView(context);
        RelativeLayout.LayoutParams  thankViewParam = new RelativeLayout.LayoutParams(buttonWidth, wh1);
        thankView.setLayoutParams(thankViewParam);
        thankView.setText(strings.getString(R.string.ok));
        thankView.setGravity(Gravity.CENTER);
        thankView.setBackgroundResource(R.drawable.rounded_corner_green);
        // With the 1080 px numbers the button's top sits at 365 - 81 = 284 px and its left edge at
        // 486 - 182.5 = 303.5 px, centring it horizontally.
        thankView.setY(buttonWidth-unit*3);
        thankView.setX(wd/2.0f-buttonWidth/2.0f);
        LauncherUtils.styleTextView(thankView, 15, textOpacity, accentColor, typeface, 1);
        dialog.addView(thankView);
        thankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the applying state, hides the overlay, restores white bars, then resumes
                // ads with refreshPending, which building this dialog already set to true, and
                // pops without the refresh.
                isApplying = false;
                if(overlayLayout != null)
                {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, "FFFFFF", "FFFFFF");
                }
                mainLauncher.resumeAds(refreshPending);
                LauncherUtils.popFragmentBackStack(mainLauncher);}
        });

        return dialog;
    }

    /**
     * Renders the design off-screen in preview mode, captures it into a rounded bitmap, and shows
     * only that bitmap through a BlurredImageView centred in the container; the design view itself
     * is never attached.
     */
    private void addPreview(String path,RelativeLayout container,int width,int height,int rootStyleIndex)
    {
        ThemedBaseView applyView = LauncherViewFactory.createView(wallpaperNumber, context, width , height, path, activity, rootStyleIndex, true);
        applyView.hasCustomColors();
        RelativeLayout.LayoutParams applyViewParam = new RelativeLayout.LayoutParams(width,height);
        applyView.setLayoutParams(applyViewParam);
        applyView.setBackgroundColor(Color.TRANSPARENT);
        Bitmap previewBitmap=captureRoundedBitmap(applyView, width , height);

        BlurredImageView blurImageView = new BlurredImageView(context, width, height, "#000000", previewBitmap);

        RelativeLayout.LayoutParams blurImageViewParam = new RelativeLayout.LayoutParams(width , height);
        blurImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        blurImageView.setLayoutParams(blurImageViewParam);
        blurImageView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(blurImageView);
    }

    /**
     * Because the view is never attached, it is measured and laid out to exactly w x h here before
     * its drawing cache is read.
     */
    private Bitmap captureRoundedBitmap(View view,int w,int h)
    {
        Bitmap wallpaperBitmap=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
        final Canvas gCanvas=new Canvas(wallpaperBitmap);
        // Without the drawing cache enabled, getDrawingCache would have no rendered content to
        // copy.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(gCanvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(gCanvas.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, w, h);
        RectF rectF = new RectF(rect);
        // Corner radius is a twentieth of the width, e.g. 29.7 px for a 594 px preview.
        float roundPx = w/20.0f;

        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // The rounded rectangle acts as a mask; its grey colour is replaced by the view's pixels
        // in the next draw.
        gCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // Only keep the view's pixels inside the rounded rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        gCanvas.drawBitmap(view.getDrawingCache(), rect, rect, paint);

        return wallpaperBitmap;
    }

    /**
     * Requires the host activity to be a Launcher, because of the cast, and the fragment to have
     * arguments, because the bundle is read without a null check.
     */
    private void loadSettings()
    {
        context=getContext();
        activity = getActivity();
        mainLauncher=(Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        gap = screenWidth/60;
        settings=mainLauncher.getPreferences();
        strings=mainLauncher.getContextHelper();

        wallpaperPath = settings.getThemeColor();
        typeface=settings.getTypeface();
        textOpacity=settings.getFontSize();
        // Dark mode and light mode each pick their own background, text, divider and icon colours
        // from settings.
        if(settings.isDarkMode())
        {
            primaryColor = settings.getDarkColor();
            accentColor = settings.getWhiteColor();
            dividerColor = settings.getGrayColor();
            iconColor = settings.getLightGrayColor();
        }
        else
        {
            primaryColor = settings.getWhiteColorAlt();
            accentColor = settings.getBlackColor();
            dividerColor = settings.getPaleGrayColor();
            iconColor = settings.getBlackColorAlt();
        }
        appliedWallpaperNumber = settings.getWallpaperNumber();
        styleIndex = settings.getWallpaperColorIndex();

        Bundle bundle = getArguments();
        heading = bundle.getString("heading");
        // Falls back to design 1 when the argument is absent.
        wallpaperNumber = bundle.getInt("wallpaperNumber", 1);
        bundle.getString("isWallpaperLocked");
        bundle.getString("themeColor");

        LauncherUtils.applyLocale(activity, settings);
        //UI
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

            if(!settings.isDarkMode())
            {
                flags |= 0x00002000;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#"+primaryColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#"+primaryColor));
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + primaryColor));
            window.setStatusBarColor(Color.parseColor("#" + primaryColor));
        }

    }


    /**
     * The toolbar is an eighth of the screen width tall, e.g. 135 px for 1080, and its back icon
     * is that size square with a quarter of it, 33 px, as padding.
     */
    private void addToolbar(Context context, LinearLayout layout)
    {
        int toolbarHeight = screenWidth/8;
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, toolbarHeight));
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(toolbar);

        int iconHeight = toolbarHeight;
        int iconGap = iconHeight/4;

        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(iconHeight, iconHeight));
        backButton.setPadding(iconGap, iconGap, iconGap, iconGap);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setColorFilter(Color.parseColor("#"+iconColor));
        toolbar.addView(backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops with a refresh but, unlike onBackPressed, does not call resumeAds.
                LauncherUtils.popFragmentAndRefresh(mainLauncher);
            }
        });

        TextView label = new TextView(context);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(screenWidth, toolbarHeight, 1);
        // The right margin equals the back icon's width, so the heading is centred across the
        // whole screen rather than only the space beside the icon.
        labelParams.setMargins(0, 0, iconHeight, 0);
        label.setLayoutParams(labelParams);
        label.setText(heading);
        LauncherUtils.styleTextView(label, 18, textOpacity, accentColor, typeface, 1);
        label.setGravity(Gravity.CENTER);
        toolbar.addView(label);

        addDivider(layout, context);
    }

}
