/*
 * Builds a horizontal stepper: a down button, a text view and an up button that walk through an
 * array of amount labels, and it can copy the current label into an outside TextView. The position
 * is held in the static amountIndex, which every instance shares, while each instance keeps its
 * own list in mainamount. setList and setTextView swap the list and reset the position to 0.
 * getNumberAmount and getAmount turn the shown label back into a numeric code by matching it
 * against the Constants arrays, and getNumberAmount also checks ActivityHome.getIdPhone.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevio.ansarussd.ActivityHome;
import com.ellevio.ansarussd.R;

public class CustomEditText_Amount extends LinearLayout {

    /**
     * Static, so stepping in one instance moves the position that all instances see; the click
     * handlers clamp it against this instance's own mainamount.
     */
    public static int amountIndex=0;
    /**
     * Current list of labels; the attribute constructor sets it to amount_hamrahaval, and setList
     * or setTextView replace it.
     */
    private String []mainamount;
    /**
     * Optional outside view that echoes the current label; it stays null until setTextView is
     * called, and the click handlers check for that.
     */
    private TextView textView;
    private CustomTextView amount;

    public CustomEditText_Amount(Context context) {
        super(context);
        init();
    }

    public CustomEditText_Amount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_edit_text_amount);
        typedArray.getInt(R.styleable.custom_edit_text_amount_amount_type,0);
        // Whatever amount_type holds, the list starts as amount_hamrahaval, the same array whose
        // first entry init displays.
        mainamount=Constants.amount_hamrahaval;

        typedArray.recycle();
    }

    public CustomEditText_Amount(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init()
    {
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.HORIZONTAL);
        ImageButton positiveButton=new ImageButton(getContext());
        positiveButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        positiveButton.setId(R.id.amount_positive_button);
        positiveButton.setBackgroundResource(R.drawable.up);
        amount=new CustomTextView(getContext());
        amount.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        amount.setId(R.id.amount_text_view);
        // Shows amount_hamrahaval[0] before any list is set, so the starting text matches index 0
        // of that array.
        amount.setText(Constants.amount_hamrahaval[0]);
        amount.setBackgroundResource(R.drawable.price_text_background);
        amount.setGravity(Gravity.CENTER);
        amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSmall));
        ImageButton negativeButton=new ImageButton(getContext());
        negativeButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        negativeButton.setId(R.id.amount_negative_button);
        negativeButton.setBackgroundResource(R.drawable.down);
        // Children are added as down, text, up, so the down button sits at the start of the row.
        addView(negativeButton);
        addView(amount);
        addView(positiveButton);



        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountIndex++;
                getamount();
                Log.e("amount",amount.getText().toString());
                // Clamps at the last entry: with five labels and amountIndex 4, a click raises it
                // to 5 and this brings it back to 4, so the text stays the same.
                if (amountIndex>=mainamount.length)
                    amountIndex--;
                amount.setText(mainamount[amountIndex]);
                if(textView!=null)
                    textView.setText(mainamount[amountIndex]);
            }
        });
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountIndex--;
                // Clamps at the first entry: at 0 a click goes to -1 and is raised back to 0.
                if (amountIndex<0)
                    amountIndex++;
                amount.setText(mainamount[amountIndex]);
                if(textView!=null)
                    textView.setText(mainamount[amountIndex]);
            }
        });

    }
    /**
     * Replaces the list and writes its first entry into the mirror view. amountIndex goes back to
     * that entry, and the inner text keeps its value until the next click.
     */
    public void setTextView(TextView textView,String []list) {
        this.textView = textView;
        this.mainamount=list;
        amountIndex=0;
        // Needs a non-null textView and a list with at least one entry, since both are
        // dereferenced here.
        this.textView.setText(mainamount[0]);

    }

    /**
     * Returns the label exactly as displayed, not an index or a code.
     */
    public String getamount() {
        return amount.getText().toString();
    }


    /**
     * Maps the shown label to a code by its position, checked top down with the first match
     * winning. With getIdPhone "2", entries 0 to 4 of amount_irancell give "1" to "5". With "1" or
     * "3", entries 0 to 3 of amount_hamrahaval give "1" to "4". With "3", amount_raytel[4] gives
     * "5". Anything else gives "7". For example, the label equal to amount_hamrahaval[2] under id
     * "1" gives "3".
     */
    public String getNumberAmount()
    {
        Log.e("amount.getText().toString()",amount.getText().toString());
        Log.e("(Constants.amount_irancell[0])",(Constants.amount_irancell[0]));
        Log.e("getIdPhone", ActivityHome.getIdPhone());
        return amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[0]) && ActivityHome.getIdPhone().equalsIgnoreCase("2")? String.valueOf(1):
                amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[1])&& ActivityHome.getIdPhone().equalsIgnoreCase("2")? String.valueOf(2):
                        amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[2])&& ActivityHome.getIdPhone().equalsIgnoreCase("2")? String.valueOf(3):
                                amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[3])&& ActivityHome.getIdPhone().equalsIgnoreCase("2")? String.valueOf(4):
                                        amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[4])&& ActivityHome.getIdPhone().equalsIgnoreCase("2")? String.valueOf(5) :
                                amount.getText().toString().equalsIgnoreCase(Constants.amount_hamrahaval[0]) && (ActivityHome.getIdPhone().equalsIgnoreCase("1") || ActivityHome.getIdPhone().equalsIgnoreCase("3"))? String.valueOf(1):
                                        amount.getText().toString().equalsIgnoreCase(Constants.amount_hamrahaval[1])&& (ActivityHome.getIdPhone().equalsIgnoreCase("1") || ActivityHome.getIdPhone().equalsIgnoreCase("3"))? String.valueOf(2):
                                                amount.getText().toString().equalsIgnoreCase(Constants.amount_hamrahaval[2])&& (ActivityHome.getIdPhone().equalsIgnoreCase("1") || ActivityHome.getIdPhone().equalsIgnoreCase("3"))? String.valueOf(3):
                                                        amount.getText().toString().equalsIgnoreCase(Constants.amount_hamrahaval[3])&& (ActivityHome.getIdPhone().equalsIgnoreCase("1") ||ActivityHome.getIdPhone().equalsIgnoreCase("3"))? String.valueOf(4):


                                                        amount.getText().toString().equalsIgnoreCase(Constants.amount_raytel[4])&& ActivityHome.getIdPhone().equalsIgnoreCase("3")? String.valueOf(5):
                                                                String.valueOf(7);


    }


    /**
     * Shows the first entry of the new list, and amountIndex goes back to it.
     */
    public void setList(String []list)
    {
        this.mainamount=list;
        // Because amountIndex is static, this reset also moves every other instance back to index
        // 0.
        amountIndex=0;
        this.amount.setText(mainamount[0]);
        Log.e("list",mainamount[0]);
    }


    /**
     * Maps the label by its position in amount_irancell alone, giving "1" for index 0 up to "5"
     * for index 4, with no getIdPhone check, and returns null when no entry matches.
     */
    public String getAmount() {
        return amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[0]) ? String.valueOf(1) :
                amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[1]) ? String.valueOf(2) :
                        amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[2]) ? String.valueOf(3) :
                                amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[3]) ? String.valueOf(4) :
                                        amount.getText().toString().equalsIgnoreCase(Constants.amount_irancell[4]) ? String.valueOf(5) :null;
    }



}
