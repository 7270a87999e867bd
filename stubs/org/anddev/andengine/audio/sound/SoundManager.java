/* Stand-in for the AndEngine GLES1 engine, written for this game: the engine's sound manager, there only when the EngineOptions ask for sound. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
