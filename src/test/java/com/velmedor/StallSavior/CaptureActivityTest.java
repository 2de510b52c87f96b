/*
 * Drives the barcode scanner through every screen that opens it: stock in and out from the
 * launcher, the product and purchase forms, order lines, order shipping, purchase completion and
 * the decode settings. Each test builds a synthetic camera frame with ZXing's writer, feeds it to
 * the scanner, runs the main looper, and then checks the toast, the result code or the stored
 * stock. The helpers run in a fixed order: capture opens the scanner and announces its surface,
 * scan feeds a frame, and answer passes the result back to the screen that asked.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velmedor.StallSavior.model.StockDataDAO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class CaptureActivityTest extends AppTest {
	/**
	 * TEA and CUP are thirteen digits with valid check digits, as ZXing's EAN-13 writer requires.
	 * JAM contains letters, so it is drawn only as Code 128.
	 */
	static final String TEA = "4006381333931";
	static final String CUP = "5901234123457";
	static final String JAM = "STALL-JAM-07";

	/** What the camera sees: a preview frame (NV21) showing the code, as ZXing's writer draws it. */
	static byte[] frame(Camera camera, BarcodeFormat format, String code) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int side = Math.min(size.width, size.height);
		// QR codes are square, so they are drawn on the shorter side; 1D codes stretch across the
		// whole preview.
		BitMatrix matrix = format == BarcodeFormat.QR_CODE
				? new MultiFormatWriter().encode(code, format, side, side)
				: new MultiFormatWriter().encode(code, format, size.width, size.height);
		// NV21 is a full-size luma plane followed by interleaved chroma at quarter size, so
		// 640×480 needs 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, which keeps the picture grey; the loop below writes only the luma
		// plane.
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				boolean black = x < matrix.getWidth() && y < matrix.getHeight() && matrix.get(x, y);
				// 16 and 235 are video-range black and white, which gives the decoder full
				// contrast.
				nv21[y * size.width + x] = (byte) (black ? 16 : 235);
			}
		}
		return nv21;
	}

	/** The scanner screen with its preview surface ready. */
	static CaptureActivity capture(Activity from) {
		CaptureActivity capture = next(from, CaptureActivity.class);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The fake holder never announces a surface by itself, so each registered callback is told
		// by hand. Copying the callbacks to an array first lets a callback register or remove
		// callbacks while the loop runs.
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
			callback.surfaceCreated(holder);
		}
		return capture;
	}

	static void scan(CaptureActivity capture, BarcodeFormat format, String code) throws Exception {
		// Reads the field named camera by reflection, so the frame goes to the very camera object
		// the screen previews from.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		shadowOf(camera).invokePreviewCallback(frame(camera, format, code));
		// Running the looper two seconds ahead lets work the scanner posts, including delayed
		// work, finish before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Hands the scanner's result back to the screen that asked for it. */
	static void answer(Activity from, CaptureActivity capture) {
		assertTrue(capture.isFinishing());
		// Peek leaves the request in place; finding none means the screen never asked for a
		// result.
		ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
		if (request == null) {
			throw new AssertionError("no scan was asked for");
		}
		shadowOf(from).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		idle();
	}

	@Test
	public void scanningInAndOutChangesTheStockByTheCount() throws Exception {
		StockManagementTest.product(JAM, "Jam", 5, 1, 2); // a number with letters, on a Code 128 label
		LauncherActivity launcher = launcher();
		click(launcher, R.id.BtnScannerIn);
		CaptureActivity in = capture(launcher);
		assertEquals(string(R.string.Scanner_In), text(in, R.id.status_view));
		// Starting from a count of 1, two taps give 3, and the scan below adds that 3.
		click(in, R.id.btnAddCount2);
		click(in, R.id.btnAddCount2);
		assertEquals("3", text(in, R.id.editUpdateCount2));
		scan(in, BarcodeFormat.CODE_128, JAM);
		assertEquals(string(R.string.Scanner_In_ok), toast());
		// The 5 in stock plus the 3 scanned gives 8, and the type-0 log entry records the 3.
		assertEquals(8, StockDataDAO.findStock(in, JAM).getCount(), 0);
		assertEquals(3, StockManagementTest.records(0).get(0).getQuantity(), 0);
		// An unknown number leaves stock alone, shows the miss toast and keeps the scanner open.
		scan(in, BarcodeFormat.QR_CODE, "no such product");
		assertEquals(string(R.string.Scanner_In_miss), toast());
		assertFalse(in.isFinishing());

		// The flash button toggles the same camera between torch and off, and the focus button
		// requests autofocus.
		Camera camera = ReflectionHelpers.getField(in, "camera");
		click(in, R.id.btnSetFlashMode);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		click(in, R.id.btnSetFlashMode);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		click(in, R.id.btnFoucs);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());

		click(launcher, R.id.BtnScannerOut);
		CaptureActivity out = capture(launcher);
		setText(out, R.id.editUpdateCount2, "3");
		scan(out, BarcodeFormat.CODE_128, JAM);
		assertEquals(string(R.string.Scanner_Out_ok), toast());
		assertEquals(5, StockDataDAO.findStock(out, JAM).getCount(), 0);
		assertEquals(3, StockManagementTest.records(1).get(0).getQuantity(), 0);
		// Asking for 6 when only 5 remain is refused, and stock stays at 5.
		setText(out, R.id.editUpdateCount2, "6");
		scan(out, BarcodeFormat.CODE_128, JAM);
		assertEquals(string(R.string.Scanner_Out_miss), toast());
		assertEquals(5, StockDataDAO.findStock(out, JAM).getCount(), 0);
	}

	@Test
	public void productAndPurchaseFormsReceiveTheScannedNumber() throws Exception {
		StockManagementTest.product(TEA, "Tea", 5, 2, 3);
		MainActivity main = StockManagementTest.stockScreen();
		click(main, R.id.btnAddProductNo);
		AddProduct add = next(main, AddProduct.class);
		click(add, R.id.btnScannerProudctNo);
		CaptureActivity capture = capture(add);
		// CUP is not stored, yet the product form accepts it: here the scanner only reports the
		// number, under result code 301.
		scan(capture, BarcodeFormat.EAN_13, CUP);
		assertEquals(301, shadowOf(capture).getResultCode());
		answer(add, capture);
		assertEquals(CUP, text(add, R.id.editProductNo));

		AddPurchaseActivity purchase = start(AddPurchaseActivity.class);
		click(purchase, R.id.btnScanProduct);
		capture = capture(purchase);
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(701, shadowOf(capture).getResultCode());
		answer(purchase, capture);
		assertEquals(TEA, text(purchase, R.id.txtProductNo));
		assertEquals("Tea", text(purchase, R.id.txtProductName));
		// The form looks up the stored product and shows its name, and the unit price shows the 2
		// that was passed to the product helper after the count.
		assertEquals("2", text(purchase, R.id.editUnitPrice));
	}

	@Test
	public void anOrderGetsScannedLines() throws Exception {
		StockManagementTest.product(TEA, "Tea", 5, 1, 2);
		OrderManagementActivity orders = OrderManagementTest.orderScreen();
		click(orders, R.id.btnAddOrder);
		AddOrderActivity order = next(orders, AddOrderActivity.class);
		click(order, R.id.btnScanProduct);
		CaptureActivity capture = capture(order);
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(string(R.string.add) + ":Tea", toast());
		// A second scan of the same number is refused as already joined, and an unknown number is
		// an error.
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(string(R.string.has_joined), toast());
		scan(capture, BarcodeFormat.EAN_13, CUP);
		assertEquals(string(R.string.Scanner_ProudctNo_error), toast());
		restart(order);
		// Only one line exists despite two Tea scans.
		assertEquals(1, OrderManagementTest.lines(order).getAdapter().getCount());
		assertEquals(text(order, R.id.txtOrderId), String.valueOf(AddOrderActivity.orderDetail.get(0).getOrderid()));
		// 1 Tea × 2, the last value passed to the product helper, gives the total of 2.
		assertEquals("2", text(order, R.id.txtTotalMoney));
	}

	@Test
	public void anOrderShipsThroughScanning() throws Exception {
		StockManagementTest.product(TEA, "Tea", 5, 1, 2);
		StockManagementTest.product(CUP, "Cup", 5, 1, 2);
		// An order not yet shipped (date 0) with one line of 2 Tea.
		OrderManagementTest.order(202612170001L, "Ann", 0, TEA, "Tea", 2.0);
		AddOrderActivity order = OrderManagementTest.openFirst(OrderManagementTest.orderScreen());
		click(order, R.id.btnShipmentOK);
		// The neutral button on the confirmation picks shipping by scan, which opens the scanner.
		alert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		CaptureActivity capture = capture(order);
		ListView lines = (ListView) capture.findViewById(R.id.listView1);
		assertEquals("2", text(row(lines, 0), R.id.txtShipmentQuantity));
		scan(capture, BarcodeFormat.EAN_13, CUP);
		assertEquals(string(R.string.scan_error), toast());
		// 3 exceeds the 2 still to ship, so the scan is refused.
		setText(capture, R.id.editUpdateCount2, "3");
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(string(R.string.quantity_error), toast());
		setText(capture, R.id.editUpdateCount2, "1");
		scan(capture, BarcodeFormat.EAN_13, TEA);
		// Shipping 1 leaves 1 outstanding, and the scanner stays open.
		assertEquals("1", text(row(lines, 0), R.id.txtShipmentQuantity));
		assertFalse(capture.isFinishing());
		// The count is still 1, so this scan ships the last unit; with nothing left, the scanner
		// finishes with result 301.
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(301, shadowOf(capture).getResultCode());
		answer(order, capture);
		assertEquals(string(R.string.complete_shipments), toast());
		// Stock drops by the 2 shipped: 5 − 2 = 3.
		assertEquals(3, StockDataDAO.findStock(order, TEA).getCount(), 0);
	}

	@Test
	public void aPurchaseCompletesThroughScanning() throws Exception {
		StockManagementTest.product(TEA, "Tea", 5, 1, 2);
		PurchaseManagementTest.purchase(TEA, "Tea", 4, 1, 1, 20261220);
		PurchaseManagementActivity screen = PurchaseManagementTest.purchaseScreen();
		clickRow(PurchaseManagementTest.list(screen), 0);
		AddPurchaseActivity purchase = next(screen, AddPurchaseActivity.class);
		click(purchase, R.id.btnPurchaseOK);
		alert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		CaptureActivity capture = capture(purchase);
		// CUP is not the product being purchased, so it is rejected.
		scan(capture, BarcodeFormat.EAN_13, CUP);
		assertEquals(string(R.string.scan_error), toast());
		scan(capture, BarcodeFormat.EAN_13, TEA);
		assertEquals(801, shadowOf(capture).getResultCode());
		answer(purchase, capture);
		// One correct scan brings in the whole 4, so stock is 5 + 4 = 9 and the plan is marked
		// complete.
		assertEquals(9, StockDataDAO.findStock(purchase, TEA).getCount(), 0);
		assertEquals(1, PurchaseManagementTest.only(1).getComplete());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void productCodesAreNotReadOnceTurnedOff() throws Exception {
		StockManagementTest.product(TEA, "Tea", 5, 1, 2);
		LauncherActivity launcher = launcher();
		// Calls the menu handler directly, as a tap on the settings item would.
		launcher.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_settings));
		SettingActivity settings = next(launcher, SettingActivity.class);
		CheckBoxPreference decode1D = (CheckBoxPreference) settings.findPreference(SettingActivity.KEY_DECODE_1D);
		assertTrue(decode1D.isChecked());
		// The checkbox saves the change before the scanner opens, so the scanner reads the new
		// setting.
		decode1D.setChecked(false);

		click(launcher, R.id.BtnScannerIn);
		CaptureActivity in = capture(launcher);
		scan(in, BarcodeFormat.EAN_13, TEA);
		assertEquals(5, StockDataDAO.findStock(in, TEA).getCount(), 0);
		// With 1D decoding off, the EAN-13 label is ignored and stock stays at 5, while the same
		// number as a QR code still adds the count of 1, giving 6.
		scan(in, BarcodeFormat.QR_CODE, TEA);
		assertEquals(6, StockDataDAO.findStock(in, TEA).getCount(), 0);
	}
}
