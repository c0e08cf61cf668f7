/*
 * Named int identifiers held as compile-time constants, with no methods, instances or mutable
 * state. Each field is a static final int set from a literal, so Java copies the value into every
 * class that reads it, and a change here reaches those readers only once they are recompiled. The
 * order of declarations in the source is not the order of the values.
 */
package app.ui.ids;

public final class ViewIds {
	
	/**
	 * Declaration order is not value order: alertTitle, bottom and uniform hold 2131230852,
	 * 2131230937 and 2131231614, so find a constant by name rather than by its position.
	 */
	public static final int alertTitle = 2131230852;
	public static final int bottom = 2131230937;
	public static final int uniform = 2131231614;
	public static final int add = 2131230791;
	public static final int chronometer = 2131230996;
	public static final int up = 2131231616;
	public static final int left = 2131231204;
	/**
	 * text is 2131231505 and text2 is 2131231507, while 2131231506 appears nowhere in this class,
	 * so the values have gaps and cannot be treated as a dense range.
	 */
	public static final int text2 = 2131231507;
	public static final int text = 2131231505;
	public static final int custom = 2131231012;
	public static final int checkbox = 2131230992;
	public static final int actions = 2131230789;
	public static final int wrap_content = 2131231630;
	
	public static final int async = 2131230874;
	
	public static final int forever = 2131231157;
	
	public static final int icon_group = 2131231173;
	public static final int end = 2131231119;
	public static final int buttonPanel = 2131230967;
	public static final int progress_circular = 2131231364;
	public static final int search_badge = 2131231418;
	public static final int edit_query = 2131231080;
	/**
	 * Names sharing the action_bar prefix take neighbouring values in name order: action_bar is
	 * 2131230772, action_bar_activity_content is 2131230773 and action_bar_container is
	 * 2131230774, up to action_bar_title at 2131230778.
	 */
	public static final int action_bar_container = 2131230774;
	public static final int action_mode_bar_stub = 2131230786;
	public static final int select_dialog_listview = 2131231432;
	public static final int right = 2131231402;
	public static final int action_image = 2131230782;
	public static final int action_bar = 2131230772;
	public static final int action_menu_presenter = 2131230784;
	public static final int progress_horizontal = 2131231366;
	public static final int search_bar = 2131231419;
	public static final int action_divider = 2131230781;
	public static final int image = 2131231177;
	public static final int action_container = 2131230779;
	public static final int top = 2131231554;
	public static final int action_context_bar = 2131230780;
	public static final int action_text = 2131230788;
	public static final int spacer = 2131231458;
	public static final int search_button = 2131231420;
	public static final int notification_main_column_container = 2131231311;

	/**
	 * line1 (2131231209) and line3 (2131231210) are adjacent values, and no line2 name is declared
	 * here.
	 */
	public static final int line1 = 2131231209;
	public static final int time = 2131231543;
	public static final int title = 2131231547;

	public static final int content = 2131231006;
	public static final int topPanel = 2131231555;
	public static final int scrollView = 2131231416;
	public static final int scrollIndicatorDown = 2131231414;
	public static final int scrollIndicatorUp = 2131231415;
	public static final int textSpacerNoButtons = 2131231514;
	public static final int customPanel = 2131231013;
	public static final int parentPanel = 2131231327;
	public static final int contentPanel = 2131231007;
	public static final int search_edit_frame = 2131231422;
	public static final int submit_area = 2131231485;
	public static final int action_bar_subtitle = 2131230777;
	public static final int action_bar_title = 2131230778;
	public static final int title_template = 2131231549;
	public static final int expanded_menu = 2131231133;
	public static final int decor_content_parent = 2131231021;
	public static final int message = 2131231241;

	public static final int list_item = 2131231214;

