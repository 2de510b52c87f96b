/*
 * Lists stock-movement records from StockDataDAO.findAllRecrod, filtered by the type chosen in the
 * spinner. It uses the same paging, sorting, keyword and reload-flag pattern as the stock list,
 * with page[0] as the limit, page[1] as the current page and page[3] as the total from the DAO.
 * Each row shows product number, name, quantity formatted with the "decimal" preference, and the
 * record time. Rows have no click handlers on this screen.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.RecordData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;

/**
 * Lists the stock movements of one type at a time: 0 scanned in, 1 scanned out, 2 purchase and
 * 3 shipment, as StockDataDAO.addOrMinCount and AddProduct record them.
 */
public class RecordActivity extends Activity {
	private AutoCompleteTextView search;
	private ListView listView;
	private ArrayList<RecordData> datas = new ArrayList<RecordData>();
	/**
	 * Other screens set this to request one reload when the user returns here.
	 */
	public static boolean listViewFlag = false;
	/**
	 * The record type listed, set from spinType.
	 */
	public static int type = 0;
	/**
	 * Records start sorted by time.
	 */
	private String tmpField = "recordDate";
	private ArrayList<String> searchData = new ArrayList<String>();
	private String kyeWord = "";
	private TextView txtPage;
	int[] page = new int[4];
	private AdView adView;

	@Override
	public void onDestroy() {
		// adView is null when there was no connection at creation time.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_layout);
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		if (preferences.getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if ((info != null) && info.isConnected() && info.isAvailable()) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout) findViewById(R.id.newLv);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}

		// Reset because the static value may be left from an earlier instance, while the spinner
		// starts at position 0.
		type = 0;
		search = (AutoCompleteTextView) findViewById(R.id.search);
		txtPage = (TextView) findViewById(R.id.txtPage);
		listView = (ListView) findViewById(R.id.listView1);
		page[1] = 1;
		Spinner spinType = (Spinner) findViewById(R.id.spinType);
		// Positions follow the record types 0 to 3.
		String[] types = {getResources().getString(R.string.Scanner_In), getResources().getString(R.string.Scanner_Out),
				getResources().getString(R.string.Purchase), getResources().getString(R.string.Shipment)};
		spinType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, types));
		spinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position is used directly as the record type. Android also calls
				// this for the initial selection, which loads the list once more at startup.
				type = position;
				page[1] = 1;
				initListVew(tmpField, false, kyeWord, type);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit, including the one from btnClearSearch, goes back to page 1 and
				// reloads.
				kyeWord = String.valueOf(search.getText());
				page[1] = 1;
				initListVew(tmpField, false, kyeWord, type);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initListVew(tmpField, false, kyeWord, type);
	}

	public void initListVew(String order, boolean restart, String keyword, int type) {
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		// The limit is read again on every load, so a change made in the settings dialog applies
		// on the next reload.
		page[0] = preferences.getInt("limit", 250);
		datas = StockDataDAO.findAllRecrod(this, order, restart, searchData, keyword, page, type);
		txtPage.setText(page[1] + "/" + page[3]);
		// A new adapter is set each time because datas is replaced rather than changed in place.
		listView.setAdapter(new ListViewAdapter());
		search.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_dropdown_item_1line,
				searchData.toArray()));
	}

	private class ListViewAdapter extends BaseAdapter {
		public int getCount() {
			return datas.size();
		}
		public Object getItem(int position) {
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when given one and inflates a new row only otherwise.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.record_item, null);
			TextView txtNo = (TextView) convertView.findViewById(R.id.txtNo);
			TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
			TextView txtQuantity = (TextView) convertView.findViewById(R.id.txtQuantity);
			TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			LinearLayout list = (LinearLayout) convertView.findViewById(R.id.list);
			RecordData data = datas.get(position);
			// Preferences are read for every row, so decimals and font size follow the latest
			// settings.
			SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
			txtNo.setText(data.getProductNo());
			txtName.setText(data.getName());
			StaticFunction.decimalFormate(txtQuantity, preferences.getInt("decimal", 0), data.getQuantity());
			// The time is stored as yyyyMMddHHmm.
			long date = data.getDate();
			// The 12 digits split as 4-2-2-2-2: dividing by 10^8 gives the year, then each
			// remainder and division takes the next two digits for month, day, hour and minute,
			// each padded to two.
			txtTime.setText(String.format("%d/%02d/%02d %02d:%02d", date / 100000000L, (date % 100000000L) / 1000000L,
					(date % 1000000L) / 10000L, (date % 10000L) / 100L, date % 100L));
			int size = preferences.getInt("fontsize", 14);
			StaticFunction.textHeight(size, txtNo, txtName, txtQuantity);
			StaticFunction.fontSize(size, txtNo, txtName, txtQuantity);
			// Rows alternate between two background colours by position.
			list.setBackgroundResource(position % 2 == 0 ? R.color.White : R.color.Snow);
			return convertView;
		}
	}

	public void btnPrveious(View v) {
		page[1]--;
		// Clamped at the first page; for example, Previous on page 1 stays on 1.
		if (page[1] < 1) page[1] = 1;
		initListVew(tmpField, false, kyeWord, type);
	}
	public void btnNext(View v) {
		page[1]++;
		// Clamped to the total from the last load; for example, Next on page 3 of 3 stays on 3.
		if (page[1] > page[3]) page[1] = page[3];
		initListVew(tmpField, false, kyeWord, type);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads at most once per request, because the flag is cleared afterwards.
		if (listViewFlag) {
			initListVew(tmpField, false, kyeWord, type);
			listViewFlag = false;
		}
	}
	public void btnAdd(View v) { //依商品編號排序
		tmpField = "productno";
		// Sort buttons pass restart as true; every other reload passes false.
		initListVew(tmpField, true, kyeWord, type);
	}
	public void btnName(View v) {
		tmpField = "name";
		initListVew(tmpField, true, kyeWord, type);
	}
	public void btnCount(View v) {
		tmpField = "recordQuantity";
		initListVew(tmpField, true, kyeWord, type);
	}
	public void btnTime(View v) {
		tmpField = "recordDate";
		initListVew(tmpField, true, kyeWord, type);
	}
	public void btnClearSearch(View v) {
		search.setText("");
	}
	public void btnSetting(View v) {
		Dialog dialog = new Dialog(RecordActivity.this);
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.settinglimit_layout);
		// The same rows are hidden as on the stock screen, leaving limit, font size and quantity
		// decimals.
		int[] hidden = {R.id.moneyLayout, R.id.checkLayout, R.id.checkLayout2, R.id.checkLayout3,
				R.id.checkLayout4, R.id.checkLayout5, R.id.checkLayout6, R.id.checkLayout7};
		for (int id : hidden) {
			dialog.findViewById(id).setVisibility(View.GONE);
		}
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		StaticFunction.setLimit(this, tmpField, kyeWord, page, preferences,
				(SeekBar) dialog.findViewById(R.id.setLimit), (TextView) dialog.findViewById(R.id.txtLimit));
		StaticFunction.setFontSize(this, tmpField, kyeWord, preferences,
				(SeekBar) dialog.findViewById(R.id.setFontSize), (TextView) dialog.findViewById(R.id.txtFontSize));
		StaticFunction.setDecimal(this, tmpField, kyeWord, preferences,
				(SeekBar) dialog.findViewById(R.id.setDecimal), (TextView) dialog.findViewById(R.id.txtDecimal));
		dialog.show();
	}
}
