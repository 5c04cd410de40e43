/*
 * Shows the current user's fan-count level. doBusiness requests the grade data, and the success
 * callback stores the parsed result in bean and calls setLevelInfo. setLevelInfo fills a summary
 * line, up to four level slots with icons and three progress bars between them, a strip of
 * description images and a comparison table built cell by cell in code. bean and the header list
 * tabH are the state shared between the callback and the rendering code. The invite text view
 * opens either the login screen or the invite screen, depending on ContactUtils.USERKEY.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.LevelResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelAct extends BaseActivity {
    /**
     * View fields are package-visible so LevelAct_ViewBinding in the same package can assign them
     * directly. They are null until that binding runs and null again after unbind.
     */
    ImageView backIv;
    TextView titleTv;

    RoundedImageView userHeadIv;
    TextView rate_tv;

    /**
     * Slot n (icon, number, name) shows grade n-1 of the grade list. progress_bar k and view k sit
     * between slot k and slot k+1 and are hidden together with slot k+1.
     */
    ImageView img_level_1;
    ImageView img_level_2;
    ImageView img_level_3;
    ImageView img_level_4;

    TextView level_num1;
    TextView level_num2;
    TextView level_num3;
    TextView level_num4;

    ProgressBar progress_bar1;
    ProgressBar progress_bar2;
    ProgressBar progress_bar3;


    TextView level_name1;
    TextView level_name2;
    TextView level_name3;
    TextView level_name4;

    View view1;
    View view2;
    View view3;

    LinearLayout descLl;


    TextView yaoqingTv;
    TableLayout tableLayout;

    /**
     * Set only by a successful response whose result is non-null; setLevelInfo reads it throughout
     * and assumes it is set.
     */
    private LevelResult.ResultBean bean;

    private ArrayList<String> tabCol = new ArrayList<>();
    /**
     * Row headers of the table; the row index selects both the header shown and the grade field
     * filled in.
     */
    private ArrayList<String> tabH = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_level;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("会员等级");
        // The app logo stays as the avatar unless a response later supplies a head portrait URL.
        userHeadIv.setImageResource(R.drawable.app_logo);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity itself is the listener here; widgetClick below holds the case for this
        // view's id.
        yaoqingTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        // The level data is requested only here; nothing else in this class calls getLevelInfo.
        getLevelInfo();
    }

    /**
     * Posts the user key together with two command names. The start and end callbacks wrap the
     * request in showLoading and hideLoading, and the outcome callbacks decide what the screen
     * shows.
     */
    private void getLevelInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userKey", ContactUtils.USERKEY);
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "useraccount", "queryUserFansGrade", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // A response whose result is null leaves bean unset and skips setLevelInfo, so the
                // layout's default texts and the logo avatar remain.
                LevelResult levelResult = JSON.parseObject(result, LevelResult.class);
                if (levelResult.getResult() != null) {
                    bean = levelResult.getResult();
                    setLevelInfo();
                }
            }

            @Override
            public void fail(String error_code, String reason) {
                // A server-side failure shows the server's own reason text, while connectFail
                // below shows a fixed network-error string.
                toast(reason);
            }

            @Override
            public void connectFail(String exception) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            // A logout signal from the request layer is ignored on this screen.
            @Override
            public void logout() {

            }
        });
    }

    /**
     * Renders everything from bean. It must only be called after bean has been set, as the success
     * callback does.
     */
    private void setLevelInfo() {
        if (!TextUtils.isEmpty(bean.getMyHeadPortrait()))
            Tools.loadRoundImg(mContext, bean.getMyHeadPortrait(), userHeadIv);
        else userHeadIv.setImageResource(R.drawable.app_logo);

        String baseRate = "";
        if (!TextUtils.isEmpty(bean.getBaseRate()))
            baseRate = bean.getBaseRate();

        // Grade number, grade name and fan count are concatenated straight from bean without
        // formatting.
        rate_tv.setText("当前V" + bean.getNowGrade() + "等级，" + bean.getNowGradeName() + "，" + bean.getMyFansCount() + "个粉丝");

        int myFansCount = bean.getMyFansCount();
        List<LevelResult.ResultBean.GradeList> gradeList = bean.getGradeList();
        int size = gradeList.size();

        // With an empty grade list nothing below runs: slots keep their layout texts, and neither
        // the description images nor the table are built.
        if(size==0)return;

        level_num1.setText("" + gradeList.get(0).getFansMinNum());
        level_name1.setText(gradeList.get(0).getName());

         // Slots 2 to 4 show grades 1 to 3 when present. Otherwise they hide their number, icon,
         // name, leading progress bar and connector view. For example, size 2 hides slots 3 and 4
         // along with progress_bar2, progress_bar3, view2 and view3.
         if (size > 1) {
            level_num2.setText("" + gradeList.get(1).getFansMinNum());
            level_name2.setText(gradeList.get(1).getName());
        }else {
            level_num2.setVisibility(View.GONE);
            img_level_2.setVisibility(View.GONE);
            progress_bar1.setVisibility(View.GONE);
            level_name2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        if (size > 2) {
            level_num3.setText("" + gradeList.get(2).getFansMinNum());
            level_name3.setText(gradeList.get(2).getName());
        }else {
            level_num3.setVisibility(View.GONE);
            img_level_3.setVisibility(View.GONE);
            progress_bar2.setVisibility(View.GONE);
            level_name3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        if (size > 3) {
            level_num4.setText("" + gradeList.get(3).getFansMinNum());
            level_name4.setText(gradeList.get(3).getName());
        }else {
            level_num4.setVisibility(View.GONE);
            img_level_4.setVisibility(View.GONE);
            progress_bar3.setVisibility(View.GONE);
            level_name4.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        // Finds the user's band from the minimum fan counts of grades 1 to 3. It fills the bar
        // leading into the next grade as an integer percent of that grade's minimum, and
        // highlights one icon while greying the rest. Example with minimums 0, 100, 500 and 1000:
        // 40 fans gives progress_bar1 40 and icon 1; 300 fans gives progress_bar1 100,
        // progress_bar2 300*100/500 = 60 and icon 2.
        if (size > 1 && myFansCount > 0 && myFansCount < gradeList.get(1).getFansMinNum()) {
            // Integer division truncates: 7 fans against a minimum of 30 gives 700/30 = 23.
            progress_bar1.setProgress(myFansCount * 100 / gradeList.get(1).getFansMinNum());
            progress_bar2.setProgress(0);
            progress_bar3.setProgress(0);
            img_level_1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_1));
            img_level_2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_2));
            img_level_3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_3));
            img_level_4.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_4));
        } else if (size > 2 && myFansCount >= gradeList.get(1).getFansMinNum() && myFansCount < gradeList.get(2).getFansMinNum()) {
            progress_bar1.setProgress(100);
            progress_bar2.setProgress(myFansCount * 100 / gradeList.get(2).getFansMinNum());
            progress_bar3.setProgress(0);
            img_level_1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_1));
            img_level_2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_2));
            img_level_3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_3));
            img_level_4.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_4));
        } else if (size > 3 && myFansCount >= gradeList.get(2).getFansMinNum()) {
            progress_bar1.setProgress(100);
            progress_bar2.setProgress(100);
            int pro = myFansCount * 100 / gradeList.get(3).getFansMinNum();
            progress_bar3.setProgress(pro);

            if (pro>=100) {
                img_level_1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_1));
                img_level_2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_2));
                img_level_3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_3));
                img_level_4.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_4));
            } else {
                img_level_1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_1));
                img_level_2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_2));
                img_level_3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_3));
                img_level_4.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_grey_4));
            }
        }


        // The description images are rebuilt before the table. The six headers appended next line
        // up with switch cases 0 to 4 plus the description row 5.
        setImgTxtContext(bean.getDescriptionImg());
        tabH.add("等级");
        tabH.add("会员称号");
        tabH.add("升级粉丝数");
        tabH.add("等级收益比\n（直属粉丝）");
        tabH.add("等级收益比\n（次属粉丝）");

        tabH.add("说明");

        // One TableRow per header. Rows 0 to 4 get a header cell plus one cell per grade; row 5
        // gets a header cell plus a single description cell spanning all grade columns.
        for (int i = 0; i < tabH.size(); i++) {
            TableRow row = new TableRow(this);
            List<String> content = new ArrayList<>();
            // content collects row i's value for every grade in list order, so content.get(k-1) is
            // grade k-1's column. For i = 5 no case matches and content stays empty.
            for (LevelResult.ResultBean.GradeList gradeBean : bean.getGradeList()) {

                switch (i) {
                    case 0:
                        content.add("V" + gradeBean.getGrade());
                        break;
                    case 1:
                        content.add(gradeBean.getName());
                        break;
                    case 2:
                        // A zero maximum renders as "-". Grades with FansMaxNum 100, 500 and 0
                        // therefore show 100, 500 and -.
                        content.add(gradeBean.getFansMaxNum() == 0 ? "-" : gradeBean.getFansMaxNum() + "");
                        break;
                    case 3:
                        // Percentages are appended exactly as the bean returns them, without
                        // scaling.
                        content.add(gradeBean.getIncreasePercentage() + "%");
                        break;
                    case 4:
                        content.add(gradeBean.getIncreasePercentage2() + "%");
                        break;
                }
            }
            // For data rows, k = 0 is the header cell and k = 1..size read content.get(k-1).
            // content holds one entry per grade, which keeps that index in range.
            if (i != 5)
                for (int k = 0; k < size + 1; k++) {
                    TextView t = new TextView(this);
                    t.setTextSize(12);
                    // The header cell gets the tinted background and fake bold text; data cells
                    // are white.
                    if (k == 0) {
                        t.setBackgroundResource(R.color.color_fef4f4);
                        t.setText(tabH.get(i));
                        t.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        t.getPaint().setFakeBoldText(true);
                    } else {
                        t.setBackgroundResource(R.color.white);
                        t.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        try{
                            t.setText(content.get(k - 1));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    t.setGravity(Gravity.CENTER);
                    // addView must come before getLayoutParams. TableRow assigns its default
                    // TableRow.LayoutParams, a LinearLayout.LayoutParams subclass, when the child
                    // is added; before that the call returns null and the cast would fail.
                    row.addView(t);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    // One dp of right and bottom margin leaves a thin gap between neighbouring
                    // cells and rows.
                    int verMargin = Tools.dip2px(mContext, 1);
                    int horizontalMargin = Tools.dip2px(mContext, 1);
                    params.rightMargin = horizontalMargin;
                    params.bottomMargin = verMargin;
                    t.setLayoutParams(params);
                    // Data cells have no horizontal padding, only 10dp above and below.
                    t.setPadding(Tools.dip2px(mContext, 0), Tools.dip2px(mContext, 10), Tools.dip2px(mContext, 0), Tools.dip2px(mContext, 10));
                }
            else
                for (int k = 0; k < 2; k++) {
                    TextView t = new TextView(this);
                    t.setTextSize(12);
                    t.setGravity(Gravity.CENTER);

                    // This header cell gets 5dp of horizontal padding, unlike the 0dp of the data
                    // cells.
                    if (k == 0) {
                        t.setBackgroundResource(R.color.color_fef4f4);
                        t.setText(tabH.get(i));
                        t.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        t.getPaint().setFakeBoldText(true);
                        row.addView(t);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        int verMargin = Tools.dip2px(mContext, 1);
                        int horizontalMargin = Tools.dip2px(mContext, 1);
                        params.rightMargin = horizontalMargin;
                        params.bottomMargin = verMargin;
                        t.setLayoutParams(params);
                        t.setPadding(Tools.dip2px(mContext, 5), Tools.dip2px(mContext, 10), Tools.dip2px(mContext, 5), Tools.dip2px(mContext, 10));
                    } else {
                        t.setBackgroundResource(R.color.white);
                        t.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        t.setGravity(Gravity.LEFT);
                        // The rates are inserted as raw strings from bean, each followed by a
                        // percent sign.
                        t.setText("如粉丝下单，可获得佣金，等级越高，可获得粉丝订单佣金比例也越高。\n" + "普通会员可获得直属粉丝订单佣金的"+bean.getBaseRate()+"%。次属粉丝订单佣金的"+bean.getBaseRate2()+"%。");
                        row.addView(t);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        int verMargin = Tools.dip2px(mContext, 1);
                        int horizontalMargin = Tools.dip2px(mContext, 1);
                        params.rightMargin = horizontalMargin;
                        params.bottomMargin = verMargin;
                        // the description cell spans the remaining grade columns
                        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(params);
                        // With four grades the span is 4, so header plus description fill the same
                        // five columns as rows 0 to 4.
                        layoutParams.span = size;
                        t.setLayoutParams(layoutParams);

                        t.setPadding(Tools.dip2px(mContext, 5), Tools.dip2px(mContext, 10), Tools.dip2px(mContext, 5), Tools.dip2px(mContext, 10));

                    }
                }
            // Each row is added at full width. Column 1, the first grade column, is marked
            // stretchable on every pass; repeating the call has the same effect as making it once.
            tableLayout.addView(row, new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tableLayout.setColumnStretchable(1, true);

        }

    }

    /**
     * detail is a comma-separated list of image addresses. Each entry becomes an ImageView with
     * 10dp top padding, centre crop and 5dp rounded corners, so two entries give two stacked
     * images. Null or empty detail returns at once and keeps any images already shown.
     */
    private void setImgTxtContext(String detail) {
        if (!TextUtils.isEmpty(detail)) {
            String[] imgs = detail.split(",");
            // Earlier images are removed only when a new non-empty list has arrived.
            descLl.removeAllViews();
            for (int i = 0; i < imgs.length; i++) {
                String img = imgs[i];
                ImageView imageView = new ImageView(this);

                imageView.setPadding(0, Tools.dip2px(mContext, 10), 0, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                Tools.loadImgWithRoundCorners(mContext, img, imageView, Tools.dip2px(mContext, 5));
                descLl.addView(imageView);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.yaoqing_tv:
                // An empty user key or the string "0" starts LoginByCodeAct with request code 6.
                // Any other key opens YaoQingNewAct directly.
                if(TextUtils.isEmpty(ContactUtils.USERKEY)|| ContactUtils.USERKEY.equals("0")){
                    startActivityForResult(LoginByCodeAct.class,6);
                }else {
                    startActivity(YaoQingNewAct.class);
                }
                break;
        }
    }
}
