package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Base for background views that choose their colors from a palette list.
 */
public abstract class ThemedBaseView extends View {
    public ThemedBaseView(Context context) {
        super(context);
    }
    public abstract List<String[]> getPossibleColorList();
    public abstract boolean hasCustomColors();

    /**
     * Palette entries are "#AARRGGBB". Designs that put their own alpha byte in front of the colour,
     * as they do with the bare "RRGGBB" theme colour, read palette entries through this.
     */
    protected static String[] withoutAlpha(String[] palette) {
        String[] bare = new String[palette.length];
        for (int i = 0; i < palette.length; i++) {
            bare[i] = palette[i].substring(palette[i].length() - 6);
        }
        return bare;
    }
}
