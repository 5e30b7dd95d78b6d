/*
 * Builds a latitude/longitude watermark: loadBaseItemList creates the ordered item list,
 * saveSerialize and fromFileGetDeserializeBean persist it in its own file, and parsingTemplate
 * turns it into a view. parsingTemplate reads the list for the verify badge, takes scale and text
 * color from shared preferences under TAG-prefixed keys, and colors the time view. It then fills a
 * RecyclerView adapter with the text that getSpecialWmItem collects from the selected items. The
 * view, time view and adapter are reported through mWorkWmParsingResult, which must be set before
 * parsingTemplate runs.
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
import com.velnovex.xiangji.model.watermark_item.DateWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.AltitudeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//经纬度
//地点
//海拔
// 备注
// 拍摄人
public class WmGenericTemplate3 extends BaseWorkWmTemplate {

    /**
     * Key prefix for this template's saved scale and color, for example
     * wm_generic_template_3_sp_watermark_setting_text_color; changing it leaves earlier saved
     * values unread.
     */
    private static final String TAG = "wm_generic_template_3_";

    /**
     * Shared by save and restore, so both resolve the same file through getTargetFile.
     */
    private static final String SERIALIZE_FILE_NAME = "WMGenericTemplate_03A.txt";

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    @Override
    public WmGenericTemplate3 fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        // Returns null when no file exists yet; otherwise the stored object is cast, which throws
        // ClassCastException if it is not a WmGenericTemplate3.
        if (file.exists()) {
            return (WmGenericTemplate3) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        // workWmExif must be non-null, because getMill is called on it directly with no fallback.
        // The list is replaced on each call, and the add order sets the order of the values
        // collected for the adapter.
        wmItemList = new ArrayList<>();

        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        // Time, date, place and latitude/longitude start selected, so a fresh list shows them. The
        // time item goes to the separate time view rather than to the rows.
        timeDateWmItem.setSelect(true);
        timeDateWmItem.setFinal(true);
        timeDateWmItem.setBaseTitle("时间：");
        timeDateWmItem.setMill(workWmExif.getMill());
        // Time is restricted to FORMAT_ARR_2 and starts on its first entry.
        timeDateWmItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[0]));
        wmItemList.add(timeDateWmItem);

        DateWmItem dateTimeWmItem = new DateWmItem("日期");
        dateTimeWmItem.setSelect(true);
        dateTimeWmItem.setBaseTitle("日期: ");
        dateTimeWmItem.setMill(workWmExif.getMill());
        dateTimeWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateTimeWmItem);

        BaseWmItem<String> placeWmItem = new PlaceWmItem("地点", "正在获取...");
        placeWmItem.setSelect(true);
        placeWmItem.setBaseTitle("地点: ");
        wmItemList.add(placeWmItem);

        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        latlonWmItem.setSelect(true);
        latlonWmItem.setBaseTitle("");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);

        BaseWmItem<String> altitudeWmItem = new AltitudeWmItem("海拔", "正在获取...");
        // Altitude, note and photographer start unselected and add no rows until selected.
        altitudeWmItem.setSelect(false);
        altitudeWmItem.setBaseTitle("海拔: ");
        wmItemList.add(altitudeWmItem);

        BaseWmItem<String> noteWmItem = new StrWmItem("备注");
        noteWmItem.setSelect(false);
        noteWmItem.setBaseTitle("备注: ");
        wmItemList.add(noteWmItem);

        BaseWmItem<String> photographerWmItem = new StrWmItem("拍摄人");
        photographerWmItem.setSelect(false);
        photographerWmItem.setBaseTitle("拍摄人: ");
        wmItemList.add(photographerWmItem);


        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        // This first FORMATS entry matches the FORMATS[0][0] check in parsingTemplate, so the
        // badge shows whenever this item is selected.
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);

    }

    @Override
    public void parsingTemplate(Context context) {
        // 水印布局
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_generic_3_template, null, false);

        // These ids must exist in wm_generic_3_template; a missing one gives null, and the calls
        // on it below throw.
        FrameLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvContent = wmView.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        // llVerify is touched only for a VerifyWmItem: an unselected one hides it, and without one
        // the layout's own visibility stays.
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if(baseWmItem.isSelect()){
                // 获取验证水印的格式，为空或为默认格式时显示，否则隐藏掉
                if (baseWmItem instanceof VerifyWmItem) {
                    // Expects a String[] format with at least one entry. The badge shows
                    // when the first entry is empty or equals the default FORMATS[0][0].
                    String[] format = ((VerifyWmItem) baseWmItem).getFormat().getFormat();
                    String verifyType = format[0];
                    if (TextUtils.isEmpty(verifyType) || verifyType.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.VISIBLE);
                    } else {
                        llVerify.setVisibility(View.GONE);
                    }
                }
            }else {
                if(baseWmItem instanceof VerifyWmItem){
                    llVerify.setVisibility(View.GONE);
                }
            }
        }
        // Per-template scale with a default of 1.0; a saved 1.2 enlarges flMaxLayout by 20% on
        // both axes around its pivot.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(scale);
        flMaxLayout.setScaleY(scale);

        // Opaque white is the color used when none has been saved.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        // The saved color is applied to the time view as well as passed to the adapter rows.
        tvTime.setTextColor(textColor);
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> listValue = specialWmItem.getValues();
        // Null if no TimeDateWmItem is selected, and handed on unchanged.
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter workWmItemAdapter = new WorkWmItemAdapter(R.layout.wm_generic_3_item, textColor, listValue);
        rvContent.setAdapter(workWmItemAdapter);
        rvContent.setLayoutManager(layoutManager);

        // 输出结果
        mWorkWmParsingResult.onResultWmView(wmView);
        // Reports go out in this order: the view, then the time view with its item, then the
        // adapter.
        mWorkWmParsingResult.onResultTimeView(tvTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(workWmItemAdapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // Built fresh on each call. The selected TimeDateWmItem goes to the holder, and the last
        // one wins if there are several. The verify item is skipped, and each other selected item
        // appends its text via loadWmValues.
        ArrayList<String> listValue = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(listValue);
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if (baseWmItem.isSelect()) {
                if (baseWmItem instanceof TimeDateWmItem) {
                    specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) baseWmItem);
                } else if (baseWmItem instanceof VerifyWmItem) {
                    // 排除验证水印
                } else {
                    baseWmItem.loadWmValues(listValue);
                }
            }
        }
        return specialWorkWmItem;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "经纬度水印";
    }
}
