package com.lanrevex.hskflashcards;

/*
 *  Description : Interface between LibGDX and platform-specific android code
 *                Sound services
 */

public interface SoundServices
{
    public void playSound(final String sound);
    public boolean isChineseSupported();
    public void reInitAudioEngine();
}
