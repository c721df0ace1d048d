/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. No ad is ever
 * served: a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
