package com.lanrevex.hskflashcards;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game: loads the HSK word list, shows the splash screen, and takes the platform services and
 * the rewarded video events from the Android launcher.
 */
public class HSKHero extends Game implements VideoEventListener
{
    public static final String PREFERENCES = "HSKFlashcards";

    public static PurchaseServices purchaseServices;
    public GoogleServices googleServices;
    public SoundServices soundServices;

    // the word list, in level order; position n of a test range is hskEntry[n - 1]
    public static HSKEntry[] hskEntry;

    public HSKHero(GoogleServices googleServices, PurchaseServices purchaseServices, SoundServices soundServices)
    {
        this.googleServices = googleServices;
        HSKHero.purchaseServices = purchaseServices;
        this.soundServices = soundServices;
    }

    @Override
    public void create()
    {
        // one word a line: level, simplified, traditional, pinyin, English, separated by tabs
        String[] lines = Gdx.files.internal("data/hsk_words.txt").readString("UTF-8").split("\n");
        hskEntry = new HSKEntry[lines.length];
        for (int i = 0; i < lines.length; i++)
        {
            String[] field = lines[i].split("\t");
            hskEntry[i] = new HSKEntry(Integer.parseInt(field[0]), field[1], field[2], field[3], field[4]);
        }
        setScreen(new SplashScreen(this));
    }

    @Override
    public void resume()
    {
        super.resume();
        soundServices.reInitAudioEngine();
    }

    // called when the unlock has been purchased
    public static void unlock()
    {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCES);
        prefs.putBoolean("isRegistered2", true);
        prefs.putBoolean("justPurchased", true);
        prefs.flush();
    }

    @Override
    public void onRewardedEvent(final String type, final int amt)
    {
        Gdx.app.log("HSKHero", "Rewarded: " + amt + " " + type);
        Preferences prefs = Gdx.app.getPreferences(PREFERENCES);
        prefs.putBoolean("giveReward", true);
        prefs.flush();
    }

    @Override
    public void onRewardedVideoAdClosedEvent()
    {
        Gdx.app.log("HSKHero", "Rewarded video closed");
    }

    @Override
    public void onRewardedVideoAdLoadedEvent()
    {
        Gdx.app.log("HSKHero", "Rewarded video loaded");
    }
}
