/*
 * Shows a paged list of forum messages for the user in ContactUtils.USERKEY, loaded from a remote
 * command endpoint through RxJava and shown with NewMessageListAdapter. initView reads the
 * oldUnreadTime extra and makes the first request. That request builds the adapter and records the
 * unread count and both unread timestamps. Later requests, from a pull-up or from the adapter's
 * older-messages click, append to the same adapter and send newUnreadTime. fromNum and toNum hold
 * the next range to request and move after each page. All subscriptions go into one
 * CompositeDisposable, which is cleared when the activity is destroyed.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.NewMessageListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BbsMessageBean;
import com.norsalia.qiqi.users.beans.BbsMessageResult;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

public class NewMessageAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    private String newUnreadTime; //最新一条未读时间
    private String oldUnreadTime;//上次消息查看到结束时间
    /**
     * Set only by the first response; it caps toNum while paging is still inside the new messages
     * and is handed to the adapter.
     */
    private int newCount; //新消息的总数量

    /**
     * 1-based inclusive range sent as start/end, so the first request asks for items 1 to 20;
     * onNext moves both after each page, and an empty page sets both to Integer.MAX_VALUE.
     */
    private int fromNum = 1;
    private int toNum = 20;
    /**
     * Items per page; a page shorter than this also turns load-more off.
     */
    private int pageSize = 20;

    /**
     * Holds each request's Disposable so onDestroy can drop pending callbacks before the views go
     * away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayout() {
        return R.layout.act_new_message;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.bbs_message);
        backIv.setOnClickListener(this);
        errorLayout.bindView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Only pull-up loading is used: pull-down refresh is off, and with auto load-more off the
        // next page is requested only when the user pulls, through the listener below.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadmore(true);
        refreshView.setEnableAutoLoadmore(false);
        refreshView.setEnableOverScrollBounce(false);
        refreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Paging request without the loading dialog; the footer shows progress instead and
                // is finished in onComplete or onError.
                getMessageList(false, false);
            }
        });

        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The extra must be read before the first request, because the init request sends
        // oldUnreadTime.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            oldUnreadTime = bundle.getString("oldUnreadTime");
        }
        getMessageList(true, true);
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK is set both here and on the back icon, so the caller gets the same result however
     * the screen is closed.
     */
    @Override
    public void onBackPressedSupport() {
        this.setResult(RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Disposes any in-flight request so its callbacks don't touch views of a destroyed
        // activity.
        this.disposables.clear();
        super.onDestroy();
    }

    /**
     * isInit picks the first-load form (firstTime 1 with oldUnreadTime, and a new adapter) or the
     * paging form (firstTime 0 with newUnreadTime, appended to the current adapter); isShow
     * decides whether the loading dialog is shown and hidden around the call.
     */
    public void getMessageList(boolean isInit, boolean isShow) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(fromNum));
        map.put("end", String.valueOf(toNum));
        map.put("userId", ContactUtils.USERKEY);
        if (isInit) {
            map.put("firstTime", "1");
            map.put("oldUnreadTime", oldUnreadTime);
        } else {
            map.put("firstTime", "0");
            map.put("newUnreadTime", newUnreadTime);
        }
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views are updated.
        Observable.create(new GeneralOnSubscribe<BbsMessageResult>("https://read.appserver.example/xtwl_read_interface/cmd/", "readSquareSay", "querySayMessageList", map, BbsMessageResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<BbsMessageResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered first so onDestroy can cancel this request even while it is
                        // still running.
                        disposables.add(d);
                        if (isShow)
                            showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<BbsMessageResult> messageResultBean) {
                        BbsMessageResult result = messageResultBean.getResult();
                        NewMessageListAdapter adapter = null;
                        // All three parts must be present; otherwise the page is ignored and
                        // neither the range nor the adapter changes.
                        if (result != null && result.getList() != null && result.getInfo() != null) {
                            if (isInit) {
                                // Integer.valueOf needs messageCount to be a decimal string.
                                newCount = Integer.valueOf(result.getInfo().getMessageCount());
                                newUnreadTime = result.getInfo().getNewUnreadTime();
                                oldUnreadTime = result.getInfo().getOldUnreadTime();
                                // The adapter is built only on the first load; its listeners send
                                // clicks to detail screens or back into this method.
                                adapter = new NewMessageListAdapter(NewMessageAct.this);
                                adapter.setmOnItemClickListener(new NewMessageListAdapter.OnMessageItemClickListener() {
                                    @Override
                                    public void onItemClick(BbsMessageBean bean) {
                                        // vertType picks the detail screen and sayId is passed as
                                        // its id; "5" and "6" both open HouseDetailAct and "7" and
                                        // "8" both open ShunFengCheDetailAct, told apart by the
                                        // flag or type extra, while any other value does nothing.
                                        if (bean.getVertType().equals("1")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("userId", bean.getSayUserId());
                                            bundle.putString("sayId", bean.getSayId());
                                            startActivity(SayDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("2")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bean.getSayId());
                                            startActivity(ErShouGoodsDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("3")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bean.getSayId());
                                            startActivity(GiveJobDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("4")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bean.getSayId());
                                            startActivity(ApplyJobDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("5")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bean.getSayId());
                                            bundle.putString("flag", "5");
                                            startActivity(HouseDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("6")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bean.getSayId());
                                            bundle.putString("flag", "6");
                                            startActivity(HouseDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("7")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "7");
                                            bundle.putString("id", bean.getSayId());
                                            startActivity(ShunFengCheDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("8")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "8");
                                            bundle.putString("id", bean.getSayId());
                                            startActivity(ShunFengCheDetailAct.class, bundle);
                                        } else if (bean.getVertType().equals("9")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("entId", bean.getSayId());
                                            startActivity(BmhyDetailAct.class, bundle);
                                        }
                                    }
                                });

                                adapter.setOnNameClickListener(new NewMessageListAdapter.OnNameClickListener() {
                                    @Override
                                    public void onNameClick(String id) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", id);
                                        startActivity(BbsUserDetailAct.class, bundle);
                                    }
                                });

                                // The older-messages entry loads the next page with the dialog
                                // shown, on the same paging path as a pull-up.
                                adapter.setOlderMessageClickListener(new NewMessageListAdapter.OlderMessageClickListener() {
                                    @Override
                                    public void olderClick() {
                                        getMessageList(false, true);
                                    }
                                });

                                adapter.setNewCount(newCount);
                                adapter.initList(result.getList());
                                recyclerView.setAdapter(adapter);

                            } else {
                                // Paging appends to the adapter already on the RecyclerView; if
                                // none is attached the items are dropped, but the range below
                                // still moves.
                                adapter = getNewMessageListAdapter();
                                if (adapter != null) {
                                    adapter.loadMore(result.getList());
                                }
                            }

                            // An empty page ends paging: both bounds jump to Integer.MAX_VALUE, so
                            // any later request asks past every item.
                            if (result.getList().size() == 0) {
                                fromNum = Integer.MAX_VALUE;
                                toNum = Integer.MAX_VALUE;
                            } else {
                                // toNum becomes the index of the last item received and fromNum
                                // the one after it. Example with newCount 25: a page of 20 from
                                // start 1 gives toNum 20 and fromNum 21, and since 20 < 25 the
                                // next end is min(40, 25) = 25; the next page of 5 gives toNum 25
                                // and fromNum 26, and since 25 is not below 25 the end becomes 45.
                                toNum = fromNum + result.getList().size() - 1;
                                fromNum = toNum + 1;
                                if (toNum < newCount) {
                                    toNum = Math.min(toNum + pageSize, newCount);
                                } else {
                                    toNum = toNum + pageSize;
                                }
                            }

                            // Load-more is turned off when adapter.getShowButton() is true or when
                            // the page came back shorter than pageSize; only a full page with no
                            // button keeps pull-up loading on.
                            if (adapter != null) {
                                if (adapter.getShowButton()) {
                                    refreshView.setEnableLoadmore(false);
                                } else {
                                    if (result.getList().size() < pageSize) {
                                        refreshView.setEnableLoadmore(false);
                                    } else {
                                        refreshView.setEnableLoadmore(true);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the footer's load as failed; this also covers requests started
                        // with isShow false.
                        refreshView.finishLoadmore(false);
                        if (isShow)
                            hideLoading();
                        // Only these three exception types show a toast; any other error only ends
                        // the loading states.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        } else if (e instanceof NullPointerException) {
                            toast("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the footer and hides the dialog if this call showed it.
                        refreshView.finishLoadmore(true);
                        if (isShow)
                            hideLoading();
                    }
                });
    }

    /**
     * Casts the RecyclerView's adapter to NewMessageListAdapter; returns null until the first page
     * has set one.
     */
    public NewMessageListAdapter getNewMessageListAdapter() {
        if (recyclerView.getAdapter() != null) {
            return (NewMessageListAdapter) recyclerView.getAdapter();
        }
        return null;
    }
}
