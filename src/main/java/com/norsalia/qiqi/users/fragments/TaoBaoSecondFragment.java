/*
 * Shows one parent category's sub-types as a five-column icon grid above a paged list of goods,
 * both loaded from the server. onCreate reads the category and tab index from the arguments,
 * initView wires the pinned filter bar, pull-to-refresh, load-more and the list/grid switch, and
 * initData starts the type request. The type response fills code with the sub-type codes and then
 * triggers the first goods query, which sends code, sortType and currentPage. Both goods adapters
 * render the same pGoodsData list, so switching layouts needs no new request.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TaoBaoSecondAct;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.taobao.TaobaoTypeListAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.beans.TaoBaoResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.MyScrollView;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaoBaoSecondFragment extends BaseFragment{
    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;

    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refreshSrv;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.rl_02)
    MyScrollView scrollView;
    @BindView(R.id.ll_outside_fixed)
    LinearLayout llOutsideFixed;
    @BindView(R.id.radio_default1)
    RadioButton radioDefault1;
    @BindView(R.id.radio_price1)
    RadioButton radioPrice1;
    @BindView(R.id.radio_sale1)
    RadioButton radioSale1;
    @BindView(R.id.radio_yongjing1)
    TextView radioYongjin1;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;

    @BindView(R.id.inside_fixed_bar)
    LinearLayout insideFixedBar;

    @BindView(R.id.radio_default)
    RadioButton radioDefault;

    @BindView(R.id.radio_price)
    RadioButton radioPrice;

    @BindView(R.id.radio_sale)
    RadioButton radioSale;

    @BindView(R.id.radio_yongjing)
    TextView radioYongjin;

    /**
     * Row adapter for the single-column layout; it reads the same pGoodsData list as
     * gridCommonAdapter.
     */
    private CommonAdapter<TaoBaoBean> commonAdapter;

    /**
     * Cell adapter for the two-column layout, swapped in by the list/grid toggle.
     */
    private CommonAdapter<TaoBaoBean> gridCommonAdapter;
    private CommonAdapter<BargainShopTypeBean.Result.ListInfo> typeCommonAdapter;
    /**
     * Comma-joined codes of the shown sub-types, sent as the "cat" filter. It stays empty until
     * the type response arrives, and each successful type response appends to it.
     */
    private String code="";
    /**
     * Sort order sent as "sort": widgetClick sets 0 for default, 2 for price and 1 for sales.
     */
    private int sortType=0;
    /**
     * Next page to request. A refresh resets it to 1, and it only advances when a response returns
     * at least one item.
     */
    private int currentPage=1;
    /**
     * Scroll offset at which the filter bar switches from the inner copy to the pinned copy.
     */
    private int topHeight;
    private List<BargainShopTypeBean.Result.ListInfo> typeBeans=new ArrayList<>();
    /**
     * The one goods list shared by both adapters. Refreshes clear and refill it in place rather
     * than replacing the object, so both adapters keep seeing the current data.
     */
    private List<TaoBaoBean> pGoodsData=new ArrayList<>();
    Unbinder unbinder;
    private BargainShopTypeBean.Result.ListInfo typeBean;
    private String parentId;
    /**
     * Tab position from the arguments, forwarded to TaobaoTypeListAct by the "more" cell.
     */
    private int index;
    /**
     * First visible item read before a layout switch and scrolled to after it.
     */
    private int lastPosition;

    /**
     * Packs the category and its tab position into the arguments. onCreate reads them back, so the
     * fragment must be created here for getArguments to be non-null.
     */
    public static TaoBaoSecondFragment newInstance(int position,BargainShopTypeBean.Result.ListInfo listInfo) {
        Bundle args = new Bundle();
        args.putSerializable("typeBean",listInfo);
        args.putInt("index",position);
        TaoBaoSecondFragment fragment = new TaoBaoSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Restores index and the category from the arguments. parentId stays null when no category was
     * passed, and it is then sent as a null "parentId".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        typeBean=(BargainShopTypeBean.Result.ListInfo)bundle.getSerializable("typeBean");
        if (typeBean!=null){
            parentId=typeBean.typeId;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_second;
    }

    /**
     * Wires the views once the layout is bound. The decorations and drawables are final locals so
     * the toggle listeners below can swap the same instances in and out.
     */
    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        topHeight= Tools.dip2px(mContext,150);
        // Swap between the inner and the pinned filter bar once the header has scrolled away
        scrollView.setScrollChangeListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChangedListener(int l, int t, int oldl, int oldt) {
                // At or past topHeight only the pinned bar shows and the goods list may scroll
                // nested. Below it only the inner bar shows and nested scrolling stays off.
                if (t>=topHeight){
                    llOutsideFixed.setVisibility(View.VISIBLE);
                    insideFixedBar.setVisibility(View.GONE);
                    mainRv.setNestedScrollingEnabled(true);
                }else{
                    llOutsideFixed.setVisibility(View.GONE);
                    insideFixedBar.setVisibility(View.VISIBLE);
                    mainRv.setNestedScrollingEnabled(false);

                }
            }

        });
        errorLayout.bindView(mainRv);

        // A pull-down reloads page 1 (isRefresh true), while load-more, including the automatic
        // trigger near the end, requests currentPage and appends.
        refreshSrv.setEnableLoadmore(true);
        refreshSrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryTbkGoodsList(true);
            }
        });
        refreshSrv.setEnableAutoLoadmore(true);
        refreshSrv.setEnableScrollContentWhenLoaded(true);
        refreshSrv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                queryTbkGoodsList(false);
            }
        });

        // Starts in the unpinned state the scroll listener sets below topHeight.
        mainRv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        mainRv.setLayoutManager(layoutManager);
        // itemDecoration draws 20-unit separators in the list layout, and
        // gridSpacingItemDecoration spaces the two-column grid. Only one of them is attached at a
        // time.
        final ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 20);
        final GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 12), true);
        mainRv.addItemDecoration(itemDecoration);


        // Sub-type grid with five columns, so the nine types plus the "more" cell built in the
        // type response fill two rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,5);
        typeRv.setLayoutManager(gridLayoutManager);

        // Renders one goods row: image, title with store icon, presale text, shop, estimated
        // earnings, coupon, prices, monthly sales, and a click that opens the detail screen.
        commonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.item_taobao_goods_list, pGoodsData) {
            @Override
            public void convert(ViewHolder holder, final TaoBaoBean taoBaoBean) {
                ImageView goodsIv=holder.getView(R.id.goods_iv);

                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv,6);

                TextView goodsNameTv=holder.getView(R.id.goodsname_tv);

                // The leading spaces are placeholders that image spans replace. Without presale
                // text the string is three spaces plus the title, and the store icon covers index
                // 0.
                String goodName= "  "+taoBaoBean.getTitle();

                SpannableString spannableString=new SpannableString(" "+goodName);
                Drawable drawable ;
                // getUser_type() must be non-null here. "1" picks the tianmao drawable, and
                // anything else picks the taobao one.
                if (taoBaoBean.getUser_type().equals("1")) {
                    drawable =  ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                }else{
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                // An ImageSpan drawable needs bounds to be drawn, so each is sized to its
                // intrinsic minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan=new CenterAlignImageSpan(drawable);

                // With presale text the prefix grows to six spaces. The shuangshiyi icon takes
                // index 0 and the store icon index 3, leaving two spaces between them and two
                // before the title.
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())){
                    spannableString=new SpannableString("    "+goodName);

                    Drawable shuangshiyiDrawable=ContextCompat.getDrawable(mContext,R.drawable.shuangshiyi);
                    shuangshiyiDrawable.setBounds(0, 0, shuangshiyiDrawable.getMinimumWidth(), shuangshiyiDrawable.getMinimumHeight());
                    CenterAlignImageSpan shuangshiyiSpan=new CenterAlignImageSpan(shuangshiyiDrawable);

                    spannableString.setSpan(shuangshiyiSpan,0,1, 1);

                    spannableString.setSpan(imageSpan, 3, 4, 1);
                }else{
                    spannableString.setSpan(imageSpan, 0, 1, 1);
                }

                goodsNameTv.setText(spannableString);
                goodsNameTv.setCompoundDrawablePadding(4);

                // The presale text is shown in its own view only when non-empty; otherwise the
                // view is hidden so a recycled row does not keep an older item's text.
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())){
                    holder.setVisible(R.id.discount_fee_tv,true);
                    holder.setText(R.id.discount_fee_tv,taoBaoBean.getPresale_discount_fee_text());
                }else{
                    holder.setVisible(R.id.discount_fee_tv,false);
                }

                holder.setText(R.id.shop_name_tv,taoBaoBean.getShop_title());
                // The earnings line is always set but hidden when getReturnPrice() is empty, which
                // avoids showing the text with an empty amount.
                holder.setText(R.id.youhui_tv,"预计收益"+taoBaoBean.getReturnPrice()+"元");
                holder.setVisible(R.id.youhui_tv,!TextUtils.isEmpty(taoBaoBean.getReturnPrice()));
                holder.setVisible(R.id.quan_iv,!TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setVisible(R.id.quan_tv,!TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                holder.setText(R.id.quan_tv,taoBaoBean.getCouponPrice());
                holder.setText(R.id.new_price_tv,taoBaoBean.getZk_final_price());
                TextView oldPriceTv=holder.getView(R.id.old_price_tv);
                // Paint.setFlags replaces all existing paint flags with strike-through, which is
                // why anti-aliasing is turned back on right after.
                oldPriceTv.setText("￥"+taoBaoBean.getReserve_price());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                // An empty volume is shown as 0, giving "月销0件".
                holder.setText(R.id.sale_num_tv,"月销"+(!TextUtils.isEmpty(taoBaoBean.getVolume())?taoBaoBean.getVolume():"0")+"件");
                // Passes the item id, shop rating and shop title to TbGoodsDetailAct under the
                // keys it reads.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("num_iid",taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr",taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title",taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class,bundle);
                    }
                });
            }
        };

        // Same binding as commonAdapter but with the grid cell layout, where the presale text goes
        // to fee_tv.
        gridCommonAdapter = new CommonAdapter<TaoBaoBean>(mContext, R.layout.grid_item_taobao_goods_list, pGoodsData) {
            @Override
            public void convert(ViewHolder holder, final TaoBaoBean taoBaoBean) {
                ImageView goodsIv=holder.getView(R.id.goods_iv);

                Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv,6);

                TextView goodsNameTv=holder.getView(R.id.goodsname_tv);

                String goodName= "  "+taoBaoBean.getTitle();

                SpannableString spannableString=new SpannableString(" "+goodName);
                Drawable drawable ;
                if (taoBaoBean.getUser_type().equals("1")) {
                    drawable =  ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                }else{
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan=new CenterAlignImageSpan(drawable);
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())){
                    spannableString=new SpannableString("    "+goodName);

                    Drawable shuangshiyiDrawable=ContextCompat.getDrawable(mContext,R.drawable.shuangshiyi);
                    shuangshiyiDrawable.setBounds(0, 0, shuangshiyiDrawable.getMinimumWidth(), shuangshiyiDrawable.getMinimumHeight());
                    CenterAlignImageSpan shuangshiyiSpan=new CenterAlignImageSpan(shuangshiyiDrawable);

                    spannableString.setSpan(shuangshiyiSpan,0,1, 1);

                    spannableString.setSpan(imageSpan, 3, 4, 1);
                }else{
                    spannableString.setSpan(imageSpan, 0, 1, 1);
                }
                goodsNameTv.setText(spannableString);
                goodsNameTv.setCompoundDrawablePadding(4);


                // Hidden when empty so recycled cells drop a previous item's presale text.
                if (!TextUtils.isEmpty(taoBaoBean.getPresale_discount_fee_text())){
                    holder.setVisible(R.id.fee_tv,true);
                    holder.setText(R.id.fee_tv,taoBaoBean.getPresale_discount_fee_text());
                }else{
                    holder.setVisible(R.id.fee_tv,false);
                }
                holder.setText(R.id.shop_name_tv,taoBaoBean.getShop_title());

                holder.setText(R.id.youhui_tv,"预计收益"+taoBaoBean.getReturnPrice()+"元");
                holder.setVisible(R.id.quan_iv,!TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                holder.setVisible(R.id.quan_tv,!TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                holder.setText(R.id.quan_tv,taoBaoBean.getCouponPrice());
                holder.setText(R.id.new_price_tv,taoBaoBean.getZk_final_price());
                TextView oldPriceTv=holder.getView(R.id.old_price_tv);
                oldPriceTv.setText("￥"+taoBaoBean.getReserve_price());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                holder.setText(R.id.sale_num_tv,"月销"+(!TextUtils.isEmpty(taoBaoBean.getVolume())?taoBaoBean.getVolume():"0")+"件");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("num_iid",taoBaoBean.getNum_iid());
                        bundle.putString("shop_dsr",taoBaoBean.getShop_dsr());
                        bundle.putString("shop_title",taoBaoBean.getShop_title());
                        startActivity(TbGoodsDetailAct.class,bundle);
                    }
                });
            }
        };

        // The list layout is the starting mode, matching the LinearLayoutManager set above.
        mainRv.setAdapter(commonAdapter);

        // listIv marks list mode and gridIv grid mode on the toggle's right-hand drawable.
        final Drawable  listIv=getResources().getDrawable(R.drawable.grid_list);
        final Drawable gridIv= getResources().getDrawable(R.drawable.list_grid);
        // Toggle between list and grid display of the goods
        radioYongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GridLayoutManager means grid mode, so this branch goes to list mode and the
                // else branch goes to grid mode.
                if (mainRv.getLayoutManager() instanceof GridLayoutManager) {
                    listIv.setBounds(0, 0, listIv.getMinimumWidth(), listIv.getMinimumHeight());

                    radioYongjin.setCompoundDrawables(null,null,listIv,null);

                    // GridLayoutManager extends LinearLayoutManager, so this cast works in both
                    // modes.
                    lastPosition=((LinearLayoutManager)mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    // The grid spacing is removed before the separator is added, so the list never
                    // carries both decorations.
                    mainRv.removeItemDecoration(gridSpacingItemDecoration);
                    mainRv.addItemDecoration(itemDecoration);
                    // A new layout manager is needed because RecyclerView cannot change a
                    // manager's span count to switch modes in place.
                    mainRv.setLayoutManager(new LinearLayoutManager(mContext));
                    // Swapping adapters rebinds the same pGoodsData with the other item layout, so
                    // no request is made.
                    mainRv.setAdapter(commonAdapter);

                }else{
                    gridIv.setBounds(0, 0, gridIv.getMinimumWidth(), gridIv.getMinimumHeight());

                    radioYongjin.setCompoundDrawables(null,null,gridIv,null);
                    lastPosition=((LinearLayoutManager)mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    mainRv.removeItemDecoration(itemDecoration);
                    mainRv.addItemDecoration(gridSpacingItemDecoration);
                    mainRv.setLayoutManager(new GridLayoutManager(mContext,2));
                    mainRv.setAdapter(gridCommonAdapter);


                }
                // Restores the first visible position read from the previous layout manager.
                mainRv.scrollToPosition(lastPosition);
            }
        });
        // The pinned bar's copy of the toggle. It removes both decorations before adding one, so
        // repeated taps never stack a decoration twice.
        radioYongjin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRv.getLayoutManager() instanceof GridLayoutManager) {
                    listIv.setBounds(0, 0, listIv.getMinimumWidth(), listIv.getMinimumHeight());
                    radioYongjin1.setCompoundDrawables(null,null,listIv,null);
                    lastPosition=((LinearLayoutManager)mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    mainRv.removeItemDecoration(gridSpacingItemDecoration);
                    mainRv.removeItemDecoration(itemDecoration);
                    mainRv.addItemDecoration(itemDecoration);
                    mainRv.setLayoutManager(new LinearLayoutManager(mContext));
                    mainRv.setAdapter(commonAdapter);

                }else{
                    gridIv.setBounds(0, 0, gridIv.getMinimumWidth(), gridIv.getMinimumHeight());
                    radioYongjin1.setCompoundDrawables(null,null,gridIv,null);
                    lastPosition=((LinearLayoutManager)mainRv.getLayoutManager()).findFirstVisibleItemPosition();
                    mainRv.removeItemDecoration(gridSpacingItemDecoration);
                    mainRv.removeItemDecoration(itemDecoration);
                    mainRv.addItemDecoration(gridSpacingItemDecoration);
                    mainRv.setLayoutManager(new GridLayoutManager(mContext,2));
                    mainRv.setAdapter(gridCommonAdapter);


                }
                mainRv.scrollToPosition(lastPosition);

            }
        });

        // The sort buttons of both bars use this fragment as their click listener and are handled
        // in widgetClick.
        radioDefault.setOnClickListener(this);
        radioPrice.setOnClickListener(this);
        radioSale.setOnClickListener(this);
        radioDefault1.setOnClickListener(this);
        radioPrice1.setOnClickListener(this);
        radioSale1.setOnClickListener(this);
    }

    /**
     * Fetches the sub-types of parentId. On success it shows the filter bar, builds the type grid,
     * fills code and starts the first goods refresh. showLoading pairs with hideLoading in end().
     */
    private void queryPddGoodsTypeApp() {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("parentId",parentId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/","home", "queryTBKTypeApp", hashMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                // filterLl is null once the view has been unbound in onDestroyView, so a late
                // response stops here instead of touching views.
                if (filterLl == null) {
                    return;
                }
                filterLl.setVisibility(View.VISIBLE);
                BargainShopTypeBean bean=JSON.parseObject(json,BargainShopTypeBean.class);
                // A response without a result or list leaves the grid, code and goods unchanged.
                if (bean.result!=null&&bean.result.list!=null) {
                    typeBeans = bean.result.list;
                   List<BargainShopTypeBean.Result.ListInfo> beanList=new ArrayList<>();
                    // More than ten types: show nine and a "more" entry
                    if (typeBeans.size()>10){
                        // For example, with 12 types beanList takes entries 0 to 8 and then a "-1"
                        // entry, 10 cells in all. subList is a view, so the add also lands in
                        // typeBeans at index 9.
                        beanList=typeBeans.subList(0,9);
                        BargainShopTypeBean.Result.ListInfo listInfo=new BargainShopTypeBean.Result.ListInfo();
                        listInfo.typeId="-1";
                        beanList.add(listInfo);
                    }else{
                        beanList=typeBeans;
                    }
                    // The "-1" cell has no code and is skipped. With the 12-type example, code
                    // becomes the nine codes each followed by a comma, trailing comma included.
                    for (int i = 0; i < beanList.size(); i++) {
                        if ("-1".equals(beanList.get(i).typeId)) continue;
                        code += beanList.get(i).code+",";
                    }
                    // Runs only after code is filled, so the first goods page is filtered by these
                    // types.
                    queryTbkGoodsList(true);

                    if (typeCommonAdapter == null) {
                        // A "-1" cell shows the "more" icon and opens TaobaoTypeListAct with
                        // index; any other cell shows its picture and name and opens
                        // TaoBaoSecondAct with its code as "cat", its name, and flag 2.
                        typeCommonAdapter = new CommonAdapter<BargainShopTypeBean.Result.ListInfo>(mContext, R.layout.tao_bao_type, beanList) {
                            @Override
                            public void convert(ViewHolder holder, final BargainShopTypeBean.Result.ListInfo listInfo) {
                                ImageView iv = holder.getView(R.id.type_iv);
                                TextView tvName = holder.getView(R.id.tv_name);
                                if (listInfo.typeId.equals("-1")) {
                                    iv.setImageResource(R.drawable.view_more);
                                    tvName.setText("查看更多");
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("index",index);
                                            startActivity(TaobaoTypeListAct.class,bundle);
                                        }
                                    });
                                } else{
                                    tvName.setText(listInfo.name);
                                    Tools.loadImg(mContext, Tools.getOrignalUrl(listInfo.picture),iv);
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle=new Bundle();
                                            bundle.putString("cat",listInfo.code);
                                            bundle.putString("name",listInfo.name);
                                            bundle.putInt("flag",2);
                                            startActivity(TaoBaoSecondAct.class,bundle);
                                        }
                                    });
                                }
                            }
                        };
                        typeRv.setAdapter(typeCommonAdapter);

                    }

                    // Builds the grid adapter for beanList with the same cell binding and sets it
                    // on typeRv, so the grid reflects the latest response.
                    typeCommonAdapter = new CommonAdapter<BargainShopTypeBean.Result.ListInfo>(mContext, R.layout.tao_bao_type, beanList) {
                        @Override
                        public void convert(ViewHolder holder, final BargainShopTypeBean.Result.ListInfo listInfo) {
                            ImageView iv = holder.getView(R.id.type_iv);
                            TextView tvName = holder.getView(R.id.tv_name);
                            if (listInfo.typeId.equals("-1")) {
                                iv.setImageResource(R.drawable.view_more);
                                tvName.setText("查看更多");
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("index",index);
                                        startActivity(TaobaoTypeListAct.class,bundle);
                                    }
                                });
                            } else {
                                tvName.setText(listInfo.name);
                                Tools.loadImg(mContext, Tools.getOrignalUrl(listInfo.picture), iv);
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle=new Bundle();
                                        bundle.putString("cat",listInfo.code);
                                        bundle.putString("name",listInfo.name);
                                        bundle.putInt("flag",2);
                                        startActivity(TaoBaoSecondAct.class,bundle);
                                    }
                                });

                            }
                        }
                    };
                        typeRv.setAdapter(typeCommonAdapter);

                }
            }

            // Server-side errors are shown as a toast; connection failures show the bad_network
            // string instead.
            @Override
            public void fail(String responseCode, String msg) {
                toast(msg);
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
                hideLoading();
            }
        });
    }


    /**
     * Loads one page of goods for code and sortType. With isRefresh it restarts at page 1 and
     * replaces the list; otherwise it appends currentPage.
     */
    private void queryTbkGoodsList(final boolean isRefresh) {
        // Clears right away and notifies whichever adapter is attached, so old goods vanish before
        // the new page arrives.
        if (isRefresh){
            currentPage=1;
            pGoodsData.clear();
            mainRv.getAdapter().notifyDataSetChanged();
        }
        showLoading();
        HashMap<String,Object> hashMap=new HashMap<>();
        // hasCoupon is always 0, while cat, sort and page come from the fragment's state.
        hashMap.put("cat",code);
        hashMap.put("sort",sortType);
        hashMap.put("hasCoupon",0);
        hashMap.put("page",currentPage);
        OkHttpUtils.getInstance().doPostWithObject("https://read.example/read_interface/cmd/","readTbk", "querySearchTbkMaterial", hashMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                // Returns early when the views have been unbound, as in the type request.
                if (filterLl == null) {
                    return;
                }
                filterLl.setVisibility(View.VISIBLE);
                TaoBaoResultBean bean = JSON.parseObject(json, TaoBaoResultBean.class);
                if (bean.getResult() != null) {
                        // A refresh replaces the list's contents with the server's list. A load-more
                        // appends to the current one. pGoodsData stays the one list both adapters
                        // hold, so the list/grid switch shows the same goods.
                        if (isRefresh) {
                            refreshSrv.finishRefresh();
                            pGoodsData.clear();
                            pGoodsData.addAll(bean.getResult().getList());
                        } else {
                            refreshSrv.finishLoadmore();
                            pGoodsData.addAll(bean.getResult().getList());
                        }

                        // Only the attached adapter is notified. The other adapter gets fresh rows
                        // when it is set on mainRv by the toggle.
                        if (mainRv.getLayoutManager() instanceof GridLayoutManager){
                            gridCommonAdapter.setDatas(pGoodsData);
                            gridCommonAdapter.notifyDataSetChanged();
                        }else{
                            commonAdapter.setDatas(pGoodsData);
                            commonAdapter.notifyDataSetChanged();
                        }
                    // Example: a refresh returning 20 items sets currentPage to 2, and load-more
                    // then asks for page 2. An empty page leaves it at 2, so the next load-more
                    // asks again.
                    if (bean.getResult().getList().size() != 0) {
                        currentPage++;
                    }
                    // The empty state depends on the whole accumulated list, not the last page, so
                    // an empty load-more after earlier results still shows the goods.
                    if (pGoodsData.size() != 0) {
                        errorLayout.showSuccess();
                    } else {
                        errorLayout.showEmpty();
                    }
                }
            }

            // Ends both the refresh and load-more indicators, since this callback does not know
            // which one started the request.
            @Override
            public void fail(String responseCode, String msg) {
                toast(msg);
                if (refreshSrv == null) {
                    return;
                }
                refreshSrv.finishRefresh();
                refreshSrv.finishLoadmore();

            }

            @Override
            public void logout() {
            }
            // Network failures show bad_network, and the refresh indicator is ended if the views
            // still exist.
            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
                if (refreshSrv == null) {
                    return;
                }
                refreshSrv.finishRefresh();
            }

            // Pairs with showLoading, whatever the outcome.
            @Override
            public void end() {
                hideLoading();
            }
        });
    }



    /**
     * Only the type request starts here; the goods request follows from its success callback.
     */
    @Override
    protected void initData() {
       queryPddGoodsTypeApp();
    }

    /**
     * Each sort value is shared by a button in the inner bar and its twin in the pinned bar. Any
     * sort change restarts at page 1 with a cleared list.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.radio_default:
            case R.id.radio_default1:
                sortType=0;
                queryTbkGoodsList(true);
                break;
            case R.id.radio_price:
            case R.id.radio_price1:
                sortType=2;
                queryTbkGoodsList(true);
                break;
            case R.id.radio_sale:
            case R.id.radio_sale1:
                sortType=1;
                queryTbkGoodsList(true);

                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;

    }

    /**
     * Unbinding clears the bound views after the view is destroyed, which is what the null checks
     * in the network callbacks detect.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
