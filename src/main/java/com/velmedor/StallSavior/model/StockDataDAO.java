/*
 * Reads and writes the app's local SQLite tables for stock items, stock movement records, shelf
 * categories, customers, orders with their detail lines, and purchases. Each data method builds a
 * StockDBHelper, opens a connection, and closes it in a finally block. Values are spliced into SQL
 * text with String.format and text values pass through sqlEscape, while the single-key deletes
 * delete, delSpace, deleteCustomer and deleteOrder use bound arguments. Writers return a boolean;
 * readers return null, an empty object, 0 or -1 on failure depending on the method. The paged list
 * readers share one int-array paging contract and a static per-list flag that picks ascending or
 * descending order across calls.
 */
package com.velmedor.StallSavior.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.module.StaticFunction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Has no instance state and every member is static, so the ordering flags below are shared by
 * every caller in the process.
 */
public class StockDataDAO {
	/**
	 * Each paged reader owns one of these flags: findAll, findAllRecrod, findAllCustomer,
	 * findAllOrder and findAllPurchase, in that order. With restart true, a call sorts by the
	 * current flag and then flips it, so consecutive restart calls alternate direction. With
	 * restart false, the flag is flipped before and after, so the call repeats the previous
	 * direction and paging keeps a stable order. For findAll starting at true: a restart call
	 * gives DESC, a following paging call gives DESC again, and the next restart call gives ASC.
	 */
	private static boolean productOrderFlag = true;
	private static boolean recordOrderFlag = true;
	private static boolean customerOrderFlag = true;
	private static boolean orderFlag = true;
	private static boolean PurchaseOrderFlag = true;

