/*
 * Builds the construction-site watermark: loadBaseItemList sets up the default items,
 * saveSerialize and fromFileGetDeserializeBean store and reload this template in its own file, and
 * parsingTemplate turns the items into an inflated view. parsingTemplate gets the selected items
 * through getSpecialWmItem, which splits them into one time item and two string lists by item id,
 * and each list feeds its own RecyclerView adapter. Scale and text colour come from shared
 * preferences under keys prefixed with the tag. The view, the time view and both adapters are
 * handed back through the mWorkWmParsingResult callbacks, so parsingTemplate works on whatever
 * item list loading or deserialization left.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmEngineeringTemplate2 extends BaseWorkWmTemplate {

    /**
     * Prefix for this template's preference keys, so its scale and colour are stored apart from
     * other templates', e.g. "wm_engineering_template_2_sp_watermark_setting_scale".
     */
    private final static String TAG = "wm_engineering_template_2_";
    /**
     * Save and load both resolve this same name through getTargetFile, so a saved template is read
     * back from the file it was written to.
     */
    private final static String SERIALIZE_FILE_NAME = "WMEngineeringTemplate_02A.txt";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "施工中";
    }

    @Override
    public void saveSerialize() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, file);
    }

    @Override
    public WmEngineeringTemplate2 fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        if (file.exists()) {
            // The cast assumes the file holds this template type; a missing file gives null,
            // telling the caller that no saved copy exists.
            return (WmEngineeringTemplate2) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        // A null exif is replaced so the getMill call below reads the default WorkWmExif value
        // instead of throwing.
        if (workWmExif == null) {
            workWmExif = new WorkWmExif();
        }
        // Replaces any earlier list; the add order below is the order values appear in the
        // watermark, because getSpecialWmItem walks the list in order.
        this.wmItemList = new ArrayList<>();
        //时间
        TimeDateWmItem nowTimeItem = new TimeDateWmItem("时间");
        nowTimeItem.setSelect(true);
        nowTimeItem.setBaseTitle("时间：");
        nowTimeItem.setMill(workWmExif.getMill());
        nowTimeItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR[0]));
        wmItemList.add(nowTimeItem);
        //地点
        BaseWmItem<String> placeItem = new PlaceWmItem("地点", "正在获取...");
        placeItem.setSelect(true);
        placeItem.setBaseTitle("地点: ");
        wmItemList.add(placeItem);
        //负责人
        BaseWmItem<String> leaderWmItem = new StrWmItem("负责人");
        leaderWmItem.setSelect(true);
        leaderWmItem.setBaseTitle("负责人：");
        wmItemList.add(leaderWmItem);
        //工程名称
        BaseWmItem<String> projectNameWmItem = new StrWmItem("工程名称");
        projectNameWmItem.setSelect(true);
        projectNameWmItem.setBaseTitle("工程名称：");
        wmItemList.add(projectNameWmItem);
        //备注（未选中）
        BaseWmItem<String> noteWmItem = new StrWmItem("备注");
        noteWmItem.setSelect(false);
        noteWmItem.setBaseTitle("备注: ");
        wmItemList.add(noteWmItem);
        //天气
        BaseWmItem<String> weatherWmItem = new WeatherWmItem("天气", "正在获取...");
        weatherWmItem.setSelect(false);
        weatherWmItem.setBaseTitle("天气: ");
        wmItemList.add(weatherWmItem);
        //经纬度
        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        latlonWmItem.setSelect(false);
        latlonWmItem.setBaseTitle("");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[0]));
        wmItemList.add(latlonWmItem);
        //拍摄人（未选中）
        BaseWmItem<String> photographerWmItem = new StrWmItem("拍摄人");
        photographerWmItem.setSelect(false);
        photographerWmItem.setBaseTitle("拍摄人: ");
        wmItemList.add(photographerWmItem);
        //施工单位
        BaseWmItem<String> constructionUnitWmItem = new StrWmItem("施工单位");
        constructionUnitWmItem.setSelect(true);
        constructionUnitWmItem.setBaseTitle("施工单位: ");
        // Id 1 sends the construction unit to the second list and so to rv_wm_item_2; no other
        // item here has setId called, so they all keep their default id.
        constructionUnitWmItem.setId(1);
        wmItemList.add(constructionUnitWmItem);
        //海拔
        BaseWmItem<String> altitudeWmItem = new AltitudeWmItem("海拔", "正在获取...");
        altitudeWmItem.setSelect(false);
        altitudeWmItem.setBaseTitle("海拔: ");
        wmItemList.add(altitudeWmItem);
        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        // Selection is not set for the verify item, so whether it starts shown depends on
        // VerifyWmItem's own default.
        verifyWmItem.setFinal(false);
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_engineering_2_template, null, false);
        FrameLayout mlMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item_1);
        RecyclerView rvWmItem2 = wmView.findViewById(R.id.rv_wm_item_2);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        // Traced outcomes: an unselected verify item hides llVerify; a selected one with an empty
        // format or the first option FORMATS[0][0] shows it; any other option hides it. With no
        // verify item in the list, llVerify keeps the layout's visibility.
        for (BaseWmItem base : getWmItemList()) {
            if (base.isSelect()) {
                if (base instanceof VerifyWmItem) {
                    // The format must hold a String[] with at least one element, or reading it
                    // throws.
                    FormatBean<String[]> fb = ((VerifyWmItem) base).getFormat();
                    String format = fb.getFormat()[0];
                    if (!TextUtils.isEmpty(format) && !format.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.GONE);
                    } else {
                        llVerify.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (base instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }

        // Defaults to 1.0 when nothing is saved; the whole frame is scaled, not each text size.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        mlMaxLayout.setScaleX(scale);
        mlMaxLayout.setScaleY(scale);
        // White when unset; the same colour goes to the time text and to both adapters.
        int color = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        tvTime.setTextColor(color);
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> values = specialWmItem.getValues();
        List<String> values2 = specialWmItem.getValues2();
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_engineering_2_item, color, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(manager);

        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter adapter2 = new WorkWmItemAdapter(R.layout.wm_engineering_2_item_2, color, values2);
        rvWmItem2.setAdapter(adapter2);
        rvWmItem2.setLayoutManager(manager2);
        // The time view is only ever made visible here, never hidden, so without a selected time
        // item it keeps the layout's visibility.
        if (timeDateWmItem != null) {
            tvTime.setVisibility(View.VISIBLE);
        }
        // Results are reported only after both adapters are attached, so receivers get fully wired
        // views.
        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
        mWorkWmParsingResult.onResultWmItemAdapter2(adapter2);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        List<String> strings = new ArrayList<>();
        List<String> strings2 = new ArrayList<>();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(strings);
        specialWmItem.setValues2(strings2);
        // Each call builds fresh lists, so values never pile up across calls; unselected items add
        // nothing, and if several TimeDateWmItems were selected the last one would win.
        for (BaseWmItem base : getWmItemList()) {
            if (base.isSelect()) {
                if (base instanceof TimeDateWmItem) {
                    specialWmItem.setTimeDateWmItem((TimeDateWmItem) base);
                } else if (base instanceof VerifyWmItem) {
                    // the verify item is shown by its own view, not in the lists
                } else {
                    // id 0 goes to the first list, any other id to the second
                    base.loadWmValues(base.getId() == 0 ? strings : strings2);
                }
            }
        }
        return specialWmItem;
    }
}
