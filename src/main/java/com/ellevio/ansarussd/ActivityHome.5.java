package com.ellevio.ansarussd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.ellevio.ansarussd.util.AnsarCustomDepositEditTextLinearLayout;
import com.ellevio.ansarussd.util.Constants;
import com.ellevio.ansarussd.util.CustomButton;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_Amount;
import com.ellevio.ansarussd.util.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import sdk.Countly;

public class ActivityHome extends ActionBarActivity   {

	private LinearLayout chargeForm;
	private LinearLayout chargeCardAuthorization;
	public static View charge;
	private View transferCard;
	private LinearLayout transferCardAuthorization;
	private LinearLayout billCardAuthorization;
	private LinearLayout billForm;
	private LinearLayout balanceForm;
	private View balance;
	private LinearLayout transferForm;
	private LinearLayout buyForm;
	private LinearLayout charityForm;
	private LinearLayout charityCardAuthorization;
	private Button billButton;
	private Button chargeButton;
	private Button balanceButton;
	private Button charityButton;
	private Button transferButton;
	private Button buyButton;
	private LinearLayout loanForm;
	private Button loanButton;
	private LinearLayout otherForm;
	private Button keyButton;
	private View key;
	private TextView shaba_txt;
	private AnsarCustomDepositEditTextLinearLayout deposit;
	String Deposit;
	private CustomTextView confirmAmount;
	private EditText anibank;
	private Typeface byekan;
	private CustomEditText_Amount chargeAmount;

	public static MyPasswordTransformationMethod myPasswordTransformationMethod;


