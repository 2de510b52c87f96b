/*
 * Drives the purchase screens end to end on top of AppTest. Rows are seeded straight into the
 * database through StockDataDAO or entered on the add screen, and the screens are opened from the
 * launcher. Each check then reads back either the list views and totals or the stored
 * PurchaseData. The static helpers keep no state of their own; StockManagementTest.product and
 * column are borrowed for products and list columns.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseManagementTest extends AppTest {

	/**
	 * Stores a purchase directly, with empty memo and customer fields, and fails the test at once
	 * if addPurchase reports false, so the screen checks that follow start from a known row.
	 */
	static void purchase(String productNo, String name, double quantity, double cost, int priority, int deadline) {
		PurchaseData data = new PurchaseData();
		data.setPriority(priority);
		data.setProductno(productNo);
		data.setName(name);
		data.setQuantity(quantity);
		data.setCost(cost);
		data.setDeadline(deadline);
		data.setMemo("");
		data.setCustomerid("");
		data.setCustomername("");
		assertTrue(StockDataDAO.addPurchase(context(), data));
	}

	static PurchaseManagementActivity purchaseScreen() {
		LauncherActivity launcher = launcher();
		click(launcher, R.id.btnPurchase);
		return next(launcher, PurchaseManagementActivity.class);
	}

	static ListView list(PurchaseManagementActivity screen) {
		return (ListView) screen.findViewById(R.id.listView1);
	}

	/**
	 * Fails unless exactly one purchase matches the given complete value, then reloads that row by
	 * its id through findPurchaseData, so callers assert on the stored fields.
	 */
	static PurchaseData only(int complete) {
		ArrayList<PurchaseData> all = StockDataDAO.findAllPurchase(context(), "purchaseId", true, new ArrayList<String>(), "",
				new int[] {10, 1, 0, 0}, complete, new double[1]);
		assertEquals(1, all.size());
		return StockDataDAO.findPurchaseData(context(), all.get(0).getId());
	}

	private AddPurchaseActivity openFirst(PurchaseManagementActivity screen) {
		clickRow(list(screen), 0);
		return next(screen, AddPurchaseActivity.class);
	}

	@Test
	public void aPurchaseIsAddedWithPickedProductAndSupplier() {
		StockManagementTest.product("001", "Bowl", 5, 2, 3);
		CustomerManagementTest.customer("S1", "Farm Co", "0944", 1);
		PurchaseManagementActivity screen = purchaseScreen();
		click(screen, R.id.btnAddPurchase);
		AddPurchaseActivity add = next(screen, AddPurchaseActivity.class);
		setText(add, R.id.editQuantity, "4");
		click(add, R.id.btnAdd);
		// With only a quantity filled in, the add is refused and both missing-field messages
		// arrive in one toast, name first, then cost.
		assertEquals(string(R.string.datamiss_name) + string(R.string.datamiss_cost), toast());

		// Picking the first product fills in its number and its cost 2 as unit price; with
		// quantity 4 the total reads 4 × 2 = 8.
		click(add, R.id.btnSearchProduct);
		clickRow((ListView) dialog().findViewById(R.id.listView1), 0);
		assertEquals("001", text(add, R.id.txtProductNo));
		assertEquals("2", text(add, R.id.editUnitPrice));
		assertEquals("8", text(add, R.id.txtTotal));
		click(add, R.id.btnSearchName);
		clickRow((ListView) dialog().findViewById(R.id.listView1), 0);
		assertEquals("Farm Co", text(add, R.id.editSupplierName));
		click(add, R.id.btnAdd);
		assertEquals(string(R.string.add_ok), toast());

		PurchaseData saved = only(0);
		assertEquals("Bowl", saved.getName());
		assertEquals(4, saved.getQuantity(), 0);
		assertEquals("S1", saved.getCustomerid());
		restart(screen);
		assertEquals(1, list(screen).getAdapter().getCount());
	}

	@Test
	public void purchasesAreListedWithTheirTotalSearchedAndSorted() {
		purchase("001", "Bowl", 5, 2, 1, 20261220);
		purchase("002", "Cup", 3, 4, 3, 20261218);
		PurchaseManagementActivity screen = purchaseScreen();
		assertEquals(2, list(screen).getAdapter().getCount());
		// The total is the sum of quantity × cost over the listed rows, 5 × 2 + 3 × 4 = 22, and
		// the deadline 20261218 is shown as 2026/12/18.
		assertEquals("22", text(screen, R.id.txtTotalMoney));
		assertTrue(StockManagementTest.column(list(screen), R.id.txtDeadLine).contains("2026/12/18"));

		click(screen, R.id.btnPriority);
		ArrayList<String> priorities = StockManagementTest.column(list(screen), R.id.txtPriority);
		// The first tap may sort either way, so both orders are accepted; the second tap must give
		// the exact reverse.
		assertTrue(priorities.equals(Arrays.asList("1", "3")) || priorities.equals(Arrays.asList("3", "1")));
		click(screen, R.id.btnPriority);
		ArrayList<String> again = StockManagementTest.column(list(screen), R.id.txtPriority);
		java.util.Collections.reverse(again);
		assertEquals(priorities, again);

		setText(screen, R.id.search, "Cup");
		assertEquals(Arrays.asList("Cup"), StockManagementTest.column(list(screen), R.id.txtName));
		// The search keeps only Cup, and the total follows the filtered rows: 3 × 4 = 12.
		assertEquals("12", text(screen, R.id.txtTotalMoney));

		click(screen, R.id.btnSetting);
		((android.widget.SeekBar) dialog().findViewById(R.id.setMoneyDecimal)).setProgress(2);
		// Setting the money decimals to 2 redraws the same total as 12.00.
		assertEquals("12.00", text(screen, R.id.txtTotalMoney));
	}

	@Test
	public void aPurchaseIsEdited() {
		purchase("001", "Bowl", 5, 2, 1, 20261220);
		AddPurchaseActivity edit = openFirst(purchaseScreen());
		assertEquals(string(R.string.update_purchase), text(edit, R.id.txtTitle));
		assertEquals("2026/12/20", text(edit, R.id.txtDeadLine));
		setText(edit, R.id.editQuantity, "7");
		click(edit, R.id.btnAdd);
		assertEquals(string(R.string.update_ok), toast());
		assertTrue(edit.isFinishing());
		assertEquals(7, only(0).getQuantity(), 0);
	}

	@Test
	public void completingAPurchaseRaisesTheStockAndReturnsLowerIt() {
		StockManagementTest.product("001", "Bowl", 5, 1, 3);
		purchase("001", "Bowl", 4, 2.5, 1, 20261220);
		PurchaseManagementActivity screen = purchaseScreen();
		click(screen, R.id.btnSetting);
		// The cost assertion below expects the stock cost to move from 1 to 3, so this option has
		// to be ticked before the purchase is completed.
		click(dialog(), R.id.checkUpdateCost);
		AddPurchaseActivity edit = openFirst(screen);
		click(edit, R.id.btnPurchaseOK);
		// The negative button is the one that goes ahead with completion here; idle() is called
		// before the database is read.
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Completing adds the purchased 4 to the stock count of 5, giving 9.
		assertEquals(9, StockDataDAO.findStock(edit, "001").getCount(), 0);
		assertEquals(3, StockDataDAO.findStock(edit, "001").getCost(), 0); // cost shown with 0 decimals
		assertEquals(1, only(1).getComplete());
		// Once the purchase is complete, the same button becomes the return action.
		assertEquals(string(R.string.return_goods), text(edit, R.id.btnPurchaseOK));

		click(edit, R.id.btnPurchaseOK);
		Dialog returns = dialog();
		// The return dialog starts at the full purchased quantity 4; one tap of minus makes it 3,
		// so the stock drops 9 − 3 = 6 and the purchase keeps 4 − 3 = 1.
		assertEquals("4", text(returns.findViewById(R.id.editReturnQuantity), R.id.editReturnQuantity));
		click(returns, R.id.btnMinusCount);
		click(returns, R.id.btnPurchaseReturnGoods);
		assertEquals(string(R.string.return_completed), toast());
		assertEquals(6, StockDataDAO.findStock(edit, "001").getCount(), 0);
		assertEquals(1, only(1).getQuantity(), 0);

		// After restart, picking spinner position 1 sets the static complete filter to 1, so the
		// list holds only the completed purchase.
		restart(screen);
		((Spinner) screen.findViewById(R.id.spinPurchase)).setSelection(1);
		idle();
		assertEquals(1, PurchaseManagementActivity.complete);
		assertEquals(Arrays.asList("Bowl"), StockManagementTest.column(list(screen), R.id.txtName));
	}

	@Test
	public void aPurchaseIsDeletedAfterTheQuestion() {
		purchase("001", "Bowl", 5, 2, 1, 20261220);
		PurchaseManagementActivity screen = purchaseScreen();
		ListView list = list(screen);
		// The long-click listener is called directly and must consume the event; its question is
		// answered with the negative button, which deletes.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(string(R.string.del_ok), toast());
		assertEquals(0, list.getAdapter().getCount());
		// With no rows left, the total shows 0.
		assertEquals("0", text(screen, R.id.txtTotalMoney));
	}
}
