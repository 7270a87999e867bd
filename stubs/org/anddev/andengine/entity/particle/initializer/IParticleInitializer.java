/* Stand-in for the AndEngine GLES1 engine, written for this game: sets a new particle up as it is emitted. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	public void onInitializeParticle(final Particle pParticle);
}
