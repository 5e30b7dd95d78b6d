/*
 * Static helpers for the watermark format lists. They mark which entries match the format in use,
 * name a date's weekday, and map a tab label to the POI type string used for a nearby search. Both
 * markers overwrite the select flag on every entry, so an earlier selection is always cleared.
 */
package com.velnovex.xiangji.utlis.watermark;

import com.velnovex.xiangji.model.ohter.FormatBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FormatUtils {

    /**
     * Index 0 is Sunday, matching Calendar's order in which SUNDAY is 1 and SATURDAY is 7.
     */
    private static final String[] WEEK_DAYS = {"天", "一", "二", "三", "四", "五", "六"};

    /**
     * Selects the entries whose String[] format has the same content as the current one.
     */
    public static void markUseFormat(List<FormatBean> formatList, FormatBean<String[]> curFormat) {
        String[] cur = curFormat == null ? null : curFormat.getFormat();
        for (FormatBean bean : formatList) {
            // Arrays.equals compares element by element, so a different array holding the same
            // strings still matches. A null current format deselects every entry.
            bean.setSelect(cur != null && Arrays.equals((String[]) bean.getFormat(), cur));
        }
    }

    /**
     * Selects the entries whose String format equals the current one.
     */
    public static void markUseStringFormat(List<FormatBean> formatList, FormatBean<String> curFormat) {
        String cur = curFormat == null ? null : curFormat.getFormat();
        for (FormatBean bean : formatList) {
            // Every entry is overwritten, so a null current format leaves none selected.
            bean.setSelect(cur != null && cur.equals(bean.getFormat()));
        }
    }

    /**
     * The date's weekday after the prefix: "星期" gives e.g. "星期天" or "星期一".
     */
    public static String getWeek(String prefix, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // A Wednesday has DAY_OF_WEEK 4, so the index is 4 - 1 = 3 and the result is the prefix
        // followed by "三".
        return prefix + WEEK_DAYS[day - Calendar.SUNDAY];
    }

    /**
     * The AMap POI types searched for a tab of the nearby-places list.
     */
    public static String getLocationPoiType(String tabText) {
        // Switching on a String needs tabText to be non-null; a null throws NullPointerException.
        switch (tabText) {
            case "街道":
                return "地名地址信息|道路附属设施";
            case "小区":
                return "商务住宅";
            case "门店":
                return "购物服务|餐饮服务|生活服务";
            case "企业":
                return "公司企业";
            // Any other label searches a combined set of types.
            default:
                return "商务住宅|公司企业|购物服务|餐饮服务|生活服务|科教文化服务|地名地址信息";
        }
    }
}
