/*
 * Builds, renders and saves a cleaning-style watermark template, following the same flow as the
 * patrol template with more special items. loadBaseItemList fills wmItemList. getSpecialWmItem
 * takes the date, time and title items out of that list and sorts the other selected items into
 * two lists by id. parsingTemplate writes the date and title into dedicated TextViews, binds both
 * lists to RecyclerViews and passes the results to mWorkWmParsingResult. Scale is applied to
 * llLayout, and both settings are read from preferences keyed by this template's TAG.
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
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmPropertyTemplate3 extends BaseWorkWmTemplate {
    /**
     * Prefixes this template's scale and text-color preference keys, keeping them apart from other
     * templates that use their own TAG.
     */
    private static final String TAG = "wm_property_template_3";
    /**
     * Shared by saveSerialize and fromFileGetDeserializeBean; a different name would make an
     * earlier save unreachable.
     */
    private static final String SERIALIZE_FILE_NAME = "WMPropertyTemplate_03.txt";

    @Override
    public void saveSerialize() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, targetFile);
    }

    @Override
    public WmPropertyTemplate3 fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmPropertyTemplate3) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public String getTitle() {
        return "日常保洁";
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // A null exif becomes a default WorkWmExif so that the getMill calls on the time and date
        // items cannot hit a null reference.
        if (null == exif) exif = new WorkWmExif();
        wmItemList = new ArrayList<>();

        //时间
        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        // Given an empty base title and limited to FORMAT_ARR_3, with that array's first entry as
        // the default format.
        timeDateWmItem.setFinal(true);
        timeDateWmItem.setSelect(true);
        timeDateWmItem.setBaseTitle("");
        timeDateWmItem.setMill(exif.getMill());
        timeDateWmItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_3);
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_3[0]));

        wmItemList.add(timeDateWmItem);

        //日期
        DateWmItem dateWmItem = new DateWmItem("日期");
        dateWmItem.setFinal(true);
        dateWmItem.setSelect(true);
        dateWmItem.setMill(exif.getMill());
        // Limited to FORMAT_ARR2, with its first entry as the default. parsingTemplate later
        // splits this item's text onto separate lines at each space.
        dateWmItem.setUseFormats(DateWmItem.FORMAT_ARR2);
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR2[0]));
        wmItemList.add(dateWmItem);

        //标题
        StrWmItem title = new StrWmItem("标题");
        title.setFinal(true);
        title.setValue("日 常 工 作");
        wmItemList.add(title);

        //工作内容
        StrWmItem workMsg = new StrWmItem("工作内容");
        // The text entries start with empty values and are selected by default, so they go into
        // the first list unless their id is changed.
        workMsg.setSelect(true);
        workMsg.setBaseTitle("工作内容   ");
        workMsg.setValue("");
        wmItemList.add(workMsg);

        //工作区域
        StrWmItem workAddr = new StrWmItem("工作区域");
        workAddr.setSelect(true);
        workAddr.setBaseTitle("工作区域   ");
        workAddr.setValue("");
        wmItemList.add(workAddr);

        //负责人
        StrWmItem principal = new StrWmItem("负责人");
        principal.setSelect(true);
        principal.setBaseTitle("负责人   ");
        principal.setValue("");
        wmItemList.add(principal);

        //巡检地点
        BaseWmItem<String> place = new PlaceWmItem("地点", "正在获取...");
        place.setSelect(true);
        place.setBaseTitle("巡检地点    ");
        wmItemList.add(place);

        //备注
        StrWmItem remark = new StrWmItem("备注");
        remark.setSelect(true);
        remark.setBaseTitle("备注   ");
        remark.setValue("");
        wmItemList.add(remark);

        //物业单位
        StrWmItem unit = new StrWmItem("物业单位");
        unit.setSelect(true);
        // Id 1 routes this item's strings to the second list, shown in rv_wm_item_2, while every
        // other item here keeps the default id.
        unit.setId(1);
        unit.setValue("物业单位");
        wmItemList.add(unit);

        //验证水印
        VerifyWmItem verify = new VerifyWmItem("验证水印");
        // As in the patrol template, llVerify's visibility depends on this item's selection and on
        // its first format string.
        verify.setFinal(false);
        verify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verify);
    }

    @Override
    public void parsingTemplate(Context context) {
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_property_3_template, null, false);
        // Scale is applied to this container, so everything inside it, including the verify row,
        // scales together.
        LinearLayout llLayout = wmView.findViewById(R.id.ll_layout);
        TextView tvTitle = wmView.findViewById(R.id.tv_wm_title);
        TextView tvCurTime = wmView.findViewById(R.id.tv_cur_time);
        TextView tvCurDate = wmView.findViewById(R.id.tv_cur_date);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item);
        RecyclerView rvWmItem2 = wmView.findViewById(R.id.rv_wm_item_2);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        List<BaseWmItem> itemList = getWmItemList();
        // Only VerifyWmItem entries change llVerify; the last such entry in the list wins.
        for (BaseWmItem baseItem : itemList) {
            if (baseItem.isSelect()) {
                if (baseItem instanceof VerifyWmItem) {
                    VerifyWmItem verifyItem = (VerifyWmItem) baseItem;
                    String[] formats = verifyItem.getFormat().getFormat();
                    String format = formats[0];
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
        // The scale defaults to 1.0 and the text color below to white when nothing is stored for
        // this TAG.
        float scaleSP = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        llLayout.setScaleX(scaleSP);
        llLayout.setScaleY(scaleSP);

        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);

        // Produces the two value lists together with the date, title and time items that are drawn
        // outside the lists.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> specialList = specialWmItem.getValues();
        List<String> specialList2 = specialWmItem.getValues2();
        StrWmItem titleWmItem = specialWmItem.getTitleWmItem();
        DateWmItem dateWmItem = specialWmItem.getDateWmItem();
        TimeDateWmItem timeItem = specialWmItem.getTimeDateWmItem();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter wmItemAdapter = new WorkWmItemAdapter(R.layout.wm_property_3_item, textColor, specialList);
        rvWmItem.setAdapter(wmItemAdapter);
        rvWmItem.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter wmItemAdapter2 = new WorkWmItemAdapter(R.layout.wm_property_3_item_2, textColor, specialList2);
        rvWmItem2.setAdapter(wmItemAdapter2);
        rvWmItem2.setLayoutManager(layoutManager2);

        if (null != dateWmItem) {
            // Each space becomes a line break; for example, a title-and-value text of "A B C" is
            // shown as three lines.
            tvCurDate.setText(dateWmItem.getTitleAndValue().replace(" ", "\n"));
        }
        // With no selected title item, tvTitle keeps whatever text the layout gives it.
        if (null != titleWmItem) tvTitle.setText(titleWmItem.getPreviewValue());

        mWorkWmParsingResult.onResultWmView(wmView);
        // tvCurTime's visibility is left as in the layout here, and timeItem may be null when the
        // time item is unselected.
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeItem);
        mWorkWmParsingResult.onResultWmItemAdapter(wmItemAdapter);
        mWorkWmParsingResult.onResultWmItemAdapter2(wmItemAdapter2);

    }


    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // New lists are made on each call, so repeated rendering does not duplicate entries.
        List<String> specialList2 = new ArrayList<>();
        List<String> specialList = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(specialList);
        specialWorkWmItem.setValues2(specialList2);
        List<BaseWmItem> itemList = getWmItemList();
        for (BaseWmItem item : itemList) {
            if (item.isSelect()) {
                // The checks run in order and the first match ends the item's handling, so date,
                // verify, time and title items never reach the lists.
                if (item instanceof DateWmItem) {
                    specialWorkWmItem.setDateWmItem((DateWmItem) item);
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                if (item instanceof TimeDateWmItem) {
                    specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) item);
                    continue;
                }
                // The match is on the item key, and the cast assumes any item with this key is a
                // StrWmItem.
                if ("标题".equals(item.getItemKey())) {
                    specialWorkWmItem.setTitleWmItem((StrWmItem) item);
                    continue;
                }
                // Id 0 goes to the first list and any other id to the second; with the defaults
                // built above, only the item given id 1 lands in the second list.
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
