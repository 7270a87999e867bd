/* Stand-in for the AdMob SDK, written for this game: a request for an ad. */
package com.google.ads;

public class AdRequest {
}
