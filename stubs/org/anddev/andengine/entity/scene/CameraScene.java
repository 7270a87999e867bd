/* Stand-in for the AndEngine GLES1 engine, written for this game: a scene laid out in the camera's view
 * coordinates, such as a dialog over the world. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	private final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** Nothing is drawn, so there is no background to turn off. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getAction(),
				this.mCamera.toViewX(pSceneTouchEvent.getX()), this.mCamera.toViewY(pSceneTouchEvent.getY())));
	}
}
