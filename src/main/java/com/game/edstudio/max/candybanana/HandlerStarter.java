/*
 * Creates an AnimationTicker, records it as the activity's pendingTask, and posts it once to the
 * activity's uiHandler.
 */
package com.game.edstudio.max.candybanana;

final   class HandlerStarter implements Runnable {
    	final Start activity;
    	HandlerStarter(Start act) {
    		activity = act;
    	}
    	public final void run() {
    		AnimationTicker ticker;
    		ticker = new AnimationTicker(this);
    		activity.pendingTask = ticker;
    		this.activity.uiHandler.post(ticker);
    	}
    }
