/*
 * Runs on the AboutUs UI thread. Prints a line to standard output, then loads the bottom ad view
 * and then the top one, each with its stored request.
 */
package com.game.edstudio.max.candybanana;

final      class TimerAdsRunnable implements Runnable {	

    	final AboutUsTimerTask timerTask;    	
    	
    	TimerAdsRunnable(AboutUsTimerTask task) {
    		timerTask = task;
    	}
    	
    	public final void run() {
    		System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
    		this.timerTask.aboutUs.bottomAdView.loadAd(this.timerTask.aboutUs.bottomAdRequest);
        	this.timerTask.aboutUs.topAdView.loadAd(this.timerTask.aboutUs.topAdRequest);
		}
    }
