package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MainScreen extends BaseScreen {

    BaseActor purchasePopup;
    BaseActor exitPurchaseButton;
    BaseActor watchVideoButton;
    BaseActor yesPurchaseButton;
    BaseActor whiteDot;
    Label purchasePopupPriceLabel;
    Label exitPurchaseLabel;
    Label unlockPurchaseLabel;
    Label allPurchaseLabel;
    Label watchPurchaseLabel;
    Label videoPurchaseLabel;
    BaseActor moreAppsPopup;
    BaseActor moreAppsPopupCloseButton;
    Label moreAppsPopupCloseLabel;
    BaseActor unlockAllButton;
    Label unlockLabel;
    Label allLabel;
    BaseActor heroIcon;
    BaseActor lock2Image;
    BaseActor lock3Image;
    BaseActor lock4Image;
    BaseActor lock5Image;
    BaseActor lock6Image;
    BaseActor whiteBackground;
    int state = 0;
    int normalState = 0;

    /**
     * Builds the purchase popup over a translucent white overlay, with Exit, Watch Video and
     * Unlock All buttons. Every call loads new textures, and any one of the three button handlers
     * removes the whole set and disposes them. So each call needs exactly one of those handlers to
     * run before the next call.
     */
    private void showPurchase() {
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        // The overlay is stretched to the full world size, so the centring below works out to (0,
        // 0). For example, 0.5 * 480 - 480 / 2 = 0.
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1, 1, 1, 0.8f);
        whiteDot.setPosition((viewport.getWorldWidth() * 0.5f) - (whiteDot.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.5f) - (whiteDot.getHeight() / 2.0f));
        mainStage.addActor(whiteDot);
        purchasePopup = new BaseActor();
        purchasePopup.setTexture(new Texture(Gdx.files.internal("popups/purchase.png")));
        // The popup is centred horizontally, and its vertical centre sits at 60% of the world
        // height. With a height of 800 and a 400-high popup, y = 480 - 200 = 280.
        purchasePopup.setPosition((viewport.getWorldWidth() * 0.5f) - (purchasePopup.getWidth() / 2.0f), (viewport.getWorldHeight() * 0.6f) - (purchasePopup.getHeight() / 2.0f));
        mainStage.addActor(purchasePopup);
        String price;
        // libGDX Preferences returns an empty string for a missing key, so both an unset price and
        // an empty one show the fallback text.
        if ("".equals(prefs.getString("price"))) {
            price = "Pricing Not Available";
        } else {
            price = prefs.getString("price");
        }
        purchasePopupPriceLabel = new Label(price, buttonBlackStyle);
        purchasePopupPriceLabel.setAlignment(Align.center);
        purchasePopupPriceLabel.setPosition(purchasePopup.getX() + purchasePopup.getWidth() / 2.0f - purchasePopupPriceLabel.getWidth() / 2.0f, purchasePopup.getY() + purchasePopup.getHeight() * 0.43f - purchasePopupPriceLabel.getHeight() / 2.0f);
        // Labels ignore touches so that presses fall through to the button drawn beneath them.
        purchasePopupPriceLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(purchasePopupPriceLabel);
        exitPurchaseButton = new BaseActor();
        exitPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        // The three buttons share a row at 34% of the height, centred at 20%, 50% and 80% of the
        // width.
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
        // The two-word captions are split across the button, one line centred at 69% of its height
        // and the other at 41%.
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
                    // This acts on press, not release. Returning false means this listener
                    // receives no touchUp for the same press.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        playSound(10);
                        // Each texture belongs only to the actor created for it in showPurchase,
                        // so it is disposed along with that actor. Labels have no texture of their
                        // own and are only removed.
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

                        // The purchase flow starts only after the popup has been taken down.
                        game.purchaseServices.initiatePurchase();
                        return false;
                    }
                });
        exitPurchaseButton.addListener(
                new ClickListener() {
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
                        // The popup closes whether or not a video was ready. If none was loaded,
                        // nothing is shown.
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

    /**
     * Puts the screen into its unlocked layout. The unlock button is hidden and also stops taking
     * touches. Its caption labels are reused for a slogan, and every padlock is hidden.
     */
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
        // Starts the more-apps popup. Its actors and textures are released only by
        // closeMoreAppsPopup.
        whiteBackground = new BaseActor();
        whiteBackground.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteBackground.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteBackground.setColor(1, 1, 1, 0f);
        mainStage.addActor(whiteBackground);
        // The backdrop ignores touches, so taps outside the popup reach the actors behind it.
        whiteBackground.setTouchable(Touchable.disabled);
        // Actions run in the order they were added. The zero-length fade therefore sets alpha to 0
        // before the colour tween captures its start colour, giving a 0.4 s fade up to 60%
        // opacity.
        whiteBackground.addAction(Actions.fadeOut(0.0f));
        whiteBackground.addAction(Actions.color(new Color(1, 1, 1, 0.6f), 0.4f));

        moreAppsPopup = new BaseActor();
        moreAppsPopup.setTexture(new Texture(Gdx.files.internal("popups/moreapps_popup.png")));
        moreAppsPopup.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopup.getWidth() * 0.5f, (viewport.getWorldHeight() * 0.6f) - (moreAppsPopup.getHeight() / 2.0f));
        mainStage.addActor(moreAppsPopup);
        moreAppsPopupCloseButton = new BaseActor();
        moreAppsPopupCloseButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button_rect.png")));
        // The close button is centred horizontally. Its centre sits 0.6 popup heights below the
        // popup's centre line at 60% of the world height.
        moreAppsPopupCloseButton.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopupCloseButton.getWidth() * 0.50f, (viewport.getWorldHeight() * 0.6f) - (moreAppsPopupCloseButton.getHeight() / 2.0f) - moreAppsPopup.getHeight() * 0.6f);
        mainStage.addActor(moreAppsPopupCloseButton);

        moreAppsPopupCloseLabel = new Label("CLOSE", buttonBlackStyle);
        // The label is shifted left by 4% of its own width from exact centring over the button.
        moreAppsPopupCloseLabel.setPosition(viewport.getWorldWidth() / 2.0f - moreAppsPopupCloseLabel.getWidth() * 0.54f, (viewport.getWorldHeight() * 0.6f) - moreAppsPopup.getHeight() * 0.6f - moreAppsPopupCloseLabel.getHeight() / 2.0f);
        moreAppsPopupCloseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(moreAppsPopupCloseLabel);

        heroIcon = new BaseActor();
        heroIcon.setTexture(new Texture(Gdx.files.internal("popups/hskhero_512.png")));
        // Unlike the other actors, the icon's bottom edge, not its centre, is placed at 61.5% of
        // the world height.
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

                        Gdx.net.openURI(url);
                        return false;
                    }
                });
    }

    /**
     * Restores state to normalState and tears down what showMoreAppsPopup created. This must run
     * once per showing, because each texture is disposed here.
     */
    private void closeMoreAppsPopup() {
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

}
