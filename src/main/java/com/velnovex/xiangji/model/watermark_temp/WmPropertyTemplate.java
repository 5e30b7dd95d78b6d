/*
 * A watermark template that builds a fixed set of watermark items, saves itself to and restores
 * itself from a file, and renders its selected items into an inflated layout. loadBaseItemList
 * fills wmItemList. getSpecialWmItem then pulls the selected date, time and title items out into
 * their own slots and turns the rest into text lines. parsingTemplate shows the date in its own
 * view with spaces turned into line breaks, lists the lines in a vertical RecyclerView, and passes
 * the view, the time view and the adapter to the base class's result listener. Scale and text
 * colour come from preferences keyed by TAG.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmPropertyTemplate extends BaseWorkWmTemplate {
    /**
     * Both persistence methods resolve this name through getTargetFile, so saving and loading
     * always refer to the same file.
     */
    private static final String SERIALIZE_FILE_NAME = "WMPropertyTemplate_01.txt";
    /**
     * Prefix that keeps this template's preference keys apart from other templates; for example,
     * the colour key becomes "wm_property_template_sp_watermark_setting_text_color".
     */
    private static final String TAG = "wm_property_template"+"_";

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    /**
     * Returns null if nothing has been saved; otherwise the cast relies on the file holding a
     * WmPropertyTemplate written by saveSerialize.
     */
    @Override
    public WmPropertyTemplate fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmPropertyTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    /**
     * Rebuilds wmItemList from scratch, dropping any earlier edits. Adding the items in this order
     * fixes the order of the RecyclerView lines. The exif null check only has to come before the
     * first getMill call.
     */
    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        wmItemList = new ArrayList<>();
        if (exif == null) exif = new WorkWmExif();
        StrWmItem title = new StrWmItem("标题");
        // The title is final and holds the fixed text shown at the top. No base title is set here,
        // unlike the other items.
        title.setFinal(true);
        title.setValue("巡检记录");
        wmItemList.add(title);

        // The place item starts selected with a placeholder value. Because it is added before
        // remark, weather, latitude/longitude and photographer, its line comes before any of
        // theirs.
        BaseWmItem<String> street = new PlaceWmItem("地点", "正在获取...");
        street.setSelect(true);
        street.setBaseTitle("地点: ");
        wmItemList.add(street);


        TimeDateWmItem time = new TimeDateWmItem("时间");
        time.setFinal(true);
        // Time is limited to the FORMAT_ARR_2 options and starts on the first one; this template
        // uses a different format set from other templates.
        time.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        time.setMill(exif.getMill());
        time.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[0]));
        wmItemList.add(time);

        DateWmItem date = new DateWmItem("日期");
        // The date item is final and is shown in its own view rather than in the list, because
        // getSpecialWmItem sends it to the date slot.
        date.setFinal(true);
        date.setMill(exif.getMill());
        date.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(date);

        BaseWmItem<String> remark = new StrWmItem("备注");
        remark.setSelect(false);
        remark.setBaseTitle("备注: ");
        wmItemList.add(remark);

        // Weather starts unselected with a placeholder value, so it adds no line until it is
        // selected.
        BaseWmItem<String> weather = new WeatherWmItem("天气", "正在获取...");
        weather.setSelect(false);
        weather.setBaseTitle("天气: ");
        wmItemList.add(weather);

        LatlonWmItem latlon = new LatlonWmItem("经纬度", "正在获取...");
        latlon.setBaseTitle("");
        // Latitude/longitude uses the third entry of LatlonWmItem.FORMATS and an empty base title,
        // so its line carries no label.
        latlon.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlon);

        BaseWmItem<String> user = new StrWmItem("拍摄人");
        user.setBaseTitle("拍摄人: ");
        wmItemList.add(user);

        // Starting on FORMATS[0] makes the name check in parsingTemplate match, so the verify
        // block shows by default while this item is selected.
        VerifyWmItem verify = new VerifyWmItem("验证水印");
        verify.setFinal(false);
        verify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verify);
    }

    /**
     * Inflates a new view on each call and fills it from a fresh getSpecialWmItem split, so the
     * date, title and lines follow the items' current selection.
     */
    @Override
    public void parsingTemplate(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.wm_property_1_template, null, false);
        RelativeLayout rlLayout = view.findViewById(R.id.rl_layout);
        TextView tvTitle = view.findViewById(R.id.tv_wm_title);
        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);
        TextView tvCurDate = view.findViewById(R.id.tv_cur_date);
        RecyclerView rvWmItem =  view.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = view.findViewById(R.id.ll_verify);
        // Only VerifyWmItem entries affect llVerify. It is shown when a selected item's format
        // name is empty or equals the first FORMATS name, and hidden for any other name or when
        // the item is unselected. The last verify item in the list wins.
        for (BaseWmItem wmItem : getWmItemList()) {
            if (wmItem.isSelect()) {
                if (wmItem instanceof VerifyWmItem) {
                    VerifyWmItem verifyWmItem = (VerifyWmItem) wmItem;
                    FormatBean<String[]> format = verifyWmItem.getFormat();

                    String name = format.getFormat()[0];
                    if (TextUtils.isEmpty(name) || name.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.VISIBLE);
                        continue;
                    }
                    llVerify.setVisibility(View.GONE);
                }
            } else {
                if (wmItem instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
            }
        }

        // The scale defaults to 1.0 (unscaled); a stored 1.5 enlarges the layout by half along
        // both axes.
        float workWmScale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0F);
        rlLayout.setScaleX(workWmScale);
        rlLayout.setScaleY(workWmScale);

        // The colour falls back to white when none has been saved for this template; the adapter
        // applies it to the list lines.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG+"sp_watermark_setting_text_color", Color.WHITE);
        SpecialWorkWmItem workWmItem = getSpecialWmItem();
        List<String> values = workWmItem.getValues();//参数信息
        StrWmItem titleItem = workWmItem.getTitleWmItem();//标题
        DateWmItem dateItem = workWmItem.getDateWmItem();//日期
        TimeDateWmItem timeDateWmItem = workWmItem.getTimeDateWmItem();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_property_1_item, textColor, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(layoutManager);
        // Putting the date on separate lines: a title-and-value text "a b" becomes "a", a line
        // break, then "b". Every space is replaced, not only the first. When no date item is
        // selected, the date view keeps its layout text.
        if (dateItem != null) {
            tvCurDate.setText(dateItem.getTitleAndValue().replace(" ","\n"));
        }

        if (titleItem != null) {
            tvTitle.setText(titleItem.getPreviewValue());
        }
        // mWorkWmParsingResult must already be set. tvCurTime gets no text here; the listener
        // receives it together with timeDateWmItem, which is null if no time item is selected.
        mWorkWmParsingResult.onResultWmView(view);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }

    /**
     * Walks the selected items in list order. DateWmItem is checked first and goes to the date
     * slot, VerifyWmItem is skipped, TimeDateWmItem goes to the time slot, and the item keyed 标题
     * becomes the title. Each remaining selected item appends its text to values through
     * loadWmValues. With the defaults, place adds its line, while the unselected remark and
     * weather add none.
     */
    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        List<String> values = new ArrayList<>();

        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(values);
        for (BaseWmItem item : this.getWmItemList()) {
            if (item.isSelect()) {
                //是否日期类型
                if (item instanceof DateWmItem) {
                    specialWmItem.setDateWmItem((DateWmItem) item);
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                if (item instanceof TimeDateWmItem) {
                    specialWmItem.setTimeDateWmItem((TimeDateWmItem) item);
                    continue;
                }
                // The constant-first equals means a null key falls through to loadWmValues instead
                // of throwing. The cast requires the 标题 item to be a StrWmItem.
                if ("标题".equals(item.getItemKey())) {
                    specialWmItem.setTitleWmItem((StrWmItem) item);
                    continue;
                }

                item.loadWmValues(values);
            }
        }
        return specialWmItem;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * This is the template's display name, which is separate from the value of the title item
     * built in loadBaseItemList.
     */
    @Override
    public String getTitle() {
        return "日常巡检";
    }
}
