/*
 * Shows the code and offers two choices: no background, which deletes the temp file, or a gallery
 * picture, which replaces it. Each change redraws the preview from the bean at once. The file
 * changes as soon as a choice is made, so leaving by the back button does not undo it; saving only
 * returns the bean unchanged.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityQrbgBinding;
import com.velnovex.xiangji.model.QrInfoBean;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.QrCodeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lets the user pick a background picture for the code passed in from QRResultActivity. Like the
 * logo, the choice is kept only as a PNG at FileConstant.QR_BG_TEMP and the bean goes back as it
 * came.
 */
public class QRBgActivity extends BaseActivity<ActivityQrbgBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_bg_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llSelNone.setOnClickListener(v -> {
            // Deleting works even when no file exists, and the redraw then shows the code as
            // before.
            FileUtils.delete(FileConstant.QR_BG_TEMP);
            createQrCode();
        });
        binding.llSelCustom.setOnClickListener(v -> selectPic());
        binding.tvSave.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_result_qr_bean", qrInfoBean));
            finish();
        });
        createQrCode();
    }

    public final void createQrCode() {
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }

    public final void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The picker's path is parsed as a URI and opened through the content
                        // resolver.
                        setBgPic(Uri.parse(result.get(0).getPath()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Writes the picked picture over the temp file and redraws. If it cannot be read, the previous
     * background stays.
     */
    public final void setBgPic(Uri uri) {
        // try-with-resources closes the stream on every path, including the early return.
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            // The picture is decoded at full size before being written out as PNG.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return;
            }
            ImageUtils.save(bitmap, FileConstant.QR_BG_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        } catch (IOException e) {
            // A failure to open is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrbg;
    }
}
