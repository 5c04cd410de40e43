package com.norsalia.qiqi.users.event;

/**
 * A hot word or history entry was tapped; the search screen searches it.
 */
public class HomeHotWordsClickEvent {

    private String word;

    public HomeHotWordsClickEvent(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
