/*
 * Shows a list of image buckets, one row each, with a cover taken from the bucket's first image
 * path. getView reuses row views through a Holder kept in the view tag. Buckets named "video" get
 * a thumbnail made on a worker thread and passed back through a Handler; all other buckets load
 * through Glide. setArrayList swaps the backing list.
 */
package com.myapp.weimilan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.beanex.PhotoUpImageBucket;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends BaseAdapter {
	private String TAG = AlbumsAdapter.class.getSimpleName();
	private List<PhotoUpImageBucket> arrayList;
	private LayoutInflater layoutInflater;
	Context mContext;
	public AlbumsAdapter(Context context) {
		mContext = context;
		layoutInflater = LayoutInflater.from(context);
		arrayList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row view cache. token marks the newest video thumbnail request for this row, so a recycled
	 * row ignores a result meant for an earlier position.
	 */
	class Holder {
		ImageView image;
		Object token;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView=layoutInflater.inflate(R.layout.ablums_adapter_item, parent, false);
			holder.image = convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Both branches read index 0 of getImageList, so every bucket needs at least one image.
		if("video".equals(arrayList.get(position).getBucketName())) {
			holder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_loading));
			final Holder holderCopy = holder;
			// Each bind makes a fresh token. If the row is rebound before the worker finishes,
			// holder.token changes and handleMessage drops the old bitmap.
			final Object token = new Object();
			holder.token = token;
			// The no-argument Handler binds to the looper of the thread calling getView, so
			// handleMessage sets the bitmap on that thread rather than on the worker.
			Handler mhHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 111 marks a finished video thumbnail
					if (msg.what == 111 && holderCopy.token == token) {
						final Bitmap bitmap = (Bitmap) msg.obj;
						holderCopy.image.setImageBitmap(bitmap);
					}
					super.handleMessage(msg);
				}
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(arrayList.get(position).getImageList().get(0).getImagePath(), Thumbnails.MINI_KIND);
					Message message=new Message();
					message.what=111;
					message.obj=bitmap;
					mhHandler.sendMessage(message);
				}
			}).start();
		}else {
			// Clearing the token makes a pending video thumbnail for this row fail its check, so
			// it cannot overwrite the Glide image.
			holder.token = null;
			Glide.with(convertView)
					.load(arrayList.get(position).getImageList().get(0).getImagePath())
					.into(holder.image);
		}
		return convertView;
	}

	/**
	 * Only the list reference is replaced; the caller must still call notifyDataSetChanged before
	 * the rows show the new data.
	 */
	public void setArrayList(List<PhotoUpImageBucket> arrayList) {
		this.arrayList = arrayList;
	}
}
