/*
 * Walks each home-menu service through its panels: picking options, typing card or deposit details
 * and answering dialogs. Each test checks the USSD string the activity dials or the state it
 * leaves behind. A fresh activity with permissions granted is started before each test. Later
 * steps in a test depend on what earlier steps did, such as a card saved by a positive answer to
 * the save prompt.
 */
package com.ellevio.ansarussd;

import static com.ellevio.ansarussd.Home.CARD;
import static com.ellevio.ansarussd.Home.answer;
import static com.ellevio.ansarussd.Home.click;
import static com.ellevio.ansarussd.Home.dialled;
import static com.ellevio.ansarussd.Home.type;
import static com.ellevio.ansarussd.Home.typeCard;
import static com.ellevio.ansarussd.Home.typeDeposit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.util.PersianReshape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each menu service, from the home screen, ends in the USSD code that it dials. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private ActivityHome home;
    /**
     * The decor view of the home window; the home menu buttons are clicked through it.
     */
    private View screen;

    /**
     * Each test gets its own launched activity with the permissions granted.
     */
    @Before
    public void startApp() {
        home = Home.start();
        screen = home.getWindow().getDecorView();
    }

    /**
     * This searches the whole activity, which is how the tests reach the panels that a click
     * opens.
     */
    private View view(int id) {
        return home.findViewById(id);
    }

    @Test
    public void directChargeDialsTheAmountCode() {
        click(screen, R.id.home_charge);
        click(view(R.id.charge_view1), R.id.charge_direct_radiobutton);
        click(view(R.id.charge_view1), R.id.charge_direct_pay_button);
        assertEquals("*763*3*2#", dialled(home));
    }

    @Test
    public void chargeByCardDialsOperatorAmountAndCardAfterTheSavePrompt() {
        click(screen, R.id.home_charge);
        View charge = view(R.id.charge_view1);
        click(charge, R.id.charge_irancell_radio_button);
        click(charge, R.id.amount_positive_button);
        click(charge, R.id.charge_pay_button);
        View card = view(R.id.charge_view2);
        assertTrue(card.isShown());

        click(card, R.id.pay_card_button);
        // Paying with an empty card number sets an error on the field, and no call intent is
        // started.
        assertNotNull(((TextView) card.findViewById(R.id.card_number_auto_complete)).getError());
        assertNull(shadowOf(home).getNextStartedActivity());

        typeCard(card, CARD, "12345", "123", "05/12");
        click(card, R.id.pay_card_button);
        // Answering negative dismisses the save prompt, and the call goes ahead with the entered
        // card.
        answer(AlertDialog.BUTTON_NEGATIVE);
        // The card fields follow the operator and amount, with PIN2, CVV2 and the expiry without
        // its slash.
        assertEquals("*763*1003*1*2*2*6037991234567890*12345*123*0512#", dialled(home));
    }

    @Test
    public void eachOperatorHasItsOwnIdAndAmountCodes() {
        click(screen, R.id.home_charge);
        View charge = view(R.id.charge_view1);
        click(charge, R.id.charge_raytel_radio_button);
        // Five presses of the amount button lead to the "*5*" that is expected in the dialled
        // code.
        for (int i = 0; i < 5; i++)
            click(charge, R.id.amount_positive_button);
        click(charge, R.id.charge_pay_button);
        typeCard(view(R.id.charge_view2), CARD, "12345", "123", "05/12");
        click(view(R.id.charge_view2), R.id.pay_card_button);
        // The positive answer saves the card, which the second round below depends on.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("*763*1003*1*3*5*6037991234567890*12345*123*0512#", dialled(home));

        // On reopening, the same charge panel view is reused, and no operator is chosen; the
        // dialled code expects "*1*" in the operator position.
        click(screen, R.id.home_charge);
        click(charge, R.id.amount_positive_button);
        click(charge, R.id.charge_pay_button);
        typeCard(view(R.id.charge_view2), CARD, "12345", "123", "05/12");
        // No dialog is answered this time: the same card details were saved above, so the call is
        // expected to be placed directly.
        click(view(R.id.charge_view2), R.id.pay_card_button);
        assertEquals("*763*1003*1*1*2*6037991234567890*12345*123*0512#", dialled(home));
    }

    @Test
    public void billByCardDialsBothIdsAndTheCard() {
        click(screen, R.id.home_bill);
        View bill = view(R.id.bill_view1);
        // The bill ID and the first payment ID make a pair the app rejects, so the only result is
        // the toast below.
        type(bill, R.id.bill_id_edittext, "1234567890125");
        type(bill, R.id.bill_payid_edittext, "125050191");
        click(bill, R.id.bill_continue_button);
        // The expected toast is passed through PersianReshape.reshape, so it must match the
        // reshaped form that the app shows.
        assertEquals(PersianReshape.reshape("مشخصات قبض نامعتبر"), ShadowToast.getTextOfLatestToast());

        // Only the payment ID changes, and this pair is accepted, which opens the card panel.
        type(bill, R.id.bill_payid_edittext, "125050190");
        click(bill, R.id.bill_continue_button);
        View card = view(R.id.bill_view2);
        assertTrue(card.isShown());
        typeCard(card, CARD, "12345", "123", "05/12");
        click(card, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("*763*1001*1234567890125*125050190*6037991234567890*12345*123*0512#", dialled(home));
    }

    @Test
    public void depositTransferDialsPasswordBothDepositsAndTheAmount() {
        click(screen, R.id.home_card_transfer);
        View source = view(R.id.card_transfer_view2);
        click(source, R.id.paycard_deposit_radiobutton);
        type(source, R.id.anibank_edittext, "987654321");
        // The deposit number is split across four fields; they are dialled in order, each after a
        // '*'.
        typeDeposit(source, "12345", "123", "12345678", "123");
        click(source, R.id.pay_normal_button);
        View destination = view(R.id.card_transfer_view1);
        assertTrue(destination.findViewById(R.id.transfer_destination_deposit_edittext).isShown());
        typeDeposit(destination, "54321", "321", "87654321", "321");
        type(destination, R.id.transfer_amount_edittext, "1500000");
        // The confirmation text shows the typed amount with thousands separators, with no settle
        // needed.
        assertEquals("1,500,000", ((TextView) destination.findViewById(R.id.transfer_confirm_amount_text_view)).getText().toString());
        click(destination, R.id.transfer_normal_confirm_button);
        assertEquals("*763*1004*987654321*12345*123*12345678*123*54321*321*87654321*321*1500000#", dialled(home));
    }

    @Test
    public void cardTransferSavesTheDestinationCardWhichIsSuggestedAndCanBeDeleted() {
        click(screen, R.id.home_card_transfer);
        View source = view(R.id.card_transfer_view2);
        typeCard(source, CARD, "12345", "123", "05/12");
        click(source, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_NEGATIVE);
        View destination = view(R.id.card_transfer_view1);
        assertTrue(destination.isShown());
        type(destination, R.id.transfer_destination_card_edittext, "6219861012345678");
        type(destination, R.id.transfer_amount_edittext, "250000");
        click(destination, R.id.transfer_card_confirm_button);
        // The prompt to name the destination card is a dialog, so its fields are looked up in its
        // own window.
        View save = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(save, R.id.destination_card_name_edittext, "Ali");
        click(save, R.id.destination_card_confirm_button);
        // The source card goes first, then the destination card, then the amount.
        assertEquals("*763*1007*6037991234567890*12345*123*0512*6219861012345678*250000#", dialled(home));

        AutoCompleteTextView field = (AutoCompleteTextView) destination.findViewById(R.id.transfer_destination_card_edittext);
        // After saving, the destination field offers exactly one suggestion.
        assertEquals(1, field.getAdapter().getCount());
        field.setText("6219861012345678");
        click(destination, R.id.pay_card_delete_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The delete is checked in the database helper, not only in the field.
        assertEquals(0, ActivityHome.helper.GetDestinationCard().size());
    }

    @Test
    public void balanceByDepositAndByCard() {
        click(screen, R.id.home_card_balance);
        View balance = view(R.id.card_balance_view1);
        click(balance, R.id.paycard_deposit_radiobutton);
        type(balance, R.id.anibank_edittext, "987654321");
        typeDeposit(balance, "12345", "123", "12345678", "123");
        click(balance, R.id.pay_normal_button);
        assertEquals("*763*1005*987654321*12345*123*12345678*123#", dialled(home));

        // The balance panel is opened again and the same view reference is reused, this time on
        // the card option.
        click(screen, R.id.home_card_balance);
        click(balance, R.id.paycard_card_radiobutton);
        typeCard(balance, CARD, "12345", "123", "05/12");
        click(balance, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("*763*1006*6037991234567890*12345*123*0512#", dialled(home));
    }

    @Test
    public void charityDialsTheInstitutionAndAmount() {
        click(screen, R.id.home_charity);
        View charity = view(R.id.charity_view1);
        type(charity, R.id.charity_amount_edittext, "50000");
        click(charity, R.id.charity_pay_button);
        // Paying before an institution is chosen only shows this toast; nothing is dialled.
        assertEquals(PersianReshape.reshape("لطفا یک موسسه خیریه انتخاب کنید."), ShadowToast.getTextOfLatestToast());

        click(charity, R.id.charity_mahak_radio_button);
        click(charity, R.id.charity_pay_button);
        View card = view(R.id.charity_view2);
        typeCard(card, CARD, "12345", "123", "05/12");
        click(card, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("*763*1003*1*4*1*50000*6037991234567890*12345*123*0512#", dialled(home));
    }

    @Test
    public void loanAndKeyButtonsDialTheirCodes() {
        click(screen, R.id.home_loan);
        click(view(R.id.loan_view1), R.id.loan_deposit_button);
        // Each loan and key button dials at once, with no dialog, and each dialled() call consumes
        // one intent.
        assertEquals("*763*5*1#", dialled(home));
        click(view(R.id.loan_view1), R.id.loan_card_button);
        assertEquals("*763*5*2#", dialled(home));
        click(view(R.id.loan_view1), R.id.loan_report_button);
        assertEquals("*763*5*3#", dialled(home));

        click(screen, R.id.home_key);
        click(view(R.id.key_view1), R.id.key_button);
        assertEquals("*763*7*1#", dialled(home));
        click(view(R.id.key_view1), R.id.pass_change_button);
        assertEquals("*763*1010#", dialled(home));
    }

    @Test
    public void shabaIsShownFromADepositNumber() {
        click(screen, R.id.home_key);
        View key = view(R.id.key_view1);
        click(key, R.id.shaba_button);
        typeDeposit(key, "12345", "123", "12345678", "123");
        click(key, R.id.shaba_confirm_button);
        assertEquals("IR340631234512312345678123", ((TextView) key.findViewById(R.id.shaba_textview)).getText().toString());
    }

    @Test
    public void aCardPaidWithIsSavedSuggestedUpdatedAndDeleted() {
        click(screen, R.id.home_card_balance);
        View balance = view(R.id.card_balance_view1);
        typeCard(balance, CARD, "12345", "123", "05/12");
        click(balance, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The call is read only to clear it from the queue; what matters is that the card was
        // saved.
        dialled(home);

        click(screen, R.id.home_charge);
        click(view(R.id.charge_view1), R.id.charge_pay_button);
        View card = view(R.id.charge_view2);
        AutoCompleteTextView number = (AutoCompleteTextView) card.findViewById(R.id.card_number_auto_complete);
        // The saved card comes back as the first suggestion, named by its number.
        assertEquals(CARD, ((Card) number.getAdapter().getItem(0)).getName());

        // The same number with a different CVV2 and expiry goes through the prompt again; the
        // positive answer updates the saved row.
        typeCard(card, CARD, "12345", "456", "06/13");
        click(card, R.id.pay_card_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        dialled(home);
        // "06/13" is stored as the integer 613, since the slash is dropped and the leading zero
        // lost, and the CVV2 is expected to be stored as 0.
        assertEquals(613, ActivityHome.helper.GetData().get(0).getDate());
        assertEquals(0, ActivityHome.helper.GetData().get(0).getCvv2());

        click(screen, R.id.home_charge);
        click(view(R.id.charge_view1), R.id.charge_pay_button);
        number.setText(CARD);
        click(card, R.id.pay_card_delete_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ActivityHome.helper.GetData().isEmpty());
        // After the delete, both the database and the field's suggestion adapter are empty.
        assertEquals(0, number.getAdapter().getCount());
    }

    @Test
    public void buyOpensAndClosesAndBackClosesPanelsThenLeavesOnASecondPress() {
        click(screen, R.id.home_buy);
        assertTrue(view(R.id.buy_view1).isShown());
        // A second press of the same menu button closes the panel it opened.
        click(screen, R.id.home_buy);
        assertFalse(view(R.id.buy_view1).isShown());

        click(screen, R.id.home_charge);
        home.onBackPressed();
        // Back starts the close animation, so the looper is settled before visibility is checked.
        Home.settle();
        assertFalse(view(R.id.charge_view1).isShown());
        assertTrue(view(R.id.home_bill).isShown());

        // On the home screen, the first back press only shows a toast, and the second one finishes
        // the activity.
        home.onBackPressed();
        assertEquals(PersianReshape.reshape("برای خروج لطفا مجددا خروج را بزنید."), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
