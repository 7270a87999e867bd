/* Stand-in for the AndEngine GLES1 engine, written for this game: slow at both ends, fastest in the middle. */
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) (0.5 * (1 - Math.cos(Math.PI * pSecondsElapsed / pDuration)));
	}
}
