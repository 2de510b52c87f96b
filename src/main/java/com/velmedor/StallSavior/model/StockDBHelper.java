/*
 * Creates and migrates the SQLite schema for the stock, space, customer, order, order detail,
 * record and purchase tables. SQLiteOpenHelper calls onCreate for a new database file, which
 * builds all seven tables at their current shape. It calls onUpgrade when the stored version is
 * below VERSION, and each old version takes its own path of table rebuilds and column additions.
 * Table and column names live in public constants that every DDL string here reads. Each statement
 * is built with String.format and run through execSQL, and a failing statement throws and stops
 * the rest of that create or upgrade.
 */
package com.velmedor.StallSavior.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Raising VERSION above a device's stored version makes SQLiteOpenHelper call onUpgrade with the
 * stored value as oldVersion, so each new oldVersion needs its own branch there.
 */
public class StockDBHelper extends SQLiteOpenHelper {   
    //数据库版本    
    private static final int VERSION = 7;   
    //数据库名    
    private static final String DB_NAME = "velmedor.db3";
	
    /**
     * Stock table and its columns: PRODUCTNO and NAME also appear in orderdetail, record and
     * purchase, COST in purchase, and MEMO in customer, ordermanagement and purchase.
     */
    public static final String TABLENAME = "stock";   
    public static final String NAME = "name"; 
    public static final String PRODUCTNO = "productno"; 
    public static final String COUNT = "count"; 
    public static final String COST = "cost"; 
    public static final String SPACE = "space"; 
	public static final String MEMO = "memo";
	/**
	 * PRICE is also an orderdetail column, and it defaults to 0 in both tables.
	 */
	public static final String PRICE = "price";
	public static final String PHOTO = "photo";
	
    /**
     * CUSTOMER_ID and CUSTOMER_NAME are also columns of ordermanagement and purchase, which store
     * the customer's name beside its id.
     */
    public static final String CUSTOMER = "customer"; 
    public static final String CUSTOMER_ID = "customerid"; 
    public static final String CUSTOMER_NAME = "customername"; 
    public static final String CUSTOMER_PHONE = "customerphone"; 
    public static final String CUSTOMER_ADDRESS = "customeraddress"; 
	public static final String CUSTOMER_TYPE = "customertype";
	
    /**
     * SPACENAME is the table name and SPACEMENU is its only column, the primary key.
     */
    public static final String SPACENAME = "spacename"; 
    public static final String SPACEMENU = "spacemenu"; 
    
    /**
     * ORDER_ID is also the orderdetail column that ties detail rows to an order, and no foreign
     * key is declared for it.
     */
    public static final String ORDER_MANAGEMENT = "ordermanagement"; 
    public static final String ORDER_ID = "orderid"; 
    public static final String ORDER_DATE = "orderdate"; 
    
    public static final String ORDERDETAIL = "orderdetail"; 
    public static final String ORDERDETAIL_ID = "orderdetailid";
    public static final String ORDERDETAIL_QUANTITY = "orderdetailquantity";

    public static final String RECORD = "record";
    public static final String RECORD_ID = "recordId";
    public static final String RECORD_TYPE = "recordType";
    public static final String RECORD_QUANTITY = "recordQuantity";
    public static final String RECORD_DATE = "recordDate";
    
    /**
     * PURCHASE_DEADLINE holds an integer such as OpenPurchase's packed yyyyMMdd value, and
     * PURCHASE_COMPLETE defaults to 0.
     */
    public static final String PURCHASE = "purchase";
    public static final String PURCHASE_ID = "purchaseId";
    public static final String PURCHASE_PRIORITY = "purchasePriority";
    public static final String PURCHASE_QUANTITY = "purchaseQuantity";
    public static final String PURCHASE_DEADLINE = "purchaseDeadline";
    public static final String PURCHASE_COMPLETE = "purchaseComplete";

