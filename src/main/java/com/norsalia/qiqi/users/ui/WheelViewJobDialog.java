package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.SelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels for a job seeker: birth year, education and working years, each starting with
 * "请选择" and turned to the texts shown now. tag (0 birth year, 1 education, 2 working years)
 * names the sheet after the row tapped. Confirm hands the three texts plus the chosen education
 * and working-year positions in their lists (-1 for "请选择") to getData.
 */
public class WheelViewJobDialog extends UiWheelDialog {
    private static final String NONE = "请选择";
    private final List<String> borns = new ArrayList<>();
    private final List<String> educations = new ArrayList<>();
    private final List<String> years = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    public WheelViewJobDialog(Context context, List<String> bornList, List<SelectBean> educationList,
                              List<SelectBean> yearList, String bornStr, String eduStr, String yearStr, int tag) {
        super(context, R.style.ActionSheetDialogStyle);
        titleTv.setText(tag == 0 ? R.string.ui2_wheel_born : tag == 1 ? R.string.ui2_job_education : R.string.ui2_job_year);
        borns.add(NONE);
        borns.addAll(bornList);
        educations.add(NONE);
        for (SelectBean bean : educationList) {
            educations.add(bean.getLabelContent());
        }
        years.add(NONE);
        for (SelectBean bean : yearList) {
            years.add(bean.getLabelContent());
        }
        wheel3.setVisibility(View.VISIBLE);
        fill(wheel1, borns, bornStr);
        fill(wheel2, educations, eduStr);
        fill(wheel3, years, yearStr);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onSure() {
        if (onSelectedListener != null) {
            onSelectedListener.getData(borns.get(wheel1.getValue()), educations.get(wheel2.getValue()),
                    wheel2.getValue() - 1, years.get(wheel3.getValue()), wheel3.getValue() - 1);
        }
    }

    public interface OnSelectedListener {
        void getData(String born, String education, int index, String year, int positionYear);
    }
}
