/*
 * Drives the main menu's popups by touching their actors and checks what each popup changes. Each
 * test calls start() and then works on the current screen as a MainScreen. An actor whose
 * getStage() is null has been taken off the stage, which is how the tests detect that a popup has
 * closed. The tests cover the HSK chart, the per-level word stats and their reset, the info popup
 * that refuses a large card count, the card count falling back when the pack changes, and the More
 * Apps popup, which blocks other buttons while it is open and opens a store link.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class PopupsTest extends AppTest
{
    @Test
    public void hskChartOpensAndOkClosesIt() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.hskChartButton);
        assertNotNull(menu.chartPopup.getStage());
        touch(menu.okButton);
        assertNull(menu.chartPopup.getStage());
        assertNull(menu.whiteDot.getStage());
    }

    @Test
    public void statsShowTheCountsAndResetOneLevel() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        // Levels 1 to 6 get totals of 10, 20 and so on up to 60, which add up to 210; resetting
        // level 3 takes off 30, leaving the 180 checked below.
        for (int level = 1; level <= 6; level++) prefs().putInteger("hsk" + level + "Total", level * 10);
        prefs().flush();

        touch(menu.statsButton);
        assertEquals("30", menu.hsk3Stats.getText().toString());
        assertEquals("60", menu.hsk6Stats.getText().toString());
        assertEquals("210", menu.totalWordsLabel.getText().toString());

        // Only level 3 is cleared: level 2 keeps its 20, both in the preferences and on its label.
        touch(menu.resetHSK3Button);
        assertEquals(0, prefs().getInteger("hsk3Total"));
        assertEquals(20, prefs().getInteger("hsk2Total"));
        assertEquals("0", menu.hsk3Stats.getText().toString());
        assertEquals("20", menu.hsk2Stats.getText().toString());
        assertEquals("180", menu.totalWordsLabel.getText().toString());

        touch(menu.okButton);
        assertNull(menu.totalWordsLabel.getStage());
        assertNull(menu.resetHSK6Button.getStage());
    }

    @Test
    public void bigCardLevelsNeedAllWords() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        // With the default pack, choosing the sixth or the fifth card count opens the info popup
        // and leaves cardsLevel at 1.
        touch(menu.cards6Button);
        assertNotNull(menu.infoPopup.getStage());
        assertEquals(1, prefs().getInteger("cardsLevel"));
        touch(menu.okButton);
        assertNull(menu.infoPopup.getStage());

        touch(menu.cards5Button);
        assertEquals(1, prefs().getInteger("cardsLevel"));
        touch(menu.okButton);
        assertNull(menu.infoPopup.getStage());
    }

    @Test
    public void packOneAfterFiftyCardsFallsBackToThirty() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.pack6Button);
        touch(menu.cards5Button);
        // Going back to pack 1 after choosing the fifth card count under pack 6 drops the choice
        // to the fourth card count, which is 30 cards, and moves the arrow there.
        touch(menu.pack1Button);
        assertEquals(4, prefs().getInteger("cardsLevel"));
        assertEquals(30, prefs().getInteger("numCards"));
        MenuTest.assertArrowOn(menu.cardsBorder, menu.cards4Button);
    }

    @Test
    public void moreAppsOpensOnceAndLinksToTheStore() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.moreAppsButton);
        BaseActor popup = menu.moreAppsPopup;
        // The stage's actor count is taken while the popup is open, so any actor that the touches
        // below add would show up as a difference.
        int actors = menu.mainStage.getActors().size;

        // while it is open, More Apps and Play do nothing
        touch(menu.moreAppsButton);
        touch(menu.pack2Button);
        touch(menu.playButton);
        // The popup is the same object, so the second More Apps touch built no new popup.
        assertTrue(popup == menu.moreAppsPopup);
        assertNull(menu.purchasePopup);
        assertEquals(actors, menu.mainStage.getActors().size);

        touch(menu.heroIcon);
        // Robolectric records the intent that the activity started. The link reaches Android
        // because the test host gives libGDX Android's Net.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        touch(menu.moreAppsPopupCloseButton);
        assertNull(popup.getStage());
        assertNull(menu.heroIcon.getStage());
        // Once the popup is closed, Play works again: pack 2 is still chosen and still locked, so
        // the purchase popup opens.
        touch(menu.playButton);
        assertNotNull(menu.purchasePopup.getStage());
    }
}
