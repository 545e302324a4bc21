package com.lanrevex.hskflashcards;

/*
 *  Description : Interface between LibGDX and Android platform code
 *                Events for Video Rewarding
 */

public interface VideoEventListener
{
    public void onRewardedEvent(final String type, final int amt);
    public void onRewardedVideoAdClosedEvent();
    public void onRewardedVideoAdLoadedEvent();
}
