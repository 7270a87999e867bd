/* Stand-in for the AndEngine GLES1 engine, written for this game: while updated, emits particles at the emitter's
 * point at a rate between the minimum and maximum per second, never more than the maximum alive. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final ArrayList<Particle> mParticles = new ArrayList<Particle>();
	private final Random mRandom = new Random();
	private float mParticlesDue;

	/**
	 * pTextureRegion is ignored here, while AndEngine draws each particle with it.
	 */
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	/** Nothing is drawn, so the blend function has no effect. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public List<Particle> getParticles() {
		return this.mParticles;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mParticlesDue += (this.mRateMinimum + this.mRandom.nextFloat() * (this.mRateMaximum - this.mRateMinimum)) * pSecondsElapsed;
		for (; this.mParticlesDue >= 1 && this.mParticles.size() < this.mParticlesMaximum; this.mParticlesDue--) {
			final Particle particle = new Particle(this.mParticleEmitter.getX(), this.mParticleEmitter.getY());
			for (final IParticleInitializer particleInitializer : this.mParticleInitializers) {
				particleInitializer.onInitializeParticle(particle);
			}
			for (final IParticleModifier particleModifier : this.mParticleModifiers) {
				particleModifier.onInitializeParticle(particle);
			}
			this.mParticles.add(particle);
		}
		this.mParticlesDue %= 1;
		for (final Particle particle : this.mParticles) {
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier particleModifier : this.mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
