/* Stand-in for the AndEngine GLES1 engine, written for this game: changes each particle's colour from one to
 * another between two of its ages (seconds). */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ColorModifier implements IParticleModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;
	private final float mFromTime;
	private final float mToTime;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setColor(this.mFromRed, this.mFromGreen, this.mFromBlue);
	}

	/** A span of no time leaves the particle at the end colour. */
	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float span = this.mToTime - this.mFromTime;
		final float progress = span > 0 ? Math.max(0, Math.min(1, (pParticle.getLifeTime() - this.mFromTime) / span)) : 1;
		pParticle.setColor(this.mFromRed + (this.mToRed - this.mFromRed) * progress,
				this.mFromGreen + (this.mToGreen - this.mFromGreen) * progress,
				this.mFromBlue + (this.mToBlue - this.mFromBlue) * progress);
	}
}
