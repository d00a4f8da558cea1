/*
 * Shows a sign-in page whose list is a two-column staggered grid. onCreate sets up the grid and
 * calls loadPrizes, which fetches a prize JSON array and adds a top cell when the list is
 * non-empty. It then always calls loadPackages, so goods cells come after that cell. Scrolling to
 * the last item while idle fetches further goods pages until totalPages is reached. When the top
 * cell reports a finished position, a dimmed full-screen popup shows the matching prize, and
 * dismissing it restores the window and starts a user refresh. onResume and onPause bracket the
 * time on page that is sent to the analytics tracker.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.adapter.cell.SignTopCell;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.RawCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.StaggeredSpacingDecoration;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.DiscoverNet;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {
	private RVSimpleAdapter adapter;
	private List<Goods> goodsList;
	private static final float zeroFloat = 0f;
	/**
	 * Page count reported by the latest goods response; it stays 0 until the first response
	 * arrives, which keeps canLoadMore false.
	 */
	private int totalPages;
	/**
	 * Next goods page to ask for; it starts at 0 and goes up by one for each request sent.
	 */
	private int requestPage;
	/**
	 * Largest adapter position found visible on the last scroll, compared with the item count to
	 * decide whether to load more.
	 */
	private int lastVisiblePosition;
	/**
	 * Running vertical scroll offset in pixels, reset to 0 whenever the total drops to zero or
	 * below.
	 */
	private int scrollY;
	/**
	 * Parsed prize entries with every value stored as a string; indexes match the positions passed
	 * to showPrizePopup.
	 */
	private List<Map<String, String>> prizeList;
	/**
	 * Set in onResume and read in onPause to measure time on the page.
	 */
	private long pageStartTime;

	@BindView(R.id.recycler) RecyclerView mRecyclerView;
	@BindView(R.id.sign_rule) TextView sign_rule;
	@BindView(R.id.tool_bar) Toolbar tool_bar;

	private void loadPackages(){
		int userId = UserSessionManager.getInstance().getInt("userId", 0);
		// requestPage is post-incremented, so the page advances when the request is sent. A failure
		// steps it back and hides the load-more footer.
		ApiRequests.getInstance().requestPackages(requestPage++, userId, 345, new BeanCallback() {
			@Override
			public void onFail(int i) {
				requestPage--;
				hideLoading();
			}
			@Override
			public void onSuccess(int i, BaseBean baseBean) {
				// The footer is hidden first, so canLoadMore can return true for the next page.
				hideLoading();
				DiscoverNet discoverNet = (DiscoverNet) baseBean;
				List<Goods> goodsList = new ArrayList<>();
				// Taken from every response, so the most recent one bounds further paging.
				totalPages = discoverNet.PAGE_INFO.PAGES;
				// Each package in the response becomes one Goods, copied field by field, in server
				// order.
				for (DiscoverNet.Package_rsp packageRsp : discoverNet.PACKAGE_RSP.PACKAGE) {
					Goods goods = new Goods();
					goods.setHeight(packageRsp.HEIGHT);
					goods.setWidth(packageRsp.WIDTH);
					goods.setName(packageRsp.NAME);
					goods.setDescription(packageRsp.DESCRIPTION);
					goods.setCommentNum(packageRsp.COMMENT_NUM);
					goods.setThumbnailUrl(packageRsp.THUMBNAIL_URL);
					goods.setProductId(packageRsp.ID);
					goods.setUserName(packageRsp.USER_NAME);
					goods.setUserId(packageRsp.USER_ID);
					goods.setT_highlight(packageRsp.T_HIGHLIGHT);
					goods.setSubject(packageRsp.SUBJECT);
					goods.setShareUrl(packageRsp.SHARE_URL);
					goods.setS_highlight(packageRsp.S_HIGHLIGHT);
					goods.setCreate_date(packageRsp.CREATE_DATE);
					goods.setHeadPicUrl(packageRsp.HEAD_PIC_URL);
					goods.setBrandName(packageRsp.BRAND_NAME);
					goods.setPrice(packageRsp.PRICE);
					goodsList.add(goods);
				}
				// Cells are appended after the existing ones, so the prize cell and earlier pages
				// stay above.
				adapter.addAll(buildGoodsCells(goodsList));
			}
		});
	}

	/**
	 * Fetches the prize list and then starts the first goods load whether the fetch succeeds or
	 * fails, so the prize cell, when added, sits above all goods.
	 */
	private void loadPrizes(){
		UserSessionManager.getInstance().getInt("userId", 0);
		String url = com.myapp.weimilan.api.ApiManager.baseUrl("http://files.example/png/choujiang.txt");
		ApiRequests.getInstance().requestResponseByKey(url, new RawCallback() {
			@Override
			public void onSuccess(int i, ResponseBody responseBody) {
				try {
					// Response bytes are decoded as GBK before being parsed as a JSON array of
					// prize objects.
					String retStr = new String(responseBody.bytes(), "GBK");
					JSONArray jsonarray = new JSONArray(retStr);
					for (int j = 0; j < jsonarray.length(); j++) {
						Map<String,String> map = new HashMap<String, String>();
						JSONObject jsonobj = jsonarray.getJSONObject(j);
						int prizeid = jsonobj.getInt("prizeid");
						int type = jsonobj.getInt("type");
						String pic = jsonobj.getString("pic");
						String name = jsonobj.getString("name");
						String value = jsonobj.getString("value");
						String probability = jsonobj.getString("probability");
						map.put("prizeid",  "" + prizeid);
						map.put("type",  "" +type);
						map.put("pic",  "" +pic);
						map.put("name", "" + name);
						map.put("value",  "" +value);
						map.put("probability",  "" +probability);
						// Each object yields a map with six string keys; a missing key or a bad
						// value throws and ends the loop, keeping the entries parsed before it.
						prizeList.add(map);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// With no entries the prize cell is left out and the list starts with goods.
				if (prizeList.size() != 0) {
					adapter.add(new SignTopCell(prizeList, new SignTopCell.OnItemClickListener() {
						@Override
						public void onFinish(int pos) {
							// On finish the user's login is checked, a score action is started,
							// and the prize at pos is shown.
							int userId = UserSessionManager.getInstance().checkLogin(context);
							UserService.startUserAction(context, userId, UserService.TYPE_SCORE);
							showPrizePopup(pos);
						}

						@Override
						public void onPrizeClick() {

						}

						@Override
						public void onSignClick() {
						}
					}));
				}
				// Goods are loaded only after the prize cell is added, which keeps that cell at
				// position 0.
				loadPackages();
			}

			@Override
			public void onFail(int i) {
				loadPackages();
			}
		});
	}

	/**
	 * Returns true while the footer is hidden and totalPages > requestPage. Pages count from 0, so
	 * after two loads requestPage is 2 and totalPages 2 returns false.
	 */
	protected boolean canLoadMore() {
		return !adapter.isShowLoadMore() && totalPages > requestPage;
	}

	/**
	 * Returns the largest value; the array must be non-empty because array[0] is read first. For
	 * example, [7, 9] gives 9.
	 */
	protected int findMaxValue(int[] array) {
		int max = array[0];
		for (int value : array) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	/**
	 * Wraps each Goods in a GoodsCell whose click opens DetailActivity with the id read from the
	 * clicked view's tag.
	 */
	protected List<CellDelegate> buildGoodsCells(List<Goods> items) {
		List<CellDelegate> cells = new ArrayList<>();

		for (Goods item : items) {
			cells.add(new GoodsCell(item, new GoodsCell.OnItemClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, DetailActivity.class);
					intent.putExtra("id", (Integer) view.getTag());
					startActivity(intent);
				}
			}));
		}
		return cells;
	}

	/**
	 * The null check covers calls made before onCreate has built the adapter.
	 */
	public void hideLoading() {
		if (adapter != null) {
			adapter.hideLoadMore();
		}
	}

	private PopupWindow prizePopup;

	void showPrizePopup(int pos){
		// An out-of-range pos, which includes any pos while prizeList is empty, only shows a
		// toast.
		if (pos < prizeList.size() &&  pos >= 0) {
			Map<String, String> prizeMap = prizeList.get(pos);
			// Window alpha is lowered to 0.7 with dimming behind while the popup shows; onDismiss
			// sets it back to 1.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
			View view = null;
			view = LayoutInflater.from(this).inflate(R.layout.popu_prize, null);
			ImageView imageView = view.findViewById(R.id.popu_img);
			TextView tv_prize = view.findViewById(R.id.tv_prize);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Does nothing unless the image carries an Advert under R.id.key_word; a URL
					// takes precedence over a product id when both are set.
					Advert descriptionBean = (Advert) v.getTag(R.id.key_word);
					if (descriptionBean == null) {
						return;
					}
					if (!TextUtils.isEmpty(descriptionBean.getUrl())) {
						Intent intent_adv = new Intent(context, WebViewActivity.class);
						intent_adv.putExtra("url", descriptionBean.getUrl());
						startActivity(intent_adv);
					} else if (!TextUtils.isEmpty(descriptionBean.getProductId())) {
						Intent intent_adv = new Intent(context, DetailActivity.class);
						intent_adv.putExtra("id", descriptionBean.getProductId());
						startActivity(intent_adv);
					}
				}
			});
			// A probability of exactly "0" counts as no prize: the image load is skipped and only
			// the fixed message is shown.
			if (!prizeMap.get("probability").equals("0")) {
				ImageView imageView_prize = view.findViewById(R.id.popu_img_prize);
				// The prize image skips the memory cache and is scaled to 80 by 80, with a waiting
				// image shown until the load finishes.
				Glide.with(this)
						.load(prizeMap.get("pic"))
						.apply(new RequestOptions()
								.skipMemoryCache(true).placeholder(R.mipmap.loading_wait)
								.override(80, 80))
						.into(imageView_prize);
				tv_prize.setText(prizeMap.get("name"));
			} else {
				tv_prize.setText("抱歉～您没中奖");
			}
			Button btn_prize = view.findViewById(R.id.btn_prize);
			btn_prize.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// prizePopup is assigned below, before any tap can reach this listener.
					prizePopup.dismiss();
				}
			});
			prizePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			prizePopup.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0x0);
			prizePopup.setBackgroundDrawable(dw);
			prizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores the window, clears the popup field and starts a user refresh action
					// for the logged-in user.
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					getWindow().setAttributes(lp);
					prizePopup = null;
					int userId = UserSessionManager.getInstance().checkLogin(context);
					UserService.startUserAction(context, userId, UserService.TYPE_REFRESH);
				}
			});
			prizePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		} else {
			Toast.makeText(context, "奖品加载失败", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		ButterKnife.bind(this);
		// prizeList must exist before loadPrizes runs at the end of onCreate.
		prizeList = new ArrayList<Map<String, String>>();
		setSupportActionBar(tool_bar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		//设置item之间不交换
		staggeredGridLayoutManager.setGapStrategy(0);
		adapter = new RVSimpleAdapter();
		mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		mRecyclerView.addItemDecoration(new StaggeredSpacingDecoration(DensityUtils.dp2px(this, 5.0F)));
		mRecyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// 当RecyclerView滑动的时候，返回最后一个可见的View的位置
				if (layoutManager instanceof LinearLayoutManager) {
					lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
					// GridLayoutManager [extends LinearLayoutManager]
				} else if (layoutManager instanceof GridLayoutManager) {
					lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
					// StaggeredGridLayoutManager 交错网格布局
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// For the staggered grid, the last visible position is the largest across both
					// spans; spans ending at 7 and 9 give 9.
					StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
					int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
					staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
					lastVisiblePosition = findMaxValue(lastPositions);
				}

				//解析滑动过程中的y轴方向的滑动距离
				scrollY = scrollY + dy;
				MilanLog.logInfo("scrolled y:" + scrollY);
				int alphaBarHeight = DensityUtils.dp2px(context, 217.0F);
				if (scrollY > alphaBarHeight) {
				} else if (scrollY > 0 && scrollY <= alphaBarHeight) {
				} else {
					// Totals of zero or below reset to 0; for example, 10 plus a dy of -30 gives
					// -20, which is stored as 0.
					scrollY = 0;
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Loads the next page once scrolling stops with the last item visible; with 21
				// items, a last visible position of 20 meets 20 >= 20.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisiblePosition >= adapter.getItemCount() - 1
						&& canLoadMore()) {
					loadPackages();
				}
			}
		});
		loadPrizes();
	}

	@OnClick(R.id.sign_rule)
	void onSignRule() {
		// Opens the rule page, passing a fixed address as the url extra.
		Intent intent = new Intent(context,SignRuleActivity.class);
		intent.putExtra("url","http://files.example/png/guizeshuoming.html");
		startActivity(intent);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the activity and still passes the item on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page hit reports the duration since the matching onResume, with an empty referring
		// page.
		MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("签到");
		pageHitBuilder.setReferPage("");
		pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime);
		MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The start time is reset on every resume, so each pause reports only the most recent
		// visible stretch.
		pageStartTime = System.currentTimeMillis();
	}

	public void initData() {
	}
}
