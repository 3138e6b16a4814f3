/*
 * Keeps an amount field formatted on every edit. All non-digits are removed, the digits are capped
 * at maxLength, and they are regrouped in threes, with the watcher switched off while it writes
 * its own result.
 */
package com.ellevio.ansarussd.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the digits of an amount field with commas as they are typed ("1500000" shows as
 * "1,500,000") and keeps at most maxLength digits.
 */
public class AmountTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;

    public AmountTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the commas that were written earlier lets the text be regrouped from plain
        // digits. For example, typing 0 after "150,000" gives "1500000", which becomes
        // "1,500,000".
        String digits = s.toString().replaceAll("[^\\d]", "");
        // With maxLength 6, "1234567" is cut to "123456" and shown as "123,456". Any 18-digit
        // value fits in a long for the parse below.
        if (digits.length() > maxLength)
            digits = digits.substring(0, maxLength);
        // Locale.US fixes the separator as a comma and the digits as ASCII, whatever the device
        // locale. Leading zeros are lost, so "007" becomes "7".
        String grouped = digits.isEmpty() ? "" : new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Long.parseLong(digits));
        // The equality check ends the cycle: once the text is already grouped, nothing is written
        // again.
        if (!grouped.equals(s.toString())) {
            // Removed around setText, because otherwise setText would call afterTextChanged again
            // from inside itself.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            // Moves the caret to the end, because the inserted commas shift every position.
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
