/*
 * Holds the settings of one QR code and is Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, and any new field has to be added to both. type and contents are
 * fixed at construction, while the colours and caption change through setters.
 */
package com.velnovex.xiangji.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a QR code is made of: its type (1 text, 2 URL) and contents, the code and background
 * colours, and the caption shown under it. The logo and the background picture are not kept here
 * but in the files FileConstant.QR_LOGO_TEMP and FileConstant.QR_BG_TEMP.
 */
public class QrInfoBean implements Parcelable {

    private int type;
    private String contents;
    /**
     * These defaults apply only to the public constructor; the Parcel constructor overwrites every
     * field with the stored values.
     */
    private int codeColor = Color.BLACK;
    private int bgColor = Color.WHITE;
    private String codeText;
    private float codeTextSize = 16f;
    /**
     * Read with Color.parseColor, so it is always a "#AARRGGBB" string.
     */
    private String codeTextColor = "#FF000000";

    public QrInfoBean(int type, String contents) {
        this.type = type;
        this.contents = contents;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, int, int, string, float,
     * string. Swapping two reads would shift every later value.
     */
    protected QrInfoBean(Parcel in) {
        type = in.readInt();
        contents = in.readString();
        codeColor = in.readInt();
        bgColor = in.readInt();
        codeText = in.readString();
        codeTextSize = in.readFloat();
        codeTextColor = in.readString();
    }

    /**
     * Parcelable requires this static field named CREATOR; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<QrInfoBean> CREATOR = new Creator<QrInfoBean>() {
        @Override
        public QrInfoBean createFromParcel(Parcel in) {
            return new QrInfoBean(in);
        }

        @Override
        public QrInfoBean[] newArray(int size) {
            return new QrInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(contents);
        dest.writeInt(codeColor);
        dest.writeInt(bgColor);
        // codeText is null until setCodeText runs; writeString and readString carry that null
        // through.
        dest.writeString(codeText);
        dest.writeFloat(codeTextSize);
        dest.writeString(codeTextColor);
    }

    public String getContents() {
        return contents;
    }

    public int getCodeColor() {
        return codeColor;
    }

    public void setCodeColor(int codeColor) {
        this.codeColor = codeColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public float getCodeTextSize() {
        return codeTextSize;
    }

    public void setCodeTextSize(float codeTextSize) {
        this.codeTextSize = codeTextSize;
    }

    public String getCodeTextColor() {
        return codeTextColor;
    }

    public void setCodeTextColor(String codeTextColor) {
        this.codeTextColor = codeTextColor;
    }
}
