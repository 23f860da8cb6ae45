// Stand-in for the Google Mobile Ads interstitial, which no registry here serves: it loads with no
// network and shows nothing on screen; a shown ad is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
		// Loaded at once with no network; the real ad loads asynchronously.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
