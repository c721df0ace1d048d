package com.game.edstudio.max.candybanana;

/**
 * Until the ads have loaded, the tick reposts itself every 200 ms; each tick advances three
 * wrapping counters on the activity (Start.advance).
 */
final   class AnimationTicker implements Runnable {
    	
    	final HandlerStarter loop;
    	
    	AnimationTicker(HandlerStarter looper) {
    		
    		loop = looper;
    	}
    	
    	@Override
    	public final void run() {        
    		
    		loop.activity.advance();
    			
    			if(loop.activity.adsLoaded) {
    				loop.activity.uiHandler.removeCallbacksAndMessages(null);
    				loop.activity.uiHandler.removeCallbacks( this);
    				return;
    			}
    			
    			loop.activity.uiHandler.postDelayed( this, 200);
    		}
    		    	  
    	}
