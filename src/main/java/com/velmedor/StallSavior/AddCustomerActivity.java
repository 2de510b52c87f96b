/*
 * Provides the form for adding or editing one customer or supplier record, with the mode (0
 * customer, 1 supplier) read from CustomerManagementActivity's static customerOrSupplier when the
 * screen is created. In onCreate, if the intent carries a CustomerData under "tmp", that record is
 * looked up again by id through StockDataDAO and the screen switches to update mode. btnAdd checks
 * that id and name are filled, then calls addCustomer or updateCustomer depending on flag. After a
 * successful save it sets CustomerManagementActivity.listViewFlag. A banner ad is attached only
 * when a network connection is active.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velmedor.StallSavior.model.CustomerData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.StaticFunction;

public class AddCustomerActivity extends Activity {
	private Button btnCustomerUpdate;
	private Button btnCallPhone;
	private EditText editCustomerId;
	private EditText editCustomerName;
	private EditText editCustomerPhone;
	private EditText editCustomerAddress;
	private EditText editMemo;
    private TextView txtCustomerTitle;
    private TextView txtCustomerid;
    private TextView txtCustomerName;
	/**
	 * True means add mode. It is cleared only after an existing record loads in onCreate, and
	 * btnAdd uses it to choose between addCustomer and updateCustomer.
	 */
	private boolean flag=true;
    // 0 = customer, 1 = supplier
    private int customerOrSupplier = 0;
    private ScrollView scroll;
	/**
	 * Stays null when there was no connection at creation, which is why onDestroy checks it before
	 * destroying.
	 */
	private AdView adView;

	@Override
	public void onDestroy() {
	  if (adView != null) {
		  adView.destroy();
	  }
	  super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcustomer_layout);
		
		// The "Orientation" preference defaults to false, which leaves the orientation unchanged;
		// only true forces landscape.
		SharedPreferences settings =getSharedPreferences("setLimit",Context.MODE_PRIVATE);
		boolean orientation=settings.getBoolean("Orientation",false);			
		if (orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
    	// getActiveNetworkInfo can return null when no network exists, so the null check must come
    	// before isConnected.
    	if(info!= null){
    		if(info.isConnected()&&info.isAvailable()){
		    	// Create the adView
		    	  adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		    	  LinearLayout layout = (LinearLayout)findViewById(R.id.newLv);
		    	  // Add the adView to it
		    	  layout.addView(adView);
		    	  // Initiate a generic request to load it with an ad
		    	  adView.loadAd(new AdRequest());
    		}
    	}
		scroll =(ScrollView) findViewById(R.id.scrollView1);
        // The mode is copied once at creation; later changes to the static field do not affect an
        // open form.
        customerOrSupplier = CustomerManagementActivity.customerOrSupplier;
		editCustomerId=(EditText)findViewById(R.id.editCustomerId);
		editCustomerName=(EditText)findViewById(R.id.editCustomerName);
		editCustomerPhone=(EditText)findViewById(R.id.editCustomerPhone);
		editCustomerAddress=(EditText)findViewById(R.id.editCustomerAddress);
		editMemo=(EditText)findViewById(R.id.editMemo);
	    txtCustomerTitle=(TextView)findViewById(R.id.txtCustomerTitle);
		txtCustomerid=(TextView)findViewById(R.id.txtCustomerid);		
		txtCustomerName=(TextView)findViewById(R.id.txtCustomerName);	
        if (customerOrSupplier == 1) {
            txtCustomerTitle.setText(R.string.new_supplier);
            txtCustomerid.setText(R.string.supplierid);
            txtCustomerName.setText(R.string.suppliername);
        }
		btnCustomerUpdate=(Button)findViewById(R.id.btnCustomerUpdate);
		btnCallPhone=(Button)findViewById(R.id.btnCallPhone);		
		// The call button is hidden in add mode and made visible only after an existing record has
		// been loaded.
		btnCallPhone.setVisibility(View.INVISIBLE);	
		editMemo.setOnTouchListener(new View.OnTouchListener() {
			 
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the ScrollView from taking the memo's touch gestures so the memo can
                // scroll its own text; returning false still lets the EditText handle the event.
                scroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
		// Without a passed customer this throws and the screen stays in add mode
		try {
			CustomerData tmp = (CustomerData) getIntent().getSerializableExtra("tmp");
			// Reloads by id so the fields show the stored values rather than the copy serialized
			// into the intent.
			tmp=StockDataDAO.findCustomer(this,tmp.getCustomerid());
			editCustomerId.setText(tmp.getCustomerid());
			editCustomerName.setText(tmp.getCustomername());
			editCustomerPhone.setText(tmp.getCustomerphone());
			editCustomerAddress.setText(tmp.getCustomeraddress());
			editMemo.setText(tmp.getMemo());
			if (customerOrSupplier == 0) {
				txtCustomerTitle.setText(R.string.update_customer);
			} else {
				txtCustomerTitle.setText(R.string.update_supplier);
			}
			btnCustomerUpdate.setText(R.string.update);
			// The id field is made non-focusable so it cannot be edited while updating the record
			// it identifies.
			editCustomerId.setFocusable(false);
			btnCallPhone.setVisibility(View.VISIBLE);				
			flag=false;		
		}  catch (NullPointerException e) {
			
		}
	}
	
	public void btnAdd(View v){
		// Missing-field messages are appended in order, so if both id and name are empty, the id
		// message is followed by the name message in a single display.
		StringBuilder message = new StringBuilder();
        if (editCustomerId.getText().length() == 0){
            if (customerOrSupplier == 0) {
                message.append(getResources().getString(R.string.datamiss_customerid));
            } else {
                message.append(getResources().getString(R.string.datamiss_supplierid));
            }
        }
        if (editCustomerName.getText().length()==0){
            if (customerOrSupplier == 0) {
                message.append(getResources().getString(R.string.datamiss_customername));
            } else {
                message.append(getResources().getString(R.string.datamiss_suppliername));
            }
        }

		// Any missing required field shows the message and saves nothing; phone, address and memo
		// may be empty.
		if(message.toString().length()>0){
			Message.show(this,message.toString());
		} else {
			CustomerData customerData = new CustomerData();
			customerData.setCustomerid(editCustomerId.getText().toString());
			customerData.setCustomername(editCustomerName.getText().toString());
			customerData.setCustomerphone(editCustomerPhone.getText().toString());
			customerData.setCustomeraddress(editCustomerAddress.getText().toString());
			customerData.setMemo(editMemo.getText().toString());
            // The record's type stores the current mode, 0 or 1.
            customerData.setType(customerOrSupplier);
			if(flag){
				if(StockDataDAO.addCustomer(this,customerData)){
					// After an add, the form is cleared and stays open for the next entry; the
					// update path calls finish instead.
					editCustomerId.setText("");
					editCustomerName.setText("");
					editCustomerPhone.setText("");
					editCustomerAddress.setText("");	
					editMemo.setText("");	
					Message.show(this,R.string.add_ok);
					// Set only after a successful save; a failed add or update leaves it
					// unchanged.
					CustomerManagementActivity.listViewFlag=true;			
				} else {
                    if (customerOrSupplier == 0) {
                        Message.show(this,R.string.add_miss3);
                    } else {
                        Message.show(this,R.string.add_miss5);
                    }
				}
			} else {
				if(StockDataDAO.updateCustomer(this, customerData)){
					Message.show(this,R.string.update_ok);
					CustomerManagementActivity.listViewFlag=true;
					finish();
				} else {
					Message.show(this,R.string.update_miss);
				}
			}
		}
	}
	
	public void btnCancel(View v){
		finish();		
	}
	
	public void btnCallPhone(View v){
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call; an
		// empty phone field gives a bare "tel:" URI.
		Uri number = Uri.parse("tel:"+editCustomerPhone.getText().toString());
		Intent dial = new Intent(Intent.ACTION_DIAL,number);
		startActivity(dial);
	}
public void btnMemoDate(View v){
		
		StaticFunction.memoDate(this,editMemo);
	}
}
