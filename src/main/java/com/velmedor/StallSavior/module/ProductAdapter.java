/*
 * Binds a list of stock rows to recycled list-item views. Each bind fills the product number, name
 * and formatted count, applies the stored font size to all three, and stripes the background.
 * Settings are read on every bind, so a changed setting shows as soon as rows rebind.
 */
package com.velmedor.StallSavior.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.model.StockData;

import java.util.ArrayList;

/**
 * Product rows: number, name and count, the count shown with the "decimal" setting. The cast in
 * getView requires the context to be an Activity.
 */
public class ProductAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's own list is kept, not a copy, so edits to it reach the adapter, and getCount
	 * follows its size.
	 */
	ArrayList<StockData> datas;

	public ProductAdapter(Context c, ArrayList<StockData> products)
	{
		context=c;
		datas=products;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// No item is returned and every id is 0, so click handlers must look a row up in the data
		// list by its position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			convertView=((Activity) context).getLayoutInflater().inflate(R.layout.listview_item, null);
		}
		TextView txtProductNo=(TextView)convertView.findViewById(R.id.txtProductNo);
		TextView txtName=(TextView)convertView.findViewById(R.id.txtName);
		TextView txtCount=(TextView)convertView.findViewById(R.id.txtCount);
		LinearLayout list=(LinearLayout)convertView.findViewById(R.id.list);

		// Read on each bind; the font size falls back to 14 and the decimals to 0 when unset.
		SharedPreferences preferences = context.getSharedPreferences("setLimit", Context.MODE_PRIVATE);
		txtProductNo.setText(datas.get(position).getProductno());
		txtName.setText(datas.get(position).getName());
		StaticFunction.decimalFormate(txtCount, preferences.getInt("decimal", 0), datas.get(position).getCount());
		int size = preferences.getInt("fontsize", 14);
		StaticFunction.textHeight(size, txtProductNo, txtName, txtCount);
		StaticFunction.fontSize(size, txtProductNo, txtName, txtCount);
		// alternate row background colours by position
		list.setBackgroundResource(position % 2 == 0 ? R.color.White : R.color.Snow);

		return convertView;
	}
}
