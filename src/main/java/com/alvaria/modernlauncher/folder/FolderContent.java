/*
 * Builds the open-folder panel: a header row with an editable folder name and a confirm icon,
 * above a four-column grid of the folder's apps served by FolderAdapter. The panel sits at the
 * parent's bottom, is stored in AppState.folderLayout and slides in with an animation. The editor
 * and icon live in static fields so the listeners and NameEditText change the same two views.
 * Renaming goes from touch (enables focus), to focus (tinted field, narrower width, confirm icon
 * shown), to confirm by icon, Enter or Done. Confirming writes the name into the folder view's
 * tag, its label and FolderStorage.
 */
package com.alvaria.modernlauncher.folder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.CustomViewPager;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.List;

public class FolderContent {
    static NameEditText nameEditor;
    static ImageView editIcon;

    public static RelativeLayout createFolderContent(Context context, Activity activityReference, int width, List<AppInfo> appList, String folderName, String secondaryText, Typeface typeface, int fontSize, String fontColor, CustomViewPager mViewPager, int defaultIconDesign, AppPreferences launcherHelper){
        // Marks the picker as closed; FolderPanel.createFolderView sets this flag back to true.
        AppState.folderOpen = false;
        LauncherUtils.setSystemBarColors(activityReference, "33000000", "33000000");
        // Sizes come from the passed width; at 1080: padding 27, itemWidth (1080 - 162) / 5 = 183,
        // boxWidth 1080 - 135 = 945.
        int padding=width / 40;
        int itemWidth=(width - (padding * 6)) /5;
        int boxWidth = width - width/8;
        AppState.folderLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top margin is a third of itemWidth and bottom margin four paddings, e.g. 61 and 108 at
        // width 1080.
        parentParam.setMargins(0, itemWidth/3, 0, padding * 4);
        AppState.folderLayout.setLayoutParams(parentParam);

        RelativeLayout appListText = new RelativeLayout(context);
        // Header row sized boxWidth by itemWidth, e.g. 945 by 183.
        RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(boxWidth, itemWidth);
        appListText.setLayoutParams(listParam);
        AppState.folderLayout.addView(appListText);

        // eleWidth, a tenth of the width, is both the name field's height and the edit icon's
        // side, e.g. 108 at width 1080.
        int eleWidth=width/10;
        nameEditor = new NameEditText(context);
        RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, eleWidth);
        relativeParams.addRule(RelativeLayout.ALIGN_LEFT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nameEditor.setLayoutParams(relativeParams);
        nameEditor.setText(folderName);
        nameEditor.setPadding(padding * 3/2, 0, 0, 0);
        nameEditor.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        nameEditor.setBackgroundColor(Color.TRANSPARENT);
        nameEditor.setSingleLine(true);
        nameEditor.setMaxLines(1);
        nameEditor.setLines(1);
        nameEditor.clearFocus();
        LauncherUtils.styleTextView(nameEditor, 24, fontSize, fontColor, typeface, Typeface.NORMAL);
        appListText.addView(nameEditor);

        // The field starts unfocusable so opening the panel does not focus it. The touch listener
        // makes it focusable and returns false so the EditText still handles the touch.
        nameEditor.setFocusable(false);
        nameEditor.hasFocus();
        nameEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });

        editIcon=new ImageView(context);
        RelativeLayout.LayoutParams imageParam=new RelativeLayout.LayoutParams(eleWidth, eleWidth);
        imageParam.setMargins(0, 0, padding * 3/2, 0);
        editIcon.setLayoutParams(imageParam);
        editIcon.setImageResource(R.drawable.edit);
        // Rules are added after setLayoutParams, but on the same params object, so they still
        // apply at layout.
        imageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // INVISIBLE rather than GONE keeps the icon's space in the header.
        editIcon.setVisibility(View.INVISIBLE);
        appListText.addView(editIcon);

        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm via the icon: stores the new name on the folder view, ends editing and
                // restores the field to full width with no right margin, then renames the label
                // and the stored folder.
                AppState.folderView.setTag(R.string.TAG_APP_NAME, nameEditor.getText().toString());
                nameEditor.clearFocus();
                nameEditor.setEnabled(false);
                nameEditor.setBackgroundColor(Color.TRANSPARENT);
                editIcon.setImageResource(R.drawable.edit);
                editIcon.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(width, eleWidth);
                relativeParams.setMargins(0, 0, 0,0);
                relativeParams.addRule(RelativeLayout.ALIGN_LEFT);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                nameEditor.setLayoutParams(relativeParams);
                // The folder id is taken from the first app in the list, so the list must not be
                // empty here.
                updateFolderName(context, appList.get(0), nameEditor);
                nameEditor.setFocusable(true);
                nameEditor.setFocusableInTouchMode(true);
            }
        });

        nameEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While editing, the field keeps a right margin of two eleWidths (216 at width
                // 1080) so it does not run under the confirm icon, which switches to the "right"
                // image.
                if(hasFocus) {
                    RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(width, eleWidth);
                    relativeParams.setMargins(0, 0, eleWidth * 2, 0);
                    relativeParams.addRule(RelativeLayout.ALIGN_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    nameEditor.setLayoutParams(relativeParams);
                    editIcon.setVisibility(View.VISIBLE);
                    editIcon.setImageResource(R.drawable.right);
                    nameEditor.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                }
                else{
                    nameEditor.setBackgroundColor(Color.TRANSPARENT);
                    editIcon.setImageResource(R.drawable.edit);
                    editIcon.setVisibility(View.INVISIBLE);
                    nameEditor.setEnabled(true);
                }
            }
        });
        nameEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Acts on a hardware Enter key or the keyboard's Done action. Returning false lets
                // the editor's default handling run as well.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    nameEditor.clearFocus();
                    editIcon.setVisibility(View.INVISIBLE);
                    editIcon.setImageResource(R.drawable.edit);
                    AppState.folderView.setTag(R.string.TAG_APP_NAME, nameEditor.getText().toString());
                    updateFolderName(context, appList.get(0), nameEditor);
                    nameEditor.setBackgroundColor(Color.TRANSPARENT);
                }
                return false;
            }
        });

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(boxWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The grid is shifted down by one itemWidth so it starts below the header row, and the
        // same amount of bottom padding keeps its last row clear.
        recyclerView.setY(itemWidth);
        recyclerView.setPadding(0, 0, 0, itemWidth);
        // Four apps per row, laid out vertically.
        LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 4);

        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        AppState.folderLayout.addView(recyclerView);

        // At boxWidth 945: paddingPixel 47, itemWidth1 (945 - 235) / 4 = 177, itemHeight 177 * 170
        // / 100 = 300, and the adapter's item margin is 47 / 2 = 23.
        int paddingPixel = boxWidth * 5 / 100;
        int[] rules={RelativeLayout.ALIGN_PARENT_BOTTOM};
        int itemWidth1=(boxWidth - (paddingPixel * 5)) / 4;
        int itemHeight=itemWidth1 * 170 / 100;

        GridConfig gridConfig=new GridConfig();
        gridConfig.setItemWidth(itemWidth1);
        gridConfig.setItemHeight(itemHeight);
        gridConfig.setIconDesign(launcherHelper.getDefaultIconDesignStyle());
        gridConfig.setHeightReference(AppState.pageHost.getDefaultRectWidth());
        gridConfig.setTopPercent(90);
        gridConfig.setBottomPercent(90);
        gridConfig.setRadiusTop(70);
        gridConfig.setRadiusBottom(70);
        gridConfig.setFontSize(AppState.pageHost.getTextScale());
        gridConfig.setFontColor(AppState.pageHost.getTextColor());
        gridConfig.setTypeface(AppState.pageHost.getTypeface());
        gridConfig.setCornerRadius(AppState.pageHost.getShapeNumber());
        gridConfig.setIconShapeColor(AppState.pageHost.getSecondaryColor());
        gridConfig.setEditMode(AppState.pageHost.isEditMode());
        gridConfig.setLabelVisible(true);
        gridConfig.setBadgeX(0);
        gridConfig.setBadgeY(0);
        gridConfig.setOpacityPercent(0);
        gridConfig.setRules(rules);
        gridConfig.setClickable(true);
        gridConfig.setLongClickable(false);
        gridConfig.setShowShadow(false);

        // The adapter appends the "ADD" placeholder to appList itself.
        FolderAdapter folderAdapter = new FolderAdapter(context, activityReference, appList, AppState.pageHost.getScreenWidth(), gridConfig, paddingPixel/2, launcherHelper);
        recyclerView.setAdapter(folderAdapter);

        Animation folderOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        AppState.folderLayout.startAnimation(folderOpenAnimation);
        return AppState.folderLayout;
    }

    @SuppressLint("AppCompatCustomView")
    public static class NameEditText extends EditText {
        public NameEditText(Context context) {super(context);}
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_BACK == keyCode){
                nameEditor.clearFocus();
                nameEditor.setBackgroundColor(Color.TRANSPARENT);
                editIcon.setImageResource(R.drawable.edit);
                editIcon.setVisibility(View.INVISIBLE);
                nameEditor.setEnabled(false);
            }
            return false;
        }
    }

    /**
     * Updates the folder icon's label only when the folder view has exactly two children and the
     * second is a TextView. The new name is passed to FolderStorage.renameFolder under the given
     * app's folder id either way.
     */
    private static void updateFolderName(Context context, AppInfo appData, EditText nameEditor){
        if(((RelativeLayout)AppState.folderView).getChildCount()==2){
            if(((RelativeLayout)AppState.folderView).getChildAt(1) instanceof TextView){
                TextView editText=(TextView)((RelativeLayout)AppState.folderView).getChildAt(1);
                editText.setText(nameEditor.getText().toString());
                editText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        FolderStorage.renameFolder(context, appData.getFolderId(), nameEditor.getText().toString());
    }
}
