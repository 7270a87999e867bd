/* Stand-in for AndEngine's Box2D extension, written for this game: a libGDX Box2D world stepped once a frame. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Steps a Box2D world on each update; unlike AndEngine, it moves no connected shapes after the
 * step.
 */
public class PhysicsWorld implements IUpdateHandler {
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	private final World mWorld;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		Box2D.init();
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

	@Override
	public void reset() {
	}
}
