/*
 * Checks under Robolectric that building a GameHost leaves every Quad, Quad array and Quad grid
 * field of its renderer filled, except the field named unusedImage, and that the banner ad view
 * sits first in the addgame layout; drawing frames and then tapping should move SoundManager.mode
 * from 2 to 3.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsEveryTextureBuildsTheBoardAndRunsIntoTheMenu() throws Exception {
		GameHost host = new GameHost();
		GameRenderer r = host.renderer;
		// Reflection picks up any Quad field added later without editing this test, and array
		// fields are checked one element at a time.
		for (Field f : GameRenderer.class.getDeclaredFields()) {
			if (f.getType() == Quad.class && !f.getName().equals("unusedImage"))
				assertNotNull(f.getName(), f.get(r));
			if (f.getType() == Quad[].class)
				for (Quad q : (Quad[]) f.get(r))
					assertNotNull(f.getName(), q);
			if (f.getType() == Quad[][].class)
				for (Quad[] row : (Quad[][]) f.get(r))
					for (Quad q : row)
						assertNotNull(f.getName(), q);
		}
		// Both grids are 10 by 12, though only the first candy row and the last burst row are
		// measured.
		assertEquals(10, r.candies.length);
		assertEquals(12, r.candies[0].length);
		assertEquals(10, r.bursts.length);
		assertEquals(12, r.bursts[9].length);
		LinearLayout addgame = host.activity.findViewById(R.id.addgame);
		assertSame(host.activity.bannerAdView, addgame.getChildAt(0));

		for (int i = 0; i < 51; i++)
			r.onDrawFrame(GameHost.GL);
		// Mode 2 is expected only after all 51 frames; the later tap at (0, 0) should then raise
		// it to 3.
		assertEquals(2, SoundManager.mode);
		host.tap(0, 0);
		assertEquals(3, SoundManager.mode);
	}
}
