/*
 * Wraps a list of PddTypeBean items. The list is null until setList is called and is returned as
 * stored.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PddAddTypeBean {
    private List<PddTypeBean> list;

    public List<PddTypeBean> getList() {
        return list;
    }

    public void setList(List<PddTypeBean> list) {
        this.list = list;
    }
}
