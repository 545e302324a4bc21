/*
 * Builds the menu screen and reacts to its taps. create() repairs the stored prefs, starts two
 * polls that run once a second, and then lays out the birds, the top row of buttons, the three
 * selection columns and their arrow markers. A selection tap stores its choice and then calls
 * helpers that read hskLevel, wordPack and cardsLevel back from prefs, so the store must come
 * first. setGameParams turns those three values into lowerTestBounds, upperTestBounds and numCards
 * through packBounds, which scans HSKHero.hskEntry. The play button and the rewardTimer poll both
 * switch to GameScreen, while the buyTimer poll hides the padlocks and the unlock button once
 * isRegistered2 is set. The chart, info, stats, purchase and more apps popups are built on demand
 * into shared fields and torn down by their own listeners, and dispose() frees the textures and
 * cancels the three timers.
 */
package com.lanrevex.hskflashcards;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

/**
 * Menu screen where the HSK level, word pack, card level and character type are picked; every
 * choice is written to prefs and flushed at once.
 * <p>
 * Three columns of six buttons each: HSK level at 18% of world width, word pack at 50% and card
 * count at 82%. The rows sit at 77, 68, 59, 50, 41 and 32% of world height, 9% apart, and every
 * column uses those same row heights.
 * <p>
 * The statistics popup keeps every actor in a field, so the OK and reset listeners can still
 * reach them after showStats returns.
 */
public class MainScreen extends BaseScreen
{
    /**
     * Full-screen backdrop drawn at 80% opacity. Its image is picked at random from four files in
     * create, and its texture is freed in dispose.
     */
    BaseActor background;

    BaseActor noPurchaseButton;

    Label[] hskButtonLabel1, hskButtonLabel2;

    Label titleLabel1, levelLabel1, levelLabel2;
    Label cards1ButtonLabel1, cards2ButtonLabel1, cards3ButtonLabel1, cards4ButtonLabel1, cards5ButtonLabel1, cards6ButtonLabel1;
    Label statsButtonLabel1, statsButtonLabel2;
    Label moreLabel, appLabel;
    Label hskLabel, chartLabel;
    Label getLabel, noPurchaseLabel, yesPurchaseLabel;

    /**
     * Repeating polls on prefs, both started by create with no delay and a one-second period. They
     * run on the shared libGDX Timer, not on the stage, so removing actors does not stop them;
     * only cancel() does.
     */
    Timer.Task buyTimer, rewardTimer;

    /**
     * Latch for buyTimer. It turns true the first time the registered state is applied, so the
     * unlock sound, the relabelling and the hiding of padlocks happen at most once per screen
     * instance, even though the poll keeps running every second.
     */
    boolean levelUnlockComplete = false;

    /**
     * Value put into state while the more apps popup is open. Any state other than normalState
     * makes the play and more apps listeners ignore taps.
     */
    int moreAppsState = 1;

    /**
     * No widgets are built here. Every actor, timer and listener is set up in create(), so fields
     * stay null until create has run.
     */
    public MainScreen(HSKHero g)
    {
        super(g);

    }


    /*****************                    dispose()                      *****************/

    @Override
    public void dispose()
    {

        // background
        background.region.getTexture().dispose();

        // jumping birds
        for (int i = 0; i < 8; i++)
        {
            // Each bird is taken off the stage before its texture is released, so the stage no
            // longer holds an actor whose texture is gone. The loop count of 8 must match the
            // array size used in showJumpingBirds.
            jumpingBirds[i].remove();
            jumpingBirds[i].region.getTexture().dispose();
        }


        // The jump task fires every 0.2 s on the shared Timer. Without this cancel it would go on
        // picking birds and adding jump actions to actors that have already been removed.
        jumpTimer.cancel();

        // images
        cardsBorder.region.getTexture().dispose();
        hskBorder.region.getTexture().dispose();
        packBorder.region.getTexture().dispose();

        moreAppsButton.region.getTexture().dispose();

        unlockAllButton.region.getTexture().dispose();

        characterTypeButton.region.getTexture().dispose();
        characterTypeSimplifiedImage.region.getTexture().dispose();
        characterTypeTraditionalImage.region.getTexture().dispose();

        hskChartButton.region.getTexture().dispose();
        playButton.region.getTexture().dispose();
        statsButton.region.getTexture().dispose();

        lock2Image.region.getTexture().dispose();
        lock3Image.region.getTexture().dispose();
        lock4Image.region.getTexture().dispose();
        lock5Image.region.getTexture().dispose();
        lock6Image.region.getTexture().dispose();

        // hsk buttons
        hsk1Button.region.getTexture().dispose();
        hsk2Button.region.getTexture().dispose();
        hsk3Button.region.getTexture().dispose();
        hsk4Button.region.getTexture().dispose();
        hsk5Button.region.getTexture().dispose();
        hsk6Button.region.getTexture().dispose();

        // pack buttons
        pack1Button.region.getTexture().dispose();
        pack2Button.region.getTexture().dispose();
        pack3Button.region.getTexture().dispose();
        pack4Button.region.getTexture().dispose();
        pack5Button.region.getTexture().dispose();
        pack6Button.region.getTexture().dispose();

        // cards buttons
        cards1Button.region.getTexture().dispose();
        cards2Button.region.getTexture().dispose();
        cards3Button.region.getTexture().dispose();
        cards4Button.region.getTexture().dispose();
        cards5Button.region.getTexture().dispose();
        cards6Button.region.getTexture().dispose();

        // rewardTimer can call game.setScreen, and buyTimer changes actors on this screen.
        // Cancelling both stops them acting after this screen has been disposed.
        buyTimer.cancel();
        rewardTimer.cancel();

        // textures
        pack1Texture.dispose();
        pack2Texture.dispose();
        pack3Texture.dispose();
        pack4Texture.dispose();
        pack5Texture.dispose();
        pack6Texture.dispose();

        super.dispose();
    }

    /*****************                  create()                        *****************/


