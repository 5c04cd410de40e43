package com.norsalia.qiqi.users.event;

/**
 * Asks the shop page to fly a dot into the cart. startPosition is the add button's window
 * position as {x, y} from View.getLocationInWindow.
 */
public class AddGoodsAnimEvent {

    private int[] startPosition;

    public AddGoodsAnimEvent(int[] startPosition) {
        this.startPosition = startPosition;
    }

    public int[] getStartPosition() {
        return startPosition;
    }
}
