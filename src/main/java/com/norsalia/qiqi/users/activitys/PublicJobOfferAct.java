/*
 * Screen for publishing a job offer: the user fills in a form, picks salary, experience, education
 * and welfare labels from dialogs filled with server data, and may verify the contact phone with
 * an SMS code. The chosen job type lives in the static list ChooseJobAct1.chooseDatas, which
 * another screen fills; only its first entry is read here, and it is cleared when a post succeeds
 * or the user confirms leaving. Both the bottom button and the title-bar text run checkCommit,
 * which validates the fields and then calls commitJobOffer. The OkHttp callback hands the result
 * to mHandler, which shows the outcome and closes the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.FuLiBean;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.SelectBean;
import com.norsalia.qiqi.users.beans.SelectResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ChooseJobDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PublicJobOfferAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.provider_job_ll)
    LinearLayout providerJobLl;
    @BindView(R.id.salary_ll)
    LinearLayout salaryLl;
    @BindView(R.id.service_ll)
    LinearLayout serviceLl;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.salary_tv)
    TextView salaryTv;
    @BindView(R.id.educational_tv)
    TextView educationTv;//学历
    @BindView(R.id.job_year_tv)
    TextView jobYearTv;
    @BindView(R.id.educational_ll)
    LinearLayout educationalLl;
    @BindView(R.id.job_year_ll)
    LinearLayout jobYearLl;
    @BindView(R.id.number_tip)
    TextView numberTip;
    @BindView(R.id.need_num_tv)
    EditText needNumTv;
    @BindView(R.id.need_num_ll)
    LinearLayout needNumLl;
    @BindView(R.id.contact_phone_et)
    EditText contactPhoneEt;
    @BindView(R.id.contact_phone_ll)
    LinearLayout contactPhoneLl;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.code_fg)
    View codeFg;
    @BindView(R.id.job_desc_et)
    EditText jobDescEt;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.company_ll)
    LinearLayout companyLl;
    /**
     * Defaults for the current picks; each picker dialog gets one of these strings to mark its
     * selected entry, and checkCommit overwrites them from the text views before validating.
     */
    private String salaryStr = "面议";
    private String educationStr = "不限";
    private String yearStr = "不限";
    /**
     * Values of Message.what that the OkHttp callback sends to mHandler.
     */
    private static final int COMMIT_JOB_SUCCESS = 1;
    private static final int COMMIT_JOB_FAIL = 2;
    private String serviceStr;
    private String phoneStr;
    private String numStr;
    /**
     * Last label picked in each dialog; commitJobOffer reads their ids and min/max values when it
     * builds the request.
     */
    private SelectBean moneyBean = new SelectBean();
    private SelectBean yearBean = new SelectBean();
    private SelectBean educationBean = new SelectBean();
    /**
     * Welfare label ids sent as the "list" parameter; rebuilt from scratch each time the service
     * dialog reports a choice.
     */
    private List<FuLiBean> fuliIds = new ArrayList<>();

    /**
     * Created as a field on the main thread, so it binds to the main looper and lets the OkHttp
     * background callback update the UI.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMMIT_JOB_SUCCESS:
                    hideLoading();
                    PublicResultBean resultBean = (PublicResultBean) msg.obj;
                    // A result code of "0" means the post was accepted; any other code shows the
                    // server's description and keeps the form open.
                    if ("0".equals(resultBean.getResultcode())) {
                        toast("发布成功");
                        // The job choice is cleared so the next visit to this screen starts
                        // without a job type.
                        ChooseJobAct1.chooseDatas.clear();
                        //需要审核时进入提交成功页
                        if (TextUtils.equals("1", resultBean.getResult().getIsSquaresayAudit())) {
                            startActivityFinishThis(SubmitSuccessAct.class);
                        } else {
                            finish();
                        }

                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case COMMIT_JOB_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    /**
     * 60-second resend countdown that ticks each second; getCode starts it after the SMS request
     * succeeds.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division shows whole seconds, e.g. 42500 ms left is shown as 42.
            sendCodeTv.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCodeTv.setEnabled(true);
            sendCodeTv.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) {
        titleTv.setText("发布职位");
        backIv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
        rightTv.setText(R.string.commit);
        rightTv.setOnClickListener(this);
        providerJobLl.setOnClickListener(this);
        salaryLl.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        educationalLl.setOnClickListener(this);
        jobYearLl.setOnClickListener(this);
        sendCodeTv.setOnClickListener(this);
        // Sets up the phone and head-count watchers only after the click listeners are registered.
        initEditListener();

    }

    /**
     * Decides when the SMS code row is visible. A logged-in user gets their account number
     * prefilled and no code row; without user info the row is shown from the start, and the
     * watcher below never hides it.
     */
    private void initEditListener() {
        if (ContactUtils.baseUserInfoBean != null) {
            contactPhoneEt.setText(ContactUtils.baseUserInfoBean.getAccount());
        } else {
            codeLl.setVisibility(View.VISIBLE);
            codeFg.setVisibility(View.VISIBLE);
        }
        contactPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row is only reconsidered at exactly 11 characters. For example, a logged-in
                // user who types a different 11-digit number sees the code row, unless IS_OFFICIAL
                // is "1"; retyping the account number hides it again.
                if (contactPhoneEt.getText().toString().length() == 11) {
                    if (ContactUtils.baseUserInfoBean != null) {
                        if (!contactPhoneEt.getText().toString().equals(ContactUtils.baseUserInfoBean.getAccount())) {
                            if (!TextUtils.equals("1", ContactUtils.IS_OFFICIAL)) {
                                codeLl.setVisibility(View.VISIBLE);
                                codeFg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            codeLl.setVisibility(View.GONE);
                            codeFg.setVisibility(View.GONE);
                        }
                    }
                } else if (ContactUtils.baseUserInfoBean != null) {
                    codeLl.setVisibility(View.GONE);
                    codeFg.setVisibility(View.GONE);
                }
            }
        });
        needNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the new text from the callback argument, because the setText call below
                // can change the field while this callback is still running.
                String inputStr = s.toString();

                // matches() tests the whole string, so only a field holding exactly "0" is
                // cleared; "05" is kept.
                if (needNumTv.getText().toString().matches("^0")) {
                    needNumTv.setText("");
                }
                if (!TextUtils.isEmpty(inputStr)) {
                    // Values over 50 only turn the text red and show a hint. For example, "51" is
                    // 51 > 50, so it turns red; checkCommit is what blocks the submission.
                    if (Integer.parseInt(inputStr) > 50) {
                        toast("请输入1-50之间的数字");
                        needNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                    } else {
                        needNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_job_offer;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // back_iv and the hardware back key both ask for confirmation before leaving; confirming
        // also clears the shared job choice.
        switch (v.getId()) {
            case R.id.back_iv:
                showNoticeDialog("信息尚未发布，确认离开吗", true, true, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        finish();
                        ChooseJobAct1.chooseDatas.clear();
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.provider_job_ll:
                Bundle mBundle = new Bundle();
                // The flag and the ids of the current choice go to the job picker so it can open
                // with that choice marked.
                mBundle.putInt("flag", 1);
                if (ChooseJobAct1.chooseDatas != null && ChooseJobAct1.chooseDatas.size() != 0) {
                    mBundle.putString("jobTypeId", ChooseJobAct1.chooseDatas.get(0).getId());
                    mBundle.putString("jobId", ChooseJobAct1.chooseDatas.get(0).getSecondType());
                }
                // The result is not read from the returned Intent; onActivityResult reads
                // ChooseJobAct1.chooseDatas instead.
                startActivityForResult(ChooseJobAct1.class, mBundle, 7);
                break;
            case R.id.salary_ll:
                // Each row requests its own label type: 25 for salary, 22 for service, 24 for
                // education and 23 for experience. The same string later picks the dialog mode and
                // the field that gets the answer.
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
            case R.id.send_code_tv:
                // Only the length is checked before sending; the content of the number is left for
                // the server to judge.
                if (contactPhoneEt.getText().length() == 11) {
                    getCode(contactPhoneEt.getText().toString());
                } else {
                    toast("请输入正确的手机号");
                }
                break;
        }

    }

    /**
     * Requests an SMS code for the given phone number. On success the send button is disabled
     * until the countdown's onFinish enables it again.
     */
    private void getCode(String s) {
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", s);
        maps.put("type", "14");
        maps.put("typeSign", "1");
        maps.put("source", "1");
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "sms", "sendSms", maps, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String o) {
                sendCodeTv.setEnabled(false);
                timer.start();
            }

            @Override
            public void fail(String code, String s) {
                toast(s);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String s) {
                toast(s);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void checkCommit() {
        // Reads every field again at submit time, so the values sent are the ones now on screen.
        String jobStr = jobTv.getText().toString();
        salaryStr = salaryTv.getText().toString();
        String jobDescStr = jobDescEt.getText().toString();
        educationStr = educationTv.getText().toString();
        yearStr = jobYearTv.getText().toString();
        String companyStr = companyNameEt.getText().toString();
        serviceStr = serviceTv.getText().toString();
        phoneStr = contactPhoneEt.getText().toString();
        numStr = needNumTv.getText().toString();
        // An experience label of 不限 is turned into an empty string before it is stored.
        if (TextUtils.equals("不限", yearStr)) {
            yearStr = "";
        }
        if (TextUtils.isEmpty(jobStr)) {
            toast("请选择招聘职位");
            return;
        } else if (TextUtils.isEmpty(jobDescStr)) {
            toast("请输入职位简介");
            return;
        } else if (jobDescStr.length() < 5) {
            toast("职位描述至少输入5个字");
            return;
        } else if (TextUtils.isEmpty(numStr)) {
            toast("请输入招聘人数");
            return;
        } else if (TextUtils.isEmpty(companyStr)) {
            toast("请输入公司名称或工作地名称");
            return;
        } else if (!TextUtils.isEmpty(companyStr) && companyStr.length() < 3) {
            toast("公司名称至少输入3个字");
            return;
        } else if (!TextUtils.isEmpty(companyStr) && companyStr.length() > 30) {
            toast("公司名称最多可输入30个字");
            return;
        } else if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() < 11) {
            toast("请输入正确的手机号码");
            return;
        } else if (codeLl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeEt.getText().toString())) {
            toast("请输入手机验证码");
            return;
        } else if (Integer.parseInt(numStr) > 50) {
            toast("招聘人数在1-50之间");
            return;
        } else {
            commitJobOffer(jobDescStr, companyStr);
        }
    }

    /**
     * Fetches the labels for one type and shows a ChooseJobDialog for them. The type string s is
     * captured by the callbacks, which use it to tell which field the user's pick belongs to.
     */
    private void getSelectData(final String s) {
        Map<String, String> maps = new HashMap<>();
        maps.put("types", s);
        // The service type 22 sends isSearch "0"; every other type sends "1".
        if (TextUtils.equals("22", s)) {
            maps.put("isSearch", "0");
        } else {
            maps.put("isSearch", "1");
        }
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "querySquareLabel", maps, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String o) {
                SelectResultBean selectResultBean = JSON.parseObject(o, SelectResultBean.class);
                if (selectResultBean != null) {
                    // Only the first label group in the result is used; serviceBeans is also kept
                    // for mapping the service choices back to label ids.
                    final List<SelectBean> serviceBeans = selectResultBean.getResult().getList().get(0).getLbConList();
                    ChooseJobDialog dialog = null;
                    // The mode number and the current text passed to each dialog depend on the
                    // type. Salary passes 0 as its last argument and the others pass -1; service
                    // and education also get the list a second time.
                    if (TextUtils.equals("25", s)) {

                        dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 1, serviceBeans, salaryStr, null, 0);
                    }
                    if (TextUtils.equals("22", s)) {
                        dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 3, serviceBeans, serviceStr, serviceBeans, -1);
                    }
                    if (TextUtils.equals("23", s)) {
                        dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 2, serviceBeans, yearStr, null, -1);
                    }
                    if (TextUtils.equals("24", s)) {
                        dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 4, serviceBeans, educationStr, serviceBeans, -1);
                    }
                    // Single-choice result for salary, experience and education: it stores the
                    // picked bean, which commitJobOffer needs, and shows its label in the row in
                    // the normal text colour.
                    dialog.setOnItemCheckListener(new ChooseJobDialog.OnItemCheckListener() {
                        @Override
                        public void onCheck(SelectBean selectBean) {
                            if (selectBean != null) {
                                if (TextUtils.equals("25", s)) {
                                    moneyBean = selectBean;
                                    salaryStr = selectBean.getLabelContent();
                                    salaryTv.setText(selectBean.getLabelContent());
                                    salaryTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                }
                                if (TextUtils.equals("23", s)) {
                                    yearBean = selectBean;
                                    yearStr = selectBean.getLabelContent();
                                    jobYearTv.setText(selectBean.getLabelContent());
                                    jobYearTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                }
                                if (TextUtils.equals("24", s)) {
                                    educationBean = selectBean;
                                    educationStr = selectBean.getLabelContent();
                                    educationTv.setText(selectBean.getLabelContent());
                                    educationTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                }
                            }
                        }
                    });
                    // Multi-choice result for the service row, which gives the chosen beans and a
                    // joined label string.
                    dialog.setOnServiceGoodListener(new ChooseJobDialog.OnServiceGoodListener() {
                        @Override
                        public void onCheck(List<SelectBean> selectBean, String s) {
                            // Drops the last character of the joined string, e.g. "a,b," becomes
                            // "a,b"; an empty string is kept as it is.
                            if (s.length() != 0) {
                                serviceStr = s.substring(0, s.length() - 1);
                            } else {
                                serviceStr = s;
                            }
                            // Cleared first so a new choice replaces the old ids instead of adding
                            // to them.
                            fuliIds.clear();
                            for (int i = 0; i < selectBean.size(); i++) {
                                for (int j = 0; j < serviceBeans.size(); j++) {
                                    // Chosen beans are matched to the fetched labels by their
                                    // text; every match adds one id, so labels that share the same
                                    // text each add one.
                                    if (TextUtils.equals(selectBean.get(i).getLabelContent(), serviceBeans.get(j).getLabelContent())) {
                                        FuLiBean fuLiBean = new FuLiBean();
                                        fuLiBean.setFuliId(serviceBeans.get(j).getSquareId());
                                        fuliIds.add(fuLiBean);
                                    }

                                }
                            }
                            serviceTv.setText(serviceStr);
                            serviceTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            serviceTv.setTextSize(14f);
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void fail(String code, String s) {
                toast(s);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Builds the post request from the validated fields and the picked beans, then sends it on
     * OkHttp. The reply is handed to mHandler as COMMIT_JOB_SUCCESS with the parsed bean, or as
     * COMMIT_JOB_FAIL.
     */
    private void commitJobOffer(String desc, String name) {
        Map<String, Object> mMaps = new HashMap<>();
        // Without a job choice, firstType and secondType are left out of the request.
        if (ChooseJobAct1.chooseDatas != null && ChooseJobAct1.chooseDatas.size() != 0) {
            mMaps.put("firstType", ChooseJobAct1.chooseDatas.get(0).getId());
            mMaps.put("secondType", ChooseJobAct1.chooseDatas.get(0).getSecondType());
        }
        mMaps.put("type", "1");
        mMaps.put("phone", phoneStr);
        // Education sends the picked label's id unless the row still shows 不限, which sends an
        // empty string.
        if (!TextUtils.equals("不限", educationTv.getText().toString())) {
            mMaps.put("eduId", educationBean.getSquareId());
        } else {
            mMaps.put("eduId", "");
        }
        // A min or max value of 0 is sent as an empty string instead of 0. For example, a salary
        // pick with min 3000 and max 0 sends minPay 3000 and maxPay "".
        if (moneyBean.getMinValue() != 0) {
            mMaps.put("minPay", moneyBean.getMinValue());
        } else {
            mMaps.put("minPay", "");
        }
        if (moneyBean.getMaxValue() != 0) {
            mMaps.put("maxPay", moneyBean.getMaxValue());
        } else {
            mMaps.put("maxPay", "");
        }
        if (yearBean.getMinValue() != 0) {
            mMaps.put("minWorkyear", yearBean.getMinValue());
        } else {
            mMaps.put("minWorkyear", "");
        }
        if (yearBean.getMaxValue() != 0) {
            mMaps.put("maxWorkyear", yearBean.getMaxValue());
        } else {
            mMaps.put("maxWorkyear", "");
        }
        mMaps.put("recruitNum", numStr);
        mMaps.put("description", desc);
        mMaps.put("name", name);
        // Sends the FuLiBean list object itself; doPostWithObject is given the map with Object
        // values.
        mMaps.put("list", fuliIds);
        // The code field is sent for every non-official account, even when its row is hidden and
        // the field is empty.
        if (!TextUtils.equals("1",ContactUtils.IS_OFFICIAL)) {
            mMaps.put("code", codeEt.getText().toString());
        }
        // The loading indicator stays up until mHandler handles either message.
        showLoading();
        OkHttpUtils.getInstance().doPostWithObject("https://write.example/write_interface/cmd/", "writeSquareSay", "addPostInfo", mMaps, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors become a message, because this callback runs off the main thread
                // and cannot touch views.
                mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful HTTP status is parsed; for any other status the response is
                // closed and the general network-error toast is shown.
                if (response.isSuccessful()) {
                    PublicResultBean resultBean = JSON.parseObject(response.body().string(), PublicResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = COMMIT_JOB_SUCCESS;
                    message.obj = resultBean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_btn:
                checkCommit();
                break;
            case R.id.right_tv:
                checkCommit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request or result code, and shows the first chosen
        // job's second-level name. If the list is empty, the row keeps its old text.
        if (ChooseJobAct1.chooseDatas != null && ChooseJobAct1.chooseDatas.size() != 0) {
            jobTv.setText(ChooseJobAct1.chooseDatas.get(0).getSecondName());

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is not called and false is returned, so leaving only happens
        // through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showNoticeDialog("信息尚未发布，确认离开吗？", new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    finish();
                    ChooseJobAct1.chooseDatas.clear();
                }

                @Override
                public void cancelBtn() {

                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer write to sendCodeTv after the
        // screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }


}
