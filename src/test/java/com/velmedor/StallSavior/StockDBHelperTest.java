/*
 * Verifies the schema that StockDBHelper keeps. A fresh database is compared with fixed column
 * lists. Hand-built databases at versions 1 to 6 are then opened through the helper and must end
 * with the same columns and keep their rows. Columns are compared as one comma-joined string per
 * table, so column order matters as well as names.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmedor.StallSavior.model.StockDBHelper;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class StockDBHelperTest extends AppTest {
	private static final String[] TABLES = {"stock", "spacename", "customer", "ordermanagement", "orderdetail", "record", "purchase"};

	private static Map<String, String> columns(SQLiteDatabase db) {
		Map<String, String> all = new TreeMap<String, String>();
		for (String table : TABLES) {
			StringBuilder names = new StringBuilder();
			Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			while (c.moveToNext()) names.append(c.getString(1)).append(',');
			c.close();
			all.put(table, names.toString());
		}
		return all;
	}

	private static Map<String, String> current() {
		// Opening through the helper runs its create or upgrade step, so the map reflects the
		// helper's result, not the file as it was written.
		SQLiteDatabase db = new StockDBHelper(context()).getWritableDatabase();
		Map<String, String> all = columns(db);
		db.close();
		return all;
	}

	/** Writes a database at an old version, with the tables that onUpgrade implies for it. */
	private static void oldDatabase(int version) {
		File file = context().getDatabasePath("velmedor.db3");
		// The old file is removed first so no earlier pass's tables remain, and the parent
		// directory is created in case it does not exist yet for openOrCreateDatabase.
		context().deleteDatabase("velmedor.db3");
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// memo is added to stock, customer, ordermanagement and purchase from version 5, and price
		// and photo from version 6.
		String memo = version >= 5 ? ",memo nvarchar(100) null" : "";
		db.execSQL("Create Table stock(productno VARCHAR(13) not null primary key,name nvarchar(60) not null,count REAL not null,"
				+ "cost REAL not null,space VARCHAR(10) null" + memo
				+ (version >= 6 ? ",price REAL not null DEFAULT 0,photo INTEGER null" : "") + ")");
		db.execSQL("Create Table spacename(spacemenu VARCHAR(10) PRIMARY KEY)");
		if (version >= 2) { // customers and orders came with version 2, records and purchases with version 4
			db.execSQL("Create Table customer(customerid varchar(10) not null PRIMARY KEY,customername nvarchar(50) not null,"
					+ "customerphone varchar(20) null,customeraddress nvarchar(100) null" + memo + ")");
			db.execSQL("Create Table ordermanagement(orderid INTEGER not null PRIMARY KEY,customerid varchar(10) null,"
					+ "customername nvarchar(50) null,orderdate INTEGER null" + memo + ")");
			db.execSQL("Create Table orderdetail(orderdetailid INTEGER PRIMARY KEY AUTOINCREMENT,orderid INTEGER not null,"
					+ "productno VARCHAR(13) not null,name nvarchar(60) not null,orderdetailquantity REAL not null"
					+ (version >= 6 ? ",price REAL not null DEFAULT 0" : "") + ")");
			// This single orderdetail row, quantity 2, is what the upgrade must keep for versions
			// 2 and up.
			db.execSQL("insert into orderdetail(orderid,productno,name,orderdetailquantity) values(201312170001,'4710001','Tea',2)");
		}
		if (version >= 4) {
			db.execSQL("Create Table record(recordId INTEGER PRIMARY KEY AUTOINCREMENT,recordType INTEGER not null,"
					+ "productno VARCHAR(35) not null,name nvarchar(60) not null,recordQuantity REAL not null,recordDate INTEGER not null)");
			db.execSQL("Create Table purchase(purchaseId INTEGER PRIMARY KEY AUTOINCREMENT,purchasePriority INTEGER not null,"
					+ "productno VARCHAR(35) not null,name nvarchar(60) not null,purchaseQuantity REAL not null,cost REAL not null,"
					+ "purchaseDeadline INTEGER not null,purchaseComplete INTEGER not null DEFAULT 0" + memo + ")");
		}
		// Every version gets the same stock row, Tea with count 5, which is read back after the
		// upgrade.
		db.execSQL("insert into stock(productno,name,count,cost,space) values('4710001','Tea',5,2,'A1')");
		// The stored user version is what SQLiteOpenHelper compares with the helper's own on open
		// to decide which upgrade steps run.
		db.setVersion(version);
		db.close();
	}

	@Test
	public void newDatabaseHasTheCurrentTables() {
		Map<String, String> tables = current();
		assertEquals("productno,name,count,cost,space,memo,price,photo,", tables.get("stock"));
		assertEquals("customerid,customername,customerphone,customeraddress,memo,customertype,", tables.get("customer"));
		assertEquals("orderid,customerid,customername,orderdate,memo,", tables.get("ordermanagement"));
		assertEquals("orderdetailid,orderid,productno,name,orderdetailquantity,price,", tables.get("orderdetail"));
		assertEquals("recordId,recordType,productno,name,recordQuantity,recordDate,", tables.get("record"));
		assertEquals("purchaseId,purchasePriority,productno,name,purchaseQuantity,cost,purchaseDeadline,purchaseComplete,memo,customerid,customername,",
				tables.get("purchase"));
		assertEquals("spacemenu,", tables.get("spacename"));
	}

	@Test
	public void oldVersionsUpgradeToTheCurrentColumns() {
		// The expected map comes from a fresh database first; even the version 6 file lacks
		// customertype and the purchase customer columns, so every pass has to be upgraded to
		// match it.
		Map<String, String> expected = current();
		for (int version = 1; version <= 6; version++) {
			oldDatabase(version);
			assertEquals("from version " + version, expected, current());
			// Reading through StockDataDAO after the upgrade shows that rows written at the old
			// version survive with their values.
			StockData tea = StockDataDAO.findStock(context(), "4710001");
			assertEquals("Tea", tea.getName());
			assertEquals(5, tea.getCount(), 0);
			if (version >= 2) {
				assertEquals(2, StockDataDAO.findOrderDetail(context(), "201312170001").get(0).getOrderdetailquantity(), 0);
			}
		}
	}
}
