/*
 * Maps a skin number to a newly built keyboard Drawable through one switch. Cases 2 to 30 each
 * name their own class and the default builds skin 1, so every int gives a drawable and none gives
 * null.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.drawable.Drawable;

/**
 * Builds keyboard skin n (1..30) with its key labels, for previews. Any other number gives skin 1.
 */
public class KeyboardFactory {
    /**
     * Each call constructs a new Drawable, so two callers never receive the same instance.
     */
    public static Drawable getKeyboard(int n) {
        // Matching is exact, with no range check first: 0, negatives and numbers above 30 all fall
        // through.
        switch (n) {
            // Every skin receives the same true argument. This factory has no path that builds a
            // skin with false.
            case 2:
                return new CustomKeyboard2(true);
            case 3:
                return new CustomKeyboard3(true);
            case 4:
                return new CustomKeyboard4(true);
            case 5:
                return new CustomKeyboard5(true);
            case 6:
                return new CustomKeyboard6(true);
            case 7:
                return new CustomKeyboard7(true);
            case 8:
                return new CustomKeyboard8(true);
            case 9:
                return new CustomKeyboard9(true);
            case 10:
                return new CustomKeyboard10(true);
            case 11:
                return new CustomKeyboard11(true);
            case 12:
                return new CustomKeyboard12(true);
            case 13:
                return new CustomKeyboard13(true);
            case 14:
                return new CustomKeyboard14(true);
            case 15:
                return new CustomKeyboard15(true);
            case 16:
                return new CustomKeyboard16(true);
            case 17:
                return new CustomKeyboard17(true);
            case 18:
                return new CustomKeyboard18(true);
            case 19:
                return new CustomKeyboard19(true);
            case 20:
                return new CustomKeyboard20(true);
            case 21:
                return new CustomKeyboard21(true);
            case 22:
                return new CustomKeyboard22(true);
            case 23:
                return new CustomKeyboard23(true);
            case 24:
                return new CustomKeyboard24(true);
            case 25:
                return new CustomKeyboard25(true);
            case 26:
                return new CustomKeyboard26(true);
            case 27:
                return new CustomKeyboard27(true);
            case 28:
                return new CustomKeyboard28(true);
            case 29:
                return new CustomKeyboard29(true);
            case 30:
                return new CustomKeyboard30(true);
            // Also serves skin 1 itself, which has no case of its own.
            default:
                return new CustomKeyboard1(true);
        }
    }
}
