/*
 * Timer task that, on each run, posts a TimerAdsRunnable to the AboutUs activity's UI thread.
 */
package com.game.edstudio.max.candybanana;

import java.util.TimerTask;

final     class AboutUsTimerTask extends TimerTask {
    	
    	
    	final AboutUs aboutUs;
    	AboutUsTimerTask(AboutUs activity) {
    		aboutUs = activity;
    	}
    	@Override
		public final void run() {
	
			aboutUs.runOnUiThread(new TimerAdsRunnable(this) );
	
		}
    	
    }
