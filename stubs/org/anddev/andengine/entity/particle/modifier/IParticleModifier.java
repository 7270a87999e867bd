/* Stand-in for the AndEngine GLES1 engine, written for this game: changes each particle as it ages. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier extends IParticleInitializer {
	public void onUpdateParticle(final Particle pParticle);
}
