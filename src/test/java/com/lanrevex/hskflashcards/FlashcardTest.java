/*
 * Plays whole flashcard sessions through the menu and checks the dealt cards, the card display,
 * speech and the stored results. The first test switches to traditional characters, answers ten
 * level 1 cards alternately missed and known, and follows the known count through to the
 * statistics label. It also completes the speech engine's init by hand, so the first card is shown
 * before Chinese speech is confirmed. The second test picks a range shorter than the card count
 * and checks that every word in it is dealt exactly once.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public class FlashcardTest extends AppTest
{
    @Test
    public void playRunsATestAndCountsKnownWords() throws Exception
    {
        // Makes the speech engine report Chinese as available once onInit runs.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        start();
        MainScreen menu = (MainScreen) screen();
        // One tap switches from the simplified default to traditional characters.
        touch(menu.characterTypeButton);
        touch(menu.playButton);

        GameScreen test = (GameScreen) screen();
        assertTrue(prefs().getBoolean("gameMode"));
        // the first run's range, positions 1 to 30, and 10 cards
        assertEquals(10, test.cards.length);
        Set<HSKEntry> dealt = new HashSet<HSKEntry>();
        for (HSKEntry word : test.cards)
        {
            assertEquals(1, word.level);
            dealt.add(word);
        }
        // Ten distinct entries show the deal has no repeats.
        assertEquals(10, dealt.size());

        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        for (int i = 0; i < 10; i++)
        {
            HSKEntry word = test.cards[i];
            // There is one image per traditional character, each named by its four-digit hex code,
            // e.g. U+4E2D loads 4E2D.png.
            assertEquals(word.traditional.length(), test.characterImages.size);
            for (int c = 0; c < word.traditional.length(); c++)
                assertEquals(String.format("%04X.png", (int) word.traditional.charAt(c)), MenuTest.textureName(test.characterImages.get(c)));
            assertFalse(test.pinyinLabel.isVisible());
            touch(test.showButton);
            assertTrue(test.pinyinLabel.isVisible());
            assertEquals(word.pinyin, test.pinyinLabel.getText().toString());
            assertEquals(word.english, test.englishLabel.getText().toString());
            if (i == 0)
            {
                // nothing is spoken before the speech engine is ready
                assertNull(speech.getLastSpokenText());
                // Simulates the engine finishing setup; from then on isChineseSupported is true
                // and Show speaks the word.
                speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            else
            {
                // The simplified form is spoken although traditional characters are displayed.
                assertEquals(word.simplified, speech.getLastSpokenText());
            }
            // Odd-numbered cards are known: i = 1, 3, 5, 7 and 9, five in all, giving hsk1Total 5.
            touch(i % 2 == 1 ? test.knewButton : test.missedButton);
        }

        assertTrue(screen() instanceof MainScreen);
        assertFalse(prefs().getBoolean("gameMode"));
        assertEquals(5, prefs().getInteger("hsk1Total"));
        final MainScreen after = (MainScreen) screen();
        touch(after.statsButton);
        // Read on the game thread, where the label is updated.
        assertEquals("5", onGdx(new Callable<String>() { public String call() { return after.totalWordsLabel.getText().toString(); } }));
    }

    @Test
    public void smallRangeDealsEveryWordOnce() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        touch(menu.hsk2Button);
        touch(menu.cards4Button);
        touch(menu.playButton);

        GameScreen test = (GameScreen) screen();
        // pack 1 of level 2 is positions 31 to 36: six cards though 30 were asked for
        Set<HSKEntry> dealt = new HashSet<HSKEntry>();
        for (HSKEntry word : test.cards) dealt.add(word);
        assertEquals(6, test.cards.length);
        assertEquals(6, dealt.size());
        for (int i = 31; i <= 36; i++) assertTrue(dealt.contains(HSKHero.hskEntry[i - 1]));
        // The counter shows the number of cards dealt, not the number asked for.
        assertEquals("1 / 6", test.counterLabel.getText().toString());
    }
}
