/* Stand-in for the AndEngine GLES1 engine, written for this game: a scene fixed to the camera's view; it gets touches in view coordinates before the scene. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
