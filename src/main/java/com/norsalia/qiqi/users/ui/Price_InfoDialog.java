/*
 * Shows an errand's pricing in a centered list dialog. The constructor picks the help-buy or
 * fetch-and-send fields of the bean by type, then builds label and value rows through addRow,
 * which drops any row whose value is empty.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.ErrandsPriceBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The errand price explanation: its title, picture and one row each for the starting price,
 * weight and volume (and the goods' highest price for help-buy). type "0" shows the help-buy
 * (DG) prices, "1" the fetch-and-send (QSJ) ones; without a type it shows fetch-and-send.
 */
public class Price_InfoDialog extends UiListDialog {

    public Price_InfoDialog(Context context, int themeResId, ErrandsPriceBean bean) {
        // No type means "1", the fetch-and-send prices.
        this(context, themeResId, bean, "1");
    }

    public Price_InfoDialog(Context context, int themeResId, ErrandsPriceBean bean, String type) {
        super(context, themeResId, Gravity.CENTER);
        cancelTv.setText(R.string.ui_got_it);
        // An absent result is replaced by an empty one, so the field reads below need no null
        // check.
        ErrandsPriceBean.Result result = bean.result == null ? new ErrandsPriceBean.Result() : bean.result;
        // Only "0" selects help-buy; any other type, including null, shows fetch-and-send.
        boolean helpBuy = "0".equals(type);
        titleTv.setText(helpBuy ? result.titleDG : result.titleQSJ);
        String picture = helpBuy ? result.pictureDG : result.pictureQSJ;
        // The picture view is shown only when there is a picture to load.
        if (!TextUtils.isEmpty(picture)) {
            picIv.setVisibility(View.VISIBLE);
            Tools.loadImg(context, picture, picIv);
        }
        List<String[]> rows = new ArrayList<>();
        addRow(rows, context.getString(R.string.ui2_price_start), helpBuy ? result.priceDG : result.priceQSJ, "¥");
        // Weight and volume get no prefix but do get a unit, e.g. "10" becomes "10公斤".
        addRow(rows, context.getString(R.string.ui2_price_weight), helpBuy ? result.weightDG : result.weightQSJ, "", "公斤");
        addRow(rows, context.getString(R.string.ui2_price_volume), helpBuy ? result.volumeDG : result.volumeQSJ, "", "立方米");
        if (helpBuy) {
            // The highest-price row exists only for help-buy.
            addRow(rows, context.getString(R.string.ui2_price_max), result.maxPriceDG, "¥");
        }
        listRv.setAdapter(new CommonAdapter<String[]>(context, R.layout.item_ui_text, rows) {
            @Override
            public void convert(ViewHolder holder, String[] row) {
                holder.setText(R.id.ui_item_tv, row[0]);
                holder.setText(R.id.ui_item_sub_tv, row[1]);
            }
        });
    }

    /**
     * Rows without a value are left out.
     */
    static void addRow(List<String[]> rows, String label, String value, String prefix) {
        addRow(rows, label, value, prefix, "");
    }

    static void addRow(List<String[]> rows, String label, String value, String prefix, String unit) {
        if (!TextUtils.isEmpty(value)) {
            // Prefix, value and unit are joined in that order, e.g. "¥" and "5" give "¥5".
            rows.add(new String[]{label, prefix + value + unit});
        }
    }
}
