/*
 * Turns a list of MenuItem objects into the rows of a RecyclerView settings menu, building every
 * row view in code from sizes, colors and a typeface given at construction. getItemViewType sorts
 * each item into header, highlighted or plain. onCreateViewHolder builds the matching layout, and
 * onBindViewHolder fills in its text and icon and stores the item's tag on the row view. Taps on
 * non-header rows read that tag back and pass it to handleMenuAction. That method opens a settings
 * fragment, fills the shared SettingsFragment.overlayLayout with a panel, or fires an external
 * intent or the image cropper.
 */
package com.alvaria.modernlauncher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.audio.VoiceAssistantFragment;
import com.alvaria.modernlauncher.h.MemoryBoostFragment;
import com.alvaria.modernlauncher.dialogs.WeatherFragment;
import com.alvaria.modernlauncher.effects.AnimationPickerFragment;
import com.alvaria.modernlauncher.fontsettings.FontSettingsFragment;
import com.alvaria.modernlauncher.iconpicker.IconPackFragment;
import com.alvaria.modernlauncher.keyboardsetup.KeyboardListFragment;
import com.alvaria.modernlauncher.settings.language.LanguageFragment;
import com.alvaria.modernlauncher.lock.apps.LockedAppsFragment;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.theme.ThemeColorFragment;
import com.alvaria.modernlauncher.wallpaper.WallpaperFragment2;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept by reference from the constructor; every bind reads it directly, so
     * changes the caller makes reach the screen only after the usual RecyclerView notify calls.
     */
    List<MenuItem> items;
    private final Context context;
    private final Activity activity;
    /**
     * Row width in pixels; it is also passed on as the screenWidth from which the overlay panels
     * size themselves.
     */
    private final int itemWidth;
    private final int itemHeight;
    private final Typeface typeface;
    private final int textSize;
    /**
     * One pixel size reused for the square icon's edge, the row's horizontal padding and the gap
     * before each label.
     */
    private final int padding;
    /**
     * Colors are hex strings without a leading '#'; the code prepends '#' before Color.parseColor,
     * as it does for iconColor.
     */
    private final String textColor;
    /**
     * Passed to every overlay panel; ResetDialog and RestartDialog take it as their background
     * color.
     */
    private final String accentColor;
    private final String backgroundColor;
    private final String iconColor;
    private final AppPreferences preferences;


    /**
     * Stores every argument as given; only itemHeight is derived.
     */
    public MenuAdapter(List<MenuItem> items, Context context, Activity activity, int itemWidth, Typeface typeface,
                       int textSize, int padding, String textColor,
                       String accentColor, String backgroundColor, String iconColor, AppPreferences preferences) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.typeface = typeface;
        this.textSize = textSize;
        this.padding = padding;
        // Rows are one sixth as tall as they are wide, using integer division: 1080 gives 180,
        // 1000 gives 166.
        this.itemHeight = itemWidth / 6;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.preferences = preferences;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * These three values must stay in step with onCreateViewHolder and onBindViewHolder. The
     * header check runs first, so an item flagged both header and highlighted becomes a header
     * (0); an item with neither flag gets 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isHeader()) {
            return 0;
        } else if (items.get(position).isHighlighted()) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Builds the section title row; its only child is the TextView that HeaderViewHolder fetches
     * as child 0.
     */
    private LinearLayout createHeaderView() {
        LinearLayout headerView = new LinearLayout(context);
        // Header rows are 70% as tall as a normal row, multiplied before dividing so less is lost
        // to truncation: itemHeight 180 gives 126, and 166 gives 116.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight * 70 / 100));
        headerView.setGravity(Gravity.CENTER);
        headerView.setBackgroundColor(Color.TRANSPARENT);

        TextView itemTextView = new TextView(context);
        itemTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        itemTextView.setPadding(padding, 0, padding, 0);
        ((RelativeLayout.LayoutParams) itemTextView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        itemTextView.setGravity(Gravity.START);
        itemTextView.setBackgroundColor(Color.TRANSPARENT);

        // Header text uses the fixed gray A9A9A9 rather than the configured textColor.
        LauncherUtils.styleTextView(itemTextView, 13, textSize, "A9A9A9", typeface, 0);
        headerView.addView(itemTextView);

        return headerView;
    }

    /**
     * Builds a plain row with the icon at child 0 and the label at child 1, the order
     * ItemViewHolder relies on. It differs from createToggleRowView only in the last
     * FontSizeIconView argument (true here), the label's vertical centering and the extra rule set
     * on the icon there.
     */
    private LinearLayout createIconRowView() {
        LinearLayout layout = new FontSizeIconView(context, itemWidth, itemHeight, backgroundColor, iconColor, true);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        // Right padding is one and a half times the left: padding 40 gives 40 on the left and 60
        // on the right.
        layout.setPadding(padding, 0, padding * 3 / 2, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(context);
        // Square icon, padding pixels on each side; its drawable is set later in onBindViewHolder.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
        layout.addView(imageView);
        // Tints whatever drawable is bound later with iconColor, so all icons share one color.
        imageView.setColorFilter(Color.parseColor("#" + iconColor));

        TextView textView = new TextView(context);
        // Weight 1 lets the label take all the width left after the icon.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, 0, 0);
        LauncherUtils.styleTextView(textView, 14, textSize, textColor, typeface, 0);

        layout.addView(textView);

        return layout;
    }

    /**
     * Builds rows for highlighted items, with the icon at 0 and the label at 1, the child order
     * ToggleViewHolder expects.
     */
    private LinearLayout createToggleRowView() {
        LinearLayout layout = new FontSizeIconView(context, itemWidth, itemHeight, backgroundColor, iconColor, false);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        layout.setPadding(padding, 0, padding * 3 / 2, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
        ((RelativeLayout.LayoutParams) imageView.getLayoutParams())
                .addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(imageView);
        imageView.setColorFilter(Color.parseColor("#" + iconColor));

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        textView.setPadding(padding, 0, 0, 0);
        textView.setGravity(Gravity.START);
        LauncherUtils.styleTextView(textView, 14, textSize, textColor, typeface, 0);

        layout.addView(textView);

        return layout;
    }

    /**
     * Picks the layout from the value getItemViewType returned; any value other than 0 or -1 gets
     * the plain icon row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LinearLayout headerLayout = createHeaderView();
            return new HeaderViewHolder(headerLayout);
        } else if (viewType == -1) {
            LinearLayout toggleLayout = createToggleRowView();
            return new ToggleViewHolder(toggleLayout);
        } else {
            LinearLayout itemLayout = createIconRowView();
            return new ItemViewHolder(itemLayout);
        }
    }

    /**
     * Dispatches on the row's tag string. Thirteen tags pass a new fragment to
     * LauncherUtils.replaceFragment. DARK_MODE, NOTIFICATION, BATTERY_SAVER, RESTART and RESET put
     * a panel in the overlay. The rest call openDateSettings, start view intents, send feedback or
     * start the image cropper. A tag that matches no case does nothing, since there is no default
     * branch.
     */
    private void handleMenuAction(String action) {
        switch (action) {
            case "LANGUAGE":
                LauncherUtils.replaceFragment(context, new LanguageFragment());
                break;
            case "THEME":
                LauncherUtils.replaceFragment(context, new ThemeColorFragment());
                break;
            case "WALLPAPER":
                LauncherUtils.replaceFragment(context, new WallpaperFragment2());
                break;
            case "FONT_TYPE":
                // FONT_TYPE and FONT_SIZE open the same FontSettingsFragment, told apart only by
                // the newInstance argument: 0 here and 1 below.
                LauncherUtils.replaceFragment(context, FontSettingsFragment.newInstance(0));
                break;
            case "FONT_SIZE":
                LauncherUtils.replaceFragment(context, FontSettingsFragment.newInstance(1));
                break;
            case "HIDDEN_APPS":
                LauncherUtils.replaceFragment(context, new HiddenAppsFragment());
                break;
            case "LOCKED_APPS":
                // Clears the password-changed flag in preferences before the locked apps screen is
                // opened.
                preferences.setIsPasswordChanged(false);
                LauncherUtils.replaceFragment(context, new LockedAppsFragment());
                break;
            case "ICONPACK":
                LauncherUtils.replaceFragment(context, new IconPackFragment());
                break;
            case "PAGER_ANIMATION":
                LauncherUtils.replaceFragment(context, new AnimationPickerFragment());
                break;
            case "MEMORY_BOOST":
                LauncherUtils.replaceFragment(context, new MemoryBoostFragment());
                break;
            case "KEYBOARD":
                LauncherUtils.replaceFragment(context, new KeyboardListFragment());
                break;
            case "WEATHER":
                LauncherUtils.replaceFragment(context, new WeatherFragment());
                break;
            case "VOICE":
                LauncherUtils.replaceFragment(context, new VoiceAssistantFragment());
                break;
            case "DARK_MODE":
                // overlayLayout is a static shared by all the overlay cases. Each case clears it
                // before adding its own panel, so a new panel replaces whatever was showing; when
                // it is null the tap has no effect.
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.addView(
                            DarkModeToggle.create(context, itemWidth, typeface, padding, textSize, textColor, accentColor, preferences)
                    );
                    SettingsFragment.overlayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "TIME_FORMAT":
                LauncherUtils.openDateSettings(context);
                break;
            case "NOTIFICATION":
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.addView(
                            NotificationToggle.create(context, activity, itemWidth, typeface, padding, textSize, textColor, accentColor)
                    );
                    SettingsFragment.overlayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "BATTERY_SAVER":
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.addView(
                            BatterySaverToggle.create(context, activity, itemWidth, typeface, padding, textSize, textColor, accentColor)
                    );
                    SettingsFragment.overlayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "RESTART":
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    // RestartDialog receives itemWidth as its screenWidth and accentColor as its
                    // background color; the reset case below does the same.
                    SettingsFragment.overlayLayout.addView(
                            RestartDialog.createRestartDialog(context, activity, itemWidth, typeface, padding, textSize, textColor, accentColor)
                    );
                    SettingsFragment.overlayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "RATE_US":
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.alvaria.modernlauncher")));
                    // Runs only if startActivity did not throw; an ActivityNotFoundException, for
                    // example when no app handles market: links, goes to the catch and skips this
                    // call.
                    LauncherUtils.setHomePageState(context, 0, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "FEEDBACK":
                sendFeedback(context);
                break;
            case "RESET":
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.addView(
                            ResetDialog.createResetDialog(context, activity, itemWidth, typeface, padding, textSize, textColor, accentColor)
                    );
                    SettingsFragment.overlayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "PRIVACY":
                try {
                    // Any failure to start the browser intent is printed and ignored.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://launcher.example/privacy-policy/")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "GALLERY":
                // Real metrics include the system bars, so the crop frame matches the full
                // display: a 1080 by 2340 screen gives a 1080:2340 aspect ratio.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;

                CropImage.ActivityBuilder cropImage = CropImage.activity();
                cropImage.setGuidelines(CropImageView.Guidelines.ON);
                cropImage.setAspectRatio(screenWidth, screenHeight);
                // The cropper library starts its own activity and delivers the result to this
                // activity's onActivityResult.
                cropImage.start(activity);
                break;
            case "REMOVE_ADS":
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvaria.modernlauncher.pro")));
                break;
        }
    }


    /**
     * Builds a device report as the body of a mailto intent and offers it through a chooser.
     * Android P and above get HTML with </br> breaks, older versions plain newlines; both carry
     * the same fields. Any exception while building or starting the intent is printed and
     * swallowed.
     */
    private void sendFeedback(Context context) {
        StringBuffer sb;
        try {
            int sdk_int = Build.VERSION.SDK_INT;
            if (sdk_int >= Build.VERSION_CODES.P) {
                sb = new StringBuffer();
                sb.append("<html></br></br></br></br>");
                sb.append("---------------------------------------");
                sb.append("</br>");
                sb.append("Do not delete the following information. It will help us locate the problem.");
                sb.append("</br>");
                sb.append("---------------------------------------");
                sb.append("</br>");
                sb.append("Version Code: ");
                sb.append("47.0");
                sb.append("</br>");
                sb.append("Package Name: ");
                sb.append("com.alvaria.modernlauncher");
                sb.append("</br>");
                sb.append("Phone: ");
                sb.append(Build.MANUFACTURER);
                sb.append(", ");
                sb.append(Build.MODEL);
                sb.append("</br>");
                sb.append("System Version : ");
                // Appends the API level as a number, for example 28 on Android 9.
                sb.append(sdk_int);
                sb.append("</br>");
                sb.append(" </html>");
            } else {
                sb = new StringBuffer();
                sb.append("\n\n\n");
                sb.append("---------------------------------------");
                sb.append("\n");
                sb.append("Do not delete the following information. It will help us locate the problem.");
                sb.append("\n");
                sb.append("---------------------------------------");
                sb.append("\n");
                sb.append("Version Code: ");
                sb.append("47.0");
                sb.append("\n");
                sb.append("Package Name: ");
                sb.append("com.alvaria.modernlauncher");
                sb.append("\n");
                sb.append("Phone: ");
                sb.append(Build.MANUFACTURER);
                sb.append(", ");
                sb.append(Build.MODEL);
                sb.append("\n");
                sb.append("System Version : ");
                sb.append(sdk_int);
                sb.append("\n");
            }

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The subject becomes the feedback string, a colon and the app name; the body and
            // recipient follow as query parameters.
            Uri data = Uri.parse("mailto:?subject=" +
                    context.getResources().getString(R.string.feedback) +
                    ": " + context.getResources().getString(R.string.app_name) + "&body=" + sb.toString() + "&to=feedback@launcher.example");
            intent.setData(data);
            // If no app can handle the mailto intent, nothing is started and the tap passes
            // silently.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument. That
        // value is -1 (NO_POSITION) while the holder is not tied to a valid item, and the guard
        // returns for that case, for a null list or for an index past the end.
        int adapterPosition = holder.getAdapterPosition();
        if (items == null || adapterPosition < 0 || adapterPosition >= items.size()) {
            return;
        }
        // Uses the same branch order as getItemViewType, so each cast meets the holder type that
        // onCreateViewHolder built for that view type.
        if (items.get(adapterPosition).isHeader()) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.titleView.setText(items.get(adapterPosition).getTitle());
        } else if (items.get(adapterPosition).isHighlighted()) {
            ToggleViewHolder toggleViewHolder = (ToggleViewHolder) holder;
            toggleViewHolder.labelView.setText(items.get(adapterPosition).getTitle());
            toggleViewHolder.iconView.setImageResource(items.get(adapterPosition).getIconRes());
            // The tag is stored under the resource id R.string.TAG_CLICK, because setTag with a
            // key needs an application resource id; onClick reads it back with the same key.
            toggleViewHolder.itemView.setTag(R.string.TAG_CLICK, items.get(adapterPosition).getTag());
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.labelView.setText(items.get(adapterPosition).getTitle());
            itemViewHolder.iconView.setImageResource(items.get(adapterPosition).getIconRes());
            itemViewHolder.itemView.setTag(R.string.TAG_CLICK, items.get(adapterPosition).getTag());
        }
    }

    /**
     * Holds only the title view and sets no click listener, so header rows do nothing when tapped.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        HeaderViewHolder(LinearLayout itemView) {
            super(itemView);
            titleView = (TextView) itemView.getChildAt(0);
        }
    }

    /**
     * Serves plain rows; its child indices match createIconRowView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView;
        TextView labelView;
        ItemViewHolder(LinearLayout itemView) {
            super(itemView);
            iconView = (ImageView) itemView.getChildAt(0);
            labelView = (TextView) itemView.getChildAt(1);

            itemView.setOnClickListener(this);
        }

        /**
         * The clicked view is itemView, which carries the tag from the latest bind, so a recycled
         * row triggers the action of the item it now shows.
         */
        @Override
        public void onClick(View v) {
            String action = (String) v.getTag(R.string.TAG_CLICK);
            handleMenuAction(action);
        }
    }

    /**
     * Behaves exactly like ItemViewHolder; the separate class keeps highlighted rows in their own
     * recycling pool, matching view type -1.
     */
    public class ToggleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView;
        TextView labelView;
        ToggleViewHolder(LinearLayout itemView) {
            super(itemView);
            iconView = (ImageView) itemView.getChildAt(0);
            labelView = (TextView) itemView.getChildAt(1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String action = (String) v.getTag(R.string.TAG_CLICK);
            handleMenuAction(action);
        }
    }

}
