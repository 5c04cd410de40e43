package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CommitOrderAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.CheckOrderResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Delivery page of CommitOrderAct: the receiving address and the delivery time. The address comes
 * from CommitOrderAct.setAddressInfo, which posts it on EventBus; tapping it opens the address list
 * and tapping the time opens the time list, both through the activity, so the fragment must be
 * hosted by CommitOrderAct (the same as CommitZQFragment).
 */
public class CommitPSFragment extends BaseFragment {

    TextView addressTv;
    TextView namePhoneTv;
    TextView timeTv;
    ImageView timeArrowIv;

    private CheckOrderResult checkOrder;
    private String addressId = "";
    private String isPreDelivery = "0";
    /** A time chosen before the views exist, shown once they do. */
    private String dispatchTimeText;

    public static CommitPSFragment newInstance(CheckOrderResult checkOrder) {
        CommitPSFragment fragment = new CommitPSFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkOrder", checkOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist, so an address posted early is kept (see onAddress).
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_commit_ps;
    }

    @Override
    public void initParms(Bundle parms) {
        checkOrder = parms.getParcelable("checkOrder");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        addressTv = view.findViewById(R.id.address_tv);
        namePhoneTv = view.findViewById(R.id.name_phone_tv);
        timeTv = view.findViewById(R.id.time_tv);
        timeArrowIv = view.findViewById(R.id.time_arrow_iv);
        view.findViewById(R.id.address_layout).setOnClickListener(this);
        view.findViewById(R.id.time_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (address != null) {
            showAddress(address);
        } else {
            clearAddressInfo();
        }
        setTimeListener(isPreDelivery);
        if (dispatchTimeText != null) {
            timeTv.setText(dispatchTimeText);
        }
    }

    private AddressItemBean address;

    @Subscribe
    public void onAddress(AddressItemBean bean) {
        address = bean;
        addressId = bean.getAddressId();
        ((CommitOrderAct) mActivity).setCouponNoAddress(false);
        if (addressTv != null) {
            showAddress(bean);
        }
    }

    private void showAddress(AddressItemBean bean) {
        addressTv.setText(String.format("%s%s", TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress(),
                TextUtils.isEmpty(bean.getHouseNum()) ? "" : bean.getHouseNum()));
        addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        namePhoneTv.setVisibility(View.VISIBLE);
        namePhoneTv.setText(String.format("%s  %s", TextUtils.isEmpty(bean.getName()) ? "" : bean.getName(),
                TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone()));
    }

    /** No usable address (none yet, out of the shop's range, or refused by the server). */
    public void clearAddressInfo() {
        address = null;
        addressId = "";
        ((CommitOrderAct) mActivity).setCouponNoAddress(true);
        if (addressTv == null) return;
        addressTv.setText("请选择收货地址");
        addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34AEFF));
        namePhoneTv.setVisibility(View.GONE);
        namePhoneTv.setText("");
    }

    /**
     * @param isPre "1" when the shop takes orders for a chosen later time; then the time can be
     *              changed and shows an arrow.
     */
    public void setTimeListener(String isPre) {
        isPreDelivery = isPre;
        if (timeArrowIv != null) {
            timeArrowIv.setVisibility("1".equals(isPre) ? View.VISIBLE : View.GONE);
        }
    }

    public void setDispatchTime(String day, String week, String time, String date, boolean isFastest) {
        dispatchTimeText = isFastest ? String.format("尽快送达（预计%s）", time) : String.format("%s（%s）%s", day, week, time);
        if (timeTv != null) {
            timeTv.setText(dispatchTimeText);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.address_layout:
                ((CommitOrderAct) mActivity).goToChooseAddress();
                break;
            case R.id.time_layout:
                if (TextUtils.isEmpty(addressId)) {
                    toast("请先选择收货地址");
                    return;
                }
                if ("1".equals(isPreDelivery)) {
                    ((CommitOrderAct) mActivity).getPSDispatchTimeList(1, addressId, 0);
                }
                break;
        }
    }
}
