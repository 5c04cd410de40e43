/*
 * A fragment that shows recommended goods on a goods-detail screen. Its layout id comes from
 * getLayoutId and the base class builds the view in onCreateView. ButterKnife then binds the view
 * fields to that view and keeps the Unbinder so onDestroyView can release them. The initView,
 * initData, initParms and widgetClick hooks required by the base class do nothing here.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailRecommendGoodsFragment extends BaseFragment {

    RecyclerView rv;
    Unbinder unbinder;
    private List<PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean> recommendDatas = new ArrayList<>();
    private CommonAdapter<PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean> recommendCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_recommend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the built view; the stored
        // unbinder is what onDestroyView relies on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    public void setData(List<PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean> recommendDatas) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references after the base teardown, so the fragment holds no views
        // from the destroyed hierarchy.
        unbinder.unbind();
    }

    @Override
    public void widgetClick(View v) {

    }
}
