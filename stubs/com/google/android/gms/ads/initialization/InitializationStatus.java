// Stand-in for the ad service's InitializationStatus.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
