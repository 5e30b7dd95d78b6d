/*
 * Builds the clock-in watermark in the same way as the other work templates, but with a single
 * value list. loadBaseItemList creates the default items, saveSerialize and
 * fromFileGetDeserializeBean store and reload the template in its own file, and parsingTemplate
 * inflates the layout, sets the verify view's visibility and fills one RecyclerView from
 * getSpecialWmItem. The scale and colour are read from preferences under keys prefixed with the
 * tag. The view, time view and adapter are passed on through mWorkWmParsingResult.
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
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmGenericTemplate extends BaseWorkWmTemplate {

    /**
     * Preference key prefix, keeping this template's scale and colour separate, e.g.
     * "wm_generic_template_sp_watermark_setting_text_color".
     */
    private final static String TAG = "wm_generic_template_";
    private final static String SERIALIZE_FILE_NAME = "WMGenericTemplate_01.txt";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "打卡水印";
    }

    @Override
    public void saveSerialize() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, file);
    }

    @Override
    public WmGenericTemplate fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        if (file.exists()) {
            // The cast assumes the stored object is this template type; without a file the method
            // returns null.
            return (WmGenericTemplate) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        if (workWmExif == null) {
            // Swapping in a default exif keeps both getMill calls below from failing on null
            // input.
            workWmExif = new WorkWmExif();
        }
        this.wmItemList = new ArrayList<>();
        TimeDateWmItem timeDateWmItem = new TimeDateWmItem("时间");
        timeDateWmItem.setBaseTitle("");
        // The time item is marked final and its selection is left to the TimeDateWmItem default,
        // unlike the date item below, which is selected explicitly.
        timeDateWmItem.setFinal(true);
        // The allowed formats and the starting format both come from FORMAT_ARR_2, so the default
        // is always one of the offered choices.
        timeDateWmItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        timeDateWmItem.setMill(workWmExif.getMill());
        timeDateWmItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[0]));
        wmItemList.add(timeDateWmItem);
        //日期
        DateWmItem dateWmItem = new DateWmItem("日期");
        dateWmItem.setSelect(true);
        dateWmItem.setBaseTitle("日期: ");
        dateWmItem.setMill(workWmExif.getMill());
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateWmItem);

        BaseWmItem<String> placeItem = new PlaceWmItem("地点", "正在获取...");
        placeItem.setSelect(true);
        placeItem.setBaseTitle("地点: ");
        wmItemList.add(placeItem);

        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        latlonWmItem.setSelect(true);
        latlonWmItem.setBaseTitle("");
        // Coordinates start in the third format option, where the other template starts in the
        // first.
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);

        //备注（未选中）
        BaseWmItem<String> noteWmItem = new StrWmItem("备注");
        noteWmItem.setSelect(false);
        noteWmItem.setBaseTitle("备注: ");
        wmItemList.add(noteWmItem);
        //拍摄人（未选中）
        BaseWmItem<String> photographerWmItem = new StrWmItem("拍摄人");
        photographerWmItem.setSelect(false);
        photographerWmItem.setBaseTitle("拍摄人: ");
        wmItemList.add(photographerWmItem);
        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_generic_1_template, null, false);
        MaxLayout mlMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        // Same visibility rule as the engineering template: unselected hides llVerify, selected
        // with an empty or first format shows it, any other format hides it, and no verify item
        // leaves the layout's value.
        for (BaseWmItem base : getWmItemList()) {
            if (base.isSelect()) {
                if (base instanceof VerifyWmItem) {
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

        // Defaults to 1.0 when no scale was saved for this tag.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        mlMaxLayout.setScaleX(scale);
        mlMaxLayout.setScaleY(scale);
        // The colour is passed only to the adapter; the time text view keeps its layout colour
        // here.
        int color = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> values = specialWmItem.getValues();
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_generic_1_item, color, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(manager);
        // The time view's visibility is not changed in this template; whoever receives it through
        // onResultTimeView gets it as inflated.
        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        List<String> strings = new ArrayList<>();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(strings);
        // Every selected item other than a time or verify item goes into the single list
        // regardless of its id, so the list order follows the order items were added.
        for (BaseWmItem base : getWmItemList()) {
            if (base.isSelect()) {
                if (base instanceof TimeDateWmItem) {
                    specialWmItem.setTimeDateWmItem((TimeDateWmItem) base);
                } else if (base instanceof VerifyWmItem) {
                    // the verify item is shown by its own view, not in the list
                } else {
                    base.loadWmValues(strings);
                }
            }
        }
        return specialWmItem;
    }
}
