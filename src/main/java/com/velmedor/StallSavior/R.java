package com.velmedor.StallSavior;

public final class R {
    public static final class array {
        public array() {}

        public static final int country_codes = 0x7f060000;
    }


    public static final class attr {
        public attr() {}
    }


    public static final class color {
        public color() {}

        public static final int Black = 0x7f07000c;

        public static final int Blue = 0x7f07000b;

        public static final int OldLace = 0x7f07000f;

        public static final int Snow = 0x7f07000d;

        public static final int White = 0x7f07000e;

        public static final int contents_text = 0x7f070000;

        public static final int encode_view = 0x7f070001;

        public static final int grey21 = 0x7f070010;

        public static final int possible_result_points = 0x7f070002;

        public static final int result_minor_text = 0x7f070003;

        public static final int result_points = 0x7f070004;

        public static final int result_text = 0x7f070005;

        public static final int result_view = 0x7f070006;

        public static final int status_text = 0x7f070007;

        public static final int transparent = 0x7f070008;

        public static final int viewfinder_laser = 0x7f070009;

        public static final int viewfinder_mask = 0x7f07000a;
    }


    public static final class dimen {
        public dimen() {}

        public static final int activity_horizontal_margin = 0x7f080000;

        public static final int activity_vertical_margin = 0x7f080001;

        public static final int half_padding = 0x7f080003;

        public static final int standard_padding = 0x7f080002;
    }


    public static final class drawable {
        public drawable() {}

        public static final int add = 0x7f020000;

        public static final int addcount = 0x7f020001;

        public static final int addpurchase = 0x7f020002;

        public static final int back = 0x7f020003;

        public static final int barcode = 0x7f020004;

        public static final int bg01 = 0x7f020005;

        public static final int bigbutton01 = 0x7f020006;

        public static final int bigbutton02 = 0x7f020007;

        public static final int button = 0x7f020008;

        public static final int button02 = 0x7f020009;

        public static final int calender = 0x7f02000a;

        public static final int camera_button = 0x7f02000b;

        public static final int customer_button = 0x7f02000c;

        public static final int delete = 0x7f02000d;

        public static final int delete2 = 0x7f02000e;

        public static final int excel = 0x7f02000f;

        public static final int flash = 0x7f020010;

        public static final int focus = 0x7f020011;

        public static final int ic_launcher = 0x7f020012;

        public static final int inventory_button = 0x7f020013;

        public static final int kagoobmr = 0x7f020014;

        public static final int launcher_icon = 0x7f020015;

        public static final int limit1a2b = 0x7f020016;

        public static final int minuscount = 0x7f020017;

        public static final int myprocurementplan = 0x7f020018;

        public static final int next = 0x7f020019;

        public static final int ok = 0x7f02001a;

        public static final int openphoto = 0x7f02001b;

        public static final int order_button = 0x7f02001c;

        public static final int phone = 0x7f02001d;

        public static final int photo = 0x7f02001e;

        public static final int previous = 0x7f02001f;

        public static final int purchase_button = 0x7f020020;

        public static final int record = 0x7f020021;

        public static final int scan_in = 0x7f020022;

        public static final int scan_out = 0x7f020023;

        public static final int search = 0x7f020024;

        public static final int setting = 0x7f020025;

        public static final int share_via_barcode = 0x7f020026;

        public static final int shopper_icon = 0x7f020027;

        public static final int stallsavior = 0x7f020028;
    }


    public static final class id {
        public id() {}

        public static final int BtnScannerIn = 0x7f0900a3;

        public static final int BtnScannerOut = 0x7f0900a4;

        public static final int LinearLayout1 = 0x7f090007;

        public static final int action_settings = 0x7f090109;

        public static final int addPurchase = 0x7f090045;

        public static final int addSpace = 0x7f090050;

        public static final int back_button = 0x7f09009f;

        public static final int barcode_image_view = 0x7f090069;

        public static final int bookmark_title = 0x7f090062;

        public static final int bookmark_url = 0x7f090063;

        public static final int btnAdd = 0x7f09000e;

        public static final int btnAddCount = 0x7f09004a;

        public static final int btnAddCount2 = 0x7f090076;

        public static final int btnAddCount3 = 0x7f0900b8;

        public static final int btnAddCustomer = 0x7f090081;

        public static final int btnAddOrder = 0x7f0900b0;

        public static final int btnAddProductNo = 0x7f090008;

        public static final int btnAddPurchase = 0x7f0900c4;

        public static final int btnAddSpace = 0x7f090061;

        public static final int btnBack = 0x7f09000b;

        public static final int btnBuy = 0x7f090065;

        public static final int btnCallPhone = 0x7f090020;

        public static final int btnCancel = 0x7f090027;

        public static final int btnCancel2 = 0x7f090087;

        public static final int btnCel = 0x7f09009d;

        public static final int btnClose = 0x7f09003e;

