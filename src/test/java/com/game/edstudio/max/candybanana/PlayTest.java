/*
 * Plays shots on a board built by hand. Each test starts level 0, empties all ten columns and
 * fixes nextBall's colour, then fills columns from the top and fires through GameHost.shoot. That
 * helper taps at the column's x, steps frames while stage is 1 (the ball in flight), then runs 40
 * more. The tests check where a ball sticks, how three joined candies clear and score, game over
 * with its coins, the end of a level and of the game, and all five powers.
 */
package com.game.edstudio.max.candybanana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	GameHost host;
	GameRenderer r;

	@Before
	public void startPlay() {
		host = new GameHost();
		r = host.renderer;
		host.play(0);
		host.emptyBoard();
		// nextBall's colour is fixed so that the colour following each shot is known.
		r.nextBall.value = 3;
	}

	private int type(int c, int line) {
		return r.candies[c][line].type;
	}

	@Test
	public void aShotSticksUnderTheFirstCandyAndThreeJoinedBlowUp() {
		host.column(0, 3);
		host.column(4, 2, 2);
		r.ball.value = 2;
		// x = -0.1 lands in column 4 here, and stage 1 means the ball is flying until it sticks.
		host.tap(-0.1f, 0.2f);
		assertEquals(1, r.stage);
		for (int i = 0; i < 100 && r.stage == 1; i++)
			host.frames(1);
		assertEquals(2, type(4, 2));
		// Only colours 2 and 3 are left on the board, so the next ball takes one of those.
		assertTrue("the next ball takes a colour on the board", r.nextBall.value == 2 || r.nextBall.value == 3);
		host.frames(12);
		assertEquals(0, type(4, 0) + type(4, 1) + type(4, 2));
		assertEquals(300, r.levelScore);
		assertTrue("a burst is drawn", r.bursts[4][0].life > 0);
		assertTrue("the ceiling sinks", r.startY < 0.73f);
		assertEquals(5, SoundManager.mode);
	}

	@Test
	public void twoJoinedStayAndAnEmptyColumnTakesTheBallAtTheTop() {
		host.column(0, 3);
		host.column(4, 2);
		r.ball.value = 2;
		host.shoot(4);
		assertEquals(2, type(4, 0));
		assertEquals(2, type(4, 1));
		r.ball.value = 1;
		host.shoot(7);
		assertEquals(1, type(7, 0));
		assertEquals(0, r.levelScore);
	}

	@Test
	public void gameOverBelowTheLineGivesCoinsFromTheScore() {
		// A column six candies deep with startY pulled down to 0 crosses the line within one
		// frame. Mode becomes 8, and 2000 points give 2 coins.
		host.column(0, 1, 1, 1, 1, 1, 1);
		r.levelScore = 2000;
		r.startY = 0.0f;
		host.frames(1);
		assertEquals(8, SoundManager.mode);
		assertEquals(2, r.coins);
	}

	@Test
	public void anEmptyBoardEndsTheLevelAndTheLastLevelEndsTheGame() {
		// Clearing the last candies sets mode 11, while the same clear on level 249, the last
		// level, sets mode 12.
		host.column(4, 2, 2);
		r.ball.value = 2;
		host.shoot(4);
		assertEquals(11, SoundManager.mode);

		host.play(249);
		host.emptyBoard();
		host.column(4, 2, 2);
		r.ball.value = 2;
		host.shoot(4);
		assertEquals(12, SoundManager.mode);
	}

	@Test
	public void aBoughtPowerFiresWithTheNextBallAndTheShopSlotOpensTheShop() {
		// Tapping the first power slot at the bottom left puts action 1 on the ball and uses up
		// the purchase; the unbought second slot is ignored. After the shot the action is back to
		// 0. The slot at the bottom right opens mode 13.
		r.powersOwned[0] = true;
		host.tap(-0.86f, -0.902f);
		assertEquals(1, r.ball.action);
		assertFalse(r.powersOwned[0]);
		host.tap(-0.578f, -0.902f);
		assertEquals("an unbought slot does nothing", 1, r.ball.action);
		host.column(2, 1, 2);
		host.column(3, 3);
		r.ball.value = 1;
		host.shoot(3);
		assertEquals(0, r.ball.action);
		assertEquals(0, type(2, 0) + type(2, 1));
		assertEquals(3, type(3, 0));
		host.tap(0.86f, -0.902f);
		assertEquals(13, SoundManager.mode);
	}

	/**
	 * Puts a power on the ball, sets its colour, then shoots up column c.
	 */
	private void fire(int power, int value, int c) {
		r.ball.action = power;
		r.ball.value = value;
		host.shoot(c);
	}

	@Test
	public void eachPowerChangesTheBoardItsOwnWay() {
		// colour clear: every candy of the ball's colour, with what hangs below it
		host.column(2, 1, 2);
		host.column(3, 3);
		host.column(5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1);
		fire(1, 1, 3);
		assertEquals(0, type(2, 0) + type(2, 1) + type(5, 10));
		assertEquals(4, type(5, 9));
		assertEquals(3, type(3, 0));

		// column clear: the hit column only
		host.column(3, 1, 2, 3);
		host.column(4, 1);
		// Power 2 clears every candy in the column it hits, whatever the colours, and leaves
		// column 4 untouched.
		fire(2, 4, 3);
		assertEquals(0, type(3, 0) + type(3, 1) + type(3, 2));
		assertEquals(1, type(4, 0));

		// collapse: empty columns close up to the left
		host.emptyBoard();
		host.column(2, 1);
		host.column(5, 2);
		// Power 3 closes up empty columns to the left: the candies from columns 2 and 5 end up in
		// columns 0 and 1.
		fire(3, 4, 2);
		assertEquals(1, type(0, 0));
		assertEquals(2, type(1, 0));
		assertEquals(0, type(2, 0) + type(5, 0));

		// recolour: the hit candy's colour becomes the ball's
		host.emptyBoard();
		host.column(1, 2, 3);
		host.column(6, 3);
		fire(4, 4, 1);
		assertEquals(4, type(1, 1));
		assertEquals(2, type(1, 0));
		assertEquals(4, type(6, 0));
		host.column(6);
		fire(4, 3, 6);
		assertEquals("up an empty column it finds no colour to change", 2, type(1, 0));
		assertEquals(0, type(6, 0));

		// area blast: three columns by three lines down from the hit candy
		host.emptyBoard();
		for (int c = 3; c <= 7; c++)
			host.column(c, 1, 1, 1, 1, 1);
		fire(5, 2, 5);
		assertEquals(0, type(4, 4) + type(5, 4) + type(6, 4) + type(4, 6) + type(6, 6));
		assertEquals(1, type(3, 4));
		assertEquals(1, type(7, 4));
		assertEquals(1, type(5, 3));
	}
}
