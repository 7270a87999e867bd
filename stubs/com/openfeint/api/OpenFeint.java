/* Stand-in for the OpenFeint SDK, written for this game: no sign-in and no network. It remembers the context it
 * was initialised with and keeps the best score of each leaderboard in memory for this process. */
package com.openfeint.api;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public class OpenFeint {
	private static Context sContext;
	private static final Map<String, Long> sBestScores = new TreeMap<String, Long>();

	public static void initialize(final Context ctx, final OpenFeintSettings settings, final OpenFeintDelegate delegate) {
		sContext = ctx;
	}

	public static void initializeWithoutLoggingIn(final Context ctx, final OpenFeintSettings settings, final OpenFeintDelegate delegate) {
		sContext = ctx;
	}

	/** Null until initialised. */
	public static Context getContext() {
		return sContext;
	}

	/** The best score of each leaderboard id. */
	public static Map<String, Long> getBestScores() {
		return sBestScores;
	}
}
