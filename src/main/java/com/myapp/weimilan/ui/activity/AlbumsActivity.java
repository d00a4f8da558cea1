package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.AlbumsAdapter;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.PhotoUpImageBucket;
import com.myapp.weimilan.beanex.PhotoUpImageItem;
import com.myapp.weimilan.util.AlbumLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker FilePickerBuilder starts: the albums (EXTRA_PICKER_TYPE 18) or the videos (17) on the
 * device, then the items of the album tapped. Items already in SELECTED_PHOTOS start chosen; "完成"
 * answers RESULT_OK with the chosen paths under SELECTED_PHOTOS.
 */
public class AlbumsActivity extends BaseActivity {

    private static final int TYPE_VIDEO = 17;

    private GridView grid;
    private TextView title;
    private AlbumsAdapter adapter;
    private int pickerType;
    private ArrayList<String> selected;
    private List<PhotoUpImageBucket> buckets = new ArrayList<>();
    /**
     * The album whose items are shown, or null while the albums are shown.
     */
    private PhotoUpImageBucket openBucket;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        setUpToolbar(null);

        pickerType = getIntent().getIntExtra("EXTRA_PICKER_TYPE", 18);
        selected = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        title = findViewById(R.id.title);
        grid = findViewById(R.id.albums_grid);
        // Chosen items are shown dimmed.
        adapter = new AlbumsAdapter(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setAlpha(openBucket != null && selected.contains(itemAt(position).getImagePath()) ? 0.5f : 1f);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        findViewById(R.id.albums_done).setOnClickListener(v -> done());
        updateTitle();

        AlbumLoader loader = AlbumLoader.getInstance(this);
        // The loader is a one-shot task; once it has run, later opens read the buckets directly.
        if (loader.getStatus() == AsyncTask.Status.PENDING) {
            loader.setListener(bucketList -> showBuckets(bucketList));
            loader.execute(false);
        } else {
            showBuckets(loader.collectBuckets(true));
        }
    }

    private void showBuckets(List<PhotoUpImageBucket> bucketList) {
        buckets.clear();
        for (PhotoUpImageBucket bucket : bucketList) {
            // An empty video bucket comes without a list.
            if (bucket.getImageList() == null || bucket.getImageList().isEmpty()) {
                continue;
            }
            if ("video".equals(bucket.getBucketName()) == (pickerType == TYPE_VIDEO)) {
                buckets.add(bucket);
            }
        }
        showAlbums();
    }

    private void showAlbums() {
        openBucket = null;
        adapter.setArrayList(buckets);
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    /**
     * AlbumsAdapter shows the first item of each bucket, so each item of an open album is handed to
     * it as a bucket of its own, under the album's name.
     */
    private void showItems(PhotoUpImageBucket bucket) {
        openBucket = bucket;
        List<PhotoUpImageBucket> items = new ArrayList<>();
        for (PhotoUpImageItem item : bucket.getImageList()) {
            PhotoUpImageBucket single = new PhotoUpImageBucket();
            single.setBucketName(bucket.getBucketName());
            single.setCount(1);
            single.setImageList(Collections.singletonList(item));
            items.add(single);
        }
        adapter.setArrayList(items);
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private PhotoUpImageItem itemAt(int position) {
        return ((PhotoUpImageBucket) adapter.getItem(position)).getImageList().get(0);
    }

    private void onItemClick(int position) {
        if (openBucket == null) {
            showItems((PhotoUpImageBucket) adapter.getItem(position));
            return;
        }
        String path = itemAt(position).getImagePath();
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        String name = openBucket == null ? (pickerType == TYPE_VIDEO ? "视频" : "相册") : openBucket.getBucketName();
        title.setText(selected.isEmpty() ? name : name + "（已选" + selected.size() + "）");
    }

    private void done() {
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (openBucket != null) {
            showAlbums();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
