/*
 * RelativeLayout base for badged icons. It leaves every BadgedIcon method, plus setIcon for the
 * main drawable, abstract for subclasses to implement.
 */
package com.alvaria.modernlauncher.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public abstract class BadgedIconLayout extends RelativeLayout implements BadgedIcon {

    public BadgedIconLayout(Context context) {
        super(context);
    }

    @Override
    public abstract int getIconBadgeCount();

    public abstract void setIcon(Drawable icon);
}
