/*
 * Describes one option group: a parent type name, its child options, and two selection indexes
 * kept on the group itself.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SkuBean {

    private String fatherTypeName;

    private List<ChildSkuBean> childSkuBeen;
    //  选择的tag
    private int pos = 0;

    // 选择的子Tag
    private int checkedPos = -1;

    public String getFatherTypeName() {
        return fatherTypeName;
    }

    public void setFatherTypeName(String fatherTypeName) {
        this.fatherTypeName = fatherTypeName;
    }

    /**
     * checkedPos starts at -1, which is not a valid list index, so a fresh group reports no
     * checked child; test for -1 before using it to index childSkuBeen.
     */
    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
    }

    public List<ChildSkuBean> getChildSkuBeen() {
        return childSkuBeen;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setChildSkuBeen(List<ChildSkuBean> childSkuBeen) {
        this.childSkuBeen = childSkuBeen;
    }

    /**
     * Static nested, so options can be created without a SkuBean; isCanCheck starts true, and its
     * accessors expose the bean property as canCheck.
     */
    public static class ChildSkuBean{

        private String typeName;

        private boolean isCanCheck = true;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isCanCheck() {
            return isCanCheck;
        }

        public void setCanCheck(boolean canCheck) {
            isCanCheck = canCheck;
        }
    }
}
