/*
 * Lets a user fill in and publish a job-seeking résumé: avatar, name, phone with an optional SMS
 * code, sex, wanted jobs, salary, birth year, education and years of work. doBusiness fills the
 * birth-year list and requests the work-year and education options. Click handlers open dialogs
 * whose callbacks set both the visible text and the backing fields (educationId, yearBean,
 * moneyBean, headUrl, sex). Job choices come back through onActivityResult from the static
 * ChooseJobAct1.chooseDatas list. checkCommit validates the on-screen text in a fixed order and
 * only then calls commitJobOffer, whose OkHttp callback, like the avatar upload's, reports back
 * through mHandler.
 */
package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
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
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.WheelViewJobDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PublicApplyJobAct extends BaseActivity {

    //  初始化控件
    @BindView(R.id.chooseLl)
    LinearLayout chooseLl;

    @BindView(R.id.head_iv)
    RoundedImageView headIv;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.sex_ll)
    LinearLayout sexLl;

    @BindView(R.id.salary_ll)
    LinearLayout salaryLl;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.back_tv)
    TextView backTv;

    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.right_iv)
    ImageView rightIv;

    @BindView(R.id.commit_btn)
    Button commitBtn;

    @BindView(R.id.lin_title)
    LinearLayout linTitle;

    @BindView(R.id.title_fg)
    View titleFg;

    @BindView(R.id.sex_tv)
    TextView sexTv;

    @BindView(R.id.salary_tv)
    TextView salaryTv;

    @BindView(R.id.job_tv)
    TextView jobTv;

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.code_et)
    EditText codeEt;

    @BindView(R.id.code_fg)
    View codeFg;

    @BindView(R.id.code_ll)
    LinearLayout codeLl;

    @BindView(R.id.head_tip)
    TextView headTip;

    @BindView(R.id.company_name_et)
    EditText companyNameEt;

    @BindView(R.id.job_ll)
    LinearLayout jobLl;

    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.born_tv)
    TextView bornTv;
    @BindView(R.id.born_ll)
    LinearLayout bornLl;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.edu_ll)
    LinearLayout eduLl;
    @BindView(R.id.job_year)
    TextView jobYear;
    @BindView(R.id.year_ll)
    LinearLayout yearLl;

    /**
     * Message codes for mHandler. The résumé submit and avatar upload callbacks run on OkHttp's
     * worker threads, so they post these codes instead of touching views themselves.
     */
    private final static int  COMMIT_JOB_SUCCESS=1;
    private final static int  COMMIT_JOB_FAIL=2;
    private final static int  UPLOAD_HEAD_SUCCESS=3;
    private final static int  UPLOAD_HEAD_FAIL=4;

    /**
     * Holds either the URL returned by an avatar upload or one of the strings "1" to "4" for a
     * built-in avatar. checkCommit only requires it to be non-empty.
     */
    private String headUrl;//用户头像
    /**
     * Set by chooseSex to 1 or 2 and sent as "sex". It stays 0 until a choice is made, but
     * validation checks the label text rather than this field.
     */
    private int sex;//用户性别
    /**
     * Passed to the salary dialog as the current choice. commitJobOffer compares the salary
     * TextView's text, not this field, with "面议" to decide whether to send a pay range.
     */
    private String salaryStr="面议";//月薪


    /**
     * Snapshots of the three picker TextViews, taken just before showSelectDialog so the wheel
     * dialog opens on the values currently shown.
     */
    private String bornStr,eduStr,yearStr;


    //合集数据
    private  List<String> bornList = new ArrayList<>();//出生年份
    /**
     * Both lists start empty and are replaced by getSelectData responses; showSelectDialog refuses
     * to open while either is still empty.
     */
    private  List<SelectBean> educationList = new ArrayList<>();//最高学历
    private  List<SelectBean> yearList = new ArrayList<>();//工作时间

    /**
     * Both job lists are rebuilt from ChooseJobAct1.chooseDatas on every onActivityResult. jobBean
     * is uploaded as "list"; paramBean is handed back to the picker so it can show earlier
     * choices.
     */
    private List<JobTypeBean> jobBean=new ArrayList<>();//职位上送数据

    /**
     * Set only when the wheel dialog reports an education index other than -1, and sent as
     * "eduId".
     */
    private  String educationId;//最高学历ID

    private List<JobBean> paramBean=new ArrayList<>();//职位选择页面数据

    /**
     * The chosen salary and work-year options; their min and max values become the pay and
     * work-year ranges in commitJobOffer.
     */
    private SelectBean moneyBean = null;
    private SelectBean yearBean = null;


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views. Every branch hides the loading indicator first.
     */
    private  Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COMMIT_JOB_SUCCESS://发布简历
                    hideLoading();
                    PublicResultBean publicResultBean = (PublicResultBean) msg.obj;
                    // A result code of "0" means the résumé was accepted. Any other code shows the
                    // server's description and leaves the page open so the user can retry.
                    if("0".equals(publicResultBean.getResultcode())){
                        toast("发布成功");
                        // When the result's isSquaresayAudit is "1", the page is replaced by
                        // SubmitSuccessAct; otherwise it just closes.
                        if (TextUtils.equals("1",publicResultBean.getResult().getIsSquaresayAudit())){
                            startActivityFinishThis(SubmitSuccessAct.class);
                        }else {
                            finish();
                        }

                    }else {
                        toast(publicResultBean.getResultdesc());
                    }
                    break;
                case COMMIT_JOB_FAIL://发布简历失败
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case UPLOAD_HEAD_SUCCESS://图片上传成功
                    hideLoading();
                    headUrl = (String) msg.obj;
                    // Only a non-empty URL replaces the avatar. uploadImg already routes an empty
                    // body to UPLOAD_HEAD_FAIL, so this is a second guard.
                    if(!TextUtils.isEmpty(headUrl)){
                        Tools.loadRoundImg(PublicApplyJobAct.this,headUrl,headIv);
                        headTip.setText("点击修改头像");
                    }

                    break;
                case UPLOAD_HEAD_FAIL://图片上传失败
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };



    //设置当前页面布局
    @Override
    public int getLayout() {
        return R.layout.act_apply_job;
    }

    //初始化页面基础参数
    @Override
    public void initParms(Bundle parms) {

    }

    //初始化页面控件
    @Override
    public void initView(View view) {
        // The activity itself is the click listener: onClick handles the two submit controls, and
        // widgetClick handles the other rows.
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
        sendCodeTv.setOnClickListener(this);
        bornLl.setOnClickListener(this);
        eduLl.setOnClickListener(this);
        yearLl.setOnClickListener(this);
        // The name field gets the special-character filter and a 10-character limit.
        setEditTextInhibitInputSpeChat(nameEt);
        initPhoneEditListener();
    }

    //根据手机号码显示或隐藏验证码输入
    private void initPhoneEditListener() {
        // When logged in, the account number is prefilled and the code row keeps its layout
        // visibility. With no login, the code row is shown at once because the number cannot be
        // matched to an account.
        if (ContactUtils.baseUserInfoBean!=null){
            phoneEt.setText(ContactUtils.baseUserInfoBean.getAccount());
        }else {
            codeLl.setVisibility(View.VISIBLE);
            codeFg.setVisibility(View.VISIBLE);
        }
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
               // The code row shows only for an 11-digit number that differs from the logged-in
               // account, and only when IS_OFFICIAL is not "1". Any other length hides it when
               // logged in. With no login, visibility is left as it was.
               if (phoneEt.getText().toString().length()==11){
                    if (ContactUtils.baseUserInfoBean!=null){
                        if (!phoneEt.getText().toString().equals(ContactUtils.baseUserInfoBean.getAccount() )){
                            if (!TextUtils.equals("1",ContactUtils.IS_OFFICIAL)) {
                                codeLl.setVisibility(View.VISIBLE);
                                codeFg.setVisibility(View.VISIBLE);
                            }
                        }else {
                            codeLl.setVisibility(View.GONE);
                            codeFg.setVisibility(View.GONE);
                        }
                    }
               }else if (ContactUtils.baseUserInfoBean!=null){
                   codeLl.setVisibility(View.GONE);
                   codeFg.setVisibility(View.GONE);
               }
            }
        });
    }


    //初始化页面数据
    @Override
    public void doBusiness(Context mContext) {
        // Adds the years 1959 to 2003 inclusive: 45 entries, as strings, starting with "1959".
        for (int i = 1959; i < 2004; i++) {
            bornList.add(i+"");
        }

        //工作年限
        getSelectData("23");
        //学历
        getSelectData("24");

    }

    /**
     * 限制特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText){
        // If any character in the inserted text matches the class, the whole insertion is dropped
        // by returning ""; returning null keeps it. For example, typing "a" passes, but pasting
        // "ab@c" inserts nothing.
        InputFilter filter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // setFilters replaces any filters already on the field. The character filter runs first,
        // then the 10-character length limit.
        editText.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(10)});
    }

    //自定义点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bottom button and the title-bar text both submit through checkCommit.
        switch (v.getId()){
            case R.id.commit_btn:
            case R.id.right_tv:
                checkCommit();
                break;
        }
    }

    //设置监听事件
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back arrow and the hardware back key both ask for confirmation. On confirm,
                // the static ChooseJobAct1.chooseDatas is cleared so a later visit to the job
                // picker does not start with this page's choices.
                showNoticeDialog("离好工作仅差一步，是否确认退出？", true, true, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        finish();
                        ChooseJobAct1.chooseDatas.clear();
                        paramBean.clear();
                    }
                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.born_ll://出生年份
                // The same dialog holds all three wheels, so all three current values are captured
                // for each row. The tag tells it which row was tapped: 0 for birth year, 1 for
                // education, 2 for work years.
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
            case R.id.head_iv://修改头像
                showChooseHeadDialog(new ChooseHeadDialog.OnShareClickListener() {
                    @Override
                    public void onClick(int type) {
                        switch (type) {
                            case 0:
                                // Built-in avatars set headUrl to "1" to "4" with no upload.
                                // Options 4 and 5 start the camera or the gallery with a round
                                // crop, and the picked image comes back through onActivityResult.
                                headIv.setImageResource(R.drawable.old_man);
                                headUrl = "1";
                                headTip.setText("点击修改头像");
                                break;
                            case 1:
                                headIv.setImageResource(R.drawable.old_woman);
                                headUrl = "2";
                                headTip.setText("点击修改头像");
                                break;
                            case 2:
                                headIv.setImageResource(R.drawable.yong_man);
                                headUrl = "3";
                                headTip.setText("点击修改头像");
                                break;
                            case 3:
                                headIv.setImageResource(R.drawable.yong_woman);
                                headUrl = "4";
                                headTip.setText("点击修改头像");
                                break;
                            case 4:
                                Tools.takePhotoWithRoundCrop(PublicApplyJobAct.this);
                                break;
                            case 5:
                                Tools.choosePhotoWithRoundCorp(PublicApplyJobAct.this);
                                break;
                        }
                    }
                });
                break;
            case R.id.job_ll:
                Bundle bundleJob = new Bundle();
                // Flag 2 and the current paramBean go to the picker so it can show previous
                // choices. Request code 7 is used, but onActivityResult rebuilds the job list for
                // any request code.
                bundleJob.putInt("flag",2);
                bundleJob.putSerializable("bean", (Serializable) paramBean);
                startActivityForResult(ChooseJobAct1.class,bundleJob,7);
                break;
            case R.id.salary_ll:
                // Salary options are fetched fresh on each tap. The dialog opens from
                // getSelectData's success callback, not here.
                getSelectData("25");
                break;
            case R.id.sex_ll:
                chooseSex();
                break;
            case R.id.send_code_tv:
                // Only the length of 11 is checked before requesting a code; the digits themselves
                // are not validated.
                if (phoneEt.getText().length()==11){
                    getCode(phoneEt.getText().toString());
                }else {
                    toast("请输入正确的手机号");
                }
                break;
        }
    }

    //显示出生年份、学历、工作年限弹窗
    private void showSelectDialog(final int tag){
        // Birth years are always present once doBusiness has run, so only the two server-filled
        // lists gate the dialog.
        if(educationList.size()!=0&&yearList.size()!=0){
            WheelViewJobDialog dialog = new WheelViewJobDialog(mContext, bornList,educationList,yearList,bornStr,eduStr,yearStr,tag);
            dialog.setOnSelectedListener(new WheelViewJobDialog.OnSelectedListener() {
                @Override
                public void getData(String born, String education, int index, String year ,int positionYear) {
                    bornTv.setText(born);
                    educationTv.setText(education);
                    // An index of -1 means no education was picked, so educationId keeps its
                    // earlier value. The same rule applies to yearBean.
                    if (index != -1) {
                        educationId = educationList.get(index).getSquareId();
                    }
                    //工作年限
                    if (positionYear != -1) {
                        yearBean = yearList.get(positionYear);
                    }
                    jobYear.setText(year);
                    // Each value turns blue once chosen and stays grey while it still shows the
                    // placeholder "请选择".
                    if (!TextUtils.equals("请选择",born)){
                        bornTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_34aeff));
                    }else {
                        bornTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_dadada));
                    }
                    if (!TextUtils.equals("请选择",education)){
                        educationTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_34aeff));
                    }else {
                        educationTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_dadada));
                    }
                    if (!TextUtils.equals("请选择",year)){
                        jobYear.setTextColor(ContextCompat.getColor(mContext,R.color.color_34aeff));
                    }else {
                        jobYear.setTextColor(ContextCompat.getColor(mContext,R.color.color_dadada));
                    }
                }
            });
            dialog.show();
        }else {
            toast("暂无学历或工作年限数据。");
        }
    }

    // 倒计时处理
    CountDownTimer timer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeTv.setText(millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            sendCodeTv.setEnabled(true);
            sendCodeTv.setText("发送验证码");
        }
    };

    //获取验证码
    private void getCode(String phoneNum) {
        // Fixed request parameters go with the phone number: type "14", typeSign "1" and source
        // "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("type", "14");
        map.put("typeSign", "1");
        map.put("source","1");
        // 获取验证码
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "sms", "sendSms", map, new OkHttpListener() {
            @Override
            public void success(String str) {
                // Disables the button so no second code can be requested until the timer's
                // onFinish re-enables it.
                sendCodeTv.setEnabled(false);
                timer.start();
            }
            @Override
            public void fail(String str, String message) {
                toast(message);
            }
            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // start and end show and hide the loading indicator around the request. Failures
                // only show a toast and leave the button enabled.
                hideLoading();
            }

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void logout() {
            }
        });
    }

    //获取选项数据
    private void getSelectData(final String type){
        Map<String, String> map = new HashMap<>();
        map.put("types",type);
        map.put("isSearch","0");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readSquareSay", "querySquareLabel", map, new OkHttpListener() {
            @Override
            public void success(String str) {
                // Only the first entry of the result list is used; its lbConList is the option
                // list. A null or empty result is ignored, and the stored list stays as it was.
                SelectResultBean selectResultBean = JSON.parseObject(str, SelectResultBean.class);
                if(selectResultBean.getResult()!=null&&
                        selectResultBean.getResult().getList()!=null&&selectResultBean.getResult().getList().size()!=0){
                    List<SelectBean> temp= selectResultBean.getResult().getList().get(0).getLbConList();
                    if(TextUtils.equals("25",type)){
                        // Type "25" opens the salary dialog preselected with salaryStr. Types "23"
                        // and "24" only replace the stored work-year and education lists.
                        ChooseJobDialog dialog = new ChooseJobDialog(mContext, R.style.myDialogTheme, 1, temp, salaryStr, null,1);
                        dialog.setOnItemCheckListener(new ChooseJobDialog.OnItemCheckListener() {
                            @Override
                            public void onCheck(SelectBean code) {
                                if (code != null) {
                                    if (TextUtils.equals("25", type)) {
                                        moneyBean = code;
                                        salaryStr = code.getLabelContent();
                                        salaryTv.setText(code.getLabelContent());
                                        salaryTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }else if(TextUtils.equals("23",type)){
                        yearList=temp;
                    }else if(TextUtils.equals("24",type)){
                        educationList =temp;
                    }
                }
            }
            @Override
            public void fail(String str, String message) {
                toast(message);
            }
            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }
            // Unlike getCode, this request shows no loading indicator, because start and end do
            // nothing.
            @Override
            public void end() {
            }
            @Override
            public void logout() {
            }

            @Override
            public void start() {
            }
        });
    }

    //校验并提交简历
    private void checkCommit() {
        // Validation reads the on-screen text, since placeholders such as "请选择" stay in the views
        // until a choice is made. Checks run in order and stop at the first failure, so only one
        // toast appears.
        String jobText = jobTv.getText().toString();
        String sex = sexTv.getText().toString();
        String born = bornTv.getText().toString();
        String education = educationTv.getText().toString();
        String name = nameEt.getText().toString();
        String workDesc = companyNameEt.getText().toString();
        String year = jobYear.getText().toString();
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(headUrl)) {
            toast("请选择头像");
        }else if(TextUtils.isEmpty(name)){
            toast("请输入姓名");
        }else if (!TextUtils.isEmpty(phone)&&phone.length()<11){
            toast("请输入正确的手机号");
        }else if((codeLl.getVisibility()==View.VISIBLE)&&(TextUtils.isEmpty(codeEt.getText().toString()))){
            toast("请输入手机验证码");
        } else if(!TextUtils.equals("男",sex)&&!TextUtils.equals("女", sex)){
            toast("请选择性别");
        }else if(TextUtils.isEmpty(jobText)||TextUtils.equals("请选择职位",jobText)){
            toast("请选择职位");
        }else if(TextUtils.equals("请选择",born)){
            toast("请选择出生年份");
        }else if(TextUtils.equals("请选择",education)){
            toast("请选择最高学历");
        }else if(TextUtils.equals("请选择",year)){
            toast("请选择工作时间");
        } else {
            // workDesc comes from companyNameEt and is sent as "description".
            commitJobOffer(name,phone,born,workDesc);
        }
    }

    //上传发布简历数据
    private void commitJobOffer(String name,String phone,String born,String workDes){
        // The map holds Objects so doPostWithObject can send the numeric ranges and the jobBean
        // list as they are.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type","1");
        map.put("userKey", ContactUtils.USERKEY);
        // A zero min or max is sent as an empty string, meaning that end of the range is not set.
        // For example, an option with min 0 and max 3000 gives minPay "" and maxPay 3000. "面议"
        // sends both ends empty.
        if(!TextUtils.equals("面议",salaryTv.getText().toString())){
            if(moneyBean.getMinValue()!=0){
                map.put("minPay", moneyBean.getMinValue());
            }else{
                map.put("minPay", "");
            }
            if(moneyBean.getMaxValue()!=0){
                map.put("maxPay", moneyBean.getMaxValue());
            }else{
                map.put("maxPay", "");
            }
        }else {
            map.put("minPay", "");
            map.put("maxPay","");
        }
        map.put("phone",phone);
        // educationId and yearBean are set by the wheel dialog. checkCommit has already made sure
        // the education and work-year texts no longer show "请选择".
        map.put("eduId",educationId);
        if(yearBean.getMinValue()!=0){
            map.put("minWorkyear", yearBean.getMinValue());
        }else{
            map.put("minWorkyear", "");
        }
        if(yearBean.getMaxValue()!=0){
            map.put("maxWorkyear", yearBean.getMaxValue());
        }else{
            map.put("maxWorkyear", "");
        }
        map.put("headPortrait",headUrl);
        map.put("description",workDes);
        map.put("name",name);
        map.put("sex",sex);
        map.put("birthYear",born);
        map.put("list",jobBean);
        // The code is sent only when IS_OFFICIAL is not "1", which matches the rule in
        // afterTextChanged that keeps the code row hidden for those users.
        if (!TextUtils.equals("1",ContactUtils.IS_OFFICIAL)){
            map.put("code",codeEt.getText().toString());
        }
        OkHttpUtils.getInstance().doPostWithObject("https://write.shop.example/xtwl_write_interface/cmd/", "writeSquareSay", "addCvInfo", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread: the body is read and parsed here and the bean is
                // posted to mHandler. A non-success status closes the body and is reported the
                // same way as a network failure.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    PublicResultBean bankListResultBean = JSON.parseObject(result, PublicResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = COMMIT_JOB_SUCCESS;
                    message.obj = bankListResultBean;
                    mHandler.sendMessage(message);
                }else{
                    response.body().close();
                    mHandler.sendEmptyMessage(COMMIT_JOB_FAIL);
                }
            }
        });
    }

    //选择性别弹框
    private void chooseSex() {
        // The action sheet is not shown on an activity that is already finishing.
        if (!this.isFinishing()) {
            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Items are numbered from 1 in the order given, so "男" is 1 and "女" is 2. Any
                    // other value leaves the field and the label unchanged.
                    switch (which) {
                        case 1:
                            sex = 1;
                            sexTv.setText("男");
                            sexTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                            break;
                        case 2:
                            sex = 2;
                            sexTv.setText("女");
                            sexTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                            break;
                    }
                }
            }, new SheetItemBean("男"), new SheetItemBean("女"));
        }
    }

    //上传头像
    private void uploadImg(String headPath) {
        // The loading indicator is shown here and hidden by mHandler after either outcome.
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.shop.example/xtwl_universal_interface/upload/", headPath, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The whole response body is taken as the image URL.
                    String imgUrl = response.body().string();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Message message = mHandler.obtainMessage();
                        message.what = UPLOAD_HEAD_SUCCESS;
                        message.obj = imgUrl;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(UPLOAD_HEAD_FAIL);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is first forwarded to UMShareAPI so the share SDK can handle its own
        // requests.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // 拍照或相册选择返回
            if(requestCode == PictureConfig.REQUEST_CAMERA||requestCode==PictureConfig.CHOOSE_REQUEST){
                // Only the first picked item is used, and it is uploaded only when a compressed
                // copy exists; otherwise nothing is uploaded.
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                if (localMedia.isCompressed()) {
                    uploadImg(localMedia.getCompressPath());
                }
            }
        }
        // Runs for every request and result code, including a cancelled pick. Both job lists are
        // rebuilt from chooseDatas. For example, two choices with second names A and B give the
        // text "A/B".
        jobBean.clear();
        paramBean.clear();
        String str="";
        if(ChooseJobAct1.chooseDatas.size()!=0){
            for(int i=0;i<ChooseJobAct1.chooseDatas.size();i++){
                str=str+ChooseJobAct1.chooseDatas.get(i).getSecondName()+"/";
                JobTypeBean bean= new JobTypeBean();
                bean.setFirstType(ChooseJobAct1.chooseDatas.get(i).getId());
                bean.setSecondType(ChooseJobAct1.chooseDatas.get(i).getSecondType());
                jobBean.add(bean);

                JobBean bjob = new JobBean();
                bjob.setId(ChooseJobAct1.chooseDatas.get(i).getId());
                bjob.setSecondType(ChooseJobAct1.chooseDatas.get(i).getSecondType());
                bjob.setSecondName(ChooseJobAct1.chooseDatas.get(i).getSecondName());

                paramBean.add(bjob);


            }
            // Drops the trailing "/" added after the last name.
            jobTv.setText(str.substring(0,str.length()-1));
            jobTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        }else{
            // With no jobs chosen, the text is cleared so the hint shows. checkCommit treats
            // empty text like "请选择职位".
            jobTv.setText("");
            jobTv.setHint(R.string.choose_job);
            jobTv.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
        }
    }

    //绑定ButterKnife
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no more ticks or finish calls reach sendCodeTv after the
        // activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    //返回键确认退出页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showNoticeDialog("离好工作仅差一步，是否确认退出？", true, true, new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    finish();
                    ChooseJobAct1.chooseDatas.clear();
                    paramBean.clear();
                }
                @Override
                public void cancelBtn() {

                }
            });
            // super.onKeyDown is skipped for the back key, so the default back action does not run
            // and the page closes only through sureBtn.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