        public static final int btnConfirm = 0x7f09008b;

        public static final int btnCount = 0x7f090010;

        public static final int btnCustomerManagement = 0x7f0900a7;

        public static final int btnCustomerOrSupplier = 0x7f090084;

        public static final int btnCustomerUpdate = 0x7f090026;

        public static final int btnDeadline = 0x7f0900c8;

        public static final int btnDelSpace = 0x7f090086;

        public static final int btnDeletePhoto = 0x7f0900be;

        public static final int btnDimiss = 0x7f0900da;

        public static final int btnExcel = 0x7f090009;

        public static final int btnExcelOnlineHelp = 0x7f09008a;

        public static final int btnExport = 0x7f090097;

        public static final int btnFactoryExcel = 0x7f09008c;

        public static final int btnFoucs = 0x7f090075;

        public static final int btnGoBuy = 0x7f0900fd;

        public static final int btnId = 0x7f090082;

        public static final int btnImportExcel = 0x7f09008d;

        public static final int btnManagement = 0x7f0900a6;

        public static final int btnMemo = 0x7f090036;

        public static final int btnMemoClose = 0x7f0900aa;

        public static final int btnMemoUpdate = 0x7f0900a9;

        public static final int btnMinusCount = 0x7f09004b;

        public static final int btnMinusCount2 = 0x7f090078;

        public static final int btnMinusCount3 = 0x7f0900b9;

        public static final int btnName = 0x7f09000f;

        public static final int btnNext = 0x7f090016;

        public static final int btnNo = 0x7f090098;

        public static final int btnOrderCustomer = 0x7f0900b4;

        public static final int btnOrderDate = 0x7f0900b3;

        public static final int btnOrderId = 0x7f0900b2;

        public static final int btnOrderManagement = 0x7f0900a5;

        public static final int btnOrderUpdate = 0x7f09003d;

        public static final int btnPhone = 0x7f090083;

        public static final int btnPriority = 0x7f0900c9;

        public static final int btnProductName = 0x7f0900c7;

        public static final int btnPrveious = 0x7f090015;

        public static final int btnPurchase = 0x7f09003f;

        public static final int btnPurchaseOK = 0x7f090052;

        public static final int btnPurchaseReturnGoods = 0x7f0900c3;

        public static final int btnRecord = 0x7f090013;

        public static final int btnReturnGoods = 0x7f0900cf;

        public static final int btnScanProduct = 0x7f090035;

        public static final int btnScannerProudctNo = 0x7f090044;

        public static final int btnSearchName = 0x7f090032;

        public static final int btnSearchProduct = 0x7f090034;

        public static final int btnSend = 0x7f09008e;

        public static final int btnSendMail = 0x7f0900d9;

        public static final int btnSetDate = 0x7f09005f;

        public static final int btnSetFlashMode = 0x7f090074;

        public static final int btnSetQuantity = 0x7f0900ba;

        public static final int btnSetting = 0x7f0900b1;

        public static final int btnSettingLnventory = 0x7f09000a;

        public static final int btnShipment = 0x7f090041;

        public static final int btnShipmentOK = 0x7f09002a;

        public static final int btnTime = 0x7f0900cd;

        public static final int button1 = 0x7f090025;

        public static final int button2 = 0x7f0900fe;

        public static final int button3 = 0x7f0900ff;

        public static final int button4 = 0x7f090100;

        public static final int button5 = 0x7f090101;

        public static final int checkAll = 0x7f090090;

        public static final int checkBuySetting = 0x7f090064;

        public static final int checkCustomer = 0x7f090093;

        public static final int checkDateFormate = 0x7f0900ec;

        public static final int checkDeletePhoto = 0x7f0900f6;

        public static final int checkExcelSetting = 0x7f090089;

        public static final int checkInventory = 0x7f090091;

        public static final int checkLayout = 0x7f0900e8;

        public static final int checkLayout2 = 0x7f0900e9;

        public static final int checkLayout3 = 0x7f0900eb;

        public static final int checkLayout4 = 0x7f0900ed;

        public static final int checkLayout5 = 0x7f0900ef;

        public static final int checkLayout6 = 0x7f0900f1;

        public static final int checkLayout7 = 0x7f0900f4;

        public static final int checkLayout8 = 0x7f0900db;

        public static final int checkOrder = 0x7f090094;

        public static final int checkOrientation = 0x7f0900dd;

        public static final int checkPhotoSetting = 0x7f0900c1;

        public static final int checkPurchase = 0x7f090096;

        public static final int checkPurchaseReturnGoods = 0x7f0900f3;

        public static final int checkRecord = 0x7f090095;

        public static final int checkReturnGoods = 0x7f0900ea;

        public static final int checkSettingQuantity = 0x7f0900bb;

        public static final int checkSpace = 0x7f090092;

        public static final int checkUpdateCost = 0x7f0900f0;

        public static final int checkUpdateQuantity = 0x7f0900ee;

