/*
 * Collects a refund request for one order: it loads the order's refundable goods and amounts, lets
 * the user choose a whole or partial refund, pick a reason from a server list, attach uploaded
 * photos and submit. Each network callback only parses the response and posts a Message to
 * mHandler, so views and shared fields such as selectList, uploadingCount and baseDetailBean are
 * changed on the main thread. setRefundData fills refundList, which initParamList later turns into
 * the amount and goodsList sent by refundCommit. A submit tap always rebuilds paramList first,
 * then validates in checkCommit and posts only when no error message was set.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ApplyRefundResultBean;
import com.norsalia.qiqi.users.beans.ChooseGoodBean;
import com.norsalia.qiqi.users.beans.CustomerServiceResultBean;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.RefundBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.AbstractPriorityRunnable;
import com.norsalia.qiqi.users.net.MyThreadPoolExecutor;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.RefundDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 申请退款
 */

public class ApplyRefundAct extends BaseActivity {

    ImageView backIv;

    TextView titleTv;

    TextView rightTv;

    LinearLayout linTitle;

    TextView backTv;

    ImageView  rightIv;

    View titleFg;

    /**
     * Switches refundType between whole-order ("2") and partial ("1") refund in doBusiness.
     */
    RadioGroup rg;

    RadioButton allGoodsCb;

    RadioButton partGoodsCb;

    /**
     * Holds one row per refundable good, rebuilt by setRefundData.
     */
    LinearLayout returnGoodLl;

    LinearLayout tipLl;

    TextView rewardAmountTv;

    TextView priceDescTv;

    /**
     * Shows the server total at first, then the amount computed by initParamList.
     */
    TextView totalPriceTv;

    TextView refundReasonTv;

    EditText refundReasonDetailEt;

    LinearLayout imageLl;

    /**
     * Four-column photo grid fed by gridImageAdapter from selectList.
     */
    RecyclerView appriseImgRv;

    Button commitBtn;

    private GridImageAdapter gridImageAdapter;

    /**
     * Upper bound on photos; the picker is opened with this minus photos already uploaded and
     * those still uploading.
     */
    private int maxSelectNum = 9;
    /**
     * Counts uploads in flight: incremented in uploadImg and decremented when either upload
     * message reaches mHandler, so finished plus pending photos stay within maxSelectNum.
     */
    private int uploadingCount = 0;

    /**
     * "2" means the whole order and "1" selected goods, as set by the radio listener; it starts at
     * "2", matching the first setRefundData call without quantity controls.
     */
    private String refundType = "2";

    /**
     * Holds the server's total for the order; initParamList falls back to it when the whole order
     * or every unit is refunded.
     */
    private double refundAmount;//退款金额

    /**
     * Amount sent as refundAmount; reset to the server total by setRefundData and recomputed by
     * initParamList.
     */
    private double totalPrice;//商品总价

    /**
     * Comma-joined cloud URLs of selectList built in checkCommit, each followed by a comma, so two
     * photos give "u1,u2,"; empty when no photo is attached.
     */
    private String picture = "";

    private String orderId;

    //已选的本地图片
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Goods from the last detail response; each RefundBean also carries the user's chosen count
     * via setChooseNum.
     */
    private List<RefundBean> refundList = new ArrayList<>();

    /**
     * Request goods list, one entry per refundList item, rebuilt by initParamList.
     */
    private List<ChooseGoodBean> paramList = new ArrayList<>();

    /**
     * Created on first use and reused afterwards.
     */
    private RefundDialog replyDialog;

