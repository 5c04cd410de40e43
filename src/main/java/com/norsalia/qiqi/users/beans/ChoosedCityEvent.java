/*
 * Event wrapping one chosen CityEntity; the constructor does not check its argument, so the getter
 * may return null.
 */
package com.norsalia.qiqi.users.beans;

public class ChoosedCityEvent {
    private CityEntity cityEntity;

    public ChoosedCityEvent(CityEntity cityEntity) {
        this.cityEntity = cityEntity;
    }

    public CityEntity getCityEntity() {
        return cityEntity;
    }

}
