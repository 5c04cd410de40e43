/*
 * Shows the details of one bargain-group order: a goods name, a two-column grid of goods and a
 * button that opens the order details. initParms reads orderId, payId and goodId from the launch
 * bundle, and doBusiness posts orderId and payId through queryUserPKGroupInfo. The OkHttp callback
 * reports back only by sending SUCCESS or FAIL messages to mHandler. handleMessage then switches
 * error_layout between its success, empty and error states, and on a result code of "0" it passes
 * the parsed result to setData, which fills the views.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.PinTuanGoodsAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.UserPKGroupInfo;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BargainGroupDetailAct extends BaseActivity {
  /**
   * Message codes sent from the network callback to mHandler.
   */
  private static final int SUCCESS = 1;
  private static final int FAIL = 2;

  MaxRecyclerView list_rv;
  ImageView backIv;
  TextView titleTv;

  LinearLayout lin_member;

  TextView tv_goods_name;
  LinearLayout lin_goods_name;
  LinearLayout lin_suc;
  TextView tv_button;
  DefineErrorLayout error_layout;
  ScrollView scrollview;


  private String orderId;
  private String goodId;//砍价商品ID
  /**
   * Starts empty, but initParms overwrites it with the bundle value, which is null when the
   * "payId" key is absent.
   */
  private String payId="";

  @Override
  public void initParms(Bundle parms) {
    orderId = parms.getString("orderId");
    payId = parms.getString("payId");
    goodId = parms.getString("goodId");
  }

  @Override
  public int getLayout() {
    return R.layout.act_bargain_detail;
  }

  @Override
  public void initView(View view) {
    setSheetStatusBar();
    error_layout.bindView(scrollview);
    backIv.setOnClickListener(this);
    titleTv.setText("砍价团详情");
    tv_button.setOnClickListener(this);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
    list_rv.setLayoutManager(gridLayoutManager);
    // Turns off the grid's nested scrolling, leaving scrolling to the enclosing scrollview.
    list_rv.setNestedScrollingEnabled(false);
    lin_goods_name.setOnClickListener(this);
  }


  @Override
  public void doBusiness(Context mContext) {
    queryUserPKGroupInfo(orderId);

  }


  /**
   * Holds the last result given to setData; until then it is an empty Result.
   */
  UserPKGroupInfo.Result bean = new UserPKGroupInfo.Result();

  @Override
  public void widgetClick(View v) {
    switch (v.getId()) {
      case R.id.back_iv:
        application.removeOrderActivity();
        this.finish();
        break;
      case R.id.lin_goods_name:
        Bundle bundle1 = new Bundle();
        // goodId came in under the key "goodId" but is forwarded under "goodsId", the key this
        // class also uses when it opens the info screen from the grid.
        bundle1.putString("goodsId", goodId);
        Intent intent = new Intent(mContext, BargainGroupInfoAct.class);
        intent.putExtras(bundle1);
        mContext.startActivity(intent);
        break;
      case R.id.tv_button://查看订单详情
        Bundle bundle = new Bundle();
        // The concatenation turns a null orderId into the text "null" instead of passing null.
        bundle.putString("orderId", "" + orderId);
        startActivity(BargainGroupOrderDetailAct.class, bundle);
        break;
    }
  }

  /**
   * Called only from mHandler after a "0" result code. bean.info must be present, while a null
   * bean.list just leaves the grid without an adapter.
   */
  public void setData(UserPKGroupInfo.Result bean) {
    this.bean = bean;
    lin_suc.setVisibility(View.VISIBLE);
    tv_button.setText("查看订单");
    tv_goods_name.setText(bean.info.goodsName);//砍价商品名称

    if (bean.list != null) {

      PinTuanGoodsAdapter pinTuanGoodsAdapter = new PinTuanGoodsAdapter(mContext, bean.list, 1);
      pinTuanGoodsAdapter.setOrderClick(new PinTuanGoodsAdapter.OrderClick() {
        @Override
        public void click(String goodsId) {
          Bundle bundle1 = new Bundle();
          bundle1.putString("goodsId", goodsId);
          startActivity(BargainGroupInfoAct.class, bundle1);
        }
      });
      list_rv.setAdapter(pinTuanGoodsAdapter);
    }

  }


  /**
   * 查询砍价团详情
   * */
  private void queryUserPKGroupInfo(String orderId) {
    // The loading indicator is hidden in onResponse when the HTTP status is successful, and
    // otherwise by the FAIL branch of mHandler.
    showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("orderId", orderId);
    params.put("orderType", "5");
    params.put("queryType", "1");
    params.put("payId", payId);
    OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "orderpk", "queryUserPKGroupInfo", params, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        mHandler.sendEmptyMessage(FAIL);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A non-successful status closes the response unread and reports FAIL, and an empty body
        // is also reported as FAIL.
        if (response.isSuccessful()) {
          hideLoading();
          String res = response.body().string();
          Log.i("test2", res);
          if (!TextUtils.isEmpty(res)) {
            UserPKGroupInfo userPKGroupInfo = new UserPKGroupInfo();
            JsonHelper.JSON(userPKGroupInfo, res);
            //成功查询
            Message m = mHandler.obtainMessage();
            m.what = SUCCESS;
            m.obj = userPKGroupInfo;
            m.sendToTarget();
          } else {
            mHandler.sendEmptyMessage(FAIL);
          }
        } else {
          response.close();
          mHandler.sendEmptyMessage(FAIL);
        }
      }
    });
  }

  /**
   * The no-argument Handler is tied to the Looper of the thread that constructs the activity, and
   * handleMessage runs on that thread.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SUCCESS:
          UserPKGroupInfo userPKGroupInfo = (UserPKGroupInfo) msg.obj;
          //返回类型0成功其他失败
          if ("0".equals(userPKGroupInfo.resultcode)) {
            error_layout.showSuccess();
            setData(userPKGroupInfo.result);
          } else {
            error_layout.showEmpty();
          }
          break;
        case FAIL:
          hideLoading();
          error_layout.showError();
          toast(R.string.bad_network);
          break;
      }
    }
  };


}
