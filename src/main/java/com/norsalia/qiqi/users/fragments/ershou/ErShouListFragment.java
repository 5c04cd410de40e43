/*
 * Shows the second-hand goods of one category in a two-column grid, loaded page by page from a
 * read endpoint with pull-to-refresh and load-more. The owner of an item can delete it through a
 * write endpoint, and any other user can report it. initData reads the category from the
 * arguments, builds the grid and adapter, hooks the refresh callbacks, then starts the first load
 * with a loading dialog. getList and delSay share datas, pageIndex and commonAdapter: replies
 * change the list in place and then notify the adapter.
 */
package com.norsalia.qiqi.users.fragments.ershou;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.ReportAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ErShouGoodsResultBean;
import com.norsalia.qiqi.users.beans.ErShouGoodsResultBean.ResultBean.ErShouGoodsBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ErShouListFragment extends BaseFragment {

    /**
     * rv, errorLayout and refreshView must not be private, because ErShouListFragment_ViewBinding
     * assigns them directly.
     */
    RecyclerView rv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshView;
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and moves forward only
     * when a reply carries a list.
     */
    private int pageIndex = 1;
    /**
     * The same list object backs commonAdapter. getList and delSay change it in place, then notify
     * the adapter.
     */
    private List<ErShouGoodsBean> datas = new ArrayList<>();
    private CommonAdapter<ErShouGoodsBean> commonAdapter;
    /**
     * Category id sent as typeId. It is filled from the arguments in initData.
     */
    private String type;

    /**
     * Create the fragment through this method. initData reads "type" with getArguments(), which
     * returns null on a fragment built without arguments.
     */
    public static ErShouListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ErShouListFragment fragment = new ErShouListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ershou_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("该分类下没有数据~");
        // Image side is the screen width minus 15 dp, 15 dp and 10 dp of margins and gap, halved
        // for two columns. On a 360 dp screen this gives (360 - 40) / 2 = 160 dp.
        int itemIvWidth = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 15) - Tools.dip2px(mContext, 15) - Tools.dip2px(mContext, 10);
        itemIvWidth /= 2;
        // Width and height are both itemIvWidth, so every item image is square.
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(itemIvWidth, itemIvWidth);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The span count of 2 must match the GridLayoutManager above. The 10 dp spacing is the gap
        // subtracted in the width calculation.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, Tools.dp2px(mContext, 10), false));
        // convert sets every view in both branches of each condition, so a recycled holder never
        // keeps the distance or top marker of an earlier item.
        commonAdapter = new CommonAdapter<ErShouGoodsBean>(mContext, R.layout.item_ershou_goods, datas) {
            @Override
            public void convert(ViewHolder holder, ErShouGoodsBean erShouGoodsBean) {
                ImageView iv = holder.getView(R.id.iv);
                iv.setLayoutParams(llp);
                Tools.loadImg(mContext, erShouGoodsBean.getPicture(), iv);
                holder.setText(R.id.price_tv, Tools.formatPice(erShouGoodsBean.getPrice()));
                holder.setText(R.id.name_tv, erShouGoodsBean.getTitle());
                // The top marker shows only when isTop is exactly "1".
                holder.setVisible(R.id.bbs_top_iv, erShouGoodsBean.getIsTop().equals("1"));
                if (!TextUtils.isEmpty(erShouGoodsBean.getDistance())) {
                    holder.setVisible(R.id.distance_tv, true);
                    // The distance is in metres. Above 1000 m it is shown in km with one decimal,
                    // and above 9.9 km it is capped. For example, 2500 gives "2.5km", 3000 gives
                    // "3km", 12000 gives "9.9+km" and 800 gives "800m".
                    double distance = Double.parseDouble(erShouGoodsBean.getDistance());
                    String mDistance = "";
                    if (distance > 1000) {//以km为单位
                        // Locale.US fixes the decimal separator as '.'. The split below therefore
                        // always gives an integer part and one fractional digit, whatever the
                        // device locale.
                        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                        distance = distance / 1000;
                        if (distance > 9.9) {
                            mDistance = "9.9+km";
                        } else {
                            mDistance = df.format(distance);
                            String[] sL = mDistance.split("\\.");
                            if ("0".equals(sL[1])) {
                                mDistance = sL[0] + "km";
                            } else {
                                mDistance += "km";
                            }
                        }
                    } else {
                        // Metres at or below 1000 are truncated, not rounded: 999.7 gives "999m",
                        // and exactly 1000 stays "1000m".
                        mDistance = (int) distance + "m";
                    }
                    holder.setText(R.id.distance_tv, mDistance);
                } else {
                    holder.setVisible(R.id.distance_tv, false);
                }
                ImageView userHeadView = holder.getView(R.id.user_head_iv);
                Tools.loadCircelImage(mContext, erShouGoodsBean.getHeadPortrait(), userHeadView);
                // The more button offers a single action that depends on ownership: delete when
                // isMySelf is "1", report otherwise.
                holder.setOnClickListener(R.id.more_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否属于发布者本人
                        if (erShouGoodsBean.getIsMySelf().equals("1")) {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Only which == 1 acts; any other value leaves the sheet
                                    // without effect.
                                    if (which == 1) {
                                        if (Tools.isUserLogined()) {
                                            // The position is read at click time, so earlier
                                            // removals are reflected. It may be -1, and then delSay
                                            // finds the row by its id.
                                            delSay(holder.getAdapterPosition(), erShouGoodsBean.getId());
                                        } else {
                                            toast("请先登录");
                                            startActivity(LoginByCodeAct.class);
                                        }
                                    }
                                }
                            }, new SheetItemBean("删除"));
                        } else {
                            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (which == 1) {
                                        if (Tools.isUserLogined()) {
                                            Bundle bundle = new Bundle();
                                            // The report screen gets the item id as sayId, with
                                            // the same type value "2" that delSay sends.
                                            bundle.putString("sayId", erShouGoodsBean.getId());
                                            bundle.putString("type", "2");
                                            startActivity(ReportAct.class, bundle);
                                        } else {
                                            toast("请先登录");
                                            startActivity(LoginByCodeAct.class);
                                        }
                                    }
                                }
                            }, new SheetItemBean("举报"));
                        }
                    }
                });
                // A tap on the rest of the card opens the detail screen for this item id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", erShouGoodsBean.getId());
                        startActivity(ErShouGoodsDetailAct.class, bundle);
                    }
                });

            }
        };
        rv.setAdapter(commonAdapter);
        // Pull-down reloads from page 1 and load-more asks for the next page. Neither shows the
        // loading dialog, which only the first load below uses.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(true, false);
            }
        });
        getList(true, true);
    }

    /**
     * The row is removed only after the server confirms. pos is checked against the current list,
     * and the row is looked up by id when it no longer matches, because the list may have changed
     * while the request was pending.
     */
    private void delSay(int pos, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "writeSquareSay", "delSquare", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String resultJson) {
                toast("已删除");
                // Example: rows are A, B, C and B is deleted at pos 1. If A was removed meanwhile,
                // pos 1 now holds C, so the id check fails and the loop finds B at index 0.
                int index = pos;
                if (index < 0 || index >= datas.size() || !TextUtils.equals(id, datas.get(index).getId())) {
                    index = -1;
                    for (int i = 0; i < datas.size(); i++) {
                        if (TextUtils.equals(id, datas.get(i).getId())) {
                            index = i;
                            break;
                        }
                    }
                }
                // If the id is no longer in the list, for example after a refresh replaced it,
                // nothing is removed.
                if (index >= 0) {
                    datas.remove(index);
                    commonAdapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void fail(String responseCode, String resultNote) {
                // On failure only the server note is shown, and the row stays in the list.
                toast(resultNote);
            }

            @Override
            public void connectFail(String failMsg) {
                toast(failMsg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }


    /**
     * isRefresh resets paging to page 1 and re-enables load-more before the request is sent.
     * isShowLoading only decides whether start shows the loading dialog.
     */
    public void getList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("flag", "2");
        final int requestPage = pageIndex;
        params.put("page", requestPage + "");
        params.put("typeId", type);
        // When no location is known, the default coordinates from ContactUtils are sent, so both
        // values are always present.
        params.put("userLongitude", String.valueOf(ContactUtils.baseLocation != null ? ContactUtils.baseLocation.getLongitude() : ContactUtils.DEFAULT_LNG));
        params.put("userLatitude", String.valueOf(ContactUtils.baseLocation != null ? ContactUtils.baseLocation.getLatitude() : ContactUtils.DEFAULT_LAT));
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "selectAllSquareList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String resultJson) {
                // bean, its result or its list may be null. Then no rows are added and pageIndex
                // stays put, so the next load-more asks for the same page again.
                ErShouGoodsResultBean bean = JSON.parseObject(resultJson, ErShouGoodsResultBean.class);
                // requestPage is the page this request asked for, so a value of 1 marks a
                // first-page reply. It replaces the list and scrolls back to the top. A later page
                // that no longer follows the current list is dropped.
                if (requestPage != 1 && requestPage != pageIndex) {
                    return;
                }
                if (requestPage == 1) {
                    pageIndex = 1;
                    datas.clear();
                    rv.smoothScrollToPosition(0);
                }
                if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                    datas.addAll(bean.getResult().getList());
                    // A present but empty list still advances pageIndex.
                    pageIndex++;
                }
                // The adapter gets back the same list object it was built with, followed by a full
                // redraw.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                // Whenever the whole list is empty after this reply, the empty message set in
                // initData is shown; otherwise the list is shown.
                if (datas.size() == 0) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String responseCode, String resultNote) {
                toast(resultNote);
            }

            @Override
            public void connectFail(String failMsg) {
                toast(failMsg);
            }

            @Override
            public void end() {
                // Both the refresh and the load-more indicator are stopped, since the listener
                // does not record which one started this request.
                hideLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }

            @Override
            public void logout() {

            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // autoRefresh plays the pull-down animation, which ends in onRefresh and so in
        // getList(true, false).
        refreshView.autoRefresh();
    }
}
