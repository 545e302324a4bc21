package com.lanrevex.hskflashcards;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

/**
 * Menu screen where the HSK level, word pack, card level and character type are picked; every
 * choice is written to prefs and flushed at once.
 */
public class MainScreen extends BaseScreen
{
    BaseActor cards1Button;
    BaseActor cards2Button;
    BaseActor cards3Button;
    BaseActor cards4Button;
    BaseActor cards5Button;
    Label cards5ButtonLabel2;
    BaseActor cards6Button;
    Label cards6ButtonLabel2;
    BaseActor characterTypeButton;
    BaseActor hsk1Button;
    BaseActor hsk2Button;
    BaseActor hsk3Button;
    BaseActor hsk4Button;
    BaseActor hsk5Button;
    BaseActor hsk6Button;
    BaseActor hskChartButton;
    BaseActor pack1Button;
    BaseActor pack2Button;
    BaseActor pack3Button;
    BaseActor pack4Button;
    BaseActor pack5Button;
    BaseActor pack6Button;
    BaseActor playButton;
    BaseActor rateButton;
    BaseActor statsButton;
    BaseActor unlockAllButton;
    /**
     * Play and rate only respond while state equals normalState; both start at 0, so those taps
     * act from the start.
     */
    int state = 0;
    int normalState = 0;

