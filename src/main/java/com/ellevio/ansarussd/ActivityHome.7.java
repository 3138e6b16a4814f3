package com.ellevio.ansarussd;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_Deposit2;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.CustomTextView;
import com.ellevio.ansarussd.util.PersianReshape;
import java.util.ArrayList;
import java.util.List;

import sdk.Countly;
import sdk.messaging.CountlyMessaging;

public class ActivityHome extends ActionBarActivity {
    private LinearLayout transferForm;
    private LinearLayout billForm;
    private LinearLayout balanceForm;
    private LinearLayout buyForm;
    private LinearLayout otherForm;
    private LinearLayout chargeForm;
    private LinearLayout transferCardAuthorization;
    private LinearLayout chargeCardAuthorization;
    private LinearLayout billCardAuthorization;
    private LinearLayout loanForm;
    private LinearLayout charityForm;
    private LinearLayout charityCardAuthorization;
    private Button transferButton;
    private Button chargeButton;
    private Button buyButton;
    private Button billButton;
    private Button balanceButton;
    private Button keyButton;
    private Button loanButton;
    private Button charityButton;
    private  View transferCard;
    private  View chargeCard;
    private  View billCard;
    private  View charityCard;
    public static View charge;
    private View transfer, buy, balance, bill, loan, charity;
    public static List<Card> list = new ArrayList<> ();
    private CustomEditText_CardNumber destinationCardNumber;
    private CustomEditText transferAmount;
    private CustomEditText idBill;
    private CustomEditText idPay;
    private CustomTextView confirmCharityType;
    public static boolean isExpanded;
    public static boolean doubleBackToExitPressedOnce;

