/*
 * Renders a launcher view into a rounded-corner bitmap off the main thread and stores it in the
 * shared BitmapCache. The number before the first underscore of the key picks the view that
 * LauncherViewFactory builds at width by height, using the viewTag and activity given to the
 * constructor. drawViewBitmap clips the render to a rounded rectangle with a white outline.
 * onPostExecute caches a non-null result and then shows it or tells the adapter to rebind; any
 * exception while building or drawing gives a null result, which is neither cached nor shown.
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

import com.alvaria.modernlauncher.background.LauncherViewFactory;

public class ViewIconTask extends AsyncTask<String, Void, Bitmap> {

    private final int width;
    private final int height;
    private ImageView imageView;
    private RecyclerView.Adapter adapter;
    private final BitmapCache cache;
    private Context context;
    /**
     * Stays null when the key is already cached or when rendering fails.
     */
    private Bitmap bitmap = null;
    private String key;
    private String viewTag;
    private Activity activity;

    /**
     * viewTag and activity are kept so they can be passed to LauncherViewFactory.createView.
     */
    public ViewIconTask(RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String viewTag) {
        super();
        this.adapter = adapter;
        this.cache = BitmapCache.getInstance();
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.viewTag = viewTag;
    }

    private Bitmap drawViewBitmap(View mView, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        mView.setDrawingCacheEnabled(true);
        mView.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect dstRect = new Rect(0, 0, width, height);
        RectF dstRectF = new RectF(dstRect);
        // Corner radius of one fourteenth of the width: 140 px wide gives 10 px, and integer
        // division gives 0, meaning square corners, for widths under 14 px.
        final int borderSize = width / 14;

        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // The opaque grey round rectangle gives alpha only inside the rounded shape, so the SRC_IN
        // draw below keeps the render there and leaves the corners transparent.
        canvas.drawRoundRect(dstRectF, borderSize, borderSize, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mView.getDrawingCache(), dstRect, dstRect, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        // Drawn with SRC_IN still set, so the white outline shows only over pixels that the render
        // left with alpha.
        canvas.drawRoundRect(dstRectF, borderSize, borderSize, paint);
        return bitmap;
    }

    private Bitmap loadBitmap(String key) {
        if (cache.get(key) == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                // The view number is the part of the key before the first "_"
                String[] arr = key.split("_");
                // A key such as 3_a builds view 3; a non-numeric prefix throws
                // NumberFormatException, which the catch below swallows, leaving bitmap null.
                View mView = LauncherViewFactory.createView(Integer.parseInt(arr[0]), context, width, height, viewTag, activity, -1, true);
                final RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(width, height);
                mView.setLayoutParams(viewLayoutParams);
                // The transparent background makes areas the view leaves undrawn stay transparent
                // after the SRC_IN copy.
                mView.setBackgroundColor(0x00000000);
                bitmap = drawViewBitmap(mView, width, height);
            } catch (Exception ex) {
            }

        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        key = params[0];
        return loadBitmap(key);
    }

    @Override
    protected void onPostExecute(Bitmap b) {
        super.onPostExecute(b);

        if (b != null) {
            // Runs on the main thread; the key set in doInBackground becomes the cache key.
            cache.put(key, b);
            if (imageView != null) {
                imageView.setImageBitmap(b);
            } else if (adapter != null) {
                // With no ImageView, the adapter rebinds so its rows can pick the bitmap up from
                // the cache.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
