/* Stand-in for the AndEngine GLES1 engine, written for this game: scales each particle from one scale to another
 * between two of its ages (seconds). */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ScaleModifier implements IParticleModifier {
	private final float mFromScale;
	private final float mToScale;
	private final float mFromTime;
	private final float mToTime;

	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setScale(this.mFromScale);
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float age = Math.max(this.mFromTime, Math.min(this.mToTime, pParticle.getLifeTime()));
		pParticle.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * (age - this.mFromTime) / (this.mToTime - this.mFromTime));
	}
}
