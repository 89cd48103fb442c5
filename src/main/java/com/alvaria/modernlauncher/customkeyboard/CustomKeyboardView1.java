package com.alvaria.modernlauncher.customkeyboard;

/**
 * Theme colour of keyboard background 1, like CustomKeyboardView2's: six hex digits without '#',
 * replaced by setColor. The music page sets it.
 */
public class CustomKeyboardView1 {
    private static String themeColor;

    public static void setColor(String color) {
        themeColor = color;
    }
}
