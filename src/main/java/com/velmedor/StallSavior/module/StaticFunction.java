/*
 * Static helpers shared by several activities. They do decimal arithmetic, limit and format the
 * decimal places of number fields, size text rows, insert a date into a field, step counts up and
 * down, and show a stored photo in a dialog. The four seek-bar setup methods all follow the same
 * steps: read a value from the given SharedPreferences, set the bar and its label from it, and
 * attach a listener. That listener snaps the bar, commits the new value and then refreshes the
 * calling activity, chosen by an instanceof check. The counters and field formatting share the
 * decimal-place rules of decimalFormate.
 */
package com.velmedor.StallSavior.module;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.velmedor.StallSavior.CustomerManagementActivity;
import com.velmedor.StallSavior.MainActivity;
import com.velmedor.StallSavior.OrderManagementActivity;
import com.velmedor.StallSavior.PurchaseManagementActivity;
import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.RecordActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

public class StaticFunction {	
	/**
	 * The doubles go through Double.toString into BigDecimal, so the short decimal text is added
	 * instead of the binary value. For example, 0.1 plus 0.2 returns 0.3, not 0.30000000000000004.
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
	}
	/**
	 * Uses the same BigDecimal route as add, so 1.1 minus 1 gives 0.1 exactly as printed.
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
	}
	/**
	 * Uses the same BigDecimal route as add. The product is rounded back to the nearest double
	 * only once, at the end.
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
       return b1.multiply(b2).doubleValue();
	}
	/**
	 * Trims the editable to at most `decimal` digits after the point, where any value other than
	 * 0, 1 or 2 allows three. Text that starts with a point is cleared. Each call removes only the
	 * one character just past the allowed places. For example, with decimal 2, "12.345" has the
	 * point at index 2 and three digits after it, so index 5 is deleted, leaving "12.34".
	 */
	public static void textChange(Editable s, EditText e, int decimal){
		//判斷字串長度 , 判斷. 的位置
		String temp = s.toString();
		int posDot = temp.indexOf(".");
		if(posDot == 0)
			e.setText("");
		if (posDot > 0) { 
			// With zero places the point itself stays, so "12.5" becomes "12.".
			if (decimal == 0) {
				if (temp.length() - posDot - 1 > 0) { // 超過允許的小數位數，就刪除掉
					s.delete(posDot + 1, posDot + 2);
				}
			} else if (decimal == 1) {
				if (temp.length() - posDot - 1 > 1) { // 超過允許的小數位數，就刪除掉
					s.delete(posDot + 2, posDot + 3);
				}
			} else if (decimal == 2) {
				if (temp.length() - posDot - 1 > 2) { // 超過允許的小數位數，就刪除掉
					s.delete(posDot + 3, posDot + 4);
				}
			} else {
				if (temp.length() - posDot - 1 > 3) { // 超過允許的小數位數，就刪除掉
					s.delete(posDot + 4, posDot + 5);
				}
			}
		}
	}
	/**
	 * Any decimal other than 0, 1 or 2 is shown with three places. A field's text is read back
	 * with Double.parseDouble, so it is written with a point whatever the device's locale.
	 */
	public static void decimalFormate(EditText e, int decimal, double value){
		if (decimal == 0) {
			e.setText(String.format(Locale.US, "%.0f", value));
		} else if (decimal == 1) {
			e.setText(String.format(Locale.US, "%.1f", value));
		} else if (decimal == 2) {
			e.setText(String.format(Locale.US, "%.2f", value));
		} else {
			e.setText(String.format(Locale.US, "%.3f", value));
		}
	}
	/**
	 * Unlike the EditText overload, this uses the default locale, so the separator and digits
	 * follow the device settings.
	 */
	public static void decimalFormate(TextView t, int decimal, double value){
		if (decimal == 0) {
			t.setText(String.format("%.0f", value));
		} else if (decimal == 1) {
			t.setText(String.format("%.1f", value));
		} else if (decimal == 2) {
			t.setText(String.format("%.2f", value));
		} else {
			t.setText(String.format("%.3f", value));
		}
	}
	/**
	 * Gives all three views the same size; setTextSize takes scaled pixels.
	 */
	public static void fontSize(float size, TextView t1, TextView t2, TextView t3){
		t1.setTextSize(size);
		t2.setTextSize(size);
		t3.setTextSize(size);
	}
	/**
	 * Sets a fixed row height for each of the font sizes that setFontSize stores: 12 gives 65, 14
	 * gives 70 and 16 gives 85. Any other size, 18 included, gives 100. The height is changed on
	 * the existing params object, and setLayoutParams is called again so the view is laid out with
	 * the new height.
	 */
	public static void textHeight(int size, TextView t1, TextView t2, TextView t3){
		if(size==12){
			t1.getLayoutParams().height = 65;
			t1.setLayoutParams(t1.getLayoutParams());	
			
			t2.getLayoutParams().height = 65;
			t2.setLayoutParams(t2.getLayoutParams());	
			
			t3.getLayoutParams().height = 65;
			t3.setLayoutParams(t3.getLayoutParams());
		}else if(size==14){
			t1.getLayoutParams().height = 70;
			t1.setLayoutParams(t1.getLayoutParams());	
			
			t2.getLayoutParams().height = 70;
			t2.setLayoutParams(t2.getLayoutParams());	
			
			t3.getLayoutParams().height = 70;
			t3.setLayoutParams(t3.getLayoutParams());
		}else if(size==16){
			t1.getLayoutParams().height = 85;
			t1.setLayoutParams(t1.getLayoutParams());	
			
			t2.getLayoutParams().height = 85;
			t2.setLayoutParams(t2.getLayoutParams());	
			
			t3.getLayoutParams().height = 85;
			t3.setLayoutParams(t3.getLayoutParams());
		}else {
			t1.getLayoutParams().height = 100;
			t1.setLayoutParams(t1.getLayoutParams());	
			
			t2.getLayoutParams().height = 100;
			t2.setLayoutParams(t2.getLayoutParams());	
			
			t3.getLayoutParams().height = 100;
			t3.setLayoutParams(t3.getLayoutParams());
		}	
	}
	/**
	 * The bar starts at the stored "limit", or 250 when none is stored. Every change snaps to a
	 * fixed step, commits it and resets page[1] to 1. The array is the caller's own, so the caller
	 * sees the reset. The listener then reloads the list of whichever of the five listed
	 * activities the context is; any other context only has the value saved.
	 */
	public static void setLimit(final Context context, final String tmpField, final String kyeWord, 
							final int[] page, final SharedPreferences preferences, final SeekBar setLimit, final TextView txtLimit){
		setLimit.setProgress(preferences.getInt("limit", 250));
		txtLimit.setText(String.valueOf(setLimit.getProgress()));
		
		setLimit.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Rounds to the nearest step of 50, and anything below 30 becomes 12. For example,
				// 137 falls in the 125–174 band and becomes 150. Each snapped value falls back
				// into its own band, so the nested setProgress call settles and cannot keep
				// changing the bar.
				if(progress<30){
					setLimit.setProgress(12);
				}else if(progress<75){
					setLimit.setProgress(50);
				}else if(progress<125){
					setLimit.setProgress(100);
				}else if(progress<175){
					setLimit.setProgress(150);
				}else if(progress<225){
					setLimit.setProgress(200);
				}else if(progress<275){
					setLimit.setProgress(250);
				}else if(progress<325){
					setLimit.setProgress(300);
				}else if(progress<375){
					setLimit.setProgress(350);
				}else if(progress<425){
					setLimit.setProgress(400);
				}else if(progress<475){
					setLimit.setProgress(450);
				}else{
					setLimit.setProgress(500);
				}
				txtLimit.setText(String.valueOf(setLimit.getProgress()));
				
				Editor editor = preferences.edit();
				editor.putInt("limit", setLimit.getProgress());
				// commit writes synchronously, so the reload below reads the new limit.
				editor.commit();
				
				page[1]=1;
				if(context instanceof MainActivity){
					((MainActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof CustomerManagementActivity){
					((CustomerManagementActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof OrderManagementActivity){
					((OrderManagementActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof PurchaseManagementActivity){
					((PurchaseManagementActivity)context).initListVew(tmpField, false, kyeWord, PurchaseManagementActivity.complete);
				}else if(context instanceof RecordActivity){
					((RecordActivity)context).initListVew(tmpField, false, kyeWord, RecordActivity.type);
				}
			}});
	}
	/**
	 * The stored size is mapped to bar positions 0, 10, 20 or 30. Any size other than 12, 14 or 16
	 * puts the bar at 30, while the label still shows the stored number.
	 */
	public static void setFontSize(final Context context, final String tmpField, final String kyeWord, 
							final SharedPreferences preferences, final SeekBar setFontSize, final TextView txtFontSize){
		int size = preferences.getInt("fontsize", 14);//預設字型大小
		if(size==12){
			setFontSize.setProgress(0);
		}else if(size==14){
			setFontSize.setProgress(10);
		}else if(size==16){
			setFontSize.setProgress(20);
		}else{
			setFontSize.setProgress(30);
		}
		txtFontSize.setText(String.valueOf(size));

		setFontSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Editor editor = preferences.edit();
				
				// Snaps to the nearest multiple of 10 and stores the matching size. For example,
				// progress 17 is below 25, so it becomes position 20 and size 16.
				if(progress<5){
					setFontSize.setProgress(0);
					txtFontSize.setText("12");
					editor.putInt("fontsize", 12);
				}else if(progress<15){
					setFontSize.setProgress(10);
					txtFontSize.setText("14");
					editor.putInt("fontsize", 14);
				}else if(progress<25){
					setFontSize.setProgress(20);
					txtFontSize.setText("16");
					editor.putInt("fontsize", 16);
				}else{
					setFontSize.setProgress(30);
					txtFontSize.setText("18");
					editor.putInt("fontsize", 18);
				}
				editor.commit();
				// Unlike setLimit, this leaves the page untouched and only reloads the current
				// list.
				if(context instanceof MainActivity){
					((MainActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof CustomerManagementActivity){
					((CustomerManagementActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof OrderManagementActivity){
					((OrderManagementActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof PurchaseManagementActivity){
					((PurchaseManagementActivity)context).initListVew(tmpField, false, kyeWord, PurchaseManagementActivity.complete);
				}else if(context instanceof RecordActivity){
					((RecordActivity)context).initListVew(tmpField, false, kyeWord, RecordActivity.type);
				}
			}});
	}
	/**
	 * The raw progress is stored unchanged as "decimal". Only MainActivity and RecordActivity
	 * reload their lists afterwards; other contexts just save the value.
	 */
	public static void setDecimal(final Context context, final String tmpField, final String kyeWord, 
							final SharedPreferences preferences, final SeekBar setDecimal, final TextView txtDecimal){
		setDecimal.setProgress(preferences.getInt("decimal", 0));
		txtDecimal.setText(String.valueOf(setDecimal.getProgress()));
		
		setDecimal.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Editor editor = preferences.edit();
				// Setting the progress the bar already has does not snap it; the value stays as
				// the user left it.
				setDecimal.setProgress(progress);
				txtDecimal.setText(String.valueOf(progress));
				editor.putInt("decimal", progress);
				editor.commit();
				
				if(context instanceof MainActivity){
					((MainActivity)context).initListVew(tmpField, false, kyeWord);
				}else if(context instanceof RecordActivity){
					((RecordActivity)context).initListVew(tmpField, false, kyeWord, RecordActivity.type);
				}
			}});
	}
	/**
	 * Stores "moneydecimal". Nothing is reloaded: on PurchaseManagementActivity only the total
	 * text is rewritten, from totalMoney[0] with the new number of places.
	 */
	public static void setMoneyDecimal(final Context context, final SharedPreferences preferences, final SeekBar setMoneyDecimal, final TextView txtMoneyDecimal){
		setMoneyDecimal.setProgress(preferences.getInt("moneydecimal", 0));
		txtMoneyDecimal.setText(String.valueOf(setMoneyDecimal.getProgress()));
		
		setMoneyDecimal.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Editor editor = preferences.edit();
				setMoneyDecimal.setProgress(progress);
				txtMoneyDecimal.setText(String.valueOf(progress));
				editor.putInt("moneydecimal", progress);
				editor.commit();
				
				if(context instanceof PurchaseManagementActivity){
					decimalFormate(((PurchaseManagementActivity)context).txtTotalMoney, progress, ((PurchaseManagementActivity)context).totalMoney[0]);
				}
			}});
	}
	/**
	 * Opens a date picker set to today. It inserts the chosen date as year/month/day at the end of
	 * the field's current selection, keeping the text around it.
	 */
	public static void memoDate(Context context, final EditText e){
		//取得目前日期
		Calendar cl = Calendar.getInstance();
		int Y = cl.get(Calendar.YEAR);
		int M = cl.get(Calendar.MONTH);
		int D = cl.get(Calendar.DAY_OF_MONTH);
		//交由DatePickerDialog改變日期時處理
		DatePickerDialog dpd = new DatePickerDialog(context, new OnDateSetListener(){
			// Counts onDateSet calls on this listener. Only the first call writes to the field;
			// later calls just increment the counter.
			int i=0;
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				StringBuffer str = new StringBuffer(e.getText().toString());
				// DatePicker months run from 0, so 1 is added and zero-padded. For example,
				// monthOfYear 2 and day 5 give "/03/05".
				String strInsert = String.format("%d/%02d/%02d", year, monthOfYear+1, dayOfMonth);
				str.insert(e.getSelectionEnd(), strInsert);
				if(i==0){
					e.setText(str.toString());
				}i++;}}, Y, M, D);
		dpd.setTitle(context.getResources().getString(R.string.select_date));
		dpd.setIcon(android.R.drawable.ic_dialog_info);
		//顯示選擇日期社窗
		dpd.show();
	}

	/**
	 * An empty field counts as 0. Text that Double.parseDouble cannot read throws
	 * NumberFormatException. The result is capped at fifteen nines and then rewritten with
	 * `decimal` places.
	 */
	public static void addCount(EditText e, int decimal){
		if(e.getText().length() == 0)
			e.setText("0");
		double nowCount;
		nowCount = add(Double.parseDouble(e.getText().toString()), 1);
		if(nowCount>999999999999999d)
			nowCount=999999999999999d;
		StaticFunction.decimalFormate(e, decimal, nowCount);
	}
	
	/**
	 * Steps down by 1 and clamps at min. For example, with min 0, "0.5" gives -0.5, which is
	 * raised to 0 and shown as "0" when decimal is 0.
	 */
	public static void minusCount(EditText e, int decimal, int min){
		if(e.getText().length() == 0)
			e.setText("0");
		double nowCount;
		nowCount=sub(Double.parseDouble(e.getText().toString()),1);
		if(nowCount<min)
			nowCount=min;
		StaticFunction.decimalFormate(e, decimal, nowCount);
	}
	/**
	 * Shows the photo saved as <oldPhoto>.jpg under StallSavior/photo on external storage. It
	 * shows "No photo" when storage isn't mounted or the file doesn't exist.
	 */
	public static void openPhoto(final Context context, final int oldPhoto){
		//檢查外部儲存是否可用
		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) { 
			File SDCardpath = Environment.getExternalStorageDirectory();			
			final File tmpFile = new File(SDCardpath.getAbsolutePath() + "/StallSavior/photo/"+ oldPhoto +".jpg");
			//判斷檔案是否存在
			if(tmpFile.exists()){
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.photo_layout);
				
				Button btnDeletePhoto = (Button) dialog.findViewById(R.id.btnDeletePhoto);
				final CheckBox check_rotate = (CheckBox) dialog.findViewById(R.id.check_rotate);
				// The private "setting" file also stores the rotate choice.
				final SharedPreferences preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				// The rotate choice is kept across openings, so each photo opens with the last
				// setting.
				check_rotate.setChecked((preferences.getBoolean("photorotate", false))? true : false);
				
				check_rotate.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Editor editor = preferences.edit();
						if(check_rotate.isChecked()){
							editor.putBoolean("photorotate", true);
						}else{
							editor.putBoolean("photorotate", false);
						}
						editor.commit();
						dialog.dismiss();
						// The dialog is closed and opened again, so the bitmap is decoded once
						// more with the new rotation setting.
						openPhoto(context, oldPhoto);
					}});
				
				ImageView ib = (ImageView)dialog.findViewById(R.id.imageView2);
				ContentResolver cr = context.getContentResolver();
				//設定圖片來源為tmpFile,縮小取樣讀取
				BitmapFactory.Options mOptions =new BitmapFactory.Options();
				// Asks the decoder to subsample the image, so a smaller bitmap is loaded into
				// memory for the preview.
				mOptions.inSampleSize=3;
				// The stream is closed once the bitmap is decoded.
				try (InputStream in = cr.openInputStream(Uri.fromFile(tmpFile))) {
					//先将文件流转换为Bitmap
					Bitmap bitmap =BitmapFactory.decodeStream(in,null, mOptions);
					if(preferences.getBoolean("photorotate", false)){
						//使用旋转操作,且生成新的bitmap
						Matrix mMat = new Matrix();
						mMat.setRotate(90);
						// Rotating by 90 degrees makes a new bitmap with width and height swapped.
						bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMat, true);
					}
					ib.setImageBitmap(bitmap);
				} catch (IOException e) {
					// On a read failure the dialog still opens, just without an image.
					e.printStackTrace();
				}
				// Tapping the picture closes the dialog.
				ib.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				btnDeletePhoto.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						AlertDialog alertDialog = new AlertDialog.Builder(context).create();
						alertDialog.setTitle(context.getResources().getString(R.string.del));
						alertDialog.setIcon(android.R.drawable.ic_delete);
						// The confirmation cannot be closed with Back, so one of the two buttons
						// must be chosen.
						alertDialog.setCancelable(false);
						//設定 alertDialog 按鍵執行內容
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								// Only BUTTON2 ("yes") acts: it deletes the file, reports success
								// and closes the photo dialog. BUTTON3 ("no") only closes the
								// confirmation.
								switch (which) {
									// 按下是就刪除相片
									case AlertDialog.BUTTON2:
										tmpFile.delete();
										
										Message.show(context, R.string.del_ok);
										dialog.dismiss();
									break;}};};
						alertDialog.setButton(AlertDialog.BUTTON2, context.getResources().getString(R.string.yes), listener);
						alertDialog.setButton(AlertDialog.BUTTON3, context.getResources().getString(R.string.no), listener);
						alertDialog.show();}});
				dialog.show();}
			else{
				Message.show(context, "No photo");
			}
				
		}
		else {
			Message.show(context, "No photo");
		}}
}
