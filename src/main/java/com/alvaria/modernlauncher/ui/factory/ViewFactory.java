/*
 * Builds a transparent container for a layout code. Code 1 gives the cut-corner frame, code 2 a
 * hexagon of width by height, and 0 or any other code a plain layout. Only code 2 uses the height;
 * the others are width-by-width squares.
 */
package com.alvaria.modernlauncher.ui.factory;

import android.content.Context;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.ui.shape.OctagonFrameView;
import com.alvaria.modernlauncher.ui.shape.PolygonView;

public class ViewFactory {

    public static RelativeLayout create(Context mContext, int layoutCode, int width, int height, int size, String colorHex, String bgColorHex) {
        RelativeLayout relativeLayoutView = null;
        switch (layoutCode) {
            case 0:
                relativeLayoutView = new RelativeLayout(mContext);
                relativeLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                relativeLayoutView.setBackgroundColor(0);
                break;
            case 1:
                //OctagonFrame Layout
                relativeLayoutView = new OctagonFrameView(mContext, colorHex);
                relativeLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                relativeLayoutView.setBackgroundColor(0);
                break;
            case 2:
                //PolygonView Layout
                relativeLayoutView = new PolygonView(mContext, width, height, colorHex);
                // These params match the sizes passed to PolygonView, which builds its path from
                // them rather than from later layout.
                relativeLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                relativeLayoutView.setBackgroundColor(0);
                break;
            default:
                relativeLayoutView = new RelativeLayout(mContext);
                relativeLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                relativeLayoutView.setBackgroundColor(0);
                break;
        }
        return relativeLayoutView;
    }
}
