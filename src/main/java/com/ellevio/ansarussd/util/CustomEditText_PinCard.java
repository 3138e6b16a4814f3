/*
 * Builds a single-line numeric PIN field for card entry. Each of the three constructors runs the
 * parent constructor and then the same setup: small text, hint colour, wrap-content layout size,
 * numeric password input, a shared masking transformation from the home screen, and a bundled
 * font.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.ellevio.ansarussd.ActivityHome;
import com.ellevio.ansarussd.R;

public class CustomEditText_PinCard extends CustomEditText {

    public CustomEditText_PinCard(Context context) {


        super(context);
        init();
    }

    public CustomEditText_PinCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Log.i("attribute name at index 0", attrs.getAttributeName(0));
    }

    public CustomEditText_PinCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {


        // The dimension resource is already in pixels, so the unit must be COMPLEX_UNIT_PX to keep
        // it from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSmall));
        setHintTextColor(getResources().getColor(R.color.hint));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setSingleLine();
        // Combining the number class with the password variation brings up a numeric keypad, and
        // the typed digits are masked by the transformation set next.
        setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        setTransformationMethod(ActivityHome.myPasswordTransformationMethod);
        // The font is loaded from the app assets each time a field is built.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(tf);
    }

}
