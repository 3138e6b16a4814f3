/*
 * Provides a numeric AutoCompleteTextView for card numbers of up to 16 digits. Its drop-down opens
 * on every touch, and filtering runs at any text length. All text written through setText passes
 * through PersianReshape.reshape before it is stored, including the text set again in init. It
 * registers itself as its own TextWatcher, but the callbacks do nothing.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevio.ansarussd.R;

public class CustomEditText_CardNumber extends AutoCompleteTextView implements  TextWatcher {


    public CustomEditText_CardNumber(Context context) {

        super(context);
        init();
        // AutoCompleteTextView raises a threshold below 1 to 1, so the enoughToFilter override is
        // what lets empty text filter.
        setThreshold(0);
    }

    public CustomEditText_CardNumber(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();

        Log.i("attribute name at index 0", attrs.getAttributeName(0));

        setThreshold(0);


    }


    public CustomEditText_CardNumber(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
        setThreshold(0);

    }



    private void init() {

        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSmall));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addTextChangedListener(this);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setTextColor(getResources().getColor(R.color.editText));
        setBackgroundResource(R.drawable.custom_edittext);
        setSingleLine();
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        Typeface bykan = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(bykan);
        // Sets the current text again so it passes through the reshaping override.
        setText(PersianReshape.reshape(getText().toString()));
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDropDown();
                // Returning false leaves the event to normal touch handling, so focus and cursor
                // placement still work after the drop-down is shown.
                return false;
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Compares the view's configured IME action id, not the actionId argument, and
                // reports the event as handled only when that id is IME_ACTION_DONE.
                return  getImeActionId()==EditorInfo.IME_ACTION_DONE;
            }
        });

    }

    public void setText(CharSequence text, BufferType type) {
        // Joining with an empty string turns any CharSequence into a plain String before
        // reshaping, so span styling in the input is not kept.
        super.setText(PersianReshape.reshape(text + ""), type);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Always true, so filtering and the drop-down run even when the field is empty.
     */
    public boolean enoughToFilter() { return true; }

    public void beforeTextChanged(Editable editable) {
    }
}
