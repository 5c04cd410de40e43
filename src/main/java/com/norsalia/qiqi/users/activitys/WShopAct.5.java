package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.WGoodsDetailBean;
import com.norsalia.qiqi.users.beans.WHotWordsResult;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.event.AddGoodsAnimEvent;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 外卖商家详情
 */
public class WShopAct extends BaseActivity implements OnGoodsClickListener,ShopGoodsFragment.onTypesAndGoods {

    FrameLayout supportGroupLayout;
    ImageView shareIv;


    private WaimaiShopHandler mHandler;
    private String shopId;

    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;

    private boolean isSearchShow;
    private String goodsId;

    List<QueryGoodsListResult.GoodsBean> searchGoodsBeans;
    FrameLayout shopcarJiesuanLayout;

    private ShopGoodsFragment goodsFragment;

    private boolean isDetailShow;
    TextView detail_more_tv;
    TextView detail_down_tv;
    LinearLayout detail_layout;
    private String getId;

    private WGoodsDetailBean.GoodsDetailBean goodsDetailbean;
    TextView collectTv;
    ImageView backIv;

    FrameLayout searchLayout;
    ImageView searchIv;

    Toolbar toolbar;
    LinearLayout tabLl;

    @Override
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
            case R.id.search_top_et:   //搜索
                // Opening search hides the shop content and discounts and reloads the hot words
                // every time.
                searchLayout.setVisibility(View.VISIBLE);
                isSearchShow = true;
                shopLayout.setVisibility(View.GONE);
                showDiscountsLl.setVisibility(View.GONE);
                getHotSearchFlags();
                break;
            case R.id.collect_tv:

                if (shopInfo != null){
                    // The button label is the only record of collect state, so the toggle depends
                    // on it matching R.string.already_collect exactly.
                    if (getString(R.string.already_collect).equals(collectTv.getText().toString())){
                        cancelCollect();
                    }else {
                        collect();
                    }
                }
                break;
            case R.id.share_iv:
                if (shopInfo != null && shopId != null){
                    doShare();
                }
                break;
            case R.id.shopcar_jiesuan_left_main_layout:
            case R.id.shopcar_icon_layout: {
                if (shopInfo == null) return;
                // For the listed platform or business status values, the cart panel stays shut.
                if ("2".equals(shopInfo.getPlatformStatus()) || "0".equals(shopInfo.getBusinessStatus())) return;
                ShopCar.ShopStat data = ShopCar.getInstance().shops.get(shopId);
                // A missing cart entry or a zero count is ignored without a message. A zero total
                // with items present gets a toast instead.
                if (data == null || data.count == 0) return;
                if (data.totalPrice == 0) {
                    toast("订单金额不能为0");
                    return;
                }
                clickShopCar();
                break;
            }

