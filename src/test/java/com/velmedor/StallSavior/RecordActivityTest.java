/*
 * Checks the record screen opened from the launcher menu. Stock changes and direct record calls
 * create rows of four types. The test then walks the type spinner, the quantity sort, the search
 * box and the time format against those rows.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RecordActivityTest extends AppTest {

	@Test
	public void eachTypeListsItsOwnRowsSearchedAndSorted() {
		StockManagementTest.product("001", "Bowl", 10, 1, 1);
		StockManagementTest.product("002", "Cup", 10, 1, 1);
		// The two additions, 2 and 5, are the rows listed under type 0, as the quantity sort below
		// shows; the two record calls fill types 2 and 3.
		assertTrue(StockDataDAO.addOrMinCount(context(), "001", true, 2));
		assertTrue(StockDataDAO.addOrMinCount(context(), "002", true, 5));
		assertTrue(StockDataDAO.addOrMinCount(context(), "001", false, 3));
		StockDataDAO.record(context(), 2, "002", "Cup", 4, 202612171030L);
		StockDataDAO.record(context(), 3, "001", "Bowl", 1, 202612171045L);

		LauncherActivity launcher = launcher();
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.record));
		RecordActivity records = next(launcher, RecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.listView1);
		Spinner spinType = (Spinner) records.findViewById(R.id.spinType);
		assertEquals(2, list.getAdapter().getCount());
		String[][] expected = {{"Bowl", "Cup"}, {"Bowl"}, {"Cup"}, {"Bowl"}};
		// Counting down leaves type 0 selected after the loop, which the quantity checks below
		// rely on; names are sorted because order inside a type is not under test.
		for (int type = 3; type >= 0; type--) {
			spinType.setSelection(type);
			idle();
			assertEquals(type, RecordActivity.type);
			ArrayList<String> names = StockManagementTest.column(list, R.id.txtName);
			Collections.sort(names);
			assertEquals(Arrays.asList(expected[type]), names);
		}
		assertTrue(StockManagementTest.column(list, R.id.txtQuantity).contains("5"));

		click(records, R.id.btnCount);
		ArrayList<String> quantities = StockManagementTest.column(list, R.id.txtQuantity);
		// Either direction is accepted for the first tap; the second must reverse it exactly.
		assertTrue(quantities.equals(Arrays.asList("2", "5")) || quantities.equals(Arrays.asList("5", "2")));
		click(records, R.id.btnCount);
		ArrayList<String> again = StockManagementTest.column(list, R.id.txtQuantity);
		Collections.reverse(again);
		assertEquals(quantities, again);

		setText(records, R.id.search, "Cup");
		assertEquals(Arrays.asList("002"), StockManagementTest.column(list, R.id.txtNo));
		// The Cup search stays in force across the type change, so type 2 shows only the record
		// stamped 202612171030, written as 2026/12/17 10:30.
		spinType.setSelection(2);
		idle();
		assertEquals(Arrays.asList("2026/12/17 10:30"), StockManagementTest.column(list, R.id.txtTime));
	}
}
