/*
 * Maps the app's layout resource ids to generated data-binding classes for the Android data
 * binding runtime, which calls this mapper's overrides. A layout id is first turned into a dense
 * number from 1 to 44 by INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that number. It
 * then checks the root view's tag string before building the matching binding class.
 * InnerLayoutIdLookup runs the other way, from tag string back to layout id, for getLayoutId.
 * InnerBrLookup answers convertBrIdToString, and collectDependencies hands the runtime two further
 * mappers to search. All state is static tables filled once in class initializers and only read
 * afterwards.
 */
package com.velnovex.xiangji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnovex.xiangji.databinding.ActivityAboutUsBindingImpl;
import com.velnovex.xiangji.databinding.ActivityAddWatermarkBindingImpl;
import com.velnovex.xiangji.databinding.ActivityAlbumBindingImpl;
import com.velnovex.xiangji.databinding.ActivityCameraBindingImpl;
import com.velnovex.xiangji.databinding.ActivityCropBindingImpl;
import com.velnovex.xiangji.databinding.ActivityCustomWatermarkBindingImpl;
import com.velnovex.xiangji.databinding.ActivityEditBabyInfoBindingImpl;
import com.velnovex.xiangji.databinding.ActivityEditWatermarkBindingImpl;
import com.velnovex.xiangji.databinding.ActivityImgCropBindingImpl;
import com.velnovex.xiangji.databinding.ActivityLocationListBindingImpl;
import com.velnovex.xiangji.databinding.ActivityLoginBindingImpl;
import com.velnovex.xiangji.databinding.ActivityMainBindingImpl;
import com.velnovex.xiangji.databinding.ActivityMosaicBindingImpl;
import com.velnovex.xiangji.databinding.ActivityPicPreviewBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQraddTextBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrbgBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrcardBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrcodeBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrcolorBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrlogoBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrresultBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrtextBindingImpl;
import com.velnovex.xiangji.databinding.ActivityQrurlBindingImpl;
import com.velnovex.xiangji.databinding.ActivityShapeBindingImpl;
import com.velnovex.xiangji.databinding.ActivitySplicingBindingImpl;
import com.velnovex.xiangji.databinding.ActivityUserAgreementBindingImpl;
import com.velnovex.xiangji.databinding.ActivityVideoPlayBindingImpl;
import com.velnovex.xiangji.databinding.ActivityVipBindingImpl;
import com.velnovex.xiangji.databinding.ActivityWatermarkEditBindingImpl;
import com.velnovex.xiangji.databinding.DialogLoadingBindingImpl;
import com.velnovex.xiangji.databinding.FragmentCameraBindingImpl;
import com.velnovex.xiangji.databinding.FragmentHomeBindingImpl;
import com.velnovex.xiangji.databinding.FragmentMineBindingImpl;
import com.velnovex.xiangji.databinding.FragmentPicSlideBindingImpl;
import com.velnovex.xiangji.databinding.FragmentVideoBindingImpl;
import com.velnovex.xiangji.databinding.FragmentWatermarkDialogBindingImpl;
import com.velnovex.xiangji.databinding.FragmentWatermarkTypeBindingImpl;
import com.velnovex.xiangji.databinding.IncludeBrushBindingImpl;
import com.velnovex.xiangji.databinding.IncludeTextBindingImpl;
import com.velnovex.xiangji.databinding.ItemColorPickerBindingImpl;
import com.velnovex.xiangji.databinding.ItemCropImgThreeBindingImpl;
import com.velnovex.xiangji.databinding.ItemCropImgTwoBindingImpl;
import com.velnovex.xiangji.databinding.ItemPicSplicingBindingImpl;
import com.velnovex.xiangji.databinding.ItemVipMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a registry for this module's 44 bound layouts. The layout-id table, the switch in
 * getDataBinder and the tag table in InnerLayoutIdLookup must all list the same layouts. Adding a
 * layout means a new entry in each, with its dense number, its "layout/<name>_0" string and its
 * binding class lined up.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids from the com.cysator.xianji R class; values are the case labels used in
   * getDataBinder. The initial capacity of 44 equals the number of entries put below, so the array
   * starts sized for the full table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A stored
    // 0 could not be told apart from a layout this mapper does not know. The numbers run in the
    // same alphabetical order as the switch cases, which keeps the two easy to check side by side.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_about_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_add_watermark, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_album, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_camera, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_crop, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_custom_watermark, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_edit_baby_info, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_edit_watermark, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_img_crop, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_location_list, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_login, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_main, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_mosaic, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_pic_preview, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qradd_text, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrbg, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrcard, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrcode, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrcolor, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrlogo, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrresult, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrtext, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_qrurl, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_shape, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_splicing, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_user_agreement, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_video_play, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_vip, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.activity_watermark_edit, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.dialog_loading, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_camera, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_home, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_mine, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_pic_slide, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_video, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_watermark_dialog, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.fragment_watermark_type, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.include_brush, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.include_text, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.item_color_picker, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.item_crop_img_three, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.item_crop_img_two, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.item_pic_splicing, 43);
    // The last entry, 44, must stay equal to the highest case label in getDataBinder. Any number
    // stored here without a case would make getDataBinder fall past the switch and return null for
    // a layout it claims to know.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysator.xianji.R.layout.item_vip_menu, 44);
  }

  /**
   * Builds the binding for a single inflated root view in two steps: layout id to dense number,
   * then dense number to constructor. An unknown layout id gives null, which lets the runtime try
   * the dependency mappers instead. A known id with a missing or wrong tag throws rather than
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put into the table comes back as 0, the SparseIntArray default. For example,
    // R.layout.activity_login gives 11, and any layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number leads to the switch. Every other case skips straight to the final
    // return null without reading the view's tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. A null tag is
      // treated as an error and not as "not mine", because a bound layout's root view is expected
      // to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with the fixed string "layout/<layout
      // name>_0", builds that layout's BindingImpl from the component and view on a match, and
      // throws IllegalArgumentException otherwise. Because each case ends in a return or a throw,
      // no case falls through to the next.
      switch(localizedLayoutId) {
        // Worked trace for case 1: R.layout.activity_about_us maps to 1. A root view tagged
        // "layout/activity_about_us_0" yields a new ActivityAboutUsBindingImpl, and any other
        // non-null tag throws with that tag in the message.
        case  1: {
          // The comparison is written as constant.equals(tag), so a tag that is not a String, such
          // as an Integer, simply fails the match. It then reaches the throw below instead of
          // causing a cast error.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag actually received, so a view
          // inflated from one layout but passed with another layout's id shows up as a tag
          // mismatch here.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_add_watermark_0".equals(tag)) {
            return new ActivityAddWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_watermark is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new ActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_custom_watermark_0".equals(tag)) {
            return new ActivityCustomWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_watermark is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_edit_baby_info_0".equals(tag)) {
            return new ActivityEditBabyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_baby_info is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_edit_watermark_0".equals(tag)) {
            return new ActivityEditWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_watermark is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_img_crop_0".equals(tag)) {
            return new ActivityImgCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_crop is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_location_list_0".equals(tag)) {
            return new ActivityLocationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Case 12 follows the same pattern: R.layout.activity_main maps to 12, and only the tag
        // "layout/activity_main_0" builds ActivityMainBindingImpl.
        case  12: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_mosaic_0".equals(tag)) {
            return new ActivityMosaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_pic_preview_0".equals(tag)) {
            return new ActivityPicPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_preview is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_qradd_text_0".equals(tag)) {
            return new ActivityQraddTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qradd_text is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_qrbg_0".equals(tag)) {
            return new ActivityQrbgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrbg is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_qrcard_0".equals(tag)) {
            return new ActivityQrcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcard is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_qrcolor_0".equals(tag)) {
            return new ActivityQrcolorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcolor is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_qrlogo_0".equals(tag)) {
            return new ActivityQrlogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrlogo is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_qrresult_0".equals(tag)) {
            return new ActivityQrresultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrresult is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_qrtext_0".equals(tag)) {
            return new ActivityQrtextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrtext is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_qrurl_0".equals(tag)) {
            return new ActivityQrurlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrurl is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_shape_0".equals(tag)) {
            return new ActivityShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shape is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_splicing_0".equals(tag)) {
            return new ActivitySplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splicing is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_watermark_edit_0".equals(tag)) {
            return new ActivityWatermarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watermark_edit is invalid. Received: " + tag);
        }
        // Dialog, fragment, include and item layouts, from 30 upward, go through the same tag
        // check as activity layouts. The dense number carries no meaning about the kind of screen.
        case  30: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_pic_slide_0".equals(tag)) {
            return new FragmentPicSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pic_slide is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_watermark_dialog_0".equals(tag)) {
            return new FragmentWatermarkDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watermark_dialog is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_watermark_type_0".equals(tag)) {
            return new FragmentWatermarkTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watermark_type is invalid. Received: " + tag);
        }
        // Layouts used through include tags, such as include_brush, are matched the same way.
        // Their root view still needs the "layout/include_brush_0" tag, or this case throws.
        case  38: {
          if ("layout/include_brush_0".equals(tag)) {
            return new IncludeBrushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_brush is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/include_text_0".equals(tag)) {
            return new IncludeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_text is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_color_picker_0".equals(tag)) {
            return new ItemColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_picker is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_crop_img_three_0".equals(tag)) {
            return new ItemCropImgThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_img_three is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/item_crop_img_two_0".equals(tag)) {
            return new ItemCropImgTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_img_two is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/item_pic_splicing_0".equals(tag)) {
            return new ItemPicSplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_splicing is invalid. Received: " + tag);
        }
        // Highest case label. It must match the largest value stored in INTERNAL_LAYOUT_ID_LOOKUP,
        // and its tag string must match the item_vip_menu key in InnerLayoutIdLookup.
        case  44: {
          if ("layout/item_vip_menu_0".equals(tag)) {
            return new ItemVipMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the table, since every known number returns or
    // throws inside the switch. The null tells the caller this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload for layouts whose content is given as several root views. Here every path ends in
   * null or an exception, so no binding is ever built through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read, so an empty array never
    // reaches an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and 0-means-unknown rule as the single-view overload. Any layout id
    // from outside this module skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same error as the single-view path: a known layout whose first root view has no tag
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view does have a tag.
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to the R.layout id, backed by InnerLayoutIdLookup.
   * Worked value: "layout/activity_qrcode_0" returns R.layout.activity_qrcode.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, using the same 0-means-unknown convention as
    // the layout table.
    if (tag == null) {
      return 0;
    }
    // Only exact strings ending in "_0" are keys. A tag with a different suffix or from another
    // module's layout finds no entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap.get, which is mapped to 0 here. Unboxing null would
    // otherwise throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Only id 0, "_all", is
   * registered.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put into the table, so every id other than 0
    // yields null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned unchanged, including null for unknown ids, leaving the caller to
    // handle a missing name.
    return tmpVal;
  }

  /**
   * Lists the further mappers the runtime should also consult. This lets layouts from those
   * libraries be bound even though this mapper returns null or 0 for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below. A new instance of each is created on every call, so
    // callers should not rely on getting the same objects twice.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library, created by its fully
    // qualified name because its simple name clashes with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package, also named by its full path for the same reason.
    // Its own layouts are handled there, not by the tables in this file.
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The list order follows the add calls: the base-adapters mapper first, then the
    // com.chad.library mapper.
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. Its static initializer runs the first time sKeys
   * is used, so the entry exists before any lookup reads it.
   */
  public static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values their names. The capacity of 1 matches the single
     * entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all". It is the only entry, so convertBrIdToString has no name for
      // any other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout-id map used by getLayoutId. Its keys must match, one for one, the tag
   * strings compared in getDataBinder's switch.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings and values are R.layout ids from the com.cysator.xianji R
     * class. There are 44 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is "layout/" plus the layout name plus "_0", mirroring the string that
      // getDataBinder expects for the same layout. Changing one without the other would let
      // getLayoutId and getDataBinder disagree about a view.
      sKeys.put("layout/activity_about_us_0", com.cysator.xianji.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_watermark_0", com.cysator.xianji.R.layout.activity_add_watermark);
      sKeys.put("layout/activity_album_0", com.cysator.xianji.R.layout.activity_album);
      sKeys.put("layout/activity_camera_0", com.cysator.xianji.R.layout.activity_camera);
      sKeys.put("layout/activity_crop_0", com.cysator.xianji.R.layout.activity_crop);
      sKeys.put("layout/activity_custom_watermark_0", com.cysator.xianji.R.layout.activity_custom_watermark);
      sKeys.put("layout/activity_edit_baby_info_0", com.cysator.xianji.R.layout.activity_edit_baby_info);
      sKeys.put("layout/activity_edit_watermark_0", com.cysator.xianji.R.layout.activity_edit_watermark);
      sKeys.put("layout/activity_img_crop_0", com.cysator.xianji.R.layout.activity_img_crop);
      sKeys.put("layout/activity_location_list_0", com.cysator.xianji.R.layout.activity_location_list);
      sKeys.put("layout/activity_login_0", com.cysator.xianji.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.cysator.xianji.R.layout.activity_main);
      sKeys.put("layout/activity_mosaic_0", com.cysator.xianji.R.layout.activity_mosaic);
      sKeys.put("layout/activity_pic_preview_0", com.cysator.xianji.R.layout.activity_pic_preview);
      sKeys.put("layout/activity_qradd_text_0", com.cysator.xianji.R.layout.activity_qradd_text);
      sKeys.put("layout/activity_qrbg_0", com.cysator.xianji.R.layout.activity_qrbg);
      sKeys.put("layout/activity_qrcard_0", com.cysator.xianji.R.layout.activity_qrcard);
      sKeys.put("layout/activity_qrcode_0", com.cysator.xianji.R.layout.activity_qrcode);
      sKeys.put("layout/activity_qrcolor_0", com.cysator.xianji.R.layout.activity_qrcolor);
      sKeys.put("layout/activity_qrlogo_0", com.cysator.xianji.R.layout.activity_qrlogo);
      sKeys.put("layout/activity_qrresult_0", com.cysator.xianji.R.layout.activity_qrresult);
      sKeys.put("layout/activity_qrtext_0", com.cysator.xianji.R.layout.activity_qrtext);
      sKeys.put("layout/activity_qrurl_0", com.cysator.xianji.R.layout.activity_qrurl);
      sKeys.put("layout/activity_shape_0", com.cysator.xianji.R.layout.activity_shape);
      sKeys.put("layout/activity_splicing_0", com.cysator.xianji.R.layout.activity_splicing);
      sKeys.put("layout/activity_user_agreement_0", com.cysator.xianji.R.layout.activity_user_agreement);
      sKeys.put("layout/activity_video_play_0", com.cysator.xianji.R.layout.activity_video_play);
      sKeys.put("layout/activity_vip_0", com.cysator.xianji.R.layout.activity_vip);
      sKeys.put("layout/activity_watermark_edit_0", com.cysator.xianji.R.layout.activity_watermark_edit);
      sKeys.put("layout/dialog_loading_0", com.cysator.xianji.R.layout.dialog_loading);
      sKeys.put("layout/fragment_camera_0", com.cysator.xianji.R.layout.fragment_camera);
      sKeys.put("layout/fragment_home_0", com.cysator.xianji.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.cysator.xianji.R.layout.fragment_mine);
      sKeys.put("layout/fragment_pic_slide_0", com.cysator.xianji.R.layout.fragment_pic_slide);
      sKeys.put("layout/fragment_video_0", com.cysator.xianji.R.layout.fragment_video);
      sKeys.put("layout/fragment_watermark_dialog_0", com.cysator.xianji.R.layout.fragment_watermark_dialog);
      sKeys.put("layout/fragment_watermark_type_0", com.cysator.xianji.R.layout.fragment_watermark_type);
      sKeys.put("layout/include_brush_0", com.cysator.xianji.R.layout.include_brush);
      sKeys.put("layout/include_text_0", com.cysator.xianji.R.layout.include_text);
      sKeys.put("layout/item_color_picker_0", com.cysator.xianji.R.layout.item_color_picker);
      sKeys.put("layout/item_crop_img_three_0", com.cysator.xianji.R.layout.item_crop_img_three);
      sKeys.put("layout/item_crop_img_two_0", com.cysator.xianji.R.layout.item_crop_img_two);
      sKeys.put("layout/item_pic_splicing_0", com.cysator.xianji.R.layout.item_pic_splicing);
      // Last of the 44 entries. A layout added to the other two tables needs a matching key here,
      // or getLayoutId returns 0 for its tag.
      sKeys.put("layout/item_vip_menu_0", com.cysator.xianji.R.layout.item_vip_menu);
    }
  }
}
