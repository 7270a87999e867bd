/* Stand-in for the OpenFeint SDK, written for this game: the game's name and keys. Nothing is signed in, so they are not kept. */
package com.openfeint.api;

public class OpenFeintSettings {
	public OpenFeintSettings(final String name, final String key, final String secret, final String id) {
	}
}
