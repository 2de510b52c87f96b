/*
 * Lets the user pick among six data sets (inventory, space names, customers, orders with their
 * details, records and purchases), then export them as .xls files into a StallSavior folder on
 * external storage, import those files back into the database, or attach them to an email. Export,
 * import and send share one checkbox dialog, which initCheckBox rebuilds on every open; each entry
 * button only changes the listener on that dialog's action button. Each of the three action
 * listeners turns the boxes into a seven-flag array whose index fixes the file. Export and import
 * run as AsyncTasks behind a progress dialog.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velmedor.StallSavior.model.CustomerData;
import com.velmedor.StallSavior.model.OrderData;
import com.velmedor.StallSavior.model.OrderDetailData;
import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.RecordData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * The widgets of the most recent selection dialog are kept in fields so that listener objects
 * created later read the current boxes. initCheckBox overwrites these fields on every open, so a
 * listener always sees the dialog that is showing.
 */
public class FactoryExcelActivity extends Activity {
	/**
	 * Six boxes stand for the data sets and checkAll stands for all of them; the checkAll and
	 * checkIsChecked listeners keep the seven boxes in step.
	 */
	CheckBox checkInventory;
	CheckBox checkSpace;
	CheckBox checkCustomer;
	CheckBox checkOrder;
	CheckBox checkRecord;
	CheckBox checkAll;
	CheckBox checkPurchase;
	/**
	 * dialog is the email-address dialog that btnSendMail opens and that btnSendMailClick or
	 * btnDimissClick closes. dialog2 is the selection dialog that initCheckBox builds.
	 */
	Dialog dialog;
	Dialog dialog2;
	/**
	 * The "setting" preferences file. openExcelExp reads its excelsetting flag to decide whether
	 * the help dialog opens at start-up.
	 */
	SharedPreferences preferences;
	/**
	 * The import warning is hidden by initCheckBox and made visible only on the import path.
	 */
	TextView txtWarning;
	/**
	 * Held in a field so that btnSendMailClick can read the address typed into the dialog that
	 * btnSendMail built earlier.
	 */
	EditText editEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"setLimit", MODE_PRIVATE);
		boolean Orientation = sharedPreferences.getBoolean("Orientation", false);
		if (Orientation)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.factoryexcel_layout);
		// preferences must be assigned before openExcelExp runs, because openExcelExp reads the
		// excelsetting flag from it.
		preferences = getSharedPreferences("setting", MODE_PRIVATE);
		openExcelExp();
	}
	/**
	 * Button handler that shows the help dialog whether or not excelsetting is set, so the user
	 * can reopen it after choosing to hide it at start-up.
	 */
	public void btnOpenExcelExp(View v){
		openExcelExp2();
	}
	/**
	 * Shows the help dialog at start-up only while excelsetting is false or absent. Ticking the
	 * box inside that dialog sets the flag to true, which suppresses this call from then on.
	 */
	public void openExcelExp() {
		if (!preferences.getBoolean("excelsetting", false)) {
			openExcelExp2();
		}
	}
	/**
	 * A new untitled dialog is built on every call. The final local variable shadows the dialog
	 * field, so this dialog is never stored, and only its own confirm button or the system closes
	 * it.
	 */
	public void openExcelExp2() {
		final Dialog dialog = new Dialog(FactoryExcelActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.excel_exp_layout);
		final CheckBox checkExcelSetting = (CheckBox) dialog
				.findViewById(R.id.checkExcelSetting);
		// The box starts from the saved flag. Unticking it later writes false, which turns the
		// start-up dialog back on.
		checkExcelSetting.setChecked(preferences.getBoolean("excelsetting",
				false));
		checkExcelSetting
		.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View arg0) {
				// Each click writes the box's new state at once with commit. The choice therefore
				// holds even if the dialog is closed without pressing confirm.
				SharedPreferences.Editor edi = preferences.edit();
				if (checkExcelSetting.isChecked()) {
					edi.putBoolean("excelsetting", true);
				} else {
					edi.putBoolean("excelsetting", false);
				}
				edi.commit();
				}
			});
		final Button btnConfirm = (Button) dialog
				.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View arg0) {

				// Confirm only closes the dialog; the box's listener has already saved the
				// preference.
				dialog.dismiss();
			}
			});
		final Button btnExcelOnlineHelp = (Button) dialog
				.findViewById(R.id.btnExcelOnlineHelp);
		btnExcelOnlineHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the help URL from the string resources in whatever app handles ACTION_VIEW
				// for it.
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(FactoryExcelActivity.this.getResources()
								.getString(R.string.excel_online_help_url))));
			}
			});
		dialog.show();
	}

	
	/**
	 * Inflates a new selection dialog and rebinds every box field and txtWarning to it. No ticks
	 * carry over from an earlier open, because the earlier dialog's boxes are no longer
	 * referenced. Callers must set the title and the action button's listener after this call,
	 * since the layout gives the button no behaviour of its own.
	 */
	public void initCheckBox() {
		dialog2 = new Dialog(FactoryExcelActivity.this);
		dialog2.setContentView(R.layout.factoryexcelcheckbox_layout);
		checkAll = (CheckBox) dialog2.findViewById(R.id.checkAll);
		checkInventory = (CheckBox) dialog2.findViewById(R.id.checkInventory);
		checkSpace = (CheckBox) dialog2.findViewById(R.id.checkSpace);
		checkCustomer = (CheckBox) dialog2.findViewById(R.id.checkCustomer);
		checkOrder = (CheckBox) dialog2.findViewById(R.id.checkOrder);
		checkRecord = (CheckBox) dialog2.findViewById(R.id.checkRecord);
		checkPurchase = (CheckBox) dialog2.findViewById(R.id.checkPurchase);
		txtWarning = (TextView) dialog2.findViewById(R.id.txtWarning);
		// The warning stays hidden for export and send; btnImportExcel is the only caller that
		// shows it.
		txtWarning.setVisibility(View.GONE);
		// checkAll pushes its state onto the six boxes, and each of the six boxes recomputes
		// checkAll through checkIsChecked.
		checkAll.setOnClickListener(new checkAll());
		checkInventory.setOnClickListener(new checkIsChecked());
		checkSpace.setOnClickListener(new checkIsChecked());
		checkCustomer.setOnClickListener(new checkIsChecked());
		checkOrder.setOnClickListener(new checkIsChecked());
		checkRecord.setOnClickListener(new checkIsChecked());
		checkPurchase.setOnClickListener(new checkIsChecked());
		// Cancel closes only the selection dialog and starts nothing.
		Button btnNo = (Button) dialog2.findViewById(R.id.btnNo);
		btnNo.setOnClickListener(new btnNo());
	}

	/**
	 * Export path. The shared btnExport button gets the btnExport listener, which starts
	 * FactoryExcelTask.
	 */
	public void btnFactoryExcel(View v) {
		initCheckBox();
		dialog2.setTitle(getResources().getString(R.string.choose_out));
		Button btnExport = (Button) dialog2.findViewById(R.id.btnExport);
		btnExport.setOnClickListener(new btnExport());
		dialog2.show();
	}

	/**
	 * Import path. It shows the warning and reuses the same action button, wired to btnImport,
	 * which starts ImportExcelTask and replaces table contents.
	 */
	public void btnImportExcel(View v) {
		initCheckBox();
		txtWarning.setVisibility(View.VISIBLE);
		dialog2.setTitle(getResources().getString(R.string.choose_in));
		Button btnExport = (Button) dialog2.findViewById(R.id.btnExport);
		btnExport.setOnClickListener(new btnImport());
		dialog2.show();
	}

	/**
	 * Send path. The same action button opens the address dialog through btnSendMail instead of
	 * touching any files.
	 */
	public void btnSend(View v) {
		initCheckBox();
		dialog2.setTitle(getResources().getString(R.string.choose_mail));
		Button btnExport = (Button) dialog2.findViewById(R.id.btnExport);
		btnExport.setOnClickListener(new btnSendMail());
		dialog2.show();
	}
	
	/**
	 * Copies the state of the all box onto the six boxes: ticking it ticks all six, and unticking
	 * it clears all six.
	 */
	class checkAll implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (checkAll.isChecked()) {
				checkInventory.setChecked(true);
				checkSpace.setChecked(true);
				checkCustomer.setChecked(true);
				checkOrder.setChecked(true);
				checkRecord.setChecked(true);
				checkPurchase.setChecked(true);
			} else {
				checkInventory.setChecked(false);
				checkSpace.setChecked(false);
				checkCustomer.setChecked(false);
				checkOrder.setChecked(false);
				checkRecord.setChecked(false);
				checkPurchase.setChecked(false);
			}
		}
	}
	/**
	 * Keeps the all box consistent after any single box changes, so that it ends ticked exactly
	 * when all six boxes are ticked. For example, with all six ticked, unticking customer makes
	 * the first test true and clears the all box. Ticking customer again satisfies the second test
	 * and ticks the all box again.
	 */
	class checkIsChecked implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!(checkInventory.isChecked() && checkSpace.isChecked()
					&& checkCustomer.isChecked() && checkOrder.isChecked()
					&& checkRecord.isChecked() && checkPurchase.isChecked())) {
				checkAll.setChecked(false);
			}
			if (checkInventory.isChecked() && checkSpace.isChecked()
					&& checkCustomer.isChecked() && checkOrder.isChecked()
					&& checkRecord.isChecked() && checkPurchase.isChecked()) {
				checkAll.setChecked(true);
			}
		}
	}
	
	/**
	 * Closes the selection dialog without reading the boxes.
	 */
	class btnNo implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dialog2.dismiss();
		}
	}
	/**
	 * Turns the ticked boxes into the seven flags: 0 inventory, 1 space, 2 customer, 3 order, 4
	 * order detail, 5 record, 6 purchase. The order box sets both 3 and 4 because orders and their
	 * details live in separate files. btnExport and btnImport build the same array in the same
	 * way.
	 */
	class btnSendMail implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			boolean[] check = new boolean[7];
			if (checkInventory.isChecked()) {
				check[0] = true;
			}
			if (checkSpace.isChecked()) {
				check[1] = true;
			}
			if (checkCustomer.isChecked()) {
				check[2] = true;
			}
			if (checkOrder.isChecked()) {
				check[3] = true;
				check[4] = true;
			}
			if (checkRecord.isChecked()) {
				check[5] = true;
			}
			if (checkPurchase.isChecked()) {
				check[6] = true;
			}
			// With nothing ticked, the selection dialog just closes and no address dialog appears.
			if (check[0] == false && check[1] == false && check[2] == false
					&& check[3] == false && check[4] == false
					&& check[5] == false && check[6] == false) {
				dialog2.dismiss();
			} else {
				// The address dialog is stored in the field so that btnSendMailClick and
				// btnDimissClick can close it. It is not cancelable, so one of those two buttons
				// has to end it.
				dialog = new Dialog(FactoryExcelActivity.this);
				dialog.setContentView(R.layout.sendexceltoemail_layout);
				dialog.setTitle("Send Email");
				dialog.setCancelable(false);
				Button btnSendMail = (Button) dialog
						.findViewById(R.id.btnSendMail);
				Button btnDimiss = (Button) dialog.findViewById(R.id.btnDimiss);
				// The flag array is handed over by reference and read only when send is pressed.
				btnSendMail.setOnClickListener(new btnSendMailClick(check));
				btnDimiss.setOnClickListener(new btnDimissClick());
				editEmail = (EditText) dialog.findViewById(R.id.editEmail);
				// The address box is filled from the "Email" preferences key "mail", which
				// btnSendMailClick writes. Before the first send it starts empty.
				SharedPreferences preferences = FactoryExcelActivity.this
						.getSharedPreferences("Email", MODE_PRIVATE);
				editEmail.setText(preferences.getString("mail", ""));
				dialog.show();
				// The selection dialog closes after the address dialog opens, since the flags have
				// already been copied into the array.
				dialog2.dismiss();
			}
		}
	}
	
	/**
	 * On send, saves the address and then checks that every flagged export file exists before
	 * offering all of them to an email app at once.
	 */
	class btnSendMailClick implements View.OnClickListener {
		boolean[] check;

		public btnSendMailClick(boolean[] check) {
			this.check = check;
		}

		@Override
		public void onClick(View v) {
			// The address is saved before the file checks, so it is remembered even when sending
			// stops because a file is missing.
			SharedPreferences preferences = FactoryExcelActivity.this
					.getSharedPreferences("Email", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("mail", editEmail.getText().toString());
			editor.commit();
			// ACTION_SEND_MULTIPLE with a Uri list in EXTRA_STREAM lets one message carry several
			// attachments.
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { editEmail
					.getText().toString() });
			intent.setType("message/rfc822");
			// The second setType replaces the first, so the intent's type ends as text/xls.
			intent.setType("text/xls");
			intent.putExtra(Intent.EXTRA_SUBJECT, "StallSavior");
			intent.putExtra(Intent.EXTRA_TEXT, "StallSavior Excel Data");
			// The chooser carries this intent itself, so the files attached below go with it.
			Intent chooser = Intent.createChooser(intent, "Select email application.");
			ArrayList<Uri> excel = new ArrayList<Uri>();
			StringBuilder build = new StringBuilder();
			// The paths match the ones FactoryExcelTask writes, with one fixed file name per flag
			// index.
			File SDCardpath = Environment.getExternalStorageDirectory();
			if (check[0]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.inventory) + "\n");
				}
			}
			if (check[1]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_spacename.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.space) + "\n");
				}
			}
			if (check[2]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_customer.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.customer) + "\n");
				}
			}
			// Example: with only the order box ticked, flags 3 and 4 are set. If the order file
			// exists but the order-detail file does not, excel holds one URI and build holds the
			// order-detail name, so nothing is sent.
			if (check[3]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_order.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.order) + "\n");
				}
			}
			if (check[4]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_orderdetail.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.order_detail) + "\n");
				}
			}
			if (check[5]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_record.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.record_into_the_ship) + "\n");
				}
			}
			if (check[6]) {
				File file = new File(SDCardpath.getAbsolutePath()
						+ "/StallSavior/StallSavior_purchase.xls");
				if (file.exists()) {
					excel.add(Uri.parse("file://" + file.toString()));
				} else {
					build.append(FactoryExcelActivity.this.getResources()
							.getString(R.string.procurement_plan) + "\n");
				}
			}
			// Any missing file blocks the whole send. The alert lists the data sets to export
			// first, and the chooser is not started.
			if (build.length() > 0) {
				// This local dialog2 shadows the selection-dialog field, which btnSendMail has
				// already dismissed.
				final AlertDialog dialog2 = new AlertDialog.Builder(
						FactoryExcelActivity.this).create();
				dialog2.setTitle(FactoryExcelActivity.this.getResources()
						.getString(R.string.please_export));
				dialog2.setMessage(build.toString());
				dialog2.setCancelable(false);
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog2.dismiss();
					}
				};
				dialog2.setButton(DialogInterface.BUTTON_NEGATIVE,
						FactoryExcelActivity.this.getResources().getString(
								R.string.confirm), lis);
				dialog2.show();
			} else {
				// Attachments are added only when every flagged file was found, so the email app
				// never gets a partial set.
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, excel);
				FactoryExcelActivity.this.startActivity(chooser);
			}
			// The address dialog closes on both paths, whether or not the chooser was started.
			dialog.dismiss();
		}
	}
	
	/**
	 * Builds the same seven flags as btnSendMail and passes the array as the task's single
	 * parameter, which doInBackground reads as params[0].
	 */
	class btnExport implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			boolean[] check = new boolean[7];
			if (checkInventory.isChecked()) {
				check[0] = true;
			}
			if (checkSpace.isChecked()) {
				check[1] = true;
			}
			if (checkCustomer.isChecked()) {
				check[2] = true;
			}
			if (checkOrder.isChecked()) {
				check[3] = true;
				check[4] = true;
			}
			if (checkRecord.isChecked()) {
				check[5] = true;
			}
			if (checkPurchase.isChecked()) {
				check[6] = true;
			}
			// With nothing ticked, the dialog closes without starting a task.
			if (check[0] == false && check[1] == false && check[2] == false
					&& check[3] == false && check[4] == false
					&& check[5] == false && check[6] == false) {
				dialog2.dismiss();
			} else {
				// An AsyncTask instance can run only once, so each export creates a new task.
				FactoryExcelTask task = new FactoryExcelTask();
				task.execute(check);
				dialog2.dismiss();
			}
		}
	}

	/**
	 * Builds the same flags as btnExport but starts ImportExcelTask, which clears and refills each
	 * flagged table from its file.
	 */
	class btnImport implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			boolean[] check = new boolean[7];
			if (checkInventory.isChecked()) {
				check[0] = true;
			}
			if (checkSpace.isChecked()) {
				check[1] = true;
			}
			if (checkCustomer.isChecked()) {
				check[2] = true;
			}
			if (checkOrder.isChecked()) {
				check[3] = true;
				check[4] = true;
			}
			if (checkRecord.isChecked()) {
				check[5] = true;
			}
			if (checkPurchase.isChecked()) {
				check[6] = true;
			}
			if (check[0] == false && check[1] == false && check[2] == false
					&& check[3] == false && check[4] == false
					&& check[5] == false && check[6] == false) {
				dialog2.dismiss();
			} else {
				ImportExcelTask task = new ImportExcelTask();
				task.execute(check);
				dialog2.dismiss();
			}
		}
	}

	/**
	 * Closes the address dialog without saving the address or sending anything.
	 */
	class btnDimissClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * Writes one .xls workbook per flagged data set on a background thread. Each section loads its
	 * rows through StockDataDAO, needs mounted external storage, and puts headers in row 0 and
	 * record i in row i+1, with serial number i+1 in column 0. The sections run one after another
	 * and independently: a failure in one shows "Error", and the next section still runs.
	 */
	public class FactoryExcelTask extends AsyncTask<boolean[], Integer, Void> {
		/**
		 * Kept in a task field so that onPostExecute can close the progress dialog onPreExecute
		 * opened.
		 */
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The progress dialog is not cancelable, so the user waits until onPostExecute closes
			// it.
			dialog = new ProgressDialog(FactoryExcelActivity.this);
			dialog.setTitle("Export");
			dialog.setMessage(FactoryExcelActivity.this.getResources()
					.getString(R.string.data_processing));
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(boolean[]... params) {
			// Flag 0: inventory rows, ordered by the key passed to findExcel, go into
			// StallSavior.xls.
			if (params[0][0]) {
				ArrayList<StockData> datas_excel = new ArrayList<StockData>();
				datas_excel = StockDataDAO
						.findExcel(FactoryExcelActivity.this, "productno");
				// If external storage is not mounted, this section shows "Error" and writes
				// nothing.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior.xls");
						// An earlier export is deleted first, so each run writes a fresh file.
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						// mkdirs creates the StallSavior folder, and any missing parent, on the
						// first export.
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath() + "/StallSavior/StallSavior.xls"));
						WritableSheet sheet = workbook.createSheet(
								"StallSavior", 0);
						// Cells copied from number carry the #.### display format, so count, cost
						// and price show at most three decimals while the full double is still
						// stored; for example, 2.34567 shows as 2.346. number2 has no format and
						// is used for the serial and photo columns.
						NumberFormat nf = new NumberFormat("#.###");
						WritableCellFormat wcfN = new WritableCellFormat(nf);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0, wcfN);
						jxl.write.Number number2 = new jxl.write.Number(0, 0,
								0);

						// One label and the number cells act as templates. Each value is set on a
						// template, and copyTo adds a new cell with that value and format at the
						// given column and row, so a template is never added to the sheet itself.
						Label label = new Label(0, 0, "");
						// Column widths are in characters. Columns 0 and 5 keep the default width.
						sheet.setColumnView(1, 25);
						sheet.setColumnView(2, 20);
						sheet.setColumnView(3, 12);
						sheet.setColumnView(4, 12);

						sheet.setColumnView(6, 30);
						sheet.setColumnView(7, 12);
						sheet.setColumnView(8, 9);

						
						// Row 0 holds the headers. Import starts at row 1 and never reads column
						// 0, so the header texts and serial numbers have no effect on import.
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.productNo) + "(35)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.name) + "(60)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.count) + "(15)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.cost) + "(15)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.space) + "(10)");
						sheet.addCell(label.copyTo(5, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.memo) + "(100)");
						sheet.addCell(label.copyTo(6, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.price) + "(15)");
						sheet.addCell(label.copyTo(7, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.photo));
						sheet.addCell(label.copyTo(8, 0));
						// Record i goes to row i+1 with serial i+1, so two records fill rows 1 and
						// 2. Columns 1 to 8 are written in the order ImportExcelTask reads them
						// back.
						for (int i = 0; i < datas_excel.size(); i++) {
							number2.setValue(i + 1);
							sheet.addCell(number2.copyTo(0, i + 1));
							label.setString(datas_excel.get(i).getProductno());
							sheet.addCell(label.copyTo(1, i + 1));
							label.setString(datas_excel.get(i).getName());
							sheet.addCell(label.copyTo(2, i + 1));
							number.setValue(datas_excel.get(i).getCount());
							sheet.addCell(number.copyTo(3, i + 1));
							number.setValue(datas_excel.get(i).getCost());
							sheet.addCell(number.copyTo(4, i + 1));
							label.setString(datas_excel.get(i).getSpace());
							sheet.addCell(label.copyTo(5, i + 1));
							label.setString(datas_excel.get(i).getMemo());
							sheet.addCell(label.copyTo(6, i + 1));
							number.setValue(datas_excel.get(i).getPrice());
							sheet.addCell(number.copyTo(7, i + 1));
							// Photo is written as an unformatted number. Import reads it back by
							// parsing the cell text with Integer.parseInt and falls back to 0.
							number2.setValue(datas_excel.get(i).getPhoto());
							sheet.addCell(number2.copyTo(8, i + 1));
						}
						// write puts the sheet into the file, and close then ends the workbook.
						workbook.write();
						workbook.close();
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 1: the space names from findAllSpace, one name per row in column 1.
			if (params[0][1]) {
				ArrayList<String> spacename = new ArrayList<String>();
				spacename = StockDataDAO.findAllSpace(FactoryExcelActivity.this);
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_spacename.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_spacename.xls"));
						WritableSheet sheet = workbook
								.createSheet("StallSavior_spacename", 0);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0);
						Label label = new Label(0, 0, "");
						// Only column 1 is widened; column 0 holds the serial.
						sheet.setColumnView(1, 13);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.space) + "(10)");
						sheet.addCell(label.copyTo(1, 0));
						for (int i = 0; i < spacename.size(); i++) {
							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));
							label.setString(spacename.get(i));
							sheet.addCell(label.copyTo(1, i + 1));
						}
						workbook.write();
						workbook.close();
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 2: customers ordered by customerid. Type is written as text with
			// String.valueOf, and import parses it back as an int.
			if (params[0][2]) {
				ArrayList<CustomerData> customer = new ArrayList<CustomerData>();
				customer = StockDataDAO.findCustomerExcel(
						FactoryExcelActivity.this, "customerid");
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_customer.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_customer.xls"));
						WritableSheet sheet = workbook
								.createSheet("StallSavior_customer", 0);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0);
						Label label = new Label(0, 0, "");
						// Widths for columns 1 to 6, one per customer field.
						sheet.setColumnView(1, 12);
						sheet.setColumnView(2, 20);
						sheet.setColumnView(3, 15);
						sheet.setColumnView(4, 30);
						sheet.setColumnView(5, 40);
						sheet.setColumnView(6, 8);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customerid) + "(10)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customername) + "(50)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customerphone) + "(20)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customeraddress) + "(100)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.memo) + "(100)");
						sheet.addCell(label.copyTo(5, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.type));
						sheet.addCell(label.copyTo(6, 0));
						// Row i+1 gets customer i. The six text columns follow the header order,
						// with type last.
						for (int i = 0; i < customer.size(); i++) {

							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));
							label.setString(customer.get(i).getCustomerid());
							sheet.addCell(label.copyTo(1, i + 1));
							label.setString(customer.get(i).getCustomername());
							sheet.addCell(label.copyTo(2, i + 1));
							label.setString(customer.get(i).getCustomerphone());
							sheet.addCell(label.copyTo(3, i + 1));
							label.setString(customer.get(i).getCustomeraddress());
							sheet.addCell(label.copyTo(4, i + 1));
							label.setString(customer.get(i).getMemo());
							sheet.addCell(label.copyTo(5, i + 1));
							label.setString(String
									.valueOf(customer.get(i).getType()));
							sheet.addCell(label.copyTo(6, i + 1));
						}
						workbook.write();
						workbook.close();
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 3: orders ordered by orderid. Order id is written as text and order date as an
			// unformatted number; import parses both back as long.
			if (params[0][3]) {
				ArrayList<OrderData> order = new ArrayList<OrderData>();
				order = StockDataDAO.findOrderExcel(FactoryExcelActivity.this,
						"orderid");
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_order.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_order.xls"));
						WritableSheet sheet = workbook.createSheet(
								"StallSavior_order", 0);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0);
						Label label = new Label(0, 0, "");
						sheet.setColumnView(1, 13);
						sheet.setColumnView(2, 12);
						sheet.setColumnView(3, 20);
						sheet.setColumnView(4, 11);
						sheet.setColumnView(5, 50);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.order_id) + "(12)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customerid) + "(10)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.customername) + "(50)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.order_date) + "(8)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.memo) + "(100)");
						sheet.addCell(label.copyTo(5, 0));
						// Order date goes through the unformatted number template, so its cell
						// holds the plain numeric value.
						for (int i = 0; i < order.size(); i++) {

							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));
							label.setString(String
									.valueOf(order.get(i).getOrderid()));
							sheet.addCell(label.copyTo(1, i + 1));
							label.setString(order.get(i).getCustomerid());
							sheet.addCell(label.copyTo(2, i + 1));
							label.setString(order.get(i).getCustomername());
							sheet.addCell(label.copyTo(3, i + 1));
							number.setValue(order.get(i).getOrderdate());
							sheet.addCell(number.copyTo(4, i + 1));
							label.setString(order.get(i).getMemo());
							sheet.addCell(label.copyTo(5, i + 1));
						}
						workbook.write();
						workbook.close();
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 4: order details, also ordered by orderid. Quantity and price use the #.###
			// format, while the serial shares that formatted template.
			if (params[0][4]) {
				ArrayList<OrderDetailData> orderdetail = new ArrayList<OrderDetailData>();
				orderdetail = StockDataDAO.findOrderDetailExcel(
						FactoryExcelActivity.this, "orderid");
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_orderdetail.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_orderdetail.xls"));
						WritableSheet sheet = workbook.createSheet(
								"StallSavior_orderdetail", 0);
						NumberFormat nf = new NumberFormat("#.###");
						WritableCellFormat wcfN = new WritableCellFormat(nf);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0, wcfN);
						Label label = new Label(0, 0, "");
						sheet.setColumnView(1, 13);
						sheet.setColumnView(2, 25);
						sheet.setColumnView(3, 20);
						sheet.setColumnView(4, 12);
						sheet.setColumnView(5, 12);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.order_id) + "(12)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.productNo) + "(35)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.name) + "(60)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.quantity) + "(15)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.price) + "(15)");
						sheet.addCell(label.copyTo(5, 0));
						// Order id is written as text, matching the Long.parseLong that import
						// applies to column 1.
						for (int i = 0; i < orderdetail.size(); i++) {

							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));
							label.setString(String.valueOf(orderdetail.get(i)
									.getOrderid()));
							sheet.addCell(label.copyTo(1, i + 1));
							label.setString(orderdetail.get(i).getProductno());
							sheet.addCell(label.copyTo(2, i + 1));
							label.setString(orderdetail.get(i).getName());
							sheet.addCell(label.copyTo(3, i + 1));
							number.setValue(orderdetail.get(i)
									.getOrderdetailquantity());
							sheet.addCell(number.copyTo(4, i + 1));
							number.setValue(orderdetail.get(i).getPrice());
							sheet.addCell(number.copyTo(5, i + 1));
						}
						workbook.write();
						workbook.close();
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 5: records ordered by recordType and then recordDate. Type is an unformatted
			// number, quantity is formatted, and the date is written as text.
			if (params[0][5]) {
				ArrayList<RecordData> record_datas = new ArrayList<RecordData>();
				record_datas = StockDataDAO.findRecordExcel(
						FactoryExcelActivity.this, "recordType", "recordDate");
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_record.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_record.xls"));
						WritableSheet sheet = workbook.createSheet(
								"StallSavior_record", 0);
						NumberFormat nf = new NumberFormat("#.###");
						WritableCellFormat wcfN = new WritableCellFormat(nf);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0, wcfN);
						jxl.write.Number number2 = new jxl.write.Number(0, 0,
								0);
						Label label = new Label(0, 0, "");
						sheet.setColumnView(1, 7);
						sheet.setColumnView(2, 25);
						sheet.setColumnView(3, 20);
						sheet.setColumnView(4, 12);
						sheet.setColumnView(5, 14);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.type) + "(1)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.productNo) + "(35)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.name) + "(60)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.quantity) + "(15)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.time) + "(12)");
						sheet.addCell(label.copyTo(5, 0));
						// Column 1 takes the type through number2, so its text is a plain number
						// that import can read with Integer.parseInt.
						for (int i = 0; i < record_datas.size(); i++) {

							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));

							number2.setValue(record_datas.get(i).getType());
							sheet.addCell(number2.copyTo(1, i + 1));
							label.setString(record_datas.get(i).getProductNo());
							sheet.addCell(label.copyTo(2, i + 1));
							label.setString(record_datas.get(i).getName());
							sheet.addCell(label.copyTo(3, i + 1));
							number.setValue(record_datas.get(i).getQuantity());
							sheet.addCell(number.copyTo(4, i + 1));
							// The date becomes text through String.valueOf, and import parses it
							// back with Long.parseLong.
							label.setString(String.valueOf(record_datas.get(i)
									.getDate()));
							sheet.addCell(label.copyTo(5, i + 1));
						}
						workbook.write();
						workbook.close();

					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Flag 6: the purchase plan, ordered by purchaseDeadline, goes into
			// StallSavior_purchase.xls. Import reads the first sheet by index, not by name.
			if (params[0][6]) {
				ArrayList<PurchaseData> purchase_datas = new ArrayList<PurchaseData>();
				purchase_datas = StockDataDAO.findPurchaseExcel(
						FactoryExcelActivity.this, "purchaseDeadline");
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					WritableWorkbook workbook;
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File myDataPath = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior");
						File tmpFile = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_purchase.xls");
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
						if (!myDataPath.exists()) {
							myDataPath.mkdirs();
						}
						workbook = Workbook.createWorkbook(new File(SDCardpath
								.getAbsolutePath()
								+ "/StallSavior/StallSavior_purchase.xls"));
						WritableSheet sheet = workbook.createSheet(
								"StallSavior_record", 0);
						NumberFormat nf = new NumberFormat("#.###");
						WritableCellFormat wcfN = new WritableCellFormat(nf);
						jxl.write.Number number = new jxl.write.Number(0, 0, 0, wcfN);
						jxl.write.Number number2 = new jxl.write.Number(0, 0,
								0);
						Label label = new Label(0, 0, "");
						sheet.setColumnView(1, 9);
						sheet.setColumnView(2, 20);
						sheet.setColumnView(3, 16);
						sheet.setColumnView(4, 12);
						sheet.setColumnView(5, 12);
						sheet.setColumnView(6, 12);
						sheet.setColumnView(7, 8);
						sheet.setColumnView(8, 30);
						sheet.setColumnView(9, 12);
						sheet.setColumnView(10, 20);
						label.setString("serial");
						sheet.addCell(label.copyTo(0, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.priority) + "(1)");
						sheet.addCell(label.copyTo(1, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.productNo) + "(35)");
						sheet.addCell(label.copyTo(2, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.name) + "(60)");
						sheet.addCell(label.copyTo(3, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.quantity) + "(15)");
						sheet.addCell(label.copyTo(4, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.cost) + "(15)");
						sheet.addCell(label.copyTo(5, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.deadline) + "(8)");
						sheet.addCell(label.copyTo(6, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.complete) + "(1)");
						sheet.addCell(label.copyTo(7, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.memo) + "(100)");
						sheet.addCell(label.copyTo(8, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.supplierid) + "(10)");
						sheet.addCell(label.copyTo(9, 0));
						label.setString(FactoryExcelActivity.this.getResources()
								.getString(R.string.suppliername) + "(50)");
						sheet.addCell(label.copyTo(10, 0));
						// Priority and complete are unformatted numbers, deadline is text, and
						// quantity and cost are formatted. The purchase data's customer id and
						// name fill columns 9 and 10.
						for (int i = 0; i < purchase_datas.size(); i++) {

							number.setValue(i + 1);
							sheet.addCell(number.copyTo(0, i + 1));

							number2.setValue(purchase_datas.get(i)
									.getPriority());
							sheet.addCell(number2.copyTo(1, i + 1));
							label.setString(purchase_datas.get(i).getProductno());
							sheet.addCell(label.copyTo(2, i + 1));
							label.setString(purchase_datas.get(i).getName());
							sheet.addCell(label.copyTo(3, i + 1));
							number.setValue(purchase_datas.get(i)
									.getQuantity());
							sheet.addCell(number.copyTo(4, i + 1));
							number.setValue(purchase_datas.get(i).getCost());
							sheet.addCell(number.copyTo(5, i + 1));
							label.setString(String.valueOf(purchase_datas.get(i)
									.getDeadline()));
							sheet.addCell(label.copyTo(6, i + 1));
							number2.setValue(purchase_datas.get(i)
									.getComplete());
							sheet.addCell(number2.copyTo(7, i + 1));
							label.setString(purchase_datas.get(i).getMemo());
							sheet.addCell(label.copyTo(8, i + 1));
							label.setString(purchase_datas.get(i).getCustomerid());
							sheet.addCell(label.copyTo(9, i + 1));
							label.setString(purchase_datas.get(i).getCustomername());
							sheet.addCell(label.copyTo(10, i + 1));
						}
						workbook.write();
						workbook.close();

					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (WriteException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				} else {
					Message.show(FactoryExcelActivity.this, "Error");
				}
			}
			// Returns no value. Each section reports trouble only through the Message calls above.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			AlertDialog.Builder builder_success = new AlertDialog.Builder(
					FactoryExcelActivity.this);
			AlertDialog dialog_success = builder_success.create();
			dialog_success.setTitle("Success");
			dialog_success.setMessage(FactoryExcelActivity.this.getResources()
					.getString(R.string.coyp_SDCard));
			dialog_success.setCancelable(false);
			DialogInterface.OnClickListener lis_success = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the confirm button, registered as BUTTON_NEGATIVE, reaches the dismiss
					// case.
					switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			};
			dialog_success.setButton(DialogInterface.BUTTON_NEGATIVE,
					FactoryExcelActivity.this.getResources().getString(
							R.string.confirm), lis_success);
			dialog_success.show();
		}
	}

	/**
	 * A number cell's own value, as export writes it. Its shown text would hold at most three
	 * decimals, written with the device's decimal sign. A cell typed in as text is parsed as such.
	 */
	private static double number(Cell cell) {
		if (cell instanceof NumberCell) {
			return ((NumberCell) cell).getValue();
		}
		// Text cells fall back to parseDouble. Non-numeric text, including empty text, throws
		// NumberFormatException, which each caller either catches with a default or lets end its
		// section.
		return Double.parseDouble(cell.getContents());
	}

	/**
	 * Reads each flagged file back into its table on a background thread. For each section it
	 * parses every data row into a list, closes the workbook, and only then deletes the table and
	 * inserts the list, so an exception that escapes the row loop leaves the table untouched.
	 * onPostExecute reports which sections were replaced and which files were missing.
	 */
	public class ImportExcelTask extends AsyncTask<boolean[], Integer, Void> {
		private ProgressDialog dialog;
		/**
		 * build collects the names of flagged files that are missing, and successBuild collects
		 * the names of sections that were replaced. Both are filled in doInBackground and read in
		 * onPostExecute, which AsyncTask runs afterwards.
		 */
		StringBuilder build = new StringBuilder();
		StringBuilder successBuild = new StringBuilder();

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FactoryExcelActivity.this);
			dialog.setTitle("Import");
			dialog.setMessage(FactoryExcelActivity.this.getResources()
					.getString(R.string.data_processing));
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(boolean[]... params) {
			// If storage is not mounted, no section runs and a single "Error" is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Flag 0: inventory from StallSavior.xls replaces the stock table.
				if (params[0][0]) {
					ArrayList<StockData> datas = new ArrayList<StockData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior.xls");
						// A missing file is only recorded in build; the table is not cleared.
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior.xls"));
							Sheet sheet = workbook.getSheet(0);
							// Row 0 holds the headers, so reading starts at row 1. A sheet whose
							// getRows() is 3 yields two records. Column 0, the serial, is never
							// read.
							for (int i = 1; i < sheet.getRows(); i++) {
								StockData tmp = new StockData();
								tmp.setProductno(sheet.getCell(1, i)
										.getContents());
								tmp.setName(sheet.getCell(2, i).getContents());
								// Count, cost and price fall back to 0 when a cell is not numeric,
								// so a bad value changes that one field instead of stopping the
								// import.
								try {
									tmp.setCount(number(sheet
											.getCell(3, i)));
								} catch (Exception e) {
									tmp.setCount(0);
								}
								try {
									tmp.setCost(number(sheet
											.getCell(4, i)));
								} catch (Exception e) {
									tmp.setCost(0);
								}
								tmp.setSpace(sheet.getCell(5, i).getContents());
								// A memo cell that cannot be read becomes an empty string.
								try {
									tmp.setMemo(sheet.getCell(6, i)
											.getContents());
								} catch (Exception e) {
									tmp.setMemo("");
								}
								try {
									tmp.setPrice(number(sheet
											.getCell(7, i)));
								} catch (Exception e) {
									tmp.setPrice(0);
								}
								try {
									// Photo is parsed from the cell text as an int. Text that is
									// not a whole number, such as 1.5, becomes 0.
									tmp.setPhoto(Integer.parseInt(sheet
											.getCell(8, i).getContents()));
								} catch (Exception e) {
									tmp.setPhoto(0);
								}
								datas.add(tmp);
							}
							// The workbook is closed before the table is touched.
							workbook.close();
							// The stock table is emptied and refilled from the parsed list. A
							// sheet that has only its header row therefore leaves the table empty.
							StockDataDAO.deleteAll(FactoryExcelActivity.this,
									"stock");
							StockDataDAO.addAllStock(
									FactoryExcelActivity.this, datas);
							successBuild
									.append(FactoryExcelActivity.this
											.getResources().getString(
													R.string.inventory) + "\n");
						} else {
							build.append(FactoryExcelActivity.this
									.getResources().getString(
											R.string.inventory) + "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
					// MainActivity's static listViewFlag is set after this section whatever
					// happened, whether the file was imported, missing or failed to read.
					MainActivity.listViewFlag=true;
				}
				// Flag 1: each row's column-1 text is one space name. Nothing is parsed, so no row
				// can fail on its content.
				if (params[0][1]) {
					ArrayList<String> spacename = new ArrayList<String>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_spacename.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior_spacename.xls"));
							Sheet sheet = workbook.getSheet(0);
							for (int i = 1; i < sheet.getRows(); i++) {
								spacename.add(sheet.getCell(1, i).getContents());
							}
							workbook.close();
							// The spacename table is cleared only after all names have been read.
							StockDataDAO.deleteAll(FactoryExcelActivity.this,
									"spacename");
							StockDataDAO.addAllSpace(
									FactoryExcelActivity.this, spacename);
							successBuild
									.append(FactoryExcelActivity.this
											.getResources().getString(
													R.string.space) + "\n");
						} else {
							build.append(FactoryExcelActivity.this
									.getResources().getString(R.string.space)
									+ "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				}
				// Flag 2: customers from StallSavior_customer.xls replace the customer table.
				if (params[0][2]) {
					ArrayList<CustomerData> customer = new ArrayList<CustomerData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_customer.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior_customer.xls"));
							Sheet sheet = workbook.getSheet(0);

							for (int i = 1; i < sheet.getRows(); i++) {
								CustomerData tmp = new CustomerData();
								tmp.setCustomerid(sheet.getCell(1, i)
										.getContents());
								tmp.setCustomername(sheet.getCell(2, i)
										.getContents());
								tmp.setCustomerphone(sheet.getCell(3, i)
										.getContents());
								tmp.setCustomeraddress(sheet.getCell(4, i)
										.getContents());
								try {
									tmp.setMemo(sheet.getCell(5, i)
											.getContents());
								} catch (Exception e) {
									tmp.setMemo("");
								}
								try {
									// Type comes back from its text form, and anything that is not
									// an integer becomes 0.
									tmp.setType(Integer.parseInt(sheet.getCell(
											6, i).getContents()));
								} catch (Exception e) {
									tmp.setType(0);
								}
								customer.add(tmp);
							}
							workbook.close();
							StockDataDAO.deleteAll(FactoryExcelActivity.this,
									"customer");
							StockDataDAO.addAllCustomer(
									FactoryExcelActivity.this, customer);
							// Both the success list and the missing list name this section with
							// the customer_supplier string.
							successBuild
									.append(FactoryExcelActivity.this
											.getResources()
											.getString(
													R.string.customer_supplier)
											+ "\n");
						} else {
							build.append(FactoryExcelActivity.this
									.getResources().getString(
											R.string.customer_supplier)
									+ "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
					
					// CustomerManagementActivity's listViewFlag is set after this section,
					// whatever its outcome.
					CustomerManagementActivity.listViewFlag=true;
				}
				// Flag 3: orders from StallSavior_order.xls replace the ordermanagement table.
				if (params[0][3]) {
					ArrayList<OrderData> order = new ArrayList<OrderData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_order.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior_order.xls"));
							Sheet sheet = workbook.getSheet(0);
							for (int i = 1; i < sheet.getRows(); i++) {
								OrderData tmp = new OrderData();
								// Order id and date have no fallback, so columns 1 and 4 must hold
								// whole numbers, as export writes them; otherwise the section shows
								// "Error" and the table stays as it was.
								tmp.setOrderid(Long.parseLong(sheet.getCell(1,
										i).getContents()));
								tmp.setCustomerid(sheet.getCell(2, i)
										.getContents());
								tmp.setCustomername(sheet.getCell(3, i)
										.getContents());
								tmp.setOrderdate(Long.parseLong(sheet.getCell(
										4, i).getContents()));
								// Memo is the only order field with a fallback.
								try {
									tmp.setMemo(sheet.getCell(5, i)
											.getContents());
								} catch (Exception e) {
									tmp.setMemo("");
								}
								order.add(tmp);
							}
							workbook.close();
							// ordermanagement is cleared only now, after every row has parsed.
							StockDataDAO.deleteAll(FactoryExcelActivity.this,
									"ordermanagement");
							StockDataDAO.addAllOrder(
									FactoryExcelActivity.this, order);
							successBuild
									.append(FactoryExcelActivity.this
											.getResources().getString(
													R.string.order) + "\n");

						} else {

							build.append(FactoryExcelActivity.this
									.getResources().getString(R.string.order)
									+ "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException | NumberFormatException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
					// OrderManagementActivity's listViewFlag is set after this section, whatever
					// its outcome.
					OrderManagementActivity.listViewFlag=true;
				}
				// Runs on flag 4, which the order box sets together with flag 3, so orders and
				// their details are replaced in the same task. This section sets no listViewFlag.
				if (params[0][4]) {
					ArrayList<OrderDetailData> orderdetail = new ArrayList<OrderDetailData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_orderdetail.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(
											SDCardpath.getAbsolutePath()
													+ "/StallSavior/StallSavior_orderdetail.xls"));
							Sheet sheet = workbook.getSheet(0);
							for (int i = 1; i < sheet.getRows(); i++) {
								OrderDetailData tmp = new OrderDetailData();
								// Order id has no fallback here either; text that is not a whole
								// number reaches the NumberFormatException catch.
								tmp.setOrderid(Long.parseLong(sheet.getCell(1,
										i).getContents()));
								tmp.setProductno(sheet.getCell(2, i)
										.getContents());
								tmp.setName(sheet.getCell(3, i).getContents());
								// Quantity has no fallback and must parse as a double (otherwise the
								// section shows "Error" and the table stays), while price falls back
								// to 0.
								tmp.setOrderdetailquantity((number(sheet.getCell(4, i))));
								try {
									tmp.setPrice(number(sheet
											.getCell(5, i)));
								} catch (Exception e) {
									tmp.setPrice(0);
								}
								orderdetail.add(tmp);
							}
							workbook.close();
							// orderdetail is cleared only after the whole sheet has parsed.
							StockDataDAO.deleteAll(FactoryExcelActivity.this,
									"orderdetail");
							StockDataDAO.addAllOrderDetail(
									FactoryExcelActivity.this, orderdetail);
							successBuild
									.append(FactoryExcelActivity.this
											.getResources().getString(
													R.string.order_detail)
											+ "\n");
						} else {
							build.append(FactoryExcelActivity.this
									.getResources().getString(
											R.string.order_detail) + "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException | NumberFormatException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
				}
				// Flag 5: records from StallSavior_record.xls replace the record table.
				if (params[0][5]) {
					ArrayList<RecordData> recrod_datas = new ArrayList<RecordData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_record.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior_record.xls"));
							Sheet sheet = workbook.getSheet(0);
							for (int i = 1; i < sheet.getRows(); i++) {
								RecordData tmp = new RecordData();
								// Type, quantity and date are parsed without fallback, so the
								// sheet must keep the numeric forms export writes; otherwise the
								// section shows "Error" and the table stays as it was.
								tmp.setType(Integer.parseInt(sheet.getCell(1, i)
										.getContents()));
								tmp.setProductNo(sheet.getCell(2, i)
										.getContents());
								tmp.setName(sheet.getCell(3, i).getContents());
								tmp.setQuantity(number(sheet.getCell(4, i)));
								// The date is parsed from the text that export wrote with
								// String.valueOf.
								tmp.setDate(Long.parseLong(sheet.getCell(5, i).getContents()));
								recrod_datas.add(tmp);
							}
							workbook.close();
							// The record table is cleared only after every row has parsed.
							StockDataDAO.deleteAll(FactoryExcelActivity.this, "record");
							StockDataDAO.addAllRecord(FactoryExcelActivity.this,recrod_datas);
							successBuild.append(FactoryExcelActivity.this.getResources().getString(
											R.string.record_into_the_ship) + "\n");
						} else {
							build.append(FactoryExcelActivity.this.getResources().getString(
											R.string.record_into_the_ship) + "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException | NumberFormatException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
					// RecordActivity's listViewFlag is set after this section, whatever its
					// outcome.
					RecordActivity.listViewFlag=true;
				}
				// Flag 6: the purchase plan from StallSavior_purchase.xls replaces the purchase
				// table.
				if (params[0][6]) {
					ArrayList<PurchaseData> purchase_datas = new ArrayList<PurchaseData>();
					try {
						File SDCardpath = Environment
								.getExternalStorageDirectory();
						File file = new File(SDCardpath.getAbsolutePath()
								+ "/StallSavior/StallSavior_purchase.xls");
						if (file.exists()) {
							Workbook workbook = Workbook
									.getWorkbook(new File(SDCardpath
											.getAbsolutePath()
											+ "/StallSavior/StallSavior_purchase.xls"));
							Sheet sheet = workbook.getSheet(0);
							for (int i = 1; i < sheet.getRows(); i++) {
								PurchaseData tmp = new PurchaseData();
								// Priority, quantity, cost, deadline and complete have no
								// fallback: one that does not parse shows "Error" and leaves the
								// table as it was. Memo, customer id and customer name fall back
								// to "".
								tmp.setPriority(Integer.parseInt(sheet.getCell(1, i)
										.getContents()));
								tmp.setProductno(sheet.getCell(2, i)
										.getContents());
								tmp.setName(sheet.getCell(3, i).getContents());
								tmp.setQuantity(number(sheet.getCell(4, i)));
								tmp.setCost(number(sheet.getCell(5, i)));
								// Deadline was written as text and complete as an unformatted
								// number; both are read back from their text with
								// Integer.parseInt.
								tmp.setDeadline(Integer.parseInt(sheet.getCell(6, i).getContents()));
								tmp.setComplete(Integer.parseInt(sheet.getCell(7, i).getContents()));
								// Only these three text columns have fallbacks, and they cover a
								// cell that cannot be read.
								try{
									tmp.setMemo((sheet.getCell(8, i).getContents()));
								}catch(Exception e){
									tmp.setMemo("");
								}
								try{
									tmp.setCustomerid(sheet.getCell(9, i).getContents());
								}catch(Exception e){
									tmp.setCustomerid("");
								}
								try{
									tmp.setCustomername(sheet.getCell(10, i).getContents());
								}catch(Exception e){
									tmp.setCustomername("");
								}
								purchase_datas.add(tmp);
							}
							workbook.close();
							// The purchase table is cleared only after all rows have parsed.
							StockDataDAO.deleteAll(FactoryExcelActivity.this, "purchase");
							StockDataDAO.addAllPurchase(FactoryExcelActivity.this,purchase_datas);
							successBuild.append(FactoryExcelActivity.this.getResources().getString(
											R.string.procurement_plan) + "\n");
						} else {
							build.append(FactoryExcelActivity.this.getResources().getString(
									R.string.procurement_plan) + "\n");
						}
					} catch (IOException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					} catch (BiffException | NumberFormatException e) {
						Message.show(FactoryExcelActivity.this, "Error");
						e.printStackTrace();
					}
					// PurchaseManagementActivity's listViewFlag is set after this section,
					// whatever its outcome.
					PurchaseManagementActivity.listViewFlag=true;
				}
			} else {
				Message.show(FactoryExcelActivity.this, "Error");
			}
			dialog.dismiss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Shows up to two alerts: one listing the imported sections and one listing the
			// flagged files that were missing. Both appear when some files existed and others did
			// not. If every flagged section failed to parse, neither alert appears.
			dialog.dismiss();
			if (successBuild.length() > 0) {
				AlertDialog dialog2 = new AlertDialog.Builder(
						FactoryExcelActivity.this).create();
				dialog2.setTitle(FactoryExcelActivity.this.getResources()
						.getString(R.string.import_success));
				dialog2.setMessage(successBuild.toString());
				dialog2.setCancelable(false);
				// The empty listener is enough, because pressing an AlertDialog button dismisses
				// the dialog.
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
				dialog2.setButton(DialogInterface.BUTTON_NEGATIVE,
						FactoryExcelActivity.this.getResources().getString(
								R.string.confirm), lis);
				dialog2.show();
			}
			// This alert lists only files that were absent; sections that failed to parse appear
			// in neither list.
			if (build.length() > 0) {
				AlertDialog dialog2 = new AlertDialog.Builder(
						FactoryExcelActivity.this).create();
				dialog2.setTitle(FactoryExcelActivity.this.getResources()
						.getString(R.string.file_no_exist));
				dialog2.setMessage(build.toString());
				dialog2.setCancelable(false);
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
				dialog2.setButton(DialogInterface.BUTTON_NEGATIVE,
						FactoryExcelActivity.this.getResources().getString(
								R.string.confirm), lis);
				dialog2.show();
			}
		}
	}

}
