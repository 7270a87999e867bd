/* Stand-in for the AndEngine GLES1 engine, written for this game: pulls each particle down with the earth's gravity. */
package org.anddev.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

import org.anddev.andengine.entity.particle.Particle;

public class GravityInitializer implements IParticleInitializer {
	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.accelerate(0, SensorManager.GRAVITY_EARTH);
	}
}
