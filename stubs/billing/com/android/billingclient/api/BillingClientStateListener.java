/*
 * Stand-in for Google Play billing's connection callback (see BillingClient).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener
{
    void onBillingSetupFinished(int responseCode);
}
