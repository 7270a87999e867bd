/* Stand-in for the AndEngine GLES1 engine, written for this game: gives each particle a random scale in the range. */
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class ScaleInitializer implements IParticleInitializer {
	private final float mMinScale;
	private final float mMaxScale;

	public ScaleInitializer(final float pMinScale, final float pMaxScale) {
		this.mMinScale = pMinScale;
		this.mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setScale(this.mMinScale + (float) Math.random() * (this.mMaxScale - this.mMinScale));
	}
}
