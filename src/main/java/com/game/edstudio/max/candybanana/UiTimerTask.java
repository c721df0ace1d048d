package com.game.edstudio.max.candybanana;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and hands the banner reload to the UI thread.
 */
final class UiTimerTask extends TimerTask {
	final Start owner;

	UiTimerTask(Start activity) {
		owner = activity;
	}

	@Override
	public final void run() {
		owner.runOnUiThread(new AdLoadRunnable(this));
	}
}
