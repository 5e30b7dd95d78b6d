/*
 * Rebuilds the stored catalogue of built-in watermark templates. initWatermarkTemp first empties
 * the template table through the DAO. It then builds one WatermarkTempBean per template, holding a
 * category label from the TYPE_ constants, a display name, a preview icon resource id and the
 * template object serialized to bytes, and inserts them all in one batch. TYPE_STR gathers the six
 * category labels in a fixed order, with TYPE_ALL_STR first.
 */
package com.velnovex.xiangji.model;

import com.blankj.utilcode.util.ConvertUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.WatermarkTempBean;
import com.velnovex.xiangji.model.watermark_temp.WmBabyTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmCustomTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmEngineeringTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmEngineeringTemplate2;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate2;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate3;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate4;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate5;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate6;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate7;
import com.velnovex.xiangji.model.watermark_temp.WmPropertyTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmPropertyTemplate2;
import com.velnovex.xiangji.model.watermark_temp.WmPropertyTemplate3;
import com.velnovex.xiangji.model.watermark_temp.WmSceneTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmWorkTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class WatermarkManage {

    /**
     * Category labels stored verbatim as the first field of each template row; in
     * initWatermarkTemp, TYPE_ALL_STR is given to only one template, the custom one.
     */
    public static final String TYPE_ALL_STR = "全部水印";
    public static final String TYPE_GENERIC_STR = "通用水印";
    public static final String TYPE_BABY_STR = "宝宝水印";
    public static final String TYPE_WORK_STR = "工作水印";
    public static final String TYPE_PROPERTY = "物业管理";
    public static final String TYPE_ENGINEERING = "工程建设";

    /**
     * Holds every label above in one order with TYPE_ALL_STR at index 0, so index 0 is the
     * catch-all category and the rest follow the constant order.
     */
    public static final String[] TYPE_STR = new String[]{
            TYPE_ALL_STR,
            TYPE_GENERIC_STR,
            TYPE_BABY_STR,
            TYPE_WORK_STR,
            TYPE_PROPERTY,
            TYPE_ENGINEERING
    };


    /**
     * Replaces the table contents rather than merging into them: deleteAll runs before the insert,
     * so calling this again leaves the sixteen rows built here instead of appending a second copy.
     */
    public static void initWatermarkTemp() {
        List<WatermarkTempBean> listBeans = new ArrayList<>();
        // One database handle, taken from the application context via BaseUtils, serves both the
        // delete and the final batch insert.
        AppDatabase appDatabase = AppDatabase.getInstance(BaseUtils.getContext());
        appDatabase.watermarkTempDao().deleteAll();
        // Each bean takes the category, display name, icon resource id and the bytes of whatever
        // setDeserialize returns. That return value must be Serializable for
        // ConvertUtils.serializable2Bytes to accept it.
        listBeans.add(new WatermarkTempBean(
                TYPE_ALL_STR, "自定义水印",
                R.mipmap.wm_custom_1_icon,
                ConvertUtils.serializable2Bytes(new WmCustomTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "打卡水印",
                R.mipmap.wm_generic_1_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "时间水印",
                R.mipmap.wm_generic_6_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate6().setDeserialize())
        ));
        // The category comes only from the first argument, so this property template is listed
        // under TYPE_PROPERTY even though its icon is a wm_work resource.
        listBeans.add(new WatermarkTempBean(
                TYPE_PROPERTY, "工作水印",
                R.mipmap.wm_work_3_icon,
                ConvertUtils.serializable2Bytes(new WmPropertyTemplate3().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "品牌水印",
                R.mipmap.wm_generic_5_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate5().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_BABY_STR, "宝宝水印",
                R.mipmap.wm_baby_1_icon,
                ConvertUtils.serializable2Bytes(new WmBabyTemplate().setDeserialize())
        ));
        // The scene template is filed under TYPE_WORK_STR, next to WmWorkTemplate further down.
        listBeans.add(new WatermarkTempBean(
                TYPE_WORK_STR, "现场拍照",
                R.mipmap.wm_scene_1_icon,
                ConvertUtils.serializable2Bytes(new WmSceneTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "旅行水印",
                R.mipmap.wm_generic_2_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate2().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "经纬度水印",
                R.mipmap.wm_generic_3_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate3().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "名片水印",
                R.mipmap.wm_generic_4_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate4().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_GENERIC_STR, "打卡记录",
                R.mipmap.wm_generic_7_icon,
                ConvertUtils.serializable2Bytes(new WmGenericTemplate7().setDeserialize())
        ));


        listBeans.add(new WatermarkTempBean(
                TYPE_WORK_STR, "会议水印",
                R.mipmap.wm_work_1_icon,
                ConvertUtils.serializable2Bytes(new WmWorkTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_PROPERTY, "日常巡检",
                R.mipmap.wm_property_1_icon,
                ConvertUtils.serializable2Bytes(new WmPropertyTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_PROPERTY, "值班水印",
                R.mipmap.wm_property_2_icon,
                ConvertUtils.serializable2Bytes(new WmPropertyTemplate2().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_ENGINEERING, "施工记录",
                R.mipmap.wm_engineering_1_icon,
                ConvertUtils.serializable2Bytes(new WmEngineeringTemplate().setDeserialize())
        ));
        listBeans.add(new WatermarkTempBean(
                TYPE_ENGINEERING, "施工水印",
                R.mipmap.wm_engineering_2_icon,
                ConvertUtils.serializable2Bytes(new WmEngineeringTemplate2().setDeserialize())
        ));


        // Inserted in one call once the list is complete, in the order the beans were added above.
        appDatabase.watermarkTempDao().insertAllWork(listBeans);
    }

}
