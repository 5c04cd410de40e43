/*
 * Builds a request envelope whose header fields are fixed at construction and whose param map is
 * attached afterwards. Only param has a setter, so modular and requestname cannot change once the
 * object exists.
 */
package com.norsalia.qiqi.users.beans;

import java.util.Map;

/**
 * Like JsonRequestBean, but its param values may be any object (lists, numbers), not only strings.
 */
public class JsonRequestObjectBean {
    private String version;
    private String modular;
    private String requestname;
    private String source;
    private Map<String, Object> param;

    /**
     * version and source get fixed values here, so every instance carries the same two header
     * values; param stays null until setParam is called.
     */
    public JsonRequestObjectBean(String modular, String requestname) {
        this.version = "4.6";
        this.modular = modular;
        this.source = "1";
        this.requestname = requestname;
    }

    /**
     * The reference to the caller's map is stored as is, so later changes to that map show up in
     * getParam.
     */
    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public String getModular() {
        return modular;
    }

    public String getRequestname() {
        return requestname;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public String getSource() {
        return source;
    }
}
