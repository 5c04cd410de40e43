/*
 * Serializable holder for only a result code and its description, both public Strings.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

/**
 * 新建收藏或者取消收藏接口实体类。
 */

public class ShopCollectBean implements Serializable {

    /**
     * resultcode : 00000
     * resultdesc : 成功
     */

    public String resultcode;
    public String resultdesc;


}
