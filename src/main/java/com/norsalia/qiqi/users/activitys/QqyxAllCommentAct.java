/*
 * Shows the comments for one goods item as a paged list under a row of filter tabs that carry
 * per-category counts. doBusiness wires both lists and the pull-to-refresh and load-more
 * callbacks, then asks for the counts and the first page. The counts response builds the tabs;
 * tapping a different tab stores its id in queryType and its index in checkedPos, and reloads from
 * page 1. getCommentList and its callbacks share currentPage, datas and queryType, and a response
 * for a filter that is no longer selected is thrown away.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.CommentBean;
import com.norsalia.qiqi.users.beans.CommentListResult;
import com.norsalia.qiqi.users.beans.CommentNumberResult;
import com.norsalia.qiqi.users.beans.CommentTitleBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QqyxAllCommentAct extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated
     * QqyxAllCommentAct_ViewBinding, and are nulled again if that binding is unbound.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.title_rv)
    RecyclerView titleRv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Next page to request. A refresh resets it to 1, and it only moves forward after a page that
     * leaves comments still unloaded.
     */
    private int currentPage = 1;
    /**
     * Filter id sent as "type". The empty string matches the id of the first tab built in
     * setCommentNumber, so the first load and the highlighted tab agree.
     */
    private String queryType = "";
    private List<CommentBean> datas = new ArrayList<>();
    private List<CommentTitleBean> titleDatas = new ArrayList<>();
    private CommonAdapter<CommentBean> commonAdapter;
    private CommonAdapter<CommentTitleBean> titleCommonAdapter;
    private String goodsId;
    /**
     * Adapter index of the highlighted tab. It starts at 0, the "all" tab, in step with the empty
     * queryType above.
     */
    private int checkedPos = 0;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // Only the back icon gets a click listener, and widgetClick handles just that id.
        titleTv.setText("我的评价");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        // Gives the comment rows a 10dp divider in the color_ededed color.
        commentRv.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), Tools.dip2px(this, 10)));
        commonAdapter = new CommonAdapter<CommentBean>(this, R.layout.item_pingtuan_comment, datas) {
            @Override
            public void convert(ViewHolder holder, CommentBean commentBean) {
                RoundedImageView headIv = (RoundedImageView) holder.getView(R.id.uhead_iv);
                Tools.loadRoundImg(QqyxAllCommentAct.this, commentBean.getHeadPortrait(), headIv);
                holder.setText(R.id.comment_content_tv, commentBean.getContent());
                holder.setText(R.id.uname_tv, commentBean.getNickname());
                holder.setText(R.id.time_tv, commentBean.getAddTime());
                holder.setText(R.id.comment_sku_tv, commentBean.getConcatSpecs());
                LinearLayout imgLl = (LinearLayout) holder.getView(R.id.img_ll);
                // addImg clears the row before adding images, so a recycled row never keeps the
                // pictures of an earlier comment.
                addImg(imgLl, commentBean.getPictures());
                TextView replyTv = (TextView) holder.getView(R.id.shop_reply_tv);
                // The seller reply line is shown only when there is reply text; otherwise it is
                // removed from layout with GONE.
                if (!TextUtils.isEmpty(commentBean.getReplyContent())) {
                    replyTv.setVisibility(View.VISIBLE);
                    replyTv.setText("商家回复：" + commentBean.getReplyContent());
                } else {
                    replyTv.setVisibility(View.GONE);
                }
                // The follow-up block is hidden only when both the follow-up text is empty and its
                // picture list is null or empty. For example, content1 "" with one picture still
                // shows the block, with an empty text line.
                if (TextUtils.isEmpty(commentBean.getContent1()) && (commentBean.getPictures1() == null || commentBean.getPictures1().size() == 0)) {
                    holder.setVisible(R.id.zp_ll, false);
                } else {
                    holder.setVisible(R.id.zp_ll, true);
                    LinearLayout zpImgLl = (LinearLayout) holder.getView(R.id.zp_img_ll);
                    addImg(zpImgLl, commentBean.getPictures1());
                    holder.setText(R.id.zp_time_tv, "用户" + commentBean.getDifTime() + "天后追评：");
                    holder.setText(R.id.zp_content_tv, commentBean.getContent1());
                }
            }
        };
        commentRv.setAdapter(commonAdapter);
        // Four columns with six tabs gives two rows: four on the first and two on the second.
        titleRv.setLayoutManager(new GridLayoutManager(this, 4));
        titleRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 10), false));
        titleCommonAdapter = new CommonAdapter<CommentTitleBean>(this, R.layout.item_comment_title, titleDatas) {
            @Override
            public void convert(ViewHolder holder, CommentTitleBean commentTitleBean) {
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                titleTv.setText(commentTitleBean.getCommentName() + "(" + commentTitleBean.getCommentNum() + ")");
                // Highlighting compares against the holder's current adapter position, so it stays
                // correct while rows are recycled.
                if (checkedPos == holder.getAdapterPosition()) {
                    titleTv.setTextColor(ContextCompat.getColor(QqyxAllCommentAct.this, R.color.color_ffffff));
                    titleTv.setBackgroundResource(R.drawable.shape_round2_ff314a_bg);
                } else {
                    titleTv.setTextColor(ContextCompat.getColor(QqyxAllCommentAct.this, R.color.color_999999));
                    titleTv.setBackgroundResource(R.drawable.shape_round2_f4f4f4_bg);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected does nothing, so no duplicate
                        // request is made for the same filter.
                        if (!commentTitleBean.getCommentId().equals(queryType)) {
                            queryType = commentTitleBean.getCommentId();
                            checkedPos = holder.getAdapterPosition();
                            // Redraws every tab so the old tab loses its highlight and the new one
                            // gains it.
                            notifyDataSetChanged();
                            // Reloads from page 1 with the loading indicator. Any earlier request
                            // still in flight is then ignored by the requestType check.
                            getCommentList(true, true);
                        }
                    }
                });
            }
        };
        titleRv.setAdapter(titleCommonAdapter);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current list and asks for currentPage without the loading
                // indicator.
                getCommentList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again at page 1 under the current filter, also without
                // the loading indicator.
                getCommentList(true, false);
            }
        });
        // The counts and the first page are requested independently, so the tabs and the list can
        // arrive in either order.
        getCommentNumber();
        getCommentList(true, true);
    }

    private void addImg(LinearLayout imgLl, List<String> imgList) {
        int screenWidth = Tools.getScreenWidth(this);
        // Square side for each of three thumbnails across the row. For example, a 1080px screen at
        // density 3 has 88dp = 264px, so each side is (1080 - 264) / 3 = 272px.
        int itemWidth = (screenWidth - Tools.dip2px(this, 88)) / 3;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        imgLl.removeAllViews();
        if (imgList != null && imgList.size() > 0) {
            imgLl.setVisibility(View.VISIBLE);
            final ArrayList<String> paths = new ArrayList<>();
            // A copy of the picture urls is shared by every thumbnail's click handler, so the
            // viewer gets the whole set and can open at the tapped index.
            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                urls.add(imgList.get(i));
            }
            for (int i = 0; i < imgList.size(); i++) {
                final int position = i;
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(params);
                // params is one object shared by all thumbnails, so this call gives every one of
                // them the same 5dp right margin.
                params.setMargins(0, 0, Tools.dip2px(QqyxAllCommentAct.this, 5), 0);
                Tools.loadImg(QqyxAllCommentAct.this, imgList.get(i), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("urls", urls);
                        bundle.putInt("position", position);
                        QqyxAllCommentAct.this.startActivity(PhotoSlideAct.class, bundle);
                    }
                });
                imgLl.addView(imageView, params);
            }
        } else {
            imgLl.setVisibility(View.GONE);
        }
    }

    private void getCommentList(boolean isRefresh, boolean showLoading) {
        // On refresh the old rows are cleared and shown as empty before the request goes out, so
        // no stale items remain if the request fails.
        if (isRefresh) {
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            currentPage = 1;
        }
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("goodsId", goodsId);
        dataMap.put("type", this.queryType);
        dataMap.put("page", String.valueOf(currentPage));
        // Captures the filter this request was made for, so the callback can tell if the user has
        // moved to another tab.
        final String requestType = this.queryType;
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "rpgoods",
                "queryPShopGoodsCommentList", dataMap, new OkHttpListener() {
                    @Override
                    public void start() {
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void success(String result) {
                        // Stale responses are dropped. For example, if "好评" (id "1") is tapped
                        // while an "all" request is in flight, that response carries requestType
                        // "" against queryType "1" and is not added. end() still runs for it.
                        if (!requestType.equals(queryType)) {
                            return;
                        }
                        CommentListResult bean = JSON.parseObject(result, CommentListResult.class);
                        // A response missing its result or its list changes nothing, and
                        // currentPage stays the same, so the next load-more asks for that page
                        // again.
                        if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                            datas.addAll(bean.getResult().getList());
                            commonAdapter.setDatas(datas);
                            commonAdapter.notifyDataSetChanged();
                            // All comments loaded: stop further load-more
                            if (commonAdapter.getDatas().size() == bean.getResult().getCount()) {
                                // This SmartRefreshLayout call finishes load-more at once and
                                // marks that no more data is available.
                                refreshView.finishLoadmore(0, true, true);
                            } else {
                                // currentPage only advances when more comments remain. For
                                // example, a count of 25 stops paging once the list holds all 25.
                                currentPage++;
                            }
                        }
                    }

                    @Override
                    public void fail(String errorNo, String errorInfo) {
                        toast(errorInfo);
                    }

                    @Override
                    public void connectFail(String errorInfo) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        // Ends every indicator, whichever one the request started, including the
                        // loading indicator that was only shown when showLoading was true.
                        hideLoading();
                        refreshView.finishRefresh();
                        refreshView.finishLoadmore();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    private void getCommentNumber() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("goodsId", goodsId);
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "rpgoods",
                "queryPGoodsCommentNumber", dataMap, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String result) {
                        // Only a parsed result with a non-null body builds the tabs. Otherwise the
                        // tab row stays empty.
                        CommentNumberResult bean = JSON.parseObject(result, CommentNumberResult.class);
                        if (bean != null && bean.getResult() != null) {
                            CommentNumberResult.CommentNumberBean numberBean = bean.getResult();
                            setCommentNumber(numberBean);
                        }
                    }

                    @Override
                    public void fail(String errorNo, String errorInfo) {
                        toast(errorInfo);
                    }

                    @Override
                    public void connectFail(String errorInfo) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    private void setCommentNumber(CommentNumberResult.CommentNumberBean numberBean) {
        // Tabs are appended without clearing titleDatas first, so this assumes a single counts
        // response. Ids "" through "5" become the "type" values sent by getCommentList.
        titleDatas.add(new CommentTitleBean("", numberBean.getAllCount(), "全部"));
        titleDatas.add(new CommentTitleBean("1", numberBean.getGoodCount(), "好评"));
        titleDatas.add(new CommentTitleBean("2", numberBean.getComCount(), "中评"));
        titleDatas.add(new CommentTitleBean("3", numberBean.getBadCount(), "差评"));
        titleDatas.add(new CommentTitleBean("4", numberBean.getPicCount(), "有图"));
        titleDatas.add(new CommentTitleBean("5", numberBean.getSecondCount(), "有追评"));
        titleCommonAdapter.setDatas(titleDatas);
        titleCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        // The back icon is the only view registered with this handler, in initView.
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_q_all_comments;
    }


}