        public static final int check_rotate = 0x7f0900bf;

        public static final int contents_supplement_text_view = 0x7f090070;

        public static final int contents_text_view = 0x7f09006f;

        public static final int customerList = 0x7f090079;

        public static final int decode = 0x7f090000;

        public static final int decode_failed = 0x7f090001;

        public static final int decode_succeeded = 0x7f090002;

        public static final int delDetail = 0x7f0900ae;

        public static final int delSpace = 0x7f090051;

        public static final int done_button = 0x7f0900a0;

        public static final int editAddSpace = 0x7f090060;

        public static final int editCost = 0x7f09004c;

        public static final int editCount = 0x7f090049;

        public static final int editCustomerAddress = 0x7f090022;

        public static final int editCustomerId = 0x7f09001b;

        public static final int editCustomerName = 0x7f09001d;

        public static final int editCustomerPhone = 0x7f09001f;

        public static final int editEmail = 0x7f0900d8;

        public static final int editMemo = 0x7f090024;

        public static final int editName = 0x7f090047;

        public static final int editOrderName = 0x7f090031;

        public static final int editPrice = 0x7f09004e;

        public static final int editProductNo = 0x7f090043;

        public static final int editQuantity = 0x7f090059;

        public static final int editReturnQuantity = 0x7f0900c2;

        public static final int editSupplierName = 0x7f090055;

        public static final int editUnitPrice = 0x7f09005b;

        public static final int editUpdateCount = 0x7f09009b;

        public static final int editUpdateCount2 = 0x7f090077;

        public static final int editUpdatePrice = 0x7f0900b6;

        public static final int editUpdateQuantity = 0x7f0900b7;

        public static final int format_text_view = 0x7f09006a;

        public static final int help_contents = 0x7f09009e;

        public static final int history_detail = 0x7f0900a2;

        public static final int history_title = 0x7f0900a1;

        public static final int imageOK = 0x7f090028;

        public static final int imageView1 = 0x7f09000c;

        public static final int imageView2 = 0x7f0900c0;

        public static final int image_view = 0x7f090088;

        public static final int launch_product_query = 0x7f090003;

        public static final int linearLayout1 = 0x7f09002d;

        public static final int list = 0x7f0900a8;

        public static final int listView1 = 0x7f090011;

        public static final int listView2 = 0x7f09003c;

        public static final int listView4 = 0x7f0900ce;

        public static final int main_setting = 0x7f09010d;

        public static final int menu_encode = 0x7f090106;

        public static final int menu_help = 0x7f090105;

        public static final int menu_history = 0x7f090103;

        public static final int menu_history_clear_text = 0x7f090108;

        public static final int menu_history_send = 0x7f090107;

        public static final int menu_settings = 0x7f090104;

        public static final int menu_share = 0x7f090102;

        public static final int meta_text_view = 0x7f09006e;

        public static final int meta_text_view_label = 0x7f09006d;

        public static final int moneyLayout = 0x7f0900e5;

        public static final int newLv = 0x7f090017;

        public static final int onlinehelp = 0x7f09010a;

        public static final int openphoto = 0x7f090110;

        public static final int orderList = 0x7f0900ab;

        public static final int page_number_view = 0x7f0900d6;

        public static final int preview_view = 0x7f090066;

        public static final int quantityLayout = 0x7f0900e2;

        public static final int query_button = 0x7f0900d4;

        public static final int query_text_view = 0x7f0900d3;

        public static final int quit = 0x7f090004;

        public static final int record = 0x7f09010c;

        public static final int recordLayout = 0x7f090012;

        public static final int restart_preview = 0x7f090005;

        public static final int result_button_view = 0x7f090071;

        public static final int result_list_view = 0x7f0900d5;

        public static final int result_view = 0x7f090068;

        public static final int return_scan_result = 0x7f090006;

        public static final int scan_search = 0x7f09010e;

        public static final int scrollView1 = 0x7f090018;

        public static final int search = 0x7f09000d;

        public static final int setDecimal = 0x7f0900e3;

        public static final int setFontSize = 0x7f0900e0;

        public static final int setLimit = 0x7f0900de;

        public static final int setMoneyDecimal = 0x7f0900e6;

        public static final int share_app_button = 0x7f0900f7;

        public static final int share_bookmark_button = 0x7f0900f8;

        public static final int share_clipboard_button = 0x7f0900fa;

        public static final int share_contact_button = 0x7f0900f9;

        public static final int share_text_view = 0x7f0900fb;

        public static final int shopper_button = 0x7f090072;

        public static final int snippet_view = 0x7f0900d7;

        public static final int spinNoOrName = 0x7f0900c5;

        public static final int spinPriority = 0x7f090054;

        public static final int spinPurchase = 0x7f0900c6;

        public static final int spinSpace = 0x7f09004f;

        public static final int spinType = 0x7f0900cc;

        public static final int status_view = 0x7f090073;

