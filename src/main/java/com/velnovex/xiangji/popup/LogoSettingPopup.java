/*
 * Binds three seek bars for a logo's size, position and alpha, seeds them from the
 * "sp_logo_setting_info" preferences, and forwards every progress change to the listener. The tag
 * prefixes each preference key, so separate tags keep separate settings; this class only reads
 * those values. Each bar reports live values while it moves and calls onSetComplete when a drag
 * ends.
 */
package com.velnovex.xiangji.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.widget.CommonPopupWindow;

public class LogoSettingPopup implements CommonPopupWindow.ViewInterface {
    public Context context;
    /**
     * Prefix for the preference keys: a tag of "x" reads "xsp_logo_setting_pic_size".
     */
    public String tag;
    public OnLogoSettingListener onLogoSettingListener;

    public LogoSettingPopup(Context context, String tag, OnLogoSettingListener onLogoSettingListener) {
        this.context = context;
        this.tag = tag;
        this.onLogoSettingListener = onLogoSettingListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        SeekBar seekBar_pic_size = view.findViewById(R.id.seekbar_pic_size);
        SeekBar seekBar_pic_position = view.findViewById(R.id.seekbar_pic_position);
        SeekBar seekBar_pic_alpha = view.findViewById(R.id.seekbar_pic_alpha);

        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(v -> {
            if (onLogoSettingListener != null) {
                onLogoSettingListener.onClose();
            }
        });

        // Defaults when nothing is stored: size 40, alpha 255, position 0.
        int sp_logo_setting_pic_size = SPUtils.getInstance("sp_logo_setting_info").getInt(tag + "sp_logo_setting_pic_size", 40);
        int sp_logo_setting_pic_alpha = SPUtils.getInstance("sp_logo_setting_info").getInt(tag + "sp_logo_setting_pic_alpha", 255);
        int sp_logo_setting_pic_position = SPUtils.getInstance("sp_logo_setting_info").getInt(tag + "sp_logo_setting_pic_position", 0);


        // Progress is set before the listeners are attached, so these initial values reach no
        // callback; a bar clamps any stored value that lies outside its range.
        seekBar_pic_size.setProgress(sp_logo_setting_pic_size);
        seekBar_pic_alpha.setProgress(sp_logo_setting_pic_alpha);
        seekBar_pic_position.setProgress(sp_logo_setting_pic_position);

        seekBar_pic_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic changes as well as drags, since fromUser is not checked;
                // here seekBar.getProgress() equals the progress argument.
                onLogoSettingListener.onPicSizeChange(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent once per drag, when the finger lifts.
                onLogoSettingListener.onSetComplete();
            }
        });
        seekBar_pic_position.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onLogoSettingListener.onPicPositionChange(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLogoSettingListener.onSetComplete();
            }
        });
        seekBar_pic_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onLogoSettingListener.onPicAlphaChange(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLogoSettingListener.onSetComplete();
            }
        });
    }

    /**
     * The size, position and alpha callbacks carry raw bar progress, and onSetComplete marks the
     * end of a drag on any of the three bars.
     */
    public interface OnLogoSettingListener {
        void onClose();

        void onPicSizeChange(int progress);

        void onPicPositionChange(int progress);

        void onPicAlphaChange(int progress);

        void onSetComplete();
    }

}
