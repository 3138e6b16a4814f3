/*
 * Sets up a small, single-line field of at most five characters with a date keyboard, for a card's
 * expiry date written as MM/YY.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ellevio.ansarussd.R;

/**
 * Card expiry field, such as "05/12"; callers send it without the slash.
 */
public class CustomEditText_ExpDate extends CustomEditText {

    public CustomEditText_ExpDate(Context context) {
        super(context);
        // This class's private init is separate from the parent's. It runs after the superclass
        // constructor, so the font and the mirroring are already in place.
        init();
    }

    public CustomEditText_ExpDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText_ExpDate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getDimension already returns pixels, so the size is given in PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSmall));
        setHintTextColor(getResources().getColor(R.color.hint));
        // The date keyboard offers '/', which the field itself never inserts.
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        // Five characters fit exactly "MM/YY", such as "05/12".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        setSingleLine();
    }
}
