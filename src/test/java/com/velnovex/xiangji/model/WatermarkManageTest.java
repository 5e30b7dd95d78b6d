/*
 * Tests how the watermark template table is seeded and how the baby template uses the selected
 * baby. Both tests work through the database singleton AppDatabase. After each test, resetDatabase
 * closes it and clears it by reflection, so the next test opens a fresh one for its own
 * application. The first test seeds twice and checks that each of the sixteen rows deserializes to
 * a template with items that WorkWmTemplateManager turns into one view. The second test inserts
 * two babies and switches the selection between them.
 */
package com.velnovex.xiangji.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.BabyInfoBean;
import com.velnovex.xiangji.database.BabyInfoBeanUtils;
import com.velnovex.xiangji.database.WatermarkTempBean;
import com.velnovex.xiangji.model.watermark_item.InfoWmItem;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmBabyTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmCustomTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatermarkManageTest {

    /**
     * The database singleton outlives the test's application: close it and drop it.
     */
    static void resetDatabase() throws Exception {
        // instance is a private static field reached by reflection; if AppDatabase renames it,
        // this throws NoSuchFieldException.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        // Setting it to null makes the next getInstance build a new database.
        field.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        resetDatabase();
    }

    @Test
    public void initWatermarkTempFillsTheTemplateTableInOrderOnce() {
        WatermarkManage.initWatermarkTemp();
        // Seeding twice and still expecting exactly sixteen names shows that the second call adds
        // no rows.
        WatermarkManage.initWatermarkTemp();

        List<WatermarkTempBean> rows = AppDatabase.getInstance(BaseUtils.getContext()).watermarkTempDao().getWorkList();
        // every row holds a template that shows its watermark
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subview = new FrameLayout(activity);
        activity.setContentView(subview);
        WorkWmTemplateManager manager = new WorkWmTemplateManager(activity);
        // The manager hands each built watermark view to this listener, and the subview keeps only
        // the newest, so its child count shows whether parsing produced a view.
        manager.setOnResultWmView(wmView -> {
            subview.removeAllViews();
            subview.addView(wmView);
        });
        List<String> names = new ArrayList<>();
        for (WatermarkTempBean row : rows) {
            names.add(row.getName());
            // Each row stores its template as serialized bytes, which bytes2Object turns back into
            // the object.
            BaseWorkWmTemplate template = (BaseWorkWmTemplate) ConvertUtils.bytes2Object(row.getWmTemplateByte());
            assertFalse(row.getName(), template.getWmItemList().isEmpty());
            // Clearing first makes the later count of 1 belong to this row's template alone.
            subview.removeAllViews();
            manager.parsingTemplate(template, false);
            assertEquals(row.getName(), 1, subview.getChildCount());
        }
        // The names fix the table order: index 0 is the custom template with the all type, and
        // index 5 is the baby template.
        assertEquals(Arrays.asList("自定义水印", "打卡水印", "时间水印", "工作水印", "品牌水印", "宝宝水印", "现场拍照",
                "旅行水印", "经纬度水印", "名片水印", "打卡记录", "会议水印", "日常巡检", "值班水印", "施工记录", "施工水印"), names);
        assertEquals(WatermarkManage.TYPE_ALL_STR, rows.get(0).getType());
        assertTrue(ConvertUtils.bytes2Object(rows.get(0).getWmTemplateByte()) instanceof WmCustomTemplate);
        assertTrue(ConvertUtils.bytes2Object(rows.get(5).getWmTemplateByte()) instanceof WmBabyTemplate);
    }

    @Test
    public void babyTemplateShowsTheSelectedBaby() {
        // setDeserialize returns the template, so it can be chained; with no babies stored, the
        // name item shows the default text.
        BaseWorkWmTemplate template = new WmBabyTemplate().setDeserialize();
        assertEquals("宝宝", name(template));

        AppDatabase db = AppDatabase.getInstance(BaseUtils.getContext());
        // 2023-07-25 (狮子座), and 100 days earlier, 2023-04-16 (白羊座)
        db.babyInfoBeanDao().insert(new BabyInfoBean("小米", 1690250400000L));
        // The second birth time is 100 days earlier: 100*24*3600*1000 = 8,640,000,000 ms.
        db.babyInfoBeanDao().insert(new BabyInfoBean("豆豆", 1690250400000L - 100L * 24 * 3600 * 1000));
        List<BabyInfoBean> babies = BabyInfoBeanUtils.getBabyInfoList();
        // Index 1 is the earlier-born baby; after setSelect the template has to be re-read with
        // setDeserialize before it shows the new choice.
        BabyInfoBeanUtils.setSelect(babies.get(1));
        template.setDeserialize();
        assertEquals("豆豆", name(template));
        // The second value of the special item is the zodiac line derived from the selected birth
        // time.
        assertEquals("星座：白羊座", template.getSpecialWmItem().getValues().get(1));

        BabyInfoBeanUtils.setSelect(babies.get(0));
        template.setDeserialize();
        assertEquals("小米", name(template));
        assertEquals("星座：狮子座", template.getSpecialWmItem().getValues().get(1));
    }

    /**
     * The template's first item is an InfoWmItem whose preview holds the baby's name.
     */
    private static String name(BaseWorkWmTemplate template) {
        return ((InfoWmItem) template.getWmItemList().get(0)).getPreviewValue();
    }
}
