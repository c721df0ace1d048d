package com.game.edstudio.max.candybanana;

/**
 * A ball: the one in flight (ball) or the next one (nextBall). value is its colour 1 to 8,
 * action the power it carries (0 for none), and speed its rise per frame while it flies.
 */
final class Particle2 {
	float posX, posY;
	float speed = 0.05f;
	int value, action, kind;

	Particle2(float y) {
		posY = y;
	}

	final void reset(float x, float y, int value) {
		posX = x;
		posY = y;
		this.value = value;
	}
}
