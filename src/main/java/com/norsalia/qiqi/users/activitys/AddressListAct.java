/*
 * Shows the user's saved addresses fetched with the remote queryAddressList command. Depending on
 * the integer type in the launch bundle, the user picks one, manages them, or only views them.
 * getAddressList sends the request on an OkHttp worker thread and passes the parsed bean to
 * mHandler, which fills either a single list or an in-range and an out-of-range section. Row
 * buttons open AddAddressAct for editing (request code 8) or go through deleteDialog and
 * deleteAddress for removal. Result code 8 from that screen, or a successful delete, reloads the
 * list with the same flag doBusiness chose, and picking an in-range address returns it to the
 * caller with result code 7.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.AddressListResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** 地址列表 */
public class AddressListAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.address_list_layout)
    LinearLayout addressListLayout;
    @BindView(R.id.out_range_address_layout)
    LinearLayout outRangeAddressLayout;
    @BindView(R.id.address_sv)
    ScrollView addressSv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.add_address_btn)
    Button addAddressBtn;

    /**
     * Values sent as the flag parameter of the list query; type 4 asks for FLAG_IN_RANGE and every
     * other type for FLAG_ALL.
     */
    private static final int FLAG_IN_RANGE = 1;
    private static final int FLAG_OUT_RANGE = 2;
    private static final int FLAG_ALL = 3;

    /**
     * Message what codes for the delete request; they sit beside 10000 and 10001, used for the
     * list query, so all four values must stay distinct.
     */
    private static final int DELETE_ADDR_SUCCESS = 2; // 删除地址成功
    private static final int DELETE_ADDR_FAIL = 3; // 删除地址失败
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.out_range_layout)
    LinearLayout outRangeLayout;
    /**
     * Read once in initParms and then used to pick the title, the query flag, row click behavior
     * and whether the list is split; types 1, 5 and 6 also carry shopId and addressId, and type 3
     * carries only addressId.
     */
    private int type;// 类型，4为管理地址，2为个人地址
    /**
     * Stays null unless type is 1, 5 or 6; the list request includes shopId only when it is
     * non-null.
     */
    private String shopId = null;
    /**
     * Id of the address the caller already has selected; the matching row gets the ticked choose
     * icon, and editing that row reuses the launch extras.
     */
    private String addressId;
    /**
     * Total reported by the last successful list response; widgetClick refuses to open the add
     * screen when it equals exactly 100.
     */
    private int count = 0;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so
     * network callbacks hand their results here and views are only touched on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Drops messages that arrive after the activity began finishing, so late network
            // replies do not update a closing screen.
            if (isFinishing()) return;
            switch (msg.what) {
                // List query answered with a 2xx status; only resultcode "0" with a non-null
                // result counts as success, and anything else shows the empty state plus the
                // server's resultdesc.
                case 10000:
                    hideLoading();
                    AddressListResultBean resultBean = (AddressListResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode()) && resultBean.getResult() != null) {
                        count = resultBean.getResult().getCount();
                        ArrayList<AddressItemBean> addressList = resultBean.getResult().getList();
                        if (null != addressList && addressList.size() > 0) {
                            errorLayout.showSuccess();
                            // 这些类型不区分配送范围
                            if (type == 0 || type == 2 || type == 4 || type == 6) {
                                setInAddressList(addressList);
                            } else {
                                // Any other type, such as 1, 3 or 5, gets separate in-range and
                                // out-of-range sections.
                                splitAddressList(addressList);
                            }

                        } else {
                            // An empty list clears both sections before showing the empty state,
                            // so rows from an earlier load, for example before a delete, do not
                            // stay on screen.
                            addressListLayout.removeAllViews();
                            outRangeLayout.setVisibility(View.GONE);
                            outRangeAddressLayout.removeAllViews();
                            errorLayout.showEmpty();
                        }
                    } else {
                        errorLayout.showEmpty();
                        toast(resultBean.getResultdesc());
                    }
                    break;
                // Network failure or non-2xx status from the list query: the error layout and a
                // failure toast are shown.
                case 10001:
                    hideLoading();

                    errorLayout.showError();
                    ToastUtils.getInstance(mContext).showMessage(R.string.add_address_fail);

                    break;
                // On resultcode "0" the list is reloaded with the same flag doBusiness uses for
                // this type, so the removed row disappears; otherwise the server's message is
                // shown.
                case DELETE_ADDR_SUCCESS:
                    hideLoading();
                    ResultBean resultBean1 = (ResultBean) msg.obj;
                    if ("0".equals(resultBean1.getResultcode())) {
                        if (type == 4) {
                            getAddressList(FLAG_IN_RANGE);
                        } else {
                            getAddressList(FLAG_ALL);
                        }
                        toast("地址删除成功");
                    } else {
                        toast(resultBean1.getResultdesc());
                    }
                    break;
                case DELETE_ADDR_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parm) {
        // Defaults to 0 when the caller passes no type; type 0 gets the choose-address title and a
        // single list without choose icons.
        type = parm.getInt("type", 0);

        switch (type) {
            case 1:
            case 5:
            case 6:
                shopId = parm.getString("shopId");
                addressId = parm.getString("addressId");
                break;
            case 3:
                addressId = parm.getString("addressId");
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_accress_list;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        // Type 4 gets the manage title, type 2 the plain address title, and every other type the
        // choose-address title.
        if (type == 2 || type == 4) {
            if (type == 4) {
                titleTv.setText(getString(R.string.manage_address));
            } else {
                titleTv.setText(getString(R.string.address_str));
            }
        } else {
            titleTv.setText(getString(R.string.choose_address_str));
        }
        addAddressBtn.setOnClickListener(this);
        // Types 0 and 2 never show the out-of-range section; the handler also sends them to
        // setInAddressList.
        if (type == 0 || type == 2) {
            outRangeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        // Type 4 lists only in-range addresses; every other type requests all of them.
        if (type == 4) {
            getAddressList(FLAG_IN_RANGE);
        } else {
            getAddressList(FLAG_ALL);
        }
    }

    /**
     * OkHttp calls back on a worker thread, so both outcomes become messages for mHandler instead
     * of touching views here; showLoading is matched by hideLoading in the handler's 10000 and
     * 10001 cases.
     */
    private void getAddressList(final int flag) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>(20);
        params.put("flag", flag);
        if (shopId != null) {
            params.put("shopId", shopId);
        }

        // Types 5 and 6 add orderType "5" to the query.
        if (type == 5 || type == 6) {
            params.put("orderType", "5");
        }
        OkHttpUtils.getInstance().doPostWithObject("https://read.shop-api.example/read_interface/cmd/", "address", "queryAddressList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is parsed on the worker thread, and only the resulting bean crosses
                    // to the handler.
                    AddressListResultBean resultBean = JSON.parseObject(response.body().string(), AddressListResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 10000;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    // Closes the unread response to release its connection before reporting
                    // failure.
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * 把当前地址选项list分离开，分别设置，范围内外
     *
     * @param addressList 全部地址集合
     */
    private void splitAddressList(ArrayList<AddressItemBean> addressList) {
        ArrayList<AddressItemBean> inAddressList = new ArrayList<>();
        ArrayList<AddressItemBean> outAddressList = new ArrayList<>();

        // Items whose isOutScope equals "1" go to the first list, shown in the main section; every
        // other value, including null, goes to the out-of-range section.
        for (AddressItemBean temp : addressList) {
            if ("1".equals(temp.getIsOutScope())) {
                inAddressList.add(temp);
            } else {
                outAddressList.add(temp);
            }
        }
        // With no in-range items the main section is hidden rather than cleared; setOutAddressList
        // is called in both cases, so the out-of-range section is always rebuilt or hidden.
        if (inAddressList.size() != 0) {
            setInAddressList(inAddressList);
        } else {
            addressListLayout.setVisibility(View.GONE);
        }
        setOutAddressList(outAddressList);
    }

    //设置配送范围内的地址列表
    private void setInAddressList(ArrayList<AddressItemBean> inAddressList) {
        // Rebuilds from scratch on every load, so reloads after an edit or delete do not duplicate
        // rows.
        if (addressListLayout.getChildCount() > 0) {
            addressListLayout.removeAllViews();
        }
        for (int i = 0; i < inAddressList.size(); i++) {
            AddressItemBean addressModel = inAddressList.get(i);
            // When MainTabAct's static chosen address has the same id as this row, it is replaced
            // with the freshly loaded bean so it reflects edits.
            if (MainTabAct.mWaimaiChoosedAddress != null && !TextUtils.isEmpty(MainTabAct.mWaimaiChoosedAddress.getAddressId()) && MainTabAct.mWaimaiChoosedAddress.getAddressId() != null && MainTabAct.mWaimaiChoosedAddress.getAddressId().equals(addressModel.getAddressId())) {
                MainTabAct.mWaimaiChoosedAddress = addressModel;
            }

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_address, addressListLayout, false);
            view.setId(0);
            // The bean stored as the row's tag is read back by the edit listener through the
            // icon's grandparent.
            view.setTag(addressModel);
            TextView addressTv = view.findViewById(R.id.address_tv);
            TextView nameTv = view.findViewById(R.id.name_tv);
            TextView phoneTv = view.findViewById(R.id.phone_tv);
            ImageView editAddressIv = view.findViewById(R.id.edit_address_iv);
            ImageView chooseIv = view.findViewById(R.id.choose_iv);
            TextView deleteTv = view.findViewById(R.id.delete_tv);
            LinearLayout layout = view.findViewById(R.id.parent_ll);
            View line = view.findViewById(R.id.line);

            // 根据性别类型设置姓名
            String sex = "";
            // Sex "1" appends the Mr suffix and "2" the Ms suffix; an empty or other value leaves
            // the name followed by two spaces.
            if (!TextUtils.isEmpty(addressModel.getSex())) {
                if (TextUtils.equals("1", addressModel.getSex())) {
                    sex = "(先生)";
                } else if (TextUtils.equals("2", addressModel.getSex())) {
                    sex = "(女士)";
                }
            }
            nameTv.setText(addressModel.getName() + "  " + sex);

            // 设置地址集合详情
            phoneTv.setText(addressModel.getPhone());
            //设置地址详情
            setAddressTxt(addressTv, addressModel);
            //设置分割线
            if (i == (inAddressList.size() - 1)) {
                // The last row has no divider; with 3 items only index 2 hides it.
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // Types 0, 2 and 4 hide the choose icon. Types 1 and 3 show it and tick the row
            // matching addressId, or the row with isDefault "1" when no addressId was passed.
            // Other types keep the layout's default icon.
            switch (type) {
                case 0:
                case 4:
                    chooseIv.setVisibility(View.GONE);
                    break;
                case 1:
                case 3:
                    chooseIv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(addressId)) {
                        if (addressModel.getIsDefault().equals("1")) {
                            chooseIv.setImageResource(R.drawable.ic_address_yes);
                        }
                    } else {
                        if (addressModel.getAddressId().equals(addressId)) {
                            chooseIv.setImageResource(R.drawable.ic_address_yes);
                        }
                    }
                    break;
                case 2:
                    chooseIv.setVisibility(View.GONE);
                    break;
            }


            // 设置点击
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection types return the tapped address with result code 7 and close; in
                    // manage mode (4) a tap hides a delete button revealed by a long press, and
                    // type 2 does nothing.
                    if (type != 2 && type != 4) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressModel", addressModel);
                        Intent intent = new Intent(AddressListAct.this, WMainAct.class);
                        intent.putExtras(bundle);
                        setResult(7, intent);
                        finish();
                    } else if (type == 4) {
                        deleteTv.setVisibility(View.GONE);
                    }

                }
            });

            // Reveals the delete button only in manage mode; returning true consumes the long
            // press, so the tap listener does not also fire.
            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (type == 4) {
                        deleteTv.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 4) {
                        deleteDialog(addressModel.getAddressId());
                    }
                }
            });
            editAddressIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // 编辑当前选中的地址时沿用传入的参数
                    ViewGroup viewGroup = (ViewGroup) v.getParent().getParent();
                    Object tag = viewGroup.getTag();
                    if (tag != null) {
                        if (tag instanceof AddressItemBean) {
                            AddressItemBean selectedAddress = (AddressItemBean) tag;
                            if (!TextUtils.isEmpty(addressId) && addressId.equals(selectedAddress.getAddressId())) {
                                bundle = getIntent().getExtras();
                            }
                        }
                    }
                    bundle.putInt("flag", 1);
                    bundle.putSerializable("addressModel", addressModel);
                    // Request code 8; onActivityResult reloads the list when the add screen
                    // answers with result code 8.
                    startActivityForResult(AddAddressAct.class, bundle, 8);
                }
            });


            //把选项添加到布局中
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The section is made visible here because splitAddressList may have hidden it on an
            // earlier load.
            addressListLayout.addView(view, params);
            addressListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins lbsName with the house number, treating an empty house number as nothing. Tag 0 shows
     * plain text; any other tag appends two spaces and replaces the last with a label icon, and
     * unknown tags fall back to the common-label icon.
     */
    private void setAddressTxt(TextView addressTv, AddressItemBean addressItemBean) {
        String address = addressItemBean.getLbsName() + (TextUtils.isEmpty(addressItemBean.getHouseNum()) ? "" : addressItemBean.getHouseNum());

        if (addressItemBean.getTag() == 0) {
            addressTv.setText(address);
        } else {
            // For the address "ABC" the string is "ABC  " of length 5, and the span covers index
            // 4, the second space, leaving one space between the text and the icon.
            SpannableString spannableString = new SpannableString(address + "  ");
            int length = spannableString.length();
            Drawable drawable;
            switch (addressItemBean.getTag()) {
                case 1: //常用
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                    break;
                case 2: //公司
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.gongsi);
                    break;
                case 3: //学校
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.xuexiao);
                    break;
                case 4: //家
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.jia);
                    break;
                default:
                    //默认常用
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.changyong);
                    break;
            }
            // An ImageSpan takes its size from the drawable's bounds, so they are set to the
            // intrinsic width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
            //最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
            spannableString.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            addressTv.setText(spannableString);
        }
    }

    //设置配送范围外的地址列表
    private void setOutAddressList(ArrayList<AddressItemBean> outAddressList) {
        if (outRangeAddressLayout.getChildCount() > 0) {
            outRangeAddressLayout.removeAllViews();
        }
        // A null or empty list hides the whole out-of-range section, header included.
        if (outAddressList != null && outAddressList.size() > 0) {
            outRangeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < outAddressList.size(); i++) {
                final AddressItemBean model = outAddressList.get(i);

                View view = mInflater.inflate(R.layout.item_choose_address, outRangeAddressLayout, false);
                view.setId(0);
                view.setTag(model);


                TextView addressTv = view.findViewById(R.id.address_tv);
                // Out-of-range rows are greyed out and never show the choose icon.
                addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                TextView nameTv = view.findViewById(R.id.name_tv);
                TextView phoneTv = view.findViewById(R.id.phone_tv);
                ImageView editAddressIv = view.findViewById(R.id.edit_address_iv);
                ImageView chooseIv = view.findViewById(R.id.choose_iv);
                View line = view.findViewById(R.id.line);
                TextView deleteTv = view.findViewById(R.id.delete_tv);
                LinearLayout parentLl = view.findViewById(R.id.parent_ll);

                // 根据性别类型设置姓名
                String sex = "";
                if (!TextUtils.isEmpty(model.getSex())) {
                    if (TextUtils.equals("1", model.getSex())) {
                        sex = "(先生)";
                    } else if (TextUtils.equals("2", model.getSex())) {
                        sex = "(女士)";
                    }
                }
                nameTv.setText(model.getName() + "  " + sex);

                // 设置地址集合详情
                setAddressTxt(addressTv, model);
                phoneTv.setText(model.getPhone());

                chooseIv.setVisibility(View.GONE);
                //设置分割线
                if (i == (outAddressList.size() - 1)) {
                    // Only the last row's divider is changed here; the other rows keep the
                    // layout's default.
                    line.setVisibility(View.GONE);
                }

                // Taps on out-of-range rows never return an address; for every type except 2 they
                // open a one-button notice saying the address is outside the delivery range.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type != 2) {
                            NoticeDialog dialog = new NoticeDialog(AddressListAct.this, R.style.SpecDialog);
                            dialog.setTitleStr(R.string.dispatch_out_range_title, 0);
                            dialog.setContentStr(getString(R.string.dispatch_out_range_content));
                            dialog.setBtnVisiable(false, true);
                            dialog.setSureTxtColor(R.string.got_it, R.color.color_ff2422);
                            dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                            dialog.show();
                        }
                    }
                });


                // The long-press listener sits on parentLl while the tap listener is on the row
                // root; as in the main list, delete appears only in manage mode.
                parentLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (type == 4) {
                            deleteTv.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 4) {
                            deleteDialog(model.getAddressId());
                        }
                    }
                });

                // Editing an out-of-range row always starts from a fresh bundle, never the launch
                // extras.
                editAddressIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        bundle.putSerializable("addressModel", model);
                        startActivityForResult(AddAddressAct.class, bundle, 8);
                    }
                });
                //把选项添加到布局中
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                outRangeAddressLayout.addView(view, params);

            }
        } else {
            outRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the confirm button acts: it dismisses the dialog and then starts the delete request.
     * The cancel callback does nothing here.
     */
    private void deleteDialog(final String addressId) {
        final NoticeDialog dialog = new NoticeDialog(this, R.style.SpecDialog);
        dialog.setTitleStr(R.string.delete_address, 0);
        dialog.setContentStr(getString(R.string.delele_address_str));
        dialog.setBtnVisiable(true, true);
        dialog.setCancelTxtColor(R.string.cancel_str, R.color.color_333333);
        dialog.setSureTxtColor(R.string.delete, R.color.color_34aeff);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                dialog.dismiss();
                deleteAddress(addressId);
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog.show();
    }

    /**
     * Sends delAddress with the given id; the result reaches mHandler as DELETE_ADDR_SUCCESS with
     * the parsed bean, or as DELETE_ADDR_FAIL on a network error or non-2xx status.
     */
    private void deleteAddress(final String addressId) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        OkHttpUtils.getInstance().doPost("https://write.shop-api.example/write_interface/cmd/", "address", "delAddress", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResultBean resultBean = JSON.parseObject(response.body().string(), ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_ADDR_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        // initView registers only the back icon and the add button with this listener.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_address_btn:
                // The add screen opens with flag 0 for a new address unless the last loaded count
                // is exactly 100.
                if (count == 100) {
                    toast("最多可保存100个地址哦");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 0);
                    startActivityForResult(AddAddressAct.class, bundle, 8);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8 triggers a reload; the request code is not checked, so any child
        // activity finishing with 8 refreshes the list.
        if (resultCode == 8) {
            if (type == 4) {
                getAddressList(FLAG_IN_RANGE);
            } else {
                getAddressList(FLAG_ALL);
            }
        }
    }
}
