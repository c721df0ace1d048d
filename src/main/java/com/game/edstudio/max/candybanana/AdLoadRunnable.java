/*
 * Prints a line to standard output, then loads bannerAdView with bannerRequest, both reached
 * through the host task's owner.
 */
package com.game.edstudio.max.candybanana;

final    class AdLoadRunnable implements Runnable {
    	
    	final UiTimerTask owner;
    	
    	AdLoadRunnable( UiTimerTask hostTask ) {
    		owner = hostTask;
    	}	
		public final void run() {
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
			this.owner.owner.bannerAdView.loadAd(this.owner.owner.bannerRequest);	

    	}			
	
    }
