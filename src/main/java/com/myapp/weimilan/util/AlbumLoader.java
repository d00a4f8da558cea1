/*
 * Reads device media through MediaStore queries on a ContentResolver and groups it into
 * PhotoUpImageBucket lists. A single shared instance comes from getInstance, which also binds the
 * context. collectBuckets, called directly or from doInBackground, loads images into buckets keyed
 * by BUCKET_ID unless they are already loaded, copies them into a list and appends one bucket of
 * all videos; onPostExecute then hands that list to the listener set through setListener.
 * Thumbnail paths and audio album rows are read into maps held on the instance, and release clears
 * and drops those maps.
 */
package com.myapp.weimilan.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.myapp.weimilan.beanex.PhotoUpImageBucket;
import com.myapp.weimilan.beanex.PhotoUpImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumLoader extends AsyncTask<Object, Object, Object> {
    /**
     * Because an AsyncTask can be executed only once, this shared instance can run as a task a
     * single time, while collectBuckets can still be called directly.
     */
    private static AlbumLoader instance;
    Context context;
    ContentResolver resolver;
    final String tag = "PhotoUpAlbumHelper";
    /**
     * Maps an image id, as text, to its mini thumbnail file path; filled by readThumbnails.
     */
    HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    /**
     * One map per audio album row, with keys _id, album, albumArt, albumKey, artist and
     * numOfSongs.
     */
    List<HashMap<String, String>> albumList = new ArrayList<HashMap<String, String>>();
    private OnBucketsLoadedListener listener;
    /**
     * Keyed by BUCKET_ID. loadImages fills them again on each call.
     */
    HashMap<String, PhotoUpImageBucket> buckets = new HashMap<String, PhotoUpImageBucket>();
    List<HashMap<String, String>> mediaList = new ArrayList<HashMap<String, String>>();
    /**
     * Set when loadImages finishes, so collectBuckets skips reloading images unless asked to.
     */
    boolean loaded = false;

    /**
     * Column indices are resolved once on the first row, then each row becomes a map of strings;
     * ids and counts are stored as text, so 12 songs becomes "12". An empty cursor adds nothing.
     */
    private void readAlbums(Cursor c) {
        if (c.moveToFirst()) {
            int idIndex = c.getColumnIndex(MediaStore.Audio.Albums._ID);
            int albumIndex = c.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
            int albumArtIndex = c.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
            int albumKeyIndex = c.getColumnIndex(MediaStore.Audio.Albums.ALBUM_KEY);
            int artistIndex = c.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
            int numberOfSongsIndex = c.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);

            do {
                int _id = c.getInt(idIndex);
                String album = c.getString(albumIndex);
                String albumArt = c.getString(albumArtIndex);
                String albumKey = c.getString(albumKeyIndex);
                String artist = c.getString(artistIndex);
                int numOfSongs = c.getInt(numberOfSongsIndex);

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("_id", _id + "");
                hashMap.put("album", album);
                hashMap.put("albumArt", albumArt);
                hashMap.put("albumKey", albumKey);
                hashMap.put("artist", artist);
                hashMap.put("numOfSongs", numOfSongs + "");
                albumList.add(hashMap);
            } while (c.moveToNext());
        }
    }

    /**
     * Synchronized so two threads cannot both create the instance; a context passed on later calls
     * is ignored because init runs only on creation.
     */
    public synchronized static AlbumLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumLoader();
            instance.init(context);
        }
        return instance;
    }

    private AlbumLoader() {
    }


    private void loadThumbnails() {
        final String[] projection = {MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        // Only MINI_KIND thumbnails are requested, and the cursor is closed right after reading.
        android.database.Cursor thumbnailCursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(
                resolver, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Thumbnails.MINI_KIND, projection);
        readThumbnails(thumbnailCursor);
        thumbnailCursor.close();
    }


    private void readThumbnails(Cursor thumbnailCursor) {
        // A later row with the same IMAGE_ID overwrites the earlier path in thumbnailPaths.
        if (thumbnailCursor.moveToFirst()) {
            int imageIdIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int data = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                int _id = thumbnailCursor.getInt(imageIdIndex);
                String thumbnailImg = thumbnailCursor.getString(data);
                thumbnailPaths.put(_id + "", thumbnailImg);
            } while (thumbnailCursor.moveToNext());
        }

    }

    /**
     * Queries all external videos in provider order and builds one bucket named "video" with items
     * flagged as non-photos; for an empty cursor the bucket is returned without name, count or
     * list set.
     */
    private PhotoUpImageBucket loadVideoBucket() {
        PhotoUpImageBucket videoBucket = new PhotoUpImageBucket();
        int count = 0;
        List<PhotoUpImageItem> imageList = new ArrayList<PhotoUpImageItem>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};
        Cursor cur = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,

                null);
        // getColumnIndexOrThrow throws if the provider lacks a column, before any row is read.
        int photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int photoNameIndex = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        if (cur.moveToFirst()) {
            do {
                // Keeps a row only when the file name between the last '/' and the last '.' (or the
                // end, when no '.' follows the last '/') still
                // has characters after spaces are removed. For example "/DCIM/a b.mp4" gives "ab"
                // and is kept, while "/DCIM/ .mp4" gives "" and is skipped.
                if ((baseName(cur.getString(photoPathIndex)).replaceAll(" ", "")).length() > 0) {
                    String _id = cur.getString(photoIDIndex);
                    String path = cur.getString(photoPathIndex);
                    PhotoUpImageItem photo = new PhotoUpImageItem();
                    photo.setImageId(_id);
                    photo.setImagePath(path);
                    photo.setPhoto(false);
                    imageList.add(photo);
                    count++;
                } else {
                    Object cur1 = "出现了异常视屏的地址：cur.getString(photoPathIndex)=" + cur.getString(photoPathIndex);
                    Object cur2 = "出现了异常视屏的地址：cur.getString(photoPathIndex).substring=" + baseName(cur.getString(photoPathIndex));
                }
            } while (cur.moveToNext());
            videoBucket.setCount(count);
            videoBucket.setBucketName("video");
            videoBucket.setImageList(imageList);
        }
        cur.close();
        return videoBucket;
    }

    /**
     * Returns the text between the last '/' and the last '.', or up to the end when the last '.'
     * comes before the last '/'. For "/a.b/c" start is 5 and end is 2, so end becomes 6 and the
     * result is "c"; a path without '/' starts at 0.
     */
    private static String baseName(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        if (end < start) {
            end = path.length();
        }
        return path.substring(start, end);
    }


    /**
     * Refreshes thumbnails, then empties buckets and rebuilds them from all external images sorted
     * newest-modified first, so items inside each bucket keep that order; the order of the buckets
     * follows HashMap iteration and is not defined.
     */
    void loadImages() {
        loadThumbnails();
        buckets.clear();

        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // These stay 0 for an empty cursor and are only read inside the loop.
        int photoIDIndex = 0;
        int photoPathIndex = 0;
        int bucketNameIndex = 0;
        int bucketIdIndex = 0;
        if (cur.moveToFirst()) {
            photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            bucketNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);

            do {
                if ((baseName(cur.getString(photoPathIndex)).replaceAll(" ", "")).length() > 0) {
                    String _id = cur.getString(photoIDIndex);
                    String path = cur.getString(photoPathIndex);
                    String bucketName = cur.getString(bucketNameIndex);
                    String bucketId = cur.getString(bucketIdIndex);

                    // The first image seen for a BUCKET_ID creates the bucket and fixes its
                    // display name; each further image only raises count and appends to imageList,
                    // so three images in one folder give one bucket with count 3.
                    PhotoUpImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new PhotoUpImageBucket();
                        buckets.put(bucketId, bucket);
                        bucket.imageList = new ArrayList<PhotoUpImageItem>();
                        bucket.bucketName = bucketName;
                    }
                    bucket.count++;
                    PhotoUpImageItem imageItem = new PhotoUpImageItem();
                    imageItem.setImageId(_id);
                    imageItem.setImagePath(path);
                    imageItem.setPhoto(true);
                    bucket.imageList.add(imageItem);

                    Object o = "PhotoUpAlbumHelper类中 的——》path=" + thumbnailPaths.get(_id);
                } else {
                    Object cur1 = "出现了异常图片的地址：cur.getString(photoPathIndex)=" + cur.getString(photoPathIndex);
                    Object cur2 = "出现了异常图片的地址：cur.getString(photoPathIndex).substring=" + baseName(cur.getString(photoPathIndex));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        // Set even when no rows were found, so an empty result is not queried again unless reLoad
        // is true.
        loaded = true;
    }

    /**
     * After this call the loading methods must not run on this instance again, since they write
     * into these maps.
     */
    public void release() {
        thumbnailPaths.clear();
        thumbnailPaths = null;

        albumList.clear();
        albumList = null;

        buckets.clear();
        buckets = null;
    }

    void loadAlbums() {
        final String[] projection = {MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.ALBUM_KEY,
                MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS};
        // Albums come back ordered by ALBUM_ID descending.
        final String orderBy = MediaStore.Audio.Albums.ALBUM_ID + " desc";
        Cursor albumCursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                projection, null, null, orderBy);
        readAlbums(albumCursor);
        albumCursor.close();
    }


    @Override
    protected Object doInBackground(Object... params) {
        // The first parameter must be a Boolean; a missing, null or non-Boolean argument throws
        // before any loading.
        boolean reLoad = (Boolean) params[0];
        return collectBuckets(reLoad);
    }

    public List<PhotoUpImageBucket> collectBuckets(boolean reLoad) {
        // The condition reduces to reLoad or not yet loaded.
        if (reLoad || (!reLoad && !loaded))// 如果尚未加载或者要求重新加载
            loadImages();
        List<PhotoUpImageBucket> dataList = new ArrayList<PhotoUpImageBucket>();
        Iterator<Map.Entry<String, PhotoUpImageBucket>> itr = buckets.entrySet().iterator();
        Map.Entry<String, PhotoUpImageBucket> entry;
        while (itr.hasNext()) {
            entry = itr.next();
            dataList.add(entry.getValue());
        }
        // The video bucket is queried fresh on every call and appended last, even when it holds no
        // videos.
        dataList.add(loadVideoBucket());
        return dataList;
    }

    /**
     * Looks up one image by _ID and returns its DATA path, or null when the cursor is null or has
     * no row.
     */
    String queryImagePath(String _id) {

        String path = null;
        final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        final String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        Cursor imageCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media._ID + "=?", new String[]{_id}, orderBy);
        if (imageCursor != null) {
            if (imageCursor.moveToFirst()) {
                int idIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = imageCursor.getString(idIndex);
            }
            imageCursor.close();
        }
        return path;
    }

    public void init(Context context) {
        // Only the first context is kept; later calls leave context and resolver unchanged.
        if (this.context == null) {
            this.context = context;
            resolver = context.getContentResolver();
        }

    }

    public void setListener(OnBucketsLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the main thread after doInBackground; the listener is called without a null
        // check, so it must be set before the task executes.
        listener.onBucketsLoaded((List<PhotoUpImageBucket>) o);
    }

    public interface OnBucketsLoadedListener {
        void onBucketsLoaded(List<PhotoUpImageBucket> bucketList);
    }

}
