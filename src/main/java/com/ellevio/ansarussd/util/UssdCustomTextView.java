package com.ellevio.ansarussd.util;

import android.content.Context;
import android.util.AttributeSet;

import widget.AutofitTextView;

public class UssdCustomTextView extends AutofitTextView {


    public UssdCustomTextView(Context context) {

        super(context);
    }

    public UssdCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public UssdCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