    /**
     * Last successful detail response, kept so switching refund type can redraw rows without a new
     * request; while it is null, radio changes only update refundType.
     */
    private ApplyRefundResultBean baseDetailBean = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_apply_w_refund;
    }

    @Override
    public void initParms(Bundle parms) {
        // Read once here; both the detail and submit requests send it.
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        // widgetClick handles the ids of these three views.
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.customer_service_str);

        commitBtn.setOnClickListener(this);
        refundReasonTv.setOnClickListener(this);

        // Span count 4 here must match the count given to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        appriseImgRv.setLayoutManager(manager);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5), true));
    }

    @Override
    public void doBusiness(Context mContext) {

        // Switching type redraws the rows from the cached detail, which also resets each row's
        // chosen count to its full quantity and the shown total to the server total.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.all_goods_cb:
                        refundType = "2";
                        if(baseDetailBean != null){
                            setRefundData(baseDetailBean, false);
                            priceDescTv.setText("退款金额已包含配送费");
                        }
                        break;
                    case R.id.part_goods_cb:
                        refundType = "1";
                        if(baseDetailBean != null){
                            // Partial mode shows the per-good minus and plus controls.
                            setRefundData(baseDetailBean, true);
                            priceDescTv.setText("退款金额=商品价格-该商品的平摊优惠金额");
                        }
                        break;
                }
            }
        });

        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // With 3 photos uploaded and 2 still uploading, the picker allows 9 - 3 - 2 = 4
                // more.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(ApplyRefundAct.this, maxSelectNum - selectList.size() - uploadingCount);

            }
        }, true);

        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia originLocalMedia, int position) {
                // Removes by adapter position, which is the selectList index because the adapter
                // is given this same list.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                // Rebinds items from the removed position onward so the positions later deletes
                // receive stay current.
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });

        appriseImgRv.setAdapter(gridImageAdapter);
        appriseImgRv.setVisibility(View.VISIBLE);

        // Starts the detail load; its result arrives as REASON_DETAIL_SUCCESS.
        refundDetail();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.refund_reason_tv:
                // Fetches the reason list on every tap before the dialog opens.
                refundReasonData();
                break;
            case R.id.commit_btn:
                // Rebuilds paramList and totalPrice from the current rows so validation and the
                // request see the latest counts; before the detail arrives refundList is empty and
                // paramList ends empty.
                initParamList();
                checkCommit();
                break;
        }
    }

    private void checkCommit(){
        // Sums units across paramList; zero in partial mode means nothing was selected.
        int quantity = 0;

        for(ChooseGoodBean chooseGoodBean : paramList){
            quantity += chooseGoodBean.getQuantity();
        }

        String errorMsg = "";

        // Reset first so repeated taps don't append the URLs twice.
        picture = "";
        if(selectList.size() != 0){
            for(LocalMedia localMedia : selectList){
                picture += localMedia.getCloudUrl() + ",";
            }
        }

        String cause = refundReasonTv.getText().toString();

        // Checks run in sequence and later ones overwrite errorMsg, so a missing reason is
        // reported ahead of a zero quantity; only one message is shown.
        if(TextUtils.equals("1", refundType) && quantity == 0){
            errorMsg = "请选择退款商品数量";
        }
        if(TextUtils.isEmpty(cause)){
            errorMsg = "请选择退款原因";
        }else if(TextUtils.equals("其他原因", cause)){
            if(TextUtils.isEmpty(refundReasonDetailEt.getText().toString())){
                errorMsg = "请输入退款原因";
            }
        }

        if(!TextUtils.isEmpty(errorMsg)){
            toast(errorMsg);
            return;
        }

        refundCommit();

    }


    //提交退款
    private void refundCommit(){
        // Loading is hidden when mHandler handles REFUND_COMMIT_SUCCESS or REASON_FAIL.
        showLoading();

        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);

        params.put("refundAmount",totalPrice);

        params.put("refundType",refundType);

        params.put("cause",refundReasonTv.getText().toString());

        params.put("description",refundReasonDetailEt.getText().toString());

        params.put("picture",picture);

        params.put("goodsList",paramList);

        OkHttpUtils.getInstance().doPostWithObject("https://write.api.example/write_interface/cmd/","refund","addAfRefund", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reuses REASON_FAIL, which shows the generic bad-network toast.
                mHandler.sendEmptyMessage(REASON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is read and parsed on the OkHttp thread; only the parsed bean
                    // crosses to the main thread in the Message.
                    ResultBean rsb = JSON.parseObject(response.body().string(),ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = REFUND_COMMIT_SUCCESS;
                    msg.obj = rsb;
                    mHandler.sendMessage(msg);
                }else{
                    // Closes the unread response before reporting failure.
                    response.close();
                    mHandler.sendEmptyMessage(REASON_FAIL);
                }
            }
        });
    }

    //退款原因列表
    private void refundReasonData(){
        showLoading();

        HashMap<String,String> params = new HashMap<>();
        params.put("orderType","9");
        params.put("cType","2");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/","readRefundReason","queryReasonList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REASON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    CustomerServiceResultBean csrb = JSON.parseObject(response.body().string(),CustomerServiceResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = REASON_SUCCESS;
                    msg.obj = csrb;
                    mHandler.sendMessage(msg);
                }else{
                    response.close();
                    mHandler.sendEmptyMessage(REASON_FAIL);
                }
            }
        });
    }

    private void showRefundDialog(List<CustomerServiceResultBean.Result.ResultList> list){
        // The list is used only when the dialog is first built; later calls show the same dialog
        // instance.
        if(replyDialog == null){
            replyDialog = new RefundDialog(this, R.style.myDialogTheme, list);
            replyDialog.setOnReplyListener(new RefundDialog.OnReplyListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void reply(String reason) {
                    // An empty reason leaves the dialog open and the text unchanged.
                    if(!TextUtils.isEmpty(reason)) {
                        refundReasonTv.setText(reason);
                        replyDialog.dismiss();
                    }
                }
            });
        }

        replyDialog.show();
    }


    /**
     * Message codes for mHandler; REASON_FAIL covers a failed reason, detail or submit request,
     * while uploads use their own pair.
     */
    private final int REASON_SUCCESS = 1;
    private final int REASON_FAIL = 2;
    private final int REASON_DETAIL_SUCCESS = 3;
    private static final int UPLOAD_IMG_SUCCESS = 4;
    private static final int UPLOAD_IMG_FAIL = 5;
    private static final int REFUND_COMMIT_SUCCESS = 6;

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and is where
     * views and shared fields are changed.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REASON_SUCCESS:
                    hideLoading();
                    CustomerServiceResultBean csrb = (CustomerServiceResultBean) msg.obj;
                    // Result code "0" marks success; any other code shows the server's message.
                    if("0".equals(csrb.resultcode)){
                        if(csrb.result.list != null){
                            showRefundDialog(csrb.result.list);
                        }
                    }else{
                        toast(csrb.resultdesc);
                    }
                    break;
                case REASON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case REASON_DETAIL_SUCCESS:
                    hideLoading();
                    ApplyRefundResultBean rsb = (ApplyRefundResultBean) msg.obj;
                    if("0".equals(rsb.getResultcode())){
                        // Cached before drawing so later radio changes can redraw from it.
                        baseDetailBean = rsb;
                        // Drawn without quantity controls, the whole-order form.
                        setRefundData(rsb, false);
                    }else{
                        toast(rsb.getResultdesc());
                    }
                    break;
                case UPLOAD_IMG_SUCCESS:
                    // Either upload outcome releases one slot counted by uploadingCount.
                    uploadingCount--;
                    hideLoading();
                    LocalMedia localMedia1 = (LocalMedia) msg.obj;
                    // Only uploaded photos, carrying a cloud URL, enter selectList.
                    selectList.add(localMedia1);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    uploadingCount--;
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
                case REFUND_COMMIT_SUCCESS:
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    if("0".equals(rb.getResultcode())){
                         // On success opens the order detail screen for the same order.
                         Intent intent  = new Intent(mContext,WOrderDetailAct.class);
                         intent.putExtra("orderId",orderId);
                         mContext.startActivity(intent);
                    }else{
                        toast(rb.getResultdesc());
                    }
                    break;
            }
        }
    };

    private void refundDetail(){
        // Loads totals, reward amount and refundable goods for orderId.
        showLoading();

        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/","refund","readyAfRefund", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REASON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    ApplyRefundResultBean rsb = JSON.parseObject(response.body().string(),ApplyRefundResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = REASON_DETAIL_SUCCESS;
                    msg.obj = rsb;
                    mHandler.sendMessage(msg);
                }else{
                    response.close();
                    mHandler.sendEmptyMessage(REASON_FAIL);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    List<com.luck.picture.lib.entity.LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for(int i = 0; i< list.size();i++){
                        // Converts the picker's media object to the app's LocalMedia by a JSON
                        // round trip, copying fields with matching names.
                        final LocalMedia localMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), LocalMedia.class);
                        // Each photo gets its own single-thread executor whose task only posts
                        // uploadImg back to the UI thread, so uploadingCount and showLoading are
                        // touched on the main thread.
                        MyThreadPoolExecutor mt = new MyThreadPoolExecutor(1,1,0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                        mt.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                            @Override
                            public void doSth() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadImg(localMedia);
                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }
    }

    private void uploadImg(final LocalMedia localMedia){
        // Counted before the request so an add-photo tap during the upload already sees the slot
        // taken.
        uploadingCount++;
        showLoading();

        // Uploads the compressed file; the whole response body is taken as the photo's cloud URL.
        OkHttpUtils.getInstance().doFile("https://comm.api.example/universal_interface/upload/",localMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result = response.body().string();
                    // An empty body counts as a failed upload.
                    if(!TextUtils.isEmpty(result)){
                        localMedia.setCloudUrl(result);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = localMedia;
                        msg.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                }else{
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }


    //设置数据
    private void setRefundData(ApplyRefundResultBean model, boolean showMoney){
        // Parses the server total as a double, so a non-numeric string throws here; both the
        // fallback refundAmount and the current totalPrice start at it.
        refundAmount = totalPrice = Double.valueOf(model.getResult().getInfo().getTotalAmount());

        // Shows the server's string as given, not the parsed double.
        totalPriceTv.setText("¥" + model.getResult().getInfo().getTotalAmount());

        // The reward tip shows only for a non-empty value other than the literal "0"; "0.00", for
        // example, still shows it.
        if(!TextUtils.isEmpty(model.getResult().getInfo().getRewardAmount())
                && !TextUtils.equals("0", model.getResult().getInfo().getRewardAmount())){
            tipLl.setVisibility(View.VISIBLE);
            rewardAmountTv.setText("¥" + model.getResult().getInfo().getRewardAmount());
        }else{
            tipLl.setVisibility(View.GONE);
        }


        // Replaces the goods list with the response's list; its beans get chooseNum reset to full
        // quantity as rows are built.
        refundList = model.getResult().getList();

        // Cleared before the empty check so a response with no goods leaves no stale rows.
        returnGoodLl.removeAllViews();


        if(refundList.size() == 0){
            return;
        }

        for(int i = 0; i < refundList.size(); i++){
            RefundBean refundBean = refundList.get(i);
            // showMoney decides whether each row gets the quantity controls.
            returnGoodLl.addView(generateTicketView(refundBean, showMoney));
        }
    }


    //动态添加item
    private View generateTicketView(final RefundBean bean, boolean showMoney){
        // Inflated with the container as parent for layout params but not attached; setRefundData
        // adds it.
        View button = getLayoutInflater().inflate(R.layout.item_refund_good, returnGoodLl, false);

        TextView goodName = (TextView)button.findViewById(R.id.good_name);
        TextView specTv = (TextView)button.findViewById(R.id.spec_tv);
        TextView num = (TextView)button.findViewById(R.id.num_tv);
        final TextView chooseNum = (TextView)button.findViewById(R.id.choose_num);
        LinearLayout chooseLl = (LinearLayout)button.findViewById(R.id.choose_ll);
        final LinearLayout reduceLl = (LinearLayout)button.findViewById(R.id.reduce_ll);
        LinearLayout addLl = (LinearLayout)button.findViewById(R.id.add_ll);

        goodName.setText(bean.getGoodsName());
        num.setText("X" + bean.getQuantity());
        chooseNum.setText(bean.getQuantity() + "");
        // Every row starts with all units chosen, so partial mode begins equal to a full refund
        // until a count is reduced.
        bean.setChooseNum(bean.getQuantity());

        if(showMoney){
            chooseLl.setVisibility(View.VISIBLE);
        }else{
            chooseLl.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getSpec())){
            specTv.setText(bean.getSpec());
        }else{
            specTv.setVisibility(View.GONE);
        }

        // One-element array so both click listeners, which can only capture final variables, share
        // and change the current count.
        final int num1[] = new int[1];
        num1[0] = Integer.valueOf(bean.getQuantity());

        reduceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Decreases down to 0 and hides the minus control there; quantity 2 goes 2, 1,
                    // 0, with INVISIBLE keeping the row's layout width.
                    if(num1[0] != 0){
                        num1[0] --;
                        chooseNum.setText(num1[0] + "");
                        bean.setChooseNum(num1[0]);
                        if(num1[0] == 0){
                            reduceLl.setVisibility(View.INVISIBLE);
                        }else{
                            reduceLl.setVisibility(View.VISIBLE);
                        }
                        // Each change recomputes paramList and the shown total right away.
                        initParamList();
                    }else{
                        reduceLl.setVisibility(View.INVISIBLE);
                    }
            }
        });

        addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increases only up to the ordered quantity and shows the minus control again once
                // above 0.
                if(num1[0] != Integer.valueOf(bean.getQuantity())){
                    reduceLl.setVisibility(View.VISIBLE);
                    num1[0] ++;
                    chooseNum.setText(num1[0] + "");
                    bean.setChooseNum(num1[0]);
                    initParamList();
                }
            }
        });

        return button;
    }


    public void initParamList(){
        // Called on each count change and before submit; reads refundType and each bean's
        // chooseNum.
        paramList.clear();

        totalPrice = 0;

        int chooseNum = 0;
        int totalNum = 0;
        for(RefundBean refundBean : refundList){
            ChooseGoodBean chooseGoodBean = new ChooseGoodBean();
            chooseGoodBean.setDetailsId(refundBean.getDetailsId());
            // Whole-order refunds send every full quantity; partial ones send the chosen counts.
            if(TextUtils.equals("2", refundType)){
                chooseGoodBean.setQuantity(refundBean.getQuantity());
            }else{
                chooseGoodBean.setQuantity(refundBean.getChooseNum());
            }
            // Accumulates goodsRefundPrice times quantity, rounding to cents after each good;
            // 3.333 × 3 = 9.999 rounds to 10.0.
            totalPrice += (Double.valueOf(refundBean.getGoodsRefundPrice()) * chooseGoodBean.getQuantity());
            totalPrice = (double)Math.round(totalPrice * 100) / 100;
            // totalNum and chooseNum count units across all goods to tell whether everything was
            // chosen.
            totalNum += refundBean.getQuantity();
            chooseNum += refundBean.getChooseNum();
            paramList.add(chooseGoodBean);
        }

        // When the whole order or every unit is refunded, the server total replaces the summed
        // prices; choosing 2 of 2 units uses refundAmount rather than the per-good sum.
        if(TextUtils.equals("2", refundType) || chooseNum == totalNum){
            totalPrice = refundAmount;
        }

        // Shows the double's default text, so 10.0 displays as "¥10.0".
        totalPriceTv.setText("¥" + totalPrice);
    }
}
