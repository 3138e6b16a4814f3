package com.ellevio.ansarussd.util;

/**
 * Charge amounts, in rials, that each operator sells, in the order of their USSD amount codes
 * (the first entry is code 1).
 */
public class Constants {

    public static final String[] amount_hamrahaval = {"20,000", "50,000", "100,000", "200,000"};
    public static final String[] amount_irancell = {"10,000", "20,000", "50,000", "100,000", "200,000"};
    public static final String[] amount_raytel = {"20,000", "50,000", "100,000", "200,000", "500,000"};
}
