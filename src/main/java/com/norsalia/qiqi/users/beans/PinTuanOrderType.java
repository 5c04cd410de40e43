/*
 * Holds a single queryType string and implements Serializable, so an instance can be written with
 * Java serialization.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class PinTuanOrderType implements Serializable {
    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

}
