package com.game.edstudio.max.candybanana;

/**
 * The tick reposts itself every 200 ms and advances three wrapping counters on the activity.
 */
final   class AnimationTicker implements Runnable {
    	
    	final HandlerStarter loop;
    	
    	AnimationTicker(HandlerStarter looper) {
    		
    		loop = looper;
    	}
    	
    	@Override
    	public final void run() {        
    		
    		// loadCount advances on even retryCount values, cycling 0 to 7. That is 8 * 2 = 16
    		// ticks, or 3.2 s per cycle. retryCount cycles 0 to 15 and sessionCount 0 to 2.
    		if((loop.activity.retryCount % 2) == 0) loop.activity.loadCount++;
    			if(loop.activity.loadCount == 8) {
    				loop.activity.loadCount = 0;
    			}

    			loop.activity.retryCount++;
    			if(loop.activity.retryCount == 16) {
    				loop.activity.retryCount = 0;
    			}
    			
    			loop.activity.sessionCount++;
    			if(loop.activity.sessionCount == 3) {
    				loop.activity.sessionCount = 0;
    			}
    			
    			if(loop.activity.adsLoaded) {
    				loop.activity.uiHandler.removeCallbacksAndMessages(null);
    				loop.activity.uiHandler.removeCallbacks( this);
    			}
    			
    			loop.activity.uiHandler.postDelayed( this, 200);
    		}
    		    	  
    	}
