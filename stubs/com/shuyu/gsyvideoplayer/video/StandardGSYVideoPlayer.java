package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, built on the platform VideoView and free
 * of resources: a title and a back button over the video, a full-screen button at its corner,
 * and, when touch control is on, a horizontal drag across the video seeks through it.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    /**
     * This starts false, so touch control stays off until setIsTouchWiget(true); the library's
     * player starts with it on.
     */
    private boolean touchWidget;
    private boolean pausedByLifecycle;
    private float downX;
    private int downPosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setBackgroundColor(Color.GRAY);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(size + size / 4, size / 4, size / 4, size / 4);
        titleTextView.setVisibility(GONE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setBackgroundColor(Color.GRAY);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Sets the video and its title. The stand-in plays local files only, so there is nothing to
     * cache while playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWidget = isTouchWiget;
    }

    /**
     * The stand-in reports no playback events, so there is no callback to keep.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public void startPlayLogic() {
        GSYVideoManager.register(this);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByLifecycle = true;
        }
    }

    public void onVideoResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    /**
     * A drag across the whole width moves through the whole video.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchWidget || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downPosition = videoView.getCurrentPosition();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The seek happens once, on release, by the horizontal distance only. For example, a
            // 270 px drag across a 1080 px view of a 60000 ms video moves 15000 ms. The library
            // also shows a progress dialog while dragging and changes volume and brightness with
            // vertical drags.
            int shift = (int) ((event.getX() - downX) / getWidth() * videoView.getDuration());
            videoView.seekTo(Math.max(0, downPosition + shift));
        }
        return true;
    }
}
