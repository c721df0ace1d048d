/*
 * Drives the menu-side screens by tapping GL coordinates through GameHost and reading the static
 * SoundManager.mode afterwards. Every test starts a fresh Start with mode forced to 3, and taps
 * are turned from GL units into pixels, so each position here is tied to the renderer's button
 * layout in GL space. Covered are the menu buttons and exit dialog, the locks on level groups and
 * level pages, the back buttons on help, about and more-games, the back key's map between screens,
 * and the clamping of the volume keys.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	GameHost host;
	GameRenderer r;

	@Before
	public void startAtTheMenu() {
		host = new GameHost();
		r = host.renderer;
		// SoundManager.mode is static and survives from one test to the next, so each test sets
		// its own starting screen.
		SoundManager.mode = 3;
	}

	private String nextStartedUri() {
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Clicking a dialog button runs its listener; idling the main looper lets any work that
	 * listener posts finish before mode and finishing state are read.
	 */
	private void clickExitDialog(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to exit ?", shadowOf(dialog).getTitle());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuButtonsOpenTheirScreensAndExitAsksFirst() {
		// Each menu button moves mode to its own screen; mode is put back to 3 between taps so
		// that the next tap lands on the menu again.
		host.tap(-0.32f, 0.45f);
		assertEquals(9, SoundManager.mode);
		SoundManager.mode = 3;
		host.tap(0.32f, 0.15f);
		assertEquals(7, SoundManager.mode);
		SoundManager.mode = 3;
		host.tap(-0.32f, -0.15f);
		assertEquals(30, SoundManager.mode);
		SoundManager.mode = 3;
		// The same button flips sound each time, so a second tap turns it back on.
		host.tap(0.32f, -0.45f);
		assertFalse(SoundManager.soundEnabled);
		host.tap(0.32f, -0.45f);
		assertTrue(SoundManager.soundEnabled);
		// The small button at the lower right starts a VIEW intent for the privacy page.
		host.tap(0.654f, -0.745f);
		assertEquals("http://games.example/privacypolicy.html", nextStartedUri());

		// Exit asks first: the negative button keeps mode 3 and the activity alive, while the
		// positive button sets mode 0 and finishes the activity.
		host.tap(0.754f, 0.645f);
		clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, SoundManager.mode);
		assertFalse(host.activity.isFinishing());
		host.tap(0.754f, 0.645f);
		clickExitDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, SoundManager.mode);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void aGroupOpensOnlyWhenItsLevelsAreUnlocked() {
		// With only one level open, the left group ignores the tap and mode stays 9, while the top
		// group opens level select (mode 10) at level 0.
		SoundManager.mode = 9;
		host.tap(-0.55f, 0f);
		assertEquals("group 2 is locked with one level open", 9, SoundManager.mode);
		host.tap(0f, 0.4f);
		assertEquals(10, SoundManager.mode);
		assertEquals(0, r.currentLevel);

		SoundManager.mode = 9;
		// With 60 levels open the same left tap opens level select at currentLevel 50. The right
		// group still stays shut, because it needs 100 open levels.
		r.unlockedLevels = 60;
		host.tap(-0.55f, 0f);
		assertEquals(10, SoundManager.mode);
		assertEquals(50, r.currentLevel);
		// One frame is drawn between taps, as the other tests also do before tapping a screen that
		// has just been shown.
		host.frames(1);
		SoundManager.mode = 9;
		host.tap(0.55f, 0f);
		assertEquals("group 3 needs 100 open levels", 9, SoundManager.mode);
		host.tap(0.85f, -0.85f);
		assertEquals(3, SoundManager.mode);
	}

	@Test
	public void levelSelectStartsOnlyOpenLevelsAndFlipsPages() {
		// With 29 levels open, the bottom page button moves pageStart to 26. On that page the
		// top-right cell is locked and leaves mode 10, while the top-left cell starts play (mode
		// 5) at currentLevel 25.
		r.unlockedLevels = 29;
		SoundManager.mode = 9;
		host.tap(0f, 0.4f);
		host.frames(1);
		host.tap(0f, -0.9f);
		assertEquals(26, r.pageStart);
		host.tap(0.8f, 0.6f);
		assertEquals("level 30 is locked", 10, SoundManager.mode);
		host.tap(-0.8f, 0.6f);
		assertEquals(5, SoundManager.mode);
		assertEquals(25, r.currentLevel);
		for (int c = 0; c < 10; c++)
			for (int line = 0; line < 12; line++) {
				int type = r.candies[c][line].type;
				assertEquals("rows 0 to 5 are filled", line <= 5, type > 0);
				assertTrue("four colours in group 1", type <= 4);
			}

		// Starting from currentLevel 0, the same page tap gives pageStart 1.
		SoundManager.mode = 10;
		r.currentLevel = 0;
		host.tap(0f, -0.9f);
		assertEquals(1, r.pageStart);
		// The lower-right back button leaves level select for mode 9.
		host.tap(0.85f, -0.85f);
		assertEquals(9, SoundManager.mode);
	}

	@Test
	public void helpAndAboutBackButtonsReturnToTheMenu() {
		// Help (mode 7) and about (mode 30) both have their back button at the lower right, and
		// each returns to mode 3.
		SoundManager.mode = 7;
		host.frames(1);
		host.tap(0.85f, -0.85f);
		assertEquals(3, SoundManager.mode);
		SoundManager.mode = 30;
		host.frames(1);
		host.tap(0.85f, -0.85f);
		assertEquals(3, SoundManager.mode);
	}

	@Test
	public void moreGamesRowsOpenStorePagesAndBackReturns() {
		// Rows on mode 4 are 0.25 GL units apart: y 0.37 is the first row, 0.12 the second and
		// -0.63 the fifth, and each row opens its own store page.
		SoundManager.mode = 4;
		host.frames(1);
		host.tap(0f, 0.37f);
		assertEquals("market://details?id=com.example.game.terrorattack", nextStartedUri());
		host.tap(0f, -0.63f);
		assertEquals("market://details?id=com.example.game.catbasket", nextStartedUri());
		// When store resolution is switched off, a row tap starts nothing and the screen stays at
		// mode 4.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		host.tap(0f, 0.12f);
		assertNull("no store app: nothing opens", shadowOf(host.activity).getNextStartedActivity());
		assertEquals(4, SoundManager.mode);
		// On this screen the back button sits at y -0.9, not the -0.85 used elsewhere, and it
		// starts no activity.
		host.tap(0.85f, -0.9f);
		assertEquals(3, SoundManager.mode);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}

	/**
	 * Sends only a back key down to the activity, then checks the mode that results.
	 */
	private void back(int from, int to) {
		SoundManager.mode = from;
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("back from " + from, to, SoundManager.mode);
	}

	private int volumeKey(int keyCode) {
		host.activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		AudioManager audio = host.activity.getSystemService(AudioManager.class);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void backStepsBetweenScreensAndVolumeKeysStepWithinRange() {
		// Pairs of {from, to}: most screens go back to 3, but 5 goes to 13, 13 goes back to 5, and
		// level select (10) goes to 9.
		int[][] steps = { { 4, 3 }, { 7, 3 }, { 9, 3 }, { 30, 3 }, { 5, 13 }, { 8, 3 }, { 11, 3 }, { 10, 9 }, { 13, 5 } };
		for (int[] step : steps)
			back(step[0], step[1]);
		// On mode 3 back leaves the mode as it is and opens a dialog. Resetting first proves that
		// this key press is what made the dialog.
		ShadowAlertDialog.reset();
		back(3, 3);
		assertNotNull(ShadowAlertDialog.getLatestDialog());

		AudioManager audio = host.activity.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume keys step STREAM_MUSIC by one and stop at both ends. From max - 1, up reaches max
		// and a second up stays at max; from 0, down stays at 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		assertEquals(max, volumeKey(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, volumeKey(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max - 1, volumeKey(KeyEvent.KEYCODE_VOLUME_DOWN));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertEquals(0, volumeKey(KeyEvent.KEYCODE_VOLUME_DOWN));
	}
}
