/*
 * Builds a centered poster dialog from the goods detail and a ready code drawable, then waits for
 * one of the share or save buttons. Every click on its buttons closes the dialog. Share and save
 * first report their index in IDS and the poster layout to the listener, which does the rendering.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.tools.Tools;

/**
 * The poster of a preferred goods: its first picture, name, group price, shop and the given code
 * picture. WeChat friends (0), moments (1) and save (2) close the dialog and hand the tag and the
 * poster view to click; the caller renders the view.
 */
public class PosterDialog2 extends Dialog implements View.OnClickListener {
    /**
     * Order matters: a button's index here is the tag handed to the listener, so WeChat friends is
     * 0, moments 1 and save 2.
     */
    private static final int[] IDS = {R.id.poster_weixin_tv, R.id.poster_circle_tv, R.id.poster_save_tv};
    /**
     * The part of the layout handed out for rendering.
     */
    private RelativeLayout posterRl;
    private OnButtonClick onButtonClick;

    public PosterDialog2(Context context, int themeResId, PGoodsDetailResult.PGoodsDetailBean bean, Drawable codeDrawable) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_poster2, null);
        setContentView(view);
        posterRl = view.findViewById(R.id.poster_rl);
        // Goods and shop parts are filled only when present; missing ones keep the layout's
        // defaults.
        if (bean != null && bean.getGoodsInfo() != null) {
            PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean goods = bean.getGoodsInfo();
            if (goods.getPictureList() != null && !goods.getPictureList().isEmpty()) {
                Tools.loadImg(context, goods.getPictureList().get(0), (ImageView) view.findViewById(R.id.poster_goods_iv));
            }
            ((TextView) view.findViewById(R.id.poster_name_tv)).setText(goods.getGoodsName());
            ((TextView) view.findViewById(R.id.poster_price_tv)).setText("¥" + goods.getGroupPrice());
        }
        if (bean != null && bean.getShopInfo() != null) {
            ((TextView) view.findViewById(R.id.poster_shop_tv)).setText(bean.getShopInfo().getShopName());
        }
        ((ImageView) view.findViewById(R.id.poster_qr_iv)).setImageDrawable(codeDrawable);
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Close gets the same listener, but its id is not in IDS, so it only dismisses.
        view.findViewById(R.id.poster_close_tv).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // The width is 85 percent of the screen width, e.g. 1080 pixels gives 918.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            // The listener is optional; without it the buttons only close the dialog.
            if (IDS[i] == v.getId() && onButtonClick != null) {
                onButtonClick.click(i, posterRl);
            }
        }
        // Runs after the listener, so the dialog is still showing while the poster view is handed
        // out.
        dismiss();
    }

    public interface OnButtonClick {
        void click(int tag, RelativeLayout view);
    }
}
