/* Stand-in for the AndEngine GLES1 engine, written for this game: logs the frame rate once a second. */
package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;
	private float mSecondsElapsed;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + this.mFrames / this.mSecondsElapsed);
			this.reset();
		}
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
