/*
 * Builds a bottom sheet where the user picks one value per spec and a count, and sees the matching
 * SKU's price before confirming. setDatas must come first: it reads the goods, buy type and open
 * flag from the bundle, builds one SkuBean row per spec and installs nested adapters. The initial
 * fill, every option tap and every count change go through refresh(), which recomputes the chosen
 * values, the matching SKU and the texts from the shared groups list and number. Confirm checks
 * the choice and the stock against the same state before posting the event.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.SkuBean;
import com.norsalia.qiqi.users.beans.enumbeens.PinTuanBuyType;
import com.norsalia.qiqi.users.event.PinTuanSureOrderEvent;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet for buying a pintuan / preferred goods with specs: one row of options per spec
 * (options no SKU in stock carries are greyed out), the count (from the start-sale number, at most
 * the group-buy limit and the SKU's stock) and the price of the chosen SKU (single or group price
 * by the way of buying). Confirm posts a PinTuanSureOrderEvent with the SKU, its spec values
 * ("a,b"), the price, whether a group is being opened and the count, and closes the sheet.
 */
public class PinTuanChooseSkuDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private TextView priceTv, skuDescTv, numberTv;
    private ImageView goodsIv;
    private RecyclerView skuRv;
    private PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean goods;
    /**
     * Compared with DANDUGOU to pick the single price over the group price and to skip the
     * group-buy limit.
     */
    private PinTuanBuyType buyType;
    private boolean isOpen;
    /**
     * One entry per spec of the goods, in spec-list order; each row's checked position is the
     * selection state read by chosenValues().
     */
    private List<SkuBean> groups = new ArrayList<>();
    /**
     * The count to buy, reset to the start-sale number in setDatas and kept at or above it by the
     * minus button.
     */
    private int number = 1;

    public PinTuanChooseSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tc_choose_sku, null);
        setContentView(view);
        priceTv = view.findViewById(R.id.price_tv);
        skuDescTv = view.findViewById(R.id.sku_desc_tv);
        numberTv = view.findViewById(R.id.number_tv);
        goodsIv = view.findViewById(R.id.goods_iv);
        skuRv = view.findViewById(R.id.sku_rv);
        skuRv.setLayoutManager(new LinearLayoutManager(context));
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.jian_tv).setOnClickListener(this);
        view.findViewById(R.id.jia_tv).setOnClickListener(this);
        view.findViewById(R.id.sure_tv).setOnClickListener(this);
        // A full-width, content-high window anchored to the bottom of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    /**
     * Reads goodsInfoBean, buyType and the open-group flag ("isOpne", or "isOpenGroup").
     */
    public void setDatas(Bundle bundle) {
        goods = (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean) bundle.getSerializable("goodsInfoBean");
        buyType = (PinTuanBuyType) bundle.getSerializable("buyType");
        // "isOpne" wins when present; otherwise "isOpenGroup" is read, which is false when neither
        // key is set.
        isOpen = bundle.getBoolean("isOpne", bundle.getBoolean("isOpenGroup"));
        // The bundle must carry goodsInfoBean, since it is used here without a check. A start-sale
        // number of "0", blank or unparsable gives 1; "3" gives 3.
        number = Math.max(1, toInt(goods.getStartSaleNumber(), 1));
        if (goods.getPictureList() != null && !goods.getPictureList().isEmpty()) {
            Tools.loadRoundImg(context, goods.getPictureList().get(0), goodsIv);
        }
        // Earlier rows and their choices are dropped before the specs are read again.
        groups.clear();
        if (goods.getSpecList() != null) {
            for (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SpecListBean spec : goods.getSpecList()) {
                SkuBean group = new SkuBean();
                group.setFatherTypeName(spec.getSpecName());
                List<SkuBean.ChildSkuBean> children = new ArrayList<>();
                for (String value : spec.getSpecs() == null ? new ArrayList<String>() : spec.getSpecs()) {
                    SkuBean.ChildSkuBean child = new SkuBean.ChildSkuBean();
                    child.setTypeName(value);
                    // Options that no in-stock SKU carries are disabled up front; choosing among
                    // the enabled ones does not re-check the others.
                    child.setCanCheck(inStock(value));
                    children.add(child);
                }
                group.setChildSkuBeen(children);
                groups.add(group);
            }
        }
        skuRv.setAdapter(new CommonAdapter<SkuBean>(context, R.layout.item_ui_sku_group, groups) {
            @Override
            public void convert(ViewHolder holder, final SkuBean group) {
                holder.setText(R.id.ui_sku_group_tv, group.getFatherTypeName());
                RecyclerView childRv = holder.getView(R.id.ui_sku_group_rv);
                // Options are laid out four per line.
                childRv.setLayoutManager(new GridLayoutManager(mContext, 4));
                childRv.setAdapter(new CommonAdapter<SkuBean.ChildSkuBean>(mContext, R.layout.item_action_sheet, group.getChildSkuBeen()) {
                    @Override
                    public void convert(final ViewHolder childHolder, SkuBean.ChildSkuBean child) {
                        TextView childTv = (TextView) childHolder.itemView;
                        childTv.setText(child.getTypeName());
                        // The position is taken at bind time and captured by the click listener
                        // below.
                        final int position = group.getChildSkuBeen().indexOf(child);
                        // Disabled options are grey, the checked one red, and the rest dark grey.
                        childTv.setTextColor(!child.isCanCheck() ? 0xFFDADADA
                                : position == group.getCheckedPos() ? 0xFFFF314A : 0xFF333333);
                        childTv.setEnabled(child.isCanCheck());
                        childTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                group.setCheckedPos(position);
                                // Redraws this spec's options so the old choice loses its
                                // highlight; refresh() then updates the price, description and
                                // stock for the new combination.
                                notifyDataSetChanged();
                                refresh();
                            }
                        });
                    }
                });
            }
        });
        // Shows the goods-level price and the prompt for the first spec before anything is chosen.
        refresh();
    }

    /**
     * True when some SKU with a stock above zero lists this value among its comma-separated spec
     * values. Matching is by the value alone, not by which spec it belongs to: a SKU "red,L" with
     * qty 2 enables both "red" and "L". A missing SKU list or an unparsable qty counts as out of
     * stock.
     */
    private boolean inStock(String value) {
        if (goods.getSkuList() == null) {
            return false;
        }
        for (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean sku : goods.getSkuList()) {
            if (toInt(sku.getQty(), 0) > 0 && sku.getSpecValues() != null
                    && Arrays.asList(sku.getSpecValues().split(",")).contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The chosen options joined as "a,b", or null while a spec has none chosen.
     */
    private String chosenValues() {
        StringBuilder values = new StringBuilder();
        for (SkuBean group : groups) {
            if (group.getCheckedPos() < 0) {
                return null;
            }
            // Values join in spec-list order, e.g. colour "red" then size "L" gives "red,L"; with
            // no spec rows the result is an empty string, not null.
            values.append(values.length() == 0 ? "" : ",").append(group.getChildSkuBeen().get(group.getCheckedPos()).getTypeName());
        }
        return values.toString();
    }

    private PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean chosenSku() {
        String values = chosenValues();
        if (values != null && goods.getSkuList() != null) {
            for (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean sku : goods.getSkuList()) {
                // This is an exact string match, so the order of values in a SKU's spec values has
                // to follow the spec-list order.
                if (values.equals(sku.getSpecValues())) {
                    return sku;
                }
            }
        }
        // Null when a spec is unchosen or when no SKU has exactly this combination.
        return null;
    }

    private String priceOf(PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean sku) {
        // Any buy type other than DANDUGOU uses the group price.
        boolean single = buyType == PinTuanBuyType.DANDUGOU;
        if (sku != null) {
            return single ? sku.getSinglePrice() : sku.getGroupPrice();
        }
        // Until a SKU is resolved, the goods-level price is shown.
        return single ? goods.getSinglePrice() : goods.getGroupPrice();
    }

    private void refresh() {
        PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean sku = chosenSku();
        priceTv.setText("¥" + priceOf(sku));
        String values = chosenValues();
        if (values == null) {
            // Only the first spec still without a choice is named in the prompt.
            for (SkuBean group : groups) {
                if (group.getCheckedPos() < 0) {
                    skuDescTv.setText(context.getString(R.string.ui2_sku_choose, group.getFatherTypeName()));
                    break;
                }
            }
        } else {
            // Stock is appended only when the chosen values matched a SKU.
            skuDescTv.setText(context.getString(R.string.ui2_sku_chosen, values)
                    + (sku == null ? "" : "  " + context.getString(R.string.ui2_sku_stock, sku.getQty())));
        }
        numberTv.setText(String.valueOf(number));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jian_tv) {
            // The floor is the start-sale number, and at least 1: with start-sale "2" and number
            // 2, minus leaves 2.
            number = Math.max(Math.max(1, toInt(goods.getStartSaleNumber(), 1)), number - 1);
            refresh();
        } else if (id == R.id.jia_tv) {
            // A blank or unparsable limit gives -1, meaning no limit.
            int limit = toInt(goods.getLimitedNumber(), -1);
            // The limit binds only for group buying. Plus does not check stock, which is left to
            // confirm.
            if (buyType != PinTuanBuyType.DANDUGOU && limit != -1 && number >= limit) {
                toast(context.getString(R.string.ui2_sku_limit, limit));
            } else {
                number++;
                refresh();
            }
        } else if (id == R.id.sure_tv) {
            String values = chosenValues();
            PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SkuListBean sku = chosenSku();
            // The description already holds the prompt naming the first unchosen spec, written by
            // refresh().
            if (values == null) {
                toast(skuDescTv.getText().toString());
            } else if (sku == null || toInt(sku.getQty(), 0) < number) {
                toast(context.getString(R.string.ui2_sku_no_stock));
            } else {
                // The sheet closes before the event is posted.
                dismiss();
                EventBus.getDefault().post(new PinTuanSureOrderEvent(buyType, sku.getSkuId(), values, priceOf(sku), isOpen, number));
            }
        } else {
            // Among the views given this listener, only the close icon reaches here.
            dismiss();
        }
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Trims and parses the text; a null text or any parse failure yields otherwise. For example,
     * (" 5 ", 1) gives 5 and ("abc", 1) gives 1.
     */
    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
