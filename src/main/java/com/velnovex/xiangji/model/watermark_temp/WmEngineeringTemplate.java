/*
 * Holds the "construction record" watermark template: it fills a default item list, saves and
 * restores it through a serialized file, and renders it into a layout with a time view and two
 * RecyclerViews. getSpecialWmItem splits the selected items by id into two line lists, and each
 * list gets its own adapter. Before that, parsingTemplate toggles the verify badge and applies the
 * scale and text color saved under keys prefixed with this template's TAG. Results go out through
 * mWorkWmParsingResult in a fixed order: view, time view, first adapter, second adapter. The ids
 * set in loadBaseItemList decide which list each item lands in.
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
import com.velnovex.xiangji.model.watermark_item.lbs.AltitudeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmEngineeringTemplate extends BaseWorkWmTemplate {
    /**
     * Prefix for the preference keys read in parsingTemplate and the value of getTag.
     */
    private static final String TAG = "wm_engineering_template_";

    /**
     * Differs from the custom template's file name, so the two templates' saved lists do not
     * overwrite each other.
     */
    private static final String SERIALIZE_FILE_NAME = "WMEngineeringTemplate_01A.txt";

    @Override
    public void saveSerialize() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        // Serializes the whole template instance, item list included.
        WorkWmTemplateSerializeUtils.serializeTemplate(this, targetFile);
    }

    @Override
    public WmEngineeringTemplate fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        // Returns null when nothing has been saved; the cast assumes the file holds a
        // WmEngineeringTemplate.
        if (targetFile.exists()) {
            return (WmEngineeringTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        // A null exif becomes a default instance so getMill does not throw.
        if (workWmExif == null) {
            workWmExif = new WorkWmExif();
        }
        // Replaces the list, discarding any earlier selections on each call.
        wmItemList = new ArrayList<>();
        TimeDateWmItem itemTime = new TimeDateWmItem("时间");
        itemTime.setSelect(true);
        itemTime.setBaseTitle("时间：");
        itemTime.setMill(workWmExif.getMill());
        // Selected by default with FORMAT_ARR[0]. getSpecialWmItem routes it to the time view, not
        // to a line list.
        itemTime.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR[0]));
        wmItemList.add(itemTime);
        BaseWmItem<String> itemPlace = new PlaceWmItem("地点", "正在获取...");
        itemPlace.setSelect(true);
        itemPlace.setBaseTitle("地点: ");
        wmItemList.add(itemPlace);
        // The items from time through altitude never call setId, so the id they are constructed
        // with decides their list.
        BaseWmItem<String> itemEngineeringName = new StrWmItem("工程名称");
        itemEngineeringName.setSelect(true);
        itemEngineeringName.setBaseTitle("工程名称：");
        wmItemList.add(itemEngineeringName);
        BaseWmItem<String> itemConstructionArea = new StrWmItem("施工区域");
        itemConstructionArea.setSelect(true);
        itemConstructionArea.setBaseTitle("施工区域：");
        wmItemList.add(itemConstructionArea);
        BaseWmItem<String> itemConstructionLeader = new StrWmItem("施工负责人");
        itemConstructionLeader.setSelect(true);
        itemConstructionLeader.setBaseTitle("施工负责人：");
        wmItemList.add(itemConstructionLeader);
        BaseWmItem<String> itemConstructionContent = new StrWmItem("施工内容");
        itemConstructionContent.setBaseTitle("施工内容: ");
        itemConstructionContent.setSelect(true);
        wmItemList.add(itemConstructionContent);
        BaseWmItem<String> itemRemark = new StrWmItem("备注");
        // Remark, weather, lat/lon, photographer and altitude start unselected and produce no
        // lines until selected.
        itemRemark.setSelect(false);
        itemRemark.setBaseTitle("备注: ");
        wmItemList.add(itemRemark);
        BaseWmItem<String> itemWeather = new WeatherWmItem("天气", "正在获取...");
        itemWeather.setSelect(false);
        itemWeather.setBaseTitle("天气: ");
        wmItemList.add(itemWeather);
        LatlonWmItem itemLatlon = new LatlonWmItem("经纬度", "正在获取...");
        itemLatlon.setSelect(false);
        itemLatlon.setBaseTitle("");
        // Lat/lon uses FORMATS[2] and an empty base title, unlike the labelled items around it.
        itemLatlon.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(itemLatlon);
        BaseWmItem<String> itemPhotographer = new StrWmItem("拍摄人");
        itemPhotographer.setSelect(false);
        itemPhotographer.setBaseTitle("拍摄人: ");
        wmItemList.add(itemPhotographer);
        BaseWmItem<String> itemConstructionUnit = new StrWmItem("施工单位");
        itemConstructionUnit.setSelect(true);
        itemConstructionUnit.setBaseTitle("施工单位: ");
        // setId(1) sends the four unit items to the second list. With the defaults that list holds
        // construction, build, design and survey unit, in that order.
        itemConstructionUnit.setId(1);
        wmItemList.add(itemConstructionUnit);
        BaseWmItem<String> itemBuildUnit = new StrWmItem("建设单位");
        itemBuildUnit.setSelect(true);
        itemBuildUnit.setBaseTitle("建设单位: ");
        itemBuildUnit.setId(1);
        wmItemList.add(itemBuildUnit);
        BaseWmItem<String> itemDesignUnit = new StrWmItem("设计单位");
        itemDesignUnit.setSelect(true);
        itemDesignUnit.setBaseTitle("设计单位:");
        itemDesignUnit.setId(1);
        wmItemList.add(itemDesignUnit);
        BaseWmItem<String> itemSurveyUnit = new StrWmItem("勘察单位");
        itemSurveyUnit.setSelect(true);
        itemSurveyUnit.setBaseTitle("勘察单位: ");
        itemSurveyUnit.setId(1);
        wmItemList.add(itemSurveyUnit);
        BaseWmItem<String> itemAltitude = new AltitudeWmItem("海拔", "正在获取...");
        itemAltitude.setSelect(false);
        itemAltitude.setBaseTitle("海拔: ");
        wmItemList.add(itemAltitude);
        // Added last and never turned into a line; in parsingTemplate it only toggles llVerify.
        VerifyWmItem itemVerify = new VerifyWmItem("验证水印");
        itemVerify.setFinal(false);
        // When selected, the FORMATS[0] default shows the badge, because its first entry equals
        // FORMATS[0][0].
        itemVerify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(itemVerify);


    }


    @Override
    public void parsingTemplate(Context context) {
        // Inflated with no parent; the receiver of onResultWmView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_engineering_1_template, null, false);

        MaxLayout flMaxLayout = view.findViewById(R.id.fl_max_layout);
        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);
        // The first RecyclerView shows lines from items with id 0, the second shows all others.
        RecyclerView wmRecyclerView = view.findViewById(R.id.rv_wm_item_1);
        RecyclerView wmRecyclerView2 = view.findViewById(R.id.rv_wm_item_2);
        LinearLayout llVerify = view.findViewById(R.id.ll_verify);


        // Show or hide the verify view according to the selected items
        for (BaseWmItem item : getWmItemList()) {
            if (item.isSelect()) {
                if (item instanceof VerifyWmItem) {
                    String[] formats = ((VerifyWmItem) item).getFormat().getFormat();
                    String format = formats[0];
                    // The badge shows when the first format entry is empty or equals the first
                    // entry of FORMATS[0]; any other choice hides it. formats must hold at least
                    // one element.
                    if (TextUtils.isEmpty(format) || formats[0].equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.VISIBLE);
                    } else {
                        llVerify.setVisibility(View.GONE);
                    }
                }
            } else {
                if (item instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }
        // Scale defaults to 1.0 and color to white. Both keys carry this template's TAG, so they
        // are separate from the custom template's settings.
        float userScale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(userScale);
        flMaxLayout.setScaleY(userScale);
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        // Only tvCurTime is colored here; the list lines get the color through both adapters.
        tvCurTime.setTextColor(textColor);


        // Built fresh from the current selections on every call.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        List<String> values = specialWmItem.getValues();
        List<String> values2 = specialWmItem.getValues2();

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_engineering_1_item, textColor, values);
        wmRecyclerView.setAdapter(adapter);
        wmRecyclerView.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The second list uses its own item layout and adapter but shares textColor with the
        // first.
        WorkWmItemAdapter adapter2 = new WorkWmItemAdapter(R.layout.wm_engineering_1_item_2, textColor, values2);
        wmRecyclerView2.setAdapter(adapter2);
        wmRecyclerView2.setLayoutManager(manager2);


        // tvCurTime is only made visible here. When no time item is selected, its visibility stays
        // as the layout sets it.
        if (timeDateWmItem != null) {
            tvCurTime.setVisibility(View.VISIBLE);
        }

        // The order is view, time view, first adapter, second adapter; timeDateWmItem may be null.
        mWorkWmParsingResult.onResultWmView(view);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
        mWorkWmParsingResult.onResultWmItemAdapter2(adapter2);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // New lists on each call, so edits to the returned lists do not carry over to later calls.
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> data2 = new ArrayList<>();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(data);
        specialWmItem.setValues2(data2);
        for (BaseWmItem item : getWmItemList()) {
            if (item.isSelect()) {
                if (item instanceof TimeDateWmItem) {
                    // If several time items are selected, the last one wins; when none is
                    // selected, this loop leaves it unset.
                    specialWmItem.setTimeDateWmItem(((TimeDateWmItem) item));
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                // Items with id 0 go to the first list, the rest to the second
                item.loadWmValues(item.getId() == 0 ? data : data2);
            }
        }
        return specialWmItem;
    }

    @Override
    public String getTag() {
        // Returned as the preference key prefix.
        return TAG;
    }

    @Override
    public String getTitle() {
        // Display name of this template.
        return "施工记录";
    }


}
