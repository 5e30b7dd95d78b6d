/*
 * Loads a photo, lets the user draw strokes or place texts on it, and writes the result as a JPEG.
 * initView builds a DoodleView around the decoded bitmap and wires the toolbar and colour swatches
 * to its public color and isText fields. toSave asks that view for the finished bitmap. The start
 * method used decides the end: either a new picture copied into the preview and camera folders
 * with the album opened, or the edited file's path handed back as the activity result.
 */
package com.velnovex.xiangji.activities.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.common.AlbumActivity;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityWatermarkEditBinding;
import com.velnovex.xiangji.utlis.VipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑图片：画笔和文字
 */
public class WatermarkEditActivity extends BaseActivity<ActivityWatermarkEditBinding> {
    /**
     * 画笔颜色
     */
    public static final int[] COLORS = {Color.RED, Color.WHITE, Color.BLACK, 0xFFFFC107, 0xFF2B7BF6};

    /**
     * Path of the photo to edit; it also supplies the base of the edited file's name.
     */
    public String picPath;
    /**
     * true 保存为新图片，false 把编辑后的图片地址返回给调用页面
     */
    public boolean isSave;
    /**
     * Created in initView only after the bitmap loads; the toolbar listeners reach it through this
     * field.
     */
    public DoodleView doodleView;