    /**
     * Passing a null CursorFactory selects the default cursor type, and the file DB_NAME is opened
     * only when a readable or writable database is first requested.
     */
    public StockDBHelper(Context context) {   
        super(context, DB_NAME, null, VERSION);   
        
    }   
    
    /**
     * Runs only when the database file is first created, and the order of these calls does not
     * matter because no table declares a reference to another.
     */
    @Override  
    public void onCreate(SQLiteDatabase db) {   
    	createStockTable(db);
    	createSpaceTable(db);
    	createCustomerTable(db);
    	createOrderTable(db);
    	createOrderDeatilTable(db);
    	createRecordTable(db);
    	createPurchaseTable(db);
        
    }   
    
    /**
     * SQLiteOpenHelper runs this inside a transaction, so an SQL error in any branch rolls back
     * that whole branch, including table renames.
     */
    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {   
		// Each branch matches its own oldVersion values and never falls through. It must bring that
		// version straight to the current schema by itself.
		if(oldVersion == 1)
		{
	    	// Version 1 gets the customer, order, order detail, record and purchase tables created
	    	// fresh at full width, so none of the later ALTER steps apply to them.
	    	createCustomerTable(db);
	    	createOrderTable(db);
	    	createOrderDeatilTable(db);
	    	// Rebuilds stock with the current columns. The old table's five columns are copied by
	    	// position into the first five new ones; the rest take their defaults.
	    	updateStockTable(db);
	    	createRecordTable(db);
	    	createPurchaseTable(db);

	    	// Sets user_version to newVersion, which SQLiteOpenHelper also records once onUpgrade
	    	// returns.
	    	db.setVersion(newVersion);
		}
		 // Version 3's stock, order detail, customer and order tables lack the same columns as
		 // version 2's, so both are brought up the same way.
		 if(oldVersion == 2 || oldVersion == 3)
		 {
	    	// Stock and order detail are rebuilt rather than altered, and five columns of each are
	    	// copied across.
	    	updateStockTable(db);
	    	updateOrderDetailTable(db);
	    	addCustomerAndOrderFields(db);
	    	// Record and purchase are created here at full width, so the purchase memo and
	    	// customer columns are already present.
	    	createRecordTable(db);
	    	createPurchaseTable(db);

	    	db.setVersion(newVersion);
		}
		     // Versions 4 to 6 only add columns. addField chains into addField2 and addField2 into
		     // addField3, so version 4 runs all three, version 5 runs the last two and version 6
		     // runs only addField3.
		     if(oldVersion == 4)
		     {
		     	addField(db);
		     	
		        db.setVersion(newVersion);
		     }
		     if(oldVersion == 5)
		     {
		     	addField2(db);
		     	
		        db.setVersion(newVersion);
		     }
		     if(oldVersion == 6)
		     {
		     	addField3(db);
		     	
		        db.setVersion(newVersion);
		     }
    }   
    
    private void createStockTable(SQLiteDatabase db)
    {
        // productno is the text key, and count and cost must be supplied on insert. Price defaults
        // to 0, while space, memo and photo may be null. SQLite treats lengths like VARCHAR(13) as
        // type names only and stores longer text unchanged.
        String title = String.format("Create Table %s(%s VARCHAR(13) not null primary key,%s nvarchar(60) not null,%s REAL not null,%s REAL not null,%s VARCHAR(10) null,%s nvarchar(100) null,%s REAL not null DEFAULT 0,%s INTEGER null)",
			TABLENAME,PRODUCTNO,NAME,COUNT,COST,SPACE,MEMO,PRICE,PHOTO);

		     db.execSQL(title);   
    }

    private void createSpaceTable(SQLiteDatabase db)
    {
        String title = String.format("Create Table %s(%s VARCHAR(10) PRIMARY KEY)"
		,SPACENAME,SPACEMENU);

		     db.execSQL(title);   
    }
    
