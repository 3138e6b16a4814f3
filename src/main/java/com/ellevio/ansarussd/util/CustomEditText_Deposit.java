/*
 * Lays out four numeric fields in one row for entering a deposit number in four parts; the first
 * is a CustomEditText_CardNumber and the rest are CustomEditText. getEditText joins the parts into
 * one string with an asterisk separator. setError checks that no part is empty before that string
 * is used.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ellevio.ansarussd.R;

public class CustomEditText_Deposit extends LinearLayout {

    private CustomEditText_CardNumber editText1;
    private CustomEditText editText2;
    private CustomEditText editText3;
    private EditText editText;
    private CustomEditText editText4;
    private int amountIndex=0;
    private String []mainamount;

    public CustomEditText_Deposit(Context context) {
        super(context);
        init();
    }

    public CustomEditText_Deposit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_edit_text_amount);
        // The amount_type attribute selects the list: 0 hamrahaval, 1 irancell, 2 raytel. Any
        // other value leaves mainamount unset.
        int amount_type=typedArray.getInt(R.styleable.custom_edit_text_amount_amount_type,0);
        switch (amount_type)
        {
            case 0:
                mainamount= Constants.amount_hamrahaval;
                break;
            case 1:
                mainamount= Constants.amount_irancell;
                break;
            case 2:
                mainamount= Constants.amount_raytel;
        }

        typedArray.recycle();
    }

    public CustomEditText_Deposit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init()
    {

        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // getWidth reports 0 here, since the view has not yet been measured or laid out.
        Log.e("width",this.getWidth()+"");
        // The weights below, 4, 3, 7 and 3, add up to this sum of 17. The parts therefore get
        // 4/17, 3/17, 7/17 and 3/17 of the row width, and each has width 0 so the weight alone
        // decides it.
        setWeightSum(17F);
        editText1=new CustomEditText_CardNumber(getContext());
        // Margins set below are in pixels; every part except the last gets a 5 px right gap.
        editText1.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        editText1.setId(R.id.deposit_edit_text1);
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces the background set by CustomEditText_CardNumber's init; the next line likewise
        // replaces its textSmall size with textMini.
        editText1.setBackgroundResource(R.drawable.edittexrt_background);
        editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textMini));
        ((MarginLayoutParams) editText1.getLayoutParams()).rightMargin = 5;
        ((LinearLayout.LayoutParams) editText1.getLayoutParams()).weight=4F;
        editText2=new CustomEditText(getContext());
        editText2.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        editText2.setId(R.id.deposit_edit_text2);
        editText2.setBackgroundResource(R.drawable.edittexrt_background);
        editText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textMini));
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((MarginLayoutParams) editText2.getLayoutParams()).rightMargin = 5;
        ((LinearLayout.LayoutParams) editText2.getLayoutParams()).weight=3F;
        editText3=new CustomEditText(getContext());
        editText3.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        editText3.setId(R.id.deposit_edit_text3);
        editText3.setBackgroundResource(R.drawable.edittexrt_background);
        editText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textMini));
        editText3.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((MarginLayoutParams) editText3.getLayoutParams()).rightMargin = 5;
        ((LinearLayout.LayoutParams) editText3.getLayoutParams()).weight=7F;
        editText4=new CustomEditText(getContext());
        editText4.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        editText4.setId(R.id.deposit_edit_text4);
        editText4.setBackgroundResource(R.drawable.edittexrt_background);
        editText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textMini));
        editText4.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((MarginLayoutParams) editText4.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) editText4.getLayoutParams()).weight=3F;
        addView(editText1);
        addView(editText2);
        addView(editText3);
        addView(editText4);

    }


    public void setEditText(EditText editText) {
        this.editText=editText;
    }

    public String getEditText()
    {
        // Joins the parts with Uri.encode("*"); Android's Uri.encode leaves the asterisk
        // unescaped, so parts "12", "345", "6789" and "01" give "12*345*6789*01".
        String deposit = editText1.getText().toString() +
                Uri.encode("*") +
                editText2.getText().toString() +
                Uri.encode("*") +
                editText3.getText().toString() +
                Uri.encode("*");
        // Logs the string before the last part is appended.
        Log.e("deposit",deposit);
        deposit+=editText4.getText().toString();
        return deposit;
    }


    public boolean setError() {
        // Whichever part is empty, the error is shown on the first field and asks for the deposit
        // number, and false is returned; with all four parts filled, true.
        if(editText1.getText().toString().length()<1 ||
                editText2.getText().toString().length()<1||
                editText3.getText().toString().length()<1||
                editText4.getText().toString().length()<1) {
            editText1.setError("لطفا شماره سپرده را وارد نمایید");
            return false;
        }
        return true;
    }
}
