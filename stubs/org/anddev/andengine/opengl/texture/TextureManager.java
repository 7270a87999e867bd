/* Stand-in for the AndEngine GLES1 engine, written for this game: keeps the textures that were loaded. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	/** False when the texture was loaded already. */
	public boolean loadTexture(final BitmapTextureAtlas pBitmapTextureAtlas) {
		return this.mTexturesLoaded.add(pBitmapTextureAtlas);
	}
}
