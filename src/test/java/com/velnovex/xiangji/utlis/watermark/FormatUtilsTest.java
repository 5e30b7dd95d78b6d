/*
 * Tests how watermark items list their formats and preview values. selections reduces a list of
 * FormatBean to their selected flags, so each test can see which format markUseFormat marked as in
 * use. The date and time cases set a format held in a new object equal to one of the item's own.
 * The coordinate case renders one southern point in each latitude-longitude format.
 */
package com.velnovex.xiangji.utlis.watermark;

import static org.junit.Assert.assertEquals;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.DateWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    private static List<Boolean> selections(List<FormatBean> formats) {
        List<Boolean> list = new ArrayList<>();
        for (FormatBean bean : formats) {
            list.add(bean.isSelect());
        }
        return list;
    }

    @Test
    public void formatListsMarkTheFormatInUseByContent() {
        DateWmItem date = new DateWmItem("日期");
        // a copy, as after deserialization: equal content, another array
        date.setFormat(new FormatBean<>(new String[]{"yyyy-MM-dd", "星期"}));
        List<FormatBean> dateFormats = new ArrayList<>();
        date.getPreviewFormats(dateFormats);
        date.markUseFormat(dateFormats);
        // Of the six formats listed, only index 2, date with weekday, is marked.
        assertEquals(List.of(false, false, true, false, false, false), selections(dateFormats));
        // The expected weekday is the Chinese full day name with 日 replaced by 天, which changes
        // only Sunday.
        String week = new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date()).replace("日", "天");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + " " + week,
                dateFormats.get(2).getPreview());
        // a stored time of another day shows that day's weekday
        Date earlier = new Date(System.currentTimeMillis() - 3 * 86400000L);
        // setMill stores the time the preview is computed from; three days back is 3*86,400,000 =
        // 259,200,000 ms.
        date.setMill(earlier.getTime());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(earlier) + " "
                + new SimpleDateFormat("EEEE", Locale.CHINA).format(earlier).replace("日", "天"), date.getPreviewValue());

        TimeDateWmItem time = new TimeDateWmItem("时间");
        time.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        // new String gives a separate object equal to "HH:mm", so marking has to compare by
        // equals; under FORMAT_ARR_2 it is the second of two formats.
        time.setFormat(new FormatBean<>(new String("HH:mm")));
        List<FormatBean> timeFormats = new ArrayList<>();
        time.getPreviewFormats(timeFormats);
        time.markUseFormat(timeFormats);
        assertEquals(List.of(false, true), selections(timeFormats));
    }

    /** The formats of a southern point; the template tests show northern ones. */
    @Test
    public void coordinatesFollowTheirFormat() {
        LatlonWmItem latlon = new LatlonWmItem("经纬度", "正在获取...");
        latlon.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        // -33.8568 lies south, so the southern label is used and the sign is dropped; 151.2153
        // stays east.
        latlon.setGaodeValue(GaodeData.getLocationData(null, -33.8568, 151.2153, 0));
        List<FormatBean> formats = new ArrayList<>();
        latlon.getPreviewFormats(formats);
        assertEquals("东经151.215300°,南纬33.856800°", formats.get(0).getPreview());
        // 0.2153° * 60 = 12.918', which is 12' plus 0.918 * 60 = 55.08", shown as 55; 0.8568°
        // gives 51.408', which is 51' and 24.48", shown as 24.
        assertEquals("东经151°12'55\",南纬33°51'24\"", formats.get(1).getPreview());
        // The third format stops at whole minutes; it is also the format set on the item, so the
        // item's preview value takes this form.
        assertEquals("东经151°12',南纬33°51'", formats.get(2).getPreview());
        // a weather result carries no coordinates: they stay
        latlon.setGaodeValue(GaodeData.fromWeather("晴 25℃"));
        assertEquals("东经151°12',南纬33°51'", latlon.getPreviewValue());
    }
}
