/* Stand-in for the AndEngine GLES1 engine, written for this game: the part of the world that the view shows, and the HUD over it. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private float mZoomFactor = 1;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	/** The width of the world that the view shows: the set width over the zoom factor. */
	public float getWidth() {
		return this.mWidth / this.mZoomFactor;
	}

	public float getHeight() {
		return this.mHeight / this.mZoomFactor;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	/** Below 1 shows more of the world around the centre. */
	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	/** From the camera's view coordinates (0 to width) to the world's. */
	public float toSceneX(final float pViewX) {
		return this.mCenterX + (pViewX - this.mWidth / 2) / this.mZoomFactor;
	}

	public float toSceneY(final float pViewY) {
		return this.mCenterY + (pViewY - this.mHeight / 2) / this.mZoomFactor;
	}

	/** From the world's coordinates to the camera's view coordinates. */
	public float toViewX(final float pSceneX) {
		return (pSceneX - this.mCenterX) * this.mZoomFactor + this.mWidth / 2;
	}

	public float toViewY(final float pSceneY) {
		return (pSceneY - this.mCenterY) * this.mZoomFactor + this.mHeight / 2;
	}
}
