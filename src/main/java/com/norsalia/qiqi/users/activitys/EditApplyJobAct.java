/*
 * Loads an existing CV record by the id passed in the launch bundle, fills the edit form with it,
 * and saves the edited form back. doBusiness builds the birth-year list, requests label types 23
 * and 24 into yearList and educationList, and fetches the record, which setDetail copies into the
 * views and into the headUrl, educationId, moneyBean, yearBean, jobBean and paramBean fields. Taps
 * are switched by view id in widgetClick, which opens the sex, avatar, wheel, salary and job
 * pickers; each picker writes back into those same fields. Job picks come back through the static
 * ChooseJobAct1.chooseDatas, which onActivityResult reads. checkCommit validates the form and
 * commitJobOffer posts it, with network callbacks handing results to mHandler.
 */
package com.norsalia.qiqi.users.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ApplyJobResultbean;
import com.norsalia.qiqi.users.beans.JobBean;
import com.norsalia.qiqi.users.beans.JobTypeBean;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.SelectBean;
import com.norsalia.qiqi.users.beans.SelectResultBean;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.ChooseHeadDialog;
import com.norsalia.qiqi.users.ui.ChooseJobDialog;
import com.norsalia.qiqi.users.ui.WheelViewJobDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 编辑简历
 */

public class EditApplyJobAct extends BaseActivity {
    @BindView(R.id.head_iv)
    RoundedImageView headIv;
    @BindView(R.id.head_tip)
    TextView headTip;
    @BindView(R.id.choose_ll)
    LinearLayout chooseLl;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.sex_ll)
    LinearLayout sexLl;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.job_ll)
    LinearLayout jobLl;
    @BindView(R.id.born_tv)
    TextView bornTv;
    @BindView(R.id.born_ll)
    LinearLayout bornLl;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.edu_ll)
    LinearLayout eduLl;
    @BindView(R.id.salary_tv)
    TextView salaryTv;
    @BindView(R.id.salary_ll)
    LinearLayout salaryLl;
    @BindView(R.id.job_year)
    TextView jobYear;
    @BindView(R.id.year_ll)
    LinearLayout yearLl;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    /**
     * Record id read from the launch bundle; both the detail query and the save request send it,
     * so the save targets the same record that was loaded.
     */
    private String id;

    /**
     * Snapshots of the birth, education and work-year texts, taken just before the wheel dialog
     * opens and passed to it as its current values.
     */
    private String bornStr;
    private String eduStr;
    private String yearStr;
    /**
     * 1 or 2, set by setDetail or chooseSex and sent as "sex"; it stays 0 until one of them runs.
     */
    private int sex;
    /**
     * Either "1" to "4" for a built-in avatar, or the string returned by the upload endpoint or
     * the loaded record; an empty value blocks the commit.
     */
    private String headUrl;
    /**
     * Filled in doBusiness with the years 1959 to 2003, 45 entries in all.
     */
    private List<String> bornList = new ArrayList<>();
    /**
     * Filled asynchronously by getSelectData; showSelectDialog stays silent until both this list
     * and yearList are non-empty.
     */
    private List<SelectBean> educationList = new ArrayList<>();
    private List<SelectBean> yearList = new ArrayList<>();
    private String educationId;
    /**
     * Sent as "list" on save; it comes from the record's type list, or is rebuilt from
     * ChooseJobAct1.chooseDatas in onActivityResult.
     */
    private List<JobTypeBean> jobBean = new ArrayList<>();
    /**
     * Current job picks, handed to ChooseJobAct1 as "bean"; built from the record's id and name
     * strings, or from chooseDatas.
     */
    private List<JobBean> paramBean = new ArrayList<>();
    /**
     * Current salary label, passed to the salary dialog as its preselected value.
     */
    private String salaryStr;
    /**
     * Min and max values for pay and work years; commitJobOffer sends a zero value as an empty
     * string.
     */
    private SelectBean moneyBean = null;
    private SelectBean yearBean = null;
    private ApplyJobResultbean.ResultBean baseDetailBean;


    /**
     * Network callbacks post these codes to mHandler, and only the handler touches the views.
     */
    private static final int COMMIT_JOB_SUCCESS = 1;
    private static final int COMMIT_JOB_FAIL = 2;
    private static final int UPLOAD_HEAD_SUCCESS = 3;
    private static final int UPLOAD_HEAD_FAIL = 4;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMMIT_JOB_SUCCESS:
                    hideLoading();
                    PublicResultBean result = (PublicResultBean) msg.obj;
                    // A resultcode of "0" is success. If the result's audit flag is "1" the screen
                    // opens SubmitSuccessAct and closes itself; otherwise it just closes. Any
                    // other code toasts the server description.
                    if ("0".equals(result.getResultcode())) {
                        toast("编辑成功");
                        if (TextUtils.equals("1", result.getResult().getIsSquaresayAudit())) {
                            startActivityFinishThis(SubmitSuccessAct.class);
                        } else {
                            finish();
                        }
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case COMMIT_JOB_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case UPLOAD_HEAD_SUCCESS:
                    hideLoading();
                    // obj is the raw response body from uploadImg. That method sends an empty body
                    // as a failure, so this branch gets a non-empty string.
                    headUrl = (String) msg.obj;
                    if (!TextUtils.isEmpty(headUrl)) {
                        Tools.loadRoundImg(EditApplyJobAct.this, headUrl, headIv);
                        headTip.setText("点击修改头像");
                    }
                    break;
                case UPLOAD_HEAD_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };


    @Override
    public int getLayout() {
        return R.layout.act_apply_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; they stay null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle mBundle) {
        // The launch bundle must carry "id"; without it both requests send a null id.
        id = mBundle.getString("id");
    }

    @Override
    public void initView(View view) {
        // The activity itself is the click listener for every tappable row, and widgetClick
        // switches on the view id.
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.public_cv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.commit);
        rightTv.setOnClickListener(this);
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
        commitBtn.setOnClickListener(this);
        sexLl.setOnClickListener(this);
        jobLl.setOnClickListener(this);
        salaryLl.setOnClickListener(this);
        headIv.setOnClickListener(this);
        jobLl.setOnClickListener(this);
        headTip.setText("点击修改头像");
        bornLl.setOnClickListener(this);
        eduLl.setOnClickListener(this);
        yearLl.setOnClickListener(this);
        // The name field rejects input with listed punctuation and is capped at ten characters.
        setEditTextInhibitInputSpeChat(nameEt);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The upper bound is exclusive, so 2003 is the last year added.
        for (int i = 1959; i < 2004; i++) {
            bornList.add(i + "");
        }
        // The two label requests run independently of the detail query, so the wheel dialog may
        // not open until both have answered.
        getSelectData("23");
        getSelectData("24");
        getApplyJobDetail();
    }

    /**
     * 设置输入无特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Both ASCII and full-width punctuation are in the character class.
        InputFilter noSpeChat = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // One matching character drops the whole inserted chunk: pasting "ab#c" inserts
                // nothing, while "abc" is kept because null leaves the input unchanged.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the punctuation check comes before the length cap of 10.
        editText.setFilters(new InputFilter[]{noSpeChat, new InputFilter.LengthFilter(10)});
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The top-right text and the bottom button run the same validation.
            case R.id.right_tv:
                checkCommit();
                break;
            case R.id.back_iv:
                finish();
                // chooseDatas is static and shared with ChooseJobAct1; clearing it on back means
                // no picks from this screen remain when the chooser is next opened.
                ChooseJobAct1.chooseDatas.clear();
                paramBean.clear();
                break;
            case R.id.commit_btn:
                checkCommit();
                break;
            case R.id.sex_ll:
                chooseSex();
                break;
            case R.id.job_ll:
                Bundle bundle = new Bundle();
                // Flag 2 and the current picks go to the chooser under request code 7.
                // onActivityResult does not check that code; it reads chooseDatas instead.
                bundle.putInt("flag", 2);
                bundle.putSerializable("bean", (Serializable) paramBean);
                startActivityForResult(ChooseJobAct1.class, bundle, 7);
                break;
            case R.id.salary_ll:
                // The salary labels are fetched on every tap, and the dialog opens from the
                // success callback.
                getSelectData("25");
                break;
            case R.id.head_iv:
                showChooseHeadDialog(new ChooseHeadDialog.OnShareClickListener() {
                    @Override
                    public void onClick(int flag) {
                        // Flags 0 to 3 pick a built-in drawable and set headUrl to "1" to "4", the
                        // same codes setDetail maps back to drawables. Flag 4 takes a photo and
                        // flag 5 picks one, both with round cropping; the image arrives in
                        // onActivityResult.
                        switch (flag) {
                            case 0:
                                headIv.setImageResource(R.drawable.old_man);
                                headUrl = "1";
                                break;
                            case 1:
                                headIv.setImageResource(R.drawable.old_woman);
                                headUrl = "2";
                                break;
                            case 2:
                                headIv.setImageResource(R.drawable.yong_man);
                                headUrl = "3";
                                break;
                            case 3:
                                headIv.setImageResource(R.drawable.yong_woman);
                                headUrl = "4";
                                break;
                            case 4:
                                Tools.takePhotoWithRoundCrop(EditApplyJobAct.this);
                                break;
                            case 5:
                                Tools.choosePhotoWithRoundCorp(EditApplyJobAct.this);
                                break;
                        }
                    }
                });
                break;
            case R.id.born_ll:
                // All three texts are captured whichever row was tapped, because the dialog
                // receives all three; only the flag picks the wheel that is shown.
                bornStr = bornTv.getText().toString();
                eduStr = educationTv.getText().toString();
                yearStr = jobYear.getText().toString();
                showSelectDialog(0);
                break;
            case R.id.edu_ll:
                bornStr = bornTv.getText().toString();
                eduStr = educationTv.getText().toString();
                yearStr = jobYear.getText().toString();
                showSelectDialog(1);
                break;
            case R.id.year_ll:
                bornStr = bornTv.getText().toString();
                eduStr = educationTv.getText().toString();
                yearStr = jobYear.getText().toString();
                showSelectDialog(2);
                break;
        }
    }

    private void showSelectDialog(int flag) {
        if (educationList.size() != 0 && yearList.size() != 0) {
            WheelViewJobDialog dialog = new WheelViewJobDialog(mContext, bornList, educationList, yearList, bornStr, eduStr, yearStr, flag);
            dialog.setOnSelectedListener(new WheelViewJobDialog.OnSelectedListener() {
                @Override
                public void getData(String bornStr, String eduStr, int eduPosition, String year, int yearPosition) {
                    bornTv.setText(bornStr);
                    educationTv.setText(eduStr);
                    // A position of -1 keeps the previous educationId, and the same holds for
                    // yearBean below.
                    if (eduPosition != -1) {
                        educationId = educationList.get(eduPosition).getSquareId();
                    }
                    if (yearPosition != -1) {
                        yearBean = yearList.get(yearPosition);
                    }
                    jobYear.setText(year);
                    // The 请选择 placeholder is shown grey and a chosen value blue; the same rule
                    // applies to all three fields.
                    if (!TextUtils.equals("请选择", bornStr)) {
                        bornTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                    } else {
                        bornTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                    }
                    if (!TextUtils.equals("请选择", eduStr)) {
                        educationTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                    } else {
                        educationTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                    }
                    if (!TextUtils.equals("请选择", year)) {
                        jobYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                    } else {
                        jobYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 查询简历
     */
    private void getApplyJobDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // start shows the loading view and end hides it, around whichever outcome callback runs.
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay", "appQueryCvDetail", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String arg) {
                ApplyJobResultbean applyJobResultbean = JSON.parseObject(arg, ApplyJobResultbean.class);
                // If the parsed body or its result is null, the form stays empty and no fields are
                // set.
                if (applyJobResultbean != null) {
                    ApplyJobResultbean.ResultBean result = applyJobResultbean.getResult();
                    if (result != null) {
                        setDetail(result);
                    }
                }
            }

            @Override
            public void fail(String resultcode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 设置详细信息
     */
    private void setDetail(ApplyJobResultbean.ResultBean resultBean) {
        // Fields are set before the views so that a commit without edits sends the loaded values.
        baseDetailBean = resultBean;
        headUrl = resultBean.getHeadPortrait1();
        educationId = resultBean.getXlId();
        salaryStr = resultBean.getMoney();
        // Null or empty work-year strings leave that bound untouched on the new SelectBean.
        yearBean = new SelectBean();
        if (resultBean.getMinWorkyear() != null && !TextUtils.isEmpty(resultBean.getMinWorkyear())) {
            yearBean.setMinValue(Integer.valueOf(resultBean.getMinWorkyear()));
        }
        if (resultBean.getMaxWorkyear() != null && !TextUtils.isEmpty(resultBean.getMaxWorkyear())) {
            yearBean.setMaxValue(Integer.valueOf(resultBean.getMaxWorkyear()));
        }
        moneyBean = new SelectBean();
        // A null pay becomes 0, which commitJobOffer then sends as an empty string.
        if (resultBean.getMinPay() != null) {
            moneyBean.setMinValue(Integer.valueOf(resultBean.getMinPay()));
        } else {
            moneyBean.setMinValue(0);
        }
        if (resultBean.getMaxPay() != null) {
            moneyBean.setMaxValue(Integer.valueOf(resultBean.getMaxPay()));
        } else {
            moneyBean.setMaxValue(0);
        }
        // "1" to "4" map to the same drawables the avatar dialog uses; any other value is loaded
        // as an image address.
        if (TextUtils.equals("1", resultBean.getHeadPortrait1())) {
            headIv.setImageResource(R.drawable.old_man);
        } else if (TextUtils.equals("2", resultBean.getHeadPortrait1())) {
            headIv.setImageResource(R.drawable.old_woman);
        } else if (TextUtils.equals("3", resultBean.getHeadPortrait1())) {
            headIv.setImageResource(R.drawable.yong_man);
        } else if (TextUtils.equals("4", resultBean.getHeadPortrait1())) {
            headIv.setImageResource(R.drawable.yong_woman);
        } else {
            Tools.loadRoundImg(mContext, resultBean.getHeadPortrait1(), headIv);
        }
        nameEt.setText(resultBean.getName());
        phoneEt.setText(resultBean.getPhone());
        // Any value other than "1", null included, shows 女 and sets sex to 2.
        if (resultBean.getSex1() != null && TextUtils.equals("1", resultBean.getSex1())) {
            sexTv.setText("男");
            sex = 1;
        } else {
            sexTv.setText("女");
            sex = 2;
        }
        sexTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        String typeName = resultBean.getTypeName();
        // Names arrive joined with 、 and are shown with slashes, matching onActivityResult: "A、B"
        // shows as "A/B".
        if (!TextUtils.isEmpty(typeName) && typeName.contains("、")) {
            jobTv.setText(typeName.replace("、", "/"));
        } else {
            jobTv.setText(typeName);
        }
        jobTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        salaryTv.setText(resultBean.getMoney());
        bornTv.setText(resultBean.getBirthYear());
        educationTv.setText(resultBean.getXlName());
        jobYear.setText(resultBean.getWorkYear());
        companyNameEt.setText(resultBean.getDescription());
        bornTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
        educationTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
        jobYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
        // The i-th id is paired with the i-th name: ids "5,7" and names "A、B" give two JobBeans,
        // (5, A) and (7, B).
        if (!TextUtils.isEmpty(resultBean.getTypeId()) && !TextUtils.isEmpty(resultBean.getTypeName())) {
            List<String> idList = Arrays.asList(resultBean.getTypeId().split(","));
            List<String> nameList = Arrays.asList(resultBean.getTypeName().split("、"));
            for (int i = 0; i < idList.size(); i++) {
                JobBean bean = new JobBean();
                bean.setSecondType(idList.get(i));
                bean.setSecondName(nameList.get(i));
                paramBean.add(bean);
            }
        }
        // The server's type list replaces jobBean only when present; otherwise jobBean keeps its
        // current contents.
        if (resultBean.getTypeList() != null) {
            jobBean = resultBean.getTypeList();
        }
    }

    /**
     * 获取标签数据
     */
    private void getSelectData(final String type) {
        Map<String, String> params = new HashMap<>();
        // The label group is chosen by "types", and "isSearch" is always "0" here.
        params.put("types", type);
        params.put("isSearch", "0");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay", "querySquareLabel", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String arg) {
                SelectResultBean bean = JSON.parseObject(arg, SelectResultBean.class);
                if (bean.getResult() != null && bean.getResult().getList() != null && bean.getResult().getList().size() != 0) {
                    // Only the first group's content list is used.
                    List<SelectBean> list = bean.getResult().getList().get(0).getLbConList();
                    // Type 25 opens the salary dialog with salaryStr preselected; types 23 and 24
                    // only store the list for the wheel dialog.
                    if (TextUtils.equals("25", type)) {
                        ChooseJobDialog dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 1, list, salaryStr, null, 1);
                        dialog.setOnItemCheckListener(new ChooseJobDialog.OnItemCheckListener() {
                            @Override
                            public void onCheck(SelectBean bean) {
                                if (bean != null) {
                                    if (TextUtils.equals("25", type)) {
                                        // The picked bean's min and max replace the loaded pay
                                        // values and are sent on save.
                                        moneyBean = bean;
                                        salaryStr = bean.getLabelContent();
                                        salaryTv.setText(bean.getLabelContent());
                                        salaryTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                    }
                                }
                            }
                        });
                        dialog.show();
                    } else if (TextUtils.equals("23", type)) {
                        yearList = list;
                    } else if (TextUtils.equals("24", type)) {
                        educationList = list;
                    }
                }
            }

            @Override
            public void fail(String resultcode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                // The generic bad-network text is shown instead of msg.
                toast(R.string.bad_network);
            }
        });
    }

    private void checkCommit() {
        // These locals hide the fields of the same names.
        String jobStr = jobTv.getText().toString();
        String sexStr = sexTv.getText().toString();
        String bornStr = bornTv.getText().toString();
        String eduStr = educationTv.getText().toString();
        String nameStr = nameEt.getText().toString();
        String companyName = companyNameEt.getText().toString();
        String yearStr = jobYear.getText().toString();
        String phone = phoneEt.getText().toString();
        // Checks run in order, and the first one that fails shows its toast and stops. Name, phone
        // and description are not checked.
        if (TextUtils.isEmpty(headUrl)) {
            toast("请选择头像");
        } else if (!TextUtils.equals("男", sexStr) && !TextUtils.equals("女", sexStr)) {
            toast("请选择性别");
        } else if (TextUtils.equals("请选择职位", jobStr) || TextUtils.isEmpty(jobStr)) {
            toast("请选择职位");
        } else if (TextUtils.equals("请选择", bornStr)) {
            toast("请选择出生年份");
        } else if (TextUtils.equals("请选择", eduStr)) {
            toast("请选择最高学历");
        } else if (TextUtils.equals("请选择", yearStr)) {
            toast("请选择工作时间");
        } else {
            commitJobOffer(nameStr, phone, bornStr, companyName);
        }
    }


    /**
     * 发布求职信息
     */
    private void commitJobOffer(String name, String phone, String born, String companyName) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "2");
        params.put("id", id);
        params.put("userKey", ContactUtils.USERKEY);
        // Zero means not set: a moneyBean with min 0 and max 3000 sends minPay "" and maxPay 3000.
        // The same rule applies to the three bounds below.
        if (moneyBean != null && moneyBean.getMinValue() != 0) {
            params.put("minPay", moneyBean.getMinValue());
        } else {
            params.put("minPay", "");
        }
        if (moneyBean != null && moneyBean.getMaxValue() != 0) {
            params.put("maxPay", moneyBean.getMaxValue());
        } else {
            params.put("maxPay", "");
        }
        if (yearBean != null && yearBean.getMinValue() != 0) {
            params.put("minWorkyear", yearBean.getMinValue());
        } else {
            params.put("minWorkyear", "");
        }
        if (yearBean != null && yearBean.getMaxValue() != 0) {
            params.put("maxWorkyear", yearBean.getMaxValue());
        } else {
            params.put("maxWorkyear", "");
        }
        params.put("phone", phone);
        params.put("eduId", educationId);
        params.put("headPortrait", headUrl);
        params.put("description", companyName);
        params.put("name", name);
        params.put("sex", sex);
        params.put("birthYear", born);
        // Sends the JobTypeBean list built from the record or from the chooser.
        params.put("list", jobBean);
        // The callback does not touch views; it hands the parsed result or a failure code to
        // mHandler.
        OkHttpUtils.getInstance().doPostWithObject("https://write.api.example/write_interface/cmd/", "writeSquareSay", "addCvInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body, so it is read once and the parsed result is
                    // passed on.
                    String out = response.body().string();
                    PublicResultBean result = JSON.parseObject(out, PublicResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = COMMIT_JOB_SUCCESS;
                    message.obj = result;
                    mHandler.sendMessage(message);
                } else {
                    // Unsuccessful responses are closed here because their body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
                }
            }
        });
    }

    public String getUriFromDrawableRes(int id) {
        Resources resources = getResources();
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id) + "/"
                + resources.getResourceEntryName(id);
        return path;
    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // The sheet is not shown once the activity is finishing.
        if (!isFinishing()) {
            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    // Indices 1 and 2 match the 男 and 女 items in the order they are passed; any
                    // other index changes nothing.
                    switch (which) {
                        case 1:
                            sex = 1;
                            sexTv.setText("男");
                            sexTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            break;
                        case 2:
                            sex = 2;
                            sexTv.setText("女");
                            sexTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            break;
                    }
                }
            }, new SheetItemBean("男"), new SheetItemBean("女"));
        }
    }

    /**
     * 上传头像
     */
    private void uploadImg(String url) {
        // Loading is shown here, and mHandler hides it on both success and failure.
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.api.example/universal_interface/upload/", url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    // An empty body counts as a failed upload.
                    if (!TextUtils.isEmpty(string)) {
                        Message message = mHandler.obtainMessage();
                        message.what = UPLOAD_HEAD_SUCCESS;
                        message.obj = string;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI before this screen handles them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only picture-selector results are handled; the first item is used, and it is
            // uploaded only when a compressed copy exists.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                if (media.isCompressed()) {
                    uploadImg(media.getCompressPath());
                }
            }
        }
        // This runs on every result, whatever the request code. If picks exist, jobBean and
        // paramBean are rebuilt from them, and names A and B give "A/B/", trimmed to "A/B".
        if (ChooseJobAct1.chooseDatas.size() != 0) {
            String jobStr = "";
            jobBean.clear();
            paramBean.clear();
            for (int i = 0; i < ChooseJobAct1.chooseDatas.size(); i++) {
                jobStr += ChooseJobAct1.chooseDatas.get(i).getSecondName() + "/";
                JobTypeBean bean = new JobTypeBean();
                bean.setFirstType(ChooseJobAct1.chooseDatas.get(i).getId());
                bean.setSecondType(ChooseJobAct1.chooseDatas.get(i).getSecondType());
                jobBean.add(bean);
                JobBean paramsBean = new JobBean();
                paramsBean.setId(ChooseJobAct1.chooseDatas.get(i).getId());
                paramsBean.setSecondType(ChooseJobAct1.chooseDatas.get(i).getSecondType());
                paramsBean.setSecondName(ChooseJobAct1.chooseDatas.get(i).getSecondName());
                paramBean.add(paramsBean);
            }
            jobTv.setText(jobStr.substring(0, jobStr.length() - 1));
            jobTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            // With no new picks and none loaded, the job row goes back to its grey hint.
            if (paramBean.size() == 0) {
                jobTv.setText("");
                jobTv.setHint(R.string.choose_job);
                jobTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
            }
        }
    }


}
