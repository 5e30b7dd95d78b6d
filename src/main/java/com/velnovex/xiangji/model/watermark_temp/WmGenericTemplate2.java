/*
 * Builds a travel-style watermark from an ordered list of items, saves and restores that list in
 * its own serialized file, and renders it as an inflated view. loadBaseItemList fills wmItemList.
 * getSpecialWmItem walks that list to pull out the time item and collect the text of the other
 * selected items. parsingTemplate inflates the layout, sets the verify badge, applies the scale
 * and text color saved in shared preferences under TAG-prefixed keys, and hands the view, time
 * view and adapter to mWorkWmParsingResult.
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

import com.blankj.utilcode.util.LogUtils;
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
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 时间日期
// 经纬度
// 备注
// 天气
// 地点

public class WmGenericTemplate2 extends BaseWorkWmTemplate {
    /**
     * Prefix for the preference keys and the value of getTag. The scale key, for example, becomes
     * wm_generic_template_2_sp_watermark_setting_scale, so renaming it leaves values saved under
     * the old key unread.
     */
    private static final String TAG = "wm_generic_template_2_";
    /**
     * Changing this value makes files written before the change fail to deserialize.
     */
    private static final long serialVersionUID = 10001L;

    /**
     * Both saveSerialize and fromFileGetDeserializeBean resolve this name through getTargetFile,
     * so they write and read the same file.
     */
    private static final transient String SERIALIZE_FILE_NAME = "WMGenericTemplate_02A.txt";

    @Override
    public void saveSerialize() {
        LogUtils.w(">>>保存序列化信息");
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    @Override
    public WmGenericTemplate2 fromFileGetDeserializeBean() {
        LogUtils.w(">>>读取序列化信息");
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        // A missing file yields null, meaning nothing was saved yet; the cast throws
        // ClassCastException if the file holds another type.
        if (file.exists()) {
            return (WmGenericTemplate2) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        WorkWmExif workWmExifTemp = workWmExif;
        // A null exif becomes an empty WorkWmExif, so the getMill calls below have an object to
        // read.
        if (workWmExifTemp == null)
            workWmExifTemp = new WorkWmExif();


        // Each call replaces the list, and the add order below is the order in which
        // getSpecialWmItem appends values for the adapter.
        wmItemList = new ArrayList<>();

        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        timeDateWmItem.setFinal(true);
        // The time item is restricted to FORMAT_ARR_2 and starts on its first entry.
        timeDateWmItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        timeDateWmItem.setMill(workWmExifTemp.getMill());
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[0]));
        wmItemList.add(timeDateWmItem);

        DateWmItem dateTimeWmItem = new DateWmItem("日期");
        dateTimeWmItem.setFinal(true);
        dateTimeWmItem.setMill(workWmExifTemp.getMill());
        dateTimeWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateTimeWmItem);

        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        // Latitude/longitude starts selected, with no title and the third FORMATS entry.
        latlonWmItem.setSelect(true);
        latlonWmItem.setBaseTitle("");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);

        BaseWmItem<String> noteWmItem = new StrWmItem("备注");
        // Note, weather and altitude start unselected, so getSpecialWmItem adds nothing for them
        // until they are selected.
        noteWmItem.setSelect(false);
        noteWmItem.setBaseTitle("备注 ");
        wmItemList.add(noteWmItem);

        BaseWmItem<String> weatherWmItem = new WeatherWmItem("天气", "正在获取...");
        weatherWmItem.setSelect(false);
        weatherWmItem.setBaseTitle("天气 ");
        wmItemList.add(weatherWmItem);

        BaseWmItem<String> placeWmItem = new PlaceWmItem("地点", "正在获取...");
        // Place is marked final, but its selection is left at whatever the item starts with.
        placeWmItem.setFinal(true);
        wmItemList.add(placeWmItem);

        BaseWmItem<String> altitudeWmItem = new AltitudeWmItem("海拔", "正在获取...");
        altitudeWmItem.setSelect(false);
        altitudeWmItem.setBaseTitle("海拔: ");
        wmItemList.add(altitudeWmItem);

        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        // The first FORMATS entry matches the FORMATS[0][0] check in parsingTemplate, so the badge
        // shows whenever this item is selected.
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);


    }

    @Override
    public void parsingTemplate(Context context) {
        // 水印布局
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_generic_2_template, null, false);

        FrameLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvContent = wmView.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        // Only a VerifyWmItem changes llVerify. Selected with any non-default first format entry,
        // or unselected, it hides the badge; with no VerifyWmItem in the list, the layout's own
        // visibility stays.
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if (baseWmItem.isSelect()) {
                // 获取验证水印的格式，为空或为默认格式时显示，否则隐藏掉
                if (baseWmItem instanceof VerifyWmItem) {
                    String[] format = ((VerifyWmItem) baseWmItem).getFormat().getFormat();
                    String verifyType = format[0];
                    if (TextUtils.isEmpty(verifyType) || verifyType.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.VISIBLE);
                    } else {
                        llVerify.setVisibility(View.GONE);
                    }
                }
            } else {
                if (baseWmItem instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }
        // The default 1.0 keeps the layout's size; a saved 0.8 shrinks flMaxLayout to 80% on both
        // axes around its pivot, which is the view's centre unless set otherwise.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(scale);
        flMaxLayout.setScaleY(scale);

        // Opaque white is used when no color has been saved.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        // The text color reaches only the adapter rows here; tvTime keeps its layout color. The
        // values are computed at this call from the current selection.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> listValue = specialWmItem.getValues();
        // Null when no TimeDateWmItem is selected, and passed on as is.
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter workWmItemAdapter = new WorkWmItemAdapter(R.layout.wm_generic_2_item, textColor, listValue);
        rvContent.setAdapter(workWmItemAdapter);
        rvContent.setLayoutManager(layoutManager);

        // 输出结果
        mWorkWmParsingResult.onResultWmView(wmView);
        // Results go out as the view, then the time view with its item, then the adapter.
        // mWorkWmParsingResult must be set beforehand, since a call on null throws.
        mWorkWmParsingResult.onResultTimeView(tvTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(workWmItemAdapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // A new list and holder are built on each call, so results from earlier calls do not
        // follow later selection changes.
        ArrayList<String> listValue = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(listValue);
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if (baseWmItem.isSelect()) {
                // With several selected TimeDateWmItems, the last in list order is kept, and none
                // enters listValue. Every other selected item except the verify item appends its
                // text through loadWmValues.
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
        return "旅行水印";
    }
}
