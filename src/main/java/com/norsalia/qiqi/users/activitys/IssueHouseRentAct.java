/*
 * Posts a house for rent, or changes one. initParms sets the inherited id only when "type" is "2",
 * and that id decides the title, the detail load and whether commit sends a new post or a change.
 * doBusiness loads the configuration labels and, when editing, the stored house. Both replies fill
 * shared state (labels, checkedLabels, address, isLift) that the label grid and commit read.
 * commit checks the form in a fixed order and builds the request. flag, detailCommand, saveCommand
 * and getLabels are the points a subclass overrides to post another kind of house on the same
 * form.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.HouseDetailBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DecimalEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发布房屋出租 (flag 6). A new post, or with extras "id" and "type" "2" the user's post to change:
 * the community (HouseSearchAddressAct), layout, area, rent, lift, the configurations it has
 * (labels of type 26), a description, pictures and a phone. IssueHouseSellAct posts a house for
 * sale on the same form.
 */
public class IssueHouseRentAct extends PicturePostAct {

    /**
     * Matched in onActivityResult to recognise the answer of the community search screen.
     */
    private static final int REQUEST_ADDRESS = 1;
    /** Shown as chosen; sent as rooms,halls,baths (e.g. "3,2,1"), the form the detail reads. */
    private static final String[] HALLS = {"1室0厅1卫", "1室1厅1卫", "2室1厅1卫", "2室2厅1卫", "3室1厅1卫", "3室2厅1卫", "3室2厅2卫", "4室2厅2卫", "5室2厅2卫"};

    ImageView backIv;
    TextView titleTv;
    TextView rightTv;
    LinearLayout address_ll;
    TextView address_tv;
    LinearLayout choose_hall_ll;
    TextView hall_tv;
    LinearLayout choose_lift_ll;
    TextView lift_tv;
    EditText phone_et;
    RecyclerView sx_rv;
    RecyclerView houseImgRv;
    Button commit_btn;
    DecimalEditText price_et;
    DecimalEditText area_et;
    EditText desc_et;

    /**
     * Null until a community is picked or a stored house is loaded. commit refuses to post while
     * it is null.
     */
    private AddressItemBean address;
    /**
     * "1" with lift, "0" without, "" while unchosen. commit sends it even when empty.
     */
    private String isLift = "";
    /**
     * All configuration labels of all groups in one flat list, in reply order. Each object carries
     * a "labelContent" name and a "squareId".
     */
    private final List<JSONObject> labels = new ArrayList<>();
    /**
     * Checked configurations by name, not by id. Two labels with the same name are therefore
     * checked or unchecked together.
     */
    private final Set<String> checkedLabels = new HashSet<>();

    /** "6" rent, "5" sale. */
    protected String flag() {
        // Sent as "flag" by commit.
        return "6";
    }

    /**
     * The read command getDetail uses for a stored house.
     */
    protected String detailCommand() {
        return "aapQueryHouseRentalDetail";
    }

    /**
     * The write command commit uses to save.
     */
    protected String saveCommand() {
        return "addHouseRental";
    }

    @Override
    public int getLayout() {
        return R.layout.act_issue_house_rent;
    }

    @Override
    public void initParms(Bundle parms) {
        // String.valueOf makes both a String "2" and an Integer 2 match, and a missing extra
        // becomes "null", which does not.
        if ("2".equals(String.valueOf(parms.getSerializable("type")))) {
            id = String.valueOf(parms.getSerializable("id"));
        }
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(TextUtils.isEmpty(id) ? "发布出租" : "编辑出租");
        rightTv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        choose_hall_ll.setOnClickListener(this);
        choose_lift_ll.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        if (ContactUtils.baseUserInfoBean != null) {
            phone_et.setText(ContactUtils.baseUserInfoBean.getAccount());
        }
        // The configurations are laid out four to a row.
        sx_rv.setLayoutManager(new GridLayoutManager(this, 4));
        sx_rv.setAdapter(new LabelAdapter());
        initPictures(houseImgRv);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Labels and detail are separate requests. Either may answer first, because each reply
        // calls notifyDataSetChanged and the adapter rebinds from both collections.
        getLabels();
        if (!TextUtils.isEmpty(id)) {
            getDetail();
        }
    }

