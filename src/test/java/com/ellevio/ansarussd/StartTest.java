/*
 * Checks that the app starts through its manifest, with its own Application class, and that the
 * home screen shows the service menu and both action buttons once permissions are granted.
 */
package com.ellevio.ansarussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughItsManifestAndShowsTheMenu() {
        // The application Robolectric builds comes from the manifest, so this checks that the
        // manifest names MobileUSSD.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MobileUSSD);
        ActivityHome home = Home.start();
        int[] menu = {R.id.home_charge, R.id.home_bill, R.id.home_card_balance, R.id.home_loan,
                R.id.home_card_transfer, R.id.home_buy, R.id.home_charity, R.id.home_key};
        // Each menu entry must be a Button; any other view type throws ClassCastException here.
        for (int id : menu) {
            Button button = (Button) home.findViewById(id);
            assertTrue(button.isShown());
            // A button that shows no label would still pass isShown(), so its text length is
            // checked as well.
            assertTrue(button.getText().length() > 0);
        }
        assertTrue(home.findViewById(R.id.action_ussd_button).isShown());
        assertTrue(home.findViewById(R.id.action_question_button).isShown());
    }
}
