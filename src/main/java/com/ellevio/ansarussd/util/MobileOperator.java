/*
 * Mobile operators a number prefix can map to, plus UNKNOWN.
 */
package com.ellevio.ansarussd.util;

public enum MobileOperator {

    UNKNOWN,HAMRAHE_AVAL,IRANCELL,RIGHTEL,TALLIA,SPADAN;
}
