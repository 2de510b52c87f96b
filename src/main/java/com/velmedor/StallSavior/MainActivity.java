/*
 * Shows products from StockDataDAO.findAll one page at a time and re-queries through initListVew
 * whenever the keyword, sort field or page changes. page is shared with the DAO: the screen sets
 * page[0] from the "limit" preference and page[1] as the current page, and reads page[3] back as
 * the total page count. searchData is filled by the same call and feeds the search box's
 * suggestions. Tapping a row opens AddProduct for that product, and long-pressing asks before
 * deleting it. Other screens can set listViewFlag to request a reload on return, and an ad banner
 * is added only when a network connection is available.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.ProductAdapter;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;

/**
 * Stock management: lists products one page at a time, with sorting, keyword search and paging.
 * Limit, font size, decimals and orientation are read from the "setLimit" preferences.
 */
public class MainActivity extends Activity {
	private AutoCompleteTextView search; //搜尋
	private ListView listView; //列表
	/**
	 * Replaced on each load. The click handlers index it by list position, so it must match the
	 * adapter currently set.
	 */
	private ArrayList<StockData> datas = new ArrayList<StockData>(); //商品資料陣列
	/**
	 * When this is true on return to this screen, the list is reloaded once and the flag is
	 * cleared.
	 */
	public static boolean listViewFlag = false; //列表判斷
	/**
	 * Column name passed to the DAO as the sort order; the sort buttons switch it.
	 */
	private String tmpField = "productno"; //排序欄位
	/**
	 * Filled by the DAO during each load and turned into the search box's suggestions.
	 */
	private ArrayList<String> searchData = new ArrayList<String>(); //搜尋字容字陣列
	private String kyeWord = ""; //搜尋字串
	private TextView txtPage; //頁數
	int[] page = new int[4]; //page[0]=limit,page[1]=第幾頁,page[3]=總頁數
	private AdView adView;

	@Override
	public void onDestroy() {
		// adView stays null when there was no connection at creation time.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferences preferences = getSharedPreferences("setLimit",MODE_PRIVATE);
		if (preferences.getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// A banner is added only when there is an active network that is both connected and
		// available.
		if ((info != null) && info.isConnected() && info.isAvailable()) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout)findViewById(R.id.newLv);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}

