/* Stand-in for AndEngine's Box2D extension, written for this game: the game only declares a field of this
 * type and never makes one, so it has no members. */
package org.anddev.andengine.extension.physics.box2d;

public class PhysicsConnector {
}
