/* Stand-in for the OpenFeint SDK, written for this game: the dashboard is a toast with the best score of each leaderboard. */
package com.openfeint.api.ui;

import android.widget.Toast;

import com.openfeint.api.OpenFeint;

import java.util.Map;

public class Dashboard {
	public static void open() {
		final StringBuilder text = new StringBuilder("High scores");
		for (final Map.Entry<String, Long> entry : OpenFeint.getBestScores().entrySet()) {
			text.append("\nLeaderboard ").append(entry.getKey()).append(": ").append(entry.getValue());
		}
		if (OpenFeint.getBestScores().isEmpty()) {
			text.append("\nNone yet");
		}
		Toast.makeText(OpenFeint.getContext(), text, Toast.LENGTH_LONG).show();
	}
}