    @Override
    public void onBackPressed() {
        if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {
            chargeCardAuthorization.setVisibility(View.GONE);
            ((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text)).setText("");
            ((CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text)).setText("");
            chargeForm.setVisibility(View.VISIBLE);
        } else if (billCardAuthorization.getVisibility() == View.VISIBLE) {
            billCardAuthorization.setVisibility(View.GONE);
            billForm.setVisibility(View.VISIBLE);
            ((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text)).setText("");
            chargeForm.setVisibility(View.GONE);
        } else if (charityCardAuthorization.getVisibility() == View.VISIBLE) {
            charityCardAuthorization.setVisibility(View.GONE);
            ((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text)).setText("");
            charityForm.setVisibility(View.VISIBLE);

        } else if (transferForm.getVisibility() == View.VISIBLE) {
            destinationCardNumber.setText("");
            transferAmount.setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext3)).setText("");
            transferForm.setVisibility(View.GONE);
            transferCardAuthorization.setVisibility(View.VISIBLE);

        } else if (chargeForm.getVisibility() == View.VISIBLE) {
            goneRightOut(chargeButton, chargeForm);

        } else if (transferCardAuthorization.getVisibility() == View.VISIBLE) {
            goneLeftOut(transferButton, transferCardAuthorization);
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).setText("");
            ((CustomEditText) transferCard.findViewById(R.id.anibank_edittext)).setText("");
            ((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text)).setText("");

        } else if (billForm.getVisibility() == View.VISIBLE) {
            goneRightOut(billButton, billForm);
            idBill.setText("");
            idPay.setText("");

        } else if (buyForm.getVisibility() == View.VISIBLE) {
            goneLeftOut(buyButton, buyForm);

        } else if (balanceForm.getVisibility() == View.VISIBLE) {
            goneRightOut(balanceButton, balanceForm);
            ((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text)).setText("");
            ((CustomEditText) balance.findViewById(R.id.anibank_edittext)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).setText("");

        } else if (charityForm.getVisibility() == View.VISIBLE) {
            goneLeftOut(charityButton, charityForm);

        } else if (loanForm.getVisibility() == View.VISIBLE) {
            goneRightOut(loanButton, loanForm);

        } else if (otherForm.getVisibility() == View.VISIBLE) {
            goneLeftOut(keyButton, otherForm);
            findViewById(R.id.shaba_layout).setVisibility(View.GONE);
            ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext3)).setText("");
            ((CustomTextView) otherForm.findViewById(R.id.shaba_textview)).setText("");

        } else if (wipeViews() && wipeViews2()) {
            if (isExpanded) {
                Log.e("expand", "isExpanded");
                isExpanded = false;

            } else {
                // a second back press within two seconds leaves the activity
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this,
                        PersianReshape.reshape("برای خروج لطفا مجددا خروج را بزنید."),
                        Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
                isExpanded = false;
            }
        }
    }

    public boolean homeAnimation() {
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);

        animation1.setDuration(1000);
        loanButton.startAnimation(animation1);
        loanButton.setVisibility(View.VISIBLE);

        balanceButton.startAnimation(animation1);
        balanceButton.setVisibility(View.VISIBLE);

        billButton.startAnimation(animation1);
        billButton.setVisibility(View.VISIBLE);

        chargeButton.startAnimation(animation1);
        chargeButton.setVisibility(View.VISIBLE);

        Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);

        animation2.setDuration(1000);
        transferButton.startAnimation(animation2);
        transferButton.setVisibility(View.VISIBLE);

        buyButton.startAnimation(animation2);
        buyButton.setVisibility(View.VISIBLE);

        charityButton.startAnimation(animation2);
        charityButton.setVisibility(View.VISIBLE);

        keyButton.startAnimation(animation2);
        keyButton.setVisibility(View.VISIBLE);

        return true;
    }

    public static void requestFocusCard(final EditText editText1, final EditText editText2) {
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText1.getText().toString().length() == 16) {
                    Log.e("log", "is enter");
                    editText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void requestFocusCardA(final EditText editText1, final EditText editText2, final EditText editText3, final EditText editText4) {
            editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText1.getText().toString().length() == 16) {
                    Log.e("log", "is enter");
                    editText2.requestFocus();
                }
                if (editText1.getText().toString().length() == 0){
                    Log.e("log", "is enter");
                    editText2.setText("");
                    editText3.setText("");
                    editText4.setText("");

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void requestFocusCvv2(final EditText editText1, final EditText editText2) {
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText1.getText().toString().length() == 4) {
                    Log.e("log", "is enter");
                    editText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void requestFocusBill(final EditText editText1, final EditText editText2) {
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText1.getText().toString().length() == 13) {
                    Log.e("log", "is enter");
                    editText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void requestFocusTransfer(final EditText editText1, final EditText editText2) {
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText1.getText().toString().length() == 3) {
                    Log.e("log", "is enter");
                    editText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static String getIdPhone() {
        String id;
        Log.e("whyyyyyyy", ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).getText().toString());
        if (((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).getText().toString().equalsIgnoreCase(PersianReshape.reshape("همراه اول"))) {
            id =  String.valueOf(1);
        } else if (((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).getText().toString().equalsIgnoreCase(PersianReshape.reshape("ایرانسل"))) {
            id =  String.valueOf(2);
        } else if (((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).getText().toString().equalsIgnoreCase(PersianReshape.reshape("رایتل"))) {
            id =  String.valueOf(3);
        } else {
            id = null;
        }
        return id;
    }
    public String getIdCharity() {

        String ans;
        if (confirmCharityType.getText().toString().equalsIgnoreCase(PersianReshape.reshape("بهزیستی"))) {
            ans = String.valueOf(3);
        } else if (confirmCharityType.getText().toString().equalsIgnoreCase(PersianReshape.reshape("کمیته امداد"))) {
            ans =  String.valueOf(2);
        } else if (confirmCharityType.getText().toString().equalsIgnoreCase(PersianReshape.reshape("محک"))) {
            ans =  String.valueOf(1);
        } else if (confirmCharityType.getText().toString().equalsIgnoreCase(PersianReshape.reshape("عتبات عالیات"))) {
            ans =  String.valueOf(4);
        } else {
            ans = null;
        }
        return ans;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showToast(list.get(position).getName());
    }
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                isSimSupport(this);
                isDualSimOrNot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MobileUSSD.getInstance().isCountlyEnabled())
                if (Countly.sharedInstance().isInitialized())
                    Countly.sharedInstance().onStart();

            if (MobileUSSD.getInstance().isCountlyEnabled()) {
                CountlyMessaging.init(this, ActivityHome.class, "YOUR_GCM_SENDER_ID", null);
                if (Countly.sharedInstance().isInitialized())
                    Countly.sharedInstance().recordEvent(ActivityHome.class.getCanonicalName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            boolean shouldCall = (Boolean) b.get("shouldcall");
            if (shouldCall){
                getIntent().removeExtra("shouldcall");
                getIntent().removeExtra("telnumber");
                chargeForm.removeAllViews();
                chargeForm.addView(charge);
                Log.e("chargeform---------add",""+chargeForm);

                chargeCardAuthorization.removeAllViews();
                chargeCardAuthorization.addView(chargeCard);

                transferForm.removeAllViews();
                transferForm.addView(transfer);

                transferCardAuthorization.removeAllViews();
                transferCardAuthorization.addView(transferCard);

                billForm.removeAllViews();
                billForm.addView(bill);

                billCardAuthorization.removeAllViews();
                billCardAuthorization.addView(billCard);

                balanceForm.removeAllViews();
                balanceForm.addView(balance);


                charityForm.removeAllViews();
                charityForm.addView(charity);

                charityCardAuthorization.removeAllViews();
                charityCardAuthorization.addView(charityCard);

                loanForm.removeAllViews();
                loanForm.addView(loan);

                buyForm.removeAllViews();
                buyForm.addView(buy);
                LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
                buy.setLayoutParams(llp2);

                Intent i = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + b.get("telnumber")));
                startActivity(i);
            }
        }
    }
}
