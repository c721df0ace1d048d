/*
 * Random particle: velocityX and velocityY each fall in (-1, 1) with a random sign, fallSpeed in
 * (-0.011, -0.01], and spriteIndex 0 to 2.
 */
package com.game.edstudio.max.candybanana;

public final class Particle {
	float velocityX = SoundManager.random.nextBoolean() ? SoundManager.random
			.nextFloat() : -SoundManager.random.nextFloat();
	float velocityY = SoundManager.random.nextBoolean() ? SoundManager.random
			.nextFloat() : -SoundManager.random.nextFloat();
	float fallSpeed = -(SoundManager.random.nextFloat() * 0.001f + 0.01f);
	int spriteIndex = SoundManager.random.nextInt(3);
}
