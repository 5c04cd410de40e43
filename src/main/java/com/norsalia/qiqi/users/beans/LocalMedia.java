/*
 * Tracks one media file through its local path, an optional compressed copy, an optional cut copy
 * and a cloud URL. The boolean flags compressed and cut are independent of the path fields, so
 * setting compressPath or cutPath leaves the matching flag unchanged, and each flag defaults to
 * false.
 */
package com.norsalia.qiqi.users.beans;

public class LocalMedia {
    private String cloudUrl;
    private String compressPath;
    /**
     * Defaults to false; setCompressed must be called alongside setCompressPath for the two to
     * agree.
     */
    private boolean compressed;
    private boolean cut;
    private String cutPath;
    private String path;

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
