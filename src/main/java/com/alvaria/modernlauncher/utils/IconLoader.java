package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Finds installed icon packs: apps answering the usual launcher theme intents. The applied pack
 * (RegistryEntry.iconPackName, "package##activity"; this app's package or "SYSTEM" mean no pack)
 * is read from its appfilter.xml into a map from "ComponentInfo{package/activity}" to the name of
 * the pack's drawable.
 */
public class IconLoader {
    private static final String[] ICON_PACK_ACTIONS = {
            "org.adw.launcher.THEMES",
            "com.gau.go.launcherex.theme",
            "com.novalauncher.THEME",
            "com.anddoes.launcher.THEME"
    };

    /**
     * The installed icon packs keyed "package##activity". With loadLabels the entries carry the
     * packs' labels.
     */
    public HashMap<String, RegistryEntry> getIconPacks(Context context, boolean loadLabels) {
        HashMap<String, RegistryEntry> packs = new HashMap<>();
        PackageManager packageManager = context.getPackageManager();
        for (String action : ICON_PACK_ACTIONS) {
            List<ResolveInfo> infos = packageManager.queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA);
            for (ResolveInfo info : infos) {
                String key = info.activityInfo.packageName + "##" + info.activityInfo.name;
                if (!packs.containsKey(key)) {
                    RegistryEntry entry = new RegistryEntry();
                    entry.packageName = info.activityInfo.packageName;
                    if (loadLabels) {
                        entry.label = info.loadLabel(packageManager).toString();
                    }
                    packs.put(key, entry);
                }
            }
        }
        return packs;
    }

    /**
     * One installed pack (from getIconPacks), and the statics of the applied pack.
     */
    public static class RegistryEntry {
        // False until load has read the applied pack; set it false to make the next icon lookup
        // reload iconPackName.
        public static boolean iconPackLoaded = false;
        public static String iconPackName;
        static String packPackage;
        static Resources packResources;
        static final HashMap<String, String> componentDrawables = new HashMap<>();

        public String packageName;
        public String label;

        // Reads the applied pack's appfilter.xml. The name comes from the preferences when unset.
        public static synchronized void load(Context context) {
            if (iconPackName == null) {
                iconPackName = AppPreferences.getInstance().getIconPackNameDefault();
            }
            componentDrawables.clear();
            packResources = null;
            packPackage = iconPackName.split("##", 2)[0];
            if (!packPackage.isEmpty() && !packPackage.equals(context.getPackageName()) && !packPackage.equals("SYSTEM")) {
                try {
                    packResources = context.getPackageManager().getResourcesForApplication(packPackage);
                    readAppFilter(packResources, packPackage);
                } catch (Exception e) {
                    // Pack uninstalled or unreadable: no pack icons.
                    packResources = null;
                }
            }
            iconPackLoaded = true;
        }

        private static void readAppFilter(Resources resources, String packPackage) throws Exception {
            XmlPullParser parser;
            int id = resources.getIdentifier("appfilter", "xml", packPackage);
            if (id != 0) {
                parser = resources.getXml(id);
            } else {
                InputStream stream = resources.getAssets().open("appfilter.xml");
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(stream, "UTF-8");
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null) {
                        componentDrawables.put(component, drawable);
                    }
                }
            }
        }
    }
}
