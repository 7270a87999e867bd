/* Stand-in for the AndEngine GLES1 engine, written for this game: gives each particle the same acceleration on both axes. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class AccelerationInitializer implements IParticleInitializer {
	private final float mAcceleration;

	public AccelerationInitializer(final float pAcceleration) {
		this.mAcceleration = pAcceleration;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.accelerate(this.mAcceleration, this.mAcceleration);
	}
}
