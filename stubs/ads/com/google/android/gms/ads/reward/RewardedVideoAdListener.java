/*
 * Stand-in for the rewarded video ad callbacks of Google Mobile Ads (see RewardedVideoAd).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewarded(RewardItem reward);
    void onRewardedVideoAdClosed();
}
