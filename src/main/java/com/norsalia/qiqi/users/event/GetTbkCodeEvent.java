package com.norsalia.qiqi.users.event;

/**
 * The Taobao authorization page handed back a code. act names the screen that asked for it
 * ("MineFragment", "TaoBaoH5Act", ...), so only that screen reacts; words is the code.
 */
public class GetTbkCodeEvent {

    private String act;
    private String words;

    public GetTbkCodeEvent(String act, String words) {
        this.act = act;
        this.words = words;
    }

    public String getAct() {
        return act;
    }

    public String getWords() {
        return words;
    }
}
