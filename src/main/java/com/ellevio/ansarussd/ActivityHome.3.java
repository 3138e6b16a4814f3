package com.ellevio.ansarussd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import com.ellevio.ansarussd.adapter.DestinationCardAdapter;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.entity.DEPOSIT;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.helper.DatabaseHelper;
import com.ellevio.ansarussd.util.CustomEditText;
import com.ellevio.ansarussd.util.CustomEditText_CVV2;
import com.ellevio.ansarussd.util.CustomEditText_CardNumber;
import com.ellevio.ansarussd.util.CustomEditText_ExpDate;
import com.ellevio.ansarussd.util.PersianReshape;
import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends ActionBarActivity {


    ImageView bill_image;
    public String Type(String BillId) {

        String billType = "";

        Log.e("type", "" + BillId.charAt(11));
        Log.e("sub1", BillId.substring(10, 11));
        Log.e("sub2", BillId.substring(11, 12));


        if (BillId.substring(11, 12).equalsIgnoreCase("1")) {
            bill_image.setImageResource(R.drawable.ab);
            billType = "\u0642\u0628\u0636 \u0622\u0628";
            billType = PersianReshape.reshape(billType);

        } else if (BillId.substring(11, 12).equalsIgnoreCase("2")) {
            bill_image.setImageResource(R.drawable.bargh);
            billType = "\u0642\u0628\u0636 \u0628\u0631\u0642";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("3")) {
            bill_image.setImageResource(R.drawable.gaz);
            billType = "\u0642\u0628\u0636 \u06af\u0627\u0632";
            billType = PersianReshape.reshape(billType);

        } else if (BillId.substring(11, 12).equalsIgnoreCase("4")) {
            bill_image.setImageResource(R.drawable.mokhaberat);
            billType = "\u0642\u0628\u0636 \u062a\u0644\u0641\u0646";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("5")) {
            bill_image.setImageResource(R.drawable.simcard);
            billType = "\u0642\u0628\u0636 \u0647\u0645\u0631\u0627\u0647";
            billType = PersianReshape.reshape(billType);
        } else if (BillId.substring(11, 12).equalsIgnoreCase("6")) {
            bill_image.setImageResource(R.drawable.shahrdari);
            billType = "\u0642\u0628\u0636 \u0634\u0647\u0631\u062f\u0627\u0631\u06cc";
            billType = PersianReshape.reshape(billType);

        } else {
            billType = "\u0642\u0628\u0636 " + "  " + "\u0646\u0627\u0645\u0639\u062a\u0628\u0631";
            billType = PersianReshape.reshape(billType);
        }


        return billType;
    }

    public static DatabaseHelper helper;
    public static DestinationCardAdapter DestinationCard = null;
    public static List<Card> list = new ArrayList<>();
    public static List<DestinationCard> list_DestinationCard = new ArrayList<>();

    private void showToast(String msg) {
        Toast.makeText(ActivityHome.this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean addDestinationCard(final View v, final String[] parameters) {

        final String destinationCardString = ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).getText().toString();

        if (!TextUtils.isEmpty(destinationCardString)) {
            for (int i = 0; i < list_DestinationCard.size(); i++) {
                if (list_DestinationCard.get(i).getDestinationCardNumber() != null && list_DestinationCard.get(i).getDestinationCardNumber().equalsIgnoreCase(destinationCardString)) {
                    Log.e("log1", "Duplicated");
                    sendRequests(parameters, ActivityHome.this);
                    return true;
                }

            }

            Log.e("log3", "save");
            final View view = View.inflate(ActivityHome.this, R.layout.destination_card_dialog_activity, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
            alert.setView(view);
            final AlertDialog alertDialog = alert.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
            Button keyConfirmButton = (Button) view.findViewById(R.id.destination_card_confirm_button);
            keyConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    final String destinationCardNameString = ((CustomEditText)view.findViewById(R.id.destination_card_name_edittext)).getText().toString();
                    Log.e("namecarddddd", "destinationCardNameString");

                    alertDialog.dismiss();
                    final DestinationCard DestinationCard=new DestinationCard();
                    DestinationCard.setDestinationCardNumber(destinationCardString);
                    DestinationCard.setDestinationCardName(destinationCardNameString);

                    helper.addDestinationCard(DestinationCard);
                    list_DestinationCard = helper.GetDestinationCard();


                    setDestinationCardToAdapter(v,getApplicationContext());
                    sendRequests(parameters, ActivityHome.this);


                }
            });
            Button keyCancelButton = (Button) view.findViewById(R.id.destination_card_cancel_button);
            keyCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            return true;
        }
        return false;
    }

    public boolean exist(List<DEPOSIT>listview, String number) {
        boolean flag = false;

        for (DEPOSIT item : listview) {
            if (item.getNumber().equalsIgnoreCase(number)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public boolean adddata(final View v, final String[] parameters) {

        final String strName = ((CustomEditText_CardNumber)v.findViewById(R.id.card_number_auto_complete)).getText().toString();
        final int cvv2 = Integer.parseInt(((CustomEditText_CVV2)v.findViewById(R.id.cvv2_edit_text)).getText().toString());
        final int date = Integer.parseInt(((CustomEditText_ExpDate)v.findViewById(R.id.expired_date_edit_text)).getText().toString().replace("/", ""));

        if (!(TextUtils.isEmpty(strName))) {

            for (int i = 0; i < list.size(); i++) {
                Log.e("size", "" + list.size());

                if (list.get(i).getName().equalsIgnoreCase(strName)) {

                    if ((list.get(i).getCvv2() == cvv2) && (list.get(i).getDate() == date)) {
                        Log.e("log1", "Duplicated");
                        sendRequests(parameters, ActivityHome.this);
                        return true;
                    } else if ((list.get(i).getCvv2() != cvv2) || (list.get(i).getDate() != date)) {

                        Log.e("log2", "update");
                        final Card card = list.get(i);
                        AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
                        alert.setTitle(PersianReshape.reshape("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
                        alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
                        alert.setButton("\u062a\u0627\u06cc\u06cc\u062f", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helper.deleteData(card);
                                card.setName(strName);
                                card.setCvv2(cvv2);
                                card.setDate(date);
                                helper.addData(card);
                                setDataToAdapter(v);
                                showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f!!!"));
                                sendRequests(parameters, ActivityHome.this);
                            }
                        });
                        alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendRequests(parameters, ActivityHome.this);
                            }
                        });

                        alert.show();
                        return true;

                    }
                }
            }

            Log.e("log3", "save");
            AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
            alert.setTitle(PersianReshape.reshape("\u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
            alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
            alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Card card = new Card();
                    card.setName(strName);
                    card.setCvv2(cvv2);
                    card.setDate(date);
                    helper.addData(card);
                    list = helper.GetData();

                    setDataToAdapter(v);
                    showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f!!!"));
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sendRequests(parameters, ActivityHome.this);

                }
            });
            alert.show();

            return true;

        }
        return false;
    }


    public boolean addCardData(final View v) {

        final String strName = ((CustomEditText_CardNumber)v.findViewById(R.id.card_number_auto_complete)).getText().toString();
        final int cvv2 = Integer.parseInt(((CustomEditText_CVV2)v.findViewById(R.id.cvv2_edit_text)).getText().toString());
        final int date = Integer.parseInt(((CustomEditText_ExpDate)v.findViewById(R.id.expired_date_edit_text)).getText().toString().replace("/", ""));

        if (!(TextUtils.isEmpty(strName))) {

            for (int i = 0; i < list.size(); i++) {
                Log.e("size", "" + list.size());

                if (list.get(i).getName().equalsIgnoreCase(strName)) {

                    if ((list.get(i).getCvv2() == cvv2) && (list.get(i).getDate() == date)) {
                        Log.e("log1", "Duplicated");
                        return true;
                    } else if ((list.get(i).getCvv2() != cvv2) || (list.get(i).getDate() != date)) {

                        Log.e("log2", "update");
                        final Card card = list.get(i);
                        AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
                        alert.setTitle(PersianReshape.reshape("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
                        alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
                        alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helper.deleteData(card);
                                card.setName(strName);
                                card.setCvv2(cvv2);
                                card.setDate(date);
                                helper.addData(card);
                                setDataToAdapter(v);
                                showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f!!!"));
                            }
                        });
                        alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        alert.show();
                        return true;

                    }
                }
            }

            Log.e("log3", "save");
            AlertDialog alert = new AlertDialog.Builder(ActivityHome.this).create();
            alert.setTitle(PersianReshape.reshape("\u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
            alert.setMessage(PersianReshape.reshape("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u062a \u0647\u0633\u062a\u06cc\u062f\u061f"));
            alert.setButton(PersianReshape.reshape("\u062a\u0627\u06cc\u06cc\u062f"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Card card = new Card();
                    card.setName(strName);
                    card.setCvv2(cvv2);
                    card.setDate(date);
                    helper.addData(card);
                    list = helper.GetData();

                    setDataToAdapter(v);
                    showToast(PersianReshape.reshape("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f!!!"));
                }
            });
            alert.setButton2(PersianReshape.reshape("\u0627\u0646\u0635\u0631\u0627\u0641"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            alert.show();

            return true;

        }
        return false;
    }


    public static void setDestinationCardToAdapter(final View v, Context context) {
        list_DestinationCard = helper.GetDestinationCard();
        DestinationCard = new DestinationCardAdapter(context, R.layout.row, list_DestinationCard);

        ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setAdapter(DestinationCard);

        ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("item", "selected");

                ((CustomEditText_CardNumber)v.findViewById(R.id.transfer_destination_card_edittext)).setText(list_DestinationCard.get(i).getDestinationCardNumber().toString());
            }

        });
    }
}
