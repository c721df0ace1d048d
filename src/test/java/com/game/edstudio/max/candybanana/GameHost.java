package com.game.edstudio.max.candybanana;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test host: starts Start, runs frames with a GL10 stand-in that accepts every call, and sends
 * touches in GL units.
 */
final class GameHost {
	/** Stand-in for the device's GL driver: every call is accepted and does nothing. */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == boolean.class)
					return false;
				return type.isPrimitive() && type != void.class ? 0 : null;
			});

	final ActivityController<Start> controller;
	final Start activity;
	final GameRenderer renderer;
	final VortexView view;

	GameHost(ActivityController<Start> controller) {
		SoundManager.soundEnabled = true;
		this.controller = controller.setup();
		activity = this.controller.get();
		renderer = activity.renderer;
		view = activity.findViewById(R.id.vortexview);
		renderer.onSurfaceCreated(GL, null);
	}

	GameHost() {
		this(Robolectric.buildActivity(Start.class));
	}

	/** Runs n frames of the scene, as onDrawFrame does without its frame pacing. */
	void frames(int n) {
		for (int i = 0; i < n; i++)
			renderer.scene.draw(GL);
	}

	/** Runs the main looper until done holds, for up to 5 s of posts from other threads. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Whether the timer was cancelled: a cancelled Timer refuses new tasks. */
	static boolean cancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 60000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}

	/** A tap (down, then up) at GL position (x, y). */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(event(action, x, y));
	}

	static MotionEvent event(int action, float x, float y) {
		float px = (x / 2f + 0.5f) * SoundManager.screenWidth;
		float py = (0.5f - y / 2f) * SoundManager.screenHeight;
		return MotionEvent.obtain(0, 0, action, px, py, 0);
	}

	/** Fills column c from its top with candies of the given types and empties the rest of it. */
	void column(int c, int... types) {
		for (int line = 0; line < 12; line++)
			renderer.candies[c][line].setType(line < types.length ? types[line] : 0);
	}

	void emptyBoard() {
		for (int c = 0; c < 10; c++)
			column(c);
	}

	/** Fires the ball up column c and runs frames until it has stuck, then until bursts end. */
	void shoot(int c) {
		tap(renderer.startX + c * renderer.scene.cellWidth, 0.2f);
		for (int i = 0; i < 100 && renderer.stage == 1; i++)
			frames(1);
		frames(40);
	}

	/** Starts play at level (0-based) with levels 0..level open, as level select does. */
	void play(int level) {
		renderer.unlockedLevels = level + 1;
		renderer.currentLevel = level;
		renderer.scene.startLevel();
	}
}
