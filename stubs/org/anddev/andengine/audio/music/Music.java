/* Stand-in for the AndEngine GLES1 engine, written for this game: a music track, which plays and stops as a
 * sound does and can loop. Nothing is audible. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.sound.Sound;

public class Music extends Sound {
	private boolean mLooping;

	Music() {
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
