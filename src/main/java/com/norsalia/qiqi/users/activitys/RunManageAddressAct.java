/*
 * Shows the user's saved addresses and lets the user edit, delete or add one. Every resume (and
 * doBusiness) posts a list request; the OkHttp callback runs off the main thread, so it only
 * parses the JSON and passes the bean to mHandler, which rebuilds the views on the main thread.
 * The list is split on isOutScope into two LinearLayouts of inflated rows, whose buttons open
 * RunAddAddressAct or confirm and post a delete that ends in a fresh list fetch. addressNum, taken
 * from the last good list reply, gates the add button at 100.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.AddressListResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 管理地址界面
 */

public class RunManageAddressAct extends BaseActivity {
    /**
     * Filled in by RunManageAddressAct_ViewBinding when ButterKnife.bind runs in onCreate, which
     * is why these fields are package-visible rather than private; they are null before that call
     * and after unbind.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout addressListLayout;
    LinearLayout outRangeAddressLayout;
    LinearLayout outRangeLayout;
    ScrollView addressSv;
    DefineErrorLayout errorLayout;
    Button addAddressBtn;

    // 请求获取所有地址
    private static final int FLAG_ALL = 3;

    /**
     * Message codes handled by mHandler, next to the literal 10000 (list reply parsed) and 10001
     * (shares the list-failure branch).
     */
    private static final int DELETE_ADDR_SUCCESS = 2;
    private static final int DELETE_ADDR_FAIL = 3;
    private static final int GET_ADDRESS_FAIL = 4;

    /**
     * Set from the server's count on each successful list reply, not from the list size; stays 0
     * until the first reply, so widgetClick allows adding before any list has arrived.
     */
    private int addressNum = 0; // 当前已有的地址数量

