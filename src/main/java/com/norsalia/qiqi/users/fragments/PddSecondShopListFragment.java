package com.norsalia.qiqi.users.fragments;

import com.norsalia.qiqi.users.beans.NoDataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One sub-category tab of PddSecondListAct: the goods of that category with the sort row of
 * PddListByTypeFragment (the tabs already are the categories, so no entrances). Whether it found
 * goods is posted as NoDataEvent.
 */
public class PddSecondShopListFragment extends PddListByTypeFragment {

    public static PddSecondShopListFragment newInstance(String optId) {
        return withOptId(new PddSecondShopListFragment(), optId);
    }

    @Override
    protected boolean showTypes() {
        return false;
    }

    @Override
    protected void onGoodsLoaded(boolean hasGoods) {
        super.onGoodsLoaded(hasGoods);
        EventBus.getDefault().post(new NoDataEvent(hasGoods));
    }
}
