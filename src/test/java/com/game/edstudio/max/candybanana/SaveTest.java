/*
 * Checks that pausing Start writes the game to the "X" preferences and that a new Start reads it
 * all back. It also checks that an installed promoted package credits coins only once. The first
 * test sets fields that a plain level start would not set, pauses, then builds a second GameHost
 * and compares each value with the first game's.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	@Test
	public void pauseSavesTheGameAndANewStartBringsItBack() {
		GameHost host = new GameHost();
		GameRenderer r = host.renderer;
		host.play(12);
		host.emptyBoard();
		host.column(3, 2, 5, 7);
		// A burst delay, an animation flag, a live burst and a ball in flight with a power are
		// set, so the restore is checked for state in motion and not only for the board.
		r.candies[3][1].burstDelay = 4;
		r.candies[3][2].animating = true;
		r.bursts[3][1].life = 9;
		r.bursts[3][1].posX = -0.3f;
		r.ball.value = 6;
		r.ball.action = 2;
		r.ball.posY = 0.1f;
		r.nextBall.value = 4;
		r.powersOwned[2] = true;
		r.coins = 1234;
		r.unlockedLevels = 17;
		r.levelScore = 900;
		SoundManager.soundEnabled = false;
		// Pausing during play stores screen 13, so the next start opens that screen rather than
		// play.
		host.controller.pause();
		assertEquals(13, host.activity.getSharedPreferences("X", Context.MODE_PRIVATE).getInt("screen", 0));

		GameHost again = new GameHost();
		GameRenderer s = again.renderer;
		// Mode is static, so the second host takes it from what the first one saved.
		assertEquals("play comes back as the shop", 13, SoundManager.mode);
		assertFalse(SoundManager.soundEnabled);
		assertTrue(s.powersOwned[2]);
		assertFalse(s.powersOwned[0]);
		assertEquals(1234, s.coins);
		assertEquals(17, s.unlockedLevels);
		assertEquals(12, s.currentLevel);
		assertEquals(900, s.levelScore);
		for (int c = 0; c < 10; c++)
			for (int line = 0; line < 12; line++)
				assertEquals(r.candies[c][line].type, s.candies[c][line].type);
		assertEquals(4, s.candies[3][1].burstDelay);
		assertTrue(s.candies[3][2].animating);
		assertEquals(9, s.bursts[3][1].life);
		assertEquals(-0.3f, s.bursts[3][1].posX, 0f);
		assertEquals(6, s.ball.value);
		assertEquals(2, s.ball.action);
		assertEquals(0.1f, s.ball.posY, 0f);
		assertEquals(4, s.nextBall.value);
		// startY and backgroundIndex are compared with the first game's values rather than with
		// constants.
		assertEquals(r.startY, s.startY, 0f);
		assertEquals(r.backgroundIndex, s.backgroundIndex);
	}

	@Test
	public void anInstalledPromotedGameAddsCoinsOnce() {
		// The package is registered with the shadow package manager before Start is built, so the
		// check made at startup finds it.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.gameneeti.game.smartthief";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

		GameHost host = new GameHost();
		assertEquals(1000, host.renderer.coins);
		// A pause and resume cycle must not credit coins again; the name of the credited package
		// is kept in creditedPackages.
		host.controller.pause().resume();
		assertEquals(1000, host.renderer.coins);
		assertEquals("com.gameneeti.game.smartthief", host.renderer.creditedPackages);
	}
}
