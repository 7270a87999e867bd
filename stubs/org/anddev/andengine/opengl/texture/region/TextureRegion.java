/* Stand-in for the AndEngine GLES1 engine, written for this game: an image's place and size in its atlas. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	private final BitmapTextureAtlas mBitmapTextureAtlas;
	private final int mTexturePositionX;
	private final int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final BitmapTextureAtlas pBitmapTextureAtlas, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mBitmapTextureAtlas = pBitmapTextureAtlas;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
