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
}
