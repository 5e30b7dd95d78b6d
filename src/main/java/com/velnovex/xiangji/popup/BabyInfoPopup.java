/*
 * Fills a popup with the stored baby list, lets the user pick or delete an entry, and reports
 * close, add and selection events to the caller's listener. getChildView binds the close and add
 * buttons and calls initAdapter, which loads the list from BabyInfoBeanUtils into a vertical
 * RecyclerView. babyInfoBeanList and babyInfoAdapter are kept in fields so the item callbacks and
 * delInfo can reach them later. Selecting writes the name to preferences and the database before
 * notifying, and deleting goes through a confirmation dialog.
 */
package com.velnovex.xiangji.popup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.BabyInfoAdapter;
import com.velnovex.xiangji.database.BabyInfoBean;
import com.velnovex.xiangji.database.BabyInfoBeanUtils;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import java.util.List;

public class BabyInfoPopup implements CommonPopupWindow.ViewInterface {
    /**
     * Supplies the AlertDialog.Builder in delInfo.
     */
    public Context context;
    public OnBabyInfoClickListener onBabyInfoClickListener;
    public BabyInfoAdapter babyInfoAdapter;
    /**
     * Holds the list loaded in initAdapter; positions passed to the item callbacks index into it,
     * and delInfo removes entries from it.
     */
    public List<BabyInfoBean> babyInfoBeanList;

    public BabyInfoPopup(Context context, OnBabyInfoClickListener onBabyInfoClickListener) {
        this.context = context;
        this.onBabyInfoClickListener = onBabyInfoClickListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_add_baby = view.findViewById(R.id.tv_add_baby_info);

        initAdapter(view);// 初始化Adapter数据源

        // 关闭
        iv_close.setOnClickListener(v -> {
            if (onBabyInfoClickListener != null) {
                onBabyInfoClickListener.onClose();
            }
        });
        // 添加宝宝
        tv_add_baby.setOnClickListener(v -> {
            if (onBabyInfoClickListener != null) {
                onBabyInfoClickListener.onClickAddBaby();
            }
        });

    }


    @SuppressLint("NotifyDataSetChanged")
    public final void initAdapter(View view) {
        // 准备数据源
        babyInfoBeanList = BabyInfoBeanUtils.getBabyInfoList();
        // 开始初始化adapter
        RecyclerView rv_baby_info = view.findViewById(R.id.rv_baby_info);
        rv_baby_info.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        babyInfoAdapter = new BabyInfoAdapter(babyInfoBeanList);
        rv_baby_info.setAdapter(babyInfoAdapter);
        babyInfoAdapter.setOnItemClickListener(new BabyInfoAdapter.OnItemClickListener() {
            // 点击选中宝宝
            @Override
            public void onItemClick(int positionIndex, String babyName) {
                // The chosen name goes into default preferences and the bean is marked selected in
                // the database before the adapter redraws, so the listener is called only after
                // both stores are updated.
                SPUtils.getInstance().put("sp_cur_baby_name_value", babyName);
                BabyInfoBeanUtils.setSelect(babyInfoBeanList.get(positionIndex));
                babyInfoAdapter.notifityAll();
                onBabyInfoClickListener.onSelBaby();
            }

            @Override
            public void onDelClick(int positionIndex) {
                // Passes the bean along with its index so delInfo can also remove it from the
                // adapter's name list and from the database.
                delInfo(positionIndex, babyInfoBeanList.get(positionIndex));
            }
        });
    }

    public interface OnBabyInfoClickListener {
        void onClose();

        void onClickAddBaby();

        void onSelBaby();
    }

    /**
     * 删除宝宝信息
     */
    public final void delInfo(int positionIndex, BabyInfoBean babyInfoBean) {
        // 删除宝宝信息
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("提 示").setMessage("是否删除该宝宝信息?").setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
            // Deletion goes ahead when 2 or more entries exist, so at least one always remains.
            // With only 1, a toast is shown and nothing is removed.
            int babyNum = babyInfoBeanList.size();
            if (babyNum < 2) {
                ToastUtils.showShort("至少保留一条宝宝信息");
            } else {
                // Index and bean both point to the entry captured at click time; it leaves the
                // bean list, the adapter's name list (matched by name) and the database before the
                // single redraw.
                babyInfoBeanList.remove(positionIndex);
                babyInfoAdapter.babyNameList.remove(babyInfoBean.getBabyName());
                BabyInfoBeanUtils.delBabyInfo(babyInfoBean);

                babyInfoAdapter.notifityAll();
                ToastUtils.showShort("删除成功");
                dialog.dismiss();
            }

        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Multiplies before dividing in int arithmetic: a 1080-pixel-wide screen gives 1080 * 9 /
        // 10 = 972 pixels, with the dialog centred.
        lp.width = (ScreenUtils.getScreenWidth()) * 9 / 10;
        lp.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(lp);
    }

}
