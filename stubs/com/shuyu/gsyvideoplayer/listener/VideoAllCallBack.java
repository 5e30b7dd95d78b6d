package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack: the player's playback events.
 */
public interface VideoAllCallBack {

    void onPrepared(String url);

    void onAutoComplete(String url);
}
