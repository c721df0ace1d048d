/*
 * Dialog click listener that keeps a Start activity reference but ignores every click.
 */
package com.game.edstudio.max.candybanana;

import android.content.DialogInterface;

final     class NoOpDialogListener implements DialogInterface.OnClickListener {
    	final Start activity;
    	NoOpDialogListener(Start act) {
    		activity = act;
    	}
    	public final void onClick (DialogInterface dialog, int which){
			
			
		}
    	
    }
