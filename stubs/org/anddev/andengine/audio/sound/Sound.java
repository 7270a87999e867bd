/* Stand-in for the AndEngine GLES1 engine, written for this game: a short sound. Nothing is audible. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	protected Sound() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