	public static final int home = 2131231168;
	public static final int icon = 2131231172;
	/**
	 * The search_ names climb in name order from search_badge at 2131231418 to search_voice_btn at
	 * 2131231431, and 2131231425 to 2131231428 are absent from this class.
	 */
	public static final int search_src_text = 2131231430;
	public static final int search_voice_btn = 2131231431;
	public static final int textSpacerNoTitle = 2131231515;
	public static final int search_mag_icon = 2131231424;
	public static final int search_plate = 2131231429;
	public static final int search_close_btn = 2131231421;
	public static final int alphabet_text = 2131230856;
	public static final int numeric_text = 2131231312;
	public static final int titleDividerNoCustom = 2131231548;
	public static final int screen = 2131231412;
	public static final int activity_chooser_view_content = 2131230790;
	public static final int normal = 2131231308;
	public static final int shortcut = 2131231441;
	public static final int expand_activities_button = 2131231132;
	public static final int italic = 2131231191;
	public static final int default_activity_button = 2131231022;
	public static final int group_divider = 2131231164;
	public static final int submenuarrow = 2131231484;
	public static final int action_menu_divider = 2131230783;
	public static final int right_side = 2131231404;
	public static final int multiply = 2131231274;
	public static final int right_icon = 2131231403;
	/**
	 * src_atop, src_in and src_over hold the consecutive values 2131231466 to 2131231468.
	 */
	public static final int src_atop = 2131231466;
	public static final int start = 2131231470;
	
	public static final int src_in = 2131231467;
	
	public static final int src_over = 2131231468;

	/**
	 * none (2131231307) and normal (2131231308) are adjacent, and notification_background through
	 * notification_main_column_container continue with 2131231309 to 2131231311.
	 */
	public static final int none = 2131231307;
	
	/**
	 * listMode is 2131231213 and list_item is 2131231214, so in this ordering an uppercase letter
	 * sorts before an underscore.
	 */
	public static final int listMode = 2131231213;
	public static final int tabMode = 2131231492;
	
	public static final int split_action_bar = 2131231462;

	/**
	 * The tag_ constants run from 2131231498 to 2131231500 in name order, although they are split
	 * across separate declarations here.
	 */
	public static final int tag_transition_group = 2131231498;

	public static final int blocking = 2131230901;
	
	public static final int tag_unhandled_key_event_manager = 2131231499;
	
	public static final int tag_unhandled_key_listeners = 2131231500;
	
	public static final int info = 2131231189;
	
	public static final int action_bar_activity_content = 2131230773;
	public static final int action_bar_root = 2131230775;
	public static final int action_bar_spinner = 2131230776;
	public static final int action_mode_bar = 2131230785;
	public static final int action_mode_close_button = 2131230787;
	public static final int line3 = 2131231210;
	public static final int notification_background = 2131231309;
	public static final int notification_main_column = 2131231310;
	public static final int radio = 2131231383;
	public static final int search_go_btn = 2131231423;
	
	/**
	 * The pstck_pinpad__ constants form one unbroken run from 2131231368 to 2131231381, and each
	 * digit button equals btn_0 plus its digit; for example, btn_7 is 2131231368 + 7 = 2131231375.
	 */
	public static final int pstck_pinpad__btn_0 = 2131231368;
	public static final int pstck_pinpad__btn_1 = 2131231369;
	public static final int pstck_pinpad__btn_2 = 2131231370;
	public static final int pstck_pinpad__btn_3 = 2131231371;
	public static final int pstck_pinpad__btn_4 = 2131231372;
	public static final int pstck_pinpad__btn_5 = 2131231373;
	public static final int pstck_pinpad__btn_6 = 2131231374;
	public static final int pstck_pinpad__btn_7 = 2131231375;
	public static final int pstck_pinpad__btn_8 = 2131231376;
	public static final int pstck_pinpad__btn_9 = 2131231377;
	/**
	 * btn_back and btn_done follow btn_9 directly at 2131231378 and 2131231379, which are btn_0 +
	 * 10 and btn_0 + 11.
	 */
	public static final int pstck_pinpad__btn_back = 2131231378;
	public static final int pstck_pinpad__btn_done = 2131231379;
	public static final int pstck_pinpad__indicator_layout = 2131231380;
	public static final int pstck_pinpad__prompt = 2131231381;
	/**
	 * pinbutton_icon, at 2131231347, sits outside the pinpad run, 21 below btn_0.
	 */
	public static final int pinbutton_icon = 2131231347;
}
