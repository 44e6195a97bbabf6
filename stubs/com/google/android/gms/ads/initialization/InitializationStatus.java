// Stand-in for the Google Mobile Ads SDK: only what this app calls, serving no real ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
