/* Stand-in for the OpenFeint SDK, written for this game: a score that is submitted to a leaderboard kept in memory. */
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

import java.util.Map;

public class Score {
	private final long score;

	public Score(final long score, final String displayText) {
		this.score = score;
	}

	/**
	 * Answers later on the main thread, as a network reply would: onSuccess(true) when the score
	 * beats the leaderboard's best so far, onFailure when OpenFeint was not initialised.
	 */
	public void submitTo(final Leaderboard leaderboard, final SubmitToCB cb) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (OpenFeint.getContext() == null) {
					cb.onFailure("OpenFeint is not initialised");
					return;
				}
				final Map<String, Long> bestScores = OpenFeint.getBestScores();
				final Long best = bestScores.get(leaderboard.resourceID);
				final boolean newHighScore = best == null || score > best;
				if (newHighScore) {
					bestScores.put(leaderboard.resourceID, score);
				}
				cb.onSuccess(newHighScore);
			}
		});
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}
}
