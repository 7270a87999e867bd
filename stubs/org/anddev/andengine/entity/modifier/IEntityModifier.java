/* Stand-in for the AndEngine GLES1 engine, written for this game: something that changes an entity over time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Moves the modifier on by the elapsed time; true once it has finished. */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity);

	/** The game passes none, so it has no calls. */
	public interface IEntityModifierListener {
	}
}
