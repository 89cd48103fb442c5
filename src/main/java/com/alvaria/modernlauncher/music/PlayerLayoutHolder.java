package com.alvaria.modernlauncher.music;

import android.content.Context;

/**
 * The PlayerLayout that Launcher creates and passes to MusicPlayer.init.
 */
public class PlayerLayoutHolder extends PlayerLayout {
    public PlayerLayoutHolder(Context context) {
        super(context);
    }
}