    private void touches()
    {
        playButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if(state == normalState) {
                    // Without "isRegistered2" only word pack 1 can be played. A missing "wordPack"
                    // reads as 0, which also leads to the purchase prompt.
                    if (!prefs.getBoolean("isRegistered2") && prefs.getInteger("wordPack") != 1) {
                        playSound(10);
                        showPurchase();
                    } else {
                        characterTypeButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                        playSound(9);
                        game.setScreen(new GameScreen(game));
                    }
                }
                // Returning false from touchDown means this listener gets no touchUp for the
                // press, so the action runs on press, not on release.
                return false;
            }
        });

        characterTypeButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Press feedback: the button turns opaque grey, then after 0.05 seconds returns to
                // its white, 0.9 alpha resting tint.
                characterTypeButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));

                // Toggle character type
                if(!traditionalOn) traditionalOn = true;
                else traditionalOn = false;

                // Save it
                prefs.putBoolean("traditionalOn", traditionalOn);
                // Flushed right away so the choice survives the app being closed before leaving
                // this screen.
                prefs.flush();
                updateCharacterType();
                playSound(10);
                return false;
            }
        });

        hskChartButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // This button and the stats button return to a cyan tint (.5, 1, 1) rather than
                // white, which keeps them apart from the level buttons.
                hskChartButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(.5f, 1, 1, 0.9f), 0)));
                showHSKChart();
                playSound(10);
                return false;
            }
        });

        statsButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                statsButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(.5f, 1, 1, 0.9f), 0)));
                showStats();
                playSound(10);
                return false;
            }
        });

        unlockAllButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                playSound(10);
                // This is the one purchase path that does not check state, so it can start from
                // any screen state.
                HSKHero.purchaseServices.initiatePurchase();
                return false;
            }
        });

        rateButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The sound plays even when the popup is blocked by a non-normal state.
                if(state == normalState) showMoreAppsPopup();
                playSound(10);
                return false;
            }
        });

        hsk1Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The six HSK buttons differ only in the level stored. Only HSK changes call
                // setCardPackColors, so pack colours follow the level, not the pack.
                hsk1Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                // The level is saved and flushed before the refresh calls, so anything they read
                // from prefs already holds the new value.
                prefs.putInteger("hskLevel", 1);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        hsk2Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk2Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("hskLevel", 2);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        hsk3Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk3Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("hskLevel", 3);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        hsk4Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk4Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("hskLevel", 4);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        hsk5Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk5Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("hskLevel", 5);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        hsk6Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk6Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("hskLevel", 6);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                setCardPackColors();
                return false;
            }
        });

        pack1Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack1Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                // Packs 1 to 4 bring a card level of 6 or above down to 4. The clamp and the new
                // pack are committed by the same flush.
                if(prefs.getInteger("cardsLevel") >= 6) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 1);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        pack2Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack2Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                if(prefs.getInteger("cardsLevel") >= 6) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 2);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        pack3Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack3Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                if(prefs.getInteger("cardsLevel") >= 6) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 3);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        pack4Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack4Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                if(prefs.getInteger("cardsLevel") >= 6) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 4);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        pack5Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack5Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                // Pack 5 clamps from 5 upward, not from 6, so a stored card level of 5 also falls
                // back to 4 here.
                if(prefs.getInteger("cardsLevel") >= 5) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 5);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        pack6Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pack6Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                // No clamp here: pack 6 is the only pack where card levels 5 and 6 can be chosen.
                prefs.putInteger("wordPack", 6);
                prefs.flush();
                updateBorders();
                updateCardsLabels();
                setGameParams();
                return false;
            }
        });

        cards1Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                cards1Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                // Card level changes skip updateCardsLabels, unlike HSK and pack changes. Only the
                // borders and game parameters are refreshed.
                prefs.putInteger("cardsLevel", 1);
                prefs.flush();
                updateBorders();
                setGameParams();
                return false;
            }
        });

        cards2Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                cards2Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("cardsLevel", 2);
                prefs.flush();
                updateBorders();
                setGameParams();
                return false;
            }
        });

        cards3Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                cards3Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("cardsLevel", 3);
                prefs.flush();
                updateBorders();
                setGameParams();
                return false;
            }
        });

        cards4Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                cards4Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                prefs.putInteger("cardsLevel", 4);
                prefs.flush();
                updateBorders();
                setGameParams();
                return false;
            }
        });

        cards5Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Card level 5 is only open with word pack 6. Below that the tap shows info and
                // gives no flash, and the stored level does not change.
                if(prefs.getInteger("wordPack") < 6)
                {
                    playSound(6);
                    showInfo();
                }
                else
                {
                    cards5Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                    playSound(6);
                    prefs.putInteger("cardsLevel", 5);
                    prefs.flush();
                    updateBorders();
                    setGameParams();
                }
                return false;
            }
        });

        cards6Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Same rule as card level 5: only word pack 6 allows card level 6.
                if(prefs.getInteger("wordPack") < 6)
                {
                    playSound(6);
                    showInfo();
                }
                else
                {
                    cards6Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                    playSound(6);
                    prefs.putInteger("cardsLevel", 6);
                    prefs.flush();
                    updateBorders();
                    setGameParams();
                }
                return false;
            }
        });
    }

    @Override
    public void update(float dt) {}  // main screen does not do any updates

    // Different grades of transparency for the card levels 5 and 6
    private void fadeOutCards()
    {
        // The disabled look puts the button and its second label at 0.25 alpha.
        cards5Button.setColor(1, 1, 1, 0.25f);
        cards5ButtonLabel2.setColor(1, 1, 1, 0.25f);
        cards6Button.setColor(1, 1, 1, 0.25f);
        cards6ButtonLabel2.setColor(1, 1, 1, 0.25f);
    }

    private void fadeInCards()
    {
        // The enabled look gives the button 0.75 alpha but the label full opacity, so the label
        // stands out.
        cards5Button.setColor(1, 1, 1, 0.75f);
        cards5ButtonLabel2.setColor(1, 1, 1, 1f);
        cards6Button.setColor(1, 1, 1, 0.75f);
        cards6ButtonLabel2.setColor(1, 1, 1, 1f);
    }

    // Just some cosmetics
    BaseActor[] jumpingBirds;
    Timer.Task jumpTimer;
    private void showJumpingBirds()
    {
        // Eight birds load textures bird_1.png to bird_8.png. The file index is i+1, so keep the
        // loop bound and the array length in step with the files.
        jumpingBirds = new BaseActor[8];
        for(int i=0; i<8; i++)
        {
            jumpingBirds[i] = new BaseActor();
            jumpingBirds[i].setTexture( new Texture(Gdx.files.internal("birds/bird_"+(i+1)+".png")) );
            // Birds are centred every 12% of world width from 8%: bird 0 at 8%, bird 7 at 8% +
            // 7*12% = 92%. They sit centred at 20% of world height.
            jumpingBirds[i].setPosition(viewport.getWorldWidth()*0.08f + viewport.getWorldWidth()*0.12f*i - jumpingBirds[i].getWidth()/2, viewport.getWorldHeight()*0.2f - jumpingBirds[i].getHeight()/2);
            mainStage.addActor(jumpingBirds[i]);
            // The origin is at the bottom centre, so the squash scale keeps the bird's feet in
            // place.
            jumpingBirds[i].setOrigin(jumpingBirds[i].getWidth()/2, 0);
            // Each bird starts invisible and fades in over 0.5 seconds after a 1 second delay.
            // These actions stay active until 1.5 seconds, so the timer skips birds that are still
            // fading in.
            jumpingBirds[i].addAction(sequence(fadeOut(0), delay(1), fadeIn(0.5f) ));
        }

        // The first tick comes after 0.5 seconds, then every 0.2 seconds. Each tick picks one
        // bird, which may be one that is already busy.
        jumpTimer = Timer.schedule(new Timer.Task()
        {
            public void run()
            {
                Random rand = new Random();
                int randBird = rand.nextInt(8);

                // A bird jumps only when it is idle, so jumps never stack. A jump squashes to 1.1
                // by 0.9 and back (0.1 s each), rises half the bird's width in 0.4 s, then bounces
                // down the same distance in 0.7 s. The moves cancel out, so the bird lands where
                // it started.
                if(!jumpingBirds[randBird].hasActions())
                    jumpingBirds[randBird].addAction(sequence(scaleTo(1.1f, 0.9f, 0.1f), scaleTo(1f, 1f, 0.1f), moveBy(0, jumpingBirds[randBird].getWidth()/2, 0.4f, Interpolation.exp5Out), moveBy(0, -jumpingBirds[randBird].getWidth()/2, 0.7f, Interpolation.bounceOut)));

            }
        },0.5f,0.2f);
    }
}
// class MainScreen
