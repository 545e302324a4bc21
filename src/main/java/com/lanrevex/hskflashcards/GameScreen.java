/*
 * Runs one flashcard session from settings the menu stored in preferences: the test range, the
 * card count, the HSK level and the character set. create marks a test as in progress, deals the
 * cards, lays out the labels and three buttons, and shows the first card. The buttons then drive a
 * loop of showCard, showAnswer and nextCard over the shared cardIndex. Each card's characters are
 * drawn as one texture per character, freed when the next card replaces them. A known word adds
 * one to the level's running total; after the last card the in-progress flag is cleared and a new
 * menu screen replaces this one.
 */
package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * The flashcard test: numCards words dealt at random from the stored test range. Each card shows
 * the word's characters; Show reveals the pinyin and English and speaks the word, then the player
 * says whether they knew it. After the last card the menu comes back.
 */
public class GameScreen extends BaseScreen
{
    /**
     * The words dealt for this session, fixed in create; cardIndex points to the card on screen.
     */
    HSKEntry[] cards;
    int cardIndex = 0;

    /**
     * Images of the current card's characters. Their textures are owned here and freed on each new
     * card and on dispose.
     */
    Array<BaseActor> characterImages = new Array<BaseActor>();
    BaseActor showButton, knewButton, missedButton;
    Label showLabel, knewLabel, missedLabel, pinyinLabel, englishLabel, counterLabel;

    public GameScreen(HSKHero g)
    {
        super(g);
    }

