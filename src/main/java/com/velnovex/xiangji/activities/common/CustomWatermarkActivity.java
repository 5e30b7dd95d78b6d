/*
 * Lets the user edit a watermark template's items in a list, then returns the edited template to
 * the caller. The template arrives as a serializable extra, and its item list backs the
 * RecyclerView adapter. A tap is routed by item type: logo items go through a storage permission
 * request and then an image picker with crop. Place items open a location list activity; other
 * location items start a location fix. Text and format items open an input popup or a format list.
 * Location and weather results reach one pending item through mGaodeWmItem and mPosition, or every
 * matching item when nothing is pending.
 */
package com.velnovex.xiangji.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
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
import com.velnovex.xiangji.databinding.ActivityCustomWatermarkBinding;
import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.FormatInterface;
import com.velnovex.xiangji.model.watermark_item.LogoWmItem;
import com.velnovex.xiangji.model.watermark_item.StrWmItem;
import com.velnovex.xiangji.model.watermark_item.TitleWmItem;
import com.velnovex.xiangji.model.watermark_item.VerifyWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.BaseGaodeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.popup.CustomWatermarkPopup;
import com.velnovex.xiangji.popup.PopupHolder;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.ImageFileCropEngine;
import com.velnovex.xiangji.utlis.handle.LocationHandle;
import com.velnovex.xiangji.utlis.handle.WeatherSearchQueryHandle;
import com.velnovex.xiangji.utlis.help.WaitHelper;
import com.velnovex.xiangji.widget.CenterDialog;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomWatermarkActivity extends BaseActivity<ActivityCustomWatermarkBinding> {

    public BaseWorkWmTemplate mWorkWmTemplate;
    public List<BaseWmItem> mWmItemList;
    public WmItemAdapter mAdapter;
    /**
     * The template's item code as read on arrival with getWmItemCode(0); setResult writes it back
     * after saving has set the code to 0.
     */
    public int serializeCode;
    public CommonPopupWindow commonPopupWindow;
    /**
     * Becomes true only when storage was granted in part; checkPermission then sends the user to
     * settings instead of asking again.
     */
    public boolean isReqPermission;
    public LocationHandle mLocationHandle;
    public WeatherSearchQueryHandle mWeatherSearchQueryHandle;
    /**
     * The location item waiting for a location or weather result, or null when none is pending;
     * cleared by clearGaodeWmItem.
     */
    public BaseGaodeWmItem mGaodeWmItem;
    /**
     * Adapter position of the pending item, passed to categoryOperate; -1 when nothing is pending.
     */
    public int mPosition = -1;
    /**
     * Notification shown by the permission interceptor while the system request is up; both
     * permission callbacks dismiss it.
     */
    public PopNotification popNotification;
    /**
     * Holds the base title of the last TitleWmItem found in initData.
     */
    public String wmTitle;

    /**
     * Started from the fragment, so the fragment receives the 1020 result; act is used only as the
     * Intent context.
     */
    public static void startForResult(Fragment fragment, Activity act, BaseWorkWmTemplate wmTemplate) {
        Intent intent = new Intent(act, CustomWatermarkActivity.class);
        intent.putExtra("toWmAssemblyActivity_BaseWorkWmTemplate", wmTemplate);
        fragment.startActivityForResult(intent, 1020);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_watermark;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        BaseWorkWmTemplate wmTemplate = (BaseWorkWmTemplate) getIntent().getSerializableExtra("toWmAssemblyActivity_BaseWorkWmTemplate");
        // The location and weather handles are built before the adapter exists, so their listeners
        // are in place before any row tap can call startLocation.
        initLocation();
        initWatermarkData(wmTemplate);
        loadWmItemAdapter();
        // If the template holds several TitleWmItem entries, the last one's title wins.
        for (BaseWmItem item : wmTemplate.getWmItemList()) {
            if (item instanceof TitleWmItem) {
                wmTitle = item.getBaseTitle();
            }
        }
    }

    @Override
    public void initView() {

        binding.ivBack.setOnClickListener(v -> finish());

        binding.llAddCustomItem.setOnClickListener(view -> showCustomSetPopup());

        binding.tvSaveWmBtn.setOnClickListener(v -> {
            // Saving first persists the template with item code 0. setResult then puts the
            // original code back on the same object before it goes into the result Intent.
            saveTemplateSerialize();
            setResult(mWorkWmTemplate);
            finish();
        });
    }

    public final void saveTemplateSerialize() {
        mWorkWmTemplate.setWmItemCode(0);
        mWorkWmTemplate.saveSerialize();
    }

    /**
     * Overload that restores serializeCode on the template and returns it under result code 1030.
     */
    public final void setResult(BaseWorkWmTemplate wmTemplate) {
        Intent intent = new Intent();
        wmTemplate.setWmItemCode(serializeCode);
        intent.putExtra("wmAssemblyActivity_Return_WorkWmTemplate", wmTemplate);
        setResult(1030, intent);
    }

    public final void initLocation() {
        mLocationHandle = new LocationHandle(BaseUtils.getContext());
        mLocationHandle.setLocationResult(amapLocation -> {
            // Hides the wait indicator that interceptWmItem showed before it started the location
            // fix.
            WaitHelper.delWait();
            String city = amapLocation.getCity();
            if (mGaodeWmItem != null) {
                // A pending weather item needs a weather lookup by city; any other pending
                // location item takes the location data at once and opens its editor.
                if (mGaodeWmItem instanceof WeatherWmItem) {
                    queryCurWeather(city);
                } else {
                    GaodeData data = GaodeData.fromLocation(amapLocation);
                    mGaodeWmItem.setGaodeValue(data);
                    refreshCurGaodeItem();
                }
            } else {
                // With no pending item, every location item gets this fix and the weather is
                // queried for its city.
                refreshAllGetItem(amapLocation);
                queryCurWeather(city);
            }
        });

        mWeatherSearchQueryHandle = new WeatherSearchQueryHandle(this);
        mWeatherSearchQueryHandle.setQueryWeatherResult(weather -> {
            // A pending item gets GaodeData built from the weather and opens its editor; otherwise
            // each WeatherWmItem in the list gets the weather string.
            if (mGaodeWmItem != null) {
                mGaodeWmItem.setGaodeValue(GaodeData.fromWeather(weather));
                refreshCurGaodeItem();
            } else {
                refreshWeatherItem(weather);
            }
        });
    }

    /**
     * A null city cannot be queried. A short toast is shown and the pending item is dropped, so
     * later results do not open its editor.
     */
    public final void queryCurWeather(String city) {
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

    /**
     * Looks up the item's current row for the redraw and skips it if the item is no longer in the
     * adapter (negative position). categoryOperate must run before clearGaodeWmItem, because it
     * uses mGaodeWmItem and mPosition.
     */
    public final void refreshCurGaodeItem() {
        mGaodeWmItem.setSelect(true);
        int itemPosition = mAdapter.getItemPosition(mGaodeWmItem);
        if (itemPosition >= 0) {
            mAdapter.notifyItemChanged(itemPosition);
        }
        categoryOperate(mGaodeWmItem, mPosition);
        clearGaodeWmItem();
    }

    /**
     * Redraws only the rows that hold a WeatherWmItem, each by its own index.
     */
    public final void refreshWeatherItem(String weather) {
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
        boolean isRefresh = false;
        for (BaseWmItem item : mWmItemList) {
            if (item instanceof BaseGaodeWmItem) {
                ((BaseGaodeWmItem) item).setGaodeValue(data);
                if (!isRefresh) isRefresh = true;
            }
        }
        if (mAdapter != null && isRefresh) mAdapter.notifyDataSetChanged();
    }

    public final void initWatermarkData(BaseWorkWmTemplate wmTemplate) {
        mWorkWmTemplate = wmTemplate;
        mWmItemList = mWorkWmTemplate != null ? mWorkWmTemplate.getWmItemList() : null;
        serializeCode = mWorkWmTemplate.getWmItemCode(0);
    }

    /**
     * The select button inside each row is a child click view, so it toggles selection apart from
     * the row tap that opens an editor.
     */
    public final void loadWmItemAdapter() {
        mAdapter = new WmItemAdapter(mWmItemList);
        mAdapter.addChildClickViewIds(R.id.iv_select_btn);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setOnItemLongClickListener(mItemLongClickListener);
        mAdapter.setOnItemChildClickListener(mChildClickListener);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvWmItem.setAdapter(mAdapter);
        binding.rvWmItem.setHasFixedSize(true);
        binding.rvWmItem.setLayoutManager(manager);
    }

    /**
     * A tap always selects the item first. Logo items then need storage permission. For other
     * items, interceptWmItem returns true only when no async step was started, and only then does
     * the editor open here.
     */
    public final OnItemClickListener mItemClickListener = (adapter, view, position) -> {
        BaseWmItem wmItem = mAdapter.getItem(position);
        updateSelectItem(wmItem, position);
        if (wmItem instanceof LogoWmItem) {
            checkPermission(wmItem, position);
        } else if (interceptWmItem(wmItem, position)) {
            categoryOperate(wmItem, position);
        }
    };

    /**
     * Opens the gallery for one image without the camera and crops it with ImageFileCropEngine(5,
     * 3). The first result's cropped path becomes the item's base title, and its row is redrawn.
     */
    public final void selPic(BaseWmItem wmItem, int position) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .setCropEngine(new ImageFileCropEngine(5, 3))
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> pathList = new ArrayList<>();
                        for (LocalMedia media : result) {
                            pathList.add(media.getCutPath());
                        }
                        wmItem.setBaseTitle(pathList.get(0));
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.w(">>>走了取消");
                    }
                });
    }

    /**
     * Only selects and never deselects; the select button is the way to turn selection off.
     */
    public final void updateSelectItem(BaseWmItem wmItem, int position) {
        if (!wmItem.isSelect()) {
            wmItem.setSelect(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final OnItemLongClickListener mItemLongClickListener = (adapter, view, position) -> {
        BaseWmItem wmItem = mAdapter.getItem(position);
        if (wmItem instanceof StrWmItem) {
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((centerDialog, clickedView) -> {
                if (clickedView.getId() == R.id.dialog_bt_ok) {
                    mWorkWmTemplate.getWmItemList().remove(wmItem);
                    mAdapter.notifyDataSetChanged();
                }
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "是否删除此项？");
        }
        // Consumes the long press when the delete dialog is shown, so the tap handler does not
        // also open the editor. Other rows fall through.
        return wmItem instanceof StrWmItem;
    };

    @SuppressLint("NonConstantResourceId")
    public final OnItemChildClickListener mChildClickListener = (adapter, view, position) -> {
        BaseWmItem wmItem = mAdapter.getItem(position);
        LogUtils.w(">>>走了点击1");
        if (view.getId() == R.id.iv_select_btn) {
            if (!wmItem.isFinal()) {
                wmItem.setSelect(!wmItem.isSelect());
                mAdapter.notifyItemChanged(position);
            }
        }
    };

    /**
     * Returns false when it started an async step, and the editor then opens from the result
     * callback. PlaceWmItem is tested first, so it goes to the location list (request 202) even if
     * it also matches the second test. Other location items store themselves as pending and start
     * a location fix.
     */
    public final boolean interceptWmItem(BaseWmItem wmItem, int position) {
        if (wmItem instanceof PlaceWmItem) {
            startActivityForResult(new Intent(this, LocationListActivity.class), 202);
        } else if (wmItem instanceof BaseGaodeWmItem) {
            WaitHelper.showWait(this);
            mGaodeWmItem = ((BaseGaodeWmItem) wmItem);
            mPosition = position;
            mLocationHandle.startLocation();
        } else return true;

        return false;
    }

    /**
     * StrWmItem is tested first and gets the text popup. Any other FormatInterface item except
     * VerifyWmItem gets the bottom format list; all other types do nothing.
     */
    public final void categoryOperate(BaseWmItem wmItem, int position) {
        if (wmItem instanceof StrWmItem) {
            showInputStrDialog(getCenterPopupView(((StrWmItem) wmItem), position));
        } else if (wmItem instanceof FormatInterface) {
            if (wmItem instanceof VerifyWmItem) return;
            showBottomTimeFormatDialog(new CustomBottomPopupView(this, ((FormatInterface) wmItem)));
        }
    }

    public final void showCustomSetPopup() {
        commonPopupWindow = PopupHolder.topPopupWindow(mActivity, R.layout.popup_custom_watermark
                , new CustomWatermarkPopup(new CustomWatermarkPopup.OnCustomWatermarkClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onConfirmClick(String title, String value) {
                        // Adds a selected StrWmItem at the end of the list, with the title plus a
                        // full-width colon as its base title; e.g. title "Team" and value "A" give
                        // base title "Team：" and value "A".
                        StrWmItem strWmItem = new StrWmItem(title);
                        strWmItem.setSelect(true);
                        strWmItem.setBaseTitle(title + "：");
                        strWmItem.setValue(value);
                        mWorkWmTemplate.getWmItemList().add(strWmItem);
                        mAdapter.notifyDataSetChanged();
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        // Hides the soft keyboard before dismissing, since the popup's input may
                        // still have focus.
                        KeyboardUtils.hideSoftInput(commonPopupWindow.getContentView());
                        commonPopupWindow.dismiss();
                    }
                }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    public final void showInputStrDialog(CenterPopupView centerPopupView) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .asCustom(centerPopupView)
                .show();
    }

    public final void showBottomTimeFormatDialog(CustomBottomPopupView popupView) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .enableDrag(false)
                .asCustom(popupView)
                .show();
    }

    /**
     * The popup is bound to one item and its row position. Confirm stores the value only when
     * getEtValue finds non-blank text; otherwise a toast is shown and the popup stays open.
     */
    public final CenterPopupView getCenterPopupView(StrWmItem strWmItem, int position) {
        return new CenterPopupView(this) {

            @Override
            public void onCreate() {
                super.onCreate();
                EditText etInput = findViewById(R.id.et_input);
                setEtValue(etInput);

                findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> dismiss());

                findViewById(R.id.tv_confirm_btn).setOnClickListener(v -> {
                    String value = getValue(etInput);
                    if (value != null) {
                        strWmItem.setValue(value);
                        mAdapter.notifyItemChanged(position);
                        dismiss();
                    }
                });
            }

            // Prefills the preview value when there is one, else shows a hint. A max length above
            // 0 limits input; 0 or less means no limit.
            public final void setEtValue(EditText etInput) {
                int maxLen = strWmItem.getMaxLen();
                String previewValue = strWmItem.getPreviewValue();
                if (previewValue != null) {
                    etInput.setText(previewValue);
                } else {
                    etInput.setHint("请输入内容");
                }

                if (maxLen > 0) {
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                }
            }

            public final String getValue(EditText etInput) {
                String value = CustomWatermarkActivity.getEtValue(etInput);
                if (value == null) {
                    ToastUtils.showShort("内容不能为空");
                    return null;
                }
                return value;
            }

            @Override
            public int getImplLayoutId() {
                return R.layout.dialog_top_item_content;
            }
        };
    }

    /**
     * Returns trimmed text, or null for a null view or blank input; e.g. "  ab " gives "ab" and "
     * " gives null.
     */
    public static String getEtValue(EditText editText) {
        if (editText != null) {
            String value = editText.getText().toString().trim();
            if (!"".equals(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Inner popup that lists the formats offered by one FormatInterface item, with the one in use
     * marked. Choosing a format updates the item and redraws its row in the activity's adapter.
     */
    public class CustomBottomPopupView extends BottomPopupView {

        public WeakReference<CustomWatermarkActivity> mWeakReference;
        public FormatInterface mFormatInterface;
        public List<FormatBean> formatList;
        public FormatAdapter adapter;

        /**
         * initData and loadFormatAdapter run in the constructor, so the adapter exists by the time
         * onCreate attaches it to the RecyclerView.
         */
        public CustomBottomPopupView(@NonNull CustomWatermarkActivity context, FormatInterface formatInterface) {
            super(context);
            mWeakReference = new WeakReference<>(context);
            mFormatInterface = formatInterface;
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
            LinearLayoutManager manager = new LinearLayoutManager(CustomWatermarkActivity.this, RecyclerView.VERTICAL, false);
            RecyclerView rvFormat = findViewById(R.id.rv_format);
            rvFormat.setAdapter(adapter);
            rvFormat.setHasFixedSize(true);
            rvFormat.setLayoutManager(manager);
        }

        public final void initData() {
            formatList = new ArrayList<>();
            // getPreviewFormats fills the list passed to it; the cast holds because formatList was
            // just created as an ArrayList.
            mFormatInterface.getPreviewFormats((ArrayList<FormatBean>) formatList);
            mFormatInterface.markUseFormat(formatList);
        }

        public final void loadFormatAdapter() {
            adapter = new FormatAdapter(formatList);
            adapter.setOnItemClickListener(mItemClickListener);
        }

        /**
         * Handles a format tap: marks only that format as selected, applies it to the item, and
         * closes the popup.
         */
        public final OnItemClickListener mItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FormatBean currFormat = CustomBottomPopupView.this.adapter.getItem(position);
                setCurFormatSelect(currFormat);
                updateCurWmItem(currFormat);
                dismiss();
            }

            public final void setCurFormatSelect(FormatBean currBean) {
                // Every format is cleared first, so only one stays selected.
                for (FormatBean bean : formatList) {
                    bean.setSelect(false);
                }
                currBean.setSelect(true);
            }

            public final void updateCurWmItem(FormatBean currBean) {
                mFormatInterface.setFormat(currBean);
                // Each FormatInterface passed in here comes from categoryOperate as a BaseWmItem,
                // so the cast matches an adapter item.
                BaseWmItem baseWmItem = (BaseWmItem) mFormatInterface;
                int itemPosition = mAdapter.getItemPosition(baseWmItem);
                if (itemPosition >= 0) {
                    mAdapter.notifyItemChanged(itemPosition);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the location list (request 202, result code 203) that carries data is
        // handled.
        if (data != null && requestCode == 202 && resultCode == 203) {
            PoiItem poiBean = data.getParcelableExtra("mapActivity_Result_PoiBean");
            updatePlaceWmItem(poiBean);
        }
    }

    /**
     * The chosen POI is applied to every location item, not only the place item; setList then
     * redraws the adapter with the list.
     */
    public void updatePlaceWmItem(PoiItem poiBean) {
        GaodeData gaodeData = GaodeData.fromPoiItem(poiBean);
        for (BaseWmItem item : mWmItemList) {
            if (item instanceof BaseGaodeWmItem) {
                ((BaseGaodeWmItem) item).setGaodeValue(gaodeData);
            }
        }
        mAdapter.setList(mWmItemList);
    }

    public final void checkPermission(BaseWmItem wmItem, int position) {
        // Set after a partial grant. From then on, tapping a logo goes straight to the app's
        // permission settings and no new request is made, until storage has been granted there.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        // The interceptor keeps the normal request and adds a notification that stays up until a
        // callback dismisses it. A full grant opens the picker, a partial grant sets
        // isReqPermission, and a permanent denial opens the app's permission settings.
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
                        // Spaces are stripped from the tip string before it is shown.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            selPic(wmItem, position);
                        } else {
                            isReqPermission = true;
                        }

                        if (popNotification != null) {popNotification.dismiss();}
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {popNotification.dismiss();}
                    }
                });
    }
}
