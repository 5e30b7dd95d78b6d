/*
 * Builds a waiting dialog in code, using the app's MyDialogStyle theme: a vertical, centred box
 * with a spinner above a white message, drawn on a rounded, partly see-through dark background.
 */
package com.velnovex.xiangji.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysator.xianji.R;

/**
 * A small waiting dialog: a spinner over a message. A touch outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.MyDialogStyle);
        // All sizes are dp scaled by the screen density. At density 2.0 the padding is 40 px, the
        // corner radius 16 px and the gap above the message 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));
        TextView tip = new TextView(context);
        tip.setText(message);
        tip.setTextColor(Color.WHITE);
        tip.setPadding(0, padding / 2, 0, 0);
        box.addView(tip);

        setContentView(box);
        // Only outside touches are ignored. The back key can still cancel the dialog, since
        // setCancelable is not called.
        setCanceledOnTouchOutside(false);
    }
}
