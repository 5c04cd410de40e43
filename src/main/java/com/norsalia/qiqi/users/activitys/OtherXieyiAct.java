/*
 * Shows a list of agreements fetched from a server and opens the chosen one as a web page.
 * initView sets up the title, the back button and a RecyclerView whose adapter is backed by the
 * beans list. doBusiness starts a POST request whose success callback parses the JSON reply and
 * swaps the adapter's data. Tapping a row's name passes its title and a URL built from that name
 * to WebViewAct, and widgetClick closes the screen when the back icon is tapped.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.XieyiBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherXieyiAct extends BaseActivity {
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
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initView over beans; the request callback later hands it the parsed list through
     * setDatas.
     */
    private CommonAdapter<XieyiBean.ResultBean.AgreementListBean> commonAdapter;
    /**
     * Starts empty, so the list shows no rows until the request succeeds; the callback reassigns
     * this field to the parsed list rather than filling it in place.
     */
    private List<XieyiBean.ResultBean.AgreementListBean> beans = new ArrayList<>();

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.other_xieyi);
        // Routes back-icon taps to widgetClick, with the activity itself as the listener.
        backIv.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a one-unit divider in color_ededed between the vertical rows.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        commonAdapter = new CommonAdapter<XieyiBean.ResultBean.AgreementListBean>(mContext, R.layout.item_xieyi, beans) {
            @Override
            public void convert(ViewHolder holder, final XieyiBean.ResultBean.AgreementListBean pddTypeBean) {
                TextView typeTv = (TextView) holder.getView(R.id.typename_tv);
                ImageView gouIv = (ImageView) holder.getView(R.id.gou_iv);

                holder.setText(R.id.typename_tv, pddTypeBean.getName());
                gouIv.setImageResource(R.drawable.ic_arrow_r);

                typeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // open the agreement page in the web view
                        Bundle bundle = new Bundle();
                        bundle.putString("title", pddTypeBean.getName());
                        bundle.putString("sharePic", "");
                        // The page address is derived from the agreement name alone, so two
                        // entries with the same name open the same page.
                        bundle.putString("url", ContactUtils.getOtherProtocolWapUrl(pddTypeBean.getName()));
                        bundle.putBoolean("isShowShare", false);
                        startActivity(WebViewAct.class, bundle);
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);
    }

    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Runs the list query; nothing else in this class triggers a reload.
        queryXieyiData();
    }

    private void queryXieyiData() {
        HashMap<String, String> maps = new HashMap<>();
        // The only request parameter is the customer id held in ContactUtils.
        maps.put("custId", ContactUtils.CUSTOMER_ID);
        // Posts the baseAdvertise / queryAgreementList command; the outcome arrives through the
        // listener callbacks below.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "baseAdvertise", "queryAgreementList", maps, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                XieyiBean xieyiBean = JSON.parseObject(data, XieyiBean.class);
                // A reply without a result object leaves the current rows as they are.
                if (xieyiBean.getResult() != null) {
                    beans = xieyiBean.getResult().getAgreementList();
                    // The whole list is replaced, so notifyDataSetChanged redraws every row rather
                    // than single items.
                    commonAdapter.setDatas(beans);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            // Both server-reported failures and connection failures only show the message; the
            // list keeps its previous contents.
            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon is handled; any other clicked view falls through with no action.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.xieyi_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields once the base onCreate has run; they stay null until this
        // call.
        ButterKnife.bind(this);
    }
}
