/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this view loads
 * nothing and shows an empty banner's room, of the size it is given, so that the screens that add
 * a banner run and keep the rest of their room.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
				resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
