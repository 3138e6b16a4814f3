/*
 * Lets Deposit0 to Deposit3 expose their number through one getNumber call.
 */
package com.ellevio.ansarussd.entity;

public abstract class DEPOSIT {

    public abstract String getNumber();

}
