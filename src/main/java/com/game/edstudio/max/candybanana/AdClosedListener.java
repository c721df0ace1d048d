package com.game.edstudio.max.candybanana;

import com.google.android.gms.ads.AdListener;

/**
 * Loads a new interstitial ad when the shown one is closed.
 */
final class AdClosedListener extends AdListener {
	final Start activity;

	AdClosedListener(Start act) {
		activity = act;
	}

	@Override
	public final void onAdClosed() {
		activity.loadInterstitial();
	}
}
