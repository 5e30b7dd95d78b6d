/*
 * Builds the camera screen with Robolectric and drives its fragments: the photo and video
 * fragments inside the navigation host, the watermark picker, the editors it starts for results,
 * the baby and place screens, and the capture path. No camera device exists, so pictures and
 * videos are built from the camera library's own result stubs. They are handed to every listener
 * registered on the CameraView, which is read by reflection. A screen started for a result is
 * built from the intent the camera recorded, driven, and then fed back through returnToCamera, in
 * that order. tearDown closes and clears the database singleton, clears the map singleton and
 * empties the preferences, so every test starts from the same empty state.
 */
package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.lxj.xpopup.core.BasePopupView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.filters.BlackAndWhiteFilter;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.BabyInfoBeanUtils;
import com.velnovex.xiangji.fragment.CameraFragment;
import com.velnovex.xiangji.fragment.VideoFragment;
import com.velnovex.xiangji.model.WatermarkManage;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.InfoWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_temp.WmBabyTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmCustomTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateManager;
import com.velnovex.xiangji.widget.CenterDialog;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The camera screens as the app runs them. The camera device and AMap are hosts: the test hands
 * the captured picture or video to the registered CameraListener, and the place search's results
 * to the place list.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * The camera activity of the current test, kept so the helpers can reach the intents it
     * recorded and drive its lifecycle.
     */
    private ActivityController<CameraActivity> controller;

    @After
    public void tearDown() throws Exception {
        // The database singleton is closed before the field is cleared, so its connection is
        // released and the next test opens a fresh database instead of reusing this one.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        if (field.get(null) != null) {
            ((AppDatabase) field.get(null)).close();
        }
        field.set(null, null);
        MapUtil.instance = null;
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a private field declared on the owner's own class. getDeclaredField does not search
     * superclasses, so an inherited field throws NoSuchFieldException. The unchecked cast takes
     * whatever type the caller assigns the result to.
     */
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling lets the RecyclerView lay out the holder. Without this,
        // findViewHolderForAdapterPosition returns null for an off-screen row and reading itemView
        // throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Camera, microphone and location granted, in the system dialog or on the settings page. */
    private static void grantCameraPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private CameraFragment openCamera(boolean granted) {
        // The watermark templates are initialised before the activity is built. With granted
        // false, the fragment starts without permissions and shows its request panel.
        WatermarkManage.initWatermarkTemp();
        if (granted) {
            grantCameraPermissions();
        }
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        idle();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_camera);
        // The primary navigation fragment is the destination the host currently shows, here the
        // photo camera.
        return (CameraFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void cameraShowsTheTemplateThePickerSwitchesItAndControlsChange() throws Exception {
        CameraFragment fragment = openCamera(true);
        WorkWmTemplateManager manager = field(fragment, "mWorkWmTemplateManager");
        // The camera starts on the custom template, with one preview view in subview and the baby
        // setting visible.
        assertTrue(manager.getCurTemplate() instanceof WmCustomTemplate);
        assertEquals(1, fragment.binding.subview.getChildCount());
        assertEquals(View.VISIBLE, fragment.binding.tvSettingBabyLogo.getVisibility());

        View first = fragment.binding.subview.getChildAt(0);
        pick(fragment, 1);
        assertTrue(manager.getCurTemplate() instanceof WmGenericTemplate);
        // Picking position 1 replaces the preview view rather than updating it, and it hides the
        // baby setting.
        assertNotSame(first, fragment.binding.subview.getChildAt(0));
        assertEquals(View.GONE, fragment.binding.tvSettingBabyLogo.getVisibility());

        CameraView camera = fragment.binding.cameraView;
        fragment.binding.ivCameraFlash.performClick();
        // One flash press goes straight to torch, and the switch press turns to the front camera.
        assertEquals(Flash.TORCH, camera.getFlash());
        fragment.binding.ivCameraSwitch.performClick();
        assertEquals(Facing.FRONT, camera.getFacing());
        // The front preview height is width × 4/3, e.g. 400 for a width of 300; the scale press
        // then changes that ratio.
        assertEquals(camera.getWidth() * 4 / 3, camera.getLayoutParams().height);
        fragment.binding.ivCameraScale.performClick();
        assertNotEquals(camera.getWidth() * 4 / 3, camera.getLayoutParams().height);

        fragment.binding.llFilter.performClick();
        CommonPopupWindow popup = field(fragment, "commonPopupWindow");
        // Row 2 of the filter list sets the black-and-white filter on the camera.
        row(popup.getContentView().findViewById(R.id.rv_camera_filter), 2).performClick();
        assertTrue(camera.getFilter() instanceof BlackAndWhiteFilter);
    }

    @Test
    public void afterPermissionsGrantedElsewhereAShotIsSavedOnceThenRefused() throws Exception {
        CameraFragment fragment = openCamera(false);
        assertEquals(View.VISIBLE, fragment.binding.rlPermissionRequest.getVisibility());
        // granted on the settings page, then back to the camera
        grantCameraPermissions();
        // This lifecycle sequence replays a return from the settings page. The single subview
        // child afterwards shows that the fragment set up its watermark preview once permissions
        // were there.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, fragment.binding.subview.getChildCount());

        // a logged-in user without membership: the first shot is the free one
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u1");
        // Both folders are emptied so the counts below include only this shot.
        FileUtils.deleteAllInDir(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
        FileUtils.deleteAllInDir(FileConstant.CAMERA_SAVE_FOLDER);
        fragment.binding.ivTakePhoto.performClick();
        // The shutter stays disabled until the capture has been handled.
        assertFalse(fragment.binding.ivTakePhoto.isEnabled());
        // These bytes are handed in as the picture data and later compared byte for byte with both
        // saved files.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // Every registered listener receives the result, as the camera would deliver it. The list
        // is a copy, so a listener that registers or removes itself does not disturb the loop.
        for (CameraListener listener : listeners(fragment.binding.cameraView)) {
            listener.onPictureTaken(result(PictureResult.Stub.class, PictureResult.class, stub -> {
                stub.data = jpeg;
                stub.format = PictureFormat.JPEG;
            }));
        }
        File gallery = new File(FileConstant.CAMERA_SAVE_FOLDER);
        // Saving finishes asynchronously. The loop polls up to 50 times at 100 ms (about 5 s),
        // idling the main looper each round, until the gallery holds a file and the shutter is
        // enabled again.
        for (int i = 0; i < 50 && (gallery.list() == null || gallery.list().length == 0
                || !fragment.binding.ivTakePhoto.isEnabled()); i++) {
            Thread.sleep(100);
            idle();
        }
        File[] album = new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER).listFiles();
        // The album receives exactly one file, with the _pic.jpg suffix and the unchanged bytes.
        assertEquals(1, album.length);
        assertTrue(album[0].getName().endsWith("_pic.jpg"));
        assertArrayEquals(jpeg, FileIOUtils.readFile2BytesByStream(album[0]));
        // save_file holds exactly one row, recording the album path with video set to 0 for a
        // photo.
        Cursor row = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT path, video FROM save_file");
        assertTrue(row.moveToFirst());
        assertEquals(album[0].getAbsolutePath(), row.getString(0));
        assertEquals(0, row.getInt(1));
        assertEquals(1, row.getCount());
        row.close();
        // The gallery copy has the same bytes, and the last broadcast asks the media scanner to
        // index that copy's URI.
        File copy = gallery.listFiles()[0];
        assertArrayEquals(jpeg, FileIOUtils.readFile2BytesByStream(copy));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());

        // the trial is used: no second shot, the VIP offer instead
        fragment.binding.ivTakePhoto.performClick();
        assertTrue(fragment.binding.ivTakePhoto.isEnabled());
        assertEquals(View.GONE, fragment.binding.ivAnimate.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // logging out does not give the trial back
        SPUtils.getInstance("sp_name_login").clear();
        fragment.binding.ivTakePhoto.performClick();
        assertEquals(View.GONE, fragment.binding.ivAnimate.getVisibility());
    }

    /** Picks the template at position in the picker's first tab (all templates). */
    private static void pick(CameraFragment fragment, int position) {
        // The picker is added as a child fragment in fl_watermark_dialog. Idling lets that
        // transaction commit and its list lay out before it is looked up.
        fragment.binding.llWatermark.performClick();
        idle();
        Fragment picker = fragment.getChildFragmentManager().findFragmentById(R.id.fl_watermark_dialog);
        row(picker.getView().findViewById(R.id.rv_watermark), position).performClick();
    }

    /** Runs the screen the camera started for a result and hands its result back to the camera. */
    private <T extends Activity> T startedForResult(Class<T> type) {
        // peek leaves the recorded request in place, so returnToCamera can consume it later. The
        // target screen is built from that same intent, extras included.
        Intent intent = shadowOf(controller.get()).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void returnToCamera(Activity screen) {
        // Consumes the request and delivers the screen's own result code and data to the camera,
        // as if the screen had finished. Idling then runs whatever the camera posts in response.
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static BasePopupView xPopup(Activity activity) {
        // Popups are searched for only among the decor view's direct children; null means none is
        // attached there.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BasePopupView) {
                return (BasePopupView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void editedTemplatesComeBackIntoTheCamera() throws Exception {
        CameraFragment fragment = openCamera(true);
        WorkWmTemplateManager manager = field(fragment, "mWorkWmTemplateManager");

        // the custom template: a text row added, a long press on it offers only deletion
        fragment.binding.subview.getChildAt(0).performClick();
        CustomWatermarkActivity custom = startedForResult(CustomWatermarkActivity.class);
        custom.binding.llAddCustomItem.performClick();
        View popup = custom.commonPopupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.et_title)).setText("项目");
        ((EditText) popup.findViewById(R.id.et_content)).setText("示例工程");
        popup.findViewById(R.id.tv_confirm).performClick();
        // The new row is appended, so its index is the last one. The same index later addresses
        // the item in the camera's template.
        int last = custom.mWmItemList.size() - 1;
        View textRow = row(custom.binding.rvWmItem, last);
        // A long press is replayed by hand: down, then the looper clock advanced by twice the
        // long-press timeout so the pending long-press callback fires, then up with the same down
        // time.
        long down = SystemClock.uptimeMillis();
        textRow.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        textRow.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        Dialog delete = ShadowDialog.getLatestDialog();
        // The long press opens a CenterDialog and no popup menu.
        assertTrue(delete instanceof CenterDialog && delete.isShowing());
        assertNull(xPopup(custom));
        // The dialog's dismiss button leaves the row in place, as the saved value found at index
        // last confirms.
        delete.findViewById(R.id.dialog_bt_dis).performClick();
        custom.binding.tvSaveWmBtn.performClick();
        returnToCamera(custom);
        BaseWmItem added = manager.getCurTemplate().getWmItemList().get(last);
        assertEquals("示例工程", ((StrWmItem) added).getPreviewValue());

        // a generic template: a note entered in the editor
        pick(fragment, 1);
        fragment.binding.subview.getChildAt(0).performClick();
        EditWatermarkActivity edit = startedForResult(EditWatermarkActivity.class);
        // Row 4 of the generic editor opens an input popup. Its text goes into item 4, which is
        // also marked selected after saving.
        row(edit.binding.rvWmItem, 4).performClick();
        BasePopupView input = xPopup(edit);
        ((EditText) input.findViewById(R.id.et_input)).setText("巡检");
        input.findViewById(R.id.tv_confirm_btn).performClick();
        edit.binding.tvSaveWmBtn.performClick();
        returnToCamera(edit);
        StrWmItem note = (StrWmItem) manager.getCurTemplate().getWmItemList().get(4);
        assertTrue(note.isSelect());
        assertEquals("巡检", note.getPreviewValue());
    }

    @Test
    public void babiesAddedInTheEditorShowAndOneOfTwoCanBeDeleted() throws Exception {
        CameraFragment fragment = openCamera(true);
        WorkWmTemplateManager manager = field(fragment, "mWorkWmTemplateManager");
        // Position 5 in the picker is the baby template.
        pick(fragment, 5);
        assertTrue(manager.getCurTemplate() instanceof WmBabyTemplate);
        String[] names = {"小米", "豆豆"};
        for (String name : names) {
            // With no baby saved, the logo opens the editor directly. Once one exists, the logo
            // shows a popup whose add button opens the editor, hence the extra click for the
            // second name.
            fragment.binding.tvSettingBabyLogo.performClick();
            CommonPopupWindow babyPopup = field(fragment, "commonPopupWindow");
            if (name.equals("豆豆")) {
                babyPopup.getContentView().findViewById(R.id.tv_add_baby_info).performClick();
            }
            EditBabyInfoActivity editor = startedForResult(EditBabyInfoActivity.class);
            ((EditText) editor.findViewById(R.id.et_name)).setText(name);
            editor.findViewById(R.id.tv_save).performClick();
            returnToCamera(editor);
            // After each save, the first template item shows the name just entered.
            assertEquals(name, ((InfoWmItem) manager.getCurTemplate().getWmItemList().get(0)).getPreviewValue());
        }

        // deleting one of two babies goes ahead; the last one is kept
        fragment.binding.tvSettingBabyLogo.performClick();
        CommonPopupWindow babyPopup = field(fragment, "commonPopupWindow");
        RecyclerView babies = babyPopup.getContentView().findViewById(R.id.rv_baby_info);
        // The first pass removes 小米 at row 0. The second pass confirms a delete of 豆豆, yet the
        // count stays at one.
        for (int i = 0; i < 2; i++) {
            row(babies, 0).findViewById(R.id.iv_del_info).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(1, BabyInfoBeanUtils.getBabyInfoList().size());
        }
        assertEquals("豆豆", BabyInfoBeanUtils.getBabyInfoList().get(0).getBabyName());
    }

    @Test
    public void aPlacePickedInTheListFillsTheTemplate() throws Exception {
        CameraFragment fragment = openCamera(true);
        WorkWmTemplateManager manager = field(fragment, "mWorkWmTemplateManager");
        fragment.binding.llLocation.performClick();
        // The list screen is built from the intent the camera recorded, leaving that request in
        // place for returnToCamera.
        ActivityController<LocationListActivity> listScreen = Robolectric.buildActivity(LocationListActivity.class,
                shadowOf(controller.get()).peekNextStartedActivityForResult().intent).setup();
        LocationListActivity list = listScreen.get();
        // the map turns its location layer off and on again: a new client gives it fixes
        list.aMap.setMyLocationEnabled(false);
        list.aMap.setMyLocationEnabled(true);
        assertNotNull(list.mLocationClient);
        // the search a fix starts, answered: the first place is marked
        list.mCurPoiQuery = new PoiSearch.Query("", list.searchPoiType, "示例市");
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("1", new LatLonPoint(30.5, 100.5), "示例广场", "示例路1号"));
        pois.add(new PoiItem("2", new LatLonPoint(30.6, 100.6), "示例公园", "示例路2号"));
        list.onPoiSearched(PoiResult.createPagedResult(list.mCurPoiQuery, null, null, null, 30, 1, pois), 1000);
        assertEquals(View.VISIBLE, row(list.binding.rvLocation, 0).findViewById(R.id.iv_choice).getVisibility());
        // Picking the second row finishes the list with that place as its result extra, and the
        // camera's place item then contains the place's address.
        row(list.binding.rvLocation, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals("示例公园", ((PoiItem) shadowOf(list).getResultIntent().getParcelableExtra("mapActivity_Result_PoiBean")).getTitle());
        returnToCamera(list);
        for (BaseWmItem item : manager.getCurTemplate().getWmItemList()) {
            if (item instanceof PlaceWmItem) {
                assertTrue(((PlaceWmItem) item).getPreviewValue().contains("示例路2号"));
            }
        }
        // closed: the map lets go of its location layer
        listScreen.pause().stop().destroy();
        // Destroying the list screen clears the location listener the map held.
        assertNull(list.mLocationChangedListener);
    }

    @Test
    public void afterPermissionsGrantedElsewhereRecordingRunsItsTimerAndSavesTheVideo() throws Exception {
        openCamera(false);
        // Selecting the video item in the bottom navigation switches the host to the video
        // fragment, which is looked up the same way as the camera one.
        controller.get().binding.navView.setSelectedItemId(R.id.navigation_video);
        idle();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_camera);
        VideoFragment video = (VideoFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(View.VISIBLE, video.binding.rlPermissionRequest.getVisibility());
        // granted on the settings page, then back to the camera
        grantCameraPermissions();
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, video.binding.subview.getChildCount());

        // Pressing the shutter starts recording and shows the timer.
        video.binding.ivTakePhoto.performClick();
        assertEquals(View.VISIBLE, video.binding.tvTime.getVisibility());
        // Advancing the clock 2100 ms covers two whole seconds, shown as 00:02, with 100 ms of
        // margin so the second tick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", video.binding.tvTime.getText().toString());

        // The gallery is emptied so the single file counted afterwards is the saved clip.
        FileUtils.deleteAllInDir(FileConstant.CAMERA_SAVE_FOLDER);
        // The clip is written to the cache directory and handed to the listeners as the recorded
        // file; the saved copy must match its bytes.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileIOUtils.writeFileFromBytesByStream(clip, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        for (CameraListener listener : listeners(video.binding.cameraView)) {
            listener.onVideoTaken(result(VideoResult.Stub.class, VideoResult.class, stub -> stub.file = clip));
        }
        File[] saved = new File(FileConstant.CAMERA_SAVE_FOLDER).listFiles();
        assertEquals(1, saved.length);
        // The saved copy gets a _video.mp4 name.
        assertTrue(saved[0].getName().endsWith("_video.mp4"));
        assertArrayEquals(FileIOUtils.readFile2BytesByStream(clip), FileIOUtils.readFile2BytesByStream(saved[0]));
    }

    private static List<CameraListener> listeners(CameraView camera) throws Exception {
        // mListeners is private to CameraView, so it is read by reflection.
        Field field = CameraView.class.getDeclaredField("mListeners");
        field.setAccessible(true);
        return new ArrayList<>((List<CameraListener>) field.get(camera));
    }

    /** A result as the camera device delivers it, built through the library's own stub. */
    private static <S, T> T result(Class<S> stubType, Class<T> type, Consumer<S> fill) throws Exception {
        // Both the stub's no-argument constructor and the result's constructor that takes a stub
        // are reached through setAccessible. fill sets the stub's fields between the two steps, so
        // the result is built from a filled stub.
        Constructor<S> stubConstructor = stubType.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        S stub = stubConstructor.newInstance();
        fill.accept(stub);
        Constructor<T> constructor = type.getDeclaredConstructor(stubType);
        constructor.setAccessible(true);
        return constructor.newInstance(stub);
    }
}
