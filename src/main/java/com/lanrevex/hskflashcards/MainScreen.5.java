package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MainScreen extends BaseScreen
{
	Label whichCharacterTypeLabel;
	Label okLabel;
	BaseActor pack1Button;
	BaseActor pack2Button;
	BaseActor pack3Button;
	BaseActor pack4Button;
	BaseActor pack5Button;
	BaseActor pack6Button;
	BaseActor characterTypeTraditionalImage;
	BaseActor characterTypeSimplifiedImage;
	BaseActor chartPopup;
	BaseActor infoPopup;
	BaseActor okButton;
	BaseActor whiteDot;

	Texture pack1Texture;
	Texture pack2Texture;
	Texture pack3Texture;
	Texture pack4Texture;
	Texture pack5Texture;
	Texture pack6Texture;

	// Reloads the pack button textures in the colour of the current HSK level.
	private void setCardPackColors()
	{
        // Textures hold native memory that garbage collection does not free, so the old ones are
        // disposed before new ones replace them. All six must already exist, or this throws a
        // NullPointerException.
        pack1Texture.dispose();
        pack2Texture.dispose();
        pack3Texture.dispose();
        pack4Texture.dispose();
        pack5Texture.dispose();
        pack6Texture.dispose();

        // Levels 1 to 6 each map to their own tile file, for example level 3 to
        // tilewide_color3.png.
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

        // Every button gets pack1Texture. Within any one branch, all six textures come from the
        // same file, so each button ends up looking the same.
        pack1Button.setTexture(pack1Texture);
        pack2Button.setTexture(pack1Texture);
        pack3Button.setTexture(pack1Texture);
        pack4Button.setTexture(pack1Texture);
        pack5Button.setTexture(pack1Texture);
        pack6Button.setTexture(pack1Texture);
	}

	private void updateCharacterType()
	{
	    // Exactly one of the two images is visible, and it matches the label text.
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
    	// whiteDot, okButton and okLabel are shared with showInfo, so only one popup should be
    	// open at a time.
    	whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1 , 1 , 1 , 0.8f );
        // This works out to (0, 0): for a world 800 wide, x = 800 * 0.5 - 800 / 2 = 0. The overlay
        // covers the whole view at 80% opacity.
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        // Actors draw in the order they are added: overlay, popup, button, then label, so each one
        // sits above the one before.
        mainStage.addActor(whiteDot);

        chartPopup = new BaseActor();
        chartPopup.setTexture(new Texture(Gdx.files.internal("popups/hsk_chart.png")));
        // The popup is centred horizontally, with its middle at 60% of the world height. With
        // height 1000 and a popup 400 tall, y = 600 - 200 = 400.
        chartPopup.setPosition(viewport.getWorldWidth() * 0.5f - chartPopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - chartPopup.getHeight() / 2);
        mainStage.addActor(chartPopup);

        okButton = new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        // The button's centre sits at 22% of the world height, below the chart.
        okButton.setPosition(viewport.getWorldWidth() * 0.5f - okButton.getWidth() / 2, viewport.getWorldHeight() * 0.22f - okButton.getHeight() / 2);
        mainStage.addActor(okButton);

        okLabel = new Label("OK", buttonWhiteStyle);
        // 1 is Align.center, so the text is centred within the label's bounds.
        okLabel.setAlignment(1);
        // The label is centred horizontally on the button, and vertically at 56% of the button's
        // height, just above its middle.
        okLabel.setPosition((okButton.getX() + okButton.getWidth()/2) - (okLabel.getWidth() / 2), (okButton.getY() + (okButton.getHeight() * 0.56f) - (okLabel.getHeight()/2)));
        // With touch disabled, a tap on the text falls through to okButton underneath, so the
        // whole button face closes the popup.
        okLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(okLabel);

        okButton.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Each opening loads fresh textures, so closing disposes them along with removing
                // the actors. okLabel has no texture of its own and is only removed.
                chartPopup.region.getTexture().dispose();
                chartPopup.remove();
                okButton.region.getTexture().dispose();
                okButton.remove();
                okLabel.remove();
                whiteDot.region.getTexture().dispose();
                whiteDot.remove();

                playSound(10);
                // Returning false means this listener does not take the touch, so no touchUp or
                // clicked call follows for it.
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

        infoPopup = new BaseActor();
        infoPopup.setTexture(new Texture(Gdx.files.internal("popups/info.png")));
        infoPopup.setPosition(viewport.getWorldWidth() * 0.5f - infoPopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - infoPopup.getHeight() / 2);
        mainStage.addActor(infoPopup);

        okButton = new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        // Here the button's centre sits at 40% of the world height, higher than on the chart
        // popup.
        okButton.setPosition(viewport.getWorldWidth() * 0.5f - okButton.getWidth() / 2, viewport.getWorldHeight() * 0.4f - okButton.getHeight() / 2);
        mainStage.addActor(okButton);

        okLabel = new Label("OK", buttonWhiteStyle);
        okLabel.setAlignment(1);
        okLabel.setPosition((okButton.getX() + okButton.getWidth()/2) - (okLabel.getWidth() / 2), (okButton.getY() + (okButton.getHeight() * 0.56f) - (okLabel.getHeight()/2)));
        okLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(okLabel);

        okButton.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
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

}
