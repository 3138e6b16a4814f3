/*
 * Robolectric tests that drive the home activity through the about and help dialogs, the
 * permission prompts, SIM choice, and the crash and screen-off handling. They also check the
 * Jalali date, Shaba and device-name rules directly. Each UI check reads the latest dialog or
 * started activity recorded by Robolectric's shadows.
 */
package com.ellevio.ansarussd;

import static com.ellevio.ansarussd.Home.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellevio.ansarussd.calendar.JalaliCalendarUtil;
import com.ellevio.ansarussd.util.PersianReshape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** About and help, permissions, dual SIM and the app session, and the rules beneath them. */
@RunWith(RobolectricTestRunner.class)
public class AboutPermissionsSimTest {

    private static View latestDialog() {
        // The decor view is used so that findViewById searches the dialog's whole content.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the entire asset as UTF-8 so it can be compared with what the WebView was
            // given.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutShowsVersionTextAndDateAndHelpShowsItsText() throws Exception {
        ActivityHome home = Home.start();
        click(home.getWindow().getDecorView(), R.id.action_ussd_button);
        View about = latestDialog();
        assertEquals(PersianReshape.reshape("نسخه 1.0"), ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        assertEquals(PersianReshape.reshape(asset("about.txt")), shadowOf((WebView) about.findViewById(R.id.about_view)).getLastLoadData().data);
        // 1395/3/9 is the Jalali form of 2016-05-29, the first row checked in the date test below.
        assertEquals(PersianReshape.reshape("تاریخ 1395/3/9"), ((TextView) about.findViewById(R.id.about_date)).getText().toString());

        click(home.getWindow().getDecorView(), R.id.action_question_button);
        View help = latestDialog();
        // Both dialogs pass their asset text to the WebView already reshaped.
        assertEquals(PersianReshape.reshape(asset("help.txt")), shadowOf((WebView) help.findViewById(R.id.help_view)).getLastLoadData().data);
    }

    @Test
    public void missingPermissionIsAskedForAgainExplainedOrShownAsDenied() {
        ActivityHome home = Home.launch();
        View screen = home.getWindow().getDecorView();
        click(screen, R.id.home_charge);
        // Because READ_PHONE_STATE is missing, the charge form stays hidden and the permission is
        // requested instead.
        assertFalse(home.findViewById(R.id.charge_view1).isShown());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Request code 123 is the phone-state request, and a denial opens the permission dialog
        // with the denied title and description.
        home.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        String denied = home.getString(R.string.permission_denied_title) + "\n" + home.getString(R.string.permission_denied_desc1);
        assertTrue(((TextView) latestDialog().findViewById(R.id.permission)).getText().toString().startsWith(PersianReshape.reshape(denied)));

        // Phone state is now granted, and SMS is set to need a rationale, so clicking charge shows
        // a snackbar rather than a request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(screen, R.id.home_charge);
        assertEquals(home.getString(R.string.permission_sms), ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        click(screen, android.support.design.R.id.snackbar_action);
        // The snackbar's action makes the SMS request with code 125.
        assertEquals(125, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withTwoReadySimsTheChosenSlotDials() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei(0, "356938035643809");
        shadowOf(telephony).setImei(1, "356938035643817");
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY);
        ActivityHome home = Home.start();
        click(home.getWindow().getDecorView(), R.id.home_key);
        click(home.findViewById(R.id.key_view1), R.id.key_button);
        // With two ready SIMs, the key menu starts nothing until a slot has been chosen in the
        // dialog.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(latestDialog(), R.id.sim2);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals("*763*7*1#", call.getData().getSchemeSpecificPart());
        // Choosing sim2 sends slot extra 1, and sim1 sends slot extra 0.
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1));
        click(home.findViewById(R.id.key_view1), R.id.pass_change_button);
        click(latestDialog(), R.id.sim1);
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("com.android.phone.extra.slot", -1));
    }

    @Test
    public void crashGoesOnToTheEarlierHandlerAndStopWithTheScreenOffFinishes() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        try {
            // A recording handler is installed before MobileUSSD.onCreate, so the handler that
            // onCreate installs must pass the crash on to it.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
            MobileUSSD.getInstance().onCreate();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            // Restores the handler for the tests that run afterwards.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }

        Application app = RuntimeEnvironment.getApplication();
        // Every permission is granted so that setup does not stop to ask for one.
        shadowOf(app).grantPermissions(Home.PERMISSIONS);
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        controller.pause().stop();
        // Stopping while the screen is on leaves the activity alive. Once the screen is off,
        // stopping finishes it.
        assertFalse(controller.get().isFinishing());
        controller.restart().start().resume();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void jalaliDatesAcrossAYearBoundaryAndALeapYear() {
        // Each Gregorian date is followed by its Jalali date. 1394 ends on its 29th day of Esfand,
        // while the leap year 1395 reaches a 30th day, the day before 2017-03-21.
        String[][] dates = {{"2016-05-29", "1395/3/9"}, {"2016-03-19", "1394/12/29"}, {"2016-03-20", "1395/1/1"},
                {"2017-03-20", "1395/12/30"}, {"2017-03-21", "1396/1/1"}};
        for (String[] date : dates) {
            String[] ymd = date[0].split("-");
            JalaliCalendarUtil util = new JalaliCalendarUtil();
            util.setGregorianDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            // Using the Gregorian date as the assertion message means a failure names the date
            // that broke.
            assertEquals(date[0], date[1], util.getIranianDate());
        }
    }

    @Test
    public void shabaCheckDigitsAndDeviceName() {
        ActivityHome home = Home.start();
        home.Deposit = "21345-602-13570011-1";
        // The parts appear after the prefix 063, with the last part padded to 001. Appending IR00
        // as 182700 and taking mod 97 gives 19, and 98 minus 19 gives the check digits 79.
        assertEquals("IR790632134560213570011001", home.getShaba());
        home.Deposit = "21345-602";
        // A deposit with only two parts yields "-" instead of a Shaba.
        assertEquals("-", home.getShaba());

        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-A505F");
        assertEquals("Samsung SM-A505F", ActivityHome.getDeviceName());
        ShadowBuild.setManufacturer("LGE");
        ShadowBuild.setModel("LGE nexus 5x");
        // When the model already begins with the manufacturer, the manufacturer is not repeated.
        assertEquals("LGE Nexus 5X", ActivityHome.getDeviceName());
        ShadowBuild.setModel("LG-H870");
        click(home.getWindow().getDecorView(), R.id.home_key);
        click(home.findViewById(R.id.key_view1), R.id.key_button);
        assertEquals("*763*7*1#", Home.dialled(home));
        // The key code is dialled directly, and no further activity is left queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
