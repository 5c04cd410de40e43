/*
 * Holds one label with typeId, typeName and rn, plus an int state that starts at 0.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class LabelBean implements Serializable {
    public String typeId;
    public String typeName;
    public String rn;
    public int state = 0;
    public int isnew= 0;//0老的 1新的

}
