/*
 * Hosts the libGDX game in an Android activity and acts as its platform bridge. The game calls
 * back through the purchase, sound and ad interfaces it was built with, and this class carries
 * those calls out, moving work onto Android's UI thread where needed. onCreate builds the game
 * first, then the billing manager, the text-to-speech engine and the first ad load, so the game
 * holds its service references before any of these start. Two volatile flags carry state from
 * Android callbacks to the game thread: whether Chinese speech is available and whether a rewarded
 * video is ready. Ad events are passed to the game's event methods, and the unlock price is
 * written to the shared preferences.
 */
package com.lanrevex.hskflashcards;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lanrevex.hskflashcards.billing.BillingConstants;
import com.lanrevex.hskflashcards.billing.BillingManager;
import com.lanrevex.hskflashcards.billing.BillingProvider;

import java.util.List;
import java.util.Locale;

/**
 * The app's start: runs the game and gives it Play billing, text-to-speech and rewarded video ads.
 */
public class AndroidLauncher extends AndroidApplication implements PurchaseServices, SoundServices, GoogleServices, BillingProvider
{
    private static final String TAG = "AndroidLauncher";
    // Google's sample ad unit for rewarded video
    private static final String REWARDED_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    private HSKHero game;
    private MainViewController mViewController;
    private BillingManager mBillingManager;

    private TextToSpeech tts;
    /**
     * Written on the UI thread when the speech engine initialises and read from the game thread,
     * hence volatile. It stays false until onInit reports success with Chinese available.
     */
    private volatile boolean chineseSupported;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set by the load callback and cleared in showRewardedVideoAd before the ad is shown.
     * hasVideoLoaded therefore reports false after a video is used, until the next load completes.
     */
    private volatile boolean videoLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The activity itself fills all three service roles the game takes: ads, purchases and
        // sound.
        game = new HSKHero(this, this, this);
        initialize(game, config);

        mViewController = new MainViewController(this);
        // The billing manager starts connecting at once; its setup and purchase results go to the
        // view controller's listener.
        mBillingManager = new BillingManager(this, mViewController.getUpdateListener());

        // onCreate runs on the UI thread, so the runOnUiThread inside runs the engine setup
        // straight away instead of queuing it.
        reInitAudioEngine();

        rewardedVideoAd = new RewardedVideoAd();
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded()
            {
                videoLoaded = true;
                game.onRewardedVideoAdLoadedEvent();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                Log.d(TAG, "Rewarded video failed to load: " + errorCode);
            }

            @Override
            public void onRewarded(RewardItem reward)
            {
                game.onRewardedEvent(reward.getType(), reward.getAmount());
            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                game.onRewardedVideoAdClosedEvent();
                // Loading the next video as soon as one closes lets a fresh ad be ready for the
                // next request. A failed load is only logged and is not retried here.
                rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT);
            }
        });
        // The first load; the game learns of it through onRewardedVideoAdLoadedEvent.
        rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT);
    }

    // Called once billing is set up: stores the price of the unlock for the purchase popup.
    public void listSKUs()
    {
        mBillingManager.querySkuDetailsAsync(BillingConstants.getSkuList(SkuType.INAPP), new SkuDetailsResponseListener()
        {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList)
            {
                // A failed query returns before writing, so any price stored earlier stays.
                if (responseCode != BillingResponse.OK) return;
                for (SkuDetails details : skuDetailsList)
                {
                    // Only the unlock product's price is kept, stored under the key price as the
                    // formatted string the store returns.
                    if (details.getSku().equals(BillingConstants.SKU_1))
                    {
                        Preferences prefs = Gdx.app.getPreferences(HSKHero.PREFERENCES);
                        prefs.putString("price", details.getPrice());
                        prefs.flush();
                    }
                }
            }
        });
    }

    @Override
    public BillingManager getBillingManager()
    {
        return mBillingManager;
    }

    @Override
    public void initiatePurchase()
    {
        // Moved onto the UI thread so the billing flow is launched there whatever thread the
        // caller is on.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                mBillingManager.initiatePurchaseFlow(BillingConstants.SKU_1);
            }
        });
    }

    @Override
    public void playSound(final String sound)
    {
        // QUEUE_FLUSH drops any word still being spoken, so each tap speaks only the newest word.
        // The text doubles as the utterance id.
        tts.speak(sound, TextToSpeech.QUEUE_FLUSH, null, sound);
    }

    @Override
    public boolean isChineseSupported()
    {
        return chineseSupported;
    }

    @Override
    public void reInitAudioEngine()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The old engine is shut down before it is replaced. The flag is cleared until the
                // new engine's onInit reports back, so callers see no Chinese support in between.
                if (tts != null) tts.shutdown();
                chineseSupported = false;
                tts = new TextToSpeech(AndroidLauncher.this, new TextToSpeech.OnInitListener()
                {
                    @Override
                    public void onInit(int status)
                    {
                        // setLanguage returns LANG_AVAILABLE or a higher country or variant match
                        // when the locale is usable, and a negative code otherwise. For example,
                        // LANG_MISSING_DATA (-1) gives false.
                        chineseSupported = status == TextToSpeech.SUCCESS && tts.setLanguage(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE;
                    }
                });
            }
        });
    }

    @Override
    public boolean hasVideoLoaded()
    {
        return videoLoaded;
    }

    @Override
    public void showRewardedVideoAd()
    {
        // Cleared on the calling thread before show is posted, so a check made right after this
        // call already gets false from hasVideoLoaded.
        videoLoaded = false;
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                rewardedVideoAd.show();
            }
        });
    }
}
