/*
 * Builds pop-up dialogs that look up one customer or supplier, or let the user pick customers or
 * products from a paged, sortable, searchable list, and then write the picked row into the calling
 * activity's static fields or views. searchName and SearchProduct each inflate a dialog and bind
 * the static views txtPage, listView and search to it. Their buttons change the sort field or page
 * before calling initListVew or initListVew2 to reload. Those loaders read the page size from
 * preferences, query StockDataDAO with the shared page array and searchData, and rebuild both the
 * list adapter and the suggestion dropdown. Because the view, paging and keyword fields are
 * static, they only drive the most recently opened picker.
 */
package com.velmedor.StallSavior.module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velmedor.StallSavior.AddOrderActivity;
import com.velmedor.StallSavior.AddProduct;
import com.velmedor.StallSavior.AddPurchaseActivity;
import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.model.CustomerData;
import com.velmedor.StallSavior.model.OrderDetailData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;

import java.util.ArrayList;

public class ShowData {
	/**
	 * Rows the customer picker currently shows. Item click positions index into this list, so it
	 * must be the same list the current adapter was built from; initListVew keeps the two in step
	 * by replacing both together.
	 */
	public static ArrayList<CustomerData> datas_customer=new ArrayList<CustomerData>();
	/**
	 * txtPage, listView and search are rebound each time a picker opens, so every reload draws
	 * into the newest dialog.
	 */
	public static TextView txtPage;
	/**
	 * Sort column passed to the DAO as order. Nothing resets it when a picker opens, so a new
	 * customer picker starts sorted by the last field chosen.
	 */
	public static String tmpFieldCustomer = "customerid";
	public static ListView listView;
	public static AutoCompleteTextView search;
	/**
	 * Handed to the DAO on each reload, and its contents then become the search box's dropdown
	 * suggestions; each picker starts it as a new empty list.
	 */
	public static ArrayList<String> searchData;
	/**
	 * Current search text, read by every reload; cleared whenever a picker opens so the first load
	 * is unfiltered.
	 */
	public static String kyeWord = "";
	// page[0]: page size limit, page[1]: current page, page[3]: page count
	public static int 	page[] = new int[4];
	/**
	 * Rows the product picker currently shows, indexed by item click position in the same way as
	 * datas_customer.
	 */
	public static ArrayList<StockData> datas=new ArrayList<StockData>();

	/**
	 * Product sort column; like tmpFieldCustomer, it survives between openings.
	 */
	public static String tmpFieldProduct = "productno";

