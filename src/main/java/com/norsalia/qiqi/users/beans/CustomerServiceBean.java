/*
 * Reply holder carrying only a result code and a description, both public Strings.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class CustomerServiceBean implements Serializable {

    public String resultcode;
    public String resultdesc;

}
