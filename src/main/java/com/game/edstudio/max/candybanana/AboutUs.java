/*
 * Shows a fullscreen, screen-on list filled by AboutUsAdapter, with two ads stacked in one layout
 * container. From creation it runs an AboutUsTimerTask every 10 seconds until onDestroy cancels
 * the timer. The back key is consumed on press and finishes the activity on release.
 */
package com.game.edstudio.max.candybanana;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

public class AboutUs extends ListActivity {

	static int visitCount = 0;
	/**
	 * Points at the most recently created instance; onCreate sets it and nothing here clears it.
	 */
	static Context activeContext = null;
	Timer refreshTimer;

	LayoutInflater inflater = null;
	
	AdView topAdView;
	AdView bottomAdView;
	AdRequest bottomAdRequest;
	AdRequest topAdRequest;
	private boolean refreshing=true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		activeContext = this;
		setContentView(R.layout.about);
		
		AboutUsAdapter lla = new AboutUsAdapter(this, this);
		setListAdapter(lla);


		 // Both ads go into the same R.id.addabout LinearLayout, so the banner comes before the
		 // medium rectangle in its child order.
		 topAdView = new AdView(this);
		 topAdView.setAdSize(AdSize.BANNER);
		 topAdView.setAdUnitId("YOUR_ABOUT_AD_UNIT_ID");
	     ((LinearLayout)findViewById(R.id.addabout)).addView(topAdView);
	     topAdRequest = new AdRequest.Builder().build();
	     topAdView.loadAd(topAdRequest);
	     bottomAdView = new AdView(this);
	     bottomAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
	     bottomAdView.setAdUnitId("YOUR_ABOUT_AD_UNIT_ID");
	     ((LinearLayout)findViewById(R.id.addabout)).addView(bottomAdView);
	     bottomAdRequest = new AdRequest.Builder().build();
	     bottomAdView.loadAd(bottomAdRequest);
	     
	     AboutUsTimerTask tm = new AboutUsTimerTask(this);
	     refreshTimer=new Timer();
	     // Delay 0 and period 10000 ms: the task runs at once, then every 10 s on the Timer's own
	     // background thread, not the UI thread.
	     refreshTimer.scheduleAtFixedRate(tm, 0, 10000);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false on press leaves back to onKeyUp, which finishes the activity.
			return false;
		}

		return super.onKeyDown(keyCode, event);

	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} 
		
		
		return super.onKeyUp(keyCode, event);

	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	 protected void onPause(){
		  super.onPause();
		  Log.d("=>" + this.getClass().getName(), "onPause");
		 }
	 
	 protected void onResume(){
		  super.onResume();
		  Log.d("=>" + this.getClass().getName(), "onResume");
		 }

	 protected void onDestroy(){
		  // Cancelled before super so no further task runs once the activity is destroyed.
		  refreshTimer.cancel();
		  super.onDestroy();
		 }

}