    @Override
    public void create()
    {
        // Stored while a test runs and cleared only when the last card is answered.
        prefs.putBoolean("gameMode", true);
        prefs.flush();
        traditionalOn = prefs.getBoolean("traditionalOn");

        // deal the cards: different words from the range, all of them when it holds fewer
        Array<HSKEntry> words = new Array<HSKEntry>();
        // Bounds are 1-based and inclusive. For example, lower 31 and upper 36 add hskEntry[30] to
        // hskEntry[35], six words.
        for (int i = prefs.getInteger("lowerTestBounds"); i <= prefs.getInteger("upperTestBounds"); i++)
            words.add(HSKHero.hskEntry[i - 1]);
        words.shuffle();
        // truncate does nothing when the range is shorter, so asking six words for 30 cards deals
        // all six once. Shuffling first makes the kept words a random pick without repeats.
        words.truncate(prefs.getInteger("numCards"));
        cards = words.toArray(HSKEntry.class);

        // Heights are fractions of the 800-unit world: 0.9 puts the counter at y 720, and the
        // answer lines at 360 and 320.
        counterLabel = centredLabel(0.9f);
        pinyinLabel = centredLabel(0.45f);
        englishLabel = centredLabel(0.4f);

        // The three buttons share one row at 20% of the height. They are centred at 50%, 30% and
        // 70% of the width: x 240, 144 and 336 on the 480-wide world.
        showButton = button("buttons/green_button.png", 0.5f);
        showLabel = buttonLabel(showButton, "Show");
        knewButton = button("buttons/blue_button.png", 0.3f);
        knewLabel = buttonLabel(knewButton, "Knew It");
        missedButton = button("buttons/red_button.png", 0.7f);
        missedLabel = buttonLabel(missedButton, "Missed");

        showButton.addListener(new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                playSound(10);
                showAnswer(true);
                // Speaks the simplified form even when traditional characters are shown. Speech is
                // skipped until the engine has confirmed Chinese.
                if (game.soundServices.isChineseSupported()) game.soundServices.playSound(cards[cardIndex].simplified);
                // Returning false takes no touch focus, so this listener gets no touchUp; the
                // whole action happens on touchDown.
                return false;
            }
        });

        knewButton.addListener(new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                playSound(6);
                // The key is built from the menu's current level, e.g. level 1 gives hsk1Total. A
                // missing key reads as 0, so the first known word stores 1.
                String key = "hsk" + prefs.getInteger("hskLevel") + "Total";
                prefs.putInteger(key, prefs.getInteger(key) + 1);
                prefs.flush();
                // nextCard may replace this screen, so it runs after the count is saved.
                nextCard();
                return false;
            }
        });

        missedButton.addListener(new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                playSound(6);
                nextCard();
                return false;
            }
        });

        showCard();
    }

    private Label centredLabel(float heightFraction)
    {
        Label label = new Label("", hskWordStyle);
        // Spans the full world width with centred text, so the text stays centred whatever its
        // length.
        label.setSize(viewport.getWorldWidth(), label.getHeight());
        label.setAlignment(Align.center);
        label.setPosition(0, viewport.getWorldHeight() * heightFraction);
        label.setTouchable(Touchable.disabled);
        mainStage.addActor(label);
        return label;
    }

    private BaseActor button(String texture, float widthFraction)
    {
        BaseActor button = new BaseActor();
        button.setTexture(new Texture(Gdx.files.internal(texture)));
        // Centres the button on the given fraction of the width, at 20% of the height.
        button.setPosition(viewport.getWorldWidth() * widthFraction - button.getWidth() / 2, viewport.getWorldHeight() * 0.2f - button.getHeight() / 2);
        mainStage.addActor(button);
        return button;
    }

    private Label buttonLabel(BaseActor button, String text)
    {
        Label label = new Label(text, buttonBlackStyle);
        label.setAlignment(Align.center);
        label.setPosition(button.getX() + button.getWidth() / 2 - label.getWidth() / 2, button.getY() + button.getHeight() / 2 - label.getHeight() / 2);
        // The label sits over its button but ignores touches, so taps reach the button's listener
        // underneath.
        label.setTouchable(Touchable.disabled);
        mainStage.addActor(label);
        return label;
    }

    // the answer and its two buttons, or the Show button
    private void showAnswer(boolean shown)
    {
        pinyinLabel.setVisible(shown);
        englishLabel.setVisible(shown);
        knewButton.setVisible(shown);
        knewLabel.setVisible(shown);
        missedButton.setVisible(shown);
        missedLabel.setVisible(shown);
        showButton.setVisible(!shown);
        showLabel.setVisible(!shown);
    }

    private void showCard()
    {
        disposeCharacterImages();
        HSKEntry word = cards[cardIndex];
        String characters = traditionalOn ? word.traditional : word.simplified;
        for (int i = 0; i < characters.length(); i++)
        {
            BaseActor image = new BaseActor();
            // Each character's file is named by its char value in four upper-case hex digits, e.g.
            // 学 (U+5B66) loads characters/5B66.png.
            image.setTexture(new Texture(Gdx.files.internal("characters/" + String.format("%04X", (int) characters.charAt(i)) + ".png")));
            image.setSize(96, 96);
            // Images are 96 wide and centred on the middle of the screen. With three characters, x
            // is 240 + (i - 1.5) * 96: 96, 192 and 288, spanning 96 to 384.
            image.setPosition(viewport.getWorldWidth() / 2 + (i - characters.length() / 2f) * 96, viewport.getWorldHeight() * 0.6f);
            image.setTouchable(Touchable.disabled);
            mainStage.addActor(image);
            characterImages.add(image);
        }
        // The counter is 1-based, e.g. the first of six cards reads 1 / 6.
        counterLabel.setText((cardIndex + 1) + " / " + cards.length);
        pinyinLabel.setText(word.pinyin);
        englishLabel.setText(word.english);
        // Each new card starts with the answer hidden and only Show visible.
        showAnswer(false);
    }

    private void nextCard()
    {
        cardIndex++;
        // An index past the last card ends the session.
        if (cardIndex < cards.length)
        {
            showCard();
        }
        else
        {
            prefs.putBoolean("gameMode", false);
            prefs.flush();
            // Setting a new screen hides this one, which disposes it.
            game.setScreen(new MainScreen(game));
        }
    }

    private void disposeCharacterImages()
    {
        for (BaseActor image : characterImages)
        {
            image.remove();
            // The region holds the only reference to each per-card texture, so the texture is
            // freed here as the actor leaves the stage.
            image.region.getTexture().dispose();
        }
        characterImages.clear();
    }

    @Override
    public void update(float dt) {}

    @Override
    public void dispose()
    {
        disposeCharacterImages();
        // The button textures were made for this screen in button, so they are freed here before
        // the base class frees the stage, font and sounds.
        showButton.region.getTexture().dispose();
        knewButton.region.getTexture().dispose();
        missedButton.region.getTexture().dispose();
        super.dispose();
    }
}