    private void createCustomerTable(SQLiteDatabase db)
    {
        // customertype is 0 when an insert leaves it out.
        String title = String.format("Create Table %s(%s varchar(10) not null PRIMARY KEY,%s nvarchar(50) not null,%s varchar(20) null,%s nvarchar(100) null,%s nvarchar(100) null,%s INTEGER not null DEFAULT 0)",
			CUSTOMER,CUSTOMER_ID,CUSTOMER_NAME,CUSTOMER_PHONE,CUSTOMER_ADDRESS,MEMO,CUSTOMER_TYPE);

		     db.execSQL(title);   
    }

    private void createOrderTable(SQLiteDatabase db)
    {
        // orderid as INTEGER PRIMARY KEY is the rowid, so an insert without it gets the next
        // rowid, and orderdate is stored as an integer.
        String title = String.format("Create Table %s(%s INTEGER not null PRIMARY KEY,%s varchar(10) null,%s nvarchar(50) null,%s INTEGER null,%s nvarchar(100) null)",
			ORDER_MANAGEMENT,ORDER_ID,CUSTOMER_ID,CUSTOMER_NAME,ORDER_DATE, MEMO);

		     db.execSQL(title);   
    }

    private void createOrderDeatilTable(SQLiteDatabase db)
    {
        // AUTOINCREMENT stops ids from being reused after deletes, and orderid links each row to
        // ordermanagement.
        String title = String.format("Create Table %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER not null,%s VARCHAR(13) not null,%s nvarchar(60) not null,%s REAL not null,%s REAL not null DEFAULT 0)",
			ORDERDETAIL,ORDERDETAIL_ID,ORDER_ID,PRODUCTNO,NAME,ORDERDETAIL_QUANTITY,PRICE);

		     db.execSQL(title);   
    }

    private void createRecordTable(SQLiteDatabase db)
    {
        // recordType is an integer code, and productno is declared wider here than in stock.
        String title = String.format("Create Table %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER not null,%s VARCHAR(35) not null,%s nvarchar(60) not null,%s REAL not null,%s INTEGER not null)",
			RECORD,RECORD_ID,RECORD_TYPE,PRODUCTNO,NAME,RECORD_QUANTITY,RECORD_DATE);

		     db.execSQL(title);   
    }

    private void createPurchaseTable(SQLiteDatabase db)
    {
        // Eleven columns: purchaseComplete defaults to 0, and the trailing memo, customerid and
        // customername are nullable.
        String title = String.format("Create Table %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER not null,%s VARCHAR(35) not null,%s nvarchar(60) not null,%s REAL not null,%s REAL not null,%s INTEGER not null,%s INTEGER not null DEFAULT 0,%s nvarchar(100) null,%s varchar(10) null,%s nvarchar(50) null)",
			PURCHASE,PURCHASE_ID, PURCHASE_PRIORITY, PRODUCTNO,NAME,PURCHASE_QUANTITY,COST,PURCHASE_DEADLINE, PURCHASE_COMPLETE, MEMO, CUSTOMER_ID, CUSTOMER_NAME);

		     db.execSQL(title);   
    }

    private void updateStockTable(SQLiteDatabase db)
    {
		     // Renaming first frees the name stock for createStockTable, and the rename fails if a
		     // table named temptable already exists.
		     String title = String.format("ALTER TABLE %s RENAME TO %s",
		  	 TABLENAME,"temptable");   

		     db.execSQL(title);   
		
		     createStockTable(db);
		
		     // SELECT * reads the old table's five columns by position into the five named here;
		     // memo, price and photo take their defaults.
		     title = String.format("INSERT INTO %s(%s,%s,%s,%s,%s) SELECT * FROM %s",
			 TABLENAME,PRODUCTNO,NAME,COUNT,COST,SPACE,"temptable");   

		     // The old table is dropped only after its rows are copied, and a failed copy rolls
		     // back with the rename inside onUpgrade's transaction.
		     db.execSQL(title);   
		
		     title = String.format("DROP TABLE %s",
			 "temptable");   
		
		     db.execSQL(title);   
    }

