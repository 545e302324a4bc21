/*
 * Wraps a Play billing client for one activity. The constructor builds the client with this object
 * as its purchase listener and starts connecting right away, reporting a successful setup to the
 * updates listener. Purchase flows and product queries go straight to the client. Purchase updates
 * come back through onPurchasesUpdated, and only successful, non-null lists are passed on;
 * failures and cancellations are just logged.
 */
package com.lanrevex.hskflashcards.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Talks to the Play billing client: connects to it, launches purchase flows, looks up product
 * details, and hands the purchases it reports to the BillingUpdatesListener.
 */
public class BillingManager implements PurchasesUpdatedListener
{
    private static final String TAG = "BillingManager";

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener
    {
        /**
         * Called once the connection reports OK; a failed setup only logs and calls nothing.
         */
        void onBillingClientSetupFinished();
        void onConsumeFinished(String token, int result);
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private final BillingClient mBillingClient;

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener)
    {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // This manager receives every purchase update the client reports, including those from
        // flows started through initiatePurchaseFlow.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(int responseCode)
            {
                Log.d(TAG, "Setup finished. Response code: " + responseCode);
                // Only an OK code reaches the listener. Any other code is only logged, and no
                // retry is made here.
                if (responseCode == BillingResponse.OK) updatesListener.onBillingClientSetupFinished();
            }
        });
    }

    public void initiatePurchaseFlow(String skuId)
    {
        // The client opens the purchase UI over the given activity; the outcome arrives later in
        // onPurchasesUpdated.
        mBillingClient.launchBillingFlow(mActivity, BillingFlowParams.newBuilder().setSku(skuId).build());
    }

    public void querySkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener)
    {
        mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).build(), listener);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
    {
        Log.d(TAG, "Purchases updated. Response code: " + responseCode);
        // Cancelled or failed purchases, and an OK code with a null list, stop here after logging.
        if (responseCode == BillingResponse.OK && purchases != null) mBillingUpdatesListener.onPurchasesUpdated(purchases);
    }
}
