/*
 * Names each layout resource with an integer identifier, using compile-time constants that rise
 * from 2131427372 to 2131427679. The names fall into prefixed groups such as activity_, dialog_,
 * fragment_, item_, popup_ and wm_. Every value is higher than the one before it, so no two
 * layouts share a value. The range lies above every R$id value and below every R$menu value.
 */
package com.velnovex.xiangji;

public final class R$layout {
    /**
     * The activity_ group is gap-free: 30 layouts from 2131427372 to 2131427401, so the count
     * equals the value span plus one.
     */
    public static final int activity_about_us = 2131427372;
    public static final int activity_add_watermark = 2131427373;
    public static final int activity_album = 2131427374;
    public static final int activity_camera = 2131427375;
    public static final int activity_crop = 2131427376;
    public static final int activity_custom_watermark = 2131427377;
    public static final int activity_edit_baby_info = 2131427378;
    public static final int activity_edit_watermark = 2131427379;
    public static final int activity_img_crop = 2131427380;
    public static final int activity_location_list = 2131427381;
    public static final int activity_login = 2131427382;
    public static final int activity_main = 2131427383;
    public static final int activity_mosaic = 2131427384;
    public static final int activity_pic_preview = 2131427385;
    /**
     * The activity_qr layouts, qradd_text through qrurl, are nine consecutive values, 2131427386
     * to 2131427394.
     */
    public static final int activity_qradd_text = 2131427386;
    public static final int activity_qrbg = 2131427387;
    public static final int activity_qrcard = 2131427388;
    public static final int activity_qrcode = 2131427389;
    public static final int activity_qrcolor = 2131427390;
    public static final int activity_qrlogo = 2131427391;
    public static final int activity_qrresult = 2131427392;
    public static final int activity_qrtext = 2131427393;
    public static final int activity_qrurl = 2131427394;
    public static final int activity_shape = 2131427395;
    public static final int activity_splash = 2131427396;
    public static final int activity_splicing = 2131427397;
    public static final int activity_user_agreement = 2131427398;
    public static final int activity_video_play = 2131427399;
    public static final int activity_vip = 2131427400;
    public static final int activity_watermark_edit = 2131427401;
    /**
     * After activity_watermark_edit at 2131427401 the run jumps to dialog_agreement at 2131427423.
     * The seven dialog_ layouts then run without gaps to 2131427429.
     */
    public static final int dialog_agreement = 2131427423;
    public static final int dialog_bottom_format_list = 2131427424;
    public static final int dialog_custom_tip = 2131427425;
    /**
     * dialog_loading (2131427426) and popup_loading (2131427558) are separate layouts with
     * separate values, so the prefix decides which resource is chosen.
     */
    public static final int dialog_loading = 2131427426;
    public static final int dialog_show_tip = 2131427427;
    public static final int dialog_top_item_content = 2131427428;
    public static final int dialog_vip = 2131427429;
    public static final int fragment_camera = 2131427438;
    public static final int fragment_home = 2131427439;
    public static final int fragment_mine = 2131427440;
    public static final int fragment_pic_slide = 2131427441;
    public static final int fragment_video = 2131427442;
    public static final int fragment_watermark_dialog = 2131427443;
    public static final int fragment_watermark_type = 2131427444;
    /**
     * include_brush (2131427447) and include_text (2131427449) share names with R$id fields valued
     * 2131231180 and 2131231181. The constant here names the layout, and the R$id one names an id.
     */
    public static final int include_brush = 2131427447;
    public static final int include_text = 2131427449;
    /**
     * The item_ layouts run from 2131427450 to 2131427467 but skip 2131427456 and 2131427457,
     * between item_crop_img_two and item_home_watermark.
     */
    public static final int item_album = 2131427450;
    public static final int item_baby_info = 2131427451;
    public static final int item_camera_filter = 2131427452;
    public static final int item_color_picker = 2131427453;
    public static final int item_crop_img_three = 2131427454;
    public static final int item_crop_img_two = 2131427455;
    public static final int item_home_watermark = 2131427458;
    public static final int item_pic_splicing = 2131427459;
    public static final int item_picture = 2131427460;
    public static final int item_poi = 2131427461;
    public static final int item_text_color = 2131427462;
    public static final int item_vip_menu = 2131427463;
    public static final int item_water_filter = 2131427464;
    public static final int item_water_shape = 2131427465;
    public static final int item_watermark = 2131427466;
    public static final int item_watermark_setting_text_color = 2131427467;
    public static final int layout_draw_canvas = 2131427484;
    /**
     * The 16 popup_ layouts run from 2131427551 to 2131427566 without a gap.
     */
    public static final int popup_baby_info = 2131427551;
    public static final int popup_bottom_share_app = 2131427552;
    public static final int popup_camera_filter = 2131427553;
    public static final int popup_color_picker = 2131427554;
    public static final int popup_contact_us = 2131427555;
    public static final int popup_custom_complete = 2131427556;
    public static final int popup_custom_watermark = 2131427557;
    public static final int popup_loading = 2131427558;
    public static final int popup_login_tip = 2131427559;
    public static final int popup_logo_setting = 2131427560;
    public static final int popup_permission_tip = 2131427561;
    public static final int popup_sel_splicing_type = 2131427562;
    public static final int popup_select_type = 2131427563;
    public static final int popup_vip_tip = 2131427564;
    public static final int popup_watermark_list = 2131427565;
    public static final int popup_watermark_setting = 2131427566;
    /**
     * rv_item_format and rv_item_wm_item are layout identifiers, distinct from R$id.rv_format
     * (2131231576) and R$id.rv_wm_item (2131231584) despite the shared words.
     */
    public static final int rv_item_format = 2131427602;
    public static final int rv_item_wm_item = 2131427603;
    /**
     * Each wm_ stem, such as wm_generic_3, has an _item layout and a _template layout; for
     * wm_generic_3 these are the adjacent values 2131427658 and 2131427659. The stems
     * engineering_1, engineering_2, property_2 and property_3 also have an _item_2 layout placed
     * between the two, so for them the template is two above the item.
     */
    public static final int wm_baby_1_item = 2131427644;
    public static final int wm_baby_1_template = 2131427645;
    public static final int wm_custom_item = 2131427646;
    public static final int wm_custom_template = 2131427647;
    public static final int wm_engineering_1_item = 2131427648;
    public static final int wm_engineering_1_item_2 = 2131427649;
    public static final int wm_engineering_1_template = 2131427650;
    public static final int wm_engineering_2_item = 2131427651;
    public static final int wm_engineering_2_item_2 = 2131427652;
    public static final int wm_engineering_2_template = 2131427653;
    public static final int wm_generic_1_item = 2131427654;
    public static final int wm_generic_1_template = 2131427655;
    public static final int wm_generic_2_item = 2131427656;
    public static final int wm_generic_2_template = 2131427657;
    public static final int wm_generic_3_item = 2131427658;
    public static final int wm_generic_3_template = 2131427659;
    public static final int wm_generic_4_item = 2131427660;
    public static final int wm_generic_4_template = 2131427661;
    public static final int wm_generic_5_item = 2131427662;
    public static final int wm_generic_5_template = 2131427663;
    public static final int wm_generic_6_item = 2131427664;
    public static final int wm_generic_6_template = 2131427665;
    public static final int wm_generic_7_item = 2131427666;
    public static final int wm_generic_7_template = 2131427667;
    public static final int wm_property_1_item = 2131427668;
    public static final int wm_property_1_template = 2131427669;
    public static final int wm_property_2_item = 2131427670;
    public static final int wm_property_2_item_2 = 2131427671;
    public static final int wm_property_2_template = 2131427672;
    public static final int wm_property_3_item = 2131427673;
    public static final int wm_property_3_item_2 = 2131427674;
    public static final int wm_property_3_template = 2131427675;
    public static final int wm_scene_1_item = 2131427676;
    public static final int wm_scene_1_template = 2131427677;
    public static final int wm_work_1_item = 2131427678;
    /**
     * wm_work_1_template, at 2131427679, is the highest layout value. Code that picks a template
     * by stem must spell out the full name, since nothing in this class derives one field from
     * another.
     */
    public static final int wm_work_1_template = 2131427679;

    /**
     * The private constructor blocks instantiation of this holder of static constants.
     */
    private R$layout() {
    }
}
