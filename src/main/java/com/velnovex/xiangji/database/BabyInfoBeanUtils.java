/*
 * Gives the rest of the app the baby list and the current baby, going each time through the shared
 * database's DAO. Selection lives in the is_select column, so setSelect persists it and
 * getCurBabyInfo reads it back.
 */
package com.velnovex.xiangji.database;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.xiangji.utlis.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class BabyInfoBeanUtils {

    private static BabyInfoBeanDao getDao() {
        return AppDatabase.getInstance(BaseUtils.getContext()).babyInfoBeanDao();
    }

    /**
     * All babies in insertion order, in a list the caller may change.
     */
    public static List<BabyInfoBean> getBabyInfoList() {
        return new ArrayList<>(getDao().getBabyList());
    }

    /**
     * Makes this baby the selected one and every other baby unselected.
     */
    public static void setSelect(BabyInfoBean babyInfoBean) {
        List<BabyInfoBean> list = getDao().getBabyList();
        for (BabyInfoBean bean : list) {
            // Compared by id, not by object, because these are fresh objects loaded from the
            // table; with ids 1, 2, 3 and id 2 passed, rows 1 and 3 become false and row 2 true.
            bean.setSelect(bean.getId() == babyInfoBean.getId());
        }
        getDao().update(list);
        // The passed object is not one of the loaded rows, so its flag is set here as well for the
        // caller.
        babyInfoBean.setSelect(true);
    }

    public static void delBabyInfo(BabyInfoBean babyInfoBean) {
        getDao().delete(babyInfoBean);
    }

    /**
     * The baby the watermark shows: the selected one, else the one named in
     * "sp_cur_baby_name_value", else the first; null when there is none.
     */
    public static BabyInfoBean getCurBabyInfo() {
        List<BabyInfoBean> list = getDao().getBabyList();
        if (list.isEmpty()) {
            return null;
        }
        for (BabyInfoBean bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        // Reached only when no row is selected; a name that matches no baby falls through to
        // list.get(0), the row with the lowest id.
        String name = SPUtils.getInstance().getString("sp_cur_baby_name_value");
        for (BabyInfoBean bean : list) {
            if (name.equals(bean.getBabyName())) {
                return bean;
            }
        }
        return list.get(0);
    }
}
