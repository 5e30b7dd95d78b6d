/*
 * Provides integer identifiers for id resources as compile-time constants. Every value is larger
 * than the one before it, so all fields are distinct and can share one switch statement as case
 * labels. The values span 2131230811 to 2131231913, which lies above every R$drawable value and
 * below every R$layout value, so no id here equals another kind of identifier in this package.
 * Because they are constants, their values are copied into calling code at compile time, and a
 * changed value reaches callers only when those callers are recompiled.
 */
package com.velnovex.xiangji;

public final class R$id {
    /**
     * agree (2131230811) and disagree (2131231017) are unrelated values. tv_agree and cb_agree are
     * separate constants again, so each one needs its own lookup.
     */
    public static final int agree = 2131230811;
    public static final int arrowView = 2131230830;
    public static final int backTv = 2131230842;
    /**
     * btn_back, iv_back, rl_back, tv_back, backTv, iv_toolbar_back and tv_toolbar_back are seven
     * separate ids. Sharing a word in the name does not make them interchangeable.
     */
    public static final int btn_back = 2131230887;
    public static final int btn_close = 2131230890;
    public static final int btn_comp = 2131230892;
    public static final int btn_login = 2131230900;
    public static final int btn_ok = 2131230901;
    public static final int btn_pay = 2131230902;
    public static final int btn_privacy2 = 2131230908;
    public static final int btn_privacy4 = 2131230909;
    /**
     * cameraView uses a mixed-case name where most ids use underscores. It must be written exactly
     * as shown, because Java resolves field names case-sensitively.
     */
    public static final int cameraView = 2131230922;
    public static final int cb_agree = 2131230927;
    public static final int cb_ali_pay = 2131230928;
    public static final int cb_wx_pay = 2131230930;
    public static final int cl_vip_feature = 2131230950;
    public static final int container = 2131230963;
    public static final int dataTv = 2131230981;
    /**
     * dialog_bt_dis and dialog_bt_ok are adjacent (2131230999, 2131231000), yet
     * dialog_loading_view jumps to 2131231006, so these ids do not form a run that arithmetic can
     * walk.
     */
    public static final int dialog_bt_dis = 2131230999;
    public static final int dialog_bt_ok = 2131231000;
    public static final int dialog_loading_view = 2131231006;
    public static final int dialog_tv_text = 2131231008;
    public static final int dialog_tv_title = 2131231009;
    public static final int disagree = 2131231017;
    public static final int doodle_container = 2131231028;
    /**
     * The et_ group runs without gaps from et_company at 2131231078 to et_title at 2131231087, ten
     * ids in name order. A loop that adds one stays inside the group only while this file keeps
     * them adjacent.
     */
    public static final int et_company = 2131231078;
    public static final int et_content = 2131231079;
    /**
     * et_content and et_contents differ by one letter and by one in value (2131231079,
     * 2131231080), so confusing them quietly targets the neighbouring id.
     */
    public static final int et_contents = 2131231080;
    public static final int et_email = 2131231081;
    public static final int et_input = 2131231082;
    public static final int et_name = 2131231083;
    public static final int et_phone = 2131231084;
    public static final int et_post = 2131231085;
    public static final int et_text = 2131231086;
    public static final int et_title = 2131231087;
    public static final int fab_btn = 2131231092;
    public static final int fl_ad = 2131231103;
    public static final int fl_max_layout = 2131231104;
    public static final int fl_watermark_dialog = 2131231105;
    public static final int gsy_video = 2131231145;
    public static final int guideline = 2131231146;
    /**
     * horizontal (2131231156) and vertical (2131231893) are unrelated values despite their paired
     * names. radio_btn_horizontal and radio_btn_vertical are separate again, at 2131231515 and
     * 2131231516.
     */
    public static final int horizontal = 2131231156;
    public static final int imageView = 2131231165;
    /**
     * include_brush and include_text share names with R$layout fields whose values are 2131427447
     * and 2131427449. An id constant here never stands in for the layout of the same name.
     */
    public static final int include_brush = 2131231180;
    public static final int include_text = 2131231181;
    public static final int iv1 = 2131231189;
    public static final int iv_add_pic = 2131231194;
    public static final int iv_album = 2131231195;
    public static final int iv_animate = 2131231196;
    public static final int iv_avatar = 2131231197;
    public static final int iv_back = 2131231198;
    public static final int iv_bg = 2131231199;
    public static final int iv_camera_flash = 2131231200;
    public static final int iv_camera_scale = 2131231201;
    public static final int iv_camera_switch = 2131231202;
    public static final int iv_choice = 2131231203;
    public static final int iv_clear = 2131231204;
    public static final int iv_clear_info = 2131231205;
    public static final int iv_close = 2131231206;
    public static final int iv_color = 2131231207;
    public static final int iv_comp = 2131231208;
    public static final int iv_compTextInput = 2131231209;
    public static final int iv_del_info = 2131231210;
    public static final int iv_delete = 2131231211;
    public static final int iv_filter = 2131231212;
    public static final int iv_filter_icon = 2131231213;
    public static final int iv_icon = 2131231214;
    /**
     * iv_icon is 2131231214 and iv_loading is 2131231216. The value between them belongs to no
     * field here, so stepping from one id to the next by adding one can land on a value this class
     * does not define.
     */
    public static final int iv_loading = 2131231216;
    public static final int iv_location = 2131231217;
    public static final int iv_logo = 2131231218;
    public static final int iv_music = 2131231219;
    public static final int iv_new = 2131231220;
    public static final int iv_pic = 2131231222;
    public static final int iv_play_video = 2131231225;
    public static final int iv_qr_code = 2131231226;
    public static final int iv_redo = 2131231227;
    public static final int iv_round = 2131231228;
    public static final int iv_select_btn = 2131231229;
    public static final int iv_share = 2131231230;
    public static final int iv_state_ic = 2131231231;
    public static final int iv_take_photo = 2131231233;
    public static final int iv_temp_01 = 2131231234;
    public static final int iv_toolbar_back = 2131231235;
    public static final int iv_undo = 2131231236;
    public static final int iv_vip_status = 2131231237;
    public static final int iv_watermark = 2131231238;
    public static final int iv_watermark_icon = 2131231239;
    public static final int iv_wm_item_icon = 2131231240;
    public static final int iv_wx = 2131231241;
    /**
     * llShareContainer takes 2131231272, just below ll_about_us, so it begins the ll_ run. Its
     * mixed-case name must be written exactly as shown.
     */
    public static final int llShareContainer = 2131231272;
    public static final int ll_about_us = 2131231273;
    public static final int ll_add_custom_item = 2131231274;
    public static final int ll_add_watermark = 2131231275;
    public static final int ll_album = 2131231276;
    public static final int ll_ali_pay = 2131231277;
    public static final int ll_bottom_tool = 2131231278;
    public static final int ll_bottom_tools = 2131231279;
    public static final int ll_brush = 2131231280;
    public static final int ll_camera_filter = 2131231281;
    public static final int ll_code = 2131231282;
    public static final int ll_connect_us = 2131231283;
    public static final int ll_del = 2131231284;
    public static final int ll_edit = 2131231285;
    public static final int ll_filter = 2131231286;
    public static final int ll_icon_stork = 2131231287;
    public static final int ll_icp_info = 2131231288;
    public static final int ll_img_edit = 2131231289;
    public static final int ll_layout = 2131231290;
    public static final int ll_loading = 2131231291;
    public static final int ll_location = 2131231292;
    public static final int ll_login = 2131231293;
    public static final int ll_logo_setting = 2131231294;
    public static final int ll_logoff = 2131231295;
    public static final int ll_member_center = 2131231296;
    public static final int ll_menu = 2131231297;
    public static final int ll_navigation = 2131231298;
    public static final int ll_pay = 2131231299;
    public static final int ll_pic_add_watermark = 2131231300;
    public static final int ll_pic_cut = 2131231301;
    public static final int ll_pic_splicing = 2131231302;
    public static final int ll_placeholder = 2131231303;
    public static final int ll_placeholder_pic = 2131231304;
    public static final int ll_preview = 2131231306;
    public static final int ll_privacy = 2131231307;
    public static final int ll_privacy_cancel = 2131231308;
    public static final int ll_recording_history = 2131231309;
    /**
     * ll_sel_alipay through ll_sel_wechat are seven consecutive ids, 2131231310 to 2131231316,
     * ordered by name. Their order here tells nothing about the order of anything they name.
     */
    public static final int ll_sel_alipay = 2131231310;
    public static final int ll_sel_custom = 2131231311;
    public static final int ll_sel_none = 2131231312;
    public static final int ll_sel_qq = 2131231313;
    public static final int ll_sel_sina = 2131231314;
    public static final int ll_sel_taobao = 2131231315;
    public static final int ll_sel_wechat = 2131231316;
    public static final int ll_select_pic = 2131231317;
    public static final int ll_shape = 2131231318;
    public static final int ll_share = 2131231319;
    public static final int ll_share_link = 2131231320;
    public static final int ll_share_moment = 2131231321;
    public static final int ll_share_wx = 2131231322;
    public static final int ll_template = 2131231324;
    public static final int ll_test = 2131231325;
    public static final int ll_text = 2131231326;
    public static final int ll_time = 2131231327;
    public static final int ll_time_root = 2131231328;
    public static final int ll_toolbar = 2131231329;
    public static final int ll_user_agreement = 2131231330;
    public static final int ll_verify = 2131231331;
    public static final int ll_version_info = 2131231332;
    public static final int ll_waterTrans = 2131231333;
    public static final int ll_water_size = 2131231334;
    public static final int ll_watermark = 2131231335;
    public static final int ll_wm_save = 2131231336;
    public static final int ll_works = 2131231337;
    public static final int ll_wx_pay = 2131231338;
    public static final int loading_view = 2131231346;
    public static final int map_view = 2131231349;
    public static final int mobile_navigation = 2131231380;
    /**
     * The two nav_host_fragment ids, 2131231416 and 2131231417, are distinct, so each must be
     * looked up by its own constant.
     */
    public static final int nav_host_fragment_activity_main = 2131231416;
    public static final int nav_host_fragment_camera = 2131231417;
    public static final int nav_view = 2131231419;
    public static final int navigation = 2131231420;
    /**
     * navigation_camera, navigation_empty, navigation_home, navigation_me and navigation_video
     * take 2131231425, 2131231426, 2131231428, 2131231429 and 2131231430. Because 2131231427 is
     * skipped, they are not one contiguous block. The like-named R$string fields nav_camera to
     * nav_video use a different range starting at 2131820727.
     */
    public static final int navigation_camera = 2131231425;
    public static final int navigation_empty = 2131231426;
    public static final int navigation_home = 2131231428;
    public static final int navigation_me = 2131231429;
    public static final int navigation_video = 2131231430;
    public static final int numberTv = 2131231443;
    public static final int photoEditorView = 2131231473;
    /**
     * picIv, picPreviewVp and picRv are consecutive, 2131231475 to 2131231477. rv_pic at
     * 2131231579 and iv_pic at 2131231222 are other ids whose names put the same words in reverse
     * order.
     */
    public static final int picIv = 2131231475;
    public static final int picPreviewVp = 2131231476;
    public static final int picRv = 2131231477;
    public static final int placeholderIv = 2131231480;
    /**
     * progress (2131231486) and progressBar1 (2131231487) are adjacent but separate ids.
     */
    public static final int progress = 2131231486;
    public static final int progressBar1 = 2131231487;
    public static final int pv_preview = 2131231507;
    public static final int radio_btn_horizontal = 2131231515;
    public static final int radio_btn_vertical = 2131231516;
    public static final int radio_group_type = 2131231517;
    public static final int range_value = 2131231519;
    public static final int rb_brush = 2131231521;
    /**
     * rb_brushSize1 to rb_brushSize7 form a gap-free run from 2131231522 to 2131231528, so
     * rb_brushSize1 + 3 gives 2131231525, which is rb_brushSize4. rb_brush, at 2131231521, sits
     * just before the run and is not part of the numbering.
     */
    public static final int rb_brushSize1 = 2131231522;
    public static final int rb_brushSize2 = 2131231523;
    public static final int rb_brushSize3 = 2131231524;
    public static final int rb_brushSize4 = 2131231525;
    public static final int rb_brushSize5 = 2131231526;
    public static final int rb_brushSize6 = 2131231527;
    public static final int rb_brushSize7 = 2131231528;
    public static final int rb_crop = 2131231529;
    public static final int rb_filter = 2131231530;
    public static final int rb_mosaic = 2131231531;
    public static final int rb_shape = 2131231532;
    public static final int rb_text = 2131231533;
    /**
     * rg_brush and rg_tools (2131231541, 2131231542) follow rb_text at 2131231533 after a jump of
     * eight values.
     */
    public static final int rg_brush = 2131231541;
    public static final int rg_tools = 2131231542;
    public static final int rl_back = 2131231548;
    public static final int rl_bg = 2131231549;
    public static final int rl_choice = 2131231550;
    public static final int rl_icon_stork = 2131231551;
    public static final int rl_img = 2131231552;
    public static final int rl_layout = 2131231553;
    public static final int rl_permission_request = 2131231554;
    public static final int rl_pic = 2131231555;
    public static final int rl_placeholder = 2131231556;
    public static final int rl_splicing = 2131231557;
    public static final int rl_toolbar = 2131231559;
    public static final int rl_top_tool = 2131231560;
    public static final int rl_wm_item = 2131231561;
    public static final int rv_album = 2131231569;
    public static final int rv_baby_info = 2131231570;
    public static final int rv_brushColor = 2131231571;
    public static final int rv_camera_filter = 2131231572;
    public static final int rv_color = 2131231573;
    public static final int rv_crop_img = 2131231574;
    public static final int rv_filter = 2131231575;
    public static final int rv_format = 2131231576;
    public static final int rv_location = 2131231577;
    public static final int rv_menu = 2131231578;
    public static final int rv_pic = 2131231579;
    public static final int rv_shape = 2131231580;
    public static final int rv_shapeColor = 2131231581;
    public static final int rv_watermark = 2131231583;
    public static final int rv_wm_item = 2131231584;
    /**
     * rv_wm_item, rv_wm_item_1 and rv_wm_item_2 hold 2131231584, 2131231585 and 2131231586. The
     * unsuffixed name is a separate id, not an alias for either numbered one.
     */
    public static final int rv_wm_item_1 = 2131231585;
    public static final int rv_wm_item_2 = 2131231586;
    public static final int sb_paint_trans = 2131231590;
    public static final int sb_text_size = 2131231591;
    public static final int sb_waterTrans = 2131231592;
    public static final int scrollView = 2131231599;
    /**
     * The seekbar_ ids, 2131231612 to 2131231615, are a separate group from the sb_ ids,
     * 2131231590 to 2131231592. Each one needs the constant from its own group.
     */
    public static final int seekbar_pic_alpha = 2131231612;
    public static final int seekbar_pic_position = 2131231613;
    public static final int seekbar_pic_size = 2131231614;
    public static final int seekbar_watermark_size = 2131231615;
    public static final int selectIv = 2131231616;
    public static final int shapeView = 2131231621;
    public static final int sliding_tab_Layout = 2131231635;
    public static final int subview = 2131231672;
    public static final int tab_layout = 2131231684;
    public static final int tipTextView = 2131231729;
    public static final int tv1 = 2131231753;
    public static final int tv2 = 2131231754;
    public static final int tv3 = 2131231755;
    public static final int tv_add_baby_info = 2131231760;
    public static final int tv_add_text = 2131231761;
    public static final int tv_agree = 2131231762;
    public static final int tv_baby_age = 2131231764;
    public static final int tv_baby_name = 2131231765;
    public static final int tv_back = 2131231766;
    public static final int tv_bg = 2131231767;
    public static final int tv_bg_select = 2131231768;
    public static final int tv_birthday = 2131231769;
    public static final int tv_cancel = 2131231770;
    public static final int tv_cancel_btn = 2131231771;
    public static final int tv_card = 2131231772;
    public static final int tv_clean = 2131231773;
    public static final int tv_code_bg_select = 2131231774;
    public static final int tv_color = 2131231775;
    public static final int tv_confirm = 2131231776;
    public static final int tv_confirm_btn = 2131231777;
    public static final int tv_content = 2131231778;
    public static final int tv_content_2 = 2131231779;
    public static final int tv_count = 2131231780;
    public static final int tv_create_code = 2131231781;
    /**
     * tv_cur_date and tv_cur_time each have a partner ending in _hide, for example tv_cur_date at
     * 2131231782 and tv_cur_date_hide at 2131231783. Each pair is two distinct ids, and
     * tv_cur_time_title is a fifth, separate one.
     */
    public static final int tv_cur_date = 2131231782;
    public static final int tv_cur_date_hide = 2131231783;
    public static final int tv_cur_time = 2131231784;
    public static final int tv_cur_time_hide = 2131231785;
    public static final int tv_cur_time_title = 2131231786;
    public static final int tv_del = 2131231791;
    public static final int tv_del_wm_btn = 2131231792;
    public static final int tv_edit = 2131231794;
    public static final int tv_exit = 2131231795;
    public static final int tv_filter_title = 2131231796;
    public static final int tv_format = 2131231798;
    public static final int tv_four = 2131231799;
    public static final int tv_hint = 2131231800;
    public static final int tv_i_know = 2131231801;
    public static final int tv_icp_info = 2131231802;
    public static final int tv_info = 2131231803;
    public static final int tv_login_status = 2131231805;
    public static final int tv_logo = 2131231806;
    public static final int tv_nine = 2131231808;
    public static final int tv_no_data = 2131231809;
    public static final int tv_other_info = 2131231810;
    public static final int tv_photography_info = 2131231812;
    public static final int tv_price = 2131231813;
    public static final int tv_price1 = 2131231814;
    public static final int tv_privacy = 2131231815;
    public static final int tv_privacy1 = 2131231816;
    public static final int tv_privacy3 = 2131231817;
    public static final int tv_refuse = 2131231819;
    public static final int tv_req_permission = 2131231820;
    /**
     * tv_save, tv_save_pic and tv_save_wm_btn are three consecutive but separate ids, 2131231821
     * to 2131231823.
     */
    public static final int tv_save = 2131231821;
    public static final int tv_save_pic = 2131231822;
    public static final int tv_save_wm_btn = 2131231823;
    public static final int tv_select_pic = 2131231824;
    public static final int tv_setting_baby_logo = 2131231826;
    public static final int tv_setting_info = 2131231827;
    public static final int tv_shape = 2131231828;
    public static final int tv_shapeHint = 2131231829;
    public static final int tv_share = 2131231830;
    public static final int tv_six = 2131231831;
    public static final int tv_splicing = 2131231832;
    public static final int tv_start_splicing = 2131231833;
    public static final int tv_temp_01 = 2131231835;
    public static final int tv_text = 2131231836;
    public static final int tv_text_mark = 2131231837;
    public static final int tv_three = 2131231838;
    public static final int tv_time = 2131231839;
    /**
     * tv_title at 2131231840 is followed by tv_title1 to tv_title6 at 2131231841 to 2131231846, so
     * tv_title + n yields tv_titleN for n from 1 to 6. tv_title itself is a distinct seventh id.
     */
    public static final int tv_title = 2131231840;
    public static final int tv_title1 = 2131231841;
    public static final int tv_title2 = 2131231842;
    public static final int tv_title3 = 2131231843;
    public static final int tv_title4 = 2131231844;
    public static final int tv_title5 = 2131231845;
    public static final int tv_title6 = 2131231846;
    public static final int tv_toolbar_back = 2131231847;
    public static final int tv_toolbar_right = 2131231848;
    public static final int tv_toolbar_title = 2131231849;
    public static final int tv_two = 2131231851;
    /**
     * tv_url and tv_url_1 to tv_url_5 run from 2131231852 to 2131231857 without gaps. The R$string
     * fields qr_url_1 to qr_url_5 use like numbering but start at 2131820839, so they are never
     * interchangeable with these.
     */
    public static final int tv_url = 2131231852;
    public static final int tv_url_1 = 2131231853;
    public static final int tv_url_2 = 2131231854;
    public static final int tv_url_3 = 2131231855;
    public static final int tv_url_4 = 2131231856;
    public static final int tv_url_5 = 2131231857;
    public static final int tv_username = 2131231858;
    public static final int tv_verify = 2131231859;
    public static final int tv_vip_agreement = 2131231860;
    public static final int tv_vip_info = 2131231861;
    public static final int tv_vip_time = 2131231862;
    public static final int tv_water = 2131231863;
    public static final int tv_watermark_title = 2131231864;
    public static final int tv_wm_item_content = 2131231865;
    public static final int tv_wm_item_title = 2131231866;
    public static final int tv_wm_title = 2131231867;
    public static final int tv_yuan = 2131231868;
    public static final int vertical = 2131231893;
    public static final int view = 2131231897;
    public static final int view_cut = 2131231900;
    public static final int view_divide = 2131231901;
    public static final int vp_search = 2131231912;
    /**
     * webView, at 2131231913, is the largest id in the class and well below the first R$layout
     * value, 2131427372.
     */
    public static final int webView = 2131231913;

    /**
     * The private, empty constructor means the class cannot be instantiated; it serves only to
     * hold the static constants above.
     */
    private R$id() {
    }
}
