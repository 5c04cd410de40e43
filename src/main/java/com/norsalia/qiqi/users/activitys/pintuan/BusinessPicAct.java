/*
 * Shows a two-column grid of images under a fixed title with a back button. The image URL strings
 * arrive in the launch bundle under "pics". initParms copies them into a list, and doBusiness then
 * builds the adapter over that same list, so the grid shows exactly what was copied. A missing or
 * empty list leaves the grid empty. The back icon closes the screen.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;

public class BusinessPicAct extends BaseActivity {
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
     * The adapter holds this list by reference. In the shown code it is filled only once, in
     * initParms.
     */
    private ArrayList<String> datas=new ArrayList<>();
    private CommonAdapter<String> commonAdapter;

    @Override
    public void initParms(Bundle parms) {
        ArrayList<String> arrayList=(ArrayList<String>)parms.getSerializable("pics");
        // A null or empty list adds nothing, which leaves an empty grid rather than failing.
        if (arrayList != null && arrayList.size()>0) {
            datas.addAll(arrayList);
        }
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("营业执照");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,2);
        rv.setLayoutManager(layoutManager);
        // The gap between cells is 15dp converted to pixels for the device's density. The column
        // count of 2 matches the layout manager above.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, Tools.dip2px(mContext,15), false));
        commonAdapter=new CommonAdapter<String>(mContext,R.layout.item_business_pic,datas) {
            @Override
            public void convert(ViewHolder holder, String imgUrl) {
                ImageView imageView =holder.getView(R.id.iv);
                // Each cell loads its URL into the iv image of item_business_pic.
                Tools.loadImg(mContext,imgUrl,imageView);
            }
        };

        rv.setAdapter(commonAdapter);
    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon has a listener registered in initView, so it is the only case
        // handled.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_business_pic;
    }
}
