/* Stand-in for the AdMob SDK, written for this game: an empty banner view. No ad is fetched or shown. */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/** For a layout (R.id.ad in main.xml). */
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
	}

	public void loadAd(final AdRequest request) {
	}

	public void destroy() {
	}
}
