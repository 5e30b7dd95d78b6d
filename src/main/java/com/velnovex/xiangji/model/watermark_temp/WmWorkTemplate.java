/*
 * Builds the meeting-record watermark in the same way as the other template: it loads a default
 * item list, saves and restores it through its own file, and parses it into a view whose settings
 * are keyed by TAG. Unlike a template with a time item, it pulls out the selected item whose key
 * is "标题" and shows it in a separate title text view. All remaining selected items except the
 * verify item become adapter rows. It has no time view, so onResultTimeView receives nulls.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.annotation.SuppressLint;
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
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议记录  水印模版
 */
public class WmWorkTemplate extends BaseWorkWmTemplate {

    /**
     * The prefix has no trailing separator, so the scale key is read as
     * "wm_work_templatesp_watermark_setting_scale".
     */
    private static final String TAG = "wm_work_template";
    /**
     * Shared by save and restore; renaming it means files saved under the old name are no longer
     * found.
     */
    private static final String SERIALIZE_FILE_NAME = "WMWorkTemplate_01.txt";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "会议记录";
    }

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    /**
     * Null when no file exists; the cast fails if the file holds another template type.
     */
    @Override
    public WmWorkTemplate fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmWorkTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // Replaces a missing exif with an empty one so that getMill is safe to call.
        exif = exif != null ? exif : new WorkWmExif();
        wmItemList = new ArrayList<>();
        //时间
        DateWmItem dateWmItem = new DateWmItem("时间");
        dateWmItem.setSelect(true);
        dateWmItem.setBaseTitle("时间：");
        dateWmItem.setMill(exif.getMill());
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateWmItem);
        //设置地点
        PlaceWmItem placeWmItem = new PlaceWmItem("地点", null);
        placeWmItem.setSelect(true);
        placeWmItem.setBaseTitle("地点：");
        wmItemList.add(placeWmItem);
        //经纬度
        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", null);
        latlonWmItem.setSelect(true);
        latlonWmItem.setBaseTitle("经纬度：");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);
        //标题
        StrWmItem titleWm = new StrWmItem("标题", "会议记录");
        titleWm.setSelect(true);
        titleWm.setValue("会议记录");
        wmItemList.add(titleWm);
        //会议主题
        StrWmItem themeWm = new StrWmItem("会议主题");
        themeWm.setSelect(false);
        themeWm.setBaseTitle("会议主题: ");
        wmItemList.add(themeWm);
        //会议内容
        StrWmItem contentWm = new StrWmItem("会议内容");
        contentWm.setSelect(false);
        contentWm.setBaseTitle("会议内容: ");
        wmItemList.add(contentWm);
        //备注
        StrWmItem remarkWm = new StrWmItem("备注");
        remarkWm.setSelect(false);
        remarkWm.setBaseTitle("备注: ");
        wmItemList.add(remarkWm);
        //拍摄人
        StrWmItem strWmItem = new StrWmItem("拍摄人");
        strWmItem.setSelect(false);
        strWmItem.setBaseTitle("拍摄人: ");
        wmItemList.add(strWmItem);
        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        // The lint warning for inflating with a null parent is suppressed; the root is handed out
        // through onResultWmView.
        @SuppressLint("InflateParams")
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_work_1_template, null, false);
        MaxLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvWmTitle = wmView.findViewById(R.id.tv_wm_title);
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
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> values = specialWmItem.getValues();
        //标题wmItem
        StrWmItem titleWmItem = specialWmItem.getTitleWmItem();
        // The title item is null when it is deselected; the text view then keeps the layout's own
        // text.
        if (titleWmItem != null) {
            tvWmTitle.setText(titleWmItem.getPreviewValue());
        }
        //创建对应layoutManager、Adapter
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_work_1_item, textColor, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(llm);
        //返回结果
        mWorkWmParsingResult.onResultWmView(wmView);
        // This template has no time text view or time item, so the consumer is still called, but
        // with two nulls.
        mWorkWmParsingResult.onResultTimeView(null, null);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // With the defaults, date, place, longitude/latitude and title are selected. The title
        // goes to its own slot, and the other three append their entries to values in list order.
        ArrayList<String> values = new ArrayList<>();
        List<BaseWmItem> wmItemList = getWmItemList();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(values);
        for (BaseWmItem baseWmItem : wmItemList) {
            //收集可用 item
            if (baseWmItem.isSelect()) {
                //标题item
                if ("标题".equals(baseWmItem.getItemKey())) {
                    // The cast assumes every selected item keyed "标题" is a StrWmItem; if several
                    // are selected, the last one is kept.
                    specialWmItem.setTitleWmItem((StrWmItem) baseWmItem);
                    continue;
                }
                //验证item
                if (baseWmItem instanceof VerifyWmItem) {
                    continue;
                }
                //普通item加载到 values中
                baseWmItem.loadWmValues(values);
            }
        }
        return specialWmItem;
    }
}
