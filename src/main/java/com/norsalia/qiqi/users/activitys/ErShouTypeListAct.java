/*
 * Lets the user pick a category from a server-provided list, then moves on to ErShouSendAct with
 * that choice. doBusiness sets up the RecyclerView with a CommonAdapter over datas and calls
 * getListType, whose callback refills datas and switches errorLayout between its empty and content
 * states. Tapping a row records it in currentChoose and redraws so only that row shows its check
 * mark. It then passes the name, the id and doType 1 in a Bundle to startActivityFinishThis. Both
 * the back icon and the system back action go through a confirmation dialog before the screen
 * closes.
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

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.TypeListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErShouTypeListAct extends BaseActivity{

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
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Backing list shared with commonAdapter; getListType clears and refills this same list
     * instead of replacing it.
     */
    List<TypeListResult.ResultBean.ListBean> datas = new ArrayList<>();
    CommonAdapter<TypeListResult.ResultBean.ListBean> commonAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_ershou_type_list;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("选择分类");
        backIv.setOnClickListener(this);
    }

    /**
     * Adapter position of the tapped row. -1 means no row shows the gou_iv check mark, which is
     * the state until the first tap.
     */
    private int currentChoose = -1;

    @Override
    public void doBusiness(final Context mContext) {
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(mContext , R.color.color_ededed),1));
        commonAdapter = new CommonAdapter<TypeListResult.ResultBean.ListBean>(this , R.layout.item_type1 , datas) {
            @Override
            public void convert(ViewHolder holder, TypeListResult.ResultBean.ListBean listBean) {
                holder.setText(R.id.typename_tv , listBean.getName());
                // Visibility is recomputed on every bind, so after notifyDataSetChanged only the
                // row whose position equals currentChoose keeps its mark; e.g. tapping row 2 hides
                // the mark that row 0 showed.
                holder.setVisible(R.id.gou_iv , holder.getAdapterPosition() == currentChoose);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so the stored index
                        // matches the row's current place in the list.
                        currentChoose = holder.getAdapterPosition();
                        notifyDataSetChanged();

                        Bundle bundle = new Bundle();
                        bundle.putString("typeName" , listBean.getName());
                        bundle.putString("typeId" , listBean.getId());
                        // The keys typeName, typeId and doType are the contract with whatever
                        // reads this Bundle, so renaming them here breaks the receiving side.
                        bundle.putInt("doType" , 1);
                        startActivityFinishThis(ErShouSendAct.class , bundle);

                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);

        getListType();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finishThis();
                break;
        }
    }

    /**
     * Both exits share this dialog; only the confirm button finishes, and cancel leaves the screen
     * as it was.
     */
    private void finishThis() {
        showNoticeDialog("信息尚未发布，确认离开吗？" , new NoticeDialog.DialogBtnClickListener(){
            @Override
            public void sureBtn() {
                finish();
            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        finishThis();
    }

    private void getListType() {
        Map<String,String> params = new HashMap<>();
        // The query always sends type as the string "3" for this screen.
        params.put("type" , "3");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "queryTypeList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                TypeListResult typeListResult = JSON.parseObject(response , TypeListResult.class);
                datas.clear();
                // A null parsed object, result or list leaves datas empty after the clear, so that
                // reply shows the empty view instead of throwing.
                if (typeListResult != null && typeListResult.getResult() != null && typeListResult.getResult().getList() != null) {
                    datas.addAll(typeListResult.getResult().getList());
                }
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                if (datas.size() == 0) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String resultcode, String resultdesc) {
                // Server and connection errors only show a toast; the list and errorLayout keep
                // their previous state.
                toast(resultdesc);
            }

            @Override
            public void connectFail(String failMsg) {
                toast(failMsg);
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
}
