package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack, the listener of the player's playback events. The
 * app only ever clears it, so it has no events here.
 */
public interface VideoAllCallBack {
}
