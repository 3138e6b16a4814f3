package com.ellevio.ansarussd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ellevio.ansarussd.adapter.CardAdapter;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.helper.DatabaseHelper;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.CustomEditText_PinCard;
import com.ellevio.ansarussd.util.PersianReshape;
import java.util.ArrayList;
import java.util.List;

//***********************************************************************************
public class ActivityHome extends ActionBarActivity {
	//***********************************************************************************
	public static DatabaseHelper helper;
	/**
	 * Shared by every instance of this activity. Each reload replaces the list object, so
	 * references taken before a reload point at the old list.
	 */
	public static List<Card> list = new ArrayList<Card>();
	public static List<DestinationCard> list_DestinationCard = new ArrayList<DestinationCard>();
	private CustomEditText idBill;
	private CustomEditText idPay;
	CardAdapter adapter = null;

	//***********************************************************************************
	private void setDataToAdapter(final View v) {

		// Reassigned before the adapter is built so that the click handler below indexes the same
		// list the adapter was given.
		list = helper.GetData();


		adapter = new CardAdapter(this, R.layout.row, list);
		CustomEditText_CardNumber autoCompleteTextView = (CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete);
		autoCompleteTextView.setAdapter(adapter);

		CustomEditText_PinCard pin2EditText = (CustomEditText_PinCard) v.findViewById(R.id.pin2_edit_text);
		pin2EditText.setFocusable(true);

		((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Log.e("item", "selected");
				CustomEditText_CardNumber autoCompleteTextView = (CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete);
				// Replaces the typed text with the selected card's name. The card is found by
				// indexing the static list with the adapter position.
				autoCompleteTextView.setText(list.get(position).getName().toString());
			}
		});

	}
	//***********************************************************************************
	private void deleteCard(final View v) {
		v.findViewById(R.id.pay_card_delete_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				// Captured when the button is tapped. The confirm handler compares against this
				// value, not the field's text when the dialog is answered.
				final String strName = ((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).getText().toString();
				// An empty field shows a prompt and opens no dialog.
				if (((CustomEditText_CardNumber) v.findViewById(R.id.card_number_auto_complete)).length() < 1) {
					showToast(PersianReshape.reshape("لطفا یک کارت انتخاب کنید"));
					return;
				}
				// With no stored cards, the not-found message is shown instead of the dialog.
				if (list != null && list.size() > 0) {

					AlertDialog alert = new AlertDialog.Builder(
							ActivityHome.this).create();
					alert.setTitle(PersianReshape.reshape("حذف مشخصات کارت"));
					alert.setMessage(PersianReshape.reshape("آیا از حذف کارت مطمئن هستید؟"));
					alert.setButton2(PersianReshape.reshape("انصراف"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.setButton(PersianReshape.reshape("تایید"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									for (int i = 0; i < list.size(); i++) {
										// Names are compared without regard to case. Every stored
										// card whose name matches is deleted, not only the first.
										if (list.get(i).getName()
												.equalsIgnoreCase(strName)) {
											helper.deleteData(list.get(i));
										}
										((CustomEditText_CardNumber) v
												.findViewById(R.id.card_number_auto_complete))
												.setText("");
										((CustomEditText_PinCard) v
												.findViewById(R.id.pin2_edit_text))
												.setText("");
										((CustomEditText_CVV2) v
												.findViewById(R.id.cvv2_edit_text))
												.setText("");
										((CustomEditText_ExpDate) v
												.findViewById(R.id.expired_date_edit_text))
												.setText("");

										setDataToAdapter(v);
									}
									showToast(PersianReshape.reshape("مشخصات کارت حذف شد"));
									// Reloads from the database so the suggestions no longer
									// include the deleted cards.
									setDataToAdapter(v);
								}
							});
					alert.show();
				} else {
					showToast(PersianReshape.reshape("کارتی با این مشخصات پیدا نشد"));
				}
			}
		});

	}

	//***********************************************************************************
	private void deleteDestinationCard(final View v, final Context context) {
		// Setting a click listener replaces any earlier one on this button. Whichever of the two
		// delete methods binds last for this view is the one that runs.
		v.findViewById(R.id.pay_card_delete_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				final String destinationCardString = ((CustomEditText_CardNumber) v.findViewById(R.id.transfer_destination_card_edittext)).getText().toString();
				// An empty destination field returns without any message.
				if (((CustomEditText_CardNumber) v.findViewById(R.id.transfer_destination_card_edittext)).length() < 1) {
					return;
				}
				if (list_DestinationCard != null && list_DestinationCard.size() > 0) {

					AlertDialog alert = new AlertDialog.Builder(
							ActivityHome.this).create();
					alert.setTitle(PersianReshape.reshape("حذف شماره کارت مقصد"));
					alert.setMessage(PersianReshape.reshape("آیا از حذف شماره کارت مطمئن هستید؟"));
					alert.setButton2(PersianReshape.reshape("انصراف"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.setButton(PersianReshape.reshape("تایید"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									for (int i = 0; i < list_DestinationCard.size(); i++) {
										// Destination numbers are matched without regard to case,
										// and all matches are deleted.
										if (list_DestinationCard.get(i).getDestinationCardNumber()
												.equalsIgnoreCase(destinationCardString)) {
											helper.deleteDestinationCard(list_DestinationCard.get(i));
										}
										((CustomEditText_CardNumber) v
												.findViewById(R.id.transfer_destination_card_edittext))
												.setText("");
										setDestinationCardToAdapter(v,context);
									}
									showToast(PersianReshape.reshape(" شماره کارت حذف شد" ));
									setDestinationCardToAdapter(v,context);
								}
							});
					alert.show();
				} else {
					showToast(PersianReshape.reshape("شماره کارت یافت نشد" ));
				}
			}
		});
	}
	//***********************************************************************************
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {

		// Looked up again on every result, before the result code is checked.
		idBill = (CustomEditText) findViewById(R.id.bill_id_edittext);
		idPay = (CustomEditText) findViewById(R.id.bill_payid_edittext);
		// Results other than OK are ignored without any message.
		if (resultCode == Activity.RESULT_OK) {
			String scanContent = intent.getStringExtra("SCAN_RESULT");
			// Scans shorter than 26 characters are rejected with a toast.
			if (scanContent.length() >= 26) {
				Log.e("Tag", "onActivityResult ok");

				// first 13 characters are the bill id, the rest is the payment id
				if (scanContent.length() >= 26) {
					idBill.setText(scanContent.substring(0, 13));
					// The payment id is everything after the 13-character bill id. A 26-character
					// scan gives 13 + 13, and a 30-character scan gives 13 + 17.
					idPay.setText(scanContent.substring(13,scanContent.length()));
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"No scan data received!", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}

	//***********************************************************************************
}
