/*
 * Feeds a list view of customers with one row per entry in the given list, showing id, name and
 * phone. getView inflates customer_item only when no recycled row is offered, then rebinds every
 * text and the background, so reused rows never keep another customer's values. getItem and
 * getItemId return fixed values, null and 0, so row data comes only from datas_customer by
 * position.
 */
package com.velmedor.StallSavior.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.model.CustomerData;

import java.util.ArrayList;

public class CustomerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's list itself, so getCount reads its current size.
	 */
	ArrayList<CustomerData> datas_customer;
	
	public CustomerAdapter(Context c,ArrayList<CustomerData> products)
	{
		
		context=c;
		datas_customer=products;
	}

	@Override
	public int getCount() {
		return datas_customer.size();
	}

	@Override
	public Object getItem(int position) {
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
			// The cast needs the context to be an Activity, or it throws ClassCastException.
			convertView=((Activity) context).getLayoutInflater().inflate(R.layout.customer_item, null);
		}
		TextView txtId=(TextView)convertView.findViewById(R.id.txtId);
		TextView txtCusName=(TextView)convertView.findViewById(R.id.txtCusName);
		TextView txtPhone=(TextView)convertView.findViewById(R.id.txtPhone);
		LinearLayout list=(LinearLayout)convertView.findViewById(R.id.customerList);
		
		txtId.setText(datas_customer.get(position).getCustomerid());
		txtCusName.setText(datas_customer.get(position).getCustomername());
		txtPhone.setText(datas_customer.get(position).getCustomerphone());
		// alternate row background colours by position, so redraws and recycled rows keep them
		list.setBackgroundResource(position % 2 == 0 ? R.color.White : R.color.Snow);
		
		return convertView;
	}	
}
