/* Stand-in for the AndEngine GLES1 engine, written for this game: how a texture would be filtered. Nothing is drawn, so it is a name only. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
