/*
 * Lets the user create a stock item or, when started with a "tmp" StockData extra, edit an
 * existing one, and saves it through StockDataDAO. onCreate chooses the mode: flag stays true for
 * adding and turns false once the extra loads. Loading the extra also shows the purchase, shipment
 * and addPurchase buttons and locks the product number. The purchase and shipment dialogs change
 * the in-memory goodsCount, write it back and log a timestamped record. Photos are taken with the
 * camera app into numbered files under StallSavior/photo on external storage. newPhoto, oldPhoto
 * and tmpPhoto track which file is pending, which is chosen and which must be removed when the
 * screen closes.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.OpenPurchase;
import com.velmedor.StallSavior.module.StaticFunction;
import com.velmedor.StallSavior.module.textChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class AddProduct extends Activity {
	private TextView txtTitle;
	private EditText editProductNo,editName,editCount,editCost,editPrice,editMemo;
	private Spinner spinSpace;
	private Button btnAdd,btnScannerProudctNo,btnPurchase,btnShipment,addPurchase;
	private ArrayList<String> spaces = new ArrayList<String>();
	/**
	 * True in add mode; onCreate clears it once an existing product is loaded, and btnAdd uses it
	 * to choose between addStock and update.
	 */
	private boolean flag = true;
	/**
	 * Stock count kept in memory for the purchase and shipment dialogs; it changes before the
	 * database write and is rolled back if the write fails, so after each attempt it matches the
	 * stored count.
	 */
	private double goodsCount;
	/**
	 * Key and name of the product being edited, used for the count update and the movement record;
	 * they stay null in add mode.
	 */
	private String productNo,name;
	private ScrollView scroll;
	private AdView adView;
	SharedPreferences preferences;
	int decimal = 0;
	int moneyDecimal = 0;
	/**
	 * In edit mode, the stored product as it was loaded on open; after an update its photo number
	 * is compared with oldPhoto to find a replaced file.
	 */
	private StockData tmp = new StockData();
	private static final int camera_request = 1899;
	/**
	 * Set only after a successful update, so that onDestroy keeps the photo that is now stored.
	 */
	private boolean photoFlag = false;
	/**
	 * newPhoto is the file the camera was last asked to write, oldPhoto the photo saved with the
	 * product, and tmpPhoto a photo taken here but not yet stored, deleted when replaced or when
	 * the screen closes without an update.
	 */
	int newPhoto,oldPhoto,tmpPhoto;
	
	@Override
	public void onDestroy(){
		// adView is created only when a network was available in onCreate, so it can be null here.
		if(adView != null){
			adView.destroy();
		}
		// Unless an update stored it, the photo taken on this screen is discarded; after a
		// successful add tmpPhoto is reset to 0, so the saved file is not the one removed.
		if(photoFlag==false){
			File SDCardpath = Environment.getExternalStorageDirectory();
			File tmpFile = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo/"+tmpPhoto+".jpg");
			if(tmpFile.exists()){
				tmpFile.delete();
			}
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		outState.putInt("newPhoto", newPhoto);
		super.onSaveInstanceState(outState);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addproduct_layout);
		//setlimit永久設定 橫向
		boolean checkOrientation = getSharedPreferences("setLimit",MODE_PRIVATE).getBoolean("Orientation", false);
		// The Orientation flag in the setLimit preferences forces landscape for this screen.
		if(checkOrientation){
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	 
			}
		//connectivity check
		ConnectivityManager connManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
		// The banner is added only when an active network is connected and available; otherwise
		// adView stays null.
		if(networkinfo!=null && networkinfo.isConnected()){
			if(networkinfo.isAvailable()){
			   adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			   LinearLayout newLv = (LinearLayout)findViewById(R.id.newLv);
			   newLv.addView(adView);
			   adView.loadAd(new AdRequest());
			}
		}
		scroll = (ScrollView)findViewById(R.id.scrollView1);
		
		
		// All three start at 0, which factoryRandom never produces, so 0 means no photo has been
		// taken here.
		newPhoto=0;
		oldPhoto=0;
		tmpPhoto=0;
		// The camera app may still be writing the photo numbered newPhoto while this screen is
		// rebuilt, so its number comes back from the saved state.
		if(savedInstanceState != null){
			newPhoto = savedInstanceState.getInt("newPhoto");
		}
		
		preferences = getSharedPreferences("setLimit",MODE_PRIVATE);
		// Decimal places for quantities and for money, both 0 when unset; they are passed to the
		// text listeners and the formatting helpers.
		decimal = preferences.getInt("decimal", 0);
		moneyDecimal = preferences.getInt("moneydecimal", 0);
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		editProductNo = (EditText)findViewById(R.id.editProductNo);
		editName = (EditText)findViewById(R.id.editName);
		editCount = (EditText)findViewById(R.id.editCount);
		editCost = (EditText)findViewById(R.id.editCost);
		editPrice = (EditText)findViewById(R.id.editPrice);
		editMemo = (EditText)findViewById(R.id.editMemo);
		btnAdd = (Button)findViewById(R.id.btnAdd);
		btnScannerProudctNo = (Button)findViewById(R.id.btnScannerProudctNo);
		btnPurchase = (Button)findViewById(R.id.btnPurchase);
		btnShipment = (Button)findViewById(R.id.btnShipment);
		addPurchase = (Button)findViewById(R.id.addPurchase);
		// Purchase and shipment only make sense for an existing product, so they are shown again
		// in edit mode.
		btnPurchase.setVisibility(View.GONE);
		btnShipment.setVisibility(View.GONE);
		spinSpace = (Spinner)findViewById(R.id.spinSpace);
		initSpinner();
		editCount.addTextChangedListener(new textChangeListener(editCount, decimal));
		editCost.addTextChangedListener(new textChangeListener(editCost, moneyDecimal));
		editPrice.addTextChangedListener(new textChangeListener(editPrice, moneyDecimal));
		editMemo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the ScrollView from taking the gesture so the memo field can scroll its
				// own text; returning false still lets the EditText handle the touch.
				scroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// Without a "tmp" extra, getSerializableExtra returns null and the next call on it throws
		// NullPointerException; the empty catch then leaves the screen in add mode with flag still
		// true.
		try{	
			tmp = (StockData)getIntent().getSerializableExtra("tmp");
			// The product is read again from the database by its number, so the form shows current
			// values rather than the copy in the intent.
			tmp = StockDataDAO.findStock(this, tmp.getProductno());   //get new data
			
			editProductNo.setText(tmp.getProductno());
			productNo = tmp.getProductno();
			name = tmp.getName();
			editName.setText(tmp.getName());
			StaticFunction.decimalFormate(editCount, decimal, tmp.getCount());
			StaticFunction.decimalFormate(editCost, moneyDecimal, tmp.getCost());
			StaticFunction.decimalFormate(editPrice, moneyDecimal, tmp.getPrice());
			// Seeds the in-memory count that the purchase and shipment dialogs adjust.
			goodsCount = tmp.getCount();
			editMemo.setText(tmp.getMemo());
			// Keeps the stored photo as the current choice, so an update without a new picture
			// saves it unchanged.
			oldPhoto = tmp.getPhoto();
			//spinner setting
			ArrayAdapter<String> adapter = (ArrayAdapter)spinSpace.getAdapter();
			int index = adapter.getPosition(tmp.getSpace());
			spinSpace.setSelection(index);
			
			// In edit mode the product number cannot be typed into.
			editProductNo.setFocusable(false);
			btnAdd.setText(R.string.update);
			txtTitle.setText(R.string.updateproduct);
			btnPurchase.setVisibility(View.VISIBLE);
			btnShipment.setVisibility(View.VISIBLE);
			btnScannerProudctNo.setVisibility(View.INVISIBLE); //隱藏 避免讀取不必要的產品編號
			addPurchase.setVisibility(View.VISIBLE);
			flag = false;
			
		}catch(NullPointerException npe){
			
		}
	}
		
	
	/**
	 * Reloads the storage spaces from the database and rebinds the spinner; the adapter wraps the
	 * same list, so spinner positions index spaces directly.
	 */
	private void initSpinner(){
		spaces=StockDataDAO.findAllSpace(this);
		ArrayAdapter<String> spinadapter =    
			    new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,spaces);
		spinSpace.setAdapter(spinadapter);
	}

	/**
	 * Collects one message for each missing field, plus one when no storage space exists, and
	 * shows them together; nothing is saved until all of them are filled.
	 */
	public void btnAdd(View v){
		StringBuilder message = new StringBuilder();
		
		if(editProductNo.getText().length()==0){
			message.append(getResources().getString(R.string.datamiss_productno));
		}
		if(editName.getText().length()==0){
			message.append(getResources().getString(R.string.datamiss_name));
		}
		if(editCount.getText().length()==0){
			message.append(getResources().getString(R.string.datamiss_count));
		}
		if(editCost.getText().length()==0){
			message.append(getResources().getString(R.string.datamiss_cost));
		}
		if(editPrice.getText().length()==0){
			message.append(getResources().getString(R.string.datamiss_price));
		}
		if(spaces.size()==0){
			message.append(getResources().getString(R.string.datamiss_space));
		}
		if(message.toString().length() > 0){
			Message.show(this, message.toString());
		}
		else{
			StockData stockData = new StockData();
			stockData.setProductno(editProductNo.getText().toString());
			stockData.setName(editName.getText().toString());
			stockData.setCount(Double.parseDouble(editCount.getText().toString()));
			stockData.setCost(Double.parseDouble(editCost.getText().toString()));
			stockData.setPrice(Double.parseDouble(editPrice.getText().toString()));
			// The selected spinner position indexes spaces, which the check above has shown to be
			// non-empty.
			stockData.setSpace(spaces.get(spinSpace.getSelectedItemPosition()));
			stockData.setMemo(editMemo.getText().toString());
			// Saves the current photo: the newest one taken here, or the stored one if none was
			// taken in edit mode.
			stockData.setPhoto(oldPhoto);
			if(flag){
				boolean addFlag = StockDataDAO.addStock(this, stockData);
				if(addFlag){
					// After a successful add, the form is cleared for the next product and the
					// numeric fields return to 0. The photo numbers reset so the next product
					// starts without a picture and onDestroy leaves the saved file alone.
					editProductNo.setText("");
					editName.setText("");
					editCount.setText("0");
					editCost.setText("0");
					editPrice.setText("0");
					editMemo.setText("");
					newPhoto=0;
					oldPhoto=0;
					tmpPhoto=0;
					// Marks the stock data as changed through MainActivity's shared flag.
					MainActivity.listViewFlag = true;
					Message.show(this, R.string.add_ok);
				}
				else{
					Message.show(this, R.string.add_miss);
				}
			}//flag == true
			else{
				boolean updateFlag = StockDataDAO.update(this, stockData);
				if(updateFlag){
					MainActivity.listViewFlag = true;
					Message.show(this, R.string.update_ok);
					// Keeps onDestroy from deleting the photo that was just stored.
					photoFlag = true;
					
					// When a new photo replaced the stored one, the old file is removed; when the
					// numbers match, the file is still in use.
					if(tmp.getPhoto() != oldPhoto){
						File SDCardpath = Environment.getExternalStorageDirectory();
						File tmpFile = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo/"+tmp.getPhoto()+".jpg");
						if(tmpFile.exists()){
							tmpFile.delete();
						}
					}
					
					finish();
				}
				else{
					Message.show(this, R.string.update_miss);
				}
			}//flag == false
		}//else
	}
	
	/**
	 * Handles both the purchase and shipment buttons with one dialog layout, and the button id
	 * decides which listener the confirm button gets. Back and outside touches do not close the
	 * dialog; only the cancel button does.
	 */
	public void btnGoods(View v){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.goods_layout);
		TextView txtUpdateName = (TextView)dialog.findViewById(R.id.txtUpdateName);
		TextView txtGoodsCount = (TextView)dialog.findViewById(R.id.txtGoodsCount);
		final EditText editUpdateCount = (EditText)dialog.findViewById(R.id.editUpdateCount);
		editUpdateCount.addTextChangedListener(new textChangeListener(editUpdateCount, decimal));
		Button updateGoods = (Button)dialog.findViewById(R.id.updateGoods);
		Button btnCel = (Button)dialog.findViewById(R.id.btnCel);
		Button btnAddCount = (Button)dialog.findViewById(R.id.btnAddCount); //加數量
		Button btnMinusCount = (Button)dialog.findViewById(R.id.btnMinusCount); //減數量
		
		txtUpdateName.setText(":" + editName.getText());
		dialog.setCancelable(false);
		switch(v.getId()){
		case R.id.btnPurchase:
			dialog.setTitle(R.string.Purchase);
			updateGoods.setText(R.string.Purchase);
			txtGoodsCount.setText(R.string.Purchase_count);
			updateGoods.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// An empty quantity is ignored.
					if(!(editUpdateCount.getText().length()==0)){
						double updateCount = Double.parseDouble(editUpdateCount.getText().toString());
						// The count is raised before the write; if updateCount fails, the same
						// amount is subtracted again so goodsCount keeps matching the database.
						goodsCount = StaticFunction.add(goodsCount,updateCount);
						boolean updateGoodsFlag = StockDataDAO.updateCount(AddProduct.this, productNo, goodsCount);
						if(updateGoodsFlag){
							StaticFunction.decimalFormate(editCount, decimal, goodsCount);
							//record			
							Calendar today= Calendar.getInstance();
							long y= today.get(Calendar.YEAR);
							long m= today.get(Calendar.MONTH)+1;
							long d= today.get(Calendar.DAY_OF_MONTH);
							long H= today.get(Calendar.HOUR_OF_DAY);
							long M =today.get(Calendar.MINUTE);
							// Packs the local time into one number whose digits read year, then
							// month, day, hour and minute at two digits each, so a later time
							// gives a larger value.
							long nowTime = (y*100000000)+(m*1000000)+(d*10000)+(H*100)+ M;						
							// 2 is passed here for a purchase and 3 below for a shipment, together
							// with the quantity moved and the packed time.
							StockDataDAO.record(AddProduct.this, 2, productNo, name, updateCount, nowTime);
							
							Message.show(AddProduct.this, R.string.Purchase_ok);
							MainActivity.listViewFlag = true;
						}
						else{
							//還原GoodsCount
							goodsCount = StaticFunction.sub(goodsCount,updateCount);
							Message.show(AddProduct.this, R.string.Purchase_miss);
						}
					}
				}
			});
			break;
		case R.id.btnShipment:
			dialog.setTitle(R.string.Shipment);
			updateGoods.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					if(!(editUpdateCount.getText().length()==0)){
						// Shipping is refused outright when nothing is in stock.
						if(goodsCount<=0){
							Message.show(AddProduct.this, R.string.Shipment_message);
						}
						else{
							double updateCount = Double.parseDouble(editUpdateCount.getText().toString());	
							goodsCount = StaticFunction.sub(goodsCount,updateCount);
							// A shipment larger than the stock is rejected and the subtraction
							// undone. For example, with 5 in stock and 7 entered, goodsCount
							// becomes -2, the error is shown and 5 is restored. Shipping exactly 5
							// is allowed and leaves 0.
							if(goodsCount < 0){
								Message.show(AddProduct.this, R.string.Shipment_error);
								//還原GoodsCount
								goodsCount = StaticFunction.add(goodsCount,updateCount);
								
							}
							else{
								boolean updateGoodsFlag = StockDataDAO.updateCount(AddProduct.this, productNo, goodsCount);
								if(updateGoodsFlag){
									StaticFunction.decimalFormate(editCount, decimal, goodsCount);
									//record			
									Calendar today= Calendar.getInstance();
									long y= today.get(Calendar.YEAR);
									long m= today.get(Calendar.MONTH)+1;
									long d= today.get(Calendar.DAY_OF_MONTH);
									long H= today.get(Calendar.HOUR_OF_DAY);
									long M =today.get(Calendar.MINUTE);
									long nowTime = (y*100000000)+(m*1000000)+(d*10000)+(H*100)+ M;
									
									StockDataDAO.record(AddProduct.this, 3, productNo, name, updateCount, nowTime);
									Message.show(AddProduct.this, R.string.Shipment_ok);
									MainActivity.listViewFlag = true;
								}
								else{
									//還原GoodsCount
									goodsCount = StaticFunction.add(goodsCount,updateCount);
									Message.show(AddProduct.this, R.string.Shipment_miss);
								}
							}
						}
					}
				}
				
			});
			break;
		}
		btnCel.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
			
		});
		btnAddCount.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				StaticFunction.addCount(editUpdateCount, decimal);				
			}
		});
		btnMinusCount.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				StaticFunction.minusCount(editUpdateCount, decimal, 0);
			}			
		});
		dialog.show();
	}

	/**
	 * Adds a storage space typed into the dialog and rebuilds the spinner on success so the new
	 * space can be picked. An empty name only shows a prompt and keeps the dialog open; any other
	 * attempt closes it.
	 */
	public void addSpace(View v){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.addspace_layout);
		final EditText editAddSpace = (EditText)dialog.findViewById(R.id.editAddSpace);
		Button btnAddSpace = (Button)dialog.findViewById(R.id.btnAddSpace);
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
		dialog.setTitle(R.string.add_space);
		dialog.setCancelable(false);
		btnAddSpace.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(editAddSpace.getText().length()==0){
					Message.show(AddProduct.this, R.string.inputspacename);
				}
				else{		
					boolean addFlag = StockDataDAO.addSpace(AddProduct.this, String.valueOf(editAddSpace.getText()));
					if(addFlag){
						initSpinner();
						Message.show(AddProduct.this, R.string.add_ok);
					}
					else{
						Message.show(AddProduct.this, R.string.add_miss2);
					}
					dialog.dismiss();
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();	
			}
		});
		dialog.show();
	}
	
	public void delSpace(View v){
		// The dialog opens only when at least one space exists, since the selected position is
		// used to index spaces.
		if(spaces.size()>0){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.delspace_layout);
		TextView txtSpace = (TextView)dialog.findViewById(R.id.txtSpace);
		txtSpace.setText(spaces.get(spinSpace.getSelectedItemPosition()));
		Button btnDelSpace = (Button)dialog.findViewById(R.id.btnDelSpace);
		Button btnCancel2 = (Button)dialog.findViewById(R.id.btnCancel2);
		dialog.setTitle(R.string.del_space);
		dialog.setCancelable(false);
		btnDelSpace.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Deletes the space selected in the spinner, which is the one named in the dialog.
				boolean delFlag = StockDataDAO.delSpace(AddProduct.this,spaces.get(spinSpace.getSelectedItemPosition()));				
				if(delFlag){
					initSpinner();
					Message.show(AddProduct.this, R.string.del_ok);
				}
				else{
					Message.show(AddProduct.this, R.string.del_miss);
				}
				dialog.dismiss();	
			}
		});
		btnCancel2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();	
			}
		});
		dialog.show();
		}
	}
	
	/**
	 * Opens the scanner with request code 300; its answer comes back to onActivityResult with
	 * result code 301.
	 */
	public void btnScannerProudctNo(View v) {  //掃QR_Code
		Intent goEdit = new Intent();
		goEdit.setClass(AddProduct.this, CaptureActivity.class);
		goEdit.putExtra("search", 3); 
		startActivityForResult(goEdit, 300);
	} 
	
	public void btnAddCount(View v){
		StaticFunction.addCount(editCount, decimal);
	}
	
	public void btnMinusCount(View v){
		StaticFunction.minusCount(editCount, decimal, 0);
	}
	
	public void btnCancel(View v){   //取消
		finish();
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, 
                                    int resultCode, 
                                    Intent data) { 
        // Check which request we're responding to 
        if (resultCode==301) { // check searchResult
            Bundle bundle = data.getExtras(); 
             String searchResult = bundle.getString("searchResult");
             editProductNo.setText(searchResult);
        }
        else{
        	// A confirmed photo replaces any earlier unsaved one. The file named by tmpPhoto is
        	// removed, and the new number becomes both the photo to save and the one to discard if
        	// the screen closes without an update. A cancelled capture changes nothing.
        	if (requestCode == camera_request && resultCode == RESULT_OK){
				File SDCardpath = Environment.getExternalStorageDirectory();
				File tmpFile = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo/"+tmpPhoto+".jpg");
				if(tmpFile.exists()){
					tmpFile.delete();
				}
				oldPhoto = newPhoto;
				tmpPhoto = newPhoto;
			}
        	super.onActivityResult(requestCode, resultCode, data); 
        }
    }
	
	/**
	 * Unless the photosetting preference is set, a prompt appears first; its checkbox writes that
	 * preference on each click, and the confirm button then opens the camera.
	 */
	public void btnTakePictureClick(){
		//setting preference
		final SharedPreferences preferences = getSharedPreferences("setting",MODE_PRIVATE); 
		boolean preferencePhotoFlag = preferences.getBoolean("photosetting", false);
		if(!preferencePhotoFlag){
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
			dialog.setContentView(R.layout.photo_setting_layout);
			final CheckBox checkPhotoSetting = (CheckBox) dialog.findViewById(R.id.checkPhotoSetting);
			// In this branch the preference is false, so the box always starts unchecked.
			checkPhotoSetting.setChecked(preferencePhotoFlag);  //初始化的狀態
			checkPhotoSetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Editor editor = preferences.edit();
					if (checkPhotoSetting.isChecked()) {
						editor.putBoolean("photosetting", true);
					} else {
						editor.putBoolean("photosetting", false);
					}
					editor.commit(); //儲存設定
				}
			});
			Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
			btnConfirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {					
					takePicture();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		else{   //偏好為直接啟動
			takePicture();
		}
	}
	
	/**
	 * Opens the camera app so it writes a new file named by a fresh newPhoto number, creating the
	 * photo directory first if it is missing. Without mounted external storage only a message is
	 * shown.
	 */
	public void takePicture(){
		String status = Environment.getExternalStorageState();  
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			factoryRandom();
			File SDCardpath = Environment.getExternalStorageDirectory();
			File myDataPath = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo");  
			File tmpFile = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo/"+newPhoto+".jpg"); //random
			if (!myDataPath.exists()) {
				myDataPath.mkdirs();
			}
			Intent cameraintent = new Intent();
			cameraintent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri photoPath = Uri.fromFile(tmpFile);
			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);	
			startActivityForResult(cameraintent, camera_request);
			
		} 
		else {
			Message.show(this, "No SD card");
		}
	}
	
	private void factoryRandom(){
		//newPhoto
		newPhoto = (int) (Math.floor(Math.random()* 9999999) +1);
		File testFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/StallSavior/photo/"+newPhoto+".jpg");
		if(testFile.exists()){
			factoryRandom();
		}
	}
	public void btnMemoDate(View v){     //備註加入日期
		StaticFunction.memoDate(this, editMemo);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuinflater = getMenuInflater();
		menuinflater.inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu entries for taking a photo and for viewing the current one.
		switch(item.getItemId()){
		case R.id.takePicture:
			btnTakePictureClick();
			break;
		case R.id.openphoto: //檢視照片
			// Shows the photo currently chosen for the product, which may be one just taken and
			// not yet saved.
			StaticFunction.openPhoto(AddProduct.this,oldPhoto);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	//開啟購買紀錄
	public void addPurchase(View v){
		// Hands the product loaded in onCreate and both decimal settings to OpenPurchase.
		OpenPurchase op = new OpenPurchase(this, this.tmp, this.decimal, this.moneyDecimal);
		op.addPurchase();
	}
}
