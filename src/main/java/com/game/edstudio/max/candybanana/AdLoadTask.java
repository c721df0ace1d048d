package com.game.edstudio.max.candybanana;

/**
 * Loads the interstitial ad with its stored request.
 */
final class AdLoadTask implements Runnable {
	final Start activity;

	AdLoadTask(Start act) {
		activity = act;
	}

	public final void run() {
		activity.interstitialAd.loadAd(activity.interstitialRequest);
	}
}
