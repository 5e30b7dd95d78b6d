/*
 * Defines a watermark template that builds a default list of watermark items, saves and restores
 * itself through a serialized file, and renders its layout. loadBaseItemList fills wmItemList.
 * parsingTemplate then inflates the layout and applies the logo and verify visibility from the
 * items returned by getWmItemList. It also applies the scale, colour and logo settings stored in
 * SharedPreferences under keys prefixed with TAG. getSpecialWmItem splits the selected items into
 * the time, date and title items and a list of value rows for the RecyclerView. The results leave
 * through the three mWorkWmParsingResult callbacks.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.AltitudeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmGenericTemplate5 extends BaseWorkWmTemplate {

    /**
     * The same name is used for saving and loading, so changing it makes earlier saved templates
     * unreadable.
     */
    private static final String SERIALIZE_FILE_NAME = "WMGenericTemplate_05.txt";
    /**
     * Prefixes every preference key read in parsingTemplate, so each template keeps its own scale,
     * colour and logo settings; getTag returns it as well.
     */
    private static final String TAG = "wm_generic_template_5_";

    @Override
    public void saveSerialize() {
        File target = getTargetFile(SERIALIZE_FILE_NAME);
        WorkWmTemplateSerializeUtils.serializeTemplate(this, target);
    }

    @Override
    public WmGenericTemplate5 fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        // Returns null when nothing has been saved yet; the cast throws ClassCastException if the
        // file holds another template type.
        if (file.exists()) return (WmGenericTemplate5) WorkWmTemplateSerializeUtils.getDeserialize(file);
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // A default WorkWmExif keeps the getMill calls below from failing on null input.
        if (exif == null) {
            exif = new WorkWmExif();
        }
        // A new list replaces any earlier one, so previous selections and values are discarded.
        // The add order below is the order getSpecialWmItem walks, which sets the order of the
        // value rows.
        wmItemList = new ArrayList<>();

        //图片
        BaseWmItem<String> baseWmItemPic = new LogoWmItem("图片");
        // Unselected, so parsingTemplate hides the logo image until the user turns it on.
        baseWmItemPic.setSelect(false);
        wmItemList.add(baseWmItemPic);

        //时间
        TimeDateWmItem timeDateItem = new TimeDateWmItem("时间");
        timeDateItem.setBaseTitle("");
        timeDateItem.setFinal(true);
        timeDateItem.setMill(exif.getMill());
        // The user may pick among FORMAT_ARR_2 only, starting from its second entry.
        timeDateItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        timeDateItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[1]));
        wmItemList.add(timeDateItem);

        //日期
        DateWmItem dateWmItem = new DateWmItem("日期");
        dateWmItem.setFinal(true);
        dateWmItem.setMill(exif.getMill());
        dateWmItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateWmItem);

        //标题
        StrWmItem titleWmItem = new StrWmItem("标题");
        titleWmItem.setSelect(true);
        titleWmItem.setBaseTitle("");
        // Starting title text, shown in the title TextView through getPreviewValue.
        titleWmItem.setValue("请输入标题");
        wmItemList.add(titleWmItem);

        //宣传语
        BaseWmItem<String> xuanChuanYuItem = new StrWmItem("宣传语");
        xuanChuanYuItem.setSelect(true);
        xuanChuanYuItem.setBaseTitle("宣 传 语    ");
        wmItemList.add(xuanChuanYuItem);

        //业务
        BaseWmItem<String> yeWuItem = new StrWmItem("业务");
        yeWuItem.setSelect(true);
        yeWuItem.setBaseTitle("业 务    ");
        wmItemList.add(yeWuItem);

        //天气
        BaseWmItem<String> weatherWmItem = new WeatherWmItem("天气", "正在获取...");
        weatherWmItem.setSelect(true);
        weatherWmItem.setBaseTitle("天 气    ");
        wmItemList.add(weatherWmItem);

        //地点
        BaseWmItem<String> placeWmItem = new PlaceWmItem("地点","正在获取...");
        placeWmItem.setSelect(true);
        placeWmItem.setBaseTitle("地 点    ");
        wmItemList.add(placeWmItem);

        //经纬度
        LatlonWmItem latlonWmItem = new LatlonWmItem("经纬度", "正在获取...");
        latlonWmItem.setSelect(true);
        latlonWmItem.setBaseTitle("经 纬 度    ");
        latlonWmItem.setFormat(new FormatBean<>(LatlonWmItem.FORMATS[2]));
        wmItemList.add(latlonWmItem);

        //海拔
        BaseWmItem<String> altitudeWmItem = new AltitudeWmItem("海拔", "正在获取...");
        // Off by default, so the altitude row is left out of the value list until it is selected.
        altitudeWmItem.setSelect(false);
        altitudeWmItem.setBaseTitle("海 拔    ");
        wmItemList.add(altitudeWmItem);

        //备注
        BaseWmItem<String> beiZhuItem = new StrWmItem("备注");
        beiZhuItem.setSelect(true);
        beiZhuItem.setBaseTitle("备 注    ");
        wmItemList.add(beiZhuItem);

        //防盗水印
        StrWmItem antiTheftWmItem = new StrWmItem("防盗水印");
        antiTheftWmItem.setSelect(true);
        // Selected, but getSpecialWmItem skips this key, so its text never reaches the value rows.
        antiTheftWmItem.setValue("现场拍摄 盗图必究");
        wmItemList.add(antiTheftWmItem);

        //验证水印
        VerifyWmItem verifyWmItem = new VerifyWmItem("验证水印");
        verifyWmItem.setFinal(false);
        // FORMATS[0] is the format for which parsingTemplate shows the verify block.
        verifyWmItem.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));

        wmItemList.add(verifyWmItem);
    }

    @Override
    public void parsingTemplate(Context context) {
        // Inflated without a parent; the view is handed out through onResultWmView at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_generic_5_template, null, false);

        //根布局
        RelativeLayout rlLayout = view.findViewById(R.id.rl_layout);

        //标题
        TextView tvWmTitle = view.findViewById(R.id.tv_wm_title);

        //小时分钟
        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);

        //日期
        TextView tvCurDate = view.findViewById(R.id.tv_cur_date);

        //水印组
        RecyclerView rvWmItem = view.findViewById(R.id.rv_wm_item);

        //Logo 标识
        ImageView ivLogo = view.findViewById(R.id.iv_logo);

        LinearLayout llVerify = view.findViewById(R.id.ll_verify);

        List<BaseWmItem> wmItemList = getWmItemList();

        // The verify and logo views are set by whichever matching item is visited last.
        for (BaseWmItem item : wmItemList) {
            if (item.isSelect()) {
                if (item instanceof VerifyWmItem) {
                    VerifyWmItem verifyWmItem = (VerifyWmItem) item;
                    String[] verifyFormat = verifyWmItem.getFormat().getFormat();
                    String verifyWm = verifyFormat[0];
                    // The verify block shows when the first format string is empty or equals
                    // FORMATS[0][0]; any other value hides it. Example: the default set in
                    // loadBaseItemList has FORMATS[0][0] first, so the block is VISIBLE.
                    if (!TextUtils.isEmpty(verifyWm) && !verifyWm.equals(VerifyWmItem.FORMATS[0][0])) {
                        llVerify.setVisibility(View.GONE);
                    } else {
                        llVerify.setVisibility(View.VISIBLE);
                    }
                }
                if (item instanceof LogoWmItem && item.isSelect()) {
                    ivLogo.setVisibility(View.VISIBLE);
                    // The logo item keeps the picture path in its base title; Glide shows the
                    // mipmap placeholder while it loads.
                    String basePicPath = item.getBaseTitle();
                    Glide.with(context).load(basePicPath).placeholder(R.mipmap.custom_watermark_logo).into(ivLogo);
                }
            } else {
                if (item instanceof VerifyWmItem) {
                    llVerify.setVisibility(View.GONE);
                }
                if (item instanceof LogoWmItem) {
                    ivLogo.setVisibility(View.GONE);
                }
            }
        }

        //获取水印设置的缩放大小
        float scale = SPUtils.getInstance("sp_watermark_setting_info")
                .getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        // The scale applies to the whole root layout, default 1.0.
        rlLayout.setScaleX(scale);
        rlLayout.setScaleY(scale);

        //获取水印的颜色
        int textColor = SPUtils.getInstance("sp_watermark_setting_info")
                .getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);

        //获取 Logo 设置
        int left = SPUtils.getInstance("sp_logo_setting_info")
                .getInt(TAG + "sp_logo_setting_pic_position", 0);
        // The size is stored as an int where 40 means 1.0. For example, 60 gives 1.5, so the logo
        // becomes 150 by 90 dp; 40.0f keeps the division from truncating.
        float sizeScale = SPUtils.getInstance("sp_logo_setting_info")
                .getInt(TAG + "sp_logo_setting_pic_size", 40) / 40.0f;
        // This cast requires the logo's parent in wm_generic_5_template to be a LinearLayout.
        LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
        marginLayoutParams.width = DensityUtil.dip2px(context, 100f * sizeScale);
        marginLayoutParams.height = DensityUtil.dip2px(context, 60f * sizeScale);
        // The stored position is a left offset in dp, default 0.
        marginLayoutParams.setMarginStart(DensityUtil.dip2px(context, left));
        ivLogo.setLayoutParams(marginLayoutParams);
        int alpha = SPUtils.getInstance("sp_logo_setting_info")
                .getInt(TAG + "sp_logo_setting_pic_alpha", 255);
        // Alpha runs from 0 to 255; the default 255 is fully opaque.
        ivLogo.setImageAlpha(alpha);

        //获取除了特殊水印之外的所有参与最终生成的水印项
        SpecialWorkWmItem specialWorkWmItem = getSpecialWmItem();

        // The rows that loadWmValues appended in getSpecialWmItem, shown in order by the adapter.
        List<String> wmBottomValues = specialWorkWmItem.getValues();
        StrWmItem titleItem = specialWorkWmItem.getTitleWmItem();
        DateWmItem dateWmItem = specialWorkWmItem.getDateWmItem();
        TimeDateWmItem tdDateItem = specialWorkWmItem.getTimeDateWmItem();

        if (dateWmItem != null) {
            String dateText = dateWmItem.getTitleAndValue();
            // Each space becomes a line break, so a date like "A B" shows on two lines.
            tvCurDate.setText(dateText.replace(" ", "\n"));
        }
        if (titleItem != null) {
            tvWmTitle.setText(titleItem.getPreviewValue());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter workWmItemAdapter = new WorkWmItemAdapter(R.layout.wm_generic_5_item, textColor, wmBottomValues);
        rvWmItem.setAdapter(workWmItemAdapter);
        rvWmItem.setLayoutManager(linearLayoutManager);

        mWorkWmParsingResult.onResultWmView(view);
        // tdDateItem is null when the time item is unselected, and the callback receives that
        // null.
        mWorkWmParsingResult.onResultTimeView(tvCurTime, tdDateItem);
        mWorkWmParsingResult.onResultWmItemAdapter(workWmItemAdapter);
    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {

        // The same list is set on the result before the loop, so rows appended by loadWmValues
        // appear in getValues.
        ArrayList<String> wmValueList = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(wmValueList);
        for (BaseWmItem wmItem : getWmItemList()) {
            if (!wmItem.isSelect()) continue;
            // The time check comes first, so an item matching both types is treated as the time
            // item.
            if (wmItem instanceof TimeDateWmItem) {
                specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) wmItem);
            } else if (wmItem instanceof DateWmItem) {
                specialWorkWmItem.setDateWmItem((DateWmItem) wmItem);
            } else if (wmItem instanceof VerifyWmItem || wmItem instanceof LogoWmItem || "防盗水印".equals(wmItem.getItemKey())) {
                //do nothing
            } else if ("标题".equals(wmItem.getItemKey())) {
                // The cast requires the item keyed 标题 to be a StrWmItem, as loadBaseItemList
                // creates it.
                specialWorkWmItem.setTitleWmItem((StrWmItem) wmItem);
            } else {
                wmItem.loadWmValues(wmValueList);
            }
        }
        return specialWorkWmItem;
    }

    @Override
    public String getTitle() {
        return "品牌宣传";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
