/*
 * Lists the saved babies, taking their names and the initial selection from the bean list given at
 * construction. selectName tracks the chosen baby by name, so the mark follows the name and not
 * the position. A tap on the row updates selectName and tells the listener, while the delete
 * button only reports its position. The listener owns every list change and calls notifityAll to
 * redraw. The static getAgeStr turns a birth time in milliseconds into the age text shown beside
 * each name.
 */
package com.velnovex.xiangji.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.database.BabyInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The babies of the baby picker: name, age, a mark on the selected one and a delete button. The
 * rows follow babyNameList; positions index the bean list the adapter was given.
 */
public class BabyInfoAdapter extends RecyclerView.Adapter<BabyInfoAdapter.ViewHolder> {

    /**
     * Held by reference; ages are read from it by position, so it has to stay parallel with
     * babyNameList.
     */
    public List<BabyInfoBean> babyInfoBeanList;
    public List<String> babyNameList = new ArrayList<>();
    /**
     * Null when no bean is selected, in which case no row shows the mark.
     */
    private String selectName;
    private OnItemClickListener onItemClickListener;

    public BabyInfoAdapter(List<BabyInfoBean> babyInfoBeanList) {
        this.babyInfoBeanList = babyInfoBeanList;
        for (BabyInfoBean bean : babyInfoBeanList) {
            babyNameList.add(bean.getBabyName());
            if (bean.isSelect()) {
                // If several beans are flagged, the loop keeps the last one.
                selectName = bean.getBabyName();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifityAll() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String babyName = babyNameList.get(position);
        holder.tvBabyName.setText(babyName);
        holder.tvBabyAge.setText(getAgeStr(babyInfoBeanList.get(position).getBirthday()));
        // Matching is by name, so two babies with the same name would both show the mark.
        holder.ivChoice.setVisibility(babyName.equals(selectName) ? View.VISIBLE : View.INVISIBLE);
        holder.rlChoice.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            // selectName changes here, but nothing is redrawn; the mark moves only when the
            // listener refreshes, for example through notifityAll.
            selectName = babyNameList.get(index);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, selectName);
            }
        });
        holder.ivDelInfo.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The adapter removes nothing itself; the listener must update both lists and then
                // refresh.
                onItemClickListener.onDelClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return babyNameList.size();
    }

    /**
     * The age on the given day of birth, as years and months, or days in the first month.
     */
    public static String getAgeStr(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        // Whole calendar months between the two year and month fields, ignoring the day for now.
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // A month counts only once its day of the month is reached. For example, a birth on day 20
        // with today being day 10 two months later gives 2 - 1 = 1 month.
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        if (months < 1) {
            // Under one month, the result is the number of whole days elapsed, rounded down; a
            // birth time in the future would give a negative count, which is shown as 0.
            long days = (now.getTimeInMillis() - birthday) / (24 * 60 * 60 * 1000L);
            return Math.max(days, 0) + "天";
        }
        if (months < 12) {
            return months + "个月";
        }
        // For example, 26 months give 2 years and 2 months, while 24 months give 2 years with no
        // month part.
        return months % 12 == 0 ? months / 12 + "岁" : months / 12 + "岁" + months % 12 + "个月";
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBabyName;
        TextView tvBabyAge;
        View ivChoice;
        View rlChoice;
        View ivDelInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBabyName = itemView.findViewById(R.id.tv_baby_name);
            tvBabyAge = itemView.findViewById(R.id.tv_baby_age);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            rlChoice = itemView.findViewById(R.id.rl_choice);
            ivDelInfo = itemView.findViewById(R.id.iv_del_info);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex, String babyName);

        void onDelClick(int positionIndex);
    }
}
