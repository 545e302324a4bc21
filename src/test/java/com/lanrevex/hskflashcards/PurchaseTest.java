/*
 * Tests the unlock-all purchase against the billing stub. The stub cancels every purchase flow
 * unless approveNextPurchase was called for that SKU first. It gives a price only for a SKU that
 * was set with setPrice. A completed purchase is checked through the isRegistered2 preference, the
 * five lock images and the texts of the unlock button's labels.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.lanrevex.hskflashcards.billing.BillingConstants;

import org.junit.Test;

import java.util.concurrent.Callable;

public class PurchaseTest extends AppTest
{
    /**
     * Only levels 2 to 6 have locks, and all five must have the visibility passed in.
     */
    static void assertLocked(MainScreen menu, boolean locked)
    {
        for (BaseActor lock : new BaseActor[] {menu.lock2Image, menu.lock3Image, menu.lock4Image, menu.lock5Image, menu.lock6Image})
            assertEquals(locked, lock.isVisible());
    }

    @Test
    public void unlockAllWithoutPaymentStaysLocked() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.unlockAllButton);
        // The stub posts its cancelled result to the main thread, which is why the test waits and
        // calls idleMain() before checking that nothing changed.
        Thread.sleep(1500);
        idleMain();

        assertFalse(prefs().getBoolean("isRegistered2"));
        assertLocked(menu, true);
        assertEquals("Unlock", menu.unlockLabel.getText().toString());
        assertEquals("All", menu.allLabel.getText().toString());
    }

    @Test
    public void unlockAllWithAPurchaseUnlocksTheMenu() throws Exception
    {
        start();
        final MainScreen menu = (MainScreen) screen();
        // The approval must come before the touch: the stub takes the SKU out of its set when the
        // flow is launched, so the approval covers only this one purchase.
        BillingClient.approveNextPurchase(BillingConstants.SKU_1);
        touch(menu.unlockAllButton);
        // Polls until the unlock label reads Master, its text once everything is unlocked; 5 is
        // the limit passed to waitFor.
        waitFor(new Callable<Boolean>() { public Boolean call() { return menu.unlockLabel.getText().toString().equals("Master"); } }, 5);

        assertTrue(prefs().getBoolean("isRegistered2"));
        assertFalse(prefs().getBoolean("justPurchased"));
        assertLocked(menu, false);
        assertEquals("Chinese!", menu.allLabel.getText().toString());
        assertFalse(menu.unlockAllButton.isVisible());

        // Pack 2 was locked before the purchase; now Play goes straight to the game.
        touch(menu.pack2Button);
        touch(menu.playButton);
        assertTrue(screen() instanceof GameScreen);
    }

    @Test
    public void priceFromTheStoreShowsInThePurchasePopup() throws Exception
    {
        // The price is set before start() because the stub builds its details list at the moment
        // of the query, and the price is already in the preferences right after start.
        BillingClient.setPrice(BillingConstants.SKU_1, "$2.99");
        start();
        assertEquals("$2.99", prefs().getString("price"));
        MainScreen menu = (MainScreen) screen();
        touch(menu.pack2Button);
        touch(menu.playButton);
        assertEquals("$2.99", menu.purchasePopupPriceLabel.getText().toString());
    }

    @Test
    public void purchasePopupExitsOrStartsThePurchase() throws Exception
    {
        start();
        final MainScreen menu = (MainScreen) screen();
        touch(menu.pack2Button);
        touch(menu.playButton);
        assertTrue(screen() instanceof MainScreen);
        // No price was set, so the stub returned no details and the popup shows this fallback
        // text.
        assertEquals("Pricing Not Available", menu.purchasePopupPriceLabel.getText().toString());

        touch(menu.exitPurchaseButton);
        assertNull(menu.purchasePopup.getStage());
        assertNull(menu.yesPurchaseButton.getStage());

        touch(menu.playButton);
        BillingClient.approveNextPurchase(BillingConstants.SKU_1);
        touch(menu.yesPurchaseButton);
        // Yes closes the popup at once. The purchase result arrives later on the main thread,
        // hence the wait for lock 2 to hide.
        assertNull(menu.purchasePopup.getStage());
        waitFor(new Callable<Boolean>() { public Boolean call() { return !menu.lock2Image.isVisible(); } }, 5);
        assertTrue(prefs().getBoolean("isRegistered2"));
    }
}
