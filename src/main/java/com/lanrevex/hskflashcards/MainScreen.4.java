package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Main menu screen with three columns of six buttons each: HSK level at 18% of world width, word
 * pack at 50% and card count at 82%. The rows sit at 77, 68, 59, 50, 41 and 32% of world height,
 * 9% apart, and every column uses those same row heights.
 */
public class MainScreen extends BaseScreen {

    Texture pack1Texture;
    Texture pack2Texture;
    Texture pack3Texture;
    Texture pack4Texture;
    Texture pack5Texture;
    Texture pack6Texture;

    BaseActor hsk1Button;
    Label hsk1ButtonLabel1;
    Label hsk1ButtonLabel2;
    BaseActor hsk2Button;
    Label hsk2ButtonLabel1;
    Label hsk2ButtonLabel2;
    BaseActor hsk3Button;
    Label hsk3ButtonLabel1;
    Label hsk3ButtonLabel2;
    BaseActor hsk4Button;
    Label hsk4ButtonLabel1;
    Label hsk4ButtonLabel2;
    BaseActor hsk5Button;
    Label hsk5ButtonLabel1;
    Label hsk5ButtonLabel2;
    BaseActor hsk6Button;
    Label hsk6ButtonLabel1;
    Label hsk6ButtonLabel2;
    BaseActor hskBorder;

    BaseActor lock2Image;
    BaseActor lock3Image;
    BaseActor lock4Image;
    BaseActor lock5Image;
    BaseActor lock6Image;

    BaseActor pack1Button;
    Label pack1ButtonLabel1;
    Label pack1ButtonLabel2;
    BaseActor pack2Button;
    Label pack2ButtonLabel1;
    Label pack2ButtonLabel2;
    BaseActor pack3Button;
    Label pack3ButtonLabel1;
    Label pack3ButtonLabel2;
    BaseActor pack4Button;
    Label pack4ButtonLabel1;
    Label pack4ButtonLabel2;
    BaseActor pack5Button;
    Label pack5ButtonLabel1;
    Label pack5ButtonLabel2;
    BaseActor pack6Button;
    Label pack6ButtonLabel1;
    Label pack6ButtonLabel2;
    BaseActor packBorder;

    BaseActor cards1Button;
    Label cards1ButtonLabel2;
    BaseActor cards2Button;
    Label cards2ButtonLabel2;
    BaseActor cards3Button;
    Label cards3ButtonLabel2;
    BaseActor cards4Button;
    Label cards4ButtonLabel2;
    BaseActor cards5Button;
    Label cards5ButtonLabel2;
    BaseActor cards6Button;
    Label cards6ButtonLabel2;
    BaseActor cardsBorder;

    /**
     * Textures every prebuilt button and lock actor, places them, and adds them with their labels
     * to mainStage. The hsk, pack, cards and lock actors must already be non-null when this runs.
     * All positions are computed from the viewport's world size at call time and are not updated
     * afterwards.
     */
    private void showHSKButtons() {
        // word pack textures
        FileHandle pack1TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        // Each pack button gets its own Texture instance, and all six load the same image.
        pack1Texture = new Texture(pack1TileHandle);

        FileHandle pack2TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        pack2Texture = new Texture(pack2TileHandle);

        FileHandle pack3TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        pack3Texture = new Texture(pack3TileHandle);

        FileHandle pack4TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        pack4Texture = new Texture(pack4TileHandle);

        FileHandle pack5TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        pack5Texture = new Texture(pack5TileHandle);

        FileHandle pack6TileHandle = Gdx.files.internal("buttons/tilewide_color1.png");
        pack6Texture = new Texture(pack6TileHandle);

        //
        // HSK level buttons
        //

        hsk1Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color1.png")));
        // Centers the button on a point given as a fraction of world width and height. For
        // example, with a 1000x600 world and a 200x60 button, x = 180 - 100 = 80 and y = 462 - 30
        // = 432.
        hsk1Button.setPosition(viewport.getWorldWidth() * 0.18f - hsk1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - hsk1Button.getHeight() / 2);
        // Buttons are drawn at 75% opacity, while lock icons use full opacity.
        hsk1Button.setColor(1,1,1,0.75f);
        // The stage draws actors in the order they are added, so each button is added before the
        // labels placed on it.
        mainStage.addActor(hsk1Button);

        // Column heading, added once above the first row.
        Label chooseLevelLabel = new Label("Choose HSK Level", buttonSmallBlackStyle);
        chooseLevelLabel.setAlignment(Align.center);
        // The heading is centered at 44% of the button's width, left of its middle. It is raised
        // to 2.5 half-heights above the button's bottom edge, so it clears the top edge. With a
        // button 60 high, the heading's center is 75 above the bottom, 15 above the top.
        chooseLevelLabel.setPosition(hsk1Button.getX() + hsk1Button.getWidth() * 0.44f - chooseLevelLabel.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 2.5f - chooseLevelLabel.getHeight() / 2);
        // The label lies over the button, so it must not take touches. A disabled actor is skipped
        // by the stage's hit test, and the touch reaches the button underneath.
        chooseLevelLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chooseLevelLabel);

