/*
 * Shows a list of Deposit0 entries as rows, with each entry's deposit number in the tv_deposit
 * text view of the row layout passed to the constructor. The list view calls getView once per
 * visible position. A new row is inflated and tagged with a ViewHolder, and a recycled row brings
 * its holder back through that tag.
 */
package com.ellevio.ansarussd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellevio.ansarussd.R;
import com.ellevio.ansarussd.entity.Deposit0;

import java.util.List;

public class DepositAdapter extends ArrayAdapter<Deposit0> {

	private Context mContext;
	/**
	 * Layout id inflated for each new row; without a tv_deposit view inside it, no text is
	 * written.
	 */
	private int row_deposit;
	private List<Deposit0> list_deposit;

	public DepositAdapter(Context context, int textViewResourceId,
			List<Deposit0> list_deposit) {
		super(context, textViewResourceId, list_deposit);
		this.mContext = context;
		this.row_deposit = textViewResourceId;
		this.list_deposit = list_deposit;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(this.row_deposit, null);

			holder = new ViewHolder();
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Admits positions 0 to size minus 1; for example, a size of 3 allows 0, 1 and 2.
		if (list_deposit != null && (position + 1) <= list_deposit.size()) {
			Deposit0 obj = list_deposit.get(position);
			// The lookup runs on every call, so the holder's field is refreshed for each row.
			holder.number = (TextView) v.findViewById(R.id.tv_deposit);

			if (holder.number != null && obj != null) {
				// An empty number clears whatever text a recycled row already holds.
				if (obj.getDepositNumber0().length() != 0) {
					holder.number.setText(obj.getDepositNumber0());
				} else {
					holder.number.setText("");
				}
			}
		}

		return v;
	}

	public static class ViewHolder {
		public TextView number;
	}
}
