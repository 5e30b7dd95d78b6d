/*
 * Holds the "custom watermark" template: it builds a default list of watermark items, saves and
 * restores that list through a serialized file, and renders it into an inflated layout.
 * loadBaseItemList fills wmItemList with defaults. parsingTemplate reads the current list to show
 * or hide three fixed views: the verify badge, the logo and the time row. It then applies the
 * scale, text color and logo size, margin and alpha saved in shared preferences under keys
 * prefixed with TAG, and calls getSpecialWmItem to collect the text lines for a RecyclerView. The
 * view, time view and adapter go out through mWorkWmParsingResult, which parsingTemplate
 * dereferences without a null check, so it must be set first.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.cysator.xianji.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.WorkWmExif;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.DateWmItem;
import com.velnovex.xiangji.model.watermark_item.LogoWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.TitleWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.AltitudeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmCustomTemplate extends BaseWorkWmTemplate {
    /**
     * Prefix for every preference key read in parsingTemplate and the value returned by getTag, so
     * this template's settings stay apart from other templates'.
     */
    private static final String TAG = "wm_custom_template_";


    /**
     * saveSerialize writes under this name and fromFileGetDeserializeBean reads under it, so
     * changing it leaves previously saved files unread.
     */
    public static final String SERIALIZE_FILE_NAME = "WMCustomTemplate_01A.txt";

    @Override
    public void saveSerialize() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        // Passes the whole template instance, not only its item list, to the serializer.
        WorkWmTemplateSerializeUtils.serializeTemplate(this, targetFile);
    }

    @Override
    public WmCustomTemplate fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        // Returns null when nothing has been saved yet, and callers need their own default for
        // that case. The cast assumes the file holds a WmCustomTemplate.
        if (targetFile.exists()) {
            return (WmCustomTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        // A null exif is replaced by a fresh instance so the getMill calls below do not throw. The
        // time and date then take whatever mill that default holds.
        if (workWmExif == null) {
            workWmExif = new WorkWmExif();
        }
        // Replaces the list outright, so every call discards earlier selections and edits.
        wmItemList = new ArrayList<>();
        // Starts unselected, and getSpecialWmItem skips title items even when they are selected,
        // so this never becomes a text line.
        BaseWmItem<String> itemTitle = new TitleWmItem("custom_title");
        itemTitle.setSelect(false);
        wmItemList.add(itemTitle);
        VerifyWmItem itemVerify = new VerifyWmItem("验证水印");
        itemVerify.setFinal(false);
        // When this item is selected, the FORMATS[0] default makes parsingTemplate show the badge,
        // because its first entry equals FORMATS[0][0].
        itemVerify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(itemVerify);
        TimeDateWmItem itemTime = new TimeDateWmItem("时间");
        itemTime.setFinal(false);
        // Offers FORMAT_ARR_2 as the choosable formats and uses its first entry as the default.
        // This item is routed to the separate time view, not to the line list.
        String[] useFormats = TimeDateWmItem.FORMAT_ARR_2;
        itemTime.setUseFormats(useFormats);
        itemTime.setMill(workWmExif.getMill());
        itemTime.setFormat(new FormatBean<>(useFormats[0]));
        wmItemList.add(itemTime);

        BaseWmItem<String> itemLogo = new LogoWmItem("图片");
        // Selected by default, so parsingTemplate shows ivLogo and loads its image.
        itemLogo.setSelect(true);
        wmItemList.add(itemLogo);

        DateWmItem itemDate = new DateWmItem("日期");
        itemDate.setSelect(true);
        itemDate.setBaseTitle("日期：");
        itemDate.setMill(workWmExif.getMill());
        itemDate.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(itemDate);

        // Place, lat/lon and altitude start with a placeholder value that stands until real
        // location data is put in.
        BaseWmItem<String> itemPlace = new PlaceWmItem("地点", "正在获取...");
        itemPlace.setSelect(true);
        itemPlace.setBaseTitle("地点：");
        wmItemList.add(itemPlace);

        LatlonWmItem itemLatlon = new LatlonWmItem("经纬度", "正在获取...");
        itemLatlon.setSelect(true);
        itemLatlon.setBaseTitle("");
        // Uses FORMATS[2] and an empty base title, unlike the labelled items around it.
        itemLatlon.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(itemLatlon);

        BaseWmItem<String> itemAltitude = new AltitudeWmItem("海拔", "正在获取...");
        itemAltitude.setSelect(false);
        itemAltitude.setBaseTitle("海拔: ");
        wmItemList.add(itemAltitude);

        // Off by default; once selected it becomes a labelled line through loadWmValues.
        BaseWmItem<String> itemPhotographer = new StrWmItem("拍摄人");
        itemPhotographer.setSelect(false);
        itemPhotographer.setBaseTitle("拍摄人：");
        wmItemList.add(itemPhotographer);

    }


    @Override
    public void parsingTemplate(Context context) {
        // Inflated with no parent so the caller that receives it through onResultWmView can attach
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_custom_template, null, false);
        MaxLayout flMaxLayout = view.findViewById(R.id.fl_max_layout);

        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);
        TextView tvCurTimeTitle = view.findViewById(R.id.tv_cur_time_title);
        RecyclerView wmRecyclerView = view.findViewById(R.id.rv_wm_item);
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        LinearLayout llTime = view.findViewById(R.id.ll_time);
        LinearLayout llVerify = view.findViewById(R.id.ll_verify);

        // Show or hide the fixed views according to the selected items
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
                // The logo image is loaded from the item's base title, and the placeholder
                // drawable shows while Glide loads it.
                if (item instanceof LogoWmItem && item.isSelect()) {
                    ivLogo.setVisibility(View.VISIBLE);
                    String title = item.getBaseTitle();
                    Glide.with(context).load(title).placeholder(R.mipmap.custom_watermark_logo).into(ivLogo);
                }
                if (item instanceof TimeDateWmItem) {
                    llTime.setVisibility(View.VISIBLE);
                }

            } else {

                if (item instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
                if (item instanceof LogoWmItem) {
                    ivLogo.setVisibility(View.GONE);
                }
                if (item instanceof TimeDateWmItem) {
                    llTime.setVisibility(View.GONE);
                }
            }
        }
        // Defaults to 1.0 when no scale was saved. The same factor goes to both axes, keeping the
        // aspect ratio.
        float userScale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(userScale);
        flMaxLayout.setScaleY(userScale);
        // Defaults to white; colors both time views here and is passed to the adapter for the list
        // lines.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        tvCurTime.setTextColor(textColor);
        tvCurTimeTitle.setTextColor(textColor);
        // Logo size scales from a 100x60 dp base by progress/40. For example, progress 40 gives
        // ratio 1 and 100x60 dp, progress 80 gives 200x120 dp, and progress 0 gives zero size.
        // picPosition is applied as a start margin in dp.
        int picPosition = SPUtils.getInstance("sp_logo_setting_info").getInt(TAG + "sp_logo_setting_pic_position", 0);
        int curProgress = SPUtils.getInstance("sp_logo_setting_info").getInt(TAG + "sp_logo_setting_pic_size", 40);
        int baseWidth = 100;
        int baseHeight = 60;
        float ratio = curProgress / 40.0f;
        // The cast requires ivLogo's parent in wm_custom_template to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
        lp.width = DensityUtil.dip2px(context, baseWidth * ratio);
        lp.height = DensityUtil.dip2px(context, baseHeight * ratio);
        lp.setMarginStart(DensityUtil.dip2px(context, picPosition));
        ivLogo.setLayoutParams(lp);

        // Alpha ranges from 0 to 255 and defaults to fully opaque.
        int alpha = SPUtils.getInstance("sp_logo_setting_info").getInt(TAG + "sp_logo_setting_pic_alpha", 255);
        ivLogo.setImageAlpha(alpha);

        // Rebuilt from the current selections on every call, so the rendered lines follow the
        // latest edits to wmItemList.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> values = specialWmItem.getValues();
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        List<String> sampleValues = new ArrayList<>();
        sampleValues.add("日期：2025.06.15 星期天");
        sampleValues.add("地点：示例市示例区示例街道示例路");
        sampleValues.add("东经100°00',北纬30°00'");

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The adapter receives the values list produced by getSpecialWmItem.
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_custom_item, textColor, values);

        wmRecyclerView.setAdapter(adapter);
        wmRecyclerView.setLayoutManager(manager);
        // Results go out in this order: view, time view with its item (null when no time item is
        // selected), then adapter.
        mWorkWmParsingResult.onResultWmView(view);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);

    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // Fills one list with the output of loadWmValues for each selected item, in wmItemList
        // order. Time, title, logo and verify items are skipped because they have their own views.
        ArrayList<String> data = new ArrayList<>();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(data);
        for (BaseWmItem item : getWmItemList()) {
            if (item.isSelect()) {
                if (item instanceof TimeDateWmItem) {
                    // If several time items are selected, the last one wins. If none is selected,
                    // this loop never sets one.
                    specialWmItem.setTimeDateWmItem(((TimeDateWmItem) item));
                    continue;
                }
                if (item instanceof TitleWmItem) {
                    continue;
                }
                if (item instanceof LogoWmItem) {
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                item.loadWmValues(data);
            }
        }
        return specialWmItem;
    }

    @Override
    public String getTag() {
        // Used as the preference key prefix in parsingTemplate.
        return TAG;
    }

    @Override
    public String getTitle() {
        // Display name of this template.
        return "自定义水印";
    }


}
