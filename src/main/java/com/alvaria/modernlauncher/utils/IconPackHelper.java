package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Icons from the applied icon pack (see IconLoader.RegistryEntry).
 */
public class IconPackHelper {
    public static final IconPackHelper instance = new IconPackHelper();

    // The pack's icon for the activity, or null when no pack is applied or it has none.
    public Drawable getIcon(Context context, String packageName, String activityName) {
        if (!IconLoader.RegistryEntry.iconPackLoaded) {
            IconLoader.RegistryEntry.load(context);
        }
        synchronized (IconLoader.RegistryEntry.class) {
            if (IconLoader.RegistryEntry.packResources == null) {
                return null;
            }
            String drawableName = IconLoader.RegistryEntry.componentDrawables.get("ComponentInfo{" + packageName + "/" + activityName + "}");
            if (drawableName == null) {
                return null;
            }
            int id = IconLoader.RegistryEntry.packResources.getIdentifier(drawableName, "drawable", IconLoader.RegistryEntry.packPackage);
            return id == 0 ? null : IconLoader.RegistryEntry.packResources.getDrawable(id, null);
        }
    }
}
