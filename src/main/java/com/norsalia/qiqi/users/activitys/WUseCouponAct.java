/*
 * Lets the user pick one coupon for an order from a list handed in by the caller, and returns that
 * choice as the activity result. initParms reads the list, the preselected id, the shop id, the
 * self-take flag and a query map from the launch bundle. initView passes the list and id into
 * UseCouponAdapter1 and wires up its callbacks. Choosing a coupon, or tapping the no-coupon check
 * icon, goes through postResult, which sets RESULT_OK and finishes after a short delay. For a type
 * "5" coupon the screen instead queries the shop's member-coupon status, may offer an upgrade
 * dialog, and after a successful upgrade reloads the list using the saved query map.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.UseCouponAdapter1;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AvailableCouponList;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.MemberInfoResult;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CouponDialog;
import com.norsalia.qiqi.users.ui.CustomNoticeDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券页面
 */
public class WUseCouponAct extends BaseActivity {

    /**
     * Key under which postResult stores the chosen coupon in the result Intent; the stored value
     * is null when the user chose no coupon.
     */
    public final static String KEY_SELECT_COUPON = "useCoupon";

    /**
     * Launch-bundle key for the userGetId of the coupon already chosen; an empty or missing value
     * makes the no-coupon icon start out checked.
     */
    public final static String KEY_CHECK_ID = "checkId";

    /**
     * Launch-bundle key for the parcelable list of coupons that the adapter shows.
     */
    public final static String KEY_USE_COUPON_LIST = "couponList";


    /**
     * These view fields are package-private so that WUseCouponAct_ViewBinding can assign them and
     * null them again on unbind.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView couponListRv;
    ImageView checkIv;  //是否选择优惠券
    CouponDialog couponDialog;  //升级店铺券的dialog
    CustomNoticeDialog customNoticeDialog;  //自定义dialog
    //传过来的数据
    private ArrayList<UserCouponBo> couponList;
    /**
     * Holds a coupon's userGetId; null or empty means no coupon is selected, which is what the
     * no-coupon icon stands for.
     */
    private String checkId;  //选中的ID
    private String shopId;

    /**
     * Read with Bundle.getInt, so a missing key gives 0; the value is only passed on to the
     * adapter.
     */
    private int isSelfTake; //是否自取

    private UseCouponAdapter1 adapter;

    @Override
    public int getLayout() {
        return R.layout.act_wuse_coupon;
    }

    @Override
    public void initParms(Bundle parms) {
        // The list and the id come straight from the caller's bundle and are handed unchanged to
        // the adapter in initView.
        couponList = parms.getParcelableArrayList(KEY_USE_COUPON_LIST);
        checkId = parms.getString(KEY_CHECK_ID);
        shopId = parms.getString("shopId");
        isSelfTake = parms.getInt("isSelfTake");
        //查询优惠券的参数
        params = (HashMap<String, Object>) parms.getSerializable("params");

    }

