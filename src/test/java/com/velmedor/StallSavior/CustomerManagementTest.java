/*
 * Robolectric tests that drive the customer screen the way a user reaches it from the launcher.
 * They seed rows straight through StockDataDAO, then check what the list, the add/edit screen,
 * dialogs and toasts show. The static helpers customer, customerScreen and list are also called by
 * other test classes, so seeded customers and the path into the screen are shared across suites.
 * Seeding always comes before the screen is opened, and rows added through the UI are counted only
 * after restart, so the list is read back from the database.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.velmedor.StallSavior.model.CustomerData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.CustomerAdapter;
import com.velmedor.StallSavior.module.ShowData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomerManagementTest extends AppTest {

	/**
	 * Builds a customer (type 0) or a supplier (type 1, as the supplier tests use it) with a fixed
	 * address and inserts it directly. The test fails at once if addCustomer returns false, so
	 * later assertions never run against a missing row. The returned object is the one handed to
	 * the DAO.
	 */
	static CustomerData customer(String id, String name, String phone, int type) {
		CustomerData data = new CustomerData();
		data.setCustomerid(id);
		data.setCustomername(name);
		data.setCustomerphone(phone);
		data.setCustomeraddress("Market St. 1");
		data.setType(type);
		assertTrue(StockDataDAO.addCustomer(context(), data));
		return data;
	}

	/**
	 * Opens the screen through the launcher's button rather than starting it directly, so it is
	 * reached by the same click a user makes.
	 */
	static CustomerManagementActivity customerScreen() {
		LauncherActivity launcher = launcher();
		click(launcher, R.id.btnCustomerManagement);
		return next(launcher, CustomerManagementActivity.class);
	}

	/**
	 * The customer and supplier views share this one ListView; the toggle button only changes what
	 * it holds.
	 */
	static ListView list(CustomerManagementActivity screen) {
		return (ListView) screen.findViewById(R.id.listView1);
	}

	/**
	 * Opens the add screen from the list screen and fills in id, name and a fixed phone without
	 * saving. Callers press the update button themselves so they can check validation first.
	 */
	private AddCustomerActivity addScreen(CustomerManagementActivity screen, String id, String name) {
		click(screen, R.id.btnAddCustomer);
		AddCustomerActivity add = next(screen, AddCustomerActivity.class);
		setText(add, R.id.editCustomerId, id);
		setText(add, R.id.editCustomerName, name);
		setText(add, R.id.editCustomerPhone, "0912");
		return add;
	}

	@Test
	public void customersAndSuppliersAreAdded() {
		CustomerManagementActivity screen = customerScreen();
		// An empty name makes the first save fail with the missing-name toast before the name is
		// filled in.
		AddCustomerActivity add = addScreen(screen, "C1", "");
		click(add, R.id.btnCustomerUpdate);
		assertEquals(string(R.string.datamiss_customername), toast());
		setText(add, R.id.editCustomerName, "Ann");
		click(add, R.id.btnCustomerUpdate);
		assertEquals(string(R.string.add_ok), toast());
		// A successful add clears the form, seen in the emptied id field, and the screen stays
		// open for the next entry.
		assertEquals("", text(add, R.id.editCustomerId));
		restart(screen);
		assertEquals(1, list(screen).getAdapter().getCount());

		// Switching to suppliers shows an empty list, so the customer just added through the UI is
		// not counted as a supplier.
		click(screen, R.id.btnCustomerOrSupplier);
		assertEquals(0, list(screen).getAdapter().getCount());
		// Adding while the supplier view is active opens the add screen with the new-supplier
		// title, so the record is stored as a supplier.
		AddCustomerActivity addSupplier = addScreen(screen, "S1", "Farm Co");
		assertEquals(string(R.string.new_supplier), text(addSupplier, R.id.txtCustomerTitle));
		click(addSupplier, R.id.btnCustomerUpdate);
		restart(screen);
		assertEquals(Arrays.asList("Farm Co"), StockManagementTest.column(list(screen), R.id.txtCusName));
		// In supplier view the toggle's label offers the way back to customers, and pressing it
		// lists only the customer.
		assertEquals(string(R.string.customer), text(screen, R.id.btnCustomerOrSupplier));
		click(screen, R.id.btnCustomerOrSupplier);
		assertEquals(Arrays.asList("Ann"), StockManagementTest.column(list(screen), R.id.txtCusName));
	}

	@Test
	public void customersAreListedSearchedSortedAndPaged() {
		customer("C2", "Bob", "0922", 0);
		customer("C1", "Cid", "0911", 0);
		customer("C3", "Ann", "0933", 0);
		customer("S1", "Farm Co", "0944", 1);
		// The page size is read from the setLimit preferences under key limit. With 2 per page and
		// the supplier left out, three customers give pages of 2 and 1, shown as 1/2 and then 2/2.
		context().getSharedPreferences("setLimit", 0).edit().putInt("limit", 2).commit();
		CustomerManagementActivity screen = customerScreen();
		assertEquals("1/2", text(screen, R.id.txtPage));
		click(screen, R.id.btnNext);
		assertEquals("2/2", text(screen, R.id.txtPage));
		assertEquals(1, list(screen).getAdapter().getCount());
		click(screen, R.id.btnPrveious);
		assertEquals("1/2", text(screen, R.id.txtPage));

		// The limit is raised before the sort click, so the reload that the sort triggers shows
		// all three customers on one page.
		context().getSharedPreferences("setLimit", 0).edit().putInt("limit", 250).commit();
		click(screen, R.id.btnPhone);
		ArrayList<String> phones = StockManagementTest.column(list(screen), R.id.txtPhone);
		// Either order is accepted, because the test does not fix whether a sort button's first
		// press sorts ascending or descending.
		assertTrue(phones.equals(Arrays.asList("0911", "0922", "0933")) || phones.equals(Arrays.asList("0933", "0922", "0911")));
		click(screen, R.id.btnName);
		ArrayList<String> names = StockManagementTest.column(list(screen), R.id.txtCusName);
		assertTrue(names.equals(Arrays.asList("Ann", "Bob", "Cid")) || names.equals(Arrays.asList("Cid", "Bob", "Ann")));

		// Typing alone filters the list, and the phone number matches exactly one id; the image
		// beside the box clears the search and brings all three back.
		setText(screen, R.id.search, "0922");
		assertEquals(Arrays.asList("C2"), StockManagementTest.column(list(screen), R.id.txtId));
		click(screen, R.id.imageView1);
		assertEquals(3, list(screen).getAdapter().getCount());
	}

	@Test
	public void rowsAlternateByPosition() {
		ArrayList<CustomerData> rows = new ArrayList<CustomerData>(Arrays.asList(
				customer("C1", "Ann", "1", 0), customer("C2", "Bob", "2", 0)));
		CustomerManagementActivity screen = customerScreen();
		CustomerAdapter adapter = new CustomerAdapter(screen, rows);
		// The adapter is built directly over two rows and asked for positions 0, 1, 0, 0. The
		// colour follows the position alone, so position 0 after position 1 still gives the first
		// colour and nothing carries over between calls.
		int[] expected = {0xFFFFFFFF, 0xFFFFFAFA, 0xFFFFFFFF, 0xFFFFFFFF};
		int[] positions = {0, 1, 0, 0};
		for (int i = 0; i < positions.length; i++) {
			View row = adapter.getView(positions[i], null, null);
			assertEquals(expected[i], ((ColorDrawable) row.findViewById(R.id.customerList).getBackground()).getColor());
		}
		// the screen's own list redraws its first row the same way twice
		for (int i = 0; i < 2; i++) {
			View row = list(screen).getAdapter().getView(0, null, list(screen));
			assertEquals(0xFFFFFFFF, ((ColorDrawable) row.findViewById(R.id.customerList).getBackground()).getColor());
		}
	}

	@Test
	public void aCustomerIsEditedAndDialed() {
		customer("C1", "Ann", "0911", 0);
		CustomerManagementActivity screen = customerScreen();
		// A short click on a row opens the add screen in update mode for that customer.
		clickRow(list(screen), 0);
		AddCustomerActivity edit = next(screen, AddCustomerActivity.class);
		assertEquals(string(R.string.update_customer), text(edit, R.id.txtCustomerTitle));
		// The call button starts ACTION_DIAL with a tel: URI built from the stored phone, which
		// opens the dialer rather than placing the call.
		click(edit, R.id.btnCallPhone);
		Intent dial = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0911", dial.getDataString());
		setText(edit, R.id.editCustomerName, "Ann Lee");
		// Unlike adding, saving an edit finishes the screen; the new name is then read back by id.
		click(edit, R.id.btnCustomerUpdate);
		assertTrue(edit.isFinishing());
		assertEquals("Ann Lee", StockDataDAO.findCustomer(edit, "C1").getCustomername());
	}

	@Test
	public void aCustomerIsDeletedAfterTheQuestion() {
		customer("C1", "Ann", "0911", 0);
		CustomerManagementActivity screen = customerScreen();
		ListView list = list(screen);
		// The long-click listener is called directly and must return true to consume the event. It
		// only raises the question; the delete runs from the dialog's negative button.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
		assertTrue(alert().isShowing());
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// After idle the row is gone from both the database and the adapter, so the delete also
		// refreshes the list.
		assertNull(StockDataDAO.findCustomer(screen, "C1"));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void showDataPicksAndShowsACustomer() {
		// The customer list is reused as a picker inside a new order. Only the type-0 row is
		// offered and the add button is hidden. Choosing a row fills the order's name field,
		// stores the id in the static AddOrderActivity.customerId and closes the picker.
		customer("C1", "Ann", "0911", 0);
		customer("S1", "Farm Co", "0944", 1);
		OrderManagementActivity orders = start(OrderManagementActivity.class);
		click(orders, R.id.btnAddOrder);
		AddOrderActivity order = next(orders, AddOrderActivity.class);
		click(order, R.id.btnSearchName);
		Dialog picker = dialog();
		ListView list = (ListView) picker.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, picker.findViewById(R.id.btnAddCustomer).getVisibility());
		clickRow(list, 0);
		assertEquals("Ann", text(order, R.id.editOrderName));
		assertEquals("C1", AddOrderActivity.customerId);
		assertTrue(!picker.isShowing());

		// Tapping the order's number field shows a dialog with the chosen customer's name and
		// phone.
		click(order, R.id.txtPNo);
		Dialog shown = dialog();
		assertEquals("Ann", text(shown.findViewById(R.id.txtCName), R.id.txtCName));
		assertEquals("0911", text(shown.findViewById(R.id.txtCPhone), R.id.txtCPhone));
		// A search with no match shows the no-results toast.
		ShowData.searchCustomer(order, "nobody", 0);
		assertEquals(string(R.string.no_results), toast());
	}
}
