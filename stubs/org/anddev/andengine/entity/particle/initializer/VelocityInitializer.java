/* Stand-in for the AndEngine GLES1 engine, written for this game: gives each particle a random velocity in the ranges. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class VelocityInitializer implements IParticleInitializer {
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setVelocity(this.mMinVelocityX + (float) Math.random() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + (float) Math.random() * (this.mMaxVelocityY - this.mMinVelocityY));
	}
}
