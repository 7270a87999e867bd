/* Stand-in for the AndEngine GLES1 engine, written for this game: the engine's music manager, there only when the EngineOptions ask for music. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