        public static final int support = 0x7f09010b;

        public static final int takePicture = 0x7f09010f;

        public static final int textView00 = 0x7f090056;

        public static final int textView02 = 0x7f0900fc;

        public static final int textView1 = 0x7f090037;

        public static final int textView2 = 0x7f090038;

        public static final int textView3 = 0x7f09003b;

        public static final int textView4 = 0x7f090033;

        public static final int textView5 = 0x7f09003a;

        public static final int textView6 = 0x7f0900f2;

        public static final int textView7 = 0x7f0900f5;

        public static final int textView8 = 0x7f0900dc;

        public static final int time_text_view = 0x7f09006c;

        public static final int txtCAddress = 0x7f090080;

        public static final int txtCId = 0x7f09007d;

        public static final int txtCName = 0x7f09007e;

        public static final int txtCPhone = 0x7f09007f;

        public static final int txtCount = 0x7f090048;

        public static final int txtCusName = 0x7f09007b;

        public static final int txtCustomerAddress = 0x7f090021;

        public static final int txtCustomerName = 0x7f09001c;

        public static final int txtCustomerPhone = 0x7f09001e;

        public static final int txtCustomerTitle = 0x7f090019;

        public static final int txtCustomerid = 0x7f09001a;

        public static final int txtDate = 0x7f09005d;

        public static final int txtDeadLine = 0x7f09005e;

        public static final int txtDecimal = 0x7f0900e4;

        public static final int txtFontSize = 0x7f0900e1;

        public static final int txtGoodsCount = 0x7f09009a;

        public static final int txtId = 0x7f09007a;

        public static final int txtInventory = 0x7f0900b5;

        public static final int txtLimit = 0x7f0900df;

        public static final int txtMemo = 0x7f090023;

        public static final int txtMoneyDecimal = 0x7f0900e7;

        public static final int txtName = 0x7f090046;

        public static final int txtNo = 0x7f0900ca;

        public static final int txtODate = 0x7f0900ad;

        public static final int txtOId = 0x7f0900ac;

        public static final int txtOName = 0x7f09002e;

        public static final int txtOrderDate = 0x7f09002f;

        public static final int txtOrderId = 0x7f09002c;

        public static final int txtOrderTitle = 0x7f090029;

        public static final int txtPName = 0x7f09002b;

        public static final int txtPNo = 0x7f090030;

        public static final int txtPQuantity = 0x7f0900af;

        public static final int txtPage = 0x7f090014;

        public static final int txtPhone = 0x7f09007c;

        public static final int txtPrice = 0x7f09004d;

        public static final int txtPriority = 0x7f090053;

        public static final int txtProductName = 0x7f090057;

        public static final int txtProductNo = 0x7f090042;

        public static final int txtQuantity = 0x7f090058;

        public static final int txtRetrunNo = 0x7f0900d0;

        public static final int txtReturnName = 0x7f0900d1;

        public static final int txtReturnQuantity = 0x7f0900d2;

        public static final int txtShipmentName = 0x7f0900bc;

        public static final int txtShipmentQuantity = 0x7f0900bd;

        public static final int txtSpace = 0x7f090085;

        public static final int txtTime = 0x7f0900cb;

        public static final int txtTitle = 0x7f090040;

        public static final int txtTotal = 0x7f09005c;

        public static final int txtTotalMoney = 0x7f090039;

        public static final int txtUnitPrice = 0x7f09005a;

        public static final int txtUpdateName = 0x7f090099;

        public static final int txtWarning = 0x7f09008f;

        public static final int type_text_view = 0x7f09006b;

        public static final int updateGoods = 0x7f09009c;

        public static final int viewfinder_view = 0x7f090067;
    }


    public static final class integer {
        public integer() {}

        public static final int customeraddress = 0x7f0a0006;

        public static final int customerid = 0x7f0a0003;

        public static final int customername = 0x7f0a0004;

        public static final int customerphone = 0x7f0a0005;

        public static final int memo = 0x7f0a0008;

        public static final int name = 0x7f0a0001;

        public static final int productno = 0x7f0a0000;

        public static final int quantity = 0x7f0a0007;

        public static final int space = 0x7f0a0002;
    }


    public static final class layout {
        public layout() {}

        public static final int activity_main = 0x7f030000;

        public static final int addcustomer_layout = 0x7f030001;

        public static final int addorder_layout = 0x7f030002;

        public static final int addproduct_layout = 0x7f030003;

        public static final int addpurchase_layout = 0x7f030004;

        public static final int addspace_layout = 0x7f030005;

        public static final int bookmark_picker_list_item = 0x7f030006;

        public static final int buy_layout = 0x7f030007;

        public static final int capture = 0x7f030008;

        public static final int customer_item = 0x7f030009;

        public static final int customerdata_layout = 0x7f03000a;

        public static final int customermanagement_layout = 0x7f03000b;

        public static final int delspace_layout = 0x7f03000c;

