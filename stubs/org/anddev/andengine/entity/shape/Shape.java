/* Stand-in for the AndEngine GLES1 engine, written for this game: an entity with a size, that can be touched and can collide. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	private final float mWidth;
	private final float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mScaleCenterX = this.mRotationCenterX = pWidth / 2;
		this.mScaleCenterY = this.mRotationCenterY = pHeight / 2;
	}

	/** The unscaled width. */
	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** The box around the outline as drawn (scaled, then turned): min x, min y, max x, max y. */
	private float[] getBounds() {
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			final float scaledX = this.mScaleCenterX + ((corner & 1) * this.mWidth - this.mScaleCenterX) * this.mScaleX - this.mRotationCenterX;
			final float scaledY = this.mScaleCenterY + ((corner >> 1) * this.mHeight - this.mScaleCenterY) * this.mScaleY - this.mRotationCenterY;
			final float x = this.mX + this.mRotationCenterX + scaledX * cos - scaledY * sin;
			final float y = this.mY + this.mRotationCenterY + scaledX * sin + scaledY * cos;
			bounds[0] = Math.min(bounds[0], x);
			bounds[1] = Math.min(bounds[1], y);
			bounds[2] = Math.max(bounds[2], x);
			bounds[3] = Math.max(bounds[3], y);
		}
		return bounds;
	}

	public boolean collidesWith(final Shape pOtherShape) {
		final float[] a = this.getBounds();
		final float[] b = pOtherShape.getBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	/** A shape that is not overridden leaves the touch to the scene's area listener. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
