/*
 * Loads an existing job posting by its id, fills an edit form with it, lets the user change its
 * picker-based fields and text fields, and posts the edited posting back. Startup runs
 * getJobOfferDetail, whose success path calls setDetail to fill the views, the three SelectBean
 * holders, the welfare id list and the static ChooseJobAct1.chooseDatas list. Each picker row
 * fetches its options with getSelectData and opens a ChooseJobDialog whose callbacks write back
 * into those same fields. Submitting runs checkCommit, then commitJobOffer, and the network
 * outcome returns to mHandler, which decides whether to show the audit screen or just close.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.FuLiBean;
import com.norsalia.qiqi.users.beans.GiveJobResultBean;
import com.norsalia.qiqi.users.beans.JobBean;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.SelectBean;
import com.norsalia.qiqi.users.beans.SelectParentBean;
import com.norsalia.qiqi.users.beans.SelectResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ChooseJobDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EditJobOfferAct extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.provider_job_ll)
    LinearLayout providerJobLl;
    @BindView(R.id.salary_ll)
    LinearLayout salaryLl;
    @BindView(R.id.job_desc_et)
    EditText jobDescEt;
    @BindView(R.id.need_num_tv)
    EditText needNumTv;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.educational_ll)
    LinearLayout educationalLl;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.number_tip)
    TextView numberTip;
    @BindView(R.id.company_ll)
    LinearLayout companyLl;
    @BindView(R.id.job_year_tv)
    TextView jobYearTv;
    @BindView(R.id.job_year_ll)
    LinearLayout jobYearLl;
    @BindView(R.id.contact_phone_et)
    EditText contactPhoneEt;
    @BindView(R.id.need_num_ll)
    LinearLayout needNumLl;
    @BindView(R.id.contact_phone_ll)
    LinearLayout contactPhoneLl;
    @BindView(R.id.salary_tv)
    TextView salaryTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.service_ll)
    LinearLayout serviceLl;
    @BindView(R.id.educational_tv)
    TextView educationTv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Message codes passed from the submit network callback to mHandler; any other value reaching
     * handleMessage is ignored.
     */
    private static final int COMMIT_JOB_SUCCESS = 1;
    private static final int COMMIT_JOB_FAIL = 2;
    /**
     * The min and max values in these three holders come from the detail load or a dialog pick,
     * and commitJobOffer reads them; only the squareId of educationBean is sent.
     */
    private SelectBean moneyBean = new SelectBean();  // 薪资
    private SelectBean yearBean = new SelectBean();   // 年限
    private SelectBean educationBean = new SelectBean();  // 学历
    /**
     * Id of the posting being edited, read from the launch bundle; it is both the detail query key
     * and the id sent with the edit.
     */
    private String id;

    /**
     * Current display text of each picker row; getSelectData passes it to the dialog as the
     * preselected value, and setDetail and the dialogs keep it in step with the views.
     */
    private String salaryStr;
    private String educationStr;
    private String yearStr;
    private String serviceStr;
    private String phoneStr;
    private String numStr;
    /**
     * Welfare ids sent as the "list" parameter; setDetail fills it from the loaded record and the
     * welfare dialog replaces it with the new picks.
     */
    private List<FuLiBean> fuliIds = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_job_offer;
    }

    @Override
    public void initParms(Bundle parms) {
        id = parms.getString("id");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("发布职位");
        backIv.setOnClickListener(this);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_ff2422));
        rightTv.setText(R.string.commit);
        rightTv.setOnClickListener(this);

        providerJobLl.setOnClickListener(this);
        salaryLl.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        educationalLl.setOnClickListener(this);
        jobYearLl.setOnClickListener(this);
        initEditListener();
    }

    /**
     * Watches the headcount field so that checkCommit can block submission by looking only at the
     * visibility of numberTip.
     */
    private void initEditListener() {

        needNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // String.matches tests the whole text, so only a field holding exactly "0" is
                // cleared; "05" is left as it is.
                if (needNumTv.getText().toString().matches("^0")) {
                    needNumTv.setText("");
                }
                // Example: "51" shows numberTip, which makes checkCommit refuse submission; "12"
                // hides it and shows tv; an empty field hides both.
                if (!TextUtils.isEmpty(str)) {
                    if (Integer.parseInt(str) > 50) {
                        numberTip.setVisibility(View.VISIBLE);
                    } else {
                        numberTip.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                    }
                } else {
                    numberTip.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        getJobOfferDetail();
    }

    /**
     * Both commit_btn and right_tv lead to the same validation; each picker row asks for its own
     * label group by code.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                // The chosen job type sits in a static list that outlives this screen, so leaving
                // through the back icon empties it for the next screen that opens the chooser.
                ChooseJobAct1.chooseDatas.clear();
                break;
            case R.id.provider_job_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                // When a job type is already chosen, the chooser is opened with its current first
                // and second type ids; with an empty list it opens with only the flag.
                if (ChooseJobAct1.chooseDatas != null && ChooseJobAct1.chooseDatas.size() != 0) {
                    bundle.putString("jobTypeId", ChooseJobAct1.chooseDatas.get(0).getId());
                    bundle.putString("jobId", ChooseJobAct1.chooseDatas.get(0).getSecondType());
                }
                this.startActivityForResult(ChooseJobAct1.class, bundle, 7);
                break;
            case R.id.commit_btn:
            case R.id.right_tv:
                checkCommit();
                break;
            case R.id.salary_ll:
                getSelectData("25");
                break;
            case R.id.service_ll:
                getSelectData("22");
                break;
            case R.id.educational_ll:
                getSelectData("24");
                break;
            case R.id.job_year_ll:
                getSelectData("23");
                break;
        }
    }

    /**
     * Reads every field into locals and fields, then stops at the first failed rule and toasts
     * that rule; only a form that passes every rule is submitted.
     */
    private void checkCommit() {
        String jobStr = jobTv.getText().toString();
        salaryStr = salaryTv.getText().toString();
        String jobDescStr = jobDescEt.getText().toString();
        educationStr = educationTv.getText().toString();
        yearStr = jobYearTv.getText().toString();
        String companyStr = companyNameEt.getText().toString();
        serviceStr = serviceTv.getText().toString();
        phoneStr = contactPhoneEt.getText().toString();
        numStr = needNumTv.getText().toString();
        // The "no limit" year label is stored as an empty string, so the next year dialog opens
        // with an empty preselection.
        if (TextUtils.equals(yearStr, "不限")) {
            yearStr = "";
        }

        if (TextUtils.isEmpty(jobStr)) {
            toast("请选择招聘职位");
        } else if (TextUtils.isEmpty(jobDescStr)) {
            toast("请输入职位简介");
        } else if (jobDescStr.length() < 5) {
            toast("职位描述至少输入5个字");
        } else if (TextUtils.isEmpty(numStr)) {
            toast("请输入招聘人数");
        } else if (TextUtils.isEmpty(companyStr)) {
            toast("请输入公司名称或工作地名称");
        } else if (!TextUtils.isEmpty(companyStr) && companyStr.length() < 3) {
            toast("公司名称至少输入3个字");
        } else if (!TextUtils.isEmpty(companyStr) && companyStr.length() > 15) {
            toast("公司名称最多可输入15个字");
        } else if (numberTip.getVisibility() != View.GONE) {
            toast("招聘人数在1-50之间");
        } else {
            commitJobOffer(jobDescStr, companyStr);
        }
    }

    /**
     * The code argument picks the label group; widgetClick only ever passes the four codes tested
     * below, so one branch always creates the dialog.
     */
    private void getSelectData(String str) {
        // 25薪资 22福利 23工作年限 24学历
        Map<String, String> params = new HashMap<>();
        params.put("types", str);
        params.put("isSearch", "0");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "querySquareLabel", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                SelectResultBean resultBean = JSON.parseObject(result, SelectResultBean.class);
                if (resultBean != null) {
                    // Only the first group in the result is used, and its label list is what every
                    // dialog shows.
                    SelectParentBean parentBean = resultBean.getResult().getList().get(0);
                    List<SelectBean> datas = parentBean.getLbConList();

                    ChooseJobDialog chooseJobDialog = null;
                    // Salary, years and education use single-pick dialogs answered through
                    // OnItemCheckListener; welfare, code "22", is answered through
                    // OnServiceGoodListener with a list of picks.
                    if (TextUtils.equals("25", str))
                        chooseJobDialog = new ChooseJobDialog(EditJobOfferAct.this.mContext, R.style.myDialogTheme, 1, datas, salaryStr, null, 0);
                    if (TextUtils.equals("22", str))
                        chooseJobDialog = new ChooseJobDialog(EditJobOfferAct.this.mContext, R.style.myDialogTheme, 3, datas, serviceStr, datas, -1);
                    if (TextUtils.equals("23", str))
                        chooseJobDialog = new ChooseJobDialog(EditJobOfferAct.this.mContext, R.style.myDialogTheme, 2, datas, yearStr, null, -1);
                    if (TextUtils.equals("24", str))
                        chooseJobDialog = new ChooseJobDialog(EditJobOfferAct.this.mContext, R.style.myDialogTheme, 4, datas, educationStr, datas, -1);
                    chooseJobDialog.setOnItemCheckListener(new ChooseJobDialog.OnItemCheckListener() {
                        @Override
                        public void onCheck(SelectBean selectBean) {
                            // A pick updates the matching holder bean, the stored text and the row
                            // text, and switches the row to the normal text color.
                            if (selectBean != null) {
                                if (TextUtils.equals("25", str)) {
                                    moneyBean = selectBean;
                                    salaryStr = selectBean.getLabelContent();
                                    salaryTv.setText(selectBean.getLabelContent());
                                    salaryTv.setTextColor(ContextCompat.getColor(EditJobOfferAct.this.mContext, R.color.color_333333));
                                }
                                if (TextUtils.equals("23", str)) {
                                    yearBean = selectBean;
                                    yearStr = selectBean.getLabelContent();
                                    jobYearTv.setText(selectBean.getLabelContent());
                                    jobYearTv.setTextColor(ContextCompat.getColor(EditJobOfferAct.this.mContext, R.color.color_333333));
                                }
                                if (TextUtils.equals("24", str)) {
                                    educationBean = selectBean;
                                    educationStr = selectBean.getLabelContent();
                                    educationTv.setText(selectBean.getLabelContent());
                                    educationTv.setTextColor(ContextCompat.getColor(EditJobOfferAct.this.mContext, R.color.color_333333));
                                }
                            }
                        }
                    });
                    chooseJobDialog.setOnServiceGoodListener(new ChooseJobDialog.OnServiceGoodListener() {
                        @Override
                        public void onCheck(List<SelectBean> selectBeen, String strValues) {
                            if (strValues.length() != 0) { // 防止什么都不选点击确定
                                // The joined string from the dialog has one trailing character
                                // removed, so a five-character value keeps its first four; an
                                // empty value is kept as it is.
                                serviceStr = strValues.substring(0, strValues.length() - 1);
                            } else {
                                serviceStr = strValues;
                            }
                            // The id list is rebuilt from scratch: each pick is matched to an
                            // option by label text and that option's squareId is added, so two
                            // options sharing a label add two ids.
                            fuliIds.clear();
                            for (int i = 0; i < selectBeen.size(); i++) {
                                for (int j = 0; j < datas.size(); j++) {
                                    if (TextUtils.equals(selectBeen.get(i).getLabelContent(), datas.get(j).getLabelContent())) {
                                        FuLiBean bean = new FuLiBean();
                                        bean.setFuliId(datas.get(j).getSquareId());
                                        fuliIds.add(bean);
                                    }
                                }
                            }
                            serviceTv.setText(serviceStr);
                            serviceTv.setTextColor(ContextCompat.getColor(EditJobOfferAct.this.mContext, R.color.color_333333));
                            serviceTv.setTextSize(14);
                        }
                    });
                    chooseJobDialog.show();

                }
            }

            @Override
            public void fail(final String resultCode, final String resultDesc) {
                // Server rejections show the server's description, while connection errors show a
                // fixed network message.
                toast(resultDesc);
            }

            @Override
            public void connectFail(final String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Loads the posting by id with a loading indicator shown between start and end; a null result
     * or a null inner result leaves the form empty.
     */
    private void getJobOfferDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "appQueryPostDetail", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                GiveJobResultBean resultBean = JSON.parseObject(result, GiveJobResultBean.class);
                if (resultBean != null) {
                    GiveJobResultBean.ResultBean bean = resultBean.getResult();
                    if (bean != null) {
                        setDetail(bean);
                    }
                }

            }

            @Override
            public void fail(final String resultCode, final String resultDesc) {
                toast(resultDesc);
            }

            @Override
            public void connectFail(final String error) {
                // Unlike the label load, a connection failure here toasts the raw error text.
                toast(error);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Copies the loaded record into the form and into every piece of state that commitJobOffer
     * later reads.
     */
    private void setDetail(GiveJobResultBean.ResultBean bean) {
        salaryStr = bean.getMoney();
        yearStr = bean.getWorkYear();
        educationStr = bean.getXlName();
        educationBean.setSquareId(bean.getXlId());
        educationBean.setLabelContent(bean.getXlName());
        // Each bound is set only when present; an absent bound stays at whatever the bean already
        // held, and commitJobOffer sends a zero bound as an empty string.
        if (bean.getMinWorkyear() != null)
            yearBean.setMinValue(Integer.valueOf(bean.getMinWorkyear()));
        if (bean.getMaxWorkyear() != null)
            yearBean.setMaxValue(Integer.valueOf(bean.getMaxWorkyear()));
        if (bean.getMinPay() != null)
            moneyBean.setMinValue(Integer.valueOf(bean.getMinPay()));
        if (bean.getMaxPay() != null)
            moneyBean.setMaxValue(Integer.valueOf(bean.getMaxPay()));
        jobTv.setText(bean.getTypeName());
        contactPhoneEt.setText(bean.getPhone());
        // The welfare ids arrive as one comma-separated string; "3,7" becomes two FuLiBean entries
        // with ids "3" and "7", appended to the list.
        String flId = bean.getFlType();
        if (!TextUtils.isEmpty(flId)) {
            String[] fl = flId.split(",");
            List<String> strings = Arrays.asList(fl);
            for (int i = 0; i < strings.size(); i++) {
                FuLiBean bean1 = new FuLiBean();
                bean1.setFuliId(strings.get(i));
                fuliIds.add(bean1);
            }
        }
        String flName = bean.getFlName();
        // Commas in the welfare names are shown as slashes, "a,b" becomes "a/b", and serviceStr
        // keeps that slash form as the welfare dialog's preselection.
        if (!TextUtils.isEmpty(flName) && flName.contains(",")) {
            flName = flName.replace(",", "/");
            serviceTv.setText(flName);
        } else {
            serviceTv.setText(flName);
        }
        serviceStr = flName;
        serviceTv.setTextColor(ContextCompat.getColor(EditJobOfferAct.this.mContext, R.color.color_333333));
        salaryTv.setText(bean.getMoney());
        needNumTv.setText(bean.getNum());
        educationTv.setText(bean.getXlName());
        companyNameEt.setText(bean.getName());
        jobDescEt.setText(bean.getDescription());
        jobYearTv.setText(bean.getWorkYear());
        // Seeds the shared chooser list with the posting's current first and second type, so an
        // untouched job type is still sent on submit and passed to the chooser.
        JobBean bean1 = new JobBean();
        bean1.setId(bean.getFirstType());
        bean1.setSecondType(bean.getSecondType());
        ChooseJobAct1.chooseDatas.clear();
        ChooseJobAct1.chooseDatas.add(bean1);
    }

    /**
     * Builds the edit request from the validated strings, the holder beans, the shared job type
     * list and the welfare ids, then posts it with the loading indicator shown until mHandler
     * handles the result.
     */
    private void commitJobOffer(String jobDescStr, String companyStr) {
        HashMap<String, Object> params = new HashMap<>();
        // With no chosen job type the type parameters are left out; checkCommit has already
        // required the job text to be non-empty.
        if (ChooseJobAct1.chooseDatas == null || ChooseJobAct1.chooseDatas.size() == 0) {
        } else {
            params.put("firstType", ChooseJobAct1.chooseDatas.get(0).getId());
            params.put("secondType", ChooseJobAct1.chooseDatas.get(0).getSecondType());
        }
        params.put("type", "2");
        params.put("id", id);
        params.put("phone", phoneStr);
        // A zero bound counts as unset and is sent as an empty string; example: minPay 3000 and
        // maxPay 0 send 3000 and "".
        if (moneyBean.getMinValue() != 0)
            params.put("minPay", moneyBean.getMinValue());
        else {
            params.put("minPay", "");
        }
        if (moneyBean.getMaxValue() != 0)
            params.put("maxPay", moneyBean.getMaxValue());
        else {
            params.put("maxPay", "");
        }
        if (yearBean.getMinValue() != 0)
            params.put("minWorkyear", yearBean.getMinValue());
        else {
            params.put("minWorkyear", "");
        }
        if (yearBean.getMaxValue() != 0)
            params.put("maxWorkyear", yearBean.getMaxValue());
        else {
            params.put("maxWorkyear", "");
        }

        // Only the education id is sent, not the label text.
        params.put("eduId", educationBean.getSquareId());
        params.put("recruitNum", numStr);
        params.put("description", jobDescStr);
        params.put("name", companyStr);
        // The welfare ids go as a list of FuLiBean objects, which is why this call takes an Object
        // map rather than strings.
        params.put("list", fuliIds);
        showLoading();
        OkHttpUtils.getInstance().doPostWithObject("https://write.example/write_interface/cmd/", "writeSquareSay", "addPostInfo", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks only post a message; the toasts, loading state and navigation are
                // done in handleMessage on the handler's thread.
                mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes it; the parsed bean travels in the
                    // message for handleMessage to inspect.
                    String result = response.body().string();
                    PublicResultBean resultBean = JSON.parseObject(result, PublicResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = COMMIT_JOB_SUCCESS;
                    message.obj = resultBean;
                    mHandler.sendMessage(message);
                } else {
                    // A non-success response is closed here because its body is never read, and it
                    // is reported like a network failure.
                    response.close();
                    mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
                }
            }
        });
    }

    /**
     * Request and result codes are not checked: whenever any started activity returns, the row
     * shows the second-level name of the first shared entry if one exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ChooseJobAct1.chooseDatas != null && ChooseJobAct1.chooseDatas.size() != 0) {
            jobTv.setText(ChooseJobAct1.chooseDatas.get(0).getSecondName());
        }
    }


    /**
     * A no-argument Handler uses the looper of the thread that creates it, which is the thread
     * running the activity's field initializers.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMMIT_JOB_SUCCESS:
                    hideLoading();
                    PublicResultBean bean = (PublicResultBean) msg.obj;
                    // Result code "0" means the edit was accepted; when the server reports "1" for
                    // the audit flag the success screen replaces this one, otherwise the screen
                    // just closes.
                    if ("0".equals(bean.getResultcode())) {
                        toast("编辑成功");
                        if (TextUtils.equals("1", bean.getResult().getIsSquaresayAudit())) {
                            startActivityFinishThis(SubmitSuccessAct.class);
                        } else {
                            finish();
                        }
                    } else {
                        // A rejected edit keeps the form open and shows the server's description.
                        toast(bean.getResultdesc());
                    }
                    break;
                case COMMIT_JOB_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every field annotated with @BindView to its view in this activity's layout.
        ButterKnife.bind(this);
    }

}
