/*
 * Adapter for a list or spinner of saved cards. It inflates the given row layout only when no view
 * is available to recycle, then writes the card at that position into the row's tv_deposit view.
 */
package com.ellevio.ansarussd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellevio.ansarussd.R;
import com.ellevio.ansarussd.entity.Card;

import java.util.List;

/**
 * Shows each saved Card's number (its name) in the tv_deposit view of the row layout passed to the
 * constructor.
 */
public class CardAdapter extends ArrayAdapter<Card> {

	private Context mContext;
	private int row_card;
	private List<Card> list_card;

	public CardAdapter(Context context, int textViewResourceId, List<Card> list_card) {
		// The same list is passed to ArrayAdapter, so the item count and getItem come from
		// ArrayAdapter.
		super(context, textViewResourceId, list_card);
		this.mContext = context;
		this.row_card = textViewResourceId;
		this.list_card = list_card;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the layout-parameter attributes on the row's root are
			// not applied.
			v = inflater.inflate(this.row_card, null);
		}
		// A position past the end of the list returns the recycled view unchanged, still showing
		// its old text.
		if (list_card != null && position < list_card.size()) {
			TextView number = (TextView) v.findViewById(R.id.tv_deposit);
			number.setText(list_card.get(position).getName());
		}
		return v;
	}
}
