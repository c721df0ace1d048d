package com.game.edstudio.max.candybanana;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad. Width and height are in units of the 480x800 reference screen and are the
 * half extents in GL coordinates, so a 480x800 bitmap covers the whole -1..1 screen. The bitmap is
 * only kept by setBitmap and uploaded as a texture on the first draw, on the GL thread.
 */
final class Quad {
	private final float width, height;
	private final FloatBuffer vertices, texCoords;
	private final int[] textureIds = new int[1];
	private Bitmap bitmap;
	private boolean uploaded = false;

	Quad(float width, float height) {
		this.width = width;
		this.height = height;
		vertices = buffer(new float[] { -width, -height, width, -height, -width, height, width, height });
		texCoords = buffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	private static FloatBuffer buffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values).position(0);
		return fb;
	}

	final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	final float getWidth() {
		return width;
	}

	final float getHeight() {
		return height;
	}

	final void drawAt(GL10 gl, float x, float y) {
		drawAtRotated(gl, 0f, x, y);
	}

	/**
	 * Draws the quad centred at (x, y), turned by degrees about its centre.
	 */
	final void drawAtRotated(GL10 gl, float degrees, float x, float y) {
		if (!uploaded) {
			gl.glGenTextures(1, textureIds, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			uploaded = true;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Bitmaps upload with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0f);
		gl.glRotatef(degrees, 0f, 0f, 1f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
