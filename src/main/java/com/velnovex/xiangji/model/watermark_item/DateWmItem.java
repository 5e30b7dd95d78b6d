/*
 * Date watermark item that renders a date, optionally followed by a weekday, from a chosen pattern
 * pair. useFormats lists the pairs on offer, and getPreviewFormats turns each into a FormatBean
 * with a sample string. setFormat stores the picked pair, and getPreviewValue and getTitleAndValue
 * render it for the stored instant or for now. Its serialized form is written and read entirely by
 * WorkWmItemRw, driven by the inherited code.
 */
package com.velnovex.xiangji.model.watermark_item;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.utlis.watermark.FormatUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateWmItem extends BaseWmItem<String> implements FormatInterface<String[]>
{

    /**
     * Each row is a pattern pair. Element 0 is a SimpleDateFormat pattern, and an optional element
     * 1 goes to FormatUtils.getWeek to append a weekday. The first three rows carry it; the last
     * three do not.
     */
    public static final String[][] FORMAT_ARR = new String[][]
            {
                    {"yyyy.MM.dd", "星期"},
                    {"yyyy年MM月dd日", "星期"},
                    {"yyyy-MM-dd", "星期"},
                    {"yyyy.MM.dd"},
                    {"yyyy-MM-dd"},
                    {"yyyy年MM月dd日"}
            };

    public static final String[][] FORMAT_ARR2 = new String[][]
            {
                    {"yyyy.MM.dd"},
                    {"yyyy-MM-dd"},
            };

    public static final String[][] FORMAT_ARR3 = new String[][]
            {
                    {"yyyy.MM.dd"},
            };


    /**
     * Defaults to the full FORMAT_ARR set; setUseFormats can narrow it, for example to FORMAT_ARR2
     * or FORMAT_ARR3, and getPreviewFormats offers only what is here.
     */
    private String[][] useFormats = FORMAT_ARR;

    private FormatBean<String[]> mFormat;
    /**
     * Epoch milliseconds passed to new Date(long); 0 means getPreviewValue uses the current time
     * instead.
     */
    private long mill;


    public DateWmItem(String itemKey)
    {
        super(itemKey);
    }


    public FormatBean<String[]> getFormat()
    {
        return mFormat;
    }

    public long getMill()
    {
        return mill;
    }



    public String[][] getUseFormats()
    {
        return useFormats;
    }

    public void setUseFormats(String[][] useFormats)
    {
        this.useFormats = useFormats;
    }

    /**
     * Replaces default serialization of this class's fields. Only what WorkWmItemRw writes for the
     * given code reaches the stream, and readObject must see the same code for the reads to line
     * up.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException
    {
        WorkWmItemRw.readValue(ins, this, code);
    }

    public void setMill(long mill)
    {
        this.mill = mill;
    }

    @Override
    public void setFormat(FormatBean<String[]> format)
    {
        mFormat = format;
    }

    /**
     * 生成每种可用格式的预览
     */
    @Override
    public void getPreviewFormats(List<FormatBean> formatList)
    {
        // A single Date is shared by the loop so that every preview shows the same moment.
        Date date = new Date();
        for (String[] formatArr : useFormats)
        {
            String preview = getDateStr(formatArr, date);
            formatList.add(new FormatBean<String[]>(formatArr, preview));
        }
    }

    @Override
    public void markUseFormat(List<FormatBean> formatBeanList)
    {
        FormatUtils.markUseFormat(formatBeanList, mFormat);
    }

    @Override
    public void loadWmValues(List<String> wmValueList)
    {
        wmValueList.add(getTitleAndValue());
    }

    @Override
    public String getTitleAndValue()
    {
        return getWmKvStr(baseTitle, getPreviewValue());
    }

    @Override
    public String getPreviewValue()
    {
        // Requires setFormat to have been called, since mFormat is dereferenced here; a mill of 0
        // falls back to the current time.
        Date date = mill == 0 ? new Date() : new Date(mill);
        return getDateStr(mFormat.getFormat(), date);
    }


    private String getDateStr(String[] formatArr, Date date)
    {
        String format = formatArr[0];
        String dateStr = new SimpleDateFormat(format, Locale.getDefault()).format(date);

        // 第二项存在时追加星期
        if (formatArr.length == 2)
        {
            String weekStr = FormatUtils.getWeek(formatArr[1], date);
            return dateStr + " " + weekStr;
        }
        return dateStr;
    }
}
