/*
 * Stand-in for a rewarded video ad of Google Mobile Ads, whose SDK this build cannot get (it is
 * not on Maven Central). It asks no ad server and plays no video. A load finds an ad unless a
 * test has called setNoFill(true); show() plays the loaded ad at once: it grants the reward and
 * closes. The listener is called on the main thread, as the SDK does.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd
{
    // the SDK's error code when no ad is available
    public static final int ERROR_CODE_NO_FILL = 3;

    private static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public static void setNoFill(boolean value)
    {
        noFill = value;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(String adUnitId)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                loaded = !noFill;
                if (loaded) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show()
    {
        if (!loaded) return;
        loaded = false;
        handler.post(new Runnable()
        {
            public void run()
            {
                listener.onRewarded(new RewardItem("free test", 1));
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
