/*
 * Shows scanned photos and videos grouped by date: an outer list with one row per map key, and
 * inside each row a four-column grid bound by a PicAdapter over that key's files. Selection state
 * lives only in the outer adapter, as isSelected and selectList of absolute paths, and every inner
 * adapter reads it when binding. Switching selection mode or using select-all therefore refreshes
 * the outer list, which rebuilds each row's inner adapter. A tap either toggles a path and reports
 * the new count through NumberListener, or opens the video player for .mp4 files and the picture
 * preview for anything else.
 */
package com.velnovex.xiangji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.common.PicPreviewActivity;
import com.velnovex.xiangji.activities.common.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相册列表：每行一个日期，下面是当天的图片和视频
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.DateHolder> {
    private final Context context;
    /**
     * Not final because notifyDataSetChanged(Map) swaps in a newly scanned map.
     */
    private Map<String, List<File>> map;
    /**
     * Maps a row position to its date key, in the map's key iteration order; it must be rebuilt
     * whenever map changes, or rows would read keys of the old scan.
     */
    private final List<String> keyList = new ArrayList<>();
    /**
     * Selected files by absolute path. The page rescans into the same map after a delete, so the
     * selection never holds File objects of an older scan.
     */
    private final List<String> selectList = new ArrayList<>();
    /**
     * 是否是选择状态
     */
    private boolean isSelected;
    /**
     * Optional; while it is null, selection counts are simply not reported.
     */
    private NumberListener numberListener;

    /**
     * Everything is read from the map; the file list is the scan it was built from.
     */
    public AlbumAdapter(Context context, Map<String, List<File>> map, List<File> fileList) {
        this.context = context;
        this.map = map;
        keyList.addAll(map.keySet());
    }

    public void setNumberListener(NumberListener numberListener) {
        this.numberListener = numberListener;
    }

    /**
     * Hands out the live list, not a copy, so any change the caller makes shows on the next bind.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(Map<String, List<File>> map) {
        // The map is replaced and the keys rebuilt before the refresh, so the rebinds see the new
        // scan.
        this.map = map;
        keyList.clear();
        keyList.addAll(map.keySet());
        notifyDataSetChanged();
    }

    /**
     * 全选或取消全选
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAllSelect(boolean isAll) {
        // Clearing first keeps select-all from adding a path twice, and with isAll false the clear
        // is the whole job. For example, two days with 3 and 2 files give 5 paths.
        selectList.clear();
        if (isAll) {
            for (String key : keyList) {
                // map.get(key) cannot miss here because keyList is built from this same map's key
                // set.
                for (File file : map.get(key)) {
                    selectList.add(file.getAbsolutePath());
                }
            }
        }
        notifyDataSetChanged();
        // The count is reported after the list is rebuilt, so deselecting all reports 0.
        onNumber();
    }

    /**
     * Shows or hides the check marks. The selection starts empty either way; the page writes its
     * own title, so the count is not reported here.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // The selection is emptied on every switch so checks from an earlier session never
        // reappear.
        selectList.clear();
        notifyDataSetChanged();
    }

    private void onNumber() {
        if (numberListener != null) {
            numberListener.onNumber(selectList.size());
        }
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        String key = keyList.get(position);
        holder.dataTv.setText(key);
        // A fresh inner adapter on each bind makes the grid read the current selection state; it
        // is given the map's own list, not a copy.
        holder.picRv.setAdapter(new PicAdapter(map.get(key)));
    }

    @Override
    public int getItemCount() {
        return keyList.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        TextView dataTv;
        RecyclerView picRv;

        DateHolder(View itemView) {
            super(itemView);
            dataTv = itemView.findViewById(R.id.dataTv);
            picRv = itemView.findViewById(R.id.picRv);
            // The four-column layout manager is set once per holder, because holders are reused
            // across dates.
            picRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

    /**
     * 某一天的图片
     */
    class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        /**
         * The list for one date, held by reference from the map.
         */
        private final List<File> files;

        PicAdapter(List<File> files) {
            this.files = files;
        }

        @NonNull
        @Override
        public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PicHolder holder, int position) {
            File file = files.get(position);
            String path = file.getAbsolutePath();
            // Videos are recognised only by the extension, ignoring case: "A.MP4" counts as a
            // video, a ".mov" file is treated as a picture.
            boolean isVideo = path.toLowerCase().endsWith(".mp4");
            Glide.with(context).load(file).into(holder.picIv);
            holder.ivPlayVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // Check marks appear only in selection mode.
            holder.selectIv.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            holder.selectIv.setImageResource(selectList.contains(path)
                    ? R.drawable.album_check_sel : R.drawable.album_check_nor);
            holder.itemView.setOnClickListener(v -> {
                if (isSelected) {
                    // remove returns false when the path is absent, so a single tap toggles it: a
                    // present path is removed, an absent one is added.
                    if (!selectList.remove(path)) {
                        selectList.add(path);
                    }
                    // Only this cell of the inner grid is redrawn, and its position is read at tap
                    // time because the holder may have been rebound since.
                    notifyItemChanged(holder.getBindingAdapterPosition());
                    onNumber();
                } else if (isVideo) {
                    // Outside selection mode, a video opens in the player by its path.
                    VideoPlayActivity.start(context, path);
                } else {
                    // Any other file opens in the picture preview.
                    PicPreviewActivity.start(context, path, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView picIv;
        ImageView selectIv;
        ImageView ivPlayVideo;

        PicHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.picIv);
            selectIv = itemView.findViewById(R.id.selectIv);
            ivPlayVideo = itemView.findViewById(R.id.iv_play_video);
        }
    }

    public interface NumberListener {
        void onNumber(int number);
    }
}
