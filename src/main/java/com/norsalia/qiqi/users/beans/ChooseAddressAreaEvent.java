/*
 * Event carrying one chosen address item; the constructor stores it and the getter returns that
 * same reference.
 */
package com.norsalia.qiqi.users.beans;

public class ChooseAddressAreaEvent {
    private AddressItemBean addressItemBean;

    public ChooseAddressAreaEvent(AddressItemBean addressItemBean) {
        this.addressItemBean = addressItemBean;
    }

    public AddressItemBean getAddressItemBean() {
        return addressItemBean;
    }

}
