/*
 * Shows DestinationCard entries as list rows, with each card's name and number in custom text
 * views of the custom_array layout. For each visible position, getView reuses a recycled row and
 * its tagged ViewHolder, or inflates a new row against the parent without attaching it. It then
 * looks up the row's views and fills them from the entry at that position.
 */
package com.ellevio.ansarussd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevio.ansarussd.R;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.util.CustomTextView;

import java.util.List;

public class DestinationCardAdapter extends ArrayAdapter<DestinationCard> {

	private Context mContext;
	private int layoutResourceId;
	private List<DestinationCard> list_DestinationCard;

	public DestinationCardAdapter(Context mContext, int layoutResourceId, List<DestinationCard> list_DestinationCard) {
		super(mContext, layoutResourceId, list_DestinationCard);

		this.mContext = mContext;
		this.layoutResourceId = layoutResourceId;
		this.list_DestinationCard = list_DestinationCard;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Always inflates custom_array rather than the layout id given to the constructor.
			v = inflater.inflate(R.layout.custom_array, parent, false);

			holder = new ViewHolder();
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Admits only positions below the list size; for example, size 5 allows 0 through 4.
		if (list_DestinationCard != null && (position + 1) <= list_DestinationCard.size()) {
			DestinationCard obj = list_DestinationCard.get(position);
			holder.number = (CustomTextView) v.findViewById(R.id.tv_number);
			holder.name = (CustomTextView) v.findViewById(R.id.tv_name);
			holder.image = (ImageView) v.findViewById(R.id.image);

			if (holder.number != null && obj != null) {
				// Name and number are written together, and only when the card number is
				// non-empty; otherwise the row keeps its current texts.
				if (obj.getDestinationCardNumber().length() != 0) {
					holder.name.setText(obj.getDestinationCardName());
					holder.number.setText(obj.getDestinationCardNumber());
				}
			}
		}

		return v;
	}

	public static class ViewHolder {
		public TextView number;
		public TextView name;
		public ImageView image;
	}
}
