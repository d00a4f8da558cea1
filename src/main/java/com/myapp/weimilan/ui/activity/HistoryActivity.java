/*
 * Shows the user's browsing history as one section per day, newest first. onCreate binds views,
 * builds a white toolbar under a transparent status bar, sets up a two-column staggered grid,
 * opens a Realm and calls loadHistory(). loadHistory() reads History records, resolves each to its
 * first matching Detail, groups the results by day into goodsByDate and then calls buildCells().
 * buildCells() turns each day into a HistoryCell in the adapter. Returning from a detail screen
 * clears both the map and the adapter and reloads, and onDestroy closes the Realm.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.HistoryCell;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Detail;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.History;
import com.myapp.weimilan.util.StatusBarUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity {


	/**
	 * Holds one HistoryCell per day and is filled only by buildCells(); it must exist before
	 * loadHistory() runs.
	 */
	protected RVSimpleAdapter adapter;

	@BindView(R.id.base_fragment_rv)
	protected RecyclerView mRecyclerView;
	@BindView(R.id.toolbar_container)
	protected FrameLayout mToolbarContainer;
	@BindView(R.id.base_refresh_layout)
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.tool_top)
	protected View tool_top;
	@BindView(R.id.frame_mask)
	protected View frame_mask;
	/**
	 * Opened in onCreate before the first load and closed in onDestroy; every query in
	 * loadHistory() depends on it being open.
	 */
	private Realm realm;

	/**
	 * The key is the day as yyyy-MM-dd and the value is the goods viewed that day. A LinkedHashMap
	 * keeps insertion order, so sections follow the newest-first order in which days are added.
	 */
	private Map<String, List<Goods>> goodsByDate = new LinkedHashMap<>();

	/**
	 * Adds one cell per map entry in the map's order, so the cells follow the order in which days
	 * were first inserted. It appends without clearing, so callers must clear the adapter first if
	 * they do not want duplicate sections.
	 */
	private void buildCells() {

		goodsByDate.keySet();
		for (String str : goodsByDate.keySet()) {
			HistoryCell historyCell = new HistoryCell(str, goodsByDate.get(str));
			historyCell.setListener(new HistoryCell.OnItemClickListener() {
				@Override
				public void onItemClick(int id) {
					// The request code 1003 is what onActivityResult matches to trigger a reload
					// after the detail screen closes.
					Intent intent = new Intent(context, DetailActivity.class);
					intent.putExtra("id", id);
					startActivityForResult(intent, 1003);
				}
			});
			adapter.add(historyCell);
		}

	}

	/**
	 * Walks the history from newest to oldest and files each product under its day. Example:
	 * records A (day 1), B (day 2), C (day 2) come back sorted ascending as A, B, C; the loop
	 * visits C, B, A, so the day-2 list is [C, B] and day 2 is inserted before day 1.
	 */
	private void loadHistory() {
		List<History> goodsList = realm.where(History.class)
				.findAllSorted("createDate");
		// Iterating backwards over the ascending result is what gives newest-first order without a
		// descending sort.
		for (int i = goodsList.size() - 1; i >= 0; i--) {
			History history = goodsList.get(i);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String day = sdf.format(goodsList.get(i).getCreateDate());

			goodsList.get(i).getCreateDate();
			List<Detail> details = realm.where(Detail.class)
					.equalTo("productId", goodsList.get(i).getGoodsId())
					.findAll();

			// History entries whose product has no stored Detail are skipped, so a day with none
			// left gets no section at all.
			if (details == null || details.size() <= 0) continue;
			// Only the first matching Detail supplies the thumbnail, id, description and price;
			// the two branches build the same Goods and differ only in whether the day's list
			// already exists.
			if (goodsByDate.containsKey(day)) {
				Goods goods = new Goods();
				goods.setThumbnailUrl(details.get(0).getProductPicUrl());
				goods.setProductId(details.get(0).getProductId());
				goods.setDescription(details.get(0).getDescription());
				goods.setPrice(details.get(0).getPrice());
				goodsByDate.get(day).add(goods);
			} else {

				Goods goods = new Goods();
				goods.setThumbnailUrl(details.get(0).getProductPicUrl());
				goods.setProductId(details.get(0).getProductId());
				goods.setDescription(details.get(0).getDescription());
				goods.setPrice(details.get(0).getPrice());
				List<Goods> list = new ArrayList<>();
				list.add(goods);
				goodsByDate.put(day, list);
			}
		}


		buildCells();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the request started in buildCells() rebuilds the whole screen, whatever
		// the result code, so changes made on the detail screen show up.
		if (requestCode == 1003) {
			// Both must be cleared: the map would otherwise merge new entries into old lists, and
			// the adapter would otherwise append a second copy of every section.
			goodsByDate.clear();
			adapter.clear();
			loadHistory();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rv_base_fragment_layout);
		ButterKnife.bind(this);
		// The layout includes a refresh layout, but pull-to-refresh is turned off; reloading
		// happens only through onActivityResult.
		mSwipeRefreshLayout.setEnabled(false);
		View toolbar = LayoutInflater.from(this).inflate(R.layout.toolbar_detail, null);

		Toolbar toolbar1 = (Toolbar) toolbar.findViewById(R.id.tool_bar);
		toolbar1.setBackgroundColor(ResourcesCompat.getColor(getResources() ,R.color.colorPrimary, null));

		setSupportActionBar(toolbar1);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// On Lollipop and later the content is laid out behind a transparent status bar, which is
		// why tool_top is sized below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//          清除透明状态栏
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);

		}
		tool_top.setVisibility(View.VISIBLE);
		// Giving tool_top exactly the status bar height reserves space for the status bar, so the
		// toolbar below it is not drawn underneath it.
		ViewGroup.LayoutParams lp = tool_top.getLayoutParams();

		lp.height = StatusBarUtils.getStatusBarHeight(this);
		tool_top.setLayoutParams(lp);;
		toolbar1.setBackgroundColor(getResources().getColor(R.color.white));
		((TextView)toolbar.findViewById(R.id.title)).setText("历史足迹");
		mToolbarContainer.addView(toolbar);
		StatusBarUtils.getStatusBarHeight(this);
		StatusBarUtils.setStatusBarMode(true, this);
		frame_mask.setVisibility(View.VISIBLE);

		//初始化recyclerview
		adapter = new RVSimpleAdapter();
		mRecyclerView.setAdapter(adapter);
		// Two columns, scrolling vertically.
		StaggeredGridLayoutManager staggeredGridLayoutManager =
				new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		// Must come before loadHistory(), which queries this instance.
		realm = Realm.getDefaultInstance();

		loadHistory();


	}


	@Override
	protected void onDestroy() {

		realm.close();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Every menu item is reported as handled; only the home (up) button has an effect, closing
		// the screen.
		return true;
	}

}
