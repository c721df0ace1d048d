/*
 * Applies each message's what value as the visibility of the activity's rectangle ad view, on the
 * thread whose Looper the handler is bound to.
 */
package com.game.edstudio.max.candybanana;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {

	BannerHandler(GameRenderer gamerenderer) {
		renderer = gamerenderer;
	}

	public final void handleMessage(Message message) {
		GameRenderer.activity.rectangleAdView.setVisibility(message.what);
	}

	final GameRenderer renderer;
}
