/*
 * A form with a name field and a birthday picker, opened through startForResult. initData decides
 * between adding and editing and seeds the single birthday value, in milliseconds. initView fills
 * the form from that value, and the date picker and the save button both read and write it. Saving
 * inserts or updates the row and marks it current before the result is set, so the returned
 * template already sees the saved baby.
 */
package com.velnovex.xiangji.activities.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.BabyInfoBean;
import com.velnovex.xiangji.database.BabyInfoBeanDao;
import com.velnovex.xiangji.database.BabyInfoBeanUtils;
import com.velnovex.xiangji.databinding.ActivityEditBabyInfoBinding;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Adds a baby, or edits the current one, for the baby watermark. The saved baby becomes the
 * current one, and the template is reloaded and returned to the camera with result code 1030,
 * as the other watermark editors return theirs.
 */
public class EditBabyInfoActivity extends BaseActivity<ActivityEditBabyInfoBinding> {

    public BaseWorkWmTemplate mWorkWmTemplate;
    public BabyInfoBean mBabyInfoBean;
    public long birthday;

    /**
     * The calling fragment matches on request code 1020; the template goes out as a Serializable
     * extra and comes back under a different key.
     */
    public static void startForResult(Fragment fragment, Activity act, BaseWorkWmTemplate template, boolean isAdd) {
        Intent intent = new Intent(act, EditBabyInfoActivity.class);
        intent.putExtra("toWmAssemblyActivity_BaseWorkWmTemplate", template);
        intent.putExtra("intent_edit_baby_is_add", isAdd);
        fragment.startActivityForResult(intent, 1020);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_baby_info;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        mWorkWmTemplate = (BaseWorkWmTemplate) getIntent().getSerializableExtra("toWmAssemblyActivity_BaseWorkWmTemplate");
        // Editing works on the baby the watermark shows; with none yet, the form adds one.
        if (!getIntent().getBooleanExtra("intent_edit_baby_is_add", true)) {
            mBabyInfoBean = BabyInfoBeanUtils.getCurBabyInfo();
        }
        // With no bean the birthday starts at the current time, so a new baby defaults to today.
        birthday = mBabyInfoBean != null ? mBabyInfoBean.getBirthday() : System.currentTimeMillis();
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(mBabyInfoBean == null ? "添加宝宝" : "编辑宝宝");
        if (mBabyInfoBean != null) {
            binding.etName.setText(mBabyInfoBean.getBabyName());
        }
        showBirthday();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvBirthday.setOnClickListener(v -> showDatePicker());
        binding.tvSave.setOnClickListener(v -> saveBabyInfo());
    }

    public final void showBirthday() {
        // Only the date is shown; the time of day held in birthday does not appear in the label.
        binding.tvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(birthday)));
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar selected = Calendar.getInstance();
            // The picker gives a zero-based month, which is the basis Calendar.set also uses;
            // hours, minutes and seconds are set to zero for the chosen day.
            selected.set(year, month, day, 0, 0, 0);
            birthday = selected.getTimeInMillis();
            showBirthday();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public final void saveBabyInfo() {
        // The name is trimmed first, so a name made only of spaces counts as empty and is refused.
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入宝宝名字");
            return;
        }
        BabyInfoBeanDao dao = AppDatabase.getInstance(BaseUtils.getContext()).babyInfoBeanDao();
        if (mBabyInfoBean == null) {
            mBabyInfoBean = new BabyInfoBean(name, birthday);
            // The id returned by insert is stored on the bean, so setSelect and any later update
            // refer to the new row.
            mBabyInfoBean.setId((int) dao.insert(mBabyInfoBean));
        } else {
            mBabyInfoBean.setBabyName(name);
            mBabyInfoBean.setBirthday(birthday);
            dao.update(Collections.singletonList(mBabyInfoBean));
        }
        // The saved baby becomes the current one, the way a pick in the baby popup does it.
        SPUtils.getInstance().put("sp_cur_baby_name_value", name);
        BabyInfoBeanUtils.setSelect(mBabyInfoBean);
        // Without a template no result is set, so the caller receives the default cancelled result
        // even though the baby was saved.
        if (mWorkWmTemplate != null) {
            mWorkWmTemplate.setDeserialize();
            Intent intent = new Intent();
            intent.putExtra("wmAssemblyActivity_Return_WorkWmTemplate", mWorkWmTemplate);
            setResult(1030, intent);
        }
        finish();
    }
}
