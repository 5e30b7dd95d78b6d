/*
 * Checks what a generic watermark template keeps through Java serialization: editedTemplate()
 * builds one with a deselected date, a selected note, decimal-degree coordinates and a location
 * fix, and assertSameEdits() checks those edits on the result. The test expects the item code set
 * beforehand to decide whether the location values travel: with code 1 they do, while with code 0,
 * saved and then read back by a fresh template, both location items fall back to the placeholder.
 */
package com.velnovex.xiangji.utlis.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.ConvertUtils;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.WorkWmItemRw;
import com.velnovex.xiangji.model.watermark_item.lbs.BaseGaodeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkWmTemplateSerializeTest {

    /**
     * 时间, 日期, 地点, 经纬度, 备注, 拍摄人, 验证水印 as shown after an edit.
     */
    private static WmGenericTemplate editedTemplate() {
        // The second half of the test shows that setDeserialize() reads what saveSerialize()
        // wrote.
        WmGenericTemplate template = (WmGenericTemplate) new WmGenericTemplate().setDeserialize();
        List<BaseWmItem> items = template.getWmItemList();
        items.get(1).setSelect(false);
        StrWmItem note = (StrWmItem) items.get(4);
        note.setSelect(true);
        note.setValue("巡查");
        ((LatlonWmItem) items.get(3)).setFormat(new FormatBean<>(LatlonWmItem.FORMATS[0]));
        // Both location items get the same fix, at 30.5 north and 100.25 east.
        GaodeData fix = GaodeData.getLocationData("示例市示例路1号", 30.5, 100.25, 12);
        ((BaseGaodeWmItem) items.get(2)).setGaodeValue(fix);
        ((BaseGaodeWmItem) items.get(3)).setGaodeValue(fix);
        return template;
    }

    private static void assertSameEdits(BaseWorkWmTemplate template) {
        List<BaseWmItem> items = template.getWmItemList();
        assertEquals(7, items.size());
        assertTrue(items.get(0).isFinal() && items.get(0).isSelect());
        assertFalse(items.get(1).isSelect());
        assertEquals("日期: ", items.get(1).getBaseTitle());
        assertEquals("备注: 巡查", items.get(4).getTitleAndValue());
        assertTrue(items.get(4).isSelect());
        assertFalse(items.get(5).isSelect());
        assertEquals("验证水印", items.get(6).getItemKey());
        // FORMATS[0], set in editedTemplate(), is expected to be the "DD" format.
        assertEquals("DD", ((LatlonWmItem) items.get(3)).getFormat().getFormat());
    }

    @Test
    public void templateKeepsItsItemsAndSelectionsThroughSerialization() {
        // code 1, as when handed to an editor: the location values travel too
        WmGenericTemplate template = editedTemplate();
        template.setWmItemCode(WorkWmItemRw.CODE_1);
        // A round trip through Java serialization gives a separate object graph, which must still
        // carry every edit.
        BaseWorkWmTemplate copy = (BaseWorkWmTemplate) ConvertUtils.bytes2Object(ConvertUtils.serializable2Bytes(template));
        assertNotSame(template, copy);
        assertSameEdits(copy);
        assertEquals(WorkWmItemRw.CODE_1, copy.getWmItemCode(0));
        assertEquals("地点: 示例市示例路1号", copy.getWmItemList().get(2).getTitleAndValue());
        // With the DD format each coordinate prints with six decimals, so 100.25 becomes
        // 100.250000°.
        assertEquals("东经100.250000°,北纬30.500000°", copy.getWmItemList().get(3).getPreviewValue());
        // Only the place, the coordinates and the note appear, in item order; the time, the
        // deselected date and photographer and the verification item do not.
        assertEquals(List.of("地点: 示例市示例路1号", "东经100.250000°,北纬30.500000°", "备注: 巡查"),
                copy.getSpecialWmItem().getValues());

        // code 0, as when an editor saves it: the edits stay, the location does not
        template.setWmItemCode(WorkWmItemRw.CODE_0);
        // saveSerialize() persists the template; a fresh WmGenericTemplate reading it back must
        // show the same edits but the placeholder instead of the fix.
        template.saveSerialize();
        BaseWorkWmTemplate saved = new WmGenericTemplate().setDeserialize();
        assertSameEdits(saved);
        assertEquals("地点: 正在获取...", saved.getWmItemList().get(2).getTitleAndValue());
        assertEquals("正在获取...", saved.getWmItemList().get(3).getPreviewValue());
    }
}
