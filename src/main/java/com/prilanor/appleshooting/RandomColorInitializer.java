/*
 * Gives each new particle a random red shade: red falls in [0.5, 1.0), while green and blue stay
 * zero.
 */
package com.prilanor.appleshooting;

import java.util.Random;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

public class RandomColorInitializer implements IParticleInitializer {

	private Random random = new Random();

	@Override
	public void onInitializeParticle(Particle particle) {
		particle.setColor(0.5f + random.nextFloat() * 0.5f, 0.0f, 0.0f);
	}

}
