/*
 * Shows a map and a list of places near the device, and hands the tapped place back to the caller.
 * initMap builds a one-shot location client if none exists and makes this activity the map's
 * location source. onLocationChanged passes each fix to the map, stores a new query in
 * mCurPoiQuery and starts an async search around the fix. onPoiSearched accepts only results for
 * that stored query and fills mPoiItemBeanList through initSearchData. The adapter holds the same
 * list instance, so the list is changed in place and then the adapter is notified. Choosing a tab
 * sets searchPoiType and runs initMap again, and the new type is used by the next fix's search.
 */
package com.velnovex.xiangji.activities.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.PoiAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityLocationListBinding;
import com.velnovex.xiangji.model.PoiItemBean;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.watermark.FormatUtils;
import com.velnovex.xiangji.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationListActivity extends BaseActivity<ActivityLocationListBinding> implements
        AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {

    /**
     * Latest query sent; onPoiSearched drops any result whose query does not equal it, so an older
     * search cannot overwrite the list.
     */
    public PoiSearch.Query mCurPoiQuery;
    public AMap aMap;
    public AMapLocationClient mLocationClient;
    public LoadingDialog loadingDialog;
    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged forwards each
     * successful fix to it.
     */
    public OnLocationChangedListener mLocationChangedListener;

    /**
     * This instance is handed to PoiAdapter, so initSearchData must clear and refill it rather
     * than replace it.
     */
    public List<PoiItemBean> mPoiItemBeanList = new ArrayList<>();
    public PoiAdapter mPoiAdapter;

    //地图地点搜索类型
    public String searchPoiType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs each lifecycle call forwarded; onSaveInstanceState, onResume, onPause
        // and onDestroy do the same.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        initMap();
    }


    @Override
    public void initView() {
        // Shown when a tab is selected and closed in onPoiSearched or when a fix fails.
        loadingDialog = new LoadingDialog(this, "请稍等..");

        binding.ivBack.setOnClickListener(view -> finish());

        initAdapter();


        // The labels are turned into search types by FormatUtils.getLocationPoiType using their
        // text, so a renamed tab must match that mapping.
        String[] tabs = {"默认", "街道", "小区", "门店", "企业"};
        for (String tab : tabs) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tab));
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the type changes here; the search runs from onLocationChanged, so the list
                // updates once a new fix arrives.
                loadingDialog.show();
                String selectTabTx = tab.getText().toString();
                searchPoiType = FormatUtils.getLocationPoiType(selectTabTx);
                //通过输入的类型 执行获取地点列表
                initMap();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Sets up a vertical list whose rows all have the same height; a tap hands the chosen place
     * back to the caller.
     */
    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        //提高效率 固定item高度
        binding.rvLocation.setHasFixedSize(true);
        binding.rvLocation.setLayoutManager(layoutManager);
        mPoiAdapter = new PoiAdapter(mPoiItemBeanList);
        // Result code 203 with the PoiItem is set only when its snippet is not null; otherwise the
        // screen closes with no result set.
        mPoiAdapter.setOnItemClickListener((position, view) -> {
            PoiItemBean poiItemBean = mPoiItemBeanList.get(position);
            PoiItem poiItem = poiItemBean.getPoiItem();
            if (poiItem.getSnippet() != null) {
                Intent intent = new Intent();
                intent.putExtra("mapActivity_Result_PoiBean", poiItem);
                setResult(203, intent);
            }
            finish();
        });

        binding.rvLocation.setAdapter(mPoiAdapter);

    }

    /**
     * 获取地图，首次调用时创建定位客户端并开始定位
     */
    public final void initMap() {

        // Fetched again on each call, because tab changes also come through here.
        aMap = binding.mapView.getMap();

        // 定位
        if (mLocationClient == null) {
            //初始化定位
            try {
                // Built with the context from BaseUtils; a failure leaves the client null, so the
                // next initMap or activate tries again.
                mLocationClient = new AMapLocationClient(BaseUtils.getContext());
                LogUtils.w(">>>" + mLocationClient);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Returning here also skips the blue-dot style and location source setup below.
                return;
            }
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //设置定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // One fix per startLocation, so each start from activate or onResume leads to at most
            // one search.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setSensorEnable(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // Started only for a newly built client; an existing one is restarted by activate or
            // onResume.
            mLocationClient.startLocation();
        }

        //设置定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLACK);
        // Fill of the accuracy circle: alpha 100 of 255 over blue 180.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        //设置位置源
        aMap.setLocationSource(this);

        //显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //是否启用定位
        aMap.setMyLocationEnabled(true);
        //不处理地图点击
        aMap.setOnMapClickListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_list;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // The loading dialog is closed on both success and failure; on failure the code is shown
        // in a toast.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (poiResult.getQuery() != null) {
                // A result for an earlier query is ignored, and the list stays as it was.
                if (poiResult.getQuery().equals(mCurPoiQuery)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    LogUtils.w(">>>>周边参数：" + poiItems.size() + mPoiAdapter);
                    initSearchData(poiItems);
                    if (mPoiAdapter != null) {
                        mPoiAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort("搜索失败：" + resultCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    /**
     * 初始化搜索的数据参数
     *
     * @param poiItems 搜索到的对象
     */
    public final void initSearchData(List<PoiItem> poiItems) {
        // Clearing first means a null or empty result leaves an empty list. With 3 results, 3
        // beans are added and only the first is marked selected.
        mPoiItemBeanList.clear();
        if (poiItems != null) {
            for (PoiItem poiItem : poiItems) {
                PoiItemBean poiItemBean = new PoiItemBean(poiItem);
                mPoiItemBeanList.add(poiItemBean);
            }
            if (mPoiItemBeanList.size() > 0) {
                mPoiItemBeanList.get(0).setSelect(true);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is kept so onLocationChanged can pass each fix on to the map. After a
        // deactivate the client is gone, and initMap builds and starts a new one.
        mLocationChangedListener = onLocationChangedListener;
        if (mLocationClient == null) {
            initMap();
        } else {
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed, not just stopped, so the next activate goes through initMap to
        // get a new one.
        mLocationChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.w(">>>>走了这边" + amapLocation.getErrorCode());
        // Any code other than LOCATION_SUCCESS is only logged, no search is started and the
        // loading dialog of a tab change is closed.
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //定位成功后将定位信息传给aMap
            mLocationChangedListener.onLocationChanged(amapLocation);
            // 参数1，搜索关键字，也可以为空字符串
            mCurPoiQuery = new PoiSearch.Query("", searchPoiType, amapLocation.getCity());

            // 查询一页多少个POI数据
            mCurPoiQuery.setPageSize(30);
            // 设置查询页码
            mCurPoiQuery.setPageNum(0);
            // Asks for page 0 with 30 places of searchPoiType in the fix's city. The bound is a
            // 1000 m circle around the fix, sorted by distance.
            PoiSearch mPoiSearch = new PoiSearch(this, mCurPoiQuery);
            //设置回调数据
            mPoiSearch.setOnPoiSearchListener(this);
            // 搜索附近
            LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(),
                    amapLocation.getLongitude());
            // LatLonPoint point, int radius, boolean sortByDistance
            mPoiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
            // 设置搜索区域为以定位点为圆心，其周围1000米范围
            mPoiSearch.searchPOIAsyn();// 异步搜索
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // The client is null after the map deactivated it, or when it could not be built.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        if (mLocationClient != null) {
            // Stopped while hidden; onResume starts it again, which can bring a fresh fix and
            // search.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map releases its own resources, and deactivates its location source.
        binding.mapView.onDestroy();
        //销毁定位客户端。销毁后不可使用
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // The references below are dropped once the map view and the client have been destroyed.
        if (aMap != null) {
            aMap = null;
        }
        mLocationClient = null;
        mCurPoiQuery = null;
        mPoiItemBeanList = null;
        mPoiAdapter = null;
    }
}
