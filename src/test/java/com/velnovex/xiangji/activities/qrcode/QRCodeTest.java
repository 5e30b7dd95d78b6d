/*
 * Exercises the QR code screens. Text and URL entry are checked, with empty input refused, and
 * then a result screen goes through its colour, caption, logo and background editors and a
 * trial-gated save to the album. Every generated bitmap is decoded with ZXing to prove the edits
 * leave it readable. Screen changes are replayed by hand: next builds the activity a click
 * started, and back hands an editor's result to the screen that started it for a result. The main
 * looper is idled after each step so posted work has run. Album is registered under the media
 * store authority so the save writes a file the test can open.
 */
package com.velnovex.xiangji.activities.qrcode;

import static com.velnovex.xiangji.BackendAndWeChat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnovex.xiangji.constant.FileConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {

    @Before
    public void grantStorage() {
        // Storage permissions are granted up front so saving to the album goes ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void clearTemps() {
        // UtilCode keeps its preferences objects across tests.
        SPUtils.getInstance("sp_name_login").clear();
        SPUtils.getInstance().clear();
        // The logo and background temp files sit at fixed paths, so they are removed before
        // another test could find them.
        FileUtils.delete(FileConstant.QR_LOGO_TEMP);
        FileUtils.delete(FileConstant.QR_BG_TEMP);
    }

    @Test
    public void textAndUrlEntriesGiveCodesThatDecodeAndEmptyEntriesAreRefused() throws Exception {
        QRCodeActivity menu = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        QRTextActivity text = next(menu, () -> menu.binding.tvText.performClick(), QRTextActivity.class);
        text.binding.tvCreateCode.performClick();
        assertEquals("请先输入内容！", toast());
        assertNull(shadowOf(text).getNextStartedActivity());
        // The text mixes Chinese and ASCII, so decoding with the UTF-8 hint shows multibyte
        // content survives encoding.
        text.binding.etText.setText("水印相机 QR");
        QRResultActivity result = next(text, () -> text.binding.tvCreateCode.performClick(), QRResultActivity.class);
        assertEquals("水印相机 QR", decode(result.bitmap));

        QRUrlActivity url = next(menu, () -> menu.binding.tvUrl.performClick(), QRUrlActivity.class);
        url.binding.tvCreateCode.performClick();
        assertEquals("请先输入网址！", toast());
        // tvUrl2 prefills an 8-character scheme, so after appending the 11 characters of
        // "example.com" the counter reads 8 + 11 = 19.
        url.binding.tvUrl2.performClick();
        url.binding.etText.append("example.com");
        assertEquals("19/400", url.binding.tvCount.getText().toString());
        result = next(url, () -> url.binding.tvCreateCode.performClick(), QRResultActivity.class);
        assertEquals("https://example.com", decode(result.bitmap));
        assertEquals("https://example.com", result.binding.tvContent.getText().toString());
    }

    @Test
    public void colourCaptionLogoAndBackgroundReachTheResultAndSavingIsTrialGated() throws Exception {
        QRTextActivity text = Robolectric.buildActivity(QRTextActivity.class).setup().get();
        text.binding.etText.setText("hello");
        QRResultActivity result = next(text, () -> text.binding.tvCreateCode.performClick(), QRResultActivity.class);

        // Red modules on a yellow ground.
        QRColorActivity color = next(result, () -> result.binding.tvColor.performClick(), QRColorActivity.class);
        // Palette positions 2 and 4 are tapped; tvBgSelect switches the list to the background
        // between them, so the second tap sets the ground colour.
        tap(color.binding.rvColor, 2);
        color.binding.tvBgSelect.performClick();
        tap(color.binding.rvColor, 4);
        back(result, color, () -> color.binding.tvSave.performClick());
        // Pixel (2, 2) lies in the code's margin, so it shows the ground colour, while hasPixel
        // finds the module colour somewhere inside.
        assertEquals(0xFFFDD835, result.bitmap.getPixel(2, 2));
        assertTrue(hasPixel(result.bitmap, 0xFFE53935));
        assertEquals("hello", decode(result.bitmap));

        QRAddTextActivity caption = next(result, () -> result.binding.tvAddText.performClick(), QRAddTextActivity.class);
        // A caption save with no text is refused and the editor stays open.
        caption.binding.tvSave.performClick();
        assertEquals("请先输入文字！", toast());
        caption.binding.etText.setText("扫一扫");
        tap(caption.binding.rvColor, 2);
        back(result, caption, () -> caption.binding.tvSave.performClick());
        assertEquals("扫一扫", result.binding.tvInfo.getText().toString());
        // The caption colour comes from palette position 2, the same red used for the modules
        // above.
        assertEquals(0xFFE53935, result.binding.tvInfo.getCurrentTextColor());

        QRLogoActivity logo = next(result, () -> result.binding.tvLogo.performClick(), QRLogoActivity.class);
        // The logo is chosen and saved in one action, so back sees the editor already finishing.
        back(result, logo, () -> {
            logo.binding.llSelWechat.performClick();
            logo.binding.tvSave.performClick();
        });
        Bitmap wechat = BitmapFactory.decodeResource(result.getResources(), R.mipmap.qr_logo_wechat);
        int center = result.bitmap.getWidth() / 2;
        // The logo is drawn at the code's centre, so the centre pixel matches the logo resource's
        // own centre; decoding again shows the covered modules leave the code readable.
        assertEquals(wechat.getPixel(wechat.getWidth() / 2, wechat.getHeight() / 2), result.bitmap.getPixel(center, center));
        assertEquals("hello", decode(result.bitmap));

        // The picker's callback hands over the picked picture.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream os = new FileOutputStream(picked)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        QRBgActivity bg = next(result, () -> result.binding.tvBg.performClick(), QRBgActivity.class);
        back(result, bg, () -> {
            // setBgPic is called directly, which skips the system picker and hands over the file
            // as the picker's callback would.
            bg.setBgPic(Uri.fromFile(picked));
            bg.binding.tvSave.performClick();
        });
        // The picked green picture replaces the yellow ground, which shows at the margin pixel.
        assertEquals(Color.GREEN, result.bitmap.getPixel(2, 2));
        assertEquals("hello", decode(result.bitmap));

        // One save for a user without VIP, of the code with its caption; the next one is refused.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        result.binding.tvSavePic.performClick();
        assertEquals("已保存到相册", toast());
        // The saved picture is as tall as llTest, which is taller than the code view alone, so the
        // caption area was included.
        assertEquals(result.binding.llTest.getHeight(), BitmapFactory.decodeFile(Album.saved.getPath()).getHeight());
        assertTrue(result.binding.llTest.getHeight() > result.binding.ivQrCode.getHeight());
        // A uuid is stored before the second save; with the one trial already used, the save is
        // refused with the no-trials toast.
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "user-1");
        result.binding.tvSavePic.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
    }

    /**
     * The system's media store, which keeps the picture saved to the album.
     */
    public static class Album extends ContentProvider {
        /**
         * The file of the last openFile call is kept static so the test can read it once the save
         * is done.
         */
        static File saved;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned row URI, with id 1 appended, is what the saver passes back to openFile.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            saved = new File(getContext().getCacheDir(), "album.png");
            // The caller's mode string, such as "w", is turned into open flags; the file lives in
            // the app's cache directory.
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // update reports one row changed to any caller.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Runs the action, then starts the screen it asked for, as the system would.
     */
    private static <T extends Activity> T next(Activity from, Runnable action, Class<T> type) {
        action.run();
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the class check fails at once if the click opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the new screen posted during setup, such as drawing its code, before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs the editor's action and delivers its result to the screen that started it.
     */
    private static void back(Activity to, Activity editor, Runnable action) {
        action.run();
        // The editor must have finished itself; otherwise it has set no final result to deliver.
        assertTrue(editor.isFinishing());
        // The request is taken from the starter's for-result queue, which pairs the delivered
        // result with its request code.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        // Delivers exactly the result code and data the editor set before finishing.
        shadowOf(to).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        // Idling first lets the RecyclerView bind its rows; findViewHolderForAdapterPosition
        // returns null for a position that is not bound yet.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The text of the latest toast; UtilCode shows its own view in the toast.
     */
    private static boolean hasPixel(Bitmap bitmap, int color) {
        // Sampling every third row and column checks one pixel in nine, so a colour that appears
        // only on skipped pixels is not found.
        for (int y = 0; y < bitmap.getHeight(); y += 3) {
            for (int x = 0; x < bitmap.getWidth(); x += 3) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the ARGB pixels into black and white for the reader, with UTF-8 as
        // the character set; a bitmap with no readable code throws, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}
