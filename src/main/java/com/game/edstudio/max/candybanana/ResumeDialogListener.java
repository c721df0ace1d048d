/*
 * On any dialog button click, sets the shared SoundManager.mode to 3, the mode that VortexView's
 * back buttons also return to.
 */
package com.game.edstudio.max.candybanana;

import android.content.DialogInterface;

final class ResumeDialogListener implements DialogInterface.OnClickListener{
    	final Start activity;
    	ResumeDialogListener(Start act) {
    		activity = act;
    	}
    	
    	public final void onClick(DialogInterface dialog,int which){
			
    		SoundManager.mode = 3;
		}
    }
