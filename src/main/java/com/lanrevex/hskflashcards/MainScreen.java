package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

public class MainScreen extends BaseScreen
{
    BaseActor background;

    BaseActor unlockAllButton;
    BaseActor pack1Button, pack2Button, pack3Button, pack4Button, pack5Button, pack6Button, packBorder;
    BaseActor cards1Button, cards2Button, cards3Button, cards4Button, cards5Button, cards6Button, cardsBorder;
    BaseActor hsk1Button, hsk2Button, hsk3Button, hsk4Button, hsk5Button, hsk6Button, hskBorder;

    BaseActor hskChartButton, statsButton, playButton, characterTypeButton, characterTypeSimplifiedImage, characterTypeTraditionalImage;

    BaseActor rateButton;
    BaseActor noPurchaseButton, yesPurchaseButton, watchVideoButton;

    BaseActor infoPopup;
    BaseActor moreAppsPopup, moreAppsPopupCloseButton;

    BaseActor heroIcon;

    BaseActor lock2Image, lock3Image, lock4Image, lock5Image, lock6Image;

    BaseActor whiteDot, whiteBackground;

    Label[] hskButtonLabel1, hskButtonLabel2;

    Label titleLabel1, levelLabel1, levelLabel2, hsk1Stats, hsk2Stats, hsk3Stats, hsk4Stats, hsk5Stats, hsk6Stats, totalWordsLabel;
    Label pack1ButtonLabel1, pack1ButtonLabel2, pack6ButtonLabel1, pack6ButtonLabel2, pack2ButtonLabel1, pack2ButtonLabel2, pack3ButtonLabel1, pack3ButtonLabel2, pack4ButtonLabel1, pack4ButtonLabel2, pack5ButtonLabel1, pack5ButtonLabel2;
    Label cards1ButtonLabel1, cards2ButtonLabel1, cards3ButtonLabel1, cards4ButtonLabel1, cards5ButtonLabel1, cards6ButtonLabel1;
    Label cards1ButtonLabel2, cards2ButtonLabel2, cards3ButtonLabel2, cards4ButtonLabel2, cards5ButtonLabel2, cards6ButtonLabel2;
    Label hsk1ButtonLabel1, hsk2ButtonLabel1, hsk3ButtonLabel1, hsk4ButtonLabel1, hsk5ButtonLabel1, hsk6ButtonLabel1;
    Label hsk1ButtonLabel2, hsk2ButtonLabel2, hsk3ButtonLabel2, hsk4ButtonLabel2, hsk5ButtonLabel2, hsk6ButtonLabel2;
    Label statsButtonLabel1, statsButtonLabel2;
    Label rateLabel, appLabel, unlockLabel, allLabel;
    Label hskLabel, chartLabel, whichCharacterTypeLabel;
    Label getLabel, watchPurchaseLabel, videoPurchaseLabel, unlockPurchaseLabel, allPurchaseLabel, exitPurchaseLabel, noPurchaseLabel, yesPurchaseLabel;
    Label okLabel, purchasePopupPriceLabel, moreAppsPopupCloseLabel;

    Timer.Task jumpTimer, buyTimer, rewardTimer;

    BaseActor[] jumpingBirds;


    boolean levelUnlockComplete = false;

    Texture pack1Texture, pack2Texture, pack3Texture, pack4Texture, pack5Texture, pack6Texture;

    BaseActor purchasePopup, okButton;
    BaseActor resetHSK1Button, resetHSK2Button, resetHSK3Button, resetHSK4Button, resetHSK5Button, resetHSK6Button;
    Label resetHSK1Label, resetHSK2Label, resetHSK3Label, resetHSK4Label, resetHSK5Label, resetHSK6Label;

    BaseActor chartPopup;

    BaseActor exitPurchaseButton;

