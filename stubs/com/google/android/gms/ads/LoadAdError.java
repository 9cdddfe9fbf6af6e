// Stand-in for Google Mobile Ads' LoadAdError (the stand-in's loads never fail; the type is for
// the callbacks' signatures).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
