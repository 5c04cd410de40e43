/*
 * Drives the search panel of the user home page. It fetches hot search words for a shop category,
 * shows recent search history as tappable chips, and swaps both for a keyword suggestion list
 * while the user types. The arguments set type before initData runs. initData then either hides
 * the history and labels (types 1 to 5 and 7, which are also copied into shopType) or loads the
 * history. It then builds the suggestion adapter and requests hot words. Category taps, OnEvent
 * and initData all call getHotSearchFlags, whose network callback passes results to mHandler for
 * view updates. Every chip and suggestion row reports a tap only by posting HomeHotWordsClickEvent
 * on the default EventBus, and hot-word results also post HomeSearchEvent carrying the hint,
 * shopType and type.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.HotWordsResult;
import com.norsalia.qiqi.users.beans.TaobaoSearchKeyListResult;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.event.HomeHotWordsClickEvent;
import com.norsalia.qiqi.users.event.HomeSearchEvent;
import com.norsalia.qiqi.users.event.HomeSearchTypeEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户主页的搜索界面
 */

public class HomeShowHotSearchFragment1 extends BaseFragment {

	@BindView(R.id.hot_search_ll)
	LinearLayout hotSearchLl;

	@BindView(R.id.history_search_ll)
	LinearLayout historySearchLl;

	@BindView(R.id.lin_label)
	LinearLayout lin_label;

	@BindView(R.id.history_search_ll_all)
	LinearLayout history_search_ll_all;

	@BindView(R.id.hot_search_flag_fl)
	FlowLayout hotSearchFlagFl;

	@BindView(R.id.history_search_flag_fl)
	FlowLayout historySearchFlagFl;

	@BindView(R.id.history_search_clear_img)
	ImageView historySearchClearImg;
	@BindView(R.id.tv_waimai)
	TextView tv_Waimai;
	@BindView(R.id.tv_tuangou)
	TextView tv_Tuangou;
	@BindView(R.id.tv_pintuan)
	TextView tv_Pintuan;
	@BindView(R.id.tv_kantuanjia)
	TextView tv_Kantuanjia;
	@BindView(R.id.tv_shangjia)
	TextView tv_Shangjia;