    /** The configurations a house can have (label type 26). */
    protected void getLabels() {
        Map<String, String> params = new HashMap<>();
        params.put("types", "26");
        params.put("isSearch", "0");
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySquareLabel", params, new Listener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String resultJson) {
                // Reads result.list[i].lbConList[j]. A missing level gives fewer or no labels
                // instead of an error.
                JSONObject result = JSON.parseObject(resultJson).getJSONObject("result");
                JSONArray groups = result == null ? null : result.getJSONArray("list");
                // Clearing first means a repeated load replaces the labels rather than adding
                // copies.
                labels.clear();
                for (int i = 0; groups != null && i < groups.size(); i++) {
                    JSONArray items = groups.getJSONObject(i).getJSONArray("lbConList");
                    for (int j = 0; items != null && j < items.size(); j++) labels.add(items.getJSONObject(j));
                }
                sx_rv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void end() {
            }
        });
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readSquareSay", detailCommand(), params, new Listener() {
            @Override
            public void success(String result) {
                HouseDetailBean.ResultBean house = JSON.parseObject(result, HouseDetailBean.class).getResult();
                if (house == null) return;
                // The form's address is rebuilt from the stored community name. A coordinate is
                // parsed only when the stored string is non-empty.
                address = new AddressItemBean();
                address.setName(house.getYqName());
                address.setLbsName(house.getYqName());
                if (!TextUtils.isEmpty(house.getLongitude())) address.setLongitude(Double.parseDouble(house.getLongitude()));
                if (!TextUtils.isEmpty(house.getLatitude())) address.setLatitude(Double.parseDouble(house.getLatitude()));
                address_tv.setText(house.getYqName());
                // Same rooms,halls,baths form as sent: "2,1,1" is shown as "2室1厅1卫". Any other
                // count of parts leaves the layout blank, so commit asks for it again.
                String[] hall = String.valueOf(house.getHall()).split(",");
                hall_tv.setText(hall.length == 3 ? hall[0] + "室" + hall[1] + "厅" + hall[2] + "卫" : "");
                area_et.setText(house.getArea());
                price_et.setText(house.getPrice());
                isLift = house.getIsLift();
                // Any value other than "1" or "0" leaves the lift label blank while still keeping
                // that value in isLift.
                lift_tv.setText("1".equals(isLift) ? "有电梯" : "0".equals(isLift) ? "无电梯" : "");
                desc_et.setText(house.getDescription());
                phone_et.setText(house.getPhone());
                // Stored configurations are matched to the check boxes by name (typeNamePz against
                // labelContent).
                checkedLabels.clear();
                if (house.getPzList() != null) {
                    for (HouseDetailBean.ResultBean.PzBean pz : house.getPzList()) checkedLabels.add(pz.getTypeNamePz());
                }
                sx_rv.getAdapter().notifyDataSetChanged();
                // Puts the stored picture addresses into the grid, so they are sent again unless
                // changed.
                showPictures(house.getPicture());
            }
        });
    }

    /** One check box a configuration; checked ones are kept by name. */
    private class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the bare CheckBox.
            return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String name = labels.get(position).getString("labelContent");
            CheckBox box = (CheckBox) holder.itemView;
            // Clears any change listener, so the setChecked below only mirrors checkedLabels on a
            // recycled box.
            box.setOnCheckedChangeListener(null);
            box.setText(name);
            box.setChecked(checkedLabels.contains(name));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by name: remove returns false when the name was absent, and then the
                    // name is added. This keeps the set in step with the box, which toggles itself
                    // on the same click.
                    if (!checkedLabels.remove(name)) checkedLabels.add(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 16 from the search screen and a non-null Intent carries a chosen
        // community.
        if (requestCode == REQUEST_ADDRESS && resultCode == 16 && data != null) {
            address = (AddressItemBean) data.getExtras().getSerializable("addressItemBean");
            if (address != null) address_tv.setText(address.getName());
        }
    }

    private void commit() {
        String area = area_et.getText().toString().trim();
        String price = price_et.getText().toString().trim();
        String phone = phone_et.getText().toString().trim();
        String picture = pictureUrls();
        // When pictureUrls() yields null, nothing is checked or posted.
        if (picture == null) return;
        // Checks run in this order and only the first failing one shows its toast.
        if (address == null) {
            toast("请选择小区");
        } else if (TextUtils.isEmpty(hall_tv.getText())) {
            toast("请选择户型");
        } else if (TextUtils.isEmpty(area)) {
            toast("请输入面积");
        } else if (TextUtils.isEmpty(price)) {
            toast("请输入价格");
        } else if (pictures.isEmpty()) {
            toast("请至少上传一张图片");
        } else if (phone.length() != 11) {
            toast("请输入正确的手机号码");
        } else {
            // Joins the squareIds of checked labels in label order: checked ids 7 and 9 give
            // "7,9". A checked name with no loaded label adds nothing.
            StringBuilder pzIds = new StringBuilder();
            for (JSONObject label : labels) {
                if (checkedLabels.contains(label.getString("labelContent"))) {
                    pzIds.append(pzIds.length() == 0 ? "" : ",").append(label.getString("squareId"));
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", TextUtils.isEmpty(id) ? "1" : "2");
            params.put("id", id);
            params.put("flag", flag());
            // Example: community "A", layout "3室2厅1卫" and area "89" give the title "A 3室2厅1卫 89㎡".
            params.put("title", address.getName() + " " + hall_tv.getText() + " " + area + "㎡");
            params.put("yqName", address.getName());
            // An address the picked community lacks is sent as an empty string.
            params.put("address", TextUtils.isEmpty(address.getAddress()) ? "" : address.getAddress());
            params.put("longitude", String.valueOf(address.getLongitude()));
            params.put("latitude", String.valueOf(address.getLatitude()));
            // Turns the shown layout back into rooms,halls,baths: "3室2厅1卫" becomes "3,2,1".
            params.put("hall", hall_tv.getText().toString().replace("室", ",").replace("厅", ",").replace("卫", ""));
            params.put("area", area);
            params.put("price", price);
            params.put("isLift", isLift);
            params.put("pzIds", pzIds.toString());
            params.put("description", desc_et.getText().toString().trim());
            params.put("picture", picture);
            params.put("phone", phone);
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeSquareSay", saveCommand(), params, new Listener() {
                @Override
                public void success(String result) {
                    posted(result);
                }
            });
        }
    }

    /**
     * Shows items in an action sheet and writes the picked one into target.
     */
    private void chooseOne(String title, final String[] items, final TextView target) {
        SheetItemBean[] sheet = new SheetItemBean[items.length];
        for (int i = 0; i < items.length; i++) sheet[i] = new SheetItemBean(items[i]);
        showActionSheet(title, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // which counts from 1, so item 1 is items[0]. For the lift sheet, 1 ("有电梯") sets
                // isLift to "1" and 2 sets it to "0".
                target.setText(items[which - 1]);
                if (target == lift_tv) isLift = which == 1 ? "1" : "0";
            }
        }, sheet);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                leave();
                break;
            case R.id.address_ll:
                // The search screen reads its centre from "addressItemBean" (none yet: the city's).
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressItemBean", address);
                // The chosen community comes back in onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(HouseSearchAddressAct.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.choose_hall_ll:
                chooseOne("户型", HALLS, hall_tv);
                break;
            case R.id.choose_lift_ll:
                chooseOne("电梯", new String[]{"有电梯", "无电梯"}, lift_tv);
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }
}
