/*
 * Assigns integer identifiers to drawable resources, all as compile-time constants in one
 * ascending run from 2131165272 to 2131165625. Every value exceeds the one before it, so fields
 * never share a value. The whole range lies above every R$color value and below every R$id value,
 * so a drawable identifier cannot equal a color, id, layout or mipmap identifier in this package.
 */
package com.velnovex.xiangji;

public final class R$drawable {
    /**
     * A trailing number such as _24 is part of the name only. baseline_broken_image_24 and
     * baseline_nav_image_24 are simply the adjacent values 2131165272 and 2131165273.
     */
    public static final int baseline_broken_image_24 = 2131165272;
    public static final int baseline_nav_image_24 = 2131165273;
    public static final int circle_000000_40 = 2131165288;
    public static final int circle_48 = 2131165289;
    public static final int circle_main_color_200 = 2131165290;
    public static final int circle_main_color_70_200 = 2131165291;
    /**
     * circle_main_color_selcected and circle_main_color_unselected are two separate constants,
     * 2131165292 and 2131165293. Nothing here ties one to the other, so code that switches between
     * them must name both fields exactly as written.
     */
    public static final int circle_main_color_selcected = 2131165292;
    public static final int circle_main_color_unselected = 2131165293;
    public static final int gradient_2c4b8e_to_0f1b27 = 2131165344;
    public static final int horizontal_progress_drawable = 2131165345;
    public static final int ic_about_us_account_circle_24 = 2131165346;
    public static final int ic_about_us_free_cancellation_24 = 2131165347;
    public static final int ic_about_us_info_24 = 2131165348;
    public static final int ic_about_us_warning_24 = 2131165349;
    public static final int ic_close_black = 2131165357;
    public static final int ic_item_delete_forever_24 = 2131165358;
    public static final int ic_item_play_circle_24 = 2131165359;
    public static final int ic_me_contact_page_24 = 2131165361;
    public static final int ic_me_content_paste_24 = 2131165362;
    public static final int ic_me_image_24 = 2131165363;
    public static final int ic_me_insert_emoticon_24 = 2131165364;
    public static final int ic_me_perm_device_information_24 = 2131165365;
    /**
     * ic_me_share_24 (2131165366) and R$mipmap.ic_me_share (2131558482) sit in different classes
     * with non-overlapping ranges, so passing one where the other is meant refers to a different
     * resource.
     */
    public static final int ic_me_share_24 = 2131165366;
    public static final int ic_me_text_snippet_24 = 2131165367;
    public static final int ic_me_work_save_24 = 2131165368;
    public static final int ic_nav_edit_note_24 = 2131165373;
    public static final int ic_nav_home_24 = 2131165374;
    public static final int ic_nav_linked_camera_24 = 2131165375;
    public static final int ic_nav_person_outline_24 = 2131165376;
    public static final int ic_nav_videocam_24 = 2131165377;
    public static final int ic_pic_sel_close_24 = 2131165378;
    public static final int ic_qr_color_photo_size_select_actual_24 = 2131165379;
    public static final int ic_qr_color_photo_size_select_large_24 = 2131165380;
    public static final int ic_qr_logo_photo_library_36 = 2131165381;
    public static final int ic_qr_logo_replay_36 = 2131165382;
    public static final int ic_qr_result_color_lens_24 = 2131165383;
    public static final int ic_qr_result_emoji_emotions_24 = 2131165384;
    public static final int ic_qr_result_flip_to_back_24 = 2131165385;
    public static final int ic_qr_result_text_fields_24 = 2131165386;
    public static final int ic_qr_result_text_format_24 = 2131165387;
    public static final int ic_vip_check_box_24 = 2131165389;
    public static final int ic_watermark_format_quote_24 = 2131165390;
    public static final int ic_watermark_house_24 = 2131165391;
    public static final int ic_watermark_location_on_24 = 2131165392;
    public static final int nav_water_drop_24 = 2131165414;
    /**
     * rb_watermark_brush and rb_watermark_tab are drawable identifiers. R$id.rb_brush is
     * 2131231521, a value outside this class's range, so the two kinds cannot stand in for each
     * other.
     */
    public static final int rb_clear = 2131165544;
    public static final int rb_watermark_brush = 2131165545;
    public static final int rb_watermark_tab = 2131165546;
    /**
     * rect_ names differ only in their hex and number parts. For example, rect_ebc999_4 is
     * 2131165579 and rect_ebc999_8 is 2131165580, so changing the number in the name picks a
     * different resource.
     */
    public static final int rect_0a62d0_4 = 2131165547;
    public static final int rect_1cb31c_top_4 = 2131165548;
    public static final int rect_333333_8 = 2131165549;
    public static final int rect_46bb36_25 = 2131165550;
    public static final int rect_4d000000_4 = 2131165551;
    public static final int rect_4d999999_4 = 2131165552;
    public static final int rect_80ff4c47_4 = 2131165553;
    public static final int rect_80ff4c47_8 = 2131165554;
    public static final int rect_858585_4 = 2131165555;
    public static final int rect_8ca9d3_8 = 2131165556;
    public static final int rect_black_40_8 = 2131165557;
    public static final int rect_cccccc_12 = 2131165558;
    public static final int rect_cccccc_8 = 2131165559;
    /**
     * The run jumps from rect_cccccc_8 at 2131165559 to rect_e59560_4 at 2131165578, so stepping
     * from one identifier to the next by adding one breaks at this point.
     */
    public static final int rect_e59560_4 = 2131165578;
    public static final int rect_ebc999_4 = 2131165579;
    public static final int rect_ebc999_8 = 2131165580;
    public static final int rect_f96060_4 = 2131165581;
    public static final int rect_fca3b9_8 = 2131165582;
    public static final int rect_fdc032_8 = 2131165583;
    public static final int rect_ffffff_16 = 2131165584;
    public static final int rect_ffffff_4 = 2131165585;
    public static final int rect_ffffff_60_4 = 2131165586;
    public static final int rect_ffffff_8 = 2131165587;
    public static final int rect_ffffff_bottom_4 = 2131165588;
    public static final int rect_ffffff_stork_2 = 2131165589;
    public static final int rect_ffffff_top_16 = 2131165590;
    public static final int rect_ffffff_top_8 = 2131165591;
    public static final int rect_main_color_2 = 2131165592;
    public static final int rect_main_color_4 = 2131165593;
    public static final int rect_main_color_70_8 = 2131165594;
    public static final int rect_main_color_8 = 2131165595;
    /**
     * rect_setting_thumb, rect_setting_thumb_normal and rect_setting_thumb_pressed are three
     * distinct constants, 2131165597 to 2131165599. Nothing in this class links the plain name to
     * the two suffixed ones.
     */
    public static final int rect_setting_progress = 2131165596;
    public static final int rect_setting_thumb = 2131165597;
    public static final int rect_setting_thumb_normal = 2131165598;
    public static final int rect_setting_thumb_pressed = 2131165599;
    public static final int rect_stork_172349_2 = 2131165600;
    public static final int rect_stork_172349_fill_79a9ab_2 = 2131165601;
    public static final int rect_stork_172349_fill_8b8b8b_2 = 2131165602;
    public static final int rect_stork_172349_fill_ffffff_2 = 2131165603;
    public static final int rect_stork_333333_4 = 2131165604;
    public static final int rect_stork_666666_fill_d2d2d2_6 = 2131165605;
    public static final int rect_stork_999999_4 = 2131165606;
    public static final int rect_stork_ffffff_6 = 2131165607;
    public static final int rect_stork_main_color_4 = 2131165608;
    public static final int rect_stork_main_color_8 = 2131165609;
    /**
     * seekbar_bg is 2131165612, three above rect_stork_main_color_8 at 2131165609, which is
     * another break in the run.
     */
    public static final int seekbar_bg = 2131165612;
    public static final int sel_checkbox = 2131165613;
    public static final int sel_filter_text_color = 2131165614;
    /**
     * sel_checkbox and sel_filter_text_color are consecutive (2131165613, 2131165614), but
     * selector_watermark_text_color skips to 2131165616.
     */
    public static final int selector_watermark_text_color = 2131165616;
    public static final int shape_3478f5_4 = 2131165617;
    public static final int shape_8660f9_4 = 2131165618;
    public static final int shape_bg_corner_25 = 2131165619;
    public static final int shape_dash_primary_8 = 2131165620;
    public static final int shape_f3f5f8_4 = 2131165621;
    public static final int shape_f3f5f8_8 = 2131165622;
    public static final int shape_ver_line = 2131165623;
    public static final int shape_vip_menu_nor = 2131165624;
    /**
     * shape_vip_menu_nor and shape_vip_menu_sel (2131165624, 2131165625) are a separate pair.
     * 2131165625 is the largest drawable identifier in the class.
     */
    public static final int shape_vip_menu_sel = 2131165625;

    /**
     * The private constructor keeps the class from being instantiated; it only carries the static
     * constants above.
     */
    private R$drawable() {
    }
}