	/***
	 * 將字串中的單引號跳脫，避免字串值破壞SQL語法
	 */
	private static String sqlEscape(String value) {
		// Doubling each quote is how SQLite reads a literal quote inside a single-quoted string,
		// so it's becomes it''s and the surrounding '%s' stays closed. A null input stays null,
		// and String.format then prints the four letters null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/***
	 * 將資料庫資料新增
	 */
	public static boolean addStock(Context context, StockData stockData)
	{
		// Starts out true and turns false only when opening the database or executing the insert
		// throws SQLiteException. The eight values are written as productno, name, count, cost,
		// space, memo, price, photo, the same positions 0 to 7 that findStock and findExcel read
		// back.
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("insert into %s("
					+ "%s," + "%s," + "%s," + "%s," + "%s," + "%s" + "," + "%s" + ","
					+ "%s" + ")" + "values(" + "'%s'," + "'%s'," + "'%s',"
					+ "'%s'," + "'%s'," + "'%s'," + "'%s'," + "'%s'" + ")",
					"stock", "productno",
					"name", "count", "cost",
					"space", "memo",
					"price", "photo",
					sqlEscape(stockData.getProductno()), sqlEscape(stockData.getName()),
					stockData.getCount(), stockData.getCost(),
					sqlEscape(stockData.getSpace()), sqlEscape(stockData.getMemo()),
					stockData.getPrice(), stockData.getPhoto());
			// A rejected insert throws SQLiteException and is reported as false. The numbers are
			// quoted like text, so the column's SQLite affinity decides how they are stored.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				// Closing in finally releases the connection on both the success and the failure
				// path. db is still null when the helper failed to open it, hence the check.
				db.close();
			}
		}
		return result;
	}

	/***
	 * 刪除資料庫資料
	 */
	public static boolean delete(Context context, String productNo) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			// The bound ? argument means productNo needs no escaping. Deleting a productno with no
			// row is not an error and still returns true. Only the stock row is removed; record,
			// order detail and purchase rows with the same productno stay.
			db = dbHelper.getWritableDatabase();
			// 刪除一筆資料
			db.delete("stock",
			// where
					"productno" + "=?",
					// where value
					new String[] { productNo });// where 語法中的? 參數值
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}

	/***
	 * 將資料庫資料修改
	 */
	public static boolean update(Context context, StockData stockData)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// UPDATE sql
			String sql = String.format("UPDATE %s SET "
					+ "%s='%s'," + "%s='%s'," + "%s='%s'," + "%s='%s'," + "%s='%s'," + "%s='%s'," + "%s='%s' "
					+ "WHERE %s='%s'", "stock","name", sqlEscape(stockData.getName()),"count", stockData.getCount(),
					"cost",stockData.getCost(), "space", sqlEscape(stockData.getSpace()),
					"memo", sqlEscape(stockData.getMemo()), "price",stockData.getPrice(),
					"photo", stockData.getPhoto(),"productno", sqlEscape(stockData.getProductno()));

			// Rewrites every column except productno, which only selects the row. If no row has
			// that productno, nothing changes and the method still returns true.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	/***
	 * 調整庫存
	 */
	public static boolean updateCount(Context context, String productNo, double goodsCount)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		// Sets count to goodsCount outright instead of adding to it, and writes no movement
		// record, unlike addOrMinCount.
		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// UPDATE sql
			String sql = String.format(Locale.US, "UPDATE %s SET "
					+ "%s='%f' "
					+ "WHERE %s='%s'", "stock","count", goodsCount,
					"productno", sqlEscape(productNo));

			// '%f' writes six decimals with a point, so 4.5 is stored as '4.500000' in any locale.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	/***
	 * 增減庫存並記錄進出貨
	 */
	public static boolean addOrMinCount(Context context, String productNo,boolean addOrMin, double goodsCount)
	{
		boolean result = true;
		SQLiteDatabase db = null;
		Cursor tmpCursor = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// One query fetches the current count (column 0) and the name (column 1); the name is
			// only used for the movement record.
			String sql = String.format("Select %s,%s from %s Where  %s='%s'","count", "name","stock","productno",sqlEscape(productNo));
			tmpCursor=db.rawQuery(sql,null);//執行
			// An unknown productNo falls to the last else and returns false. The finally block
			// still closes the cursor and the database on every early return.
			if(tmpCursor.moveToNext()){
	    		double newGoodsCount;
	    		long nowTime;
	    		// The current local time is packed into one long by decimal shifts: year times
	    		// 10^8, month times 10^6, day times 10^4, hour times 100, plus the minute in the
	    		// last two digits. Later times therefore compare as larger numbers.
	    		Calendar calendar = Calendar.getInstance();
				long y = calendar.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so the +1 turns it into 1 to 12 before packing.
				long m = calendar.get(Calendar.MONTH) + 1;
				long d = calendar.get(Calendar.DAY_OF_MONTH);
				long H = calendar.get(Calendar.HOUR_OF_DAY);
				long M = calendar.get(Calendar.MINUTE);
				
				// 時間格式為 yyyyMMddHHmm
				nowTime=y*100000000+m*1000000+d*10000+H*100+M;
				// Add branch: goodsCount is added with no upper bound and a type 0 record is
				// logged first. record opens its own connection and swallows its errors, so this
				// path can return true even when the log row was not stored.
				if(addOrMin){//進貨+	
					newGoodsCount = StaticFunction.add(tmpCursor.getDouble(0) , goodsCount);
					record(context, 0, productNo, tmpCursor.getString(1), goodsCount,nowTime);//記錄
					sql = String.format(Locale.US, "UPDATE %s SET "
							+ "%s='%f' "
							+ "WHERE %s='%s'", "stock","count", newGoodsCount,
							"productno", sqlEscape(productNo));
			
					db.execSQL(sql);// 執行SQL指令

				}else if(!(tmpCursor.getDouble(0)==0)){//賣出-
					// Sale branch, reached only when the current count is non-zero; a zero count
					// goes to the final else and returns false. Example: count 5, selling 3 logs
					// type 1 with quantity 3 and stores 2; selling 7 gives -2, so false is
					// returned and nothing is logged or written.
					newGoodsCount = StaticFunction.sub(tmpCursor.getDouble(0) , goodsCount);
		    		if(newGoodsCount<0){return false;}
		    		else{
		    			record(context, 1, productNo, tmpCursor.getString(1), goodsCount,nowTime);//記錄
		    		
		    		sql = String.format(Locale.US, "UPDATE %s SET "
							+ "%s='%f' "
							+ "WHERE %s='%s'", "stock","count", newGoodsCount,
							"productno", sqlEscape(productNo));
			
						db.execSQL(sql);// 執行SQL指令
		    		}
				}else{
					// Stock already at zero, so the sale is refused without a record.
					return false;
				}
	    	    
			}else{
				return false;
			}
			
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != tmpCursor) {
				tmpCursor.close();
			}
			if (null != db) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * 記錄進出貨
	 */
	public static void record(Context context, int recordType, String productNo,String name, double recordQuantity,long recrodDate)
		{
		SQLiteDatabase db = null;

		// Writes one movement row. addOrMinCount passes type 0 from its add branch and 1 from its
		// subtract branch, an unsigned quantity, and the packed yyyyMMddHHmm time. Errors are
		// swallowed and the method returns nothing, so callers cannot tell whether the row was
		// stored.
		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
			// SQL sql 
			String sql = String.format("insert into %s("
					+ "%s," + "%s," + "%s," + "%s," + "%s" +")"+ "values("
					+ "'%s'," + "'%s',"+ "'%s'," + "'%s'," + "'%s')",
					"record", "recordType",
					"productno","name","recordQuantity","recordDate",
					recordType,sqlEscape(productNo),sqlEscape(name),recordQuantity,recrodDate);
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			// 記錄失敗時不做處理
		} finally {
			if (null != db) {
				db.close();
			}
		}
		
	}
	/***
	 * 尋找庫存
	 */
	public static double findlInventory(Context context, String productNo) {
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢庫存數量的sql
			String sql = String.format("Select %s from %s Where  %s='%s'","count", 
										"stock","productno",sqlEscape(productNo));
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// The loop returns on its first row, so it acts as an if. -1 is returned both for a
			// missing product and for an SQLiteException.
			while(tmpCursor.moveToNext()){//遍尋
				return tmpCursor.getDouble(0);
			}return -1;
		} catch (SQLiteException sqlex) {
			return  -1;
		}finally{
			if (null != db) {
				db.close();
			}
		}

	}
	/***
	 * 將資料庫資料全部取出
	 */
	public static ArrayList<StockData> findAll(Context context, String order,
			boolean restart, ArrayList<String> searchDatas,String search,int[] page) 
	{
		ArrayList<StockData> datas = new ArrayList<StockData>();
		// The caller's list is emptied first, then refilled with the productno and name of each
		// returned row, two strings per row in that order.
		searchDatas.clear();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢符合搜尋條件的筆數
			String sql = String.format("Select %s from %s WHERE %s LIKE '%s%s%s' or %s LIKE '%s%s%s'",
					"productno", "stock",
					"name","%", sqlEscape(search), "%",
					"productno","%", sqlEscape(search), "%");
			// This first query only counts matches. LIKE '%text%' finds the text anywhere in name
			// or productno, and an empty search matches every row whose name or productno is
			// non-null.
			Cursor tmpCursor = db.rawQuery(sql,null);
			// page is an in/out array: page[0] (page size) and page[1] (1-based page number) are
			// read, and page[2] (total matches) and page[3] (page count) are written back.
			// Example: 23 matches, size 10, page 3 gives offset (3-1)*10 = 20 and ceil(23/10) = 3
			// pages, so this page shows rows 21 to 23. Both inputs are expected to be positive.
			page[2]=tmpCursor.getCount();
			int startRow_records=(page[1]-1)*page[0];
			page[3]=(int)Math.ceil((double)page[2]/(double)page[0]);
			String ASC_or_DESC;
			
			// See the flag rules at the top of the class; for this list a true flag means DESC.
			if(!restart){productOrderFlag=!productOrderFlag;}
			if(productOrderFlag){ASC_or_DESC="DESC";}
			else{ASC_or_DESC="ASC";}
			// order goes into ORDER BY unquoted, so it must be a column name of stock. LIMIT
			// offset,count then selects the requested page.
			sql = String.format("Select * from %s WHERE %s LIKE '%s%s%s' or %s LIKE '%s%s%s' "
					+ "ORDER BY %s %s LIMIT %d,%d","stock","name","%", sqlEscape(search), "%",
					"productno","%", sqlEscape(search), "%",order,ASC_or_DESC,startRow_records,page[0]);
			productOrderFlag=!productOrderFlag;
			Cursor cursor = db.rawQuery(sql,null);

			// Columns 4 and 5 (space and memo) are not read, so the list items carry only number,
			// name, count, cost, price and photo.
			while (cursor.moveToNext()) {
				StockData tmp = new StockData();
				tmp.setProductno(cursor.getString(0));
				searchDatas.add(cursor.getString(0));
				tmp.setName(cursor.getString(1));
				searchDatas.add(cursor.getString(1));
				tmp.setCount(cursor.getDouble(2));
				tmp.setCost(cursor.getDouble(3));
				tmp.setPrice(cursor.getDouble(6));
				tmp.setPhoto(cursor.getInt(7));
				datas.add(tmp);
			}
			return datas;
		} catch (SQLiteException sqlex) {
			// On error null is returned, even though searchDatas may already be cleared or partly
			// filled.
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 尋找商品的資訊
	 */
	public static StockData findStock(Context context, String productNo) {
		SQLiteDatabase db = null;
		StockData stockData = new StockData();

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢商品的sql
			String sql = String.format("Select * from %s WHERE %s='%s'", "stock", "productno",sqlEscape(productNo));
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// When no row matches, the new StockData is returned as constructed rather than null.
			// null comes back only when SQLite throws, so a miss has to be detected from the
			// object's fields.
			if(tmpCursor.moveToNext()){
				stockData.setProductno(tmpCursor.getString(0));
				stockData.setName(tmpCursor.getString(1));
				stockData.setCount(tmpCursor.getDouble(2));
				stockData.setCost(tmpCursor.getDouble(3));
				stockData.setSpace(tmpCursor.getString(4));
				stockData.setMemo(tmpCursor.getString(5));
				stockData.setPrice(tmpCursor.getDouble(6));
				stockData.setPhoto(tmpCursor.getInt(7));
			}
			
			return stockData;
			
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/**
	 * 尋找進出貨紀錄
	 */
	public static ArrayList<RecordData> findAllRecrod(Context context, String order,
			boolean restart,ArrayList<String> searchDatas,String search,int[] page,int recordType) 
	{
		ArrayList<RecordData> record_datas = new ArrayList<RecordData>();
		searchDatas.clear();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢符合搜尋條件的筆數
			String sql = String.format("Select * from %s WHERE %s='%s'"
					+ "\tand(%s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s')", "record", 
					"recordType", recordType,"productno","%", sqlEscape(search), "%",
					"name","%", sqlEscape(search), "%","recordDate","%", sqlEscape(search), "%");
			// Counts rows of the requested recordType whose productno, name or recordDate contains
			// the search text. recordDate is a packed number, and LIKE compares its text form, so
			// a run of digits can match part of the timestamp. The tab before "and" is just
			// whitespace to SQLite.
			Cursor tmpCursor = db.rawQuery(sql,null);
			page[2]=tmpCursor.getCount();
			int startRow_records=(page[1]-1)*page[0];
			page[3]=(int)Math.ceil((double)page[2]/(double)page[0]);
			String ASC_or_DESC;
			
	    	
			if(!restart){recordOrderFlag=!recordOrderFlag;}
			// For this list a true recordOrderFlag means ASC, the reverse of the stock list.
			if(recordOrderFlag){ASC_or_DESC="ASC";}
			else{ASC_or_DESC="DESC";}
			
			sql = String.format("Select * from %s WHERE %s='%s' "
					+ "and(%s LIKE '%s%s%s' "
					+ "or %s LIKE '%s%s%s' "
					+ "or %s LIKE '%s%s%s') ORDER BY %s %s LIMIT %d,%d", 
					"record",	"recordType", recordType,
					"productno","%", sqlEscape(search), "%",
					"name","%", sqlEscape(search), "%","recordDate","%", sqlEscape(search), "%",
					order, ASC_or_DESC, startRow_records, page[0]);
			// 執行sql取得cursor
			recordOrderFlag=!recordOrderFlag;
			
			Cursor cursor = db.rawQuery(sql,null);

			while (cursor.moveToNext()) {
				RecordData tmp = new RecordData();
				// Reads all six record columns by position, id first. searchDatas gets three
				// strings per row: productno, name, then the date number as text.
				tmp.setId(cursor.getInt(0));
				tmp.setType(cursor.getInt(1));
				tmp.setProductNo(cursor.getString(2));
				searchDatas.add(cursor.getString(2));
				tmp.setName(cursor.getString(3));
				searchDatas.add(cursor.getString(3));
				tmp.setQuantity(cursor.getDouble(4));
				tmp.setDate(cursor.getLong(5));
				searchDatas.add(cursor.getLong(5)+"");
				record_datas.add(tmp);
			}
			return record_datas;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 尋找品名
	 */
	public static String findName(Context context, String productNo) {
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢品名的sql
			String sql = String.format("Select %s from %s WHERE %s='%s'", "name", "stock", "productno",sqlEscape(productNo));
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			while(tmpCursor.moveToNext()){//遍尋
				// Returns the name from the first matching row. null is returned both when the
				// product is missing and when SQLite throws.
				return tmpCursor.getString(0);
			}return null;
			
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 尋找品名
	 */
	public static StockData findName2(Context context, String productNo) {
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢品名、售價與成本的sql
			String sql = String.format("Select %s,%s,%s,%s from %s WHERE %s='%s'", "productno","name", "price",
					"cost","stock", "productno",sqlEscape(productNo));
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// Builds a partial StockData with only productno, name, price and cost; count, space,
			// memo and photo are not set.
			while(tmpCursor.moveToNext()){//遍尋
				StockData stockData= new StockData();
				stockData.setProductno(tmpCursor.getString(0));
				stockData.setName( tmpCursor.getString(1));
				stockData.setPrice(tmpCursor.getDouble(2));
				stockData.setCost(tmpCursor.getDouble(3));
				return stockData ;
			}return null;
			
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將貨架中類新增
	 */
	public static boolean addSpace(Context context, String spaceMenu)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("insert into %s("
					+ "%s"
					+ ")"
					+ "values("
					+ "'%s'"
					+ ")",
					"spacename", "spacemenu", sqlEscape(spaceMenu));
			// Stores one shelf category in the only column listed. Any insert that SQLite rejects
			// is reported as false.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	
	/***
	 * 將資料貨架中類資料全部取出
	 */
	public static ArrayList<String> findAllSpace(Context context) 
	{
		ArrayList<String> spaces = new ArrayList<String>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s", 
					"spacename","spacemenu");
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// Only column 0 of each row is read, and rows come back sorted by spacemenu in
			// SQLite's default ascending order. An empty table gives an empty list, not null.
			while (cursor.moveToNext()) {
				String tmp ;
				tmp=cursor.getString(0);
				spaces.add(tmp);
			}
			return spaces;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 刪除貨架中類資料庫資料
	 */
	public static boolean delSpace(Context context, String spaceMenu) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			// Removes every row whose spacemenu exactly equals the argument; a name with no row
			// still returns true.
			db = dbHelper.getWritableDatabase();
			// 刪除一筆資料
			db.delete("spacename",
			// where
					"spacemenu" + "=?",
					// where value
					new String[] { spaceMenu });// where 語法中的? 參數值
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 將客戶資料新增
	 */
	public static boolean addCustomer(Context context, CustomerData customerData)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("insert into %s("
					+ "%s,%s,%s,%s,%s,%s"
					+ ")"
					+ "values("
					+ "'%s','%s','%s','%s','%s','%s'"
					+ ")",
					"customer", "customerid", "customername",
					"customerphone","customeraddress","memo","customertype",
					sqlEscape(customerData.getCustomerid()), sqlEscape(customerData.getCustomername()),
					sqlEscape(customerData.getCustomerphone()),sqlEscape(customerData.getCustomeraddress()),sqlEscape(customerData.getMemo()),customerData.getType());
			// customertype is the value findAllCustomer filters on through its customerOrSupplier
			// argument. It is the only value not passed through sqlEscape.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 尋找客戶資料
	 */
	public static CustomerData findCustomer(Context context, String customerid) 
	{
		CustomerData customerData = new CustomerData();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢客戶的sql
			String sql = String.format("Select * from %s WHERE %s='%s'", 
					"customer","customerid", sqlEscape(customerid));
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// Copies only the first five columns, so customertype (column 5) is not set. Returns
			// on the first row, or null when none matches or SQLite throws.
			while (cursor.moveToNext()) {
				customerData.setCustomerid(cursor.getString(0));
				customerData.setCustomername(cursor.getString(1));
				customerData.setCustomerphone(cursor.getString(2));
				customerData.setCustomeraddress(cursor.getString(3));
				customerData.setMemo(cursor.getString(4));
				return customerData;
			}return null;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將客戶資料全部取出
	 */
	public static ArrayList<CustomerData> findAllCustomer(Context context, String order,boolean restart,
			ArrayList<String> searchDatas,String search,int[] page,int customerOrSupplier) 
	{
		ArrayList<CustomerData> datas_customer = new ArrayList<CustomerData>();
		searchDatas.clear();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢符合搜尋條件的筆數
			String sql = String.format("Select %s from %s WHERE %s='%s'"
					+ " and(%s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s')", "customerid",
					"customer",
					"customertype",customerOrSupplier,"customername","%", sqlEscape(search), "%",
					"customerid","%", sqlEscape(search), "%","customerphone","%", sqlEscape(search), "%");
			// 執行sql取得cursor
			Cursor tmpCursor = db.rawQuery(sql,null);
			// customerOrSupplier limits both queries to one customertype. Within that type, the
			// search text is matched against name, id and phone. The paging arithmetic is the same
			// as in findAll.
			page[2]=tmpCursor.getCount();
			int startRow_records=(page[1]-1)*page[0];
			page[3]=(int)Math.ceil((double)page[2]/(double)page[0]);
			String ASC_or_DESC;
			
			if(!restart){customerOrderFlag=!customerOrderFlag;}
			// For this list a true flag means DESC, as for stock.
			if(customerOrderFlag){ASC_or_DESC="DESC";}
			else{ASC_or_DESC="ASC";}
			sql = String.format("Select %s,%s,%s from %s WHERE %s='%s'"
					+ " and(%s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s') ORDER BY %s %s LIMIT %d,%d", "customerid",
					"customername","customerphone",
					"customer",
					"customertype",customerOrSupplier,"customername","%", sqlEscape(search), "%",
					"customerid","%", sqlEscape(search), "%","customerphone","%", sqlEscape(search), "%",order,ASC_or_DESC,startRow_records,page[0]);
			customerOrderFlag=!customerOrderFlag;
			Cursor cursor = db.rawQuery(sql,null);

			// Only three columns are selected, so each object carries id, name and phone.
			// searchDatas receives those three strings per row, in that order.
			while (cursor.moveToNext()) {
				CustomerData tmp = new CustomerData();
				tmp.setCustomerid(cursor.getString(0));
				searchDatas.add(cursor.getString(0));
				tmp.setCustomername(cursor.getString(1));
				searchDatas.add(cursor.getString(1));
				tmp.setCustomerphone(cursor.getString(2));
				searchDatas.add(cursor.getString(2));
				datas_customer.add(tmp);
			}
			return datas_customer;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 刪除客戶資料
	 */
	public static boolean deleteCustomer(Context context, String customerid) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			// Only the customer row is deleted; orders and purchases that hold this customerid
			// keep it.
			db = dbHelper.getWritableDatabase();
			// 刪除一筆資料
			db.delete("customer",
			// where
					"customerid" + "=?",
					// where value
					new String[] { customerid });// where 語法中的? 參數值
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	/***
	 * 將客戶資料修改
	 */
	public static boolean updateCustomer(Context context, CustomerData customerData)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// UPDATE sql
			String sql = String.format("UPDATE %s SET "
					+ "%s='%s',%s='%s',%s='%s',%s='%s' "
					+ "WHERE %s='%s'", "customer","customername", sqlEscape(customerData.getCustomername()),"customerphone",
					sqlEscape(customerData.getCustomerphone()),"customeraddress", sqlEscape(customerData.getCustomeraddress())
					,"memo",sqlEscape(customerData.getMemo()), "customerid",sqlEscape(customerData.getCustomerid()));

			// customerid selects the row and is never changed. customertype is not in the SET
			// list, so a contact cannot switch type through this method.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	/***
	 * 將訂貨管理表資料新增
	 */
	public static boolean addOrder(Context context, OrderData orderData,ArrayList<OrderDetailData> orderDetail)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);
			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("insert into %s("
					+ "%s,%s,%s,%s,%s"
					+ ")"
					+ "values("
					+ "'%s','%s','%s','%s','%s'"
					+ ")",
					"ordermanagement", "orderid", "customerid",
					"customername","orderdate","memo",
					orderData.getOrderid(), sqlEscape(orderData.getCustomerid()),
					sqlEscape(orderData.getCustomername()),orderData.getOrderdate(),sqlEscape(orderData.getMemo()));
			// The header goes in first, then one orderdetail row per item. Each detail row takes
			// the orderid from its own object, so the caller must set it to the header's id. Every
			// statement runs separately, so an exception part way leaves the rows already written
			// and returns false.
			db.execSQL(sql);// 執行SQL指令
			for(int i=0;i<orderDetail.size();i++){
				sql = String.format("insert into %s("
						+ "%s,%s,%s,%s,%s"
						+ ")"
						+ "values("
						+ "'%s','%s','%s','%s','%s'"
						+ ")",
						"orderdetail", "orderid", "productno",
						"name","orderdetailquantity","price",
						orderDetail.get(i).getOrderid(), sqlEscape(orderDetail.get(i).getProductno()),
						sqlEscape(orderDetail.get(i).getName()),orderDetail.get(i).getOrderdetailquantity(),orderDetail.get(i).getPrice());
				db.execSQL(sql);// 執行SQL指令
			}
			
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 尋找目前最新訂貨單號
	 */
	public static long findOrderId(Context context) {
		SQLiteDatabase db = null;
		long newID=0;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢最大訂貨單號的sql
			String sql = String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", "orderid","ordermanagement","orderid");
			
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// The query sorts descending and takes one row, so the loop runs at most once and
			// newID is the largest orderid. An empty table or an SQLite error gives 0.
			while(tmpCursor.moveToNext()){//遍尋
				newID=tmpCursor.getLong(0);
			}
			return newID;
		} catch (SQLiteException sqlex) {
			return newID;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將訂貨管理表資料全部取出
	 */
	public static ArrayList<OrderData> findAllOrder(Context context, String order,
			boolean restart,ArrayList<String> searchData,String search,int[] page) 
	{
		ArrayList<OrderData> datas_OrderData = new ArrayList<OrderData>();
		searchData.clear();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢符合搜尋條件的筆數
			String sql = String.format("Select %s from %s WHERE %s LIKE "
					+ "'%s%s%s' or %s LIKE '%s%s%s' or %s LIKE '%s%s%s'",
					"orderid",
					"ordermanagement",
					"orderid","%", sqlEscape(search), "%",
					"customername","%", sqlEscape(search), "%","orderdate","%", sqlEscape(search), "%");
			// 執行sql取得cursor
			Cursor tmpCursor = db.rawQuery(sql,null);
			// The search text is matched against orderid, customername and orderdate; the numeric
			// id and date are matched through LIKE on their text form.
			page[2]=tmpCursor.getCount();
			int startRow_records=(page[1]-1)*page[0];
			page[3]=(int)Math.ceil((double)page[2]/(double)page[0]);
			String ASC_or_DESC;
			
			if(!restart){orderFlag=!orderFlag;}
			// For this list a true orderFlag means ASC.
			if(orderFlag){ASC_or_DESC="ASC";}
			else{ASC_or_DESC="DESC";}
			sql = String.format("Select %s,%s,%s from %s WHERE %s LIKE '%s%s%s' or %s LIKE '%s%s%s' "
					+ "or %s LIKE '%s%s%s' ORDER BY %s %s LIMIT %d,%d","orderid", "customername", 
					"orderdate",
					"ordermanagement","orderid","%", sqlEscape(search), "%",
					"customername","%", sqlEscape(search), "%","orderdate","%", sqlEscape(search), "%",order,ASC_or_DESC,startRow_records,page[0]);
			orderFlag=!orderFlag;
			
			Cursor cursor = db.rawQuery(sql,null);

			while (cursor.moveToNext()) {
				OrderData tmp = new OrderData();
				// Rows carry only id, customer name and date. searchData gets all three per row,
				// with the numbers turned into text by +"".
				tmp.setOrderid(cursor.getLong(0));
				searchData.add(cursor.getLong(0)+"");
				tmp.setCustomername(cursor.getString(1));
				searchData.add(cursor.getString(1));
				tmp.setOrderdate(cursor.getLong(2));
				searchData.add(cursor.getLong(2)+"");
				datas_OrderData.add(tmp);
			}
			return datas_OrderData;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	/***
	 * 尋找訂單資料
	 */
	public static OrderData findOrderData(Context context, long orderId) {
		SQLiteDatabase db = null;
		OrderData orderData=new OrderData();

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢訂單的sql
			String sql = String.format("Select * from %s WHERE %s='%s'", "ordermanagement","orderid",orderId);
			
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// The long orderId is quoted like the other values. The first matching row fills the
			// object and is returned; otherwise null is returned, which also happens on error.
			while(tmpCursor.moveToNext()){//遍尋
				orderData.setOrderid(tmpCursor.getLong(0));
				orderData.setCustomerid(tmpCursor.getString(1));
				orderData.setCustomername(tmpCursor.getString(2));
				orderData.setOrderdate(tmpCursor.getLong(3));
				orderData.setMemo(tmpCursor.getString(4));
				return orderData;
			}
			return null;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 刪除訂單資料
	 */
	public static boolean deleteOrder(Context context, String orderid) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			db = dbHelper.getWritableDatabase();
			// 刪除一筆資料
			db.delete("ordermanagement",
			// where
					"orderid" + "=?",
					// where value
					new String[] { orderid });// where 語法中的? 參數值
			// Detail rows with the same id are removed after the header, again with bound
			// arguments. If this delete throws, false is returned although the header is already
			// gone.
			db.delete("orderdetail",
					// where
							"orderid" + "=?",
							// where value
							new String[] { orderid });// where 語法中的? 參數值
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 尋找訂單詳情資料
	 */
	public static ArrayList<OrderDetailData> findOrderDetail(Context context, String orderid) {
		SQLiteDatabase db = null;
		ArrayList<OrderDetailData> orderDetail= new ArrayList<OrderDetailData>();

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢訂單詳情的sql
			String sql = String.format("Select * from %s WHERE %s='%s'", "orderdetail","orderid",sqlEscape(orderid));
			
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// Column 0 is skipped; columns 1 to 5 are orderid, productno, name, quantity and
			// price, the fields addOrder inserts. No match gives an empty list, and an error gives
			// null.
			while(tmpCursor.moveToNext()){//遍尋
				OrderDetailData tmp=new OrderDetailData();
				tmp.setOrderid(tmpCursor.getLong(1));
				tmp.setProductno(tmpCursor.getString(2));
				tmp.setName(tmpCursor.getString(3));
				tmp.setOrderdetailquantity(tmpCursor.getDouble(4));
				tmp.setPrice(tmpCursor.getDouble(5));
				orderDetail.add(tmp);
			}
			return  orderDetail;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫訂單資料修改
	 */
	public static boolean UpdateOrder(Context context, OrderData orderData,ArrayList<OrderDetailData> orderDetailData)
	{
		
		SQLiteDatabase db = null;
		
		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);
			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("UPDATE %s SET %s='%s',%s='%s',%s='%s' WHERE %s='%s'", 
					"ordermanagement", 
					"customerid",sqlEscape(orderData.getCustomerid()),"customername",sqlEscape(orderData.getCustomername()),
					"memo",sqlEscape(orderData.getMemo()),"orderid",orderData.getOrderid());
			// orderdate is not in the SET list, so an edit keeps the stored order date;
			// CompleteOrder is the variant that also writes it.
			db.execSQL(sql);// 執行SQL指令
			sql = String.format("DELETE FROM %s WHERE %s='%s'", "orderdetail","orderid",orderData.getOrderid());
			// All existing detail lines for the order are deleted and the given list is inserted
			// in their place. Removed items disappear, and an empty list leaves the order with no
			// detail rows.
			db.execSQL(sql);// 執行SQL指令
			for(int i=0;i<orderDetailData.size();i++){
				sql = String.format("insert into %s("
						+ "%s,%s,%s,%s,%s"
						+ ")"
						+ "values("
						+ "'%s','%s','%s','%s','%s'"
						+ ")",
						"orderdetail", "orderid", "productno",
						"name","orderdetailquantity","price",
						orderDetailData.get(i).getOrderid(), sqlEscape(orderDetailData.get(i).getProductno()),
						sqlEscape(orderDetailData.get(i).getName()),orderDetailData.get(i).getOrderdetailquantity(),orderDetailData.get(i).getPrice());
				db.execSQL(sql);// 執行SQL指令
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 確認數量是否足夠
	 */
	public static boolean findQuantity(Context context, ArrayList<OrderDetailData> orderDetail,StringBuilder errMsg) {
		SQLiteDatabase db = null;
		

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 逐一查詢各商品庫存
			for(int i=0;i<orderDetail.size();i++){
				// Each detail line's product gets its own count query on the same read connection.
				String sql = String.format("Select %s from %s WHERE %s='%s'","count" , "stock",
						"productno",
						sqlEscape(orderDetail.get(i).getProductno()));
				// 執行sql取得cursor
				Cursor tmpCursor=db.rawQuery(sql,null);//執行
				// A line is reported only when the product exists and the requested quantity is
				// larger than the stored count. An equal quantity passes, and an unknown product
				// is skipped. Example: with count 4, an order of 5 is appended and an order of 4
				// is not.
				if(tmpCursor.moveToNext() && orderDetail.get(i).getOrderdetailquantity()>tmpCursor.getDouble(0)){
					// errMsg belongs to the caller and is only appended to, never cleared. The
					// result is true only when it ends up empty, so text already in it makes the
					// method return false.
					errMsg.append(context.getResources().getString(R.string.productNo)+":"+
							orderDetail.get(i).getProductno()+"\n"+
							context.getResources().getString(R.string.name)+":"+
							orderDetail.get(i).getName()+"\n"+
							"-----------------------------"+"\n");
				}
			}return (errMsg.toString().length()>0)?false:true;
			
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	/***
	 * 客戶取貨完成
	 */
	public static boolean CompleteOrder(Context context, OrderData orderData,ArrayList<OrderDetailData> orderDetailData,boolean setQuantity)
	{
		
		SQLiteDatabase db = null;
		
		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);
			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("UPDATE %s SET %s='%s',%s='%s',%s='%s',%s='%s' WHERE %s='%s'", 
					"ordermanagement", 
					"customerid",sqlEscape(orderData.getCustomerid()),"customername",sqlEscape(orderData.getCustomername()),
					"orderdate",orderData.getOrderdate(),
					"memo",sqlEscape(orderData.getMemo()),"orderid",orderData.getOrderid());
			// Same header update as UpdateOrder, plus orderdate, followed by the same delete and
			// reinsert of detail lines.
			db.execSQL(sql);// 執行SQL指令
			sql = String.format("DELETE FROM %s WHERE %s='%s'", "orderdetail","orderid",orderData.getOrderid());
			db.execSQL(sql);// 執行SQL指令
			for(int i=0;i<orderDetailData.size();i++){
				sql = String.format("insert into %s("
						+ "%s,%s,%s,%s,%s"
						+ ")"
						+ "values("
						+ "'%s','%s','%s','%s','%s'"
						+ ")",
						"orderdetail", "orderid", "productno",
						"name","orderdetailquantity","price",
						orderDetailData.get(i).getOrderid(), sqlEscape(orderDetailData.get(i).getProductno()),
						sqlEscape(orderDetailData.get(i).getName()),orderDetailData.get(i).getOrderdetailquantity(),orderDetailData.get(i).getPrice());
				db.execSQL(sql);// 執行SQL指令
			}
			// With setQuantity, each detail quantity is subtracted from its product's current
			// count. No lower bound is checked, so count 2 minus 5 stores -3. Lines whose product
			// has no stock row are skipped.
			if(setQuantity){
				for(int i=0;i<orderDetailData.size();i++){
					double newGoodsCount=0;
					sql = String.format("Select %s from %s Where %s='%s'","count", 
							"stock"		,"productno",sqlEscape(orderDetailData.get(i).getProductno()));
					Cursor tmpCursor=db.rawQuery(sql,null);//執行
					if(tmpCursor.moveToNext()){
						newGoodsCount = StaticFunction.sub(tmpCursor.getDouble(0), orderDetailData.get(i).getOrderdetailquantity());
						sql = String.format(Locale.US, "UPDATE %s SET "
								+ "%s='%f' "
								+ "WHERE %s='%s'", "stock","count", newGoodsCount,
								"productno", sqlEscape(orderDetailData.get(i).getProductno()));
				
							db.execSQL(sql);// 執行SQL指令
					}
					
				}
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 客戶退貨
	 */
	public static boolean returnGoods(Context context, OrderData orderData,ArrayList<OrderDetailData> orderDetailData,
			ArrayList<Double>confirmQuantity,boolean setQuantity)
	{
		
		SQLiteDatabase db = null;
		
		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);
			
			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("DELETE FROM %s WHERE %s='%s'", "orderdetail","orderid",orderData.getOrderid());
			// Only the detail lines are replaced here; the order header row is not touched.
			db.execSQL(sql);// 執行SQL指令
			for(int i=0;i<orderDetailData.size();i++){
				sql = String.format("insert into %s("
						+ "%s,%s,%s,%s,%s"
						+ ")"
						+ "values("
						+ "'%s','%s','%s','%s','%s'"
						+ ")",
						"orderdetail", "orderid", "productno",
						"name","orderdetailquantity","price",
						orderDetailData.get(i).getOrderid(), sqlEscape(orderDetailData.get(i).getProductno()),
						sqlEscape(orderDetailData.get(i).getName()),orderDetailData.get(i).getOrderdetailquantity(),orderDetailData.get(i).getPrice());
				db.execSQL(sql);// 執行SQL指令
			}
			if(setQuantity){
				for(int i=0;i<orderDetailData.size();i++){
					double newGoodsCount=0;
					sql = String.format("Select %s from %s Where %s='%s'","count", 
							"stock"		,"productno",sqlEscape(orderDetailData.get(i).getProductno()));
					Cursor tmpCursor=db.rawQuery(sql,null);//執行
					if(tmpCursor.moveToNext()){
						// confirmQuantity is read at the same index as orderDetailData, so it must
						// hold at least as many entries. The amount added back to stock is the
						// confirmed value, not the detail quantity. Example: count 3 with
						// confirmed 2 stores 5.
						newGoodsCount = StaticFunction.add(tmpCursor.getDouble(0), confirmQuantity.get(i));
						sql = String.format(Locale.US, "UPDATE %s SET "
								+ "%s='%f' "
								+ "WHERE %s='%s'", "stock","count", newGoodsCount,
								"productno", sqlEscape(orderDetailData.get(i).getProductno()));
				
							db.execSQL(sql);// 執行SQL指令
					}
					
				}
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 新增進貨單
	 */
	public static boolean addPurchase(Context context, PurchaseData purchaseData)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// SQL sql
			String sql = String.format("insert into %s("
					+ "%s,%s,%s,%s,%s,%s"+","+"%s,%s,%s" + ")" + "values("
					+ "'%s','%s','%s','%s','%s','%s'"+","+ "'%s','%s','%s'" + ")",
					"purchase", "purchasePriority","productno","name",
					"purchaseQuantity","cost","purchaseDeadline","memo",
					"customerid","customername", purchaseData.getPriority(),
					sqlEscape(purchaseData.getProductno()),sqlEscape(purchaseData.getName()),purchaseData.getQuantity(),
					purchaseData.getCost(),purchaseData.getDeadline(),sqlEscape(purchaseData.getMemo()),
					sqlEscape(purchaseData.getCustomerid()),sqlEscape(purchaseData.getCustomername()));
			// Nine columns are written; purchaseComplete and purchaseId are left to the table.
			// addAllPurchase, by contrast, also writes purchaseComplete.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 將資料進貨資料全部取出
	 */
	public static ArrayList<PurchaseData> findAllPurchase(Context context, String order,
			boolean restart,ArrayList<String> searchData,String search,int[] page, int complete,double[] totalMoney) 
	{
		ArrayList<PurchaseData> purchase_datas = new ArrayList<PurchaseData>();
		searchData.clear();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();
			
			// The first query selects id, quantity and cost of every match for the given
			// purchaseComplete value. The search text is matched against name, deadline and
			// productno.
			String sql = String.format("Select %s,%s,%s from %s WHERE %s='%s'"
					+ " and(%s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s')", "purchaseId",
					"purchaseQuantity","cost",
					"purchase",
					"purchaseComplete",complete,"name","%", sqlEscape(search), "%",
					"purchaseDeadline","%", sqlEscape(search), "%","productno","%", sqlEscape(search), "%");
			// 執行sql取得cursor
			Cursor tmpCursor = db.rawQuery(sql,null);
			// 累計符合條件的進貨總金額(數量*成本)
			while (tmpCursor.moveToNext()) {
				// totalMoney[0] is added to and never reset, so it must start at 0 for a total of
				// just these rows. Example: rows of 3 at 2.5 and 4 at 10 add 7.5 + 40 = 47.5.
				totalMoney[0]=StaticFunction.add( totalMoney[0], StaticFunction.mul(tmpCursor.getDouble(1), tmpCursor.getDouble(2)));
			}
			// The count is taken after the loop has moved the cursor past the end; getCount
			// returns the total number of rows wherever the cursor stands.
			page[2]=tmpCursor.getCount();
			int startRow_records=(page[1]-1)*page[0];
			page[3]=(int)Math.ceil((double)page[2]/(double)page[0]);
			String ASC_or_DESC;
			
			if(!restart){PurchaseOrderFlag=!PurchaseOrderFlag;}
			// For this list a true flag means DESC.
			if(PurchaseOrderFlag){ASC_or_DESC="DESC";}
			else{ASC_or_DESC="ASC";}
			
			sql = String.format("Select %s,%s,%s,%s,%s,%s from %s WHERE %s='%s'"
					+ " and(%s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s'"
					+ " or %s LIKE '%s%s%s') ORDER BY %s %s LIMIT %d,%d", "purchaseId", 
					"purchasePriority","productno","name","purchaseDeadline"
					,"purchaseComplete",
					"purchase",
					"purchaseComplete",complete,"name","%", sqlEscape(search), "%",
					"purchaseDeadline","%", sqlEscape(search), "%","productno","%", sqlEscape(search), "%",order,ASC_or_DESC,startRow_records,page[0]);
			// 執行sql取得cursor
			PurchaseOrderFlag=!PurchaseOrderFlag;
			
			Cursor cursor = db.rawQuery(sql,null);

			while (cursor.moveToNext()) {
				PurchaseData tmp = new PurchaseData();
				// Each row carries id, priority, productno, name, deadline and completion state.
				// searchData gets productno, name and deadline as text, three strings per row. The
				// deadline is read as an int.
				tmp.setId(cursor.getInt(0));
				tmp.setPriority(cursor.getInt(1));
				tmp.setProductno(cursor.getString(2));
				searchData.add(cursor.getString(2));
				tmp.setName(cursor.getString(3));
				searchData.add(cursor.getString(3));
				tmp.setDeadline(cursor.getInt(4));
				searchData.add(cursor.getInt(4)+"");
				tmp.setComplete(cursor.getInt(5));
				
				purchase_datas.add(tmp);
			}
			return purchase_datas;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/**
	 * Deletes every row of tablename whose tableField equals name. Only the value is escaped and
	 * quoted; the table and field names go into the SQL as given, so they must be real
	 * identifiers. A value with no matching row still returns true.
	 */
	public static boolean delData(Context context, String tablename,String tableField,String name) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			db = dbHelper.getWritableDatabase();
			String sql = String.format("DELETE FROM %s WHERE %s='%s'", tablename,tableField,sqlEscape(name));
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	/***
	 * 將資料庫資料修改
	 */
	public static boolean updatePurchase(Context context,PurchaseData purchaseData,boolean updateQuantity,boolean updateCost)
	{
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();

			// UPDATE sql
			String sql = String.format("UPDATE %s SET "
					+ "%s='%s',%s='%s',%s='%s',%s='%s',%s='%s',%s='%s',%s='%s',%s='%s',%s='%s',%s='%s' "
					+ "WHERE %s='%s'", "purchase","purchasePriority",
					purchaseData.getPriority(),"productno", sqlEscape(purchaseData.getProductno()),
					"name",sqlEscape(purchaseData.getName()),"purchaseQuantity",
					purchaseData.getQuantity(),"cost", purchaseData.getCost()
					,"purchaseDeadline",purchaseData.getDeadline(), "purchaseComplete",purchaseData.getComplete()
					,"memo",sqlEscape(purchaseData.getMemo()),"customerid",
					sqlEscape(purchaseData.getCustomerid()), "customername",sqlEscape(purchaseData.getCustomername())
					,"purchaseId",purchaseData.getId());

			// Every purchase field, purchaseComplete included, is rewritten for the row chosen by
			// purchaseId.
			db.execSQL(sql);// 執行SQL指令
			
			double newQuantity = 0;
			// With updateQuantity, the purchase quantity is added to the product's current stock
			// count. Example: count 8 with purchase quantity 12 stores 20. A product with no stock
			// row is skipped without error.
			if(updateQuantity){
				sql = String.format("Select %s from %s Where  %s='%s'","count", 
								"stock","productno",sqlEscape(purchaseData.getProductno()));
				Cursor tmpCursor=db.rawQuery(sql,null);//執行
				
					if(tmpCursor.moveToNext()){
						newQuantity = StaticFunction.add(tmpCursor.getDouble(0), purchaseData.getQuantity());
						sql = String.format(Locale.US, "UPDATE %s SET "
							+ "%s='%f' "
							+ "WHERE %s='%s'", "stock","count", newQuantity,
							"productno", sqlEscape(purchaseData.getProductno()));
				
						db.execSQL(sql);// 執行SQL指令
					}
					
			}
			
				//直接設定新成本
				if(updateCost){
					// This step is independent of updateQuantity and runs even when that flag is
					// false. The old cost plays no part in the new value, and a productno with no
					// stock row just updates nothing.
					sql = String.format(Locale.US, "UPDATE %s SET "
							+ "%s='%f' "
							+ "WHERE %s='%s'", "stock","cost", purchaseData.getCost(),
							"productno", sqlEscape(purchaseData.getProductno()));
			
						db.execSQL(sql);// 執行SQL指令
					}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 進貨退貨
	 */
	public static boolean purchseReturnGoods(Context context,int id,String proproductNo,double newQuantity,double returnQuantity,boolean setQuantity){
		SQLiteDatabase db = null;
		
		try {
			StockDBHelper dbHelper = new StockDBHelper(context);
			db = dbHelper.getWritableDatabase();

			// The purchase row's quantity is set to newQuantity, an absolute value worked out by
			// the caller; returnQuantity is applied only to stock.
			String sql = String.format(Locale.US, "UPDATE %s SET "
					+ "%s='%f' "
					+ "WHERE %s='%s'", "purchase","purchaseQuantity", newQuantity,
					"purchaseId", id);
			db.execSQL(sql);// 執行SQL指令
			if(setQuantity){
				double newGoodsCount=0;
				sql = String.format("Select %s from %s Where %s='%s'","count", 
						"stock"		,"productno",sqlEscape(proproductNo));
				Cursor tmpCursor=db.rawQuery(sql,null);//執行
				if(tmpCursor.moveToNext()){
					// Example: count 10 with returnQuantity 4 stores 6. As in CompleteOrder,
					// nothing keeps the result from going below zero.
					newGoodsCount = StaticFunction.sub(tmpCursor.getDouble(0), returnQuantity);
					sql = String.format(Locale.US, "UPDATE %s SET "
							+ "%s='%f' "
							+ "WHERE %s='%s'", "stock","count", newGoodsCount,
							"productno", sqlEscape(proproductNo));
			
						db.execSQL(sql);// 執行SQL指令
				}
				
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	/**
	 * 尋找進貨單
	 */
	public static PurchaseData findPurchaseData(Context context, int id) {
		SQLiteDatabase db = null;
		PurchaseData purchaseData=new PurchaseData();

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查詢進貨單的sql
			String sql = String.format("Select * from %s where %s='%s'","purchase","purchaseId",id);
			
			// 執行sql取得cursor
			Cursor tmpCursor=db.rawQuery(sql,null);//執行
			// Reads all eleven columns by position. With no match, the new PurchaseData is
			// returned unfilled; null comes back only on error.
			if(tmpCursor.moveToNext()){
				purchaseData.setId(tmpCursor.getInt(0));
				purchaseData.setPriority(tmpCursor.getInt(1));
				purchaseData.setProductno(tmpCursor.getString(2));
				purchaseData.setName(tmpCursor.getString(3));
				purchaseData.setQuantity(tmpCursor.getDouble(4));
				purchaseData.setCost(tmpCursor.getDouble(5));
				purchaseData.setDeadline(tmpCursor.getInt(6));
				purchaseData.setComplete(tmpCursor.getInt(7));
				purchaseData.setMemo(tmpCursor.getString(8));
				purchaseData.setCustomerid(tmpCursor.getString(9));
				purchaseData.setCustomername(tmpCursor.getString(10));
				
			}return purchaseData;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫產品資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<StockData> findExcel(Context context, String order) 
	{
		ArrayList<StockData> datas = new ArrayList<StockData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s ASC", "stock",order);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// Unlike findAll, this reads all eight columns of every row, with no paging or search,
			// sorted ascending by the caller's column.
			while (cursor.moveToNext()) {
				StockData tmp = new StockData();
				tmp.setProductno(cursor.getString(0));
				tmp.setName(cursor.getString(1));
				tmp.setCount(cursor.getDouble(2));
				tmp.setCost(cursor.getDouble(3));
				tmp.setSpace(cursor.getString(4));
				tmp.setMemo(cursor.getString(5));
				tmp.setPrice(cursor.getDouble(6));
				tmp.setPhoto(cursor.getInt(7));
				datas.add(tmp);
			}
			return datas;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	/***
	 * 將資料庫客戶原廠資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<CustomerData> findCustomerExcel(Context context, String order) 
	{
		ArrayList<CustomerData> datas_customer = new ArrayList<CustomerData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s ASC,%s ASC", 
					"customer","customertype",order);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			while (cursor.moveToNext()) {
				CustomerData tmp = new CustomerData();
				// Rows are grouped by customertype first, then sorted by order. All six columns,
				// type included, are copied so addAllCustomer can write them back.
				tmp.setCustomerid(cursor.getString(0));
				tmp.setCustomername(cursor.getString(1));
				tmp.setCustomerphone(cursor.getString(2));
				tmp.setCustomeraddress(cursor.getString(3));
				tmp.setMemo(cursor.getString(4));
				tmp.setType(cursor.getInt(5));
				datas_customer.add(tmp);
			}
			return datas_customer;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫訂貨管理表資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<OrderData> findOrderExcel(Context context, String order) 
	{
		ArrayList<OrderData> datas_OrderData = new ArrayList<OrderData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s DESC", 
					"ordermanagement",order);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// Every header row, sorted descending by the caller's column, with all five columns.
			while (cursor.moveToNext()) {
				OrderData tmp = new OrderData();
				tmp.setOrderid(cursor.getLong(0));
				tmp.setCustomerid(cursor.getString(1));
				tmp.setCustomername(cursor.getString(2));
				tmp.setOrderdate(cursor.getLong(3));
				tmp.setMemo(cursor.getString(4));
				datas_OrderData.add(tmp);
			}
			return datas_OrderData;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫訂貨管理DETAIL表資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<OrderDetailData> findOrderDetailExcel(Context context, String order) 
	{
		ArrayList<OrderDetailData> orderDetail = new ArrayList<OrderDetailData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s DESC",
					"orderdetail",order);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			while (cursor.moveToNext()) {
				// Column 0 is skipped as in findOrderDetail; the other five are the fields
				// addAllOrderDetail writes back.
				OrderDetailData tmp = new OrderDetailData();
				tmp.setOrderid(cursor.getLong(1));
				tmp.setProductno(cursor.getString(2));
				tmp.setName(cursor.getString(3));
				tmp.setOrderdetailquantity(cursor.getDouble(4));
				tmp.setPrice(cursor.getDouble(5));
				orderDetail.add(tmp);
			}
			return orderDetail;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫產品歷史資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<RecordData> findRecordExcel(Context context, String order1,String order2) 
	{
		ArrayList<RecordData> record_datas = new ArrayList<RecordData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s,%s DESC",
			"record",order1,order2);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// order1 uses SQLite's default ascending order and order2 sorts descending within it.
			// The id in column 0 is not copied, so each object holds the five fields addAllRecord
			// inserts.
			while (cursor.moveToNext()) {
				RecordData tmp = new RecordData();
				tmp.setType(cursor.getInt(1));
				tmp.setProductNo(cursor.getString(2));
				tmp.setName(cursor.getString(3));
				tmp.setQuantity(cursor.getDouble(4));
				tmp.setDate(cursor.getLong(5));
				record_datas.add(tmp);
			}
			return record_datas;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	/***
	 * 將資料庫進貨資料全部取出(用於匯出Excel)
	 */
	public static ArrayList<PurchaseData> findPurchaseExcel(Context context, String order) 
	{
		ArrayList<PurchaseData> record_datas = new ArrayList<PurchaseData>();
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 讀取權限打開DB
			db = dbHelper.getReadableDatabase();

			// 查尋所有資料的sql
			String sql = String.format("Select * from %s ORDER BY %s ASC,%s DESC",
			"purchase","purchaseComplete",order);
			// 執行sql取得cursor
			Cursor cursor = db.rawQuery(sql,null);

			// Rows are sorted by purchaseComplete ascending first, then descending by order within
			// each value. purchaseId is skipped, and the other ten columns match what
			// addAllPurchase inserts.
			while (cursor.moveToNext()) {
				PurchaseData tmp = new PurchaseData();
				tmp.setPriority(cursor.getInt(1));
				tmp.setProductno(cursor.getString(2));
				tmp.setName(cursor.getString(3));
				tmp.setQuantity(cursor.getDouble(4));
				tmp.setCost(cursor.getDouble(5));
				tmp.setDeadline(cursor.getInt(6));
				tmp.setComplete(cursor.getInt(7));
				tmp.setMemo(cursor.getString(8));
				tmp.setCustomerid(cursor.getString(9));
				tmp.setCustomername(cursor.getString(10));
				record_datas.add(tmp);
			}
			return record_datas;
		} catch (SQLiteException sqlex) {
			return null;
		} finally {
			if (null != db) {
				db.close();
			}

		}
	}
	
	
	/***
	 * 清除表的資料
	 */
	public static boolean deleteAll(Context context, String tableName) {
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			StockDBHelper dbHelper = new StockDBHelper(context);

			db = dbHelper.getWritableDatabase();
			// 刪除全部資料
			String sql = String.format("DELETE FROM %s", tableName);
			// Empties the named table. tableName is inserted unquoted and unescaped, so it must be
			// a table name; clearing an already empty table is not an error.
			db.execSQL(sql);// 執行SQL指令
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 將資料庫資料全部新增
	 */
	public static boolean addAllStock(Context context, ArrayList<StockData> datas)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
					// Each item is inserted with the same statement as addStock. The first failing
					// row ends the loop with false, and rows inserted before it remain.
					for(int i=0;i<datas.size();i++){
						// SQL sql
						String sql = String.format("insert into %s("
								+ "%s," + "%s," + "%s," + "%s," + "%s," + "%s" + "," + "%s" + ","
								+ "%s" + ")" + "values(" + "'%s'," + "'%s'," + "'%s',"
								+ "'%s'," + "'%s'," + "'%s'," + "'%s'," + "'%s'" + ")",
								"stock", "productno",
								"name", "count", "cost",
								"space", "memo", "price",
								"photo", sqlEscape(datas.get(i).getProductno()),
								sqlEscape(datas.get(i).getName()),datas.get(i).getCount(), datas.get(i).getCost(),
								sqlEscape(datas.get(i).getSpace()),sqlEscape(datas.get(i).getMemo()),datas.get(i).getPrice(),
								datas.get(i).getPhoto());
						db.execSQL(sql);// 執行SQL指令
					}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 將貨架中類資料全部新增
	 */
	public static boolean addAllSpace(Context context, ArrayList<String> space)
	{
		boolean result = true;
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
			// One insert per category name, in list order. An empty list returns true without
			// writing anything.
			for(int i=0;i<space.size();i++){
				// SQL sql
				String sql = String.format("insert into %s("
						+ "%s"
						+ ")"
						+ "values("
						+ "'%s'"
						+ ")",
						"spacename", "spacemenu", sqlEscape(space.get(i)));
				db.execSQL(sql);// 執行SQL指令
			}
		} catch (SQLiteException sqlex) {
			result = false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return result;
	}
	
	/***
	 * 將客戶資料全部新增
	 */
	public static boolean addAllCustomer(Context context, ArrayList<CustomerData> customer)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
				// Same column list as addCustomer, customertype included, one row per list entry;
				// the first failure stops the loop.
				for(int i=0;i<customer.size();i++){
					// SQL sql
					String sql = String.format("insert into %s("
							+ "%s,%s,%s,%s,%s,%s"
							+ ")"
							+ "values("
							+ "'%s','%s','%s','%s','%s','%s'"
							+ ")",
							"customer", "customerid", "customername",
							"customerphone","customeraddress","memo",
							"customertype",sqlEscape(customer.get(i).getCustomerid()),
							sqlEscape(customer.get(i).getCustomername()),sqlEscape(customer.get(i).getCustomerphone()),
							sqlEscape(customer.get(i).getCustomeraddress()),sqlEscape(customer.get(i).getMemo()),
							customer.get(i).getType());
					db.execSQL(sql);// 執行SQL指令
				}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 將訂貨管理資料新增
	 */
	public static boolean addAllOrder(Context context, ArrayList<OrderData> order)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
				// Writes headers only; detail lines are written separately through
				// addAllOrderDetail, with the orderid each detail object carries.
				for(int i=0;i<order.size();i++){
					// SQL sql
					String sql = String.format("insert into %s("
							+ "%s,%s,%s,%s,%s"
							+ ")"
							+ "values("
							+ "'%s','%s','%s','%s','%s'"
							+ ")",
							"ordermanagement", "orderid", "customerid",
							"customername","orderdate","memo",
							order.get(i).getOrderid(),
							sqlEscape(order.get(i).getCustomerid()),sqlEscape(order.get(i).getCustomername()),
							order.get(i).getOrderdate(),sqlEscape(order.get(i).getMemo()));
					db.execSQL(sql);// 執行SQL指令
				}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 將訂貨管理DETAIL表資料
	 */
	public static boolean addAllOrderDetail(Context context, ArrayList<OrderDetailData> orderdetail)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
				// Each row keeps the orderid stored in its object, which is how it stays linked to
				// a header written by addAllOrder.
				for(int i=0;i<orderdetail.size();i++){
					// SQL sql
					String sql = String.format("insert into %s("
							+ "%s,%s,%s,%s,%s"
							+ ")"
							+ "values("
							+ "'%s','%s','%s','%s','%s'"
							+ ")",
							"orderdetail", "orderid", "productno",
							"name","orderdetailquantity","price",
							orderdetail.get(i).getOrderid(), sqlEscape(orderdetail.get(i).getProductno()),
							sqlEscape(orderdetail.get(i).getName()),orderdetail.get(i).getOrderdetailquantity(),orderdetail.get(i).getPrice());
					db.execSQL(sql);// 執行SQL指令
				}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return true;
	}
	
	/***
	 * 將產品歷史資料表資料新增
	 */
	public static boolean addAllRecord(Context context, ArrayList<RecordData> recrod_datas)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
			// Type, productno, name, quantity and packed date are copied as given; record ids are
			// not written.
			for(int i=0;i<recrod_datas.size();i++){
				// SQL sql 
				String sql = String.format("insert into %s("
						+ "%s," + "%s," + "%s," + "%s," + "%s" +")"+ "values("
						+ "'%s'," + "'%s'," + "'%s'," + "'%s'," + "'%s')",
						"record", "recordType",
						"productno","name","recordQuantity","recordDate",
						recrod_datas.get(i).getType(),sqlEscape(recrod_datas.get(i).getProductNo()),sqlEscape(recrod_datas.get(i).getName()),
						recrod_datas.get(i).getQuantity(),recrod_datas.get(i).getDate());
				db.execSQL(sql);// 執行SQL指令
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}return true;
	}
	
	
	/***
	 * 將進貨單資料新增
	 */
	public static boolean addAllPurchase(Context context, ArrayList<PurchaseData> purchase_datas)
	{
		
		SQLiteDatabase db = null;

		try {
			// 取得DB helper
			StockDBHelper dbHelper = new StockDBHelper(context);

			// 寫入權限打開DB
			db = dbHelper.getWritableDatabase();
			// Ten columns, one more than addPurchase: purchaseComplete is written too, so each
			// imported purchase keeps its completion state.
			for(int i=0;i<purchase_datas.size();i++){
				// SQL sql
				String sql = String.format("insert into %s("
						+ "%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)values("
						+ "'%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')",
						"purchase", "purchasePriority",
						"productno","name","purchaseQuantity","cost","purchaseDeadline",
						"purchaseComplete","memo",
						"customerid","customername",
						purchase_datas.get(i).getPriority(),sqlEscape(purchase_datas.get(i).getProductno()),sqlEscape(purchase_datas.get(i).getName()),
						purchase_datas.get(i).getQuantity(),purchase_datas.get(i).getCost(),purchase_datas.get(i).getDeadline(),
						purchase_datas.get(i).getComplete(),sqlEscape(purchase_datas.get(i).getMemo()),
						sqlEscape(purchase_datas.get(i).getCustomerid()),
						sqlEscape(purchase_datas.get(i).getCustomername()));
				db.execSQL(sql);// 執行SQL指令
			}
		} catch (SQLiteException sqlex) {
			return false;
		} finally {
			if (null != db) {
				db.close();
			}
		}return true;
	}
}
