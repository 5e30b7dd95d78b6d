/*
 * Works like WmGenericTemplate5 with a smaller item list: time, date, title, place and verify,
 * with no logo handling. Before binding, it loads a font asset into the time and date TextViews
 * and their hidden counterparts. It also sets the title colour from the stored text colour.
 * getSpecialWmItem again separates time, date and title from the rows. Here only the place item,
 * or anything else selected that is not time, date, verify or title, feeds rows to the adapter.
 * The results go out through the same three callbacks in the same order.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmGenericTemplate6 extends BaseWorkWmTemplate {

    /**
     * Used for both saving and loading; renaming it loses access to earlier saved state.
     */
    private static final String SERIALIZE_FILE_NAME = "WMGenericTemplate_06.txt";
    /**
     * Key prefix for this template's preferences, so its scale and colour are independent of other
     * templates.
     */
    private static final String TAG = "wm_generic_template_6_";

    @Override
    public void saveSerialize() {
        File target = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, target);
    }

    @Override
    public WmGenericTemplate6 fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        // Null means no saved file; a file holding another template type makes the cast throw.
        if (file.exists()) return (WmGenericTemplate6) WorkWmTemplateSerializeUtils.getDeserialize(file);
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        if (exif == null) {
            // A default exif keeps the getMill calls working when the caller passes null.
            exif = new WorkWmExif();
        }
        // A new list drops any earlier edits; the add order fixes the row order built in
        // getSpecialWmItem.
        wmItemList = new ArrayList<>();

        //时间
        TimeDateWmItem timeDateItem = new TimeDateWmItem("时间");
        timeDateItem.setBaseTitle("");
        timeDateItem.setFinal(true);
        timeDateItem.setMill(exif.getMill());
        timeDateItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_4);
        // Choices are limited to FORMAT_ARR_4, starting from its first entry.
        timeDateItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_4[0]));
        wmItemList.add(timeDateItem);

        //日期
        DateWmItem dateWmItem = new DateWmItem("日期");
        dateWmItem.setFinal(true);
        dateWmItem.setSelect(true);
        dateWmItem.setMill(exif.getMill());
        // The date uses FORMAT_ARR3, unlike template 5, which keeps the default format set.
        dateWmItem.setUseFormats(DateWmItem.FORMAT_ARR3);
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR3[0]));
        wmItemList.add(dateWmItem);

        //标题
        StrWmItem titleWmItem = new StrWmItem("标题");
        titleWmItem.setSelect(true);
        titleWmItem.setBaseTitle("");
        titleWmItem.setValue("请输入标题");
        wmItemList.add(titleWmItem);

        //地点
        BaseWmItem<String> placeWmItem = new PlaceWmItem("地点","正在获取...");
        placeWmItem.setSelect(true);
        // An empty base title leaves only the place value in its row.
        placeWmItem.setBaseTitle("");
        wmItemList.add(placeWmItem);

        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        // FORMATS[0] is the format for which parsingTemplate keeps the verify block visible.
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));

        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wm_generic_6_template, null, false);

        //根布局
        LinearLayout llLayout = view.findViewById(R.id.ll_layout);

        //标题
        TextView tvWmTitle = view.findViewById(R.id.tv_wm_title);

        //小时分钟
        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);
        // The hidden time and date views receive the same typeface, so they match the visible
        // ones.
        TextView tvCurTimeHide = view.findViewById(R.id.tv_cur_time_hide);

        //日期
        TextView tvCurDate = view.findViewById(R.id.tv_cur_date);
        TextView tvCurDateHide = view.findViewById(R.id.tv_cur_date_hide);

        //水印组
        RecyclerView rvWmItem = view.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = view.findViewById(R.id.ll_verify);

        //设置字体
        setFontStyle(tvCurTime, tvCurTimeHide, tvCurDate, tvCurDateHide);

        List<BaseWmItem> wmItemList = getWmItemList();

        // When several verify items exist, the last one visited decides the block's visibility.
        for (BaseWmItem item : wmItemList) {
            if (item.isSelect()) {
                if (item instanceof VerifyWmItem) {
                    VerifyWmItem verifyWmItem = (VerifyWmItem) item;
                    String[] verifyFormat = verifyWmItem.getFormat().getFormat();
                    String verifyWm = verifyFormat[0];
                    // The block shows when the first format string is empty or equals
                    // FORMATS[0][0], and hides for any other value. Example: the default
                    // FORMATS[0] keeps it VISIBLE.
                    if (!TextUtils.isEmpty(verifyWm) && !verifyWm.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.GONE);
                    } else {
                        llVerify.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                if (item instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }

        //获取水印设置的缩放大小
        float scale = SPUtils.getInstance("sp_watermark_setting_info")
                .getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        // The scale affects the whole root layout, default 1.0.
        llLayout.setScaleX(scale);
        llLayout.setScaleY(scale);

        //获取水印的颜色
        int textColor = SPUtils.getInstance("sp_watermark_setting_info")
                .getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);

        //获取除了特殊水印之外的所有参与最终生成的水印项
        SpecialWorkWmItem specialWorkWmItem = getSpecialWmItem();

        List<String> wmBottomValues = specialWorkWmItem.getValues();
        StrWmItem titleItem = specialWorkWmItem.getTitleWmItem();
        DateWmItem dateWmItem = specialWorkWmItem.getDateWmItem();
        TimeDateWmItem tdDateItem = specialWorkWmItem.getTimeDateWmItem();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter workWmItemAdapter = new WorkWmItemAdapter(R.layout.wm_generic_6_item, textColor, wmBottomValues);

        rvWmItem.setAdapter(workWmItemAdapter);
        rvWmItem.setLayoutManager(linearLayoutManager);

        if (dateWmItem != null) {
            String dateText = dateWmItem.getTitleAndValue();
            // Spaces become line breaks, so each space-separated part of the date sits on its own
            // line.
            tvCurDate.setText(dateText.replace(" ", "\n"));
        }
        if (titleItem != null) {
            tvWmTitle.setText(titleItem.getPreviewValue());
            // Only the title is coloured here; the time and date keep the colours from the layout.
            tvWmTitle.setTextColor(textColor);
        }

        mWorkWmParsingResult.onResultWmView(view);
        // tdDateItem is null when the time item is unselected, and the callback receives that
        // null.
        mWorkWmParsingResult.onResultTimeView(tvCurTime, tdDateItem);
        mWorkWmParsingResult.onResultWmItemAdapter(workWmItemAdapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {

        ArrayList<String> wmValueList = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        // Setting the list first lets loadWmValues append straight into the result's values.
        specialWorkWmItem.setValues(wmValueList);
        for (BaseWmItem wmItem : getWmItemList()) {
            if (!wmItem.isSelect()) continue;
            // The time check comes before the date check, so an item of both types counts as time.
            if (wmItem instanceof TimeDateWmItem) {
                specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) wmItem);
            } else if (wmItem instanceof DateWmItem) {
                specialWorkWmItem.setDateWmItem((DateWmItem) wmItem);
            } else if (wmItem instanceof VerifyWmItem) {
                //do nothing
            } else if ("标题".equals(wmItem.getItemKey())) {
                // The cast requires the item keyed 标题 to be a StrWmItem.
                specialWorkWmItem.setTitleWmItem((StrWmItem) wmItem);
            } else {
                wmItem.loadWmValues(wmValueList);
            }
        }
        return specialWorkWmItem;
    }

    private void setFontStyle(TextView tvCurTime, TextView tvCurTimeHide, TextView tvCurDate, TextView tvCurDateHide) {
        // createFromAsset throws if time_font.ttf is missing from assets; it uses the application
        // context from BaseUtils, not the parse context.
        Typeface tf = Typeface.createFromAsset(BaseUtils.getContext().getAssets(), "time_font.ttf");
        tvCurTime.setTypeface(tf);
        tvCurTimeHide.setTypeface(tf);
        tvCurDate.setTypeface(tf);
        tvCurDateHide.setTypeface(tf);
    }

    @Override
    public String getTitle() {
        return "铭记时刻";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
