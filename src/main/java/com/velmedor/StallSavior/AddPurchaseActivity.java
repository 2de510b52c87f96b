/*
 * Runs the screen for creating, editing, completing and returning a purchase order. onCreate reads
 * display settings, adds an ad banner only when a network is connected, and binds the form. If the
 * intent carries an order under "tmp", it reloads that order by id and switches to update mode,
 * locking the form when the order is already complete. btnAdd validates the form and then adds or
 * updates the order through StockDataDAO. btnPurchaseOK completes an open order, either manually
 * or after a scanner result, and opens a return dialog for a completed one. The public static
 * product and supplier fields carry the current selection and are cleared in onDestroy.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.ShowData;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.Calendar;

public class AddPurchaseActivity extends Activity {

	/**
	 * Used by the memo touch listener so the memo field can scroll inside the page.
	 */
	private ScrollView scroll; // 捲軸
	private AdView adView; // 廣告

	/**
	 * Set from a loaded order or a product search result and passed to every record built here;
	 * cleared after a successful add and in onDestroy.
	 */
	public static String productNo = null; // 商品編號
	/**
	 * btnAdd and completePurchase blank this id when the supplier text no longer matches
	 * customerName.
	 */
	public static String customerId = null; // 客戶編號
	public static String customerName = null;// 客戶名稱

	/**
	 * Public static so code outside this activity can reach these views; onDestroy clears them
	 * only when they still belong to this instance.
	 */
	public static EditText editUnitPrice; // 單位成本
	public static TextView txtProductName; // 商品名稱
	public static TextView txtProductNo; // 商品編號

	private Spinner spinPriority; // 優先順序
	private EditText editQuantity; // 購買數量
	private EditText editSupplierName; // 供應商名稱
	private EditText editMemo; // 備註
	private TextView txtTotal; // 總額
	private TextView txtTitle; // 標題
	private TextView txtDate; // 日期
	private TextView txtDeadLine; // 期限

	private Button btnAdd; // 新增/更新
	private Button btnCancel; // 取消
	private Button btnSetDate; // 設定日期
	private Button button1;
	private Button btnPurchaseOK; // 完成進貨
	private ImageView imageOK; // 已完成

	private Button btnSearchName; // 搜尋供應商
	private Button btnSearchProduct; // 搜尋商品
	private Button btnAddCount; // 加數量
	private Button btnMinusCount; // 減數量
	private Button btnScanProduct; // 掃描商品

	SharedPreferences preferences; // 設定檔

	/**
	 * Packed as year*10000 + month*100 + day with a one-based month, built by setDeadLine and
	 * unpacked for display.
	 */
	private long DeadLine = 0; // 期限
	/**
	 * True while the form creates a new order; onCreate sets it false only after an existing order
	 * has loaded.
	 */
	private boolean flag = true; // 標記進貨單為新增或更新
	/**
	 * Set by initView; once true, btnPurchaseOK opens the return dialog instead of the completion
	 * choice.
	 */
	private boolean goodsFlag = false; // 標記進貨單已完成(按鈕改為退貨)

	/**
	 * Decimal places for quantities and money, read from the "setLimit" preferences in onCreate.
	 */
	int decimal = 0; // 小數點
	int moneyDecimal = 0; // 金錢小數點

	/**
	 * Captured once when the activity is built; later cl.get calls return this same moment, so
	 * each "reset to today" uses the creation time.
	 */
	Calendar cl = Calendar.getInstance();
	int Y = cl.get(Calendar.YEAR);
	int M = cl.get(Calendar.MONTH);
	int D = cl.get(Calendar.DAY_OF_MONTH);

	/**
	 * Id of the order being edited; it stays 0 in add mode.
	 */
	int id = 0; // 進貨單編號
	/**
	 * 1 marks a finished order, which onCreate shows read-only through initView.
	 */
	int complete = 0; // 是否完成

	/**
	 * Quantity chosen in the return dialog, kept equal to the number shown in that dialog's field.
	 */
	double returnQuantity = 0; // 退貨數量

	@Override
	public void onDestroy() {
		// Resets the shared selection so the next purchase screen starts empty.
		productNo = null;
		customerId = null;
		customerName = null;
		// The static views are let go unless a newer screen has already put its own in their place.
		if (txtProductNo != null && txtProductNo.getContext() == this) {
			editUnitPrice = null;
			txtProductName = null;
			txtProductNo = null;
		}
		// adView is null when no network was connected at creation.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addpurchase_layout);

		SharedPreferences settings = getSharedPreferences("setLimit",
				MODE_PRIVATE);
		// Same "setLimit" file that later supplies the decimal settings; the orientation flag
		// defaults to false.
		boolean orientation = settings.getBoolean("Orientation", false);// 是否要改變螢幕方向

		if (orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 螢幕方向為橫向
		}

		ConnectivityManager myManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNet = myManager.getActiveNetworkInfo();
		// The banner is only built when an active network is both connected and available.
		if (mNet != null && mNet.isConnected() && mNet.isAvailable()) {

			// 建立廣告
			adView = new AdView(this, AdSize.BANNER,
					"YOUR_AD_UNIT_ID");
			LinearLayout lv = (LinearLayout) findViewById(R.id.newLv);
			lv.addView(adView);
			adView.loadAd(new AdRequest());
		}

		scroll = (ScrollView) findViewById(R.id.scrollView1);

		preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		decimal = preferences.getInt("decimal", 0);
		moneyDecimal = preferences.getInt("moneydecimal", 0);

		spinPriority = (Spinner) findViewById(R.id.spinPriority);
		// Priorities 1 to 5 in order, so spinner position + 1 equals the priority value.
		Integer[] priority = { 1, 2, 3, 4, 5 };
		ArrayAdapter<Integer> priorityAdapter = new ArrayAdapter<Integer>(this,
				android.R.layout.simple_list_item_checked, priority);

		spinPriority.setAdapter(priorityAdapter);

		editQuantity = (EditText) findViewById(R.id.editQuantity);
		editUnitPrice = (EditText) findViewById(R.id.editUnitPrice);
		editSupplierName = (EditText) findViewById(R.id.editSupplierName);
		editMemo = (EditText) findViewById(R.id.editMemo);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtProductNo = (TextView) findViewById(R.id.txtProductNo);
		txtProductName = (TextView) findViewById(R.id.txtProductName);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtDeadLine = (TextView) findViewById(R.id.txtDeadLine);

		// Shows today's date with the zero-based month shifted to one-based.
		txtDeadLine.setText(String.format("%d/%02d/%02d", Y, (M + 1), D));
		StaticFunction.decimalFormate(txtTotal, moneyDecimal, 0.0);

		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSetDate = (Button) findViewById(R.id.btnSetDate);
		button1 = (Button) findViewById(R.id.button1);
		btnPurchaseOK = (Button) findViewById(R.id.btnPurchaseOK);
		btnPurchaseOK.setVisibility(View.GONE);

		imageOK = (ImageView) findViewById(R.id.imageOK);
		imageOK.setVisibility(View.GONE);

		btnSearchName = (Button) findViewById(R.id.btnSearchName);
		btnSearchProduct = (Button) findViewById(R.id.btnSearchProduct);
		btnAddCount = (Button) findViewById(R.id.btnAddCount);
		btnMinusCount = (Button) findViewById(R.id.btnMinusCount);

		btnScanProduct = (Button) findViewById(R.id.btnScanProduct);

		// Both fields share one watcher class, so editing either one recomputes the total.
		editQuantity.addTextChangedListener(new editQuantityAndUnitPrice(
				editQuantity));
		editUnitPrice.addTextChangedListener(new editQuantityAndUnitPrice(
				editUnitPrice));

		// Packs the starting Y/M/D into DeadLine so the stored value matches the date shown.
		setDeadLine();

		// Stops the ScrollView from taking the memo's touches; returning false still lets the memo
		// handle them.
		this.editMemo.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				scroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		// Without a "tmp" extra the order is null and getId throws; the empty catch skips the
		// rest, leaving add mode and flag true.
		try {
			// 取得進貨單資料
			PurchaseData purchaseData = (PurchaseData) getIntent()
					.getSerializableExtra("tmp");
			id = purchaseData.getId();
			// Only the id comes from the intent; every field shown is reloaded from storage.
			purchaseData = StockDataDAO.findPurchaseData(AddPurchaseActivity.this,
					id);

			@SuppressWarnings("unchecked")
			ArrayAdapter<Integer> adapter = (ArrayAdapter<Integer>) spinPriority
					.getAdapter();

			// Selects by value, not index, through the adapter's position lookup.
			spinPriority.setSelection(adapter.getPosition(purchaseData
					.getPriority()));
			txtProductNo.setText(purchaseData.getProductno());
			productNo = purchaseData.getProductno();
			txtProductName.setText(purchaseData.getName());
			StaticFunction.decimalFormate(editQuantity, decimal,
					purchaseData.getQuantity());
			StaticFunction.decimalFormate(editUnitPrice, moneyDecimal,
					purchaseData.getCost());
			DeadLine = purchaseData.getDeadline();
			// Unpacks the stored date, e.g. low digits 0105 give month 01 and day 05; the month is
			// already one-based.
			txtDeadLine.setText(String.format("%d/%02d/%02d",
					DeadLine / 10000, (DeadLine % 10000) / 100,
					(DeadLine % 100)));
			complete = purchaseData.getComplete();
			editMemo.setText(purchaseData.getMemo());
			txtTitle.setText(R.string.update_purchase);
			btnAdd.setText(R.string.update);
			customerId = purchaseData.getCustomerid();
			customerName = purchaseData.getCustomername();
			editSupplierName.setText(purchaseData.getCustomername());
			// Completion and return are offered only for orders that already exist.
			btnPurchaseOK.setVisibility(View.VISIBLE);
			if (complete == 1) {
				initView();
			}
			flag = false;
		} catch (NullPointerException e) {
		}
	}

	/**
	 * 設定期限
	 */
	public void setDeadLine() {
		DeadLine = Y * 10000 + M * 100 + D;
		DeadLine += 100;
	}

	/**
	 * 新增進貨 sql:ID,Priority,Productno (,Name,Quantity(,Cost,Deadline,Memo,Complete)
	 * 
	 * @param v
	 *            檢視
	 */
	public void btnAdd(View v) {
		// Collects one message per missing field; any text means the save is refused and all
		// problems are shown together.
		StringBuilder builder = new StringBuilder();
		if (txtProductName.getText().length() == 0) {
			builder.append(getResources().getString(R.string.datamiss_name));
		}
		if (editQuantity.getText().length() == 0) {
			builder.append(getResources().getString(R.string.datamiss_quantity));
		}
		if (editUnitPrice.getText().length() == 0) {
			builder.append(getResources().getString(R.string.datamiss_cost));
		}

		if (builder.toString().length() > 0) {// 輸入資料有誤
			Message.show(AddPurchaseActivity.this, builder.toString());
		} else {
			PurchaseData purchaseData = new PurchaseData();
			// Maps the spinner position back to priority 1 to 5.
			purchaseData.setPriority(spinPriority.getSelectedItemPosition() + 1);
			purchaseData.setProductno(productNo);
			purchaseData.setName(txtProductName.getText().toString());
			purchaseData
					.setQuantity(Double.parseDouble(editQuantity.getText()
							.toString()));
			purchaseData.setCost(Double.parseDouble(editUnitPrice.getText()
					.toString()));
			purchaseData.setDeadline((int) DeadLine);
			purchaseData.setMemo(editMemo.getText().toString());
			purchaseData.setComplete(0);
			purchaseData.setCustomerid(customerId);
			purchaseData.setCustomername(editSupplierName.getText().toString());

			// A supplier typed by hand, or one differing from the chosen name, saves the order
			// with an empty customer id.
			if (customerName == null
					|| !customerName.equals(editSupplierName.getText()
							.toString())) {
				purchaseData.setCustomerid("");
			}

			// In add mode a successful save clears the form for the next order, keeping priority
			// and memo-date tools.
			if (flag) {// 新增進貨
				if (StockDataDAO.addPurchase(AddPurchaseActivity.this, purchaseData)) {
					// 資料新增成功

					editSupplierName.setText("");
					txtProductNo.setText("");
					txtProductName.setText("");
					editMemo.setText("");
					productNo = null;
					customerId = null;
					customerName = null;

					StaticFunction.decimalFormate(editQuantity, decimal, 0.0);
					StaticFunction
							.decimalFormate(editUnitPrice, moneyDecimal, 0.0);

					// Restores the deadline to the creation date and repacks DeadLine from it.
					Y = cl.get(Calendar.YEAR);
					M = cl.get(Calendar.MONTH);
					D = cl.get(Calendar.DAY_OF_MONTH);

					txtDeadLine.setText(String.format("%d/%02d/%02d", Y,
							(M + 1), D));
					setDeadLine();
					Message.show(AddPurchaseActivity.this, R.string.add_ok);
					// Set after each successful add, update or completion.
					PurchaseManagementActivity.listViewFlag = true;
				} else {// 資料新增失敗
					Message.show(AddPurchaseActivity.this, R.string.add_miss4);
				}
			} else {// 更新資料

				// Keeps the row id so the DAO updates the same order; both flags are false here,
				// while completePurchase reads them from preferences.
				purchaseData.setId(id);

				if (StockDataDAO.updatePurchase(AddPurchaseActivity.this,
						purchaseData, false, false)) {// 資料修改成功
					Message.show(AddPurchaseActivity.this, R.string.update_ok);
					PurchaseManagementActivity.listViewFlag = true;
					// The update screen closes after a successful save; the add screen stays open.
					finish();
				} else {// 資料修改失敗
					Message.show(AddPurchaseActivity.this, R.string.update_miss);
				}
			}
		}
	}

	/**
	 * 設定期限日期
	 * 
	 * @param v
	 */
	public void btnSetDate(View v) {
		// The picker opens on the current deadline; the chosen date is shown one-based and
		// repacked into DeadLine.
		DatePickerDialog dpd = new DatePickerDialog(AddPurchaseActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						txtDeadLine.setText(String.format("%d/%02d/%02d", year,
								(monthOfYear + 1), dayOfMonth));
						Y = year;
						M = monthOfYear;
						D = dayOfMonth;
						setDeadLine();
					}
				}, Y, M, D);
		dpd.setTitle(getResources().getString(R.string.select_date));
		dpd.setMessage(getResources().getString(R.string.deadline));
		dpd.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so the picker closes only through its own buttons.
		dpd.setCancelable(false);
		dpd.show();
	}

	/**
	 * 完成進貨(更新庫存)
	 * 
	 * @param v
	 *            檢視
	 */
	public void btnPurchaseOK(View v) {
		if (!goodsFlag) {
			// 詢問完成進貨的方式
			AlertDialog.Builder Dialog1 = new AlertDialog.Builder(
					AddPurchaseActivity.this);
			Dialog1.setTitle(R.string.complete);
			Dialog1.setMessage(getResources().getString(
					R.string.complete_purchase));
			Dialog1.setCancelable(false);
			DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The positive button is labelled cancel and does nothing, neutral starts
					// scanning and negative completes at once.
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:// 取消
						break;
					case DialogInterface.BUTTON_NEUTRAL:// 掃描入庫
						// Hands the scanner only product number, name and quantity; request 800
						// completes the order when it returns result 801.
						PurchaseData purchaseData = new PurchaseData();
						purchaseData.setProductno(productNo);
						purchaseData.setName(txtProductName.getText()
								.toString());
						purchaseData.setQuantity(Double
								.parseDouble(editQuantity.getText().toString()));

						Intent intent = new Intent(AddPurchaseActivity.this,
								CaptureActivity.class);
						intent.putExtra("Scanner", 8);
						intent.putExtra("purchaseData", purchaseData);
						startActivityForResult(intent, 800);
						break;
					case DialogInterface.BUTTON_NEGATIVE:// 手動完成
						completePurchase();
						break;
					}
				}
			};
			Dialog1.setNeutralButton(
					getResources().getString(R.string.Scanner_In), OkClick);
			Dialog1.setNegativeButton(
					getResources().getString(R.string.manually_purchase),
					OkClick);
			Dialog1.setPositiveButton(
					getResources().getString(R.string.cancel), OkClick);
			Dialog1.show();
		} else {// 退貨
			// The return amount starts at the full order quantity, matching the value preset in
			// the dialog field.
			returnQuantity = Double.parseDouble(editQuantity.getText()
					.toString());
			final Dialog dialog1 = new Dialog(this);
			dialog1.setTitle(getResources().getString(R.string.return_goods));
			dialog1.setContentView(R.layout.purchase_returngoods_layout);
			dialog1.setCancelable(false);

			Button btnPurchaseReturnGoods = (Button) dialog1
					.findViewById(R.id.btnPurchaseReturnGoods);
			Button btnBack = (Button) dialog1.findViewById(R.id.btnBack);
			Button btnAddCount = (Button) dialog1.findViewById(R.id.btnAddCount);
			Button btnMinusCount = (Button) dialog1
					.findViewById(R.id.btnMinusCount);

			final EditText editReturnQuantity = (EditText) dialog1
					.findViewById(R.id.editReturnQuantity);

			StaticFunction.decimalFormate(editReturnQuantity, decimal,
					Double.parseDouble(editQuantity.getText().toString()));

			// 完成退貨
			btnPurchaseReturnGoods.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					SharedPreferences preferences = getSharedPreferences(
							"orderQuantitySetting", MODE_PRIVATE);
					// Remaining quantity is order minus returned, e.g. 10 - 3 = 7, which is then
					// shown in the quantity field.
					double newQuantity = StaticFunction
							.sub(Double.parseDouble(editQuantity.getText()
									.toString()), returnQuantity);
					StockDataDAO.purchseReturnGoods(AddPurchaseActivity.this, id,
							productNo, newQuantity, returnQuantity, preferences
									.getBoolean("checkPurchaseReturnGoods",
											true));
					StaticFunction.decimalFormate(editQuantity, decimal,
							newQuantity);
					// Cleared so the next dialog starts from its own preset value.
					returnQuantity = 0;
					Message.show(AddPurchaseActivity.this,
							R.string.return_completed);
					dialog1.dismiss();
				}
			});

			// 增加數量
			btnAddCount.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (editReturnQuantity.getText().length() == 0) {
						editReturnQuantity.setText("0");
					}
					// Adds one, clamped to the order quantity and to 999999999999999; e.g.
					// quantity 5 with 5 shown stays at 5.
					double nowCount = StaticFunction.add(Double
							.parseDouble(editReturnQuantity.getText()
									.toString()), 1);
					if (nowCount > Double.parseDouble(editQuantity.getText()
							.toString())) {
						nowCount = Double.parseDouble(editQuantity.getText()
								.toString());
					}
					if (nowCount > 999999999999999.0) {
						nowCount = 999999999999999.0;
					}
					StaticFunction.decimalFormate(editReturnQuantity, decimal,
							nowCount);
					// Reread from the formatted text so the amount matches what is displayed after
					// rounding to decimal places.
					returnQuantity = Double.parseDouble(editReturnQuantity
							.getText().toString());
				}
			});

			// 減數量
			btnMinusCount.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (editReturnQuantity.getText().length() == 0) {
						editReturnQuantity.setText("0");
					}
					double nowCount = StaticFunction.sub(
							Double.parseDouble(editReturnQuantity.getText()
									.toString()), 1);
					// Subtracting floors the return amount at zero.
					if (nowCount < 0) {
						nowCount = 0;
					}
					StaticFunction.decimalFormate(editReturnQuantity, decimal,
							nowCount);
					returnQuantity = Double.parseDouble(editReturnQuantity
							.getText().toString());
				}
			});

			btnBack.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog1.dismiss();
				}
			});

			editReturnQuantity.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Filters the typed text, then clamps it to the order quantity; setting the
				// clamped text re-enters this watcher, which then stops because the value no
				// longer exceeds.
				public void afterTextChanged(Editable s) {
					StaticFunction.textChange(s, editReturnQuantity, decimal);
					if (editReturnQuantity.getText().length() != 0) {
						try {
							if (Double.parseDouble(editReturnQuantity.getText()
									.toString()) > Double
									.parseDouble(editQuantity.getText()
											.toString())) {
								StaticFunction
										.decimalFormate(editReturnQuantity,
												decimal, Double
														.parseDouble(editQuantity
																.getText()
																.toString()));
							}
							// Unparsable text such as a lone "." leaves returnQuantity unchanged,
							// while empty text sets it to zero.
							returnQuantity = Double.parseDouble(editReturnQuantity
									.getText().toString());
						} catch (NumberFormatException nfe) {
						}
					} else {
						returnQuantity = 0;
					}
				}
			});

			dialog1.show();
		}
	}

	/**
	 * 完成進貨
	 */
	private void completePurchase() {

		// Builds the full record with complete set to 1, reusing the form values.
		PurchaseData purchaseData = new PurchaseData();
		purchaseData.setPriority(spinPriority.getSelectedItemPosition() + 1);
		purchaseData.setProductno(productNo);
		purchaseData.setName(txtProductName.getText().toString());
		purchaseData.setQuantity(Double.parseDouble(editQuantity.getText()
				.toString()));
		purchaseData.setCost(Double.parseDouble(editUnitPrice.getText()
				.toString()));
		// Replaces the deadline with the creation date, which initView then shows as the purchase
		// date.
		Y = cl.get(Calendar.YEAR);
		M = cl.get(Calendar.MONTH);
		D = cl.get(Calendar.DAY_OF_MONTH);
		setDeadLine();
		purchaseData.setDeadline((int) DeadLine);
		purchaseData.setId(id);
		purchaseData.setMemo(editMemo.getText().toString());
		purchaseData.setComplete(1);
		purchaseData.setCustomerid(customerId);
		purchaseData.setCustomername(editSupplierName.getText().toString());

		// Same supplier-name rule as btnAdd for keeping the customer id.
		if (!customerName.equals(editSupplierName.getText().toString())) {
			purchaseData.setCustomerid("");
		}
		SharedPreferences preferences = getSharedPreferences(
				"orderQuantitySetting", MODE_PRIVATE);
		// Whether stock quantity and cost are updated comes from the "orderQuantitySetting"
		// preferences, with defaults true and false.
		StockDataDAO.updatePurchase(AddPurchaseActivity.this, purchaseData,
				preferences.getBoolean("checkUpdateQuantity", true),
				preferences.getBoolean("checkUpdateCost", false));

		// Locks the form and switches the button to returns right after saving.
		initView();
		PurchaseManagementActivity.listViewFlag = true;
	}

	/**
	 * 初始化畫面
	 */
	private void initView() {
		// Makes the form read-only, hides editing controls and turns the cancel button into a
		// confirm button.
		spinPriority.setClickable(false);
		editQuantity.setFocusable(false);
		editUnitPrice.setFocusable(false);
		editSupplierName.setFocusable(false);
		editMemo.setFocusable(false);
		imageOK.setVisibility(View.VISIBLE);
		btnAdd.setVisibility(View.GONE);
		btnSetDate.setVisibility(View.INVISIBLE);
		btnPurchaseOK.setText(R.string.return_goods);
		btnSearchName.setVisibility(View.GONE);
		btnSearchProduct.setVisibility(View.GONE);
		btnScanProduct.setVisibility(View.GONE);
		btnAddCount.setVisibility(View.GONE);
		btnMinusCount.setVisibility(View.GONE);
		button1.setVisibility(View.INVISIBLE);
		btnCancel.setText(R.string.confirm);
		txtTitle.setText(R.string.complete);
		txtDate.setText(R.string.purchase_date);

		// Shows DeadLine, which after completePurchase holds the completion date.
		txtDeadLine.setText(String.format("%d/%02d/%02d",
				DeadLine / 10000, (DeadLine % 10000) / 100,
				(DeadLine % 100)));
		goodsFlag = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 701 is the product search result code; the returned name is looked up and a failed
		// lookup only shows an error.
		if (resultCode == 701) {
			String result = data.getExtras().getString("searchResult");
			StockData stockData = StockDataDAO.findName2(
					AddPurchaseActivity.this, result);
			try {
				productNo = stockData.getProductno();
				txtProductNo.setText(stockData.getProductno());
				txtProductName.setText(stockData.getName());
				StaticFunction.decimalFormate(editUnitPrice, moneyDecimal,
						stockData.getCost());
			} catch (Exception e) {
				Message.show(AddPurchaseActivity.this,
						R.string.Scanner_ProudctNo_error);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		// Only a scanner pass started from btnPurchaseOK with request 800 and result 801 completes
		// the order.
		if (resultCode == 801 && requestCode == 800) {
			completePurchase();
		}
	}

	/**
	 * 搜尋供應商
	 * 
	 * @param v
	 */
	public void btnSearchName(View v) {
		// Supplier search fills the supplier name field.
		ShowData.searchName(AddPurchaseActivity.this, editSupplierName, 1);
	}

	/**
	 * 搜尋商品
	 * 
	 * @param v
	 */
	public void btnSearchProduct(View v) {
		ShowData.SearchProduct(AddPurchaseActivity.this);
	}

	/**
	 * 掃瞄商品
	 * 
	 * @param v
	 */
	public void btnScanProduct(View v) {
		// Scanner in search mode with request 700; the product arrives through result code 701.
		Intent intent = new Intent(AddPurchaseActivity.this,
				CaptureActivity.class);
		intent.putExtra("search", 7);
		startActivityForResult(intent, 700);
	}

	public void txtPNo(View v) {
		ShowData.searchCustomer(AddPurchaseActivity.this, customerId, 1);
	}

	public void btnMemoDate(View v) {
		StaticFunction.memoDate(AddPurchaseActivity.this, editMemo);
	}

	/**
	 * Steps the order quantity using the quantity decimal places.
	 */
	public void btnAddCount(View v) {
		StaticFunction.addCount(editQuantity, decimal);
	}

	public void btnMinusCount(View v) {
		StaticFunction.minusCount(editQuantity, decimal, 0);
	}

	/**
	 * Also serves as the confirm button once the order is complete.
	 */
	public void btnCancel(View v) {
		finish();
	}

	/**
	 * Reformats each field to its decimal setting and recomputes the total as quantity times unit
	 * price, e.g. 3 × 2.5 = 7.5.
	 */
	public class editQuantityAndUnitPrice implements TextWatcher {
		EditText e;

		public editQuantityAndUnitPrice(EditText e) {
			this.e = e;
		}

		public void afterTextChanged(Editable s) {
			// Quantity uses decimal; unit price uses moneyDecimal.
			if (e.equals(editQuantity)) {
				StaticFunction.textChange(s, e, decimal);
			} else {
				StaticFunction.textChange(s, e, moneyDecimal);
			}
			// A missing field or a lone "." gives a total of zero instead of a parse error.
			if (editUnitPrice.length() > 0
					&& editQuantity.length() > 0
					&& !editUnitPrice.getText().toString().equals(".")
					&& !editQuantity.getText().toString().equals(".")) {
				StaticFunction.decimalFormate(txtTotal, moneyDecimal,
						StaticFunction.mul(Double
								.parseDouble(editQuantity.getText().toString()),
								Double.parseDouble(editUnitPrice.getText()
										.toString())));
			} else {
				StaticFunction.decimalFormate(txtTotal, moneyDecimal, 0.0);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
}
