package com.alvaria.modernlauncher.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of rendered thumbnails, sized to an eighth of the VM's memory.
 */
public class BitmapCache {
    private static BitmapCache instance;
    private LruCache<String, Bitmap> memoryCache;

    private BitmapCache() {
        init();
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    // Creates the cache if it does not exist yet.
    public void init() {
        if (memoryCache == null) {
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
            memoryCache = new LruCache<String, Bitmap>(maxKb / 8) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    // There is no disk cache; this empties the memory cache the same way.
    public void clearDiskCache() {
        clearMemoryCache();
    }
}
