/*
 * Builds a horizontal row of four numeric fields for one deposit number. Each field gets a fixed
 * id and a width weight, and getText joins the fields back into a single dashed string.
 */
package com.ellevio.ansarussd.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ellevio.ansarussd.R;

/**
 * A deposit number in its four parts, edittext0 to edittext3 (5, 3, 8 and 3 digits), side by side.
 */
public class AnsarCustomDepositEditTextLinearLayout extends LinearLayout {

    private static final int[] IDS = {R.id.edittext0, R.id.edittext1, R.id.edittext2, R.id.edittext3};
    /**
     * Weights follow the digit counts 5, 3, 8 and 3, a total of 19, so edittext2 takes 8/19 of the
     * row's width.
     */
    private static final float[] WEIGHTS = {5F, 3F, 8F, 3F};
    private final CustomEditText_Deposit2[] parts = new CustomEditText_Deposit2[IDS.length];

    public AnsarCustomDepositEditTextLinearLayout(Context context) {
        super(context);
        init();
    }

    public AnsarCustomDepositEditTextLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < IDS.length; i++) {
            parts[i] = new CustomEditText_Deposit2(getContext());
            parts[i].setId(IDS[i]);
            parts[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            // A width of 0 together with a weight makes LinearLayout split the row strictly by
            // weight.
            addView(parts[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, WEIGHTS[i]));
        }
    }

    /**
     * The four parts joined with '-', such as "12345-123-12345678-123".
     */
    public String getText() {
        // Each part's text is converted to a string by the concatenation. Empty parts still keep
        // their dashes, so four empty fields give "---".
        return parts[0].getText() + "-" + parts[1].getText() + "-" + parts[2].getText() + "-" + parts[3].getText();
    }
}
