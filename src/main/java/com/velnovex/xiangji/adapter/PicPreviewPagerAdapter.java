/*
 * Supplies one PicSlideFragment per file, built from the file's absolute path, for a ViewPager
 * that previews pictures one per page.
 */
package com.velnovex.xiangji.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velnovex.xiangji.fragment.PicSlideFragment;

import java.io.File;
import java.util.List;

/**
 * 图片预览的页面，每张图片一页
 */
public class PicPreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<File> fileList;

    public PicPreviewPagerAdapter(FragmentManager fm, List<File> fileList) {
        // With this behaviour only the page on screen is resumed, and the neighbouring pages the
        // pager keeps stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each page is created fresh from the path; the state adapter may restore a page's saved
        // state into it.
        return PicSlideFragment.newInstance(fileList.get(position).getAbsolutePath());
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    /**
     * The page sets a new adapter on every resume, so pages of an earlier list are never reused.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop all current pages and create them
        // again.
        return POSITION_NONE;
    }
}
