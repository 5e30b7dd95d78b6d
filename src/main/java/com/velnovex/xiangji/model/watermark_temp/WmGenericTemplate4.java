/*
 * Builds a business-card watermark from a logo item, three text items and a verify item, and
 * stores it in its own serialized file. parsingTemplate inflates the layout, shows or hides the
 * verify badge, loads the logo image with Glide, and applies the scale and text color saved in
 * shared preferences under TAG-prefixed keys. It then fills a RecyclerView adapter with the text
 * getSpecialWmItem gathers from the selected items other than logo, verify and time. Results go to
 * mWorkWmParsingResult, which must be set before parsingTemplate runs.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.WorkWmExif;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.LogoWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// LogoWmItem 图片、logo
public class WmGenericTemplate4 extends BaseWorkWmTemplate {
    /**
     * Key prefix and getTag value. It has no trailing underscore, so the scale key reads
     * wm_generic_template_4sp_watermark_setting_scale, and saved values are found only under that
     * exact form.
     */
    private static final String TAG = "wm_generic_template_4";
    /**
     * Resolved through getTargetFile by both save and restore, so they share one file.
     */
    private static final String SERIALIZE_FILE_NAME = "WMGenericTemplate_04.txt";


    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    @Override
    public WmGenericTemplate4 fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        // Null means nothing was saved yet; a stored object of another type makes the cast throw
        // ClassCastException.
        if (file.exists()) {
            return (WmGenericTemplate4) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    @Override
    public void loadBaseItemList(WorkWmExif workWmExif) {
        // The exif argument is not read. The list is replaced on each call, and its add order
        // fixes the order of the rows.
        wmItemList = new ArrayList<>();

        // parsingTemplate uses this item's base title as the image source for Glide.
        BaseWmItem<String> platLogoWorkWmItem = new LogoWmItem("图片");

        platLogoWorkWmItem.setSelect(true);
        wmItemList.add(platLogoWorkWmItem);

        StrWmItem strWorkWmItem = new StrWmItem("姓名");
        strWorkWmItem.setSelect(true);
        // Name, position and phone start selected with preset values, the phone being empty; the
        // same variable is reused for each new item.
        strWorkWmItem.setValue("小李");
        strWorkWmItem.setBaseTitle("姓名: ");
        wmItemList.add(strWorkWmItem);

        strWorkWmItem = new StrWmItem("职位");
        strWorkWmItem.setSelect(true);
        strWorkWmItem.setValue("项目经理");
        strWorkWmItem.setBaseTitle("职位: ");
        wmItemList.add(strWorkWmItem);

        strWorkWmItem = new StrWmItem("电话");
        strWorkWmItem.setSelect(true);
        strWorkWmItem.setValue("");
        strWorkWmItem.setBaseTitle("电话: ");
        wmItemList.add(strWorkWmItem);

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
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_generic_4_template, null, false);

        // All five ids must exist in wm_generic_4_template; a missing one gives null, and the
        // calls below throw.
        FrameLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvContent = wmView.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = wmView.findViewById(R.id.ll_verify);
        ImageView ivLogo = wmView.findViewById(R.id.iv_logo);
        // An unselected VerifyWmItem hides llVerify, and an unselected logo loads nothing, leaving
        // ivLogo as the layout defines it.
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if(baseWmItem.isSelect()){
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
                // 添加logo
                if(baseWmItem instanceof LogoWmItem){
                    String logoUrl = baseWmItem.getBaseTitle();
                    // The wm_card_logo placeholder shows while Glide loads the logo source.
                    Glide.with(context).load(logoUrl).placeholder(R.mipmap.wm_card_logo).into(ivLogo);
                }
            }else {
                if(baseWmItem instanceof VerifyWmItem){
                    llVerify.setVisibility(View.GONE);
                }
            }
        }
    
        // The default 1.0 keeps the size; a saved 0.5 halves flMaxLayout on both axes around its
        // pivot.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(scale);
        flMaxLayout.setScaleY(scale);

        // Opaque white is used when no color has been saved.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
    
        // The saved color goes to the adapter rows only; tvTime keeps its layout color.
        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        List<String> listValue = specialWmItem.getValues();
        // The list from loadBaseItemList holds no TimeDateWmItem, so with that list this is null
        // and onResultTimeView receives null.
        TimeDateWmItem timeDateWmItem = specialWmItem.getTimeDateWmItem();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WorkWmItemAdapter workWmItemAdapter = new WorkWmItemAdapter(R.layout.wm_generic_4_item, textColor, listValue);
        rvContent.setAdapter(workWmItemAdapter);
        rvContent.setLayoutManager(layoutManager);
    
        // 输出结果
        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(workWmItemAdapter);

    }

    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        // The list is built new on each call. A selected TimeDateWmItem goes to the holder, and
        // the last one wins. Verify and logo items are skipped, and the other selected items
        // append their text via loadWmValues.
        ArrayList<String> listValue = new ArrayList<>();
        SpecialWorkWmItem specialWorkWmItem = new SpecialWorkWmItem();
        specialWorkWmItem.setValues(listValue);
        for (BaseWmItem baseWmItem : getWmItemList()) {
            if (baseWmItem.isSelect()) {
                if (baseWmItem instanceof TimeDateWmItem) {
                    specialWorkWmItem.setTimeDateWmItem((TimeDateWmItem) baseWmItem);
                } else if (baseWmItem instanceof VerifyWmItem) {
                    // 排除验证水印
                }else if(baseWmItem instanceof LogoWmItem){
                    // 排除logo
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
        return "名片水印";
    }
}
