/* Stand-in for the AndEngine GLES1 engine, written for this game: how far along a modifier is at a time. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** From 0 at the start to 1 at pDuration. */
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
