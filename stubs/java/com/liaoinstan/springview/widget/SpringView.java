// Stand-in for SpringView (com.liaoinstan.springview): the SmartRefreshLayout stand-in under SpringView's names;
// pulling the content down past the header calls OnFreshListener.onRefresh, pulling it up past the footer calls
// onLoadmore, and onFinishFreshAndLoad puts both back. The header and footer say what their DragHander gives.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SpringView extends SmartRefreshLayout {

    public enum Type { OVERLAP, FOLLOW }

    public enum Give { BOTH, TOP, BOTTOM, NONE }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: the texts for pulling, past the limit, and busy. */
    public abstract static class DragHander {
        private final String[] texts;

        protected DragHander(String pull, String release, String loading) {
            texts = new String[]{pull, release, loading};
        }
    }

    private static final String[] NONE = {"", "", ""};

    private Give give = Give.BOTH;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableAutoLoadmore(false);
        headerTexts = NONE;
        footerTexts = NONE;
        allow();
    }

    /** Header and footer always follow the content here, whichever type is set. */
    public void setType(Type type) {
    }

    public void setGive(Give give) {
        this.give = give;
        allow();
    }

    public void setListener(final OnFreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh();
            }
        });
        setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listener.onLoadmore();
            }
        });
        allow();
    }

    public void setHeader(DragHander header) {
        headerTexts = header.texts;
        allow();
    }

    public void setFooter(DragHander footer) {
        footerTexts = footer.texts;
        allow();
    }

    /** Ends a refresh or a load and moves the content back. */
    public void onFinishFreshAndLoad() {
        finishRefresh();
        finishLoadmore();
    }

    /** Pulling works only at the ends that have a header or footer and that give allows. */
    private void allow() {
        setEnableRefresh(headerTexts != NONE && (give == Give.BOTH || give == Give.TOP));
        setEnableLoadmore(footerTexts != NONE && (give == Give.BOTH || give == Give.BOTTOM));
        showTexts();
    }
}
