/*
 * Builds a booking form for a recycling visit. doBusiness loads the option lists and page content
 * into the shared home object. When rebooking, it also pre-fills the type, weight and contact
 * details from the old order. Tapping a row opens either an option sheet drawn from home or the
 * address picker, whose result arrives in onActivityResult. commit checks each choice in turn and
 * posts the booking along with the old order id. After a booking, or when the right-hand title
 * text is tapped, showRecycleOrders posts a tab change and returns to the main screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.RecycleOrderDetailResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.event.ChangeRecycleTabEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门回收: the user picks what is recycled, its weight, a visit time and an address, agrees to
 * the terms and books the visit. The choices come from appQueryRecyclingHome. With an "orderId"
 * extra (rebooking a cancelled order) the old order's choices are filled in first. The booked
 * orders are shown on the orders tab of the main screen.
 */
public class DoorRecycleMainAct extends BaseActivity {

    /**
     * This request code ties the address picker's result to onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    ImageView imgLogo;
    TextView chooseTypeTv;
    LinearLayout linPickupTime;
    TextView chooseWeightTv;
    TextView chooseTimeTv;
    TextView chooseAddressTv;
    CheckBox checkbox;
    TextView commitBtn;
    DefineErrorLayout errorLayout;
    LinearLayout chooseTimeLl;
    LinearLayout addressLl;
    LinearLayout weightLl;
    TextView textReceiveName;
    TextView textReceivePhone;
    LinearLayout linReceiveInfo;
    LinearLayout phoneLl;
    TextView priceRangeTv;
    Banner banner;

    private String orderId;
    /**
     * Holds the parsed result of appQueryRecyclingHome. It is null until that call succeeds, so
     * before then the option sheets and the service phone row do nothing.
     */
    private JSONObject home;
    /**
     * These four contact fields are sent with the booking. showAddress sets them together, and
     * they stay empty until an address is chosen or pre-filled.
     */
    private String addressId = "";
    private String sendName = "";
    private String sendPhone = "";
    private String sendAddress = "";

    @Override
    public int getLayout() {
        return R.layout.act_door_recycle_main;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("上门回收");
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
        rightTv.setText("回收订单");
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        linPickupTime.setOnClickListener(this);
        weightLl.setOnClickListener(this);
        chooseTimeLl.setOnClickListener(this);
        addressLl.setOnClickListener(this);
        phoneLl.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        // The error layout's retry button reloads only the home data, not the old order.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHome();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getHome();
        // The two loads run independently, so the old order's fields can arrive before or after
        // the option lists.
        if (!TextUtils.isEmpty(orderId)) {
            getOldOrder();
        }
    }

    /** The banner, price range, service phone and the lists to choose from. */
    private void getHome() {
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "order", "appQueryRecyclingHome", new HashMap<String, String>(), new Listener() {
            @Override
            public void success(String result) {
                errorLayout.showSuccess();
                home = JSON.parseObject(result).getJSONObject("result");
                // A missing result becomes an empty object, so the getString calls below return
                // null instead of throwing and choose finds no lists.
                if (home == null) home = new JSONObject();
                priceRangeTv.setText(home.getString("priceRange"));
                Tools.loadImg(mContext, home.getString("logo"), imgLogo);
                JSONArray pictures = home.getJSONArray("bannerList");
                // With no banner images the banner is hidden rather than started empty.
                if (pictures == null || pictures.isEmpty()) {
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Each banner entry is expected to be an image URL string; any other
                            // element type fails this cast.
                            Tools.loadImg(context, (String) path, imageView);
                        }
                    });
                    banner.setImages(pictures);
                    banner.start();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                errorLayout.showError();
            }

