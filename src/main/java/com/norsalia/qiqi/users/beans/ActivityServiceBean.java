/*
 * Pairs one ActivityServiceType with a flag saying whether that service is present. Both values
 * come in through the constructor and can be changed later through the setters.
 */
package com.norsalia.qiqi.users.beans;

import com.norsalia.qiqi.users.beans.enumbeens.ActivityServiceType;

public class ActivityServiceBean {

    private ActivityServiceType serviceType;
    /**
     * The false initializer is always overwritten by the only constructor, so the flag holds
     * whatever the caller passed.
     */
    private boolean isCheck = false;//是否有此服务

    public ActivityServiceBean(ActivityServiceType serviceType, boolean isCheck) {
        this.serviceType = serviceType;
        this.isCheck = isCheck;
    }

    public ActivityServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ActivityServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
