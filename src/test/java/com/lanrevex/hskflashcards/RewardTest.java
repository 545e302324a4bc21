/*
 * Tests the watch-video choice in the purchase popup against the rewarded ad stub. The stub loads
 * an ad unless setNoFill(true) was called, and its show() grants the reward and closes. A reward
 * starts one test of the locked pack without registering it.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;

import java.util.concurrent.Callable;

public class RewardTest extends AppTest
{
    @Test
    public void watchedVideoGivesOneFreeTest() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.pack2Button);
        touch(menu.playButton);
        assertTrue(menu.purchasePopup.getStage() != null);

        touch(menu.watchVideoButton);
        assertNull(menu.purchasePopup.getStage());
        // The reward comes through a posted callback, so the test waits for the switch to
        // GameScreen.
        waitFor(new Callable<Boolean>() { public Boolean call() { return screen() instanceof GameScreen; } }, 2);
        assertFalse(prefs().getBoolean("isRegistered2"));
        // giveReward is clear again once the free test has started.
        assertFalse(prefs().getBoolean("giveReward"));
        // pack 2 of level 1: positions 7 to 12
        for (HSKEntry word : ((GameScreen) screen()).cards)
            assertTrue(java.util.Arrays.asList(HSKHero.hskEntry).subList(6, 12).contains(word));
    }

    @Test
    public void noVideoLoadedStartsNothing() throws Exception
    {
        // Set before start() so that the stub's load reports no fill; show() then does nothing,
        // because no ad is loaded.
        RewardedVideoAd.setNoFill(true);
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.pack2Button);
        touch(menu.playButton);
        touch(menu.watchVideoButton);
        assertNull(menu.purchasePopup.getStage());
        // The popup closes anyway; after the wait the menu is still showing and no reward is
        // pending.
        Thread.sleep(1500);
        idleMain();

        assertTrue(screen() instanceof MainScreen);
        assertFalse(prefs().getBoolean("giveReward"));
    }
}
