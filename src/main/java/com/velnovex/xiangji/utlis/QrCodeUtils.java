/*
 * Encodes the bean's contents with ZXing into a matrix of modules and paints it pixel by pixel
 * into a bitmap. It then builds a 600 px square: the optional background picture is cropped to its
 * centre square and stretched over the whole area, the code is centred on it, and the optional
 * logo sits on a rounded plate in the middle. The background and logo bitmaps are recycled as soon
 * as they are drawn. getViewBitmap is a separate helper that snapshots a view that has been laid
 * out.
 */
package com.velnovex.xiangji.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.model.QrInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QrInfoBean as a QR code: the code in the bean's colours, the picture at
 * FileConstant.QR_BG_TEMP around it and the logo at FileConstant.QR_LOGO_TEMP in its middle, each
 * only while its file exists.
 */
public class QrCodeUtils {

    /**
     * Side in px of every bitmap that createCodeBitmap returns.
     */
    private static final int SIZE = 600;

    public static Bitmap createCodeBitmap(Context context, QrInfoBean bean) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The highest level, so the code still reads with a logo over its middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        Bitmap bg = decodeIfExists(FileConstant.QR_BG_TEMP);
        // A picture around the code needs the full quiet zone of four modules to keep it readable.
        hints.put(EncodeHintType.MARGIN, bg == null ? 1 : 4);
        // With a background picture the code takes the middle three quarters and the picture
        // shows around it.
        int codeSize = bg == null ? SIZE : SIZE * 3 / 4;
        BitMatrix matrix;
        try {
            // The writer scales the matrix, margin included, up to codeSize. If the contents do
            // not fit in a QR code it throws, and null is returned.
            matrix = new QRCodeWriter().encode(bean.getContents(), BarcodeFormat.QR_CODE, codeSize, codeSize, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // One int per pixel, row by row, as createBitmap(int[], ...) expects; matrix.get takes x
        // first, then y.
        int[] pixels = new int[codeSize * codeSize];
        for (int y = 0; y < codeSize; y++) {
            for (int x = 0; x < codeSize; x++) {
                pixels[y * codeSize + x] = matrix.get(x, y) ? bean.getCodeColor() : bean.getBgColor();
            }
        }
        Bitmap code = Bitmap.createBitmap(pixels, codeSize, codeSize, Bitmap.Config.ARGB_8888);

        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (bg != null) {
            // The centre square of the picture is stretched over all 600 px, so a background of
            // any aspect ratio fits.
            canvas.drawBitmap(bg, centerSquare(bg), new Rect(0, 0, SIZE, SIZE), paint);
            bg.recycle();
        }
        // Centres the code: (600 − 450) / 2 = 75 px of border with a background, 0 without one.
        int offset = (SIZE - codeSize) / 2;
        canvas.drawBitmap(code, offset, offset, paint);
        code.recycle();

        Bitmap logo = decodeIfExists(FileConstant.QR_LOGO_TEMP);
        if (logo != null) {
            // A fifth of the code's width, on a plate of the background colour.
            float logoSize = codeSize / 5f;
            float left = (SIZE - logoSize) / 2f;
            float pad = logoSize / 10f;
            // The plate uses the code's background colour and is drawn before the logo, with the
            // same paint.
            paint.setColor(bean.getBgColor());
            canvas.drawRoundRect(new RectF(left - pad, left - pad, left + logoSize + pad, left + logoSize + pad),
                    pad, pad, paint);
            canvas.drawBitmap(logo, centerSquare(logo), new RectF(left, left, left + logoSize, left + logoSize), paint);
            logo.recycle();
        }
        return result;
    }

    /**
     * A snapshot of the view as it is laid out on screen.
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must be laid out with a non-zero size, because createBitmap throws on 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap decodeIfExists(String path) {
        // Null when the file is missing or cannot be decoded.
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    /**
     * The largest centred square: an 800×600 picture gives a 600×600 square starting at x = 100.
     */
    private static Rect centerSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