    int state = 0;
    int normalState = 0;
    int moreAppsState = 1;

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
            jumpingBirds[i].remove();
            jumpingBirds[i].region.getTexture().dispose();
        }


        jumpTimer.cancel();

        // images
        cardsBorder.region.getTexture().dispose();
        hskBorder.region.getTexture().dispose();
        packBorder.region.getTexture().dispose();

        rateButton.region.getTexture().dispose();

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
        if (prefs.getBoolean("firstPlay") && !prefs.getBoolean("secondPlay"))
        {
            prefs.putBoolean("secondPlay", true);
            prefs.putBoolean("isRegistered2", true);
            prefs.flush();
        }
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

        buyTimer = Timer.schedule(new Timer.Task()
        {
            public void run()
            {
                if (prefs.getBoolean("isRegistered2") && !levelUnlockComplete)
                {
                    System.out.println("Oh, it's registered. Unlocking Levels Now");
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

        lock2Image = new BaseActor();
        lock3Image = new BaseActor();
        lock4Image = new BaseActor();
        lock5Image = new BaseActor();
        lock6Image = new BaseActor();

        loadState();

        Random random = new Random();
        int bgNum = random.nextInt(4) + 1;
        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("backgrounds/" + "bg0" + bgNum + ".png")));
        background.setColor(1, 1, 1, 0.8f);
        background.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        mainStage.addActor(background);

		Gdx.app.log("Testing = ", HSKHero.hskEntry[3].pinyin);

        // ******* HSK, PACK AND CARDS BUTTONS ********************************

        hsk1Button = new BaseActor();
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

        rateButton = new BaseActor();
        unlockAllButton = new BaseActor();
        characterTypeButton = new BaseActor();
        characterTypeSimplifiedImage = new BaseActor();
        characterTypeTraditionalImage = new BaseActor();
        // ******* OTHER STUFF ***********************************************

        /*                      JUMPING BIRDS ANIMATION                     */
        showJumpingBirds();

        /*                          CHARTS BUTTON                           */
        hskChartButton.setTexture(new Texture(Gdx.files.internal("buttons/grey_button.png")));
        hskChartButton.setColor(0.5f, 1, 1, 0.9f);
        hskChartButton.setPosition(0.7f * viewport.getWorldWidth() - hskChartButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - hskChartButton.getHeight() / 2);
        mainStage.addActor(hskChartButton);

        hskLabel = new Label("HSK", buttonBlackStyle);
        hskLabel.setAlignment(Align.center);
        hskLabel.setPosition(hskChartButton.getX() + hskChartButton.getWidth() / 2 - hskLabel.getWidth() / 2, hskChartButton.getY() + hskChartButton.getHeight() * 0.69f - hskLabel.getHeight() / 2);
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

        /*                          RATE BUTTON                             */
        rateButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        rateButton.setPosition(0.9f * viewport.getWorldWidth() - rateButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - rateButton.getHeight() / 2);
        mainStage.addActor(rateButton);
        rateButton.addAction(Actions.forever(Actions.sequence(Actions.color(new Color(0.7f, 0.7f, 0.7f, 1), 0.5f), Actions.color(new Color(1, 1, 1, 1), 0.5f))));

        rateLabel = new Label("More", buttonBlackStyle);
        rateLabel.setAlignment(Align.center);
        rateLabel.setPosition(rateButton.getX() + rateButton.getWidth() * 0.47f - rateLabel.getWidth() / 2, rateButton.getY() + rateButton.getHeight() * 0.69f - rateLabel.getHeight() / 2);
        rateLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(rateLabel);

        appLabel = new Label("Apps", buttonBlackStyle);
        appLabel.setAlignment(Align.center);
        appLabel.setPosition(rateButton.getX() + rateButton.getWidth() * 0.47f - appLabel.getWidth() / 2, rateButton.getY() + rateButton.getHeight() * 0.41f - appLabel.getHeight() / 2);
        appLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(appLabel);

        /*                          UNLOCK BUTTON                             */
        unlockAllButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        unlockAllButton.setColor(1,1,1,0.9f);
        unlockAllButton.setPosition(0.1f * viewport.getWorldWidth() - unlockAllButton.getWidth() / 2, 0.94f * viewport.getWorldHeight() - unlockAllButton.getHeight() / 2);
        mainStage.addActor(unlockAllButton);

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

        String str = Integer.toHexString(0x00019A6C).substring(1);
        characterTypeSimplifiedImage.setTexture(new Texture(Gdx.files.internal("characters/" + str.toUpperCase() + ".png")));
        characterTypeSimplifiedImage.setScale(0.7f);
        characterTypeSimplifiedImage.setPosition(0.5f * viewport.getWorldWidth() - characterTypeSimplifiedImage.getWidth() / 2 * 0.7f, 0.946f * viewport.getWorldHeight() - characterTypeSimplifiedImage.getHeight() / 2 * 0.7f);
        mainStage.addActor(characterTypeSimplifiedImage);
        characterTypeSimplifiedImage.setVisible(false);
        characterTypeSimplifiedImage.setTouchable(Touchable.disabled);



        str = Integer.toHexString(0x000199AC).substring(1);
        characterTypeTraditionalImage.setTexture(new Texture(Gdx.files.internal("characters/" + str.toUpperCase() + ".png")));
        characterTypeTraditionalImage.setScale(0.7f);
        characterTypeTraditionalImage.setPosition(0.5f * viewport.getWorldWidth() - characterTypeTraditionalImage.getWidth() / 2 * 0.7f, 0.946f * viewport.getWorldHeight() - characterTypeTraditionalImage.getHeight() / 2 * 0.7f);
        mainStage.addActor(characterTypeTraditionalImage);
        characterTypeTraditionalImage.setVisible(false);
        characterTypeTraditionalImage.setTouchable(Touchable.disabled);

        whichCharacterTypeLabel = new Label("xxx", buttonBlackStyle);
        whichCharacterTypeLabel.setAlignment(Align.center);
        whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + characterTypeButton.getWidth() / 2 - whichCharacterTypeLabel.getWidth() / 2, characterTypeButton.getY() + characterTypeButton.getHeight() * -0.1f - whichCharacterTypeLabel.getHeight() / 2);
        whichCharacterTypeLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(whichCharacterTypeLabel);

        /*                           START BUTTON                            */

        playButton = new BaseActor();
        playButton.setTexture(new Texture(Gdx.files.internal("buttons/big_play_button.png")));
        playButton.setPosition(0.5f * viewport.getWorldWidth() - playButton.getWidth() / 2, 0.08f * viewport.getWorldHeight() - playButton.getHeight() / 2);
        mainStage.addActor(playButton);

        playButton.setOrigin(1);
        ScaleByAction scaleUp = new ScaleByAction();
        scaleUp.setAmount(0.04f);
        scaleUp.setDuration(0.4f);
        ScaleByAction scaleDown = new ScaleByAction();
        scaleDown.setAmount(-0.04f);
        scaleDown.setDuration(0.4f);
        playButton.addAction(Actions.forever(Actions.sequence(scaleUp,scaleDown)));

        updateCharacterType();

        touches();
        showHSKButtons();
        updateBorders();

        updateCardsLabels();

        if (!isRegistered)
        {
        }


    }

}
