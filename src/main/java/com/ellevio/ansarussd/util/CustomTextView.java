/*
 * A text view that resizes its text to fit, set in the Byekan font, with every text reshaped
 * before it is shown.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class CustomTextView extends AutofitTextView {


    public CustomTextView(Context context) {

        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf"));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text + "" concatenation turns any CharSequence into a String, which reshape
        // requires. Spans are lost in the process.
        super.setText(PersianReshape.reshape(text + ""), type);
    }

}
