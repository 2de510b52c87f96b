/*
 * Start screen that applies the stored orientation, shows an ad banner when a network is
 * available, and routes to the scanner, stock, purchase, order and customer screens and to the
 * menu targets. It reads and writes the "setLimit" preferences that other screens also read. "day"
 * limits the support screen to the first online launch on each day of the month, and "gobuy" stops
 * the purchase prompt once its box is checked. "Orientation" is toggled from the settings dialog.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

public class LauncherActivity extends Activity {

	private AdView adView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE); //共享引數設定
		// Set before setContentView, so the layout is first built in the stored orientation.
		if (preferences.getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.launcher_layout); //載入layout畫面

		// Google Ad
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if ((info != null) && info.isConnected() && info.isAvailable()) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout)findViewById(R.id.newLv);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}


		//取tmp日期
		int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); 
		// The default 0 never matches a day of the month (1 to 31), so the first launch with a
		// network always opens the support screen.
		int tmpDay = preferences.getInt("day",0);
		//如果今天日期與記錄日期不同且有網路，表示今天第一次進來
		if(nowDay!= tmpDay && (info != null) && info.isConnected() && info.isAvailable()){
			Editor editor = preferences.edit();
			editor.putInt("day", nowDay);
			editor.commit();
			Intent intent = new Intent(LauncherActivity.this, SupportActivity.class); //開啟支援頁面
			LauncherActivity.this.startActivity(intent);
		}

		// Shown on every launch until the box is checked, so inside this branch the checkbox
		// always starts unchecked.
		if(!preferences.getBoolean("gobuy", false)){

			final Dialog dialog = new Dialog(LauncherActivity.this); 
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.buy_layout);
			final CheckBox checkBuySetting = (CheckBox) dialog.findViewById(R.id.checkBuySetting);
			checkBuySetting.setChecked(preferences.getBoolean("gobuy", false));
			// Each click writes the box state at once, so unchecking it again before closing
			// brings the prompt back on the next launch.
			checkBuySetting.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Editor editor = preferences.edit();
					if(checkBuySetting.isChecked()){
						editor.putBoolean("gobuy",true);
					}
					else {
						editor.putBoolean("gobuy",false);
					}
					editor.commit();
				}
			});

			Button btnBuy = (Button) dialog.findViewById(R.id.btnBuy);
			Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

			btnBuy.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					//購買網址
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.velmedor.StallSaviorS")));
					// The dialog is closed after the view intent starts, so it is gone when the
					// user returns.
					dialog.dismiss();	
				}
			});
			btnCancel.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					dialog.dismiss();
				}

			});
			dialog.show();
		}
	}
	@Override
	public void onDestroy() { //結束
		// adView is null when onCreate found no network.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public void BtnScanner(View v){ //掃描按鈕

		Intent intent = new Intent(LauncherActivity.this, CaptureActivity.class); //定義轉換的activity
		// The "Scanner" extra is 1 for the in button and 2 for the out button; any other view
		// starts the capture screen without it.
		switch(v.getId()){
		case R.id.BtnScannerIn:
			intent.putExtra("Scanner", 1);
			break;
		case R.id.BtnScannerOut:
			intent.putExtra("Scanner", 2);
			break;
		default:
			break;
		}
		startActivity(intent);
	}
	public void btnManagement(View v){ //庫存管理按鈕
		startActivity(new Intent(LauncherActivity.this, MainActivity.class)); //定義轉換的activity
	}
	public void btnPurchase(View v){ //進貨管理按鈕
		startActivity(new Intent(LauncherActivity.this, PurchaseManagementActivity.class)); //定義轉換的activity
	}
	public void btnOrderManagement(View v){ //訂單管理按鈕
		startActivity(new Intent(LauncherActivity.this, OrderManagementActivity.class)); //定義轉換的activity
	}
	public void btnCustomerManagement(View v){ //客戶管理按鈕
		startActivity(new Intent(LauncherActivity.this, CustomerManagementActivity.class)); //定義轉換的activity
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) { //menu按鈕按下後功能介面

		// Every case, and any unknown item, falls through to the superclass, whose result is
		// returned.
		switch (item.getItemId()) {

		case R.id.action_settings: //主設定
			startActivity(new Intent(this, SettingActivity.class));
			break;

		case R.id.onlinehelp: //線上說明
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.online_help_url))));
			break;

		case R.id.support: //支援
			startActivity(new Intent(this, SupportActivity.class));
			break;
		case R.id.record: //異動記錄
			startActivity(new Intent(this, RecordActivity.class));
			break;
		case R.id.main_setting: //設定方向
			mainSetting();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Settings dialog whose checkbox starts from the stored "Orientation" value.
	 */
	private void mainSetting() {
		final Dialog dialog = new Dialog(LauncherActivity.this); 
		dialog.setTitle(getResources().getString(R.string.setting));
		dialog.setContentView(R.layout.setting_main_layout);
		final SharedPreferences preferences = this.getSharedPreferences("setLimit",MODE_PRIVATE);
		final CheckBox checkOrientation = (CheckBox)dialog.findViewById(R.id.checkOrientation);
		checkOrientation.setChecked(preferences.getBoolean("Orientation", false));
		// "Orientation" is stored in the shared "setLimit" file that each screen reads in
		// onCreate. It is also applied here at once, so this screen turns without a restart; the
		// dialog closes, since the turn builds the screen again without it.
		checkOrientation.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Editor editor = preferences.edit();
				if(checkOrientation.isChecked()){
					editor.putBoolean("Orientation", true);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				}
				else {
					editor.putBoolean("Orientation", false);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				editor.commit();
				dialog.dismiss();
			}

		});

		dialog.show();

	}
}
