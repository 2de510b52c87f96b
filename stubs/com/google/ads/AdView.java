/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this view shows
 * nothing and loads nothing; it only lets the screens that add a banner run.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
