/* Stand-in for the AndEngine GLES1 engine, written for this game: a region cut into equal tiles, columns by rows. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final BitmapTextureAtlas pBitmapTextureAtlas, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}
}
