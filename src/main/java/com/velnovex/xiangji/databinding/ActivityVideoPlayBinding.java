/*
 * Exposes the four named views of its layout, including a StandardGSYVideoPlayer from the
 * GSYVideoPlayer library, as final fields set once in the constructor.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final StandardGSYVideoPlayer gsyVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivShare;

    /**
     * ActivityVideoPlayBindingImpl supplies gsyVideo from slot 4 and the three ImageViews from
     * slots 1, 3 and 2.
     */
    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StandardGSYVideoPlayer gsyVideo,
            ImageView ivBack,
            ImageView ivDelete,
            ImageView ivShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gsyVideo = gsyVideo;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivShare = ivShare;
    }
}
