/*
 * Holds a single text value, types, nested under a result object of type TabsBean; the string is
 * stored as given, and the class does not split or parse it.
 */
package com.norsalia.qiqi.users.beans;

public class TabsListResult {
    private TabsBean result;

    public TabsBean getResult() {
        return result;
    }

    public void setResult(TabsBean result) {
        this.result = result;
    }

    public static class TabsBean {
        private String types;

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

    }
}
