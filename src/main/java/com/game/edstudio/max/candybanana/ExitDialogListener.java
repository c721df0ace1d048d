/*
 * On any dialog button click, finishes the Start activity and then sets the shared
 * SoundManager.mode to 0.
 */
package com.game.edstudio.max.candybanana;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    	final Start activity;
    	ExitDialogListener(Start act) {
    		activity = act;
    	}
		public final void onClick(DialogInterface dialog,int which){
						
			activity.finish();
			SoundManager.mode = 0;		
		}
    	    	
    }
