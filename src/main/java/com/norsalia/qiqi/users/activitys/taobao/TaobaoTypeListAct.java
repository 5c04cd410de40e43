/*
 * Shows a two-level category browser: a vertical list of parent categories beside a three-column
 * grid of the selected parent's children. doBusiness attaches adapters over the shared fatherTypes
 * and childTypes lists and then calls getFatherTypeList, which posts parentId "0". Its success
 * handler fills fatherTypes, picks the starting parent from the index extra and calls
 * getChildTypeList with that parent's typeId. Tapping a parent moves checkedFatherPos, redraws the
 * list so only that row is highlighted, and reloads the children. Tapping a child opens
 * TaoBaoSecondAct with the child's code and name.
 */
package com.norsalia.qiqi.users.activitys.taobao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TaoBaoSecondAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.TaobaoTypeListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaobaoTypeListAct extends BaseActivity {
    /**
     * Adapter position of the highlighted parent row. convert compares every row against it, so it
     * has to be set before notifyDataSetChanged for the highlight to move.
     */
    private int checkedFatherPos = 0;
    private CommonAdapter<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean> commonAdapter;
    /**
     * Both lists are refilled in place by the request callbacks, with clear followed by addAll,
     * and are passed again through setDatas before each redraw.
     */
    private List<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean> fatherTypes = new ArrayList<>();
    private List<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean> childTypes = new ArrayList<>();
    private CommonAdapter<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean> childCommonAdapter;

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    RecyclerView fatherTypeRv;
    RecyclerView childTypeRv;
    /**
     * Preferred starting parent position from the launching Bundle, 0 when absent. It is read only
     * once the parent list arrives, and it is ignored when it is not below the list size.
     */
    private int index = 0;

    @Override
    public void initParms(Bundle parms) {
        index = parms.getInt("index",0);
    }

    @Override
    public int getLayout() {
        return R.layout.act_taobao_type_list;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("商品分类");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Children are laid out three per row; parents are laid out in a single vertical column
        // with a transparent ItemDecoration.
        childTypeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(mContext));
        fatherTypeRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), 0));
        commonAdapter = new CommonAdapter<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean>(mContext, R.layout.item_taobaoke_fathertype, fatherTypes) {
            @Override
            public void convert(ViewHolder holder, TaobaoTypeListResult.ResultBean.TaobaokeTypeBean typeBean) {
                holder.setText(R.id.father_typename_tv, typeBean.getName());
                TextView fatherTypeTv = (TextView) holder.getView(R.id.father_typename_tv);
                // Each bind explicitly sets both the selected and the unselected styling, because
                // recycled row views keep whatever styling they had before. Example: with
                // checkedFatherPos 2, only the third row gets the rounded background and white
                // text, and every other row is reset to a transparent background and dark text.
                if (checkedFatherPos == holder.getAdapterPosition()) {
                    fatherTypeTv.setBackgroundResource(R.drawable.shape_round100_ff314a_bg);
                    fatherTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                } else {
                    fatherTypeTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    fatherTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters here: the new selection is recorded first, then all rows
                        // are redrawn so the old highlight is cleared, then the tapped parent's
                        // children are fetched by its typeId.
                        checkedFatherPos = holder.getAdapterPosition();
                        notifyDataSetChanged();
                        getChildTypeList(typeBean.getTypeId());
                    }
                });
            }
        };
        fatherTypeRv.setAdapter(commonAdapter);
        childCommonAdapter = new CommonAdapter<TaobaoTypeListResult.ResultBean.TaobaokeTypeBean>(mContext, R.layout.item_taobao_childtype, childTypes) {
            @Override
            public void convert(ViewHolder holder, final TaobaoTypeListResult.ResultBean.TaobaokeTypeBean typeBean) {
                ImageView imageView = (ImageView) holder.getView(R.id.type_iv);
                Tools.loadImg(mContext, typeBean.getPicture(), imageView);
                holder.setText(R.id.typename_tv, typeBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A child tap passes the child's code as "cat", its name as "name", and a
                        // fixed flag of 2 to the second-level screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("cat", typeBean.getCode());
                        bundle.putString("name", typeBean.getName());
                        bundle.putInt("flag", 2);
                        startActivity(TaoBaoSecondAct.class, bundle);
                    }
                });
            }
        };
        childTypeRv.setAdapter(childCommonAdapter);
        // The adapters must already be attached at this point, because the success callback calls
        // notifyDataSetChanged on commonAdapter and may immediately start the child request.
        getFatherTypeList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Loads the top-level categories by posting parentId "0" to the home/queryTBKTypeApp command.
     * start and end wrap the request in the loading indicator, and a failure is only shown as a
     * toast.
     */
    private void getFatherTypeList() {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", "0");
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryTBKTypeApp", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String rspJson) {
                TaobaoTypeListResult result = JSON.parseObject(rspJson, TaobaoTypeListResult.class);
                fatherTypes.clear();
                fatherTypes.addAll(result.getResult().getList());
                commonAdapter.setDatas(fatherTypes);
                commonAdapter.notifyDataSetChanged();
                // Chooses the initial parent: the requested index when it fits, otherwise the
                // first row. Example: index 5 with 3 parents falls back to position 0. When the
                // list is empty, no children are loaded.
                if (fatherTypes.size() > 0) {
                    if(fatherTypes.size()>index) {
                        checkedFatherPos = index;
                        getChildTypeList(fatherTypes.get(index).getTypeId());
                    }else{
                        checkedFatherPos = 0;
                        getChildTypeList(fatherTypes.get(0).getTypeId());
                    }
                }
            }

            @Override
            public void fail(String errCode, String errInfo) {
                toast(errInfo);
            }

            @Override
            public void logout() {
            }

            @Override
            public void connectFail(String errInfo) {
                toast(errInfo);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Loads one parent's children through the same command, with the parent's typeId as parentId,
     * and replaces the whole grid with the result.
     */
    private void getChildTypeList(String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryTBKTypeApp", params, new OkHttpListener() {

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String rspJson) {
                TaobaoTypeListResult result = JSON.parseObject(rspJson,TaobaoTypeListResult.class);
                // Clearing before adding makes each response replace the previous parent's
                // children rather than append to them.
                childTypes.clear();
                childTypes.addAll(result.getResult().getList());
                childCommonAdapter.setDatas(childTypes);
                childCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String errCode, String errInfo) {
                toast(errInfo);
            }

            @Override
            public void logout() {
            }

            @Override
            public void connectFail(String errInfo) {
                toast(errInfo);
            }

            @Override
            public void end() {
                hideLoading();
            }

        });
    }
}
