/*
 * Builds the envelope for a JSON request. The constructor names the modular and requestname and
 * fixes version and source. setParam then attaches the key/value parameters.
 */
package com.norsalia.qiqi.users.beans;

import java.util.Map;

public class JsonRequestBean {
    private String version;
    private String modular;
    private String requestname;
    private String source;
    private Map<String,String>param;

    /**
     * version starts as "4.6" and source as "1"; both can be replaced later through their setters.
     */
    public JsonRequestBean(String modular, String requestname) {
        this.version = "4.6";
        this.modular = modular;
        this.source = "1";
        this.requestname = requestname;
    }

    /**
     * Stores the caller's map itself, so later edits to that map change this request. param stays
     * null until this is called.
     */
    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModular() {
        return modular;
    }

    public void setModular(String modular) {
        this.modular = modular;
    }

    public String getRequestname() {
        return requestname;
    }

    public void setRequestname(String requestname) {
        this.requestname = requestname;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
