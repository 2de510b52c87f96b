/*
 * Robolectric tests for the Excel screen reached from the stock screen. They export tables to .xls
 * files in a StallSavior folder on external storage, delete the tables, import the files back and
 * compare a text dump of the database before and after. The @Before method marks storage as
 * mounted and makes AsyncTask work run inline, so exports and imports finish inside the click that
 * starts them; one test swaps in a worker thread that is joined instead. Data is seeded through
 * the helpers of the stock, customer, order and purchase test classes.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class FactoryExcelActivityTest extends AppTest {
	/**
	 * The seven files a full export must write; the round-trip test requires each to be non-empty.
	 */
	private static final String[] FILES = {"StallSavior.xls", "StallSavior_spacename.xls", "StallSavior_customer.xls",
			"StallSavior_order.xls", "StallSavior_orderdetail.xls", "StallSavior_record.xls", "StallSavior_purchase.xls"};
	/**
	 * Tables that dump reads in this order and that the tests empty before importing.
	 */
	private static final String[] TABLES = {"stock", "spacename", "customer", "ordermanagement", "orderdetail", "record", "purchase"};

	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With Runnable::run as executor, each task's background work runs synchronously on the
		// calling thread, so results are in place as soon as the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Resolves a name inside the StallSavior folder of external storage. file("") is the folder
	 * itself, which one test creates before writing its own workbook.
	 */
	static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), "StallSavior/" + name);
	}

	/** The Excel screen as the stock screen's button opens it, with its help dialog closed. */
	static FactoryExcelActivity excelScreen() {
		MainActivity main = StockManagementTest.stockScreen();
		click(main, R.id.btnExcel);
		FactoryExcelActivity excel = next(main, FactoryExcelActivity.class);
		click(dialog(), R.id.btnConfirm);
		return excel;
	}

	/** Opens one of the three section choosers, ticks the given boxes and confirms. */
	static void choose(FactoryExcelActivity excel, int button, int... boxes) {
		click(excel, button);
		Dialog chooser = dialog();
		for (int box : boxes) {
			click(chooser, box);
		}
		// Every chooser, whether for export, import or send, is confirmed with the same btnExport
		// id.
		click(chooser, R.id.btnExport);
	}

	/**
	 * Puts rows into every exported table: a product, a customer and a supplier, an order with one
	 * line, a stock record and a purchase, all on product 001.
	 */
	static void seed() {
		StockManagementTest.product("001", "Bowl", 5, 1, 3);
		CustomerManagementTest.customer("C1", "Ann", "0911", 0);
		CustomerManagementTest.customer("S1", "Farm Co", "0944", 1);
		OrderManagementTest.order(202612170001L, "Ann", 0, "001", "Bowl", 2.0);
		StockDataDAO.record(context(), 2, "001", "Bowl", 4, 202612171030L);
		PurchaseManagementTest.purchase("001", "Bowl", 3, 2, 1, 20261220);
	}

	/**
	 * Reads each table in TABLES and joins each row's column strings with commas, ending each row
	 * with ';'. Two databases holding the same rows in the same query order give equal strings.
	 */
	static String dump() {
		StringBuilder all = new StringBuilder();
		// A separate helper opens the database for reading, and it is closed before returning.
		android.database.sqlite.SQLiteDatabase db = new com.velmedor.StallSavior.model.StockDBHelper(context()).getReadableDatabase();
		for (String table : TABLES) {
			android.database.Cursor c = db.rawQuery("select * from " + table, null);
			all.append(table).append(':');
			while (c.moveToNext()) {
				// ids are given anew on import, so only the contents are compared
				for (int i = table.equals("orderdetail") || table.equals("record") || table.equals("purchase") ? 1 : 0;
						i < c.getColumnCount(); i++) {
					all.append(c.getString(i)).append(',');
				}
				all.append(';');
			}
			c.close();
		}
		db.close();
		return all.toString();
	}

	@Test
	public void allSectionsAreExportedAndImportedBack() {
		// The full round trip: after every table is deleted and reimported, the dump must equal
		// the one taken before export, apart from the skipped id columns.
		seed();
		String before = dump();
		FactoryExcelActivity excel = excelScreen();
		choose(excel, R.id.btnFactoryExcel, R.id.checkAll);
		// Export success is reported in the alert's message, while import success further down is
		// reported in its title.
		assertEquals(string(R.string.coyp_SDCard), shadowOf(alert()).getMessage().toString());
		for (String name : FILES) {
			assertTrue(name, file(name).length() > 0);
		}

		for (String table : TABLES) {
			StockDataDAO.deleteAll(excel, table);
		}
		choose(excel, R.id.btnImportExcel, R.id.checkAll);
		assertEquals(string(R.string.import_success), shadowOf(alert()).getTitle().toString());
		assertEquals(before, dump());
	}

	@Test
	public void decimalsComeBackWhereTheLocaleWritesAComma() {
		Locale locale = Locale.getDefault();
		// Under the German locale decimals such as 4.5 and 1.2345 are written with a comma, so
		// this checks they survive formatting and parsing in the sheets. The finally block
		// restores the old default so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			StockManagementTest.product("001", "Bowl", 4.5, 1.2345, 3);
			OrderManagementTest.order(202612170001L, "Ann", 0, "001", "Bowl", 2.5);
			StockDataDAO.record(context(), 2, "001", "Bowl", 0.5, 202612171030L);
			PurchaseManagementTest.purchase("001", "Bowl", 1.5, 0.75, 1, 20261220);
			String before = dump();
			FactoryExcelActivity excel = excelScreen();
			choose(excel, R.id.btnFactoryExcel, R.id.checkAll);
			for (String table : TABLES) {
				StockDataDAO.deleteAll(excel, table);
			}
			choose(excel, R.id.btnImportExcel, R.id.checkAll);
			assertEquals(before, dump());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anOrderSheetWithABlankDateShowsErrorAndKeepsTheOrders() throws Exception {
		OrderManagementTest.order(202612170001L, "Ann", 0, "001", "Bowl", 2.0);
		FactoryExcelActivity excel = excelScreen();
		// No export has run yet, so the folder is created first. The hand-built order sheet has a
		// header row and one data row.
		file("").mkdirs();
		WritableWorkbook book = Workbook.createWorkbook(file("StallSavior_order.xls"));
		WritableSheet sheet = book.createSheet("StallSavior", 0);
		String[] row = {"1", "202612180001", "C1", "Ann", "", ""}; // the date cell left empty
		for (int column = 0; column < row.length; column++) {
			sheet.addCell(new Label(column, 0, "head"));
			sheet.addCell(new Label(column, 1, row[column]));
		}
		book.write();
		book.close();
		choose(excel, R.id.btnImportExcel, R.id.checkOrder);
		// The blank date produces the Error toast. The dump check below then shows that the order
		// seeded earlier survived the failed import.
		assertEquals("Error", toast());
		assertEquals(string(R.string.file_no_exist), shadowOf(alert()).getTitle().toString()); // the task went on to the details
		assertTrue(dump().contains("ordermanagement:202612170001,"));
	}

	@Test
	public void anImportWithoutItsFileIsListedAsNotFound() {
		CustomerManagementTest.customer("C1", "Ann", "0911", 0);
		FactoryExcelActivity excel = excelScreen();
		// Only the customer box is ticked and no file exists. The alert lists the customer section
		// as missing and the stored customer is left unchanged.
		choose(excel, R.id.btnImportExcel, R.id.checkCustomer);
		assertEquals(string(R.string.file_no_exist), shadowOf(alert()).getTitle().toString());
		assertTrue(shadowOf(alert()).getMessage().toString().contains(string(R.string.customer_supplier)));
		assertEquals("Ann", StockDataDAO.findCustomer(excel, "C1").getCustomername());
	}

	@Test
	public void exportedFilesAreMailedOrTheMissingOnesListed() {
		seed();
		FactoryExcelActivity excel = excelScreen();
		// Only the inventory file is exported first, so sending inventory plus space finds the
		// space file missing. The alert lists just that section, one per line, and no mail intent
		// starts.
		choose(excel, R.id.btnFactoryExcel, R.id.checkInventory);
		choose(excel, R.id.btnSend, R.id.checkInventory, R.id.checkSpace);
		((EditText) dialog().findViewById(R.id.editEmail)).setText("shop@example.com");
		click(dialog(), R.id.btnSendMail);
		assertEquals(string(R.string.please_export), shadowOf(alert()).getTitle().toString());
		assertEquals(string(R.string.space) + "\n", shadowOf(alert()).getMessage().toString());
		assertNull(shadowOf(excel).getNextStartedActivity());

		choose(excel, R.id.btnFactoryExcel, R.id.checkSpace);
		choose(excel, R.id.btnSend, R.id.checkInventory, R.id.checkSpace);
		assertEquals("shop@example.com", ((EditText) dialog().findViewById(R.id.editEmail)).getText().toString());
		click(dialog(), R.id.btnSendMail);
		Intent chooser = shadowOf(excel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("shop@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, files.size());
		assertEquals(Uri.parse("file://" + file("StallSavior.xls")), files.get(0));
		assertEquals(Uri.parse("file://" + file("StallSavior_spacename.xls")), files.get(1));
	}

	@Test
	public void anExportWithoutStorageShowsErrorAndEnds() {
		StockManagementTest.product("001", "Bowl", 5, 1, 3);
		// With storage unmounted the export cannot write. It must show the Error toast, dismiss
		// its progress dialog and leave no stock file behind.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// the task's work off the main thread, as on a device
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread worker = new Thread(task);
			worker.start();
			try {
				// join makes execute wait for the worker, so the assertions still run after the
				// work, while the work itself runs off the test thread.
				worker.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		FactoryExcelActivity excel = excelScreen();
		choose(excel, R.id.btnFactoryExcel, R.id.checkInventory);
		assertEquals("Error", toast());
		int progress = 0;
		// Every dialog shown is scanned to prove exactly one progress dialog was opened and that
		// it is closed again on the error path.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof ProgressDialog) {
				progress++;
				assertFalse(shown.isShowing());
			}
		}
		assertEquals(1, progress);
		assertFalse(file("StallSavior.xls").exists());
	}

	@Test
	public void theHelpDialogIsNotShownAgainOnceChosen() {
		FactoryExcelActivity excel = start(FactoryExcelActivity.class);
		Dialog help = dialog();
		assertTrue(help.isShowing());
		// Ticking the box before confirming stores the choice. After ShadowDialog.reset a new
		// screen shows no help dialog, yet btnOpenExcelExp still opens it on request.
		click(help, R.id.checkExcelSetting);
		click(help, R.id.btnConfirm);
		ShadowDialog.reset();
		start(FactoryExcelActivity.class);
		assertNull(dialog());
		excel.btnOpenExcelExp(null);
		assertTrue(dialog().findViewById(R.id.checkExcelSetting) != null);
	}
}
