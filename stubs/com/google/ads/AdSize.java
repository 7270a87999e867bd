/* Stand-in for the AdMob SDK, written for this game: a banner size. */
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
