/*
 * Dialog click listener that stores a DialogHost and does nothing when any button is clicked.
 */
package com.game.edstudio.max.candybanana;

import android.content.DialogInterface;

final    class DialogHostListener
			implements DialogInterface
				.OnClickListener
    {
    	final DialogHost host;
    	
    	DialogHostListener(DialogHost dh) {
    		host = dh;
    	}
    	
    	public final void onClick(DialogInterface dialog,int which){
			
			
		}
    	
    }
