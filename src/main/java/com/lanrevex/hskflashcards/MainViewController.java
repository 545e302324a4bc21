/*
 * Receives billing callbacks through its one inner listener and routes them. Setup completion asks
 * the activity to list SKUs, consumption results are only logged, and a purchase update unlocks
 * the game when the unlock SKU is present. The listener is created once with the controller and
 * handed out by getUpdateListener, and it reaches the activity stored at construction.
 */
package com.lanrevex.hskflashcards;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanrevex.hskflashcards.billing.BillingConstants;
import com.lanrevex.hskflashcards.billing.BillingManager;

import java.util.List;

public class MainViewController
{
    private static final String TAG = "MainViewController";
    private final UpdateListener mUpdateListener = new UpdateListener();
    private AndroidLauncher mActivity;

    private int coins;
    public MainViewController(AndroidLauncher activity)
    {
        mActivity = activity;
    }

    public UpdateListener getUpdateListener()
    {
        return mUpdateListener;
    }

    class UpdateListener implements BillingManager.BillingUpdatesListener
    {

        @Override
        public void onBillingClientSetupFinished()
        {
            // SKU details are requested only after the billing client reports that setup has
            // finished.
            mActivity.listSKUs();
        }

        @Override
        public void onConsumeFinished(String token, int result)
        {
            Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);

            // Only OK is logged as success; any other response code goes straight to the closing
            // log line.
            if (result == BillingClient.BillingResponse.OK) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            Log.d(TAG, "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList)
        {
            // Purchases with any other SKU fall through the switch unchanged; the first unlock
            // purchase ends the method.
            for (Purchase purchase : purchaseList) {
            switch (purchase.getSku()) {
                case BillingConstants.SKU_1:
                    // When our premium has been purchased
                    Log.d(TAG, "Unlocking Game");
                    purchaseList.clear();
                    HSKHero.unlock();
                    // The list was cleared, so iteration cannot continue
                    return;
            }
        }



        }
    }
}
