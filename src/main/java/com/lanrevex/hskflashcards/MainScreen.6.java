package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Screen whose statistics popup keeps every actor in a field, so the OK and reset listeners can
 * still reach them after showStats returns.
 */
public class MainScreen extends BaseScreen {

    BaseActor whiteDot;

    BaseActor chartPopup;

    BaseActor okButton;

    BaseActor resetHSK1Button;
    BaseActor resetHSK2Button;
    BaseActor resetHSK3Button;
    BaseActor resetHSK4Button;
    BaseActor resetHSK5Button;
    BaseActor resetHSK6Button;

    /**
     * Label and button number n belongs to the preference key "hsk" + n + "Total".
     */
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

    Label okLabel;
    Label totalWordsLabel;
    
    /**
     * Builds the statistics popup with the per-level word counters, their reset buttons
     * and an OK button, and wires up their click handlers.
     */
    private void showStats()
    {
    	// The overlay is added first because a stage draws actors in the order they were added, so
    	// everything after it appears on top.
    	whiteDot = new BaseActor();
		whiteDot.setTexture( new Texture(Gdx.files.internal("misc/whitedot.png")) );
		whiteDot.setSize( viewport.getWorldWidth(), viewport.getWorldHeight() );
		whiteDot.setColor(1, 1, 1, 0.8f);
        // The overlay is the size of the world, so this centring always gives (0, 0). For example,
        // with a width of 480: 480*0.5 - 480/2 = 0.
        whiteDot.setPosition((viewport.getWorldWidth()*0.5f)-whiteDot.getWidth()/2, (viewport.getWorldHeight()*0.5f)-whiteDot.getHeight()/2);
        mainStage.addActor( whiteDot );
        
        chartPopup = new BaseActor();
		chartPopup.setTexture( new Texture(Gdx.files.internal("popups/yourstats.png")) );
        // The popup's centre sits at 60% of the world height, which leaves room below it for the
        // OK button centred at 22%.
        chartPopup.setPosition((viewport.getWorldWidth()*0.5f)-chartPopup.getWidth()*0.5f, (viewport.getWorldHeight()*0.6f)-chartPopup.getHeight()*0.5f);
        mainStage.addActor( chartPopup );

        okButton = new BaseActor();
		okButton.setTexture( new Texture(Gdx.files.internal("buttons/red_button.png")) );
		okButton.setPosition( (viewport.getWorldWidth()*0.5f)-okButton.getWidth()*0.5f, (viewport.getWorldHeight()*0.22f)-okButton.getHeight()*0.5f );
		mainStage.addActor( okButton );

		okLabel = new Label("OK", buttonWhiteStyle);
		okLabel.setAlignment(Align.center);
		// 0.56 puts the text slightly above the button's vertical middle, not exactly centred.
		okLabel.setPosition(okButton.getX()+(okButton.getWidth()*0.5f)-(okLabel.getWidth()*0.5f), okButton.getY()+(okButton.getHeight()*0.56f)-(okLabel.getHeight()*0.5f));
		// With touch disabled, the label is skipped by hit detection, so a tap on the text reaches
		// the button underneath.
		okLabel.setTouchable(Touchable.disabled);
		mainStage.addActor(okLabel);

		// Preferences.getInteger returns 0 for a key that was never written, so a fresh install
		// shows 0 for every level.
		hsk1Stats = new Label(""+prefs.getInteger("hsk1Total"), newButtonLargeStyle);
		hsk1Stats.setAlignment(Align.center);
		// The counts column is centred at 47% of the popup width. The rows run downward from 0.69
		// of its height in steps of 0.099 (0.69, 0.591, 0.492, 0.393, 0.294, 0.195), and the total
		// sits at 0.096.
		hsk1Stats.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(hsk1Stats.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.69f)-(hsk1Stats.getHeight()*0.5f));
		hsk1Stats.setTouchable(Touchable.disabled);
		mainStage.addActor(hsk1Stats);

		resetHSK1Button = new BaseActor();
		resetHSK1Button.setTexture( new Texture(Gdx.files.internal("buttons/reset.png")) );
		// The reset buttons form a second column centred at 78.5% of the popup width, on the same
		// row heights as the counts.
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

		// The total is computed once here from the six stored counts. Each reset handler
		// recomputes it the same way, so the two labels stay consistent.
		totalWordsLabel = new Label(""+(prefs.getInteger("hsk1Total")+prefs.getInteger("hsk2Total")+prefs.getInteger("hsk3Total")+prefs.getInteger("hsk4Total")+prefs.getInteger("hsk5Total")+prefs.getInteger("hsk6Total")), newButtonLargeStyle);
		totalWordsLabel.setAlignment(Align.center);
		totalWordsLabel.setPosition( chartPopup.getX()+(chartPopup.getWidth()*0.47f)-(totalWordsLabel.getWidth()*0.5f), chartPopup.getY()+(chartPopup.getHeight()*0.096f)-(totalWordsLabel.getHeight()*0.5f));
		totalWordsLabel.setTouchable(Touchable.disabled);
		mainStage.addActor(totalWordsLabel);

        // This listener undoes everything showStats built: it frees the textures and detaches
        // every actor.
        okButton.addListener
		(
			new ClickListener() 
			{
			    // This acts on press rather than release. Returning false means the listener does
			    // not take touch focus, so no touchUp or click follows for this touch.
			    @Override
			    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			    {
			    	// Each texture was loaded fresh inside showStats, so it is disposed here
			    	// before its actor is removed. A later call to showStats loads new copies.
			    	chartPopup.region.getTexture().dispose();
			    	chartPopup.remove();
			    	okButton.region.getTexture().dispose();
			    	okButton.remove();
			    	okLabel.remove();
			    	whiteDot.region.getTexture().dispose();
			    	whiteDot.remove();

			    	// The labels own no textures, so removing them from the stage is enough.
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
			    // As with OK, this fires on press and returns false, so no touchUp or click
			    // follows.
			    @Override
			    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			    {
			    	// flush writes the zero to storage immediately, so the reset survives even if
			    	// the app is closed right after.
			    	prefs.putInteger("hsk1Total", 0);
			    	prefs.flush();
					// The label is refreshed from the stored value, not from a literal, so it
					// shows what was actually saved.
					hsk1Stats.setText(""+prefs.getInteger("hsk1Total"));
					// All six keys are summed again so the total reflects this level's reset. The
					// other five levels keep their counts.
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
        	    	// Same sequence as the level 1 reset, applied to key hsk2Total.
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
        	    	// Same sequence as the level 1 reset, applied to key hsk3Total.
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
        	    	// Same sequence as the level 1 reset, applied to key hsk4Total.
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
        	    	// Same sequence as the level 1 reset, applied to key hsk5Total.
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
        	    	// Same sequence as the level 1 reset, applied to key hsk6Total.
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
}
