/*
 * Lists group-buy goods with the group price, single-buy price and group size, and runs a per-row
 * countdown when remainTime holds only digits. Countdowns are kept in a SparseArray keyed by the
 * ViewHolder's identity hash, so rebinding a recycled row cancels that row's old timer before
 * starting a new one. Each tick rewrites the row's description with the time left, and the plain
 * description returns when the countdown finishes. cancelAllTimers stops every running timer,
 * which otherwise keeps writing to its view. A row tap opens the goods detail screen with the
 * goods id.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.beans.PintuanGoodsBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 拼团分类商品列表：图、名称、拼团价、单买价、几人团，remainTime（秒）不为空时倒计时。
 * 点击进商品详情（goodsId）。页面离开时 cancelAllTimers 停掉所有倒计时
 */
public class PintuanAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<PintuanGoodsBean> datas;
    /**
     * Holds one running timer per holder; entries are removed on rebind and by cancelAllTimers.
     */
    private android.util.SparseArray<CountDownTimer> timers = new android.util.SparseArray<>();

    public PintuanAdapter(Context context, List<PintuanGoodsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Swaps the list reference only; the rows change once the caller notifies the adapter.
     */
    public void setDatas(List<PintuanGoodsBean> datas) {
        this.datas = datas;
    }

    public void cancelAllTimers() {
        for (int i = 0; i < timers.size(); i++) {
            timers.valueAt(i).cancel();
        }
        timers.clear();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargain_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final PintuanGoodsBean bean = datas.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getGoodPicture()), holder.<ImageView>getView(R.id.picture_iv));
        holder.<TextView>getView(R.id.name_tv).setText(bean.getGoodName());
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.getGroupPrice());
        holder.<TextView>getView(R.id.old_price_tv).setText("¥" + bean.getSinglePrice());
        final TextView descTv = holder.getView(R.id.desc_tv);
        final String groupDesc = bean.getGroupNumber() + "人团 已拼" + bean.getQuantity() + "件";
        descTv.setText(groupDesc);
        // 一行一个倒计时：重新绑定时先停掉这一行的旧倒计时
        int key = System.identityHashCode(holder);
        CountDownTimer old = timers.get(key);
        if (old != null) {
            old.cancel();
            timers.remove(key);
        }
        // isDigitsOnly rejects signs and decimals, so parseLong below sees only digits. An empty
        // or null remainTime skips the countdown and leaves the plain description.
        if (!TextUtils.isEmpty(bean.getRemainTime()) && TextUtils.isDigitsOnly(bean.getRemainTime())) {
            CountDownTimer timer = new CountDownTimer(Long.parseLong(bean.getRemainTime()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    // For example, 3725 seconds left shows 01:02:05: 3725/3600 = 1 hour,
                    // 3725/60%60 = 2 minutes, 3725%60 = 5 seconds.
                    descTv.setText(String.format(java.util.Locale.CHINA, "%s 剩余%02d:%02d:%02d", groupDesc, seconds / 3600, seconds / 60 % 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    descTv.setText(groupDesc);
                }
            }.start();
            timers.put(key, timer);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YouxuanGoodsDetailAct.class);
                intent.putExtra("goodsId", bean.getGoodId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
