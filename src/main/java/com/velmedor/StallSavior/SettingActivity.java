/*
 * Hosts the scanner preference screen; the two key constants name the stored switches for 1D and
 * QR decoding.
 */
package com.velmedor.StallSavior;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The scanner's preferences: which barcodes CaptureActivity decodes.
 */
public class SettingActivity extends PreferenceActivity {
	public static final String KEY_DECODE_1D = "preferences_decode_1D";
	public static final String KEY_DECODE_QR = "preferences_decode_QR";

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the screen from the preferences XML; this call is deprecated, which is why the
		// warning is suppressed.
		addPreferencesFromResource(R.xml.preferences);
	}
}
