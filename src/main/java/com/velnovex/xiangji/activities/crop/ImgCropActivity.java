/*
 * Splits one picture into a grid of tiles and saves them as JPEG files, with the layout chosen
 * from five slicers. A popup picks the slicer, storage permission is checked or requested, and the
 * system picker returns a picture. That picture's size sets the aspect ratio and maximum size of a
 * UCrop session, which writes into a shared temp file. The cropped bitmap from that file goes to
 * the chosen slicer, whose listener recycles the earlier tiles, keeps the new ones and shows them
 * in a grid. Saving writes the kept tiles on an I/O thread into a new time-stamped folder, after a
 * VIP or one-time trial check.
 */
package com.velnovex.xiangji.activities.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.CropImgAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityImgCropBinding;
import com.velnovex.xiangji.utlis.VipUtils;
import com.velnovex.xiangji.utlis.slicer.BitmapSlicer;
import com.velnovex.xiangji.utlis.slicer.FourPicBitmapSlicer;
import com.velnovex.xiangji.utlis.slicer.NinePicBitmapSlicer;
import com.velnovex.xiangji.utlis.slicer.SixPicBitmapSlicer;
import com.velnovex.xiangji.utlis.slicer.ThreePicBitmapSlicer;
import com.velnovex.xiangji.utlis.slicer.TowPicBitmapSlicer;
import com.velnovex.xiangji.widget.CommonPopupWindow;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 宫格切图
 */
public class ImgCropActivity extends BaseActivity<ActivityImgCropBinding> {
    /**
     * Holds whichever popup was built last, either the type picker or the permission tip. Both
     * builders return early while it is still showing, and the dismiss calls act on it.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * Set only when a permission request comes back with some but not all permissions granted.
     * After that, openAlbum sends the user to the settings page instead of asking again.
     */
    public boolean isReqPermission;//是否请求过权限
    /**
     * Folder under the public Pictures directory; each save creates its own time-stamped subfolder
     * inside it.
     */
    public static final String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/宫格切图/";
    /**
     * UCrop writes the cropped image here and the crop result reads it back. It is deleted before
     * each crop and after each read.
     */
    public static final File tempFile = new File(baseDir, "crop_temps");
    /**
     * Tiles from the latest successful slice, or null before the first one. savePic writes them,
     * and they are recycled when the next slice succeeds.
     */
    public List<Bitmap> lastDesBitmaps;

    public BitmapSlicer ninePicBitmapSlicer = new NinePicBitmapSlicer();
    public BitmapSlicer towPicBitmapSlicer = new TowPicBitmapSlicer();
    public BitmapSlicer threePicBitmapSlicer = new ThreePicBitmapSlicer();
    public BitmapSlicer fourPicBitmapSlicer = new FourPicBitmapSlicer();
    public BitmapSlicer sixPicBitmapSlicer = new SixPicBitmapSlicer();
    /**
     * Active slicer, nine-grid by default. It both sets the crop aspect and cuts the tiles, so the
     * popup must change it before the album opens.
     */
    public BitmapSlicer bitmapSlicer = ninePicBitmapSlicer;
    public List<ImageView> ninePicImageViews = new ArrayList<>();
    public List<ImageView> towPickImageViews = new ArrayList<>();
    public List<ImageView> threePickImageViews = new ArrayList<>();
    public List<ImageView> fourPickImageViews = new ArrayList<>();
    public List<ImageView> sixPickImageViews = new ArrayList<>();
    /**
     * Always switched together with bitmapSlicer, so the view list matches the chosen layout.
     */
    public List<ImageView> currentImageViewList = ninePicImageViews;
    /**
     * Becomes true only in initAdapter, once tiles are on screen. The clean button resets it, and
     * the save button refuses to save while it is false.
     */
    public boolean isSave = false;

