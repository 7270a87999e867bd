/* Stand-in for the AndEngine GLES1 engine, written for this game: moves an entity in a straight line at an even speed. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Elapsed time is capped at the duration, so the last step lands exactly on the target. Example:
 * duration 2, x from 0 to 10, after 0.5 s gives x = 2.5.
 */
public class MoveModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private float mSecondsElapsed;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	public MoveModifier deepCopy() {
		return new MoveModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY);
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		final float percentage = this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1;
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * percentage, this.mFromY + (this.mToY - this.mFromY) * percentage);
		return this.mSecondsElapsed >= this.mDuration;
	}
}
