/*
 * Checks the two list screens under Robolectric. The about screen shows one row with an image and
 * two banner ads, which load and are reloaded by a timer; it finishes on back key up and cancels
 * its timer when destroyed. The other-games list shows twelve rows, and a row click opens that
 * game's store page with ACTION_VIEW, or opens nothing when no installed activity can handle the
 * intent.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	@Test
	public void aboutUsShowsItsImageAndAdsAndClosesOnBackKeyUp() throws Exception {
		// setup() drives create, start and resume, so both ads have made their first load request
		// before anything is checked.
		ActivityController<AboutUs> controller = Robolectric.buildActivity(AboutUs.class).setup();
		AboutUs about = controller.get();
		ListView list = about.getListView();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(row.findViewById(R.id.imageView1).getBackground());
		LinearLayout ads = about.findViewById(R.id.addabout);
		assertSame(about.topAdView, ads.getChildAt(0));
		assertSame(about.bottomAdView, ads.getChildAt(1));
		// The timer's reload reaches the ads only through work run on the main looper, so the test
		// polls through GameHost.idleUntil for up to about 5 s. It waits only on bottomAdView and
		// then expects exactly two loads on each view.
		GameHost.idleUntil(() -> about.bottomAdView.getLoadCount() >= 2);
		assertEquals("loaded, then reloaded by the timer", 2, about.topAdView.getLoadCount());
		assertEquals(2, about.bottomAdView.getLoadCount());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Key down alone must leave the activity running; only the matching key up finishes it.
		about.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(about.isFinishing());
		about.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(about.isFinishing());
		controller.pause().stop().destroy();
		// GameHost.cancelled schedules a dummy task, and a cancelled Timer throws
		// IllegalStateException on that call.
		assertTrue("the ad timer stops with the screen", GameHost.cancelled(about.refreshTimer));
	}

	@Test
	public void otherGamesListsTheGamesAndARowOpensItsStorePage() {
		MList games = Robolectric.buildActivity(MList.class).setup().get();
		ListView list = games.getListView();
		// The shadow has to lay the rows out before getChildAt can return one.
		shadowOf(list).populateItems();
		assertEquals(12, list.getCount());
		View row = list.getChildAt(1);
		assertEquals("Bubbly Ball", ((TextView) row.findViewById(R.id.lna1)).getText().toString());
		// Position 1 is the second row; the intent it starts must carry ACTION_VIEW and that
		// game's store URI.
		list.performItemClick(row, 1, 1);
		Intent opened = shadowOf(games).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.gameneeti.game.BubblyBall", opened.getDataString());

		// With checkActivities(true) the shadow package manager resolves only activities it knows,
		// so the store intent has no handler and the same click starts nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(row, 1, 1);
		assertNull("no store app: nothing opens", shadowOf(games).getNextStartedActivity());
	}
}
