/* Stand-in for the AndEngine GLES1 engine, written for this game: a camera that goes straight to the asked centre and zoom, without easing towards them. */
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
	/** The maximum velocities and zoom change are not needed: moves happen at once. */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
