/*
 * Sets up a CustomEditText as a single-line numeric password field that takes at most four
 * characters, masked through the shared ActivityHome.myPasswordTransformationMethod and drawn in a
 * font loaded from assets. Each constructor runs the superclass setup first and then init, so
 * these settings override whatever the parent applied.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.ellevio.ansarussd.ActivityHome;
import com.ellevio.ansarussd.R;

public class CustomEditText_CVV2 extends CustomEditText {


    public CustomEditText_CVV2(Context context) {

        super(context);

        init();

    }

    public CustomEditText_CVV2(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();

        // Reads the first attribute name only to log it, and assumes attrs holds at least one
        // attribute.
        Log.i("attribute name at index 0", attrs.getAttributeName(0));


    }

    public CustomEditText_CVV2(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);


        init();

    }


    private void init() {

        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSmall));
        setHintTextColor(getResources().getColor(R.color.hint));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Number class combined with the password variation gives a digit keypad with hidden
        // input.
        setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Set after setInputType, which installs its own password transformation for this
        // variation, so this one replaces it.
        setTransformationMethod(ActivityHome.myPasswordTransformationMethod);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        setSingleLine();

        // The font is loaded from assets again each time init runs, once per instance.
        Typeface bykan = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");

        setTypeface(bykan);



    }

}