		Button btnBack = (Button)findViewById(R.id.btnBack);
		// The back button belongs to the picker dialog that reuses this layout.
		btnBack.setVisibility(View.GONE);
		search = (AutoCompleteTextView)findViewById(R.id.search);
		txtPage = (TextView)findViewById(R.id.txtPage);
		// Pages are numbered from 1.
		page[1]=1;
		listView = (ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				Intent intent = new Intent(MainActivity.this, AddProduct.class);
				// The product is passed as "tmp" for AddProduct to edit.
				intent.putExtra("tmp",datas.get(position));
				startActivity(intent);
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View arg1,final int position, long arg3) {
				AlertDialog dialog_del = new AlertDialog.Builder(MainActivity.this).create();
				dialog_del.setTitle(getResources().getString(R.string.del));
				dialog_del.setMessage(getResources().getString(R.string.del_confirm)+ datas.get(position).getName()+ getResources().getString(R.string.del_thisdata));
				dialog_del.setIcon(android.R.drawable.ic_delete);
				dialog_del.setCancelable(false);
				OnClickListener listener = new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						// Neutral is labelled "no" and negative "yes" by the setButton calls
						// below.
						case Dialog.BUTTON_NEUTRAL: //否，返回
							dialog.dismiss();
							break;
						case Dialog.BUTTON_NEGATIVE: //是，刪除
							boolean isDel = StockDataDAO.delete(MainActivity.this, datas.get(position).getProductno());
							if(isDel) Message.show(MainActivity.this,R.string.del_ok);
							else Message.show(MainActivity.this,R.string.del_miss);
							// Reloads with the current sort, keyword and page, so the deleted row
							// disappears.
							initListVew(tmpField,false,kyeWord);
							dialog.dismiss();
							break;
						}
					}
				};
				dialog_del.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.yes), listener);
				dialog_del.setButton(Dialog.BUTTON_NEUTRAL,getResources().getString(R.string.no), listener);
				dialog_del.show();
				return true;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Any edit, including the one from btnClearSearch, goes back to page 1 and reloads
				// with the new text.
				kyeWord = String.valueOf(search.getText());
				page[1]=1;
				initListVew(tmpField,false,kyeWord);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initListVew(tmpField,false,kyeWord);
	}

	public void initListVew(String order,boolean restart,String keyword) { //初始化列表
		// The limit is read again on every load, so a value changed in the settings dialog applies
		// on the next reload.
		SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE);
		page[0] = preferences.getInt("limit", 250);
		// Sort buttons pass restart as true and every other reload passes false.
		datas = StockDataDAO.findAll(this, order, restart, searchData, keyword, page);
		txtPage.setText(String.valueOf(page[1])+"/"+page[3]);
		// A new adapter is set each time because datas is replaced rather than changed in place.
		listView.setAdapter(new ProductAdapter(this, datas));
		ArrayAdapter<Object> adapter2= new ArrayAdapter<Object>(this,android.R.layout.simple_dropdown_item_1line,searchData.toArray());
		search.setAdapter(adapter2);
	}

	public void btnPrveious(View v){
		page[1]--;
		// Clamped at the first page; for example, Previous on page 1 stays on 1.
		if(page[1]<1) page[1]=1;
		initListVew(tmpField,false,kyeWord);
	}
	public void btnNext(View v){
		page[1]++;
		// Clamped to the total from the last load; for example, Next on page 3 of 3 stays on 3.
		if(page[1] > page[3]) page[1]=page[3];
		initListVew(tmpField,false,kyeWord);
	}
	protected void onRestart() {
		super.onRestart();
		// Reloads at most once per request, because the flag is cleared afterwards.
		if(listViewFlag){
			initListVew(tmpField,false,kyeWord);
			listViewFlag = false;
		}
	}

	public void btnAdd(View v) { //依商品編號排序
		tmpField = "productno";
		initListVew(tmpField,true,kyeWord);
	}
	public void btnName(View v) {
		tmpField = "name";
		initListVew(tmpField,true,kyeWord);
	}
	public void btnCount(View v) {
		tmpField = "count";
		initListVew(tmpField,true,kyeWord);
	}
	public void btnAddProductNo(View v) {
		startActivity(new Intent(MainActivity.this, AddProduct.class));
	}
	public void btnExcel(View v){
		startActivity(new Intent(MainActivity.this, FactoryExcelActivity.class));
	}
	public void btnRecord(View v){
		startActivity(new Intent(MainActivity.this, RecordActivity.class));
	}
	public void btnClearSearch(View v) {
		// Clearing the text triggers the watcher, which resets the page and reloads.
		search.setText("");
	}
	public void btnSettingLnventory(View v) {
		// Each StaticFunction helper is given this activity, its seek bar and label, and the
		// current sort field and keyword.
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.settinglimit_layout);
		// Only limit, font size and quantity decimals apply to the stock list.
		int[] hidden = {R.id.moneyLayout, R.id.checkLayout, R.id.checkLayout2, R.id.checkLayout3,
				R.id.checkLayout4, R.id.checkLayout5, R.id.checkLayout6, R.id.checkLayout7};
		for (int id : hidden) {
			dialog.findViewById(id).setVisibility(View.GONE);
		}

		SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE);
		SeekBar setLimit = (SeekBar)dialog.findViewById(R.id.setLimit);
		TextView txtLimit = (TextView)dialog.findViewById(R.id.txtLimit);
		StaticFunction.setLimit(this, tmpField, kyeWord, page, preferences,setLimit,txtLimit);

		SeekBar setFontSize = (SeekBar)dialog.findViewById(R.id.setFontSize);
		TextView txtFontSize = (TextView)dialog.findViewById(R.id.txtFontSize);
		StaticFunction.setFontSize(this, tmpField, kyeWord, preferences, setFontSize, txtFontSize);

		SeekBar setDecimal = (SeekBar)dialog.findViewById(R.id.setDecimal);
		TextView txtDecimal = (TextView)dialog.findViewById(R.id.txtDecimal);
		StaticFunction.setDecimal(this, tmpField, kyeWord, preferences, setDecimal, txtDecimal);

		dialog.show();
	}
}
