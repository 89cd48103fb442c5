package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ContextResources {

    protected Context context;

    public ContextResources(Context context) {
        this.context = context;
    }

    // Returns null when the resource cannot be loaded
    public Drawable getDrawable(int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Exception e) {
            return null;
        }
    }

    // Returns null when the resource cannot be loaded
    public String getString(int id) {
        try {
            return context.getString(id);
        } catch (Exception e) {
            return null;
        }
    }

}
