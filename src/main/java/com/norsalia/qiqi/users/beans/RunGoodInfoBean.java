/*
 * Holder whose result nests a list of ChooseGoodsBean entries and a list of weight-price bands,
 * each band giving minWeight, maxWeight and a weightAttach string. The class extends nothing, so
 * it carries no resultcode or resultdesc.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class RunGoodInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Field name starts with two capitals; by the JavaBeans rule the property read from
         * getRGoodsList is also RGoodsList, so field names and getters yield the same key.
         */
        private List<ChooseGoodsBean> RGoodsList;
        private List<WeightPriceListBean> weightPriceList;

        public List<ChooseGoodsBean> getRGoodsList() {
            return RGoodsList;
        }

        public void setRGoodsList(List<ChooseGoodsBean> RGoodsList) {
            this.RGoodsList = RGoodsList;
        }

        public List<WeightPriceListBean> getWeightPriceList() {
            return weightPriceList;
        }

        public void setWeightPriceList(List<WeightPriceListBean> weightPriceList) {
            this.weightPriceList = weightPriceList;
        }

        public static class WeightPriceListBean {
            /**
             * Both bounds are ints that read 0 when unset; nothing here checks that minWeight is
             * at most maxWeight, or whether a band includes its ends.
             */
            private int maxWeight;
            private int minWeight;
            private String weightAttach;

            public int getMaxWeight() {
                return maxWeight;
            }

            public void setMaxWeight(int maxWeight) {
                this.maxWeight = maxWeight;
            }

            public int getMinWeight() {
                return minWeight;
            }

            public void setMinWeight(int minWeight) {
                this.minWeight = minWeight;
            }

            public String getWeightAttach() {
                return weightAttach;
            }

            public void setWeightAttach(String weightAttach) {
                this.weightAttach = weightAttach;
            }

        }
    }
}
