/*
 * Binds a list of Deposit1 entries to list rows, showing each deposit number in the tv_deposit
 * view of the constructor's row layout. For each visible position, getView either inflates a row
 * and tags it with a new ViewHolder, or reuses a recycled row and reads its holder back from the
 * tag. It then fills the row from the list entry at that position.
 */
package com.ellevio.ansarussd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellevio.ansarussd.R;
import com.ellevio.ansarussd.entity.Deposit1;

import java.util.List;

public class DepositAdapter1 extends ArrayAdapter<Deposit1> {

	private Context mContext;
	/**
	 * Row layout id used when inflating; it must hold a tv_deposit view for the number to appear.
	 */
	private int row_deposit;
	private List<Deposit1> list_deposit;

	public DepositAdapter1(Context context, int textViewResourceId, List<Deposit1> objects) {
		super(context, textViewResourceId, objects);

		this.mContext = context;
		this.row_deposit = textViewResourceId;
		this.list_deposit = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(this.row_deposit, null);

			holder = new ViewHolder();
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Equivalent to position < size; a null list returns the row unfilled.
		if (list_deposit != null && (position + 1) <= list_deposit.size()) {
			Deposit1 obj = list_deposit.get(position);
			// Found again on each call rather than cached once when the row is created.
			holder.number = (TextView) v.findViewById(R.id.tv_deposit);

			if (holder.number != null && obj != null) {
				// An empty number clears whatever text a recycled row already holds.
				if (obj.getDepositNumber1().length() != 0) {
					holder.number.setText(obj.getDepositNumber1());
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
