/*
 * Shows the current user's own published posts in a list and turns each row action into navigation
 * or a server request. getSayList posts the userId held in MyPublicAct.userId, parses the reply
 * with fastjson and fills the RecyclerView or shows the empty state. Row callbacks from the
 * adapter lead to getSquareDetail, editSquare, deleteSquare (after a confirm dialog) and
 * refreshSquare. A successful delete or refresh, a retry tap and every onResume all call
 * getSayList(true), so the list is rebuilt after each change. The views are bound in onCreateView
 * and cleared in onDestroyView, and the reply handler checks for that.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ApplyJobDetailAct;
import com.norsalia.qiqi.users.activitys.BmhyDetailAct;
import com.norsalia.qiqi.users.activitys.EditApplyJobAct;
import com.norsalia.qiqi.users.activitys.EditJobOfferAct;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouSendAct;
import com.norsalia.qiqi.users.activitys.GiveJobDetailAct;
import com.norsalia.qiqi.users.activitys.HouseDetailAct;
import com.norsalia.qiqi.users.activitys.IssueHouseRentAct;
import com.norsalia.qiqi.users.activitys.IssueHouseSellAct;
import com.norsalia.qiqi.users.activitys.MyPublicAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheDetailAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheSendAct;
import com.norsalia.qiqi.users.adapters.MyPublicAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.MyPublicResultBean;
import com.norsalia.qiqi.users.beans.PublicBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublicFragment extends BaseFragment {
    @BindView(R.id.say_list)
    RecyclerView sayList;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * While null, the next successful load builds a new adapter around the returned list and
     * attaches its four row listeners. getSayList(true) sets it back to null, so each full reload
     * starts with a fresh adapter.
     */
    private MyPublicAdapter publicListAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null out sayList and
     * errorLayout.
     */
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_public;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(sayList);
        errorLayout.setEmptyImage(R.drawable.ic_empty);
        // Empty-state text: "you haven't published anything yet".
        errorLayout.setEmptyTextView("你还没有发布过内容呢");
        sayList.setLayoutManager(new LinearLayoutManager(mContext));
        sayList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 25));
        // The error layout's button retries the load with the loading indicator shown.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSayList(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the detail or edit screens opened from
        // this list appear when the user comes back.
        getSayList(true);
    }

    /**
     * With isShowLoading true, the adapter is dropped and the loading indicator is shown for the
     * whole request, so the reply builds a new adapter. With false, an existing adapter is only
     * notified. Every call in this class passes true.
     */
    public void getSayList(final boolean isShowLoading) {
        Map<String, String> paramsMap = new HashMap<>();
        if (isShowLoading) {
            publicListAdapter = null;
            showLoading();
        }
        // The user id is read from the static MyPublicAct.userId at the moment of the call.
        paramsMap.put("userId", MyPublicAct.userId);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readSquareSay", "queryMySquareVertList", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) showLoading();
            }

            @Override
            public void success(String result) {
                // The view may already be gone when the reply arrives.
                if (sayList == null || errorLayout == null) {
                    return;
                }
                MyPublicResultBean myPublicResultBean = JSON.parseObject(result, MyPublicResultBean.class);
                // A reply with no result or no list returns early, leaving the current list, the
                // error layout and the loading state as they were.
                if (myPublicResultBean.getResult() == null || myPublicResultBean.getResult().getList() == null) {
                    return;
                }
                List<PublicBean> publicBeanList = myPublicResultBean.getResult().getList();
                // This is a new adapter, so its row callbacks are wired back into this fragment:
                // refresh, edit, delete behind a confirm dialog, and open detail.
                if (publicListAdapter == null) {
                    publicListAdapter = new MyPublicAdapter(mContext, publicBeanList);
                    publicListAdapter.setRefreshListener(new MyPublicAdapter.RefreshListener() {
                        @Override
                        public void refresh(PublicBean publicBean, TextView v) {
                            refreshSquare(publicBean, v);
                        }
                    });
                    publicListAdapter.setEditListener(new MyPublicAdapter.EditListener() {
                        @Override
                        public void edit(PublicBean publicBean) {
                            editSquare(publicBean);
                        }
                    });

                    publicListAdapter.setDeleteListener(new MyPublicAdapter.DeleteListener() {
                        @Override
                        public void delete(final PublicBean publicBean) {
                            // Confirm dialog reading "once deleted the post will no longer be
                            // shown, confirm delete?". Only the confirm button sends the delete
                            // request.
                            showNoticeDialog(R.string.cancel_str, 0, R.string.sure_str, 0, "", 0, "删除后信息将不再展示\n是否确认删除", 0, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    deleteSquare(publicBean);
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                    });
                    publicListAdapter.setItemListener(new MyPublicAdapter.ItemListener() {
                        @Override
                        public void itemClick(PublicBean publicBean) {
                            getSquareDetail(publicBean);
                        }
                    });
                } else {
                    // An adapter is reused only when it survived a load with isShowLoading false.
                    // It is told its data changed and is not rebuilt.
                    publicListAdapter.notifyDataSetChanged();
                }
                // Both branches attach the adapter again.
                sayList.setAdapter(publicListAdapter);
                // Zero items shows the empty image and text. One or more switches the layout to
                // the list.
                if (myPublicResultBean.getResult().getList().size() == 0) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // Server-side failures toast the server's message. A connection failure shows the
                // generic bad-network string instead.
                toast(errorMsg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                // The indicator is hidden only when this load showed it, matching start().
                if (isShowLoading) hideLoading();
            }

            @Override
            public void logout() {

            }
        });

    }

    /**
     * 根据发布的类型跳转到对应的详情页面
     */
    private void getSquareDetail(PublicBean bean) {
        // The string flag selects the detail screen. A flag of "1" or any unlisted value opens
        // nothing.
        String flag = bean.getFlag();
        Bundle b = new Bundle();
        switch (flag) {
            case "1":  //说说

                break;
            case "2":   // 二手
                b.putString("id", bean.getsId());
                startActivity(ErShouGoodsDetailAct.class, b);
                break;
            case "3":   // 招聘
                b.putString("id", bean.getsId());
                startActivity(GiveJobDetailAct.class, b);
                break;
            case "4":   // 求职
                b.putString("id", bean.getsId());
                startActivity(ApplyJobDetailAct.class, b);
                break;
            case "5":   // 房转售
            case "6":   // 房转租
                // Sale ("5") and rent ("6") share one house screen, so the flag is passed along
                // with the id, e.g. flag "6" puts "6" under "flag".
                b.putString("id", bean.getsId());
                b.putString("flag", flag);
                startActivity(HouseDetailAct.class, b);
                break;
            case "7":
            case "8":  // 顺风车
                // Flags "7" and "8" both open the ride-share detail, with the flag passed as a
                // string under "type".
                b.putString("type", flag);
                b.putString("id", bean.getsId());
                startActivity(ShunFengCheDetailAct.class, b);
                break;
            case "9":   //  店铺
                // The shop screen takes the id under "entId" rather than "id".
                b.putString("entId", bean.getsId());
                startActivity(BmhyDetailAct.class, b);
                break;
        }
    }

    /**
     * 删除广场信息
     */
    private void deleteSquare(PublicBean bean) {
        // The server is given the post id and its flag under "type". On success the list is
        // reloaded with the loading indicator.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", bean.getsId());
        paramsMap.put("type", bean.getFlag());
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "delSquare", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                toast("已删除");
                getSayList(true);
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void connectFail(String errorMsg) {
                // Unlike the list load, a connection failure here toasts the raw error message.
                toast(errorMsg);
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


    private void editSquare(PublicBean bean) {
        Bundle b = new Bundle();
        // Edit screens mirror getSquareDetail's mapping, but flags "1" and "9" open nothing here.
        String flag = bean.getFlag();
        switch (flag) {
            case "1":  //说说

                break;
            case "2":   // 二手
                b.putString("id", bean.getsId());
                startActivity(ErShouSendAct.class, b);
                break;
            case "3":   // 招聘
                b.putString("id", bean.getsId());
                startActivity(EditJobOfferAct.class, b);
                break;
            case "4":   // 求职
                b.putString("id", bean.getsId());
                startActivity(EditApplyJobAct.class, b);
                break;
            case "5":   // 房转售
                // House edits put the id and a "type" of "2" into the bundle with putSerializable.
                // Both sale and rent pass the same "2".
                b.putSerializable("id", bean.getsId());
                b.putSerializable("type", "2");
                startActivity(IssueHouseSellAct.class, b);
                break;
            case "6":   // 房转租
                b.putSerializable("id", bean.getsId());
                b.putSerializable("type", "2");
                startActivity(IssueHouseRentAct.class, b);
                break;
            case "7":
            case "8":  // 顺风车
                b.putString("id", bean.getsId());
                // The ride-share edit screen receives the flag as an int, e.g. "8" becomes 8,
                // while the detail screen gets it as a string.
                b.putInt("type", Integer.parseInt(flag));
                startActivity(ShunFengCheSendAct.class, b);
                break;
            case "9":   //  店铺

                break;
        }
    }

    /**
     * 刷新广场信息
     */
    private void refreshSquare(PublicBean bean, final TextView v) {
        // The parameter keys here are "flag" and "sId", unlike deleteSquare's "type" and "id".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("flag", bean.getFlag());
        paramsMap.put("sId", bean.getsId());
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "refreshSquare", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                // The list reloads with the loading indicator before the "refreshed" toast
                // appears.
                getSayList(true);
                toast("刷新成功");
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view. ButterKnife then fills sayList and errorLayout from it,
        // before the view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the list reply checks them before
        // use.
        unbinder.unbind();
    }
}