    /**
     * 跳转编辑图片页面，编辑后的地址在 "intent_edit_pic_result" 中返回
     */
    public static void start(Activity activity, String picPath, int requestCode) {
        // No save flag is passed, so isSave reads false and the edited path comes back through
        // onActivityResult with this requestCode.
        Intent intent = new Intent(activity, WatermarkEditActivity.class);
        intent.putExtra("intent_edit_pic_path", picPath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑图片页面
     *
     * @param isSave 保存为新图片
     */
    public static void start(Activity activity, String picPath, boolean isSave) {
        Intent intent = new Intent(activity, WatermarkEditActivity.class);
        intent.putExtra("intent_edit_pic_path", picPath);
        // Started without a request code, so no result goes back; the page only saves a new
        // picture.
        intent.putExtra("intent_edit_pic_is_save", isSave);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watermark_edit;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        picPath = getIntent().getStringExtra("intent_edit_pic_path");
        isSave = getIntent().getBooleanExtra("intent_edit_pic_is_save", false);
    }

    @Override
    public void initView() {
        // Decoded with a 2048 by 2048 limit; the doodle and the saved picture use the decoded
        // bitmap, not the file's own size.
        Bitmap bitmap = ImageUtils.getBitmap(picPath, 2048, 2048);
        if (bitmap == null) {
            ToastUtils.showShort("图片加载失败");
            finish();
            return;
        }
        doodleView = new DoodleView(this, bitmap);
        binding.doodleContainer.addView(doodleView);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> toSave());
        binding.tvUndo.setOnClickListener(v -> doodleView.undo());
        binding.tvRedo.setOnClickListener(v -> doodleView.redo());
        binding.rgTools.setOnCheckedChangeListener((group, checkedId) -> {
            // The text field shows only in text mode; INVISIBLE keeps its space, so the layout
            // does not shift when tools change.
            doodleView.isText = checkedId == R.id.rb_text;
            binding.etText.setVisibility(doodleView.isText ? View.VISIBLE : View.INVISIBLE);
        });

        LinearLayout llBrush = binding.llBrush;
        int size = ConvertUtils.dp2px(28f);
        for (int color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // The swatch that matches the view's starting colour, COLORS[0], is opaque and the
            // others are drawn at 35 percent.
            swatch.setAlpha(color == doodleView.color ? 1f : 0.35f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(ConvertUtils.dp2px(12f));
            llBrush.addView(swatch, params);
            // A tap changes only the colour of strokes and texts made later; each Op keeps its own
            // Paint.
            swatch.setOnClickListener(v -> {
                doodleView.color = color;
                // Every swatch is dimmed and the tapped one, v, made opaque, so exactly one shows
                // as chosen.
                for (int i = 0; i < llBrush.getChildCount(); i++) {
                    llBrush.getChildAt(i).setAlpha(llBrush.getChildAt(i) == v ? 1f : 0.35f);
                }
            });
        }
    }

    //保存
    public final void toSave() {
        // A non-VIP user whose trial is used up cannot save a new picture; a result handed back
        // to the preview page is gated when that page saves it.
        if (isSave && VipUtils.isNotVip(mActivity) && VipUtils.isUseEditPic()) {
            // A user who is not logged in is stopped here without the dialog or the toast.
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        // The edited file is written in both modes and named after the source with an _edit
        // suffix, so editing the same photo again overwrites the earlier edit.
        String savePath = FileConstant.CAMERA_EDIT_FOLDER;
        FileUtils.createOrExistsDir(savePath);
        File saveFile = new File(new File(savePath), FileUtils.getFileNameNoExtension(picPath) + "_edit.jpg");
        // getResult draws onto a copy, so the bitmap shown on screen is left as it was.
        ImageUtils.save(doodleView.getResult(), saveFile, Bitmap.CompressFormat.JPEG);

        if (isSave) {
            if (VipUtils.isNotVip(mActivity)) {
                // Only saving a new picture uses up the trial; an edit handed back to the caller
                // does not.
                VipUtils.setSpIsUseEditPic();
            }
            // Both copies share one timestamp prefix with one-second resolution, so two saves in
            // the same second get the same name.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date(System.currentTimeMillis()));
            FileUtils.createOrExistsDir(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
            FileUtils.createOrExistsDir(FileConstant.CAMERA_SAVE_FOLDER);
            File previewFile = new File(new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER), time + "edit.jpg");
            File cameraFile = new File(new File(FileConstant.CAMERA_SAVE_FOLDER), time + "edit.jpg");
            // The album lists the preview folder; only the camera-folder copy goes to the media scanner.
            FileUtils.copy(saveFile.getAbsolutePath(), previewFile.getAbsolutePath());
            FileUtils.copy(saveFile.getAbsolutePath(), cameraFile.getAbsolutePath());
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            ToastUtils.showShort("保存成功");
            AlbumActivity.start(mActivity);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_edit_pic_result", saveFile.getAbsolutePath()));
        }
        finish();
    }

    /**
     * Shows the photo fitted into the view and records brush strokes and texts in the photo's own
     * pixels, so the saved picture keeps the photo's size.
     */
    public class DoodleView extends View {
        /**
         * The decoded photo; every op is recorded in its pixel coordinates, never in view
         * coordinates.
         */
        private final Bitmap bitmap;
        /**
         * Maps photo pixels to view pixels, and inverse maps touches back. Both stay the identity
         * until the first onSizeChanged.
         */
        private final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();
        private final List<Op> ops = new ArrayList<>();
        private final List<Op> redoOps = new ArrayList<>();
        /**
         * The stroke under the finger, which is also the last item of ops while the gesture lasts;
         * null between gestures.
         */
        private Op current;
        public int color = COLORS[0];
        public boolean isText;

        public DoodleView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER keeps the aspect ratio and centres the photo. For example, a 2000x1000 photo
            // in a 1000x1000 view is scaled by 0.5 and shifted down by (1000 - 500) / 2 = 250
            // pixels.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.concat(matrix);
            // The photo is drawn under the same matrix as the ops, so strokes stored in photo
            // pixels line up with it.
            canvas.drawBitmap(bitmap, 0, 0, null);
            drawOps(canvas);
            canvas.restore();
        }

        private void drawOps(Canvas canvas) {
            for (Op op : ops) {
                // Only strokes have a path, so a null path marks a text op.
                if (op.path != null) {
                    canvas.drawPath(op.path, op.paint);
                } else {
                    canvas.drawText(op.text, op.x, op.y, op.paint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            // Sizes are set in view pixels and turned into photo pixels.
            float scale = matrix.mapRadius(1f);
            if (isText) {
                // One text is placed per tap, at the point where the finger lifts; it is centred
                // there horizontally and sits on its baseline.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String text = binding.etText.getText().toString();
                    if (text.isEmpty()) {
                        ToastUtils.showShort("请先输入文字");
                        return true;
                    }
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(color);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(ConvertUtils.sp2px(20f) / scale);
                    // add clears the redo list, so a new text or stroke drops anything that was
                    // undone.
                    add(new Op(null, text, point[0], point[1], paint));
                }
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeWidth(ConvertUtils.dp2px(6f) / scale);
                    Path path = new Path();
                    path.moveTo(point[0], point[1]);
                    current = new Op(path, null, 0, 0, paint);
                    // The stroke joins ops as soon as the finger goes down, so undo always removes
                    // a whole stroke at once.
                    add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // current is null if undo ran during the stroke, and then moves are ignored
                    // until the next DOWN.
                    if (current != null) {
                        current.path.lineTo(point[0], point[1]);
                        invalidate();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Cleared on UP, so a later MOVE without a DOWN cannot extend a finished
                        // stroke.
                        current = null;
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every event keeps the view receiving the rest of the gesture.
            return true;
        }

        private void add(Op op) {
            ops.add(op);
            redoOps.clear();
            invalidate();
        }

        public void undo() {
            if (!ops.isEmpty()) {
                redoOps.add(ops.remove(ops.size() - 1));
                // Dropping current stops a stroke in progress from growing after it has moved to
                // the redo list.
                current = null;
                invalidate();
            }
        }

        public void redo() {
            if (!redoOps.isEmpty()) {
                // Undo and redo both take from the end of their lists, so redo restores ops in the
                // reverse of the order they were undone.
                ops.add(redoOps.remove(redoOps.size() - 1));
                invalidate();
            }
        }

        /**
         * 原图加上所有笔画和文字
         */
        public Bitmap getResult() {
            // Canvas needs a mutable bitmap, hence the mutable ARGB_8888 copy; the ops then draw
            // in the same photo coordinates they use on screen.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawOps(new Canvas(result));
            return result;
        }
    }

    /**
     * 一笔或一段文字
     */
    static class Op {
        /**
         * Null for a text, which uses text, x and y instead; a stroke leaves those unused.
         */
        final Path path;
        final String text;
        final float x;
        final float y;
        final Paint paint;

        Op(Path path, String text, float x, float y, Paint paint) {
            this.path = path;
            this.text = text;
            this.x = x;
            this.y = y;
            this.paint = paint;
        }
    }
}
