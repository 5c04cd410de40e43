/*
 * Shows a paged list chosen by the messageType extra: type 2 loads the order-assistant list, and
 * every other type loads the message list of that type, defaulting to 3. doBusiness, the retry
 * button and SpringView's pull-to-refresh and load-more all lead into GetHelpList or
 * GetMessageList. These post the page number and customer id, parse the JSON reply off the main
 * thread and send one of three codes to mHandler. handleMessage stops both loading indicators,
 * builds the adapter and item routing on the first non-empty page, appends later pages, and
 * advances mPage only when a page had items.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.taobao.MyFansAct;
import com.norsalia.qiqi.users.adapters.MessageListAdapter;
import com.norsalia.qiqi.users.adapters.OrderHelpAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.MessageBean;
import com.norsalia.qiqi.users.beans.MessageListResult;
import com.norsalia.qiqi.users.beans.OrderHelpBean;
import com.norsalia.qiqi.users.beans.OrderHelpResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageListAct extends BaseActivity{
    /**
     * Package-visible so MessageListAct_ViewBinding, in the same package, can assign them
     * directly.
     */
    ImageView backIv;
    TextView titleTv;
    RecyclerView messageRv;
    DefineErrorLayout errorLayout;
    SpringView refreshSv;

    /**
     * Picks the title, which request is made and how a tapped item is opened: 1, 2, or any other
     * value.
     */
    private int mMessageType=3;
    /**
     * Next page to request. Starts at 1 and grows by one for each non-empty page received, so
     * after an empty page a later load-more asks for the same page again.
     */
    private int mPage=1;
    /**
     * Only the adapter matching mMessageType is ever created. Null means the next non-empty page
     * builds a fresh adapter instead of appending.
     */
    private MessageListAdapter messageListAdapter;
    private OrderHelpAdapter orderHelpAdapter;

    /**
     * Codes sent from the network callbacks to mHandler. Both request kinds report failure with
     * GET_MESSAGE_LIST_FAIL.
     */
    private final static int GET_MESSAGE_LIST_SUCCESS=0;
    private final static int GET_MESSAGE_LIST_FAIL=1;
    private final static int GET_HELP_LIST_SUCCESS=2;
    /**
     * Created on the activity's main thread, so the list and error layout are changed only here.
     * Every branch first stops the loading dialog and SpringView's header or footer, whatever the
     * outcome.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_MESSAGE_LIST_SUCCESS:
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    MessageListResult listResult= (MessageListResult) msg.obj;
                    // Result code "0" is success; otherwise the server text is toasted and the
                    // error view shown.
                    if (TextUtils.equals("0",listResult.getResultcode())){
                        if (listResult.getResult()!=null){
                            final List<MessageBean> messageBeen=listResult.getResult().getList();
                            if (messageBeen!=null&&messageBeen.size()>0){
                                errorLayout.showSuccess();
                                // Advances only after items arrived. For example, after a refresh
                                // mPage is 1; the first page returns items, mPage becomes 2, and
                                // the next load-more asks for page 2.
                                mPage++;
                                // A null adapter means the first page or a refresh just happened,
                                // and setAdapter replaces whatever list was shown before.
                                if (messageListAdapter==null){
                                    messageListAdapter=new MessageListAdapter(messageBeen,mMessageType);
                                    messageRv.setAdapter(messageListAdapter);
                                    // The listener reads tapped items from messageBeen, the list
                                    // this adapter was built with.
                                    messageListAdapter.setMessageItemClickListener(new MessageListAdapter.MessageItemClickListener() {
                                        @Override
                                        public void onClick(View v, int position) {
                                            MessageBean bean=messageBeen.get(position);
                                            // For type 3, a messageType of "34" opens MyFansAct,
                                            // and any other opens MessageDetailAct with the id
                                            // under the "msgId" key it reads.
                                            if (mMessageType==3){
                                                if (TextUtils.equals("34",bean.getMessageType())){
                                                    startActivity(MyFansAct.class);
                                                }else {
                                                    Bundle bundle=new Bundle();
                                                    bundle.putSerializable("msgId",bean.getMessageId());
                                                    startActivity(MessageDetailAct.class,bundle);
                                                }
                                            }else if (mMessageType==1){
                                                if (!TextUtils.isEmpty(bean.getUrl())){
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("title",bean.getTitle());
                                                    bundle.putString("sharePic",bean.getPicture());
                                                    // The URL goes through ContactUtils.getWebViewWapUrl
                                                    // before WebViewAct loads it, with sharing turned
                                                    // off.
                                                    bundle.putString("url",ContactUtils.getWebViewWapUrl(bean.getUrl()));
                                                    bundle.putBoolean("isShowShare",false);
                                                    startActivity(WebViewAct.class,bundle);
                                                }
                                            }else {
                                                Bundle bundle=new Bundle();
                                                bundle.putString("title",bean.getTitle());
                                                bundle.putString("sharePic",bean.getPicture());
                                                bundle.putString("url",ContactUtils.getWebViewWapUrl(bean.getUrl()));
                                                bundle.putBoolean("isShowShare",false);
                                                startActivity(WebViewAct.class,bundle);
                                            }
                                        }
                                    });
                                }else {
                                    messageListAdapter.loadMore(messageBeen);
                                }
                            }else {
                                // An empty page counts as an empty list only on the first page. An
                                // empty load-more leaves the items already shown.
                                if (mPage==1){
                                    errorLayout.showEmpty();
                                }
                            }
                        }else {
                            // A success code with no result object is shown as an error.
                            errorLayout.showError();
                        }
                    }else {
                        toast(listResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;
                case GET_MESSAGE_LIST_FAIL:
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    errorLayout.showError();
                    break;
                // Same flow as the message list, using OrderHelpResultBean and OrderHelpAdapter.
                case GET_HELP_LIST_SUCCESS:
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    final OrderHelpResultBean helpResultBean= (OrderHelpResultBean) msg.obj;
                    if (TextUtils.equals("0",helpResultBean.getResultcode())){
                        if (helpResultBean.getResult()!=null){
                            final List<OrderHelpBean> messageBeen=helpResultBean.getResult().getList();
                            if (messageBeen!=null&&messageBeen.size()>0){
                                errorLayout.showSuccess();
                                mPage++;
                                if (orderHelpAdapter==null){
                                    orderHelpAdapter=new OrderHelpAdapter(messageBeen, mMessageType);
                                    messageRv.setAdapter(orderHelpAdapter);
                                    orderHelpAdapter.setMessageItemClickListener(new OrderHelpAdapter.MessageItemClickListener() {
                                        @Override
                                        public void onClick(View v, int position) {
                                            OrderHelpBean bean=messageBeen.get(position);
                                            // Routes by shopType, also checking goodsType for "4".
                                            // A combination not listed here does nothing on tap.
                                            // Order screens get relationId as the order id, and
                                            // the "7" screen gets it under the lowercase key
                                            // "orderid". "5" and "6" open MyAppriseAct with flag 3
                                            // or 4 and no id.
                                            if ("3".equals(bean.getShopType())){

                                                //外卖订单详情
                                                Bundle bundle=new Bundle();
                                                bundle.putString("orderId",bean.getRelationId());
                                                startActivity(WOrderDetailAct.class, bundle);
                                            }else if ("4".equals(bean.getShopType())&&"1".equals(bean.getGoodsType())){
                                                //物品下单
                                                Bundle bundle=new Bundle();
                                                bundle.putString("orderId",bean.getRelationId());
                                                startActivity(TOrderDetailAct.class, bundle);
                                            }else if ("4".equals(bean.getShopType())&&"2".equals(bean.getGoodsType())){
                                                //优惠券下单
                                                Bundle bundle=new Bundle();
                                                bundle.putString("orderId",bean.getRelationId());
                                                startActivity(CouponOrderDetailAct.class, bundle);
                                            }else if ("5".equals(bean.getShopType())){
                                                // 待评价
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("flag",3);
                                                startActivity(MyAppriseAct.class, bundle);
                                            }else if ("6".equals(bean.getShopType())){
                                                //去追评
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("flag",4);
                                                startActivity(MyAppriseAct.class, bundle);
                                            }else if ("7".equals(bean.getShopType())){
                                                Intent intent=new Intent(mContext, RunOrderInfoAct.class);
                                                intent.putExtra("orderid", bean.getRelationId());
                                                startActivity(intent);
                                            }else if ("17".equals(bean.getShopType())){
                                                // 商城拼团
                                                Intent intent = new Intent(mContext, PinTuanOrderDetailAct.class);
                                                intent.putExtra("orderId", bean.getRelationId());
                                                startActivity(intent);
                                            }else if ("18".equals(bean.getShopType())){
                                                // 砍价团
                                                Intent intent = new Intent(mContext, BargainGroupOrderDetailAct.class);
                                                intent.putExtra("orderId", bean.getRelationId());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }else {
                                    orderHelpAdapter.loadMore(messageBeen);
                                }
                            }else {
                                if (mPage==1){
                                    errorLayout.showEmpty();
                                }
                            }
                        }else {
                            errorLayout.showError();
                        }
                    }else {
                        toast(helpResultBean.getResultdesc());
                        errorLayout.showError();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_message_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing key falls back to 3, the same default as the field.
        mMessageType=parms.getInt("messageType",3);
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // Types 1 and 2 have their own titles, and any other type uses the notice title.
        titleTv.setText(mMessageType== 1? R.string.hdxx_str:
                mMessageType== 2? R.string.ddzs_str: R.string.tzxx_str);
        backIv.setOnClickListener(this);
        errorLayout.bindView(messageRv);
        // Retry reloads page 1 with the loading dialog shown.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageType== 2){
                    GetHelpList(true,true);
                }else {
                    GetMessageList(true,true);
                }
            }
        });
        // Separates items with a 10 dp band of color_f2f2f2, converted to pixels by Tools.dip2px.
        messageRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2),Tools.dip2px(this,10.0F)));
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
        // Pull gestures pass isLoading false because SpringView shows its own header or footer.
        // Refresh restarts at page 1, and load-more asks for the current mPage.
        refreshSv.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                if (mMessageType== 2){
                    GetHelpList(true,false);
                }else {
                    GetMessageList(true,false);
                }
            }

            @Override
            public void onLoadmore() {
                if (mMessageType== 2){
                    GetHelpList(false,false);
                }else {
                    GetMessageList(false,false);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load shows the loading dialog and starts from page 1.
        if (mMessageType== 2){
            GetHelpList(true,true);
        }else {
            GetMessageList(true,true);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 查询订单助手列表
     */
    private void GetHelpList(boolean refresh,boolean isLoading){
        // With refresh, mPage goes back to 1 and the adapter is dropped so the reply builds a new
        // one. Without refresh both are kept and the next page is requested. isLoading only
        // decides whether the dialog is shown.
        if (refresh){
            mPage=1;
            orderHelpAdapter=null;
        }
        if (isLoading) {
            showLoading();
        }
        Map<String,String> map=new HashMap<>();
        map.put("page",String.valueOf(mPage));
        map.put("custId",ContactUtils.CUSTOMER_ID);
        // The callback runs off the main thread, so each outcome is forwarded to mHandler. An
        // empty body, a non-success status and a JSON parse error are all reported as
        // GET_MESSAGE_LIST_FAIL.
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "message",
                "qOrderAssistant", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()){
                            String jsonString=response.body().string();
                            if (!TextUtils.isEmpty(jsonString)){
                                Message msg=mHandler.obtainMessage();
                                msg.what=GET_HELP_LIST_SUCCESS;
                                try {
                                    msg.obj=JSON.parseObject(jsonString,OrderHelpResultBean.class);
                                } catch (RuntimeException e) {
                                    // On a parse error a separate failure message is sent, and
                                    // return keeps the half-filled msg from also being sent.
                                    mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                                    return;
                                }
                                msg.sendToTarget();
                            }else {
                                mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                            }
                        }else {
                            // Closing the unread body releases the connection.
                            response.body().close();
                            mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                        }

                    }
                });
    }

    /**
     * 根据消息类型查询消息列表
     */
    private void GetMessageList(boolean refresh,boolean isLoading){
        // Same reset rule as GetHelpList: refresh restarts at page 1 with a new adapter.
        if (refresh){
            mPage=1;
            messageListAdapter=null;
        }
        if (isLoading) {
            showLoading();
        }
        Map<String,String> map=new HashMap<>();
        // Unlike the help list, this request also sends the type, so the list returned matches
        // mMessageType.
        map.put("type",String.valueOf(mMessageType));
        map.put("page",String.valueOf(mPage));
        map.put("custId",ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "message",
                "queryAppMessageList", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()){
                            String jsonString=response.body().string();
                            if (!TextUtils.isEmpty(jsonString)){
                                Message msg=mHandler.obtainMessage();
                                msg.what=GET_MESSAGE_LIST_SUCCESS;
                                try {
                                    msg.obj=JSON.parseObject(jsonString,MessageListResult.class);
                                } catch (RuntimeException e) {
                                    mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                                    return;
                                }
                                msg.sendToTarget();
                            }else {
                                mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                            }
                        }else {
                            response.body().close();
                            mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                        }

                    }
                });
    }
}
