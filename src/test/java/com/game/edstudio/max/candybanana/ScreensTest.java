/*
 * Checks the shop, the result screens and the timed mode 33 by tapping GL positions. In the shop,
 * a purchase sets powersOwned and takes the price from coins, or shows a "Not Enough Coins!"
 * dialog. On the result screens, the buttons replay the level, start the next one (unlocking it)
 * or go back to mode 3.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	GameHost host;
	GameRenderer r;

	@Before
	public void start() {
		host = new GameHost();
		r = host.renderer;
	}

	/**
	 * Slot 1 is at y 0.434 and each following slot is 0.188 lower; for example, slot 4 is at 0.434
	 * - 3 * 0.188 = -0.13.
	 */
	private float shopRow(int slot) {
		return 0.434f - (slot - 1) * 0.188f;
	}

	@Test
	public void shopSellsPowersForCoinsAndItsButtonsLeave() {
		host.play(0);
		SoundManager.mode = 13;
		r.coins = 1000;
		host.tap(0f, shopRow(1));
		assertTrue(r.powersOwned[0]);
		assertEquals(500, r.coins);
		// The 550 price is more than the 500 coins left, so the power is not bought, coins stay
		// the same and a dialog opens.
		host.tap(0f, shopRow(4));
		assertFalse("550 is more than 500 coins", r.powersOwned[3]);
		assertEquals(500, r.coins);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Not Enough Coins!", shadowOf(dialog).getTitle());

		// Along the shop's bottom row, the centre button turns sound off, the left button returns
		// to mode 5 and the right button to mode 3.
		host.tap(0f, -0.85f);
		assertFalse(SoundManager.soundEnabled);
		host.frames(1);
		host.tap(-0.56f, -0.85f);
		assertEquals(5, SoundManager.mode);
		SoundManager.mode = 13;
		host.tap(0.56f, -0.85f);
		assertEquals(3, SoundManager.mode);
	}

	@Test
	public void eachPowerCostsItsPrice() {
		// Prices by slot 1 to 5; a second tap on a power already owned charges nothing.
		int[] prices = { 500, 250, 250, 550, 300 };
		SoundManager.mode = 13;
		for (int slot = 1; slot <= 5; slot++) {
			r.coins = 1000;
			host.tap(0f, shopRow(slot));
			assertTrue(r.powersOwned[slot - 1]);
			assertEquals("slot " + slot, 1000 - prices[slot - 1], r.coins);
			host.tap(0f, shopRow(slot));
			assertEquals("a power owned is not charged again", 1000 - prices[slot - 1], r.coins);
		}
		// Resetting limits the dialog check to this one tap. With 250 coins and slot 2 already
		// owned from the loop, coins stay at 250 and the dialog is titled "Not Enough Coins!".
		ShadowAlertDialog.reset();
		r.coins = 250;
		host.tap(0f, shopRow(2));
		assertEquals(250, r.coins);
		assertEquals("Not Enough Coins!", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void resultScreensReplayNextAndMenu() {
		host.play(3);
		SoundManager.mode = 11;
		host.frames(1);
		// On mode 11 the centre button plays the next level and unlocks it when it was the highest
		// level open. With 9 levels open, no new level is unlocked.
		host.tap(0f, -0.5f);
		assertEquals(5, SoundManager.mode);
		assertEquals(4, r.currentLevel);
		assertEquals("the next level is unlocked", 5, r.unlockedLevels);

		SoundManager.mode = 11;
		r.unlockedLevels = 9;
		host.tap(0f, -0.5f);
		assertEquals(5, r.currentLevel);
		assertEquals("a level already open unlocks none", 9, r.unlockedLevels);

		// On mode 8 the left button replays the same level and lays its board out again, as the
		// filled cell at (0, 0) shows.
		SoundManager.mode = 8;
		host.emptyBoard();
		host.tap(-0.45f, -0.7f);
		assertEquals(5, SoundManager.mode);
		assertEquals(5, r.currentLevel);
		assertTrue("the level is set up again", r.candies[0][0].type > 0);

		SoundManager.mode = 11;
		// After level 249 the next button sets mode 12 and keeps currentLevel; the right button
		// then returns to mode 3.
		r.currentLevel = 249;
		host.tap(0f, -0.5f);
		assertEquals("no level follows the last", 12, SoundManager.mode);
		assertEquals(249, r.currentLevel);
		host.tap(0.45f, -0.7f);
		assertEquals(3, SoundManager.mode);
	}

	@Test
	public void birdRowStartsPlayAfter200Frames() {
		host.play(0);
		SoundManager.mode = 33;
		// Mode 33 holds through 200 frames and has turned to 5 within two more.
		host.frames(200);
		assertEquals(33, SoundManager.mode);
		host.frames(2);
		assertEquals(5, SoundManager.mode);
	}
}
