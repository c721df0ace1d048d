/*
 * Applies each message's what value, View.VISIBLE or View.INVISIBLE as sent by the renderer, to
 * the activity's banner ad view on the handler's Looper thread.
 */
package com.game.edstudio.max.candybanana;

import android.os.Handler;
import android.os.Message;

final class HudHandler extends Handler {

	HudHandler(GameRenderer gamerenderer) {
		renderer = gamerenderer;
	}

	public final void handleMessage(Message message) {
		GameRenderer.activity.bannerAdView.setVisibility(message.what);
	}

	final GameRenderer renderer;
}
