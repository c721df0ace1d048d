/*
 * Runs the game screen. onCreate records the display size in SoundManager, builds a GameRenderer
 * for the VortexView, adds a banner ad, prepares and shows an interstitial, and starts a
 * UiTimerTask every 10 seconds. The back key moves SoundManager.mode between screen codes or asks
 * to exit. onPause writes the whole game state (screen, sound, powers, colours, score, coins, the
 * 10 by 12 candy and burst grids, the current and next ball) to the "X" preferences, and onResume
 * reads it back and then credits coins for promoted games found installed. Both rely on onCreate
 * having built renderer first.
 */
package com.game.edstudio.max.candybanana;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class Start extends Activity {

	int gameState=0;

	/**
	 * Set at the start of onCreate, before super.onCreate; getAppContext returns null until the
	 * first instance is created.
	 */
	private static Context appContext = null;
	static public Context getAppContext(){
		return appContext;
	}
	
	/**
	 * Assigned only in onCreate's else branch, when both OAuth values are non-blank;
	 * isTwitterLoggedIn dereferences it, so calling that earlier throws NullPointerException.
	 */
	private static SharedPreferences prefs;
	static String consumerKey = "YOUR_TWITTER_CONSUMER_KEY";
	static String consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";
	private static boolean isTwitterLoggedIn()
	{
	  // Reads the key "isTwitterLogedIn" exactly as spelled, defaulting to false when it was never
	  // written.
	  return prefs.getBoolean("isTwitterLogedIn",false);
	}
	
 	static String oauthPrefsName = "twitter_oauth";
 	
 	/**
 	 * Cancelled in onDestroy; until then UiTimerTask runs on the Timer's background thread.
 	 */
 	Timer refreshTimer;

	/**
	 * Built in onCreate; onPause, onResume and loadInstalledPackages all dereference it and its
	 * arrays.
	 */
	GameRenderer renderer=null;
	GameRenderer spareRenderer = null;

	private static final List publishPermissions = Arrays.asList("publish_actions");
	/**
	 * Gates loadInterstitial and showInterstitial: either returns at once when this is false.
	 */
	private boolean firstRun = true;

	int variant;
	int tick;
	int slot;

	/**
	 * Moves the three wrapping counters one step; AnimationTicker calls it each tick.
	 */
	final void advance() {
		// slot advances on even tick values, cycling 0 to 7. That is 8 * 2 = 16
		// ticks, or 3.2 s per cycle. tick cycles 0 to 15 and variant 0 to 2.
		if((tick % 2) == 0) slot++;
		// The wrap tests use ==, so slot, tick and variant must start inside 0 to 7, 0 to 15 and 0
		// to 2; a value already past its limit would keep growing.
		if(slot == 8) {
			slot = 0;
		}

		tick++;
		if(tick == 16) {
			tick = 0;
		}

		variant++;
		if(variant == 3) {
			variant = 0;
		}
	}

	/**
	 * Stops the animation ticker that HandlerStarter started.
	 */
	final void stop() {
		// Removes only pending posts of pendingTask on uiHandler, so pendingTask must be the same
		// Runnable that was posted there.
		uiHandler.removeCallbacks(pendingTask);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, the
	 * main thread, so its posts run on the UI thread.
	 */
	Handler uiHandler = new Handler();

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("----------------=>  "+String.valueOf(keyCode),"   -----------    ");
		//Back steps between game screens; on any other screen it asks to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Mode codes map to the screen back leads to: 4, 7, 9, 30, 8 and 11 go to 3, 10 goes
			// to 9, and 5 and 13 swap. For example, mode 10 needs two presses to reach 3, and
			// sounds stop only when leaving 5, 8 or 11.
			switch(SoundManager.mode){
			case 4:
			case 7:
			case 9:
			case 30:
				SoundManager.mode = 3;
				break;
			case 5:
				SoundManager.mode = 13;
				SoundManager.stopAllSounds();
				break;
			case 8:
			case 11:
				SoundManager.mode = 3;
				SoundManager.stopAllSounds();
				break;
			case 10:
				SoundManager.mode = 9;
				break;
			case 13:
				SoundManager.mode = 5;
				break;
			default:
				confirmExit();
				break;
			}
			// Back is consumed here and in onKeyUp, so the framework's own back handling never
			// runs.
			return false;
			}
		
		// Steps the music stream up by one unit, capped at getStreamMaxVolume; flags 0 shows no
		// system volume UI. The key still goes on to super.onKeyDown below.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	     int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 if (volume < max) 
			 {
		 volume++;
		 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);}
		 Log.d("   ","   "+max);}
			if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			 // Stops at 0, so repeated presses never push the volume below zero.
			 if (volume > 0) 
				 {
			      volume--;
			     audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);}   
	 	}
			
		return super.onKeyDown(keyCode, event);
		}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		
		return super.onKeyUp(keyCode, event);
	}

	AdView bannerAdView;
	InterstitialAd interstitialAd;
	AdRequest interstitialRequest;
	AdRequest bannerRequest;
	AdView rectangleAdView;
	boolean adsLoaded = false;
	
	/**
	 * The ad object and its request are built once and then reused, so the second call in onCreate
	 * only hands the load to the UI thread again.
	 */
	final void loadInterstitial(){
		if(!firstRun)return;
		if(interstitialAd == null){
			 interstitialAd = new InterstitialAd(this);
		     interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		     interstitialAd.setAdListener(new AdClosedListener(this));
		}
	    if(interstitialRequest == null)
	    	interstitialRequest = new AdRequest.Builder().build();
		// runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
		runOnUiThread(new AdLoadTask(this));
	}

	Handler delayHandler = new Handler();

	Runnable pendingTask;

	final void showInterstitial(){
		if(!firstRun)return;
		// Showing, like loading, goes through runOnUiThread, here with an AdShowTask given this
		// activity.
		runOnUiThread(new AdShowTask(this));
	}

	final void confirmExit(){
		// Yes and No go to ExitDialogListener and ResumeDialogListener, both given this activity.
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("Do you want to exit ?")
		.setPositiveButton("Yes", new ExitDialogListener(this))
		.setNegativeButton("No", new ResumeDialogListener(this))
		.show(); 
}
	
	//Callback host for the missing-token alert.
	DialogHost dialogHost = new DialogHost();
	
	@Override
	public void finish(){
		  super.finish();
		 }

	public void onBackPressed(){
		  super.onBackPressed();
		 }
	
    public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so code reached from there can already use getAppContext.
		appContext = this;
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature must come before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);
        
        //Load display metrics, we need display properties to play.
		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // screenWidth and screenHeight take the display size in pixels before the renderer
        // is built.
        SoundManager.screenWidth = wm.getDefaultDisplay().getWidth();
        SoundManager.screenHeight = wm.getDefaultDisplay().getHeight();

		//Set our callback to update values in game renderer.
	    renderer = new GameRenderer(this);
		// The renderer is built after screenWidth and screenHeight are set, and the same instance
		// becomes both the view's renderer and its game field.
		VortexView view = findViewById(R.id.vortexview);
		view.setRenderer(renderer);
		view.game = renderer;
		
		//We need banner.
		     loadInterstitial();
			 bannerAdView = new AdView(this);
		     bannerAdView.setAdSize(AdSize.BANNER);
		     bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		     ((LinearLayout)findViewById(R.id.addgame)).addView(bannerAdView);
		     bannerRequest = new AdRequest.Builder().build();
		     // The banner goes into the R.id.addgame LinearLayout and starts loading at once.
		     bannerAdView.loadAd(bannerRequest);
	     
	     UiTimerTask tm = new UiTimerTask(this);
	     refreshTimer=new Timer();
	     // First run at once, then every 10000 ms, until onDestroy cancels it.
	     refreshTimer.scheduleAtFixedRate(tm, 0, 10000);
	     
		//Request for ad to load and create.
	     loadInterstitial();
	     // Since onCreate runs on the UI thread, both tasks run at once inside these calls, load
	     // before show.
	     showInterstitial();
	     
	     bannerProgress = findViewById(R.id.bannerProgress);
		 // Hidden at start; INVISIBLE keeps its space in the layout, unlike GONE.
		 bannerProgress.setVisibility(View.INVISIBLE);
	     
		 // Check if consumer key/secret are defined.
		    if (consumerKey.trim().length() == 0 || consumerSecret.trim().length() == 0) 
		    {
		       // Shown when either OAuth value is blank after trim; prefs then stays unset and the
		       // URI check below is skipped.
		       AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		       alertDialog.setTitle("Twitter oAuth tokens");
		       alertDialog.setMessage("Please set your twitter oauth tokens first!");
		       alertDialog.setIcon(R.drawable.icon);
		       alertDialog.setButton("OK", new DialogHostListener(dialogHost));
		       alertDialog.show();
		    }
		    else
		    {
		    prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		    
		    System.out.println("11111TTTTTTTTTTTTT "+(!isTwitterLoggedIn()));
		    Uri uri = getIntent().getData();
		    	if (uri != null && uri.toString().startsWith("oauth://t4jsample")) 
		    	{
		    		System.out.println("333333TTTTTTTTTTTTT "+(!isTwitterLoggedIn()));
		    	new HandlerStarter(this).run();
	    	}
	
		 }
	}
    
        @Override
	public void onDestroy(){
		// The timer and the sensor listener are released before super.onDestroy.
		refreshTimer.cancel();
		SensorHelper.unregister();
		super.onDestroy();
	}
	
	public void onPause(){
		
		SoundManager.stopAllSounds();
		// levelIndex is reset, not saved; onResume resets it as well.
		renderer.levelIndex = 0;
		// Mode 5 is stored as 13, so the next resume lands on 13, the screen back leads to from 5.
		if(SoundManager.mode == 5)
			SoundManager.mode = 13;
		SoundManager.stopAllSounds();
		
		// Must match the name onResume reads, "X".
		final String serialID = "X";
		
		SharedPreferences preferences = getSharedPreferences(serialID, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putInt("screen", SoundManager.mode);
		editor.putBoolean("setValue", SoundManager.soundEnabled);
		
		// The key count follows the array length; a length of 3 writes mPower0 to mPower2.
		for(int i=0;i<renderer.powersOwned.length;i++){
			editor.putBoolean("mPower"+i,renderer.powersOwned[i]);
		}
		for(int i=0;i<renderer.boardColors.length;i++){
			// onResume narrows each stored int with a (byte) cast, so only values from -128 to 127
			// come back as written.
			editor.putInt("mAColor"+i,renderer.boardColors[i]);
		}
		editor.putInt("mSend", renderer.stage);
		editor.putInt("mColorCount", renderer.boardColorCount);
		editor.putInt("mScoreSum", renderer.levelScore);
		editor.putInt("greater25", renderer.pageStart);
		editor.putInt("unloackLevel", renderer.unlockedLevels);
		editor.putInt("LevelNo", renderer.currentLevel);
		editor.putInt("mCoin", renderer.coins);
		editor.putInt("mBG", renderer.backgroundIndex);
		editor.putFloat("SX", renderer.startX);
		editor.putFloat("SY", renderer.startY);
		
		// The grid is fixed at 10 rows by 12 columns here and in onResume, so candies and bursts
		// must be at least that size. Keys put the row before the name and the column after; row
		// 3, column 10 gives "3mBallcolor10". Rows stay a single digit, so no two cells share a
		// key.
		for(int row =0;row<10;row++)
			for(int col =0;col<12;col++){
					editor.putBoolean(row+ "mBallisChecked" +col, renderer.candies[row][col].active);
					editor.putBoolean(row+ "mBallani" +col, renderer.candies[row][col].animating);
					editor.putInt(row+ "mBallcolor" +col, renderer.candies[row][col].type);
					editor.putInt(row+ "mBallanimation" +col, renderer.candies[row][col].step);
					editor.putInt(row+ "mBallballAni" +col, renderer.candies[row][col].burstDelay);
					editor.putInt(row+ "mBallcounter" +col, renderer.candies[row][col].animationCount);
					editor.putInt(row+ "mBallbalstCounter" +col, renderer.candies[row][col].animationTicks);
			}
		
		for(int row =0;row<10;row++)
			for(int col =0;col<12;col++){
					editor.putFloat(row+ "Scorex" +col, renderer.bursts[row][col].posX);
					editor.putFloat(row+ "Scorey" +col, renderer.bursts[row][col].posY);
					editor.putInt(row+ "Scorecolor" +col, renderer.bursts[row][col].frame);
					editor.putInt(row+ "Scorecouter" +col, renderer.bursts[row][col].life);
					editor.putInt(row+ "Scoreavy" +col, renderer.bursts[row][col].speed);
					editor.putInt(row+ "Scorec2" +col, renderer.bursts[row][col].swayOffset);
			}
		
		// The current ball and the next ball use separate key sets, mNewBall* and mNewBallOld*.
		editor.putFloat("mNewBallx", renderer.ball.posX);
		editor.putFloat("mNewBally", renderer.ball.posY);
		editor.putFloat("mNewBallvy", renderer.ball.speed);
		editor.putInt("mNewBallcolor", renderer.ball.value);
		editor.putInt("mNewBallPower", renderer.ball.action);

		editor.putFloat("mNewBallOldx", renderer.nextBall.posX);
		editor.putFloat("mNewBallOldy", renderer.nextBall.posY);
		editor.putFloat("mNewBallOldvy", renderer.nextBall.speed);
		editor.putInt("mNewBallOldcolor", renderer.nextBall.value);
		editor.putInt("mNewBallOldPower", renderer.nextBall.action);
		
		editor.putString("packages", renderer.creditedPackages);
		
		// commit writes to storage synchronously on this thread before super.onPause runs.
		editor.commit();
		
		super.onPause();
	}
	
	//Each promoted game found installed for the first time is remembered and adds 1000 to the saved "mCoin" value.
	private void loadInstalledPackages(){
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = this.getPackageManager();
		//get a list of installed apps.
		packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		// For each installed app, s becomes the regex ".*name.*", so a promoted name matches when
		// it contains the installed name, with each dot in it matching any character.
		for (ApplicationInfo packageInfo : packages) {
			String s = ".*"+packageInfo.packageName+".*";

			for(int i=0;i<SoundManager.gamePackages.length;i++)
			if(SoundManager.gamePackages[i].matches(s)){
				// creditedPackages is the plain concatenation of credited names; a name already in it is
				// skipped, so each game adds 1000 only once. Two new matches raise coins
				// by 2000.
				if(renderer.creditedPackages.matches(s)){
					Log.d("~~~~~~~~~~~~~~~","Installed package :" + packageInfo.packageName);
					// Both branches break, so each installed app is compared with the promoted
					// list only up to its first match.
					break;
				}
				renderer.creditedPackages +=packageInfo.packageName;
				renderer.coins+=1000;
				 Log.d("~~~~~~~~~~~~~~~"+renderer.creditedPackages,"not package :" + packageInfo.packageName);
				 break;
			}
		}
	}
	
	public void onResume(){

		// Each getter falls back to the field's current value, so keys never written leave the
		// renderer unchanged; only mode falls back to 0 instead.
		SharedPreferences preferences=getSharedPreferences("X", MODE_PRIVATE);
		SoundManager.mode=preferences.getInt("screen", 0);
		SoundManager.soundEnabled=preferences.getBoolean("setValue",SoundManager.soundEnabled);
				
		for(int i=0;i<renderer.powersOwned.length;i++){
			renderer.powersOwned[i]=preferences.getBoolean("mPower"+i,renderer.powersOwned[i]);
		}
		for(int i=0;i<renderer.boardColors.length;i++){
			renderer.boardColors[i]=(byte)preferences.getInt("mAColor"+i,renderer.boardColors[i]);
		}
	
		// levelIndex always restarts at 0, matching onPause, which never saves it.
		renderer.levelIndex = 0;
		renderer.stage=preferences.getInt("mSend",renderer.stage);
		renderer.boardColorCount=preferences.getInt("mColorCount",renderer.boardColorCount);
		renderer.levelScore=preferences.getInt("mScoreSum",renderer.levelScore);
		renderer.pageStart=preferences.getInt("greater25",renderer.pageStart);
		renderer.unlockedLevels=preferences.getInt("unloackLevel",renderer.unlockedLevels);
		renderer.currentLevel=preferences.getInt("LevelNo",renderer.currentLevel);
		renderer.coins = preferences.getInt("mCoin",renderer.coins);
		renderer.backgroundIndex = preferences.getInt("mBG", renderer.backgroundIndex);
		renderer.startX = preferences.getFloat("SX",renderer.startX);
		renderer.startY = preferences.getFloat("SY",renderer.startY);
		
		// Reads back the same row, name, column keys that onPause wrote, cell by cell.
		for(int row =0;row<10;row++)
			for(int col =0;col<12;col++){					
					renderer.candies[row][col].active = preferences.getBoolean(row+ "mBallisChecked" +col,renderer.candies[row][col].active);
					renderer.candies[row][col].animating = preferences.getBoolean(row+ "mBallani" +col,renderer.candies[row][col].animating);
					renderer.candies[row][col].type = preferences.getInt(row+ "mBallcolor" +col,renderer.candies[row][col].type);
					renderer.candies[row][col].step = preferences.getInt(row+ "mBallanimation" +col,renderer.candies[row][col].step);
					renderer.candies[row][col].burstDelay = preferences.getInt(row+ "mBallballAni" +col,renderer.candies[row][col].burstDelay);
					renderer.candies[row][col].animationCount = preferences.getInt(row+ "mBallcounter" +col,renderer.candies[row][col].animationCount);
					renderer.candies[row][col].animationTicks = preferences.getInt(row+ "mBallbalstCounter" +col,renderer.candies[row][col].animationTicks);
			}
		
		for(int row =0;row<10;row++)
			for(int col =0;col<12;col++){
				renderer.bursts[row][col].posX = preferences.getFloat(row+ "Scorex" +col,renderer.bursts[row][col].posX);
				renderer.bursts[row][col].posY = preferences.getFloat(row+ "Scorey" +col,renderer.bursts[row][col].posY);
				renderer.bursts[row][col].frame = preferences.getInt(row+ "Scorecolor" +col,renderer.bursts[row][col].frame);
				renderer.bursts[row][col].life = preferences.getInt(row+ "Scorecouter" +col,renderer.bursts[row][col].life);
				renderer.bursts[row][col].speed = preferences.getInt(row+ "Scoreavy" +col,renderer.bursts[row][col].speed);
				renderer.bursts[row][col].swayOffset = preferences.getInt(row+ "Scorec2" +col,renderer.bursts[row][col].swayOffset);
			}
		
		renderer.ball.posX =  preferences.getFloat("mNewBallx",renderer.ball.posX);
		renderer.ball.posY = preferences.getFloat("mNewBally",renderer.ball.posY);
		renderer.ball.speed = preferences.getFloat("mNewBallvy",renderer.ball.speed);
		renderer.ball.value = preferences.getInt("mNewBallcolor",renderer.ball.value);
		renderer.ball.action = preferences.getInt("mNewBallPower",renderer.ball.action);
		
		renderer.nextBall.posX = preferences.getFloat("mNewBallOldx",renderer.nextBall.posX);
		renderer.nextBall.posY = preferences.getFloat("mNewBallOldy",renderer.nextBall.posY);
		renderer.nextBall.speed = preferences.getFloat("mNewBallOldvy",renderer.nextBall.speed);
		renderer.nextBall.value = preferences.getInt("mNewBallOldcolor",renderer.nextBall.value);
		renderer.nextBall.action = preferences.getInt("mNewBallOldPower",renderer.nextBall.action);
		
		renderer.creditedPackages = preferences.getString("packages",renderer.creditedPackages);

	
		// Runs after creditedPackages is restored, so games credited in an earlier session are not
		// counted again.
		loadInstalledPackages();
		// super.onResume runs last, after all state is restored and installed games are credited.
		super.onResume();
	}

   	boolean loadFailed = false;

        private ProgressBar bannerProgress;
}
