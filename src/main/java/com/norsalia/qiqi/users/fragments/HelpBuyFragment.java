/*
 * Runs a buy-on-behalf errand order screen: the user picks a sender address, a receiver address, a
 * pickup time, an item type, an optional tip, a coupon and up to three reference photos, then
 * submits an order. Listener-style requests update views directly. Callback-style requests run off
 * the main thread and post results to mHandler, which updates views by message code. Price parts
 * live in shared fields and are mirrored into baseRunHomeBean, and lastOrderPrice rebuilds
 * totalAmount from them after each change. Choosing both addresses triggers Querydistance, which
 * sets the freight and refreshes the coupon count, and the time list then fills pickUpTime.
 */
package com.norsalia.qiqi.users.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CostRulesAct;
import com.norsalia.qiqi.users.activitys.RunAddAddressAct;
import com.norsalia.qiqi.users.activitys.RunChooseAddressAct;
import com.norsalia.qiqi.users.activitys.RunConfirmAddressAct1;
import com.norsalia.qiqi.users.activitys.UseMyCouponAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.CouponCountBean;
import com.norsalia.qiqi.users.beans.DistanceResultBean;
import com.norsalia.qiqi.users.beans.ErrandsPriceBean;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.HelpGoodResultBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.OrderSubmitBean;
import com.norsalia.qiqi.users.beans.QueryErrandsPriceBean;
import com.norsalia.qiqi.users.beans.RunHomeResultBean;
import com.norsalia.qiqi.users.beans.SendTimeListResult;
import com.norsalia.qiqi.users.beans.TimeResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Arith;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.AgreementDialog;
import com.norsalia.qiqi.users.ui.ChooseFeeDialog;
import com.norsalia.qiqi.users.ui.ChooseHelpGoodDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.FetchDataDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.Price_InfoDialog;
import com.norsalia.qiqi.users.ui.SendTimeListDialog;
import com.norsalia.qiqi.users.ui.ShopPriceDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HelpBuyFragment extends BaseFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
     * constants.
     */
    private static final String MAX_PRICE_DG = "maxPriceDG";
    private static final String PICTURE_DG = "pictureDG";
    private static final String DELIVERYTIME_DG = "deliverytimeDG";
    /**
     * Banner image; Screenwidthbanner sets its height from the screen width, and a picture from
     * the arguments or the home data is loaded into it.
     */
    @BindView(R.id.img_Logo)
    RoundedImageView img_Logo;
    @BindView(R.id.tv_Maxprice)
    TextView tv_Maxprice;
    @BindView(R.id.text_Delivery)
    TextView text_Delivery;
    @BindView(R.id.lin_DeliveryAddress_Info)
    LinearLayout lin_DeliveryAddress_Info;
    @BindView(R.id.text_Receive)
    TextView text_Receive;
    @BindView(R.id.lin_ReceiveAddress_Info)
    LinearLayout lin_ReceiveAddress_Info;
    @BindView(R.id.edt_Shopname)
    EditText edt_Shopname;
    @BindView(R.id.lin_price_info)
    LinearLayout lin_Price_Info;
    @BindView(R.id.tv_Pickup_Time)
    TextView tv_Pickup_Time;
    /**
     * Distance label. Besides showing the distance, its exact text is used as a flag: the
     * pickup-time click refuses to load times while it holds the out-of-range text set by the
     * DISTANCE_SUCCESS handler.
     */
    @BindView(R.id.tv_Distance1)
    TextView tv_Distance1;
    @BindView(R.id.Tv_freight)
    TextView Tv_freight;
    @BindView(R.id.img_price_info)
    ImageView img_Price_Info;
    @BindView(R.id.tv_Tprice)
    TextView tv_Tprice;
    @BindView(R.id.lin_coupon)
    LinearLayout lin_Coupon;
    @BindView(R.id.lin_Distribution)
    LinearLayout lin_Distribution;
    @BindView(R.id.tv_Coupon_des)
    TextView tv_Coupon_des;
    @BindView(R.id.lin_delivery)
    LinearLayout linDelivery;
    @BindView(R.id.lin_receive)
    LinearLayout linReceive;
    @BindView(R.id.lin_pickup_time)
    LinearLayout lin_Pickup_Time;
    @BindView(R.id.text_service_agreement)
    TextView Text_service_agreement;
    @BindView(R.id.rel_submit)
    RelativeLayout rel_Submit;
    @BindView(R.id.lin_shop_price)
    LinearLayout Lin_ShopPrice;
    @BindView(R.id.tv_price)
    TextView tv_Price;
    @BindView(R.id.define_error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.lin_Info)
    FrameLayout linInfo;
    @BindView(R.id.tv_delivery_name)
    TextView textDeliveryName;
    @BindView(R.id.tv_delivery_address)
    TextView textDeliveryAddress;
    @BindView(R.id.tv_delivery_phone)
    TextView textDeliveryPhone;
    @BindView(R.id.tv_receive_name)
    TextView textReceiveName;
    @BindView(R.id.tv_receive_adress)
    TextView text_Receive_Address;
    @BindView(R.id.tv_receive_phone)
    TextView textReceivePhone;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.good_ll)
    LinearLayout goodLl;
    @BindView(R.id.activity_fbl)
    FlexboxLayout activityFbl;
    @BindView(R.id.pic_recycler_view)
    RecyclerView pictureRecyclerView;
    @BindView(R.id.fee_tv)
    TextView feeTv;
    @BindView(R.id.fee_ll)
    LinearLayout feeLl;
    /**
     * Photo upload button. It is enabled and red only while fewer than three photos are selected,
     * and grey and disabled at three; setTagLl hides it once an item type has been chosen.
     */
    @BindView(R.id.add_pic_tv)
    TextView addPicTv;
    /**
     * Written only from the request-code 4 result in onActivityResult, where it also updates the
     * estimate label.
     */
    private String price = "";
    /**
     * Number of usable coupons from the last coupon count response; it stays at its old value when
     * a response cannot be parsed, and feeds the coupon label.
     */
    private int coupcount = 0;
    /**
     * Copied from the fragment arguments in onCreate; maxPriceDG caps the estimated goods price
     * and pictureDG is a first banner image.
     */
    private String maxPriceDG = "";
    private String pictureDG = "";
    private String deliveryTimeDG = "";
    /**
     * A value of 1 makes showDelivery and showReceive show the filled address panel; any other
     * value shows the prompt and clears that side's address fields. The order-error handler sets
     * them to 0 to force a new choice.
     */
    public int deliverystate = 0;
    public int receivestate = 0;
    /**
     * Format is the date, a space, the time and ":00", for example a date followed by " 14:30:00".
     * Empty means no time is chosen, and the submit paths refuse to send while it is empty.
     */
    private String pickUpTime = "";
    /**
     * Last sender address returned by the confirm screen; it is passed back to that screen so the
     * form opens prefilled.
     */
    private AddressItemBean Send_addressModel;
    /**
     * "1" when the chosen time is the fastest-delivery slot, "0" for a scheduled slot; sent with
     * the order.
     */
    private String isFastest = "0";
    /**
     * Order total as text. setMainData, setPrice and lastOrderPrice each rewrite it, never leaving
     * it below "0.01", and Submit sends it as the total.
     */
    private String totalAmount = "";
    private String freight = "";
    /**
     * Coupon choice from the coupon screen; Submit sends userGetId, not this value, under the
     * selectedCouponId key, and only when userGetId is non-empty.
     */
    private String selectedCouponId = "";
    private String couponAmount = "";
    /**
     * Sender coordinates as text. An empty latitude is the check used everywhere for "no sender
     * address yet", and showDelivery clears both.
     */
    private String longitude;
    private String latitude;
    private String sendLbsName = "";
    /**
     * Receiver address id; empty means no receiver is chosen, and the coupon and submit clicks
     * check it.
     */
    private String revAddressId;
    private String goodsName = "";
    /**
     * Estimated goods price entered in ShopPriceDialog, never accepted above maxPriceDG; sent as
     * estimatePrice.
     */
    private String estimatePrice = "";
    /**
     * Receiver coordinates; they are needed by Querydistance and bLatitude gates
     * getDispatchTimeList once timeClick has left -1.
     */
    private String bLongitude;
    private String bLatitude;
    private String sendAddressId;
    private String sendAddress = "";
    /**
     * Comma-joined cloud URLs of the selected photos with a trailing comma, rebuilt by
     * getPicParams; sent as goodsPic.
     */
    private String goodsPic = "";

    /**
     * Id of the chosen item type; Submit adds it only when non-empty.
     */
    private String goodId = "";

    /**
     * Message codes for mHandler. handleMessage switches on them, so each value must stay distinct
     * from the others.
     */
    private final int ADD_FAIL = 2;
    private final int FEED_LIST_SUCCESS = 3;
    private final int DISTANCE_FAIL = 32;
    private final int DISTANCE_SUCCESS = 256;
    private final int ERRANDS_PRICE_SUCCESS = 16;
    private final int SUCCESS = 9;
    private final int UPLOAD_IMG_SUCCESS = 17;
    private final int UPLOAD_IMG_FAIL = 18;
    private final int GET_SEND_TIME_LIST = 1;
    private final int GET_SEND_TIME_LIST_FAIL = 4;
    /**
     * Order result codes that handleMessage checks to show the expired-time and business-closed
     * dialogs.
     */
    private String OVER_TIME_CODE = "1004";
    private String CLOSE_CODE = "1012";
    private String DiscountPrice = "0";
    private String userGetId = "";
    private String userPhone;
    /**
     * Minimum amount of the chosen coupon; after a freight change the coupon is dropped when the
     * new freight falls below it.
     */
    private String ThresholdAmount = "";
    /**
     * Uploaded photos, at most three; each item gets its cloud URL before it is added. The grid
     * adapter is built over this same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CommonAdapter<LocalMedia> commonImageAdapter;
    private GridImageAdapter gridImageAdapter;
    /**
     * Comes from the arguments and supplies the weight and volume limits shown in the limits text.
     */
    private QueryErrandsPriceBean.Result info;
    /**
     * Last item-type response; showGoodsDialog reads its goods list.
     */
    private HelpGoodResultBean baseHelpGoodInfoBean = null;
    /**
     * Starts as an empty bean and is replaced by a home data response that has a result. Its
     * result holds the price breakdown shown by FetchDataDialog and is updated as each price part
     * changes.
     */
    private RunHomeResultBean baseRunHomeBean = new RunHomeResultBean();

    /**
     * Description tags of the chosen item type, turned into chips by setTagLl.
     */
    private List<HelpGoodResultBean.ResultBean.RGoodsListBean.DescListBean> tagBeans = new ArrayList<>();
    /**
     * Tip chosen in ChooseFeeDialog; empty or "0" means no tip and it is then left out of the
     * order.
     */
    private String rewardAmount = "";
    /**
     * Surcharge of a special item type (isSpecial "1"), empty for other types; counted in the
     * total and sent when non-zero.
     */
    private String specialAttach = "";
    /**
     * Time surcharge, first from the home data and then from queryTimeAmount for the chosen time.
     */
    private String specialTimeFreight = "";

    /**
     * chooseTime is "HH:mm", chooseDate is "yyyy-MM-dd" and chooseDay is the weekday label prefix.
     * The timer advances chooseTime and chooseDate and rebuilds the label from them.
     */
    private String chooseTime = "";
    private String chooseDate = "";
    private String chooseDay = "";
    private Unbinder unbinder;
    /**
     * -1 until an address click, where it is set to 0. A time list response while it is 0
     * auto-picks the first slot; the pickup-time click raises it, so that response shows the
     * dialog and sets it back to 0.
     */
    private int timeClick = -1;
    /**
     * Last slot picked in the dialog; a later time list response marks it as selected when it is
     * still offered.
     */
    private String sel_time;
    private String sel_date;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both states start at 0, so both sides show the prompt and their address fields start
        // empty.
        showDelivery();
        showReceive();
        // Height is width times 320 over 1500 in integer arithmetic, for example 1080 px wide
        // gives 345600 / 1500 = 230 px.
        Screenwidthbanner(img_Logo, 320, 1500);
        tv_Coupon_des.setText("");
        // info must already be set by onCreate, since the weight and volume limits are read from
        // it here.
        tv_Maxprice.setText("重量超过" + info.weightDG + "公斤，体积超过" + info.volumeDG + "立方米，价格超过" + maxPriceDG +"元的物品无法代购。");
        // The fragment itself is the listener for all of these views; widgetClick picks the action
        // by view id.
        Lin_ShopPrice.setOnClickListener(this);
        Text_service_agreement.setOnClickListener(this);
        lin_Coupon.setOnClickListener(this);
        img_Price_Info.setOnClickListener(this);
        rel_Submit.setOnClickListener(this);
        lin_Price_Info.setOnClickListener(this);
        linDelivery.setOnClickListener(this);
        linReceive.setOnClickListener(this);
        lin_Pickup_Time.setOnClickListener(this);
        addPicTv.setOnClickListener(this);
        feeLl.setOnClickListener(this);
        goodLl.setOnClickListener(this);
        if (!TextUtils.isEmpty(pictureDG)) {
            Tools.loadRoundImg(mContext, pictureDG, img_Logo);
        }
        // Four-column vertical grid for the selected photos.
        pictureRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
        commonImageAdapter = new CommonAdapter<LocalMedia>(getContext(), R.layout.gv_filter_image, selectList) {
            @Override
            public void convert(ViewHolder holder, LocalMedia item) {
                ImageView imageView = holder.getView(R.id.fiv);
                LinearLayout ll_del = holder.getView(R.id.ll_del);
                // Photos without a cloud URL are shown from the local file, preferring the
                // compressed path, then the cropped path, then the original.
                if (TextUtils.isEmpty(item.getCloudUrl())) {
                    String img;
                    if (item.isCut() && !item.isCompressed()) {
                        // 裁剪过
                        img = item.getCutPath();
                    } else if (item.isCompressed() || item.isCut() && item.isCompressed()) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        img = item.getCompressPath();
                    } else {
                        // 原图
                        img = item.getPath();
                    }
                    Tools.loadImg(getActivity(), img, imageView);
                }else {
                    Tools.loadImg(getActivity(), item.getCloudUrl(), imageView);
                }
                ll_del.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The position is read at click time, not captured at bind time, because
                        // earlier removals shift every later item.
                        int index = holder.getAdapterPosition();
                        selectList.remove(index);
                        // Removal notice plus a range change make the items after the removed one
                        // rebind with their new positions.
                        commonImageAdapter.setDatas(selectList);
                        commonImageAdapter.notifyItemRemoved(index);
                        commonImageAdapter.notifyItemRangeChanged(index, selectList.size());
                        // Removing a photo can drop the count below three, which makes the upload
                        // button usable again.
                        if (selectList.size() < 3) {
                            addPicTv.setEnabled(true);
                            addPicTv.setBackgroundResource(R.drawable.shape_btn_ff314a_9round_bg);
                            addPicTv.setTextColor(getResources().getColor(R.color.color_ffffff));
                        } else {
                            addPicTv.setEnabled(false);
                            addPicTv.setBackgroundResource(R.drawable.shape_round6_f2f2f2_bg);
                            addPicTv.setTextColor(getResources().getColor(R.color.color_999999));
                        }
                        // Rebuilds goodsPic so the removed photo is no longer sent with the order.
                        getPicParams();
                    }
                });
            }
        };
        pictureRecyclerView.setAdapter(commonImageAdapter);

    }

    @Override
    protected void initData() {
        // Loads the home price data as soon as the fragment sets up its data.
        getMainData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_buy;
    }

    @Override
    public void initParms(Bundle parms) {

    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.add_pic_tv:
                // Only the remaining slots are offered, for example one photo selected lets the
                // picker return at most two more.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(getActivity(), 3 - selectList.size());
                break;
            case R.id.good_ll:
                // The item types are requested on every click, and the dialog opens only after the
                // response arrives.
                queryGoodInfo();
                break;
            case R.id.fee_ll:
                ShowFeeDialog();
                break;
            case R.id.lin_shop_price:
                // The dialog starts from the current estimate and is given the cap.
                ShopPriceDialog shopPriceDialog = new ShopPriceDialog(getActivity(), R.style.ActionSheetDialogStyle, estimatePrice, maxPriceDG);
                shopPriceDialog.setDialogBtnClick(new ShopPriceDialog.DialogBtnClickListener() {
                    @Override
                    public void submitBut(String dialog_Price) {
                        // An empty input just closes the dialog and keeps the previous estimate.
                        if (TextUtils.isEmpty(dialog_Price)) {
                            shopPriceDialog.dismiss();
                        } else {
                            // A value that fails to parse stays 0. With a cap of "300", an input
                            // of "350" is rejected with a toast and "280" is accepted.
                            if (!TextUtils.isEmpty(maxPriceDG) && !TextUtils.isEmpty(dialog_Price)) {
                                double mprice = 0;
                                double inputPrice = 0;
                                try {
                                    mprice = Double.parseDouble(maxPriceDG);
                                } catch (Exception e) {

                                }
                                try {
                                    inputPrice = Double.parseDouble(dialog_Price);
                                } catch (Exception e) {

                                }
                                if (inputPrice > mprice) {
                                    toast("已超过最高价~");
                                } else {
                                    shopPriceDialog.dismiss();
                                    // The keyboard is hidden 500 ms later, after the dialog has
                                    // closed.
                                    new android.os.Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    /*隐藏软键盘*/
                                                    if (imm != null) {
                                                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                                    }

                                                }
                                            }, 500);
                                    estimatePrice = dialog_Price;
                                    if (!TextUtils.isEmpty(estimatePrice)) {
                                        tv_Price.setText("预估¥" + estimatePrice);
                                    } else {
                                        tv_Price.setText("预估商品费");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                shopPriceDialog.show();
                break;
            case R.id.text_service_agreement:
                AgreementDialog dialog = new AgreementDialog(getActivity(), R.style.MyDialogStyle);
                dialog.show();
                break;
            case R.id.lin_coupon:
                // Coupons need both addresses first, since the sender check uses latitude and the
                // receiver check uses revAddressId.
                if (TextUtils.isEmpty(latitude)) {
                    toast("请填写发货信息");
                } else if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                } else {
                    Bundle bundle = new Bundle();
                    // Price sent to the coupon screen is base freight plus time surcharge plus
                    // item surcharge, with no tip or coupon. Base "8", time "2" and no surcharge
                    // give 10.0, sent as "10.0".
                    bundle.putString("price", ((!TextUtils.isEmpty(baseRunHomeBean.getResult().getBasicAmount()) ? Float.parseFloat(baseRunHomeBean.getResult().getBasicAmount()) : 0) + (!TextUtils.isEmpty(specialTimeFreight) ? Float.parseFloat(specialTimeFreight) : 0) + (!TextUtils.isEmpty(specialAttach) ? Float.parseFloat(specialAttach) : 0)) + "");
                    bundle.putString("type", "5");
                    bundle.putString("selectedCouponId", selectedCouponId);
                    bundle.putString("userGetId", userGetId);
                    bundle.putString("Amount", couponAmount);
                    bundle.putString("thresholdAmount", ThresholdAmount);
                    bundle.putString("userPhone", userPhone);
                    // Request code 3; the chosen coupon comes back in onActivityResult.
                    startActivityForResult(UseMyCouponAct.class, bundle, 3);
                }
                break;
            case R.id.img_price_info:
                queryErrandsPrice(ContactUtils.CUSTOMER_ID);
                break;
            case R.id.rel_submit:
                // Same address checks as the coupon click plus a pickup time; Submit() then also
                // requires the item text.
                if (TextUtils.isEmpty(latitude)) {
                    toast("请填写发货信息");
                } else if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                } else if (TextUtils.isEmpty(pickUpTime)) {
                    toast("请选择取货时间");
                } else {
                    Submit();
                }
                break;
            case R.id.lin_price_info:
                showDataDialog();
                break;
            case R.id.lin_delivery:
                // Request code 1. The previous sender address is passed for prefill, and timeClick
                // is reset so the next time list response auto-picks the first slot.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (Send_addressModel != null) {
                    bundle.putSerializable("addressItemBean", Send_addressModel);
                }
                bundle.putInt("flag", 0);
                startActivityForResult(RunConfirmAddressAct1.class, bundle, 1);
                timeClick = 0;
                break;
            case R.id.lin_receive:
                // The receiver needs a sender first, because the distance and time requests use
                // both.
                if (TextUtils.isEmpty(longitude)) {
                    toast("请先填写发货信息");
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    startActivityForResult(RunChooseAddressAct.class, bundle2, 2);
                    timeClick = 0;
                }
                break;
            case R.id.lin_pickup_time:
                // Compared with the exact text set by the out-of-range distance branch, so
                // changing that text here or there breaks this check.
                if ("超出配送范围".equals(tv_Distance1.getText().toString())) {
                    toast("超出可配送范围");
                } else {
                    // Raising timeClick above 0 makes the time list response open the dialog
                    // instead of auto-picking.
                    timeClick++;
                    getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
                }
                break;
        }
    }

    /**
     * Requests the home price data with type "2". Errors and network failures are ignored, so the
     * screen keeps its empty defaults.
     */
    private void getMainData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "useraccount",
                "queryRHome", params, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void success(String string) {
                        // A null bound view means the view has been destroyed and unbound, so the
                        // response is dropped.
                        if (tv_Tprice == null) {
                            return;
                        }
                        RunHomeResultBean resultBean = JSON.parseObject(string, RunHomeResultBean.class);
                        // Only a response with a result replaces baseRunHomeBean, so later reads
                        // of its result see server data.
                        if (resultBean != null && resultBean.getResult() != null) {
                            baseRunHomeBean = resultBean;
                            setMainData(baseRunHomeBean);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void connectFail(String connectError) {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Sets the base freight, the time surcharge and the total from the home data. A missing or
     * zero total becomes "0.01", and a selected coupon is subtracted with the same floor. For
     * example, total "12.5" and coupon "3" give "9.5", while coupon "15" gives "0.01". The
     * adjusted total is written back into the bean.
     */
    private void setMainData(RunHomeResultBean resultBean) {
        if (!TextUtils.isEmpty(resultBean.getResult().getPicture())) {
            Tools.loadRoundImg(mContext, resultBean.getResult().getPicture(), img_Logo);
        }
        freight = resultBean.getResult().getBasicAmount();
        specialTimeFreight = resultBean.getResult().getTimeAmount();
        totalAmount = resultBean.getResult().getTotalAmount();

        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        if (!TextUtils.isEmpty(selectedCouponId)) {
            double couponPrice = 0;
            try {
                couponPrice = Double.parseDouble(couponAmount);
            } catch (Exception e) {

            }
            if (Arith.sub(Double.parseDouble(totalAmount), couponPrice) > 0) {
                totalAmount = (Arith.sub(Double.parseDouble(totalAmount), couponPrice) + "");
            } else {
                totalAmount = "0.01";
            }
        }
        tv_Tprice.setText("¥" + totalAmount);
        tv_Distance1.setText(resultBean.getResult().getDistance() + "公里内");
        resultBean.getResult().setTotalAmount(totalAmount);
    }

    /**
     * Requests the item types, with a loading indicator from start to end. An error message or the
     * network-failure text is shown as a toast.
     */
    private void queryGoodInfo(){
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "useraccount",
                "queryRGoods", params, new OkHttpListener() {

                    @Override
                    public void start() {
                        showLoading();
                    }


                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void success(String string) {
                        // A null bound view means the view is gone, so no dialog is opened.
                        if (goodNameTv == null) {
                            return;
                        }
                        HelpGoodResultBean resultBean = JSON.parseObject(string, HelpGoodResultBean.class);
                        if (resultBean != null) {
                            baseHelpGoodInfoBean = resultBean;
                            showGoodsDialog();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String connectError) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    private void showGoodsDialog() {
        ChooseHelpGoodDialog chooseHelpGoodDialog = new ChooseHelpGoodDialog(getActivity(), R.style.ActionSheetDialogStyle, baseHelpGoodInfoBean.getResult().getRGoodsList());
        chooseHelpGoodDialog.setOnItemCheckListener(new ChooseHelpGoodDialog.OnItemCheckListener() {

            @Override
            public void onCheck(HelpGoodResultBean.ResultBean.RGoodsListBean rGoodsListBean) {
                goodsName = rGoodsListBean.getName();
                if (TextUtils.equals("1", rGoodsListBean.getIsSpecial())) {
                    baseRunHomeBean.getResult().setSpecialPrice(rGoodsListBean.getPrice());
                    baseRunHomeBean.getResult().setSpecialName(rGoodsListBean.getName());
                    specialAttach = rGoodsListBean.getPrice();
                } else {
                    baseRunHomeBean.getResult().setSpecialPrice("");
                    specialAttach = "";
                }
                goodNameTv.setText(rGoodsListBean.getName());
                tagBeans = rGoodsListBean.getDescList();
                goodId = rGoodsListBean.getGoodsId();
                // The chips are rebuilt for the new type and the total is recomputed with the new
                // surcharge.
                setTagLl(tagBeans);
                lastOrderPrice();
            }

        });
        chooseHelpGoodDialog.show();
    }

    /**
     * Rebuilds the order total from base freight, time surcharge, item surcharge, tip and coupon.
     * Empty parts count as 0. The result is kept at least 0.01, formatted to two decimals, shown
     * and written into the bean. Every change to a price part ends by calling it.
     */
    private void lastOrderPrice() {
        float freightPrice = !TextUtils.isEmpty(baseRunHomeBean.getResult().getBasicAmount()) ? Float.parseFloat(baseRunHomeBean.getResult().getBasicAmount()) : 0;
        float feePrice = 0;
        if (!TextUtils.isEmpty(rewardAmount)) {
            feePrice = Float.parseFloat(rewardAmount);
        }
        float timeFreightPrice = !TextUtils.isEmpty(specialTimeFreight) ? Float.parseFloat(specialTimeFreight) : 0;
        float specialAmount = !TextUtils.isEmpty(specialAttach) ? Float.parseFloat(specialAttach) : 0;
        float couponPrice = 0;
        if (!TextUtils.isEmpty(couponAmount)) {
            couponPrice = Float.parseFloat(couponAmount);
        }
        // Float concatenation gives text such as "8.0" or "-3.0", so a negative result is found by
        // looking for "-" in the text.
        totalAmount = ((freightPrice + timeFreightPrice + specialAmount) - couponPrice) + "";
        float totalAmount1 = 0;
        if (!TextUtils.isEmpty(totalAmount)) {
            totalAmount1 = Float.parseFloat(totalAmount);
        }
        // With no tip, a negative or zero total becomes "0.01": freight 2 with coupon 5 gives
        // "-3.0", which becomes 0.01. With a tip, a negative total becomes the tip alone, so
        // freight 2, coupon 5 and tip 4 give "4.0". Otherwise the tip is added: 8 + 2 + 3 + 4 - 5
        // = 12.0.
        if (feePrice == 0) {
            if (totalAmount.contains("-") || totalAmount1 == 0) {
                totalAmount = "0.01";
            }
        } else {
            if (totalAmount.contains("-")) {
                totalAmount = 0 + feePrice + "";
            } else {
                totalAmount = (freightPrice + timeFreightPrice + specialAmount + feePrice - couponPrice) + "";
            }
        }

        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        // Locale.US keeps a dot as decimal separator whatever the device language, for example
        // 12.0 becomes "12.00".
        totalAmount = String.format(Locale.US, "%.2f", Float.parseFloat(totalAmount));
        tv_Tprice.setText("¥" + totalAmount);
        baseRunHomeBean.getResult().setTotalAmount(totalAmount);
    }

    /**
     * Hides the standalone upload button and rebuilds the chip row: an upload chip first, then one
     * chip per description tag.
     */
    private void setTagLl(List<HelpGoodResultBean.ResultBean.RGoodsListBean.DescListBean> descListBeans) {
        addPicTv.setVisibility(View.GONE);
        // One params object is shared by every chip, so all chips get the same 8 dp top and 15 dp
        // right margins.
        final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontalMargin = Tools.dip2px(mContext, 15);

        int verticalMargin = Tools.dip2px(mContext, 8);

        activityFbl.removeAllViews();
        View addLl = mInflater.inflate(R.layout.item_good_tag, null);
        layoutParams.setMargins(0, verticalMargin, horizontalMargin, 0);
        addLl.setLayoutParams(layoutParams);
        TextView addPic = addLl.findViewById(R.id.activity_name_tv);
        // The upload chip's enabled state reflects the photo count at the moment the chips are
        // built.
        if (selectList.size() < 3) {
            addPic.setEnabled(true);
            addPic.setBackgroundResource(R.drawable.shape_btn_ff314a_9round_bg);
            addPic.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            addPic.setEnabled(false);
            addPic.setBackgroundResource(R.drawable.shape_round6_f2f2f2_bg);
            addPic.setTextColor(getResources().getColor(R.color.color_999999));
        }
        addPic.setText("上传参考图片");
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same remaining-slot rule as the upload button, three minus the photos already
                // selected.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(getActivity(), 3 - selectList.size());
            }
        });
        activityFbl.addView(addLl);
        // Tapping a tag appends its text to the item text in black and moves the cursor to the
        // end, so several tags can be added in turn.
        for (int i = 0; i < descListBeans.size(); i++) {
            HelpGoodResultBean.ResultBean.RGoodsListBean.DescListBean descListItem = descListBeans.get(i);
            View itemLl = mInflater.inflate(R.layout.item_good_tag, null);
            layoutParams.setMargins(0, verticalMargin, horizontalMargin, 0);
            itemLl.setLayoutParams(layoutParams);
            TextView tag = itemLl.findViewById(R.id.activity_name_tv);
            tag.setText(descListItem.getGoodsDesc());
            // Copy of the loop index that the click listener can capture.
            int finalI = i;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String goodsDesc = descListBeans.get(finalI).getGoodsDesc();
                    SpannableString string = new SpannableString(goodsDesc);
                    ForegroundColorSpan colorSpan =new ForegroundColorSpan(Color.BLACK);
                    string.setSpan(colorSpan, 0, goodsDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // append with 0 and the full length adds the whole coloured text.
                    edt_Shopname.append(string, 0, goodsDesc.length());
                    int index = edt_Shopname.getSelectionEnd();
                    edt_Shopname.setSelection(index);
                }
            });
            activityFbl.addView(itemLl);
        }
    }


    /**
     * Opens the tip dialog with the current tip. The chosen amount is stored and copied into the
     * bean. "0" restores the grey hint, any other amount shows in red, and then the total is
     * recomputed.
     */
    private void ShowFeeDialog() {
        ChooseFeeDialog chooseFeeDialog = new ChooseFeeDialog(getActivity(), R.style.ActionSheetDialogStyle, rewardAmount);
        chooseFeeDialog.setOnSureClickListener(new ChooseFeeDialog.OnSureClickListener() {
            @Override
            public void sure(String amount) {
                rewardAmount = amount;
                baseRunHomeBean.getResult().setFee(rewardAmount);
                if (!TextUtils.equals("0", amount)) {
                    feeTv.setText("¥" + amount);
                    feeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                } else {
                    feeTv.setText("加小费抢单更快哦");
                    feeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                lastOrderPrice();
            }
        });
        chooseFeeDialog.show();
    }

    /**
     * Rebuilds goodsPic from the cloud URLs in list order. Two photos "a" and "b" give "a,b,", and
     * an empty list gives "".
     */
    private void getPicParams() {
        goodsPic = "";
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            goodsPic = goodsPic + localMedia.getCloudUrl() + ",";
        }
    }

    /**
     * Drops the chosen coupon: clears the label and all coupon fields and blanks the discount in
     * the bean.
     */
    private void ClearCoupon() {
        tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_999999));
        tv_Coupon_des.setText("");
        userGetId = "";
        selectedCouponId = "";
        ThresholdAmount = "";
        couponAmount = "";
        baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
    }

    /**
     * Opens the time picker. The chosen slot sets pickUpTime, the label, the selection fields and
     * the fastest flag, and then the time surcharge is requested.
     */
    private void showTimeListDialog(SendTimeListResult result) {
        SendTimeListDialog timeListDialog = new SendTimeListDialog(getActivity(), result, "-999", 1);
        timeListDialog.setListener(new SendTimeListDialog.OnSelectedListener() {
            @Override
            public void onSelected(String weekDay, String lunarDate, String time, String date, boolean isUrgency) {
                // For example, a date with time "14:30" gives that date plus " 14:30:00".
                pickUpTime = date + " " + time + ":00";
                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_606060));
                sel_date = date;
                sel_time = time;
                if (isUrgency){
                    isFastest = "1";
                    tv_Pickup_Time.setText("尽快送达  预计" + time);
                }else {
                    isFastest = "0";
                    tv_Pickup_Time.setText(weekDay + "(" + lunarDate + ")  " + time);
                }
                chooseDay = weekDay + "(" + lunarDate + ")  ";
                chooseDate = date;
                chooseTime = time;
                queryTimeAmount(time);
                // Only a fastest-delivery slot keeps the minute timer running; picking a scheduled
                // slot stops it.
                if (isUrgency) {
                    timer.start();
                } else {
                    timer.cancel();
                }
            }
        });
        timeListDialog.show();
    }

    /**
     * Requests the time surcharge for an "HH:mm" time; the date is not sent. A returned amount
     * replaces specialTimeFreight, is copied to the bean, and the total is recomputed. Errors are
     * ignored.
     */
    private void queryTimeAmount(String time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("pickUpTime", time);
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "useraccount",
                "queryRTimeAmont", params, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void success(String string) {
                        // Dropped when the view is gone, as the timer can call this after the
                        // fragment has left the screen.
                        if (tv_Tprice == null) {
                            return;
                        }
                        TimeResultBean result = JSON.parseObject(string, TimeResultBean.class);
                        if (result.getResult().getTimeAmount() != null) {
                            specialTimeFreight = result.getResult().getTimeAmount();
                            baseRunHomeBean.getResult().setTimeAmount(specialTimeFreight);
                            lastOrderPrice();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void connectFail(String connectError) {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Created with no looper argument while the fragment is built, so messages from OkHttp
     * callback threads run on that thread, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null bound view means the view was destroyed, so queued messages are dropped.
            if (tv_Pickup_Time == null) {
                return;
            }
            switch (msg.what) {
                // Time list result. Code "0" carries the day list, "0002" shows a notice that
                // closes the activity, and any other code shows its description.
                case GET_SEND_TIME_LIST:
                    GeneralResultBean resultBeans = (GeneralResultBean) msg.obj;
                    if ("0".equals(resultBeans.getResultcode())) {
                        SendTimeListResult sendTimeListResult = (SendTimeListResult) resultBeans.getResult();
                        // Marks the previously picked slot when it is still offered; if it is
                        // gone, the first slot of the first day is marked instead.
                        if (sel_date != null && sel_time != null) {
                            boolean b = false;
                            for (SendTimeListResult.DayBean dayBean : sendTimeListResult.getList()) {
                                if (dayBean.getDate().equals(sel_date)) {
                                    for (SendTimeListResult.TimeBean timeBean : dayBean.getList()) {
                                        if (timeBean.getTime().equals(sel_time)) {
                                            timeBean.setSelected(true);
                                            b = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!b && sendTimeListResult.getList().size() > 0) {
                                SendTimeListResult.DayBean todayTime = sendTimeListResult.getList().get(0);
                                if (todayTime.getList().size() > 0) {
                                    todayTime.getList().get(0).setSelected(true);
                                }
                            }
                        }
                        // While timeClick is 0, the first slot of the first day becomes a
                        // fastest-delivery pickup time, the timer starts and its surcharge is
                        // requested. Otherwise the dialog opens and timeClick returns to 0.
                        if (timeClick == 0 && sendTimeListResult.getList().size() > 0 && sendTimeListResult.getList().get(0).getList().size() > 0) {
                            pickUpTime = sendTimeListResult.getList().get(0).getDate() + " " + sendTimeListResult.getList().get(0).getList().get(0).getTime() + ":00";
                            tv_Pickup_Time.setText("尽快送达 预计" + sendTimeListResult.getList().get(0).getList().get(0).getTime());
                            chooseTime = sendTimeListResult.getList().get(0).getList().get(0).getTime();
                            chooseDate = sendTimeListResult.getList().get(0).getDate();
                            isFastest = "1";
                            timer.start();
                            queryTimeAmount(sendTimeListResult.getList().get(0).getList().get(0).getTime());
                        } else {
                            timeClick = 0;
                            showTimeListDialog(sendTimeListResult);
                        }
                    } else if ("0002".equals(resultBeans.getResultcode())) {
                        showNoticeDialog(resultBeans.getResultdesc(), false, true, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                HelpBuyFragment.this.getActivity().finish();
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                // Both failure codes clear the loading indicator, since the request paths only
                // hide it on a successful response.
                case GET_SEND_TIME_LIST_FAIL:
                    hideLoading();
                    toast("获取可送达时间失败");
                    break;
                case ADD_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Code "0" opens the price breakdown dialog; any other code shows the server
                // description.
                case ERRANDS_PRICE_SUCCESS:
                    ErrandsPriceBean errandsPriceBean = (ErrandsPriceBean) msg.obj;
                    if ("0".equals(errandsPriceBean.resultcode)) {
                        new Price_InfoDialog(getActivity(), R.style.MyDialogStyle, errandsPriceBean, "0").show();
                    } else {
                        toast(errandsPriceBean.resultdesc);
                    }
                    break;
                // Code "0" updates coupcount and the label; when the count fails to parse, the
                // previous count stays.
                case SUCCESS:
                    CouponCountBean couponCountBean = (CouponCountBean) msg.obj;
                    if ("0".equals(couponCountBean.resultcode)) {
                        if (!"0".equals(couponCountBean.result)) {
                            try {
                                coupcount = Integer.parseInt(couponCountBean.result.count);
                            } catch (Exception e) {

                            }
                        }
                        tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_999999));
                        if (coupcount > 0) {
                            tv_Coupon_des.setText(coupcount + "张可用");
                        } else {
                            tv_Coupon_des.setText("暂无可用优惠券");
                        }
                    }
                    break;
                case DISTANCE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Code "0" takes the freight from the distance result, updates the bean, the total
                // and the coupon count for the new freight, then recomputes the full total. Code
                // "2002" marks the route as out of range, which also blocks the pickup-time click.
                case DISTANCE_SUCCESS:
                    DistanceResultBean distanceResultBean = (DistanceResultBean) msg.obj;
                    if ("0".equals(distanceResultBean.resultcode)) {
                        lin_Distribution.setVisibility(View.VISIBLE);
                        tv_Distance1
                                .setTextColor(getResources().getColor(R.color.color_333333));
                        tv_Distance1.setText(distanceResultBean.result.distance + "公里内");
                        freight = distanceResultBean.result.ptFreight;
                        baseRunHomeBean.getResult().setBasicAmount(freight);
                        setPrice(distanceResultBean.result.ptFreight);
                        appQueryAvailableCouponCount(distanceResultBean.result.ptFreight);
                        baseRunHomeBean.getResult().setDistance(distanceResultBean.result.distance);
                        lastOrderPrice();
                    } else if ("2002".equals(distanceResultBean.resultcode)) {
                        lin_Distribution.setVisibility(View.VISIBLE);
                        Tv_freight.setText("--");
                        tv_Distance1
                                .setTextColor(getResources().getColor(R.color.color_ff2422));
                        tv_Distance1.setText("超出配送范围");
                    }
                    break;
                // Success stops the minute timer and opens the payment screen with the order id,
                // order code and type "3". Other codes are handled by the blocks below.
                case FEED_LIST_SUCCESS:
                    OrderSubmitBean resultBeans1 = (OrderSubmitBean) msg.obj;
                    if ("0".equals(resultBeans1.resultcode)) {
                        toast("提交订单成功!");
                        if (timer != null) {
                            timer.cancel();
                        }
                        String orderId = resultBeans1.result.orderId;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", resultBeans1.result.orderCode);
                        bundle.putString("orderType", "3");
                        startActivity(WOrderPayAct.class, bundle);
                    } else {
                        if (OVER_TIME_CODE.equals(resultBeans1.resultcode)) {
                            ShowOverTimeDialog();
                        }
                        if (CLOSE_CODE.equals(resultBeans1.resultcode)) {
                            ShowCloseBusinessDialog();
                        }
                        // Code 1002 reports a new freight. Its description holds the marker "变成了"
                        // followed by the amount and "元", so "...变成了12元" yields "12". Cancelling
                        // still applies the freight, and drops the coupon and refreshes the coupon
                        // count when the new freight is below the coupon minimum.
                        if ("1002".equals(resultBeans1.resultcode)) {
                            showNoticeDialog(R.string.cancel_str, R.color.color_34AEFF, R.string.submit_str, R.color.color_34AEFF, "", 0,
                                    "\n" + resultBeans1.resultdesc + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                                        @Override
                                        public void sureBtn() {

                                            String[] strings = resultBeans1.resultdesc.split("变成了");
                                            double couponPriceN = 0;
                                            double ThresholdPrice = 0;
                                            try {
                                                couponPriceN = Double.parseDouble(strings[1].replace("元", ""));
                                            } catch (Exception e) {

                                            }
                                            try {
                                                ThresholdPrice = Double.parseDouble(ThresholdAmount);
                                            } catch (Exception e) {

                                            }
                                            // A coupon whose minimum is above the new freight can
                                            // no longer apply, so it is cleared before the new
                                            // price is used.
                                            if (couponPriceN < ThresholdPrice) {
                                                ClearCoupon();
                                            }
                                            // setPrice and lastOrderPrice run before the
                                            // resubmission, so the totalAmount and freight they
                                            // change are the values sent.
                                            setPrice(strings[1].replace("元", ""));
                                            baseRunHomeBean.getResult().setBasicAmount(freight);
                                            lastOrderPrice();
                                            Submit(ContactUtils.CUSTOMER_ID, sendAddressId, revAddressId, pickUpTime, isFastest, totalAmount, freight,
                                                    goodsName, estimatePrice, selectedCouponId, couponAmount, longitude, latitude, sendLbsName, sendAddress);
                                        }

                                        @Override
                                        public void cancelBtn() {
                                            String[] strings = resultBeans1.resultdesc.split("变成了");
                                            double couponPriceN = 0;
                                            double ThresholdPrice = 0;
                                            try {
                                                couponPriceN = Double.parseDouble(strings[1].replace("元", ""));
                                            } catch (Exception e) {

                                            }
                                            try {
                                                ThresholdPrice = Double.parseDouble(ThresholdAmount);
                                            } catch (Exception e) {

                                            }
                                            if (couponPriceN < ThresholdPrice) {
                                                ClearCoupon();
                                                appQueryAvailableCouponCount(strings[1].replace("元", ""));
                                            }
                                            setPrice(strings[1].replace("元", ""));
                                        }
                                    });
                        }
                        // Codes not handled above: 1001 resets the receiver side and 1005 resets
                        // the sender side. Both clear the pickup time and the coupon and show the
                        // description, and any other code only shows it.
                        if (!"1002".equals(resultBeans1.resultcode) && !OVER_TIME_CODE.equals(resultBeans1.resultcode) && !CLOSE_CODE.equals(resultBeans1.resultcode)) {
                            if ("1001".equals(resultBeans1.resultcode)) {
                                receivestate = 0;
                                showReceive();
                                tv_Pickup_Time.setText("请选择送达时间");
                                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_dadada));
                                pickUpTime = "";
                                ClearCoupon();
                                toast(resultBeans1.resultdesc);
                            } else if ("1005".equals(resultBeans1.resultcode)) {
                                deliverystate = 0;
                                showDelivery();
                                tv_Pickup_Time.setText("请选择送达时间");
                                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_dadada));
                                pickUpTime = "";
                                ClearCoupon();
                                toast(resultBeans1.resultdesc);
                            } else {
                                toast(resultBeans1.resultdesc);
                            }
                        }
                    }
                    break;
                // A finished upload is added to the list, goodsPic is rebuilt, the upload button
                // follows the three-photo limit and the grid is redrawn.
                case UPLOAD_IMG_SUCCESS:
                    LocalMedia cloudId = (LocalMedia) msg.obj;
                    selectList.add(cloudId);
                    getPicParams();
                    if (selectList.size() < 3) {
                        addPicTv.setEnabled(true);
                        addPicTv.setBackgroundResource(R.drawable.shape_btn_ff314a_9round_bg);
                        addPicTv.setTextColor(getResources().getColor(R.color.color_ffffff));
                    } else {
                        addPicTv.setEnabled(false);
                        addPicTv.setBackgroundResource(R.drawable.shape_round6_f2f2f2_bg);
                        addPicTv.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                    commonImageAdapter.setDatas(selectList);
                    commonImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };

    /**
     * Stores the freight, then shows a total taken from the bean's stored total rather than from
     * the freight argument. A missing or zero total becomes "0.01", and a selected coupon is
     * subtracted with the same floor. It does nothing beyond the freight when the bean has no
     * result yet.
     */
    public void setPrice(String freight) {
        this.freight = freight;
        if (baseRunHomeBean.getResult() != null) {
            totalAmount = baseRunHomeBean.getResult().getTotalAmount();
            if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.0".equals(totalAmount) || "0.00".equals(totalAmount)) {
                totalAmount = "0.01";
            }
            if (!TextUtils.isEmpty(selectedCouponId)) {
                double couponPrice = 0;
                try {
                    couponPrice = Double.parseDouble(couponAmount);
                } catch (Exception e) {

                }
                if (Arith.sub(Double.parseDouble(totalAmount), couponPrice) > 0) {
                    totalAmount = (Arith.sub(Double.parseDouble(totalAmount), couponPrice) + "");
                } else {
                    totalAmount = "0.01";
                }
            }
            tv_Tprice.setText("¥" + totalAmount);
        }
    }

    /**
     * Requests the time slots using the sender coordinates and receiver id. Once timeClick has
     * left -1, it returns early with a toast when an address is missing. The result or failure
     * reaches mHandler as GET_SEND_TIME_LIST or GET_SEND_TIME_LIST_FAIL.
     */
    private void getDispatchTimeList(String sendAddressId, String custId) {
        if (timeClick != -1 && TextUtils.isEmpty(latitude) && TextUtils.isEmpty(latitude)) {
            toast("请填写发货地址~");
            return;
        }
        if (timeClick != -1 && TextUtils.isEmpty(bLatitude)) {
            toast("请填写收货地址~");
            return;
        }
        HashMap<String, String> params = new HashMap<>(20);
        params.put("custId", custId);
        params.put("type", "2");
        params.put("sendLongitude", longitude);
        params.put("sendLatitude", latitude);
        params.put("revAddressId", revAddressId);
        showLoading();

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    // The body is read and parsed on the OkHttp thread; only the parsed bean
                    // crosses to the main thread in the message.
                    String jsonStr = response.body().string();
                    GeneralResultBean resultBean = JsonUtils.parseGeneralResult(jsonStr, SendTimeListResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_SEND_TIME_LIST;
                    msg.obj = resultBean;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
                }
            }
        };

        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "sendtime",
                "queryPtSendTimeList",
                params, callback);
    }

    /**
     * 代购费用
     */
    public void queryErrandsPrice(String custId) {
        // Requests the price breakdown and hands it to mHandler as ERRANDS_PRICE_SUCCESS, or
        // ADD_FAIL on failure.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", custId);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonStr = response.body().string();
                    ErrandsPriceBean resultBean = new ErrandsPriceBean();
                    JsonHelper.JSON(resultBean, jsonStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ERRANDS_PRICE_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        };

        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "useraccount",
                "queryErrandsPriceApp", params, callback);
    }

    /**
     * 配送里程
     */
    public void Querydistance(String custId, String longitude, String latitude, String bLongitude, String bLatitude) {
        // Requests the distance and freight between sender and receiver with type "2". The result
        // goes to mHandler as DISTANCE_SUCCESS, and a failed call, a non-success response or a
        // body read error all become DISTANCE_FAIL.
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", custId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("bLongitude", bLongitude);
        params.put("bLatitude", bLatitude);
        params.put("type", "2");

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DISTANCE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String jsonStr = response.body().string();
                        DistanceResultBean resultBean = new DistanceResultBean();
                        JsonHelper.JSON(resultBean, jsonStr);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DISTANCE_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DISTANCE_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DISTANCE_FAIL);
                }
            }
        };
        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "address", "querydistance", params, callback);
    }

    /**
     * Sends the new order. Most fields come from the arguments, but goodsPic, the item text,
     * goodId, the surcharges, the tip and userGetId are read from the fragment's own fields and
     * views. The result goes to mHandler as FEED_LIST_SUCCESS, or ADD_FAIL on failure.
     */
    public void Submit(String custId, String sendAddressId, String revAddressId, String pickUpTime, String isFastest, String totalAmount,
                       String freight, String goodsName, String estimatePrice, String selectedCouponId, String couponAmount, String longitude,
                       String latitude, String sendLbsName, String sendAddress) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", custId);
        params.put("revAddressId", revAddressId);
        params.put("pickUpTime", pickUpTime);
        params.put("isFastest", isFastest);
        params.put("totalAmount", totalAmount);
        params.put("freight", freight);
        params.put("goodsName", goodsName);
        params.put("type", "2");
        params.put("estimatePrice", estimatePrice);
        // The coupon is identified by userGetId, and the amount is sent only with it.
        if (!TextUtils.isEmpty(userGetId)) {
            params.put("selectedCouponId", userGetId);
            params.put("couponAmount", couponAmount);
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sendLbsName", sendLbsName);
        params.put("sendAddress", sendAddress);
        params.put("goodsPic", goodsPic);
        params.put("goodsSpec", edt_Shopname.getText().toString());
        if(!TextUtils.isEmpty(goodId)){
            params.put("goodsId", goodId);
        }
        // Optional amounts go only when they parse to non-zero, so "0" or "0.00" is left out.
        if(!TextUtils.isEmpty(specialAttach) && Float.valueOf(specialAttach)!=0)
            params.put("specialAttach", specialAttach);
        if(!TextUtils.isEmpty(specialTimeFreight) && Float.valueOf(specialTimeFreight)!=0)
            params.put("specialTimeFreight", specialTimeFreight);
        if(!TextUtils.isEmpty(rewardAmount) && Float.valueOf(rewardAmount)!=0)
            params.put("rewardAmount", rewardAmount);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonStr = response.body().string();
                    OrderSubmitBean resultBean = new OrderSubmitBean();
                    JsonHelper.JSON(resultBean, jsonStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = FEED_LIST_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        };
        OkHttpUtils.getInstance().doPost("https://write.app.example/write_interface/cmd/",
                "order",
                "newRunOrder", params, callback);
    }

    /**
     * Requires non-empty item text, then submits with the current field values.
     */
    public void Submit() {
        if (TextUtils.isEmpty(edt_Shopname.getText().toString())) {
            toast("请填写物品信息");
            return;
        }
        Submit(ContactUtils.CUSTOMER_ID, sendAddressId, revAddressId, pickUpTime, isFastest, totalAmount,
                freight, goodsName, estimatePrice, selectedCouponId, couponAmount, longitude, latitude, sendLbsName, sendAddress);
    }

    /**
     * Builds the fragment with the cap, banner picture, delivery-time text and limits stored in
     * its arguments under the keys read back in onCreate.
     */
    public static HelpBuyFragment newInstance(String maxPrice, String pictureDG, String deliveryTiemDG, QueryErrandsPriceBean.Result info) {
        HelpBuyFragment fragment = new HelpBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MAX_PRICE_DG, maxPrice);
        bundle.putString(PICTURE_DG, pictureDG);
        bundle.putString(DELIVERYTIME_DG, deliveryTiemDG);
        bundle.putSerializable("INOF", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected to come from newInstance, since they are read without a null
        // check.
        Bundle bundle = getArguments();
        maxPriceDG = bundle.getString(MAX_PRICE_DG);
        pictureDG = bundle.getString(PICTURE_DG);
        deliveryTimeDG = bundle.getString(DELIVERYTIME_DG);
        info = (QueryErrandsPriceBean.Result) bundle.getSerializable("INOF");
    }

    private int state = 0;

    /**
     * With state 1 it shows the sender panel. Otherwise it shows the prompt and clears every
     * sender field, which also makes the latitude check treat the sender as missing, and resets
     * the distance and freight labels.
     */
    public void showDelivery() {
        if (deliverystate == 1) {
            text_Delivery.setVisibility(View.GONE);
            lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
        } else {
            text_Delivery.setVisibility(View.VISIBLE);
            lin_DeliveryAddress_Info.setVisibility(View.GONE);
            sendAddressId = "";
            longitude = "";
            latitude = "";
            sendLbsName = "";
            sendAddress = "";
            tv_Distance1.setTextColor(getResources().getColor(R.color.color_333333));
            tv_Distance1.setText("--");
            Tv_freight.setText("--");
        }
    }

    /**
     * sendstate and Receivestate count address picks; from the second pick on, changing an address
     * also drops the chosen coupon.
     */
    private int sendstate = 0;

    private int Receivestate = 0;

    /**
     * Same as showDelivery for the receiver side: it clears the receiver id, coordinates and phone
     * when the state is not 1.
     */
    public void showReceive() {
        if (receivestate == 1) {
            text_Receive.setVisibility(View.GONE);
            lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
        } else {
            text_Receive.setVisibility(View.VISIBLE);
            lin_ReceiveAddress_Info.setVisibility(View.GONE);
            revAddressId = "";
            bLongitude = "";
            bLatitude = "";
            userPhone = "";
            tv_Distance1.setTextColor(getResources().getColor(R.color.color_333333));
            tv_Distance1.setText("--");
            Tv_freight.setText("--");
        }
    }

    /**
     * Shows the price breakdown from baseRunHomeBean. Its submit button runs the same checks as
     * the submit click, and its rule link opens CostRulesAct with flag 2.
     */
    public void showDataDialog() {
        final FetchDataDialog dialog = new FetchDataDialog(getActivity(), R.style.ActionSheetDialogStyle, baseRunHomeBean,1);
        dialog.setDialogBtnClick(new FetchDataDialog.DialogBtnClickListener() {
            @Override
            public void submitBut() {
                if (TextUtils.isEmpty(latitude)) {
                    toast("请填写发货信息");
                } else if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                } else if (TextUtils.isEmpty(pickUpTime)) {
                    toast("请选择取货时间");
                } else {
                    Submit();
                }
            }

            @Override
            public void priceRule() {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                HelpBuyFragment.this.startActivity(CostRulesAct.class, bundle);
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog.show();
    }

    /**
     * Reads static results left by RunAddAddressAct. A type1 of 1 applies its address as the
     * receiver and requests the distance, and 2 reloads the time list when a sender is set.
     */
    @Override
    protected void onVisible() {
        if (RunAddAddressAct.type1 == 1) {
            if (RunAddAddressAct.baseAddressModel != null) {
                revAddressId = RunAddAddressAct.baseAddressModel.getAddressId();
                bLongitude = RunAddAddressAct.baseAddressModel.getLongitude() + "";
                bLatitude = RunAddAddressAct.baseAddressModel.getLatitude() + "";
                text_Receive.setVisibility(View.GONE);
                lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
                userPhone = RunAddAddressAct.baseAddressModel.getPhone();
                String sex = "(女士)";
                // A phoneAccount of "1" shows the receiver as self. Otherwise sex "1" and "2"
                // choose a title and any other or empty value shows none.
                if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getPhoneAccount())) {
                    if (RunAddAddressAct.baseAddressModel.getPhoneAccount().equals("1")) {
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "(自己)");
                    } else {
                        if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                            if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(先生)";
                            } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(女士)";
                            } else {
                                sex = "";
                            }
                        } else {
                            sex = "";
                        }
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                    }
                } else {
                    if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                        if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(先生)";
                        } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(女士)";
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                }

                text_Receive_Address.setText(RunAddAddressAct.baseAddressModel.getLbsName() + (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getHouseNum()) ? RunAddAddressAct.baseAddressModel.getHouseNum() : ""));
                textReceivePhone.setText(RunAddAddressAct.baseAddressModel.getPhone());
                // Only a second or later receiver pick clears the coupon; the first pick keeps one
                // chosen earlier.
                if (Receivestate > 0) {
                    ClearCoupon();
                    selectedCouponId = "";
                    couponAmount = "";
                    baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                }
                Receivestate++;
                if (!TextUtils.isEmpty(revAddressId)) {
                    Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                }
            }
        } else if (RunAddAddressAct.type1 == 2) {
            if (!TextUtils.isEmpty(sendAddressId)) {
                getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
            }
        }
    }

    /**
     * Code 1 is the sender address, 2 the receiver address, 3 the coupon and 4 an estimated price.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null && data.getExtras() != null) {
                    Send_addressModel = (AddressItemBean) data.getExtras().getSerializable(
                            "addressItemBean");
                    if (Send_addressModel != null) {
                        sendAddressId = Send_addressModel.getAddressId();
                        longitude = Send_addressModel.getLongitude() + "";
                        latitude = Send_addressModel.getLatitude() + "";
                        sendLbsName = Send_addressModel.getLbsName();
                        sendAddress = Send_addressModel.getAddress();
                        text_Delivery.setVisibility(View.GONE);
                        lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
                        textDeliveryName.setVisibility(View.GONE);
                        textDeliveryAddress
                                .setText(Send_addressModel.getLbsName() + (!TextUtils.isEmpty(Send_addressModel.getHouseNum()) ? Send_addressModel.getHouseNum() : ""));
                        textDeliveryPhone.setText(Send_addressModel.getPhone());
                        // From the second sender pick on, the coupon is dropped; the distance is
                        // requested only when a receiver is already set.
                        if (sendstate > 0) {
                            ClearCoupon();
                            selectedCouponId = "";
                            couponAmount = "";
                            baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                        }
                        sendstate++;
                        if (!TextUtils.isEmpty(bLongitude)) {
                            Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                        }
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Bundle datap = data.getExtras();
                    if (datap != null) {
                        AddressItemBean addressModel = (AddressItemBean) datap.getSerializable("addressModel");
                        if (addressModel != null) {
                            revAddressId = addressModel.getAddressId();
                            bLongitude = addressModel.getLongitude() + "";
                            bLatitude = addressModel.getLatitude() + "";
                            text_Receive.setVisibility(View.GONE);
                            lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
                            userPhone = addressModel.getPhone();

                            String sex = "(女士)";

                            if (!TextUtils.isEmpty(addressModel.getPhoneAccount())) {
                                if (addressModel.getPhoneAccount().equals("1")) {
                                    textReceiveName.setText(addressModel.getName() + "(自己)");
                                } else {
                                    if (!TextUtils.isEmpty(addressModel.getSex())) {
                                        if (TextUtils.equals("1", addressModel.getSex())) {
                                            sex = "(先生)";
                                        } else if (TextUtils.equals("2", addressModel.getSex())) {
                                            sex = "(女士)";
                                        } else {
                                            sex = "";
                                        }
                                    } else {
                                        sex = "";
                                    }
                                    textReceiveName.setText(addressModel.getName() + "  " + sex);
                                }
                            } else {
                                if (!TextUtils.isEmpty(addressModel.getSex())) {
                                    if (TextUtils.equals("1", addressModel.getSex())) {
                                        sex = "(先生)";
                                    } else if (TextUtils.equals("2", addressModel.getSex())) {
                                        sex = "(女士)";
                                    } else {
                                        sex = "";
                                    }
                                } else {
                                    sex = "";
                                }
                                textReceiveName.setText(addressModel.getName() + "  " + sex);
                            }

                            text_Receive_Address
                                    .setText(addressModel.getLbsName() + (!TextUtils.isEmpty(addressModel.getHouseNum()) ? addressModel.getHouseNum() : ""));
                            textReceivePhone.setText(addressModel.getPhone());
                            if (Receivestate > 0) {
                                ClearCoupon();
                                selectedCouponId = "";
                                couponAmount = "";
                                baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                            }
                            Receivestate++;
                            // With a sender set, the new receiver triggers both the distance and
                            // the time list; timeClick was reset on the click, so the first slot
                            // is picked automatically.
                            if (!TextUtils.isEmpty(longitude)) {
                                Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                                getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
                            }
                        }
                    }

                }
                break;

            // Copies the coupon fields from the coupon screen. A chosen coupon turns the label red
            // and reapplies the price, an empty choice restores the count label, and the total is
            // recomputed either way.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    selectedCouponId = extras.getString("couponId");
                    couponAmount = extras.getString("Amount");
                    baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                    userGetId = extras.getString("userGetId");
                    ThresholdAmount = extras.getString("thresholdAmount");
                    if (!TextUtils.isEmpty(selectedCouponId)) {
                        tv_Coupon_des.setTextColor(getResources()
                                .getColor(R.color.color_ff2422));
                        tv_Coupon_des.setText("满减 -¥" + couponAmount);
                        setPrice(freight);
                    } else {
                        tv_Coupon_des.setTextColor(getResources()
                                .getColor(R.color.color_999999));
                        if (coupcount > 0) {
                            tv_Coupon_des.setText(coupcount + "张可用");
                        } else {
                            tv_Coupon_des.setText("暂无可用优惠券");
                        }
                    }
                    lastOrderPrice();
                }
                break;
            case 4:
                if (data != null) {
                    price = data.getStringExtra("price");
                    if (!TextUtils.isEmpty(price)) {
                        tv_Price.setText("预估¥" + price);
                    }
                }
                break;
        }
    }

    /**
     * Uploads the compressed image file. A non-empty response body is taken as its cloud URL,
     * stored on the item and posted as UPLOAD_IMG_SUCCESS. A failed call, an empty body or a
     * non-success response become UPLOAD_IMG_FAIL.
     */
    public void uploadImg(final LocalMedia localMedia) {

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String cloudResult = response.body().string();
                    if (!TextUtils.isEmpty(cloudResult)) {
                        localMedia.setCloudUrl(cloudResult);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = localMedia;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        };
        OkHttpUtils.getInstance().doFile("https://comm.app.example/universal_interface/upload/", localMedia.getCompressPath(), callback);
    }

    /**
     * 查询优惠券数量
     */
    public void appQueryAvailableCouponCount(final String price) {
        // Asks how many type "5" coupons fit the given price, adding the receiver phone when
        // known. Only a successful response posts SUCCESS; a failed call or a non-success response
        // posts nothing, so the label keeps its old text.
        HashMap<String, String> params = new HashMap<>();
        params.put("price", price);
        params.put("type", "5");
        if (!TextUtils.isEmpty(userPhone)) {
            params.put("userPhone", userPhone);
        }
        Callback callback = new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonStr = response.body().string();
                    CouponCountBean resultBean = new CouponCountBean();
                    JsonHelper.JSON(resultBean, jsonStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        };

        OkHttpUtils.getInstance().doPost("https://read.app.example/read_interface/cmd/",
                "runOrder", "appQueryAvailableCouponCount",
                params, callback);
    }

    /**
     * Notice with only a confirm button telling the user the pickup time has expired; both buttons
     * do nothing else.
     */
    public void ShowOverTimeDialog() {
        showNoticeDialog(0, 0, R.string.sure_str, 0,
                "", 0, "\n取货时间已失效，请重新选择\n",
                R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {

                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Notice that the errand service is paused; confirming closes the host activity.
     */
    public void ShowCloseBusinessDialog() {
        showNoticeDialog(R.string.cancel_str, 0, R.string.sure_str, 0,
                "", 0, "\n跑腿业务已暂停营业\n 目前已经停止接单\n",
                R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        HelpBuyFragment.this.getActivity().finish();
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Sets the image height to screen width times x over y, keeping an x:y ratio of height to
     * width.
     */
    public void Screenwidthbanner(ImageView v_Logo, int x, int y) {// 按屏幕宽度设置图片高度
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int Displaywidth = windowManager.getDefaultDisplay().getWidth(); //获取屏幕分辨率宽度
        ViewGroup.LayoutParams params = v_Logo.getLayoutParams();
        params.height = Displaywidth * x / y;
        v_Logo.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after the base class creates them; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbinding so its restart chain ends with the view.
        timer.cancel();
        unbinder.unbind();
    }

    /**
     * One-minute countdown; only onFinish has work, and the tick is ignored.
     */
    public CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Fires one minute after a fastest-delivery time is set and moves the chosen time forward
        // by a minute. The label, pickUpTime and the time surcharge are all updated to match. It
        // restarts itself, so it keeps running until it is cancelled after a successful order, a
        // scheduled time is picked or the view is destroyed.
        @Override
        public void onFinish() {
            // chooseTime is "HH:mm", so "14:30" gives minute 31 and the label and pickup time
            // become "14:31". Text without exactly one colon leaves the minute at 0.
            String[] strings = chooseTime.split(":");
            int minute = 0;
            if (strings.length == 2) {
                minute = Integer.parseInt(strings[1]) + 1;
            }
            // Minute 59 rolls into the next hour, so "10:59" becomes "11:00", and "23:59" becomes
            // "00:00" of the next day.
            if (minute == 60) {
                strings[0] = Integer.valueOf(strings[0]) + 1 + "";
                strings[1] = "00";
                minute = 0;
                if ("24".equals(strings[0])) {
                    strings[0] = "00";
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateFormat.parse(chooseDate));
                        calendar.add(Calendar.DATE, 1);
                        chooseDate = dateFormat.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The fastest-delivery label keeps its prefix; any other label is rebuilt from
            // chooseDay.
            if (tv_Pickup_Time != null) {
                if (tv_Pickup_Time.getText().toString().contains("尽快")) {
                    tv_Pickup_Time.setText("尽快送达  预计" + strings[0] + ":" + String.format("%02d", minute));
                }else {
                    tv_Pickup_Time.setText(chooseDay + strings[0] + ":" + String.format("%02d", minute));
                }
            }
            // The pickup time uses the same date-space-time-":00" layout as the picker, with the
            // possibly advanced date.
            pickUpTime = chooseDate + " " + strings[0] + ":" + String.format("%02d", minute) + ":00";
            chooseTime = strings[0] + ":" + String.format("%02d", minute);
            timer.start();
            // The surcharge is requested again for the new minute, and the total is recomputed
            // when it returns.
            queryTimeAmount(strings[0] + ":" + String.format("%02d", minute));
        }
    };
}
