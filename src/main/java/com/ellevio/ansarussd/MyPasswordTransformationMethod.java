/*
 * Masks a password field's text by wrapping the shown text in a view that reports the same length
 * but answers '*' for every position.
 */
package com.ellevio.ansarussd;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a PIN, CVV2 or Ani Bank password as '*', the last typed one too.
 */
public class MyPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The source is wrapped rather than copied, so length() keeps following the field's text
        // as it changes.
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        public char charAt(int index) {
            // The index is ignored, and no bounds check is made.
            return '*';
        }

        public int length() {
            return source.length();
        }

        public CharSequence subSequence(int start, int end) {
            // Sub-ranges are wrapped again so that they stay masked.
            return new PasswordCharSequence(source.subSequence(start, end));
        }
    }
}
