/*
 * Provides a phone-number AutoCompleteTextView. After each text change it asks MobileOperatorClass
 * for the number's operator and writes a matching label and logo into the views given by
 * setTextView and setImageView. The same callback also shows or hides the amount views on
 * ActivityHome.charge, depending on the number's prefix. Both setters must run before any text
 * change, and ActivityHome.charge must be set, because afterTextChanged uses all three without
 * null checks.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevio.ansarussd.ActivityHome;
import com.ellevio.ansarussd.R;

public class CustomEditText_Phone  extends AutoCompleteTextView implements TextWatcher {


    int maxSize;
    EditText amountEdit;
    private ImageView imageView;
    private CustomTextView textView;

    public void setTextView(CustomTextView textView) {
        this.textView = textView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }


    private MobileOperator mobileOperator;
    private String mainPhoneType;

    public CustomEditText_Phone(Context context) {

        super(context);
        init();
    }

    public CustomEditText_Phone(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();


    }

    public CustomEditText_Phone(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();

    }


    private void init() {

        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSmall));
        setHintTextColor(getResources().getColor(R.color.hint));
        // Registering itself as the watcher sends every edit, typed or set from code, to
        // afterTextChanged.
        addTextChangedListener(this);
        setBackgroundResource(R.drawable.edittexrt_background);
        setSingleLine();
        Typeface bykan = Typeface.createFromAsset(getContext().getAssets(), "fonts/Byekan.otf");
        setTypeface(bykan);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDropDown();
                // Returning false keeps normal touch handling, so the field still takes focus and
                // places the cursor.
                return false;
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Checks the view's configured IME action id, not the actionId argument, and
                // consumes the event only when that id is IME_ACTION_DONE.
                return  getImeActionId()== EditorInfo.IME_ACTION_DONE;
            }
        });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

/**
 * Always true, so the drop-down filters at any length; the default threshold is left unchanged
 * here.
 */
public boolean      enoughToFilter() {return true;}


    @Override
    public void afterTextChanged(Editable s) {
        // Each check below is a separate if and calls getType again on this same text. The logo
        // is cleared first, as SPADAN, TALLIA and UNKNOWN change only the label.
        String temp=getText().toString();
        imageView.setImageDrawable(null);
        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.UNKNOWN)
        {
            // Shows the invalid-number label and leaves the logo empty.
            textView.setText("نامعتبر");

        }

        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.IRANCELL)
        {
            textView.setText("ایرانسل");
            // Each recognised operator with a logo sets both its label and its image.
            imageView.setImageResource(R.drawable.irancel2);


        }
        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.HAMRAHE_AVAL)
        {
            textView.setText("همراه اول");
            imageView.setImageResource(R.drawable.hamrahaval_sel);


        }

        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.RIGHTEL)
        {
            textView.setText("رایتل");
            imageView.setImageResource(R.drawable.raytel);


        }

        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.SPADAN)
        {
            // No logo for this operator, so the image stays empty from the earlier clear.
            textView.setText("اسپادان");

        }

        if (MobileOperatorClass.getInstance().getType(temp)==MobileOperator.TALLIA)
        {
            textView.setText("تالیا");

        }

        // A "092" prefix hides the amount field and layout on ActivityHome.charge; any other
        // number shows them again.
        if(getText().toString().startsWith("092"))
        {
            // For example, "0921234" starts with "092" and hides both views, while "0912" does not
            // and shows them.
            ActivityHome.charge.findViewById(R.id.charge_amount_edittext).setVisibility(View.GONE);
            ActivityHome.charge.findViewById(R.id.charge_layout).setVisibility(View.GONE);

        }
        else
        {
            ActivityHome.charge.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
            ActivityHome.charge.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
        }

    }




}
