/*
 * A watermark template that builds a fixed set of watermark items, saves itself to and restores
 * itself from a file, and renders its selected items into an inflated layout. loadBaseItemList
 * fills wmItemList. getSpecialWmItem splits the selected items into a title slot, a time slot and
 * a list of text lines. parsingTemplate puts the title into its view, lists the lines in a
 * vertical RecyclerView, and passes the view, the time view and the adapter to the base class's
 * result listener. The item list must be loaded or deserialized before either of the last two
 * methods runs.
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
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmGenericTemplate7  extends BaseWorkWmTemplate {

    /**
     * saveSerialize and fromFileGetDeserializeBean both resolve this name through getTargetFile,
     * so they write and read the same file.
     */
    private static final String SERIALIZE_FILE_NAME = "WMGenericTemplate_07.txt";
    /**
     * Prefix for this template's preference keys, so its settings stay apart from templates with
     * another TAG; for example, the scale key becomes
     * "wm_generic_template_7_sp_watermark_setting_scale".
     */
    private static final String TAG = "wm_generic_template_7" + "_";

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    /**
     * Returns null when nothing has been saved yet; otherwise the cast assumes the file holds a
     * WmGenericTemplate7 as written by saveSerialize.
     */
    @Override
    public WmGenericTemplate7 fromFileGetDeserializeBean() {
        File targetFile = getTargetFile(SERIALIZE_FILE_NAME);
        if (targetFile.exists()) {
            return (WmGenericTemplate7) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
        }
        return null;
    }

    /**
     * Replaces wmItemList with a fresh default set, discarding any earlier edits. The order of
     * adds here is the order getSpecialWmItem visits the items, and so the order of lines in the
     * RecyclerView.
     */
    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // A blank WorkWmExif stands in for a missing exif so getMill() below can still be called.
        if (exif == null) exif = new WorkWmExif();
        wmItemList = new ArrayList<>();
        StrWmItem title = new StrWmItem("标题");
        // The title is final and has an empty base title; its value is the fixed text that
        // parsingTemplate shows at the top.
        title.setFinal(true);
        title.setBaseTitle("");
        title.setValue("打卡记录");
        wmItemList.add(title);

        TimeDateWmItem time = new TimeDateWmItem("时间");
        time.setBaseTitle("");
        time.setFinal(true);
        // The time item is limited to the FORMAT_ARR_3 options and starts on the first of them;
        // its instant comes from the exif, or from a blank exif when none was given.
        time.setUseFormats(TimeDateWmItem.FORMAT_ARR_3);
        time.setMill(exif.getMill());
        time.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_3[0]));
        wmItemList.add(time);



        DateWmItem date = new DateWmItem("日期");
        date.setSelect(true);
        date.setBaseTitle("日期: ");
        date.setMill(exif.getMill());
        date.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(date);

        // The place item starts selected, holding a placeholder value until something replaces it.
        BaseWmItem<String> street = new PlaceWmItem("地点", "正在获取...");
        street.setSelect(true);
        street.setBaseTitle("地点: ");
        wmItemList.add(street);

        BaseWmItem<String> remark = new StrWmItem("备注");
        // Remark starts unselected, so getSpecialWmItem leaves it out of the lines until it is
        // selected.
        remark.setSelect(false);
        remark.setBaseTitle("备注: ");
        wmItemList.add(remark);

        VerifyWmItem verify = new VerifyWmItem("验证水印");
        verify.setFinal(false);
        // Starting on FORMATS[0] means the name check in parsingTemplate matches, so the verify
        // block is shown by default whenever this item is selected.
        verify.setFormat(new FormatBean<>(VerifyWmItem.FORMATS[0]));
        wmItemList.add(verify);


    }

    /**
     * Inflates a new view on every call. Any text set on it comes from a fresh getSpecialWmItem
     * split, so it reflects the current selection state of the items.
     */
    @Override
    public void parsingTemplate(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.wm_generic_7_template, null, false);
        RelativeLayout rlLayout = view.findViewById(R.id.rl_layout);
        TextView tvTitle = view.findViewById(R.id.tv_wm_title);
        TextView tvCurTime = view.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = view.findViewById(R.id.rv_wm_item);
        LinearLayout llVerify = view.findViewById(R.id.ll_verify);
        // Only VerifyWmItem entries change llVerify. A selected item whose format name is empty or
        // equals the first FORMATS name shows it. A selected item with any other name hides it,
        // and so does an unselected one. If there are several verify items, the last one decides.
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

        // The scale defaults to 1.0, which leaves the layout at its natural size; a saved 0.8
        // shrinks it to 80% on both axes.
        float workWmScale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0F);
        rlLayout.setScaleX(workWmScale);
        rlLayout.setScaleY(workWmScale);

        // The text colour defaults to white when no colour has been saved under this template's
        // key.
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        SpecialWorkWmItem workWmItem = getSpecialWmItem();
        List<String> values = workWmItem.getValues();//参数信息
        StrWmItem titleItem = workWmItem.getTitleWmItem();//标题
        DateWmItem dateItem = workWmItem.getDateWmItem();//日期
        TimeDateWmItem timeDateWmItem = workWmItem.getTimeDateWmItem();

        // titleItem is null when no selected item is keyed 标题, and the title view then keeps its
        // layout text.
        if (titleItem != null) {
            tvTitle.setText(titleItem.getPreviewValue());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_generic_7_item, textColor, values);
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(layoutManager);
        // mWorkWmParsingResult must be set before this runs. tvCurTime is passed without text for
        // the listener to fill, and timeDateWmItem is null when no time item is selected.
        mWorkWmParsingResult.onResultWmView(view);
        mWorkWmParsingResult.onResultTimeView(tvCurTime, timeDateWmItem);
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }


    /**
     * Visits selected items in list order. A TimeDateWmItem goes to the time slot, a VerifyWmItem
     * is dropped, and the item keyed 标题 goes to the title slot. Every other selected item appends
     * its text to values through loadWmValues. With the defaults, place is appended while the
     * unselected remark adds nothing. A later item of the same kind overwrites an earlier slot.
     */
    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        List<String> values = new ArrayList<>();

        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(values);
        for (BaseWmItem item : this.getWmItemList()) {
            if (item.isSelect()) {
                //是否时间类型
                if (item instanceof TimeDateWmItem) {
                    specialWmItem.setTimeDateWmItem((TimeDateWmItem) item);
                    continue;
                }
                if (item instanceof VerifyWmItem) {
                    continue;
                }
                // The constant-first comparison lets an item with a null key fall through to
                // loadWmValues. The item keyed 标题 must be a StrWmItem, or the cast throws.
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

    @Override
    public String getTitle() {
        return "打卡记录";
    }
}
