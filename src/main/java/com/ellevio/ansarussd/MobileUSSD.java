/*
 * Keeps a static reference to the running Application and sets up process-wide helpers at
 * start-up. onCreate caches the version name and the power and activity managers. It enables
 * Countly reporting on APIs above HONEYCOMB_MR1, fetches the fingerprint manager on M and later,
 * and chains a crash handler in front of the previous default one. isScreenOff and
 * isAppInForeground read the cached managers, and closeAppSession combines them to decide when to
 * finish an activity. getInstance returns null until onCreate has run.
 */
package com.ellevio.ansarussd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import sdk.Countly;

public class MobileUSSD  extends Application {
    private static MobileUSSD instance;
    public static MobileUSSD getInstance() {return instance;}
    /**
     * Static cache filled in onCreate; once set, getVersionName returns it without a package
     * lookup.
     */
    public static String versionName;

    private PowerManager powerManager;
    private ActivityManager activityManager;
    /**
     * Stays null below M, so getFingerprintManager returns null there.
     */
    private FingerprintManager fingerprintManager;

    private boolean countly_enabled = false;
    private String IMEI;

    private Handler threadHandler;

    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Records the stack trace as a Countly event only when reporting is enabled and the SDK is
     * initialised. Any failure while reporting is swallowed, so the crash still reaches the
     * earlier handler.
     */
    private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                String errorReport = writer.toString();
                if(isCountlyEnabled() && Countly.sharedInstance().isInitialized()) {
                    Countly.sharedInstance().recordEvent(errorReport);
                }
            } catch (Exception e) {
                //Reporting exception...
            }
            uncaughtExceptionHandler.uncaughtException(thread, ex);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        MobileUSSD.instance = this;
        versionName = getVersionName();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            countly_enabled = true;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }

        // onCreate runs on the main thread, so this Handler binds to the main looper, and
        // runOnUiThread posts there from any thread.
        threadHandler = new Handler();
        // The previous default must be saved before the new one is installed; swapping these two
        // lines would make handler delegate to itself.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }

    public void runOnUiThread(Runnable runnable) {
        threadHandler.post(runnable);
    }

    public String getVersionName() {

        PackageInfo packageInfo;
        String tversionName;
        // Only when nothing is cached does this read the package's versionName, with "0.0" used if
        // the lookup fails; this method never stores the result itself.
        if(versionName == null) {
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                tversionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                tversionName = "0.0";
            }
        } else {
            tversionName = versionName;
        }
        return tversionName;
    }

    public boolean isScreenOff(){
        return !powerManager.isScreenOn();
    }

    public void closeAppSession(final Activity activity) {
        // Screen off finishes at once, foreground does nothing, and background hands over to a
        // polling thread.
        if(isScreenOff()) {
            activity.finish();
        } else if(!isAppInForeground(activity)) {
            Log.e("tag", "closeAppSession 3");
            // Waits up to ten seconds for the app to return to the foreground before finishing
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // count runs 0 to 9, so there are ten checks about a second apart. A return to
                    // the foreground on any check cancels the finish, and an interrupted sleep is
                    // only logged, so the count still advances.
                    int count = 0;
                    do {
                        Log.e("tag", "closeAppSession 4");
                        if(isAppInForeground(activity)) {
                            Log.e("tag", "closeAppSession 5");
                            return;
                        }

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        count++;
                    } while (count != 10);

                    Log.e("tag", "closeAppSession 6");
                    activity.finish();
                }
            }).start();
        }
    }


    public boolean isCountlyEnabled() {
        return countly_enabled;
    }

    public String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is queried again on each call and kept in IMEI; a null result becomes an
        // empty string.
        IMEI = telephonyManager.getDeviceId();

        if(IMEI == null) {
            IMEI = "";
        }

        return IMEI;
    }

    public boolean isAppInForeground(Context context) {
        if(context != null) {
            final ActivityManager activityManager = getActivityManager();
            final List<ActivityManager.RunningAppProcessInfo> aps = activityManager.getRunningAppProcesses();

            if(aps != null) {
                for (final ActivityManager.RunningAppProcessInfo pi : aps) {
                    // True only for a process named exactly like the context's package with
                    // foreground importance; a null context or null process list gives false.
                    if (pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && pi.processName.equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }
}
