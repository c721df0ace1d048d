/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. No ad is ever
 * served: the view only takes the room of its ad size and counts the loads it is asked for.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;
	private int loadCount;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loadCount++;
	}

	/** How many times loadAd was called. */
	public int getLoadCount() {
		return loadCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
