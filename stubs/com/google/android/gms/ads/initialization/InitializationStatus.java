/*
 * Stand-in for the ad service's start-up status, which is not served.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