            case R.id.shopcar_jiesuan_tv: //提交订单
                tryCommitOrder();
                break;
            case R.id.shopcar_list_background_layout:
                // This calls clickShopCar without the status and count checks made by the cart
                // icon.
                clickShopCar();
                break;
            case R.id.shopcar_list_clear_tv:
                showNoticeDialog("确定清空购物车", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        // The cart is cleared only after the dialog is confirmed.
                        ShopCar.getInstance().clearShop(shopId, false);
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
                break;
            case R.id.supportGroupLayout:
                Bundle b = new Bundle();
                b.putString("shopId", shopId);
                // When pin-tuan is shown, the pin-tuan shop detail opens; otherwise the plain shop
                // detail opens.
                if (TextUtils.equals("1",shopInfo.getIsShowPT())){
                    startActivity(PinTuanShopDetailAct.class,b);
                }else {
                    startActivity(TShopDetailAct.class,b);
                }
                break;
            case R.id.detail_more_tv:
                // An empty or "0" USERKEY means the user is not logged in. Login is started with
                // request code 8.
                if (TextUtils.isEmpty(ContactUtils.USERKEY)
                        || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 8);
                } else {
                    doShareGoods();
                }
                break;
            case R.id.detail_down_tv:
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.detail_out);
                // A delay of 0 runs the exit animation on all children at once.
                LayoutAnimationController controller = new LayoutAnimationController(anim, 0);
                detail_layout.setLayoutAnimation(controller);
                detail_layout.setVisibility(View.GONE);
                isDetailShow = false;
                // The back button was hidden while the detail was shown, so it is restored here.
                backIv.setVisibility(View.VISIBLE);
                break;
            case R.id.youhui_ll:
            case R.id.arrow_iv:
                showDiscounts();
                break;
            case R.id.up_arrow_iv:
                showDiscountsLl.setVisibility(View.GONE);
                break;
            case R.id.search_back_iv:
                searchLayout.setVisibility(View.GONE);
                isSearchShow = false;
                shopLayout.setVisibility(View.VISIBLE);
                hotSearchLl.setVisibility(View.VISIBLE);
                shopcarJiesuanLayout.setVisibility(View.VISIBLE);
                searchEt.setText("");
                // Setting an empty list clears the previous search results.
                searchGoodsBeans = new ArrayList<>();
                setSearchList(searchGoodsBeans,false);
                break;
            case R.id.search_tv:
                onSearchClick();
                break;
            case R.id.layout_1:
                Bundle args = new Bundle();
                args.putString("shopId", shopId);
                args.putString("shopName", this.shopInfo.getShopName());
                startActivity(TShopDetailAct.class,args);
                break;
            case R.id.layout_2:
                Bundle args2 = new Bundle();
                args2.putString("shopId",shopId);
                startActivity(PinTuanShopDetailAct.class,args2);
                break;
            case R.id.add_iv:
                // Pre-sale goods only explain when they can be bought, and nothing is added to the
                // cart.
                if (clickGoodsBean.getIsPreSale() == 1){
                    StringBuffer sb = new StringBuffer();
                    String saleWeek = clickGoodsBean.getSaleWeek();
                    // The digits 2..7 stand for Monday to Saturday and 1 for Sunday. A full-week
                    // string skips the day list and leaves only the hours. For example, "2,4" with
                    // hours "10:00-14:00" gives "每周一、三10:00-14:00可买".
                    if (!saleWeek.equals("2,3,4,5,6,7,1")){
                        sb.append("每周");
                        sb.append(saleWeek.contains("2") ? "一、" : "");
                        sb.append(saleWeek.contains("3") ? "二、" : "");
                        sb.append(saleWeek.contains("4") ? "三、" : "");
                        sb.append(saleWeek.contains("5") ? "四、" : "");
                        sb.append(saleWeek.contains("6") ? "五、" : "");
                        sb.append(saleWeek.contains("7") ? "六、" : "");
                        sb.append(saleWeek.contains("1") ? "日、" : "");
                        // Removes the trailing "、" left by the last day that was appended.
                        sb.deleteCharAt(sb.length()-1);
                    }
                    sb.append(TextUtils.isEmpty(clickGoodsBean.getSaleHours()) ? "" : clickGoodsBean.getSaleHours());
                    if (sb.length() > 0){
                        sb.append("可买");
                    }
                    ToastUtils.getInstance(mContext).showMessage(sb.toString());
                    return;
                }

                // A count of exactly 999 blocks further adds, and a goods item with qty 0 cannot
                // be added at all.
                if (clickGoodsBean.getCount() == 999) return;
                if (clickGoodsBean.getQty() == 0) return;
                // The discount warning applies only when discountStock is set and not negative.
                // The usable discount stock is capped at limitedNumber. For example, with stock
                // "5", limit 3 and count 3, it shows "超出3份后，将以原价购买。". The warning comes before
                // this add, so the add that follows is the first one at full price.
                if (!TextUtils.isEmpty(clickGoodsBean.getDiscountStock()) && Integer.parseInt(clickGoodsBean.getDiscountStock()) >= 0) {
                    int stock = Integer.parseInt(clickGoodsBean.getDiscountStock());
                    int limitedNumber = clickGoodsBean.getLimitedNumber();
                    if (stock > limitedNumber)
                        stock = limitedNumber;
                    if (stock == clickGoodsBean.getCount())
                        ToastUtils.getInstance(mContext).showMessage("超出"+stock+"份后，将以原价购买。");
                }
                if (goodsFragment != null){
                    goodsFragment.onAddClick(clickGoodsBean,true);
                }
                int[] position = new int[2];
                // The button's window position is the start point of the add-to-cart animation.
                v.getLocationInWindow(position);
                AddGoodsAnimEvent animEvent = new AddGoodsAnimEvent(position);
                if (animEvent.getStartPosition() != null) {
                    setAnim(animEvent.getStartPosition());
                }
                break;
            case R.id.minus_iv:
                if (goodsFragment != null){
                    goodsFragment.onMinusClick(clickGoodsBean,true);
                }
                break;
            case R.id.choose_spec_tv:   //有规格的商品
                // Pre-sale goods show the same sale-window toast as add_iv and never open the spec
                // chooser.
                if (clickGoodsBean.getIsPreSale() == 1){
                    StringBuffer sb = new StringBuffer();
                    String saleWeek = clickGoodsBean.getSaleWeek();
                    if (!saleWeek.equals("2,3,4,5,6,7,1")){
                        sb.append("每周");
                        sb.append(saleWeek.contains("2") ? "一、" : "");
                        sb.append(saleWeek.contains("3") ? "二、" : "");
                        sb.append(saleWeek.contains("4") ? "三、" : "");
                        sb.append(saleWeek.contains("5") ? "四、" : "");
                        sb.append(saleWeek.contains("6") ? "五、" : "");
                        sb.append(saleWeek.contains("7") ? "六、" : "");
                        sb.append(saleWeek.contains("1") ? "日、" : "");
                        sb.deleteCharAt(sb.length()-1);
                    }
                    sb.append(TextUtils.isEmpty(clickGoodsBean.getSaleHours()) ? "" : clickGoodsBean.getSaleHours());
                    if (sb.length() > 0){
                        sb.append("可买");
                    }
                    ToastUtils.getInstance(mContext).showMessage(sb.toString());
                    return;
                }
                if (goodsFragment != null){
                    goodsFragment.onChooseSpecClick(clickGoodsBean,true);
                }
                break;
            default:
                break;
        }

    }

    private void doShareGoods() {
        // Location falls back in order: this screen's address, then the address chosen on the main
        // tab, then the base location. If none exists it stays 0,0.
        double longitude = 0;
        double latitude = 0;
        if (address != null) {
            latitude = address.getLatitude();
            longitude = address.getLongitude();
        } else if (MainTabAct.mWaimaiChoosedAddress != null ){
            latitude = MainTabAct.mWaimaiChoosedAddress.getLatitude();
            longitude = MainTabAct.mWaimaiChoosedAddress.getLongitude();
        }else if (ContactUtils.baseLocation != null){
            latitude = ContactUtils.baseLocation.getLatitude();
            longitude = ContactUtils.baseLocation.getLongitude();
        }
        // These are copied into final locals so the anonymous listener can capture them.
        double finalUserLongitude = longitude;
        double finalUserLtitude = latitude;
        showShareActionSheetWithQQ(this, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                switch (type){
                    // Type 0 posts to the circle, and types 1 to 4 share a web link to WeChat,
                    // WeChat Moments, QQ and QZone.
                    case 0://发布圈子
                        Bundle args = new Bundle();
                        args.putString("shopLogo", goodsDetailbean.getPicture());
                        args.putString("shopName", goodsDetailbean.getName());
                        args.putString("shopId", goodsDetailbean.getGoodsId());
                        args.putBoolean("isShare",true);
                        args.putString("shopDesc","");
                        args.putSerializable("enlosureType", EnlosureType.WAIMAIGOODS);
                        startActivity(PublicSayAct.class, args);
                        break;
                    case 1: //分享到微信好友
                        ShareUtils.shareWeb(WShopAct.this, ContactUtils.getWaimaiGoodsWapUrl(shopId, goodsId, finalUserLongitude,finalUserLtitude), goodsDetailbean.getName(),
                                shopInfo.getShopName(), goodsDetailbean.getPicture(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2: //分享到微信朋友圈
                        ShareUtils.shareWeb(WShopAct.this, ContactUtils.getWaimaiGoodsWapUrl(shopId, goodsId, finalUserLongitude,finalUserLtitude), goodsDetailbean.getName(),
                                shopInfo.getShopName(), goodsDetailbean.getPicture(), R.drawable.share_app_logo,SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3: //分享到QQ好友
                        ShareUtils.shareWeb(WShopAct.this, ContactUtils.getWaimaiGoodsWapUrl(shopId, goodsId, finalUserLongitude,finalUserLtitude), goodsDetailbean.getName(),
                                shopInfo.getShopName(), goodsDetailbean.getPicture(), R.drawable.share_app_logo,SHARE_MEDIA.QQ);
                        break;
                    case 4: // 分享到QQ空间
                        ShareUtils.shareWeb(WShopAct.this, ContactUtils.getWaimaiGoodsWapUrl(shopId, goodsId, finalUserLongitude,finalUserLtitude), goodsDetailbean.getName(),
                                shopInfo.getShopName(), goodsDetailbean.getPicture(), R.drawable.share_app_logo,SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    ScrollView showDiscountsLl;
    FlowLayout hotSearchFlagFl;

    CoordinatorLayout shopLayout;

    QueryGoodsListResult.GoodsBean clickGoodsBean;

    LinearLayout hotSearchLl;
    ClearEditText searchEt;
    TextView search_top_et;

    private AddressItemBean address;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 counts as success, just like RESULT_OK. Request 3 retries the order commit
        // and request 2 reloads the collect state. No other request code is handled here.
        if (resultCode == Activity.RESULT_OK || resultCode == 6) {
            if (requestCode == 3) tryCommitOrder();
            else if (requestCode == 2) getIsCollect();
        }
    }

    private void getHotSearchFlags(){
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId",shopId);
        OkHttpUtils.getInstance().doPost("http://read.api-host.example/xtwl_read_interface/cmd/", "goods", "queryHotWordsInShopPage",
                params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(6);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The response body can be read only once.
                            String json = response.body().string();
                            Log.i("test2",json);
                            WHotWordsResult result = JSON.parseObject(json, WHotWordsResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 5;
                            msg.obj = result;
                            msg.sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(6);
                        }
                    }
                });
    }

    public void setHotSearchWords(List<WHotWordsResult.ResultBean.WHotWordsBean> list) {
        // Old flags are cleared first so that reopening search does not stack duplicates.
        hotSearchFlagFl.removeAllViews();
        if(list != null && list.size() > 0){
            hotSearchLl.setVisibility(View.VISIBLE);
            for (WHotWordsResult.ResultBean.WHotWordsBean bean : list) {
                View view = mInflater.inflate(R.layout.view_flag, null);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(bean.getGoodsName());
                // The tag keeps the word so the click handler can fill the search box without
                // looking up the bean.
                view.setTag(tv.getText().toString());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = (String) v.getTag();
                        searchEt.setText(name);
                        onSearchClick();
                    }
                });
                hotSearchFlagFl.setVisibility(View.VISIBLE);
                hotSearchFlagFl.addView(view);
            }
        }else{
            // A null or empty list hides the whole hot-word section.
            hotSearchLl.setVisibility(View.GONE);
        }
    }



    /**
     * 随滑动状态改变，透明度
     */
    private void groupChange(float val){
        backIv.setVisibility(View.VISIBLE);
        shareIv.setVisibility(View.VISIBLE);
        // A val of 0 means fully transparent: white icons over the header, the search icon instead
        // of the search box, and no tabs.
        if (val == 0){  //完全透明
            backIv.setImageDrawable(getResources().getDrawable( R.drawable.ic_back_white));
            Tools.loadGifDrawable(mContext,R.drawable.pin_share_goods,shareIv);
            shareIv.setAlpha(1);
            backIv.setAlpha(1);
            searchIv.setAlpha(1);
            toolbar.setAlpha(1);
            toolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.alibc_transparent));
            searchIv.setImageDrawable(getResources().getDrawable(R.drawable.search));
            searchIv.setVisibility(View.VISIBLE);
            search_top_et.setVisibility(View.GONE);
            tabLl.setVisibility(View.GONE);
            toolbar.setBackground(null);
        }else{
            backIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
            Tools.loadGifDrawable(mContext,R.drawable.pin_share_goods_black,shareIv);
            backIv.setAlpha(val);
            shareIv.setAlpha(val);
            toolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_ffffff));
            toolbar.setAlpha(val);
            searchIv.setVisibility(View.GONE);
            search_top_et.setVisibility(View.VISIBLE);
            search_top_et.setText("请输入商品名称");
            // The search box widens in step with val up to the screen width minus the back and
            // share areas. For example, at 1080 px and 3x density the full width is 1080 - 105 -
            // 150 = 825 px, and val 0.5 gives 412 px.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) search_top_et.getLayoutParams();
            int backWidth = Tools.dp2px(WShopAct.this, 35);
            int shareWidth = Tools.dp2px(WShopAct.this, 50);
            int width = Tools.getScreenWidth(mContext) - backWidth -shareWidth;
            float a = width * val;
            p.width = (int) a;
            search_top_et.setLayoutParams(p);
            tabLl.setVisibility(View.GONE);
        }
        // The tab row appears only at exactly 1, so it stays hidden while the header is partly
        // faded.
        if (val == 1){
            tabLl.setVisibility(View.VISIBLE);
        }
    }

}
