/*
 * Builds the on-site photo watermark: loadBaseItemList fills the inherited wmItemList with a fixed
 * ordered set of default items, and saveSerialize and fromFileGetDeserializeBean store and restore
 * the whole template through one per-template file. parsingTemplate inflates the layout, shows or
 * hides the verify block, and applies a stored scale and text color keyed by TAG. It then asks
 * getSpecialWmItem to split the selected items into the time item and a flat list of display
 * strings. The view, the time text view with its item, and the row adapter go out in that order
 * through mWorkWmParsingResult.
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
import com.velnovex.xiangji.model.watermark_item.DateWmItem;
import com.velnovex.xiangji.model.watermark_item.IconWmItem;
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

/**
 * 现场拍照  水印模版
 */
public class WmSceneTemplate extends BaseWorkWmTemplate {

    /**
     * Returned by getTag and used as the prefix of the SharedPreferences keys for scale and text
     * color, so each template keeps its own settings; changing it leaves earlier saved settings
     * unread.
     */
    private static final String TAG = "wm_scene_template_";
    /**
     * Used by both saveSerialize and fromFileGetDeserializeBean; renaming it means templates saved
     * under the old name are no longer found.
     */
    private static final String SERIALIZE_FILE_NAME = "WMSceneTemplate_01A.txt";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "现场拍照";
    }

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    /**
     * Returns null when nothing has been saved yet; the cast throws ClassCastException if the file
     * holds some other template type.
     */
    @Override
    public WmSceneTemplate fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmSceneTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // An empty WorkWmExif stands in for a missing one so that getMill can be read below
        // without null checks.
        exif = exif != null ? exif : new WorkWmExif();
        // Replaces any earlier list instead of appending, so calling this again resets the user's
        // choices to these defaults; the order of the adds is the order of rows built in
        // getSpecialWmItem.
        wmItemList = new ArrayList<>();
        //时间戳
        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        timeDateWmItem.setSelect(true);
        timeDateWmItem.setFinal(true);
        timeDateWmItem.setMill(exif.getMill());
        timeDateWmItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        // The time item is limited to FORMAT_ARR_2 and starts on its first entry.
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[0]));
        wmItemList.add(timeDateWmItem);
        //日期
        DateWmItem dateWmItem = new DateWmItem("日期");
        dateWmItem.setSelect(true);
        dateWmItem.setBaseTitle("日期: ");
        dateWmItem.setMill(exif.getMill());
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateWmItem);
        //设置地点
        PlaceWmItem placeWmItem = new PlaceWmItem("地点", "正在获取...");
        placeWmItem.setSelect(true);
        placeWmItem.setBaseTitle("地点: ");
        wmItemList.add(placeWmItem);
        //经纬度
        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        // Longitude/latitude, photographer and altitude start deselected, so getSpecialWmItem
        // leaves them out until the user selects them.
        latlonWmItem.setSelect(false);
        latlonWmItem.setBaseTitle("");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);
        //天气
        WeatherWmItem weatherWmItem = new WeatherWmItem("天气", "正在获取...");
        weatherWmItem.setSelect(true);
        weatherWmItem.setBaseTitle("天气: ");
        wmItemList.add(weatherWmItem);
        //拍摄人
        StrWmItem strWmItem = new StrWmItem("拍摄人");
        strWmItem.setSelect(false);
        strWmItem.setBaseTitle("拍摄人: ");
        wmItemList.add(strWmItem);
        //海拔
        AltitudeWmItem altitudeWmItem = new AltitudeWmItem("海拔", "正在获取...");
        altitudeWmItem.setSelect(false);
        altitudeWmItem.setBaseTitle("海拔: ");
        wmItemList.add(altitudeWmItem);
        //图片水印
        IconWmItem iconWmItem = new IconWmItem("现场水印");
        iconWmItem.setFinal(false);
        iconWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        // getSpecialWmItem skips icon items, so this item never adds text rows.
        wmItemList.add(iconWmItem);
        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        // The layout is inflated with no parent; the caller receives the root through
        // onResultWmView.
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_scene_1_template, null, false);
        MaxLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvCurTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        //验证水印处理
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if (baseWmItem.isSelect()) {
                if (baseWmItem instanceof VerifyWmItem) {
                    VerifyWmItem verifyWmItem = (VerifyWmItem) baseWmItem;
                    String verifyWmValue = verifyWmItem.getFormat().getFormat()[0];
                    if (TextUtils.isEmpty(verifyWmValue) || verifyWmValue.equals(VerifyWmItem.FORMATS[0][0])) {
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
        //加载缩放
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1f);
        flMaxLayout.setScaleX(scale);
        flMaxLayout.setScaleY(scale);
        //加载文字颜色
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        //获取时间戳item、文本item 列表
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> values = specialWmItem.getValues();
        // Null when the list holds no selected TimeDateWmItem, and passed on as is.
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        //创建对应layoutManager、Adapter
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The adapter gets the same list object that getSpecialWmItem filled.
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_scene_1_item, textColor, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(llm);
        //返回结果
        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        ArrayList<String> values = new ArrayList<>();
        List<BaseWmItem> wmItemList = getWmItemList();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        // The list is attached before it is filled, so the entries added in the loop are already
        // visible through specialWmItem.getValues().
        specialWmItem.setValues(values);
        // With the defaults, time, date, place and weather are selected: time goes to the time
        // slot, and date, place and weather append their entries to values in that order.
        for (BaseWmItem baseWmItem : wmItemList) {
            //收集可用 item
            if (baseWmItem.isSelect()) {
                //时间item
                if (baseWmItem instanceof TimeDateWmItem) {
                    specialWmItem.setTimeDateWmItem((TimeDateWmItem) baseWmItem);
                    // The time item never adds to values; if several are selected, the last one is
                    // kept.
                    continue;
                }
                //验证item、图片items不加载到values中
                if (baseWmItem instanceof VerifyWmItem || baseWmItem instanceof IconWmItem) {
                    continue;
                }
                //普通item加载到 values中
                baseWmItem.loadWmValues(values);
            }
        }
        return specialWmItem;
    }
}
