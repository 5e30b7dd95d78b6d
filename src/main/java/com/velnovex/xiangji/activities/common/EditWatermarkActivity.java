/*
 * Lets the user edit a watermark template passed in through the intent. Its items are shown in a
 * vertical list. Tapping an item selects it and opens the editor for its kind, and the save button
 * returns the template. Location and weather items are filled by location callbacks: a result goes
 * to the single item recorded in mGaodeWmItem and mPosition, or, when none is recorded, to every
 * such item, after which the weather of the located city is requested. Place items get a point of
 * interest from a separate activity, logo items take a picked image after a storage permission
 * request, text items use a centered input popup and format items use a bottom list popup.
 */
package com.velnovex.xiangji.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velnovex.xiangji.adapter.watermark.FormatAdapter;
import com.velnovex.xiangji.adapter.watermark.WmItemAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityEditWatermarkBinding;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.FormatInterface;
import com.velnovex.xiangji.model.watermark_item.IconWmItem;
import com.velnovex.xiangji.model.watermark_item.LogoWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.BaseGaodeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.ImageFileCropEngine;
import com.velnovex.xiangji.utlis.handle.LocationHandle;
import com.velnovex.xiangji.utlis.handle.WeatherSearchQueryHandle;
import com.velnovex.xiangji.utlis.help.WaitHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 编辑水印
 */
public class EditWatermarkActivity extends BaseActivity<ActivityEditWatermarkBinding> {

    /**
     * Template read from the launching intent and handed back in the result when the user saves.
     */
    public BaseWorkWmTemplate mWorkWmTemplate;
    /**
     * Item list taken from the template and passed unchanged to the adapter, so an index in this
     * list is also the item's adapter position.
     */
    public List<BaseWmItem> mWmItemList;
    /**
     * Code read from the template when it loads; saveTemplateSerialize sets the template's code to
     * 0 before serializing, and setResult writes this value back before returning the template.
     */
    public int serializeCode;
    public WmItemAdapter mAdapter;
    public LocationHandle mLocationHandle;
    public WeatherSearchQueryHandle mWeatherSearchQueryHandle;
    /**
     * Location or weather item waiting for a location result, together with its position; null and
     * -1 mean nothing is waiting, which sends results down the path that fills every item. Set by
     * interceptWmItem and reset by clearGaodeWmItem.
     */
    public BaseGaodeWmItem mGaodeWmItem;
    public int mPosition = -1;

    /**
     * Notification shown while storage permission is being requested; both permission callbacks
     * dismiss it.
     */
    public PopNotification popNotification;
    /**
     * Set once a storage request ends with only some permissions granted; while storage stays
     * ungranted, later logo taps skip the request and open the settings page instead.
     */
    public boolean isReqPermission;

    @Override
    public void initData() {
        LogUtils.w(">>>来了编辑");
        initStatusBar(R.color.white, true);
        BaseWorkWmTemplate template = (BaseWorkWmTemplate) getIntent().getSerializableExtra("toWmAssemblyActivity_BaseWorkWmTemplate");
        // The location and weather callbacks are installed before the adapter exists;
        // refreshAllGetItem checks mAdapter for null so that an early result only updates the
        // items.
        initLocation();
        initWatermarkData(template);
        loadWmItemAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_watermark;
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSaveWmBtn.setOnClickListener(v -> {
            // Saving needs at least one selected item; otherwise checkTemplate shows a toast and
            // the screen stays open.
            if (checkTemplate()) {
                // Order matters: the template is serialized with code 0 first, then setResult
                // restores serializeCode on it and puts it in the result intent.
                saveTemplateSerialize();
                setResult(mWorkWmTemplate);
                finish();
            }
        });
    }

    public final boolean checkTemplate() {
        // Stops at the first selected item; an empty list falls through to the toast and returns
        // false.
        for (BaseWmItem item : mWmItemList) {
            if (item.isSelect()) return true;
        }
        ToastUtils.showShort("你没有选择任何水印！");
        return false;
    }

    public final void saveTemplateSerialize() {
        mWorkWmTemplate.setWmItemCode(0);
        mWorkWmTemplate.saveSerialize();
    }

    public final void setResult(BaseWorkWmTemplate template) {
        Intent intent = new Intent();
        template.setWmItemCode(serializeCode);
        intent.putExtra("wmAssemblyActivity_Return_WorkWmTemplate", template);
        // The caller reads result code 1030 and takes the template from the extra key set just
        // above.
        setResult(1030, intent);
    }

