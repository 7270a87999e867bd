/* Stand-in for the AndEngine GLES1 engine, written for this game: the camera is stretched over the whole view, whatever its aspect ratio (see Engine.onTouch). */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
