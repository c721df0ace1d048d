/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves. No ad is
 * ever served: InterstitialAd calls onAdClosed when its empty ad is shown and closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
