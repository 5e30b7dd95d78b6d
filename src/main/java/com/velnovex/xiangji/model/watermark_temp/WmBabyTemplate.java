/*
 * Builds the baby watermark from six default items: name, age, star sign, time, date and place.
 * Those items are filled with the current baby from BabyInfoBeanUtils, saved to this template's
 * own file and rendered into the wm_baby_1_template layout. Items are found by their keys, so the
 * KEY_ constants must stay equal to the keys the items were created with. setDeserialize and
 * loadBaseItemList both end in loadBabyInfo, so the baby's data is read again on every load rather
 * than kept from the saved file. parsingTemplate reads the scale and text colour stored under
 * TAG-prefixed preference keys and passes the view, the time view and the adapter to the result
 * listener.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.database.BabyInfoBean;
import com.velnovex.xiangji.database.BabyInfoBeanUtils;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.WorkWmExif;
import com.velnovex.xiangji.model.watermark_item.BabyZodiacSignsWmItem;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.DateWmItem;
import com.velnovex.xiangji.model.watermark_item.InfoWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.MaxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Baby template: the current baby's name as the title, then its age, star sign, the date and
 * (when chosen) the place; the time has its own view. The baby is the one picked in the baby list.
 */
public class WmBabyTemplate extends BaseWorkWmTemplate {

