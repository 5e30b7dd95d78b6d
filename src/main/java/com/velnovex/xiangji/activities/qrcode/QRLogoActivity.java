/*
 * Lets the user pick a logo for the QR code being edited and previews the result. Every option
 * works through the shared file at FileConstant.QR_LOGO_TEMP: a preset writes its bundled image
 * there as PNG, a gallery pick writes the chosen picture, and the "none" option deletes it, then
 * createQrCode renders the bean again. The bean itself is never changed here; Save hands it back
 * to QRResultActivity, whose initData deletes the same file at the start of each session.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityQrlogoBinding;
import com.velnovex.xiangji.model.QrInfoBean;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.QrCodeUtils;

import java.io.IOException;
import java.util.ArrayList;

public class QRLogoActivity extends BaseActivity<ActivityQrlogoBinding> {

    /**
     * Holds the last rendered bitmap, and briefly holds the picked gallery image until
     * createQrCode replaces it.
     */
    public Bitmap bitmap;
    public QrInfoBean qrInfoBean;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // The bean comes from QRResultActivity's logo button (request 103) and is returned
        // unchanged on Save.
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_logo_bean");
        createQrCode();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llSelNone.setOnClickListener(v -> {
            // Removing the temp file is all that sets the "no logo" choice apart from the other
            // options before the re-render.
            FileUtils.delete(FileConstant.QR_LOGO_TEMP);
            createQrCode();
        });
        binding.llSelCustom.setOnClickListener(v -> selectPic());
        binding.llSelWechat.setOnClickListener(v -> {
            // Each preset decodes its bundled mipmap and overwrites the temp file, so the last
            // option tapped wins.
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo_wechat),
                    FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelAlipay.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo_alipay),
                    FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelTaobao.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo_taobao),
                    FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelQq.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo_qq),
                    FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelSina.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_weibo),
                    FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        // Save returns the bean with RESULT_OK under the key QRResultActivity reads for every
        // editor; the target class on this intent plays no part in delivering the result. Leaving
        // by the back button returns no result, but the temp file keeps whatever was last chosen.
        binding.tvSave.setOnClickListener(v -> {
            Intent intent = new Intent(this, QRResultActivity.class);
            intent.putExtra("intent_result_qr_bean", qrInfoBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    public final void createQrCode() {
        // Runs on open and after every logo change; the bitmap is rebuilt from the bean each time
        // rather than edited.
        bitmap = QrCodeUtils.createCodeBitmap(this, qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    public final void selectPic() {
        // Opens a single-image gallery picker with no camera entry; only the first result is read.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The path string from the picker is parsed as a Uri and then read through
                        // the content resolver.
                        Uri uri = Uri.parse(result.get(0).getPath());


                        // If reading fails, the temp file and the preview stay as they were and a
                        // short toast is shown instead.
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            // The picked picture is re-encoded as PNG into the same temp file the
                            // presets use.
                            ImageUtils.save(bitmap, FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
                            createQrCode();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("无法读取图片");
                        }
                    }

                    // Cancelling keeps the previous logo choice.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrlogo;
    }
}
