/*
 * Builds, renders and saves one patrol-style watermark template. loadBaseItemList fills the
 * inherited wmItemList with default items. parsingTemplate inflates the layout and reads that list
 * twice: once directly, to set the verify row's visibility, and once through getSpecialWmItem,
 * which separates out the time item and sorts the other selected items into two string lists by
 * id. It then hands the view, the time view and two adapters to mWorkWmParsingResult. Scale and
 * text color are read from preferences under keys prefixed with this template's TAG.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.WorkWmExif;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmPropertyTemplate2 extends BaseWorkWmTemplate {
    /**
     * Prefixes the scale and text-color preference keys in parsingTemplate, and is returned by
     * getTag.
     */
    private static final String TAG = "wm_property_template_2";

    /**
     * Save and load both use this name, so renaming it leaves an earlier save unread:
     * fromFileGetDeserializeBean would then find no file and return null.
     */
    private static final String SERIALIZE_FILE_NAME = "WMPropertyTemplate_02.txt";


    @Override
    public void saveSerialize() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, targetFile);
    }

    @Override
    public WmPropertyTemplate2 fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmPropertyTemplate2) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public String getTitle() {
        return "值班巡查";
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // A missing exif is replaced with a fresh WorkWmExif so that the getMill call below always
        // has an object.
        if (null == exif) exif = new WorkWmExif();
        // Replaces the list outright, so any edits to earlier items are discarded.
        wmItemList = new ArrayList<>();
        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        timeDateWmItem.setSelect(true);
        timeDateWmItem.setBaseTitle("时间：");
        timeDateWmItem.setMill(exif.getMill());
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR[0]));
        wmItemList.add(timeDateWmItem);
        //巡检人
        BaseWmItem<String> inspector = new StrWmItem("巡检人");
        inspector.setSelect(true);
        inspector.setBaseTitle("巡检人：");
        wmItemList.add(inspector);
        //巡检类型
        BaseWmItem<String> inspectType = new StrWmItem("巡检类型");
        inspectType.setSelect(true);
        inspectType.setBaseTitle("巡检类型：");
        wmItemList.add(inspectType);

        //巡检地点
        BaseWmItem<String> place = new PlaceWmItem("地点", "正在获取...");
        place.setSelect(true);
        place.setBaseTitle("巡检地点: ");
        wmItemList.add(place);

        //天气
        BaseWmItem<String> weather = new WeatherWmItem("天气", "正在获取...");
        // Weather and remark are built but start unselected, so getSpecialWmItem leaves them out
        // until they are turned on.
        weather.setSelect(false);
        weather.setBaseTitle("天气: ");
        wmItemList.add(weather);

        //备注
        BaseWmItem<String> remark = new StrWmItem("备注");
        remark.setSelect(false);
        remark.setBaseTitle("备注: ");
        wmItemList.add(remark);

        //验证水印
        VerifyWmItem verify = new VerifyWmItem("验证水印");
        verify.setFinal(false);
        verify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verify);

    }

    @Override
    public void parsingTemplate(Context context) {
        // Inflated without a parent, so the view stays detached until the receiver of
        // onResultWmView places it.
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_property_2_template, null, false);
        MaxLayout maxLayout = wmView.findViewById(R.id.fl_max_layout);

        TextView tvCurTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item_1);
        RecyclerView rvWmItem2 = wmView.findViewById(R.id.rv_wm_item_2);

        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        List<BaseWmItem> itemList = getWmItemList();
        // Only VerifyWmItem entries affect llVerify; with none in the list the row keeps its
        // layout visibility, and with several the last one decides.
        for (BaseWmItem baseItem : itemList) {
            if (baseItem.isSelect()) {
                if (baseItem instanceof VerifyWmItem) {
                    VerifyWmItem verifyItem = (VerifyWmItem) baseItem;
                    String[] formats = verifyItem.getFormat().getFormat();
                    String format = formats[0];
                    // The row shows when the chosen format's first string is empty or equals the
                    // first string of FORMATS[0], which is the default set in loadBaseItemList;
                    // any other format hides it.
                    if (TextUtils.isEmpty(format) || format.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.VISIBLE);
                    } else {
                        llVerify.setVisibility(View.GONE);
                    }
                }
            } else {
                if (baseItem instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }
        // Falls back to 1.0, meaning unscaled, when no scale is stored; the same factor is applied
        // to both axes.
        float scaleSP = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        maxLayout.setScaleX(scaleSP);
        maxLayout.setScaleY(scaleSP);

        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);

        tvCurTime.setTextColor(textColor);
        // Rebuilt from the current item list, so it reflects the selections made just before
        // rendering.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> specialList = specialWmItem.getValues();
        List<String> specialList2 = specialWmItem.getValues2();
        TimeDateWmItem timeItem = specialWmItem.getTimeDateWmItem();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The two lists use different row layouts but the same text color.
        WorkWmItemAdapter wmItemAdapter = new WorkWmItemAdapter(R.layout.wm_property_2_item, textColor, specialList);
        rvWmItem.setAdapter(wmItemAdapter);
        rvWmItem.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter wmItemAdapter2 = new WorkWmItemAdapter(R.layout.wm_property_2_item_2, textColor, specialList2);
        rvWmItem2.setAdapter(wmItemAdapter2);
        rvWmItem2.setLayoutManager(layoutManager2);

        // Only ever makes the view visible; when no time item is selected it keeps its layout
        // visibility, and a null timeItem is still passed on below.
        if (null != timeItem) {
            tvCurTime.setVisibility(View.VISIBLE);
        }

        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeItem);
        mWorkWmParsingResult.onResultWmItemAdapter(wmItemAdapter);
        mWorkWmParsingResult.onResultWmItemAdapter2(wmItemAdapter2);

    }


    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // New lists are made on every call, so earlier results are never appended to.
        List<String> specialList = new ArrayList<>();
        List<String> specialList2 = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(specialList);
        specialWorkWmItem.setValues2(specialList2);
        List<BaseWmItem> itemList = getWmItemList();
        for (BaseWmItem item : itemList) {
            if (item.isSelect()) {
                // The time item is kept out of both lists because it is drawn separately in
                // tvCurTime. The verify item is skipped because parsingTemplate handles it through
                // llVerify.
                if (item instanceof TimeDateWmItem) {
                    specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) item);
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                // Id 0 sends an item's strings to the first list, shown in rv_wm_item_1; any other
                // id sends them to the second, shown in rv_wm_item_2.
                item.loadWmValues(item.getId() == 0 ? specialList : specialList2);
            }
        }
        return specialWorkWmItem;
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
