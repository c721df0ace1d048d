package com.game.edstudio.max.candybanana;

/**
 * Shows the interstitial ad once it has loaded.
 */
final class AdShowTask implements Runnable {
	final Start activity;

	AdShowTask(Start act) {
		activity = act;
	}

	public final void run() {
		if (activity.interstitialAd.isLoaded())
			activity.interstitialAd.show();
	}
}
