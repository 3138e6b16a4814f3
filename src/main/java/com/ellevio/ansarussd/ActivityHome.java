/*
 * Turns each banking form on the home screen into a dial code and places it as a phone call. The
 * handlers check the inputs, may offer to save the card or destination card, then hand a
 * positional array to sendRequests, which joins the fields after *763 and dials tel:. Saved cards
 * live in DatabaseHelper and are mirrored in the static lists list and list_DestinationCard, which
 * are reloaded before each rebinding of the auto-complete fields. Which hosts are VISIBLE is the
 * only screen state: mainClicked, onBackPressed and sendRequests test them in fixed orders and
 * open or close one at a time. The SIM flags read under READ_PHONE_STATE decide whether a SIM
 * picker is offered before dialling.
 */
package com.ellevio.ansarussd;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevio.ansarussd.adapter.CardAdapter;
import com.ellevio.ansarussd.adapter.DestinationCardAdapter;
import com.ellevio.ansarussd.calendar.JalaliCalendarUtil;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.entity.DEPOSIT;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.helper.DatabaseHelper;
import com.ellevio.ansarussd.util.AmountTextWatcher;
import com.ellevio.ansarussd.util.AnsarCustomDepositEditTextLinearLayout;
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
import com.ellevio.ansarussd.util.TelephonyInfo;
import com.ellevio.ansarussd.util.Validator;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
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
 *
 * It swaps the menu buttons and the operation forms with slide animations. Every
 * animation started here is forced to 1000 ms, overriding the duration in the anim resource. All
 * view fields must be assigned before any method below runs, because each method dereferences them
 * directly.
 */
@SuppressWarnings("ConstantConditions")
public class ActivityHome extends ActionBarActivity {

    // Permission request codes
    private static final int REQUEST_CALL = 123;
    /**
     * onRequestPermissionsResult picks its branch by these codes alone, so they must stay
     * distinct. REQUEST_CALL, above, is used for READ_PHONE_STATE. REQUEST_CAMERA and REQUEST_SMS
     * are used for CAMERA and RECEIVE_SMS.
     */
    private static final int REQUEST_CAMERA = 124;
    private static final int REQUEST_SMS = 125;

    /**
     * Read and cleared by onBackPressed. While it is true, a back press with no form open only
     * resets it and does not start the exit countdown.
     */
    public static boolean isExpanded;
    /**
     * Set by the first back press with no form open and cleared by a Handler 2000 ms later. A
     * second press inside that window finishes the activity. Being static, it is shared by every
     * instance of the class.
     */
    public static boolean doubleBackToExitPressedOnce;
    /**
     * Database access shared with the static methods. It is assigned in onCreate, so
     * setDestinationCardToAdapter and the card helpers must not run before onCreate reaches that
     * assignment.
     */
    public static DatabaseHelper helper;
    /**
     * Replaced by every setDestinationCardToAdapter call with an adapter over the current
     * list_DestinationCard.
     */
    public static DestinationCardAdapter destinationCardAdapter = null;
    /**
     * In-memory copy of the saved cards. It is replaced by helper.GetData() on each
     * setDataToAdapter call and after a save. adddata, addCardData and deleteCard search it by
     * card number, so it is only as fresh as the last reload.
     */
    public static List<Card> list = new ArrayList<Card>();
    /**
     * In-memory copy of the saved destination cards, reloaded by setDestinationCardToAdapter and
     * after a save in addDestinationCard. The duplicate check and the delete loop both read it.
     */
    public static List<DestinationCard> list_DestinationCard = new ArrayList<DestinationCard>();
    /**
     * Inflated charge form. It is static so that the static getIdPhone can read the operator label
     * from it, and it stays null until onCreate inflates it.
     */
    public static View charge;

	/**
	 * Card adapter of the paycard copy bound most recently by setDataToAdapter; each call replaces
	 * it.
	 */
	CardAdapter adapter = null;
    ImageView bill_image;

    private CheckBox mCbShowPwd;
    private boolean isChecked = true;


	private Toolbar toolbar;


    private View key;
    private Button keyButton;


	private View balance;
	private Button balanceButton;
	private LinearLayout balanceForm;


	private View other;
	private LinearLayout otherForm;


	private View bill;
	private Button billButton;
	private LinearLayout billForm;
	private CustomButton billContinueButton;
	private CustomEditText idPay;
	private CustomEditText idBill;
	private View billCard;
	private LinearLayout billCardAuthorization;

	private View charity;
	private Button charityButton;
	private CustomButton charityButtonContinue;
	private LinearLayout charityForm;
	private LinearLayout charityCardAuthorization;
	private CustomEditText charityAmount;
	private CustomTextView confirmCharityAmount, confirmCharityType;

	private View charityCard;


	private View buy;
	private Button buyButton;
	private LinearLayout buyForm;
	private CustomButton barcodeButton;


	private View loan;
	private Button loanButton;
	private LinearLayout loanForm;


	private Button chargeButton;
	private LinearLayout chargeForm;
	private LinearLayout chargeCardAuthorization;
	private CustomButton chargeButtonContinue;
	private CustomEditText_Amount chargeAmount;
	private CustomTextView confirmAmount;


	private View chargeCard;


	private View transfer;


	private View transferCard;
	private LinearLayout transferForm;
	private LinearLayout transferCardAuthorization;
	private Button transferButton;
	/**
	 * Deposit entry of the other-services form. It is assigned when the shaba panel opens, and the
	 * shaba confirm button reads it into Deposit.
	 */
	private AnsarCustomDepositEditTextLinearLayout deposit;
	private CustomEditText_CardNumber destinationCardNumber;
	private CustomEditText transferAmount;
	private CustomTextView confirmTransferAmount;
	/**
	 * Masked field of the transfer paycard, reassigned each time the deposit segment is chosen. It
	 * is the same view that aniBank holds.
	 */
	private EditText anibank;
	private TextView shaba_txt;
	private CustomEditText aniBank;
	/**
	 * About-dialog date label, reassigned each time that dialog is built.
	 */
	private CustomTextView date;
	/**
	 * Loaded once in onCreate and applied to the segment radio buttons when the charge, transfer
	 * and balance panels open.
	 */
	private Typeface byekan;


	/**
	 * Looked up again through the activity on each operator click, to tell card payment from
	 * direct payment.
	 */
	SegmentedGroup chargeSegmentView;
	/**
	 * Reset to the prefix at the start of each sendRequests call, so no fields carry over from one
	 * request to the next.
	 */
	String baseUssd;
	/**
	 * These three flags are refreshed by isDualSimOrNot in onCreate and onResume, but only when
	 * READ_PHONE_STATE is granted. sendRequests shows the SIM picker only when all three are true.
	 * They stay false if the permission was never granted.
	 */
	boolean isDualSIM;
	boolean isSIM1Ready;
	boolean isSIM2Ready;
	/**
	 * Bill id zero-padded to 13 characters, taken at the last press of the bill continue button
	 * that got past the empty checks. The bill pay button sends this stored value, not the current
	 * text of idBill.
	 */
	String idBillValid;
	/**
	 * Deposit text in dash-separated form. The shaba confirm button sets it, and getShaba splits
	 * it into four parts.
	 */
	String Deposit;
    /**
     * Anchor view for the permission Snackbars. onCreate assigns it before its first permission
     * request, which needs it.
     */
    public View mLayout;
    /**
     * Network operator name stored by isSimSupport.
     */
    private static String sim_name;

    /**
     * Masking method for the PIN, CVV2 and deposit-password fields. It is static but replaced by
     * each new instance's constructor, so all fields share the one created last.
     */
    public static MyPasswordTransformationMethod myPasswordTransformationMethod;

