/*
 * Turns message codes into dialogs on the shared activity: 1 shows a "Not Enough Coins!" alert
 * with a single OK button, and 0 asks the activity to confirm exit.
 */
package com.game.edstudio.max.candybanana;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {

	
	DialogHandler(GameRenderer2 gamerenderer2)
	{
		renderer2 = gamerenderer2;
	}

	public final void handleMessage(Message message)
	{
		// Any code other than 0 or 1 is ignored.
		switch(message.what)
		{
		case 1:
			new AlertDialog.Builder(GameRenderer.activity).setTitle("Not Enough Coins!")
			.setNegativeButton("OK", new NoOpDialogListener(GameRenderer.activity)).show();
			return;
		case 0:
			GameRenderer.activity.confirmExit();
			break;
		}
	}

	final GameRenderer2 renderer2;
}