	public void mainClicked(View v) {
		boolean startIntent = false;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.home_charge:
			// Each option asks for READ_PHONE_STATE first and RECEIVE_SMS second, one request per
			// tap. The form opens only when both are already granted, so after granting a
			// permission the user has to tap the option again.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				if (chargeForm.getVisibility() == View.GONE) {
					// The form is hidden but its card-authorization panel is open, so this tap
					// closes the panel and returns without opening the form.
					if (chargeCardAuthorization.getVisibility() == View.VISIBLE) {
						chargeCardAuthorization.setVisibility(View.GONE);
						chargeForm.requestFocus();
						goneRightOut(chargeButton, chargeCardAuthorization);
						return;
					}
					wipeViews();
					wipeViews2();
					Log.e("open1 view1", "ok");
					visibleRightIn(chargeButton, chargeForm);
					chargeForm.requestFocus();
					final RadioButton rb1 = (RadioButton) findViewById(R.id.charge_hamrahaval_radio_button);
					rb1.setChecked(true);
					// CustomEditText_Amount.amountIndex is static and shared by every amount
					// field. The direct and normal listeners below both reset it to 0 when they
					// switch lists.
					chargeAmount.setList(Constants.amount_hamrahaval);
					((CustomTextView) charge.findViewById(R.id.charge_normal_confirm_phone_text_view))
							.setText("همراه اول");
					chargeForm.setBackgroundResource(R.color.blue_back);
					chargeCardAuthorization.setBackgroundResource(R.color.blue_back);
					chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
					((CustomTextView) charge.findViewById(R.id.charge_confirm_amount_text_view))
							.setText("20,000");

					RadioButton chargeDirectButton = (RadioButton) chargeForm
							.findViewById(R.id.charge_direct_radiobutton);
					chargeDirectButton.setTypeface(byekan);
					// Listeners are attached every time the form opens. setOnClickListener
					// replaces the previous listener, so reopening never stacks handlers.
					chargeDirectButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((RadioButton) chargeForm
									.findViewById(R.id.charge_hamrahaval_radio_button)).setChecked(true);
							CustomEditText_Amount.amountIndex=0;
							chargeAmount.setList(Constants.amount_hamrahaval);
							chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
							((CustomTextView) charge
									.findViewById(R.id.charge_normal_confirm_phone_text_view))
									.setText("همراه اول");
							((CustomTextView) charge
									.findViewById(R.id.charge_confirm_amount_text_view))
									.setText("20,000");

							chargeForm.setBackgroundResource(R.color.blue_back);
							chargeForm.requestFocus();

							// In direct mode the normal pay button and the raytel choice are
							// hidden and only the direct pay button shows. The normal-mode
							// listener reverses this.
							chargeForm.findViewById(R.id.charge_pay_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_raytel_radio_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_direct_pay_button).setVisibility(
									View.VISIBLE);
						}
					});
					RadioButton chargeNormalButton = (RadioButton) chargeForm
							.findViewById(R.id.charge_normal_radiobutton);
					chargeNormalButton.setTypeface(byekan);
					chargeNormalButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							((RadioButton) chargeForm
									.findViewById(R.id.charge_hamrahaval_radio_button)).setChecked(true);

							// Here the list is set before amountIndex is reset, while the direct
							// listener resets the index first.
							chargeAmount.setList(Constants.amount_hamrahaval);
							CustomEditText_Amount.amountIndex=0;
							chargeAmount.setTextView(confirmAmount, Constants.amount_hamrahaval);
							((CustomTextView) charge
									.findViewById(R.id.charge_normal_confirm_phone_text_view))
									.setText("همراه اول");
							chargeForm.setBackgroundResource(R.color.blue_back);
							chargeForm.findViewById(R.id.charge_direct_pay_button).setVisibility(
									View.GONE);
							chargeForm.findViewById(R.id.charge_raytel_radio_button).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_pay_button).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_scrollview)
									.setVisibility(View.VISIBLE);
							chargeForm.findViewById(R.id.charge_amount_edittext).setVisibility(
									View.VISIBLE);
							chargeForm.findViewById(R.id.charge_layout).setVisibility(View.VISIBLE);
						}
					});
				} else {
					chargeForm.setVisibility(View.GONE);
					goneRightOut(chargeButton, chargeForm);
				}
			}
			break;

		case R.id.home_card_transfer:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				// The transfer toggle is keyed on the authorization panel, not on transferForm. A
				// tap while transferForm is showing only closes that form.
				if (transferCardAuthorization.getVisibility() == View.GONE) {
					if (transferForm.getVisibility() == View.VISIBLE) {
						transferForm.setVisibility(View.GONE);
						goneLeftOut(transferButton, transferForm);
						return;
					}
					wipeViews();
					wipeViews2();
					VisibleleftIn(transferButton, transferCardAuthorization);
					((CustomTextView) transferCard
							.findViewById(R.id.paycard_own_deposit_textview))
							.setText(R.string.depositOwn);
					// transferCard and balance contain views with the same ids, so every lookup is
					// scoped to its own container. An activity-wide findViewById would return
					// whichever match comes first.
					transferCard.findViewById(R.id.frame_view).setVisibility(View.VISIBLE);
					setDataToAdapter(transferCard);
					deleteCard(transferCard);
					setDataToAdapter(transferCard);

					transferCard.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
							R.color.green_button);

					SegmentedGroup transferSegmentView = (SegmentedGroup) transferCard
							.findViewById(R.id.paycard_segment_view);
					transferSegmentView.setTintColor(Color.parseColor("#82b538"));
					RadioButton cardButton = (RadioButton) transferCard
							.findViewById(R.id.paycard_card_radiobutton);
					cardButton.setText("کارتی");
					cardButton.setTypeface(byekan);
					cardButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							transferCard.findViewById(R.id.layout_paycard_ani).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.layout_paycard_depodit).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.card_authorization_view).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_normal_button).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.pay_card_delete_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_delete_button)
									.setBackgroundResource(R.color.green_button);

							deleteCard(transferCard);
							setDataToAdapter(transferCard);
						}
					});

					RadioButton normalButton = (RadioButton) transferCard
							.findViewById(R.id.paycard_deposit_radiobutton);
					normalButton.setText("عادی");
					normalButton.setTypeface(byekan);
					normalButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This assigns the anibank field. The touch listener below reads the
							// field, not a captured local.
							anibank = (CustomEditText) transferCard
									.findViewById(R.id.anibank_edittext);
							// Moves focus from the anibank field to edittext0 when the user goes
							// to the next field.
							anibank.setNextFocusDownId(R.id.edittext0);
							transferCard.findViewById(R.id.card_authorization_view).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.layout_paycard_ani).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.layout_paycard_depodit).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_button).setVisibility(View.GONE);
							transferCard.findViewById(R.id.pay_normal_button).setVisibility(
									View.VISIBLE);
							transferCard.findViewById(R.id.paycard_own_deposit_textview)
									.setVisibility(View.VISIBLE);
							transferCard.findViewById(R.id.pay_card_delete_button).setVisibility(
									View.GONE);
							transferCard.findViewById(R.id.pay_normal_button).setBackgroundResource(
									R.color.green_button);
							anibank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);


							// Set after setInputType, so the input-type change cannot replace the
							// masking.
							anibank.setTransformationMethod(myPasswordTransformationMethod);


							// Show the digits while the field is pressed, mask them again on release
							anibank.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View view, MotionEvent motionEvent) {

									if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
										Log.e("EVENT=", "ACTION DOWN");
										anibank.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
										// Changing the transformation method can move the cursor,
										// so it is put back at the end of the text on both press
										// and release.
										anibank.setSelection(anibank.getText().length());
									}
									if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
										anibank.setTransformationMethod(myPasswordTransformationMethod);
										anibank.setSelection(anibank.getText().length());
										Log.e("EVENT=", "ACTION UP");
									}

									// Returning false lets the EditText still handle the touch
									// itself: focus, cursor placement and the keyboard.
									return false;
								}
							});


						}
					});
					transferCard.findViewById(R.id.pay_card_button).setBackgroundResource(
							R.color.green_button);
					Log.e("open1 viewbill", "ok");
				} else {
					transferCardAuthorization.setVisibility(View.GONE);
					goneLeftOut(transferButton, transferCardAuthorization);
				}
			}
			break;

		case R.id.home_bill:

			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			if (billForm.getVisibility() == View.GONE) {
				if (billCardAuthorization.getVisibility() == View.VISIBLE) {
					billCardAuthorization.setVisibility(View.GONE);
					goneRightOut(billButton, billCardAuthorization);
					return;
				}
				wipeViews();
				wipeViews2();
				Log.e("open1 viewbill", "ok");
				visibleRightIn(billButton, billForm);
			} else {
				billForm.setVisibility(View.GONE);
				goneRightOut(billButton, billForm);
			}
			}
			break;
		case R.id.home_buy:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			if (buyForm.getVisibility() == View.GONE) {
				wipeViews();
				wipeViews2();
				Log.e("open1 viewbill", "ok");
				VisibleleftIn(buyButton, buyForm);
				buyForm.requestFocus();
			} else {
				buyForm.setVisibility(View.GONE);
				goneLeftOut(buyButton, buyForm);
			}}
			break;
		case R.id.home_card_balance:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			// Unlike the other options, balance has no branch for an open authorization panel.
			// Every setup step runs before visibleRightIn is called at the end.
			if (balanceForm.getVisibility() == View.GONE) {
				wipeViews();
				wipeViews2();
				((CustomTextView) balance.findViewById(R.id.paycard_own_deposit_textview))
						.setText(R.string.deposit);
				balance.findViewById(R.id.frame_view).setVisibility(View.VISIBLE);
				balance.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
						R.color.pink_button);
				setDataToAdapter(balance);
				deleteCard(balance);
				setDataToAdapter(balance);
				SegmentedGroup transferSegmentView = (SegmentedGroup) balance
						.findViewById(R.id.paycard_segment_view);
				transferSegmentView.setTintColor(Color.parseColor("#ee2b79"));
				RadioButton cardButton = (RadioButton) balance
						.findViewById(R.id.paycard_card_radiobutton);
				cardButton.setText("موجودی کارت");
				cardButton.setTypeface(byekan);
				cardButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						balance.findViewById(R.id.pay_directcharge_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.layout_paycard_ani).setVisibility(View.GONE);
						balance.findViewById(R.id.layout_paycard_depodit).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_normal_button).setVisibility(View.GONE);
						balance.findViewById(R.id.paycard_account_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.paycard_account_deposit_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.pay_card_delete_button).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_card_delete_button).setBackgroundResource(
								R.color.pink_button);
						deleteCard(balance);
						setDataToAdapter(balance);
						balance.findViewById(R.id.card_authorization_view).setVisibility(
								View.VISIBLE);
						balance.findViewById(R.id.pay_card_button).setVisibility(View.VISIBLE);
					}
				});
				RadioButton depositButton = (RadioButton) balance
						.findViewById(R.id.paycard_deposit_radiobutton);
				depositButton.setText("موجودی سپرده");
				depositButton.setTypeface(byekan);
				depositButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A final local that hides the anibank field. The balance view's field is
						// never stored on the activity, so the transfer listener keeps pointing at
						// its own view.
						final EditText anibank = (CustomEditText) balance
								.findViewById(R.id.anibank_edittext);
						// In balance mode focus moves to own_deposit_edittext, not to edittext0 as
						// in transfer.
						anibank.setNextFocusDownId(R.id.own_deposit_edittext);
						Log.e("focus", anibank.getId() + "");
						Log.e("focus", anibank.getNextFocusUpId() + "");
						// These lookups go through the whole activity hierarchy and affect the
						// first view found with each id, not one scoped to balance.
						findViewById(R.id.edittext0).setFocusable(true);
						findViewById(R.id.edittext1).setFocusable(true);
						findViewById(R.id.edittext2).setFocusable(true);
						findViewById(R.id.edittext3).setFocusable(true);
						balance.findViewById(R.id.pay_directcharge_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.card_authorization_view).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_card_button).setVisibility(View.GONE);
						balance.findViewById(R.id.paycard_account_deposit_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.paycard_account_card_button).setVisibility(
								View.GONE);
						balance.findViewById(R.id.layout_paycard_ani).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.layout_paycard_depodit)
								.setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_normal_button).setVisibility(View.VISIBLE);
						balance.findViewById(R.id.pay_card_delete_button).setVisibility(View.GONE);
						balance.findViewById(R.id.pay_normal_button).setBackgroundResource(
								R.color.pink_button);
						// Same masking order as in transfer: the input type first, then the custom
						// transformation method.
						anibank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);


						anibank.setTransformationMethod(myPasswordTransformationMethod);




						// Show the digits while the field is pressed, mask them again on release
						anibank.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent motionEvent) {

								if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
									Log.e("EVENT=", "ACTION DOWN");
									anibank.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
									anibank.setSelection(anibank.getText().length());
								}
								if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
									anibank.setTransformationMethod(myPasswordTransformationMethod);
									anibank.setSelection(anibank.getText().length());
									Log.e("EVENT=", "ACTION UP");
								}

								return false;
							}
						});


					}
				});
				balance.findViewById(R.id.pay_card_button).setBackgroundResource(R.color.pink_button);
				Log.e("open1 viewbill", "ok");
				visibleRightIn(balanceButton, balanceForm);
			} else {
				balanceForm.setVisibility(View.GONE);
				goneRightOut(balanceButton, balanceForm);
			}}
			break;
		case R.id.home_charity:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
			if (charityForm.getVisibility() == View.GONE) {
				if (charityCardAuthorization.getVisibility() == View.VISIBLE) {
					charityCardAuthorization.setVisibility(View.GONE);
					goneLeftOut(charityButton, charityCardAuthorization);
					return;
				}
				wipeViews();
				wipeViews2();
				Log.e("open1 view1", "ok");
				VisibleleftIn(charityButton, charityForm);
			} else {
				charityForm.setVisibility(View.GONE);
				goneLeftOut(charityButton, charityForm);
			}}
			break;
		case R.id.home_loan:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {
				if (loanForm.getVisibility() == View.GONE) {
					wipeViews();
					wipeViews2();
					// The loan buttons are re-bound on every open. The three differ only in the
					// second request parameter and the analytics event name.
					Button loanDeposit = (CustomButton) findViewById(R.id.loan_deposit_button);
					loanDeposit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "1"};
							// The Countly event is recorded after sendRequests returns, so it is
							// logged whatever the request outcome.
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("pay loan with deposit");

						}
					});
					Button loanCard = (CustomButton) findViewById(R.id.loan_card_button);
					loanCard.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "2"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("pay loan with card");

						}
					});
					Button loanReport = (CustomButton) findViewById(R.id.loan_report_button);
					loanReport.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String[] parameters = {"5", "3"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("loan report");

						}
					});

					Log.e("open1 viewbill", "ok");
					visibleRightIn(loanButton, loanForm);
					loanForm.requestFocus();
				} else {
					loanForm.setVisibility(View.GONE);
					goneRightOut(loanButton, loanForm);
				}
			}

			break;
		case R.id.home_key:
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				requestCallPermission();
			} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
				requestSMSPermission();
			} else {

				if (otherForm.getVisibility() == View.GONE) {
					wipeViews();
					wipeViews2();
					Button key = (CustomButton) findViewById(R.id.key_button);
					key.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							String[] parameters = {"7", "1"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent(" get OTP key");
							Log.e("cordinator", "sendRequest");
						}
					});
					CustomButton customButton = (CustomButton) findViewById(R.id.pass_change_button);
					customButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							// The password change sends a single parameter, while the other
							// requests here send two.
							String[] parameters = {"1010"};
							sendRequests(parameters, ActivityHome.this);
							Countly.sharedInstance().recordEvent("Change Password");

						}
					});
					Button shaba = (CustomButton) findViewById(R.id.shaba_button);
					shaba.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The shaba button toggles shaba_layout. The confirm listener is bound
							// only when the layout is being shown.
							if (findViewById(R.id.shaba_layout).getVisibility() == View.GONE) {
								findViewById(R.id.shaba_layout).setVisibility(View.VISIBLE);
								otherForm.findViewById(R.id.edittext0).requestFocus();
								// deposit is looked up again on every show and kept in a field for
								// the confirm listener to read.
								deposit = (AnsarCustomDepositEditTextLinearLayout) otherForm
										.findViewById(R.id.deposit_edittext);
								findViewById(R.id.shaba_confirm_button).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										shaba_txt = (TextView) otherForm.findViewById(R.id.shaba_textview);
										// A null deposit text leaves shaba_txt and Deposit
										// unchanged.
										if (deposit.getText() != null) {
											Deposit = deposit.getText();
											Log.e("Deposit", Deposit);
											// getShaba reads the Deposit field, which must be
											// assigned just above before it is called.
											shaba_txt.setText(getShaba());
											Log.e("shaba", shaba_txt.getText().toString());
										}

									}

								});
							} else {
								findViewById(R.id.shaba_layout).setVisibility(View.GONE);
							}

						}
					});

					Log.e("open1 viewbill", "ok");
					VisibleleftIn(keyButton, otherForm);
					otherForm.requestFocus();

				}


				else {
					otherForm.setVisibility(View.GONE);
					goneLeftOut(keyButton, otherForm);
				}

			}


			break;

		default:
			break;
		}
		// startIntent starts as false and no case in the switch sets it.
		if (startIntent) {
			startActivity(intent);
		}
	}




}
