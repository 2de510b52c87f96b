/*
 * Tests for orders: numbering, building an order from the product and customer pickers, the list's
 * sorting, search and date display, editing, shipping against stock, returns and deletion. Orders
 * are seeded through StockDataDAO.addOrder with ids made of a day number times 10000 plus a
 * four-digit sequence, and today() builds that day number. The add screen keeps its lines in the
 * static AddOrderActivity.orderDetail and the chosen customer in AddOrderActivity.customerId,
 * which the tests read directly.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velmedor.StallSavior.model.OrderData;
import com.velmedor.StallSavior.model.OrderDetailData;
import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class OrderManagementTest extends AppTest {

	static long today() {
		Calendar c = Calendar.getInstance();
		// Builds year*10000 + month*100 + day; for example, month 3 and day 9 add 300 + 9 = 309 to
		// year*10000. Calendar months start at 0, hence the +1.
		return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * lines is read in triples of product number, name and quantity. The quantity is cast to
	 * Double, so callers pass 2.0 rather than 2, or the cast fails. Every line gets price 10 and
	 * the customer id is empty. An orderdate of 0 is listed as not shipped, while a nonzero day
	 * makes the order open with the return-goods button.
	 */
	static void order(long id, String customer, long orderdate, Object... lines) {
		OrderData data = new OrderData();
		data.setOrderid(id);
		data.setCustomerid("");
		data.setCustomername(customer);
		data.setOrderdate(orderdate);
		data.setMemo("");
		ArrayList<OrderDetailData> detail = new ArrayList<OrderDetailData>();
		for (int i = 0; i < lines.length; i += 3) {
			OrderDetailData line = new OrderDetailData();
			line.setOrderid(id);
			line.setProductno((String) lines[i]);
			line.setName((String) lines[i + 1]);
			line.setOrderdetailquantity((Double) lines[i + 2]);
			line.setPrice(10);
			detail.add(line);
		}
		assertTrue(StockDataDAO.addOrder(context(), data, detail));
	}

	static OrderManagementActivity orderScreen() {
		LauncherActivity launcher = launcher();
		click(launcher, R.id.btnOrderManagement);
		return next(launcher, OrderManagementActivity.class);
	}

	static AddOrderActivity openFirst(OrderManagementActivity screen) {
		// Opens the first row of the order list, which brings up the add screen in update mode.
		clickRow((ListView) screen.findViewById(R.id.listView1), 0);
		return next(screen, AddOrderActivity.class);
	}

	static ListView lines(AddOrderActivity order) {
		return (ListView) order.findViewById(R.id.listView2);
	}

	@Test
	public void aNewOrderIsNumberedAsTheNextOfTheDay() {
		OrderManagementActivity screen = orderScreen();
		click(screen, R.id.btnAddOrder);
		// With no order stored today, the first number is today's day number times 10000 plus 1.
		// After an order with sequence 122 is stored, the next one offered is 123.
		assertEquals(String.valueOf(today() * 10000 + 1), text(next(screen, AddOrderActivity.class), R.id.txtOrderId));
		order(today() * 10000 + 122, "Ann", 0, "001", "Bowl", 1.0);
		click(screen, R.id.btnAddOrder);
		assertEquals(String.valueOf(today() * 10000 + 123), text(next(screen, AddOrderActivity.class), R.id.txtOrderId));
	}

	@Test
	public void anOrderIsBuiltAndSaved() {
		StockManagementTest.product("001", "Bowl", 5, 1, 10);
		StockManagementTest.product("002", "Cup", 5, 1, 5);
		CustomerManagementTest.customer("C1", "Ann", "0911", 0);
		OrderManagementActivity screen = orderScreen();
		click(screen, R.id.btnAddOrder);
		AddOrderActivity order = next(screen, AddOrderActivity.class);
		long id = Long.parseLong(text(order, R.id.txtOrderId));

		click(order, R.id.btnSearchProduct);
		Dialog picker = dialog();
		ListView products = (ListView) picker.findViewById(R.id.listView1);
		// Picking row 0 a second time does not add it again; it shows the already-joined toast and
		// leaves two lines.
		clickRow(products, 0);
		clickRow(products, 1);
		clickRow(products, 0);
		assertEquals(string(R.string.has_joined), toast());
		click(picker, R.id.btnBack);
		assertEquals(2, lines(order).getAdapter().getCount());
		assertEquals("15", text(order, R.id.txtTotalMoney));

		// The test does not fix the order of lines in orderDetail, so the bowl's position is
		// looked up first.
		int bowl = "001".equals(AddOrderActivity.orderDetail.get(0).getProductno()) ? 0 : 1;
		clickRow(lines(order), bowl);
		Dialog quantity = dialog();
		((EditText) quantity.findViewById(R.id.editUpdateQuantity)).setText("3");
		((EditText) quantity.findViewById(R.id.editUpdatePrice)).setText("12");
		click(quantity, R.id.btnSetQuantity);
		// The total is the sum of quantity times price over all lines. The opening 15 is 10 + 5
		// for one of each product, and setting the bowl to 3 at 12 gives 36 + 5 = 41. Deleting the
		// other line below leaves 36.
		assertEquals("41", text(order, R.id.txtTotalMoney));
		row(lines(order), 1 - bowl).findViewById(R.id.delDetail).performClick();
		assertEquals("36", text(order, R.id.txtTotalMoney));

		click(order, R.id.btnSearchName);
		clickRow((ListView) dialog().findViewById(R.id.listView1), 0);
		click(order, R.id.btnMemo);
		((EditText) dialog().findViewById(R.id.editMemo)).setText("call first");
		click(dialog(), R.id.btnMemoUpdate);
		click(order, R.id.btnOrderUpdate);
		assertEquals(string(R.string.add_ok), toast());
		// Saving a new order advances the shown number by one and keeps the screen open for the
		// next order.
		assertEquals(String.valueOf(id + 1), text(order, R.id.txtOrderId));

		OrderData saved = StockDataDAO.findOrderData(order, id);
		assertEquals("Ann", saved.getCustomername());
		assertEquals("C1", saved.getCustomerid());
		assertEquals("call first", saved.getMemo());
		ArrayList<OrderDetailData> detail = StockDataDAO.findOrderDetail(order, String.valueOf(id));
		assertEquals(1, detail.size());
		assertEquals(3, detail.get(0).getOrderdetailquantity(), 0);
		assertEquals(12, detail.get(0).getPrice(), 0);
		restart(screen);
		assertEquals(1, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void ordersAreListedSearchedAndSorted() {
		order(202612170123L, "Bob", 0, "001", "Bowl", 1.0);
		// This order has a ship day set while the other two have 0; the date column later shows
		// the two differently.
		order(202612160002L, "Ann", 20261217, "001", "Bowl", 1.0);
		order(202612150001L, "Cid", 0, "001", "Bowl", 1.0);
		OrderManagementActivity screen = orderScreen();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		click(screen, R.id.btnOrderCustomer);
		ArrayList<String> names = StockManagementTest.column(list, R.id.txtOName);
		assertTrue(names.equals(Arrays.asList("Ann", "Bob", "Cid")) || names.equals(Arrays.asList("Cid", "Bob", "Ann")));
		click(screen, R.id.btnOrderId);
		ArrayList<String> ids = StockManagementTest.column(list, R.id.txtOId);
		assertTrue(ids.equals(Arrays.asList("202612150001", "202612160002", "202612170123"))
				|| ids.equals(Arrays.asList("202612170123", "202612160002", "202612150001")));

		// with the date format setting, the day's four-digit sequence is kept
		click(screen, R.id.btnSetting);
		click(dialog(), R.id.checkDateFormate);
		ArrayList<String> shown = StockManagementTest.column(list, R.id.txtOId);
		assertTrue(shown.toString(), shown.contains("2026/12/17-0123"));
		// The date column shows a set day in slash format, and shows the not-shipped text for an
		// orderdate of 0.
		assertTrue(StockManagementTest.column(list, R.id.txtODate).contains("2026/12/17"));
		assertTrue(StockManagementTest.column(list, R.id.txtODate).contains(string(R.string.no_shipment)));

		setText(screen, R.id.search, "Ann");
		assertEquals(Arrays.asList("Ann"), StockManagementTest.column(list, R.id.txtOName));
		click(screen, R.id.imageView1);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void rowsAlternateByPosition() {
		order(202612170001L, "Ann", 0, "001", "Bowl", 1.0, "002", "Cup", 2.0);
		OrderManagementActivity screen = orderScreen();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		AddOrderActivity order = openFirst(screen);
		for (int i = 0; i < 2; i++) {
			assertEquals(0xFFFFFFFF, color(list.getAdapter().getView(0, null, list), R.id.orderList));
			assertEquals(0xFFFFFFFF, color(lines(order).getAdapter().getView(0, null, lines(order)), R.id.list));
			assertEquals(0xFFFFFAFA, color(lines(order).getAdapter().getView(1, null, lines(order)), R.id.list));
		}
	}

	static int color(View row, int id) {
		return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void anOrderIsEdited() {
		order(202612170001L, "Ann", 0, "001", "Bowl", 1.0);
		AddOrderActivity order = openFirst(orderScreen());
		assertEquals(string(R.string.update_order), text(order, R.id.txtOrderTitle));
		setText(order, R.id.editOrderName, "Ann Lee");
		click(order, R.id.btnOrderUpdate);
		assertEquals(string(R.string.update_ok), toast());
		assertTrue(order.isFinishing());
		assertEquals("Ann Lee", StockDataDAO.findOrderData(order, 202612170001L).getCustomername());
	}

	@Test
	public void aShipmentTakesTheStockOffOrNamesTheShortProduct() {
		StockManagementTest.product("001", "Bowl", 5, 1, 10);
		order(202612170001L, "Ann", 0, "001", "Bowl", 9.0);
		order(202612170002L, "Bob", 0, "001", "Bowl", 2.0);
		OrderManagementActivity screen = orderScreen();
		click(screen, R.id.btnOrderId);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// The row is looked up by customer because sorting decides where each order appears.
		int ann = StockManagementTest.column(list, R.id.txtOName).indexOf("Ann");
		clickRow(list, ann);
		AddOrderActivity short9 = next(screen, AddOrderActivity.class);
		// Stock for 001 reads 5 after the refusal, so the 9-unit order is refused and the alert
		// names the product. The 2-unit order then ships, leaving 5 − 2 = 3 and setting its ship
		// day to today.
		click(short9, R.id.btnShipmentOK);
		// Shipping asks first, and as with deletes the negative button carries out the action.
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(string(R.string.lack_of_inventory), shadowOf(alert()).getTitle().toString());
		assertTrue(shadowOf(alert()).getMessage().toString().contains("001"));
		assertEquals(5, StockDataDAO.findStock(screen, "001").getCount(), 0);

		clickRow(list, 1 - ann);
		AddOrderActivity order = next(screen, AddOrderActivity.class);
		click(order, R.id.btnShipmentOK);
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(string(R.string.complete_shipments), toast());
		assertEquals(3, StockDataDAO.findStock(screen, "001").getCount(), 0);
		assertEquals(String.valueOf(today()), text(order, R.id.txtOrderDate));
		assertEquals(today(), StockDataDAO.findOrderData(order, 202612170002L).getOrderdate());
	}

	@Test
	public void returnedGoodsGoBackInStock() {
		StockManagementTest.product("001", "Bowl", 3, 1, 10);
		order(202612170001L, "Ann", 20261217, "001", "Bowl", 2.0);
		AddOrderActivity order = openFirst(orderScreen());
		assertEquals(string(R.string.return_goods), text(order, R.id.btnShipmentOK));
		click(order, R.id.btnShipmentOK);
		Dialog returns = dialog();
		// Each press of the minus button returns one unit of the line. One press moves stock from
		// 3 to 4 and leaves the line at quantity 1.
		row((ListView) returns.findViewById(R.id.listView4), 0).findViewById(R.id.btnMinusCount).performClick();
		click(returns, R.id.btnReturnGoods);
		assertEquals(string(R.string.return_completed), toast());
		assertEquals(4, StockDataDAO.findStock(order, "001").getCount(), 0);
		assertEquals(1, StockDataDAO.findOrderDetail(order, "202612170001").get(0).getOrderdetailquantity(), 0);
	}

	@Test
	public void anOrderIsDeletedAfterTheQuestion() {
		order(202612170001L, "Ann", 0, "001", "Bowl", 1.0);
		OrderManagementActivity screen = orderScreen();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// The long click is consumed, so besides removing the order and all its lines, no edit
		// screen is opened.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(StockDataDAO.findOrderData(screen, 202612170001L));
		assertEquals(0, StockDataDAO.findOrderDetail(screen, "202612170001").size());
		assertEquals(0, list.getAdapter().getCount());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