    @Override
    public int getLayout() {
        return R.layout.act_accress_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /**
     * Title bar shows only the back arrow; rightIv is INVISIBLE so it still takes space, while
     * rightTv and backTv are GONE. Registering this as listener routes back and add clicks to
     * widgetClick.
     */
    @Override
    public void initView(View view) {
        setSheetStatusBar();
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        titleTv.setText(getString(R.string.manage_address));

        addAddressBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // onResume posts the same request, so the list is also reloaded whenever the screen comes
        // back, for example after RunAddAddressAct closes.
        getAddressList(FLAG_ALL);
    }

    /**
     * 拉取地址列表
     *
     * @param flag 请求类型，3 获取所有
     */
    private void getAddressList(int flag) {
        // Every mHandler branch reached by this request calls hideLoading to balance this call.
        showLoading();

        // 20 is only the initial capacity; the map holds the single flag entry.
        HashMap<String, String> map = new HashMap<String, String>(20);
        map.put("flag", String.valueOf(flag));

        // Both callbacks run on an OkHttp worker thread, so they only post messages and never
        // touch views.
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "address", "queryAddressListApp", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ADDRESS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the whole body and closes it, so the success path
                    // needs no explicit close.
                    AddressListResultBean addressListResultBean = JSON.parseObject(response.body().string(), AddressListResultBean.class);
                    Message message = mHandler.obtainMessage();
                    // 10000 is the list-loaded case in mHandler, which casts obj back to
                    // AddressListResultBean.
                    message.what = 10000;
                    message.obj = addressListResultBean;
                    mHandler.sendMessage(message);
                } else {
                    // The body is not read on a non-2xx reply, so the response is closed here to
                    // release the connection.
                    response.close();
                    mHandler.sendEmptyMessage(GET_ADDRESS_FAIL);
                }
            }
        });
    }

    /**
     * Clears the section and inflates one row per address in list order; the edit area and edit
     * button both open RunAddAddressAct in edit mode (flag 1, the bean, request code 8), and
     * delete asks for confirmation before calling deleteAddress.
     */
    private void setInAddressList(ArrayList<AddressItemBean> inAddressList) {
        if (addressListLayout.getChildCount() > 0) {
            addressListLayout.removeAllViews();
        }

        for (int i = 0; i < inAddressList.size(); i++) {
            final AddressItemBean addressModel = inAddressList.get(i);

            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without attaching it; addView at the end of the loop attaches it.
            View itemView = mInflater.inflate(R.layout.item_manage_address, addressListLayout , false);
            itemView.setId(0);
            itemView.setTag(addressModel);

            TextView addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            Button editBtn = (Button) itemView.findViewById(R.id.edit_btn);
            Button deleteBtn = (Button) itemView.findViewById(R.id.delete_btn);
            LinearLayout editLayout = (LinearLayout) itemView.findViewById(R.id.edit_ll);

            View line = itemView.findViewById(R.id.line);

            // A phoneAccount of "1" gets a fixed suffix in place of gender. Otherwise sex "1" or
            // "2" picks a suffix, and any other or empty sex leaves the name followed by two
            // spaces and nothing else.
            if (addressModel.getPhoneAccount().equals("1")) {
                nameTv.setText(addressModel.getName() + "  (自己)");
            } else {
                String genderText = "";
                if (!TextUtils.isEmpty(addressModel.getSex())) {
                    if (TextUtils.equals("1", addressModel.getSex()))
                        genderText = "(先生)";
                    else if (TextUtils.equals("2", addressModel.getSex()))
                        genderText = "(女士)";
                }

                nameTv.setText(addressModel.getName() + "  " + genderText);
            }

            phoneTv.setText(addressModel.getPhone());

            StringBuilder addressInfoBuilder = new StringBuilder();
            // lbsName, plus two spaces and houseNum only when houseNum is non-empty; lbsName "A"
            // with houseNum "3" gives "A  3", with empty houseNum just "A".
            addressInfoBuilder.append(addressModel.getLbsName()).append(TextUtils.isEmpty(addressModel.getHouseNum()) ? "" : ("  " + addressModel.getHouseNum()));
            String addressInfo = addressInfoBuilder.toString();

            // Tag 0 shows plain text; any other tag appends an icon.
            if (addressModel.getTag() == 0) {
                addressTv.setText(addressInfo);
            } else {
                // Two trailing spaces are added so the last one can carry the icon: "A  3" (4
                // chars) becomes 6 chars, the ImageSpan covers [5,6) and replaces the final space,
                // leaving one space as a gap before the icon.
                SpannableString addressInfoSpan = new SpannableString(addressInfo + "  ");
                int length = addressInfoSpan.length();

                Drawable drawable = null;
                // Tags 1 to 4 pick their own drawable; any other nonzero tag falls back to the
                // same drawable as tag 1, so drawable is never left null by the switch.
                switch (addressModel.getTag()) {
                    case 1: {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                        break;
                    }
                    case 2: {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.gongsi);
                        break;
                    }
                    case 3: {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.xuexiao);
                        break;
                    }
                    case 4: {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.jia);
                        break;
                    }
                    default: {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                        break;
                    }
                }

                // A Drawable starts with empty bounds, and ImageSpan draws it at its bounds, so
                // without this line the icon would take no space.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                addressInfoSpan.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                addressTv.setText(addressInfoSpan);
            }

            // The divider is hidden under the last row only, so a single-row list shows no
            // divider.
            if (i == inAddressList.size() - 1) {
                line.setVisibility(View.GONE);
            } else{
                line.setVisibility(View.VISIBLE);
            }

            // The edit area and the edit button start the same screen with the same extras; the
            // list is refreshed by onResume when that screen returns.
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    bundle.putSerializable("addressModel", addressModel);
                    startActivityForResult(RunAddAddressAct.class, bundle, 8);
                }
            });

            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    bundle.putSerializable("addressModel", addressModel);
                    startActivityForResult(RunAddAddressAct.class, bundle, 8);
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the sure button acts; cancel leaves the list untouched.
                    showNoticeDialog(getString(R.string.delete_address), getString(R.string.delele_address_str), new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            deleteAddress(addressModel.getAddressId());
                        }

                        @Override
                        public void cancelBtn() {
                        }
                    });
                }
            });

            // Rows are added in list order, matching the last-row check above.
            addressListLayout.addView(itemView);
        }
    }

    /**
     * Items whose isOutScope equals "1" go to the first section and all others, including a null
     * value, to the second, each keeping list order. Both sections are always rebuilt, so rows
     * from the previous reply never linger even when one side is now empty.
     */
    private void splitAddressList(ArrayList<AddressItemBean> addressList) {
        ArrayList<AddressItemBean> inAddressList = new ArrayList<>();
        ArrayList<AddressItemBean> outAddressList = new ArrayList<>();

        for (AddressItemBean addressItem : addressList) {
            if ("1".equals(addressItem.getIsOutScope())) {
                inAddressList.add(addressItem);
            } else {
                outAddressList.add(addressItem);
            }
        }

        setInAddressList(inAddressList);
        setOutAddressList(outAddressList);
    }

    /**
     * Builds rows like setInAddressList, but with grey address text and no listener on the edit
     * area; the whole outRangeLayout section is shown only when the list is non-null and
     * non-empty, and hidden otherwise.
     */
    private void setOutAddressList(ArrayList<AddressItemBean> outAddressList) {
        if (outRangeAddressLayout.getChildCount() > 0) {
            outRangeAddressLayout.removeAllViews();
        }

        if (outAddressList != null && outAddressList.size() > 0) {
            outRangeLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < outAddressList.size(); i++) {
                final AddressItemBean addressModel = outAddressList.get(i);

                View itemView = mInflater.inflate(R.layout.item_manage_address, outRangeAddressLayout , false);
                itemView.setId(0);
                itemView.setTag(addressModel);

                TextView addressTv = (TextView) itemView.findViewById(R.id.address_tv);
                // Grey text sets these rows apart from the first section.
                addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
                Button editBtn = (Button) itemView.findViewById(R.id.edit_btn);
                Button deleteBtn = (Button) itemView.findViewById(R.id.delete_btn);

                View line = itemView.findViewById(R.id.line);

                if (addressModel.getPhoneAccount().equals("1")) {
                    nameTv.setText(addressModel.getName() + "  (自己)");
                } else {
                    String genderText = "";
                    if (!TextUtils.isEmpty(addressModel.getSex())) {
                        if (TextUtils.equals("1", addressModel.getSex()))
                            genderText = "(先生)";
                        else if (TextUtils.equals("2", addressModel.getSex()))
                            genderText = "(女士)";
                    }

                    nameTv.setText(addressModel.getName() + "  " + genderText);
                }

                StringBuilder addressInfoBuilder = new StringBuilder();
                addressInfoBuilder.append(addressModel.getLbsName()).append(TextUtils.isEmpty(addressModel.getHouseNum()) ? "" : ("  " + addressModel.getHouseNum()));
                String addressInfo = addressInfoBuilder.toString();

                if (addressModel.getTag() == 0) {
                    addressTv.setText(addressInfo);
                } else {
                    SpannableString addressInfoSpan = new SpannableString(addressInfo + "  ");
                    int length = addressInfoSpan.length();

                    Drawable drawable = null;
                    switch (addressModel.getTag()) {
                        case 1: {
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                            break;
                        }
                        case 2: {
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.gongsi);
                            break;
                        }
                        case 3: {
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.xuexiao);
                            break;
                        }
                        case 4: {
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.jia);
                            break;
                        }
                        default: {
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                            break;
                        }
                    }

                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    addressInfoSpan.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    addressTv.setText(addressInfoSpan);
                }

                phoneTv.setText(addressModel.getPhone());

                if (i == outAddressList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else{
                    line.setVisibility(View.VISIBLE);
                }

                // Only the edit button is wired here; tapping elsewhere on the row does nothing.
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        bundle.putSerializable("addressModel", addressModel);
                        startActivityForResult(RunAddAddressAct.class, bundle, 8);
                    }
                });

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNoticeDialog(getString(R.string.delete_address), getString(R.string.delele_address_str), new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                deleteAddress(addressModel.getAddressId());
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    }
                });

                outRangeAddressLayout.addView(itemView);
            }

        } else {
            outRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the delete for one id; the reply reaches mHandler as DELETE_ADDR_SUCCESS with a
     * ResultBean, or as DELETE_ADDR_FAIL on a network error or non-2xx status. Loading is hidden
     * in mHandler, not here.
     */
    private void deleteAddress(String addressId) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);

        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "address", "delAddress", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parsed on the worker thread; only the resulting bean crosses to the main
                    // thread.
                    ResultBean resultBean = JSON.parseObject(response.body().string(), ResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = DELETE_ADDR_SUCCESS;
                    message.obj = resultBean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so all view changes from network replies happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive once the activity is finishing are dropped without touching
            // views or the loading indicator.
            if (isFinishing()) return;
            switch (msg.what) {
                case DELETE_ADDR_SUCCESS: {
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;

                    // Result "0" reloads the list; "0004" shows the server text and still reloads;
                    // any other code only shows the text and keeps the current rows. A reload
                    // calls showLoading again right after the hideLoading above.
                    if ("0".equals(resultBean.getResultcode())) {
                        getAddressList(FLAG_ALL);
                    } else if ("0004".equals(resultBean.getResultcode())) {
                        toast(resultBean.getResultdesc());
                        getAddressList(FLAG_ALL);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                }
                case DELETE_ADDR_FAIL: {
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                }
                case 10000: {
                    hideLoading();
                    AddressListResultBean addressListResultBean = (AddressListResultBean) msg.obj;

                    // Needs both code "0" and a non-null result; otherwise the empty state is
                    // shown with the server's description.
                    if ("0".equals(addressListResultBean.getResultcode()) && addressListResultBean.getResult() != null) {
                        ArrayList<AddressItemBean> addressList = addressListResultBean.getResult().getList();

                        // Server total, used by widgetClick for the 100-address limit.
                        addressNum = addressListResultBean.getResult().getCount(); // 当前已设置的地址数

                        // An empty or null list skips splitAddressList, so both sections are
                        // cleared here and the second section hidden by hand.
                        if (addressList == null || addressList.size() <= 0) {
                            addressListLayout.removeAllViews();
                            outRangeAddressLayout.removeAllViews();
                            outRangeLayout.setVisibility(View.GONE);

                            errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();

                            splitAddressList(addressList);
                        }
                    } else {
                        errorLayout.showEmpty();

                        toast(addressListResultBean.getResultdesc());
                    }

                    break;
                }
                // Both codes hide loading, switch to the error state and show the same toast.
                case GET_ADDRESS_FAIL:
                case 10001: {
                    hideLoading();

                    errorLayout.showError();
                    ToastUtils.getInstance(mContext).showMessage(R.string.add_address_fail);
                    break;
                }
            }
        }
    };

    @Override
    public void widgetClick(View v) {
        // Only the add and back ids are handled; rows have id 0 and their buttons use their own
        // listeners.
        switch (v.getId()) {
            case R.id.add_address_btn: {
                // A state of -1 is treated as offline: a tip is shown and nothing opens.
                if (Tools.getNetWorkState(mContext) == -1) {
                    toast(R.string.network_tip);
                } else {
                    // Counts 0 to 99 may add one more; at 100 or above a dialog is shown whose
                    // buttons do nothing further here.
                    if (addressNum < 100) {
                        Bundle bundle = new Bundle();
                        // flag 0 opens add mode, unlike flag 1 with a bean used for editing; type
                        // 2 is sent only when adding.
                        bundle.putInt("flag", 0);
                        bundle.putInt("type", 2);
                        startActivityForResult(RunAddAddressAct.class, bundle, 8);
                    } else {
                        showAddressOutNumDialog("最多可添加100个地址\n建议您删除一些不需要的地址", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    }
                }
                break;
            }
            case R.id.back_iv: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so edits made in RunAddAddressAct appear on return.
        getAddressList(FLAG_ALL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Assigns the view fields through RunManageAddressAct_ViewBinding; every method here that
        // touches them relies on this having run.
        ButterKnife.bind(this);
    }
}
