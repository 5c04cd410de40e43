/*
 * Shows a list of goods categories, with one selected at a time and a count badge per category.
 * Clicks on an item's frame hand the position stored in its tag to the listener and then to
 * chooseType, which clears the old selection and marks the new one with Boolean payloads. Those
 * payloads reach the payload overload of onBindViewHolder, which restyles the item without a full
 * rebind. Selection state lives both in each TypeBean's selected flag and in mSelectPos. setTypes
 * must run before the list is shown, because getItemCount reads mTypes without a null check.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;

import java.util.List;

public class ShopLeftRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<QueryGoodsListResult.TypeBean> mTypes;
    private OnTypeClickListener mListener;
    /**
     * -1 means nothing selected yet; setTypes resets it to this, and the next bind of position 0
     * then selects the first item.
     */
    private int mSelectPos = -1;
    private int selectBackColor, normalBackColor;
    /**
     * Read only while binding, so a change shows once items are rebound; the setter itself
     * triggers no refresh.
     */
    private boolean isShopClosed;

    public ShopLeftRecyclerAdapter(Context context) {
        mContext = context;
        selectBackColor = mContext.getResources().getColor(android.R.color.white);
        normalBackColor = mContext.getResources().getColor(R.color.color_f2f2f2);
    }

    public void setIsShopClosed(boolean isClose){
        isShopClosed = isClose;
    }

    public void setTypes(List<QueryGoodsListResult.TypeBean> types) {
        // No notify call happens here, so the caller must refresh the list after replacing the
        // data.
        mTypes = types;
        mSelectPos = -1;
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypeHolder holder = new TypeHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_shop_left_recycler, parent, false));
        // The adapter is the click listener for every holder's frame and tells them apart through
        // the tag set in onBindViewHolder.
        holder.typeRl.setOnClickListener(this);
        return holder;
    }

    // A Boolean payload only toggles the selected look of the item
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        TypeHolder typeHolder = (TypeHolder) holder;
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Boolean as chooseType sends. For
            // example, chooseType(3) with mSelectPos 1 sends false to item 1 and true to item 3.
            boolean isChecked = (boolean) payloads.get(0);
            if (isChecked) {
                Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
                typeHolder.typeTv.setTypeface(font);
                typeHolder.typeRl.setBackgroundColor(selectBackColor);
            } else {
                Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
                typeHolder.typeTv.setTypeface(font);
                typeHolder.typeRl.setBackgroundColor(normalBackColor);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        typeHolder.typeRl.setTag(holder.getAdapterPosition());
        QueryGoodsListResult.TypeBean typeBean = mTypes.get(position);
        typeHolder.typeTv.setText(typeBean.getName());
        // Holders are recycled, so "2" and unknown ids must clear any icon left from an earlier
        // item. "-1", "0" and "1" each set a left icon.
        switch (typeBean.getTypeId()) {
            case "-1":
                typeHolder.typeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_discount, 0, 0, 0);
                break;
            case "0":
                typeHolder.typeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hot_sale, 0, 0, 0);
                break;
            case "1":
                typeHolder.typeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_must_buy, 0, 0, 0);
                break;
            case "2":
                typeHolder.typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                typeHolder.typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        // Selects the first item on its first bind without a notify call; the styling just below
        // picks it up at once.
        if (mSelectPos == -1 && position == 0) {
            typeBean.setSelected(true);
            mSelectPos = 0;
        }
        if (typeBean.isSelected()) {
            typeHolder.typeRl.setBackgroundColor(selectBackColor);
            typeHolder.typeTv.setTypeface(null, Typeface.BOLD);
        } else {
            typeHolder.typeRl.setBackgroundColor(normalBackColor);
            typeHolder.typeTv.setTypeface(null, Typeface.NORMAL);
        }
        if (!isShopClosed) {
            int number = typeBean.getCount();
            // Caps the displayed count: 150 shows "99". Zero or a negative count hides the badge
            // with INVISIBLE, which keeps its space.
            typeHolder.typeNumberTv.setText(String.valueOf(number > 99 ? 99 : number));
            typeHolder.typeNumberTv.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            // A closed shop never shows counts, whatever the bean holds.
            typeHolder.typeNumberTv.setText("0");
            typeHolder.typeNumberTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setTypes was never called.
        return mTypes.size();
    }

    @Override
    public void onClick(View v) {
        // The listener hears the position before the selection moves, so it can still read the old
        // mSelectPos state through the adapter.
        int position = (int) v.getTag();
        if (mListener != null)
            mListener.onTypeClick(position);
        chooseType(position);
    }

    /**
     * Lets code outside a click select a position, with the same listener-then-select order as a
     * tap.
     */
    public void onClick(int position) {
        if (mListener != null)
            mListener.onTypeClick(position);
        chooseType(position);
    }

    /**
     * Selecting the current position again does nothing. The old selection is cleared only if it
     * is still inside the list. The new position itself
     * is not range checked.
     */
    public void chooseType(int position) {
        if (mTypes == null)
            return;
        if (mSelectPos == position)
            return;
        if (mSelectPos >= 0 && mSelectPos < mTypes.size()) {
            mTypes.get(mSelectPos).setSelected(false);
            notifyItemChanged(mSelectPos, false);
        }
        // An out-of-range position throws IndexOutOfBoundsException here, after the old item has
        // already been cleared.
        mTypes.get(position).setSelected(true);
        notifyItemChanged(position, true);
        mSelectPos = position;
    }

    /**
     * Its fields stay package-visible so the view binding class can assign them during
     * ButterKnife.bind.
     */
    static class TypeHolder extends RecyclerView.ViewHolder {

        TextView typeTv;
        TextView typeNumberTv;
        FrameLayout typeRl;

        TypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the adapter position of the tapped or requested item.
     */
    public interface OnTypeClickListener {
        void onTypeClick(int position);
    }

}
