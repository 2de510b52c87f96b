/*
 * Screen for building a new order, or for viewing and editing a saved one, then shipping it and
 * taking goods back. onCreate tries to load an order from the "tmp" intent extra; if that fails,
 * it keeps the new-order state and init proposes the next order number. The line items live in the
 * public static orderDetail list. Every edit, delete, save, shipment and return works on that
 * list, and initListVew3 turns it into the total and the list rows after each change. Four boolean
 * fields pick the mode: new versus saved, and whether the order is shipped and so read-only except
 * for returns.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.OrderData;
import com.velmedor.StallSavior.model.OrderDetailData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.ShowData;
import com.velmedor.StallSavior.module.StaticFunction;
import com.velmedor.StallSavior.module.textChangeListener;

import java.util.ArrayList;
import java.util.Calendar;

public class AddOrderActivity extends Activity {
	private AdView adView;
	private LinearLayout linearLayout1;
	private EditText editOrderName;
	private TextView txtTotalMoney;
	private TextView txtOrderDate;
	private TextView txtOrderTitle;
	private Button btnClose;
	private Button btnSearchName;
	private Button btnSearchProduct;
	private Button btnOrderUpdate;
	private Button btnShipmentOK;
	private Button btnScanProduct;
	private ImageView imageOK;
	private ListView listView2;
	/**
	 * Captured once when the activity is constructed, so both the generated order number and the
	 * shipment date use that moment, not the moment of the click.
	 */
	private Calendar today = Calendar.getInstance();
	/**
	 * The displayed order number is also the only source of the id. Saving, scanning, shipping and
	 * returns all read it back with Long.parseLong.
	 */
	public static TextView txtOrderId;
	/**
	 * Holds the first number of the current day, counter 0001, as computed by init.
	 */
	private long orderId = 0;// 儲存訂單號碼
	/**
	 * Set when a saved order is loaded. btnAdd and completeShipment compare customerName with the
	 * typed name to decide whether to keep this id.
	 */
	public static String customerId = null;// 儲存廠商編號
	public static String customerName = null;// 儲存廠商名稱

	/**
	 * Shared by index with both list adapters and with confirmQuantity. onCreate replaces it with
	 * the saved lines, and onDestroy clears it because a static list outlives this activity.
	 */
	public static ArrayList<OrderDetailData> orderDetail = new ArrayList<OrderDetailData>();// 儲存訂單明細(資料庫)
	/**
	 * Kept so the list can scroll back to the edited row after initListVew3 rebinds the adapter.
	 */
	private int nowPosition = 0;// 儲存目前所在的訂單明細位置
	private String memo = "";// 儲存備注
	/**
	 * True for a new order. Loading a saved order sets it false, which skips init and makes btnAdd
	 * update instead of insert.
	 */
	private boolean flag = true;
	/**
	 * Set by completeOrderLayout. When true, btnShipmentOK opens the return dialog instead of the
	 * shipment prompt.
	 */
	private boolean goodsFlag = false;
	/**
	 * When false, getView hides each row's delete button. It only takes effect on the next
	 * initListVew3.
	 */
	private boolean delDetailFlag = true;
	/**
	 * When false, the memo dialog opens read-only.
	 */
	private boolean memoFlag = true;
	int[] page = new int[4];
	int decimal = 0;// 儲存訂數小數位數限制
	int moneyDecimal = 0;// 儲存金額小數位數限制
	SharedPreferences preferences;
	/**
	 * Recomputed from zero in initListVew3 each time, so it never keeps a stale sum.
	 */
	double totalMoney = 0;// 儲存總金額

	/**
	 * Parallel to orderDetail while the return dialog is open. Each entry is the quantity being
	 * returned for that line, filled with the full ordered quantity when the dialog opens.
	 */
	ArrayList<Double> confirmQuantity = new ArrayList<Double>();// 儲存改回貨數量
	
	@Override
	public void onDestroy() {
		// Static fields survive this instance, so they are reset here; otherwise the next order
		// screen would start with this customer and these lines.
		customerId = null;
		customerName = null;
		orderDetail.clear();

		// adView stays null when there was no network in onCreate.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Recomputes the total and rebinds the list whenever another screen, such as the scanner
		// started by btnScanProduct, returns to this one, so changes to the shared orderDetail
		// show up.
		this.initListVew3();// 重新整理listview3
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 設定此頻為訂單明細頁面
		setContentView(R.layout.addorder_layout);

		// 取得SharedPreferences的儲存檔案
		SharedPreferences settings = getSharedPreferences("setLimit", MODE_PRIVATE);

		// 讀取orientation 儲存的變數如果是true就設定成水平模式
		boolean orientation = settings.getBoolean("Orientation", false);

		// Orientation is only ever forced to landscape here; otherwise the system default applies.
		if (orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 設定成水平模式
		}

		// AD
		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = connManager.getActiveNetworkInfo();

		// The banner is created only on an active, connected network.
		if (ni != null && ni.isConnected() && ni.isAvailable()) {
			// 創建一個廣告
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			// 尋找放置廣告的layout控制項
			LinearLayout layout = (LinearLayout) findViewById(R.id.newLv);
			// 將建立的廣告顯示在控制項上
			layout.addView(adView);

			adView.loadAd(new AdRequest());
		}

		preferences = getSharedPreferences("setLimit", MODE_PRIVATE);

		// 載入訂數與金額的小數位數限制
		decimal = preferences.getInt("decimal", 0);
		moneyDecimal = preferences.getInt("moneydecimal", 0);

		txtOrderId = (TextView) findViewById(R.id.txtOrderId);
		txtOrderDate = (TextView) findViewById(R.id.txtOrderDate);
		txtOrderTitle = (TextView) findViewById(R.id.txtOrderTitle);
		txtTotalMoney = (TextView) findViewById(R.id.txtTotalMoney);
		editOrderName = (EditText) findViewById(R.id.editOrderName);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		// The customer row, the OK image and the shipment button stay hidden until a saved order
		// is loaded below.
		linearLayout1.setVisibility(View.GONE);
		imageOK = (ImageView) findViewById(R.id.imageOK);
		imageOK.setVisibility(View.GONE);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnSearchName = (Button) findViewById(R.id.btnSearchName);
		btnSearchProduct = (Button) findViewById(R.id.btnSearchProduct);
		btnOrderUpdate = (Button) findViewById(R.id.btnOrderUpdate);
		btnShipmentOK = (Button) findViewById(R.id.btnShipmentOK);
		btnScanProduct = (Button) findViewById(R.id.btnScanProduct);
		btnShipmentOK.setVisibility(View.GONE);
		listView2 = (ListView) findViewById(R.id.listView2);
		// Tapping a line opens a dialog to edit that line's quantity and price.
		// completeOrderLayout removes this listener once the order is shipped.
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 設定listview的監聽

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						nowPosition = position; // 儲存目前選到的位置
						final Dialog dialog = new Dialog(AddOrderActivity.this);// 開啟視窗
						// 設定視窗標題
						dialog.setTitle(getResources().getString(
								R.string.set_quantity));
						// 連結對話視窗的layout
						dialog.setContentView(R.layout.orderquantity_layout);
						// 尋找控制項ID
						TextView txtUpdateName = (TextView) dialog
								.findViewById(R.id.txtUpdateName);
						TextView txtInventory = (TextView) dialog
								.findViewById(R.id.txtInventory);
						txtUpdateName.setText(orderDetail.get(position)
								.getName());

						// 取得目前選到的庫存產品的庫存量
						double Inventory = StockDataDAO.findlInventory(
								AddOrderActivity.this, orderDetail
										.get(position).getProductno());

						// A result of -1 leaves the inventory field unset.
						if (Inventory != -1) {
							// 顯示庫存量
							StaticFunction.decimalFormate(txtInventory,
									decimal, Inventory);
						}

						// 尋找控制項ID
						final EditText editUpdateQuantity = (EditText) dialog
								.findViewById(R.id.editUpdateQuantity);
						final EditText editUpdatePrice = (EditText) dialog
								.findViewById(R.id.editUpdatePrice);

						StaticFunction.decimalFormate(editUpdateQuantity,
								decimal, orderDetail.get(position)
										.getOrderdetailquantity());
						StaticFunction.decimalFormate(editUpdatePrice,
								moneyDecimal, orderDetail.get(position)
										.getPrice());

						// 設定editUpdateQuantity textChange監聽
						editUpdateQuantity.addTextChangedListener(new textChangeListener(
								editUpdateQuantity, decimal));

						// 設定editUpdatePrice textChange監聽
						editUpdatePrice.addTextChangedListener(new textChangeListener(
								editUpdatePrice, moneyDecimal));

						// 尋找控制項ID
						Button btnSetQuantity = (Button) dialog
								.findViewById(R.id.btnSetQuantity);
						Button btnAddCount3 = (Button) dialog
								.findViewById(R.id.btnAddCount3);
						Button btnMinusCount3 = (Button) dialog
								.findViewById(R.id.btnMinusCount3);

						btnSetQuantity.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// An empty quantity becomes "1" before parsing, and a parsed zero
								// is then stored as 1.0, so a line saved here never has quantity 0
								// through this dialog.
								if (editUpdateQuantity.getText().length() == 0) {
									editUpdateQuantity.setText("1");
								}
								// 更新新的數量
								orderDetail.get(position)
										.setOrderdetailquantity(
												Double.parseDouble(editUpdateQuantity
														.getText().toString()));
								if (Double.parseDouble(editUpdateQuantity
										.getText().toString()) == 0.0) {
									orderDetail.get(position)
											.setOrderdetailquantity(1.0);
								}

								// An empty price is treated as 0 rather than given to parseDouble.
								if (editUpdatePrice.getText().length() == 0) {
									editUpdatePrice.setText("0");
								}

								// 更新新的價格
								orderDetail.get(position).setPrice(
										Double.parseDouble(editUpdatePrice
												.getText().toString()));

								// 重新整理listview3
								initListVew3();
								// 選到目前選到的項目
								listView2.setSelection(nowPosition);
								// 離開視窗
								dialog.dismiss();
							}
						});

						btnAddCount3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								StaticFunction.addCount(editUpdateQuantity,
										decimal);
							}
						});

						btnMinusCount3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								StaticFunction.minusCount(editUpdateQuantity,
										decimal, 1);
							}
						});
						// 顯示視窗
						dialog.show();
					}
				});

		// 接收傳進來的值
		try {
			// For a new order there is no "tmp" extra, so tmp is null and tmp.getOrderid() throws
			// the NullPointerException caught below. That leaves flag true and init runs. A null
			// from findOrderData ends the same way.
			OrderData tmp = (OrderData) getIntent().getSerializableExtra("tmp");
			// Reloads the order from the database by id instead of using the passed object's other
			// fields.
			tmp = StockDataDAO.findOrderData(this, tmp.getOrderid());
			txtOrderId.setText(String.valueOf(tmp.getOrderid()));
			btnShipmentOK.setVisibility(View.VISIBLE); // 顯示出貨按鈕
			memo = tmp.getMemo();
			// An order date of 0 marks an unshipped order; btnAdd always saves 0, and
			// completeShipment writes the date as yyyymmdd.
			if (tmp.getOrderdate() == 0) {
				txtOrderDate.setText(R.string.no_shipment);
				txtOrderTitle.setText(R.string.update_order);
			} else {
				// A shipped order opens straight into the read-only, return-only layout.
				completeOrderLayout();// 將layout調整做為查詢用
				txtOrderDate.setText(String.valueOf(tmp.getOrderdate()));
				memoFlag = false;
			}
			editOrderName.setText(tmp.getCustomername());
			linearLayout1.setVisibility(View.VISIBLE);
			btnOrderUpdate.setText(R.string.update);
			customerId = tmp.getCustomerid();
			customerName = tmp.getCustomername();
			flag = false;

			// 將資料庫的訂單明細存入orderDetail中
			orderDetail = StockDataDAO.findOrderDetail(this, String.valueOf(tmp
					.getOrderid()));

			this.initListVew3();// 將產品記錄顯示在listview3
		} catch (NullPointerException e) {
		}

		// 等於第一次執行就產生訂單號碼
		if (flag) {
			init();
		}
	}

	/**
	 * Proposes the next order number as yyyyMMdd followed by a four-digit counter. Dividing by
	 * 10000 strips the counter, so the checks compare only the date parts of the new and the last
	 * number.
	 */
	public void init() {
		// 自動取得西元年
		long y = today.get(Calendar.YEAR);
		// 自動取得月份
		long m = today.get(Calendar.MONTH) + 1;
		// 自動取得日期
		long d = today.get(Calendar.DATE);

		// 訂單格式="西元年(4)+月份(2)+日(2)+0001(4)"
		orderId = y * 100000000 + m * 1000000 + d * 10000 + 1;

		// 取得目前系統裡面最後的訂單號碼
		long lastOrderId = StockDataDAO.findOrderId(this);

		// 如果是第一筆資料
		if (lastOrderId == 0) {
			// No order exists yet, so today's first number is used.
			txtOrderId.setText(String.valueOf(orderId));
			// 如果系統的訂單編號年月日与目前的年月日相等
		} else if (orderId / 10000 == lastOrderId / 10000) {
			// Same day as the last order: if the last one ended in 0007, the new one ends in 0008.
			txtOrderId.setText(String.valueOf(lastOrderId + 1));
			// 如果系統的訂單編號年月日小於目前的年月日相等
		} else if (orderId / 10000 > lastOrderId / 10000) {
			// The last order is from an earlier day, so numbering restarts at 0001 for today.
			txtOrderId.setText(String.valueOf(orderId));
			// 如果系統的訂單編號年月日大於目前的年月日相等
		} else if (orderId / 10000 < lastOrderId / 10000) {
			// The last order's date is later than today, so numbering continues from it rather
			// than going back.
			txtOrderId.setText(String.valueOf(lastOrderId + 1));
		}
		this.initListVew3();// 顯示listview3
	}

	// 顯示訂單明細listview3
	public void initListVew3() {
		totalMoney = 0;
		for (int i = 0; i < orderDetail.size(); i++) {
			totalMoney = StaticFunction.add(
					totalMoney,
					StaticFunction.mul(orderDetail.get(i).getPrice(),
							orderDetail.get(i).getOrderdetailquantity()));
		}
		StaticFunction.decimalFormate(txtTotalMoney, moneyDecimal, totalMoney);
		ListViewAdapter3 adapter = new ListViewAdapter3();// 設定轉接器
		listView2.setAdapter(adapter);// 將轉接器指定給listview2
	}

	/**
	 * The adapter reads orderDetail directly. getItem and getItemId return placeholders, because
	 * the click listener and the delete button work only from the position.
	 */
	private class ListViewAdapter3 extends BaseAdapter {
		// 取得顯示的筆數
		public int getCount() {
			return orderDetail.size();
		}

		// 取得特定位置讀資料
		public Object getItem(int position) {
			return null;
		}

		// 回傳指定位置的id值
		public long getItemId(int position) {
			return 0;
		}

		// 用來設定每一筆item顯示的內容與樣子
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses the recycled row when given one; every field is set again below, so nothing
			// from the previous row shows.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.orderdetail_item, null);
			}
			// 尋找控制項
			TextView txtPNo = (TextView) convertView.findViewById(R.id.txtPNo);
			TextView txtPName = (TextView) convertView
					.findViewById(R.id.txtPName);
			TextView txtPQuantity = (TextView) convertView
					.findViewById(R.id.txtPQuantity);
			TextView txtPrice = (TextView) convertView
					.findViewById(R.id.txtPrice);
			LinearLayout list = (LinearLayout) convertView
					.findViewById(R.id.list);

			txtPNo.setText(orderDetail.get(position).getProductno());
			txtPName.setText(orderDetail.get(position).getName());
			StaticFunction.decimalFormate(txtPrice, moneyDecimal, orderDetail
					.get(position).getPrice());
			StaticFunction.decimalFormate(txtPQuantity, decimal, orderDetail
					.get(position).getOrderdetailquantity());

			Button delDetail = (Button) convertView.findViewById(R.id.delDetail);
			if (!delDetailFlag) {
				delDetail.setVisibility(View.GONE);
			}
			// A focusable button inside a ListView row keeps the row itself from receiving item
			// clicks, so it is made non-focusable.
			delDetail.setFocusable(false);

			delDetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The captured position stays valid because initListVew3 rebinds every row
					// right after the removal. The list then scrolls to the row above the deleted
					// one.
					orderDetail.remove(position);
					initListVew3();
					listView2.setSelection(position - 1);
				}
			});

			// 判斷目前顯示該倫的書記要顯示的顏色
			if (position % 2 == 0) {
				list.setBackgroundResource(R.color.White);
			} else {
				list.setBackgroundResource(R.color.Snow);
			}
			return convertView;
		}
	}

	// 新增訂單
	public void btnAdd(View v) {
		if (orderDetail.size() == 0) {
			Message.show(this, R.string.join_product);
		} else {
			// 宣告物件
			OrderData orderData = new OrderData();
			orderData.setOrderid(Long.parseLong(txtOrderId.getText()
					.toString()));
			orderData.setCustomerid(customerId);
			orderData.setCustomername(editOrderName.getText().toString());
			orderData.setMemo(memo);
			// Saved with date 0, which marks the order as not yet shipped.
			orderData.setOrderdate(0);

			// If no customer was picked, or the typed name differs from the picked one, the
			// customer id is blanked, so a hand-typed name is not tied to another customer's
			// record.
			if (customerName == null
					|| !(customerName.equals(editOrderName.getText()
							.toString()))) {
				orderData.setCustomerid("");
			}

			if (flag) {
				// 新增訂單與明細,並回傳結果
				if (StockDataDAO.addOrder(this, orderData, orderDetail)) {
					Message.show(this, R.string.add_ok);
					// After a successful insert, the screen resets for a fresh order, and init
					// proposes the number after the one just saved.
					editOrderName.setText("");
					orderData.setCustomerid(null);
					orderData.setCustomername(null);
					memo = "";
					customerId = null;
					customerName = null;
					orderDetail.clear();
					init();
					// 表示訂單管理的listview需要重新整理
					OrderManagementActivity.listViewFlag = true;
				} else {
					Message.show(this, R.string.add_miss4);
				}
			} else {
				// 更新訂單與明細並回傳結果
				if (StockDataDAO.UpdateOrder(this, orderData, orderDetail)) {
					Message.show(this, R.string.update_ok);
					OrderManagementActivity.listViewFlag = true;
					// An updated order closes the screen; onDestroy then clears the static fields.
					finish();
				} else {
					Message.show(this, R.string.update_miss);
				}
			}
		}
	}

	// 廠商搜尋按鈕事件
	public void btnSearchName(View v) {
		ShowData.searchName(this, editOrderName, 0);
	}

	// 產品搜尋按鈕事件
	public void btnSearchProduct(View v) {
		ShowData.SearchProduct(this);
	}

	// 掃晚點右測邊按鈕
	public void btnScanProduct(View v) {
		Intent intent = new Intent(this, CaptureActivity.class);

		// Opens the scanner in mode 6 with this order's number. It is not started for a result;
		// onRestart refreshes the list on return.
		intent.putExtra("Scanner", 6);
		intent.putExtra("orderid", Long
				.parseLong(txtOrderId.getText().toString()));
		startActivity(intent);
	}

	// 掃瞄完畢回傳事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode = 回傳的編號, resultCode = 回傳時的狀態
		super.onActivityResult(requestCode, resultCode, data);
		// Request 300 is the scan-shipment started in btnShipmentOK. Result 301 from the scanner
		// means the shipment should be completed.
		if (resultCode == 301 && requestCode == 300) {// 完成出貨動作
			this.completeShipment();
		}
	}

	/**
	 * Once the order is shipped, goodsFlag is true and this opens the return dialog. Before that,
	 * it asks whether to ship manually, ship by scanning, or cancel.
	 */
	public void btnShipmentOK(View v) {
		// 表示是退貨
		if (goodsFlag) {
			final Dialog dialog = new Dialog(AddOrderActivity.this);// 開啟視窗
			// 設定視窗標題
			dialog.setTitle(getResources().getString(R.string.return_goods));
			// 連結對話視窗的layout
			dialog.setContentView(R.layout.retrungoods_layout);
			// 不能按BACK離開視窗
			dialog.setCancelable(false);
			ListView listView4 = (ListView) dialog.findViewById(R.id.listView4);
			Button btnReturnGoods = (Button) dialog
					.findViewById(R.id.btnReturnGoods);
			Button btnBack = (Button) dialog.findViewById(R.id.btnBack);
			ListViewAdapter4 adapter = new ListViewAdapter4(); // 宣告配接器
			listView4.setAdapter(adapter);

			// 將目前的訂單明細存入confirmQuantity中，用來儲存改回貨的數量
			confirmQuantity.clear();
			for (int i = 0; i < orderDetail.size(); i++) {
				confirmQuantity.add(orderDetail.get(i).getOrderdetailquantity());
			}

			btnReturnGoods.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 修改訂單的訂貨數量
					for (int i = 0; i < orderDetail.size(); i++) {
						// The new line quantity is ordered minus returned: ordered 5, with the
						// field lowered to 3, leaves 2 on the order.
						double tempValue = StaticFunction.sub(
								orderDetail.get(i).getOrderdetailquantity(),
								confirmQuantity.get(i));
						orderDetail.get(i).setOrderdetailquantity(tempValue);
					}

					// 取得Setting的設定值
					SharedPreferences preferences = getSharedPreferences(
							"orderQuantitySetting", MODE_PRIVATE);

					OrderData orderData = new OrderData();
					orderData.setOrderid(Long.parseLong(txtOrderId.getText()
							.toString()));

					// 修改訂單與明細，以及庫存量
					StockDataDAO
							.returnGoods(
									AddOrderActivity.this,
									orderData,
									orderDetail,
									confirmQuantity,
									preferences
											.getBoolean("returnQuantity", true));
					initListVew3();
					confirmQuantity.clear();
					Message.show(AddOrderActivity.this,
							R.string.return_completed);
					dialog.dismiss();
				}
			});

			btnBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {// 表示是出貨動作
			// 建立提示視窗
			AlertDialog.Builder Dialog1 = new AlertDialog.Builder(this);
			// 對話方塊的標題
			Dialog1.setTitle(R.string.Shipment);
			// 對話方塊的次要訊息
			Dialog1.setMessage(R.string.confirm_shipment);
			// 不能按BACK離開視窗
			Dialog1.setCancelable(false);

			final DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringBuilder builder = new StringBuilder();
					switch (which) {
					// 出貨
					case DialogInterface.BUTTON_NEGATIVE:
						// 判斷庫存量是否夠 boolean
						if (StockDataDAO.findQuantity(AddOrderActivity.this,
								orderDetail, builder)) {
							completeShipment();
						} else {
							showAlertDialog(builder);
						}
						break;
					// 不出貨直接離開
					case DialogInterface.BUTTON_POSITIVE:
						break;
					// 掃瞄出貨
					case DialogInterface.BUTTON_NEUTRAL:
						// 判斷庫存量是否夠
						if (StockDataDAO.findQuantity(AddOrderActivity.this,
								orderDetail, builder)) {
							Intent intent = new Intent(AddOrderActivity.this,
									CaptureActivity.class);
							// Scanner mode 5 with the whole line list. It is started for result
							// 300, which onActivityResult turns into completeShipment.
							intent.putExtra("Scanner", 5);
							intent.putExtra("orderDetail", orderDetail);
							startActivityForResult(intent, 300);
						} else {
							showAlertDialog(builder);
						}
						break;
					}
				}
			};

			// 三個按鈕事件
			Dialog1.setNeutralButton(
					getResources().getString(R.string.Scanner_Out), OkClick);
			Dialog1.setNegativeButton(
					getResources().getString(R.string.manually_shipment),
					OkClick);
			Dialog1.setPositiveButton(
					getResources().getString(R.string.cancel), OkClick);
			// 顯示對話方塊
			Dialog1.show();
		}
	}

	// 完成出貨動作
	private void completeShipment() {
		OrderData orderData = new OrderData();
		orderData.setOrderid(Long
				.parseLong(txtOrderId.getText().toString())); // 訂單號碼
		orderData.setCustomerid(customerId);
		orderData.setCustomername(editOrderName.getText().toString());
		orderData.setMemo(memo);

		// 自動取得西元年
		long y = today.get(Calendar.YEAR);
		// 自動取得月份
		long m = today.get(Calendar.MONTH) + 1;
		// 自動取得日期
		long d = today.get(Calendar.DATE);

		// 自動產生出貨日期
		long orderdate = y * 10000 + m * 100 + d;
		orderData.setOrderdate(orderdate);

		// The same customer-id rule as btnAdd: a name that differs from the picked customer is
		// saved without an id.
		if (!(customerName.equals(editOrderName.getText().toString()))) {
			orderData.setCustomerid("");
		}

		SharedPreferences preferences = getSharedPreferences(
				"orderQuantitySetting", MODE_PRIVATE);

		// 判斷是否修改訂單與庫存量，並且判斷新增的資料庫動作是否有誤
		if (StockDataDAO.CompleteOrder(this, orderData, orderDetail,
				preferences.getBoolean("QuantitySetting", true))) {
			// completeOrderLayout clears delDetailFlag before initListVew3 rebuilds the rows, so
			// the delete buttons disappear.
			completeOrderLayout();// 將layout調整做為查詢用
			txtOrderDate.setText(String.valueOf(orderdate));
			initListVew3();
			// 訊息提示，並表示訂單管理的listview需要重新整理
			Message.show(this, R.string.complete_shipments);
			OrderManagementActivity.listViewFlag = true;
		}
	}

	/**
	 * Turns the screen into its shipped form. The search, scan and save controls are hidden, line
	 * editing and deletion are blocked, the memo becomes read-only, and the shipment button
	 * becomes the return button through goodsFlag.
	 */
	private void completeOrderLayout() {
		btnSearchName.setVisibility(View.GONE);
		btnSearchProduct.setVisibility(View.GONE);
		btnScanProduct.setVisibility(View.GONE);
		btnShipmentOK.setText(getResources().getString(R.string.return_goods));
		btnOrderUpdate.setVisibility(View.GONE);
		imageOK.setVisibility(View.VISIBLE);
		btnClose.setText(R.string.confirm);
		editOrderName.setFocusable(false);
		listView2.setOnItemClickListener(null);
		txtOrderTitle.setText(R.string.complete_orders);
		delDetailFlag = false;
		goodsFlag = true;
		memoFlag = false;
	}

	/**
	 * Shows the shortage text collected by findQuantity, with a single button that only closes the
	 * dialog.
	 */
	private void showAlertDialog(StringBuilder builder) {
		// 提示缺貨
		AlertDialog.Builder Dialog2 = new AlertDialog.Builder(this);
		Dialog2.setTitle(R.string.lack_of_inventory);
		Dialog2.setMessage(builder.toString());// 對話方塊的次要訊息
		Dialog2.setCancelable(false);// 不能按BACK離開視窗

		final DialogInterface.OnClickListener OkClick2 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		// 確認按鈕
		Dialog2.setNegativeButton(
				getResources().getString(R.string.confirm), OkClick2);
		Dialog2.show();
	}

	/**
	 * Rows for the return dialog. Each binds its quantity field and buttons to one position in
	 * orderDetail and confirmQuantity.
	 */
	private class ListViewAdapter4 extends BaseAdapter {

		// 取得顯示的筆數
		@Override
		public int getCount() {
			return orderDetail.size();
		}

		// 取得特定位置讀資料
		@Override
		public Object getItem(int position) {
			return null;
		}

		// 回傳指定位置的id值
		@Override
		public long getItemId(int position) {
			return 0;
		}

		// 用來設定每一筆item顯示的內容與樣子
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call instead of reusing convertView. A reused
			// EditText would keep the watcher from its previous row and gain another.
			View view = getLayoutInflater().inflate(R.layout.returngoods_item,
					null);

			// 尋找控制項
			TextView txtRetrunNo = (TextView) view
					.findViewById(R.id.txtRetrunNo);
			TextView txtReturnName = (TextView) view
					.findViewById(R.id.txtReturnName);
			EditText editReturnQuantity = (EditText) view
					.findViewById(R.id.editReturnQuantity);
			Button btnAddCount = (Button) view.findViewById(R.id.btnAddCount);
			Button btnMinusCount = (Button) view
					.findViewById(R.id.btnMinusCount);
			LinearLayout list = (LinearLayout) view.findViewById(R.id.list);

			// 顯示"產品編號"
			txtRetrunNo.setText(":"
					+ orderDetail.get(position).getProductno());
			// 顯示"產品名稱"
			txtReturnName.setText(":" + orderDetail.get(position).getName());
			StaticFunction.decimalFormate(editReturnQuantity, decimal,
					orderDetail.get(position).getOrderdetailquantity()); // 顯示訂單數量

			// Reads back the text just written by decimalFormate into the line's quantity, so the
			// stored value matches what the field shows.
			orderDetail
					.get(position)
					.setOrderdetailquantity(
							Double.parseDouble(editReturnQuantity.getText()
									.toString()));

			btnAddCount.setOnClickListener(new btnAddCount(editReturnQuantity,
					position));

			btnMinusCount.setOnClickListener(new btnMinusCount(
					editReturnQuantity, position));

			editReturnQuantity
					.addTextChangedListener(new editReturnQuantity(
							editReturnQuantity, position));

			// 判斷目前顯示該倫的書記要顯示的顏色
			if (position % 2 == 0) {
				list.setBackgroundResource(R.color.White);
			} else {
				list.setBackgroundResource(R.color.Snow);
			}
			return view;
		}
	}

	/**
	 * Adds 1 to a row's return amount, capped at that line's ordered quantity. An empty field
	 * counts as 0: ordered 3 and field 3 gives 4, which is cut back to 3.
	 */
	public class btnAddCount implements OnClickListener {
		EditText editReturnQuantity;
		int position;

		public btnAddCount(EditText editReturnQuantity, int position) {
			this.editReturnQuantity = editReturnQuantity;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (editReturnQuantity.getText().length() == 0) {
				editReturnQuantity.setText("0");
			}
			double nowCount = StaticFunction.add(Double
					.parseDouble(editReturnQuantity.getText().toString()), 1);
			if (nowCount > orderDetail.get(position).getOrderdetailquantity()) {
				nowCount = orderDetail.get(position).getOrderdetailquantity();
			}
			// Upper bound of 999999999999999 on the return amount.
			if (nowCount > 999999999999999.0) {
				nowCount = 999999999999999.0;
			}
			StaticFunction.decimalFormate(editReturnQuantity, decimal,
					nowCount);
			// Takes the amount from the formatted text, so confirmQuantity holds the value as
			// shown.
			confirmQuantity.set(position, Double
					.parseDouble(editReturnQuantity.getText().toString()));
		}
	}

	/**
	 * Subtracts 1 from a row's return amount, stopping at 0. An empty field counts as 0, so
	 * pressing minus leaves it at 0.
	 */
	public class btnMinusCount implements OnClickListener {

		EditText editReturnQuantity;
		int position;

		public btnMinusCount(EditText editReturnQuantity, int position) {
			this.editReturnQuantity = editReturnQuantity;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (editReturnQuantity.getText().length() == 0) {
				editReturnQuantity.setText("0");
			}
			double nowCount = StaticFunction.sub(Double
					.parseDouble(editReturnQuantity.getText().toString()), 1);
			if (nowCount < 0) {
				nowCount = 0;
			}
			StaticFunction.decimalFormate(editReturnQuantity, decimal,
					nowCount);

			confirmQuantity.set(position, Double
					.parseDouble(editReturnQuantity.getText().toString()));
		}
	}

	/**
	 * Keeps confirmQuantity in step with hand-typed return amounts for one row.
	 */
	public class editReturnQuantity implements TextWatcher {

		EditText editReturnQuantity;
		int position;

		public editReturnQuantity(EditText editReturnQuantity, int position) {
			this.editReturnQuantity = editReturnQuantity;
			this.position = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Applies StaticFunction's text handling with the quantity's decimal limit before the
			// value is read.
			StaticFunction.textChange(s, editReturnQuantity, decimal);

			if (editReturnQuantity.getText().length() != 0) {
				try {
					// A typed amount above the ordered quantity is replaced with the ordered
					// quantity. That setText runs this watcher again, and the second pass finds
					// the value within range.
					if (Double.parseDouble(editReturnQuantity.getText()
							.toString()) > orderDetail.get(position)
							.getOrderdetailquantity()) {
						StaticFunction.decimalFormate(editReturnQuantity,
								decimal, orderDetail.get(position)
										.getOrderdetailquantity());
					}
					// Text that cannot be parsed, such as a lone decimal point, leaves the stored
					// amount unchanged.
					confirmQuantity.set(position, Double
							.parseDouble(editReturnQuantity.getText().toString()));
				} catch (NumberFormatException e) {

				}
			} else {
				// An empty field means nothing is returned for this line.
				confirmQuantity.set(position, 0.0);
			}
		}
	}

	public void txtPNo(View v) {
		// Opens the customer lookup for the currently picked customer id, which may be null.
		ShowData.searchCustomer(this, customerId,0);
	}


	/**
	 * Edits the order memo in a dialog that cannot be closed with Back. The memo field changes
	 * only when the update button is pressed; closing discards the typed text. It reaches the
	 * database only when the order is next saved or shipped.
	 */
	public void btnMemo(View v) {
		final Dialog dialog = new Dialog(AddOrderActivity.this);
		// 連結記事本的對話視窗
		dialog.setContentView(R.layout.memo_layout);
		// 設定記事本的標題
		dialog.setTitle(R.string.memo);
		// 不能按BACK離開視窗
		dialog.setCancelable(false);

		final EditText editMemo = (EditText) dialog
				.findViewById(R.id.editMemo);
		Button btnMemoUpdate = (Button) dialog
				.findViewById(R.id.btnMemoUpdate);
		Button btnMemoClose = (Button) dialog.findViewById(R.id.btnMemoClose);
		Button button1 = (Button) dialog.findViewById(R.id.button1);

		editMemo.setText(memo);

		// Shipped orders show the memo read-only, with the update and date buttons hidden.
		if (!memoFlag) {
			btnMemoUpdate.setVisibility(View.GONE);
			button1.setVisibility(View.GONE);
			btnMemoClose.setText(R.string.confirm);
			editMemo.setFocusable(false);
		}

		btnMemoUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				memo = editMemo.getText().toString();
				dialog.dismiss();
			}
		});
		
		btnMemoClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the memo field to StaticFunction.memoDate.
				StaticFunction.memoDate(AddOrderActivity.this, editMemo);

			}
		});
		// 顯示視窗
		dialog.show();
	}

	/**
	 * Leaves without saving; onDestroy then resets the shared static fields.
	 */
	public void btnCancel(View v) {
		finish();
	}
}
