/* Stand-in for the OpenFeint SDK, written for this game: the game's hooks for sign-in events; the game adds none. */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