            @Override
            public void connectFail(String msg) {
                // Overrides Listener's network-failure toast, so the home load shows the error
                // layout instead of a toast.
                errorLayout.showError();
            }
        });
    }

    private void getOldOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "order", "appQueryRecyclingOrderDetail", params, new Listener() {
            @Override
            public void success(String result) {
                RecycleOrderDetailResultBean.ResultBean order = JSON.parseObject(result, RecycleOrderDetailResultBean.class).getResult();
                // With no result the form stays as it is. The visit time is never pre-filled from
                // the old order.
                if (order == null) return;
                chooseTypeTv.setText(order.getTypeName());
                chooseWeightTv.setText(order.getWeight());
                // A null id leaves addressId empty, so the booking sends the old order's name,
                // phone and address with no address id.
                showAddress(null, order.getSendName(), order.getSendPhone(), order.getSendAddress());
            }
        });
    }

    private void showAddress(String id, String name, String phone, String address) {
        addressId = id == null ? "" : id;
        sendName = name;
        sendPhone = phone;
        sendAddress = address;
        chooseAddressTv.setText(address);
        textReceiveName.setText(name);
        textReceivePhone.setText(phone);
        // The receiver row stays hidden until some address has been shown.
        linReceiveInfo.setVisibility(View.VISIBLE);
    }

    /** A sheet of the home's list under key; the choice goes into target. */
    private void choose(String title, String key, final TextView target) {
        // Returns without showing anything when home has not loaded or has no list under key.
        if (home == null || home.getJSONArray(key) == null) return;
        final List<String> items = home.getJSONArray(key).toJavaList(String.class);
        // Builds one sheet entry per option, in the order the server sent them.
        SheetItemBean[] sheet = new SheetItemBean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            sheet[i] = new SheetItemBean(items.get(i));
        }
        showActionSheet(title, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The sheet's index is treated as one-based here, so which 1 picks items.get(0).
                target.setText(items.get(which - 1));
            }
        }, sheet);
    }

    private void commit() {
        // The checks run in form order and only the first missing item is reported. For example,
        // with the type and weight set but no time chosen, the toast asks for the time.
        if (TextUtils.isEmpty(chooseTypeTv.getText())) {
            toast("请选择回收类型");
        } else if (TextUtils.isEmpty(chooseWeightTv.getText())) {
            toast("请选择预估重量");
        } else if (TextUtils.isEmpty(chooseTimeTv.getText())) {
            toast("请选择上门时间");
        } else if (TextUtils.isEmpty(sendAddress)) {
            toast("请选择上门地址");
        } else if (!checkbox.isChecked()) {
            toast("请先阅读并同意上门回收服务协议");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("typeName", chooseTypeTv.getText().toString());
            params.put("weight", chooseWeightTv.getText().toString());
            params.put("selectTime", chooseTimeTv.getText().toString());
            // This is empty when the address came from the old order rather than from the address
            // picker.
            params.put("addressId", addressId);
            params.put("sendName", sendName);
            params.put("sendPhone", sendPhone);
            params.put("sendAddress", sendAddress);
            // This is empty for a fresh booking and holds the extras' order id when rebooking.
            params.put("oldOrderId", orderId == null ? "" : orderId);
            OkHttpUtils.getInstance().doPost("https://write.app.example/xtwl_write_interface/cmd/", "order", "addRecyclingOrder", params, new Listener() {
                @Override
                public void success(String result) {
                    toast("预约成功");
                    showRecycleOrders();
                }
            });
        }
    }

    /** Back to the main screen, on the recycling orders page (8) of the orders tab. */
    private void showRecycleOrders() {
        EventBus.getDefault().post(new ChangeRecycleTabEvent(8));
        // This runs both after a successful booking and when the right-hand title text is tapped.
        removeALLActivityWithoutMain();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                showRecycleOrders();
                break;
            case R.id.lin_pickup_time:
                choose("回收类型", "typeList", chooseTypeTv);
                break;
            case R.id.weight_ll:
                choose("预估重量", "weightList", chooseWeightTv);
                break;
            case R.id.choose_time_ll:
                choose("上门时间", "timeList", chooseTimeTv);
                break;
            case R.id.address_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // Type 0 is passed to the picker unchanged, and the chosen address comes back in
                // onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(RunChooseAddressAct.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.phone_ll:
                // The service phone comes from the home data, so this does nothing before the home
                // data loads or when the number is empty.
                if (home != null && !TextUtils.isEmpty(home.getString("servicePhone"))) {
                    Tools.callPhone(mContext, home.getString("servicePhone"));
                }
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a null intent, missing extras or a missing address stop
        // the update.
        if (requestCode == REQUEST_ADDRESS && data != null && data.getExtras() != null) {
            AddressItemBean address = (AddressItemBean) data.getExtras().getSerializable("addressModel");
            if (address != null) {
                // The address line joins the place name and house number with no separator, so
                // "Block A" and "12" give "Block A12"; an empty house number adds nothing.
                showAddress(address.getAddressId(), address.getName(), address.getPhone(),
                        address.getLbsName() + (TextUtils.isEmpty(address.getHouseNum()) ? "" : address.getHouseNum()));
            }
        }
    }

    /** Loading while the request runs, the server's message on failure. */
    private abstract class Listener extends PageCall {
        Listener() {
            super(DoorRecycleMainAct.this);
        }

        @Override
        public void connectFail(String msg) {
            // Every request on this screen shows the bad-network string on a connection failure
            // unless it overrides this method, as the home load does.
            toast(R.string.bad_network);
        }
    }
}