    /**
     * The prefix of this template's preference keys, returned by getTag.
     */
    private static final String TAG = "wm_baby_template_";
    /**
     * If this name changes, earlier saves are no longer found: fromFileGetDeserializeBean returns
     * null and the default items load instead.
     */
    private static final String SERIALIZE_FILE_NAME = "WMBabyTemplate_01.txt";
    /**
     * Keys by which loadBabyInfo, parsingTemplate and getSpecialWmItem find the name and age
     * items; the star sign item is found by its type instead.
     */
    private static final String KEY_NAME = "宝宝";
    private static final String KEY_AGE = "年龄";
    private static final String KEY_SIGN = "星座";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return "宝宝水印";
    }

    @Override
    public void saveSerialize() {
        WorkWmTemplateSerializeUtils.serializeTemplate(this, getTargetFile(SERIALIZE_FILE_NAME));
    }

    @Override
    public WmBabyTemplate fromFileGetDeserializeBean() {
        File file = getTargetFile(SERIALIZE_FILE_NAME);
        if (file.exists()) {
            // The cast holds only while the file holds a WmBabyTemplate; any other type stored
            // there throws ClassCastException.
            return (WmBabyTemplate) WorkWmTemplateSerializeUtils.getDeserialize(file);
        }
        return null;
    }

    /**
     * Loads the items, then shows the baby that is current now.
     */
    @Override
    public BaseWorkWmTemplate setDeserialize() {
        // The super call may already run loadBaseItemList, which calls loadBabyInfo. The second
        // call is needed for saved items, whose stored baby values date from when they were saved.
        super.setDeserialize();
        loadBabyInfo();
        return this;
    }

    @Override
    public void loadBaseItemList(WorkWmExif exif) {
        // A null exif is replaced with a new one, so the time and date items take its default
        // mill.
        if (exif == null) {
            exif = new WorkWmExif();
        }
        wmItemList = new ArrayList<>();

        InfoWmItem nameItem = new InfoWmItem(KEY_NAME);
        // Marked final like the time item; both get views of their own in parsingTemplate rather
        // than lines in the list.
        nameItem.setFinal(true);
        nameItem.setItemDefaultValue("宝宝");
        wmItemList.add(nameItem);

        InfoWmItem ageItem = new InfoWmItem(KEY_AGE);
        ageItem.setSelect(true);
        ageItem.setBaseTitle("年龄：");
        wmItemList.add(ageItem);

        BabyZodiacSignsWmItem signItem = new BabyZodiacSignsWmItem(KEY_SIGN);
        signItem.setSelect(true);
        signItem.setBaseTitle("星座：");
        wmItemList.add(signItem);

        TimeDateWmItem timeItem = new TimeDateWmItem("时间");
        timeItem.setFinal(true);
        timeItem.setBaseTitle("");
        timeItem.setMill(exif.getMill());
        // The time item offers only the FORMAT_ARR_2 formats and starts on the second of them.
        timeItem.setUseFormats(TimeDateWmItem.FORMAT_ARR_2);
        timeItem.setFormat(new FormatBean<>(TimeDateWmItem.FORMAT_ARR_2[1]));
        wmItemList.add(timeItem);

        DateWmItem dateItem = new DateWmItem("日期");
        dateItem.setSelect(true);
        dateItem.setBaseTitle("日期：");
        dateItem.setMill(exif.getMill());
        dateItem.setFormat(new FormatBean<>(DateWmItem.FORMAT_ARR[0]));
        wmItemList.add(dateItem);

        PlaceWmItem placeItem = new PlaceWmItem("地点", "正在获取...");
        // Place starts unselected, so getSpecialWmItem leaves it out until it is chosen; until
        // then its value is the loading text.
        placeItem.setSelect(false);
        placeItem.setBaseTitle("地点：");
        wmItemList.add(placeItem);

        // Runs last so that the new items show the current baby straight away.
        loadBabyInfo();
    }

    /**
     * Writes the current baby's name, age and star sign into their items. Without a baby they
     * show their defaults.
     */
    private void loadBabyInfo() {
        // Null when no baby is current, in which case every value below is set to null. The baby
        // is read on each call, so a change of current baby shows on the next load.
        BabyInfoBean baby = BabyInfoBeanUtils.getCurBabyInfo();
        for (BaseWmItem item : wmItemList) {
            // The instanceof checks stop an item that shares the key but has another type from
            // being cast.
            if (KEY_NAME.equals(item.getItemKey()) && item instanceof InfoWmItem) {
                ((InfoWmItem) item).setValue(baby == null ? null : baby.getBabyName());
            } else if (KEY_AGE.equals(item.getItemKey()) && item instanceof InfoWmItem) {
                ((InfoWmItem) item).setValue(baby == null ? null : getAgeStr(baby.getBirthday(), System.currentTimeMillis()));
            } else if (item instanceof BabyZodiacSignsWmItem) {
                ((BabyZodiacSignsWmItem) item).setValue(baby == null ? null : BabyZodiacSignsWmItem.getZodiacSign(baby.getBirthday()));
            }
        }
    }

    /**
     * Age at a moment, e.g. "1岁2个月", "3个月5天", "12天".
     */
    private static String getAgeStr(long birthday, long now) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // Counts whole months between the calendar dates, one fewer when this month's birthday day
        // has not come yet. Example: born on day 15, now day 10 of the month 14 calendar months
        // later: 14 becomes 13, shown as 1岁1个月.
        int months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // The count is negative only when the birthday lies in the future.
        if (months < 0) {
            return "0天";
        }
        Calendar monthDay = (Calendar) birth.clone();
        monthDay.add(Calendar.MONTH, months);
        // Days since the last monthly birthday, as whole days by integer division. Example: born
        // on day 15, now day 20 three months on: monthDay falls on day 15, so days = 5 and the
        // result is 3个月5天. Calendar.add clamps a day that does not exist in the target month, for
        // example day 31 added into a 30-day month.
        int days = (int) ((now - monthDay.getTimeInMillis()) / (24L * 60 * 60 * 1000));
        // From one year old on, the days are dropped and only years and months show.
        if (months >= 12) {
            return months / 12 + "岁" + months % 12 + "个月";
        } else if (months > 0) {
            return months + "个月" + days + "天";
        }
        return days + "天";
    }

    @Override
    public void parsingTemplate(Context context) {
        View wmView = LayoutInflater.from(context).inflate(R.layout.wm_baby_1_template, null, false);
        MaxLayout flMaxLayout = wmView.findViewById(R.id.fl_max_layout);
        TextView tvName = wmView.findViewById(R.id.tv_wm_title);
        TextView tvTime = wmView.findViewById(R.id.tv_cur_time);
        RecyclerView rvWmItem = wmView.findViewById(R.id.rv_wm_item);

        // Scale and colour come from the shared watermark preference file, under keys prefixed
        // with TAG so that each template keeps its own; the defaults are scale 1 and white.
        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(TAG + "sp_watermark_setting_scale", 1.0f);
        flMaxLayout.setScaleX(scale);
        flMaxLayout.setScaleY(scale);
        int textColor = SPUtils.getInstance("sp_watermark_setting_info").getInt(TAG + "sp_watermark_setting_text_color", Color.WHITE);
        tvName.setTextColor(textColor);
        tvTime.setTextColor(textColor);

        // The title shows the name item's preview value and is hidden while that item is not
        // selected.
        for (BaseWmItem item : getWmItemList()) {
            if (KEY_NAME.equals(item.getItemKey())) {
                tvName.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                // The cast relies on the name key belonging to an InfoWmItem, as loadBaseItemList
                // builds it.
                tvName.setText(((InfoWmItem) item).getPreviewValue());
            }
        }

        SpecialWorkWmItem specialWmItem = getSpecialWmItem();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The adapter gets the text lines from getSpecialWmItem and draws them in the same colour
        // as the title and the time.
        WorkWmItemAdapter adapter = new WorkWmItemAdapter(R.layout.wm_baby_1_item, textColor, specialWmItem.getValues());
        rvWmItem.setAdapter(adapter);
        rvWmItem.setLayoutManager(manager);
        // mWorkWmParsingResult must already be set by setWorkWmParsingResult. The results go out
        // in order: the view, then the time view with its item (null while the time item is
        // unselected), then the adapter.
        mWorkWmParsingResult.onResultWmView(wmView);
        mWorkWmParsingResult.onResultTimeView(tvTime, specialWmItem.getTimeDateWmItem());
        mWorkWmParsingResult.onResultWmItemAdapter(adapter);
    }

    /**
     * The name has its own view and the time too; the other selected items are the lines.
     */
    @Override
    public SpecialWorkWmItem getSpecialWmItem() {
        List<String> values = new ArrayList<>();
        SpecialWorkWmItem specialWmItem = new SpecialWorkWmItem();
        specialWmItem.setValues(values);
        for (BaseWmItem item : getWmItemList()) {
            // Unselected items and the name are skipped, since the name is already shown as the
            // title.
            if (!item.isSelect() || KEY_NAME.equals(item.getItemKey())) {
                continue;
            }
            if (item instanceof TimeDateWmItem) {
                specialWmItem.setTimeDateWmItem((TimeDateWmItem) item);
            } else {
                // Each item appends its own lines to the shared list, so the order of lines
                // follows the order of items.
                item.loadWmValues(values);
            }
        }
        return specialWmItem;
    }
}
