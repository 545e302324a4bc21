/*
 * Stand-in for Google Play billing's Purchase (see BillingClient): the product that was bought.
 */
package com.android.billingclient.api;

public class Purchase
{
    private final String sku;

    public Purchase(String sku)
    {
        this.sku = sku;
    }

    public String getSku()
    {
        return sku;
    }
}
