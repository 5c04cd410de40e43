/*
 * Wraps a list of HomeSearchingHint entries; the list stays null until setList stores the caller's
 * list reference.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeSearchingHintResult {
    private List<HomeSearchingHint> list;

    public List<HomeSearchingHint> getList() {
        return list;
    }

    public void setList(List<HomeSearchingHint> list) {
        this.list = list;
    }

}
