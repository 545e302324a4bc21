/*
 * Shared base for the app's screens. Each screen owns a stage on a fixed 480 by 800 world fitted
 * to the display, the app's preferences, and a set of label styles sharing one default font. show
 * makes the stage the input processor and then calls the subclass's create to build the screen;
 * each frame, render runs the subclass update, advances the stage, clears to white and draws. hide
 * disposes the screen, so each instance serves one visit and a new one is made for the next. Sound
 * effects load on first use and are freed with the screen.
 */
package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Common base of the screens: one portrait stage, the app's preferences, the label styles and
 * the sound effects. create() builds the screen when it is shown; leaving it disposes it.
 */
public abstract class BaseScreen implements Screen
{
    protected HSKHero game;
    protected Preferences prefs;
    protected Viewport viewport;
    protected Stage mainStage;

    protected LabelStyle hskHeroStyle, lanrevexStyle, buttonBlackStyle, buttonSmallBlackStyle, buttonWhiteStyle;
    protected LabelStyle newButtonStyle, newButtonLargeStyle, hskWordStyle;

    protected boolean isRegistered;
    protected boolean traditionalOn;

    /**
     * One font is shared by every label style and is disposed with the screen, so labels must not
     * outlive it.
     */
    private final BitmapFont font = new BitmapFont();
    /**
     * Cache of loaded effects keyed by number, filled on first play.
     */
    private final IntMap<Sound> sounds = new IntMap<Sound>();

    public BaseScreen(HSKHero g)
    {
        game = g;
        prefs = Gdx.app.getPreferences(HSKHero.PREFERENCES);
        viewport = new FitViewport(480, 800);
        mainStage = new Stage(viewport);

        hskHeroStyle = new LabelStyle(font, Color.WHITE);
        lanrevexStyle = new LabelStyle(font, Color.WHITE);
        buttonBlackStyle = new LabelStyle(font, Color.BLACK);
        buttonSmallBlackStyle = new LabelStyle(font, Color.BLACK);
        buttonWhiteStyle = new LabelStyle(font, Color.WHITE);
        newButtonStyle = new LabelStyle(font, Color.BLACK);
        newButtonLargeStyle = new LabelStyle(font, Color.BLACK);
        hskWordStyle = new LabelStyle(font, Color.BLACK);
    }

    public abstract void create();

    public abstract void update(float dt);

    // plays sound effect n, assets/sounds/sound<n>.wav
    public void playSound(int n)
    {
        // Loaded on first use and reused after that, so each effect file is read at most once per
        // screen.
        if (!sounds.containsKey(n))
            sounds.put(n, Gdx.audio.newSound(Gdx.files.internal("sounds/sound" + n + ".wav")));
        sounds.get(n).play();
    }

    @Override
    public void show()
    {
        // The stage takes input before create adds actors; listeners attached during create still
        // receive touches through it.
        Gdx.input.setInputProcessor(mainStage);
        create();
    }

    @Override
    public void render(float dt)
    {
        // Subclass logic runs before actors act, so changes it makes show in the same frame.
        update(dt);
        mainStage.act(dt);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        // Passing true recentres the camera on the 480 by 800 world. FitViewport keeps the aspect
        // ratio and letterboxes the rest.
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide()
    {
        // Leaving a screen frees its resources, so the same instance cannot be shown again.
        dispose();
    }

    @Override
    public void dispose()
    {
        mainStage.dispose();
        font.dispose();
        for (Sound sound : sounds.values()) sound.dispose();
    }
}
