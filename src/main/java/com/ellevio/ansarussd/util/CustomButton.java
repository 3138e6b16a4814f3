/*
 * A button that sets the app's button colour, the Byekan font, a text size from the textNormal
 * dimension, and Persian reshaping of every text assigned to it.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.ellevio.ansarussd.R;

public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        init(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setTextColor(getResources().getColor(R.color.button));
        // Each new button loads the font from assets again.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(tf);
        // setText already reshapes through the override below, and reshaping text that is already
        // shaped leaves it unchanged, so doing it twice does no harm.
        setText(PersianReshape.reshape(getText().toString()));
        // getDimension has already converted the value to pixels, so giving it as PX avoids
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textNormal));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every setText call passes through here, including the one the superclass constructor
        // makes for XML text.
        super.setText(PersianReshape.reshape(text + ""), type);

    }

}
