package com.norsalia.qiqi.users.event;

/**
 * Carries the hot word the home search box shows as its hint.
 */
public class GetHomeHotWordInEditTextEvent {

    private String words;

    public GetHomeHotWordInEditTextEvent(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
