/*
 * Tests the services around the game: banner and interstitial ads, sound playback, the ticker
 * started by the sign-in callback, accelerometer registration, and the in-house promo link on the
 * splash. A static URL handler serves http reads from the promo field for a single host, so the
 * promo fetch makes no network call. URL.setURLStreamHandlerFactory may be set only once per JVM,
 * which is why it runs in a static block.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/** What the promo URL answers in this JVM; null makes it unreadable. No network is used. */
	static volatile String promo;
	static {
		// Only http gets this handler, and returning null leaves every other protocol with its
		// default handler.
		URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL url) {
				return new URLConnection(url) {
					public void connect() {
					}

					public InputStream getInputStream() throws IOException {
						// A read succeeds only for that host while promo is set; otherwise it
						// fails with IOException, which counts as an unreadable promo.
						if (promo == null || !"www.games.example".equals(url.getHost()))
							throw new IOException("not readable: " + url);
						return new ByteArrayInputStream(promo.getBytes());
					}
				};
			}
		});
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerReloadsAndFollowsTheScreenAndTheInterstitialIsShownAndReloaded() throws Exception {
		GameHost host = new GameHost();
		AdView banner = host.activity.bannerAdView;
		// The timer's reload reaches the banner through the main looper, so the test polls until
		// the second load arrives.
		GameHost.idleUntil(() -> banner.getLoadCount() >= 2);
		assertEquals("loaded, then reloaded by the timer", 2, banner.getLoadCount());
		host.play(0);
		// The banner is visible only on modes 5, 7, 10 and 30. Each mode is drawn once and the
		// looper is idled before the visibility is read.
		for (int mode : new int[] { 3, 5, 7, 10, 30, 13, 8 }) {
			SoundManager.mode = mode;
			host.renderer.onDrawFrame(GameHost.GL);
			idle();
			boolean visible = mode == 5 || mode == 7 || mode == 10 || mode == 30;
			assertEquals("mode " + mode, visible ? View.VISIBLE : View.INVISIBLE, banner.getVisibility());
		}

		InterstitialAd ad = host.activity.interstitialAd;
		assertTrue(ad.isLoaded());
		int[] shown = { 0 };
		// The listener counts closes, so each showInterstitial call that shows the loaded ad
		// raises the count by one.
		ad.setAdListener(new AdListener() {
			public void onAdClosed() {
				shown[0]++;
			}
		});
		host.activity.showInterstitial();
		assertEquals(1, shown[0]);
		// Once shown, the ad is no longer loaded until AdClosedListener asks for a new one.
		assertFalse(ad.isLoaded());
		new AdClosedListener(host.activity).onAdClosed();
		assertTrue("reloaded when closed", ad.isLoaded());
		host.activity.showInterstitial();
		assertEquals(2, shown[0]);
		// The loop left mode at 8, and a tap near the top centre on that screen requests a fresh
		// interstitial.
		host.tap(0f, 0.9f);
		assertTrue("a result-screen tap asks for one", ad.isLoaded());
		host.controller.pause().stop().destroy();
		assertTrue("the banner timer stops with the game", GameHost.cancelled(host.activity.refreshTimer));
	}

	@Test
	public void soundsPlayOnlyWithSoundOnAndStopAllReleasesThem() {
		// Every player gets 300 ms of media, and the create listener collects each player made.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Context context = RuntimeEnvironment.getApplication();
		// Releases any players left over from earlier tests before counting starts.
		SoundManager.stopAllSounds();
		// With sound off, none of the seven calls creates a player; with sound on, each creates
		// one, so the count goes from 0 to 7.
		for (boolean on : new boolean[] { false, true }) {
			SoundManager.soundEnabled = on;
			SoundManager.playButtonTap(context);
			SoundManager.playSwing(context);
			SoundManager.playBlast(context);
			SoundManager.playPower(context);
			SoundManager.playLevelComplete(context);
			SoundManager.playGameOver(context);
			SoundManager.playBackgroundMusic(context);
			assertEquals(on ? 7 : 0, players.size());
		}
		for (MediaPlayer player : players)
			assertTrue(player.isPlaying());
		// stopAllSounds releases every player, which leaves each one in the END state.
		SoundManager.stopAllSounds();
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void signInCallbackRunsTheTickerUntilGameOver() {
		// A plain launch leaves pendingTask null.
		assertNull(new GameHost().activity.pendingTask);
		// Start is launched with a VIEW intent whose URI carries an oauth_verifier query, which
		// schedules the ticker.
		Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("oauth://t4jsample?oauth_verifier=abc"));
		GameHost host = new GameHost(Robolectric.buildActivity(Start.class, callback));
		Start a = host.activity;
		assertNotNull(a.pendingTask);
		int slot = a.slot, tick = a.tick;
		// One second of looper time moves tick forward by 5, wrapping at 16 (for example 14
		// becomes 3), and changes slot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals((tick + 5) % 16, a.tick);
		assertNotEquals(slot, a.slot);

		host.play(0);
		host.column(0, 1, 1, 1, 1, 1, 1);
		host.renderer.startY = 0f;
		// Game over (mode 8) stops the ticker, so another second leaves tick where it was.
		host.frames(1);
		assertEquals(8, SoundManager.mode);
		tick = a.tick;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("game over stops the ticker", tick, a.tick);
	}

	@Test
	public void theRendererRegistersTheAccelerometerListener() throws Exception {
		// SensorHelper keeps its availability check in a static field. The field is cleared before
		// the test so this test's accelerometer is found, and cleared again afterwards so later
		// tests do not inherit it.
		Field available = SensorHelper.class.getDeclaredField("available");
		available.setAccessible(true);
		available.set(null, null);
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameHost host = new GameHost();
		Field listener = SensorHelper.class.getDeclaredField("listener");
		listener.setAccessible(true);
		assertTrue(shadowOf(sensors).hasListener((SensorEventListener) listener.get(null)));
		// The renderer itself is registered as SensorHelper's callback.
		assertSame(host.renderer, SensorHelper.callback);
		// Destroying the activity unregisters the listener.
		host.controller.pause().stop().destroy();
		assertFalse("released when the game is destroyed", shadowOf(sensors).hasListener((SensorEventListener) listener.get(null)));
		available.set(null, null);
	}

	/**
	 * Sends a down and then an up at a GL point straight to the splash handler, without going
	 * through the view.
	 */
	private static void splashTouch(GameRenderer2 scene, float x, float y) {
		scene.onSplashTouch(GameHost.event(MotionEvent.ACTION_DOWN, x, y));
		scene.onSplashTouch(GameHost.event(MotionEvent.ACTION_UP, x, y));
	}

	@Test
	public void inHouseAdOpensThePromoLinkOrReturnsToTheSplash() {
		GameHost host = new GameHost();
		// On mode 1, the lower-right corner moves to mode 2 and opens nothing.
		SoundManager.mode = 1;
		splashTouch(host.renderer.scene, 0.85f, -0.85f);
		assertEquals(2, SoundManager.mode);
		assertNull(shadowOf(host.activity).getNextStartedActivity());

		// The promo text ends in a space and a newline, and the intent that opens must carry the
		// trimmed URI.
		promo = "market://details?id=com.example.promo \n";
		splashTouch(host.renderer.scene, 0f, 0f);
		Intent opened = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.example.promo", opened.getDataString());

		// With the promo unreadable, a tap in the centre starts nothing.
		promo = null;
		splashTouch(host.renderer.scene, 0f, 0f);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}
}
