/*
 * Keeps the launcher's persistent state in one SQLite database, reached through a single lazily
 * created instance. The home layout spans two tables written together: one row per home slot, and
 * one row per app inside a folder, tied by folder_id and ordered by position; loadApps rebuilds
 * folder tiles from them in code. The hidden, locked and shortcut tables share one
 * package/activity/label shape, filled through insertApps and read back as key sets by addKeys.
 * Quotes are seeded from an asset on the first read, while recent apps come from preferences
 * rather than the database.
 */
package com.alvaria.modernlauncher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.quotes.Quotes;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher's SQLite store: home icons, the apps inside folders, hidden apps, locked apps,
 * shortcuts and quotes. App keys are "activity##package".
 */
public class AppDataStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "launcher.db";
    /**
     * Raising this number calls onUpgrade, which does nothing here, so existing tables would keep
     * their old columns.
     */
    private static final int DB_VERSION = 1;

    private static final String HOME_ICONS = "home_icons";
    private static final String FOLDERS = "folders";
    private static final String HIDDEN_APPS = "hidden_apps";
    private static final String LOCKED_APPS = "locked_apps";
    private static final String SHORTCUTS = "shortcuts";
    private static final String QUOTES = "quotes";

    /**
     * Held for the life of the process and created on the first getInstance call.
     */
    private static AppDataStore instance;

    private final Context context;

    private AppDataStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Synchronized, so two threads calling at once cannot each build a helper.
     */
    public static synchronized AppDataStore getInstance() {
        if (instance == null) {
            instance = new AppDataStore(MyApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // icon_num is the primary key, so each home slot holds at most one row; saveHomeIcon
        // relies on this to replace a slot.
        db.execSQL("CREATE TABLE " + HOME_ICONS + " (icon_num INTEGER PRIMARY KEY, name TEXT, package TEXT, activity TEXT, type TEXT, folder_id TEXT)");
        // folders has no key, so duplicate rows are possible; saveTiles empties the table before
        // rewriting it.
        db.execSQL("CREATE TABLE " + FOLDERS + " (folder_id TEXT, position INTEGER, name TEXT, package TEXT, activity TEXT)");
        db.execSQL("CREATE TABLE " + HIDDEN_APPS + " (package TEXT, activity TEXT, label TEXT)");
        db.execSQL("CREATE TABLE " + LOCKED_APPS + " (package TEXT, activity TEXT, label TEXT)");
        db.execSQL("CREATE TABLE " + SHORTCUTS + " (package TEXT, activity TEXT, label TEXT)");
        // Quotes carry no id column; loadQuotes orders them by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE " + QUOTES + " (quote TEXT, author TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- home icons and folders ----

    /**
     * The stored home tiles in slot order. A folder tile carries its apps; an empty list means no
     * layout is stored yet.
     */
    public List<AppInfo> loadApps(Context context) {
        List<AppInfo> tiles = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Sorting by icon_num returns tiles in slot order, e.g. stored slots 3, 0, 1 come back as
        // 0, 1, 3.
        try (Cursor c = db.query(HOME_ICONS, new String[]{"icon_num", "name", "package", "activity", "type", "folder_id"}, null, null, null, null, "icon_num")) {
            while (c.moveToNext()) {
                String type = c.getString(4);
                String folderId = c.getString(5);
                // Only tiles whose type equals the folder type get their apps, through one extra
                // query per folder; every other tile carries a null folder list.
                List<AppInfo> folderApps = AppState.folderIconType.equals(type) ? loadFolder(db, folderId) : null;
                tiles.add(new AppInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), type, folderId, folderApps));
            }
        }
        return tiles;
    }

    /**
     * Returns the same as loadApps; neither uses the context argument.
     */
    public List<AppInfo> getApps(Context context) {
        return loadApps(context);
    }

    private List<AppInfo> loadFolder(SQLiteDatabase db, String folderId) {
        List<AppInfo> apps = new ArrayList<>();
        // String.valueOf turns a null folderId into the text "null", so such a tile matches only
        // folder rows stored with that literal text.
        try (Cursor c = db.query(FOLDERS, new String[]{"position", "name", "package", "activity"}, "folder_id = ?", new String[]{String.valueOf(folderId)}, null, null, "position")) {
            while (c.moveToNext()) {
                // Folder members are built as app tiles with no nested list, and the stored
                // position becomes their number.
                apps.add(new AppInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), AppState.appTileType, folderId, null));
            }
        }
        return apps;
    }

    /** Replaces the whole stored home layout, folder contents included, with the given tiles. */
    public void saveTiles(List<AppInfo> tiles, Context context, AppPreferences preferences) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes and reinserts run in one transaction, so a failure midway leaves the old layout
        // in place rather than a half-written one.
        db.beginTransaction();
        try {
            // Both tables are emptied first, so any tile or folder app missing from the list is
            // dropped.
            db.delete(HOME_ICONS, null, null);
            db.delete(FOLDERS, null, null);
            for (AppInfo tile : tiles) {
                ContentValues values = new ContentValues();
                values.put("icon_num", tile.getIconNum());
                values.put("name", tile.getName());
                values.put("package", tile.getPackageName());
                values.put("activity", tile.getActivityName());
                values.put("type", tile.getType());
                values.put("folder_id", tile.getFolderId());
                db.insert(HOME_ICONS, null, values);
                if (tile.getFolderList() != null) {
                    for (int i = 0; i < tile.getFolderList().size(); i++) {
                        AppInfo app = tile.getFolderList().get(i);
                        // The ADD entry is not stored, but position still counts it: for [A, ADD,
                        // B], B is saved at position 2.
                        if (!"ADD".equals(app.getType())) {
                            ContentValues entry = new ContentValues();
                            entry.put("folder_id", tile.getFolderId());
                            entry.put("position", i);
                            entry.put("name", app.getName());
                            entry.put("package", app.getPackageName());
                            entry.put("activity", app.getActivityName());
                            db.insert(FOLDERS, null, entry);
                        }
                    }
                }
            }
            // Without this mark, endTransaction rolls everything back, the deletes included.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Binds home slot iconNum to the given app. */
    public void saveHomeIcon(Context context, int iconNum, String name, String packageName, String activityName) {
        ContentValues values = new ContentValues();
        values.put("icon_num", iconNum);
        values.put("name", name);
        values.put("package", packageName);
        values.put("activity", activityName);
        values.put("type", AppState.appTileType);
        // CONFLICT_REPLACE swaps out any row already in the slot; folder_id is not set, so the new
        // row has it empty.
        getWritableDatabase().insertWithOnConflict(HOME_ICONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Keys of the apps on the home screen and in its folders. */
    public HashSet<String> getAppKeys() {
        // Home and folder rows feed one set, so an app both on the home screen and in a folder
        // appears once.
        HashSet<String> keys = new HashSet<>();
        SQLiteDatabase db = getReadableDatabase();
        addKeys(db, HOME_ICONS, keys);
        addKeys(db, FOLDERS, keys);
        return keys;
    }

    /** Takes an uninstalled app off the home screen and out of its folders. */
    public void removeApp(String packageName, String activityName) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{packageName, activityName};
        // Matching both columns removes only that activity, leaving other activities of the same
        // package.
        db.delete(HOME_ICONS, "package = ? AND activity = ?", args);
        db.delete(FOLDERS, "package = ? AND activity = ?", args);
    }

    public void clearApps() {
        getWritableDatabase().delete(HOME_ICONS, null, null);
    }

    public void clearFolders() {
        getWritableDatabase().delete(FOLDERS, null, null);
    }

    public void clearShortcuts() {
        getWritableDatabase().delete(SHORTCUTS, null, null);
    }

    // ---- hidden apps ----

    public HashSet<String> getHiddenAppKeys() {
        HashSet<String> keys = new HashSet<>();
        addKeys(getReadableDatabase(), HIDDEN_APPS, keys);
        return keys;
    }

    public void addHiddenApps(ArrayList<AppItem> apps) {
        insertApps(HIDDEN_APPS, apps);
    }

    public void deleteAllHiddenApps() {
        getWritableDatabase().delete(HIDDEN_APPS, null, null);
    }

    public void unhideApp(String packageName) {
        // Matches on package alone, so every hidden activity of that package is unhidden at once.
        getWritableDatabase().delete(HIDDEN_APPS, "package = ?", new String[]{packageName});
    }

    // ---- locked apps ----
    // LockedAppsFragment saves the locked set through clearHiddenApps, insertHiddenApps and
    // getHiddenApps; these act on the locked apps, which getLockedAppKeys reads.

    public HashSet<String> getLockedAppKeys() {
        HashSet<String> keys = new HashSet<>();
        addKeys(getReadableDatabase(), LOCKED_APPS, keys);
        return keys;
    }

    public void clearHiddenApps() {
        getWritableDatabase().delete(LOCKED_APPS, null, null);
    }

    public void insertHiddenApps(ArrayList<AppItem> apps) {
        insertApps(LOCKED_APPS, apps);
    }

    public ArrayList<AppItem> getHiddenApps() {
        ArrayList<AppItem> apps = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(LOCKED_APPS, new String[]{"package", "activity", "label"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                AppItem app = new AppItem();
                app.setPackageName(c.getString(0));
                app.setActivityName(c.getString(1));
                app.setLabel(c.getString(2));
                // Every row read from the locked table comes back flagged as locked.
                app.setLocked(true);
                apps.add(app);
            }
        }
        return apps;
    }

    // ---- recent apps ----

    /** Keys of the recently launched apps (stored in the preferences as a ","-separated list). */
    public HashSet<String> getRecentAppsSet() {
        HashSet<String> keys = new HashSet<>();
        String recent = AppPreferences.getInstance().getRecentApps();
        if (recent != null) {
            // Empty pieces are skipped, so "a,,b," yields only a and b, and repeats collapse in
            // the set.
            for (String key : recent.split(",")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    // ---- quotes ----

    /** Fills list with the stored quotes; the first call stores the quotes shipped in assets/quotes.json. */
    public void loadQuotes(ArrayList<Quotes> list) {
        SQLiteDatabase db = getWritableDatabase();
        try (Cursor count = db.rawQuery("SELECT COUNT(*) FROM " + QUOTES, null)) {
            // Seeding runs only while the table is empty, so if it stores nothing, the next call
            // tries again.
            if (count.moveToFirst() && count.getInt(0) == 0) {
                storeShippedQuotes(db);
            }
        }
        try (Cursor c = db.query(QUOTES, new String[]{"quote", "author"}, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new Quotes(c.getString(0), c.getString(1)));
            }
        }
    }

    private void storeShippedQuotes(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("quotes.json")) {
            // The \A delimiter makes next() return the whole stream as one token.
            JSONArray quotes = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < quotes.length(); i++) {
                JSONObject quote = quotes.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("quote", quote.getString("quote"));
                values.put("author", quote.getString("author"));
                db.insert(QUOTES, null, values);
            }
        } catch (Exception e) {
            // A read or parse failure is printed and swallowed; quotes inserted before it stay
            // stored.
            e.printStackTrace();
        }
    }

    // ---- helpers ----

    private void addKeys(SQLiteDatabase db, String table, HashSet<String> keys) {
        // Rows with a null package are left out of the set.
        try (Cursor c = db.query(table, new String[]{"activity", "package"}, "package IS NOT NULL", null, null, null, null)) {
            while (c.moveToNext()) {
                keys.add(c.getString(0) + "##" + c.getString(1));
            }
        }
    }

    private void insertApps(String table, ArrayList<AppItem> apps) {
        SQLiteDatabase db = getWritableDatabase();
        // The batch commits as one; nothing checks for duplicates, so adding an app twice stores
        // two rows.
        db.beginTransaction();
        try {
            for (AppItem app : apps) {
                ContentValues values = new ContentValues();
                values.put("package", app.getPackageName());
                values.put("activity", app.getActivityName());
                values.put("label", app.getLabel());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