        hsk1ButtonLabel1 = new Label("Level 1", newButtonStyle);
        hsk1ButtonLabel1.setAlignment(Align.center);
        hsk1ButtonLabel1.setPosition(hsk1Button.getX() + hsk1Button.getWidth() / 2 - hsk1ButtonLabel1.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 1.35f - hsk1ButtonLabel1.getHeight() / 2);
        hsk1ButtonLabel1.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk1ButtonLabel1);

        hsk1ButtonLabel2 = new Label("150 Words", newButtonStyle);
        hsk1ButtonLabel2.setAlignment(Align.center);
        // Second line of the pair, at 0.65 half-heights, below the button's middle.
        hsk1ButtonLabel2.setPosition(hsk1Button.getX() + hsk1Button.getWidth() / 2 - hsk1ButtonLabel2.getWidth() / 2,
                hsk1Button.getY() + hsk1Button.getHeight() / 2 * 0.65f - hsk1ButtonLabel2.getHeight() / 2);
        hsk1ButtonLabel2.setTouchable(Touchable.disabled);
        mainStage.addActor(hsk1ButtonLabel2);

        hsk2Button.setTexture(new Texture(Gdx.files.internal("buttons/tilewide_color2.png")));
        // Same x as hsk1Button, one row step (9% of world height) lower. The rows below continue
        // at 0.59, 0.50, 0.41 and 0.32.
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
        // Middle column, on the same row heights as the HSK column.
        pack1Button.setPosition(viewport.getWorldWidth() * 0.5f - pack1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - pack1Button.getHeight() / 2);
        pack1Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack1Button);

        Label choosePackLabel = new Label("Choose Word Pack", buttonSmallBlackStyle);
        choosePackLabel.setAlignment(Align.center);
        // Unlike the headings over the side columns, this heading is centered exactly on the
        // button's middle.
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

        // Lock icon shown on a pack until the pack is unlocked. Pack 1 has no lock.
        lock2Image.setTexture(new Texture(Gdx.files.internal("misc/lock.png")));
        // The lock's right edge lines up with the button's right edge. Its bottom is 0.6
        // button-heights below the row center, 0.1 height below the button's bottom. With a height
        // of 60, it starts 36 below the center while the button starts 30 below. Every lock takes
        // this height from pack2Button.
        lock2Image.setPosition(viewport.getWorldWidth() * 0.5f + pack2Button.getWidth() / 2 - lock2Image.getWidth(),
                viewport.getWorldHeight() * 0.68f - pack2Button.getHeight() * 0.6f);
        lock2Image.setColor(1,1,1,1);
        // Disabled so that taps on the icon reach the pack button beneath it.
        lock2Image.setTouchable(Touchable.disabled);
        // Added after the pack's labels, so the icon draws on top of them.
        mainStage.addActor(lock2Image);

        // Preferences.getBoolean returns false for a missing key, so the lock stays visible until
        // "isRegistered2" is stored as true. Packs 2 through 6 all read this one key.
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
        // The offsets use hsk4Button's size, so pack4Button is centered on its row only while both
        // buttons are the same size.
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
        // Same placement rule as lock2Image, on the 0.50 row.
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
        // As with pack4Button, the offsets come from hsk6Button's size.
        pack6Button.setPosition(viewport.getWorldWidth() * 0.5f - hsk6Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.32f - hsk6Button.getHeight() / 2);
        pack6Button.setColor(1,1,1,0.75f);
        mainStage.addActor(pack6Button);

        // The last pack's labels differ from the "Pack N" / "30 Words" pattern above it.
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
        // Right column at 82% of world width, with every card button using the same texture.
        cards1Button.setPosition(viewport.getWorldWidth() * 0.82f - cards1Button.getWidth() / 2,
                viewport.getWorldHeight() * 0.77f - cards1Button.getHeight() / 2);
        cards1Button.setColor(1,1,1,0.75f);
        mainStage.addActor(cards1Button);

        Label chooseCardsLabel = new Label("Choose # of Cards", buttonSmallBlackStyle);
        chooseCardsLabel.setAlignment(Align.center);
        // The heading is centered at 56% of the button's width, right of its middle, mirroring the
        // 44% used over the HSK column.
        chooseCardsLabel.setPosition(cards1Button.getX() + cards1Button.getWidth() * 0.56f - chooseCardsLabel.getWidth() / 2,
                cards1Button.getY() + cards1Button.getHeight() / 2 * 2.5f - chooseCardsLabel.getHeight() / 2);
        chooseCardsLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chooseCardsLabel);

        // The count is turned into a String by concatenation. Card buttons carry a single label,
        // so it is centered at half the button's height rather than split at 1.35 and 0.65.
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

        // Card counts run 10, 15, 20, 30, 50 and 150 down the column, one per row.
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
        // Arrow markers are created here with no position set. They are added after every button,
        // label and lock, so they draw above all of them.
        hskBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(hskBorder);

        cardsBorder = new BaseActor();
        cardsBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(cardsBorder);

        packBorder = new BaseActor();
        packBorder.setTexture(new Texture(Gdx.files.internal("misc/green_arrow.png")));
        mainStage.addActor(packBorder);

        // Called last, once every button, label, lock and arrow has been created and added to the
        // stage.
        setCardPackColors();

    }
}
