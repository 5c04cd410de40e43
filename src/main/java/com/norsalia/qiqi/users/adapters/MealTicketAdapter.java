/*
 * Shows the tickets of one meal order as rows, one per bean in the list given to the constructor.
 * onBindViewHolder writes each ticket's name, validity range and code. The ticket status then
 * chooses gray or dark styling through isShowGray, and decides which of the refund, already-used
 * and refund-status views appear. Taps on the refund views, the row and ticketEwmIv go to an
 * optional ItemClickListener. The listener is looked up at click time, so one set after binding
 * still receives them.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.MealOrderDetailResult;

import java.util.List;

public class MealTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInfalter;
    private Context mContext;
    private List<MealOrderDetailResult.MealBean.TicketsBean> mTicketBeen;
    /**
     * Null until setItemClickListener is called; every click handler checks it before use.
     */
    private ItemClickListener itemClickListener;

    public MealTicketAdapter(Context context, List<MealOrderDetailResult.MealBean.TicketsBean> ticketBeen) {
        mContext = context;
        mTicketBeen = ticketBeen;
        mInfalter = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInfalter.inflate(R.layout.item_ticket, parent, false);
        return new MealTicketViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MealTicketViewHolder) {
            final MealTicketViewHolder mHolder = ((MealTicketViewHolder) holder);
            // getItemCount reports this list's size, so position stays within it.
            MealOrderDetailResult.MealBean.TicketsBean ticketsBean = mTicketBeen.get(position);

            mHolder.ticketNoTv.setText(ticketsBean.getTicketName());
            mHolder.yxqTv.setText("· 有效期 " + ticketsBean.getTicketStartTime() + " 至 " + ticketsBean.getTicketEndTime());

            // The bean rides on the view as its tag and the click handler reads it back. The id
            // sent is therefore the one of the ticket bound at that moment, even after the holder
            // is recycled.
            mHolder.doRefundTv.setTag(ticketsBean);
            mHolder.doRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MealOrderDetailResult.MealBean.TicketsBean mTicketsBean = (MealOrderDetailResult.MealBean.TicketsBean) v.getTag();
                    if (getItemClickListener() != null) {
                        getItemClickListener().doRefundClick(mTicketsBean.getTicketId());
                    }
                }
            });

            mHolder.checkRefundTv.setTag(ticketsBean);
            mHolder.checkRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener() != null) {
                        MealOrderDetailResult.MealBean.TicketsBean mTicketsBean = (MealOrderDetailResult.MealBean.TicketsBean) v.getTag();
                        getItemClickListener().checkRefundDetailClick(mTicketsBean.getTicketId());
                    }
                }
            });

            // setOnClickListener makes a view clickable, so the status branches below must run
            // after these listeners for their setClickable(false) calls to hold.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener() != null) {
                        getItemClickListener().checkCodeClick();
                    }
                }
            });

            mHolder.ticketEwmIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener() != null) {
                        getItemClickListener().checkCodeClick();
                    }
                }
            });

            mHolder.ticketCodeTv.setText(ticketsBean.getTicketCode());
            // Holders are recycled, so the image and refund-status views are reset to their
            // defaults before the status branches; statuses 3 and 4 change them. A status matching
            // no branch leaves all other views as an earlier binding set them.
            mHolder.ticketEwmIv.setVisibility(View.VISIBLE);
            mHolder.refundStatusTv.setVisibility(View.GONE);
            //奖券状态 2：已使用 3:退款中 4：已退款
            if ("0".equals(ticketsBean.getTicketStatus())) {
                mHolder.itemView.setClickable(false);
                isShowGray(mHolder, true);
                mHolder.alreadyUseTv.setVisibility(View.GONE);
                mHolder.checkRefundTv.setVisibility(View.GONE);
                mHolder.ticketEwmIv.setClickable(false);
                mHolder.doRefundTv.setVisibility(View.VISIBLE);
            }
            // Status 1 is the only case with dark text and a clickable row, so a row tap sends
            // checkCodeClick; the refund action stays visible.
            if ("1".equals(ticketsBean.getTicketStatus())) {
                mHolder.itemView.setClickable(true);
                isShowGray(mHolder, false);
                mHolder.alreadyUseTv.setVisibility(View.GONE);
                mHolder.checkRefundTv.setVisibility(View.GONE);
                mHolder.ticketEwmIv.setClickable(false);
                mHolder.doRefundTv.setVisibility(View.VISIBLE);

            } else if ("2".equals(ticketsBean.getTicketStatus())) {
                // Status 2 is grayed, shows alreadyUseTv and offers neither refund action.
                mHolder.itemView.setClickable(false);
                isShowGray(mHolder, true);
                mHolder.ticketEwmIv.setClickable(false);
                mHolder.alreadyUseTv.setVisibility(View.VISIBLE);
                mHolder.checkRefundTv.setVisibility(View.GONE);
                mHolder.doRefundTv.setVisibility(View.GONE);

            } else if ("3".equals(ticketsBean.getTicketStatus())) {
                // Status 3 hides the image and shows refundStatusTv with a fixed label. It also
                // shows checkRefundTv, whose tap sends this ticket's id to checkRefundDetailClick.
                mHolder.itemView.setClickable(false);
                isShowGray(mHolder, true);
                mHolder.ticketEwmIv.setClickable(false);
                mHolder.ticketEwmIv.setVisibility(View.GONE);
                mHolder.alreadyUseTv.setVisibility(View.GONE);
                mHolder.refundStatusTv.setVisibility(View.VISIBLE);
                mHolder.refundStatusTv.setText("退款中");
                mHolder.checkRefundTv.setVisibility(View.VISIBLE);
                mHolder.doRefundTv.setVisibility(View.GONE);

            } else if ("4".equals(ticketsBean.getTicketStatus())) {
                // Status 4 matches status 3 except for the label written to refundStatusTv.
                mHolder.itemView.setClickable(false);
                isShowGray(mHolder, true);
                mHolder.ticketEwmIv.setClickable(false);
                mHolder.ticketEwmIv.setVisibility(View.GONE);
                mHolder.alreadyUseTv.setVisibility(View.GONE);
                mHolder.refundStatusTv.setVisibility(View.VISIBLE);
                mHolder.refundStatusTv.setText("已退款");
                mHolder.checkRefundTv.setVisibility(View.VISIBLE);
                mHolder.doRefundTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the text colors of the ticket code, name, yxqTv and sstTv together with the ticketEwmIv
     * drawable. When showGray is true it uses the gray color and gray drawable, otherwise the
     * darker pair; for example, status 2 passes true.
     */
    public void isShowGray(MealTicketViewHolder holder, boolean showGray) {
        if (showGray) {
            holder.ticketCodeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.ticketNoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.yxqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.sstTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.ticketEwmIv.setImageResource(R.drawable.ic_ewm_gray);
        } else {
            holder.ticketCodeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            holder.ticketNoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            holder.yxqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            holder.sstTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            holder.ticketEwmIv.setImageResource(R.drawable.ic_ewm_black);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mTicketBeen != null ? mTicketBeen.size() : 0;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
     * class, which fails on a missing view, so the fields are non-null once construction returns.
     */
    class MealTicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_no_tv)
        TextView ticketNoTv;
        @BindView(R.id.ticket_code_tv)
        TextView ticketCodeTv;
        @BindView(R.id.refund_status_tv)
        TextView refundStatusTv;
        @BindView(R.id.ticket_ewm_iv)
        ImageView ticketEwmIv;
        @BindView(R.id.yxq_tv)
        TextView yxqTv;
        @BindView(R.id.sst_tv)
        TextView sstTv;
        @BindView(R.id.do_refund_tv)
        TextView doRefundTv;
        @BindView(R.id.already_use_tv)
        TextView alreadyUseTv;
        @BindView(R.id.check_refund_tv)
        TextView checkRefundTv;

        MealTicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row callbacks. The two refund callbacks carry the ticket id of the tapped row, while
     * checkCodeClick carries nothing, so the receiver cannot tell which row was tapped.
     */
    public interface ItemClickListener {
        void doRefundClick(String ticketId);

        void checkRefundDetailClick(String ticketId);

        void checkCodeClick();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
