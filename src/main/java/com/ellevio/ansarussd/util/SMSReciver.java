/*
 * Receives incoming SMS broadcasts and rebuilds the full text from its parts. When the sender
 * address contains "+98", it stores the text in shared preferences and then searches it for a bill
 * ID, a payment ID and a matching amount. Only when all three are found does it open the bill
 * dialog activity, passing them as extras.
 */
package com.ellevio.ansarussd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.ellevio.ansarussd.BillDialogActivity;

import java.text.DecimalFormat;

public class SMSReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("messageReceived","messageReceived");
        Bundle bundle = intent.getExtras();
        String messageReceived = "";
        if (bundle != null) {
            // A long SMS arrives as several PDUs, so every part's body is appended in order to
            // form one message.
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] msgs = new SmsMessage[pdus.length];
            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                messageReceived += msgs[i].getMessageBody().toString();
            }
            // The sender is read from the first part only. Every listed prefix contains "+98", so
            // that substring alone decides whether the message is processed.
            String senderPhoneNumber = msgs[0].getOriginatingAddress();
            if (senderPhoneNumber.contains("+98") || senderPhoneNumber.contains("+982995009") || senderPhoneNumber.contains("+98990009")|| senderPhoneNumber.contains("+989000000001")) {
                SharedPreferences preferencesWriter = context.getApplicationContext()
                        .getSharedPreferences("SMSSAHRE", Context.MODE_MULTI_PROCESS);
                // commit writes synchronously before parsing starts. MODE_MULTI_PROCESS lets other
                // processes read the same "SMSSAHRE" entry.
                preferencesWriter.edit()
                        .putString("SMSSAHRE", messageReceived)
                        .commit();
                showBillPaymentDialog(context, messageReceived);
            }
        }
    }

    public static void showBillPaymentDialog(Context context, String messageReceived) {
        // Every non-digit becomes a space and the text is split on whitespace runs, so "ID: 1234,
        // Pay 56" yields the digit groups "1234" and "56".
        String[] numbers = messageReceived.replaceAll("[^\\d]", " ").split("\\s+");
        if (numbers.length >= 3) { // needs at least three numeric groups
            String billID = "";
            boolean findBillId = false, findPayIdAndAmount = false;
            Intent billIntent = new Intent(context, BillDialogActivity.class);
            // The bill ID is the first group of at least nine digits whose final check digit
            // passes; later candidates are ignored.
            for (int i = 0; i < numbers.length; i++) {
                if (numbers[i].length() >= 9) {
                    if (Validator.billIdIsValid(numbers[i])) {
                        billIntent.putExtra("billId", numbers[i]);
                        findBillId = true;
                        billID = numbers[i];
                        break;
                    }
                }
            }
            // Pairs a candidate amount i with a candidate payment ID j. Payment ID j must pass its
            // checks against the bill ID, be exactly two digits longer than amount i, and
            // reproduce the amount. For example, pay ID "1234500012" gives amount "12345000". If
            // no bill ID was found, billID stays empty, so the payment check always fails.
            for (int i = 0; i < numbers.length; i++) {
                if (numbers[i].length() >= 4) {
                    for (int j = 0; j < numbers.length; j++) {
                        if (numbers[j].length() >= 6) {
                            if (Validator.paymentIdIsValid(numbers[j], billID)) {
                                if (numbers[i].length() == numbers[j].length() - 2) {
                                    if (Validator.getBillAmount(numbers[j]).equalsIgnoreCase(numbers[i])) {

                                        billIntent.putExtra("payId", numbers[j]);
                                        billIntent.putExtra("amount", convertAmount(numbers[i]) + "ریال");
                                        findPayIdAndAmount = true;
                                        break;
                                    }
                                }
                            }
                            if (findPayIdAndAmount)
                                break;
                        }
                    }
                }
            }
            if (findBillId && findPayIdAndAmount) {
                // A broadcast receiver's context is not an activity, so a new task is needed to
                // start one from here.
                billIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(billIntent);
            }
        }
    }

    /**
     * Groups digits with commas, so "12345000" becomes "12,345,000". The result stays empty for
     * input of two or fewer characters and whenever formatting leaves the text unchanged. Input
     * longer than 12 characters returns its first 12 raw characters instead.
     */
    public static String convertAmount(String s) {

        String convertedAmount = "";
        if (s.toString().length() > 2) {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String formatted = decimalFormat.format(Long.parseLong(s.toString().replaceAll("[^\\d]", "")));
            if (!s.toString().equalsIgnoreCase(formatted))
                convertedAmount = (formatted);


            if (s.toString().length() > 12) {
                convertedAmount = s.toString().substring(0, 12);
            }
        }
        return convertedAmount;

    }
}
