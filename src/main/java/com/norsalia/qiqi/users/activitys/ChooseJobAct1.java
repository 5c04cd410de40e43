package com.norsalia.qiqi.users.activitys;

import com.norsalia.qiqi.users.beans.JobBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The job chooser the publish and edit screens open: the choice is kept in chooseDatas, which
 * they read when it closes (and clear before a new form).
 */
public class ChooseJobAct1 extends ChooseJobAct {

    public static List<JobBean> chooseDatas = new ArrayList<>();

    @Override
    protected void onChosen(ArrayList<JobBean> jobs) {
        chooseDatas.clear();
        chooseDatas.addAll(jobs);
        setResult(RESULT_OK);
        finish();
    }
}
