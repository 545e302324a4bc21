/*
 * Shows a splash animation, then moves to the next screen. create builds a background that fills
 * the viewport, a hero image that fades in, squashes, stretches and jumps off the top, a title
 * label, an ad image and a fading bottom label. It then starts a thread that waits 2.5 seconds and
 * posts the screen change back to the render thread. The stored "gameMode" preference picks
 * GameScreen or MainScreen, and dispose frees the three textures loaded in create.
 */
package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SplashScreen extends BaseScreen {

    BaseActor background;
    BaseActor hero;
    BaseActor hskHeroAd;

    public SplashScreen(HSKHero g) {
        super(g);
    }

    @Override
    public void dispose() {
        // The actor fields are only set in create, so calling this before create throws a
        // NullPointerException.
        background.region.getTexture().dispose();
        hero.region.getTexture().dispose();
        hskHeroAd.region.getTexture().dispose();
    }

    @Override
    public void create() {

        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("misc/blackdot.png")));
        background.setSize(viewport.getWorldWidth(),viewport.getWorldHeight());
        // Centering a viewport-sized actor puts it at the origin; for example, a world 480 wide
        // gives 240 - 240 = 0.
        background.setPosition(viewport.getWorldWidth()*0.5f - background.getWidth()/2,viewport.getWorldHeight()*0.5f - background.getHeight()/2);

        mainStage.addActor(background);

        hero = new BaseActor();
        hero.setTexture(new Texture(Gdx.files.internal("misc/cool_dude.png")));
        hero.setPosition(viewport.getWorldWidth()*0.5f - hero.getWidth()/2,viewport.getWorldHeight()*0.5f - hero.getHeight()/2);

        mainStage.addActor(hero);
        // Alpha starts at 0, and the color action raises it to 1 over 1.5 seconds, which fades the
        // hero in.
        hero.setColor(1,1,1,0);
        hero.addAction(Actions.color(new Color(1,1,1,1), 1.5f));
        // Scaling in X is centred horizontally, while the Y origin keeps its default.
        hero.setOriginX(hero.getWidth()/2);

        Label hskLabel;

        Label lanrevexLabel;

        ScaleByAction scale = new ScaleByAction();
        scale.setAmountY(-0.3f);
        scale.setDuration(0.1f);

        ScaleByAction scale2 = new ScaleByAction();
        scale2.setAmountY(0.4f);
        scale2.setAmountX(-0.7f);
        scale2.setDuration(0.05f);

        MoveToAction moveToAction = new MoveToAction();
        moveToAction.setX(viewport.getWorldWidth()*0.5f - hero.getWidth()/2);
        // With y set to the world height, the hero's bottom edge ends at the top edge, so it
        // leaves the view.
        moveToAction.setY(viewport.getWorldHeight());
        moveToAction.setDuration(0.2f);

        // The delay starts after the 1.5 second fade. ScaleByAction adds to the scale, so Y goes 1
        // to 0.7 to 1.1 and X goes 1 to 0.3. The whole jump ends at 2.0 seconds, before the 2.5
        // second switch.
        SequenceAction sequence = Actions.sequence(
            Actions.delay(1.65f), scale, scale2, moveToAction
        );

        hero.addAction(sequence);


        hskLabel = new Label("Chinese Flashcards HSK", hskHeroStyle );
        hskLabel.setPosition(viewport.getWorldWidth()*0.5f - hskLabel.getWidth()/2,viewport.getWorldHeight()*0.93f);
        mainStage.addActor(hskLabel);

        lanrevexLabel = new Label("Lanrevex",lanrevexStyle);

        hskHeroAd = new BaseActor();
        hskHeroAd.setTexture(new Texture(Gdx.files.internal("misc/hskheroad.png")));
        hskHeroAd.setPosition(viewport.getWorldWidth()*0.5f - hskHeroAd.getWidth()/2,viewport.getWorldHeight()*0.75f - hskHeroAd.getHeight()/2);
        mainStage.addActor(hskHeroAd);

        lanrevexLabel.setColor(1, 0.5f, 0.5f, 1);
        // Subtracting the label height puts its top edge at 17% of the world height.
        lanrevexLabel.setPosition(viewport.getWorldWidth()*0.5f - lanrevexLabel.getWidth()/2,viewport.getWorldHeight()*0.17f - lanrevexLabel.getHeight());
        mainStage.addActor(lanrevexLabel);
        lanrevexLabel.setColor(1,1,1,0);
        lanrevexLabel.addAction(Actions.color(new Color(1,1,1,1), 1.5f));

        // Thread to show the splash screen for a timer then calling the appropriate screen
        new Thread(new Runnable() {
            public void run() {
                // The wait runs off the render thread, so the actions keep animating during it.
                long start = System.currentTimeMillis();

                // 2.5 second timer for the splash screen
                while (System.currentTimeMillis() < start + 2500) {
                }

                // The screen must be changed on the render thread, so the switch is queued there.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // When the key is missing, getBoolean returns false, so the main screen is
                        // shown.
                        if (prefs.getBoolean("gameMode")) {
                            callGameScreen();
                        } else {
                            callMainScreen();
                        }
                    }
                });
            }
        }).start();


    }

    public void callGameScreen() {
        game.setScreen(new GameScreen(game));
    }

    public void callMainScreen() {
        game.setScreen(new MainScreen(game));
    }

    @Override
    public void update(float dt) {


    }

}
