/*
 * Named group of SelectBean options: labelName titles the group and lbConList holds its options,
 * which is null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SelectParentBean {
    private String labelName;
    private List<SelectBean> lbConList;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<SelectBean> getLbConList() {
        return lbConList;
    }

    public void setLbConList(List<SelectBean> lbConList) {
        this.lbConList = lbConList;
    }

}
