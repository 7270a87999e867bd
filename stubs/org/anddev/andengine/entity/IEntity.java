/* Stand-in for the AndEngine GLES1 engine, written for this game: what a modifier moves. */
package org.anddev.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);
}