        public static final int encode = 0x7f03000d;

        public static final int excel_exp_layout = 0x7f03000e;

        public static final int factoryexcel_layout = 0x7f03000f;

        public static final int factoryexcelcheckbox_layout = 0x7f030010;

        public static final int goods_layout = 0x7f030011;

        public static final int help = 0x7f030012;

        public static final int history_list_item = 0x7f030013;

        public static final int launcher_layout = 0x7f030014;

        public static final int listview_item = 0x7f030015;

        public static final int memo_layout = 0x7f030016;

        public static final int order_item = 0x7f030017;

        public static final int orderdetail_item = 0x7f030018;

        public static final int ordermanagement_layout = 0x7f030019;

        public static final int orderquantity_layout = 0x7f03001a;

        public static final int orderquantitysetting_layout = 0x7f03001b;

        public static final int ordershipment_item = 0x7f03001c;

        public static final int photo_layout = 0x7f03001d;

        public static final int photo_setting_layout = 0x7f03001e;

        public static final int purchase_returngoods_layout = 0x7f03001f;

        public static final int purchasemanagement_item = 0x7f030020;

        public static final int purchasemanagement_layout = 0x7f030021;

        public static final int record_item = 0x7f030022;

        public static final int record_layout = 0x7f030023;

        public static final int retrungoods_layout = 0x7f030024;

        public static final int returngoods_item = 0x7f030025;

        public static final int search_book_contents = 0x7f030026;

        public static final int search_book_contents_header = 0x7f030027;

        public static final int search_book_contents_list_item = 0x7f030028;

        public static final int sendexceltoemail_layout = 0x7f030029;

        public static final int setting_layout = 0x7f03002a;

        public static final int setting_main_layout = 0x7f03002b;

        public static final int settinglimit_layout = 0x7f03002c;

        public static final int share = 0x7f03002d;

        public static final int support_layout = 0x7f03002e;
    }


    public static final class menu {
        public menu() {}

        public static final int capture = 0x7f0d0000;

        public static final int encode = 0x7f0d0001;

        public static final int history = 0x7f0d0002;

        public static final int main = 0x7f0d0003;

        public static final int main2 = 0x7f0d0004;

        public static final int main3 = 0x7f0d0005;
    }


    public static final class raw {
        public raw() {}

        public static final int beep = 0x7f050000;
    }


    public static final class string {
        public string() {}

        public static final int Inventory_Management = 0x7f0b0034;

        public static final int Purchase = 0x7f0b0028;

        public static final int Purchase_count = 0x7f0b002a;

        public static final int Purchase_miss = 0x7f0b002e;

        public static final int Purchase_ok = 0x7f0b002d;

        public static final int Scanner_In = 0x7f0b0032;

        public static final int Scanner_In_miss = 0x7f0b0036;

        public static final int Scanner_In_ok = 0x7f0b0035;

        public static final int Scanner_Out = 0x7f0b0033;

        public static final int Scanner_Out_miss = 0x7f0b0038;

        public static final int Scanner_Out_ok = 0x7f0b0037;

        public static final int Scanner_ProudctNo = 0x7f0b0039;

        public static final int Scanner_ProudctNo_error = 0x7f0b00a8;

        public static final int Shipment = 0x7f0b0029;

        public static final int Shipment_count = 0x7f0b002b;

        public static final int Shipment_error = 0x7f0b0031;

        public static final int Shipment_message = 0x7f0b002c;

        public static final int Shipment_miss = 0x7f0b0030;

        public static final int Shipment_ok = 0x7f0b002f;

        public static final int Warning = 0x7f0b003d;

        public static final int action_settings = 0x7f0b0001;

        public static final int add = 0x7f0b000a;

        public static final int add_miss = 0x7f0b0018;

        public static final int add_miss2 = 0x7f0b0019;

        public static final int add_miss3 = 0x7f0b001a;

        public static final int add_miss4 = 0x7f0b001b;

        public static final int add_miss5 = 0x7f0b001c;

        public static final int add_ok = 0x7f0b0017;

        public static final int add_order = 0x7f0b005c;

        public static final int add_purchase = 0x7f0b009b;

        public static final int add_space = 0x7f0b000b;

        public static final int addproduct = 0x7f0b0002;

        public static final int app_name = 0x7f0b0000;

        public static final int app_picker_name = 0x7f0b00a9;

        public static final int bookmark_picker_name = 0x7f0b00aa;

        public static final int button_add_calendar = 0x7f0b00ab;

        public static final int button_add_contact = 0x7f0b00ac;

        public static final int button_back = 0x7f0b00ad;

        public static final int button_book_search = 0x7f0b00ae;

        public static final int button_cancel = 0x7f0b00af;

        public static final int button_custom_product_search = 0x7f0b00b0;

        public static final int button_dial = 0x7f0b00b1;

        public static final int button_done = 0x7f0b00b2;

