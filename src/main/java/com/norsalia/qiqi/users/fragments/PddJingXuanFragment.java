package com.norsalia.qiqi.users.fragments;

/**
 * The "精选" (featured) tab of the preferred-goods page: the featured Pinduoduo goods with the
 * sort row of PddListByTypeFragment, without sub-category entrances.
 */
public class PddJingXuanFragment extends PddListByTypeFragment {

    public static PddJingXuanFragment newInstance(String optId) {
        return withOptId(new PddJingXuanFragment(), optId);
    }

    @Override
    protected boolean showTypes() {
        return false;
    }
}
