/*
 * Static input checks for bill, card, PIN and CVV2 fields, plus modulo-11 check-digit tests for
 * bill IDs and payment IDs. The SMS parser uses billIdIsValid, paymentIdIsValid and getBillAmount,
 * and all three depend on findControlNum.
 */
package com.ellevio.ansarussd.util;

public class Validator {


    public static Boolean validateEmpty(final String editText) {
        if (editText.length() < 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Digits and hyphens are allowed, and any other character fails. Lengths count hyphens too:
     * the bill ID must be exactly 13 characters and the payment ID from 8 to 13.
     */
    public static Boolean validateBill(final String idBill, String idPay) {
        String idBillString = idBill.replaceAll("[\\d-]", "");
        String idPayString = idPay.replaceAll("[\\d-]", "");
        if (idBillString.length() > 0 || idPayString.length() > 0) {
            return false;
        } else if (idBill.length() != 13) {
            return false;
        } else if (idPay.length() >= 14 || idPay.length() <= 7) {
            return false;
        }
        return true;
    }

    /**
     * Accepts 16 to 19 characters, all digits.
     */
    public static Boolean validateCard(final String editText) {
        String stringCard = editText.replaceAll("[\\d]", "");
        if (editText.length() < 16) {
            return false;
        } else if (editText.length() > 19) {
            return false;
        } else if (stringCard.length() > 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Requires at least five digits, with no upper limit.
     */
    public static Boolean validatepin(final String editText) {

        String stringPin = editText.replaceAll("[\\d]", "");

        if (editText.length() < 5) {
            return false;
        } else if (stringPin.length() > 0) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * Accepts three or four digits.
     */
    public static Boolean validateCvv2(final String editText) {
        String stringCvv2 = editText.replaceAll("[\\d]", "");
        if (editText.length() < 3) {
            return false;
        } else if (editText.length() > 4) {
            return false;
        } else if (stringCvv2.length() > 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The last digit must equal the check digit of all the digits before it. The input needs at
     * least five characters, or the substrings throw.
     */
    public static boolean billIdIsValid(String billID) {
        int billLength = billID.length();
        String billIdentifier = billID.substring(billLength- 5, billLength - 2),
                billType = billID.substring(billLength - 2, billLength - 1),
                segmentIdentifier = billID.substring(billLength - 1);
        return (findControlNum(billID.substring(0, billLength - 1)).equals(segmentIdentifier));
    }

    /**
     * The second-to-last digit checks the payment ID without its last two digits. The last digit
     * checks the bill ID joined with the payment ID minus its last digit.
     */
    public static boolean paymentIdIsValid(String payID, String billID) {
        if (payID.length() >= 4 && billID.length() >= 9) {
            int paymentLength = payID.length();
            String identifyIdentifier = payID.substring(paymentLength - 2, paymentLength - 1),
                    mainIdentifier = payID.substring(paymentLength - 1);
            return (findControlNum(payID.substring(0, paymentLength - 2)).equals(identifyIdentifier)) &&
                    (findControlNum(billID.concat(payID.substring(0, paymentLength - 1))).equals(mainIdentifier));
        }
        return false;
    }

    /**
     * Drops the last five digits and appends "000", so "1234500012" gives "12345000".
     */
    public static String getBillAmount(String payID) {

        return payID.substring(0, payID.length() - 5) + "000";
    }

    /**
     * Weights the digits 2, 3 up to 7 from the right, then starts again at 2. The result is 11
     * minus the sum mod 11, or "0" when the remainder is 0 or 1. For "123": 3×2 + 2×3 + 1×4 = 16,
     * 16 mod 11 = 5, and the result is "6".
     */
    private static String findControlNum(String content) {
        int Result = 0, Temp = 0, multiNum = 2;
        char[] contentArray = content.toCharArray();
        for (int count = contentArray.length - 1; count >= 0; count--) {
            Temp = (contentArray[count] - '0') * multiNum;
            Result += Temp;
            multiNum++;
            if (multiNum > 7) {
                multiNum = 2;
            }
        }
        Temp = Result % 11;
        return ((Temp == 1 || Temp == 0) ? "0" : (String.valueOf(11 - Temp)));
    }
}
