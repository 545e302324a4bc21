/*
 * Checks the main menu that a first start shows, with its default choices and all levels locked.
 * It also checks that a gameMode flag saved in the preferences makes the next start open the game
 * screen.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StartTest extends AppTest
{
    @Test
    public void firstStartShowsTheMainMenu() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();

        // Collects the texts of the visible labels on the stage inside onGdx; printing them shows
        // the actual list when one of the contains checks fails.
        List<String> labels = onGdx(new Callable<List<String>>()
        {
            public List<String> call()
            {
                List<String> texts = new ArrayList<String>();
                // getActors lists only the stage root's direct children, so labels nested inside
                // groups are not collected.
                for (Actor actor : menu.mainStage.getActors())
                    if (actor instanceof Label && actor.isVisible()) texts.add(((Label) actor).getText().toString());
                return texts;
            }
        });
        System.out.println("Main menu labels: " + labels);
        assertTrue(labels.contains("Choose HSK Level"));
        assertTrue(labels.contains("Choose Word Pack"));
        assertTrue(labels.contains("Choose # of Cards"));
        assertTrue(labels.contains("Level 6"));
        assertTrue(labels.contains("All Words"));
        assertTrue(labels.contains("50"));
        assertEquals("Simplified", menu.whichCharacterTypeLabel.getText().toString());
        assertEquals("6 Words", menu.pack1ButtonLabel2.getText().toString());
        assertEquals("30", menu.cards6ButtonLabel2.getText().toString());

        // the arrows point at HSK 1, pack 1 and 10 cards
        assertEquals(menu.hsk1Button.getY() + menu.hsk1Button.getHeight() / 2, menu.hskBorder.getY() + menu.hskBorder.getHeight() / 2, 0.01f);
        // Each border marks the current choice; its vertical centre matching its button's within
        // 0.01 means that button is the one chosen.
        assertEquals(menu.pack1Button.getY() + menu.pack1Button.getHeight() / 2, menu.packBorder.getY() + menu.packBorder.getHeight() / 2, 0.01f);
        assertEquals(menu.cards1Button.getY() + menu.cards1Button.getHeight() / 2, menu.cardsBorder.getY() + menu.cardsBorder.getHeight() / 2, 0.01f);
        // The first card count, where the cards arrow points, is 10 cards.
        assertEquals(10, prefs().getInteger("numCards"));

        // Nothing has been bought yet, so every level above 1 shows its lock and Unlock All is
        // offered.
        for (BaseActor lock : new BaseActor[] {menu.lock2Image, menu.lock3Image, menu.lock4Image, menu.lock5Image, menu.lock6Image})
            assertTrue(lock.isVisible());
        assertTrue(menu.unlockAllButton.isVisible());
    }

    @Test
    public void storedGameModeStartsTheTest() throws Exception
    {
        start();
        prefs().putBoolean("gameMode", true);
        prefs().flush();
        // The flag is flushed and the app closed, so the second start() finds it in the stored
        // preferences.
        exit();

        start();
        assertTrue(screen() instanceof GameScreen);
        // The visible Show button confirms that the game screen has set up its first card.
        assertTrue(((GameScreen) screen()).showButton.isVisible());
    }
}
