package com.ellevio.ansarussd;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_Deposit2;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.CustomTextView;
import com.ellevio.ansarussd.util.PersianReshape;
import com.ellevio.ansarussd.util.Validator;
import java.util.ArrayList;

/**
 * Home screen that swaps the menu buttons and the operation forms with slide animations. Every
 * animation started here is forced to 1000 ms, overriding the duration in the anim resource. All
 * view fields must be assigned before any method below runs, because each method dereferences them
 * directly.
 */
public class ActivityHome extends ActionBarActivity {

    private LinearLayout chargeCardAuthorization, billCardAuthorization, balanceForm, transferCardAuthorization, otherForm;
    private LinearLayout chargeForm, loanForm, billForm, transferForm, charityForm, charityCardAuthorization;
    private Button chargeButton, loanButton, billButton, buyButton, keyButton, charityButton, balanceButton;
    private Button transferButton;
    private View chargeCard, transferCard, billCard, charityCard, balance;
    private CustomEditText idPay, idBill;

    /**
     * Slides the given form in from the right. viewList is not read here.
     */
    public void openRight(final LinearLayout view, final ArrayList<View> viewList) {
        Log.e("open view1", "ok");
        final Animation rightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
        view.setAnimation(rightIn);
        // Setting the duration after loading overrides whatever the right_in resource declares.
        rightIn.setDuration(1000);
        view.startAnimation(rightIn);
        // The view becomes visible right after the animation starts, so the slide plays from its
        // first frame instead of the view popping in first.
        view.setVisibility(LinearLayout.VISIBLE);
        // The listener is attached after startAnimation. This still works because a view animation
        // only begins on the next frame drawn on the main thread.
        rightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirror of openRight, using left_in. viewList is not read here.
     */
    public void openLeft(final LinearLayout view, final ArrayList<View> viewList) {
        Log.e("open view1", "ok");
        final Animation leftIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
        view.setAnimation(leftIn);
        leftIn.setDuration(1000);
        view.startAnimation(leftIn);
        view.setVisibility(LinearLayout.VISIBLE);

        leftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays a horizontal scale from 0 to full width, pivoting on the left edge and the vertical
     * centre. GONE is applied only when the animation ends, so the view stays laid out while it
     * plays.
     */
    public void closeView(final View view) {

        Animation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        view.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes at most one form per call, checked in this fixed priority order. Returns true only
     * when none of the six forms was visible. When it returns false, a form is still fading out
     * and stays visible until its animation ends.
     */
    public boolean wipeViews() {
        boolean wiped = false;
        if (chargeForm.getVisibility() == View.VISIBLE) {
            closeView(chargeForm);
        } else if (billForm.getVisibility() == View.VISIBLE) {
            closeView(billForm);
        } else if (charityForm.getVisibility() == View.VISIBLE) {
            closeView(charityForm);
        } else if (balanceForm.getVisibility() == View.VISIBLE) {
            closeView(balanceForm);
        } else if (transferCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(transferCardAuthorization);
        } else if (loanForm.getVisibility() == View.VISIBLE) {
            closeView(loanForm);
        } else {
            wiped = true;
        }
        return wiped;
    }

    /**
     * Same contract as wipeViews for the card-authorization panels and the transfer form. It
     * returns true only when none of the four is visible.
     */
    public boolean wipeViews2() {
        boolean wiped = false;
        if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(chargeCardAuthorization);

        } else if (billCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(billCardAuthorization);

        } else if (charityCardAuthorization.getVisibility() == View.VISIBLE) {
            closeView(charityCardAuthorization);
        } else if (transferForm.getVisibility() == View.VISIBLE) {
            closeView(transferForm);
        } else {
            wiped = true;
        }
        return wiped;
    }

    /**
     * Checks the card fields inside mainView in a fixed order and stops at the first failure. Only
     * one error message is ever shown at a time. Each empty check comes before the matching format
     * check, so an empty field gets the "enter" message rather than the "wrong" one. The expiry
     * date is only checked for being non-empty. mainView must contain all four ids with these
     * exact widget types, or the casts fail. sendButton is not read.
     */
    public static boolean validate(Button sendButton, View mainView) {
        boolean validity = true;

        // A length below 1 means the field is empty.
        if (((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).getText().toString()
                .length() < 1) {
            ((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).setError(PersianReshape
                    .reshape("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a  \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f."));
            validity = false;
        } else if (!Validator.validateCard(((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete))
                .getText().toString())) {
            ((CustomEditText_CardNumber) mainView.findViewById(R.id.card_number_auto_complete)).setError(PersianReshape
                    .reshape("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).getText().length() < 1) {
            ((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).setError(PersianReshape.reshape("\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u062f\u0648\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));
            validity = false;
        } else if (!Validator.validatepin(((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).getText().toString())) {
            ((CustomEditText_PinCard) mainView.findViewById(R.id.pin2_edit_text)).setError(PersianReshape.reshape(" \u0631\u0645\u0632 \u062f\u0648\u0645 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).getText().length() < 1) {
            ((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).setError(PersianReshape.reshape("\u0644\u0637\u0641\u0627 cvv2 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u062f"));
            validity = false;
        } else if (!Validator.validateCvv2(((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text))
                .getText().toString())) {
            ((CustomEditText_CVV2) mainView.findViewById(R.id.cvv2_edit_text)).setError(PersianReshape.reshape("cvv2 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
            validity = false;
        } else if (((CustomEditText_ExpDate) mainView.findViewById(R.id.expired_date_edit_text)).getText().length() < 1) {
            ((CustomEditText_ExpDate) mainView.findViewById(R.id.expired_date_edit_text)).setError(PersianReshape.reshape(
                    "\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627  \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));

            validity = false;
        }
        return validity;
    }


    /**
     * setFilters replaces any filters already on the field instead of adding to them. Card number
     * is capped at 16 characters and CVV2 at 4. mainView is not read.
     */
    public void setFilter(EditText cardNumber, EditText cvv2, View mainView) {
        cardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        cvv2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }


    /**
     * Hides all eight menu buttons, four sliding out to the right and four to the left. Then,
     * after the left group finishes, it slides the chosen button and its view in from the right.
     * Always returns true.
     */
    public boolean visibleRightIn(final Button button, final View view) {
        final Animation rightout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(rightout);
        rightout.setDuration(1000);
        // One Animation instance drives all four buttons, so they move in lockstep.
        loanButton.startAnimation(rightout);
        loanButton.setVisibility(Button.GONE);
        balanceButton.startAnimation(rightout);
        // Setting GONE right after startAnimation still lets the exit animation play. A view with
        // a running animation keeps being drawn until the animation finishes.
        balanceButton.setVisibility(Button.GONE);
        billButton.startAnimation(rightout);
        billButton.setVisibility(Button.GONE);
        chargeButton.startAnimation(rightout);
        chargeButton.setVisibility(Button.GONE);

        final Animation leftout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        leftout.setDuration(1000);
        transferButton.startAnimation(leftout);
        transferButton.setVisibility(Button.GONE);
        buyButton.startAnimation(leftout);
        buyButton.setVisibility(Button.GONE);
        charityButton.startAnimation(leftout);
        charityButton.setVisibility(Button.GONE);
        keyButton.startAnimation(leftout);
        keyButton.setVisibility(Button.GONE);

        // Only leftout has a listener. Both groups last 1000 ms, so the chosen button and view
        // appear about 1 s after the menu starts leaving.
        leftout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shared by the button and the view so both enter together.
                Animation rightin2 = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.right_in);
                button.setAnimation(rightin2);
                rightin2.setDuration(1000);
                button.startAnimation(rightin2);
                button.setVisibility(View.VISIBLE);
                view.startAnimation(rightin2);
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return true;
    }

    /**
     * Same as visibleRightIn, except the chosen button and view enter with left_in.
     */
    public boolean VisibleleftIn(final Button button, final View view) {

        final Animation rightout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(rightout);
        rightout.setDuration(1000);
        loanButton.startAnimation(rightout);
        loanButton.setVisibility(Button.GONE);
        balanceButton.startAnimation(rightout);
        balanceButton.setVisibility(Button.GONE);
        billButton.startAnimation(rightout);
        billButton.setVisibility(Button.GONE);
        chargeButton.startAnimation(rightout);
        chargeButton.setVisibility(Button.GONE);

        final Animation leftout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        leftout.setDuration(1000);
        transferButton.startAnimation(leftout);
        transferButton.setVisibility(Button.GONE);
        buyButton.startAnimation(leftout);
        buyButton.setVisibility(Button.GONE);
        charityButton.startAnimation(leftout);
        charityButton.setVisibility(Button.GONE);
        keyButton.startAnimation(leftout);
        keyButton.setVisibility(Button.GONE);

        leftout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation rightin2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
                button.setAnimation(rightin2);
                rightin2.setDuration(1000);
                button.startAnimation(rightin2);
                button.setVisibility(View.VISIBLE);
                view.startAnimation(rightin2);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return true;
    }

    /**
     * Reverses visibleRightIn for the right-entering forms. It slides the button and view out,
     * hides the keyboard and clears the charge, bill and balance inputs so a reopened form starts
     * empty. Then it brings all eight menu buttons back.
     */
    public void goneRightOut(final Button button, final View view) {

        Animation righout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        button.setAnimation(righout);
        righout.setDuration(1000);
        button.startAnimation(righout);
        button.setVisibility(View.GONE);
        view.startAnimation(righout);
        view.setVisibility(View.GONE);
        // Uses the window token of the view being hidden, which shares the window holding the
        // focused field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        ((CustomEditText_CardNumber) chargeCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) chargeCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) chargeCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) chargeCard.findViewById(R.id.expired_date_edit_text)).setText("");

        // The payment and bill ids are cleared along with the card fields.
        idPay.setText("");
        idBill.setText("");
        ((CustomEditText_CardNumber) billCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) billCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) billCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) billCard.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText_CardNumber) balance.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) balance.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) balance.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) balance.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText) balance.findViewById(R.id.anibank_edittext)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) balance.findViewById(R.id.edittext3)).setText("");

        // The menu returns only after the exit slide ends, so the two sets of buttons never
        // overlap on screen.
        righout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Right-side buttons come back from the right and left-side buttons from the left,
                // mirroring how they left.
                Animation rightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                rightAnim.setDuration(1000);
                loanButton.startAnimation(rightAnim);
                loanButton.setVisibility(View.VISIBLE);
                balanceButton.startAnimation(rightAnim);
                balanceButton.setVisibility(View.VISIBLE);
                billButton.startAnimation(rightAnim);
                billButton.setVisibility(View.VISIBLE);
                chargeButton.startAnimation(rightAnim);
                chargeButton.setVisibility(View.VISIBLE);

                Animation leftAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in);
                leftAnim2.setDuration(1000);
                transferButton.startAnimation(leftAnim2);
                transferButton.setVisibility(View.VISIBLE);
                buyButton.startAnimation(leftAnim2);
                buyButton.setVisibility(View.VISIBLE);
                charityButton.startAnimation(leftAnim2);
                charityButton.setVisibility(View.VISIBLE);
                keyButton.startAnimation(leftAnim2);
                keyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Reverses VisibleleftIn for the left-entering forms. It slides out, hides the keyboard and
     * clears the transfer, charity and otherForm inputs. It also hides shaba_layout before handing
     * off to homeAnimation once the exit slide ends.
     */
    public void goneLeftOut(final Button button, final View view) {

        Animation initialAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out);
        button.setAnimation(initialAnim);
        initialAnim.setDuration(1000);
        button.startAnimation(initialAnim);
        button.setVisibility(View.GONE);
        view.startAnimation(initialAnim);
        view.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        ((CustomEditText_CardNumber) transferCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) transferCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) transferCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) transferCard.findViewById(R.id.expired_date_edit_text)).setText("");

        ((CustomEditText) transferCard.findViewById(R.id.anibank_edittext)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) transferCard.findViewById(R.id.edittext3)).setText("");


        //khyrie
        ((CustomEditText_CardNumber) charityCard.findViewById(R.id.card_number_auto_complete)).setText("");
        ((CustomEditText_PinCard) charityCard.findViewById(R.id.pin2_edit_text)).setText("");
        ((CustomEditText_CVV2) charityCard.findViewById(R.id.cvv2_edit_text)).setText("");
        ((CustomEditText_ExpDate) charityCard.findViewById(R.id.expired_date_edit_text)).setText("");

        // shaba_layout is looked up on the activity, not inside otherForm, and is hidden before
        // its fields are cleared.
        findViewById(R.id.shaba_layout).setVisibility(View.GONE);
        //shaba
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext0)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext1)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext2)).setText("");
        ((CustomEditText_Deposit2) otherForm.findViewById(R.id.edittext3)).setText("");
        ((CustomTextView) otherForm.findViewById(R.id.shaba_textview)).setText("");

        initialAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs only after the 1000 ms exit slide, so the home screen animates in on an
                // empty, hidden form.
                homeAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
