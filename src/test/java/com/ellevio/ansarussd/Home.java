/*
 * Drives the app through Robolectric the way a user would, so the tests can go from launch to the
 * USSD code that gets dialled. start() grants the permissions and then launches the activity. The
 * typing helpers only set field text. click() and answer() advance the main looper after each
 * action, so the screen has changed before the next step. dialled() reads and removes the next
 * intent the activity started.
 */
package com.ellevio.ansarussd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Test helpers: start the app as a user would, and act on its screens. */
final class Home {

    /**
     * Granted by start() before the activity is built, so any permission check made during setup
     * already sees them granted.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};
    /**
     * A sixteen-digit card number that several tests type and then expect to see inside the
     * dialled code.
     */
    static final String CARD = "6037991234567890";

    /** Grants the permissions, then opens the manifest's launcher activity. */
    static ActivityHome start() {
        // This must run before launch(), because setup() goes through the activity's whole
        // start-up, where the grants have to be in place already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return launch();
    }

    static ActivityHome launch() {
        Application app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher entry, so the test fails if the manifest has none;
        // the intent is null in that case.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume; visible() attaches the window, which isShown()
        // checks in the tests need.
        return Robolectric.buildActivity(ActivityHome.class, launch).setup().visible().get();
    }

    /** Lets the slide animations run to their end. */
    static void settle() {
        // This advances the paused main looper by three seconds, running every task posted with a
        // delay up to then, which includes the slide animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Every click settles, so the panel it opens or closes is in place before the test looks for
     * its views.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /**
     * This only sets the text, without settling the looper. Anything that reacts to the typed text
     * is checked directly afterwards.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * The expiry is typed with a slash, as in "05/12". The tests expect it dialled as "0512".
     */
    static void typeCard(View card, String number, String pin2, String cvv2, String expiry) {
        type(card, R.id.card_number_auto_complete, number);
        type(card, R.id.pin2_edit_text, pin2);
        type(card, R.id.cvv2_edit_text, cvv2);
        type(card, R.id.expired_date_edit_text, expiry);
    }

    /**
     * This needs at least four parts, one for each deposit field in order; fewer throw
     * ArrayIndexOutOfBoundsException, and any extra parts are ignored.
     */
    static void typeDeposit(View root, String... parts) {
        int[] ids = {R.id.edittext0, R.id.edittext1, R.id.edittext2, R.id.edittext3};
        for (int i = 0; i < ids.length; i++)
            type(root, ids[i], parts[i]);
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the newest dialog. */
    static void answer(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        // Settling lets whatever the button starts, such as a call intent or another dialog,
        // happen before the next assertion.
        settle();
    }

    /** The USSD code that the activity last dialled, decoded. */
    static String dialled(Activity activity) {
        // The intent is taken off the queue, so each call returns the next call placed. If nothing
        // was started, this is null and the next line throws.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // getSchemeSpecificPart returns the decoded text, so an encoded '#' in the tel URI comes
        // back as '#', matching the expected strings.
        return call.getData().getSchemeSpecificPart();
    }
}