	@BindView(R.id.hotsearch_ll)
	LinearLayout hotsearchLl;
	@BindView(R.id.nsc)
	NestedScrollView nsc;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tag_rv_ll)
	LinearLayout tagRvLl;

	/**
	 * Suggestion adapter, created in initData over the datas list, so querySearchKey needs
	 * initData to have run first.
	 */
	private CommonAdapter<List<String>> commonAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_hot_search;
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		// The fragment itself is the click listener for the clear icon and the five category
		// labels, and widgetClick switches on their ids.
		historySearchClearImg.setOnClickListener(this);
		tv_Waimai.setOnClickListener(this);
		tv_Tuangou.setOnClickListener(this);
		tv_Pintuan.setOnClickListener(this);
		tv_Kantuanjia.setOnClickListener(this);
		tv_Shangjia.setOnClickListener(this);
	}

	/**
	 * Comma-separated history last read by loadSearchHistory. When type matches none of its keys
	 * the previous value is kept, and it stays null if type never matched.
	 */
	private String historys;

	@Override
	protected void initData() {
		// Types 1 to 5 and 7 open directly on one category: the label row and history block are
		// hidden and shopType takes that type, so the first hot-word request is for it. Any other
		// type, such as 0 or 6, loads history instead and leaves shopType at 0.
		if (type == 7 ||
				type == 5 ||
				type == 4 ||
				type == 3 ||
				type == 2 ||
				type == 1) {
			lin_label.setVisibility(View.GONE);
			shopType = type;
			history_search_ll_all.setVisibility(View.GONE);
		} else {
			loadSearchHistory();
		}
		rv.setLayoutManager(new LinearLayoutManager(mContext));
		rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
		// Each row is a List<String> whose first element is both the shown keyword and the text
		// posted on tap, so every row needs at least one element.
		commonAdapter = new CommonAdapter<List<String>>(mContext, R.layout.item_search_key, datas) {
			@Override
			public void convert(ViewHolder holder, List<String> strings) {
				holder.setText(R.id.keyword_tv, strings.get(0));
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String searchstr = strings.get(0);
						EventBus.getDefault().post(new HomeHotWordsClickEvent(searchstr));
					}
				});
			}
		};
		rv.setAdapter(commonAdapter);
		// Requested last so the request carries the shopType chosen above.
		getHotSearchFlags();
	}

	/**
	 * Read from the arguments before initData, and 0 when absent. It selects the history key in
	 * loadSearchHistory and is echoed in HomeSearchEvent.
	 */
	private int type = 0;

	@Override
	public void initParms(Bundle parms) {
		type = parms.getInt("type", 0);

	}

	private List<HotWordsResult.ResultBean.HotWordsBean> hotWordsBeen = new ArrayList<>();

	/**
	 * Suggestion rows. The same list object is handed to commonAdapter, so querySearchKey refills
	 * it in place.
	 */
	private List<List<String>> datas = new ArrayList<>();

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			// Clears all five history keys that loadSearchHistory can read, then reloads so the
			// chips match the emptied store.
			case R.id.history_search_clear_img:// 清除搜索历史
				FileDbUtils.getInstance().clearData(mContext, "home_search_history");
				FileDbUtils.getInstance().clearData(mContext, "taobao_search_history");
				FileDbUtils.getInstance().clearData(mContext, "pdd_search_history");
				FileDbUtils.getInstance().clearData(mContext, "pt_search_history");
				FileDbUtils.getInstance().clearData(mContext, "kj_search_history");
				loadSearchHistory();
				break;
			// Each category label sets a fixed shopType (tv_waimai 1, tv_tuangou 2, tv_pintuan 4,
			// tv_kantuanjia 5, tv_shangjia 3) and refetches hot words for it.
			case R.id.tv_waimai:
				shopType = 1;
				getHotSearchFlags();
				break;
			case R.id.tv_tuangou:
				shopType = 2;
				getHotSearchFlags();
				break;
			case R.id.tv_pintuan:
				shopType = 4;
				getHotSearchFlags();
				break;
			case R.id.tv_kantuanjia:
				shopType = 5;
				getHotSearchFlags();
				break;
			case R.id.tv_shangjia:
				shopType = 3;
				getHotSearchFlags();
				break;
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		// Rereads history each time onHidden is called, so searches saved in the meantime appear
		// as chips.
		loadSearchHistory();
	}

	/**
	 * Message codes sent from the network callback to mHandler.
	 */
	private static final int QUERY_HOT_WORDS_SUCCESS = 1;
	private static final int QUERY_HOT_WORDS_FAIL = 2;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
	 * network callback sends messages here instead of touching views itself, so view changes run
	 * on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case QUERY_HOT_WORDS_SUCCESS:
					hideLoading();
					HotWordsResult result = (HotWordsResult) msg.obj;
					// Result code "0" means success. Any other code only shows resultdesc as a
					// toast and leaves the current chips in place.
					if ("0".equals(result.getResultcode())) {
						// The server hint is sent as HomeSearchEvent. When the hint is blank an
						// empty hint is sent, except for shopType 3, which gets a fixed
						// shop-search prompt. Example: shopType 2 with no hint posts ("", "2",
						// type).
						if (!TextUtils.isEmpty(result.getResult().getInfo().getSearchHotWords())) {
							EventBus.getDefault().post(new HomeSearchEvent(result.getResult().getInfo().getSearchHotWords(), shopType + "", type + ""));
						} else {
							String hotwords = "";
							if (shopType == 3) {
								hotwords = "搜索店铺";
							}
							EventBus.getDefault().post(new HomeSearchEvent(hotwords, shopType + "", type + ""));
						}
						// Once a category is active, the label row and history are hidden;
						// shopType 0 leaves them as they are.
						if (shopType != 0) {
							lin_label.setVisibility(View.GONE);
							history_search_ll_all.setVisibility(View.GONE);
						}
						List<HotWordsResult.ResultBean.HotWordsBean> hotWordsBeen = result.getResult().getList();
						setHotSearchWords(hotWordsBeen);
					} else {
						toast(result.getResultdesc());
					}
					break;
				case QUERY_HOT_WORDS_FAIL:
					hideLoading();
					// A failed or unsuccessful request hides the whole hot-search block; any old
					// chips stay inside it, hidden.
					hotSearchLl.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 设置热门搜索词
	 *
	 * @param hotWordsBeen
	 */
	public void setHotSearchWords(List<HotWordsResult.ResultBean.HotWordsBean> hotWordsBeen) {
		// Replaces the stored list and rebuilds the chips from scratch; a null or empty list hides
		// the block.
		this.hotWordsBeen = hotWordsBeen;
		hotSearchFlagFl.removeAllViews();
		if (hotWordsBeen != null && hotWordsBeen.size() > 0) {
			hotSearchLl.setVisibility(View.VISIBLE);
			for (HotWordsResult.ResultBean.HotWordsBean hotWordsBean : hotWordsBeen) {
				View flagView = mInflater.inflate(R.layout.view_flag, null);
				TextView tv = (TextView) flagView.findViewById(R.id.tv);
				tv.setText(hotWordsBean.getName());
				// The tag holds the chip text so the click listener can read it back from the view
				// on tap.
				flagView.setTag(tv.getText().toString());
				flagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String searchstr = (String) v.getTag();
						EventBus.getDefault().post(new HomeHotWordsClickEvent(searchstr));
					}
				});
				hotSearchFlagFl.addView(flagView);
			}
		} else {
			hotSearchLl.setVisibility(View.GONE);
		}
	}

	private void loadSearchHistory() {
		// 初始化搜索历史
		if (type == 3) {// 搜索店铺
			historys = FileDbUtils.getInstance().load(mContext, "home_search_history");
		} else if (type == 4) {
			historys = FileDbUtils.getInstance().load(mContext, "pt_search_history");
		} else if (type == 5) {
			historys = FileDbUtils.getInstance().load(mContext,  "kj_search_history");
		} else if (type == 6) {
			historys = FileDbUtils.getInstance().load(mContext, "taobao_search_history");
		} else if (type == 7) {
			historys = FileDbUtils.getInstance().load(mContext, "pdd_search_history");
		}
		// Old chips are removed first so repeated loads, such as from onHidden, do not duplicate
		// them.
		historySearchFlagFl.removeAllViews();
		if (!TextUtils.isEmpty(historys)) {
			historySearchLl.setVisibility(View.VISIBLE);
			// Entries are comma-separated and at most the first ten become chips: with 12 entries,
			// indices 0 to 9 are shown and the loop stops at i == 10.
			String[] historySearchArray = historys.split(",");
			for (int i = 0; i < historySearchArray.length; i++) {
				String hisotrySearch = historySearchArray[i];
				if (i == 10) break;
				// 生成子View
				View flagView = mInflater.inflate(R.layout.view_flag, null);
				TextView tv = (TextView) flagView.findViewById(R.id.tv);
				tv.setText(hisotrySearch);
				flagView.setTag(tv.getText().toString());
				flagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String searchstr = (String) v.getTag();
						EventBus.getDefault().post(new HomeHotWordsClickEvent(searchstr));
					}
				});
				historySearchFlagFl.addView(flagView);
			}
		} else {
			historySearchLl.setVisibility(View.GONE);
			if (hotWordsBeen != null) {
				hotWordsBeen.size();
			}
		}
	}

	/**
	 * Shows loading, posts shopType as a string, and reports through mHandler. The failure
	 * callback and both response branches send a message whose handling hides the loading
	 * indicator.
	 */
	private void getHotSearchFlags() {
		showLoading();
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("shopType", "" + shopType);
		OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "hotWords", "queryHotWordsList",
				hashMap, new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.isSuccessful()) {
							// The body is read and parsed into HotWordsResult here, so
							// handleMessage receives a ready object in msg.obj.
							String result = response.body().string();
							Log.i("test2", result);
							HotWordsResult hotWordsResult = JSON.parseObject(result, HotWordsResult.class);
							Message msg = mHandler.obtainMessage();
							msg.what = QUERY_HOT_WORDS_SUCCESS;
							msg.obj = hotWordsResult;
							msg.sendToTarget();
						} else {
							// Unsuccessful responses are closed here because their body is never
							// read.
							response.close();
							mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
						}
					}
				});
	}

	/**
	 * Category sent as the shopType request parameter and in HomeSearchEvent. It is 0 until
	 * initData, a label tap or OnEvent sets it.
	 */
	private int shopType = 0;

	/**
	 * Switching to shopType 0 brings back the label row that a category hides, then hot words are
	 * refetched for the new type.
	 */
	public void OnEvent(HomeSearchTypeEvent event) {
		shopType = event.type;
		if (shopType == 0) {
			lin_label.setVisibility(View.VISIBLE);
		}
		getHotSearchFlags();
	}

	/**
	 * A non-empty key swaps the hot-search area for the suggestion list and requests suggestions.
	 * An empty or null key swaps back without a request.
	 */
	public void querySearchKey(String searchKey) {
		if (!TextUtils.isEmpty(searchKey)) {
			tagRvLl.setVisibility(View.VISIBLE);
			hotsearchLl.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<>();
			params.put("keyWord", searchKey);
			OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "readTbk", "queryAssociationalWord", params, new OkHttpListener() {
				@Override
				public void success(String result) {
					TaobaoSearchKeyListResult taobaoSearchKeyListResult = JSON.parseObject(result, TaobaoSearchKeyListResult.class);
					// Cleared before adding so each response fully replaces the previous
					// suggestions. A null parse leaves the list empty and the block hidden.
					datas.clear();
					if (taobaoSearchKeyListResult != null) {
						datas.addAll(taobaoSearchKeyListResult.getResult().getList());
					}
					commonAdapter.setDatas(datas);
					commonAdapter.notifyDataSetChanged();
					if (datas.size() == 0) {
						tagRvLl.setVisibility(View.GONE);
					} else {
						tagRvLl.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void fail(String resultCode, String resultDesc) {
					toast(resultDesc);
				}

				@Override
				public void connectFail(String throwable) {
					toast(throwable);
				}

				@Override
				public void start() {

				}

				@Override
				public void end() {
				}

				@Override
				public void logout() {

				}
			});

		} else {
			tagRvLl.setVisibility(View.GONE);
			hotsearchLl.setVisibility(View.VISIBLE);
		}
	}
}
