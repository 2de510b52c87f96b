package com.velmedor.StallSavior;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The support page: the launcher opens it from its menu and on the first online start of each day.
 */
public class SupportActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSharedPreferences("setLimit", MODE_PRIVATE).getBoolean("Orientation", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.support_layout);
	}

	public void btnGoBuy(View v) { //購買網址, as the launcher's buy button
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velmedor.StallSaviorS")));
	}

	public void btnClose(View v) {
		finish();
	}
}
