/*
 * Routes a theme colour to one of thirty keyboard classes by number, calling that class's static
 * setColor. Nothing is kept here, so each call only forwards the string, and whatever setColor
 * does with it happens in the chosen class.
 */
package com.alvaria.modernlauncher.customkeyboard;

/**
 * Recolours keyboard skin n (1..30) with the theme colour (six hex digits, no '#'). Any other
 * number recolours skin 1.
 */
public class KeyboardFactoryUpdateThemeColor {
    /**
     * The colour string is passed on as given, unchecked; its format is up to the chosen class's
     * setColor.
     */
    public static void updateKeyboard(int n, String themeColor) {
        // Each case ends in break, so exactly one setColor runs per call; for example n = 7
        // reaches CustomKeyboard7 and nothing else.
        switch (n) {
            // Number 1 has no case label of its own and reaches CustomKeyboard1 through default.
            case 2:
                CustomKeyboard2.setColor(themeColor);
                break;
            case 3:
                CustomKeyboard3.setColor(themeColor);
                break;
            case 4:
                CustomKeyboard4.setColor(themeColor);
                break;
            case 5:
                CustomKeyboard5.setColor(themeColor);
                break;
            case 6:
                CustomKeyboard6.setColor(themeColor);
                break;
            case 7:
                CustomKeyboard7.setColor(themeColor);
                break;
            case 8:
                CustomKeyboard8.setColor(themeColor);
                break;
            case 9:
                CustomKeyboard9.setColor(themeColor);
                break;
            case 10:
                CustomKeyboard10.setColor(themeColor);
                break;
            case 11:
                CustomKeyboard11.setColor(themeColor);
                break;
            case 12:
                CustomKeyboard12.setColor(themeColor);
                break;
            case 13:
                CustomKeyboard13.setColor(themeColor);
                break;
            case 14:
                CustomKeyboard14.setColor(themeColor);
                break;
            case 15:
                CustomKeyboard15.setColor(themeColor);
                break;
            case 16:
                CustomKeyboard16.setColor(themeColor);
                break;
            case 17:
                CustomKeyboard17.setColor(themeColor);
                break;
            case 18:
                CustomKeyboard18.setColor(themeColor);
                break;
            case 19:
                CustomKeyboard19.setColor(themeColor);
                break;
            case 20:
                CustomKeyboard20.setColor(themeColor);
                break;
            case 21:
                CustomKeyboard21.setColor(themeColor);
                break;
            case 22:
                CustomKeyboard22.setColor(themeColor);
                break;
            case 23:
                CustomKeyboard23.setColor(themeColor);
                break;
            case 24:
                CustomKeyboard24.setColor(themeColor);
                break;
            case 25:
                CustomKeyboard25.setColor(themeColor);
                break;
            case 26:
                CustomKeyboard26.setColor(themeColor);
                break;
            case 27:
                CustomKeyboard27.setColor(themeColor);
                break;
            case 28:
                CustomKeyboard28.setColor(themeColor);
                break;
            case 29:
                CustomKeyboard29.setColor(themeColor);
                break;
            case 30:
                CustomKeyboard30.setColor(themeColor);
                break;
            // Catches 1 as well as 0, negative numbers and anything above 30, so n = 31 or n = -1
            // both recolour CustomKeyboard1, with no error raised.
            default:
                CustomKeyboard1.setColor(themeColor);
                break;
        }
    }
}