        public static final int button_email = 0x7f0b00b3;

        public static final int button_get_directions = 0x7f0b00b4;

        public static final int button_google_shopper = 0x7f0b00b5;

        public static final int button_mms = 0x7f0b00b6;

        public static final int button_ok = 0x7f0b00b7;

        public static final int button_open_browser = 0x7f0b00b8;

        public static final int button_product_search = 0x7f0b00b9;

        public static final int button_search_book_contents = 0x7f0b00ba;

        public static final int button_share_app = 0x7f0b00bb;

        public static final int button_share_bookmark = 0x7f0b00bc;

        public static final int button_share_by_email = 0x7f0b00bd;

        public static final int button_share_by_sms = 0x7f0b00be;

        public static final int button_share_clipboard = 0x7f0b00bf;

        public static final int button_share_contact = 0x7f0b00c0;

        public static final int button_show_map = 0x7f0b00c1;

        public static final int button_sms = 0x7f0b00c2;

        public static final int button_web_search = 0x7f0b00c3;

        public static final int button_wifi = 0x7f0b00c4;

        public static final int buy = 0x7f0b0081;

        public static final int cancel = 0x7f0b000e;

        public static final int choose_in = 0x7f0b006e;

        public static final int choose_mail = 0x7f0b006f;

        public static final int choose_out = 0x7f0b006d;

        public static final int complete = 0x7f0b0090;

        public static final int complete_orders = 0x7f0b0065;

        public static final int complete_purchase = 0x7f0b0091;

        public static final int complete_shipments = 0x7f0b0064;

        public static final int confirm = 0x7f0b0014;

        public static final int confirm_shipment = 0x7f0b0062;

        public static final int contents_contact = 0x7f0b00c5;

        public static final int contents_email = 0x7f0b00c6;

        public static final int contents_location = 0x7f0b00c7;

        public static final int contents_phone = 0x7f0b00c8;

        public static final int contents_sms = 0x7f0b00c9;

        public static final int contents_text = 0x7f0b00ca;

        public static final int cost = 0x7f0b0007;

        public static final int count = 0x7f0b0006;

        public static final int coyp_SDCard = 0x7f0b003b;

        public static final int customer = 0x7f0b0068;

        public static final int customer_data = 0x7f0b006a;

        public static final int customer_management = 0x7f0b0049;

        public static final int customer_supplier = 0x7f0b0069;

        public static final int customer_supplier_management = 0x7f0b004a;

        public static final int customeraddress = 0x7f0b004f;

        public static final int customerid = 0x7f0b004c;

        public static final int customername = 0x7f0b004d;

        public static final int customerphone = 0x7f0b004e;

        public static final int data_miss = 0x7f0b001f;

        public static final int data_processing = 0x7f0b0066;

        public static final int datamiss_cost = 0x7f0b0024;

        public static final int datamiss_count = 0x7f0b0022;

        public static final int datamiss_customerid = 0x7f0b0050;

        public static final int datamiss_customername = 0x7f0b0051;

        public static final int datamiss_name = 0x7f0b0021;

        public static final int datamiss_price = 0x7f0b0025;

        public static final int datamiss_productno = 0x7f0b0020;

        public static final int datamiss_quantity = 0x7f0b0023;

        public static final int datamiss_space = 0x7f0b0026;

        public static final int datamiss_supplierid = 0x7f0b0058;

        public static final int datamiss_suppliername = 0x7f0b0059;

        public static final int deadline = 0x7f0b008b;

        public static final int del = 0x7f0b000f;

        public static final int del_confirm = 0x7f0b0012;

        public static final int del_miss = 0x7f0b0011;

        public static final int del_ok = 0x7f0b0010;

        public static final int del_space = 0x7f0b000c;

        public static final int del_thisdata = 0x7f0b0013;

        public static final int delete_photo = 0x7f0b009e;

        public static final int enter_application = 0x7f0b0084;

        public static final int enter_mail = 0x7f0b0043;

        public static final int excel_coyp_SDCard = 0x7f0b003c;

        public static final int excel_exp1 = 0x7f0b00a2;

        public static final int excel_exp2 = 0x7f0b00a3;

        public static final int excel_mail = 0x7f0b0042;

        public static final int excel_online_help = 0x7f0b00a4;

        public static final int excel_online_help_url = 0x7f0b00a5;

        public static final int exp01 = 0x7f0b00a6;

        public static final int explanation = 0x7f0b003a;

        public static final int file_no_exist = 0x7f0b0040;

        public static final int font_size = 0x7f0b007c;

        public static final int go_ratings = 0x7f0b0083;

        public static final int has_joined = 0x7f0b005f;

        public static final int history_clear_one_history_text = 0x7f0b00cc;

        public static final int history_clear_text = 0x7f0b00cb;

        public static final int history_email_title = 0x7f0b00cd;

        public static final int history_empty = 0x7f0b00ce;