    public final void initLocation() {
        mLocationHandle = new LocationHandle(BaseUtils.getContext());
        // Hides the wait dialog shown by interceptWmItem. A waiting weather item uses the location
        // only for its city and then waits for the weather query. Any other waiting item takes the
        // location data directly. With no waiting item, every location item is updated and the
        // weather is queried for the whole list.
        mLocationHandle.setLocationResult(location -> {
            WaitHelper.delWait();
            String city = location.getCity();
            if (mGaodeWmItem != null) {
                if (mGaodeWmItem instanceof WeatherWmItem) {
                    queryCurWeather(city);
                } else {
                    GaodeData gaodeData = GaodeData.fromLocation(location);
                    mGaodeWmItem.setGaodeValue(gaodeData);
                    refreshCurGaodeItem();
                }
            } else {
                refreshAllGetItem(location);
                queryCurWeather(city);
            }
        });
        mWeatherSearchQueryHandle = new WeatherSearchQueryHandle(this);
        // A waiting item receives the weather wrapped as GaodeData and its editor flow continues;
        // with no waiting item, each WeatherWmItem gets the raw weather string.
        mWeatherSearchQueryHandle.setQueryWeatherResult(weather -> {
            if (mGaodeWmItem != null) {
                mGaodeWmItem.setGaodeValue(GaodeData.fromWeather(weather));
                refreshCurGaodeItem();
            } else {
                refreshWeatherItem(weather);
            }
        });
    }

    public final void queryCurWeather(String city) {
        // A null city cannot be queried, so the waiting item is dropped; the next location result
        // then updates every item instead of going to an item that is no longer expected.
        if (city != null) {
            mWeatherSearchQueryHandle.queryCurWeather(city);
        } else {
            ToastUtils.showShort("获取失败，请重试");
            clearGaodeWmItem();
        }
    }

    public final void clearGaodeWmItem() {
        mGaodeWmItem = null;
        mPosition = -1;
    }

    public final void refreshCurGaodeItem() {
        // The item's current position is looked up to redraw it, and -1 skips the redraw.
        // categoryOperate must run before clearGaodeWmItem, because clearing resets mPosition to
        // -1.
        mGaodeWmItem.setSelect(true);
        int position = mAdapter.getItemPosition(mGaodeWmItem);
        if (position >= 0) mAdapter.notifyItemChanged(position);
        categoryOperate(mGaodeWmItem, mPosition);
        clearGaodeWmItem();
    }

    public final void refreshWeatherItem(String weather) {
        // Because mWmItemList is the adapter's list, i can be used directly as the adapter
        // position for each weather item that is redrawn.
        for (int i = 0; i < mWmItemList.size(); i++) {
            BaseWmItem item = mWmItemList.get(i);
            if (item instanceof WeatherWmItem) {
                ((WeatherWmItem) item).setWeather(weather);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAllGetItem(AMapLocation amapLocation) {
        GaodeData data = GaodeData.fromLocation(amapLocation);
        // Records whether at least one location item received the data; the whole list is redrawn
        // only in that case, and only once loadWmItemAdapter has created the adapter.
        boolean isExist = false;
        for (BaseWmItem item : mWmItemList) {
            if (item instanceof BaseGaodeWmItem) {
                ((BaseGaodeWmItem) item).setGaodeValue(data);
                if (!isExist) isExist = true;
            }
        }
        if (mAdapter != null && isExist) mAdapter.notifyDataSetChanged();
    }

    public final void initWatermarkData(BaseWorkWmTemplate template) {
        mWorkWmTemplate = template;
        mWmItemList = (mWorkWmTemplate != null) ? mWorkWmTemplate.getWmItemList() : null;
        serializeCode = mWorkWmTemplate.getWmItemCode(0);
    }

    public final void loadWmItemAdapter() {
        mAdapter = new WmItemAdapter(mWmItemList);
        // Child clicks are reported only for registered view ids; here the select button toggles
        // selection without opening any editor.
        mAdapter.addChildClickViewIds(R.id.iv_select_btn);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setOnItemChildClickListener(mChildClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvWmItem.setAdapter(mAdapter);
        binding.rvWmItem.setHasFixedSize(true);
        binding.rvWmItem.setLayoutManager(linearLayoutManager);
    }


    @SuppressLint("NonConstantResourceId")
    public final OnItemChildClickListener mChildClickListener = (adapter, view, position) -> {
        BaseWmItem item = mAdapter.getItem(position);
        LogUtils.w(">>>走了点击2");
        switch (view.getId()) {
            case R.id.iv_select_btn:
                // Items marked final ignore the select button, so their selection stays as loaded.
                // Tapping elsewhere on a row goes through mItemClickListener, which can only
                // select.
                if (!item.isFinal()) {
                    item.setSelect(!item.isSelect());
                    mAdapter.notifyItemChanged(position);
                }
                break;
        }
    };

    public final OnItemClickListener mItemClickListener = (adapter, view, position) -> {
        BaseWmItem item = mAdapter.getItem(position);
        // A tap always selects the item first. Logo items then go through the permission check and
        // the image picker. Every other item passes through interceptWmItem, which handles place
        // and location items itself, so only the rest reach categoryOperate.
        updateSelectItem(item, position);

        if (item instanceof LogoWmItem) {
            checkPermission(item, position);
        } else {
            if (interceptWmItem(item, position)) {
                categoryOperate(item, position);
            }
        }


    };

    public final void selPic(BaseWmItem item, int position) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .setCropEngine(new ImageFileCropEngine(5, 3))
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Collects the cropped-file path of each picked image; the picker allows
                        // one image, and only the first path is stored on the item as its base
                        // title before its row is redrawn.
                        List<String> pathList = new ArrayList<>();
                        for (LocalMedia media : result) {
                            pathList.add(media.getCutPath());
                        }
                        item.setBaseTitle(pathList.get(0));
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.w(">>>走了取消");
                    }
                });
    }

