/*
 * Maps layout names to int constants, one per name, with no methods to call. Constants given a
 * value on their declaration are compile-time constants, which the compiler copies into each class
 * that reads them. The rest are blank finals that the static block fills in once, and other
 * classes read those from this class at run time. Values rise strictly in declaration order from
 * 2131427401 to 2131427559, so no two constants here share a number.
 */
package app.resources;

public final class LayoutIds {
	/**
	 * This field has no value on its declaration, so it is not a constant expression and cannot be
	 * a switch case label. The static block must assign it exactly once, or the class does not
	 * compile.
	 */
	public static final int add_custom_catalog;
	/**
	 * An inline value makes this a compile-time constant that is copied into each reader when it
	 * compiles. If the value changes, every reader must be recompiled or it keeps the old number.
	 * Here it is 2131427402, one more than add_custom_catalog.
	 */
	public static final int afc_button_location = 2131427402;
	public static final int afc_context_menu_tiem = 2131427403;
	public static final int afc_context_menu_view = 2131427404;
	public static final int afc_file_chooser = 2131427405;
	public static final int afc_file_item = 2131427406;
	public static final int afc_gridview_files = 2131427407;
	public static final int afc_listview_files = 2131427408;
	public static final int afc_settings_sort_view = 2131427409;
	public static final int afc_simple_text_input_view = 2131427410;
	/**
	 * The numbers skip 2131427411 between afc_simple_text_input_view (2131427410) and this
	 * constant (2131427412); no field in this class holds that value.
	 */
	public static final int ambilwarna_dialog = 2131427412;
	public static final int ambilwarna_pref_widget = 2131427413;
	public static final int animation_speed_dialog;
	public static final int authentication;
	public static final int background_chooser_item;
	public static final int background_predefined_item;
	public static final int background_preference;
	public static final int book_info;
	public static final int book_info_pair = 2131427420;
	public static final int book_popup;
	public static final int book_popup_night;
	public static final int bookmark_item;
	public static final int bookmarks;
	public static final int books_directory_fix;
	public static final int bug_report_view;
	public static final int cancel_item;
	public static final int catalog_manager_item;
	public static final int catalog_manager_section_head;
	public static final int catalog_manager_view;
	public static final int color_preference;
	public static final int download_notification;
	/**
	 * dummy_layout (2131427461) falls between two static-block values, download_notification
	 * (2131427460) and edit_authors_dialog (2131427462). Keeping the rising order therefore means
	 * checking both the declarations and the static block.
	 */
	public static final int dummy_layout = 2131427461;
	public static final int edit_authors_dialog;
	public static final int edit_bookmark;
	public static final int edit_list_dialog_item;
	public static final int edit_tags_dialog;
	public static final int extra_link_item;
	public static final int folder_list_dialog;
	public static final int folder_list_item;
	public static final int library_tree_item;
	public static final int lr_action_item = 2131427472;
	public static final int lr_auto_registration;
	public static final int lr_email_control = 2131427474;
	public static final int lr_user_registration;
	public static final int main;
	public static final int menu_item;
	public static final int navigation_panel;
	public static final int network_book;
	public static final int ok_cancel_buttons = 2131427523;
	public static final int opendictionary_flyout = 2131427524;
	public static final int plugin_dialog = 2131427526;
	public static final int plugin_item;
	public static final int search_panel;
	public static final int selection_panel;
	public static final int simple_dialog;
	public static final int string_preference_dialog;
	public static final int style_item;
	public static final int superactivitytoast_button = 2131427537;
	public static final int superactivitytoast_progresscircle = 2131427538;
	public static final int superactivitytoast_progresshorizontal = 2131427539;
	public static final int supercardtoast = 2131427540;
	public static final int supercardtoast_button = 2131427541;
	public static final int supercardtoast_progresscircle = 2131427542;
	public static final int supercardtoast_progresshorizontal = 2131427543;
	public static final int supertoast = 2131427544;
	public static final int tip;
	public static final int toc_tree_item;

	static {
		// Each line gives one blank final above its only value. Java rejects both a second
		// assignment and a missing one, so a new blank-final field needs a matching line here.
		add_custom_catalog = 2131427401;
		animation_speed_dialog = 2131427414;
		authentication = 2131427415;
		background_chooser_item = 2131427416;
		background_predefined_item = 2131427417;
		background_preference = 2131427418;
		book_info = 2131427419;
		book_popup = 2131427421;
		book_popup_night = 2131427422;
		bookmark_item = 2131427423;
		bookmarks = 2131427424;
		books_directory_fix = 2131427425;
		bug_report_view = 2131427426;
		cancel_item = 2131427427;
		catalog_manager_item = 2131427428;
		catalog_manager_section_head = 2131427429;
		catalog_manager_view = 2131427430;
		color_preference = 2131427436;
		download_notification = 2131427460;
		edit_authors_dialog = 2131427462;
		edit_bookmark = 2131427463;
		edit_list_dialog_item = 2131427464;
		edit_tags_dialog = 2131427465;
		extra_link_item = 2131427466;
		folder_list_dialog = 2131427467;
		folder_list_item = 2131427468;
		library_tree_item = 2131427471;
		lr_auto_registration = 2131427473;
		lr_user_registration = 2131427475;
		main = 2131427476;
		menu_item = 2131427477;
		navigation_panel = 2131427506;
		network_book = 2131427507;
		plugin_item = 2131427527;
		search_panel = 2131427528;
		selection_panel = 2131427533;
		simple_dialog = 2131427534;
		string_preference_dialog = 2131427535;
		style_item = 2131427536;
		tip = 2131427558;
		toc_tree_item = 2131427559;
	}
}
