/*
 * Stand-in for Google Play billing's BillingClient, which this build cannot get (it is not on
 * Maven Central). It asks no store: it answers as the store does for a user who pays nothing.
 * Every purchase flow ends cancelled and no product has details, until a test's own call to
 * approveNextPurchase(sku) lets the next purchase of that SKU go through, or setPrice(sku, price)
 * gives a SKU details. Results are posted to the main thread, as the library does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient
{
    public @interface BillingResponse
    {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType
    {
        String INAPP = "inapp";
    }

    private static final Set<String> approvedSkus = new HashSet<String>();
    private static final Map<String, String> prices = new HashMap<String, String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener)
    {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public static void approveNextPurchase(String sku)
    {
        approvedSkus.add(sku);
    }

    public static void setPrice(String sku, String price)
    {
        prices.put(sku, price);
    }

    public static void reset()
    {
        approvedSkus.clear();
        prices.clear();
    }

    public void startConnection(final BillingClientStateListener stateListener)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public int launchBillingFlow(Activity activity, final BillingFlowParams params)
    {
        final boolean paid = approvedSkus.remove(params.getSku());
        handler.post(new Runnable()
        {
            public void run()
            {
                if (paid)
                {
                    List<Purchase> purchases = new ArrayList<Purchase>();
                    purchases.add(new Purchase(params.getSku()));
                    listener.onPurchasesUpdated(BillingResponse.OK, purchases);
                }
                else
                {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener)
    {
        final List<SkuDetails> details = new ArrayList<SkuDetails>();
        for (String sku : params.getSkusList())
            if (prices.containsKey(sku)) details.add(new SkuDetails(sku, prices.get(sku)));
        handler.post(new Runnable()
        {
            public void run()
            {
                responseListener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    public static class Builder
    {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            this.listener = listener;
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(listener);
        }
    }
}