    public static void actionStart(Activity act) {
        Intent intent = new Intent(act, ImgCropActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_crop;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Makes sure the base folder exists before any save creates a subfolder in it.
        FileUtils.createOrExistsDir(baseDir);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.tvSelectPic.setOnClickListener(v -> {
            showDialog();
        });

        binding.llPlaceholderPic.setOnClickListener(v -> {
            showDialog();
        });

        // A non-VIP whose trial is already used gets the VIP dialog only if logged in, and nothing
        // is saved. A non-VIP with the trial unused has it marked used and then saves. A VIP saves
        // without touching the flag.
        binding.tvSavePic.setOnClickListener(v -> {
            if (isSave) {
                if (VipUtils.isNotVip(mActivity) && VipUtils.isUsePicCut()) {
                    if (!VipUtils.isNotLogin(mActivity)) {
                        VipUtils.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                } else {
                    if (VipUtils.isNotVip(mActivity) && !VipUtils.isUsePicCut()) {
                        VipUtils.setSpIsUsePicCut();
                    }
                    savePic();
                }
            } else {
                ToastUtils.showShort("请先选择图片");
            }
        });

        binding.tvClean.setOnClickListener(v -> {
            // Hides the grid but keeps lastDesBitmaps. Saving stays blocked until a new slice
            // calls initAdapter.
            isSave = false;
            binding.llPlaceholderPic.setVisibility(View.VISIBLE);
            binding.rvCropImg.setVisibility(View.GONE);
        });
    }

    /**
     * Receives the slicer's result. It swaps the displayed tiles and rebuilds the grid.
     */
    public BitmapSlicer.BitmapSliceListener bitmapSliceListener = new BitmapSlicer.BitmapSliceListener() {
        @Override
        public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps) {
            // The source is not needed once tiles exist. It is also cleared from the slicer so the
            // slicer holds no recycled bitmap.
            srcBitmap.recycle();
            bitmapSlicer.setSrcBitmap(null);

            for (ImageView imageView : ninePicImageViews) {
                imageView.setImageBitmap(null);
                imageView.setVisibility(View.GONE);
            }

            // Earlier tiles are recycled only here, after the new tiles already exist, and are
            // then replaced by the new list.
            if (lastDesBitmaps != null) {
                for (Bitmap desBitmap : lastDesBitmaps) {
                    desBitmap.recycle();
                }
            }
            lastDesBitmaps = null;

            // Pairs the j-th view with the j-th tile, so desBitmaps needs at least as many entries
            // as the current view list.
            for (int j = 0; j < currentImageViewList.size(); j++) {
                currentImageViewList.get(j).setImageBitmap(desBitmaps.get(j));
                currentImageViewList.get(j).setVisibility(View.VISIBLE);
            }
            lastDesBitmaps = desBitmaps;
            initAdapter();
        }

        @Override
        public void onSliceFailed() {
        }
    };

    /**
     * Rebuilds the grid from lastDesBitmaps and returns early if there is nothing yet. Two or four
     * tiles use 2 columns and any other count uses 3. For example, 4 gives a 2×2 grid, 6 gives two
     * rows of 3, and 3 gives one row of 3.
     */
    public final void initAdapter() {
        if (lastDesBitmaps == null) {
            return;
        }
        int columns = 3;
        int size = lastDesBitmaps.size();
        if (size == 2 || lastDesBitmaps.size() == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        binding.llPlaceholderPic.setVisibility(View.GONE);
        binding.rvCropImg.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are made on every call, so the column count follows the
        // current tile count.
        final GridLayoutManager manager = new GridLayoutManager(this, columns);
        binding.rvCropImg.setLayoutManager(manager);
        CropImgAdapter adapter = new CropImgAdapter(lastDesBitmaps, columns);
        binding.rvCropImg.setAdapter(adapter);
        isSave = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w(">>>>" + resultCode + "?///" + requestCode);
        // Cancelled or failed results are ignored; only RESULT_OK reaches either branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    // Reads back what UCrop wrote. Deleting the file afterwards means the next
                    // crop starts with no leftover file. Any read error shows a toast and skips
                    // slicing.
                    InputStream is = new FileInputStream(tempFile);
                    Bitmap cropBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    tempFile.delete();
                    bitmapSlicer.setSrcBitmap(cropBitmap)
                            .registerListener(bitmapSliceListener)
                            .slice();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 0) {//打开相册
                // Request code 0 is the album pick started in openAlbum.
                final Uri srcUri = data.getData();
                Bitmap bitmap;
                int h;
                int w;
                try {
                    // The full picture is decoded only to learn its width and height, then
                    // recycled at once.
                    InputStream in = getContentResolver().openInputStream(srcUri);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    h = bitmap.getHeight();
                    w = bitmap.getWidth();
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri dstUri = Uri.fromFile(tempFile);
                // Removes any leftover temp file before UCrop writes its output to the same path.
                tempFile.delete();
                LogUtils.w("位置>>>" + tempFile.getAbsolutePath());
                // The slicer supplies both the crop aspect and the maximum output size, the latter
                // derived from the source width and height.
                UCrop.of(srcUri, dstUri)
                        .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                        .withMaxResultSize(bitmapSlicer.calculateOutputX(w, h), bitmapSlicer.calculateOutputY(w, h))
                        .start(this);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void savePic() {
        // The name is precise to the second, so two saves in the same second share a folder and
        // overwrite each other's files.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = sdf.format(new Date(System.currentTimeMillis()));
        String saveName = baseDir + timestamp;
        FileUtils.createOrExistsDir(saveName);
        File saveFile = new File(saveName);
        // Each tile is compressed on an I/O thread, and each written file is sent to the media
        // scanner on the main thread. An error shows the failure toast and ends the stream, so
        // later tiles are not written. The success toast appears only after every tile is done.
        Observable.fromArray(lastDesBitmaps.toArray(new Bitmap[]{}))
                .map(bitmap -> {
                    // The tile's position gives a 1-based file number; for example, the third tile
                    // becomes timestamp_3.jpg.
                    int index = lastDesBitmaps.indexOf(bitmap);
                    File file = new File(saveFile, timestamp + "_" + (index + 1) + ".jpg");
                    OutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    return file;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtils.showShort("导出失败！");
        }, () -> {
            ToastUtils.showShort("保存成功！");
        });
    }

    public void showDialog() {
        //防止重复按按钮
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;

        // Full-screen-centred popup with a dimmed background. SelectTypePopup wires its five
        // layout options.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_type)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new SelectTypePopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Each option swaps the slicer and its view list together before toSelectPic, so the crop and
     * slice that follow use that layout.
     */
    public class SelectTypePopup implements CommonPopupWindow.ViewInterface {
        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            view.findViewById(R.id.tv_two).setOnClickListener(v -> {
                bitmapSlicer = towPicBitmapSlicer;
                currentImageViewList = towPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_three).setOnClickListener(v -> {
                bitmapSlicer = threePicBitmapSlicer;
                currentImageViewList = threePickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_four).setOnClickListener(v -> {
                bitmapSlicer = fourPicBitmapSlicer;
                currentImageViewList = fourPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_six).setOnClickListener(v -> {
                bitmapSlicer = sixPicBitmapSlicer;
                currentImageViewList = sixPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_nine).setOnClickListener(v -> {
                bitmapSlicer = ninePicBitmapSlicer;
                currentImageViewList = ninePicImageViews;
                toSelectPic();
            });
        }
    }

    public final void toSelectPic() {
        // The type popup is dismissed first; otherwise the isShowing guard in showTipPopup would
        // return without showing the tip.
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        // With storage already granted, the album opens directly. Otherwise a tip explains the
        // need before any system request.
        if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            openAlbum();
        } else {
            showTipPopup();
        }
    }

    /**
     * 权限申请提示
     */
    public final void showTipPopup() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_permission_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PermissionPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public class PermissionPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            TextView agree = view.findViewById(R.id.tv_agree);
            TextView refuse = view.findViewById(R.id.tv_refuse);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            tvInfo.setText("我们需要获取您的文件读写权限用于读取图片并保存制作的文件，如果您拒绝该权限可能导致该功能无法正常使用。");
            // Agree closes the tip and calls openAlbum, which makes the actual request. Refuse
            // only shows a toast, and nothing is requested.
            agree.setOnClickListener(v -> {
                commonPopupWindow.dismiss();
                openAlbum();
            });
            refuse.setOnClickListener(v -> {
                commonPopupWindow.dismiss();
                ToastUtils.showShort("未获取权限该功能将无法正常使用");
            });
        }
    }

    /**
     * 打开相册
     */
    public final void openAlbum() {
        // Once a request has been only partly granted, the app stops asking again and sends the
        // user to the system permission settings, until storage has been granted there.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        // The picker is launched with request code 0 only when every requested permission is
        // granted.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            Intent intentToPickPic = new Intent(Intent.ACTION_PICK);
                            intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intentToPickPic, 0);
                        } else {
                            // A partial grant does not open the picker; it only arms the settings
                            // redirect for the next openAlbum call.
                            isReqPermission = true;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Only a permanent denial opens the settings page for the denied
                        // permissions. An ordinary denial does nothing, so the user can be asked
                        // again.
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(ImgCropActivity.this, permissions);
                        }
                    }
                });
    }
}
