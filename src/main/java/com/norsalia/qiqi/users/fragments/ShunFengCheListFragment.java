/*
 * Shows a paged, pull-to-refresh list of entries for one list kind passed in the fragment
 * arguments, with a near/new filter chosen by two radio buttons. initData wires the adapter, the
 * filter group and the refresh layout, then loads page one. Every load goes through getList, which
 * posts the list kind, page, filter and the user's coordinates and appends the parsed rows to
 * datas. Each row's menu lets the entry's owner delete it, which reloads from page one, and lets
 * everyone else report it once logged in. type, filterType, pageIndex and datas are shared by the
 * adapter, the requests and the listeners.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.ReportAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.beans.ShunfengcheBean;
import com.norsalia.qiqi.users.beans.ShunfengcheListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShunFengCheListFragment extends BaseFragment {

  @BindView(R.id.near_rb)
  RadioButton nearRb;
  @BindView(R.id.new_rb)
  RadioButton newRb;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.error_layout)
  DefineErrorLayout errorLayout;
  @BindView(R.id.root_ll)
  LinearLayout rootLl;
  @BindView(R.id.refresh_view)
  SmartRefreshLayout refreshView;
  @BindView(R.id.filter_rg)
  RadioGroup filterRg;

  /**
   * List kind read from the "type" argument. It is sent as the flag parameter and passed to the
   * detail, report and delete calls, and "7" changes the seat label.
   */
  private String type;
  /**
   * Set to 1 while near_rb is checked and 2 while new_rb is checked; it is sent as the request's
   * type parameter.
   */
  private int filterType = 1;
  /**
   * Next page to request. It is reset to 1 on refresh and advanced only after a response that
   * carries a list, so a failed or list-less load retries the same page.
   */
  private int pageIndex=1;
  private CommonAdapter<ShunfengcheBean> commonAdapter;
  /**
   * Backing list shared with the adapter. A refresh clears it and each successful load appends to
   * it.
   */
  private List<ShunfengcheBean> datas = new ArrayList<>();

  /**
   * The list kind travels in the arguments so initData can read it back, including after the
   * fragment is recreated.
   */
  public static ShunFengCheListFragment newInstance(String type) {
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    ShunFengCheListFragment fragment = new ShunFengCheListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_shunfengche;
  }

  @Override
  public void initParms(Bundle parms) {

  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {
    errorLayout.bindView(rootLl);
    errorLayout.setEmptyTextView("还没有内容哦\n点击右上角发布第一条内容吧");
    // type must be set before the first getList call, since both the request and the row binding
    // read it.
    type=getArguments().getString("type");
    rv.setLayoutManager(new LinearLayoutManager(mContext));
    rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
        ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
    commonAdapter = new CommonAdapter<ShunfengcheBean>(mContext, R.layout.item_shunfengche, datas) {
      @Override
      public void convert(ViewHolder holder, ShunfengcheBean shunfengcheBean) {
        ImageView headIv = holder.getView(R.id.head_iv);
        Tools.loadCircelImage(mContext, shunfengcheBean.getHeadPortrait(), headIv);
        TextView startTimeTv = holder.getView(R.id.start_time_tv);
        // Pinned entries show the top badge, which takes room from the start time text: its max
        // width becomes screen width minus 189dp instead of minus 157dp.
        if (shunfengcheBean.getIsTop().equals("1")){
          holder.setVisible(R.id.bbs_top_iv, true);
          startTimeTv.setMaxWidth(Tools.getScreenWidth(mContext) - Tools.dip2px(mContext,189));
        }else {
          holder.setVisible(R.id.bbs_top_iv, false);
          startTimeTv.setMaxWidth(Tools.getScreenWidth(mContext) - Tools.dip2px(mContext,157));
        }
        startTimeTv.setText(shunfengcheBean.getHour() + "出发");
        // List kind "7" puts its label before the seat count, while every other kind puts a
        // different label after it.
        if (type.equals("7")){
          holder.setText(R.id.people_num_tv, "可坐" + shunfengcheBean.getSitNum());
        }else {
          holder.setText(R.id.people_num_tv, shunfengcheBean.getSitNum() + "乘车");
        }
        holder.setText(R.id.form_loc_tv, shunfengcheBean.getBecity());
        holder.setText(R.id.to_loc_tv, shunfengcheBean.getDestination());
        // Distance is in metres; an empty value hides the label.
        if (!TextUtils.isEmpty(shunfengcheBean.getDistance())) {
          holder.setVisible(R.id.distance_tv, true);
          double distance = Double.parseDouble(shunfengcheBean.getDistance());
          String distanceStr;
          // Above 1000 m the distance shows in km with one decimal, a trailing ".0" dropped and a
          // cap of "9.9+km": 2500 gives "2.5km", 3000 formats as "3.0" and shows "3km", and 12000
          // gives "9.9+km". At 1000 or less it is truncated to whole metres, so 850.7 gives
          // "850m".
          if (distance > 1000) {
            // Locale.US keeps the decimal separator a dot, so the split on "." below always finds
            // the fractional digit.
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            double distanceTemp = distance / 1000;
            if (distanceTemp > 9.9){
              distanceStr = "9.9+km";
            }else {
              String distanceTemp1 = df.format(distanceTemp);
              String[] split = distanceTemp1.split("\\.");
              if ("0".equals(split[1])) {
                distanceStr = split[0] + "km";
              } else {
                distanceStr = distanceTemp1 + "km";
              }
            }
          } else {
            distanceStr = (int) distance + "m";
          }
          holder.setText(R.id.distance_tv, distanceStr);
        } else {
          holder.setVisible(R.id.distance_tv, false);
        }
        holder.setOnClickListener(R.id.more_iv, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The owner check needs logged-in user info and compares the entry's account id with
            // the user's key. Owners get a delete item; everyone else gets a report item.
            if (ContactUtils.baseUserInfoBean != null&&shunfengcheBean.getAccountId().equals(ContactUtils.baseUserInfoBean.getUserKey())){
              showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                  // Only index 1 from the sheet acts; the row's current adapter position and the
                  // entry id are passed on.
                  if (which == 1) {
                    delSay(holder.getAdapterPosition(),shunfengcheBean.getId());
                  }
                }
              }, new SheetItemBean("删除"));
            }else {
              showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                  if (which == 1) {
                    // Reporting needs a logged-in user; otherwise a prompt is shown and the
                    // code-login screen opens.
                    if (Tools.isUserLogined()) {
                      Bundle bundle = new Bundle();
                      bundle.putString("sayId",shunfengcheBean.getId());
                      bundle.putString("type",type);
                      startActivity(ReportAct.class, bundle);
                    } else {
                      toast("请先登录");
                      startActivity(LoginByCodeAct.class);
                    }
                  }
                }
              }, new SheetItemBean("举报"));
            }
          }
        });
        // Tapping the row opens the detail screen with the list kind and the entry id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle bundle=new Bundle();
            bundle.putString("type",type);
            bundle.putString("id",shunfengcheBean.getId());
            startActivity(ShunFengCheDetailAct.class,bundle);
          }
        });
      }
    };
    rv.setAdapter(commonAdapter);
    // nearRb is checked before the group's listener is attached, so it starts no load; the first
    // load is the explicit getList call at the end of this method.
    nearRb.setChecked(true);
    nearRb.getPaint().setFakeBoldText(true);
    newRb.getPaint().setFakeBoldText(false);
    filterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Switching the filter restarts from page one with the loading dialog, and bold text marks
        // the active choice.
        switch (i) {
          case R.id.near_rb:
            filterType=1;
            nearRb.getPaint().setFakeBoldText(true);
            newRb.getPaint().setFakeBoldText(false);
            getList(true,true);
            break;
          case R.id.new_rb:
            filterType=2;
            nearRb.getPaint().setFakeBoldText(false);
            newRb.getPaint().setFakeBoldText(true);
            getList(true,true);
            break;
          default:
            break;
        }
      }
    });

    // Pull-down reloads page one without the loading dialog; load-more appends the next page.
    refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        getList(false, false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        getList(true, false);
      }
    });
    getList(true, true);
  }

  /**
   * isRefresh empties the list and restarts paging before the request is sent. isShowLoading only
   * decides whether start() shows the loading dialog.
   */
  public void getList(boolean isRefresh, boolean isShowLoading) {
    if (isRefresh) {
      datas.clear();
      commonAdapter.notifyDataSetChanged();
      pageIndex=1;
      // Re-enables load-more in the refresh layout for the new sequence of pages.
      refreshView.setLoadmoreFinished(false);
    }
    Map<String, String> map = new HashMap<>();
    map.put("flag", type); // 列表类型
    map.put("page", String.valueOf(pageIndex)); // 页码
    map.put("type", String.valueOf(filterType)); // 类型
    // Falls back to the default coordinates when no location has been obtained yet.
    map.put("userLongitude", String.valueOf(ContactUtils.baseLocation!=null?ContactUtils.baseLocation.getLongitude():ContactUtils.DEFAULT_LNG)); // 经度
    map.put("userLatitude", String.valueOf(ContactUtils.baseLocation!=null?ContactUtils.baseLocation.getLatitude():ContactUtils.DEFAULT_LAT)); // 纬度
    OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readSquareSay", "selectAllSquareList", map, new OkHttpListener() {
      @Override
      public void start() {
        if (isShowLoading) {
          showLoading();
        }
      }

      @Override
      public void success(String result) {
        ShunfengcheListResult shunfengcheListResult = JSON.parseObject(result, ShunfengcheListResult.class);
        // The page only advances when the result, its inner result and its list are all present;
        // the adapter is refreshed either way.
        if (shunfengcheListResult != null && shunfengcheListResult.getResult() != null && shunfengcheListResult.getResult().getList() != null) {
          datas.addAll(shunfengcheListResult.getResult().getList());
          pageIndex++;
        }
        commonAdapter.setDatas(datas);
        commonAdapter.notifyDataSetChanged();
        // An empty list after the response shows the empty state, for example after a refresh that
        // returned no rows.
        if (datas.size() == 0) {
          errorLayout.showEmpty();
        } else {
          errorLayout.showSuccess();
        }
      }

      @Override
      public void fail(String code, String msg) {
        toast(msg);
      }

      @Override
      public void connectFail(String msg) {
        toast(msg);
      }

      @Override
      public void end() {
        hideLoading();
        refreshView.finishRefresh();
        refreshView.finishLoadmore();
      }

      @Override
      public void logout() {

      }
    });
  }

  /**
   * Deletes one entry, identified by its id and the list kind, through the write service.
   */
  private void delSay(int position,String sayId) {
    Map<String, String> map = new HashMap<>();
    map.put("id", sayId); // id
    map.put("type", type); // 类型
    OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeSquareSay", "delSquare", map, new OkHttpListener() {

      @Override
      public void start() {
        showLoading();
      }

      @Override
      public void success(String result) {
        toast("已删除");
        // After a deletion the whole list reloads from page one instead of the row being removed
        // locally.
        getList(true,true);
      }

      @Override
      public void fail(String code, String msg) {
        toast(msg);
      }

      @Override
      public void connectFail(String msg) {
        toast(msg);
      }

      @Override
      public void end() {
        hideLoading();
      }

      @Override
      public void logout() {

      }
    });
  }

  @Override
  public void widgetClick(View v) {

  }
}
