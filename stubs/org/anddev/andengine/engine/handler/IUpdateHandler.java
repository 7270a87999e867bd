/* Stand-in for the AndEngine GLES1 engine, written for this game: something that runs once a frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
