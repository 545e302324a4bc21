package com.lanrevex.hskflashcards;

/*
 *  Description : Interface between LibGDX and platform-specific android code
 *                Rewarded video ad services
 */

public interface GoogleServices
{
    public boolean hasVideoLoaded();
    public void showRewardedVideoAd();
}
