/*
 * Shows every review of one goods item, filtered by a row of category tabs, with pull-to-refresh
 * and paged loading. getCommentNumber fetches the count for each category once, and
 * setCommentNumber turns those counts into the tab list. getCommentList fetches pages of reviews
 * into datas, which the comment adapter displays. queryType holds the selected tab's id and is
 * sent as the request type, checkedPos marks the highlighted tab, and currentPage is the next page
 * to request. Choosing a different tab or pulling to refresh clears the list and restarts at page
 * one, while loading more appends the next page.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PhotoSlideAct;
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

public class PintuanAllCommentAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView commentRv;
    SmartRefreshLayout refreshView;
    RecyclerView titleRv;

    /**
     * Read from the launching Bundle under "goodsId" and sent with both requests as the goods key.
     */
    private String goodsId;
    private CommonAdapter<CommentBean> commonAdapter;

    /**
     * Next page number to request. It is reset to 1 on every refresh and advances only after a
     * page that still leaves the total count unreached.
     */
    private int currentPage = 1;
    /**
     * Id of the selected tab, sent as the request's type. The initial empty value equals the id of
     * the first tab built in setCommentNumber, so the first load and the first highlighted tab
     * agree.
     */
    private String queryType = "";
    /**
     * Backs the comment adapter. The same list object is handed to setDatas, so clearing or
     * appending to it is what the list shows after notifyDataSetChanged.
     */
    private List<CommentBean> datas = new ArrayList<>();
    private List<CommentTitleBean> titleDatas = new ArrayList<>();
    private CommonAdapter<CommentTitleBean> titleCommonAdapter;
    /**
     * Adapter position of the highlighted tab. It starts at 0, matching the first tab and
     * queryType's initial value.
     */
    private int checkedPos = 0;

    @Override
    public void initParms(Bundle parms) {
        goodsId = parms.getString("goodsId");
    }

    @Override
    public int getLayout() {
        return R.layout.p_all_goods_comments;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("全部评价");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), Tools.dip2px(this, 10)));
        // Each bind fills one review row: author, text, time, chosen specs, pictures, an optional
        // shop reply and an optional follow-up section.
        commonAdapter = new CommonAdapter<CommentBean>(this, R.layout.item_pingtuan_comment, datas) {
            @Override
            public void convert(ViewHolder holder, CommentBean commentBean) {
                RoundedImageView uheadRi = holder.getView(R.id.uhead_iv);
                Tools.loadRoundImg(PintuanAllCommentAct.this, commentBean.getHeadPortrait(), uheadRi);
                holder.setText(R.id.comment_content_tv, commentBean.getContent());
                holder.setText(R.id.uname_tv, commentBean.getNickname());
                holder.setText(R.id.time_tv, commentBean.getAddTime());
                holder.setText(R.id.comment_sku_tv, commentBean.getConcatSpecs());
                LinearLayout commentImgLl = holder.getView(R.id.img_ll);
                // addImg rebuilds the picture strip on every bind, because a recycled row still
                // holds the previous review's images.
                addImg(commentImgLl, commentBean.getPictures());
                TextView commentReplyTv = holder.getView(R.id.shop_reply_tv);
                // The reply line is hidden when there is no reply text, so a recycled row cannot
                // keep another review's reply.
                if (!TextUtils.isEmpty(commentBean.getReplyContent())) {
                    commentReplyTv.setVisibility(View.VISIBLE);
                    commentReplyTv.setText("商家回复：" + commentBean.getReplyContent());
                } else {
                    commentReplyTv.setVisibility(View.GONE);
                }
                // The follow-up section shows when there is follow-up text or at least one
                // follow-up picture. A null picture list counts as empty.
                if (TextUtils.isEmpty(commentBean.getContent1()) && (commentBean.getPictures1() == null || commentBean.getPictures1().size() == 0)) {
                    holder.setVisible(R.id.zp_ll, false);
                } else {
                    holder.setVisible(R.id.zp_ll, true);
                    LinearLayout zpImgLl = holder.getView(R.id.zp_img_ll);
                    addImg(zpImgLl, commentBean.getPictures1());
                    holder.setText(R.id.zp_time_tv, "用户" + commentBean.getDifTime() + "天后追评：");
                    holder.setText(R.id.zp_content_tv, commentBean.getContent1());
                }
            }
        };
        commentRv.setAdapter(commonAdapter);

        // Tabs are laid out four per row, so the six tabs from setCommentNumber fill one full row
        // and two cells of a second row.
        titleRv.setLayoutManager(new GridLayoutManager(this, 4));
        titleRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 10), false));
        titleCommonAdapter = new CommonAdapter<CommentTitleBean>(this, R.layout.item_comment_title, titleDatas) {
            @Override
            public void convert(ViewHolder holder, CommentTitleBean commentTitleBean) {
                TextView titleTv = holder.getView(R.id.title_tv);
                titleTv.setText(commentTitleBean.getCommentName() + "(" + commentTitleBean.getCommentNum() + ")");
                // The tab at checkedPos gets white text on the highlighted background, and every
                // other tab gets grey text on the plain background.
                if (checkedPos == holder.getAdapterPosition()) {
                    titleTv.setTextColor(ContextCompat.getColor(PintuanAllCommentAct.this, R.color.color_ffffff));
                    titleTv.setBackgroundResource(R.drawable.shape_round2_ff314a_bg);
                } else {
                    titleTv.setTextColor(ContextCompat.getColor(PintuanAllCommentAct.this, R.color.color_999999));
                    titleTv.setBackgroundResource(R.drawable.shape_round2_f4f4f4_bg);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the tab that is already selected does nothing. For a different
                        // tab, queryType and checkedPos are updated first, so the redraw
                        // highlights that tab and the reload sends its id.
                        if (!commentTitleBean.getCommentId().equals(queryType)) {
                            queryType = commentTitleBean.getCommentId();
                            checkedPos = holder.getAdapterPosition();
                            // Redraws every tab, so the old highlight is cleared as well as the
                            // new one drawn.
                            notifyDataSetChanged();
                            getCommentList(true, true);
                        }
                    }
                });
            }
        };
        titleRv.setAdapter(titleCommonAdapter);

        // Pull-down reloads the current tab from page one without the loading dialog. Pull-up
        // requests currentPage and appends the result.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getCommentList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommentList(true, false);
            }
        });

        // The tab counts and the first page are requested independently, and the tab row stays
        // empty until the counts arrive.
        getCommentNumber();

        getCommentList(true, true);
    }

    /**
     * Fills imgLl with one square ImageView per picture URL, or hides it when the list is null or
     * empty. Tapping an image opens PhotoSlideAct at that image.
     */
    private void addImg(LinearLayout imgLl, List<String> pictures) {
        int screenWidth = Tools.getScreenWidth(this);
        // Each side is the screen width minus Tools.dip2px(this, 88), divided by three. For
        // example, a width of 1080 with a dip2px result of 264 gives 272 per side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenWidth - Tools.dip2px(this, 88)) / 3, (screenWidth - Tools.dip2px(this, 88)) / 3);
        imgLl.removeAllViews();
        if (pictures != null && pictures.size() > 0) {
            imgLl.setVisibility(View.VISIBLE);
            // urls collects every picture in this strip, so the viewer receives the full set and
            // not just the tapped image.
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                urls.add(pictures.get(i));
            }
            for (int j = 0; j < pictures.size(); j++) {
                ImageView commentImgIv = new ImageView(this);
                commentImgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                commentImgIv.setLayoutParams(params);
                // One params object is shared by all the images, so this margin applies to every
                // image in the strip, including those added earlier.
                params.setMargins(0, 0, Tools.dip2px(this, 5), 0);
                Tools.loadImg(this, pictures.get(j), commentImgIv);
                // Copied into a local for each image, so each click listener opens at its own
                // index.
                int position = j;
                commentImgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("urls", urls);
                        bundle.putInt("position", position);
                        startActivity(PhotoSlideAct.class, bundle);
                    }
                });
                imgLl.addView(commentImgIv, params);
            }
        } else {
            imgLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Requests one page of reviews for goodsId, filtered by queryType. isRefresh clears the list
     * and restarts at page 1, and isShowLoading shows the loading dialog when the request starts.
     */
    private void getCommentList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            datas.clear();
            // The adapter is told at once, so the emptied list shows while the new page loads.
            commonAdapter.notifyDataSetChanged();
            currentPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", goodsId);
        paramsMap.put("type", queryType);
        paramsMap.put("page", String.valueOf(currentPage));
        // Captures the tab at send time, so the reply can be checked against the tab that is
        // selected when it arrives.
        final String requestType = queryType;
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "rpgoods", "queryPShopGoodsCommentList", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading)
                    showLoading();
            }
            @Override
            public void success(String msg) {
                // Drops a reply for a tab the user has since left, so its reviews are not appended
                // to the new tab's list.
                if (!requestType.equals(queryType)) {
                    return;
                }
                CommentListResult result = JSON.parseObject(msg, CommentListResult.class);
                // Appends only when the reply parses into a non-null list. Otherwise the list and
                // the page number stay unchanged.
                if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                    datas.addAll(result.getResult().getList());
                    commonAdapter.setDatas(datas);
                    commonAdapter.notifyDataSetChanged();
                    // All comments loaded: stop offering load-more
                    if (commonAdapter.getDatas().size() == result.getResult().getCount()) {
                        refreshView.finishLoadmore(0, true, true);
                    } else {
                        // Example: with a count of 25 and pages of 10, the list holds 10, 20 and
                        // then 25 rows. The page advances to 2 and then 3, and the third load
                        // stops load-more.
                        currentPage++;
                    }
                }
            }

            @Override
            public void fail(String code, String errStr) {
                toast(errStr);
            }

            @Override
            public void logout() {
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                // Both pull indicators are finished here, because this one request serves refresh
                // and load-more alike.
                hideLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }
        });
    }

    /**
     * Fetches the review count for each category of goodsId and passes the result to
     * setCommentNumber to build the tabs.
     */
    private void getCommentNumber() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", goodsId);
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "rpgoods", "queryPGoodsCommentNumber", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String msg) {
                CommentNumberResult result = JSON.parseObject(msg, CommentNumberResult.class);
                if (result != null && result.getResult() != null) {
                    CommentNumberResult.CommentNumberBean bean = result.getResult();
                    setCommentNumber(bean);
                }
            }

            @Override
            public void fail(String code, String errStr) {
                toast(errStr);
            }

            @Override
            public void logout() {
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Appends six tabs in a fixed order (all, good, medium, bad, with pictures, with follow-ups),
     * each with its id, count and label. The list is appended to without being cleared, so each
     * call adds six more tabs.
     */
    private void setCommentNumber(CommentNumberResult.CommentNumberBean bean) {
        titleDatas.add(new CommentTitleBean("", bean.getAllCount(), "全部"));
        titleDatas.add(new CommentTitleBean("1", bean.getGoodCount(), "好评"));
        titleDatas.add(new CommentTitleBean("2", bean.getComCount(), "中评"));
        titleDatas.add(new CommentTitleBean("3", bean.getBadCount(), "差评"));
        titleDatas.add(new CommentTitleBean("4", bean.getPicCount(), "有图"));
        titleDatas.add(new CommentTitleBean("5", bean.getSecondCount(), "有追评"));
        titleCommonAdapter.setDatas(titleDatas);
        titleCommonAdapter.notifyDataSetChanged();
    }
}
