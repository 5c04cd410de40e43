/*
 * Builds a label list in the shared list sheet and picks its title and behaviour by type. The
 * ticks are stored on the SelectBean objects themselves: the constructor sets them from current,
 * welfare taps flip them, and onSure reads them back. Because of this, the caller's beans keep
 * their tick state after the sheet closes.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.SelectBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet of job labels. type 1 salary, 2 working years, 4 education: one label, tapping it
 * closes the sheet and hands it to OnItemCheckListener. type 3 welfare: several labels taken from
 * serviceList, ticked on tap and handed on confirm to OnServiceGoodListener with their names
 * joined as "a,b," (the caller drops the last comma). current is the text shown now ("a,b" for
 * welfare) and is ticked. flag 1 titles the salary as the seeker's expected salary.
 */
public class ChooseJobDialog extends UiListDialog {
    private final int type;
    private final List<SelectBean> datas;
    private OnItemCheckListener onItemCheckListener;
    private OnServiceGoodListener onServiceGoodListener;

    public ChooseJobDialog(Context context, int themeResId, int type, List<SelectBean> datas, String current,
                           List<SelectBean> serviceList, int flag) {
        super(context, themeResId, Gravity.BOTTOM);
        this.type = type;
        // Welfare mode uses serviceList when given and otherwise falls back to datas; every other
        // type ignores serviceList. The chosen list must not be null, since the loop below
        // iterates it.
        this.datas = type == 3 && serviceList != null ? serviceList : datas;
        switch (type) {
            case 1:
                titleTv.setText(flag == 1 ? R.string.ui2_job_salary_expect : R.string.ui2_job_salary);
                break;
            case 2:
                titleTv.setText(R.string.ui2_job_year);
                break;
            case 3:
                titleTv.setText(R.string.ui2_job_welfare);
                // Only welfare mode gets a confirm button; the other types report on tap.
                setSure(context.getString(R.string.ui_sure));
                break;
            default:
                titleTv.setText(R.string.ui2_job_education);
                break;
        }
        // current is split on commas, so "Insurance,Meals" gives two names. A label is ticked only
        // when its text equals one of them exactly, and every other label is unticked, clearing
        // earlier state on the shared beans. For single-choice types this ticks the label equal to
        // current.
        List<String> currents = TextUtils.isEmpty(current) ? new ArrayList<String>() : Arrays.asList(current.split(","));
        for (SelectBean bean : this.datas) {
            bean.setCheck(currents.contains(bean.getLabelContent()));
        }
        listRv.setAdapter(new CommonAdapter<SelectBean>(context, R.layout.item_ui_text, this.datas) {
            @Override
            public void convert(ViewHolder holder, final SelectBean bean) {
                holder.setText(R.id.ui_item_tv, bean.getLabelContent());
                holder.setVisible(R.id.ui_item_check_iv, true);
                holder.setImageResource(R.id.ui_item_check_iv, bean.isCheck() ? R.drawable.type_checked : R.drawable.type_nocheck);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In welfare mode a tap only toggles the tick and redraws; nothing is
                        // reported until confirm.
                        if (ChooseJobDialog.this.type == 3) {
                            bean.setCheck(!bean.isCheck());
                            notifyDataSetChanged();
                            return;
                        }
                        dismiss();
                        if (onItemCheckListener != null) {
                            onItemCheckListener.onCheck(bean);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onSure() {
        dismiss();
        List<SelectBean> checked = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        // Collects ticked labels in list order, each followed by a comma. Two ticked labels give
        // "Insurance,Meals,"; none ticked gives an empty list and "".
        for (SelectBean bean : datas) {
            if (bean.isCheck()) {
                checked.add(bean);
                names.append(bean.getLabelContent()).append(",");
            }
        }
        if (onServiceGoodListener != null) {
            onServiceGoodListener.onCheck(checked, names.toString());
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnServiceGoodListener(OnServiceGoodListener onServiceGoodListener) {
        this.onServiceGoodListener = onServiceGoodListener;
    }

    public interface OnItemCheckListener {
        void onCheck(SelectBean selectBean);
    }

    public interface OnServiceGoodListener {
        void onCheck(List<SelectBean> selectBeen, String strValues);
    }
}
