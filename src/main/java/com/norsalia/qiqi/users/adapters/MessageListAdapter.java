/*
 * Renders a list of message beans in one of two row layouts, chosen by the messageType given to
 * the constructor and used for every row. Hdxx rows show plain title, text and time. Tzxx rows
 * parse the description or content as HTML on a new thread per bind, fetching inline images
 * through getImageFromNetwork. They hand the result back through a Handler on the binding thread.
 * Row taps reach this adapter's onClick, which reads the bound position from the row tag and
 * passes it to an optional MessageItemClickListener.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.MessageBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<MessageBean> mMessageBeen;
    private MessageItemClickListener messageItemClickListener;
    /**
     * Read only in onCreateViewHolder: 1 gives Hdxx rows, and 3 or any value other than 1 and 2
     * gives Tzxx rows.
     */
    private int mMessageType;
    private Handler messageHandler;
    /**
     * Taken from the parent in onCreateViewHolder and used by the image loaders in
     * onBindViewHolder, which relies on a holder having been created first.
     */
    private Context context;

    public interface MessageItemClickListener {
        void onClick(View view, int index);
    }

    public MessageItemClickListener getMessageItemClickListener() {
        return messageItemClickListener;
    }

    public void setMessageItemClickListener(MessageItemClickListener messageItemClickListener) {
        this.messageItemClickListener = messageItemClickListener;
    }

    public MessageListAdapter(List<MessageBean> messageBeen, int messageType) {
        mMessageBeen = messageBeen;
        mMessageType = messageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        context = parent.getContext();
        switch (mMessageType) {
            case 1: {
                View inflate = LayoutInflater.from(context).inflate(R.layout.view_message_hd, parent, false);
                viewHolder = new HdxxViewHolder(inflate);
                // Only rows made in cases 1 and 3 send taps to onClick; rows from the default
                // branch get no listener.
                inflate.setOnClickListener(this);
                break;
            }
            case 2:
                break;
            case 3: {
                View inflate = LayoutInflater.from(context).inflate(R.layout.view_message_tz, parent, false);
                viewHolder = new TzxxViewHolder(inflate);
                inflate.setOnClickListener(this);
                break;
            }
            default:
                viewHolder = new TzxxViewHolder(LayoutInflater.from(context).inflate(R.layout.view_message_tz, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageBean messageBean = mMessageBeen.get(position);
        if (holder instanceof TzxxViewHolder) {
            final TzxxViewHolder tzxxViewHolder = (TzxxViewHolder) holder;
            tzxxViewHolder.messageTitleTv.setText(messageBean.getTitle());

            messageHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The content view's tag holds the handler of the latest bind, and
                    // msg.getTarget() is the handler the worker sent to. If the holder was rebound
                    // before an older thread finished, the two differ and the stale text is
                    // dropped, so a recycled row does not show another message's content.
                    // Returning false also lets the Handler's own handleMessage run.
                    if (msg.what == 0x101 && tzxxViewHolder.messageContentTv.getTag() == msg.getTarget()) {
                        Spanned spanned = (Spanned) msg.obj;
                        tzxxViewHolder.messageContentTv.setText(spanned);
                    }
                    return false;
                }
            });
            // the handler that belongs to this holder, the field is replaced on the next bind
            final Handler handler = messageHandler;
            tzxxViewHolder.messageContentTv.setTag(handler);

            // 读取网络图片
            final String html = TextUtils.isEmpty(messageBean.getMessageDescription()) ? messageBean.getContent() : messageBean.getMessageDescription();
            new Thread(new Runnable() {
                // The Message is taken from the pool when the Runnable is built, then filled and
                // sent once from the worker thread.
                Message msg = Message.obtain();

                @Override
                public void run() {
                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;   // source就是富文本中的<img src=""/>的url
                            drawable = getImageFromNetwork(source);
                            if (drawable != null) {
                                // Each fetched image is drawn at three times its intrinsic size,
                                // so a 40 by 20 image gets bounds of 120 by 60. A null drawable is
                                // returned as is.
                                drawable.setBounds(0, 0, 3 * drawable.getIntrinsicWidth(), 3 * drawable.getIntrinsicHeight());
                            }
                            return drawable;
                        }
                    };

                    // fromHtml calls the ImageGetter for each img tag while parsing, so every
                    // network fetch happens here on the worker thread before the message is sent.
                    Spanned spanned = Html.fromHtml(html, imgGetter, null);
                    msg.what = 0x101;
                    msg.obj = spanned;
                    handler.sendMessage(msg);
                }
            }).start();
            tzxxViewHolder.messageTimeTv.setText(messageBean.getSendTime());

            // Types 34, 35 and 36 use bundled icons. Any other type, including null, passes the
            // bean's picture to Tools.loadRoundImg.
            if (TextUtils.equals("34", messageBean.getMessageType())) {
                tzxxViewHolder.messageIconIv.setImageResource(R.drawable.add_fans);
            } else if (TextUtils.equals("35", messageBean.getMessageType())) {
                tzxxViewHolder.messageIconIv.setImageResource(R.drawable.zichan);
            } else if (TextUtils.equals("36", messageBean.getMessageType())) {
                tzxxViewHolder.messageIconIv.setImageResource(R.drawable.fanli);
            } else {
                Tools.loadRoundImg(context, messageBean.getPicture(), tzxxViewHolder.messageIconIv);
            }

            // This is the position read back by onClick; notifyDataSetChanged in loadMore rebinds
            // rows and refreshes these tags.
            tzxxViewHolder.itemView.setTag(position);
        } else if (holder instanceof HdxxViewHolder) {
            HdxxViewHolder hdxxViewHolder = (HdxxViewHolder) holder;
            hdxxViewHolder.messageTitleTv.setText(messageBean.getTitle());
            if (!TextUtils.isEmpty(messageBean.getMessageDescription())) {
                hdxxViewHolder.messageContentTv.setText(messageBean.getMessageDescription());
            } else {
                hdxxViewHolder.messageContentTv.setText(messageBean.getContent());
            }

            if (TextUtils.equals("34", messageBean.getMessageType())) {
                hdxxViewHolder.messageIconIv.setImageResource(R.drawable.add_fans);
            } else if (TextUtils.equals("35", messageBean.getMessageType())) {
                hdxxViewHolder.messageIconIv.setImageResource(R.drawable.zichan);
            } else if (TextUtils.equals("36", messageBean.getMessageType())) {
                hdxxViewHolder.messageIconIv.setImageResource(R.drawable.fanli);
            } else {
                // Unlike Tzxx rows, the picture goes through Tools.loadImg instead of
                // loadRoundImg.
                Tools.loadImg(context, messageBean.getPicture(), hdxxViewHolder.messageIconIv);
            }

            hdxxViewHolder.messageTimeTv.setText(messageBean.getSendTime());

            hdxxViewHolder.itemView.setTag(position);
        }
    }

    /**
     * Downloads the URL and decodes it into a Drawable, blocking the calling thread, so it must
     * run off the main thread as the image getter does. A malformed URL or an I/O error gives null
     * after printing the stack trace. The stream and connection are released in finally whenever
     * they were opened.
     */
    Drawable getImageFromNetwork(String targetUrl) {
        URL url = null;
        Drawable d = null;
        try {
            url = new URL(targetUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // createFromStream can also return null when the bytes do not decode as an image.
            d = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return d;
    }

    @Override
    public void onClick(View view) {
        if (messageItemClickListener != null) {
            // The tag is the boxed position set in onBindViewHolder; unboxing it assumes the
            // clicked row has been bound.
            int tag = (int) view.getTag();
            messageItemClickListener.onClick(view, tag);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageBeen != null ? mMessageBeen.size() : 0;
    }

    /**
     * Appends to the same list object passed to the constructor, so the caller's list grows too,
     * then redraws every row.
     */
    public void loadMore(List<MessageBean> moreData) {
        mMessageBeen.addAll(moreData);
        notifyDataSetChanged();
    }

    class HdxxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_time_tv)
        TextView messageTimeTv;
        @BindView(R.id.message_title_tv)
        TextView messageTitleTv;
        @BindView(R.id.message_icon_iv)
        ImageView messageIconIv;
        @BindView(R.id.message_content_tv)
        TextView messageContentTv;

        HdxxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TzxxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_title_tv)
        TextView messageTitleTv;
        @BindView(R.id.message_icon_iv)
        RoundedImageView messageIconIv;
        @BindView(R.id.message_content_tv)
        TextView messageContentTv;
        @BindView(R.id.message_time_tv)
        TextView messageTimeTv;

        TzxxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
