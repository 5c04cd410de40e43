/*
 * Lists the user's addresses in two groups and lets one in range be chosen for the errand side
 * given by type. The list is fetched on every onResume, so it is rebuilt after returning from the
 * add, edit or manage screens. addItem builds each row. choose writes the pick to
 * RunAddAddressAct's static fields and returns it with RESULT_OK. A fresh add whose result says
 * "added" is chosen the same way through onActivityResult.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.AddressListResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the sending (extra "type" 0) or receiving (1) address of an errand from the user's
 * addresses (queryAddressListApp, flag 3). An address in the errand range goes back under
 * "addressModel" and is also left in RunAddAddressAct's static fields, which the errand screens
 * read when they show again; one out of range cannot be picked. A new address added from here
 * is returned the same way.
 */
public class RunChooseAddressAct extends BaseActivity {

    /**
     * One request code serves both add and edit. onActivityResult tells them apart only by the
     * "added" extra, which an edit always leaves false.
     */
    private static final int REQUEST_ADD = 8;

    LinearLayout addressListLayout;
    LinearLayout outRangeAddressLayout;
    LinearLayout outRangeLayout;
    DefineErrorLayout errorLayout;

    /**
     * 0 is sending and 1 is receiving. It sets the title and is passed on to new addresses and to
     * type1.
     */
    private int type = 0;

    @Override
    public int getLayout() {
        return R.layout.act_accress_list;
    }

    @Override
    public void initParms(Bundle parms) {
        type = parms.getInt("type", 0);
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        addressListLayout = findViewById(R.id.address_list_layout);
        outRangeAddressLayout = findViewById(R.id.out_range_address_layout);
        outRangeLayout = findViewById(R.id.out_range_layout);
        errorLayout = findViewById(R.id.error_layout);
        ((TextView) findViewById(R.id.title_tv)).setText(type == 0 ? "选择发货地址" : "选择收货地址");
        findViewById(R.id.back_tv).setVisibility(View.GONE);
        findViewById(R.id.right_iv).setVisibility(View.GONE);
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText("管理");
        rightTv.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.add_address_btn).setOnClickListener(this);
        errorLayout.bindView(findViewById(R.id.address_sv));
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from adding, changing or managing addresses: the list may have changed.
        getAddressList();
    }

    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "3");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "address", "queryAddressListApp", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                AddressListResultBean bean = JSON.parseObject(result, AddressListResultBean.class);
                ArrayList<AddressItemBean> list = bean.getResult() == null ? null : bean.getResult().getList();
                // Both lists are emptied before refilling, so repeated onResume calls do not
                // duplicate rows.
                addressListLayout.removeAllViews();
                outRangeAddressLayout.removeAllViews();
                // A null result or an empty list shows the empty state and hides the out-of-range
                // heading.
                if (list == null || list.isEmpty()) {
                    outRangeLayout.setVisibility(View.GONE);
                    errorLayout.showEmpty();
                    return;
                }
                errorLayout.showSuccess();
                for (AddressItemBean address : list) {
                    // An isOutScope of "1" puts the address in the pickable list. Any other value,
                    // null included, puts it in the out-of-range list.
                    boolean inRange = "1".equals(address.getIsOutScope());
                    addItem(inRange ? addressListLayout : outRangeAddressLayout, address, inRange);
                }
                // The out-of-range heading shows only when at least one row was added below it.
                outRangeLayout.setVisibility(outRangeAddressLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(String code, String msg) {
                errorLayout.showEmpty();
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                errorLayout.showError();
            }

            @Override
            public void end() {
                hideLoading();
            }

            // Nothing happens here when the session is reported ended.
            @Override
            public void logout() {
            }
        });
    }

    private void addItem(LinearLayout parent, final AddressItemBean address, final boolean inRange) {
        View item = mInflater.inflate(R.layout.item_manage_address, parent, false);
        // A phoneAccount of "1" takes priority over sex for the label. Sex "1" and "2" give the
        // two salutations, and any other value gives none.
        String sex = "1".equals(address.getPhoneAccount()) ? "(自己)" : "1".equals(address.getSex()) ? "(先生)" : "2".equals(address.getSex()) ? "(女士)" : "";
        ((TextView) item.findViewById(R.id.name_tv)).setText(address.getName() + "  " + sex);
        ((TextView) item.findViewById(R.id.phone_tv)).setText(address.getPhone());
        ((TextView) item.findViewById(R.id.address_tv)).setText(address.getLbsName()
                + (TextUtils.isEmpty(address.getHouseNum()) ? "" : "  " + address.getHouseNum()));
        // Rows here can be edited and chosen, but not deleted.
        item.findViewById(R.id.delete_btn).setVisibility(View.GONE);
        item.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putSerializable("addressModel", address);
                // Editing opens the add screen in change mode. Its type stays the default 2, so it
                // never sets "added" and is not chosen on return.
                startActivityForResult(RunAddAddressAct.class, bundle, REQUEST_ADD);
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inRange) {
                    choose(address);
                } else {
                    // Out-of-range rows can still be edited, but tapping one only shows a notice.
                    toast("该地址超出服务范围");
                }
            }
        });
        parent.addView(item);
    }

    private void choose(AddressItemBean address) {
        // The pick is written before finishing so the errand screens can read it when they show
        // again, in addition to the returned intent.
        RunAddAddressAct.type1 = type;
        RunAddAddressAct.baseAddressModel = address;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressModel", address);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new address for this side is taken at once.
        if (requestCode == REQUEST_ADD && data != null && data.getBooleanExtra("added", false)
                && RunAddAddressAct.baseAddressModel != null) {
            // For example, adding a receiving address from here sends type 1. A saved reply then
            // makes "added" true and baseAddressModel the new address, which is chosen and
            // returned at once.
            choose(RunAddAddressAct.baseAddressModel);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                startActivity(RunManageAddressAct.class);
                break;
            case R.id.add_address_btn:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                bundle.putInt("type", type);
                // This side's type goes along so the saved address is stored as this side's
                // choice.
                startActivityForResult(RunAddAddressAct.class, bundle, REQUEST_ADD);
                break;
        }
    }
}
