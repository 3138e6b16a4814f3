package com.ellevio.ansarussd;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevio.ansarussd.adapter.CardAdapter;
import com.ellevio.ansarussd.adapter.DestinationCardAdapter;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.helper.DatabaseHelper;
import com.ellevio.ansarussd.util.AnsarCustomDepositEditTextLinearLayout;
import com.ellevio.ansarussd.util.CustomButton;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_Amount;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;
import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends ActionBarActivity {

    // Permission request codes
    private static final int REQUEST_CALL = 123;
    /**
     * The three codes must stay distinct, since the permission result is matched to its request
     * only by this number.
     */
    private static final int REQUEST_CAMERA = 124;
    private static final int REQUEST_SMS = 125;

    /**
     * Static fields outlive this instance and carry their values into any recreated activity.
     */
    public static boolean isExpanded;
    public static boolean doubleBackToExitPressedOnce;
    public static DatabaseHelper helper;
    /**
     * This field obscures the entity type of the same name. Where a name could be either a
     * variable or a type, Java picks the field, so static members of the entity class need its
     * qualified name here.
     */
    public static DestinationCardAdapter DestinationCard = null;
    /**
     * Both lists are created once per process and shared by every instance, so clearing or
     * refilling one affects every screen that reads it.
     */
    public static List<Card> list = new ArrayList<Card>();
    public static List<DestinationCard> list_DestinationCard = new ArrayList<DestinationCard>();
    public static View charge;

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
	private AnsarCustomDepositEditTextLinearLayout deposit;
	private CustomEditText_CardNumber destinationCardNumber;
	private CustomEditText transferAmount;
	private CustomTextView confirmTransferAmount;
	private EditText anibank;
	private TextView shaba_txt;
	private CustomEditText aniBank;
	private CustomTextView date;
	private Typeface byekan;


	SegmentedGroup chargeSegmentView;
	String baseUssd;
	boolean isDualSIM;
	boolean isSIM1Ready;
	boolean isSIM2Ready;
	String idBillValid;
	String Deposit;
    public View mLayout;
    private static String sim_name;

    public static MyPasswordTransformationMethod myPasswordTransformationMethod;

    /**
     * Each new activity instance replaces this shared static object, so every reader of the field
     * gets the one made by the latest instance.
     */
    public ActivityHome() {
        myPasswordTransformationMethod = new MyPasswordTransformationMethod();
    }

}
