/*
 * Robolectric tests for bill payment. A synthetic camera frame holding an ITF barcode is fed to
 * the scanner and its result returned to the home activity. A hand-built SMS PDU is broadcast so
 * that the receiver opens the bill dialog, which dials from the home screen. The bill-id,
 * payment-id and amount rules are also checked directly.
 */
package com.ellevio.ansarussd;

import static com.ellevio.ansarussd.Home.CARD;
import static com.ellevio.ansarussd.Home.click;
import static com.ellevio.ansarussd.Home.dialled;
import static com.ellevio.ansarussd.Home.typeCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import com.ellevio.ansarussd.util.SMSReciver;
import com.ellevio.ansarussd.util.Validator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.ITFWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Bills by barcode and by SMS, and the bill rules beneath them. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Validator accepts this value, and changing its last digit to 4 makes it invalid.
     */
    private static final String BILL_ID = "1234567890125";
    /**
     * Validator accepts this with BILL_ID; changing its last or second-to-last digit, or cutting
     * it to 190, makes it invalid. getBillAmount reads 1250000 from it.
     */
    private static final String PAY_ID = "125050190";

    @Test
    public void scannedBarcodeFillsBothIds() {
        ActivityHome home = Home.start();
        View screen = home.getWindow().getDecorView();
        click(screen, R.id.home_bill);
        click(home.findViewById(R.id.bill_view1), R.id.bill_barcode_button);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, scan.intent).setup().get();
        // The camera is read by reflection because the activity does not expose it.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // An all-white frame decodes to nothing, so the scanner keeps running.
        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        assertFalse(scanner.isFinishing());
        // 13 + 4 + 9 = 26 digits. ITF needs an even count, and the home activity splits this into
        // the first 13 digits and the last 13.
        String code = BILL_ID + "0000" + PAY_ID;
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(BILL_ID, ((TextView) home.findViewById(R.id.bill_id_edittext)).getText().toString());
        assertEquals("0000" + PAY_ID, ((TextView) home.findViewById(R.id.bill_payid_edittext)).getText().toString());

        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", BILL_ID));
        // A 13-digit result cannot be split into both ids, so only the toast appears.
        assertEquals("No scan data received!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billSmsOpensTheDialogWhoseOkDialsFromTheHomeScreen() {
        Home.start();
        Application app = RuntimeEnvironment.getApplication();
        // The body carries BILL_ID, PAY_ID and the amount 1250000 among Persian words.
        receiveSms("+989121234567", "\u0642\u0628\u0636 \u0628\u0631\u0642 " + BILL_ID + " \u0634\u0646\u0627\u0633\u0647 " + PAY_ID + " \u0645\u0628\u0644\u063a 1250000");
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(BillDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("1,250,000\u0631\u06cc\u0627\u0644", dialog.getStringExtra("amount"));

        BillDialogActivity bill = Robolectric.buildActivity(BillDialogActivity.class, dialog).setup().get();
        View screen = bill.getWindow().getDecorView();
        assertTrue(((TextView) bill.findViewById(R.id.bill_dialog_text)).getText().toString().contains(BILL_ID));
        click(screen, R.id.bill_dialog_ok);
        // Pressing OK without a card number only sets an error on the card field.
        assertNotNull(((TextView) bill.findViewById(R.id.card_number_auto_complete)).getError());
        typeCard(screen, CARD, "12345", "123", "05/12");
        click(screen, R.id.bill_dialog_ok);
        assertTrue(bill.isFinishing());

        Intent back = shadowOf(bill).getNextStartedActivity();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, back).setup().get();
        // The dialled code holds the ids, the card number, the PIN and the CVV2, followed by the
        // expiry with its slash removed, 0512.
        assertEquals("*763*1001*" + BILL_ID + "*" + PAY_ID + "*6037991234567890*12345*123*0512#", dialled(home));
        back.removeExtra("shouldcall");
        back.putExtra("from", "notification");
        home = Robolectric.buildActivity(ActivityHome.class, back).setup().get();
        // With no shouldcall extra and from set to notification, the home screen does not dial.
        assertNull(shadowOf(home).getNextStartedActivity());

        receiveSms("+989121234567", "\u0633\u0644\u0627\u0645 1234567890124 125050190 1250000");
        // A message without that wording, and with an invalid bill id, starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void billRules() {
        assertTrue(Validator.billIdIsValid(BILL_ID));
        assertFalse(Validator.billIdIsValid("1234567890124"));
        assertTrue(Validator.paymentIdIsValid(PAY_ID, BILL_ID));
        assertFalse(Validator.paymentIdIsValid("125050191", BILL_ID));
        assertFalse(Validator.paymentIdIsValid("125050290", BILL_ID));
        assertFalse(Validator.paymentIdIsValid("190", BILL_ID));
        assertTrue(Validator.validateBill(BILL_ID, PAY_ID));
        assertFalse(Validator.validateBill(BILL_ID, "1234"));
        assertEquals("1250000", Validator.getBillAmount(PAY_ID));
        assertEquals("1,250,000", SMSReciver.convertAmount("1250000"));
        assertEquals("", SMSReciver.convertAmount("12"));
        // Thirteen digits come back cut to twelve and ungrouped, while two digits give an empty
        // string.
        assertEquals("123456789012", SMSReciver.convertAmount("1234567890123"));
    }

    /** A preview frame (NV21) that holds an Interleaved 2 of 5 barcode of code, or nothing. */
    private static byte[] frame(String code, int width, int height) {
        // NV21 is a full Y plane of width times height bytes followed by interleaved chroma at a
        // quarter of that size each, which adds up to three halves.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 255 makes the Y plane white. The scanner reads only luminance, so the chroma bytes do
        // not matter.
        java.util.Arrays.fill(nv21, (byte) 255);
        if (code != null) {
            // The bars fill the full width and half the height, starting at a quarter of the
            // height. In a 480-row frame, for example, they occupy rows 120 to 359.
            BitMatrix bars = new ITFWriter().encode(code, BarcodeFormat.ITF, width, height / 2);
            for (int y = 0; y < bars.getHeight(); y++)
                for (int x = 0; x < bars.getWidth(); x++)
                    if (bars.get(x, y))
                        nv21[(y + height / 4) * width + x] = 0;
        }
        return nv21;
    }

    /** Delivers an SMS as the phone would, in a GSM SMS-DELIVER PDU with a UCS-2 body. */
    private static void receiveSms(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The PDU is laid out per 3GPP TS 23.040. The leading 0x00 means no service-centre address
        // is given.
        pdu.write(0x00);
        // The low two bits, 00, mark SMS-DELIVER, and 0x04 is the more-messages-to-send bit, which
        // when set means no more messages follow.
        pdu.write(0x04);
        String digits = sender.substring(1);
        // The address length counts digits, not bytes.
        pdu.write(digits.length());
        // 0x91 marks an international number in the ISDN numbering plan.
        pdu.write(0x91);
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2)
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        pdu.write(0x00);
        // The protocol id is 0, and data coding 0x08 selects UCS-2, matching the UTF-16BE body.
        pdu.write(0x08);
        // The seven octets of the service-centre timestamp.
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2, the user-data length counts octets, two per character. Only the low 8 bits
        // are written, so the body must stay within 140 bytes.
        pdu.write(text.length);
        pdu.writeBytes(text);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        Home.settle();
    }
}
