/* Stand-in for AndEngine's Box2D extension, written for this game: fixtures and bodies in libGDX Box2D, 32 pixels to the metre. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;

/**
 * Builds Box2D fixtures and box bodies from a shape's place and size at 32 pixels a metre; unlike
 * AndEngine, it ignores the shape's scale and rotation.
 */
public class PhysicsFactory {
	private static final float PIXEL_TO_METER_RATIO = 32;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A box the shape's size at its place. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / PIXEL_TO_METER_RATIO, (pShape.getY() + pShape.getHeight() / 2) / PIXEL_TO_METER_RATIO);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO, pShape.getHeight() / 2 / PIXEL_TO_METER_RATIO);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
