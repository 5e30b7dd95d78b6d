/*
 * The constructor inflates the layout and wires the click ids, so setText and findViewById work
 * before show. onCreate runs when the dialog is first shown and sizes the window to four fifths of
 * the screen width, centred.
 */
package com.velnovex.xiangji.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.cysator.xianji.R;

/**
 * A dialog in the middle of the screen showing a layout. A click on any of the given views goes to
 * the listener and closes the dialog.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }

    /**
     * @param cancelOutside whether a touch outside the dialog closes it
     */
    public CenterDialog(Context context, @LayoutRes int layoutId, int[] clickIds, boolean cancelOutside) {
        super(context, R.style.MyDialogStyle);
        setContentView(layoutId);
        setCanceledOnTouchOutside(cancelOutside);
        for (int id : clickIds) {
            // Each id must name a view in the layout; otherwise findViewById returns null and this
            // line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // On a 1080 px wide screen the dialog is 1080 * 4 / 5 = 864 px wide.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(params);
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The view must be a TextView or a subclass of one, or the cast fails.
     */
    public void setText(@IdRes int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View view) {
        // Every click closes the dialog, whatever the listener does, and with no listener set a
        // click only closes it.
        dismiss();
        if (listener != null) {
            listener.onCenterItemClick(this, view);
        }
    }
}
