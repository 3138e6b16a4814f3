package com.ellevio.ansarussd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_Deposit2;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.CustomTextView;
import com.ellevio.ansarussd.util.TelephonyInfo;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import sdk.Countly;

@SuppressWarnings("ConstantConditions")
public class ActivityHome extends ActionBarActivity {

    private Button balanceButton, charityButton, chargeButton, billButton, transferButton, loanButton, buyButton, keyButton;
    private LinearLayout balanceForm, charityForm, chargeForm, transferForm, billForm, loanForm, buyForm, otherForm;
    private View chargeCard, billCard, transferCard, charityCard, balance;
    private CustomEditText transferAmount;
    private CustomEditText_CardNumber destinationCardNumber;
    private LinearLayout chargeCardAuthorization, billCardAuthorization, transferCardAuthorization, charityCardAuthorization;
    boolean isDualSIM, isSIM1Ready, isSIM2Ready;
    private CustomEditText idBill, idPay;

    String baseUssd, Deposit;

    public View mLayout;

    private static String sim_name;

    /**
     * Dials a USSD code made of *763 followed by each Request entry after a '*', and ending in
     * '#'. For example {"1","2"} dials *763*1*2#. An empty array dials *763#. baseUssd is rebuilt
     * on every call. The method always returns null.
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

        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussd));

        if (getDeviceName().contains("Lg") || getDeviceName().contains(getDeviceName().toLowerCase())
                || getDeviceName().contains(getDeviceName().toUpperCase())) {

            startActivity(intent);

        }

        // The SIM choice dialog appears only when both SIMs report ready. Otherwise the call goes
        // out with no slot extra. The dialog is cancelable, and cancelling it dials nothing from
        // this branch.
        if (isDualSIM && isSIM1Ready && isSIM2Ready) {

            View simSupport = View.inflate(ActivityHome.this, R.layout.simcard, null);

            final AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);

            alert.setView(simSupport);

            final AlertDialog alertDialog = alert.create();
            alertDialog.setCancelable(true);
            alertDialog.show();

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
     * Leaves a single space rather than an empty string, so TextUtils.isEmpty will not treat the
     * field as empty afterwards.
     */
    public void setTextEmpty(EditText edt){

        edt.setText(" ");
    }

    /**
     * Sets the dual-SIM and ready flags used by sendRequests. Until this runs they stay false, and
     * sendRequests dials without asking for a SIM.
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
     * A diagnostic that prints every public method of the device's TelephonyManager class,
     * including inherited ones, to standard output.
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

    private void callBack(String phoneNumber, Context context) {
        Intent callIntent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));

        callIntent.putExtra("com.android.phone.extra.slot", 0); // For sim 1
        callIntent.putExtra("com.android.phone.extra.slot", 1);
        context.startActivity(callIntent);
    }

    /**
     * The manufacturer prefix is skipped when the model already starts with it. The match is
     * case-sensitive. For example manufacturer "samsung" with model "SM-A" gives "Samsung SM-A".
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
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is. Leading non-letters do not use up the capital, so "1plus one" becomes
     * "1Plus One". Null and empty input are returned unchanged.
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
     * Returns false only for SIM_STATE_ABSENT. Unknown, locked and not-ready states all count as a
     * SIM being present. The serial number and device ID calls need READ_PHONE_STATE. This method
     * also overwrites the static sim_name with the network operator name.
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
     * request with empty results is handled the same as a denial. Request codes 123, 124 and 125
     * must match the ones used in requestCallPermission, requestCameraPermission and
     * requestSMSPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission has already been granted
                } else {
                    // A rationale is expected after an ordinary denial, so the app asks again.
                    // When no rationale is expected after a denial, the user chose not to be asked
                    // again, and only the explanation dialog can help.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityHome.this,
                            Manifest.permission.READ_PHONE_STATE)) {
                        requestCallPermission();
                    } else {
                        // Permission is denied
                        dialogPermission();
                    }
                }
                break;

            case 124:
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

            case 125:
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
     * mLayout must be set before this runs, because the indefinite Snackbar is attached to it. The
     * permission is requested only when the user taps OK.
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
                                    124);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.CAMERA},
                    124);

        }
    }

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
                                    123);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    123);

        }
    }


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
                                    125);
                        }
                    })
                    .show();
        } else {

            ActivityCompat.requestPermissions(ActivityHome.this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    125);

        }
    }


    /**
     * Builds an IBAN-style string from Deposit, which must hold four dash-separated integers. Each
     * part is zero-padded to 5, 3, 8 and 3 digits, giving a 19-digit account part. For example
     * "12-3-45-6" becomes 0001200300000045006. If Deposit is null, has fewer than four parts, or a
     * part is not a valid int, the exception is swallowed and "-" is returned.
     */
    public String getShaba() {

        String bban = "-";
        try {
            String[] dessplit = Deposit.split("-");
            bban = String.format("%05d", Integer.parseInt(dessplit[0])) + String.format("%03d", Integer.parseInt(dessplit[1])) +
                    String.format("%08d", Integer.parseInt(dessplit[2])) + String.format("%03d", Integer.parseInt(dessplit[3]));
            Log.e("spliiiiit", bban);
            // This follows the IBAN mod-97 check: the bank digits and account part come first,
            // then the country letters as numbers (I=18, R=27) and placeholder check digits 00.
            // The value is far past long range, so BigDecimal is needed.
            BigDecimal ibancontrol_num = new BigDecimal("063" + bban + "182700");
            BigDecimal ibanmodulo = new BigDecimal("97");
            BigDecimal calculus = new BigDecimal("98");
            // 98 minus a remainder of 0..96 gives 2..98, so "%02d" always yields exactly two check
            // digits.
            BigDecimal res = calculus.subtract(ibancontrol_num.remainder(ibanmodulo));
            bban = "IR" + String.format("%02d", Integer.parseInt(res.toString())) + "063" + bban;

        } catch (Exception e) {
        }

        return bban;

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Countly is started and stopped under the same condition, so its start and stop calls
        // stay paired.
        if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
            Countly.sharedInstance().onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (MobileUSSD.getInstance().isCountlyEnabled() && Countly.sharedInstance().isInitialized())
            Countly.sharedInstance().onStop();

        // Closes the app session on every stop, whether or not Countly is enabled.
        MobileUSSD.getInstance().closeAppSession(ActivityHome.this);
    }

}
