package com.game.edstudio.max.candybanana;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something the renderer draws once a frame.
 */
public abstract class Sprite {
	public abstract void draw(GL10 gl);
}