        public static final int history_empty_detail = 0x7f0b00cf;

        public static final int history_send = 0x7f0b00d0;

        public static final int history_title = 0x7f0b00d1;

        public static final int import_excel = 0x7f0b003f;

        public static final int import_success = 0x7f0b003e;

        public static final int inputspacename = 0x7f0b0027;

        public static final int inventory = 0x7f0b0067;

        public static final int join_product = 0x7f0b0060;

        public static final int lack_of_inventory = 0x7f0b0063;

        public static final int manually_purchase = 0x7f0b0078;

        public static final int manually_shipment = 0x7f0b0077;

        public static final int memo = 0x7f0b009a;

        public static final int menu_encode_mecard = 0x7f0b00d2;

        public static final int menu_encode_vcard = 0x7f0b00d3;

        public static final int menu_help = 0x7f0b00d4;

        public static final int menu_history = 0x7f0b00d5;

        public static final int menu_settings = 0x7f0b00d6;

        public static final int menu_share = 0x7f0b00d7;

        public static final int msg_bulk_mode_scanned = 0x7f0b00d8;

        public static final int msg_camera_framework_bug = 0x7f0b00d9;

        public static final int msg_default_format = 0x7f0b00da;

        public static final int msg_default_meta = 0x7f0b00db;

        public static final int msg_default_mms_subject = 0x7f0b00dc;

        public static final int msg_default_status = 0x7f0b00dd;

        public static final int msg_default_time = 0x7f0b00de;

        public static final int msg_default_type = 0x7f0b00df;

        public static final int msg_encode_contents_failed = 0x7f0b00e0;

        public static final int msg_google_books = 0x7f0b00e1;

        public static final int msg_google_product = 0x7f0b00e2;

        public static final int msg_google_shopper_missing = 0x7f0b00e3;

        public static final int msg_install_google_shopper = 0x7f0b00e4;

        public static final int msg_intent_failed = 0x7f0b00e5;

        public static final int msg_redirect = 0x7f0b00e6;

        public static final int msg_sbc_book_not_searchable = 0x7f0b00e7;

        public static final int msg_sbc_failed = 0x7f0b00e8;

        public static final int msg_sbc_no_page_returned = 0x7f0b00e9;

        public static final int msg_sbc_page = 0x7f0b00ea;

        public static final int msg_sbc_results = 0x7f0b00eb;

        public static final int msg_sbc_searching_book = 0x7f0b00ec;

        public static final int msg_sbc_snippet_unavailable = 0x7f0b00ed;

        public static final int msg_sbc_unknown_page = 0x7f0b00ee;

        public static final int msg_share_explanation = 0x7f0b00ef;

        public static final int msg_share_subject_line = 0x7f0b00f0;

        public static final int msg_share_text = 0x7f0b00f1;

        public static final int msg_sure = 0x7f0b00f2;

        public static final int msg_unmount_usb = 0x7f0b00f3;

        public static final int name = 0x7f0b0005;

        public static final int new_customer = 0x7f0b004b;

        public static final int new_supplier = 0x7f0b0056;

        public static final int no = 0x7f0b0016;

        public static final int no_data = 0x7f0b0047;

        public static final int no_results = 0x7f0b0076;

        public static final int no_shipment = 0x7f0b0061;

        public static final int not_show = 0x7f0b00a0;

        public static final int once_a_day = 0x7f0b007d;

        public static final int online_help = 0x7f0b0045;

        public static final int online_help_url = 0x7f0b0046;

        public static final int order = 0x7f0b006c;

        public static final int order_date = 0x7f0b005b;

        public static final int order_detail = 0x7f0b005e;

        public static final int order_id = 0x7f0b005a;

        public static final int order_management = 0x7f0b0048;

        public static final int order_orderdetail = 0x7f0b0071;

        public static final int orderquantitlysetting = 0x7f0b0073;

        public static final int orientation = 0x7f0b00a7;

        public static final int photo = 0x7f0b009d;

        public static final int please_export = 0x7f0b0044;

        public static final int pleast_buy = 0x7f0b007f;

        public static final int pleast_score = 0x7f0b0082;

        public static final int pleast_support = 0x7f0b007e;

        public static final int preferences_actions_title = 0x7f0b00f4;

        public static final int preferences_auto_focus_title = 0x7f0b00f5;

        public static final int preferences_bulk_mode_summary = 0x7f0b00f6;

        public static final int preferences_bulk_mode_title = 0x7f0b00f7;

        public static final int preferences_copy_to_clipboard_title = 0x7f0b00f8;

        public static final int preferences_custom_product_search_summary = 0x7f0b00f9;

        public static final int preferences_custom_product_search_title = 0x7f0b00fa;

        public static final int preferences_decode_1D_title = 0x7f0b00fb;

        public static final int preferences_decode_Data_Matrix_title = 0x7f0b00fc;

        public static final int preferences_decode_QR_title = 0x7f0b00fd;

