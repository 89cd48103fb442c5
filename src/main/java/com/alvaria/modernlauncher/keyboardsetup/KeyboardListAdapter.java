/*
 * Adapts a list of keyboard numbers for a RecyclerView, where each item is a thumbnail above a
 * "Keyboard N" label built in code. Binding looks the thumbnail up in the shared BitmapCache under
 * "<number>_keyboard". On a cache miss it shows a loading image and starts a KeyboardIconTask that
 * is given this adapter, the thumbnail size and the theme name. Clicking an item reads the number
 * stored in the item's tag and opens KeyboardApplyFragment with "heading" and "keyboardNumber"
 * arguments. The view holder finds the image and the label by child index, so createItemLayout
 * must keep that order.
 */
package com.alvaria.modernlauncher.keyboardsetup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.BitmapCache;
import com.alvaria.modernlauncher.utils.KeyboardIconTask;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;

public class KeyboardListAdapter extends RecyclerView.Adapter<KeyboardListAdapter.KeyboardViewHolder> {

    private final Context context;
    private final Activity activity;

    private final int screenWidth;
    private final int screenHeight;

    private final ArrayList<Integer> keyboardNumbers;
    private final BitmapCache bitmapCache;

    private final String themeName;

    private final String textColor;
    private final int fontSize;
    private final Typeface typeface;

    KeyboardListAdapter(Context context, Activity activity, int screenWidth, int screenHeight,
                              ArrayList<Integer> keyboardNumbers, String themeName,
                              String textColor, int fontSize, Typeface typeface) {
        this.activity = activity;
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.keyboardNumbers = keyboardNumbers;
        this.themeName = themeName;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.typeface = typeface;

        // Each adapter construction takes the shared cache instance and calls init on it before
        // any binding happens.
        this.bitmapCache = BitmapCache.getInstance();
        bitmapCache.init();
    }

    /**
     * Item layout: full screen width and 35% of the screen height, with the image at 30% and the
     * label taking the rest.
     */
    private LinearLayout createItemLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
                screenWidth*100/100,
                screenHeight*35/100
        );
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView image = new ImageView(context);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(
                screenWidth*100/100,
                screenHeight*30/100
        );
        image.setLayoutParams(imageParam);
        // Padding is 1% of the width (10 px at 1080 px), and the label is indented by 2%.
        int padding = screenWidth/100;
        image.setPadding(padding, padding, padding, padding);
        linearLayout.addView(image);

        TextView text = new TextView(context);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        text.setLayoutParams(textParam);
        text.setGravity(Gravity.LEFT);
        LauncherUtils.styleTextView(text,15, fontSize, textColor, typeface, Typeface.NORMAL);
        text.setPadding(screenWidth*2/100, 0, 0, 0);
        linearLayout.addView(text);
        return linearLayout;
    }

    @Override
    public int getItemCount() {
        return keyboardNumbers.size();
    }

    @Override
    public void onBindViewHolder(final KeyboardViewHolder keyboardViewHolder, int i) {
        int position = keyboardViewHolder.getAdapterPosition();
        // Uses getAdapterPosition rather than the passed index and skips binding when the position
        // is out of range, for example when it is -1 (NO_POSITION).
        if (keyboardNumbers != null && position >= 0 && position < keyboardNumbers.size()) {
            // The cache key combines the keyboard number with a fixed suffix, so keyboard 7 is
            // stored under "7_keyboard".
            String key = keyboardNumbers.get(position) + "_keyboard";
            Bitmap cachedBitmap = bitmapCache.getBitmap(key);
            if (cachedBitmap != null) {
                keyboardViewHolder.thumbnail.setImageBitmap(cachedBitmap);
            }
            else {
                keyboardViewHolder.thumbnail.setImageResource(R.drawable.ic_loading);
                KeyboardIconTask task = new KeyboardIconTask(
                        KeyboardListAdapter.this,
                        screenWidth*100/100,
                        screenHeight*30/100,
                        context,
                        activity,
                        themeName
                );
                // The task receives the same key together with the thumbnail's width and height.
                task.execute(key);
            }
            String name = context.getResources().getString(R.string.keyboard) + " " + keyboardNumbers.get(position);
            keyboardViewHolder.label.setText(name);
            // Storing the number as a tag lets the shared click handler know which keyboard the
            // item shows.
            keyboardViewHolder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, keyboardNumbers.get(position));
        }
    }

    @Override
    public KeyboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout linearLayout = createItemLayout();
        return new KeyboardViewHolder((linearLayout));
    }

    public class KeyboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView thumbnail;
        TextView label;

        KeyboardViewHolder(LinearLayout layout) {
            super(layout);
            // The thumbnail is child 0 and the label is child 1, matching the order in which
            // createItemLayout adds them.
            thumbnail = (ImageView) layout.getChildAt(0);
            label = (TextView) layout.getChildAt(1);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is set in onBindViewHolder; the heading and number put in the bundle are
            // exactly the arguments KeyboardApplyFragment reads.
            int keyboardNumber = (int)v.getTag(R.string.TAG_KEYBOARD_NUMBER);
            Bundle bundle = new Bundle();
            bundle.putString("heading", context.getResources().getString(R.string.apply_keyboard));
            bundle.putInt("keyboardNumber", keyboardNumber);
            Fragment fragment = new KeyboardApplyFragment();
            fragment.setArguments(bundle);
            LauncherUtils.replaceFragment(context, fragment);
        }
    }

}
