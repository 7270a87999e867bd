/* Stand-in for the AndEngine GLES1 engine, written for this game: one particle: it moves by its velocity and
 * acceleration and counts its age. Nothing is drawn. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;

public class Particle extends Entity {
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationX;
	private float mAccelerationY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mLifeTime;

	public Particle(final float pX, final float pY) {
		super(pX, pY);
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/** Adds to the acceleration, so several initializers can each add theirs. */
	public void accelerate(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX += pAccelerationX;
		this.mAccelerationY += pAccelerationY;
	}

	/** Seconds since the particle was emitted. */
	public float getLifeTime() {
		return this.mLifeTime;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
		this.mX += this.mVelocityX * pSecondsElapsed;
		this.mY += this.mVelocityY * pSecondsElapsed;
		super.onUpdate(pSecondsElapsed);
	}
}