	/**
	 * customerOrSupplier 0 labels the dialog as customer data. Any other value relabels the title
	 * and field captions for a supplier. Shows a no-results message when the id is not found.
	 */
	public static void searchCustomer(final Context context, String Id,
			final int customerOrSupplier) {
		// A null result means no record matched Id, which leads to the no-results message at the
		// end.
		final CustomerData data = StockDataDAO.findCustomer(context, Id);
		if (data != null) {
			Dialog dialog = new Dialog(context);
			dialog.setContentView(R.layout.customerdata_layout);
			// Only 0 keeps the customer captions; for example, passing 1 or 2 both give the
			// supplier title and field labels.
			if (customerOrSupplier == 0) {
				dialog.setTitle(context.getResources().getString(
						R.string.customer_data));
			} else {
				dialog.setTitle(context.getResources().getString(
						R.string.supplier_data));
				TextView txtCustomerid = (TextView) dialog
						.findViewById(R.id.txtCustomerid);
				TextView txtCustomerName = (TextView) dialog
						.findViewById(R.id.txtCustomerName);

				txtCustomerid.setText(R.string.supplierid);
				txtCustomerName.setText(R.string.suppliername);
			}
			TextView txtCId = (TextView) dialog.findViewById(R.id.txtCId);
			TextView txtCName = (TextView) dialog.findViewById(R.id.txtCName);
			TextView txtCPhone = (TextView) dialog.findViewById(R.id.txtCPhone);
			final TextView txtCAddress = (TextView) dialog
					.findViewById(R.id.txtCAddress);
			txtCId.setText(data.getCustomerid());
			txtCName.setText(data.getCustomername());
			txtCPhone.setText(data.getCustomerphone());
			txtCAddress.setText(data.getCustomeraddress());
			Button btnCallPhone=(Button) dialog
					.findViewById(R.id.btnCallPhone);
			// ACTION_DIAL opens the dialer prefilled with tel: plus the stored phone number, but
			// does not place the call.
			btnCallPhone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 Uri number = Uri.parse("tel:"+data.getCustomerphone()); 
					    Intent callIntent = new Intent(Intent.ACTION_DIAL, number); 
					    context.startActivity(callIntent);
					
				}
			});
			dialog.show();
		} else {
			Message.show(context, R.string.no_results);
		}
	}

	public static void searchName(final Context context,
			final EditText editText, final int customerOrSupplier) {

		ImageView imageView1 ;
		Button btnAddCustomer, btnExcel, btnId, btnName, btnPhone, btnPrveious, btnNext, btnBack;
		Button btnSettingLnventory, btnCustomerOrSupplier;
		kyeWord = "";
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Search");
		dialog.setContentView(R.layout.customermanagement_layout);
		imageView1 = (ImageView) dialog.findViewById(R.id.imageView1);
		btnAddCustomer = (Button) dialog.findViewById(R.id.btnAddCustomer);
		btnExcel = (Button) dialog.findViewById(R.id.btnExcel);
		btnId = (Button) dialog.findViewById(R.id.btnId);
		btnName = (Button) dialog.findViewById(R.id.btnName);
		btnPhone = (Button) dialog.findViewById(R.id.btnPhone);
		btnSettingLnventory = (Button) dialog
				.findViewById(R.id.btnSettingLnventory);
		btnPrveious = (Button) dialog.findViewById(R.id.btnPrveious);
		btnNext = (Button) dialog.findViewById(R.id.btnNext);
		btnBack = (Button) dialog.findViewById(R.id.btnBack);
		btnCustomerOrSupplier = (Button) dialog
				.findViewById(R.id.btnCustomerOrSupplier);
		// Buttons that this layout shares with the management screen are hidden, leaving sorting,
		// paging, back and search.
		btnCustomerOrSupplier.setVisibility(View.GONE);

		btnSettingLnventory.setVisibility(View.GONE);
		btnAddCustomer.setVisibility(View.GONE);
		btnExcel.setVisibility(View.GONE);
		// Here only the value 1 switches to supplier captions, whereas searchCustomer switches for
		// any nonzero value.
		if (customerOrSupplier == 1) {
			btnId.setText(R.string.supplierid);
			btnName.setText(R.string.suppliername);
		}

		txtPage = (TextView) dialog.findViewById(R.id.txtPage);
		page[1] = 1;
		listView = (ListView) dialog.findViewById(R.id.listView1);
		search = (AutoCompleteTextView) dialog.findViewById(R.id.search);

		searchData = new ArrayList<String>();

		// Puts the chosen name into editText, then stores its id and name in static fields chosen
		// by the caller's class; an AddProduct caller writes them to OpenPurchase. Other callers
		// get only the text field, and the dialog closes after every pick.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				editText.setText(datas_customer.get(position).getCustomername());
				if (context instanceof AddPurchaseActivity) {
					AddPurchaseActivity.customerId = datas_customer.get(
							position).getCustomerid();
					AddPurchaseActivity.customerName = datas_customer.get(
							position).getCustomername();
				} else if (context instanceof AddOrderActivity) {
					AddOrderActivity.customerId = datas_customer.get(position)
							.getCustomerid();
					AddOrderActivity.customerName = datas_customer.get(
							position).getCustomername();
				} else if (context instanceof AddProduct) {
					OpenPurchase.customerId = datas_customer.get(position)
							.getCustomerid();
					OpenPurchase.customerName = datas_customer.get(position)
							.getCustomername();
				}
				dialog.dismiss();
			}
		});

		// Sort buttons pass restart as true, while paging and typing pass false; the current page
		// number is left unchanged here.
		btnId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tmpFieldCustomer = "customerid";
				initListVew(context, tmpFieldCustomer, true, kyeWord,
						customerOrSupplier);
			}
		});
		btnName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tmpFieldCustomer = "customername";
				initListVew(context, tmpFieldCustomer, true, kyeWord,
						customerOrSupplier);
			}
		});

		btnPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tmpFieldCustomer = "customerphone";
				initListVew(context, tmpFieldCustomer, true, kyeWord,
						customerOrSupplier);
			}
		});

		btnPrveious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped at 1, so pressing Previous on the first page just reloads page 1.
				page[1]--;
				if (page[1] < 1) {
					page[1] = 1;
				}

				initListVew(context, tmpFieldCustomer, false, kyeWord,
						customerOrSupplier);
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped to page[3]: with 5 pages, pressing Next on page 5 stays on page 5 and
				// reloads it.
				page[1]++;
				if (page[1] > page[3]) {
					page[1] = page[3];
				}
				initListVew(context, tmpFieldCustomer, false, kyeWord,
						customerOrSupplier);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the box fires onTextChanged, which goes back to page 1 and reloads with
				// an empty keyword.
				search.setText("");
			}
		});

		search.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Reloads on every edit and returns to page 1, because a narrower filter may leave
				// fewer pages than the current page number.
				kyeWord = String.valueOf(search.getText());
				page[1] = 1;
				initListVew(context, tmpFieldCustomer, false, kyeWord,
						customerOrSupplier);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		// The first load uses whatever sort field an earlier opening left behind and the empty
		// keyword.
		initListVew(context, tmpFieldCustomer, false, kyeWord, customerOrSupplier);
		dialog.show();
	}

	/**
	 * Reloads the customer list. The page size comes from the limit key in the setLimit
	 * preferences (250 when unset) and is stored in page[0] before the array goes to the DAO. The
	 * label then shows page[1] and page[3] as they stand after the call, for example 2/7. A new
	 * adapter replaces the old one on each call, and the dropdown is rebuilt from searchData.
	 */
	private static void initListVew(Context context, String order,
			boolean restart, String keyWord, int customerOrSupplier) {
		SharedPreferences prefs = context.getSharedPreferences("setLimit",
				Context.MODE_PRIVATE);
		
		page[0] = prefs.getInt("limit", 250);
		datas_customer = StockDataDAO.findAllCustomer(context, order, restart,
				searchData, keyWord, page, customerOrSupplier);
		txtPage.setText(String.valueOf(page[1])+"/"+page[3]);

		CustomerAdapter adapter_temp = new CustomerAdapter(context,
				datas_customer);
		listView.setAdapter(adapter_temp);
		ArrayAdapter<Object> dataAdapter = new ArrayAdapter<Object>(context,
				android.R.layout.simple_dropdown_item_1line,
				searchData.toArray());
		search.setAdapter(dataAdapter);
	}

	/**
	 * Opens the product picker on the activity_main layout, with its record area and management
	 * buttons hidden. Sorting, paging and search work as in searchName, but through initListVew2,
	 * datas and tmpFieldProduct.
	 */
	public static void SearchProduct(final Context context) {
		ImageView imageView1;
		Button btnAddProductNo;
		LinearLayout recordLayout;
		Button btnAdd;
		Button btnName, btnExcel, btnCount;
		Button btnSettingLnventory, btnPrveious, btnNext, btnBack;
		kyeWord = "";
		final Dialog dialog2 = new Dialog(context);
		dialog2.setTitle("Search");
		dialog2.setContentView(R.layout.activity_main);
		imageView1 = (ImageView) dialog2.findViewById(R.id.imageView1);

		btnAddProductNo = (Button) dialog2.findViewById(R.id.btnAddProductNo);
		btnExcel = (Button) dialog2.findViewById(R.id.btnExcel);
		btnAdd = (Button) dialog2.findViewById(R.id.btnAdd);
		btnName = (Button) dialog2.findViewById(R.id.btnName);
		btnCount = (Button) dialog2.findViewById(R.id.btnCount);
		btnSettingLnventory = (Button) dialog2
				.findViewById(R.id.btnSettingLnventory);
		btnPrveious = (Button) dialog2.findViewById(R.id.btnPrveious);
		btnNext = (Button) dialog2.findViewById(R.id.btnNext);
		btnBack = (Button) dialog2.findViewById(R.id.btnBack);

		recordLayout = (LinearLayout) dialog2.findViewById(R.id.recordLayout);

		recordLayout.setVisibility(View.GONE);

		btnSettingLnventory.setVisibility(View.GONE);
		btnAddProductNo.setVisibility(View.GONE);
		btnExcel.setVisibility(View.GONE);

		txtPage = (TextView) dialog2.findViewById(R.id.txtPage);
		page[1]= 1;
		listView = (ListView) dialog2.findViewById(R.id.listView1);
		search = (AutoCompleteTextView) dialog2.findViewById(R.id.search);
		searchData = new ArrayList<String>();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A purchase caller takes one product: its number and name go into the activity's
				// fields, and its cost is formatted into the unit price box with the moneydecimal
				// preference (0 places when unset). The dialog then closes.
				if (context instanceof AddPurchaseActivity) {
					
					SharedPreferences prefs =context.getSharedPreferences("setLimit",
							Context.MODE_PRIVATE);
					int decimal = prefs.getInt("moneydecimal", 0);
					AddPurchaseActivity.productNo = datas.get(position)
							.getProductno();
					AddPurchaseActivity.txtProductNo.setText(datas
							.get(position).getProductno());
					AddPurchaseActivity.txtProductName.setText(datas
							.get(position).getName());
					StaticFunction.decimalFormate(AddPurchaseActivity.editUnitPrice,
							decimal, datas.get(position).getCost());
					dialog2.dismiss();
				} else if (context instanceof AddOrderActivity) {
					// An order caller can add several products while the dialog stays open. A
					// product whose number already appears in orderDetail is refused with the
					// has_joined message instead of being added twice.
					boolean flag = false;
					for (int count = 0; count < AddOrderActivity.orderDetail.size(); count++) {
						if (AddOrderActivity.orderDetail.get(count)
								.getProductno()
								.equals(datas.get(position).getProductno())) {
							flag = true;
							break;
						}
					}
					if (flag) {
						Message.show(context, R.string.has_joined);
					} else {
						// A new line starts at quantity 1.0 with the product's sale price, not its
						// cost. The order id is parsed from the activity's order id text, so a
						// non-numeric value there throws NumberFormatException before anything is
						// added.
						OrderDetailData tmp = new OrderDetailData();
						tmp.setOrderid(Long
								.parseLong(AddOrderActivity.txtOrderId
										.getText().toString()));
						tmp.setProductno(datas.get(position).getProductno());
						tmp.setName(datas.get(position).getName());
						tmp.setOrderdetailquantity(1.0);
						tmp.setPrice(datas.get(position).getPrice());
						AddOrderActivity.orderDetail.add(tmp);
						((AddOrderActivity) context).initListVew3();
						// The toast joins the add string, a colon and the product name to confirm
						// which product was appended.
						Toast.makeText(
								context,
								new StringBuilder(context.getResources()
										.getString(R.string.add))
										.append(":")
										.append(datas.get(position).getName())
										.toString(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// Despite its name, btnAdd sorts by product number here and adds nothing.
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tmpFieldProduct = "productno";
				initListVew2(context, tmpFieldProduct, true, kyeWord);
			}
		});
		btnName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tmpFieldProduct = "name";
				initListVew2(context, tmpFieldProduct, true, kyeWord);
			}
		});
		btnCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tmpFieldProduct = "count";
				initListVew2(context, tmpFieldProduct, true, kyeWord);
			}
		});
		btnPrveious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page[1]--;
				if (page[1] < 1) {
					page[1] = 1;
				}

				initListVew2(context, tmpFieldProduct, false, kyeWord);
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page[1]++;
				if (page[1] > page[3]) {
					page[1] = page[3];
				}
				initListVew2(context, tmpFieldProduct, false, kyeWord);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search.setText("");
			}
		});

		search.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				kyeWord = String.valueOf(search.getText());
				page[1] = 1;
				initListVew2(context, tmpFieldProduct, false, kyeWord);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		initListVew2(context, tmpFieldProduct, false, kyeWord);
		dialog2.show();
	}

	/**
	 * Follows the same steps as initListVew, but queries products through StockDataDAO.findAll,
	 * which takes no customer or supplier switch, and shows them with ProductAdapter.
	 */
	private static void initListVew2(Context ctx, String order, boolean restart,
			String keyWord) {
		SharedPreferences prefs = ctx.getSharedPreferences("setLimit",
				Context.MODE_PRIVATE);
		
		page[0] = prefs.getInt("limit", 250);
		datas = StockDataDAO.findAll(ctx, order, restart, searchData, keyWord,
				page);
		txtPage.setText(String.valueOf(page[1])+"/"+page[3]);

		ProductAdapter adapter_temp = new ProductAdapter(ctx, datas);
		listView.setAdapter(adapter_temp);
		ArrayAdapter<Object> dataAdapter = new ArrayAdapter<Object>(ctx,
				android.R.layout.simple_dropdown_item_1line,
				searchData.toArray());
		search.setAdapter(dataAdapter);
	}
}
