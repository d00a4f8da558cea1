/*
 * Imitates the library's base player view: a FrameLayout that keeps a URL, title, state and
 * position, moves between normal, preparing, playing and pause as its controls and methods are
 * called, and reports these steps to the VideoAllCallBack. It never decodes or plays media, so its
 * state and position are only what its own methods set.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's base player view. A FrameLayout that holds the URL, title, state
 * and callbacks a player has and reports them; it decodes and plays nothing. Its controls (back,
 * title, start, small_close, fullscreen) come from the subclass's getLayoutId() layout, or are
 * made in code when that is 0; they carry the ids the app looks them up by. Full screen and the
 * small window move the player (or a copy of it) over the activity's content.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected Context mContext;
    protected String mUrl = "";
    protected String mTitle = "";
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mCurrentPosition;
    protected boolean mLooping;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;

    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;
    protected ImageView mSmallClose;
    protected ImageView mFullscreenButton;

    private GSYBaseVideoPlayer mSmallWindowPlayer;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout the controls come from; 0 makes them in code.
     */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        LinearLayout top = null;
        mBackButton = findControl("back");
        if (mBackButton == null) {
            top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            mBackButton = newControl(top, "back", android.R.drawable.ic_menu_revert);
        }
        mTitleTextView = findControl("title");
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setId(idOf("title"));
            if (top != null) {
                top.addView(mTitleTextView);
            } else {
                addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
        }
        mStartButton = findControl("start");
        if (mStartButton == null) {
            mStartButton = newControl(this, "start", android.R.drawable.ic_media_play);
            ((LayoutParams) mStartButton.getLayoutParams()).gravity = Gravity.CENTER;
        }
        mSmallClose = findControl("small_close");
        if (mSmallClose == null) {
            mSmallClose = newControl(this, "small_close", android.R.drawable.ic_menu_close_clear_cancel);
            ((LayoutParams) mSmallClose.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
            mSmallClose.setVisibility(GONE);
        }
        mFullscreenButton = findControl("fullscreen");
        if (mFullscreenButton == null) {
            mFullscreenButton = newControl(this, "fullscreen", android.R.drawable.ic_menu_crop);
            ((LayoutParams) mFullscreenButton.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        }
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInPlayingState() && mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findControl(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private ImageView newControl(ViewGroup parent, String name, int icon) {
        ImageView view = new ImageView(getContext());
        view.setId(idOf(name));
        view.setImageResource(icon);
        if (parent == this) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            parent.addView(view);
        }
        return view;
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /**
     * Shows the play or pause icon on the start button, after the state.
     */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /**
     * cacheWithPlay is ignored and nothing is loaded here, while the library uses the flag to
     * decide whether to cache the media as it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Starts the session for the URL set up: the start is reported (onStartPrepared) and, once the
     * main thread is free, the player reports itself prepared and playing (onPrepared).
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        // No media is prepared. The library prepares the URL through its manager and moves to
        // playing only once the decoder reports it is ready. This stub moves to playing on the
        // next main-thread turn, unless a pause or reset has changed the state first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) {
                    return;
                }
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
    }

    public void startAfterPrepared() {
        if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * seek is ignored here. The library seeks back to the saved position when it is true.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().setCurrentPlayer(this);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public void release() {
        onVideoReset();
    }

    public void seekTo(long position) {
        // Only records the value that getCurrentPositionWhenPlaying returns. Unlike the library,
        // which seeks the playing media, nothing is sought.
        mCurrentPosition = position;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * No media is decoded, so the duration is unknown: 0.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        return (int) mCurrentPosition;
    }

    /**
     * This player draws no pause frame over the video.
     */
    public boolean isShowPauseCover() {
        return false;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * The player the user sees now: this one (full screen moves this very view).
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYBaseVideoPlayer getSmallWindowPlayer() {
        return mSmallWindowPlayer;
    }

    /**
     * Moves this player over the whole content of its activity and reports onEnterFullscreen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(context);
        if (mIfCurrentIsFullscreen || content == null) {
            return this;
        }
        // The library builds a second player of the same class and adds it to the window's decor
        // view. This stub instead lifts this very view into android.R.id.content, so moveBack can
        // return it to its old parent and index.
        moveInto(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /**
     * Puts a full-screen player back where it was and reports onQuitFullscreen.
     */
    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        moveBack();
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /**
     * Moves this player into target (full-screen container) and remembers where it was.
     */
    public void moveInto(ViewGroup target, ViewGroup.LayoutParams params) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == target) {
            return;
        }
        mNormalParent = parent;
        if (parent != null) {
            mNormalIndex = parent.indexOfChild(this);
            mNormalParams = getLayoutParams();
            parent.removeView(this);
        }
        target.addView(this, params);
    }

    /**
     * Puts this player back where moveInto took it from.
     */
    public void moveBack() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mNormalParent != null) {
            if (mNormalParams != null) {
                mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
            } else {
                mNormalParent.addView(this);
            }
        }
        mNormalParent = null;
        mNormalParams = null;
    }

    /**
     * Shows a copy of this player (same class, URL, title and state) in a small box at the bottom
     * end of the activity and reports onEnterSmallWidget.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(getContext());
        if (mSmallWindowPlayer != null || content == null) {
            return mSmallWindowPlayer;
        }
        GSYBaseVideoPlayer small;
        try {
            small = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor", e);
        }
        small.setUp(mUrl, false, mTitle);
        small.mCurrentState = mCurrentState;
        small.mCurrentPosition = mCurrentPosition;
        small.mSmallClose.setVisibility(VISIBLE);
        small.mSmallClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSmallVideo();
            }
        });
        content.addView(small, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mSmallWindowPlayer = small;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mUrl, mTitle, small);
        }
        return small;
    }

    /**
     * Removes the small window (its state comes back to this player) and reports
     * onQuitSmallWidget.
     */
    public void hideSmallVideo() {
        GSYBaseVideoPlayer small = mSmallWindowPlayer;
        if (small == null) {
            return;
        }
        mSmallWindowPlayer = null;
        mCurrentPosition = small.mCurrentPosition;
        setStateAndUi(small.mCurrentState);
        if (small.getParent() != null) {
            ((ViewGroup) small.getParent()).removeView(small);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitSmallWidget(mUrl, mTitle, this);
        }
    }

    private static ViewGroup contentOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }
}
