/*
 * Renders a keyboard preview into a bitmap off the main thread and stores it in the shared
 * BitmapCache. doInBackground takes the cache key, whose part before the first underscore is the
 * keyboard number. loadBitmap builds a black layout holding that keyboard's drawable, recoloured
 * with the saved theme colour, and drawLayoutBitmap paints it into a width by height bitmap with a
 * white border. onPostExecute runs on the main thread, caches a non-null result and then shows it
 * or asks the adapter to rebind; a failed render leaves the result null, so nothing is cached or
 * refreshed.
 */
package com.alvaria.modernlauncher.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.customkeyboard.KeyboardFactory;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;

public class KeyboardIconTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Size of the produced bitmap and of the outer layout, in pixels.
     */
    private final int width;
    private final int height;
    private ImageView imageView;
    private RecyclerView.Adapter adapter;
    private final BitmapCache cache;
    private Context context;
    /**
     * Result field; it stays null when the key is already cached or when rendering throws.
     */
    private Bitmap bitmap = null;
    /**
     * Set in doInBackground and read again in onPostExecute. An AsyncTask executes only once, so
     * this is always the key of this task's bitmap.
     */
    private String key;

    /**
     * Uses the shared BitmapCache singleton. A zero width or height makes Bitmap.createBitmap
     * throw, and the catch in loadBitmap turns that into a null result.
     */
    public KeyboardIconTask(RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String viewTag) {
        super();
        this.adapter = adapter;
        this.cache = BitmapCache.getInstance();
        this.width = width;
        this.height = height;
        this.context = context;
    }

    /**
     * Measures and lays out the view at exactly width by height, so its drawing cache holds a full
     * render, then copies that render into a 16-bit ARGB_4444 bitmap.
     */
    private Bitmap drawLayoutBitmap(RelativeLayout l, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        l.setDrawingCacheEnabled(true);
        l.measure(android.view.View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        l.layout(0, 0, l.getMeasuredWidth(), l.getMeasuredHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect dstRect = new Rect(0, 0, width, height);
        RectF dstRectF = new RectF(dstRect);
        final int borderSize = width / 14;

        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // The opaque grey fill gives every pixel full alpha, so the SRC_IN draw below replaces it
        // pixel for pixel with the render.
        canvas.drawRect(dstRectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Equal source and destination rectangles copy the render 1:1, cropped to width by height.
        canvas.drawBitmap(l.getDrawingCache(), dstRect, dstRect, paint);

        // The paint still carries SRC_IN, so the 4 px white stroke, centred on the edge, lands
        // only on pixels that already have alpha.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        canvas.drawRect(dstRectF, paint);
        return bitmap;
    }

    private Bitmap loadBitmap(String key) {
        // A key already in the cache returns the field bitmap, which is still null, so
        // onPostExecute leaves the cache and the views as they are.
        if (cache.get(key) == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                // The keyboard number is the part of the key before the first "_"
                String[] arr = key.split("_");
                final RelativeLayout baseLayoutView = new RelativeLayout(context);
                // At 200 by 100 the keyboard layer is 194 by 93 and centred, so a thin black
                // margin frames it.
                RelativeLayout.LayoutParams baseLayoutViewParam = new RelativeLayout.LayoutParams(width * 97 / 100, height * 93 / 100);
                baseLayoutViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                baseLayoutView.setLayoutParams(baseLayoutViewParam);
                baseLayoutView.setBackgroundColor(0x00000000);
                final RelativeLayout baseLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams baseLayoutParam = new RelativeLayout.LayoutParams(width, height);
                baseLayout.setLayoutParams(baseLayoutParam);
                baseLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));
                // Recolours keyboard arr[0] to the saved theme colour before its drawable is
                // fetched. A key like 5_x gives keyboard 5, and a non-numeric prefix throws and is
                // caught.
                KeyboardFactoryUpdateThemeColor.updateKeyboard(Integer.parseInt(arr[0]), AppPreferences.getInstance().getThemeColor());
                baseLayoutView.setBackground(KeyboardFactory.getKeyboard(Integer.parseInt(arr[0])));
                baseLayout.addView(baseLayoutView);

                bitmap = drawLayoutBitmap(baseLayout, width, height);

            } catch (Exception ex) {
            }

        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first parameter is read; it serves as both the render input and the cache key.
        key = params[0];
        return loadBitmap(key);
    }

    @Override
    protected void onPostExecute(Bitmap b) {
        super.onPostExecute(b);

        // Runs on the main thread; a null result means nothing was rendered, so nothing is cached.
        if (b != null) {
            cache.put(key, b);
            if (imageView != null) {
                imageView.setImageBitmap(b);
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
