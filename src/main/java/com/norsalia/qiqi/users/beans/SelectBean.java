/*
 * One selectable option: label text, a check flag that defaults to false, an integer range from
 * minValue to maxValue and a squareId string.
 */
package com.norsalia.qiqi.users.beans;

public class SelectBean {
    private boolean check;
    private String labelContent;
    /**
     * Both bounds default to 0 and are set separately; nothing here keeps minValue at or below
     * maxValue.
     */
    private int maxValue;
    private int minValue;
    private String squareId;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

}