    @Override
    public void create()
    {
        // An install that has firstPlay but not secondPlay gets secondPlay and isRegistered2 set
        // here, and the buyTimer poll below then unlocks the packs. On a fresh install this block
        // is skipped, because getBoolean returns false for a missing key and firstPlay is still
        // unset.
        if (prefs.getBoolean("firstPlay") && !prefs.getBoolean("secondPlay"))
        {
            prefs.putBoolean("secondPlay", true);
            prefs.putBoolean("isRegistered2", true);
            prefs.flush();
        }
        // Fresh install: it seeds the three selections with 1 and the game parameters with a 1 to
        // 30 range and 10 cards. It also sets secondPlay, so the block above never fires for this
        // install later.
        if (!prefs.getBoolean("firstPlay"))
        {
            prefs.putBoolean("firstPlay", true);
            prefs.putBoolean("secondPlay", true);
            prefs.putInteger("hskLevel", 1);
            prefs.putInteger("wordPack", 1);
            prefs.putInteger("cardsLevel", 1);
            prefs.putInteger("lowerTestBounds", 1);
            prefs.putInteger("upperTestBounds", 30);
            prefs.putInteger("numCards", 10);
            prefs.flush();
        }
        // getInteger returns 0 for a missing key, so a 0 in any of the three selections means the
        // stored state is incomplete, and all six values are reset together. This must run before
        // setGameParams can be called, because that method indexes numCards with cardsLevel - 1,
        // and a 0 would throw.
        if (prefs.getInteger("cardsLevel") == 0 || prefs.getInteger("wordPack") == 0 || prefs.getInteger("hskLevel") == 0)
        {
            prefs.putInteger("cardsLevel", 1);
            prefs.putInteger("wordPack", 1);
            prefs.putInteger("hskLevel", 1);
            prefs.putInteger("lowerTestBounds", 1);
            prefs.putInteger("upperTestBounds", 30);
            prefs.putInteger("numCards", 10);
            prefs.flush();

        }

        // Polls every second, starting at once, for isRegistered2. showHSKButtons checks that pref
        // only when it builds the padlocks, so this poll is what hides the padlocks and the unlock
        // button when the pref turns true while the screen is already showing.
        buyTimer = Timer.schedule(new Timer.Task()
        {
            public void run()
            {
                // The check runs on every tick, but levelUnlockComplete lets the body run only the
                // first time. The body also sets the inherited isRegistered flag.
                if (prefs.getBoolean("isRegistered2") && !levelUnlockComplete)
                {
                    System.out.println("Oh, it's registered. Unlocking Levels Now");
                    // justPurchased is cleared and flushed right after the sound. Otherwise a
                    // later MainScreen, which starts with its own levelUnlockComplete set to
                    // false, would play the purchase sound again.
                    if (prefs.getBoolean("justPurchased"))
                    {
                        playSound(3);
                        prefs.putBoolean("justPurchased",false);
                        prefs.flush();
                    }
                    levelUnlockComplete = true;
                    isRegistered = true;
                    setBottomPositionsForRegistered();

                }
            }
        }, 0.0f, 1.0f);

        // Polls every second for giveReward. The flag is cleared and flushed before the switch to
        // GameScreen, so the next tick, or a later MainScreen, finds it false, and each reward
        // starts only one test.
        rewardTimer = Timer.schedule(new Timer.Task()
        {
            public void run()
            {
                if (prefs.getBoolean("giveReward"))
                {

                    System.out.println("Provide free test");
                    prefs.putBoolean("giveReward", false);
                    prefs.flush();
                    playSound(9);
                    game.setScreen(new GameScreen(game));
                }
            }
        }, 0.0f, 1.0f);

        // showHSKButtons gives these five padlocks their textures, and
        // setBottomPositionsForRegistered hides them. Both work on these fields, so the actors are
        // created first.
        lock2Image = new BaseActor();
        lock3Image = new BaseActor();
        lock4Image = new BaseActor();
        lock5Image = new BaseActor();
        lock6Image = new BaseActor();

        // Must run before updateCharacterType further down in create, which picks the visible
        // image and the label text from traditionalOn.
        loadState();

        Random random = new Random();
        // nextInt(4) gives 0 to 3, so bgNum is 1 to 4. For example, a draw of 2 gives bgNum 3 and
        // the file backgrounds/bg03.png.
        int bgNum = random.nextInt(4) + 1;
        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("backgrounds/" + "bg0" + bgNum + ".png")));
        background.setColor(1, 1, 1, 0.8f);
        // Stretched to the world size whatever the texture's own size. It is added to the stage
        // first, so every later actor is drawn over it.
        background.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        mainStage.addActor(background);

		// Reads entry 3 of HSKHero.hskEntry, so the word table must hold at least four entries by
		// the time this screen is created, or this line throws ArrayIndexOutOfBoundsException.
		Gdx.app.log("Testing = ", HSKHero.hskEntry[3].pinyin);

        // ******* HSK, PACK AND CARDS BUTTONS ********************************

        hsk1Button = new BaseActor();
        // All selection and top-row buttons are constructed here, before touches() attaches
        // listeners and before showHSKButtons sets textures and positions. Both of those rely on
        // the fields already holding actors.
        hsk2Button = new BaseActor();
        hsk3Button = new BaseActor();
        hsk4Button = new BaseActor();
        hsk5Button = new BaseActor();
        hsk6Button = new BaseActor();

        pack1Button = new BaseActor();
        pack2Button = new BaseActor();
        pack3Button = new BaseActor();
        pack4Button = new BaseActor();
        pack5Button = new BaseActor();
        pack6Button = new BaseActor();

        cards1Button = new BaseActor();
        cards2Button = new BaseActor();
        cards3Button = new BaseActor();
        cards4Button = new BaseActor();
        cards5Button = new BaseActor();
        cards6Button = new BaseActor();

        hskChartButton = new BaseActor();
        statsButton = new BaseActor();

        moreAppsButton = new BaseActor();
        unlockAllButton = new BaseActor();
        characterTypeButton = new BaseActor();
        characterTypeSimplifiedImage = new BaseActor();
        characterTypeTraditionalImage = new BaseActor();
        // ******* OTHER STUFF ***********************************************

        /*                      JUMPING BIRDS ANIMATION                     */
        showJumpingBirds();

        /*                          CHARTS BUTTON                           */
        hskChartButton.setTexture(new Texture(Gdx.files.internal("buttons/grey_button.png")));
        // The tint is 0.5, 1, 1 at 90% alpha. The tap listener flashes the button grey and then
        // restores this same tint, so the two colour values must be changed together; the stats
        // button works the same way.
        hskChartButton.setColor(0.5f, 1, 1, 0.9f);
        // Top row at 94% of the world height. Unlock all sits at 10% of the width, stats at 30%,
        // the character toggle at 50%, the chart at 70% and more apps at 90%.
        hskChartButton.setPosition(0.7f * viewport.getWorldWidth() - hskChartButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - hskChartButton.getHeight() / 2);
        mainStage.addActor(hskChartButton);

        hskLabel = new Label("HSK", buttonBlackStyle);
        hskLabel.setAlignment(Align.center);
        // The two lines of text are centred at 69% and 41% of the button height. Every two-line
        // button on this screen, including those in the purchase popup, uses this split.
        hskLabel.setPosition(hskChartButton.getX() + hskChartButton.getWidth() / 2 - hskLabel.getWidth() / 2, hskChartButton.getY() + hskChartButton.getHeight() * 0.69f - hskLabel.getHeight() / 2);
        // Labels are separate actors placed over the buttons. They are made untouchable so that a
        // tap on the text falls through to the button underneath.
        hskLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(hskLabel);

        chartLabel = new Label("Chart", buttonBlackStyle);
        chartLabel.setAlignment(Align.center);
        chartLabel.setPosition(hskChartButton.getX() + hskChartButton.getWidth() / 2 - chartLabel.getWidth() / 2, hskChartButton.getY() + hskChartButton.getHeight() * 0.41f - chartLabel.getHeight() / 2);
        chartLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chartLabel);


        /*                         YOUR STATS BUTTON                        */
        statsButton.setTexture(new Texture(Gdx.files.internal("buttons/grey_button.png")));
        statsButton.setColor(0.5f, 1, 1, 0.9f);
        statsButton.setPosition(0.3f * viewport.getWorldWidth() - statsButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - statsButton.getHeight() / 2);
        mainStage.addActor(statsButton);

        statsButtonLabel1 = new Label("Your", buttonBlackStyle);
        statsButtonLabel1.setAlignment(Align.center);
        statsButtonLabel1.setPosition(statsButton.getX() + statsButton.getWidth() / 2 - statsButtonLabel1.getWidth() / 2, statsButton.getY() + statsButton.getHeight() * 0.69f - statsButtonLabel1.getHeight() / 2);
        statsButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(statsButtonLabel1);

        statsButtonLabel2 = new Label("Stats", buttonBlackStyle);
        statsButtonLabel2.setAlignment(Align.center);
        statsButtonLabel2.setPosition(statsButton.getX() + statsButton.getWidth() / 2 - statsButtonLabel2.getWidth() / 2, statsButton.getY() + statsButton.getHeight() * 0.41f - statsButtonLabel2.getHeight() / 2);
        statsButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(statsButtonLabel2);

        /*                          MORE APPS BUTTON                           */
        moreAppsButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        moreAppsButton.setPosition(0.9f * viewport.getWorldWidth() - moreAppsButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - moreAppsButton.getHeight() / 2);
        mainStage.addActor(moreAppsButton);
        // Pulses forever between 70% grey and full colour, 0.5 s each way, so one cycle takes a
        // second. The listener for this button adds no flash of its own.
        moreAppsButton.addAction(Actions.forever(Actions.sequence(Actions.color(new Color(0.7f, 0.7f, 0.7f, 1), 0.5f), Actions.color(new Color(1, 1, 1, 1), 0.5f))));

        moreLabel = new Label("More", buttonBlackStyle);
        moreLabel.setAlignment(Align.center);
        // Both labels are centred at 47% of the button width, a little left of the middle, while
        // the other top buttons centre theirs at 50%.
        moreLabel.setPosition(moreAppsButton.getX() + moreAppsButton.getWidth() * 0.47f - moreLabel.getWidth() / 2, moreAppsButton.getY() + moreAppsButton.getHeight() * 0.69f - moreLabel.getHeight() / 2);
        moreLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(moreLabel);

        appLabel = new Label("Apps", buttonBlackStyle);
        appLabel.setAlignment(Align.center);
        appLabel.setPosition(moreAppsButton.getX() + moreAppsButton.getWidth() * 0.47f - appLabel.getWidth() / 2, moreAppsButton.getY() + moreAppsButton.getHeight() * 0.41f - appLabel.getHeight() / 2);
        appLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(appLabel);

        /*                          UNLOCK BUTTON                             */
        unlockAllButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        unlockAllButton.setColor(1,1,1,0.9f);
        unlockAllButton.setPosition(0.1f * viewport.getWorldWidth() - unlockAllButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - unlockAllButton.getHeight() / 2);
        mainStage.addActor(unlockAllButton);

        // unlockLabel and allLabel are fields, not locals, because setBottomPositionsForRegistered
        // later gives them new text after hiding the button itself.
        unlockLabel = new Label("Unlock", buttonSmallBlackStyle);
        unlockLabel.setAlignment(Align.center);
        unlockLabel.setPosition(unlockAllButton.getX() + unlockAllButton.getWidth() / 2 - unlockLabel.getWidth() / 2, unlockAllButton.getY() + unlockAllButton.getHeight() * 0.69f - unlockLabel.getHeight() / 2);
        unlockLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(unlockLabel);

        allLabel = new Label("All", buttonSmallBlackStyle);
        allLabel.setAlignment(Align.center);
        allLabel.setPosition(unlockAllButton.getX() + unlockAllButton.getWidth() / 2 - allLabel.getWidth() / 2, unlockAllButton.getY() + unlockAllButton.getHeight() * 0.41f - allLabel.getHeight() / 2);
        allLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(allLabel);

        /*                         CHARACTER TYPE BUTTON                     */
        characterTypeButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        characterTypeButton.setColor(1,1,1,0.9f);
        characterTypeButton.setPosition(0.5f * viewport.getWorldWidth() - characterTypeButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - characterTypeButton.getHeight() / 2);
        mainStage.addActor(characterTypeButton);

        // The file name is derived from the constant: toHexString gives its hex digits in lower
        // case, substring(1) drops the first digit, and toUpperCase capitalises the rest to form
        // the name looked up under characters/.
        String str = Integer.toHexString(0x00019A6C).substring(1);
        characterTypeSimplifiedImage.setTexture(new Texture(Gdx.files.internal("characters/" + str.toUpperCase() + ".png")));
        // The offsets below use half the size times 0.7, the scale set here, so the image is
        // placed by its drawn size rather than its texture size, at 50% of the width and 94.6% of
        // the height.
        characterTypeSimplifiedImage.setScale(0.7f);
        characterTypeSimplifiedImage.setPosition(0.5f * viewport.getWorldWidth() - characterTypeSimplifiedImage.getWidth() / 2 * 0.7f, 0.946f * viewport.getWorldHeight() - characterTypeSimplifiedImage.getHeight() / 2 * 0.7f);
        mainStage.addActor(characterTypeSimplifiedImage);
        // Both character images start hidden. updateCharacterType, near the end of create, shows
        // exactly one of them.
        characterTypeSimplifiedImage.setVisible(false);
        characterTypeSimplifiedImage.setTouchable(Touchable.disabled);


        str = Integer.toHexString(0x000199AC).substring(1);
        characterTypeTraditionalImage.setTexture(new Texture(Gdx.files.internal("characters/" + str.toUpperCase() + ".png")));
        characterTypeTraditionalImage.setScale(0.7f);
        characterTypeTraditionalImage.setPosition(0.5f * viewport.getWorldWidth() - characterTypeTraditionalImage.getWidth() / 2 * 0.7f, 0.946f * viewport.getWorldHeight() - characterTypeTraditionalImage.getHeight() / 2 * 0.7f);
        mainStage.addActor(characterTypeTraditionalImage);
        characterTypeTraditionalImage.setVisible(false);
        characterTypeTraditionalImage.setTouchable(Touchable.disabled);

        // The text "xxx" is replaced by updateCharacterType later in create. The label's box, and
        // so its centring, is sized from this first text.
        whichCharacterTypeLabel = new Label("xxx", buttonBlackStyle);
        whichCharacterTypeLabel.setAlignment(Align.center);
        // The factor -0.1 puts the label's centre a tenth of the button height below the button's
        // bottom edge, so the chosen type is written under the toggle.
        whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + characterTypeButton.getWidth() / 2 - whichCharacterTypeLabel.getWidth() / 2, characterTypeButton.getY() + characterTypeButton.getHeight() * -0.1f - whichCharacterTypeLabel.getHeight() / 2);
        whichCharacterTypeLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(whichCharacterTypeLabel);

        /*                           START BUTTON                            */

        playButton = new BaseActor();
        playButton.setTexture(new Texture(Gdx.files.internal("buttons/big_play_button.png")));
        // Centred at 50% of the width and 8% of the height, below the row of birds at 20%.
        playButton.setPosition(0.5f * viewport.getWorldWidth() - playButton.getWidth() / 2, 0.08f * viewport.getWorldHeight() - playButton.getHeight() / 2);
        mainStage.addActor(playButton);

        // The origin moves to the centre so that the pulse grows and shrinks the button around its
        // middle rather than its bottom-left corner.
        playButton.setOrigin(Align.center);
        // The first action adds 0.04 to the scale over 0.4 s and the second takes the same amount
        // away, so the scale swings from its start to 0.04 above and back every 0.8 s without
        // drift.
        ScaleByAction scaleUp = new ScaleByAction();
        scaleUp.setAmount(0.04f);
        scaleUp.setDuration(0.4f);
        ScaleByAction scaleDown = new ScaleByAction();
        scaleDown.setAmount(-0.04f);
        scaleDown.setDuration(0.4f);
        playButton.addAction(Actions.forever(Actions.sequence(scaleUp,scaleDown)));

        updateCharacterType();

        // Order matters here. touches() needs the buttons constructed above. showHSKButtons
        // creates the labels and arrow markers. updateBorders then positions those markers and
        // sets the fade of card levels 5 and 6. updateCardsLabels overwrites the word counts that
        // showHSKButtons wrote.
        touches();
        showHSKButtons();
        updateBorders();

        // setGameParams is not called during create, so lowerTestBounds, upperTestBounds and
        // numCards keep whatever was last stored until a selection button is tapped.
        updateCardsLabels();
    }


	/**
	 * HSK level buttons, one per row of the left column. Each listener stores its own number as
	 * hskLevel.
	 */
	BaseActor hsk1Button;
	BaseActor hsk2Button;
	BaseActor hsk3Button;
	BaseActor hsk4Button;
	BaseActor hsk5Button;
	BaseActor hsk6Button;
	/**
	 * Arrow beside the chosen HSK level. showHSKButtons creates it, updateBorders moves it, and
	 * dispose frees its texture.
	 */
	BaseActor hskBorder;

	/**
	 * Word pack buttons in the middle column. Packs 1 to 5 also lower a card level of 5 or 6 to 4.
	 */
	BaseActor pack1Button;
	BaseActor pack2Button;
	BaseActor pack3Button;
	BaseActor pack4Button;
	BaseActor pack5Button;
	BaseActor pack6Button;
	/**
	 * Arrow beside the chosen word pack, handled the same way as hskBorder.
	 */
	BaseActor packBorder;

	/**
	 * Card count buttons in the right column. The fifth and sixth accept a tap only when wordPack
	 * is 6.
	 */
	BaseActor cards1Button;
	BaseActor cards2Button;
	BaseActor cards3Button;
	BaseActor cards4Button;
	BaseActor cards5Button;
	BaseActor cards6Button;
	/**
	 * Arrow beside the chosen card level, handled the same way as hskBorder.
	 */
	BaseActor cardsBorder;
	
	// moves the selection borders to the buttons chosen in the saved preferences
	private void updateBorders() {
		// update HSK level border position
		if (prefs.getInteger("hskLevel") == 1) {
			// x puts the arrow 15% of a button width left of the chosen button's left edge, and y
			// centres it on that button; all three columns use hsk1Button's width for the offset.
			// Each branch reads the pref again, and a value outside 1 to 6 matches no branch and
			// leaves the arrow where it was.
			hskBorder.setPosition(hsk1Button.getX() - hsk1Button.getWidth() * 0.15f, hsk1Button.getY() + hsk1Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 2) {
			hskBorder.setPosition(hsk2Button.getX() - hsk1Button.getWidth() * 0.15f, hsk2Button.getY() + hsk2Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 3) {
			hskBorder.setPosition(hsk3Button.getX() - hsk1Button.getWidth() * 0.15f, hsk3Button.getY() + hsk3Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 4) {
			hskBorder.setPosition(hsk4Button.getX() - hsk1Button.getWidth() * 0.15f, hsk4Button.getY() + hsk4Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 5) {
			hskBorder.setPosition(hsk5Button.getX() - hsk1Button.getWidth() * 0.15f, hsk5Button.getY() + hsk5Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 6) {
			hskBorder.setPosition(hsk6Button.getX() - hsk1Button.getWidth() * 0.15f, hsk6Button.getY() + hsk6Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}

		// update word pack border position
		if (prefs.getInteger("wordPack") == 1) {
			// Packs 1 to 5 dim card levels 5 and 6 and pack 6 brings them back, in line with the
			// wordPack < 6 check in the listeners of those two buttons.
			packBorder.setPosition(pack1Button.getX() - hsk1Button.getWidth() * 0.15f, pack1Button.getY() + pack1Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 2) {
			packBorder.setPosition(pack2Button.getX() - hsk1Button.getWidth() * 0.15f, pack2Button.getY() + pack2Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 3) {
			packBorder.setPosition(pack3Button.getX() - hsk1Button.getWidth() * 0.15f, pack3Button.getY() + pack3Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 4) {
			packBorder.setPosition(pack4Button.getX() - hsk1Button.getWidth() * 0.15f, pack4Button.getY() + pack4Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 5) {
			packBorder.setPosition(pack5Button.getX() - hsk1Button.getWidth() * 0.15f, pack5Button.getY() + pack5Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 6) {
			packBorder.setPosition(pack6Button.getX() - hsk1Button.getWidth() * 0.15f, pack6Button.getY() + pack6Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeInCards();
		}		
		
		// update cards level border position
		if (prefs.getInteger("cardsLevel") == 1) {
			// Example: a cardsLevel of 4 places the arrow beside cards4Button, the button labelled
			// 30, in the row at 50% of the world height.
			cardsBorder.setPosition(cards1Button.getX() - hsk1Button.getWidth() * 0.15f, cards1Button.getY() + cards1Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 2) {
			cardsBorder.setPosition(cards2Button.getX() - hsk1Button.getWidth() * 0.15f, cards2Button.getY() + cards2Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 3) {
			cardsBorder.setPosition(cards3Button.getX() - hsk1Button.getWidth() * 0.15f, cards3Button.getY() + cards3Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 4) {
			cardsBorder.setPosition(cards4Button.getX() - hsk1Button.getWidth() * 0.15f, cards4Button.getY() + cards4Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 5) {
			cardsBorder.setPosition(cards5Button.getX() - hsk1Button.getWidth() * 0.15f, cards5Button.getY() + cards5Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 6) {
			cardsBorder.setPosition(cards6Button.getX() - hsk1Button.getWidth() * 0.15f, cards6Button.getY() + cards6Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}		
	}

    /**
     * Count labels of the two largest card levels. fadeOutCards and fadeInCards change their alpha
     * together with their buttons.
     */
    Label cards5ButtonLabel2;
    Label cards6ButtonLabel2;
    BaseActor characterTypeButton;
    BaseActor hskChartButton;
    BaseActor playButton;
    BaseActor moreAppsButton;
    BaseActor statsButton;
    BaseActor unlockAllButton;
    /**
     * The play and more apps listeners compare state with normalState. showMoreAppsPopup sets it
     * to moreAppsState and closeMoreAppsPopup sets it back, so only those two buttons are held
     * back while that popup is open.
     */
    int state = 0;
    int normalState = 0;

    private void touches()
    {
        // Every listener here overrides touchDown and returns false. The action fires on press,
        // and because the listener declines the touch it gets no touchUp or drag for it, so
        // ClickListener's own click tracking is never used.
        playButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Ignored while the more apps popup is open. Without isRegistered2, only pack 1
                // goes to the game and any other pack opens the purchase popup. For example, an
                // unregistered user on wordPack 3 hears sound 10 and sees the popup, while on
                // wordPack 1 the game starts.
                if(state == normalState) {
                    if (!prefs.getBoolean("isRegistered2") && prefs.getInteger("wordPack") != 1) {
                        playSound(10);
                        showPurchase();
                    } else {
                        // The flash turns the button grey at once, holds for 0.05 s, then sets it
                        // white at 90% alpha. Every selection button uses this same pattern.
                        playButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                        playSound(9);
                        game.setScreen(new GameScreen(game));
                    }
                }
                return false;
            }
        });

        characterTypeButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                characterTypeButton.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));

                // Toggle character type
                if(!traditionalOn) traditionalOn = true;
                else traditionalOn = false;

                // Save it
                prefs.putBoolean("traditionalOn", traditionalOn);
                // Flushed at once so that loadState in the next MainScreen reads the new value.
                // updateCharacterType then swaps the visible image and the label text.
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
                // Starts a purchase through the platform service with no popup. Nothing here waits
                // for the result; the screen changes only once isRegistered2 turns true and the
                // buyTimer poll sees it.
                HSKHero.purchaseServices.initiatePurchase();
                return false;
            }
        });

        moreAppsButton.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // showMoreAppsPopup builds new actors on every call, so without this check a
                // second tap would stack another popup over the first. The sound plays either way.
                if(state == normalState) showMoreAppsPopup();
                playSound(10);
                return false;
            }
        });

        hsk1Button.addListener( new ClickListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hsk1Button.addAction(sequence(color(new Color(.7f, .7f, .7f, 1f), 0), delay(0.05f), color(new Color(1, 1, 1, 0.9f), 0)));
                playSound(6);
                // The level is stored and flushed before the helpers run, because each of them
                // reads hskLevel back from prefs instead of taking it as an argument. The pack and
                // card level stay as they were, so setGameParams recomputes the range of the same
                // pack inside the new level, and setCardPackColors recolours the pack column.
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
                // Packs 1 to 4 bring a card level of 5 or above down to 4. The clamp and the new
                // pack are committed by the same flush.
                if(prefs.getInteger("cardsLevel") >= 5) prefs.putInteger("cardsLevel", 4);
                playSound(6);
                prefs.putInteger("wordPack", 1);
                prefs.flush();
                // updateBorders also dims card levels 5 and 6 again, since the new pack is below
                // 6. setCardPackColors is not called because the pack colours depend only on the
                // HSK level.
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
                if(prefs.getInteger("cardsLevel") >= 5) prefs.putInteger("cardsLevel", 4);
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
                if(prefs.getInteger("cardsLevel") >= 5) prefs.putInteger("cardsLevel", 4);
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
                if(prefs.getInteger("cardsLevel") >= 5) prefs.putInteger("cardsLevel", 4);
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
                // Pack 5 clamps from 5 upward like packs 1 to 4, so a stored card level of 5 also
                // falls back to 4 here.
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
                // Pack 6 does not clamp the card level, so a stored 5 or 6 stays. updateBorders
                // restores those two buttons to full visibility, and their listeners now accept
                // taps.
                playSound(6);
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
                // Card buttons change only numCards in effect, so they skip updateCardsLabels and
                // setCardPackColors. setGameParams still rewrites both bounds, with the same
                // values as before.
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
                // Card levels 5 and 6 need wordPack 6. Below that, the tap only opens the info
                // popup and cardsLevel is left unchanged. For example, on wordPack 3 a tap on 50
                // shows the popup, while on wordPack 6 it stores cardsLevel 5 and then numCards
                // 50.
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
        // Dimmed to 25% alpha, a third of the 75% that fadeInCards restores and that the other
        // selection buttons start with.
        cards5Button.setColor(1, 1, 1, 0.25f);
        cards5ButtonLabel2.setColor(1, 1, 1, 0.25f);
        cards6Button.setColor(1, 1, 1, 0.25f);
        cards6ButtonLabel2.setColor(1, 1, 1, 0.25f);
    }

    private void fadeInCards()
    {
        // Buttons go back to the 75% starting alpha of the other selection buttons, and their
        // count labels to full opacity.
        cards5Button.setColor(1, 1, 1, 0.75f);
        cards5ButtonLabel2.setColor(1, 1, 1, 1f);
        cards6Button.setColor(1, 1, 1, 0.75f);
        cards6ButtonLabel2.setColor(1, 1, 1, 1f);
    }

    // Just some cosmetics
    BaseActor[] jumpingBirds;
    /**
     * Task started by showJumpingBirds and cancelled in dispose.
     */
    Timer.Task jumpTimer;
    private void showJumpingBirds()
    {
        // Eight birds, one for each of the images birds/bird_1.png to bird_8.png. The dispose loop
        // uses the same fixed count, so the two must change together.
        jumpingBirds = new BaseActor[8];
        for(int i=0; i<8; i++)
        {
            jumpingBirds[i] = new BaseActor();
            jumpingBirds[i].setTexture( new Texture(Gdx.files.internal("birds/bird_"+(i+1)+".png")) );
            // Spaced 12% of the world width apart from 8%, so the centres fall at 8, 20, 32, ...
            // up to 92% (i = 7 gives 0.08 + 0.84). All stand at 20% of the height.
            jumpingBirds[i].setPosition(viewport.getWorldWidth()*0.08f + viewport.getWorldWidth()*0.12f*i - jumpingBirds[i].getWidth()/2, viewport.getWorldHeight()*0.2f - jumpingBirds[i].getHeight()/2);
            mainStage.addActor(jumpingBirds[i]);
            // The origin is at the bottom middle, so the squash at the start of a jump keeps the
            // bird's feet on its baseline.
            jumpingBirds[i].setOrigin(jumpingBirds[i].getWidth()/2, 0);
            // Each bird starts invisible, waits 1 s and fades in over 0.5 s. While this runs the
            // bird has actions, so the jump task leaves it alone for its first 1.5 s.
            jumpingBirds[i].addAction(sequence(fadeOut(0), delay(1), fadeIn(0.5f) ));
        }

        jumpTimer = Timer.schedule(new Timer.Task()
        {
            public void run()
            {
                // Each tick picks one of the eight birds at random. The first tick comes after 0.5
                // s and the next ones every 0.2 s.
                Random rand = new Random();
                int randBird = rand.nextInt(8);

                // A bird that is still moving is skipped, not queued, so jumps never stack. A jump
                // squashes to 1.1 by 0.9 and back in 0.2 s, rises half the bird's width in 0.4 s,
                // and falls the same distance in 0.7 s with a bounce: 1.3 s in all, ending at the
                // starting height.
                if(!jumpingBirds[randBird].hasActions())
                    jumpingBirds[randBird].addAction(sequence(scaleTo(1.1f, 0.9f, 0.1f), scaleTo(1f, 1f, 0.1f), moveBy(0, jumpingBirds[randBird].getWidth()/2, 0.4f, Interpolation.exp5Out), moveBy(0, -jumpingBirds[randBird].getWidth()/2, 0.7f, Interpolation.bounceOut)));

            }
        },0.5f,0.2f);
    }


    /**
     * Current pack button textures. setCardPackColors disposes them and loads a new set on every
     * call.
     */
    Texture pack1Texture;
    Texture pack2Texture;
    Texture pack3Texture;
    Texture pack4Texture;
    Texture pack5Texture;
    Texture pack6Texture;

    Label hsk1ButtonLabel1;
    Label hsk1ButtonLabel2;
    Label hsk2ButtonLabel1;
    Label hsk2ButtonLabel2;
    Label hsk3ButtonLabel1;
    Label hsk3ButtonLabel2;
    Label hsk4ButtonLabel1;
    Label hsk4ButtonLabel2;
    Label hsk5ButtonLabel1;
    Label hsk5ButtonLabel2;
    Label hsk6ButtonLabel1;
    Label hsk6ButtonLabel2;

    /**
     * Padlocks on packs 2 to 6. Pack 1 has none, matching the play button, which lets pack 1
     * through without isRegistered2.
     */
    BaseActor lock2Image;
    BaseActor lock3Image;
    BaseActor lock4Image;
    BaseActor lock5Image;
    BaseActor lock6Image;

    Label pack1ButtonLabel1;
    Label pack1ButtonLabel2;
    Label pack2ButtonLabel1;
    Label pack2ButtonLabel2;
    Label pack3ButtonLabel1;
    Label pack3ButtonLabel2;
    Label pack4ButtonLabel1;
    Label pack4ButtonLabel2;
    Label pack5ButtonLabel1;
    Label pack5ButtonLabel2;
    Label pack6ButtonLabel1;
    Label pack6ButtonLabel2;

    Label cards1ButtonLabel2;
    Label cards2ButtonLabel2;
    Label cards3ButtonLabel2;
    Label cards4ButtonLabel2;

    private void showHSKButtons() {
        // word pack textures
        // Each pack button gets its own Texture instance, and all six load the same image.
        pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));

        //
        // HSK level buttons
        //

        hsk1Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color1.png")));
        // Each HSK button has its own colour file, tilewide_color1 to 6. setCardPackColors reuses
        // the file of the chosen level for the whole pack column.
        hsk1Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - hsk1Button.getHeight() / 2);
        hsk1Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk1Button);

        Label chooseLevelLabel = new Label("Choose HSK Level", buttonSmallBlackStyle);
        chooseLevelLabel.setAlignment(Align.center);
        // The heading is centred 1.25 button heights above the button's bottom (half the height
        // times 2.5), so it sits over the top row. The factor 0.44 shifts it a little left of the
        // button centre.
        chooseLevelLabel.setPosition(hsk1Button.getX() + hsk1Button.getWidth() * 0.44f - chooseLevelLabel.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 2.5f - chooseLevelLabel.getHeight() / 2);
        chooseLevelLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chooseLevelLabel);

        hsk1ButtonLabel1 = new Label("Level 1", newButtonStyle);
        hsk1ButtonLabel1.setAlignment(Align.center);
        // Two lines per button, centred at half the height times 1.35 and times 0.65. For a button
        // 100 units tall that puts them 67.5 and 32.5 units above its bottom edge.
        hsk1ButtonLabel1.setPosition(hsk1Button.getX() + hsk1Button.getWidth() / 2 - hsk1ButtonLabel1.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 1.35f - hsk1ButtonLabel1.getHeight() / 2);
        hsk1ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk1ButtonLabel1);

        // The HSK word counts are fixed text and are never updated, unlike the pack counts, which
        // updateCardsLabels rewrites.
        hsk1ButtonLabel2 = new Label("150 Words", newButtonStyle);
        hsk1ButtonLabel2.setAlignment(Align.center);
        hsk1ButtonLabel2.setPosition(hsk1Button.getX() + hsk1Button.getWidth() / 2 - hsk1ButtonLabel2.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 0.65f - hsk1ButtonLabel2.getHeight() / 2);
        hsk1ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk1ButtonLabel2);

        hsk2Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color2.png")));
        hsk2Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk2Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.68f - hsk2Button.getHeight() / 2);
        hsk2Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk2Button);

        hsk2ButtonLabel1 = new Label("Level 2", newButtonStyle);
        hsk2ButtonLabel1.setAlignment(Align.center);
        hsk2ButtonLabel1.setPosition(hsk2Button.getX() + hsk2Button.getWidth() / 2 - hsk2ButtonLabel1.getWidth() / 2,
                hsk2Button.getY() + hsk2Button.getHeight() / 2 * 1.35f - hsk2ButtonLabel1.getHeight() / 2);
        hsk2ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk2ButtonLabel1);

        hsk2ButtonLabel2 = new Label("150 Words", newButtonStyle);
        hsk2ButtonLabel2.setAlignment(Align.center);
        hsk2ButtonLabel2.setPosition(hsk2Button.getX() + hsk2Button.getWidth() / 2 - hsk2ButtonLabel2.getWidth() / 2,
                hsk2Button.getY() + hsk2Button.getHeight() / 2 * 0.65f - hsk2ButtonLabel2.getHeight() / 2);
        hsk2ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk2ButtonLabel2);

        hsk3Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        hsk3Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk3Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.59f - hsk3Button.getHeight() / 2);
        hsk3Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk3Button);

        hsk3ButtonLabel1 = new Label("Level 3", newButtonStyle);
        hsk3ButtonLabel1.setAlignment(Align.center);
        hsk3ButtonLabel1.setPosition(hsk3Button.getX() + hsk3Button.getWidth() / 2 - hsk3ButtonLabel1.getWidth() / 2,
                hsk3Button.getY() + hsk3Button.getHeight() / 2 * 1.35f - hsk3ButtonLabel1.getHeight() / 2);
        hsk3ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk3ButtonLabel1);

        hsk3ButtonLabel2 = new Label("300 Words", newButtonStyle);
        hsk3ButtonLabel2.setAlignment(Align.center);
        hsk3ButtonLabel2.setPosition(hsk3Button.getX() + hsk3Button.getWidth() / 2 - hsk3ButtonLabel2.getWidth() / 2,
                hsk3Button.getY() + hsk3Button.getHeight() / 2 * 0.65f - hsk3ButtonLabel2.getHeight() / 2);
        hsk3ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk3ButtonLabel2);

        hsk4Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color4.png")));
        hsk4Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk4Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.50f - hsk4Button.getHeight() / 2);
        hsk4Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk4Button);

        hsk4ButtonLabel1 = new Label("Level 4", newButtonStyle);
        hsk4ButtonLabel1.setAlignment(Align.center);
        hsk4ButtonLabel1.setPosition(hsk4Button.getX() + hsk4Button.getWidth() / 2 - hsk4ButtonLabel1.getWidth() / 2,
                hsk4Button.getY() + hsk4Button.getHeight() / 2 * 1.35f - hsk4ButtonLabel1.getHeight() / 2);
        hsk4ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk4ButtonLabel1);

        hsk4ButtonLabel2 = new Label("600 Words", newButtonStyle);
        hsk4ButtonLabel2.setAlignment(Align.center);
        hsk4ButtonLabel2.setPosition(hsk4Button.getX() + hsk4Button.getWidth() / 2 - hsk4ButtonLabel2.getWidth() / 2,
                hsk4Button.getY() + hsk4Button.getHeight() / 2 * 0.65f - hsk4ButtonLabel2.getHeight() / 2);
        hsk4ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk4ButtonLabel2);

        hsk5Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color5.png")));
        hsk5Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk5Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.41f - hsk5Button.getHeight() / 2);
        hsk5Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk5Button);

        hsk5ButtonLabel1 = new Label("Level 5", newButtonStyle);
        hsk5ButtonLabel1.setAlignment(Align.center);
        hsk5ButtonLabel1.setPosition(hsk5Button.getX() + hsk5Button.getWidth() / 2 - hsk5ButtonLabel1.getWidth() / 2,
                hsk5Button.getY() + hsk5Button.getHeight() / 2 * 1.35f - hsk5ButtonLabel1.getHeight() / 2);
        hsk5ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk5ButtonLabel1);

        hsk5ButtonLabel2 = new Label("1300 Words", newButtonStyle);
        hsk5ButtonLabel2.setAlignment(Align.center);
        hsk5ButtonLabel2.setPosition(hsk5Button.getX() + hsk5Button.getWidth() / 2 - hsk5ButtonLabel2.getWidth() / 2,
                hsk5Button.getY() + hsk5Button.getHeight() / 2 * 0.65f - hsk5ButtonLabel2.getHeight() / 2);
        hsk5ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk5ButtonLabel2);

        hsk6Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color6.png")));
        hsk6Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk6Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.32f - hsk6Button.getHeight() / 2);
        hsk6Button.setColor(1,1,1,0.75f);
        mainStage.addActor(hsk6Button);

        hsk6ButtonLabel1 = new Label("Level 6", newButtonStyle);
        hsk6ButtonLabel1.setAlignment(Align.center);
        hsk6ButtonLabel1.setPosition(hsk6Button.getX() + hsk6Button.getWidth() / 2 - hsk6ButtonLabel1.getWidth() / 2,
                hsk6Button.getY() + hsk6Button.getHeight() / 2 * 1.35f - hsk6ButtonLabel1.getHeight() / 2);
        hsk6ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk6ButtonLabel1);

        hsk6ButtonLabel2 = new Label("2500 Words", newButtonStyle);
        hsk6ButtonLabel2.setAlignment(Align.center);
        hsk6ButtonLabel2.setPosition(hsk6Button.getX() + hsk6Button.getWidth() / 2 - hsk6ButtonLabel2.getWidth() / 2,
                hsk6Button.getY() + hsk6Button.getHeight() / 2 * 0.65f - hsk6ButtonLabel2.getHeight() / 2);
        hsk6ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk6ButtonLabel2);


        //
        // word pack buttons
        //

        pack1Button.setTexture(pack1Texture);
        pack1Button.setPosition(viewport.getWorldWidth() * 0.5f - pack1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - pack1Button.getHeight() / 2);
        pack1Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack1Button);

        Label choosePackLabel = new Label("Choose Word Pack", buttonSmallBlackStyle);
        choosePackLabel.setAlignment(Align.center);
        choosePackLabel.setPosition(pack1Button.getX() + pack1Button.getWidth() / 2 - choosePackLabel.getWidth() / 2,
                pack1Button.getY() + pack1Button.getHeight() / 2 * 2.5f - choosePackLabel.getHeight() / 2);
        choosePackLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(choosePackLabel);

        pack1ButtonLabel1 = new Label("Pack 1", newButtonStyle);
        pack1ButtonLabel1.setAlignment(Align.center);
        pack1ButtonLabel1.setPosition(pack1Button.getX() + pack1Button.getWidth() / 2 - pack1ButtonLabel1.getWidth() / 2,
                pack1Button.getY() + pack1Button.getHeight() / 2 * 1.35f - pack1ButtonLabel1.getHeight() / 2);
        pack1ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack1ButtonLabel1);

        // updateCardsLabels, called from create and on each level change, replaces this text with
        // the pack size computed by packBounds. The label's centring box still comes from this
        // first text.
        pack1ButtonLabel2 = new Label("30 Words", newButtonStyle);
        pack1ButtonLabel2.setAlignment(Align.center);
        pack1ButtonLabel2.setPosition(pack1Button.getX() + pack1Button.getWidth() / 2 - pack1ButtonLabel2.getWidth() / 2,
                pack1Button.getY() + pack1Button.getHeight() / 2 * 0.65f - pack1ButtonLabel2.getHeight() / 2);
        pack1ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack1ButtonLabel2);

        pack2Button.setTexture(pack2Texture);
        pack2Button.setPosition(viewport.getWorldWidth() * 0.5f - pack2Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.68f - pack2Button.getHeight() / 2);
        pack2Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack2Button);

        pack2ButtonLabel1 = new Label("Pack 2", newButtonStyle);
        pack2ButtonLabel1.setAlignment(Align.center);
        pack2ButtonLabel1.setPosition(pack2Button.getX() + pack2Button.getWidth() / 2 - pack2ButtonLabel1.getWidth() / 2,
                pack2Button.getY() + pack2Button.getHeight() / 2 * 1.35f - pack2ButtonLabel1.getHeight() / 2);
        pack2ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack2ButtonLabel1);

        pack2ButtonLabel2 = new Label("30 Words", newButtonStyle);
        pack2ButtonLabel2.setAlignment(Align.center);
        pack2ButtonLabel2.setPosition(pack2Button.getX() + pack2Button.getWidth() / 2 - pack2ButtonLabel2.getWidth() / 2,
                pack2Button.getY() + pack2Button.getHeight() / 2 * 0.65f - pack2ButtonLabel2.getHeight() / 2);
        pack2ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack2ButtonLabel2);

        // The padlock's right edge lines up with the pack button's right edge. Its bottom sits 0.6
        // button heights below the row centre, a tenth of a button height below the button's
        // bottom edge. All five padlocks use pack2Button's height for this offset.
        lock2Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        lock2Image.setPosition(viewport.getWorldWidth() * 0.5f + pack2Button.getWidth() / 2 - lock2Image.getWidth(),
                viewport.getWorldHeight() * 0.68f - pack2Button.getHeight() * 0.6f);
        lock2Image.setColor(1,1,1,1);
        lock2Image.setTouchable(Touchable.disabled);
        mainStage.addActor(lock2Image);

        // Hidden when the screen is built if isRegistered2 is already set. If registration comes
        // later, the buyTimer poll hides all five through setBottomPositionsForRegistered.
        if (prefs.getBoolean("isRegistered2")) {
            lock2Image.setVisible(false);
        }

        pack3Button.setTexture(pack3Texture);
        pack3Button.setPosition(viewport.getWorldWidth() * 0.5f - pack3Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.59f - pack3Button.getHeight() / 2);
        pack3Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack3Button);

        pack3ButtonLabel1 = new Label("Pack 3", newButtonStyle);
        pack3ButtonLabel1.setAlignment(Align.center);
        pack3ButtonLabel1.setPosition(pack3Button.getX() + pack3Button.getWidth() / 2 - pack3ButtonLabel1.getWidth() / 2,
                pack3Button.getY() + pack3Button.getHeight() / 2 * 1.35f - pack3ButtonLabel1.getHeight() / 2);
        pack3ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack3ButtonLabel1);

        pack3ButtonLabel2 = new Label("30 Words", newButtonStyle);
        pack3ButtonLabel2.setAlignment(Align.center);
        pack3ButtonLabel2.setPosition(pack3Button.getX() + pack3Button.getWidth() / 2 - pack3ButtonLabel2.getWidth() / 2,
                pack3Button.getY() + pack3Button.getHeight() / 2 * 0.65f - pack3ButtonLabel2.getHeight() / 2);
        pack3ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack3ButtonLabel2);

        lock3Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        lock3Image.setPosition(viewport.getWorldWidth() * 0.5f + pack3Button.getWidth() / 2 - lock3Image.getWidth(),
                viewport.getWorldHeight() * 0.59f - pack2Button.getHeight() * 0.6f);
        lock3Image.setColor(1,1,1,1);
        lock3Image.setTouchable(Touchable.disabled);
        mainStage.addActor(lock3Image);

        if (prefs.getBoolean("isRegistered2")) {
            lock3Image.setVisible(false);
        }

        pack4Button.setTexture(pack4Texture);
        pack4Button.setPosition(viewport.getWorldWidth() * 0.5f - hsk4Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.50f - hsk4Button.getHeight() / 2);
        pack4Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack4Button);

        pack4ButtonLabel1 = new Label("Pack 4", newButtonStyle);
        pack4ButtonLabel1.setAlignment(Align.center);
        pack4ButtonLabel1.setPosition(pack4Button.getX() + pack4Button.getWidth() / 2 - pack4ButtonLabel1.getWidth() / 2,
                pack4Button.getY() + pack4Button.getHeight() / 2 * 1.35f - pack4ButtonLabel1.getHeight() / 2);
        pack4ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack4ButtonLabel1);

        pack4ButtonLabel2 = new Label("30 Words", newButtonStyle);
        pack4ButtonLabel2.setAlignment(Align.center);
        pack4ButtonLabel2.setPosition(pack4Button.getX() + pack4Button.getWidth() / 2 - pack4ButtonLabel2.getWidth() / 2,
                pack4Button.getY() + pack4Button.getHeight() / 2 * 0.65f - pack4ButtonLabel2.getHeight() / 2);
        pack4ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack4ButtonLabel2);

        lock4Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        lock4Image.setPosition(viewport.getWorldWidth() * 0.5f + pack4Button.getWidth() / 2 - lock4Image.getWidth(),
                viewport.getWorldHeight() * 0.50f - pack2Button.getHeight() * 0.6f);
        lock4Image.setColor(1,1,1,1);
        lock4Image.setTouchable(Touchable.disabled);
        mainStage.addActor(lock4Image);

        if (prefs.getBoolean("isRegistered2")) {
            lock4Image.setVisible(false);
        }

        pack5Button.setTexture(pack5Texture);
        pack5Button.setPosition(viewport.getWorldWidth() * 0.5f - pack5Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.41f - pack5Button.getHeight() / 2);
        pack5Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack5Button);

        pack5ButtonLabel1 = new Label("Pack 5", newButtonStyle);
        pack5ButtonLabel1.setAlignment(Align.center);
        pack5ButtonLabel1.setPosition(pack5Button.getX() + pack5Button.getWidth() / 2 - pack5ButtonLabel1.getWidth() / 2,
                pack5Button.getY() + pack5Button.getHeight() / 2 * 1.35f - pack5ButtonLabel1.getHeight() / 2);
        pack5ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack5ButtonLabel1);

        pack5ButtonLabel2 = new Label("30 Words", newButtonStyle);
        pack5ButtonLabel2.setAlignment(Align.center);
        pack5ButtonLabel2.setPosition(pack5Button.getX() + pack5Button.getWidth() / 2 - pack5ButtonLabel2.getWidth() / 2,
                pack5Button.getY() + pack5Button.getHeight() / 2 * 0.65f - pack5ButtonLabel2.getHeight() / 2);
        pack5ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack5ButtonLabel2);

        lock5Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        lock5Image.setPosition(viewport.getWorldWidth() * 0.5f + pack5Button.getWidth() / 2 - lock5Image.getWidth(),
                viewport.getWorldHeight() * 0.41f - pack2Button.getHeight() * 0.6f);
        lock5Image.setColor(1,1,1,1);
        lock5Image.setTouchable(Touchable.disabled);
        mainStage.addActor(lock5Image);

        if (prefs.getBoolean("isRegistered2")) {
            lock5Image.setVisible(false);
        }

        pack6Button.setTexture(pack6Texture);
        pack6Button.setPosition(viewport.getWorldWidth() * 0.5f - hsk6Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.32f - hsk6Button.getHeight() / 2);
        pack6Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack6Button);

        // packBounds gives pack 6 the whole level, hence the different first line.
        pack6ButtonLabel1 = new Label("All Words", newButtonStyle);
        pack6ButtonLabel1.setAlignment(Align.center);
        pack6ButtonLabel1.setPosition(pack6Button.getX() + pack6Button.getWidth() / 2 - pack6ButtonLabel1.getWidth() / 2,
                pack6Button.getY() + pack6Button.getHeight() / 2 * 1.35f - pack6ButtonLabel1.getHeight() / 2);
        pack6ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(pack6ButtonLabel1);

        pack6ButtonLabel2 = new Label("150 Words", newButtonStyle);
        pack6ButtonLabel2.setAlignment(Align.center);
        pack6ButtonLabel2.setPosition(pack6Button.getX() + pack6Button.getWidth() / 2 - pack6ButtonLabel2.getWidth() / 2,
                pack6Button.getY() + pack6Button.getHeight() / 2 * 0.65f - pack6ButtonLabel2.getHeight() / 2);
        pack6ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(pack6ButtonLabel2);

        lock6Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        lock6Image.setPosition(viewport.getWorldWidth() * 0.5f + pack6Button.getWidth() / 2 - lock6Image.getWidth(),
                viewport.getWorldHeight() * 0.32f - pack2Button.getHeight() * 0.6f);
        lock6Image.setColor(1,1,1,1);
        lock6Image.setTouchable(Touchable.disabled);
        mainStage.addActor(lock6Image);

        if (prefs.getBoolean("isRegistered2")) {
            lock6Image.setVisible(false);
        }

        //
        // HSK cards number buttons
        //

        cards1Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        // Right column at 82% of the width. Every card button uses the same colour file, whatever
        // the HSK level.
        cards1Button.setPosition(viewport.getWorldWidth() * 0.82f - cards1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - cards1Button.getHeight() / 2);
        cards1Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards1Button);

        Label chooseCardsLabel = new Label("Choose # of Cards", buttonSmallBlackStyle);
        chooseCardsLabel.setAlignment(Align.center);
        // This heading is shifted right, to 0.56 of the button width, where the HSK heading is
        // shifted left, to 0.44.
        chooseCardsLabel.setPosition(cards1Button.getX() + cards1Button.getWidth() * 0.56f - chooseCardsLabel.getWidth() / 2,
                cards1Button.getY() + cards1Button.getHeight() / 2 * 2.5f - chooseCardsLabel.getHeight() / 2);
        chooseCardsLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chooseCardsLabel);

        // The counts shown on card levels 1 to 5 (10, 15, 20, 30, 50) equal the first five entries
        // of numCards in setGameParams, so the two must be kept in step.
        cards1ButtonLabel2 = new Label(""+10, hskWordStyle);
        cards1ButtonLabel2.setAlignment(Align.center);
        cards1ButtonLabel2.setPosition(cards1Button.getX() + cards1Button.getWidth() / 2 - cards1ButtonLabel2.getWidth() / 2,
                cards1Button.getY() + cards1Button.getHeight() / 2 - cards1ButtonLabel2.getHeight() / 2);
        cards1ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards1ButtonLabel2);

        cards2Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        cards2Button.setPosition(viewport.getWorldWidth() * 0.82f - cards2Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.68f - cards2Button.getHeight() / 2);
        cards2Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards2Button);

        cards2ButtonLabel2 = new Label(""+15, hskWordStyle);
        cards2ButtonLabel2.setAlignment(Align.center);
        cards2ButtonLabel2.setPosition(cards2Button.getX() + cards2Button.getWidth() / 2 - cards2ButtonLabel2.getWidth() / 2,
                cards2Button.getY() + cards2Button.getHeight() / 2 - cards2ButtonLabel2.getHeight() / 2);
        cards2ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards2ButtonLabel2);

        cards3Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        cards3Button.setPosition(viewport.getWorldWidth() * 0.82f - cards3Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.59f - cards3Button.getHeight() / 2);
        cards3Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards3Button);

        cards3ButtonLabel2 = new Label(""+20, hskWordStyle);
        cards3ButtonLabel2.setAlignment(Align.center);
        cards3ButtonLabel2.setPosition(cards3Button.getX() + cards3Button.getWidth() / 2 - cards3ButtonLabel2.getWidth() / 2,
                cards3Button.getY() + cards3Button.getHeight() / 2 - cards3ButtonLabel2.getHeight() / 2);
        cards3ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards3ButtonLabel2);

        cards4Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        cards4Button.setPosition(viewport.getWorldWidth() * 0.82f - cards4Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.50f - cards4Button.getHeight() / 2);
        cards4Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards4Button);

        cards4ButtonLabel2 = new Label(""+30, hskWordStyle);
        cards4ButtonLabel2.setAlignment(Align.center);
        cards4ButtonLabel2.setPosition(cards4Button.getX() + cards4Button.getWidth() / 2 - cards4ButtonLabel2.getWidth() / 2,
                cards4Button.getY() + cards4Button.getHeight() / 2 - cards4ButtonLabel2.getHeight() / 2);
        cards4ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards4ButtonLabel2);

        cards5Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        cards5Button.setPosition(viewport.getWorldWidth() * 0.82f - cards5Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.41f - cards5Button.getHeight() / 2);
        cards5Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards5Button);

        cards5ButtonLabel2 = new Label(""+50, hskWordStyle);
        cards5ButtonLabel2.setAlignment(Align.center);
        cards5ButtonLabel2.setPosition(cards5Button.getX() + cards5Button.getWidth() / 2 - cards5ButtonLabel2.getWidth() / 2,
                cards5Button.getY() + cards5Button.getHeight() / 2 - cards5ButtonLabel2.getHeight() / 2);
        cards5ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards5ButtonLabel2);

        cards6Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color3.png")));
        cards6Button.setPosition(viewport.getWorldWidth() * 0.82f - cards6Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.32f - cards6Button.getHeight() / 2);
        cards6Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards6Button);

        // updateCardsLabels replaces this 150 with the size of the stored HSK level, which is also
        // what numCards holds for card level 6.
        cards6ButtonLabel2 = new Label(""+150, hskWordStyle);
        cards6ButtonLabel2.setAlignment(Align.center);
        cards6ButtonLabel2.setPosition(cards6Button.getX() + cards6Button.getWidth() / 2 - cards6ButtonLabel2.getWidth() / 2,
                cards6Button.getY() + cards6Button.getHeight() / 2 - cards6ButtonLabel2.getHeight() / 2);
        cards6ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(cards6ButtonLabel2);

        //
        // arrow markers for the button columns
        //

        hskBorder = new BaseActor();
        // The arrows are added after every button and label, so the stage draws them on top. Until
        // updateBorders runs they sit at 0, 0.
        hskBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(hskBorder);

        cardsBorder = new BaseActor();
        cardsBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(cardsBorder);

        packBorder = new BaseActor();
        packBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(packBorder);

        // Disposes the six pack textures created at the top of this method and loads new ones in
        // the colour of the stored HSK level.
        setCardPackColors();

    }
	Label whichCharacterTypeLabel;
	Label okLabel;
	BaseActor characterTypeTraditionalImage;
	BaseActor characterTypeSimplifiedImage;
	/**
	 * chartPopup, okButton, okLabel and whiteDot are shared by showHSKChart, showInfo and
	 * showStats, and whiteDot also by showPurchase. Each call assigns them anew.
	 */
	BaseActor chartPopup;
	BaseActor infoPopup;
	BaseActor okButton;
	BaseActor whiteDot;


	// Reloads the pack button textures in the colour of the current HSK level.
	private void setCardPackColors()
	{
        // The old textures are released first. The branch below then loads six new ones from the
        // colour file whose number matches hskLevel; for example, level 4 loads
        // tilewide_color4.png.
        pack1Texture.dispose();
        pack2Texture.dispose();
        pack3Texture.dispose();
        pack4Texture.dispose();
        pack5Texture.dispose();
        pack6Texture.dispose();

        if (prefs.getInteger("hskLevel") == 1)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color1.png"));
        }
        else if (prefs.getInteger("hskLevel") == 2)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color2.png"));
        }
        else if (prefs.getInteger("hskLevel") == 3)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color3.png"));
        }
        else if (prefs.getInteger("hskLevel") == 4)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color4.png"));
        }
        else if (prefs.getInteger("hskLevel") == 5)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color5.png"));
        }
        else if (prefs.getInteger("hskLevel") == 6)
        {
            pack1Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
            pack2Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
            pack3Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
            pack4Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
            pack5Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
            pack6Texture = new Texture(Gdx.files.internal("buttons/tilewide_color6.png"));
        }

        pack1Button.setTexture(pack1Texture);
        pack2Button.setTexture(pack1Texture);
        pack3Button.setTexture(pack1Texture);
        pack4Button.setTexture(pack1Texture);
        pack5Button.setTexture(pack1Texture);
        pack6Button.setTexture(pack1Texture);
	}

	private void updateCharacterType()
	{
	    // false, which is also what loadState gets for a missing pref, shows the simplified image
	    // and text.
	    if (traditionalOn == false)
        {
            characterTypeTraditionalImage.setVisible(false);
            characterTypeSimplifiedImage.setVisible(true);
            whichCharacterTypeLabel.setText("Simplified");
        }
        else
        {
            characterTypeTraditionalImage.setVisible(true);
            characterTypeSimplifiedImage.setVisible(false);
            whichCharacterTypeLabel.setText("Traditional");
        }
    }

    private void showHSKChart()
    {
    	// Full-screen overlay at 80% opacity. Sizing it to the world and centring it puts its
    	// corner at 0, 0, and since it is added after the menu actors it is drawn over them.
    	whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1 , 1 , 1 , 0.8f );
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        mainStage.addActor(whiteDot);

        chartPopup = new BaseActor();
        chartPopup.setTexture(new Texture(Gdx.files.internal("popups/hsk_chart.png")));
        // Popup centred at 60% of the height, leaving room for the OK button centred at 22%.
        chartPopup.setPosition(viewport.getWorldWidth() * 0.5f - chartPopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - chartPopup.getHeight() / 2);
        mainStage.addActor(chartPopup);

        okButton = new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        okButton.setPosition(viewport.getWorldWidth() * 0.5f - okButton.getWidth() / 2, viewport.getWorldHeight() * 0.22f - okButton.getHeight() / 2);
        mainStage.addActor(okButton);

        okLabel = new Label("OK", buttonWhiteStyle);
        okLabel.setAlignment(Align.center);
        okLabel.setPosition((okButton.getX() + okButton.getWidth()/2) - (okLabel.getWidth() / 2), (okButton.getY() + (okButton.getHeight() * 0.56f) - (okLabel.getHeight()/2)));
        okLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(okLabel);

        okButton.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The listener reads the fields when tapped, so it tears down whatever they hold
                // at that moment. Textured actors are disposed through region.getTexture() and
                // removed; the label draws with its style's font, so it is only removed.
                chartPopup.region.getTexture().dispose();
                chartPopup.remove();
                okButton.region.getTexture().dispose();
                okButton.remove();
                okLabel.remove();
                whiteDot.region.getTexture().dispose();
                whiteDot.remove();

                playSound(10);
                return false;
            }
        });
    }

    private void showInfo()
    {
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1 , 1 , 1 , 0.8f );
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        mainStage.addActor(whiteDot);

        // Same overlay, popup and OK layout as showHSKChart, but with the info image.
        infoPopup = new BaseActor();
        infoPopup.setTexture(new Texture(Gdx.files.internal("popups/info.png")));
        infoPopup.setPosition(viewport.getWorldWidth() * 0.5f - infoPopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - infoPopup.getHeight() / 2);
        mainStage.addActor(infoPopup);

        okButton = new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        // The OK button sits higher here, at 40% of the height instead of 22%.
        okButton.setPosition(viewport.getWorldWidth() * 0.5f - okButton.getWidth() / 2, viewport.getWorldHeight() * 0.4f - okButton.getHeight() / 2);
        mainStage.addActor(okButton);

        okLabel = new Label("OK", buttonWhiteStyle);
        okLabel.setAlignment(Align.center);
        okLabel.setPosition((okButton.getX() + okButton.getWidth()/2) - (okLabel.getWidth() / 2), (okButton.getY() + (okButton.getHeight() * 0.56f) - (okLabel.getHeight()/2)));
        okLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(okLabel);

        okButton.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Closes the popup only. The refused card level tap has already left cardsLevel
                // unchanged.
                infoPopup.region.getTexture().dispose();
                infoPopup.remove();
                okButton.region.getTexture().dispose();
                okButton.remove();
                okLabel.remove();
                whiteDot.region.getTexture().dispose();
                whiteDot.remove();

                playSound(10);
                return false;
            }
        });
    }


    BaseActor resetHSK1Button;
    BaseActor resetHSK2Button;
    BaseActor resetHSK3Button;
    BaseActor resetHSK4Button;
    BaseActor resetHSK5Button;
    BaseActor resetHSK6Button;

    Label hsk1Stats;
    Label hsk2Stats;
    Label hsk3Stats;
    Label hsk4Stats;
    Label hsk5Stats;
    Label hsk6Stats;

    Label resetHSK1Label;
    Label resetHSK2Label;
    Label resetHSK3Label;
    Label resetHSK4Label;
    Label resetHSK5Label;
    Label resetHSK6Label;

    Label totalWordsLabel;
    
    /**
     * Builds the statistics popup with the per-level word counters, their reset buttons
     * and an OK button, and wires up their click handlers.
     */
    private void showStats()
    {
    	whiteDot = new BaseActor();
		whiteDot.setTexture( new Texture(Gdx.files.internal("misc/whitedot.png")) );
		whiteDot.setSize( viewport.getWorldWidth(), viewport.getWorldHeight() );
		whiteDot.setColor(1, 1, 1, 0.8f);
        whiteDot.setPosition((viewport.getWorldWidth()*0.5f)-whiteDot.getWidth()/2, (viewport.getWorldHeight()*0.5f)-whiteDot.getHeight()/2);
        mainStage.addActor( whiteDot );
        
        // chartPopup is reused for the stats image, so the same field serves both this popup and
        // the chart.
        chartPopup = new BaseActor();
		chartPopup.setTexture( new Texture(Gdx.files.internal("popups/yourstats.png")) );
        chartPopup.setPosition((viewport.getWorldWidth()*0.5f)-chartPopup.getWidth()*0.5f, (viewport.getWorldHeight()*0.6f)-chartPopup.getHeight()*0.5f);
        mainStage.addActor( chartPopup );

        okButton = new BaseActor();
		okButton.setTexture( new Texture(Gdx.files.internal("buttons/red_button.png")) );
		okButton.setPosition( (viewport.getWorldWidth()*0.5f)-okButton.getWidth()*0.5f, (viewport.getWorldHeight()*0.22f)-okButton.getHeight()*0.5f );
		mainStage.addActor( okButton );

		okLabel = new Label("OK", buttonWhiteStyle);
		okLabel.setAlignment(Align.center);
		okLabel.setPosition(okButton.getX()+(okButton.getWidth()*0.5f)-(okLabel.getWidth()*0.5f), okButton.getY()+(okButton.getHeight()*0.56f)-(okLabel.getHeight()*0.5f));
		okLabel.setTouchable(Touchable.disabled);
		mainStage.addActor(okLabel);

		// Each counter reads hskNTotal from prefs once, when the popup opens. getInteger gives 0
		// for a level with no stored total.
		hsk1Stats = new Label(""+prefs.getInteger("hsk1Total"), newButtonLargeStyle);
		hsk1Stats.setAlignment(Align.center);
		// Counters are centred at 47% of the popup width and reset buttons at 78.5%. The rows step
		// down by 0.099 of the popup height from 0.69 to 0.195, and the total row sits one step
		// lower, at 0.096.
		hsk1Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk1Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.69f)-(hsk1Stats.getHeight()*0.5f));
		hsk1Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk1Stats);

		// Each reset button loads its own copy of reset.png, and the OK listener frees all six.
		resetHSK1Button = new BaseActor();
		resetHSK1Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK1Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK1Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.69f)-resetHSK1Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK1Button );
		resetHSK1Label = new Label("Reset", newButtonStyle);
		resetHSK1Label.setAlignment(Align.center);
		resetHSK1Label.setPosition(resetHSK1Button.getX()+(resetHSK1Button.getWidth()*0.5f)-(resetHSK1Label.getWidth()*0.5f), resetHSK1Button.getY()+(resetHSK1Button.getHeight()*0.5f)-(resetHSK1Label.getHeight()*0.5f));
		resetHSK1Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK1Label);

		hsk2Stats = new Label(""+prefs.getInteger("hsk2Total"), newButtonLargeStyle);
		hsk2Stats.setAlignment(Align.center);
		hsk2Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk2Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.591f)-(hsk2Stats.getHeight()*0.5f));
		hsk2Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk2Stats);

		resetHSK2Button = new BaseActor();
		resetHSK2Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK2Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK2Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.591f)-resetHSK2Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK2Button );
		resetHSK2Label = new Label("Reset", newButtonStyle);
		resetHSK2Label.setAlignment(Align.center);
		resetHSK2Label.setPosition(resetHSK2Button.getX()+(resetHSK2Button.getWidth()*0.5f)-(resetHSK2Label.getWidth()*0.5f), resetHSK2Button.getY()+(resetHSK2Button.getHeight()*0.5f)-(resetHSK2Label.getHeight()*0.5f));
		resetHSK2Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK2Label);

		hsk3Stats = new Label(""+prefs.getInteger("hsk3Total"), newButtonLargeStyle);
		hsk3Stats.setAlignment(Align.center);
		hsk3Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk3Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.492f)-(hsk3Stats.getHeight()*0.5f));
		hsk3Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk3Stats);

		resetHSK3Button = new BaseActor();
		resetHSK3Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK3Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK3Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.492f)-resetHSK3Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK3Button );
		resetHSK3Label = new Label("Reset", newButtonStyle);
		resetHSK3Label.setAlignment(Align.center);
		resetHSK3Label.setPosition(resetHSK3Button.getX()+(resetHSK3Button.getWidth()*0.5f)-(resetHSK3Label.getWidth()*0.5f), resetHSK3Button.getY()+(resetHSK3Button.getHeight()*0.5f)-(resetHSK3Label.getHeight()*0.5f));
		resetHSK3Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK3Label);

		hsk4Stats = new Label(""+prefs.getInteger("hsk4Total"), newButtonLargeStyle);
		hsk4Stats.setAlignment(Align.center);
		hsk4Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk4Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.393f)-(hsk4Stats.getHeight()*0.5f));
		hsk4Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk4Stats);

		resetHSK4Button = new BaseActor();
		resetHSK4Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK4Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK4Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.393f)-resetHSK4Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK4Button );
		resetHSK4Label = new Label("Reset", newButtonStyle);
		resetHSK4Label.setAlignment(Align.center);
		resetHSK4Label.setPosition(resetHSK4Button.getX()+(resetHSK4Button.getWidth()*0.5f)-(resetHSK4Label.getWidth()*0.5f), resetHSK4Button.getY()+(resetHSK4Button.getHeight()*0.5f)-(resetHSK4Label.getHeight()*0.5f));
		resetHSK4Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK4Label);

		hsk5Stats = new Label(""+prefs.getInteger("hsk5Total"), newButtonLargeStyle);
		hsk5Stats.setAlignment(Align.center);
		hsk5Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk5Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.294f)-(hsk5Stats.getHeight()*0.5f));
		hsk5Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk5Stats);

		resetHSK5Button = new BaseActor();
		resetHSK5Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK5Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK5Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.294f)-resetHSK5Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK5Button );
		resetHSK5Label = new Label("Reset", newButtonStyle);
		resetHSK5Label.setAlignment(Align.center);
		resetHSK5Label.setPosition(resetHSK5Button.getX()+(resetHSK5Button.getWidth()*0.5f)-(resetHSK5Label.getWidth()*0.5f), resetHSK5Button.getY()+(resetHSK5Button.getHeight()*0.5f)-(resetHSK5Label.getHeight()*0.5f));
		resetHSK5Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK5Label);

		hsk6Stats = new Label(""+prefs.getInteger("hsk6Total"), newButtonLargeStyle);
		hsk6Stats.setAlignment(Align.center);
		hsk6Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk6Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.195f)-(hsk6Stats.getHeight()*0.5f));
		hsk6Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk6Stats);

		resetHSK6Button = new BaseActor();
		resetHSK6Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		resetHSK6Button.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.785f)-resetHSK6Button.getWidth()*0.5f, chartPopup.getY()+(chartPopup.getHeight()*0.195f)-resetHSK6Button.getHeight()*0.5f );
		mainStage.addActor( resetHSK6Button );
		resetHSK6Label = new Label("Reset", newButtonStyle);
		resetHSK6Label.setAlignment(Align.center);
		resetHSK6Label.setPosition(resetHSK6Button.getX()+(resetHSK6Button.getWidth()*0.5f)-(resetHSK6Label.getWidth()*0.5f), resetHSK6Button.getY()+(resetHSK6Button.getHeight()*0.5f)-(resetHSK6Label.getHeight()*0.5f));
		resetHSK6Label.setTouchable(Touchable.disabled);
		mainStage.addActor(resetHSK6Label);

		// The total is the sum of the six stored counters; for example, 40, 25 and four zeros give
		// 65. It is computed again after every reset.
		totalWordsLabel = new Label(""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")), newButtonLargeStyle);
		totalWordsLabel.setAlignment(Align.center);
		totalWordsLabel.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(totalWordsLabel.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.096f)-(totalWordsLabel.getHeight()*0.5f));
		totalWordsLabel.setTouchable(Touchable.disabled);
		mainStage.addActor(totalWordsLabel);

        okButton.addListener
		(
			new ClickListener() 
			{
			    @Override
			    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			    {
			    	// Tears down every actor the popup added: textured ones are disposed and
			    	// removed, labels only removed. Any actor added to showStats needs a matching
			    	// line here.
			    	chartPopup.region.getTexture().dispose();
			    	chartPopup.remove();
			    	okButton.region.getTexture().dispose();
			    	okButton.remove();
			    	okLabel.remove();
			    	whiteDot.region.getTexture().dispose();
			    	whiteDot.remove();

			    	hsk1Stats.remove();
			    	hsk2Stats.remove();
			    	hsk3Stats.remove();
			    	hsk4Stats.remove();
			    	hsk5Stats.remove();
			    	hsk6Stats.remove();

			    	totalWordsLabel.remove();
			    	
			    	resetHSK1Button.region.getTexture().dispose();
			    	resetHSK1Button.remove();
			    	resetHSK2Button.region.getTexture().dispose();
			    	resetHSK2Button.remove();
			    	resetHSK3Button.region.getTexture().dispose();
			    	resetHSK3Button.remove();
			    	resetHSK4Button.region.getTexture().dispose();
			    	resetHSK4Button.remove();
			    	resetHSK5Button.region.getTexture().dispose();
			    	resetHSK5Button.remove();
			    	resetHSK6Button.region.getTexture().dispose();
			    	resetHSK6Button.remove();
			    	
			    	resetHSK1Label.remove();
			    	resetHSK2Label.remove();
			    	resetHSK3Label.remove();
			    	resetHSK4Label.remove();
			    	resetHSK5Label.remove();
			    	resetHSK6Label.remove();
			    	
			    	playSound(10);
			    	return false;
			    }
			}
		);
        
        resetHSK1Button.addListener
		(
			new ClickListener() 
			{
			    @Override
			    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			    {
			    	// Zeroes one level's counter and flushes, then reads the stored values back,
			    	// so both this row and the total show what prefs now hold. Example: with
			    	// counters 40 and 25 and the rest 0, resetting level 1 turns its row to 0 and
			    	// the total from 65 to 25.
			    	prefs.putInteger("hsk1Total", 0);
			    	prefs.flush();
					hsk1Stats.setText(""+prefs.getInteger("hsk1Total"));
					totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
					playSound(10);
					return false;
			    }
			}
		);
        
        resetHSK2Button.addListener
        (
        	new ClickListener() 
        	{
        	    @Override
        	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
        	    {
        	    	prefs.putInteger("hsk2Total", 0);
        	    	prefs.flush();
        	    	hsk2Stats.setText(""+prefs.getInteger("hsk2Total"));
        	    	totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
        	    	playSound(10);
        	    	return false;
        	    }
        	}
        );
        
        resetHSK3Button.addListener
        (
        	new ClickListener() 
        	{
        	    @Override
        	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
        	    {
        	    	prefs.putInteger("hsk3Total", 0);
        	    	prefs.flush();
        	    	hsk3Stats.setText(""+prefs.getInteger("hsk3Total"));
        	    	totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
        	    	playSound(10);
        	    	return false;
        	    }
        	}
        );
        
        resetHSK4Button.addListener
        (
        	new ClickListener() 
        	{
        	    @Override
        	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
        	    {
        	    	prefs.putInteger("hsk4Total", 0);
        	    	prefs.flush();
        	    	hsk4Stats.setText(""+prefs.getInteger("hsk4Total"));
        	    	totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
        	    	playSound(10);
        	    	return false;
        	    }
        	}
        );
        
        resetHSK5Button.addListener
        (
        	new ClickListener() 
        	{
        	    @Override
        	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
        	    {
        	    	prefs.putInteger("hsk5Total", 0);
        	    	prefs.flush();
        	    	hsk5Stats.setText(""+prefs.getInteger("hsk5Total"));
        	    	totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
        	    	playSound(10);
        	    	return false;
        	    }
        	}
        );
        
        resetHSK6Button.addListener
        (
        	new ClickListener() 
        	{
        	    @Override
        	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
        	    {
        	    	prefs.putInteger("hsk6Total", 0);
        	    	prefs.flush();
        	    	hsk6Stats.setText(""+prefs.getInteger("hsk6Total"));
        	    	totalWordsLabel.setText( ""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")));
        	    	playSound(10);
        	    	return false;
        	    }
        	}
        );
    }

    /**
     * Purchase popup actors. Each of its three buttons runs the same teardown, so an actor added
     * in showPurchase must be removed in every listener.
     */
    BaseActor purchasePopup;
    BaseActor exitPurchaseButton;
    BaseActor watchVideoButton;
    BaseActor yesPurchaseButton;
    Label purchasePopupPriceLabel;
    Label exitPurchaseLabel;
    Label unlockPurchaseLabel;
    Label allPurchaseLabel;
    Label watchPurchaseLabel;
    Label videoPurchaseLabel;
    /**
     * More apps popup actors, created by showMoreAppsPopup and released by closeMoreAppsPopup.
     */
    BaseActor moreAppsPopup;
    BaseActor moreAppsPopupCloseButton;
    Label moreAppsPopupCloseLabel;
    Label unlockLabel;
    Label allLabel;
    BaseActor heroIcon;
    BaseActor whiteBackground;

    private void showPurchase() {
        // Opened from the play button when a pack other than 1 is chosen without isRegistered2.
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1, 1, 1, 0.8f);
        whiteDot.setPosition((viewport.getWorldWidth() * 0.5f) - (whiteDot.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.5f) - (whiteDot.getHeight() / 2.0f));
        mainStage.addActor(whiteDot);
        purchasePopup = new BaseActor();
        purchasePopup.setTexture(new Texture(Gdx.files.internal("popups/purchase.png")));
        purchasePopup.setPosition((viewport.getWorldWidth() * 0.5f) - (purchasePopup.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.6f) - (purchasePopup.getHeight() / 2.0f));
        mainStage.addActor(purchasePopup);
        String price;
        if ("".equals(prefs.getString("price"))) {
            price = "Pricing Not Available";
        } else {
            price = prefs.getString("price");
        }
        // The price string is read from prefs each time the popup opens; this class never writes
        // it.
        purchasePopupPriceLabel = new Label(price, buttonBlackStyle);
        purchasePopupPriceLabel.setAlignment(Align.center);
        purchasePopupPriceLabel.setPosition(purchasePopup.getX() + purchasePopup.getWidth() / 2.0f - purchasePopupPriceLabel.getWidth() / 2.0f, purchasePopup.getY() + purchasePopup.getHeight() * 0.43f - purchasePopupPriceLabel.getHeight() / 2.0f);
        purchasePopupPriceLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(purchasePopupPriceLabel);
        exitPurchaseButton = new BaseActor();
        exitPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        // Three buttons in one row at 34% of the height: exit at 20% of the width, watch video at
        // 50% and unlock all at 80%.
        exitPurchaseButton.setPosition((viewport.getWorldWidth() * 0.2f) - (exitPurchaseButton.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.34f) - (exitPurchaseButton.getHeight() / 2.0f));
        mainStage.addActor(exitPurchaseButton);
        exitPurchaseLabel = new Label("Exit", buttonBlackStyle);
        exitPurchaseLabel.setAlignment(Align.center);
        exitPurchaseLabel.setPosition(exitPurchaseButton.getX() + exitPurchaseButton.getWidth() / 2.0f - exitPurchaseLabel.getWidth() / 2.0f, exitPurchaseButton.getY() + exitPurchaseButton.getHeight() * 0.56f - exitPurchaseLabel.getHeight() / 2.0f);
        exitPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(exitPurchaseLabel);
        watchVideoButton = new BaseActor();
        watchVideoButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button.png")));
        watchVideoButton.setPosition((viewport.getWorldWidth() * 0.5f) - (watchVideoButton.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.34f) - (watchVideoButton.getHeight() / 2.0f));
        mainStage.addActor(watchVideoButton);
        watchPurchaseLabel = new Label("Watch", buttonBlackStyle);
        watchPurchaseLabel.setAlignment(Align.center);
        watchPurchaseLabel.setPosition(watchVideoButton.getX() + watchVideoButton.getWidth() / 2.0f - watchPurchaseLabel.getWidth() / 2.0f, watchVideoButton.getY() + watchVideoButton.getHeight() * 0.69f - watchPurchaseLabel.getHeight() / 2.0f);
        watchPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(watchPurchaseLabel);
        videoPurchaseLabel = new Label("Video", buttonBlackStyle);
        videoPurchaseLabel.setAlignment(Align.center);
        videoPurchaseLabel.setPosition(watchVideoButton.getX() + watchVideoButton.getWidth() / 2.0f - videoPurchaseLabel.getWidth() / 2.0f, watchVideoButton.getY() + watchVideoButton.getHeight() * 0.41f - videoPurchaseLabel.getHeight() / 2.0f);
        videoPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(videoPurchaseLabel);
        yesPurchaseButton = new BaseActor();
        yesPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        yesPurchaseButton.setPosition((viewport.getWorldWidth() * 0.8f) - (yesPurchaseButton.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.34f) - (yesPurchaseButton.getHeight() / 2.0f));
        mainStage.addActor(yesPurchaseButton);
        unlockPurchaseLabel = new Label("Unlock", buttonBlackStyle);
        unlockPurchaseLabel.setAlignment(Align.center);
        unlockPurchaseLabel.setPosition(yesPurchaseButton.getX() + yesPurchaseButton.getWidth() / 2.0f - unlockPurchaseLabel.getWidth() / 2.0f, yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.69f - unlockPurchaseLabel.getHeight() / 2.0f);
        unlockPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(unlockPurchaseLabel);
        allPurchaseLabel = new Label("All", buttonBlackStyle);
        allPurchaseLabel.setAlignment(Align.center);
        allPurchaseLabel.setPosition(yesPurchaseButton.getX() + yesPurchaseButton.getWidth() / 2.0f - allPurchaseLabel.getWidth() / 2.0f, yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.41f - allPurchaseLabel.getHeight() / 2.0f);
        allPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(allPurchaseLabel);

        yesPurchaseButton.addListener(
                new ClickListener() {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Closes the popup before starting the purchase. The screen changes later,
                        // only once buyTimer sees isRegistered2.
                        playSound(10);
                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();

                        game.purchaseServices.initiatePurchase();
                        return false;
                    }
                });
        exitPurchaseButton.addListener(
                new ClickListener() {
                    // Only closes the popup. Nothing is stored and the chosen pack stays selected.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        playSound(10);
                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();
                        return false;
                    }
                });
        watchVideoButton.addListener(
                new ClickListener() {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("watch video button pressed");
                        // The video is shown only if the service reports it as loaded; otherwise
                        // only a log line is printed. The popup closes either way, so the user is
                        // back on the menu in both cases.
                        if (game.googleServices.hasVideoLoaded()) {
                            System.out.println("video has been loaded, show video");
                            game.googleServices.showRewardedVideoAd();
                        } else {
                            System.out.println("guess video hasn't loaded yet");
                        }
                        playSound(10);
                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();
                        return false;
                    }
                });

    }

    private void setBottomPositionsForRegistered() {
        // change bottom positions
        unlockAllButton.setVisible(false);
        unlockAllButton.setTouchable(Touchable.disabled);
        unlockLabel.setText("Master");
        allLabel.setText("Chinese!");

        // remove all padlocks
        lock2Image.setVisible(false);
        lock3Image.setVisible(false);
        lock4Image.setVisible(false);
        lock5Image.setVisible(false);
        lock6Image.setVisible(false);
    }

    private void showMoreAppsPopup() {
        System.out.println("entering more apps");
        // Setting state first holds back the play and more apps buttons for as long as the popup
        // is open.
        state = moreAppsState;
        whiteBackground = new BaseActor();
        whiteBackground.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteBackground.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        // The overlay is untouchable, so taps pass through to the menu beneath it. Only the play
        // and more apps buttons are held back, through state.
        whiteBackground.setColor(1, 1, 1, 0f);
        mainStage.addActor(whiteBackground);
        whiteBackground.setTouchable(Touchable.disabled);
        // Both actions run side by side: fadeOut(0) makes the overlay fully clear at once, and the
        // color action then raises its alpha to 0.6 over 0.4 s, a fade-in to 60%.
        whiteBackground.addAction(Actions.fadeOut(0.0f));
        whiteBackground.addAction(Actions.color(new Color(1, 1, 1, 0.6f), 0.4f));

        moreAppsPopup = new BaseActor();
        moreAppsPopup.setTexture(new Texture(Gdx.files.internal("popups/moreapps_popup.png")));
        moreAppsPopup.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopup.getWidth() * 0.5f, (viewport.getWorldHeight() * 0.6f) - (moreAppsPopup.getHeight() / 2.0f));
        mainStage.addActor(moreAppsPopup);
        moreAppsPopupCloseButton = new BaseActor();
        moreAppsPopupCloseButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button_rect.png")));
        // The close button's centre sits 0.6 popup heights below the popup's centre at 60% of the
        // height, which is a tenth of a popup height under its bottom edge.
        moreAppsPopupCloseButton.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopupCloseButton.getWidth() * 0.50f, (viewport.getWorldHeight() * 0.6f) - (moreAppsPopupCloseButton.getHeight() / 2.0f) - moreAppsPopup.getHeight() * 0.6f);
        mainStage.addActor(moreAppsPopupCloseButton);

        moreAppsPopupCloseLabel = new Label("CLOSE", buttonBlackStyle);
        // The label's x uses 0.54 of its width, so it lands a little left of the button's centre;
        // its y centres it on the button.
        moreAppsPopupCloseLabel.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopupCloseLabel.getWidth() * 0.54f, (viewport.getWorldHeight() * 0.6f) - moreAppsPopup.getHeight() * 0.6f - moreAppsPopupCloseLabel.getHeight() / 2.0f);
        moreAppsPopupCloseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(moreAppsPopupCloseLabel);

        heroIcon = new BaseActor();
        heroIcon.setTexture(new Texture(Gdx.files.internal("popups/hskhero_512.png")));
        // The icon's bottom edge is at 61.5% of the height, just above the popup's centre at 60%.
        heroIcon.setPosition(viewport.getWorldWidth() / 2.0f - heroIcon.getWidth() / 2.0f, viewport.getWorldHeight() * 0.615f);
        mainStage.addActor(heroIcon);

        moreAppsPopupCloseButton.addListener(
                new ClickListener() {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        playSound(10);
                        closeMoreAppsPopup();
                        return false;
                    }
                });

        heroIcon.addListener(
                new ClickListener() {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        playSound(10);
                        String url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

                        // Opens the fixed address above through the platform's URI handler. The
                        // popup stays open.
                        Gdx.net.openURI(url);
                        return false;
                    }
                });
    }

    private void closeMoreAppsPopup() {
        // state is reset first, so the play and more apps buttons respond again. Here each actor
        // is removed before its texture is disposed, and the label is only removed.
        state = normalState;
        moreAppsPopup.remove();
        moreAppsPopup.region.getTexture().dispose();
        moreAppsPopupCloseButton.remove();
        moreAppsPopupCloseButton.region.getTexture().dispose();
        moreAppsPopupCloseLabel.remove();
        heroIcon.remove();
        heroIcon.region.getTexture().dispose();
        whiteBackground.remove();
        whiteBackground.region.getTexture().dispose();
    }

    private void loadState()
    {
        // A missing pref gives false, which means simplified characters.
        traditionalOn = prefs.getBoolean("traditionalOn");
    }

    // First and last position (1-based) in HSKHero.hskEntry of a word pack of an HSK level. Packs
    // 1 to 5 each take a fifth of the level's words, pack 5 also the rest; pack 6 takes them all.
    private int[] packBounds(int level, int pack)
    {
        // When no entry has this level, first and count stay 0, and pack 6 then returns 0 and -1,
        // a size of 0.
        int first = 0, count = 0;
        for (int i = 0; i < HSKHero.hskEntry.length; i++)
        {
            if (HSKHero.hskEntry[i].level == level)
            {
                // first becomes the 1-based position of the level's first entry. The returned
                // ranges are built from first and count alone, so they cover only this level's
                // words if its entries sit next to each other in hskEntry.
                if (count == 0) first = i + 1;
                count++;
            }
        }
        if (pack == 6) return new int[] {first, first + count - 1};
        // Example: a level whose 150 entries start at index 150 gives first 151, count 150 and
        // count / 5 = 30. Pack 2 is then 181 to 210, pack 5 is 271 to 300, and pack 6 is 151 to
        // 300. With 153 entries count / 5 is still 30, and pack 5 takes the three extra words,
        // ending at 303.
        int lower = first + (pack - 1) * (count / 5);
        int upper = pack == 5 ? first + count - 1 : lower + count / 5 - 1;
        return new int[] {lower, upper};
    }

    // Stores the test range and the number of cards for the chosen level, pack and card level.
    private void setGameParams()
    {
        // Level and pack come straight from prefs, so callers must store and flush their change
        // before calling. The results overwrite the values that create seeds on a fresh install.
        int[] bounds = packBounds(prefs.getInteger("hskLevel"), prefs.getInteger("wordPack"));
        int[] level = packBounds(prefs.getInteger("hskLevel"), 6);
        // Card levels 1 to 5 are fixed counts, and level 6 is the size of the whole HSK level.
        // Example: hskLevel 2, wordPack 3 and cardsLevel 2, with the 150-entry level above, store
        // 211 to 240 and numCards 15.
        int[] numCards = {10, 15, 20, 30, 50, level[1] - level[0] + 1};
        prefs.putInteger("lowerTestBounds", bounds[0]);
        prefs.putInteger("upperTestBounds", bounds[1]);
        // cardsLevel - 1 must be 0 to 5. A stored 0 would index -1 and throw, which the reset in
        // create rules out at startup.
        prefs.putInteger("numCards", numCards[prefs.getInteger("cardsLevel") - 1]);
        prefs.flush();
    }

    // Shows how many words each pack of the chosen level holds.
    private void updateCardsLabels()
    {
        // Called when the HSK level changes. Pack and card selections do not change any of these
        // counts.
        int hskLevel = prefs.getInteger("hskLevel");
        Label[] packLabels = {pack1ButtonLabel2, pack2ButtonLabel2, pack3ButtonLabel2, pack4ButtonLabel2, pack5ButtonLabel2, pack6ButtonLabel2};
        for (int pack = 1; pack <= 6; pack++)
        {
            int[] bounds = packBounds(hskLevel, pack);
            // Size is upper minus lower plus one: 181 to 210 shows 30 Words, and pack 5 of a
            // 153-entry level shows 33 Words.
            packLabels[pack - 1].setText((bounds[1] - bounds[0] + 1) + " Words");
        }
        int[] level = packBounds(hskLevel, 6);
        // The largest card button shows the size of the level, the same value setGameParams stores
        // as numCards for card level 6.
        cards6ButtonLabel2.setText("" + (level[1] - level[0] + 1));
    }
}
// class MainScreen
