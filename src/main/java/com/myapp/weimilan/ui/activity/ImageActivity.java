/*
 * Shows a set of images full screen in a swipeable banner and closes on a single tap. The image
 * URLs and the starting index come from the launching Intent, and each URL is wrapped in an Advert
 * so the banner adapter can display it. A GestureDetector receives touches both from the banner
 * and from the activity itself.
 */
package com.myapp.weimilan.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.ui.view.DetailBanner;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {
	@BindView(R.id.image1)
	DetailBanner imageView;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		ButterKnife.bind(this);
		// On Lollipop and later the window draws behind a transparent status bar, so the images
		// can reach the top edge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//          清除透明状态栏
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);

		}
		// The extras "url" and "position" set what is shown; position defaults to 0, the first
		// image.
		List<String> urls = getIntent().getStringArrayListExtra("url");
		int position = getIntent().getIntExtra("position",0);
		List<Advert> adverts = new ArrayList<>();
		// The banner adapter takes Advert objects, so each URL is wrapped with only its picture
		// URL set.
		for (String s : urls) {
			Advert advert = new Advert();
			advert.setPic_url(s);
			adverts.add(advert);
		}
		DetailBannerAdapter detailBannerAdapter =
				new DetailBannerAdapter(context, adverts);
		imageView.setAdapter(detailBannerAdapter);
		imageView.setCurrentItem(position);


		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {

				super.onLongPress(e);

			}



			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Closing happens on the tap's release; a long press does not close the screen
				// because it only runs the default handler.
				finish();
				return super.onSingleTapUp(e);
			}
		});
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When the detector reports an event as unhandled, the banner's own touch handling
				// still receives it, so swiping between images keeps working.
				return gestureDetector.onTouchEvent(event);
			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the banner go to the same detector, so a tap anywhere closes the screen.
		return gestureDetector.onTouchEvent(event);
	}
}
