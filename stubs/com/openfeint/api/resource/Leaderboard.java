/* Stand-in for the OpenFeint SDK, written for this game: a leaderboard by its id. */
package com.openfeint.api.resource;

public class Leaderboard {
	public final String resourceID;

	public Leaderboard(final String resourceID) {
		this.resourceID = resourceID;
	}
}
