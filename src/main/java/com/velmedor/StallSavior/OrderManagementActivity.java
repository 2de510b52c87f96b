/*
 * Shows one page of stored orders in a list, with sorting, keyword search, paging, deletion and a
 * settings dialog. Search text, page buttons, sort buttons, deletion, the date-format toggle and a
 * flagged restart all go through initListVew. That method asks StockDataDAO.findAllOrder for the
 * current page, then rebinds both the list adapter and the search suggestions. The sort field,
 * keyword and page array are passed together on each reload, so the list keeps its position and
 * filter. Tapping a row opens AddOrderActivity with that order; long-pressing asks before deleting
 * it.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.OrderData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;

public class OrderManagementActivity extends Activity {
	private ListView listView;
	/**
	 * Replaced wholesale by every initListVew call; the adapter and both click handlers index into
	 * it by list position, so it must match what the ListView currently shows.
	 */
	private ArrayList<OrderData> datas_OrderData = new ArrayList<OrderData>();
	/**
	 * Public static so other screens can ask for a reload; onRestart refreshes only when it is
	 * true and then clears it, and nothing in this class sets it to true.
	 */
	public static boolean listViewFlag = false;
	/**
	 * Sort column used for reloads: one of orderid, orderdate or customername, changed only by the
	 * three sort buttons.
	 */
	private String tmpField = "orderid";
	private AutoCompleteTextView search;
	/**
	 * Passed into findAllOrder on every reload and then turned into the search box suggestions, so
	 * the suggestions reflect whatever that call leaves in the list.
	 */
	private ArrayList<String> searchData = new ArrayList<String>();
	private String kyeWord = "";
	/**
	 * Paging state shared with findAllOrder and StaticFunction.setLimit: index 0 holds the page
	 * size, 1 the current 1-based page and 3 the page count shown after the slash; index 3 is only
	 * read here, so its value comes from those calls.
	 */
	int page[] = new int[4];
	private TextView txtPage;
	private AdView adView;
	
	@Override
	 public void onDestroy() {
		// adView stays null when no network was available in onCreate, so it is destroyed only if
		// it was created.
		if (adView != null) {
			adView.destroy();
        }
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ordermanagement_layout);
		SharedPreferences preferences = getSharedPreferences("setLimit",
				MODE_PRIVATE);
		// Landscape is forced only when the stored flag is true; otherwise the orientation is left
		// unchanged.
		boolean orientation = preferences.getBoolean("Orientation", false);
		if (orientation == true) {
			OrderManagementActivity.this
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		// The banner is added only with an active, connected network, so the layout has no ad view
		// offline.
		if (networkInfo != null
				&& networkInfo.isConnected() && networkInfo.isAvailable()) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			LinearLayout layout = (LinearLayout) findViewById(R.id.newLv);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}
		
		search = (AutoCompleteTextView) findViewById(R.id.search);
		txtPage = (TextView) findViewById(R.id.txtPage);
		// Starts on the first page before the first load at the end of onCreate.
		page[1] = 1;
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(OrderManagementActivity.this, AddOrderActivity.class);
				// Sends the whole OrderData object under the key tmp; the same screen opened from
				// btnAddOrder gets no extra.
				intent.putExtra("tmp", datas_OrderData.get(position));
				startActivity(intent);
			}
		});
		// 長按ListView處理
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder build = new AlertDialog.Builder(
						OrderManagementActivity.this);
				AlertDialog dialog = build.create();
				dialog.setTitle(OrderManagementActivity.this.getResources()
						.getString(R.string.del));
				dialog.setMessage(getResources().getString(R.string.del_confirm)
						+ datas_OrderData.get(position).getOrderid() +
						getResources().getString(R.string.del_thisdata));
				dialog.setIcon(android.R.drawable.ic_delete);
				dialog.setCancelable(false);

				// 按鈕設定
				DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON3:
							dialog.dismiss();
							break;

						case DialogInterface.BUTTON2:
							// BUTTON2 is the yes button; the id is turned into a string for
							// deleteOrder, and the list is reloaded whether or not the delete
							// succeeded, keeping the sort field, keyword and current page.
							if(StockDataDAO.deleteOrder(OrderManagementActivity.this,
									String.valueOf(datas_OrderData.get(position).
											getOrderid()))){
								Message.show(OrderManagementActivity.this, R.string.del_ok);
							} else {
								Message.show(OrderManagementActivity.this, R.string.del_miss);
							}
							initListVew(tmpField, false, kyeWord);

							// 關閉對話窗
							dialog.dismiss();
							break;
						}
					}
				};
				dialog.setButton(DialogInterface.BUTTON2, getResources().getString(R.string.yes), buttonListener);
				dialog.setButton(DialogInterface.BUTTON3, getResources().getString(R.string.no),
						buttonListener);
				dialog.show();
				// Returning true consumes the long press, so the normal item click does not also
				// open the order.
				return true;
			}
		});
		// 搜尋
		this.search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				kyeWord = String.valueOf(search.getText());
				// Every keystroke goes back to page 1 before reloading with the new keyword.
				page[1] = 1;
				initListVew(tmpField, false, kyeWord);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initListVew(tmpField, false, kyeWord);
	}

	public void initListVew(String order, boolean restart ,String keyWord) {
		SharedPreferences preferences= getSharedPreferences("setLimit", MODE_PRIVATE);
		// Reads the page size from settings on every load, defaulting to 250 rows, so a change
		// made in the settings dialog applies at the next reload.
		page[0] = preferences.getInt("limit", 250);
		datas_OrderData = StockDataDAO.findAllOrder(this, order, restart, searchData, keyWord, page);
		// Shown as current/total, for example 2/5.
		txtPage.setText(page[1] + "/" + page[3]);
		// A fresh adapter is set each time rather than notifying the old one, since
		// datas_OrderData now points to a new list.
		ListViewAdapter mAdapter = new ListViewAdapter();
		listView.setAdapter(mAdapter);
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(
				OrderManagementActivity.this,
				android.R.layout.simple_dropdown_item_1line,
				searchData.toArray());
		search.setAdapter(adapter);
	}

	public void btnPrveious(View v) {
		// Decrements and clamps at 1, so pressing back on page 1 just reloads page 1.
		page[1]--;
		if (page[1] < 1) {
			page[1] = 1;
		}
		initListVew(tmpField, false, kyeWord);
	}
	
	public void btnNext(View v) {
		// Clamps to the page count in page[3]; for example on 3/3 the page stays 3 and the same
		// rows are reloaded.
		page[1]++;
		if (page[1] > page[3]) {
			page[1] = page[3];
		}
		initListVew(tmpField, false, kyeWord);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when another screen flagged a change, avoiding a query on every return.
		if (listViewFlag == true) {
			initListVew(tmpField, false, kyeWord);
			listViewFlag = false;
		}
	}

	private class ListViewAdapter extends BaseAdapter {
		public int getCount() {
			return datas_OrderData.size();
		}

		/**
		 * No item or id is provided; the click handlers read datas_OrderData by position instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and recycled; every field is rewritten below, so a reused row
			// never keeps values from another order.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.order_item,
						null);
			}
			// 取得元件
			TextView txtOId = (TextView) convertView.findViewById(R.id.txtOId);
			TextView txtODate = (TextView) convertView
					.findViewById(R.id.txtODate);
			TextView txtOName = (TextView) convertView
					.findViewById(R.id.txtOName);
			LinearLayout list = (LinearLayout) convertView
					.findViewById(R.id.orderList);

			SharedPreferences preferences = getSharedPreferences(
					"orderQuantitySetting", MODE_PRIVATE);
			// Same key and default of false as the checkbox in btnSetting, so both agree when
			// nothing has been saved.
			boolean dateFormate = preferences.getBoolean("dateFormate", false);

			if (dateFormate == true) {
				// Splits the numeric order id into date and sequence parts, for example
				// 201305210012 becomes 2013/05/21-0012; the sequence is the last four digits.
				txtOId.setText(String.format("%d/%02d/%02d-%04d",
						datas_OrderData.get(position).getOrderid() / 100000000L,
						(datas_OrderData.get(position).getOrderid() %
						100000000L) / 1000000L,
						(datas_OrderData.get(position).getOrderid() % 1000000L) /
						10000L,
						datas_OrderData.get(position).getOrderid() % 10000));
			} else {
				txtOId.setText(String.valueOf(datas_OrderData.get(position)
						.getOrderid()));
			}
			// An order date of 0 shows the no-shipment text instead of a date.
			if (datas_OrderData.get(position).getOrderdate() == 0) {
				txtODate.setText(R.string.no_shipment);
			} else {
				if (dateFormate == true) {
					// Treats the date as yyyymmdd digits, for example 20130521 gives 2013/05/21.
					txtODate.setText(String.format(
							"%d/%02d/%02d",
							datas_OrderData.get(position).getOrderdate() /
							10000L,
							(datas_OrderData.get(position).getOrderdate() % 10000L) /
							100L,
							datas_OrderData.get(position).getOrderdate() % 100));
				} else {
					txtODate.setText(String
							.valueOf(datas_OrderData.get(position)
									.getOrderdate()));
				}
			}
			txtOName.setText(datas_OrderData.get(position).getCustomername());
			
			SharedPreferences preferenc = getSharedPreferences("setLimit",
					MODE_PRIVATE);
			// Font size defaults to 14 and is read for each row, so a new size shows once the list
			// is redrawn.
			int size = preferenc.getInt("fontsize", 14);
			StaticFunction.textHeight(size, txtOId, txtODate, txtOName);
			StaticFunction.fontSize(size, txtOId, txtODate, txtOName);
			
			 // 隔行換色
			if (position % 2 == 0) {
				list.setBackgroundResource(R.color.White);
			} else {
				list.setBackgroundResource(R.color.Snow);
			}
			return convertView;
		}
	}

	public void btnAddOrder(View v) {
		Intent intent = new Intent(OrderManagementActivity.this,
				AddOrderActivity.class);
		startActivity(intent);
	}

	public void btnExcel(View v) {
		Intent intent = new Intent(OrderManagementActivity.this,
				FactoryExcelActivity.class);
		startActivity(intent);
	}

	public void btnOrderId(View v) {
		tmpField = "orderid";
		// The sort buttons are the only callers that pass true for restart; every other reload
		// passes false.
		initListVew("orderid", true, kyeWord);
	}

	public void btnOrderDate(View v) {
		tmpField = "orderdate";
		initListVew("orderdate", true, kyeWord);
	}

	public void btnOrderCustomer(View v) {
		tmpField = "customername";
		initListVew("customername", true, kyeWord);
	}

	public void btnClearSearch(View v) {
		// Clearing the text fires the TextWatcher, which resets to page 1 and reloads with an
		// empty keyword.
		search.setText("");
	}

	public void btnSetting(View v) {
		final Dialog dialog = new Dialog(OrderManagementActivity.this);
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.settinglimit_layout);
		LinearLayout checkLayout4 = (LinearLayout) dialog
				.findViewById(R.id.checkLayout4);
		LinearLayout checkLayout5 = (LinearLayout) dialog
				.findViewById(R.id.checkLayout5);
		LinearLayout checkLayout6 = (LinearLayout) dialog
				.findViewById(R.id.checkLayout6);
		LinearLayout checkLayout7 = (LinearLayout) dialog
				.findViewById(R.id.checkLayout7);
		// Hides four option rows of the settings layout that this screen leaves out.
		checkLayout4.setVisibility(View.GONE);
		checkLayout5.setVisibility(View.GONE);
		checkLayout6.setVisibility(View.GONE);
		checkLayout7.setVisibility(View.GONE);
		SharedPreferences preferences = getSharedPreferences("setLimit",MODE_PRIVATE);
		SeekBar setLimit = (SeekBar) dialog.findViewById(R.id.setLimit);
		TextView txtLimit = (TextView) dialog.findViewById(R.id.txtLimit);
		// Receives the sort field, keyword and page array, the same state initListVew reloads
		// with.
		StaticFunction.setLimit(OrderManagementActivity.this, tmpField, 
				kyeWord, page, preferences, setLimit, txtLimit);
		SeekBar setFontSize = (SeekBar) dialog.findViewById(R.id.setFontSize);
		TextView txtFontSize = (TextView) dialog.findViewById(R.id.txtFontSize);
		StaticFunction.setFontSize(OrderManagementActivity.this, tmpField,
				kyeWord, preferences, setFontSize, txtFontSize);
		SeekBar setDecimal = (SeekBar) dialog.findViewById(R.id.setDecimal);
		TextView txtDecimal = (TextView) dialog.findViewById(R.id.txtDecimal);
		StaticFunction.setDecimal(OrderManagementActivity.this, tmpField, kyeWord,
				preferences, setDecimal, txtDecimal);
		SeekBar setMoneyDecimal = (SeekBar) dialog.findViewById(R.id.setMoneyDecimal);
		TextView txtMoneyDecimal = (TextView) dialog.findViewById(R.id.txtMoneyDecimal);
		StaticFunction.setMoneyDecimal(OrderManagementActivity.this, preferences,
				setMoneyDecimal, txtMoneyDecimal);
		final SharedPreferences preferences2 = getSharedPreferences("orderQuantitySetting", MODE_PRIVATE);
		final CheckBox checkSettingQuantity = (CheckBox) dialog.findViewById(R.id.checkSettingQuantity);
		// QuantitySetting and returnQuantity default to true, and each checkbox writes its state
		// straight back with commit on every click.
		checkSettingQuantity.setChecked(preferences2.getBoolean("QuantitySetting", true));
		checkSettingQuantity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences2.edit();
				if (checkSettingQuantity.isChecked() == true) {
					editor.putBoolean("QuantitySetting", true);
				} else {
					editor.putBoolean("QuantitySetting", false);
				}
				editor.commit();
			}
		});
		final CheckBox checkReturnGoods = (CheckBox) dialog.findViewById(R.id.checkReturnGoods);
		checkReturnGoods.setChecked(preferences2.getBoolean("returnQuantity", true));
		checkReturnGoods.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences2.edit();
				if (checkReturnGoods.isChecked() == true) {
					editor.putBoolean("returnQuantity", true);
				} else {
					editor.putBoolean("returnQuantity", false);
				}
				editor.commit();
			}
		});
		
		final CheckBox checkDateFormate = (CheckBox) dialog.findViewById(R.id.checkDateFormate);
		checkDateFormate.setChecked(preferences2.getBoolean("dateFormate", false));
		checkDateFormate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences2.edit();
				if (checkDateFormate.isChecked() == true) {
					editor.putBoolean("dateFormate", true);
				} else {
					editor.putBoolean("dateFormate", false);
				}
				editor.commit();
				// Only the date-format toggle reloads the list, because getView reads that flag
				// when drawing rows.
				initListVew(tmpField, false, kyeWord);
			}
		});
		dialog.show();
	}
}