    private void updateOrderDetailTable(SQLiteDatabase db)
    {
		     // Same rename, create, copy and drop order as updateStockTable, under its own
		     // temporary name.
		     String title = String.format("ALTER TABLE %s RENAME TO %s",
		  	 ORDERDETAIL,"temptable2");   

		     db.execSQL(title);   
		
		     createOrderDeatilTable(db);
		
		     // The old table has no price column, so its rows get the default 0.
		     title = String.format("INSERT INTO %s(%s,%s,%s,%s,%s) SELECT * FROM %s",
			 ORDERDETAIL,ORDERDETAIL_ID,ORDER_ID,PRODUCTNO,NAME,ORDERDETAIL_QUANTITY,"temptable2");   

		     // orderdetailid values are inserted explicitly, so existing ids survive and
		     // AUTOINCREMENT continues above the largest one.
		     db.execSQL(title);   
		
		     title = String.format("DROP TABLE %s",
			 "temptable2");   
		
		     db.execSQL(title);   
    }

    /**
     * Gives version 2 and 3 customer and order tables their memo and customers their type, which
     * addField and addField3 add from version 4 on.
     */
    private void addCustomerAndOrderFields(SQLiteDatabase db)
    {
		     String title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 CUSTOMER,MEMO);   
		     db.execSQL(title);  
		     title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 ORDER_MANAGEMENT,MEMO);   
		     db.execSQL(title);  
		     // SQLite accepts ADD COLUMN with NOT NULL only when it has a non-null default, and
		     // existing customers read 0 here.
		     title = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER not null DEFAULT 0",
		  	 CUSTOMER,CUSTOMER_TYPE);   
		     db.execSQL(title);
    }

    private void addField(SQLiteDatabase db)
    {
		     // Adds a memo column to stock, customer, ordermanagement and purchase for version 4
		     // databases.
		     String title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 TABLENAME,MEMO);   
		     db.execSQL(title);   
		     title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 CUSTOMER,MEMO);   
		     db.execSQL(title);  
		     title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 ORDER_MANAGEMENT,MEMO);   
		     db.execSQL(title);  
		     title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(100) null",
		  	 PURCHASE,MEMO);   
		     db.execSQL(title);

		     // Chaining on moves a version 4 database through the price, photo and purchase
		     // customer columns as well.
		     addField2(db);
    }

    private void addField2(SQLiteDatabase db)
    {
		     // The NOT NULL price needs DEFAULT 0, so existing stock and order detail rows read 0.
		     String title = String.format("ALTER TABLE %s ADD COLUMN %s REAL not null DEFAULT 0",
		  	 TABLENAME,PRICE);   
		     db.execSQL(title);
		     title = String.format("ALTER TABLE %s ADD COLUMN %s REAL not null DEFAULT 0",
		  	 ORDERDETAIL,PRICE);   
		     db.execSQL(title);
		     // photo is nullable, so it needs no default.
		     title = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER null",
				  	 TABLENAME,PHOTO);   
		     db.execSQL(title);
		     addField3(db);
    }

    private void addField3(SQLiteDatabase db)
    {
		     // The purchase customer columns are nullable, so existing purchases read null, while
		     // customertype reads 0 through its default.
		     String title = String.format("ALTER TABLE %s ADD COLUMN %s varchar(10) null",
		  	 PURCHASE,CUSTOMER_ID);   
		     db.execSQL(title);
		     title = String.format("ALTER TABLE %s ADD COLUMN %s nvarchar(50) null",
		  	 PURCHASE,CUSTOMER_NAME);   
		     db.execSQL(title);
		     title = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER not null DEFAULT 0",
		  	 CUSTOMER,CUSTOMER_TYPE);   
		     db.execSQL(title);
    }
}
