/*
 * Turns one block of meal text into a list of rows, splitting it once in the constructor. The
 * adapter then just binds each stored line to its own row.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.norsalia.qiqi.users.R;

/**
 * 团购订单详情里的套餐内容。mealDescs 是一段文字，每行（或逗号分隔的一段）显示为一行
 */
public class MealDetailAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    /**
     * Filled only by the constructor, so later changes to the text are not picked up.
     */
    private List<String> lines = new ArrayList<>();

    public MealDetailAdapter(Context context, String mealDescs) {
        this.context = context;
        if (!TextUtils.isEmpty(mealDescs)) {
            // The text is split on newlines, ASCII commas and full-width commas, each piece is
            // trimmed, and blank pieces are dropped. For example, "A，B\n\n C\r" gives A, B, C,
            // because trim also strips "\r". Empty or null text gives no rows.
            for (String line : Arrays.asList(mealDescs.split("[\\n,，]"))) {
                if (!TextUtils.isEmpty(line.trim())) {
                    lines.add(line.trim());
                }
            }
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        holder.<TextView>getView(R.id.desc_tv).setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}
