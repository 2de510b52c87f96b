/*
 * Opens the camera in onResume, starts its preview once a drawing surface exists, and decodes each
 * preview frame with a ZXing reader limited to the formats enabled in the default preferences. A
 * decoded code pauses decoding for SCAN_PAUSE_MS and then goes to handleDecode. handleDecode
 * either returns the code to the caller as a search result or acts on it according to the
 * "Scanner" extra: it changes stock counts by the quantity in editUpdateCount2, counts down a
 * local copy of an order's lines, appends a line to AddOrderActivity.orderDetail, or checks a
 * purchase's product. onPause releases the camera, and hasSurface decides whether onResume starts
 * the preview itself or leaves that to surfaceCreated.
 */
package com.velmedor.StallSavior;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.velmedor.StallSavior.camera.exposure.DefaultExposureInterface;
import com.velmedor.StallSavior.camera.exposure.ExposureInterface;
import com.velmedor.StallSavior.camera.open.DefaultOpenCameraInterface;
import com.velmedor.StallSavior.camera.open.OpenCameraInterface;
import com.velmedor.StallSavior.model.OrderDetailData;
import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;
import com.velmedor.StallSavior.module.Message;
import com.velmedor.StallSavior.module.StaticFunction;
import com.velmedor.StallSavior.module.textChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans barcodes from the camera preview and handles each code by the extras of its caller:
 * "Scanner" 1 stock in, 2 stock out, 5 an order's shipment, 6 lines for an order, 8 a purchase's
 * product; "search" 3 or 7 returns the code with result 301 or 701.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/** After a code is handled, frames are passed over for this long so one code counts once. */
	private static final long SCAN_PAUSE_MS = 1500;
	private final OpenCameraInterface openCamera = new DefaultOpenCameraInterface();
	private final ExposureInterface exposure = new DefaultExposureInterface();
	/**
	 * One reader is reused for every frame; onResume sets its hints, and it is reset after each
	 * decode attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Runs the delayed task that clears paused after a decode.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Camera camera;
	/**
	 * Set in startPreview and null until then, so onPreviewFrame skips frames that come before the
	 * size is known.
	 */
	private Camera.Size previewSize;
	/**
	 * True from surfaceCreated until surfaceDestroyed. Because it survives onPause, the next
	 * onResume can start the preview directly instead of waiting for a callback that will not fire
	 * again.
	 */
	private boolean hasSurface = false;
	/**
	 * Starts off and is flipped by btnSetFlashMode, which also passes it to the exposure setting.
	 */
	private boolean torchOn = false;
	/**
	 * True during the pause after a handled code; onPreviewFrame returns at once while it is set.
	 */
	private boolean paused = false;
	/**
	 * False when both format groups are disabled in settings; no frame is decoded then.
	 */
	private boolean decodeAny = true;
	/**
	 * Mode from the "Scanner" extra; 0 when the extra is absent, which matches no case in
	 * handleDecode.
	 */
	private int scanner;
	/**
	 * A value of 3 or 7 takes precedence over scanner in both onCreate and handleDecode.
	 */
	private int search;
	/**
	 * Number of decimals for quantities, from "setLimit"; used by the quantity field and the
	 * shipment list.
	 */
	private int decimal;
	private EditText editUpdateCount2;
	private ListView listView;
	/**
	 * Null unless scanner is 5. A line is removed when its remaining quantity reaches exactly
	 * zero.
	 */
	private ArrayList<OrderDetailData> orderDetail; // lines still to scan for a shipment
	/**
	 * Only loaded when scanner is 8; handleDecode compares scanned codes with its product number.
	 */
	private PurchaseData purchaseData;

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		// Picks the status text from the search and scanner extras, checking search first. Only
		// mode 5 fills orderDetail and only mode 8 loads purchaseData, so the other modes must not
		// reach code that reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		Intent intent = getIntent();
		scanner = intent.getIntExtra("Scanner", 0);
		search = intent.getIntExtra("search", 0);
		SharedPreferences preferences = getSharedPreferences("setLimit", MODE_PRIVATE);
		if (preferences.getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		decimal = preferences.getInt("decimal", 0);
		editUpdateCount2 = (EditText) findViewById(R.id.editUpdateCount2);
		StaticFunction.decimalFormate(editUpdateCount2, decimal, 1);
		editUpdateCount2.addTextChangedListener(new textChangeListener(editUpdateCount2, decimal));
		listView = (ListView) findViewById(R.id.listView1);

		TextView statusView = (TextView) findViewById(R.id.status_view);
		statusView.setText(R.string.msg_default_status);
		if (search == 3 || search == 7) {
			statusView.setText(R.string.Scanner_ProudctNo);
		} else if (scanner == 1) {
			statusView.setText(R.string.Scanner_In);
		} else if (scanner == 2) {
			statusView.setText(R.string.Scanner_Out);
		} else if (scanner == 5) {
			statusView.setText(R.string.Shipment);
			// A copy of the lines, so scanning counts down here and leaves the caller's order as it is.
			orderDetail = new ArrayList<OrderDetailData>();
			// Only the product number, name and quantity are copied; other fields of each new line
			// are left unset.
			for (OrderDetailData line : (ArrayList<OrderDetailData>) intent.getSerializableExtra("orderDetail")) {
				OrderDetailData left = new OrderDetailData();
				left.setProductno(line.getProductno());
				left.setName(line.getName());
				left.setOrderdetailquantity(line.getOrderdetailquantity());
				orderDetail.add(left);
			}
			// The adapter reads orderDetail directly, so notifyDataSetChanged in shipment shows
			// each countdown.
			listView.setAdapter(new ShipmentAdapter());
		} else if (scanner == 6) {
			statusView.setText(R.string.add_order);
		} else if (scanner == 8) {
			purchaseData = (PurchaseData) intent.getSerializableExtra("purchaseData");
			// Shows which product must be scanned to complete this purchase.
			statusView.setText(purchaseData.getProductno() + " " + purchaseData.getName());
		}
	}

	@Override
	protected void onResume() {
		// Formats are rebuilt on every resume, so changes made in the settings screen apply when
		// the user returns. After that the camera is opened and the preview is started now or once
		// the surface exists.
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		ArrayList<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		// Both groups default to on when the settings were never saved.
		if (prefs.getBoolean(SettingActivity.KEY_DECODE_1D, true)) {
			formats.add(BarcodeFormat.UPC_A);
			formats.add(BarcodeFormat.UPC_E);
			formats.add(BarcodeFormat.EAN_13);
			formats.add(BarcodeFormat.EAN_8);
			formats.add(BarcodeFormat.CODE_39);
			formats.add(BarcodeFormat.CODE_93);
			formats.add(BarcodeFormat.CODE_128);
			formats.add(BarcodeFormat.ITF);
			formats.add(BarcodeFormat.CODABAR);
		}
		if (prefs.getBoolean(SettingActivity.KEY_DECODE_QR, true)) {
			formats.add(BarcodeFormat.QR_CODE);
		}
		// With no format chosen nothing is decoded (the reader would otherwise try them all).
		decodeAny = !formats.isEmpty();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// An empty list is still set here; decodeAny keeps such frames from reaching the reader.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		reader.setHints(hints);

		camera = openCamera.open();
		// A null camera means it could not be opened; the screen shows an error and closes.
		if (camera == null) {
			Message.show(this, R.string.msg_camera_framework_bug);
			finish();
			return;
		}
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// If the surface is still alive from before a pause, surfaceCreated will not fire again,
		// so the preview is started directly.
		if (hasSurface) {
			startPreview(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// The callback is cleared before stopPreview and release, so no frame is delivered for a
		// released camera. Setting camera to null makes startPreview and the buttons do nothing
		// until the next onResume.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// Without a surface, the callback added in onResume is removed, so each resume registers
		// it at most once.
		if (!hasSurface) {
			((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void startPreview(SurfaceHolder holder) {
		// Needs an open camera. If the surface is created after onPause has released the camera,
		// nothing starts.
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Message.show(this, R.string.msg_camera_framework_bug);
			finish();
			return;
		}
		// The size is read before frames start so that onPreviewFrame can size the luminance
		// source. The callback is set only after startPreview.
		previewSize = camera.getParameters().getPreviewSize();
		camera.startPreview();
		camera.setPreviewCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against starting the preview twice if the callback arrives for a surface already
		// in use.
		if (!hasSurface) {
			hasSurface = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Next onResume then waits for surfaceCreated instead of starting the preview itself.
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames arriving during the pause, with no enabled format, or before the preview size is
		// known are dropped.
		if (paused || !decodeAny || previewSize == null) {
			return;
		}
		String code;
		try {
			// Preview frames are NV21: the first width × height bytes are the luminance.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width,
					previewSize.height, 0, 0, previewSize.width, previewSize.height, false);
			// Uses the hints set in onResume, so only the enabled formats are tried.
			code = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			// No code found in this frame; the next frame is tried.
			return;
		} finally {
			// Runs whether or not decoding succeeded, clearing reader state between frames.
			reader.reset();
		}
		// The pause is set before the code is handled. For example, a code read at time t is not
		// accepted again until t + 1500 ms, even if the same label stays in view.
		paused = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				paused = false;
			}
		}, SCAN_PAUSE_MS);
		handleDecode(code);
	}

	private void handleDecode(String code) {
		// Search callers get the code back in the extra "searchResult", with result 301 for search
		// 3 and 701 for search 7.
		if (search == 3 || search == 7) {
			Intent result = new Intent();
			result.putExtra("searchResult", code);
			setResult(search == 3 ? 301 : 701, result);
			finish();
			return;
		}
		switch (scanner) {
		case 1: //進貨
			// true adds count() to the product's stock and false subtracts it; the returned
			// boolean picks the success or failure message.
			Message.show(this, StockDataDAO.addOrMinCount(this, code, true, count())
					? R.string.Scanner_In_ok : R.string.Scanner_In_miss);
			break;
		case 2: //出貨
			Message.show(this, StockDataDAO.addOrMinCount(this, code, false, count())
					? R.string.Scanner_Out_ok : R.string.Scanner_Out_miss);
			break;
		case 5: //訂單出貨
			shipment(code);
			break;
		case 6: //加入訂單明細
			joinOrder(code);
			break;
		case 8: //進貨單完成
			// Needs an exact string match with the purchase's product number; a match returns 801
			// with no data.
			if (code.equals(purchaseData.getProductno())) {
				setResult(801);
				finish();
			} else {
				Message.show(this, R.string.scan_error);
			}
			break;
		}
	}

	private double count() {
		String text = editUpdateCount2.getText().toString();
		// An empty field counts as 1; for example "2.5" gives 2.5.
		return text.length() == 0 ? 1 : Double.parseDouble(text);
	}

	private void shipment(String code) {
		// Finds the first line with the scanned product and returns right after handling it, so
		// removing index i never shifts a line the loop still has to visit.
		for (int i = 0; i < orderDetail.size(); i++) {
			OrderDetailData line = orderDetail.get(i);
			if (line.getProductno().equals(code)) {
				// For example, with 3 remaining, a count of 1 leaves 2, a count of 3 removes the
				// line, and a count of 5 gives -2. In that last case the error is shown and the
				// line is left unchanged.
				double left = StaticFunction.sub(line.getOrderdetailquantity(), count());
				if (left < 0) {
					Message.show(this, R.string.quantity_error);
				} else if (left == 0) {
					orderDetail.remove(i);
				} else {
					line.setOrderdetailquantity(left);
				}
				((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
				// Once every line is scanned down to zero, the caller gets result 301 and the
				// screen closes.
				if (orderDetail.isEmpty()) {
					setResult(301);
					finish();
				}
				return;
			}
		}
		// Reached only when no remaining line has this product number.
		Message.show(this, R.string.scan_error);
	}

	private void joinOrder(String code) {
		// The code must match a stock product, and a product already on the order is not added
		// again. A new line gets quantity 1, the stock price, and the "orderid" extra, which is 0
		// when absent.
		StockData stockData = StockDataDAO.findName2(this, code);
		if (stockData == null) {
			Message.show(this, R.string.Scanner_ProudctNo_error);
			return;
		}
		// Reads and appends to AddOrderActivity's static list, so the order screen sees the new
		// line without a result being returned.
		for (OrderDetailData line : AddOrderActivity.orderDetail) {
			if (line.getProductno().equals(code)) {
				Message.show(this, R.string.has_joined);
				return;
			}
		}
		OrderDetailData tmp = new OrderDetailData();
		tmp.setOrderid(getIntent().getLongExtra("orderid", 0));
		tmp.setProductno(stockData.getProductno());
		tmp.setName(stockData.getName());
		tmp.setOrderdetailquantity(1.0);
		tmp.setPrice(stockData.getPrice());
		AddOrderActivity.orderDetail.add(tmp);
		Message.show(this, getResources().getString(R.string.add) + ":" + stockData.getName());
	}

	public void btnSetFlashMode(View v) {
		// Does nothing when the camera is not open.
		if (camera == null) {
			return;
		}
		torchOn = !torchOn;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		// Exposure is adjusted with the torch state before the parameters are written back
		// together.
		exposure.setExposure(parameters, torchOn);
		camera.setParameters(parameters);
	}

	public void btnFoucs(View v) {
		if (camera != null) {
			// Starts one focus pass with no completion callback.
			camera.autoFocus(null);
		}
	}

	public void btnAddCount2(View v) {
		// Both buttons change the quantity field through StaticFunction, keeping the configured
		// decimals.
		StaticFunction.addCount(editUpdateCount2, decimal);
	}

	public void btnMinusCount2(View v) {
		StaticFunction.minusCount(editUpdateCount2, decimal, 1);
	}

	/** The shipment lines still to scan, with what remains of each. */
	private class ShipmentAdapter extends BaseAdapter {
		public int getCount() {
			return orderDetail.size();
		}
		public Object getItem(int position) {
			// getView reads orderDetail by position, so items and ids are never looked up here.
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the list offers one, and inflates a new one only
			// otherwise.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.ordershipment_item, null);
			TextView txtShipmentName = (TextView) convertView.findViewById(R.id.txtShipmentName);
			TextView txtShipmentQuantity = (TextView) convertView.findViewById(R.id.txtShipmentQuantity);
			txtShipmentName.setText(orderDetail.get(position).getName());
			// Shows what is still left to scan for the line, formatted with the quantity decimals.
			StaticFunction.decimalFormate(txtShipmentQuantity, decimal, orderDetail.get(position).getOrderdetailquantity());
			return convertView;
		}
	}
}
