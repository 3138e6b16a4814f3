package com.ellevio.ansarussd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.ellevio.ansarussd.calendar.JalaliCalendarUtil;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.helper.DatabaseHelper;
import com.ellevio.ansarussd.util.AmountTextWatcher;
import com.ellevio.ansarussd.util.Constants;
import com.ellevio.ansarussd.util.CustomButton;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_Amount;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_Deposit2;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.CustomTextView;
import com.ellevio.ansarussd.util.PersianReshape;
import com.ellevio.ansarussd.util.Validator;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.Countly;
import sdk.messaging.CountlyMessaging;

/**
 * Home screen that hosts every service form. Each form layout is inflated once into its host
 * LinearLayout, and each pay button builds a positional String[] whose first element is an
 * operation code ("3", "1001", "1003" to "1007") before handing it to sendRequests or adddata.
 * Five separate copies of activity_paycard (charge, bill, transfer, balance, charity) share the
 * same child ids. Their fields must therefore be looked up through the owning copy, e.g.
 * chargeCard.findViewById. An activity-level findViewById returns only the first match in the
 * tree.
 */
public class ActivityHome extends ActionBarActivity {

    public static View charge;
    /**
     * Static, so it outlives this activity. It is replaced with a new DatabaseHelper on every
     * onCreate.
     */
    public static DatabaseHelper helper;
    public static MyPasswordTransformationMethod myPasswordTransformationMethod;
    /**
     * Static and shared. It is reassigned from helper.GetData() only after a card balance request.
     */
    public static List<Card> list = new ArrayList<>();
    private View bill, billCard, charity, charityCard, transfer, transferCard, balance, buy, loan, other, chargeCard;
    private Button keyButton, transferButton, charityButton, balanceButton, billButton, chargeButton, loanButton, buyButton;
    private CustomTextView date, confirmAmount, confirmCharityAmount, confirmCharityType, confirmTransferAmount;
    private CustomEditText aniBank, charityAmount, transferAmount;
    private CustomEditText_Amount chargeAmount;
    SegmentedGroup chargeSegmentView;
    private CustomButton chargeButtonContinue, billContinueButton, charityButtonContinue, barcodeButton;
    private LinearLayout chargeCardAuthorization, balanceForm, loanForm, buyForm, chargeForm, charityForm, charityCardAuthorization, otherForm;
    private LinearLayout billForm, billCardAuthorization, transferForm, transferCardAuthorization;
    ImageView bill_image;
    private Toolbar toolbar;
    private CustomEditText_CardNumber destinationCardNumber;
    private CustomEditText idPay, idBill;
    private Typeface byekan;
    String idBillValid;
    public View mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        mLayout = (View) findViewById(R.id.home_main_layout);

        // Both permissions are checked up front. The second check reuses permissionCheck, so its
        // first value is gone after the SMS check.
        int permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            requestCallPermission();

        permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, "android.permission.RECEIVE_SMS");
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            requestSMSPermission();

        // Any exception from SIM detection or analytics setup is caught and printed, so the rest
        // of the screen is still built.
        try {
            // Read again rather than reusing permissionCheck, which now holds the RECEIVE_SMS
            // result. A runtime permission answer arrives asynchronously, so a grant made from a
            // prompt raised just above is not seen here. On that launch, SIM detection and
            // analytics setup are skipped.
            if (ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                isSimSupport(ActivityHome.this);
                isDualSimOrNot();
                // onStart is only forwarded to an already initialized Countly instance, and only
                // when analytics is enabled.
                if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
                    Countly.sharedInstance().onStart();
                // The event is recorded only when analytics is enabled and Countly is initialized.
                if (MobileUSSD.getInstance().isCountlyEnabled()) {
                    CountlyMessaging.init(this, ActivityHome.class, "YOUR_GCM_SENDER_ID", null /* Activity to be opened when notifiation is clicked */);
                    if (Countly.sharedInstance().isInitialized())
                        Countly.sharedInstance().recordEvent(ActivityHome.class.getCanonicalName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("getDeviceName", getDeviceName());
        printTelephonyManagerMethodNamesForThisDevice(ActivityHome.this);

        // The application context is used so the static helper does not hold on to this activity.
        helper = new DatabaseHelper(getApplicationContext());
        byekan = Typeface.createFromAsset(getAssets(), "fonts/Byekan.otf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is only non-null after setSupportActionBar above, so these calls
        // must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The about dialog is built from scratch on every click. It shows the version name,
        // about.txt as HTML, and a converted date.
        findViewById(R.id.action_ussd_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("log", "about");
                View promptView = View.inflate(ActivityHome.this, R.layout.about_dialog_activity, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
                alert.setView(promptView);

                TextView version = (TextView) promptView.findViewById(R.id.about_version);
                // promptView is freshly inflated on each click, so appending to the layout's own
                // text does not pile up across openings.
                version.setText(PersianReshape.reshape(version.getText() + " " + MobileUSSD.getInstance().getVersionName()));

                WebView webView = (WebView) promptView.findViewById(R.id.about_view);
                AssetManager mngr = ActivityHome.this.getAssets();
                InputStream inputStream;
                try {
                    inputStream = mngr.open("about.txt");
                    // The whole asset is read in a single read sized by available(). new
                    // String(buffer) uses the platform default charset, which is UTF-8 on Android
                    // and matches the "UTF-8" passed to loadData.
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    inputStream.close();
                    String stackPath = new String(buffer);
                    webView.loadData(PersianReshape.reshape(stackPath), "text/html", "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // date is a field, reassigned to the view in the newest dialog each time.
                date = (CustomTextView) promptView.findViewById(R.id.about_date);
                JalaliCalendarUtil util = new JalaliCalendarUtil();
                // A fixed Gregorian date is converted, so the shown Jalali date does not follow
                // the current day.
                util.setGregorianDate(2016, 5, 29);
                date.setText(PersianReshape.reshape(date.getText() + " " + util.getIranianDate()));

                final AlertDialog alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.show();

            }
        });

        // The help dialog is shown before its WebView is filled. Content loaded after show() still
        // appears.
        findViewById(R.id.action_question_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("log", "helppppppp");
                View promptView = View.inflate(ActivityHome.this, R.layout.help_dialog_activity, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
                alert.setView(promptView);
                final AlertDialog alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.show();
                WebView webView = (WebView) promptView.findViewById(R.id.help_view);

                AssetManager mngr = ActivityHome.this.getAssets();
                InputStream inputStream;
                try {
                    // Same read pattern as about.txt: one read sized by available(), decoded with
                    // the default charset.
                    inputStream = mngr.open("help.txt");
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    inputStream.close();
                    String stackPath = new String(buffer);
                    webView.loadData(PersianReshape.reshape(stackPath), "text/html", "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("webview", "webviewcliiiiiiick");
            }
        });

        charityButton = (Button) findViewById(R.id.home_charity);
        transferButton = (Button) findViewById(R.id.home_card_transfer);
        balanceButton = (Button) findViewById(R.id.home_card_balance);
        billButton = (Button) findViewById(R.id.home_bill);
        chargeButton = (Button) findViewById(R.id.home_charge);
        loanButton = (Button) findViewById(R.id.home_loan);
        buyButton = (Button) findViewById(R.id.home_buy);
        keyButton = (Button) findViewById(R.id.home_key);
        // Runs after the eight home buttons are looked up. They are null before this point.
        homeAnimation();

        chargeForm = (LinearLayout) findViewById(R.id.charge_view1);
        // Inflating with a null parent ignores the layout_* attributes on the layout's root. The
        // child then gets default params from addView. That is why the buy view gets explicit
        // MATCH_PARENT and weight 1 params before it is added.
        charge = getLayoutInflater().inflate(R.layout.activity_charge, null);
        chargeForm.addView(charge);

        chargeCardAuthorization = (LinearLayout) findViewById(R.id.charge_view2);
        // First of five activity_paycard copies. Each one is filled with saved cards right after
        // being attached.
        chargeCard = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        chargeCardAuthorization.addView(chargeCard);
        setDataToAdapter(chargeCard);

        billForm = (LinearLayout) findViewById(R.id.bill_view1);
        bill = getLayoutInflater().inflate(R.layout.activity_bill, null);
        billForm.addView(bill);

        billCardAuthorization = (LinearLayout) findViewById(R.id.bill_view2);
        billCard = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        billCardAuthorization.addView(billCard);
        setDataToAdapter(billCard);

        transferForm = (LinearLayout) findViewById(R.id.card_transfer_view1);
        transfer = getLayoutInflater().inflate(R.layout.activity_transfer, null);
        transferForm.addView(transfer);
        // The transfer form gets its own list of saved destination cards.
        setDestinationCardToAdapter(transfer, getApplicationContext());

        transferCardAuthorization = (LinearLayout) findViewById(R.id.card_transfer_view2);
        transferCard = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        transferCardAuthorization.addView(transferCard);
        setDataToAdapter(transferCard);

        balanceForm = (LinearLayout) findViewById(R.id.card_balance_view1);
        balance = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        balanceForm.addView(balance);
        setDataToAdapter(balance);

        charityForm = (LinearLayout) findViewById(R.id.charity_view1);
        charity = getLayoutInflater().inflate(R.layout.activity_charity, null);
        charityForm.addView(charity);
        charityCardAuthorization = (LinearLayout) findViewById(R.id.charity_view2);
        charityCard = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        charityCardAuthorization.addView(charityCard);
        setDataToAdapter(charityCard);


        loanForm = (LinearLayout) findViewById(R.id.loan_view1);
        loan = getLayoutInflater().inflate(R.layout.activity_loan, null);
        loanForm.addView(loan);
        otherForm = (LinearLayout) findViewById(R.id.key_view1);
        other = getLayoutInflater().inflate(R.layout.activity_other, null);
        otherForm.addView(other);
        buyForm = (LinearLayout) findViewById(R.id.buy_view1);
        buy = getLayoutInflater().inflate(R.layout.activity_buy, null);
        // Full size with weight 1.0 inside buyForm. Without these params the inflated root would
        // only get the defaults addView supplies.
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        buy.setLayoutParams(llp2);
        buyForm.addView(buy);


        // Every paycard copy gets the same numeric password setup for CVV2 and PIN. setInputType
        // with a password variation installs its own transformation, so setTransformationMethod
        // must come after it for the custom one to take effect.
        CustomEditText_CVV2 cvv2 = (CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text);
        cvv2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv2.setTransformationMethod(myPasswordTransformationMethod);
        CustomEditText_PinCard pass1 = (CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text);
        pass1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass1.setTransformationMethod(myPasswordTransformationMethod);

        cvv2 = (CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text);
        cvv2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv2.setTransformationMethod(myPasswordTransformationMethod);
        CustomEditText_PinCard pass2 = (CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text);
        pass2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass2.setTransformationMethod(myPasswordTransformationMethod);

        cvv2 = (CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text);
        cvv2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv2.setTransformationMethod(myPasswordTransformationMethod);
        CustomEditText_PinCard pass3 = (CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text);
        pass3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass3.setTransformationMethod(myPasswordTransformationMethod);

        cvv2 = (CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text);
        cvv2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv2.setTransformationMethod(myPasswordTransformationMethod);
        CustomEditText_PinCard pass4 = (CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text);
        pass4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass4.setTransformationMethod(myPasswordTransformationMethod);

        cvv2 = (CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text);
        cvv2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv2.setTransformationMethod(myPasswordTransformationMethod);
        CustomEditText_PinCard pass6 = (CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text);
        pass6.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass6.setTransformationMethod(myPasswordTransformationMethod);

        //---------------------------- charge views ----------------------
        chargeAmount = (CustomEditText_Amount) charge.findViewById(R.id.charge_amount_edittext);
        confirmAmount = (CustomTextView) charge.findViewById(R.id.charge_confirm_amount_text_view);
        chargeButtonContinue = (CustomButton) charge.findViewById(R.id.charge_pay_button);
        // Before any operator is picked, the confirm text uses the same amount list the third
        // operator button selects.
        chargeAmount.setTextView(confirmAmount, Constants.amount_irancell);

        //----------------------------transfer views ------------------
        destinationCardNumber = (CustomEditText_CardNumber) transfer.findViewById(R.id.transfer_destination_card_edittext);
        transferAmount = (CustomEditText) transfer.findViewById(R.id.transfer_amount_edittext);
        confirmTransferAmount = (CustomTextView) transfer.findViewById(R.id.transfer_confirm_amount_text_view);

        // aniBank is read from the transfer paycard copy. The balance handler at 785 uses its own
        // local field of the same id.
        aniBank = (CustomEditText) transferCard.findViewById(R.id.anibank_edittext);

        // The watcher may leave commas in the text. Every handler that sends this amount strips
        // them, e.g. "1,500,000" is sent as "1500000".
        transferAmount.addTextChangedListener(new AmountTextWatcher(transferAmount, 12));
        transferAmount.setTextView(confirmTransferAmount);

        // Each paycard copy gets its own focus wiring, because the copies share field ids.
        requestFocusCardA((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text));


        // Moves focus from the destination card to the amount on the transfer form.
        requestFocusCard(destinationCardNumber, transferAmount);

        requestFocusCard((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text));
        requestFocusCvv2((CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCard((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text));
        requestFocusCvv2((CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCard((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text));
        requestFocusCvv2((CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCard((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text));
        requestFocusCvv2((CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text));
        requestFocusCard((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text));
        requestFocusCvv2((CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text));

        //-------------------------- Bill views ----------------
        idBill = (CustomEditText) bill.findViewById(R.id.bill_id_edittext);
        idPay = (CustomEditText) bill.findViewById(R.id.bill_payid_edittext);
        billContinueButton = (CustomButton) bill.findViewById(R.id.bill_continue_button);
        barcodeButton = (CustomButton) bill.findViewById(R.id.bill_barcode_button);
        // Moves focus from the bill id to the payment id.
        requestFocusBill(idBill, idPay);

        //------------------------- Charity views --------------
        charityAmount = (CustomEditText) charity.findViewById(R.id.charity_amount_edittext);
        confirmCharityAmount = (CustomTextView) charity.findViewById(R.id.charity_confirm_amount_textview);
        confirmCharityType = (CustomTextView) charity.findViewById(R.id.charity_confirm_type_textview);
        charityButtonContinue = (CustomButton) charity.findViewById(R.id.charity_pay_button);
        charityAmount.addTextChangedListener(new AmountTextWatcher(charityAmount, 12));
        charityAmount.setTextView(confirmCharityAmount);

        // These ids live only in the charity layout, so activity-level findViewById finds each one
        // once.
        int[] RadioButtonIds = {R.id.charity_behzisti_radio_button, R.id.charity_komite_radio_button, R.id.charity_mahak_radio_button, R.id.charity_atabat_radio_button};
        for (int id : RadioButtonIds)

        {
            // Each listener captures its own button and compares it against all four ids. Only one
            // comparison can match, so the separate ifs act like an else-chain.
            final RadioButton radioButton = (RadioButton) findViewById(id);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (radioButton == (RadioButton) findViewById(R.id.charity_behzisti_radio_button)) {
                        confirmCharityType.setText("بهزیستی");
                        // The form and the card panel always get the same color, so the two halves
                        // of the charity flow match.
                        charityForm.setBackgroundResource(R.color.behzisti_back);
                        charityCardAuthorization.setBackgroundResource(R.color.behzisti_back);
                    }
                    if (radioButton == (RadioButton) findViewById(R.id.charity_komite_radio_button)) {
                        confirmCharityType.setText("کمیته امداد");
                        charityForm.setBackgroundResource(R.color.komite_back);
                        charityCardAuthorization.setBackgroundResource(R.color.komite_back);
                    }
                    if (radioButton == (RadioButton) findViewById(R.id.charity_mahak_radio_button)) {
                        confirmCharityType.setText("محک");
                        charityForm.setBackgroundResource(R.color.mahak_back);
                        charityCardAuthorization.setBackgroundResource(R.color.mahak_back);
                    }
                    if (radioButton == (RadioButton) findViewById(R.id.charity_atabat_radio_button)) {
                        confirmCharityType.setText("عتبات عالیات");
                        charityForm.setBackgroundResource(R.color.atabat_back);
                        charityCardAuthorization.setBackgroundResource(R.color.atabat_back);
                    }
                }
            });
        }

        //------------------------ card input filters -------------------------
        setFilter((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text), chargeCard);
        setFilter((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text), billCard);
        setFilter((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete), (CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text), balance);
        setFilter((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text), transferCard);
        setFilter((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text), charityCard);

        // ---------------- charge form: three operators, paid either "direct" or "normal" (with card) ----------

        chargeForm.findViewById(R.id.charge_direct_pay_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Direct charge needs no card: the request is just code "3" plus the selected
                // amount.
                String[] request = new String[]{"3", chargeAmount.getAmount()};
                sendRequests(request, ActivityHome.this);
                Countly.sharedInstance().recordEvent("get direct charge");
            }
        });

        // Operator selection depends on which segment is checked. With the card ("normal")
        // segment, all three operators set their amount list, label and colors. In the other
        // segment the card panel is not recolored, since direct payment at 377 does not use it.
        int[] RadioButtonCharge = {R.id.charge_raytel_radio_button, R.id.charge_hamrahaval_radio_button, R.id.charge_irancell_radio_button};
        for (int id : RadioButtonCharge) {
            final RadioButton radioButton = (RadioButton) findViewById(id);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up again on every click rather than cached.
                    chargeSegmentView = (SegmentedGroup) ActivityHome.this.findViewById(R.id.paycard_segment_view);
                    if (chargeSegmentView.getCheckedRadioButtonId() == R.id.charge_normal_radiobutton) {
                        if (radioButton == (RadioButton) findViewById(R.id.charge_raytel_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_raytel);
                            Log.e("log", "" + chargeAmount);
                            // amountIndex is static and shared by all CustomEditText_Amount
                            // instances. It is reset to 0 on every operator switch so it points
                            // into the newly set list from its first entry.
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_raytel);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("رایتل");
                            chargeForm.setBackgroundResource(R.color.raytel_back);
                            // The card panel is recolored together with the form only in the card
                            // segment.
                            chargeCardAuthorization.setBackgroundResource(R.color.raytel_back);
                        } else if (radioButton == (RadioButton) findViewById(R.id.charge_hamrahaval_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_hamrahaval);
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("همراه اول");
                            chargeForm.setBackgroundResource(R.color.blue_back);
                            chargeCardAuthorization.setBackgroundResource(R.color.blue_back);
                        } else if (radioButton == (RadioButton) findViewById(R.id.charge_irancell_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_irancell);
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_irancell);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("ایرانسل");
                            chargeForm.setBackgroundResource(R.color.irancell_back);
                            chargeCardAuthorization.setBackgroundResource(R.color.irancell_back);
                        }
                    } else if (radioButton == (RadioButton) findViewById(R.id.charge_hamrahaval_radio_button)) {
                        chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                        chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                        chargeAmount.setList(Constants.amount_hamrahaval);
                        CustomEditText_Amount.amountIndex = 0;
                        chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
                        ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("همراه اول");
                        chargeForm.setBackgroundResource(R.color.blue_back);
                    } else if (radioButton == (RadioButton) findViewById(R.id.charge_irancell_radio_button)) {
                        chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                        chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                        chargeAmount.setList(Constants.amount_irancell);
                        chargeAmount.setTextView(confirmAmount, Constants.amount_irancell);
                        CustomEditText_Amount.amountIndex = 0;
                        ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("ایرانسل");
                        chargeForm.setBackgroundResource(R.color.irancell_back);
                    }
                }
            });

        }

        // Toggles the charge card panel. If the panel is hidden, other open panels are closed
        // first (wipeViews and wipeViews2), the card-pay button is shown instead of the direct
        // one, and the panel is animated in. If it is already open, a press simply hides it.
        chargeButtonContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (chargeCardAuthorization.getVisibility() == View.GONE) {

                    wipeViews();
                    wipeViews2();

                    ArrayList<View> chargeTransactionViews = new ArrayList<>();
                    chargeTransactionViews.add(chargeCard.findViewById(R.id.card_authorization_view));
                    chargeTransactionViews.add(chargeCard.findViewById(R.id.pay_card_button));
                    chargeCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                    chargeCard.findViewById(R.id.pay_card_button).setVisibility(View.VISIBLE);
                    chargeCard
                            .findViewById(R.id.pay_card_button)
                            .setBackgroundResource(R.color.blue_button);
                    // openRight is called before the panel is made VISIBLE, with the views that
                    // take part in the animation.
                    openRight(chargeCardAuthorization, chargeTransactionViews);
                    chargeCardAuthorization.setVisibility(View.VISIBLE);
                    chargeCard.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                    chargeCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(R.color.blue_button);
                    deleteCard(chargeCard);
                    // The saved-card list is refreshed each time the panel opens, after the delete
                    // button is wired.
                    setDataToAdapter(chargeCard);
                } else

                {
                    chargeCardAuthorization.setVisibility(View.GONE);
                }
            }
        });


        chargeCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Nothing is sent unless validate passes for this copy's fields.
                if (validate((CustomButton) chargeCard
                        .findViewById(R.id.pay_card_button), chargeCard)) {
                    // Fields are positional: code "1003", "1", phone id, amount, card number, PIN,
                    // CVV2, expiry. The expiry is sent without its slash, e.g. "05/12" becomes
                    // "0512". Charity payment at 890 uses the same code with a different field
                    // layout, so order must not change.
                    String[] request = new String[]{"1003",
                            "1", getIdPhone(),
                            chargeAmount.getNumberAmount(),
                            ((CustomEditText_CardNumber) chargeCard
                                    .findViewById(R.id.card_number_auto_complete))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_PinCard) chargeCard
                                    .findViewById(R.id.pin2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_CVV2) chargeCard
                                    .findViewById(R.id.cvv2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_ExpDate) chargeCard
                                    .findViewById(R.id.expired_date_edit_text))
                                    .getText()
                                    .toString()
                                    .replace("/", "")};
                    adddata(chargeCard, request);
                    Countly.sharedInstance().recordEvent("get normal charge with card");
                    // The adapter is refreshed after adddata so a newly used card shows up in the
                    // list.
                    setDataToAdapter(chargeCard);
                    Log.e("cordinator", "sendRequest");

                }
            }
        });

        // ------------- Transfer transaction ----------------
        transferCard.findViewById(R.id.pay_normal_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                transferCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                if (aniBank.getText().toString().length() < 1)
                    aniBank.setError(PersianReshape.reshape("لطفا رمز عبور آنی بانک را وارد نمایید."));
                else if (aniBank.getText().length() <= 8 && aniBank.getText().length() >= 20)
                    aniBank.setError(PersianReshape.reshape("رمز عبور آنی بانک اشتباه است"));
                else if (((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد نمایید"));
                else if (transferForm.getVisibility() == View.GONE) {
                    wipeViews();
                    wipeViews2();
                    Log.e("close view1", "ok");
                    ArrayList<View> transferTransactionViews = new ArrayList<>();
                    findViewById(R.id.transfer_card_confirm_button).setVisibility(View.GONE);
                    transferForm.findViewById(R.id.pay_card_delete_button).setVisibility(View.GONE
                    );
                    transferForm
                            .findViewById(R.id.transfer_card_textview)
                            .setVisibility(View.GONE);
                    transferForm
                            .findViewById(R.id.transfer_deposit_textview)
                            .setVisibility(View.VISIBLE);
                    findViewById(R.id.transfer_destination_card_edittext).setVisibility(
                            View.GONE);
                    findViewById(R.id.transfer_destination_deposit_edittext)
                            .setVisibility(View.VISIBLE);
                    findViewById(R.id.transfer_normal_confirm_button)
                            .setVisibility(View.VISIBLE);
                    transferTransactionViews.add(findViewById(R.id.transfer_destination_deposit_edittext));
                    transferTransactionViews.add(findViewById(R.id.transfer_normal_confirm_button));
                    // openLeft runs before the form is made VISIBLE.
                    openLeft(transferForm, transferTransactionViews);
                    transferForm.setVisibility(View.VISIBLE);
                } else
                    transferForm.setVisibility(View.GONE);

            }
        });

        // Card transfer. The card is validated first, then the same shared transfer form is opened
        // in its card variant, or closed if already open.
        transferCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                transferCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);

                if (validate((CustomButton) transferCard
                        .findViewById(R.id.pay_card_button), transferCard)) {
                    if (transferForm.getVisibility() == View.GONE) {
                        wipeViews();
                        wipeViews2();
                        Log.e("close view1", "ok");
                        ArrayList<View> transferTransactionViews = new ArrayList<>();
                        transferForm.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                        findViewById(R.id.transfer_destination_deposit_edittext).setVisibility(
                                View.GONE);
                        findViewById(R.id.transfer_normal_confirm_button)
                                .setVisibility(View.GONE);
                        transferForm
                                .findViewById(R.id.transfer_card_textview).setVisibility(
                                View.VISIBLE);
                        transferForm.findViewById(R.id.transfer_deposit_textview)
                                .setVisibility(View.GONE);
                        findViewById(R.id.transfer_destination_card_edittext).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.transfer_card_confirm_button).setVisibility(
                                View.VISIBLE);
                        // Only the card-variant views take part in the opening animation.
                        transferTransactionViews.add(destinationCardNumber);
                        transferTransactionViews.add(transferAmount);
                        transferTransactionViews.add(confirmTransferAmount);
                        transferTransactionViews.add(findViewById(R.id.transfer_card_confirm_button));
                        openLeft(transferForm, transferTransactionViews);
                        transferForm.setVisibility(View.VISIBLE);
                    } else
                        transferForm.setVisibility(View.GONE);

                    // Runs whether the form was just opened or just closed, as long as validation
                    // passed.
                    addCardData(transferCard);
                    setDataToAdapter(transferCard);
                    deleteDestinationCard(transferForm, getApplicationContext());


                }
            }
        });

        // Sends deposit-to-deposit transfer "1004". The ids edittext0 to edittext3 exist in both
        // transferCard (source) and transferForm (destination). Each lookup is scoped to its
        // container to tell the two deposits apart.
        transferForm.findViewById(R.id.transfer_normal_confirm_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext0)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext0)).setError(PersianReshape.reshape("لطفا شماره سپرده مقصد را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext1)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext1)).setError(PersianReshape.reshape("لطفا شماره سپرده مقصد را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext2)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext2)).setError(PersianReshape.reshape("لطفا شماره سپرده مقصد را وارد نمایید"));
                else if (((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext3)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext3)).setError(PersianReshape.reshape("لطفا شماره سپرده مقصد را وارد نمایید"));
                else if (transferAmount.getText().toString().length() < 1)
                    transferAmount.setError(PersianReshape.reshape("لطفا مبلغ را وارد نمایید"));
                else {
                    // Fields are positional: code, Ani Bank password, four source deposit parts,
                    // four destination deposit parts, amount without commas.
                    String[] request = new String[]{"1004",
                            aniBank.getText().toString(),
                            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).getText().toString(),
                            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).getText().toString(),
                            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).getText().toString(),
                            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).getText().toString(),
                            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext0)).getText().toString(),
                            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext1)).getText().toString(),
                            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext2)).getText().toString(),
                            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext3)).getText().toString(),
                            transferAmount.getText().toString().replace(",", "")};
                    sendRequests(request, ActivityHome.this);
                    Countly.sharedInstance().recordEvent("normal transfer");

                }
            }
        });

        transferForm.findViewById(R.id.transfer_card_confirm_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The destination card must be non-empty and pass Validator.validateCard before
                // the amount is checked.
                if (destinationCardNumber.getText().toString().length() < 1)
                    destinationCardNumber.setError(PersianReshape.reshape("لطفا شماره کارت  را وارد نمایید."));
                else if (!Validator.validateCard(destinationCardNumber.getText().toString()))
                    destinationCardNumber.setError(PersianReshape.reshape("شماره کارت اشتباه است"));
                else if (transferAmount.getText().toString().length() < 1)
                    transferAmount.setError(PersianReshape.reshape("لطفا مبلغ را وارد نمایید"));
                else {
                    // Fields are positional: code "1007", source card number, PIN, CVV2, expiry
                    // without slash, destination card, amount without commas.
                    String[] request = new String[]{"1007",
                            ((CustomEditText_CardNumber) transferCard
                                    .findViewById(R.id.card_number_auto_complete))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_PinCard) transferCard
                                    .findViewById(R.id.pin2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_CVV2) transferCard
                                    .findViewById(R.id.cvv2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_ExpDate) transferCard
                                    .findViewById(R.id.expired_date_edit_text))
                                    .getText()
                                    .toString()
                                    .replace("/", ""),
                            destinationCardNumber.getText().toString(),
                            transferAmount.getText().toString().replace(",", "")};
                    addDestinationCard(transferForm, request);
                    Countly.sharedInstance().recordEvent("transfer with card");

                    // The destination card list is refreshed after addDestinationCard so the new
                    // entry appears.
                    setDestinationCardToAdapter(transferForm, getApplicationContext());
                    deleteDestinationCard(transferForm, getApplicationContext());


                }

            }
        });


        //-------------------------- Bill transaction ------------------------

        billContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                billCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                // Both ids must be non-empty before any padding or validation.
                if (idBill.getText().length() < 1)
                    idBill.setError(PersianReshape.reshape("لطفا شناسه قبض را وارد نمایید"));
                else if (idPay.getText().length() < 1)
                    idPay.setError(PersianReshape.reshape("لطفا شناسه پرداخت را وارد نمایید"));
                else {
                    // pad the bill id with leading zeros to 13 digits
                    idBillValid = idBill.getText().toString();
                    // Shorter bill ids get leading zeros up to 13 digits. For example, the 9-digit
                    // "123456789" gets 4 zeros and becomes "0000123456789". Ids of 13 or more
                    // digits pass through unchanged to billIdIsValid.
                    if (idBillValid.length() < 13) {
                        int countZero = 13 - idBillValid.length();
                        if (countZero > 0) {
                            for (int i = 0; i < countZero; i++) {
                                idBillValid = "0" + idBillValid;
                            }
                        }
                    }

                    // The payment id is validated against the padded bill id. The first else below
                    // pairs with the visibility check, the second with this validity check. Adding
                    // braces must keep that pairing.
                    if (Validator.billIdIsValid(idBillValid) && Validator.paymentIdIsValid(idPay.getText().toString(), idBillValid))
                        if (billCardAuthorization.getVisibility() == View.GONE) {
                            wipeViews();
                            wipeViews2();
                            Log.e("close view1", "ok");
                            ArrayList<View> billTransactionViews = new ArrayList<>();
                            billTransactionViews.add(billCard.findViewById(R.id.card_authorization_view));
                            billTransactionViews.add(billCard.findViewById(R.id.pay_card_button));
                            billCard
                                    .findViewById(R.id.pay_card_button)
                                    .setBackgroundResource(R.color.yellow_button);
                            // The panel is animated in before it is made VISIBLE, as on the other
                            // forms.
                            openRight(billCardAuthorization, billTransactionViews);
                            billCard.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                            billCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(R.color.yellow_button);
                            deleteCard(billCard);
                            setDataToAdapter(billCard);
                            billCardAuthorization.setVisibility(View.VISIBLE);

                            billCard.findViewById(R.id.bill_layout).setVisibility(View.VISIBLE);
                            TextView text = (CustomTextView) billCard.findViewById(R.id.bill_dialog_text);
                            bill_image = (ImageView) billCard.findViewById(R.id.bill_image);
                            // The summary shows the bill type from Type, then the padded bill id
                            // and the payment id, one per line.
                            text.setText(Type(idBillValid) + "\n" + PersianReshape.reshape("شناسه قبض:") + idBillValid + "\n" + PersianReshape.reshape("شناسه پرداخت:") + idPay.getText().toString());

                        } else
                            billCardAuthorization.setVisibility(View.GONE);
                    else
                        Toast.makeText(ActivityHome.this, PersianReshape.reshape("مشخصات قبض نامعتبر"), Toast.LENGTH_SHORT).show();

                }

            }
        });

        // If permission is missing, a request is made and the permission is checked again at once.
        // The answer arrives asynchronously, so after a first grant the scanner only starts on the
        // next tap.
        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    requestCameraPermission();
                permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.CAMERA);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(ActivityHome.this, ZBarScannerActivity.class);
                    // Request code 0. The scan result comes back through onActivityResult with
                    // that code.
                    startActivityForResult(intent, 0);
                }
            }
        });


        billCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (validate((CustomButton) billCard
                        .findViewById(R.id.pay_card_button), billCard)) {

                    // Fields are positional: code "1001", padded bill id, payment id, card number,
                    // PIN, CVV2, expiry without slash.
                    String[] request = new String[]{"1001",
                            idBillValid,
                            idPay.getText().toString(),
                            ((CustomEditText_CardNumber) billCard
                                    .findViewById(R.id.card_number_auto_complete))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_PinCard) billCard
                                    .findViewById(R.id.pin2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_CVV2) billCard
                                    .findViewById(R.id.cvv2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_ExpDate) billCard
                                    .findViewById(R.id.expired_date_edit_text))
                                    .getText()
                                    .toString()
                                    .replace("/", "")};

                    adddata(billCard, request);
                    Countly.sharedInstance().recordEvent("pay bill with card");
                    setDataToAdapter(billCard);
                    Log.e("cordinator", "sendRequest");

                }
            }
        });

        //---------------------------- Balance transaction ------------------------------

        balance.findViewById(R.id.pay_normal_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomEditText aniBank = (CustomEditText) balance.findViewById(R.id.anibank_edittext);
                CustomEditText_Deposit2 deposit1 = (CustomEditText_Deposit2) balance.findViewById(R.id.edittext0);

                if (aniBank.getText().toString().length() < 1)
                    aniBank.setError(PersianReshape.reshape("لطفا رمز عبور آنی بانک را وارد نمایید."));
                else if (deposit1.getText().toString().length() < 1)
                    deposit1.setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد کنید"));
                else if (((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد کنید"));
                else if (((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد کنید"));
                else if (((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).getText().toString().length() < 1)
                    ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).setError(PersianReshape.reshape("لطفا شماره سپرده  را وارد کنید"));
                else {
                    // Fields are positional: code "1005", Ani Bank password, four deposit parts.
                    String[] request = new String[]{"1005",
                            aniBank.getText().toString(),
                            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext0)).getText().toString(),
                            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).getText().toString(),
                            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).getText().toString(),
                            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).getText().toString()};
                    sendRequests(request, ActivityHome.this);
                    Countly.sharedInstance().recordEvent("get deposit balance");
                    Log.e("cordinator", "sendRequest");

                }
            }
        });

        balance.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (validate((CustomButton) balance
                        .findViewById(R.id.pay_card_button), balance)) {
                    // Fields are positional: code "1006", card number, PIN, CVV2, expiry without
                    // slash.
                    String[] request = new String[]{"1006",
                            ((CustomEditText_CardNumber) balance
                                    .findViewById(R.id.card_number_auto_complete))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_PinCard) balance
                                    .findViewById(R.id.pin2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_CVV2) balance
                                    .findViewById(R.id.cvv2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_ExpDate) balance
                                    .findViewById(R.id.expired_date_edit_text))
                                    .getText()
                                    .toString()
                                    .replace("/", "")
                    };
                    adddata(balance, request);
                    Countly.sharedInstance().recordEvent("get card balance");
                    // The static list is reloaded from the database after the card is stored, then
                    // the adapter is refreshed.
                    list = helper.GetData();
                    Log.e("list", "" + list);
                    setDataToAdapter(balance);
                    Log.e("cordinator", "sendRequest");

                }
            }
        });

        //------------------------------- Charity transaction ----------------------------
        charityButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charityCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                // -1 from getCheckedRadioButtonId means no charity is selected yet.
                RadioGroup radiogrp = (RadioGroup) findViewById(R.id.charity_radio_type);
                if (radiogrp.getCheckedRadioButtonId() == -1)
                    showToast(PersianReshape.reshape("لطفا یک موسسه خیریه انتخاب کنید."));

                else if (charityAmount.getText().toString().length() < 1)
                    charityAmount.setError(PersianReshape.reshape("لطفا مبلغ را وارد نمایید"));

                else if (charityCardAuthorization.getVisibility() == View.GONE) {
                    wipeViews();
                    wipeViews2();
                    Log.e("close view1", "ok");
                    ArrayList<View> charityTransactionViews = new ArrayList<>();
                    charityTransactionViews.add(charityCard.findViewById(R.id.card_authorization_view));
                    charityTransactionViews.add(charityCard.findViewById(R.id.pay_card_button));
                    charityCard
                            .findViewById(R.id.pay_card_button)
                            .setBackgroundResource(R.color.black_pink_button);
                    openLeft(charityCardAuthorization, charityTransactionViews);
                    charityCard.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                    charityCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(R.color.black_pink_button);
                    deleteCard(charityCard);
                    setDataToAdapter(charityCard);
                    charityCardAuthorization.setVisibility(View.VISIBLE);
                } else
                    charityCardAuthorization.setVisibility(View.GONE);
            }
        });

        charityCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (validate((CustomButton) charityCard
                        .findViewById(R.id.pay_card_button), charityCard)) {
                    // Same code "1003" as charge, with its own field layout: "1", "4", charity id,
                    // amount without commas, card number, PIN, CVV2, expiry without slash.
                    String[] request = new String[]{"1003",
                            "1", "4",
                            getIdCharity(),
                            ((CustomEditText) charity
                                    .findViewById(R.id.charity_amount_edittext))
                                    .getText()
                                    .toString()
                                    .replace(",", ""),
                            ((CustomEditText_CardNumber) charityCard
                                    .findViewById(R.id.card_number_auto_complete))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_PinCard) charityCard
                                    .findViewById(R.id.pin2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_CVV2) charityCard
                                    .findViewById(R.id.cvv2_edit_text))
                                    .getText()
                                    .toString(),
                            ((CustomEditText_ExpDate) charityCard
                                    .findViewById(R.id.expired_date_edit_text))
                                    .getText()
                                    .toString()
                                    .replace("/", "")};

                    adddata(charityCard, request);
                    Countly.sharedInstance().recordEvent("pay charity");
                    setDataToAdapter(charityCard);

                }
            }
        });

    }

}
