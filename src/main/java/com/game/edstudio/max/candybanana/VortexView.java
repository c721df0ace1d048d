/*
 * Receives touches for the game surface and routes each one by the shared SoundManager.mode to the
 * current screen of game.scene. Some modes pass the event straight to a scene handler. The others
 * convert the touch with screenToGlX and screenToGlY, test fixed button areas, keep the hit in
 * gameData.moveCount while the finger is down, act only on ACTION_UP, and then clear moveCount.
 * Actions change the mode, start levels, open store pages, fire powers or aim.
 */
package com.game.edstudio.max.candybanana;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView 
{	
	/**
	 * Set from the constructor context, so the view must be created by a Start activity, or the
	 * cast throws ClassCastException.
	 */
	public Start activity = null;
	/**
	 * Must be assigned before the first touch, because onTouchEvent reads game.scene on every
	 * event.
	 */
	public GameRenderer game;
	
	public VortexView(Context context) {
		super(context);
		activity = (Start) context;	
		
	}

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		activity = (Start) context;	
	}
	
	/**
	 * Both key handlers only forward to GLSurfaceView.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	
		GameRenderer2 scene = game.scene;
		// Modes not listed below fall through the switch, and the event is consumed with no
		// effect.
		switch(SoundManager.mode){
		
		// Modes 1 and 13 both hand the event to the shop handler.
		case	1:
			scene.onShopTouch(event);
			break;
		case	2:
			// Mode 2 leaves on the lift of any finger anywhere and returns to mode 3.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				SoundManager.mode = 3;
				scene.gameData.moveCount = 0;
				if(scene.gameData.moveCount != 0)
					SoundManager.playButtonTap(scene.gameData.context);
			}
			break;
		case	3:
			scene.onMenuTouch(event);
			break;
		case	4:
			// moveCount is rebuilt from zero on every event, so dragging off a row before lifting
			// cancels the choice.
			scene.gameData.moveCount = 0;
			// five promoted games stacked vertically, plus a back button
			for (int i = 0; i < 5; i++) {
				// Rows are spaced 0.25 apart going down from y 0.37. For example, i = 2 is tested
				// at 0.37 - 0.5 = -0.13 and sets moveCount 3. The first row that matches wins.
				if (scene.rectHit(0, 0.37f - i * 0.25f, 0.8f, 0.1f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.04f)) {
					scene.gameData.moveCount = i + 1;
					break;
				}
			}
			// The back test runs after the rows, so where it overlaps a row, 6 replaces the row
			// number.
			if (scene.rectHit(0.85f, -0.9f, 0.2f, 0.1f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 6;
			
			if(event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Cases 1 to 5 each point a VIEW intent at one game's store details page and
				// launch it from the scene's context; case 6 returns to mode 3.
				try {
				switch (scene.gameData.moveCount) 
				{
					case 1:
						intent.setData(Uri.parse("market://details?id=com.example.game.terrorattack"));
						scene.gameData.context.startActivity(intent);
						break;
					case 2:
						intent.setData(Uri.parse("market://details?id=com.example.game.smartthief"));
						scene.gameData.context.startActivity(intent);
						break;
					case 3:
						intent.setData(Uri.parse("market://details?id=com.example.game.TheStuntDolphin"));
						scene.gameData.context.startActivity(intent);
						break;
					case 4:
						intent.setData(Uri.parse("market://details?id=com.example.game.tankfling"));
						scene.gameData.context.startActivity(intent);
						break;
					case 5:
						intent.setData(Uri.parse("market://details?id=com.example.game.catbasket"));
						scene.gameData.context.startActivity(intent);
						break;
					case 6:
						SoundManager.mode = 3;
						break;
				}
				} catch (ActivityNotFoundException e) {
					// no store app to open the page
				}
				// The tap sound and the reset still run after a failed launch, because the catch
				// only swallows the exception.
				if(scene.gameData.moveCount != 0)
					SoundManager.playButtonTap(scene.gameData.context);
				scene.gameData.moveCount = 0;
			}
			break;
			
		case	9:
			// The five group circles share one radius, a quarter of the first nest image's width,
			// with a 0.05 margin. The tests run in order, so where circles overlap, the later one
			// wins.
			scene.gameData.moveCount = 0;
			if (scene.circleHit(0, 0.4f, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 1;
			if (scene.circleHit(-0.55f, 0, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 2;
			if (scene.circleHit(0.55f, 0, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 3;
			if (scene.circleHit(-0.55f, -0.4f, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 4;
			if (scene.circleHit(0.55f, -0.4f, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 5;
			scene.circleHit(0, -0.5f, scene.gameData.nestImages[0].getWidth() / 4.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f);
			// The back circle uses half the back button's width and sets 7.
			if (scene.circleHit(0.85f, -0.85f, scene.gameData.backButton.getWidth() / 2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				scene.gameData.moveCount = 7;
			
			if(event.getAction() == MotionEvent.ACTION_UP) {
				switch (scene.gameData.moveCount) 
				{
					// Example: with unlockedLevels 120, 120 / 50 + 1 = 3, so groups 1 to 3 open.
					// Group 4 does nothing but play the tap sound.
					case 1:	case 2:	case 3:	case 4:	case 5:
						// each group holds 50 levels; only unlocked groups open
						if (scene.gameData.unlockedLevels / 50 + 1 >= scene.gameData.moveCount) {
							SoundManager.mode = 10;
							// currentLevel takes the group's first level offset. For example, group 3
							// gives (3 - 1) * 50 = 100.
							scene.gameData.currentLevel = (scene.gameData.moveCount - 1) * 50;
						}
						break;
					case 7:
						SoundManager.mode = 3;
						break;
				}
				if(scene.gameData.moveCount != 0)
					SoundManager.playButtonTap(scene.gameData.context);
				scene.gameData.moveCount = 0;
			}
			break;
			
		case	10:		
			// Mode 10 hands the event to the level select handler.
			scene.onLevelSelectTouch(event);			
			break;
		
		case	13:
			scene.onShopTouch(event);
			break;	
		case	7:
		
			scene.gameData.moveCount = 0;			
				// Mode 7 has one control, a back circle of radius 0.1 at (0.85, -0.85); lifting on
				// it plays the tap and returns to mode 3.
				if (scene.circleHit(0.85f, -0.85f, 0.1f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
					scene.gameData.moveCount = 1;
				
				if(event.getAction() == MotionEvent.ACTION_UP) {
					switch (scene.gameData.moveCount) 
					{					
						case 1:
							SoundManager.playButtonTap(scene.gameData.context);
							SoundManager.mode = 3;		
						break;						
					}	
					scene.gameData.moveCount = 0;					
				}
				
			break;
			
		case	8:
		case	11:
		case	12:
			
			// An interstitial load is requested on every event in these modes, down and move
			// included, not only on the lift.
			GameRenderer.activity.loadInterstitial();
			scene.gameData.moveCount = 0;	
				
			// The result-screen buttons use half the first replay image's size. This one at
			// (-0.45, -0.7) selects 11, and the one at (0.42, -0.7) selects 13.
			if(scene.rectHit(-0.45f, -0.7f, scene.gameData.replayButtons[0].getWidth() / 2, scene.gameData.replayButtons[0].getHeight() / 2, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
				{
					scene.menuInitialized = 0;					
					scene.gameData.moveCount = 11;
				}						
				// The button at (0.1, -0.5) is tested only in mode 11 and selects 12, so moving to
				// the next level is offered only there.
				if (SoundManager.mode == 11) {			
					if (scene.rectHit(0.1f, -0.5f, scene.gameData.replayButtons[0].getWidth() / 2, scene.gameData.replayButtons[0].getHeight() / 2, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f)) {
						scene.menuInitialized = 0;						
						scene.gameData.moveCount = 12;
					}				
				}
	
				if(scene.rectHit(0.42f, -0.7f, scene.gameData.replayButtons[0].getWidth() / 2, scene.gameData.replayButtons[0].getHeight() / 2, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f)){
					scene.menuInitialized = 0;							
					scene.gameData.moveCount = 13;
				}				
				
				// In mode 8, the button at (0, -0.4) only clears menuInitialized and sets no
				// moveCount, so the lift does nothing else for it.
				if (SoundManager.mode == 8) {			
					if (scene.rectHit(0, -0.4f, scene.gameData.replayButtons[0].getWidth() / 2, scene.gameData.replayButtons[0].getHeight() / 2, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))
					   scene.menuInitialized = 0;
			
				}
	
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// finishing the last unlocked level unlocks the next one
					if (SoundManager.mode == 11 && scene.gameData.currentLevel == scene.gameData.unlockedLevels - 1) {
						scene.menuInitialized = 0;
						scene.gameData.unlockedLevels++;
					}
					// 11 replays currentLevel. 12 first adds one to currentLevel.
					// 13 returns to mode 3 and stops all sounds.
					switch (scene.gameData.moveCount) {		
					
					case 11:
							// tapCount counts lifts on buttons 11, 12 and 13; on the fifth it
							// wraps to 0 and prints a line to standard output.
							scene.gameData.tapCount++;
							if (scene.gameData.tapCount == 5) {
								scene.gameData.tapCount = 0;
								System.out.println("#######################################################");
							}
							scene.startLevel();							
							break;					
					case 12:	
						// At 249, the last level, or more no level starts, and the mode switches to 12.
						if (scene.gameData.currentLevel < 249)
						{	
							// currentLevel is raised before startLevel, so the raised value is the
							// level that starts.
							scene.gameData.currentLevel++;				
							scene.gameData.tapCount++;
							if (scene.gameData.tapCount == 5) {
								scene.gameData.tapCount = 0;
								System.out.println("#######################################################");
							}
							scene.startLevel();							
						}
						else {
							SoundManager.mode = 12;							
						}
						scene.menuInitialized = 0;
						break;					
					case 13:
						scene.gameData.tapCount++;
						if (scene.gameData.tapCount == 5) {
							scene.gameData.tapCount = 0;
							System.out.println("#######################################################");
						}
						SoundManager.mode = 3;
						scene.menuInitialized = 0;
						SoundManager.stopAllSounds();
						
						break;		
					case 14:
						scene.gameData.tapCount++;
						if (scene.gameData.tapCount == 5) {
							scene.gameData.tapCount = 0;
							System.out.println("#######################################################");
						}
						break;
					}
					if(scene.gameData.moveCount != 0){
						scene.menuInitialized = 0;
					}
					// The tap sound plays on every lift in these modes, even one that hit no
					// button.
					SoundManager.playButtonTap(scene.gameData.context);
					scene.gameData.moveCount = 0;
				}				
	
			
			break;
			
		case	30:
			Log.d("~~~~~~~~~~~~~~","~~~~~~~~~~~~~~~~~~~~~~~~");
			// Mode 30 logs each event and has a single back control, a rectangle of half the back
			// image's size at (0.85, -0.85).
			scene.gameData.moveCount = 0;			
			if (scene.rectHit(0.85f, -0.85f, scene.gameData.backButton.getWidth()/2, scene.gameData.backButton.getHeight()/2, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.051f))
				scene.gameData.moveCount = 1;
				
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (scene.gameData.moveCount) 
				{
					case 1:						
						SoundManager.playButtonTap(scene.gameData.context);
						SoundManager.mode = 3;
						break;					
				}
				scene.gameData.moveCount = 0;
				
			}
		
			
			break;
		case 5 :			 
				scene.gameData.moveCount = 0;		
							
				// Mode 5 splits the screen at GL y -0.7: six slots sit below that line, and a lift
				// anywhere above it aims.
				if (scene.screenToGlY(event.getY()) < -0.7f) {
					// Slots sit at x -0.86, -0.578, -0.296, 0.3, 0.58 and 0.86, all at y -0.902,
					// and use half the first bird image's size. Slots 1 to 5 are powers and slot 6
					// opens the shop.
					if(scene.rectHit(-0.86f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))					
						scene.gameData.moveCount = 1;
					                 
					if(scene.rectHit(-0.578f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))  
						scene.gameData.moveCount = 2;
									
					if(scene.rectHit(-0.296f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))  
					    scene.gameData.moveCount =3;
					       
					if(scene.rectHit(0.3f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))  
					    scene.gameData.moveCount = 4;
					    
					if(scene.rectHit(0.58f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))  
					    scene.gameData.moveCount = 5;
					   
					if(scene.rectHit(0.86f, -0.902f, scene.gameData.birdImages[0].getWidth()/2.0f, scene.gameData.birdImages[0].getHeight()/2.0f, scene.screenToGlX(event.getX()), scene.screenToGlY(event.getY()), 0.05f))  
					   scene.gameData.moveCount = 6;
			
					// A lift below -0.7 that misses every slot leaves moveCount 0, so nothing
					// happens and no aim is taken.
					if(event.getAction() == MotionEvent.ACTION_UP) {						

						switch (scene.gameData.moveCount) 
						{							
							case 1:	case 2:	case 3:	case 4:	case 5:
							
								// A slot fires only if its powersOwned flag is set and no blast is
								// pending. Firing clears the flag, and the ball's action takes the
								// slot number 1 to 5.
								if ((scene.gameData.powersOwned[scene.gameData.moveCount - 1] == true) && (scene.gameData.ball.action == 0)) {									
									scene.gameData.ball.action = scene.gameData.moveCount;
									scene.gameData.powersOwned[scene.gameData.moveCount- 1] = false;		
									SoundManager.playPower(scene.gameData.context);
								}
								break;							
							// Slot 6 switches to mode 13, the shop touch handler, and stops all
							// sounds.
							case 6:
								SoundManager.playButtonTap(scene.gameData.context);
								SoundManager.mode = 13;
								SoundManager.stopAllSounds();
								break;
									
						}		
						scene.gameData.moveCount = 0;				
					}
				}
				else {					
					 	// Only the lift's x, converted to GL, goes to aimAt; its y is not used.
					 	if(event.getAction() == MotionEvent.ACTION_UP) {						
							float x = scene.screenToGlX(event.getX());
							scene.aimAt(x);							
							scene.gameData.moveCount = 0;		
					    }
				}
			break;
			
		}
		
		
		// Returning true claims the whole gesture, so move and up events keep arriving after the
		// down.
		return true;
	}
	

}
