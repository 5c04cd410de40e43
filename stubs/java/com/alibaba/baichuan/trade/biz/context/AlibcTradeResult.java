// Stand-in for the Alibaba Baichuan SDK: the outcome of a Taobao trade (none succeeds here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
