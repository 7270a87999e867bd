/* Stand-in for the AndEngine GLES1 engine, written for this game: a sprite the size of one tile that steps through its tiles in game time. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDurationMilliseconds;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Shows each tile for pFrameDurationEach ms; without a loop it stays on the last tile. */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDurationMilliseconds = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
		return this;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			final int frame = (int) (this.mAnimationSeconds * 1000 / this.mFrameDurationMilliseconds);
			if (this.mLoop) {
				this.mCurrentTileIndex = frame % this.mTileCount;
			} else {
				this.mCurrentTileIndex = Math.min(frame, this.mTileCount - 1);
				this.mAnimationRunning = frame < this.mTileCount - 1;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
