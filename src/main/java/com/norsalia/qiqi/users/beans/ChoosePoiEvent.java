package com.norsalia.qiqi.users.beans;

import com.amap.api.services.core.PoiItem;

/**
 * Posted when the user picks a place from the address search list.
 */
public class ChoosePoiEvent {
    private PoiItem poiItem;

    public ChoosePoiEvent(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }
}
