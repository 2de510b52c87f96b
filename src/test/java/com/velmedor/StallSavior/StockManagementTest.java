/*
 * Exercises the stock screens opened from the launcher. It covers adding, listing, paging,
 * sorting, searching, editing and deleting products, purchase and shipment of goods, photos, and
 * purchase plans. Each result is checked both on screen and through StockDataDAO. product and
 * column are also called from the purchase and record tests, so changing their arguments affects
 * those tests too. Preferences under setLimit set the page size and decimals that several checks
 * depend on.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.RecordData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class StockManagementTest extends AppTest {

	/**
	 * Seeds one product in space A1; addSpace runs first and its result is ignored, so repeated
	 * calls do not fail on the space, while addStock must return true.
	 */
	static void product(String no, String name, double count, double cost, double price) {
		StockData data = new StockData();
		data.setProductno(no);
		data.setName(name);
		data.setCount(count);
		data.setCost(cost);
		data.setPrice(price);
		data.setSpace("A1");
		StockDataDAO.addSpace(context(), "A1");
		assertTrue(StockDataDAO.addStock(context(), data));
	}

	static MainActivity stockScreen() {
		LauncherActivity launcher = launcher();
		click(launcher, R.id.btnManagement);
		return next(launcher, MainActivity.class);
	}

	/**
	 * Collects the text of the given view from every row the adapter reports, in list order; an
	 * empty list gives an empty result.
	 */
	static ArrayList<String> column(ListView list, int id) {
		ArrayList<String> values = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			values.add(text(row(list, i), id));
		}
		return values;
	}

	/**
	 * Writes straight into an EditText inside a dialog, for fields that live in dialogs rather
	 * than in the activity.
	 */
	static void type(Dialog d, int id, String value) {
		((EditText) d.findViewById(id)).setText(value);
	}

	/**
	 * Returns the records of one type ordered by recordDate, used to check the quantities that
	 * goods changes log.
	 */
	static ArrayList<RecordData> records(int type) {
		return StockDataDAO.findAllRecrod(context(), "recordDate", true, new ArrayList<String>(), "", new int[] {100, 1, 0, 0}, type);
	}

	private AddProduct editFirst(MainActivity main) {
		clickRow((ListView) main.findViewById(R.id.listView1), 0);
		return next(main, AddProduct.class);
	}

	@Test
	public void productsAreAddedWithTheirSpace() {
		MainActivity main = stockScreen();
		click(main, R.id.btnAddProductNo);
		AddProduct add = next(main, AddProduct.class);
		assertFalse(add.findViewById(R.id.addPurchase).isShown()); // no product to buy for yet
		setText(add, R.id.editProductNo, "4710001");
		setText(add, R.id.editName, "Green tea");
		setText(add, R.id.editCount, "5");
		setText(add, R.id.editCost, "2");
		setText(add, R.id.editPrice, "3");
		click(add, R.id.btnAdd);
		// Without a space the add is refused; findStock then returns an object whose product
		// number is null, which is how absence is checked here and below.
		assertEquals(string(R.string.datamiss_space), toast());
		assertNull(StockDataDAO.findStock(add, "4710001").getProductno());

		// A space typed into the add-space dialog becomes selectable, and the same add then
		// succeeds.
		click(add, R.id.addSpace);
		type(dialog(), R.id.editAddSpace, "A1");
		click(dialog(), R.id.btnAddSpace);
		click(add, R.id.btnAdd);
		assertEquals(string(R.string.add_ok), toast());
		StockData tea = StockDataDAO.findStock(add, "4710001");
		assertEquals("Green tea", tea.getName());
		assertEquals("A1", tea.getSpace());
		assertEquals(5, tea.getCount(), 0);

		restart(main);
		assertEquals(1, ((ListView) main.findViewById(R.id.listView1)).getAdapter().getCount());

		// The delete-space dialog lists A1, and deleting it leaves no spaces even though the saved
		// product still names A1.
		click(add, R.id.delSpace);
		assertEquals("A1", text(dialog().findViewById(R.id.txtSpace), R.id.txtSpace));
		click(dialog(), R.id.btnDelSpace);
		assertEquals(0, StockDataDAO.findAllSpace(add).size());
	}

	@Test
	public void productsAreListedSearchedSortedAndPaged() {
		product("003", "Cup", 1, 1, 1);
		product("001", "Bowl", 2, 1, 1);
		product("002", "Apron", 3, 1, 1);
		// With a page size of 2, three products make two pages: 2 rows on page 1/2 and 1 row on
		// page 2/2.
		context().getSharedPreferences("setLimit", 0).edit().putInt("limit", 2).commit();
		MainActivity main = stockScreen();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		assertEquals("1/2", text(main, R.id.txtPage));
		assertEquals(2, list.getAdapter().getCount());
		click(main, R.id.btnNext);
		assertEquals("2/2", text(main, R.id.txtPage));
		assertEquals(1, list.getAdapter().getCount());

		// The larger limit written before going back lets the later lists show all three products.
		context().getSharedPreferences("setLimit", 0).edit().putInt("limit", 250).commit();
		click(main, R.id.btnPrveious);
		// The first name tap may sort either way, so both orders are accepted below, but the
		// second tap must give the exact reverse.
		click(main, R.id.btnName);
		ArrayList<String> names = column(list, R.id.txtName);
		click(main, R.id.btnName);
		ArrayList<String> reversed = column(list, R.id.txtName);
		java.util.Collections.reverse(reversed);
		assertEquals(names, reversed);
		assertTrue(names.equals(java.util.Arrays.asList("Apron", "Bowl", "Cup"))
				|| names.equals(java.util.Arrays.asList("Cup", "Bowl", "Apron")));
		click(main, R.id.btnCount);
		assertEquals(column(list, R.id.txtCount).size(), 3);

		// Searching "Bow" leaves only product 001; with 2 decimals set in the stock settings its
		// count 2 shows as 2.00, while the money section of that dialog stays hidden.
		setText(main, R.id.search, "Bow");
		assertEquals(java.util.Arrays.asList("001"), column(list, R.id.txtProductNo));
		click(main, R.id.btnSettingLnventory);
		assertEquals(View.GONE, dialog().findViewById(R.id.moneyLayout).getVisibility());
		((SeekBar) dialog().findViewById(R.id.setDecimal)).setProgress(2);
		assertEquals(java.util.Arrays.asList("2.00"), column(list, R.id.txtCount));
		// After imageView1 is tapped, all three rows show again, so the search no longer filters
		// the list.
		click(main, R.id.imageView1);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void aProductIsEdited() {
		product("001", "Bowl", 2, 1, 1.5);
		MainActivity main = stockScreen();
		AddProduct edit = editFirst(main);
		assertEquals("Bowl", text(edit, R.id.editName));
		// When editing, the product number can't take focus, so the row's key stays as loaded.
		assertTrue(!edit.findViewById(R.id.editProductNo).isFocusable());
		setText(edit, R.id.editName, "Soup bowl");
		setText(edit, R.id.editPrice, "4");
		click(edit, R.id.btnAdd);
		assertEquals(string(R.string.update_ok), toast());
		// A successful update closes the edit screen.
		assertTrue(edit.isFinishing());
		assertEquals("Soup bowl", StockDataDAO.findStock(edit, "001").getName());
		assertEquals(4, StockDataDAO.findStock(edit, "001").getPrice(), 0);
		restart(main);
		assertEquals("Soup bowl", text(row((ListView) main.findViewById(R.id.listView1), 0), R.id.txtName));
	}

	@Test
	public void purchaseAndShipmentChangeTheStockAndAreRecorded() {
		product("001", "Bowl", 5, 1, 1);
		AddProduct edit = editFirst(stockScreen());
		// Purchase adds the typed 3 to the count, 5 + 3 = 8, both on screen and in storage, with
		// one type 2 record of 3.
		click(edit, R.id.btnPurchase);
		Dialog goods = dialog();
		type(goods, R.id.editUpdateCount, "3");
		click(goods, R.id.updateGoods);
		assertEquals(string(R.string.Purchase_ok), toast());
		assertEquals(8, StockDataDAO.findStock(edit, "001").getCount(), 0);
		assertEquals("8", text(edit, R.id.editCount));
		assertEquals(3, records(2).get(0).getQuantity(), 0);

		// Shipment takes 2 away, 8 − 2 = 6, logged as a type 3 record.
		click(edit, R.id.btnShipment);
		goods = dialog();
		type(goods, R.id.editUpdateCount, "2");
		click(goods, R.id.updateGoods);
		assertEquals(6, StockDataDAO.findStock(edit, "001").getCount(), 0);
		assertEquals(2, records(3).get(0).getQuantity(), 0);
		// Shipping 10 when 6 are left is refused; the count stays 6 and no second type 3 record is
		// written.
		type(goods, R.id.editUpdateCount, "10");
		click(goods, R.id.updateGoods);
		assertEquals(string(R.string.Shipment_error), toast());
		assertEquals(6, StockDataDAO.findStock(edit, "001").getCount(), 0);
		assertEquals(1, records(3).size());
	}

	@Test
	public void decimalCountsKeepTheirPointWhereTheLocaleWritesAComma() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, and the checks require the count to keep
		// a point, both in the edit field and in the goods dialog.
		Locale.setDefault(Locale.GERMANY);
		try {
			product("001", "Bowl", 4.5, 1, 1);
			// One decimal place makes the count 4.5 show as 4.5 and two plus taps show 2.0;
			// storing adds them, 4.5 + 2 = 6.5.
			context().getSharedPreferences("setLimit", 0).edit().putInt("decimal", 1).commit();
			AddProduct edit = editFirst(stockScreen());
			assertEquals("4.5", text(edit, R.id.editCount));
			click(edit, R.id.btnPurchase);
			Dialog goods = dialog();
			click(goods, R.id.btnAddCount);
			click(goods, R.id.btnAddCount);
			assertEquals("2.0", text(goods.findViewById(R.id.editUpdateCount), R.id.editUpdateCount));
			click(goods, R.id.updateGoods);
			assertEquals(6.5, StockDataDAO.findStock(edit, "001").getCount(), 0);
		} finally {
			// The default locale is restored even when a check fails, so later tests run with the
			// usual locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aPhotoIsTakenAndShown() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		product("001", "Bowl", 5, 1, 1);
		MainActivity main = stockScreen();
		AddProduct edit = editFirst(main);
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.takePicture));
		click(dialog(), R.id.btnConfirm);
		// Confirming the dialog starts a camera intent for result, and its EXTRA_OUTPUT Uri names
		// the file the screen expects the picture in.
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera app writes the picture where it was asked to
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A 40 × 30 JPEG is compressed into that file and closed before the result is delivered.
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		edit = recreate(edit); // turned while the camera app was in front
		// The result goes to the recreated screen, so the save below can only succeed if the
		// output path survived recreation.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		click(edit, R.id.btnAdd);
		// The stored photo number must be nonzero and must name the file, number.jpg, which still
		// has to exist.
		int number = StockDataDAO.findStock(edit, "001").getPhoto();
		assertNotEquals(0, number);
		assertTrue(photo.getName().equals(number + ".jpg") && photo.exists());

		AddProduct again = editFirst(main);
		// Reopening the product and choosing openphoto must show the saved picture as a drawable.
		again.onOptionsItemSelected(new RoboMenuItem(R.id.openphoto));
		assertNotNull(((ImageView) dialog().findViewById(R.id.imageView2)).getDrawable());
	}

	@Test
	public void aPurchasePlanIsAddedFromTheProduct() {
		product("001", "Bowl", 5, 2, 3);
		AddProduct edit = editFirst(stockScreen());
		click(edit, R.id.addPurchase);
		Dialog plan = dialog();
		assertEquals("001", text(plan.findViewById(R.id.txtProductNo), R.id.txtProductNo));
		type(plan, R.id.editQuantity, "4");
		// Quantity 4 at the product cost 2 gives a total of 4 × 2 = 8.
		assertEquals("8", text(plan.findViewById(R.id.txtTotal), R.id.txtTotal));
		click(plan, R.id.btnAdd);
		assertEquals(string(R.string.add_ok), toast());
		// The plan is stored as one open purchase, complete 0, with the product's name and
		// quantity 4.
		ArrayList<PurchaseData> open = StockDataDAO.findAllPurchase(edit, "purchaseId", true, new ArrayList<String>(), "",
				new int[] {10, 1, 0, 0}, 0, new double[1]);
		assertEquals(1, open.size());
		assertEquals("Bowl", open.get(0).getName());
		assertEquals(4, StockDataDAO.findPurchaseData(edit, open.get(0).getId()).getQuantity(), 0);
	}

	@Test
	public void aProductIsDeletedAfterTheQuestion() {
		product("001", "Bowl", 5, 1, 1);
		MainActivity main = stockScreen();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// The long-click listener is called directly and must consume the event; its question is
		// answered with the negative button, which deletes the product.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(string(R.string.del_ok), toast());
		assertNull(StockDataDAO.findStock(main, "001").getProductno());
		assertEquals(0, list.getAdapter().getCount());
	}
}
