/*
 * Shows a bill confirmation dialog built from the billId, payId and amount intent extras, and
 * collects card details to pay it. onCreate binds the layout, lets Type pick a label and icon from
 * the bill id, and wires two buttons. Cancel just finishes. Ok checks the card fields in a fixed
 * order and, once all pass, hands a parameter array to the USSDCordinator singleton and closes.
 * The image field is shared between onCreate and Type, so it has to be looked up before Type runs.
 */
package com.ellevio.ansarussd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevio.ansarussd.util.CustomButton;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.CustomTextView;
import com.ellevio.ansarussd.util.USSDCordinator;
import com.ellevio.ansarussd.util.Validator;

public class BillDialogActivity extends Activity {
    /**
     * Bill-type icon view, assigned in onCreate and written by Type, which needs it to be
     * non-null.
     */
    ImageView image ;
    @Override
    protected void onCreate(Bundle saveInsatanceState) {
        super.onCreate(saveInsatanceState);
        setContentView(R.layout.bill_dialog);
        // All three extras are read as strings. billId must hold at least twelve characters,
        // because Type indexes its twelfth character and throws on anything shorter.
        String billId = getIntent().getStringExtra("billId");
        String payId = getIntent().getStringExtra("payId");
        String amount = getIntent().getStringExtra("amount");
        TextView dialogText = (CustomTextView) findViewById(R.id.bill_dialog_text);
         // Must run before Type on the next line, since Type sets the image resource on this view.
         image = (ImageView)findViewById(R.id.bill_image);
         String type =Type(billId);
        // The message stacks four lines: the type label, then the bill id, pay id and amount, each
        // after its own caption.
        dialogText .setText(type +"\n"+ "شناسه قبض:" + billId + "\n" + "شناسه پرداخت:" + payId + "\n" + " مبلغ:" + amount);
        Button cancelBtn = (CustomButton) findViewById(R.id.bill_dialog_cancel);
        Button okBtn = (CustomButton) findViewById(R.id.bill_dialog_ok);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checks the card number, then the second pin, then cvv2, then the expiry date. The first
        // field that is empty or rejected by Validator gets an error message and the click ends
        // there, so at most one error is shown per click.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("btn", "click");
                if (((CustomEditText_CardNumber) findViewById(R.id.card_number_auto_complete)).getText().toString().length() < 1) {
                    ((CustomEditText_CardNumber) findViewById(R.id.card_number_auto_complete)).setError("لطفا شماره کارت  را وارد نمایید.");
                } else {
                    boolean validCard = Validator.validateCard(((CustomEditText_CardNumber) findViewById(R.id.card_number_auto_complete)).getText().toString());
                    if (!validCard) {
                        ((CustomEditText_CardNumber) findViewById(R.id.card_number_auto_complete)).setError("شماره کارت اشتباه است");
                        Log.e("btn", "click2");
                    } else {
                        if (((CustomEditText_PinCard) findViewById(R.id.pin2_edit_text)).getText().length() < 1) {
                            ((CustomEditText_PinCard) findViewById(R.id.pin2_edit_text)).setError("لطفا رمز دوم را وارد نمایید");
                        } else {
                            boolean validTwopin = Validator.validatepin(((CustomEditText_PinCard) findViewById(R.id.pin2_edit_text)).getText().toString());
                            if (!validTwopin) {
                                ((CustomEditText_PinCard) findViewById(R.id.pin2_edit_text)).setError(" رمز دوم اشتباه است");
                                Log.e("btn", "click4");
                            } else {
                                if (((CustomEditText_CVV2) findViewById(R.id.cvv2_edit_text)).getText().length() < 1) {
                                    ((CustomEditText_CVV2) findViewById(R.id.cvv2_edit_text)).setError("لطفا cvv2 را وارد نماید");
                                } else {
                                    boolean validCvv2 = Validator.validateCvv2(((CustomEditText_CVV2) findViewById(R.id.cvv2_edit_text)).getText().toString());
                                    if (!validCvv2) {
                                        ((CustomEditText_CVV2) findViewById(R.id.cvv2_edit_text)).setError("cvv2 اشتباه است");
                                    } else {
                                        // Unlike the three fields above, the expiry date passes
                                        // once it is non-empty, with no Validator call.
                                        if (((CustomEditText_ExpDate) findViewById(R.id.expired_date_edit_text)).getText().length() < 1) {
                                            ((CustomEditText_ExpDate) findViewById(R.id.expired_date_edit_text)).setError("لطفا تاریخ انقضا  را وارد نمایید");
                                        } else {
                                            Log.e("btn", "clickendd");

                                            // Positional request layout: the fixed code "1001",
                                            // bill id, pay id, card number, pin, cvv2, then the
                                            // expiry date with every "/" removed, so a value typed
                                            // with a separator is sent as digits alone.
                                            String[] params = {"1001", billId, payId, ((CustomEditText_CardNumber) findViewById(R.id.card_number_auto_complete)).getText().toString(),
                                                    ((CustomEditText_PinCard) findViewById(R.id.pin2_edit_text)).getText().toString(),
                                                    ((CustomEditText_CVV2) findViewById(R.id.cvv2_edit_text)).getText().toString(),
                                                    ((CustomEditText_ExpDate) findViewById(R.id.expired_date_edit_text)).getText().toString().replace("/", "")};
                                            // The activity itself is passed to sendRequests, and
                                            // finish follows as soon as that call returns, closing
                                            // the dialog.
                                            USSDCordinator.getInstance().sendRequests(params, BillDialogActivity.this);
                                            finish();
                                        }

                                    }
                                }
                            }
                        }
                    }

                }
            }
        });
    }


                 // The 12th digit of the bill id selects the bill type and its icon
                 public String Type(String billID){
                     // charAt(11) already throws for ids shorter than twelve characters, before
                     // any label is chosen.
                     Log.e("type", ""+ billID.charAt(11));
                     String type="";
                     Log.e("sub1", billID.substring(10,11));
                     Log.e("sub2", billID.substring(11,12));

                    // substring(11,12) is the twelfth character; for an id whose twelfth character
                    // is 3, the third branch is taken. Digits 1 to 6 each set a label and a
                    // drawable, while any other character falls through to the invalid-bill label
                    // and leaves the image unchanged.
                    if (billID.substring(11,12).equalsIgnoreCase("1")){
                        type="قبض آب";
                        image.setImageResource(R.drawable.ab);


                    }else if (billID.substring(11,12).equalsIgnoreCase("2")){
                        type="قبض برق";

                        image.setImageResource(R.drawable.bargh);

                    }else if (billID.substring(11,12).equalsIgnoreCase("3")){
                        type="قبض گاز";
                        image.setImageResource(R.drawable.gaz);

                    }else if (billID.substring(11,12).equalsIgnoreCase("4")) {
                        type="قبض تلفن";
                        image.setImageResource(R.drawable.mokhaberat);

                    }else if (billID.substring(11,12).equalsIgnoreCase("5")) {
                        type="قبض همراه";
                        image.setImageResource(R.drawable.simcard);

                    }else if (billID.substring(11,12).equalsIgnoreCase("6")) {
                        type="قبض شهرداری";
                        image.setImageResource(R.drawable.shahrdari);

                    } else{
                        type="قبض   نامعتبر";
                    }
                     return   type;
                 }
               }
