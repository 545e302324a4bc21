/*
 * Checks how the menu's choices land in the preferences and on screen. The level and pack buttons
 * set the test range, the card count buttons set numCards, and the character button toggles
 * traditional. Two helpers compare an arrow's vertical centre with its button's and read the file
 * name behind an actor's texture.
 */
package com.lanrevex.hskflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.FileTextureData;

import org.junit.Test;

public class MenuTest extends AppTest
{
    static void assertArrowOn(BaseActor arrow, BaseActor button)
    {
        // Only vertical centres are compared, within 0.01 units.
        assertEquals(button.getY() + button.getHeight() / 2, arrow.getY() + arrow.getHeight() / 2, 0.01f);
    }

    static String textureName(BaseActor actor)
    {
        // Works only for textures loaded from a file, whose texture data keeps its file handle.
        return ((FileTextureData) actor.region.getTexture().getTextureData()).getFileHandle().name();
    }

    @Test
    public void levelAndPackSetTheRangeLabelsArrowsAndColours() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();

        touch(menu.hsk3Button);
        assertEquals(3, prefs().getInteger("hskLevel"));
        assertArrowOn(menu.hskBorder, menu.hsk3Button);
        // Pack buttons take the chosen level's colour in their texture name.
        assertEquals("tilewide_color3.png", textureName(menu.pack4Button));
        // level 3 is positions 61 to 90 of the word list; pack 1 its first fifth
        assertEquals(61, prefs().getInteger("lowerTestBounds"));
        // Level 3 spans 30 words from position 61, so pack 1 is positions 61 to 66, six words.
        assertEquals(66, prefs().getInteger("upperTestBounds"));

        touch(menu.pack2Button);
        assertEquals(2, prefs().getInteger("wordPack"));
        assertArrowOn(menu.packBorder, menu.pack2Button);
        // Pack 2 follows on at positions 67 to 72.
        assertEquals(67, prefs().getInteger("lowerTestBounds"));
        assertEquals(72, prefs().getInteger("upperTestBounds"));
        assertEquals("6 Words", menu.pack2ButtonLabel2.getText().toString());
        // Pack 6 covers the whole level, 30 words.
        assertEquals("30 Words", menu.pack6ButtonLabel2.getText().toString());
        // Card level 5 is dimmed to alpha 0.25 while a six-word pack is chosen, and shows at 0.75
        // for the whole level.
        assertEquals(0.25f, menu.cards5Button.getColor().a, 0.001f);

        touch(menu.pack6Button);
        assertEquals(61, prefs().getInteger("lowerTestBounds"));
        assertEquals(90, prefs().getInteger("upperTestBounds"));
        assertEquals(0.75f, menu.cards5Button.getColor().a, 0.001f);
    }

    @Test
    public void cardLevelsGiveTheirCardCounts() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();
        // Selects the whole level first.
        touch(menu.pack6Button);

        touch(menu.cards5Button);
        assertEquals(5, prefs().getInteger("cardsLevel"));
        // Card level 5 asks for 50 cards, more than the level's 30; the deal then keeps all 30.
        assertEquals(50, prefs().getInteger("numCards"));
        assertArrowOn(menu.cardsBorder, menu.cards5Button);

        // card level 6 is the whole level
        touch(menu.cards6Button);
        // Card level 6 gives the size of the range, here 30.
        assertEquals(30, prefs().getInteger("numCards"));
        touch(menu.cards3Button);
        // Card level 3 gives 20 cards.
        assertEquals(20, prefs().getInteger("numCards"));
    }

    @Test
    public void characterButtonTogglesTraditional() throws Exception
    {
        start();
        MainScreen menu = (MainScreen) screen();

        // The default is simplified, so the first tap turns traditional on and the second turns it
        // off.
        touch(menu.characterTypeButton);
        assertTrue(prefs().getBoolean("traditionalOn"));
        assertEquals("Traditional", menu.whichCharacterTypeLabel.getText().toString());
        assertTrue(menu.characterTypeTraditionalImage.isVisible());
        assertFalse(menu.characterTypeSimplifiedImage.isVisible());

        touch(menu.characterTypeButton);
        assertFalse(prefs().getBoolean("traditionalOn"));
        assertEquals("Simplified", menu.whichCharacterTypeLabel.getText().toString());
        assertTrue(menu.characterTypeSimplifiedImage.isVisible());
    }
}
