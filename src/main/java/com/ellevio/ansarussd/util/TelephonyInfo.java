package com.ellevio.ansarussd.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * IMEI and ready state of SIM slots 1 and 2, read when getInstance is called. Needs
 * READ_PHONE_STATE.
 */
public class TelephonyInfo {

    private String imeiSIM1;
    private String imeiSIM2;
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyInfo telephonyInfo = new TelephonyInfo();
        telephonyInfo.imeiSIM1 = telephonyManager.getImei(0);
        telephonyInfo.imeiSIM2 = telephonyManager.getImei(1);
        telephonyInfo.isSIM1Ready = telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
        telephonyInfo.isSIM2Ready = telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
        return telephonyInfo;
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    /**
     * True when the phone has a second slot, which has an IMEI of its own.
     */
    public boolean isDualSIM() {
        return imeiSIM2 != null;
    }
}
