/*
 * Provides a free-text AutoCompleteTextView that opens its drop-down on every touch and filters at
 * any text length. It stores text only after PersianReshape.reshape through its setText override.
 * Unlike the card-number field, it sets no input type or length limit and explicitly makes itself
 * focusable. It registers itself as its own TextWatcher, with empty callbacks.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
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

public class CustomEditText_Deposit2 extends AutoCompleteTextView implements TextWatcher {


    public CustomEditText_Deposit2(Context context) {

        super(context);
        init();
        // AutoCompleteTextView raises a threshold below 1 to 1; the enoughToFilter override below
        // is what allows filtering on empty text.
        setThreshold(0);
    }

    public CustomEditText_Deposit2(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();

        Log.i("attribute name at index 0", attrs.getAttributeName(0));

        setThreshold(0);


    }


    public CustomEditText_Deposit2(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
        setThreshold(0);

    }

    private void init() {

        // Runs first, so the text present at construction is reshaped through the override before
        // the other settings are applied.
        setText(PersianReshape.reshape(getText().toString()));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSmall));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addTextChangedListener(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.custom_edittext);
        setSingleLine();
        Typeface bykan = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(bykan);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDropDown();
                // Returning false lets normal touch handling still place focus and the cursor.
                return false;
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Uses the view's configured IME action id rather than the actionId argument; the
                // event counts as handled only when that id is IME_ACTION_DONE.
                return  getImeActionId()==EditorInfo.IME_ACTION_DONE;
            }
        });

    }

    public void setText(CharSequence text, BufferType type) {
        // Every setText call, from code or from construction, is reshaped; the text is first
        // turned into a String, which drops any spans.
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
     * Always true, so the drop-down filters even on empty text.
     */
    public boolean enoughToFilter() { return true; }
}
