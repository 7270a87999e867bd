/* Stand-in for the AndEngine GLES1 engine, written for this game: moves an entity through a path's points,
 * eased over the whole path, and tells the listener as it starts and ends each waypoint. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	/** The segment under way, from point i to point i + 1; -1 before the start. */
	private int mWaypointIndex = -1;

	/**
	 * pEntityModifierListener is ignored, while AndEngine calls it as the modifier starts and
	 * ends; AndEngine also rejects a path of fewer than two points, which nothing here checks.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mWaypointIndex < 0) {
			this.mPathModifierListener.onPathStarted(this, pEntity);
			this.mWaypointIndex = 0;
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
		}
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		// Here the ease spans the whole path, while AndEngine eases each segment separately,
		// giving each a share of the duration in proportion to its length.
		final float distance = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration) * this.mPath.getLengthTo(this.mPath.mCount - 1);
		while (this.mWaypointIndex < this.mPath.mCount - 2 && distance > this.mPath.getLengthTo(this.mWaypointIndex + 1)) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypointIndex);
			this.mWaypointIndex++;
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypointIndex);
		}
		final int from = this.mWaypointIndex;
		final float segmentStart = this.mPath.getLengthTo(from);
		final float segmentLength = this.mPath.getLengthTo(from + 1) - segmentStart;
		final float percentage = segmentLength > 0 ? Math.max(0, Math.min(1, (distance - segmentStart) / segmentLength)) : 1;
		pEntity.setPosition(this.mPath.mX[from] + (this.mPath.mX[from + 1] - this.mPath.mX[from]) * percentage,
				this.mPath.mY[from] + (this.mPath.mY[from + 1] - this.mPath.mY[from]) * percentage);
		if (this.mSecondsElapsed < this.mDuration) {
			return false;
		}
		this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypointIndex);
		this.mPathModifierListener.onPathFinished(this, pEntity);
		return true;
	}

	public static class Path {
		private final float[] mX;
		private final float[] mY;
		private int mCount;

		public Path(final int pLength) {
			this.mX = new float[pLength];
			this.mY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mX[this.mCount] = pX;
			this.mY[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		/** The length along the path from the first point to point pIndex. */
		private float getLengthTo(final int pIndex) {
			float length = 0;
			for (int i = 0; i < pIndex; i++) {
				length += (float) Math.hypot(this.mX[i + 1] - this.mX[i], this.mY[i + 1] - this.mY[i]);
			}
			return length;
		}
	}

	public interface IPathModifierListener {
		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}
