/*
 * Lists purchases from StockDataDAO.findAllPurchase one page at a time, using the same paging,
 * sorting, keyword and reload-flag pattern as the stock list. The spinner sets complete, which
 * chooses between open and completed purchases. Each load zeroes totalMoney, passes the array to
 * the DAO, and shows the result formatted with the "moneydecimal" preference. Rows show name,
 * deadline and priority, and the settings dialog also saves three checkboxes to the
 * "orderQuantitySetting" preferences.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;

/**
 * Lists open (complete 0) or completed (complete 1) purchases one page at a time, with sorting,
 * keyword search, paging and the total cost of all matching purchases.
 */
public class PurchaseManagementActivity extends Activity {
	private AutoCompleteTextView search;
	private ListView listView;
	private ArrayList<PurchaseData> datas = new ArrayList<PurchaseData>();
	/**
	 * Other screens set this to request one reload when the user returns here.
	 */
	public static boolean listViewFlag = false;
	/**
	 * 0 lists the open purchases and 1 the completed ones; set from spinPurchase.
	 */
	public static int complete = 0;
	private String tmpField = "purchaseDeadline";
	private ArrayList<String> searchData = new ArrayList<String>();
	private String kyeWord = "";
	private TextView txtPage;
	public TextView txtTotalMoney;
	/**
	 * quantity × cost of every purchase that matches, over all pages; zeroed before each load.
	 */
	public double[] totalMoney = new double[1];
	/**
	 * page[0] is the limit, page[1] the current page and page[3] the total pages, which the DAO
	 * fills.
	 */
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
		setContentView(R.layout.purchasemanagement_layout);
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
		complete = 0;
		search = (AutoCompleteTextView) findViewById(R.id.search);
		txtPage = (TextView) findViewById(R.id.txtPage);
		txtTotalMoney = (TextView) findViewById(R.id.txtTotalMoney);
		page[1] = 1;
		Spinner spinPurchase = (Spinner) findViewById(R.id.spinPurchase);
		String[] kinds = {getResources().getString(R.string.purchase_list),
				getResources().getString(R.string.purchased)};
		spinPurchase.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_checked, kinds));
		spinPurchase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position is used directly as the complete value. Android also calls
				// this for the initial selection, which loads the list once more at startup.
				complete = position;
				page[1] = 1;
				initListVew(tmpField, false, kyeWord, complete);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(PurchaseManagementActivity.this, AddPurchaseActivity.class);
				// The purchase is passed as "tmp" for AddPurchaseActivity to edit.
				intent.putExtra("tmp", datas.get(position));
				startActivity(intent);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
				AlertDialog dialog_del = new AlertDialog.Builder(PurchaseManagementActivity.this).create();
				dialog_del.setTitle(getResources().getString(R.string.del));
				dialog_del.setMessage(getResources().getString(R.string.del_confirm) + datas.get(position).getName()
						+ getResources().getString(R.string.del_thisdata));
				dialog_del.setIcon(android.R.drawable.ic_delete);
				dialog_del.setCancelable(false);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Neutral is labelled "no" and negative "yes" by the setButton calls
						// below.
						case Dialog.BUTTON_NEUTRAL: //否，返回
							dialog.dismiss();
							break;
						case Dialog.BUTTON_NEGATIVE: //是，刪除
							// Deletes by the purchase's id, then reloads with the current sort,
							// keyword, page and completion filter.
							if (StockDataDAO.delData(PurchaseManagementActivity.this, "purchase", "purchaseId",
									String.valueOf(datas.get(position).getId())))
								Message.show(PurchaseManagementActivity.this, R.string.del_ok);
							else Message.show(PurchaseManagementActivity.this, R.string.del_miss);
							initListVew(tmpField, false, kyeWord, complete);
							dialog.dismiss();
							break;
						}
					}
				};
				dialog_del.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.yes), listener);
				dialog_del.setButton(Dialog.BUTTON_NEUTRAL, getResources().getString(R.string.no), listener);
				dialog_del.show();
				return true;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit, including the one from btnClearSearch, goes back to page 1 and
				// reloads.
				kyeWord = String.valueOf(search.getText());
				page[1] = 1;
				initListVew(tmpField, false, kyeWord, complete);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initListVew(tmpField, false, kyeWord, complete);
	}

	public void initListVew(String order, boolean restart, String keyword, int complete) {
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		// The limit is read again on every load, so a change made in the settings dialog applies
		// on the next reload.
		page[0] = preferences.getInt("limit", 250);
		// The one-element array lets findAllPurchase hand back the total next to the returned
		// list.
		totalMoney[0] = 0;
		datas = StockDataDAO.findAllPurchase(this, order, restart, searchData, keyword, page, complete, totalMoney);
		txtPage.setText(page[1] + "/" + page[3]);
		StaticFunction.decimalFormate(txtTotalMoney, preferences.getInt("moneydecimal", 0), totalMoney[0]);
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
		/**
		 * Reuses a recycled row view when given one and inflates a new row only otherwise.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.purchasemanagement_item, null);
			TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
			TextView txtDeadLine = (TextView) convertView.findViewById(R.id.txtDeadLine);
			TextView txtPriority = (TextView) convertView.findViewById(R.id.txtPriority);
			LinearLayout list = (LinearLayout) convertView.findViewById(R.id.list);
			PurchaseData data = datas.get(position);
			txtName.setText(data.getName());
			// The deadline is stored as yyyyMMdd.
			txtDeadLine.setText(String.format("%d/%02d/%02d", data.getDeadline() / 10000,
					(data.getDeadline() % 10000) / 100, data.getDeadline() % 100));
			txtPriority.setText(String.valueOf(data.getPriority()));
			// Font size is read for every row, defaulting to 14, and applied to both height and
			// text size.
			int size = getSharedPreferences("setLimit", MODE_PRIVATE).getInt("fontsize", 14);
			StaticFunction.textHeight(size, txtName, txtDeadLine, txtPriority);
			StaticFunction.fontSize(size, txtName, txtDeadLine, txtPriority);
			// Rows alternate between two background colours by position.
			list.setBackgroundResource(position % 2 == 0 ? R.color.White : R.color.Snow);
			return convertView;
		}
	}

	public void btnPrveious(View v) {
		page[1]--;
		// Clamped at the first page; for example, Previous on page 1 stays on 1.
		if (page[1] < 1) page[1] = 1;
		initListVew(tmpField, false, kyeWord, complete);
	}
	public void btnNext(View v) {
		page[1]++;
		// Clamped to the total from the last load; for example, Next on page 3 of 3 stays on 3.
		if (page[1] > page[3]) page[1] = page[3];
		initListVew(tmpField, false, kyeWord, complete);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads at most once per request, because the flag is cleared afterwards.
		if (listViewFlag) {
			initListVew(tmpField, false, kyeWord, complete);
			listViewFlag = false;
		}
	}
	public void btnProductName(View v) {
		// Sort buttons pass restart as true; every other reload passes false.
		tmpField = "name";
		initListVew(tmpField, true, kyeWord, complete);
	}
	public void btnDeadline(View v) {
		tmpField = "purchaseDeadline";
		initListVew(tmpField, true, kyeWord, complete);
	}
	public void btnPriority(View v) {
		tmpField = "purchasePriority";
		initListVew(tmpField, true, kyeWord, complete);
	}
	public void btnAddPurchase(View v) {
		startActivity(new Intent(PurchaseManagementActivity.this, AddPurchaseActivity.class));
	}
	public void btnClearSearch(View v) {
		search.setText("");
	}
	public void btnSetting(View v) {
		final Dialog dialog = new Dialog(PurchaseManagementActivity.this);
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.settinglimit_layout);
		// Unlike the stock screen, moneyLayout and checkLayout4 to checkLayout6 stay visible here,
		// while the quantity decimals row is hidden.
		int[] hidden = {R.id.quantityLayout, R.id.checkLayout, R.id.checkLayout2, R.id.checkLayout3,
				R.id.checkLayout7};
		for (int id : hidden) {
			dialog.findViewById(id).setVisibility(View.GONE);
		}
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		// Money decimals use a helper without the sort field and keyword, unlike the limit and
		// font size helpers.
		StaticFunction.setLimit(this, tmpField, kyeWord, page, preferences,
				(SeekBar) dialog.findViewById(R.id.setLimit), (TextView) dialog.findViewById(R.id.txtLimit));
		StaticFunction.setFontSize(this, tmpField, kyeWord, preferences,
				(SeekBar) dialog.findViewById(R.id.setFontSize), (TextView) dialog.findViewById(R.id.txtFontSize));
		StaticFunction.setMoneyDecimal(this, preferences, (SeekBar) dialog.findViewById(R.id.setMoneyDecimal),
				(TextView) dialog.findViewById(R.id.txtMoneyDecimal));
		// The choices AddPurchaseActivity reads when a purchase is completed or returned.
		SharedPreferences preferences2 = getSharedPreferences("orderQuantitySetting", MODE_PRIVATE);
		// Default values: quantity update is on, cost update is off, and purchase return is on.
		bindCheck(dialog, R.id.checkUpdateQuantity, preferences2, "checkUpdateQuantity", true);
		bindCheck(dialog, R.id.checkUpdateCost, preferences2, "checkUpdateCost", false);
		bindCheck(dialog, R.id.checkPurchaseReturnGoods, preferences2, "checkPurchaseReturnGoods", true);
		dialog.show();
	}

	private void bindCheck(Dialog dialog, int id, final SharedPreferences preferences, final String key,
			boolean defaultValue) {
		final CheckBox check = (CheckBox) dialog.findViewById(id);
		// Shows the stored value, or the given default when nothing is stored yet. Each click
		// writes the new state at once with commit.
		check.setChecked(preferences.getBoolean(key, defaultValue));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preferences.edit().putBoolean(key, check.isChecked()).commit();
			}
		});
	}
}
