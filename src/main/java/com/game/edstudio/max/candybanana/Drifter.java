package com.game.edstudio.max.candybanana;

/**
 * The burst drawn where a candy blew up. frame picks the burst colour, life the frames left to
 * draw, and swayOffset the angle, which turns by speed each frame.
 */
final class Drifter {
	float posX, posY;
	int frame, life, speed, swayOffset;

	final void update() {
		life--;
		swayOffset += speed;
	}
}
