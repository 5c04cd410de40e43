package com.norsalia.qiqi.users.event;

/**
 * A home search to run: the words, the search type ("-1" or null for all) and the type id sent
 * with types "2" and "3".
 */
public class HomeSearchEvent {

    private String searchWords;
    private String type;
    private String typeId;

    public HomeSearchEvent(String searchWords, String type, String typeId) {
        this.searchWords = searchWords;
        this.type = type;
        this.typeId = typeId;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