    /**
     * The empty map set here at construction is replaced by the map read in initParms;
     * queryCouponList sends that map unchanged as its query when it reloads after an upgrade.
     */
    private HashMap<String, Object> params = new HashMap<>();


    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("选择红包/优惠券");
        // back_iv and right_iv use this activity as their click listener; their ids are handled in
        // widgetClick.
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        couponListRv.setLayoutManager(new LinearLayoutManager(this));
        //decoration
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 10 dp of space on the left, top and right and none below, so
                // consecutive rows are separated only by the top gap.
                int itemSpace = Tools.dp2px(parent.getContext(),10.0F);
                outRect.set(itemSpace,itemSpace,itemSpace,0);
            }
        });
        // The adapter is built before the listeners below are set on it, and it is attached to the
        // RecyclerView last.
        adapter = new UseCouponAdapter1(mContext, couponList, isSelfTake);
        //动态改变选中标志
        if (TextUtils.isEmpty(checkId)) {
            checkIv.setImageResource(R.drawable.ic_use_coupon_check);
        } else {
            checkIv.setImageResource(R.drawable.ic_use_coupon_uncheck);
        }
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection in both the activity and the adapter, then returns a null
                // coupon to the caller.
                checkIv.setImageResource(R.drawable.ic_use_coupon_check);
                if (adapter != null) {
                    checkId = null;
                    adapter.setCheckId(null);
                }
                postResult(null);
            }
        });

        adapter.setCheckId(checkId);
        adapter.setListener(new UseCouponAdapter1.OnSelectCouponListener() {
            @Override
            public void onSelectCoupon(UserCouponBo useCouponBo) {
                // Picking a row stores its userGetId, unchecks the no-coupon icon and returns that
                // coupon as the result.
                checkId = useCouponBo.getUserGetId();
                checkIv.setImageResource(R.drawable.ic_use_coupon_uncheck);
                postResult(useCouponBo);
            }
        });
        //去使用优惠券
        adapter.setToUseCouponListener(new UseCouponAdapter1.OnToUseCouponListener() {
            @Override
            public void onToUseCoupon(UserCouponBo userCouponBo) {
                // Only type "5" coupons react to this button; for any other type the tap does
                // nothing here.
                if (userCouponBo.getCouponType().equals("5")) {  //为店铺会员券的时候
                    getCouponInfo();
                }
            }
        });
        couponListRv.setAdapter(adapter);
    }

    /**
     * 店铺券
     */
    private void getCouponInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        // Asks the read endpoint for the shop's member-coupon status, sending only shopId. start
        // and end are empty, so no loading indicator appears during this request.
        OkHttpUtils.getInstance()
                .doPost("https://read.api.example/read_interface/cmd/", "readShop",
                        "queryShopMemberCouponInfo", map, new OkHttpListener() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void end() {
                            }

                            @Override
                            public void success(String response) {
                                // The upgrade dialog is offered only when both isMember and
                                // hasMemberCoupon are "1". A member without a member coupon gets a
                                // notice instead, and a non-member gets no feedback at all.
                                MemberInfoResult memberInfoResult = JSON.parseObject(response,MemberInfoResult.class);
                                if ("1".equals(memberInfoResult.getResult().getIsMember())){
                                    if ("1".equals(memberInfoResult.getResult().getHasMemberCoupon())){
                                        showCouponDialog( memberInfoResult.getResult().getShopCouponAmount(),
                                                memberInfoResult.getResult().getMemberCouponAmount(),memberInfoResult.getResult().getGetId(),
                                                memberInfoResult.getResult().getActivityId());

                                    }else {
                                        showCustomDialog("可用红包券不足","本月已无可用红包券，暂时无法兑换店铺红包","知道了","");
                                    }
                                }


                            }

                            @Override
                            public void fail(String errorCode, String desc) {
                                // Both failure paths show the returned description as a toast;
                                // logout does nothing.
                                toast(desc);
                            }

                            @Override
                            public void connectFail(String desc) {
                                toast(desc);
                            }

                            @Override
                            public void logout() {

                            }
                        });
    }

    /**
     * 自定义的dialog
     *
     * @param title
     * @param content
     * @param sureBtn
     * @param cancelBtn
     */
    private void showCustomDialog(String title, String content, String sureBtn, String cancelBtn) {
        // A single notice dialog is created lazily and then reused. Its button callbacks are
        // empty, and every call resets the title, the button texts and the content.
        if (customNoticeDialog == null) {
            customNoticeDialog = new CustomNoticeDialog(this, R.style.ActionSheetDialogStyle);
            customNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {


                }

                @Override
                public void cancelBtn() {

                }
            });
        }
        customNoticeDialog.setTitle(title);
        // setBtnText takes the cancel text first and the confirm text second, which is the reverse
        // of this method's parameter order.
        customNoticeDialog.setBtnText(cancelBtn,sureBtn);
        customNoticeDialog.setContent(content);
        // If the dialog is already visible, the new texts replace the old ones in place and show
        // is not called again.
        if (!customNoticeDialog.isShowing())
            customNoticeDialog.show();
    }

    /**
     * 显示升级店铺券dialog
     */
    private void showCouponDialog(String shopCoupon, String memberCoupon,final String id,final String activityId) {
        // Built again whenever it is not on screen, so it always holds this call's values.
        if (couponDialog == null || !couponDialog.isShowing()) {
            couponDialog = new CouponDialog(mContext, shopCoupon, memberCoupon, R.style.ActionSheetDialogStyle);
            // The confirm callback captures this call's id, activityId and shopCoupon, and passes
            // shopCoupon on as the upgrade amount.
            couponDialog.setDialogBtnClick(new CouponDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    upgradeToShopCoupon(id,activityId,shopCoupon);
                }
                @Override
                public void cancelBtn() {

                }
            });
        }
        // A dialog that was already showing is left untouched, so a second request while it is
        // open changes nothing.
        if (!couponDialog.isShowing())
            couponDialog.show();
    }

    private void upgradeToShopCoupon(final String getId, final String activityId, String shopCouponAmount) {
        // The loading indicator started here is hidden by the failure callbacks below, or, after
        // success, when the queryCouponList request ends.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("getId", getId);
        map.put("activityId", activityId);
        map.put("shopCouponAmount", shopCouponAmount);
        OkHttpUtils.getInstance()
                .doPost("https://write.api.example/write_interface/cmd/", "writeShop",
                        "upgradeToShopCoupon", map, new OkHttpListener() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void end() {
                            }

                            // The response body is not read; any success triggers a reload of the
                            // coupon list.
                            @Override
                            public void success(String response) {
                                //获取数据
                                queryCouponList();
                            }

                            @Override
                            public void fail(String errorCode, String desc) {
                                hideLoading();
                                toast(desc);
                            }

                            @Override
                            public void connectFail(String desc) {
                                hideLoading();
                                toast(desc);
                            }

                            @Override
                            public void logout() {

                            }
                        });
    }

    /**
     * 刷新数据
     */
    private void queryCouponList(){
        final String interfaceClass = "runOrder";
        final String interfaceName = "appQueryAvailableCouponList";
        final String itfVer = "https://read.api.example/read_interface/cmd/";

        // The request runs on the io scheduler and delivers its results on the main thread, where
        // it is safe to touch the adapter.
        Observable.create(new GeneralOnSubscribe<AvailableCouponList>(itfVer, interfaceClass, interfaceName, params, AvailableCouponList.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<AvailableCouponList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onDestroy cancel a reload that is still
                        // running; the loading indicator shown here stays up until onError or
                        // onComplete.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<AvailableCouponList> value) {
                        // The list returned for the saved params replaces the adapter's data.
                        AvailableCouponList bo = value.getResult();
                        //设置数据
                        adapter.setData(bo.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Only network failures and interface errors produce a toast; any other
                        // error just hides the loading indicator.
                        if (e instanceof IOException) {
                            //没网
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            //接口错误
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        // Only the back and right icons are handled here. Back finishes without setting a result,
        // and the right icon opens CouponDescAct.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                startActivity(CouponDescAct.class);
                break;
        }
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending reload from delivering to this
        // activity; a disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * 传递一个数据回去 当作选中
     *
     * @param useCouponBo
     */
    private void postResult(final UserCouponBo useCouponBo) {
        // The Handler posts to the thread this runs on, which is the main thread for these click
        // callbacks. For 300 ms the updated icon stays visible, and then the result is set and the
        // activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // A null coupon is still stored under the key, so the result carries RESULT_OK
                // even when no coupon was chosen.
                bundle.putSerializable(KEY_SELECT_COUPON, useCouponBo);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 300);
    }
}
