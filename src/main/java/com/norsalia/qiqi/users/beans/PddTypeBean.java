/*
 * Holds one option entry as three strings, opt_id, opt_name and picture, with accessors that keep
 * the underscores of the field names.
 */
package com.norsalia.qiqi.users.beans;

public class PddTypeBean {
    /**
     * The id is a String, so matching it against another id uses equals, not a numeric comparison.
     */
    private String opt_id;
    private String opt_name;
    private String picture;

    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public String getOpt_name() {
        return opt_name;
    }

    public void setOpt_name(String opt_name) {
        this.opt_name = opt_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
