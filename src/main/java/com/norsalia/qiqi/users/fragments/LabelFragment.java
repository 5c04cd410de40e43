/*
 * Shows one LabelBean taken from the fragment arguments: its typeName fills the text view, and
 * tapping the container logs typeName and typeId. initParms has to run before initData, because
 * initData reads info.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.LabelBean;

import butterknife.BindView;

public class LabelFragment extends BaseFragment {
    @BindView(R.id.test)
    LinearLayout test;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Set in initParms from the Serializable argument "info"; initData and the click logger both
     * need it to be non-null.
     */
    LabelBean info;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test2","name="+info.typeName);
                Log.i("test2","typeId="+info.typeId);
            }
        });

        tv.setText(info.typeName);
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads from getArguments(), not from parms, so the label has to be put in the fragment
        // arguments under "info".
        info = (LabelBean) getArguments().getSerializable("info");
    }

    @Override
    public void widgetClick(View v) {

    }
}
