/*
 * Holds blast animation state. setType changes type and restarts step at 0. startBlast sets step
 * to the last smoke frame index and stores burstDelay.
 */
package com.game.edstudio.max.candybanana;

import android.util.Log;

public final class BlastState {
	int animationCount;
	boolean active = false;
	boolean animating = false;
	int type = 0;
	int step = 0;
	int burstDelay = 0;
	int animationTicks;

	public BlastState(int num) {
		type = num;
	}

	final void setType(int type) {
			this.type = type;
			this.step = 0;
	}

	final void startBlast(int burstDelay) {
		
			// Requires the static renderer and its smokeFrames to exist; with 8 frames, step
			// starts at 7.
			this.step = GameRenderer.activity.renderer.smokeFrames.length -1 ;
			this.burstDelay = burstDelay;
		Log.d("SetBlast~~~~~~~~~","~~~~~~~~~~~~~~"+this.burstDelay);
	}

}
