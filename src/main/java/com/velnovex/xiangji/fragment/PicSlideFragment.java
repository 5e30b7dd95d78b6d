/*
 * Shows one picture, loaded by path with memory and disk caching turned off so the file is read
 * fresh each time. Tapping the picture toggles an overlay and reports each tap to the hosting
 * activity.
 */
package com.velnovex.xiangji.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.databinding.FragmentPicSlideBinding;

/**
 * 图片浏览 Fragment
 */
public class PicSlideFragment extends BaseFragment<FragmentPicSlideBinding> {

    private String picPath;

    private OnPicClickListene onPicClickListene;
    private boolean isShowTools = true;

    /**
     * The path travels in the arguments bundle so it is still present when the fragment is
     * recreated; initData reads it back.
     */
    public static PicSlideFragment newInstance(String path) {
        PicSlideFragment fragment = new PicSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_pic_slide_current_path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnPicClickListene, or this cast throws
        // ClassCastException.
        onPicClickListene = (OnPicClickListene) context;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            picPath = getArguments().getString("intent_pic_slide_current_path");
        }
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mActivity).load(picPath).apply(options).into(binding.pvPreview);
    }

    @Override
    public void initView() {
        binding.pvPreview.setOnClickListener(v -> {
            if (onPicClickListene != null) {
                // The listener gets the value before it flips. The first tap reports true, sets
                // the flag to false and fades llPreview to fully opaque over 500 ms; the next tap
                // reports false and fades it back to transparent.
                onPicClickListene.onPicClick(isShowTools);
            }

            if(isShowTools){
                isShowTools = false;
                binding.llPreview.animate().alpha(1).setDuration(500);
            }else{
                isShowTools = true;
                binding.llPreview.animate().alpha(0).setDuration(500);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_slide;
    }

    public interface OnPicClickListene {
        void onPicClick(boolean isShowTools);
    }
}
