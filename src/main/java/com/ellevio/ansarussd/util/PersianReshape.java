package com.ellevio.ansarussd.util;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Persian letters into their presentation forms, so that text shows joined where the
 * renderer does not shape it itself. ICU's ArabicShaping shapes the Arabic letters; the six Persian
 * ones that it leaves alone (پ چ ژ ک گ ی) stand in for an Arabic letter that joins alike, and take
 * the Persian glyph of the form that ICU gave it. Digits and Latin text pass unchanged.
 */
public class PersianReshape {

    private static final ArabicShaping SHAPING =
            new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK);

    // Persian letter, the Arabic letter that stands in for it, the stand-in's isolated form, and
    // the Persian isolated form; final, initial and medial forms follow the isolated one (ژ joins
    // only the letter before it, and has no initial or medial form).
    private static final char[][] PERSIAN = {
            {'\u067E', '\u0628', '\uFE8F', '\uFB56'},
            {'\u0686', '\u062C', '\uFE9D', '\uFB7A'},
            {'\u0698', '\u0632', '\uFEAF', '\uFB8A'},
            {'\u06A9', '\u0643', '\uFED9', '\uFB8E'},
            {'\u06AF', '\u0643', '\uFED9', '\uFB92'},
            {'\u06CC', '\u064A', '\uFEF1', '\uFBFC'}};

    public static String reshape(String text) {
        char[] source = text.toCharArray();
        int[] persian = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            persian[i] = -1;
            for (int p = 0; p < PERSIAN.length; p++) {
                int form = source[i] - PERSIAN[p][3];
                // a Persian presentation form counts as its letter, so shaped text stays as it is
                if (source[i] == PERSIAN[p][0] || (form >= 0 && form < (PERSIAN[p][0] == '\u0698' ? 2 : 4))) {
                    persian[i] = p;
                    source[i] = PERSIAN[p][1];
                    break;
                }
            }
        }
        char[] shaped;
        try {
            shaped = SHAPING.shape(new String(source)).toCharArray();
        } catch (ArabicShapingException e) {
            return text;
        }
        // ICU only shortens the text where lam and alef become one ligature (U+FEF5 to U+FEFC).
        for (int i = 0, j = 0; i < source.length && j < shaped.length; i++, j++) {
            if (persian[i] >= 0) {
                char[] letter = PERSIAN[persian[i]];
                shaped[j] = (char) (letter[3] + shaped[j] - letter[2]);
            } else if (shaped[j] >= '\uFEF5' && shaped[j] <= '\uFEFC' && source[i] == '\u0644') {
                i++;
            }
        }
        return new String(shaped);
    }
}