        public static final int preferences_device_bug_workarounds_title = 0x7f0b00fe;

        public static final int preferences_disable_continuous_focus_summary = 0x7f0b00ff;

        public static final int preferences_disable_continuous_focus_title = 0x7f0b0100;

        public static final int preferences_disable_exposure_title = 0x7f0b0101;

        public static final int preferences_front_light_summary = 0x7f0b0102;

        public static final int preferences_front_light_title = 0x7f0b0103;

        public static final int preferences_general_title = 0x7f0b0104;

        public static final int preferences_name = 0x7f0b0105;

        public static final int preferences_play_beep_title = 0x7f0b0106;

        public static final int preferences_remember_duplicates_summary = 0x7f0b0107;

        public static final int preferences_remember_duplicates_title = 0x7f0b0108;

        public static final int preferences_result_title = 0x7f0b0109;

        public static final int preferences_scanning_title = 0x7f0b010a;

        public static final int preferences_search_country = 0x7f0b010b;

        public static final int preferences_supplemental_summary = 0x7f0b010e;

        public static final int preferences_supplemental_title = 0x7f0b010f;

        public static final int preferences_try_bsplus = 0x7f0b010c;

        public static final int preferences_try_bsplus_summary = 0x7f0b010d;

        public static final int preferences_vibrate_title = 0x7f0b0110;

        public static final int price = 0x7f0b0008;

        public static final int priority = 0x7f0b008c;

        public static final int procurement_plan = 0x7f0b008a;

        public static final int productNo = 0x7f0b0004;

        public static final int purchase_date = 0x7f0b0093;

        public static final int purchase_list = 0x7f0b008e;

        public static final int purchase_return_goods = 0x7f0b0096;

        public static final int purchase_update_cost = 0x7f0b0095;

        public static final int purchase_update_quantity = 0x7f0b0094;

        public static final int purchased = 0x7f0b008f;

        public static final int quantity = 0x7f0b0041;

        public static final int quantity_error = 0x7f0b0079;

        public static final int record_into_the_ship = 0x7f0b0098;

        public static final int result_address_book = 0x7f0b0111;

        public static final int result_calendar = 0x7f0b0112;

        public static final int result_email_address = 0x7f0b0113;

        public static final int result_geo = 0x7f0b0114;

        public static final int result_isbn = 0x7f0b0115;

        public static final int result_product = 0x7f0b0116;

        public static final int result_sms = 0x7f0b0117;

        public static final int result_tel = 0x7f0b0118;

        public static final int result_text = 0x7f0b0119;

        public static final int result_uri = 0x7f0b011a;

        public static final int result_wifi = 0x7f0b011b;

        public static final int return_completed = 0x7f0b007b;

        public static final int return_goods = 0x7f0b007a;

        public static final int return_goods_addinventory = 0x7f0b0074;

        public static final int rotate_picture = 0x7f0b00a1;

        public static final int sbc_name = 0x7f0b011c;

        public static final int scan_error = 0x7f0b0086;

        public static final int select_all = 0x7f0b0070;

        public static final int select_date = 0x7f0b0092;

        public static final int set_quantity = 0x7f0b0089;

        public static final int setting = 0x7f0b0072;

        public static final int share_name = 0x7f0b011d;

        public static final int show_date_formate = 0x7f0b0085;

        public static final int show_decimal_money = 0x7f0b0088;

        public static final int show_decimal_quantity = 0x7f0b0087;

        public static final int show_limit = 0x7f0b0075;

        public static final int space = 0x7f0b0009;

        public static final int steer = 0x7f0b009f;

        public static final int supplier = 0x7f0b0053;

        public static final int supplier_data = 0x7f0b006b;

        public static final int supplierid = 0x7f0b0054;

        public static final int suppliername = 0x7f0b0055;

        public static final int support = 0x7f0b0080;

        public static final int time = 0x7f0b0097;

        public static final int total_money = 0x7f0b008d;

        public static final int type = 0x7f0b0099;

        public static final int update = 0x7f0b000d;

        public static final int update_customer = 0x7f0b0052;

        public static final int update_miss = 0x7f0b001e;

        public static final int update_ok = 0x7f0b001d;

        public static final int update_order = 0x7f0b005d;

        public static final int update_purchase = 0x7f0b009c;

        public static final int update_supplier = 0x7f0b0057;

        public static final int updateproduct = 0x7f0b0003;

        public static final int wifi_changing_network = 0x7f0b011e;

        public static final int wifi_ssid_label = 0x7f0b011f;

        public static final int wifi_type_label = 0x7f0b0120;

        public static final int yes = 0x7f0b0015;
    }


    public static final class style {
        public style() {}

        public static final int AppBaseTheme = 0x7f0c0000;

        public static final int AppTheme = 0x7f0c0001;
    }


    public static final class xml {
        public xml() {}

        public static final int preferences = 0x7f040000;
    }

}
