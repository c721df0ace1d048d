/*
 * Lists promoted games in a fullscreen, screen-on list filled by LevelListAdapter. Tapping a row
 * opens the store page for the package at that row's position in SoundManager.gamePackages. Key
 * events and lifecycle calls go straight to the platform defaults, so back closes the screen as
 * usual.
 */
package com.game.edstudio.max.candybanana;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

public class MList extends ListActivity {

	static int visitCount = 0;
	static Context activeContext = null;

	LayoutInflater inflater = null;
	final String[] appNames ={
			"Aatanki Hamla",
			"Bubbly Ball",
			"Cat Basket"
			,"The Dolphin Stunt"
			,"Indian Mahaparv"
			,"Kamasutra69"
 			,"Santa City Adventure"
			, "Santa Pilot"
			, "Smart Thief"
			, "Space Mission" 
			, "Terror Attack Mission 25/11"
			, "Terror Attack"
	};

	public void onCreate(Bundle savedInstanceState) {
	// Any exception thrown while setting up the window or adapter is caught and dropped, leaving
	// whatever was set up before it.
	try {	
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activeContext = this;
		setContentView(R.layout.list);
		
		LevelListAdapter lla = new LevelListAdapter(this, this);
		setListAdapter(lla);

		}
	catch(Exception splashExc){}
		}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);

	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);

	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position indexes gamePackages directly, so the adapter's row order must match that
		// array; a position past its end throws ArrayIndexOutOfBoundsException before any store
		// page opens.
		Log.d("@@@@@@@@@@@@@","_______________" + SoundManager.gamePackages[position] + "________________");
		super.onListItemClick(l, v, position, id);
		Intent lintent=new Intent(Intent.ACTION_VIEW);
		lintent.setData(Uri.parse("market://details?id=" + SoundManager.gamePackages[position]));
		try {
			startActivity(lintent);
		} catch (ActivityNotFoundException e) {
			// no store app to open the page
		}
		Log.d("@@@@@@@@@@@@@","~~~~~~~~~~~~~~~~~~~");
		
	}

	 protected void onPause(){
		  super.onPause();

		 }
	 
	 protected void onResume(){
		  super.onResume();

		 }

}
