package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;

import java.util.Arrays;

/**
 * Bottom sheet of what can be published in the city circle: 0 job wanted, 1 job offered, 2 house
 * for sale, 3 house for rent, 4 car seeks people, 5 people seek car, 6 second-hand goods, 7 a
 * post. integral, when not empty or "0", is the points a post earns. Tapping a row closes the
 * sheet and hands its position to onClick.
 */
public class PublicSayDialog extends UiListDialog {
    private final OnShareClickListener listener;

    public PublicSayDialog(Context context, String integral, OnShareClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle, Gravity.BOTTOM);
        this.listener = listener;
        titleTv.setText(R.string.ui2_public_title);
        setSub(TextUtils.isEmpty(integral) || "0".equals(integral) ? ""
                : context.getString(R.string.ui2_public_integral, integral));
        listRv.setAdapter(new CommonAdapter<String>(context, R.layout.item_action_sheet,
                Arrays.asList(context.getResources().getStringArray(R.array.ui2_public_items))) {
            @Override
            public void convert(final ViewHolder holder, String item) {
                ((TextView) holder.itemView).setText(item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (PublicSayDialog.this.listener != null) {
                            PublicSayDialog.this.listener.onClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
        });
    }

    public interface OnShareClickListener {
        void onClick(int position);
    }
}
