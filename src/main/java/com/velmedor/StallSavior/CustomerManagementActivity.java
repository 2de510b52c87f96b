/*
 * Lists customers or suppliers one page at a time, filtered by the search box and sorted by a
 * chosen field, and lets the user open, add or delete an entry. Every change of keyword, sort
 * field, page, mode or data goes through initListVew, which reloads datas_customer from
 * StockDataDAO using tmpField, kyeWord, the page array and the static customerOrSupplier, then
 * rebuilds the list adapter and the search suggestions. The page array is shared with the DAO and
 * the settings helper. An ad banner is built only when a network is up, and it is destroyed with
 * the activity.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.CustomerData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;

public class CustomerManagementActivity extends Activity {
	private AutoCompleteTextView search; //搜尋
	private Button btnId,btnName,btnBack,btnCustomerOrSupplier; //按鈕
	private ListView listView; //列表
	private ArrayList<CustomerData> datas_customer = new ArrayList<CustomerData>(); //定義客戶資料陣列
	public static final int CUSTOMER = 0;  //客戶為0
	public static final int SUPPLIER = 1; //供應商為1
	/**
	 * Static, so the mode is visible beyond this instance; onCreate resets it to CUSTOMER each
	 * time the screen is created.
	 */
	public static int customerOrSupplier = CUSTOMER;  //預設為客戶
	/**
	 * Static flag checked in onRestart: when set, the list is reloaded on return to this screen,
	 * then cleared.
	 */
	public static boolean listViewFlag = false; //列表判斷
	/**
	 * Sort field handed to the DAO; the sort buttons replace it, and it stays in effect for later
	 * paging, searches and deletions.
	 */
	private String tmpField = "customerid" ; //初始化字串
	private ArrayList<String> searchData = new ArrayList<String>(); //搜尋字容字陣列
	/**
	 * Current search text, kept so that paging, deleting and restarting reload with the same
	 * filter.
	 */
	private String kyeWord = ""; //搜尋字串
	private TextView txtPage; //頁數
	/**
	 * page[3] is read back after each DAO call as the total page count shown in txtPage.
	 */
	int[] page = new int[4]; //page[0]=limit,page[1]=第幾頁,page[3]=總頁數
	private AdView adView;

	@Override
	public void onDestroy() { //正常退出
		// adView stays null when onCreate found no network, so the check is required.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customermanagement_layout);
		SharedPreferences preferences = getSharedPreferences("setLimit",MODE_PRIVATE); //共享引數設定
		if (preferences.getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// The banner is built only for a connected, available network; otherwise adView remains
		// null.
		if ((info != null) && info.isConnected() && info.isAvailable()) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout)findViewById(R.id.newLv);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}

		customerOrSupplier = CUSTOMER;  //寫入客戶或供應商狀態

		btnCustomerOrSupplier = (Button)findViewById(R.id.btnCustomerOrSupplier);
		btnId = (Button)findViewById(R.id.btnId); 
		btnName = (Button)findViewById(R.id.btnName); 
		btnBack = (Button)findViewById(R.id.btnBack); 	btnBack.setVisibility(View.GONE);
		search = (AutoCompleteTextView)findViewById(R.id.search);
		txtPage = (TextView)findViewById(R.id.txtPage);  
		page[1]=1;
		listView = (ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(new OnItemClickListener() { //列表item監聽器

			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) { //item行單擊事件
				Intent intent = new Intent(CustomerManagementActivity.this, AddCustomerActivity.class); //實作Intent (內容介面東西)
				// Passes the tapped row's CustomerData straight from datas_customer, so the
				// position must match the list that was last loaded.
				intent.putExtra("tmp",datas_customer.get(position));
				startActivity(intent);
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener() { //item行長按事件

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View arg1,final int position, long arg3) {

				AlertDialog dialog_del = new AlertDialog.Builder(CustomerManagementActivity.this).create(); //定義對話框
				dialog_del.setTitle(getResources().getString(R.string.del)); //設定標題
				dialog_del.setMessage(getResources().getString(R.string.del_confirm)+ datas_customer.get(position).getCustomername()+ getResources().getString(R.string.del_thisdata)); //設定敘述
				dialog_del.setIcon(android.R.drawable.ic_delete); //設定圖片
				dialog_del.setCancelable(false);  //不可用返回鍵取消
				OnClickListener listener = new OnClickListener() { //按鍵監聽 

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirm button is registered in the BUTTON_NEGATIVE slot with the
						// "yes" label, and cancel in BUTTON_NEUTRAL with "no"; the cases follow
						// those slots.
						switch(which){
						case Dialog.BUTTON_NEUTRAL: //否，返回

							dialog.dismiss();
							break;

						case Dialog.BUTTON_NEGATIVE: //是，砍資料

							// Deletes by the id of the row that was long-pressed; position was
							// captured when the dialog was built.
							boolean isDel = StockDataDAO.deleteCustomer(CustomerManagementActivity.this, datas_customer.get(position).getCustomerid());
							if(isDel) Message.show(CustomerManagementActivity.this,R.string.del_ok); //刪除成功
							else Message.show(CustomerManagementActivity.this,R.string.del_miss); //刪除失敗
							// The reload keeps the current sort, keyword and page, so the list
							// matches the database whether or not the delete succeeded.
							initListVew(tmpField,false,kyeWord); //重新整理顯示資料
							dialog.dismiss();
							break;
						}
					}
				};
				//設定是/否按鍵
				dialog_del.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.yes), listener); 
				dialog_del.setButton(Dialog.BUTTON_NEUTRAL,getResources().getString(R.string.no), listener);
				dialog_del.show(); //最後呼叫顯示

				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
		search.addTextChangedListener(new TextWatcher() { //search監無器

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

				kyeWord = String.valueOf(search.getText()); //取得輸入搜尋字串,並轉成字串
				// Returns to page 1 because the new filter can yield fewer pages than the current
				// page number.
				page[1]=1;
				initListVew(tmpField,false,kyeWord); //初始資料

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initListVew(tmpField,false,kyeWord); //初始資料

	}

	/**
	 * Reads the row limit (default 250) into page[0] on every call, so a changed setting applies
	 * on the next load. It then asks StockDataDAO for rows by order, keyword, page and mode and
	 * shows page[1]/page[3]. Last, it installs a new list adapter and builds suggestions from
	 * searchData. restart is true only from the three sort buttons and false from every other
	 * caller here.
	 */
	public void initListVew(String order,boolean restart,String keyword) { //初始化列表
		SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE);		
		page[0] = preferences.getInt("limit", 250);
		// datas_customer is replaced rather than filled, so the adapter and listeners read the new
		// list after this line.
		datas_customer = StockDataDAO.findAllCustomer(this, order,restart,searchData,keyword,page,customerOrSupplier); //設定資料型態列表
		// Example: on page 2 of 5 the label reads "2/5".
		txtPage.setText(String.valueOf(page[1])+"/"+page[3]);
		ListViewAdapter adapter = new ListViewAdapter();  //宣告個已經客製化的ListViewAdapter
		listView.setAdapter(adapter);  //列表顯示adapter
		ArrayAdapter<Object> adapter2= new ArrayAdapter<Object>(this,android.R.layout.simple_dropdown_item_1line,searchData.toArray()); //顯示關鍵字的adapter
		search.setAdapter(adapter2); //搜尋自動顯示字詞        
	}
	//提供Adapter的子類別
	private class ListViewAdapter extends BaseAdapter {

		/**
		 * Row count follows datas_customer, which initListVew replaces just before it sets a new
		 * adapter.
		 */
		public int getCount() {
			//傳回資料數
			return datas_customer.size();
		}
		/**
		 * Not used by the listeners here; they read rows from datas_customer directly.
		 */
		public Object getItem(int position) { 
			return null;  
		}
		public long getItemId(int position) {  

			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) { 
			//建立要顯示的畫面
			if (convertView == null) 
				//convertView元件不為null表示已建立過，不需重新建立
				//使用customer_item.xml來建立元件
				convertView = getLayoutInflater().inflate(R.layout.customer_item,null);

			// Child views are looked up again for every row, since no holder is kept on the
			// recycled view.
			TextView txtId = (TextView)convertView.findViewById(R.id.txtId);
			TextView txtCusName = (TextView)convertView.findViewById(R.id.txtCusName); 
			TextView txtPhone = (TextView)convertView.findViewById(R.id.txtPhone); 
			LinearLayout list= (LinearLayout)convertView.findViewById(R.id.customerList); 
			//取得顯示資料
			txtId.setText(datas_customer.get(position).getCustomerid()); //使用ID做為標題
			txtCusName.setText(datas_customer.get(position).getCustomername()); //使用name做為標題
			txtPhone.setText(datas_customer.get(position).getCustomerphone()); // 使用Phone做為標題

			SharedPreferences preferences = CustomerManagementActivity.this.getSharedPreferences("setLimit",MODE_PRIVATE);
			// Font size (default 14) is read for every row and sets both the height and the text
			// size of all three fields.
			int size = preferences.getInt("fontsize", 14);
			StaticFunction.textHeight(size, txtId,txtCusName,txtPhone);
			StaticFunction.fontSize(size, txtId, txtCusName, txtPhone);

			// The shade follows the row's position, so redrawn and recycled rows keep it.
			if (position % 2 == 0) {
				list.setBackgroundResource(R.color.White);
			} else {
				list.setBackgroundResource(R.color.Snow);
			}
			return convertView; //傳回建立的元件
		}
	}
	/**
	 * Moves back one page, clamped at 1, then reloads.
	 */
	public void btnPrveious(View v){
		page[1]--;
		if(page[1]<1) page[1]=1;
		initListVew(tmpField,false,kyeWord); //初始資料
	}
	/**
	 * Moves forward one page, clamped at page[3]: on 5/5 a press gives 6, reset to 5. When page[3]
	 * is 0, page[1] ends at 0.
	 */
	public void btnNext(View v){
		page[1]++;
		if(page[1] > page[3]) page[1]=page[3];
		initListVew(tmpField,false,kyeWord); //初始資料
	}
	/**
	 * Reloads only when listViewFlag is set, and clears it, so later restarts skip the reload
	 * until it is set again.
	 */
	protected void onRestart() {
		super.onRestart();//在執行onRestart時一定要呼叫super.onRestart()
		if(listViewFlag){
			initListVew(tmpField,false,kyeWord); //初始資料
			listViewFlag = false;
		}
	}

	/**
	 * Sorting passes restart as true, unlike paging and search, and leaves page[1] as it was.
	 */
	public void btnId(View v) {

		tmpField = "customerid" ;
		initListVew(tmpField,true,kyeWord); 

	}

	public void btnName(View v) {
		tmpField = "customername" ;
		initListVew(tmpField,true,kyeWord); 
	}
	/**
	 * Only the id and name buttons are relabeled for suppliers; this phone sort field is the same
	 * in both modes.
	 */
	public void btnPhone(View v) {
		tmpField = "customerphone" ;
		initListVew(tmpField,true,kyeWord); 
	}
	public void btnExcel(View v){
		startActivity(new Intent(CustomerManagementActivity.this, FactoryExcelActivity.class));
	}

	public void btnAddCustomer(View v) {
		Intent intent = new Intent(CustomerManagementActivity.this, AddCustomerActivity.class); //實作Intent (內容介面東西)
		startActivity(intent);
	}

	public void btnClearSearch(View v) {
		search.setText(""); //清除搜尋
	}
	/**
	 * Flips the static mode and relabels the buttons; the toggle then shows the mode it would
	 * switch to, e.g. it reads "customer" while suppliers are listed. Both branches reset to page
	 * 1, since the other list may have fewer pages.
	 */
	public void btnCustomerOrSupplier(View v) {

		if(customerOrSupplier==CUSTOMER){
			btnCustomerOrSupplier.setText(R.string.customer);
			btnId.setText(R.string.supplierid);
			btnName.setText(R.string.suppliername);
			customerOrSupplier = SUPPLIER;
			page[1]=1;
			initListVew(tmpField,false,kyeWord); //初始資料
		}
		else {
			btnCustomerOrSupplier.setText(R.string.supplier);
			btnId.setText(R.string.customerid);
			btnName.setText(R.string.customername);
			customerOrSupplier = CUSTOMER;
			page[1]=1;
			initListVew(tmpField,false,kyeWord); //初始資料
		}


	}
	/**
	 * Opens the shared settings layout with checkLayout to checkLayout7 and the quantity and money
	 * rows hidden, leaving the limit and font-size seek bars. StaticFunction wires those bars with
	 * this screen's sort field, keyword, page array and preferences.
	 */
	public void btnSettingLnventory(View v) {

		final Dialog dialog = new Dialog(CustomerManagementActivity.this); 
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.settinglimit_layout);

		LinearLayout checkLayout = (LinearLayout)dialog.findViewById(R.id.checkLayout);
		LinearLayout checkLayout2 = (LinearLayout)dialog.findViewById(R.id.checkLayout2);
		LinearLayout checkLayout3  = (LinearLayout)dialog.findViewById(R.id.checkLayout3);
		LinearLayout quantityLayout  = (LinearLayout)dialog.findViewById(R.id.quantityLayout);
		LinearLayout moneyLayout  = (LinearLayout)dialog.findViewById(R.id.moneyLayout);
		checkLayout.setVisibility(View.GONE);
		checkLayout2.setVisibility(View.GONE);
		checkLayout3.setVisibility(View.GONE);
		quantityLayout.setVisibility(View.GONE);
		moneyLayout.setVisibility(View.GONE);

		LinearLayout checkLayout4 = (LinearLayout)dialog.findViewById(R.id.checkLayout4);
		LinearLayout checkLayout5 = (LinearLayout)dialog.findViewById(R.id.checkLayout5);
		LinearLayout checkLayout6  = (LinearLayout)dialog.findViewById(R.id.checkLayout6);
		LinearLayout checkLayout7  = (LinearLayout)dialog.findViewById(R.id.checkLayout7);

		checkLayout4.setVisibility(View.GONE);
		checkLayout5.setVisibility(View.GONE);
		checkLayout6.setVisibility(View.GONE);
		checkLayout7.setVisibility(View.GONE);

		SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE);
		SeekBar setLimit = (SeekBar)dialog.findViewById(R.id.setLimit);
		TextView txtLimit = (TextView)dialog.findViewById(R.id.txtLimit);
		StaticFunction.setLimit(this, tmpField,  kyeWord, page, preferences,setLimit,txtLimit);

		SeekBar setFontSize = (SeekBar)dialog.findViewById(R.id.setFontSize);
		TextView txtFontSize = (TextView)dialog.findViewById(R.id.txtFontSize);
		StaticFunction.setFontSize(this, tmpField, kyeWord, preferences, setFontSize, txtFontSize);

		dialog.show();
	}

}