    /**
     * Runs before onCreate, so the masking method already exists when onCreate applies it to the
     * paycard fields.
     */
    public ActivityHome() {
        myPasswordTransformationMethod = new MyPasswordTransformationMethod();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // mLayout must be set before the permission requests below, because their rationale
        // Snackbar is anchored on it.
        mLayout = findViewById(R.id.home_main_layout);

        // Both permissions are requested at startup if missing. mainClicked checks them again and
        // refuses to open any form while either is missing.
        int permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            requestCallPermission();

        permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.RECEIVE_SMS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            requestSMSPermission();

        // SIM detection and analytics run here only when READ_PHONE_STATE is already granted. A
        // grant that comes later is picked up by the same block in onResume. Any exception is
        // printed and startup continues.
        try {
            if (ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                isSimSupport(ActivityHome.this);
                isDualSimOrNot();
                // Analytics calls are guarded by the app-level switch and by the SDK's initialized
                // state, the same guard used in onStart and onStop.
                if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
                    Countly.sharedInstance().onStart();
                if (MobileUSSD.getInstance().isCountlyEnabled()) {
                    CountlyMessaging.init(this, ActivityHome.class, "YOUR_GCM_SENDER_ID", null /* Activity to be opened when notifiation is clicked */);
                    if (Countly.sharedInstance().isInitialized())
                        Countly.sharedInstance().recordEvent(ActivityHome.class.getCanonicalName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs the device name and, through reflection, each public TelephonyManager method.
        // sendRequests tests the same device name before dialling.
        Log.e("getDeviceName", getDeviceName());
        printTelephonyManagerMethodNamesForThisDevice(ActivityHome.this);

        // helper must exist before the setDataToAdapter and setDestinationCardToAdapter calls
        // below, because both read the database through it.
        helper = new DatabaseHelper(getApplicationContext());
        byekan = Typeface.createFromAsset(getAssets(), "fonts/Byekan.otf");
        // The toolbar becomes the action bar without an up or home button. Its about and help
        // buttons are found through the activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Each click inflates a new about dialog. The version label gets the app version appended,
        // the WebView shows about.txt from the assets, and the date label gets a fixed Gregorian
        // date converted to the Iranian calendar.
        findViewById(R.id.action_ussd_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("log", "about");
                View promptView = View.inflate(ActivityHome.this, R.layout.about_dialog_activity, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
                alert.setView(promptView);

                TextView version = (TextView) promptView.findViewById(R.id.about_version);
                version.setText(PersianReshape.reshape(version.getText() + " " + MobileUSSD.getInstance().getVersionName()));

                WebView webView = (WebView) promptView.findViewById(R.id.about_view);
                AssetManager mngr = ActivityHome.this.getAssets();
                InputStream inputStream;
                try {
                    inputStream = mngr.open("about.txt");
                    // The buffer is sized by available() and filled with one read call, then
                    // decoded with the platform default charset before reshaping. An IOException
                    // leaves the WebView empty, but the dialog is still shown.
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    inputStream.close();
                    String html = new String(buffer);
                    webView.loadData(PersianReshape.reshape(html), "text/html", "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                date = (CustomTextView) promptView.findViewById(R.id.about_date);
                // JalaliCalendarUtil converts the fixed Gregorian date given to it. getIranianDate
                // supplies the text that is appended to the label.
                JalaliCalendarUtil util = new JalaliCalendarUtil();
                util.setGregorianDate(2016, 5, 29);
                date.setText(PersianReshape.reshape(date.getText() + " " + util.getIranianDate()));

                final AlertDialog alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.show();

            }
        });

        // The help dialog is shown first, and then its WebView is filled from help.txt in the
        // assets, the same way as the about text.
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
                    inputStream = mngr.open("help.txt");
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    inputStream.close();
                    String html = new String(buffer);
                    webView.loadData(PersianReshape.reshape(html), "text/html", "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("webview", "webviewcliiiiiiick");
            }
        });

        // The menu buttons must be assigned before homeAnimation, which starts animations on all
        // eight of them.
        charityButton = (Button) findViewById(R.id.home_charity);
        transferButton = (Button) findViewById(R.id.home_card_transfer);
        balanceButton = (Button) findViewById(R.id.home_card_balance);
        billButton = (Button) findViewById(R.id.home_bill);
        chargeButton = (Button) findViewById(R.id.home_charge);
        loanButton = (Button) findViewById(R.id.home_loan);
        buyButton = (Button) findViewById(R.id.home_buy);
        keyButton = (Button) findViewById(R.id.home_key);
        // Slides the eight menu buttons in when the screen first appears.
        homeAnimation();

        // Each form layout is inflated with no parent and added to its host. onResume re-adds
        // these same inflated views when a call is requested.
        chargeForm = (LinearLayout) findViewById(R.id.charge_view1);
        charge = getLayoutInflater().inflate(R.layout.activity_charge, null);
        chargeForm.addView(charge);

        chargeCardAuthorization = (LinearLayout) findViewById(R.id.charge_view2);
        // Card-authorization copy for the charge flow. It gets the saved card numbers right away.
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
        // The transfer form's destination field gets the saved destination cards. helper is
        // already set above.
        setDestinationCardToAdapter(transfer, getApplicationContext());

        transferCardAuthorization = (LinearLayout) findViewById(R.id.card_transfer_view2);
        transferCard = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        transferCardAuthorization.addView(transferCard);
        setDataToAdapter(transferCard);

        balanceForm = (LinearLayout) findViewById(R.id.card_balance_view1);
        // The balance form is itself a paycard copy and has no separate second panel. Its card and
        // deposit segments are wired in mainClicked.
        balance = getLayoutInflater().inflate(R.layout.activity_paycard, null);
        balanceForm.addView(balance);
        setDataToAdapter(balance);

        charityForm = (LinearLayout) findViewById(R.id.charity_view1);
        charity = getLayoutInflater().inflate(R.layout.activity_charity, null);
        charityForm.addView(charity);
        charityCardAuthorization = (LinearLayout) findViewById(R.id.charity_view2);
        // Card panel for charity, bound to the saved cards like the other copies.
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
        // The buy form gets MATCH_PARENT both ways with weight 1, so it fills its host. onResume
        // sets the same parameters when it re-adds the view.
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        buy.setLayoutParams(llp2);
        buyForm.addView(buy);


        // In each of the five paycard copies, the CVV2 and PIN fields become numeric password
        // fields masked by the shared transformation method.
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
        // The amount field starts with the list passed here. The operator clicks and mainClicked
        // replace the list later.
        chargeAmount.setTextView(confirmAmount, Constants.amount_irancell);

        //----------------------------transfer views ------------------
        destinationCardNumber = (CustomEditText_CardNumber) transfer.findViewById(R.id.transfer_destination_card_edittext);
        transferAmount = (CustomEditText) transfer.findViewById(R.id.transfer_amount_edittext);
        confirmTransferAmount = (CustomTextView) transfer.findViewById(R.id.transfer_confirm_amount_text_view);

        // aniBank is read from the transfer paycard copy. The balance handler uses its own
        // local field of the same id.
        aniBank = (CustomEditText) transferCard.findViewById(R.id.anibank_edittext);

        // The transfer amount gets AmountTextWatcher with argument 12, and setTextView mirrors the
        // entry into the confirm label below the field.
        transferAmount.addTextChangedListener(new AmountTextWatcher(transferAmount, 12));
        transferAmount.setTextView(confirmTransferAmount);

        // For each paycard copy, reaching 16 digits in the card number moves focus to the PIN.
        // Clearing the number empties the PIN, CVV2 and expiry, so values from a previous card are
        // dropped.
        requestFocusCardA((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text));
        requestFocusCardA((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete), (CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text), (CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text), (CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text));


        // Reaching 16 digits in the destination card number moves focus to the amount.
        requestFocusCard(destinationCardNumber, transferAmount);

        // These add a second 16-digit listener to each card field, with the same target as
        // requestFocusCardA. They also add a CVV2 listener that jumps to the expiry at 4
        // characters.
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
        // The bill id jumps to the payment id at 13 characters, the same length the continue
        // button pads to.
        requestFocusBill(idBill, idPay);

        //------------------------- Charity views --------------
        charityAmount = (CustomEditText) charity.findViewById(R.id.charity_amount_edittext);
        confirmCharityAmount = (CustomTextView) charity.findViewById(R.id.charity_confirm_amount_textview);
        confirmCharityType = (CustomTextView) charity.findViewById(R.id.charity_confirm_type_textview);
        charityButtonContinue = (CustomButton) charity.findViewById(R.id.charity_pay_button);
        // The charity amount uses the same watcher and confirm mirror as the transfer amount.
        charityAmount.addTextChangedListener(new AmountTextWatcher(charityAmount, 12));
        charityAmount.setTextView(confirmCharityAmount);

        // The four charity radios set the type label, which getIdCharity maps back to a code, and
        // they tint both charity panels. The label texts set here must match the strings
        // getIdCharity compares.
        int[] RadioButtonIds = {R.id.charity_behzisti_radio_button, R.id.charity_komite_radio_button, R.id.charity_mahak_radio_button, R.id.charity_atabat_radio_button};
        for (int id : RadioButtonIds)

        {
            // Looked up through the activity, so each of these ids must appear only once in the
            // view tree.
            final RadioButton radioButton = (RadioButton) findViewById(id);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch compares the clicked radio with a fresh lookup, so at most one
                    // branch matches per click.
                    if (radioButton == findViewById(R.id.charity_behzisti_radio_button)) {
                        confirmCharityType.setText("بهزیستی");
                        charityForm.setBackgroundResource(R.color.behzisti_back);
                        charityCardAuthorization.setBackgroundResource(R.color.behzisti_back);
                    }
                    if (radioButton == findViewById(R.id.charity_komite_radio_button)) {
                        confirmCharityType.setText("کمیته امداد");
                        charityForm.setBackgroundResource(R.color.komite_back);
                        charityCardAuthorization.setBackgroundResource(R.color.komite_back);
                    }
                    if (radioButton == findViewById(R.id.charity_mahak_radio_button)) {
                        confirmCharityType.setText("محک");
                        charityForm.setBackgroundResource(R.color.mahak_back);
                        charityCardAuthorization.setBackgroundResource(R.color.mahak_back);
                    }
                    if (radioButton == findViewById(R.id.charity_atabat_radio_button)) {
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
                // A direct charge sends only code 3 and the value from chargeAmount.getAmount().
                // No card data is sent and no save prompt appears.
                String[] request = new String[]{"3", chargeAmount.getAmount()};
                sendRequests(request, ActivityHome.this);
                Countly.sharedInstance().recordEvent("get direct charge");
            }
        });

        // Operator selection depends on which segment is checked. With the card ("normal")
        // segment, all three operators set their amount list, label and colors. In the other
        // segment the card panel is not recolored, since direct payment does not use it.
        int[] RadioButtonCharge = {R.id.charge_raytel_radio_button, R.id.charge_hamrahaval_radio_button, R.id.charge_irancell_radio_button};
        for (int id : RadioButtonCharge) {
            // The radios are found through the activity. Each gets its own listener, which
            // captures the radio for the comparisons below.
            final RadioButton radioButton = (RadioButton) findViewById(id);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargeSegmentView = (SegmentedGroup) ActivityHome.this.findViewById(R.id.paycard_segment_view);
                    if (chargeSegmentView.getCheckedRadioButtonId() == R.id.charge_normal_radiobutton) {
                        // In card mode, each operator shows the amount views and swaps the amount
                        // list. It resets the shared static amountIndex to 0 so selection starts
                        // at the new list's first entry. It also sets the label that getIdPhone
                        // reads and tints both panels.
                        if (radioButton == findViewById(R.id.charge_raytel_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_raytel);
                            Log.e("log", "" + chargeAmount);
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_raytel);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("رایتل");
                            chargeForm.setBackgroundResource(R.color.raytel_back);
                            chargeCardAuthorization.setBackgroundResource(R.color.raytel_back);
                        } else if (radioButton == findViewById(R.id.charge_hamrahaval_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_hamrahaval);
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("همراه اول");
                            chargeForm.setBackgroundResource(R.color.blue_back);
                            chargeCardAuthorization.setBackgroundResource(R.color.blue_back);
                        } else if (radioButton == findViewById(R.id.charge_irancell_radio_button)) {
                            chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                            chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                            chargeAmount.setList(Constants.amount_irancell);
                            CustomEditText_Amount.amountIndex = 0;
                            chargeAmount.setTextView(confirmAmount, Constants.amount_irancell);
                            ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("ایرانسل");
                            chargeForm.setBackgroundResource(R.color.irancell_back);
                            chargeCardAuthorization.setBackgroundResource(R.color.irancell_back);
                        }
                    } else if (radioButton == findViewById(R.id.charge_hamrahaval_radio_button)) {
                        chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(View.VISIBLE);
                        chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
                        chargeAmount.setList(Constants.amount_hamrahaval);
                        CustomEditText_Amount.amountIndex = 0;
                        chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
                        ((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view)).setText("همراه اول");
                        chargeForm.setBackgroundResource(R.color.blue_back);
                    } else if (radioButton == findViewById(R.id.charge_irancell_radio_button)) {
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

        chargeButtonContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Toggles the card panel under the charge form. Opening first closes any other
                // open panel. A second press hides the panel without animation.
                if (chargeCardAuthorization.getVisibility() == View.GONE) {

                    wipeViews();
                    wipeViews2();

                    ArrayList<View> chargeTransactionViews = new ArrayList<>();
                    chargeTransactionViews.add(chargeCard.findViewById(R.id.card_authorization_view));
                    chargeTransactionViews.add(chargeCard.findViewById(R.id.pay_card_button));
                    // This copy's direct button is hidden and its card pay button shown, because
                    // charging with a card reuses the paycard layout.
                    chargeCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                    chargeCard.findViewById(R.id.pay_card_button).setVisibility(View.VISIBLE);
                    chargeCard
                            .findViewById(R.id.pay_card_button)
                            .setBackgroundResource(R.color.blue_button);
                    openRight(chargeCardAuthorization, chargeTransactionViews);
                    chargeCardAuthorization.setVisibility(View.VISIBLE);
                    chargeCard.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                    chargeCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(R.color.blue_button);
                    // Rebinds this copy's delete button and suggestions on each opening. The new
                    // listener replaces the previous one.
                    deleteCard(chargeCard);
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

                // Charging with a card runs only when validate accepts chargeCard's fields.
                if (validate((CustomButton) chargeCard
                        .findViewById(R.id.pay_card_button), chargeCard)) {
                    // Fields are positional: code "1003", "1", phone id, amount, card number, PIN,
                    // CVV2, expiry. The expiry is sent without its slash, e.g. "05/12" becomes
                    // "0512". Charity payment uses the same code with a different field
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
                    // adddata dials at once when the same card and expiry are already stored;
                    // otherwise it dials after the save or update prompt is answered. The
                    // suggestions are rebound straight away, before any prompt is answered.
                    adddata(chargeCard, request);
                    Countly.sharedInstance().recordEvent("get normal charge with card");
                    setDataToAdapter(chargeCard);
                    Log.e("cordinator", "sendRequest");

                }
            }
        });

        // ------------- Transfer transaction ----------------
        transferCard.findViewById(R.id.pay_normal_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deposit-to-deposit path. The aniBank text must be 9 to 19 characters long: 8
                // gives the second error, 9 passes and 20 fails. Each of the four source deposit
                // parts must be non-empty. Only then does the destination panel toggle, showing
                // the deposit entry and the normal confirm button instead of the card fields.
                transferCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                if (aniBank.getText().toString().length() < 1)
                    aniBank.setError(PersianReshape.reshape("لطفا رمز عبور آنی بانک را وارد نمایید."));
                else if (aniBank.getText().length() <= 8 || aniBank.getText().length() >= 20)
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
                    // Activity-level lookups: the transfer layout is inflated once, so these ids
                    // reach the destination step's views.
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
                    openLeft(transferForm, transferTransactionViews);
                    transferForm.setVisibility(View.VISIBLE);
                } else
                    transferForm.setVisibility(View.GONE);

            }
        });

        transferCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Card-to-card path. After validate passes, the destination panel toggles to show
                // the card entry and the card confirm button. No request is sent here;
                // transfer_card_confirm_button sends it.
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
                        transferTransactionViews.add(destinationCardNumber);
                        transferTransactionViews.add(transferAmount);
                        transferTransactionViews.add(confirmTransferAmount);
                        transferTransactionViews.add(findViewById(R.id.transfer_card_confirm_button));
                        openLeft(transferForm, transferTransactionViews);
                        transferForm.setVisibility(View.VISIBLE);
                    } else
                        transferForm.setVisibility(View.GONE);

                    // Saves or updates the source card without dialling. The prompt appears
                    // whether the panel opened or closed just above. The destination panel's
                    // delete button is then bound to deleting destination cards.
                    addCardData(transferCard);
                    setDataToAdapter(transferCard);
                    deleteDestinationCard(transferForm, getApplicationContext());


                }
            }
        });

        transferForm.findViewById(R.id.transfer_normal_confirm_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks the four destination deposit parts and the amount, then dials code 1004
                // with eleven fields: the code, the aniBank text, four source parts from
                // transferCard, four destination parts from transferForm, and the amount. Commas
                // are stripped, so 1,500,000 becomes 1500000.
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
                // Checks the destination card and the amount, then builds code 1007 with the
                // source card, PIN, CVV2, expiry without its slash, destination card and plain
                // amount. addDestinationCard dials it, after a name prompt if the destination is
                // new.
                if (destinationCardNumber.getText().toString().length() < 1)
                    destinationCardNumber.setError(PersianReshape.reshape("لطفا شماره کارت  را وارد نمایید."));
                else if (!Validator.validateCard(destinationCardNumber.getText().toString()))
                    destinationCardNumber.setError(PersianReshape.reshape("شماره کارت اشتباه است"));
                else if (transferAmount.getText().toString().length() < 1)
                    transferAmount.setError(PersianReshape.reshape("لطفا مبلغ را وارد نمایید"));
                else {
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

                    // The rebinding happens at once. A destination saved from the prompt is
                    // rebound again from inside addDestinationCard.
                    setDestinationCardToAdapter(transferForm, getApplicationContext());
                    deleteDestinationCard(transferForm, getApplicationContext());


                }

            }
        });


        //-------------------------- Bill transaction ------------------------

        billContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The paycard copy's direct button is hidden before the bill checks run.
                billCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                if (idBill.getText().length() < 1)
                    idBill.setError(PersianReshape.reshape("لطفا شناسه قبض را وارد نمایید"));
                else if (idPay.getText().length() < 1)
                    idPay.setError(PersianReshape.reshape("لطفا شناسه پرداخت را وارد نمایید"));
                else {
                    // pad the bill id with leading zeros to 13 digits
                    idBillValid = idBill.getText().toString();
                    // Example: "12345" has 5 characters, so countZero is 8 and idBillValid becomes
                    // "0000000012345". An id of 13 or more characters is kept as typed.
                    if (idBillValid.length() < 13) {
                        int countZero = 13 - idBillValid.length();
                        if (countZero > 0) {
                            for (int i = 0; i < countZero; i++) {
                                idBillValid = "0" + idBillValid;
                            }
                        }
                    }

                    // Both the padded bill id and the payment id must pass Validator. If either
                    // fails, a toast is shown and the panel stays as it was.
                    if (Validator.billIdIsValid(idBillValid) && Validator.paymentIdIsValid(idPay.getText().toString(), idBillValid))
                        if (billCardAuthorization.getVisibility() == View.GONE) {
                            wipeViews();
                            wipeViews2();
                            Log.e("close view1", "ok");
                            ArrayList<View> billTransactionViews = new ArrayList<>();
                            // Opening the panel also fills the bill summary below it.
                            billTransactionViews.add(billCard.findViewById(R.id.card_authorization_view));
                            billTransactionViews.add(billCard.findViewById(R.id.pay_card_button));
                            billCard
                                    .findViewById(R.id.pay_card_button)
                                    .setBackgroundResource(R.color.yellow_button);
                            openRight(billCardAuthorization, billTransactionViews);
                            billCard.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
                            billCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(R.color.yellow_button);
                            deleteCard(billCard);
                            setDataToAdapter(billCard);
                            billCardAuthorization.setVisibility(View.VISIBLE);

                            billCard.findViewById(R.id.bill_layout).setVisibility(View.VISIBLE);
                            TextView text = (CustomTextView) billCard.findViewById(R.id.bill_dialog_text);
                            // bill_image must be assigned before Type runs on the next line,
                            // because Type sets its image.
                            bill_image = (ImageView) billCard.findViewById(R.id.bill_image);
                            text.setText(Type(idBillValid) + "\n" + PersianReshape.reshape("شناسه قبض:") + idBillValid + "\n" + PersianReshape.reshape("شناسه پرداخت:") + idPay.getText().toString());

                        } else
                            billCardAuthorization.setVisibility(View.GONE);
                    else
                        Toast.makeText(ActivityHome.this, PersianReshape.reshape("مشخصات قبض نامعتبر"), Toast.LENGTH_SHORT).show();

                }

            }
        });

        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions is asynchronous, so the second check still fails on the press
                // that started the request. The scanner starts on a later press, once the
                // permission is granted.
                int permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    requestCameraPermission();
                permissionCheck = ActivityCompat.checkSelfPermission(ActivityHome.this, Manifest.permission.CAMERA);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(ActivityHome.this, ZBarScannerActivity.class);
                    // Request code 0 is what onActivityResult receives when the scan returns.
                    startActivityForResult(intent, 0);
                }
            }
        });


        billCard.findViewById(R.id.pay_card_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (validate((CustomButton) billCard
                        .findViewById(R.id.pay_card_button), billCard)) {

                    // Sends code 1001 with the stored padded bill id, the payment id and the four
                    // card fields, going through adddata's save prompt.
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
                // Deposit balance. The aniBank text and the four deposit parts must be non-empty.
                // Unlike the transfer path, there is no length rule on aniBank. The request is
                // dialled directly with no save prompt.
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
                    // Card balance: code 1006 with the card number, PIN, CVV2 and expiry, dialled
                    // through adddata.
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
                    // list is reloaded as soon as adddata returns, which is before any save prompt
                    // has been answered.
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
                // The paycard copy's direct button is hidden before the charity checks run.
                charityCard.findViewById(R.id.pay_directcharge_card_button).setVisibility(View.GONE);
                RadioGroup radiogrp = (RadioGroup) findViewById(R.id.charity_radio_type);
                // -1 means no organisation radio is checked.
                if (radiogrp.getCheckedRadioButtonId() == -1)
                    showToast(PersianReshape.reshape("لطفا یک موسسه خیریه انتخاب کنید."));

                else if (charityAmount.getText().toString().length() < 1)
                    charityAmount.setError(PersianReshape.reshape("لطفا مبلغ را وارد نمایید"));

                else if (charityCardAuthorization.getVisibility() == View.GONE) {
                    // Opening closes any other open panel and slides this one in from the left,
                    // unlike the charge and bill panels, which come from the right.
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
                    // Uses code 1003 like the charge path, but with fixed fields 1 and 4 before
                    // the organisation code from getIdCharity. That gives nine entries against the
                    // charge array's eight. Amount example: "50,000" becomes "50000".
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

    /**
     * Reads the character at index 11 of the padded bill id, the twelfth of thirteen, to choose
     * the bill image and the label it returns. Digits 1 to 6 each have their own pair. Any other
     * character gives the fallback label and leaves the image unchanged. Example: "0000000012345"
     * has '4' at index 11. The id needs at least 12 characters, and bill_image must already be
     * assigned.
     */
    public String Type(String BillId) {

        String billType = "";

        // These lines only log the characters around the one that is tested.
        Log.e("type", "" + BillId.charAt(11));
        Log.e("sub1", BillId.substring(10, 11));
        Log.e("sub2", BillId.substring(11, 12));


        if (BillId.substring(11, 12).equalsIgnoreCase("1")) {
            bill_image.setImageResource(R.drawable.ab);
            billType = "\u0642\u0628\u0636 \u0622\u0628";
            billType = PersianReshape.reshape(billType);

        } else if (BillId.substring(11, 12).equalsIgnoreCase("2")) {
            bill_image.setImageResource(R.drawable.bargh);
            billType = "\u0642\u0628\u0636 \u0628\u0631\u0642";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("3")) {
            bill_image.setImageResource(R.drawable.gaz);
            billType = "\u0642\u0628\u0636 \u06af\u0627\u0632";
            billType = PersianReshape.reshape(billType);

        } else if (BillId.substring(11, 12).equalsIgnoreCase("4")) {
            bill_image.setImageResource(R.drawable.mokhaberat);
            billType = "\u0642\u0628\u0636 \u062a\u0644\u0641\u0646";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("5")) {
            bill_image.setImageResource(R.drawable.simcard);
            billType = "\u0642\u0628\u0636 \u0647\u0645\u0631\u0627\u0647";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("6")) {
            bill_image.setImageResource(R.drawable.shahrdari);
            billType = "\u0642\u0628\u0636 \u0634\u0647\u0631\u062f\u0627\u0631\u06cc";
            billType = PersianReshape.reshape(billType);

        } else {
            billType = "\u0642\u0628\u0636 " + "  " + "\u0646\u0627\u0645\u0639\u062a\u0628\u0631";
            billType = PersianReshape.reshape(billType);
        }


        return billType;
    }


    private void showToast(String msg) {
        // Every toast in this class goes through here with the short duration.
        Toast.makeText(ActivityHome.this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Dials parameters once the destination card in v's field is either known or has been offered
     * for saving. A number already in list_DestinationCard, compared ignoring case, is dialled at
     * once. A new number opens a name dialog: confirm saves the number and name, reloads and
     * rebinds, then dials; cancel dials without saving. Dismissing the dialog any other way dials
     * nothing. Returns false, sending nothing, only when the field is empty.
     */
    public boolean addDestinationCard(final View v, final String[] parameters) {

        final String destinationCardString = ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).getText().toString();

        if (!TextUtils.isEmpty(destinationCardString)) {
            for (int i = 0; i < list_DestinationCard.size(); i++) {
                // Stored entries with a null number are skipped rather than compared.
                if (list_DestinationCard.get(i).getDestinationCardNumber() != null && list_DestinationCard.get(i).getDestinationCardNumber().equalsIgnoreCase(destinationCardString)) {
                    Log.e("log1", "Duplicated");
                    sendRequests(parameters, ActivityHome.this);
                    return true;
                }

            }

            Log.e("log3", "save");
            final View view = View.inflate(ActivityHome.this, R.layout.destination_card_dialog_activity, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
            alert.setView(view);
            final AlertDialog alertDialog = alert.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
            Button keyConfirmButton = (Button) view.findViewById(R.id.destination_card_confirm_button);
            keyConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    final String destinationCardNameString = ((CustomEditText)view.findViewById(R.id.destination_card_name_edittext)).getText().toString();
                    Log.e("namecarddddd", "destinationCardNameString");

                    // The dialog closes before saving. The name is not checked and may be empty.
                    alertDialog.dismiss();
                    final DestinationCard destinationCard=new DestinationCard();
                    destinationCard.setDestinationCardNumber(destinationCardString);
                    destinationCard.setDestinationCardName(destinationCardNameString);

                    helper.addDestinationCard(destinationCard);
                    // The list is reloaded so the next duplicate check sees the number just saved.
                    list_DestinationCard = helper.GetDestinationCard();


                    setDestinationCardToAdapter(v,getApplicationContext());
                    sendRequests(parameters, ActivityHome.this);


                }
            });
            Button keyCancelButton = (Button) view.findViewById(R.id.destination_card_cancel_button);
            keyCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            return true;
        }
        return false;
    }


    /**
     * Linear search for a DEPOSIT whose number equals number, ignoring case. It stops at the first
     * match, and an empty list gives false.
     */
    public boolean exist(List<DEPOSIT>listview, String number) {
        boolean flag = false;

        for (DEPOSIT item : listview) {
            if (item.getNumber().equalsIgnoreCase(number)) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * Offers to store the card typed in v, and ends by dialling parameters, except when the card
     * field is empty or a dialog is dismissed without a button. CVV2 and expiry are parsed to int,
     * so validate must pass first; empty or non-digit text throws NumberFormatException. The
     * expiry "05/12" loses its slash and leading zero and is stored as 512.
     */
    public boolean adddata(final View v, final String[] parameters) {

        final String strName = ((CustomEditText_CardNumber)v.findViewById(R.id.card_number_auto_complete)).getText().toString();
        final int cvv2 = Integer.parseInt(((CustomEditText_CVV2)v.findViewById(R.id.cvv2_edit_text)).getText().toString());
        final int date = Integer.parseInt(((CustomEditText_ExpDate)v.findViewById(R.id.expired_date_edit_text)).getText().toString().replace("/", ""));

        if (!(TextUtils.isEmpty(strName))) {

            // Only the first stored card with the same number, compared ignoring case, is used.
            // The same expiry dials at once; a different expiry asks whether to update.
            for (int i = 0; i < list.size(); i++) {
                Log.e("size", "" + list.size());

                if (list.get(i).getName().equalsIgnoreCase(strName)) {

                    if (list.get(i).getDate() == date) {
                        Log.e("log1", "Duplicated");
                        sendRequests(parameters, ActivityHome.this);
                        return true;
                    } else if (list.get(i).getDate() != date) {

                        Log.e("log2", "update");
                        final Card card = list.get(i);
                        // Update dialog. Confirm deletes the stored row, writes the new CVV2 and
                        // expiry into the same Card object, adds it back, rebinds v and dials.
                        // Cancel only dials.
                        AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
                        alert.setTitle(PersianReshape.reshape("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
                        alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
                        alert.setButton("\u062a\u0627\u06cc\u06cc\u062f", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helper.deleteData(card);
                                card.setName(strName);
                                card.setCvv2(cvv2);
                                card.setDate(date);
                                helper.addData(card);
                                setDataToAdapter(v);
                                showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f!!!"));
                                sendRequests(parameters, ActivityHome.this);
                            }
                        });
                        alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendRequests(parameters, ActivityHome.this);
                            }
                        });

                        alert.show();
                        return true;

                    }
                }
            }

            // No stored match. Confirm stores a new card, reloads list, rebinds v and dials.
            // Cancel dials without saving. Either way, the call waits for the answer.
            Log.e("log3", "save");
            AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
            alert.setTitle(PersianReshape.reshape("\u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
            alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
            alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Card card = new Card();
                    card.setName(strName);
                    card.setCvv2(cvv2);
                    card.setDate(date);
                    helper.addData(card);
                    // list is reloaded so the next duplicate check sees the new card.
                    list = helper.GetData();

                    setDataToAdapter(v);
                    showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f!!!"));
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            alert.show();

            return true;

        }
        return false;
    }



    /**
     * Uses the same save, update and duplicate logic as adddata, but no branch dials. The transfer
     * card path uses it because its request is sent later, from the destination step. CVV2 and
     * expiry follow the same parse rules as in adddata.
     */
    public boolean addCardData(final View v) {

        final String strName = ((CustomEditText_CardNumber)v.findViewById(R.id.card_number_auto_complete)).getText().toString();
        final int cvv2 = Integer.parseInt(((CustomEditText_CVV2)v.findViewById(R.id.cvv2_edit_text)).getText().toString());
        final int date = Integer.parseInt(((CustomEditText_ExpDate)v.findViewById(R.id.expired_date_edit_text)).getText().toString().replace("/", ""));

        if (!(TextUtils.isEmpty(strName))) {

            for (int i = 0; i < list.size(); i++) {
                Log.e("size", "" + list.size());

                if (list.get(i).getName().equalsIgnoreCase(strName)) {

                    if (list.get(i).getDate() == date) {
                        Log.e("log1", "Duplicated");
                        // Same number and expiry: nothing to store, and no prompt is shown.
                        return true;
                    } else if (list.get(i).getDate() != date) {

                        Log.e("log2", "update");
                        final Card card = list.get(i);
                        AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
                        alert.setTitle(PersianReshape.reshape("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
                        alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
                        alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helper.deleteData(card);
                                card.setName(strName);
                                card.setCvv2(cvv2);
                                card.setDate(date);
                                // The edited object is stored again after its old row is deleted,
                                // and v is rebound, but nothing is dialled.
                                helper.addData(card);
                                setDataToAdapter(v);
                                showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f!!!"));
                            }
                        });
                        alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        alert.show();
                        return true;

                    }
                }
            }

            Log.e("log3", "save");
            AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
            alert.setTitle(PersianReshape.reshape("\u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
            alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
            alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Card card = new Card();
                    card.setName(strName);
                    card.setCvv2(cvv2);
                    card.setDate(date);
                    helper.addData(card);
                    list = helper.GetData();

                    setDataToAdapter(v);
                    showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f!!!"));
                }
            });
            alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            alert.show();

            return true;

        }
        return false;
    }



    /**
     * Reloads list_DestinationCard from helper and binds it to v's destination field. It is
     * static, but it needs helper set by onCreate first. A picked suggestion writes the number at
     * that position in list_DestinationCard back into the field.
     */
    public static void setDestinationCardToAdapter(final View v, Context context) {
        list_DestinationCard = helper.GetDestinationCard();
        destinationCardAdapter = new DestinationCardAdapter(context, R.layout.row, list_DestinationCard);

        ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setAdapter(destinationCardAdapter);

        ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("item", "selected");

                ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setText(list_DestinationCard.get(i).getDestinationCardNumber().toString());
            }

        });
    }


	//***********************************************************************************
	private void setDataToAdapter(final View v) {

		// Reloads list from the database and gives v's card field a new CardAdapter. It runs after
		// every save, update and delete so the suggestions match the stored cards. A picked
		// suggestion writes list.get(position)'s number back into the field. Each call replaces
		// the field's earlier item listener.
		list = helper.GetData();


		adapter = new CardAdapter(this, R.layout.row, list);
		CustomEditText_CardNumber autoCompleteTextView = (CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete);
		autoCompleteTextView.setAdapter(adapter);

		CustomEditText_PinCard pin2EditText = (CustomEditText_PinCard) v.findViewById(R.id.pin2_edit_text);
		// The PIN stays focusable so the 16-digit focus jump can land on it.
		pin2EditText.setFocusable(true);

		((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Log.e("item", "selected");
				CustomEditText_CardNumber autoCompleteTextView = (CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete);
				autoCompleteTextView.setText(list.get(position).getName().toString());
			}
		});

	}

	//***********************************************************************************
	private void deleteCard(final View v) {
		// Binds v's delete button. An empty card field shows a toast and stops. Otherwise, if any
		// cards are stored, a confirm dialog deletes every stored card with that number, clears
		// the four card fields and rebinds. The number is captured before the dialog, so clearing
		// the field does not change what is matched. A later call replaces this listener.
		v.findViewById(R.id.pay_card_delete_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				final String strName = ((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).getText().toString();
				if (((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).length() < 1) {
					showToast(PersianReshape.reshape("لطفا یک کارت انتخاب کنید"));
					return;
				}
				// With no cards stored, the not-found toast is shown without a dialog.
				if (list != null && list.size() > 0) {

					AlertDialog alert = new AlertDialog.Builder(
							ActivityHome.this).create();
					alert.setTitle(PersianReshape.reshape("حذف مشخصات کارت"));
					alert.setMessage(PersianReshape.reshape("آیا از حذف کارت مطمئن هستید؟"));
					alert.setButton2(PersianReshape.reshape("انصراف"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.setButton(PersianReshape.reshape("تایید"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									boolean deleted = false;
									// From the end, as setDataToAdapter reloads the list after each
									// delete. Names are compared without regard to case. Every stored
									// card whose name matches is deleted, not only the first.
									for (int i = list.size() - 1; i >= 0; i--) {
										if (list.get(i).getName()
												.equalsIgnoreCase(strName)) {
											helper.deleteData(list.get(i));
											deleted = true;
										}
										((CustomEditText_CardNumber) v
												.findViewById(R.id.card_number_auto_complete))
												.setText("");
										((CustomEditText_PinCard) v
												.findViewById(R.id.pin2_edit_text))
												.setText("");
										((CustomEditText_CVV2) v
												.findViewById(R.id.cvv2_edit_text))
												.setText("");
										((CustomEditText_ExpDate) v
												.findViewById(R.id.expired_date_edit_text))
												.setText("");

										setDataToAdapter(v);
									}
									// The toast reports whether anything matched. The last rebind
									// also covers an empty list, where the loop body never runs.
									showToast(PersianReshape.reshape(deleted ? "مشخصات کارت حذف شد" : "کارتی با این مشخصات پیدا نشد"));
									setDataToAdapter(v);
								}
							});
					alert.show();
				} else {
					showToast(PersianReshape.reshape("کارتی با این مشخصات پیدا نشد"));
				}
			}
		});

	}


	//***********************************************************************************
	private void deleteDestinationCard(final View v, final Context context) {
		// Binds v's delete button to deleting stored destination cards whose number matches v's
		// destination field. An empty field returns silently, unlike deleteCard. Otherwise it
		// follows deleteCard, using list_DestinationCard and setDestinationCardToAdapter instead.
		v.findViewById(R.id.pay_card_delete_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				final String destinationCardString = ((CustomEditText_CardNumber) v.findViewById(R.id.transfer_destination_card_edittext)).getText().toString();
				if (((CustomEditText_CardNumber) v.findViewById(R.id.transfer_destination_card_edittext)).length() < 1) {
					return;
				}
				if (list_DestinationCard != null && list_DestinationCard.size() > 0) {

					AlertDialog alert = new AlertDialog.Builder(
							ActivityHome.this).create();
					alert.setTitle(PersianReshape.reshape("حذف شماره کارت مقصد"));
					alert.setMessage(PersianReshape.reshape("آیا از حذف شماره کارت مطمئن هستید؟"));
					alert.setButton2(PersianReshape.reshape("انصراف"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.setButton(PersianReshape.reshape("تایید"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									boolean deleted = false;
									// From the end, as setDestinationCardToAdapter reloads the list.
									// Destination numbers are matched without regard to case,
									// and all matches are deleted.
									for (int i = list_DestinationCard.size() - 1; i >= 0; i--) {
										if (list_DestinationCard.get(i).getDestinationCardNumber()
												.equalsIgnoreCase(destinationCardString)) {
											helper.deleteDestinationCard(list_DestinationCard.get(i));
											deleted = true;
										}
										((CustomEditText_CardNumber) v
												.findViewById(R.id.transfer_destination_card_edittext))
												.setText("");
										// The destination list is reloaded after each step. The
										// loop index still counts down from the old size.
										setDestinationCardToAdapter(v,context);
									}
									showToast(PersianReshape.reshape(deleted ? " شماره کارت حذف شد" : "شماره کارت یافت نشد"));
									setDestinationCardToAdapter(v,context);
								}
							});
					alert.show();
				} else {
					showToast(PersianReshape.reshape("شماره کارت یافت نشد" ));
				}
			}
		});
	}

	//***********************************************************************************
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {

		// Handles the scanner result. Any RESULT_OK result is read as a scan, whatever its request
		// code; the only activity started for a result here uses code 0. The bill layout is
		// inflated once, so these activity-level lookups reach its fields.
		idBill = (CustomEditText) findViewById(R.id.bill_id_edittext);
		idPay = (CustomEditText) findViewById(R.id.bill_payid_edittext);
		if (resultCode == Activity.RESULT_OK) {
			String scanContent = intent.getStringExtra("SCAN_RESULT");
			// A scan shorter than 26 characters shows a toast and leaves the fields unchanged. A
			// 30-character scan gives a 13-character bill id and a 17-character payment id.
			if (scanContent.length() >= 26) {
				Log.e("Tag", "onActivityResult ok");

				// first 13 characters are the bill id, the rest is the payment id
				if (scanContent.length() >= 26) {
					idBill.setText(scanContent.substring(0, 13));
					idPay.setText(scanContent.substring(13,scanContent.length()));
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"No scan data received!", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}



	/**
	 * Dispatches a menu button by its id. Each case first requires READ_PHONE_STATE and then
	 * RECEIVE_SMS; it requests the first one missing and does nothing else. With both granted, a
	 * case opens its form if it is gone, first closing any open one through wipeViews and
	 * wipeViews2, or slides the form out if it is showing.
	 */
	public void mainClicked(View v) {
		boolean startIntent = false;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.home_charge:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				if (chargeForm.getVisibility() == View.GONE) {
					// If the form is gone but its card panel is still visible, the press only
					// closes that panel and returns.
					if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {
						chargeCardAuthorization.setVisibility(View.GONE);
						chargeForm.requestFocus();
						goneRightOut(chargeButton, chargeCardAuthorization);
						return;
					}
					wipeViews();
					wipeViews2();
					Log.e("open1 view1", "ok");
					visibleRightIn(chargeButton, chargeForm);
					chargeForm.requestFocus();
					// Opening resets the charge form to the default operator radio, its amount
					// list, the matching label and colour, and a fixed confirm amount text.
					final RadioButton rb1 = (RadioButton) findViewById(R.id.charge_hamrahaval_radio_button);
					rb1.setChecked(true);
					chargeAmount.setList(Constants.amount_hamrahaval);
					((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view))
							.setText("همراه اول");
					chargeForm.setBackgroundResource(R.color.blue_back);
					chargeCardAuthorization.setBackgroundResource(R.color.blue_back);
					chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
					((CustomTextView) charge.findViewById(R.id.charge_confirm_amount_text_view))
							.setText("20,000");

					// The direct segment re-selects the default operator, resets amountIndex and
					// the list, and hides the card pay button and the raytel radio while showing
					// the direct pay button. These listeners are set again on each opening,
					// replacing the old ones.
					RadioButton chargeDirectButton = (RadioButton) chargeForm
							.findViewById(R.id.charge_direct_radiobutton);
					chargeDirectButton.setTypeface(byekan);
					chargeDirectButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((RadioButton) chargeForm
									.findViewById(R.id.charge_hamrahaval_radio_button)).setChecked(true);
							CustomEditText_Amount.amountIndex=0;
							chargeAmount.setList(Constants.amount_hamrahaval);
							chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
							((CustomTextView) charge
									.findViewById(R.id.charge_normal_confirm_phone_text_view))
									.setText("همراه اول");
							((CustomTextView) charge
									.findViewById(R.id.charge_confirm_amount_text_view))
									.setText("20,000");

							chargeForm.setBackgroundResource(R.color.blue_back);
							chargeForm.requestFocus();

							chargeForm.findViewById(R.id.charge_pay_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_raytel_radio_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_direct_pay_button).setVisibility(
									View.VISIBLE);
						}
					});
					// The card segment brings back the third radio, the card pay button, the
					// scroll view and the amount views, and hides the direct pay button.
					RadioButton chargeNormalButton = (RadioButton) chargeForm
							.findViewById(R.id.charge_normal_radiobutton);
					chargeNormalButton.setTypeface(byekan);
					chargeNormalButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							((RadioButton) chargeForm
									.findViewById(R.id.charge_hamrahaval_radio_button)).setChecked(true);

							chargeAmount.setList(Constants.amount_hamrahaval);
							CustomEditText_Amount.amountIndex=0;
							chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
							((CustomTextView) charge
									.findViewById(R.id.charge_normal_confirm_phone_text_view))
									.setText("همراه اول");
							chargeForm.setBackgroundResource(R.color.blue_back);
							chargeForm.findViewById(R.id.charge_direct_pay_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_raytel_radio_button).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_pay_button).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_scrollview)
									.setVisibility(View.VISIBLE);
							chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
						}
					});
				} else {
					chargeForm.setVisibility(View.GONE);
					goneRightOut(chargeButton, chargeForm);
				}
			}
			break;

		case R.id.home_card_transfer:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				// Transfer opens on its paycard panel, not on transferForm, which is the second
				// step. If the second step is showing while the panel is gone, the press closes it
				// and returns.
				if (transferCardAuthorization.getVisibility() == View.GONE) {
					if (transferForm.getVisibility() == View.VISIBLE) {
						transferForm.setVisibility(View.GONE);
						goneLeftOut(transferButton, transferForm);
						return;
					}
					wipeViews();
					wipeViews2();
					VisibleleftIn(transferButton, transferCardAuthorization);
					((CustomTextView) transferCard
							.findViewById(R.id.paycard_own_deposit_textview))
							.setText(R.string.depositOwn);
					transferCard.findViewById(R.id.frame_view).setVisibility(View.VISIBLE);
					// Suggestions and the delete button are rebound for this opening. The delete
					// button then gets its green background.
					setDataToAdapter(transferCard);
					deleteCard(transferCard);
					setDataToAdapter(transferCard);

					transferCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
							R.color.green_button);

					SegmentedGroup transferSegmentView = (SegmentedGroup) transferCard
							.findViewById(R.id.paycard_segment_view);
					transferSegmentView.setTintColor(Color.parseColor("#82b538"));
					RadioButton cardButton = (RadioButton) transferCard
							.findViewById(R.id.paycard_card_radiobutton);
					cardButton.setText("کارتی");
					cardButton.setTypeface(byekan);
					// Card segment: shows the card fields, the card pay button and the delete
					// button, and hides the aniBank and deposit layouts and the normal pay button.
					cardButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							transferCard.findViewById(R.id.layout_paycard_ani).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.layout_paycard_depodit).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.card_authorization_view).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_normal_button).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.pay_card_delete_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_delete_button)
									.setBackgroundResource(R.color.green_button);

							deleteCard(transferCard);
							setDataToAdapter(transferCard);
						}
					});

					RadioButton normalButton = (RadioButton) transferCard
							.findViewById(R.id.paycard_deposit_radiobutton);
					normalButton.setText("عادی");
					normalButton.setTypeface(byekan);
					// Deposit segment: the reverse of the card segment. The anibank field is
					// masked, focus goes down to the first deposit part, and the normal pay button
					// is shown.
					normalButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							anibank = (CustomEditText) transferCard
									.findViewById(R.id.anibank_edittext);
							anibank.setNextFocusDownId(R.id.edittext0);
							transferCard.findViewById(R.id.card_authorization_view).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.layout_paycard_ani).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.layout_paycard_depodit).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_button).setVisibility(View.GONE);
							transferCard.findViewById(R.id.pay_normal_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.paycard_own_deposit_textview)
									.setVisibility(View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_delete_button).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.pay_normal_button).setBackgroundResource(
									R.color.green_button);
							anibank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);


							anibank.setTransformationMethod(myPasswordTransformationMethod);


							// Show the digits while the field is pressed, mask them again on release
							anibank.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View view, MotionEvent motionEvent) {

									if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
										Log.e("EVENT=", "ACTION DOWN");
										anibank.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
										// The cursor is put back at the end after each change of
										// transformation method.
										anibank.setSelection(anibank.getText().length());
									}
									if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
										anibank.setTransformationMethod(myPasswordTransformationMethod);
										anibank.setSelection(anibank.getText().length());
										Log.e("EVENT=", "ACTION UP");
									}

									// Returning false lets the field handle the touch as usual, so
									// focus and the keyboard still work.
									return false;
								}
							});


						}
					});
					transferCard.findViewById(R.id.pay_card_button).setBackgroundResource(
							R.color.green_button);
					Log.e("open1 viewbill", "ok");
				} else {
					transferCardAuthorization.setVisibility(View.GONE);
					goneLeftOut(transferButton, transferCardAuthorization);
				}
			}
			break;

		case R.id.home_bill:

			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			// Bill follows the charge pattern: a visible card panel with the form gone is closed
			// first, on its own.
			if (billForm.getVisibility() == View.GONE) {
				if (billCardAuthorization.getVisibility() == View.VISIBLE) {
					billCardAuthorization.setVisibility(View.GONE);
					goneRightOut(billButton, billCardAuthorization);
					return;
				}
				wipeViews();
				wipeViews2();
				Log.e("open1 viewbill", "ok");
				visibleRightIn(billButton, billForm);
			} else {
				billForm.setVisibility(View.GONE);
				goneRightOut(billButton, billForm);
			}
			}
			break;
		case R.id.home_buy:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			// Buy has no second panel, so the press only toggles its form.
			if (buyForm.getVisibility() == View.GONE) {
				wipeViews();
				wipeViews2();
				Log.e("open1 viewbill", "ok");
				VisibleleftIn(buyButton, buyForm);
				buyForm.requestFocus();
			} else {
				buyForm.setVisibility(View.GONE);
				goneLeftOut(buyButton, buyForm);
			}}
			break;
		case R.id.home_card_balance:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			// Balance opens its paycard copy directly. It sets the deposit label, the delete
			// colour and the suggestions, tints the segment, and wires the card and deposit
			// segments. Then it slides the form in from the right.
			if (balanceForm.getVisibility() == View.GONE) {
				wipeViews();
				wipeViews2();
				((CustomTextView) balance.findViewById(R.id.paycard_own_deposit_textview))
						.setText(R.string.deposit);
				balance.findViewById(R.id.frame_view).setVisibility(View.VISIBLE);
				balance.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
						R.color.pink_button);
				setDataToAdapter(balance);
				deleteCard(balance);
				setDataToAdapter(balance);
				SegmentedGroup transferSegmentView = (SegmentedGroup) balance
						.findViewById(R.id.paycard_segment_view);
				transferSegmentView.setTintColor(Color.parseColor("#ee2b79"));
				RadioButton cardButton = (RadioButton) balance
						.findViewById(R.id.paycard_card_radiobutton);
				cardButton.setText("موجودی کارت");
				cardButton.setTypeface(byekan);
				// Card balance mode shows the card fields, the card pay button and the delete
				// button, and hides the deposit layouts and the account buttons.
				cardButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						balance.findViewById(R.id.pay_directcharge_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.layout_paycard_ani).setVisibility(View.GONE);
						balance.findViewById(R.id.layout_paycard_depodit).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_normal_button).setVisibility(View.GONE);
						balance.findViewById(R.id.paycard_account_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.paycard_account_deposit_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
								R.color.pink_button);
						deleteCard(balance);
						setDataToAdapter(balance);
						balance.findViewById(R.id.card_authorization_view).setVisibility(
								View.VISIBLE);
						balance.findViewById(R.id.pay_card_button).setVisibility(View.VISIBLE);
					}
				});
				RadioButton depositButton = (RadioButton) balance
						.findViewById(R.id.paycard_deposit_radiobutton);
				depositButton.setText("موجودی سپرده");
				depositButton.setTypeface(byekan);
				// Deposit balance mode hides the card fields and shows the anibank and deposit
				// layouts with the normal pay button. The local anibank hides the field of the
				// same name, so the transfer field is left untouched.
				depositButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final EditText anibank = (CustomEditText) balance
								.findViewById(R.id.anibank_edittext);
						anibank.setNextFocusDownId(R.id.own_deposit_edittext);
						Log.e("focus", anibank.getId() + "");
						Log.e("focus", anibank.getNextFocusUpId() + "");
						findViewById(R.id.edittext0).setFocusable(true);
						findViewById(R.id.edittext1).setFocusable(true);
						findViewById(R.id.edittext2).setFocusable(true);
						findViewById(R.id.edittext3).setFocusable(true);
						balance.findViewById(R.id.pay_directcharge_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.card_authorization_view).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_card_button).setVisibility(View.GONE);
						balance.findViewById(R.id.paycard_account_deposit_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.paycard_account_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.layout_paycard_ani).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.layout_paycard_depodit)
								.setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_normal_button).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_card_delete_button).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_normal_button).setBackgroundResource(
								R.color.pink_button);
						anibank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);


						anibank.setTransformationMethod(myPasswordTransformationMethod);




						// Show the digits while the field is pressed, mask them again on release
						anibank.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent motionEvent) {

								if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
									Log.e("EVENT=", "ACTION DOWN");
									anibank.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
									anibank.setSelection(anibank.getText().length());
								}
								if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
									anibank.setTransformationMethod(myPasswordTransformationMethod);
									anibank.setSelection(anibank.getText().length());
									Log.e("EVENT=", "ACTION UP");
								}

								return false;
							}
						});


					}
				});
				balance.findViewById(R.id.pay_card_button).setBackgroundResource(R.color.pink_button);
				Log.e("open1 viewbill", "ok");
				visibleRightIn(balanceButton, balanceForm);
			} else {
				balanceForm.setVisibility(View.GONE);
				goneRightOut(balanceButton, balanceForm);
			}}
			break;
		case R.id.home_charity:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			// Charity follows the charge pattern, but its panels slide to the left.
			if (charityForm.getVisibility() == View.GONE) {
				if (charityCardAuthorization.getVisibility() == View.VISIBLE) {
					charityCardAuthorization.setVisibility(View.GONE);
					goneLeftOut(charityButton, charityCardAuthorization);
					return;
				}
				wipeViews();
				wipeViews2();
				Log.e("open1 view1", "ok");
				VisibleleftIn(charityButton, charityForm);
			} else {
				charityForm.setVisibility(View.GONE);
				goneLeftOut(charityButton, charityForm);
			}}
			break;
		case R.id.home_loan:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				if (loanForm.getVisibility() == View.GONE) {
					wipeViews();
					wipeViews2();
					// The loan buttons dial fixed codes with no inputs: 5*1, 5*2 and 5*3. Their
					// listeners are set again on every opening.
					Button loanDeposit = (CustomButton) findViewById(R.id.loan_deposit_button);
					loanDeposit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "1"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("pay loan with deposit");

						}
					});
					Button loanCard = (CustomButton) findViewById(R.id.loan_card_button);
					loanCard.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "2"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("pay loan with card");

						}
					});
					Button loanReport = (CustomButton) findViewById(R.id.loan_report_button);
					loanReport.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "3"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("loan report");

						}
					});

					Log.e("open1 viewbill", "ok");
					visibleRightIn(loanButton, loanForm);
					loanForm.requestFocus();
				} else {
					loanForm.setVisibility(View.GONE);
					goneRightOut(loanButton, loanForm);
				}
			}

			break;
		case R.id.home_key:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {

				if (otherForm.getVisibility() == View.GONE) {
					wipeViews();
					wipeViews2();
					// The key form dials 7*1 and 1010 directly. The shaba button toggles a panel
					// whose confirm button reads the deposit and shows getShaba's result.
					Button key = (CustomButton) findViewById(R.id.key_button);
					key.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							String[] parameters = {"7", "1"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent(" get OTP key");
							Log.e("cordinator", "sendRequest");
						}
					});
					CustomButton customButton = (CustomButton) findViewById(R.id.pass_change_button);
					customButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							String[] parameters = {"1010"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("Change Password");

						}
					});
					Button shaba = (CustomButton) findViewById(R.id.shaba_button);
					shaba.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (findViewById(R.id.shaba_layout).getVisibility() == View.GONE) {
								findViewById(R.id.shaba_layout).setVisibility(View.VISIBLE);
								otherForm.findViewById(R.id.edittext0).requestFocus();
								deposit = (AnsarCustomDepositEditTextLinearLayout) otherForm
										.findViewById(R.id.deposit_edittext);
								findViewById(R.id.shaba_confirm_button).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										shaba_txt = (TextView) otherForm.findViewById(R.id.shaba_textview);
										// A null deposit text skips the update and leaves the
										// previous result on screen.
										if (deposit.getText() != null) {
											Deposit = deposit.getText();
											Log.e("Deposit", Deposit);
											shaba_txt.setText(getShaba());
											Log.e("shaba", shaba_txt.getText().toString());
										}

									}

								});
							} else {
								findViewById(R.id.shaba_layout).setVisibility(View.GONE);
							}

						}
					});

					Log.e("open1 viewbill", "ok");
					VisibleleftIn(keyButton, otherForm);
					otherForm.requestFocus();

				}


				else {
					otherForm.setVisibility(View.GONE);
					goneLeftOut(keyButton, otherForm);
				}

			}


			break;

		default:
			break;
		}
		if (startIntent) {
			startActivity(intent);
		}
	}


    /**
     * Slides view in with right_in, forced to 1000 ms, and makes it visible at once. The animation
     * listener does nothing.
     */
    public void openRight(final LinearLayout view, final ArrayList<View> viewList) {
        Log.e("open view1", "ok");
        final Animation rightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
        view.setAnimation(rightIn);
        rightIn.setDuration(1000);
        view.startAnimation(rightIn);
        view.setVisibility(LinearLayout.VISIBLE);
        rightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Same as openRight, but using left_in.
     */
    public void openLeft(final LinearLayout view, final ArrayList<View> viewList) {
        Log.e("open view1", "ok");
        final Animation leftIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
        view.setAnimation(leftIn);
        leftIn.setDuration(1000);
        view.startAnimation(leftIn);
        view.setVisibility(LinearLayout.VISIBLE);

        leftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Plays a horizontal scale from full width to 0, pivoting on the left edge and the vertical
     * centre. GONE is applied only when the animation ends, so the view stays laid out while it
     * plays.
     */
    public void closeView(final View view) {

        Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        view.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Starts closing the first visible form, checked in this order: charge, bill, charity,
     * balance, transfer card panel, loan; it then returns false. It returns true only when none of
     * them is visible. The buy and other-services forms are not checked. closeView sets GONE only
     * when its animation ends, so a form still reads VISIBLE until then.
     */
    public boolean wipeViews() {
        boolean wiped = false;
        if (chargeForm.getVisibility() == View.VISIBLE) {
            closeView(chargeForm);
        } else if (billForm.getVisibility() == View.VISIBLE) {
            closeView(billForm);
        } else if (charityForm.getVisibility() == View.VISIBLE) {
            closeView(charityForm);
        } else if (balanceForm.getVisibility() == View.VISIBLE) {
            closeView(balanceForm);
        } else if (transferCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(transferCardAuthorization);
        } else if (loanForm.getVisibility() == View.VISIBLE) {
            closeView(loanForm);
        } else {
            wiped = true;
        }
        return wiped;
    }


    /**
     * Same rule for the second-step panels, checked in this order: charge card, bill card, charity
     * card, then the transfer destination form.
     */
    public boolean wipeViews2() {
        boolean wiped = false;
        if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(chargeCardAuthorization);

        } else if (billCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(billCardAuthorization);

        } else if (charityCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(charityCardAuthorization);
        } else if (transferForm.getVisibility() == View.VISIBLE) {
            closeView(transferForm);
        } else {
            wiped = true;
        }
        return wiped;
    }


    /**
     * Checks a paycard copy's fields in this order: card number, PIN, CVV2, expiry. Each is first
     * checked for emptiness and then, except the expiry, through Validator. Only the first failing
     * field gets an error, and the method returns false; true means every check passed. It reads
     * only mainView, so it works for any copy.
     */
    public static boolean validate(Button sendButton, View mainView) {
        boolean validity = true;

        if (((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).getText().toString()
                .length() < 1) {
            ((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).setError(PersianReshape
                    .reshape("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a  \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f."));
            validity = false;
        } else if (!Validator.validateCard(((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete))
                .getText().toString())) {
            ((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).setError(PersianReshape
                    .reshape("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).getText().length() < 1) {
            ((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).setError(PersianReshape.reshape("\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u062f\u0648\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));
            validity = false;
        } else if (!Validator.validatepin(((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).getText().toString())) {
            ((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).setError(PersianReshape.reshape(" \u0631\u0645\u0632 \u062f\u0648\u0645 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).getText().length() < 1) {
            ((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).setError(PersianReshape.reshape("\u0644\u0637\u0641\u0627 cvv2 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u062f"));
            validity = false;
        } else if (!Validator.validateCvv2(((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text))
                .getText().toString())) {
            ((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).setError(PersianReshape.reshape("cvv2 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_ExpDate) mainView.findViewById(R.id.expired_date_edit_text)).getText().length() < 1) {
            ((CustomEditText_ExpDate) mainView.findViewById(R.id.expired_date_edit_text)).setError(PersianReshape.reshape(
                    "\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627  \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));

            validity = false;
        }
        return validity;
    }



    /**
     * Caps the card number at 16 characters and CVV2 at 4. setFilters replaces any filters these
     * fields already had.
     */
    public void setFilter(EditText cardNumber, EditText cvv2, View mainView) {
        cardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        cvv2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }



    /**
     * Hides all eight menu buttons, four with right_out and four with left_out, both forced to
     * 1000 ms. When left_out ends, the chosen button and its form slide in with right_in, about
     * one second after the press. Always returns true.
     */
    public boolean visibleRightIn(final Button button, final View view) {
        final Animation rightout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(rightout);
        rightout.setDuration(1000);
        loanButton.startAnimation(rightout);
        loanButton.setVisibility(Button.GONE);
        balanceButton.startAnimation(rightout);
        balanceButton.setVisibility(Button.GONE);
        billButton.startAnimation(rightout);
        billButton.setVisibility(Button.GONE);
        chargeButton.startAnimation(rightout);
        chargeButton.setVisibility(Button.GONE);

        final Animation leftout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        leftout.setDuration(1000);
        transferButton.startAnimation(leftout);
        transferButton.setVisibility(Button.GONE);
        buyButton.startAnimation(leftout);
        buyButton.setVisibility(Button.GONE);
        charityButton.startAnimation(leftout);
        charityButton.setVisibility(Button.GONE);
        keyButton.startAnimation(leftout);
        keyButton.setVisibility(Button.GONE);

        leftout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation rightin2 = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.right_in);
                button.setAnimation(rightin2);
                rightin2.setDuration(1000);
                button.startAnimation(rightin2);
                button.setVisibility(View.VISIBLE);
                view.startAnimation(rightin2);
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return true;
    }


    /**
     * Same as visibleRightIn, except the chosen button and form slide in with left_in.
     */
    public boolean VisibleleftIn(final Button button, final View view) {

        final Animation rightout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(rightout);
        rightout.setDuration(1000);
        loanButton.startAnimation(rightout);
        loanButton.setVisibility(Button.GONE);
        balanceButton.startAnimation(rightout);
        balanceButton.setVisibility(Button.GONE);
        billButton.startAnimation(rightout);
        billButton.setVisibility(Button.GONE);
        chargeButton.startAnimation(rightout);
        chargeButton.setVisibility(Button.GONE);

        final Animation leftout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        leftout.setDuration(1000);
        transferButton.startAnimation(leftout);
        transferButton.setVisibility(Button.GONE);
        buyButton.startAnimation(leftout);
        buyButton.setVisibility(Button.GONE);
        charityButton.startAnimation(leftout);
        charityButton.setVisibility(Button.GONE);
        keyButton.startAnimation(leftout);
        keyButton.setVisibility(Button.GONE);

        leftout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation leftin2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
                button.setAnimation(leftin2);
                leftin2.setDuration(1000);
                button.startAnimation(leftin2);
                button.setVisibility(View.VISIBLE);
                view.startAnimation(leftin2);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return true;
    }


    /**
     * Slides button and view out with right_out and hides the keyboard using the view's window
     * token. It clears the charge, bill and balance inputs whichever view is closing. When the
     * animation ends, the eight menu buttons slide back in.
     */
    public void goneRightOut(final Button button, final View view) {

        Animation righout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(righout);
        righout.setDuration(1000);
        button.startAnimation(righout);
        button.setVisibility(View.GONE);
        view.startAnimation(righout);
        view.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        ((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text)).setText("");

        idPay.setText("");
        idBill.setText("");
        ((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText) balance.findViewById(R.id.anibank_edittext)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).setText("");

        righout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation rightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                rightAnim.setDuration(1000);
                loanButton.startAnimation(rightAnim);
                loanButton.setVisibility(View.VISIBLE);
                balanceButton.startAnimation(rightAnim);
                balanceButton.setVisibility(View.VISIBLE);
                billButton.startAnimation(rightAnim);
                billButton.setVisibility(View.VISIBLE);
                chargeButton.startAnimation(rightAnim);
                chargeButton.setVisibility(View.VISIBLE);

                Animation leftAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
                leftAnim2.setDuration(1000);
                transferButton.startAnimation(leftAnim2);
                transferButton.setVisibility(View.VISIBLE);
                buyButton.startAnimation(leftAnim2);
                buyButton.setVisibility(View.VISIBLE);
                charityButton.startAnimation(leftAnim2);
                charityButton.setVisibility(View.VISIBLE);
                keyButton.startAnimation(leftAnim2);
                keyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Left-side counterpart of goneRightOut. It clears the transfer, charity and shaba inputs and
     * hides the shaba panel. When left_out ends, it calls homeAnimation to bring the menu back.
     */
    public void goneLeftOut(final Button button, final View view) {

        Animation initialAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        button.setAnimation(initialAnim);
        initialAnim.setDuration(1000);
        button.startAnimation(initialAnim);
        button.setVisibility(View.GONE);
        view.startAnimation(initialAnim);
        view.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        ((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText) transferCard.findViewById(R.id.anibank_edittext)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).setText("");


        //khyrie
        ((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text)).setText("");

        findViewById(R.id.shaba_layout).setVisibility(View.GONE);
        //shaba
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext3)).setText("");
        ((CustomTextView) otherForm.findViewById(R.id.shaba_textview)).setText("");

        initialAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                homeAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Closes one level per press, checking second-step panels before forms. A visible card panel
     * is hidden and cleared without animation, going back to its form. The transfer destination
     * step goes back to the paycard panel. Top-level forms slide out. With nothing open, the
     * double-press exit logic runs.
     */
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
                // Clears the flag after 2000 ms. Two presses 1.5 s apart exit; presses 2.5 s apart
                // only show the toast again.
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


    /**
     * Slides in the four right-side buttons with right_in and the four left-side buttons with
     * left_in, both forced to 1000 ms, and makes all eight visible. Always returns true.
     */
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


    /**
     * Moves focus when the first field holds exactly 16 characters. Any other length does nothing.
     * The card filters cap the field at 16 anyway.
     */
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


    /**
     * Same 16-character jump as requestFocusCard. In addition, emptying the card number clears the
     * other three fields.
     */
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


    /**
     * Jumps to the next field when the first one holds exactly 4 characters, the CVV2 cap set by
     * setFilter.
     */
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


    /**
     * Jumps to the next field at exactly 13 characters, the padded bill id length.
     */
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


    /**
     * Jumps to the next field at exactly 3 characters.
     */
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


    /**
     * Maps the operator label on the static charge view back to "1", "2" or "3" by comparing it
     * with each name passed through PersianReshape. Any other text gives null. The labels are
     * written by the operator radios and by mainClicked, so the names must stay in step.
     */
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

    /**
     * Maps the charity type label to "3", "2", "1" or "4", for the first, second, third and fourth
     * radios' labels in that order. Anything else gives null.
     */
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


    /**
     * Shows the stored card number at position, so list must hold that position.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showToast(list.get(position).getName());
    }

    @Override
    protected void onResume() {
        // Refreshes the SIM flags and analytics as onCreate does, then handles a pending call
        // request.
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
            boolean shouldCall = b.getBoolean("shouldcall");
            // The shouldcall and telnumber extras are removed so that a later resume with the same
            // intent does not dial again. Each stored form view is then put back in its host, and
            // tel: plus the number is dialled.
            if (shouldCall){
                getIntent().removeExtra("shouldcall");
                getIntent().removeExtra("telnumber");
                // removeAllViews detaches the stored view first, so addView does not find it still
                // attached to a parent.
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


    /**
     * Joins the fields into a dial code and calls it. Each element is appended after
     * Uri.encode("*") to a prefix of that star and 763, and Uri.encode("#") ends the code. Read as
     * plain characters, {"5", "1"} gives *763*5*1#. The first visible panel is then closed, its
     * inputs are cleared, and the call starts. Always returns null.
     */
    public String[] sendRequests(String[] Request, Context context) {

        baseUssd = Uri.encode("*") + "763";
        Log.e("lenght", Request.length +"");
        for (int i = 0; i < Request.length; i++) {
            baseUssd += Uri.encode("*") + Request[i];
        }
        // The stored code stays without the closing '#'
        String ussd = baseUssd + Uri.encode("#");

        // Back anim
        if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {

            goneRightOut(chargeButton, chargeCardAuthorization);

            ((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text)).setText("");

        } else if (billCardAuthorization.getVisibility() == View.VISIBLE) {

            goneRightOut(billButton, billCardAuthorization);

            idBill.setText("");
            idPay.setText("");
            ((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text)).setText("");

        } else if (charityCardAuthorization.getVisibility() == View.VISIBLE) {

            goneLeftOut(charityButton, charityCardAuthorization);

            ((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text)).setText("");

        } else if (transferForm.getVisibility() == View.VISIBLE) {

            // The destination step clears both the source paycard inputs and the destination
            // inputs.
            goneLeftOut(transferButton, transferForm);

            ((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text)).setText("");
            destinationCardNumber.setText("");
            transferAmount.setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).setText("");
            ((CustomEditText) transferCard.findViewById(R.id.anibank_edittext)).setText("");

            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) transferForm.findViewById(R.id.edittext3)).setText("");

        } else if (chargeForm.getVisibility() == View.VISIBLE) {

            goneRightOut(chargeButton, chargeForm);

        } else if (transferCardAuthorization.getVisibility() == View.VISIBLE) {

            goneLeftOut(transferButton, transferCardAuthorization);

        } else if (billForm.getVisibility() == View.VISIBLE) {

            goneRightOut(billButton, billForm);

        } else if (buyForm.getVisibility() == View.VISIBLE) {

            goneLeftOut(buyButton, buyForm);

        } else if (balanceForm.getVisibility() == View.VISIBLE) {

            // Balance clears the card inputs, the four deposit parts and the aniBank field.
            goneRightOut(balanceButton, balanceForm);

            ((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete)).setText("");
            ((CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text)).setText("");
            ((CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text)).setText("");
            ((CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text)).setText("");

            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext0)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).setText("");
            ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).setText("");
            ((CustomEditText) balance.findViewById(R.id.anibank_edittext)).setText("");

        } else if (charityForm.getVisibility() == View.VISIBLE) {

            goneLeftOut(charityButton, charityForm);

        } else if (loanForm.getVisibility() == View.VISIBLE) {

            goneRightOut(loanButton, loanForm);

        } else if (otherForm.getVisibility() == View.VISIBLE) {

            goneLeftOut(keyButton, otherForm);

        }

        // One intent is built and shared by the SIM buttons, each of which adds a slot extra
        // before starting it.
        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussd));

        if (getDeviceName().contains("Lg") || getDeviceName().contains(getDeviceName().toLowerCase())
                || getDeviceName().contains(getDeviceName().toUpperCase())) {

            startActivity(intent);

        }

        // A device matched above has dialled already. Else the SIM choice dialog appears only
        // when both SIMs report ready; otherwise the call goes out with no slot extra. The dialog
        // is cancelable, and cancelling it dials nothing from this branch.
        else if (isDualSIM && isSIM1Ready && isSIM2Ready) {

            View simSupport = View.inflate(ActivityHome.this, R.layout.simcard, null);

            final AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);

            alert.setView(simSupport);

            final AlertDialog alertDialog = alert.create();
            alertDialog.setCancelable(true);
            alertDialog.show();

            // Each SIM button starts the call with slot 0 or 1. The name of the extra depends on
            // the device name test, and the dialog is dismissed after the call starts.
            View sim1 = simSupport.findViewById(R.id.sim1);
            View sim2 = simSupport.findViewById(R.id.sim2);

            sim1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getDeviceName().contains("Samsung") || getDeviceName().contains(getDeviceName().toLowerCase())
                            || getDeviceName().contains(getDeviceName().toUpperCase())) {
                        intent.putExtra("simSlot", 0);
                    } else {
                        intent.putExtra("com.android.phone.extra.slot", 0);
                    }

                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });

            sim2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDeviceName().contains("Samsung") || getDeviceName().contains(getDeviceName().toLowerCase())
                            || getDeviceName().contains(getDeviceName().toUpperCase())) {
                        intent.putExtra("simSlot", 1);
                    } else {
                        intent.putExtra("com.android.phone.extra.slot", 1);
                    }

                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });
        } else {

            startActivity(intent);
        }

        return null;
    }


    /**
     * Sets a single space, not an empty string, so length checks of at least 1 treat the field as
     * filled.
     */
    public void setTextEmpty(EditText edt){

        edt.setText(" ");
    }


    /**
     * Copies SIM readiness and dual-SIM state from TelephonyInfo into the fields sendRequests
     * uses, and logs them together with both IMEIs.
     */
    private void isDualSimOrNot(){

        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

        String imeiSIM1 = telephonyInfo.getImeiSIM1();
        String imeiSIM2 = telephonyInfo.getImeiSIM2();
        isSIM1Ready = telephonyInfo.isSIM1Ready();
        isSIM2Ready = telephonyInfo.isSIM2Ready();
        isDualSIM = telephonyInfo.isDualSIM();

        String imeiSIM = " IME1 : " + imeiSIM1 +
                "\n IME2 : " + imeiSIM2 +
                "\n IS DUAL SIM : " + isDualSIM +
                "\n IS SIM1 READY : " + isSIM1Ready +
                "\n IS SIM2 READY : " + isSIM2Ready + "\n";

        Log.e("Dual = ", imeiSIM);
    }


    /**
     * Prints each public method of the runtime TelephonyManager class, inherited ones included, to
     * standard output together with its declaring class. Class.forName on the object's own class
     * name returns that same class.
     */
    public static void printTelephonyManagerMethodNamesForThisDevice(Context c) {
        TelephonyManager telephonyManager;

        telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> telephonyManagerClass;
        try {
            telephonyManagerClass = Class.forName(telephonyManager.getClass().getName());
            Method[] methods = telephonyManagerClass.getMethods();
            for (int idx = 0; idx < methods.length; idx++) {
                System.out.println("\n" + methods[idx] + " declared by " + methods[idx].getDeclaringClass());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dials phoneNumber with FLAG_ACTIVITY_NEW_TASK, which startActivity needs when context is not
     * an activity.
     */
    private void callBack(String phoneNumber, Context context) {
        Intent callIntent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));

        callIntent.putExtra("com.android.phone.extra.slot", 0); // For sim 1
        callIntent.putExtra("com.android.phone.extra.slot", 1);
        context.startActivity(callIntent);
    }


    /**
     * Returns the model, capitalized, when it starts with the manufacturer string (a
     * case-sensitive test). Otherwise it returns the capitalized manufacturer, a space and the
     * model. Example: manufacturer "acme" with model "acme x1" gives "Acme X1"; with model "X1" it
     * also gives "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }



    /**
     * Upper-cases the first letter at the start and after each whitespace. Non-letters before that
     * letter are kept and do not clear the flag, so "1ab cd" becomes "1Ab Cd". Null or empty input
     * is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }


    /**
     * Stores the operator name in sim_name and logs the device and line identifiers. It returns
     * false only for SIM_STATE_ABSENT, so unknown, locked or not-ready states count as present.
     * Both callers ignore the result. Both callers also check READ_PHONE_STATE before calling it.
     */
    public boolean isSimSupport(Context context) {

        TelephonyManager telemamanger = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String getSimSerialNumber = telemamanger.getSimSerialNumber();
        String deviceID = telemamanger.getDeviceId();

        String getSimNumber = telemamanger.getLine1Number();


        sim_name = telemamanger.getNetworkOperatorName();
        Log.e("name", String.valueOf(sim_name));
        boolean simExist;

        Log.e("deviceID", String.valueOf(deviceID));
        Log.e("phonenumber", String.valueOf(getSimNumber));
        Log.e("simSerialNumber", String.valueOf(getSimSerialNumber));

        if (telemamanger.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            Log.e("sim", "sim");
            simExist = false;
        } else {
            Log.e("sim2", "no sim card available");
            simExist = true;
        }


        return simExist;
    }


    /**
     * Checks the current permission state instead of reading grantResults, so an interrupted
     * request with empty results is handled the same as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CALL:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission has already been granted
                } else {
                    // Still denied. If the platform would show a rationale, the request is made
                    // again through the Snackbar. If it would not, typically after the user chose
                    // not to be asked again, the explanation dialog is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                            Manifest.permission.READ_PHONE_STATE)) {
                        requestCallPermission();
                    } else {
                        // Permission is denied
                        dialogPermission();
                    }
                }
                break;

            case REQUEST_CAMERA:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission has already been granted
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                            Manifest.permission.CAMERA)) {
                        requestCameraPermission();
                    } else {
                        // Permission is denied
                        dialogPermission();
                    }
                }
                break;

            case REQUEST_SMS:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.RECEIVE_SMS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission has already been granted
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                            Manifest.permission.RECEIVE_SMS)) {
                        requestSMSPermission();
                    } else {
                        // Permission is denied
                        dialogPermission();
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * When a rationale is due, an indefinite Snackbar on mLayout explains first and sends the
     * request from its OK action. Otherwise the request goes out at once. The result arrives in
     * onRequestPermissionsResult under REQUEST_CAMERA.
     */
    private void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                Manifest.permission.CAMERA)) {
            // Request Camera Permission
            Snackbar.make(mLayout, R.string.permission_camera,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(ActivityHome.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CAMERA);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);

        }
    }


    /**
     * Same flow as requestCameraPermission, for READ_PHONE_STATE under REQUEST_CALL.
     */
    private void requestCallPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                Manifest.permission.READ_PHONE_STATE)) {
            // Request Phone State Permission
            Snackbar.make(mLayout, R.string.permission_call,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(ActivityHome.this,
                                    new String[]{Manifest.permission.READ_PHONE_STATE},
                                    REQUEST_CALL);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_CALL);

        }
    }



    /**
     * Shows a dialog whose text joins the denied title and six description strings with newlines.
     * No buttons are set here, so it closes through the default cancel behaviour.
     */
    public void dialogPermission(){

        final View permissionDialog;
        final AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
        permissionDialog = View.inflate(ActivityHome.this, R.layout.permission_dialog, null);
        alert.setView(permissionDialog);
        CustomTextView permissionTxt = (CustomTextView) permissionDialog.findViewById(R.id.permission);
        permissionTxt.setText(getResources().getString(R.string.permission_denied_title) + "\n" + getResources().getString(R.string.permission_denied_desc1) + "\n" +
                getResources().getString(R.string.permission_denied_desc2) + "\n" + getResources().getString(R.string.permission_denied_desc3) + "\n" +
                getResources().getString(R.string.permission_denied_desc4) + "\n" + getResources().getString(R.string.permission_denied_desc5) + "\n" +
                getResources().getString(R.string.permission_denied_desc6));

        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }



    /**
     * Same flow as requestCameraPermission, for RECEIVE_SMS under REQUEST_SMS.
     */
    private void requestSMSPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                Manifest.permission.RECEIVE_SMS)) {
            // Request SMS Permission
            Snackbar.make(mLayout, R.string.permission_sms,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(ActivityHome.this,
                                    new String[]{Manifest.permission.RECEIVE_SMS},
                                    REQUEST_SMS);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    REQUEST_SMS);

        }
    }



    /**
     * Builds an account-number string from Deposit, which has four dash-separated parts
     * zero-padded to 5, 3, 8 and 3 digits. Example: "123-4-567-8" gives "0012300400000567008", 19
     * digits, before the prefix and check digits are added.
     */
    public String getShaba() {

        String bban = "-";
        try {
            String[] dessplit = Deposit.split("-");
            bban = String.format("%05d", Integer.parseInt(dessplit[0])) + String.format("%03d", Integer.parseInt(dessplit[1])) +
                    String.format("%08d", Integer.parseInt(dessplit[2])) + String.format("%03d", Integer.parseInt(dessplit[3]));
            Log.e("spliiiiit", bban);
            // The check digits follow the IBAN mod-97 rule: the long digit string is reduced mod
            // 97 and subtracted from 98. That gives a value from 1 to 98, which is printed as two
            // digits.
            BigDecimal ibancontrol_num = new BigDecimal("063" + bban + "182700");
            BigDecimal ibanmodulo = new BigDecimal("97");
            BigDecimal calculus = new BigDecimal("98");
            BigDecimal res = calculus.subtract(ibancontrol_num.remainder(ibanmodulo));
            bban = "IR" + String.format("%02d", Integer.parseInt(res.toString())) + "063" + bban;

        } catch (Exception e) {
        }

        // If splitting or parsing fails, for example with fewer than four parts, a non-number part
        // or a null Deposit, the result is "-".
        return bban;

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Starts the analytics session only when the switch is on and the SDK is initialized.
        if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
            Countly.sharedInstance().onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();

        // Stops the analytics session under the same guard as onStart. The app session is always
        // closed through MobileUSSD, whatever the analytics state.
        if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
            Countly.sharedInstance().onStop();

        MobileUSSD.getInstance().closeAppSession(ActivityHome.this);
    }
}
