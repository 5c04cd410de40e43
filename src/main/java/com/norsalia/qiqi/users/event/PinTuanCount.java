/*
 * Holds three public int counters set together by the constructor: not evaluated, not paid and
 * received.
 */
package com.norsalia.qiqi.users.event;

public class PinTuanCount {

    public int notEvaluateNum;

    public int notPayNum;

    public int receiveNum;

    public PinTuanCount(int notEvaluateNum, int notPayNum, int receiveNum) {
        this.notEvaluateNum = notEvaluateNum;
        this.notPayNum = notPayNum;
        this.receiveNum = receiveNum;
    }
}
