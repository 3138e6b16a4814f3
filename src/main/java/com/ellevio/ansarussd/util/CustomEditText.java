/*
 * A text field in the Byekan font that watches its own edits. After setTextView is called, every
 * change is copied into that view; before then, and after setTextView(null), the changes are only
 * typed.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text field in the Byekan font; once setTextView is called, what is typed is mirrored into that
 * text view, the confirm text of a form.
 */
public class CustomEditText extends EditText implements TextWatcher {

    private TextView textView;

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Typeface bykan = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(bykan);
        // The field registers itself as its own listener, so subclasses inherit the mirroring
        // without any further setup.
        addTextChangedListener(this);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every change, so the mirror holds the full current text and not just the
        // last keystroke.
        if (textView != null)
            textView.setText(s.toString());
    }
}
