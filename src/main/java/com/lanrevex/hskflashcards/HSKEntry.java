/*
 * One word of the list: its HSK level, simplified and traditional forms, pinyin and English gloss,
 * built from a tab-separated line and read by the flashcard screen.
 */
package com.lanrevex.hskflashcards;

/**
 * One word of the HSK word list (assets/data/hsk_words.txt).
 */
public class HSKEntry
{
    public int level;
    public String simplified;
    public String traditional;
    public String pinyin;
    public String english;

    public HSKEntry(int level, String simplified, String traditional, String pinyin, String english)
    {
        this.level = level;
        this.simplified = simplified;
        this.traditional = traditional;
        this.pinyin = pinyin;
        this.english = english;
    }
}
