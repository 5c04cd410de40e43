// Stand-in for the Alibaba Baichuan SDK: where a trade page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