    // 更新item
    public final void updateSelectItem(BaseWmItem item, int position) {
        // Selecting an already selected item skips the redraw.
        if (!item.isSelect()) {
            item.setSelect(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    //  par:点击的item
    // return: 是否需要走如下逻辑
    public final boolean interceptWmItem(BaseWmItem item, int position) {
        if (item instanceof PlaceWmItem) {
            // The chosen place returns in onActivityResult under request code 202 with result code
            // 203.
            startActivityForResult(new Intent(this, LocationListActivity.class), 202);
            return false;
        } else if (item instanceof BaseGaodeWmItem) {
            // The item and position are recorded before location starts, so that the location
            // callback sends the result to this item rather than to all of them.
            WaitHelper.showWait(this);
            mGaodeWmItem = (BaseGaodeWmItem) item;
            mPosition = position;
            mLocationHandle.startLocation();
            return false;
        }
        return true;
    }

    public final void categoryOperate(BaseWmItem item, int position) {
        // StrWmItem is checked first, so an item that is both a StrWmItem and a FormatInterface
        // gets the text popup. FormatInterface items other than VerifyWmItem and IconWmItem get
        // the format list, and any other item gets no editor.
        if (item instanceof StrWmItem) {
            showInputStrDialog(getCenterPopupView((StrWmItem) item, position));
        } else if (item instanceof FormatInterface && !(item instanceof VerifyWmItem) && !(item instanceof IconWmItem)) {
            CustomBottomPopupView popupView = new CustomBottomPopupView(this, ((FormatInterface) item));
            showBottomTimeFormatDialog(popupView);
        }
    }

    // 输入框的dialog
    public final CenterPopupView getCenterPopupView(StrWmItem strWmItem, int position) {
        return new CenterPopupView(EditWatermarkActivity.this) {
            @Override
            public int getImplLayoutId() {
                return R.layout.dialog_top_item_content;
            }

            @Override
            public void onCreate() {
                super.onCreate();
                EditText etInput = findViewById(R.id.et_input);

                // Shows the item's current preview text or, if there is none, a hint, and applies
                // the length limit before the user types.
                setEtValue(etInput);

                findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> dismiss());
                findViewById(R.id.tv_confirm_btn).setOnClickListener(v -> {
                    // Blank input shows a toast and keeps the dialog open; a non-blank value is
                    // stored trimmed, its row is redrawn and the dialog closes.
                    String value = getValue(etInput);
                    if (value != null) {
                        strWmItem.setValue(value);
                        mAdapter.notifyItemChanged(position);
                        dismiss();
                    }
                });
            }

            public final void setEtValue(EditText etInput) {
                int maxLen = strWmItem.getMaxLen();
                String previewValue = strWmItem.getPreviewValue();

                if (previewValue != null) {
                    etInput.setText(previewValue);
                } else {
                    etInput.setHint("请输入内容");
                }

                // A maxLen of 0 or less means no limit; with maxLen 10, typing stops at 10
                // characters. This call replaces any filters already set on the field.
                if (maxLen > 0) {
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                }
            }

            public final String getValue(EditText etInput) {
                String etValue = getEtValue(etInput);
                if (etValue != null) {
                    return etValue;
                } else {
                    ToastUtils.showShort("内容不能为空");
                    return null;
                }
            }
        };
    }

    /**
     * Trims the text and treats empty as missing: "  ab " gives "ab", while "   " gives null, as
     * does a null EditText.
     */
    public static String getEtValue(EditText editText) {
        if (editText != null) {
            String value = editText.getText().toString().trim();
            return "".equals(value) ? null : value;
        }
        return null;
    }

    /**
     * Touching outside does not close this dialog, so it closes only through cancel or a confirmed
     * non-blank value.
     */
    public final void showInputStrDialog(CenterPopupView centerPopupView) {
        new XPopup
                .Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .asCustom(centerPopupView)
                .show();
    }

    /**
     * Dragging is turned off, so the format list closes through selection or the popup's other
     * dismiss paths.
     */
    public final void showBottomTimeFormatDialog(CustomBottomPopupView popupView) {
        new XPopup
                .Builder(this)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .enableDrag(false)
                .asCustom(popupView)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from LocationListActivity without data leaves every item unchanged.
        if (data != null) {
            if (requestCode == 202 && resultCode == 203) {
                updatePlaceWmItem(data.getParcelableExtra("mapActivity_Result_PoiBean"));
            }
        }
    }

    public void updatePlaceWmItem(PoiItem item) {
        GaodeData gaodeData = GaodeData.fromPoiItem(item);
        // The chosen point of interest is applied to every location or weather item, not only to
        // the place item, and the list is then handed back to the adapter to redraw.
        for (BaseWmItem wmItem : mWmItemList) {
            if (wmItem instanceof BaseGaodeWmItem) {
                ((BaseGaodeWmItem) wmItem).setGaodeValue(gaodeData);
            }
        }
        mAdapter.setList(mWmItemList);
    }


    /***
     * 权限校验
     */
    public final void checkPermission(BaseWmItem item, int position) {
        // Once a request ended with only part of the permissions granted, later taps skip the
        // request and open the settings page directly, until storage has been granted there.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        // The interceptor lets the default request run, then shows a persistent explanatory
        // notification. Full grant opens the picker, partial grant sets isReqPermission, and a
        // permanent denial opens the settings page for the denied permissions. Every outcome
        // dismisses the notification.
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // Spaces are stripped from the tip string before it is shown.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            selPic(item, position);
                        } else {
                            isReqPermission = true;
                        }

                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    /**
     * Bottom popup listing the formats available to one FormatInterface item. The list and adapter
     * are built in the constructor and attached to the RecyclerView in onCreate. Picking a format
     * marks it as the only selected one, applies it to the item, redraws that item in the
     * activity's list and closes the popup.
     */
    public class CustomBottomPopupView extends BottomPopupView {
        public WeakReference<EditWatermarkActivity> mWeakReference;
        public List<FormatBean> formatList;
        public FormatAdapter adapter;
        public FormatInterface mFormatInterface;

        public CustomBottomPopupView(@NonNull EditWatermarkActivity context, FormatInterface formatInterface) {
            super(context);
            mWeakReference = new WeakReference<>(context);
            mFormatInterface = formatInterface;
            // initData must run before loadFormatAdapter, because the adapter is created around
            // formatList.
            initData();
            loadFormatAdapter();
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_bottom_format_list;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The popup's views exist only after its layout has been inflated in onCreate, so the
            // adapter built in the constructor is attached here.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditWatermarkActivity.this, RecyclerView.VERTICAL, false);
            RecyclerView rvFormat = findViewById(R.id.rv_format);
            rvFormat.setAdapter(adapter);
            rvFormat.setHasFixedSize(true);
            rvFormat.setLayoutManager(linearLayoutManager);
        }

        public final void initData() {
            formatList = new ArrayList<>();
            // The item fills the passed list with its formats, which is why the cast is needed;
            // markUseFormat then receives the same filled list.
            mFormatInterface.getPreviewFormats((ArrayList<FormatBean>) formatList);
            mFormatInterface.markUseFormat(formatList);
        }

        public final void loadFormatAdapter() {
            adapter = new FormatAdapter(formatList);
            adapter.setOnItemClickListener(mItemClickListener);
        }

        public final OnItemClickListener mItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The parameter named adapter hides the field, so the popup's own FormatAdapter is
                // reached through CustomBottomPopupView.this.
                FormatBean curBean = CustomBottomPopupView.this.adapter.getItem(position);
                setCurFormatSelect(curBean);
                updateCurWmItem(curBean);
                dismiss();
            }

            public final void setCurFormatSelect(FormatBean curBean) {
                // Clearing every bean before marking the clicked one leaves exactly one format
                // selected.
                for (FormatBean bean : formatList) {
                    bean.setSelect(false);
                }
                curBean.setSelect(true);
            }

            public final void updateCurWmItem(FormatBean curBean) {
                mFormatInterface.setFormat(curBean);
                // The format holder is one of the activity's watermark items, so it is cast back
                // and looked up in the activity's adapter; a position of -1 skips the redraw.
                BaseWmItem wmItem = (BaseWmItem) mFormatInterface;
                int position = mAdapter.getItemPosition(wmItem);
                if (position >= 0) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        };


    }
}
