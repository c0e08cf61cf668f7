/*
 * Maps view names to int constants, one per name, with no methods to call. Constants assigned on
 * their declaration are compile-time constants that the compiler copies into each class that reads
 * them. The blank finals get their values once, from the static block at the end of the class, and
 * are read from here at run time. Values rise strictly in declaration order from 2131230792 to
 * 2131231556, a range entirely below the values in LayoutIds. Three names also appear in
 * LayoutIds, with different values.
 */
package app.resources;

public final class ViewIds {
	/**
	 * This blank final gets its value only from the static block, so it is not a constant
	 * expression and cannot be a switch case label. Readers load it from this class at run time;
	 * it is not copied into them. Every new blank final needs exactly one matching assignment in
	 * the static block, or the class will not compile.
	 */
	public static final int add_custom_catalog_buttons;
	public static final int add_custom_catalog_error;
	public static final int add_custom_catalog_summary;
	public static final int add_custom_catalog_summary_example;
	public static final int add_custom_catalog_summary_group;
	public static final int add_custom_catalog_summary_label;
	public static final int add_custom_catalog_title;
	public static final int add_custom_catalog_title_example;
	public static final int add_custom_catalog_title_group;
	public static final int add_custom_catalog_title_label;
	/**
	 * Inline constants like this one sit among blank finals of the same group.
	 * add_custom_catalog_title_label gets 2131230801 from the static block, and this field is
	 * 2131230802 on its declaration. Readers compiled against 2131230802 keep that number until
	 * they are recompiled, even if the value changes here.
	 */
	public static final int add_custom_catalog_title_star = 2131230802;
	public static final int add_custom_catalog_url;
	public static final int add_custom_catalog_url_example;
	/**
	 * url_group (2131230805) and url_star (2131230807) are inline. url_example (2131230804) and
	 * url_label (2131230806) are set in the static block, so the add_custom_catalog_url values
	 * alternate between the two kinds of field.
	 */
	public static final int add_custom_catalog_url_group = 2131230805;
	public static final int add_custom_catalog_url_label;
	public static final int add_custom_catalog_url_star = 2131230807;
	/**
	 * Every afc_ constant in this class is inline, from 2131230808 here to 2131230851 for
	 * afc_simple_text_input_view_text1. The run has no gaps: each of these 44 values is one more
	 * than the line before it.
	 */
	public static final int afc_context_menu_view_listview_menu = 2131230808;
	public static final int afc_file_item_checkbox_selection = 2131230809;
	public static final int afc_file_item_imageview_icon = 2131230810;
	public static final int afc_file_item_textview_file_info = 2131230811;
	public static final int afc_file_item_textview_filename = 2131230812;
	public static final int afc_filechooser_activity_button_cancel = 2131230813;
	public static final int afc_filechooser_activity_button_create_folder = 2131230814;
	public static final int afc_filechooser_activity_button_folders_view = 2131230815;
	public static final int afc_filechooser_activity_button_go_back = 2131230816;
	public static final int afc_filechooser_activity_button_go_forward = 2131230817;
	public static final int afc_filechooser_activity_button_ok = 2131230818;
	public static final int afc_filechooser_activity_button_save = 2131230819;
	public static final int afc_filechooser_activity_button_sort = 2131230820;
	public static final int afc_filechooser_activity_footer_view_divider = 2131230821;
	public static final int afc_filechooser_activity_header_view_divider = 2131230822;
	public static final int afc_filechooser_activity_menugroup_navigator = 2131230823;
	public static final int afc_filechooser_activity_menuitem_home = 2131230824;
	public static final int afc_filechooser_activity_menuitem_reload = 2131230825;
	public static final int afc_filechooser_activity_textview_full_dir_name = 2131230826;
	public static final int afc_filechooser_activity_textview_saveas_filename = 2131230827;
	public static final int afc_filechooser_activity_view_files_container = 2131230828;
	public static final int afc_filechooser_activity_view_files_footer_view = 2131230829;
	public static final int afc_filechooser_activity_view_locations = 2131230830;
	public static final int afc_filechooser_activity_view_locations_container = 2131230831;
	public static final int afc_filechooser_activity_viewgroup_actionbuttons = 2131230832;
	public static final int afc_filechooser_activity_viewgroup_button_locations = 2131230833;
	public static final int afc_filechooser_activity_viewgroup_files = 2131230834;
	public static final int afc_filechooser_activity_viewgroup_footer = 2131230835;
	public static final int afc_filechooser_activity_viewgroup_footer2 = 2131230836;
	public static final int afc_filechooser_activity_viewgroup_footer_bottom = 2131230837;
	public static final int afc_filechooser_activity_viewgroup_footer_container = 2131230838;
	public static final int afc_filechooser_activity_viewgroup_header = 2131230839;
	public static final int afc_filechooser_activity_viewgroup_navbuttons = 2131230840;
	public static final int afc_filechooser_activity_viewgroup_quickmenu = 2131230841;
	public static final int afc_settings_sort_view_button_sort_by_date_asc = 2131230842;
	public static final int afc_settings_sort_view_button_sort_by_date_desc = 2131230843;
	public static final int afc_settings_sort_view_button_sort_by_name_asc = 2131230844;
	public static final int afc_settings_sort_view_button_sort_by_name_desc = 2131230845;
	public static final int afc_settings_sort_view_button_sort_by_size_asc = 2131230846;
	public static final int afc_settings_sort_view_button_sort_by_size_desc = 2131230847;
	public static final int afc_settings_sort_view_textview_sort_by_date = 2131230848;
	public static final int afc_settings_sort_view_textview_sort_by_name = 2131230849;
	public static final int afc_settings_sort_view_textview_sort_by_size = 2131230850;
	public static final int afc_simple_text_input_view_text1 = 2131230851;
	/**
	 * The numbers jump from 2131230851 to 2131230858 here, so no constant in this class holds
	 * 2131230852 through 2131230857. The ambilwarna_ group then runs inline and unbroken to
	 * 2131230867.
	 */
	public static final int ambilwarna_cursor = 2131230858;
	public static final int ambilwarna_dialogView = 2131230859;
	public static final int ambilwarna_pref_widget_kotak = 2131230860;
	public static final int ambilwarna_state = 2131230861;
	public static final int ambilwarna_target = 2131230862;
	public static final int ambilwarna_viewContainer = 2131230863;
	public static final int ambilwarna_viewHue = 2131230864;
	public static final int ambilwarna_viewSatBri = 2131230865;
	public static final int ambilwarna_warnaBaru = 2131230866;
	public static final int ambilwarna_warnaLama = 2131230867;
	/**
	 * This starts a long run of blank finals. Its value, 2131230872, comes from the static block
	 * and is the next number used after ambilwarna_warnaLama (2131230867).
	 */
	public static final int animation_speed_slider;
	public static final int authentication_buttons;
	public static final int authentication_error;
	public static final int authentication_password;
	public static final int authentication_password_label;
	public static final int authentication_subtitle;
	public static final int authentication_unencrypted_warning;
	/**
	 * The authentication_ constants take 2131230875 through 2131230882 without gaps, all set in
	 * the static block.
	 */
	public static final int authentication_username;
	public static final int authentication_username_label;
	public static final int background_chooser_item_title;
	public static final int background_predefined_item_preview;
	public static final int background_predefined_item_title;
	public static final int background_preference_summary;
	public static final int background_preference_title;
	public static final int background_preference_widget;
	public static final int book_authors;
	public static final int book_cover;
	public static final int book_info_annotation_body;
	public static final int book_info_annotation_title;
	public static final int book_info_button_edit;
	public static final int book_info_button_open;
	/**
	 * This is the only inline constant in the book_info_ group. Its 2131230908 sits between
	 * book_info_button_open (2131230907) and book_info_button_reload (2131230909), both set in the
	 * static block. Renumbering this group means editing both places to keep the values rising.
	 */
	public static final int book_info_button_panel = 2131230908;
	public static final int book_info_button_reload;
	public static final int book_info_key;
	public static final int book_info_root;
	public static final int book_info_title;
	public static final int book_info_value;
	public static final int book_language;
	public static final int book_popup_buttons;
	public static final int book_popup_cover;
	public static final int book_popup_description_text;
	public static final int book_popup_header_text;
	public static final int book_series;
	public static final int book_series_index;
	public static final int book_tags;
	public static final int book_title;
	public static final int bookmark_item_booktitle;
	public static final int bookmark_item_color;
	public static final int bookmark_item_color_container;
	public static final int bookmark_item_icon;
	public static final int bookmark_item_text;
	public static final int bookmarks_all_books;
	public static final int bookmarks_search;
	public static final int bookmarks_search_results;
	public static final int bookmarks_tabhost;
	public static final int bookmarks_this_book;
	public static final int books_directory_fix_buttons;
	public static final int books_directory_fix_directory;
	public static final int books_directory_fix_select_button;
	public static final int books_directory_fix_text;
	/**
	 * bottom_row (2131230938) and button (2131230966) are inline and leave wide gaps around them.
	 * No constant here takes 2131230937, or any value from 2131230939 to 2131230965.
	 */
	public static final int bottom_row = 2131230938;
	public static final int button = 2131230966;
	public static final int cancel_button;
	public static final int cancel_item_summary;
	public static final int cancel_item_title;
	public static final int cancel_report;
	public static final int card_container = 2131230979;
	public static final int catalog_manager_item_checkbox;
	/**
	 * drag_icon is inline at 2131230981, between catalog_manager_item_checkbox (2131230980) and
	 * catalog_manager_item_icon (2131230982), which are both set in the static block.
	 */
	public static final int catalog_manager_item_drag_icon = 2131230981;
	public static final int catalog_manager_item_icon;
	public static final int catalog_manager_item_subtitle;
	public static final int catalog_manager_item_title;
	public static final int catalog_manager_section_head_title;
	/**
	 * clickRemove is declared after catalog_manager_section_head_title and before
	 * color_preference_title because "cl" sorts between them. Its inline 2131230998 likewise falls
	 * between their values, 2131230985 and 2131231002.
	 */
	public static final int clickRemove = 2131230998;
	public static final int color_preference_title;
	public static final int color_preference_widget;
	public static final int divider = 2131231040;
	/**
	 * download_notification_icon is inline at 2131231042, so the static-block run for this group
	 * starts one higher, at 2131231043.
	 */
	public static final int download_notification_icon = 2131231042;
	public static final int download_notification_progress_bar;
	public static final int download_notification_progress_text;
	public static final int download_notification_title;
	public static final int edit_authors_input_field;
	public static final int edit_bookmark_content_delete;
	public static final int edit_bookmark_content_style;
	public static final int edit_bookmark_content_text;
	public static final int edit_bookmark_delete_button;
	public static final int edit_bookmark_save_text_button;
	public static final int edit_bookmark_tabhost;
	public static final int edit_bookmark_text;
	public static final int edit_dialog_button_cancel;
	public static final int edit_dialog_button_ok;
	/**
	 * edit_dialog_buttons, folder_list_dialog_buttons and lr_user_registration_dialog follow the
	 * same pattern: one inline constant exactly one above the static-block field declared before
	 * it. For example, edit_dialog_button_ok is 2131231072 and this field is 2131231073.
	 */
	public static final int edit_dialog_buttons = 2131231073;
	public static final int edit_item_remove;
	public static final int edit_item_title;
	public static final int edit_tags_input_field;
	public static final int extra_link_divider;
	public static final int extra_link_title;
	public static final int file_info_title;
	public static final int file_name;
	public static final int file_size;
	public static final int file_time;
	public static final int file_type;
	/**
	 * flingRemove (2131231150) still follows name order. file_type (2131231142) comes before it
	 * and folder_list_dialog_button_cancel (2131231152) after it.
	 */
	public static final int flingRemove = 2131231150;
	public static final int folder_list_dialog_button_cancel;
	public static final int folder_list_dialog_button_ok;
	public static final int folder_list_dialog_buttons = 2131231154;
	public static final int folder_list_item_remove;
	public static final int folder_list_item_title;
	public static final int library_tree_item_childrenlist;
	public static final int library_tree_item_icon;
	public static final int library_tree_item_name;
	public static final int library_tree_item_status;
	public static final int lr_auto_registration_action_change_email;
	public static final int lr_auto_registration_action_recover;
	public static final int lr_auto_registration_action_signin;
	public static final int lr_auto_registration_buttons;
	public static final int lr_auto_registration_email_control;
	public static final int lr_auto_registration_text;
	public static final int lr_email_button;
	public static final int lr_email_edit;
	public static final int lr_user_registration_buttons;
	public static final int lr_user_registration_confirm_password;
	public static final int lr_user_registration_confirm_password_text;
	public static final int lr_user_registration_dialog = 2131231227;
	public static final int lr_user_registration_email_control;
	public static final int lr_user_registration_email_text;
	public static final int lr_user_registration_error;
	public static final int lr_user_registration_login;
	public static final int lr_user_registration_login_text;
	public static final int lr_user_registration_password;
	public static final int lr_user_registration_password_text;
	public static final int main_view;
	public static final int menu_item_title;
	public static final int message_textview = 2131231242;
	public static final int navigation_cancel;
	public static final int navigation_ok;
	/**
	 * navigation_panel is 2131231279 here but 2131427506 in LayoutIds. The names match but the
	 * values differ, so using the wrong class yields a number that no constant in this class
	 * holds.
	 */
	public static final int navigation_panel;
	public static final int navigation_slider;
	public static final int navigation_text;
	/**
	 * network_authentication_error is inline at 2131231282, between navigation_text (2131231281)
	 * and network_book_authors (2131231283), which are both set in the static block.
	 */
	public static final int network_authentication_error = 2131231282;
	public static final int network_book_authors;
	/**
	 * network_book_button0 through network_book_button3 take four consecutive values, 2131231284
	 * to 2131231287. The two inline panel constants continue the run with 2131231288 and
	 * 2131231289.
	 */
	public static final int network_book_button0;
	public static final int network_book_button1;
	public static final int network_book_button2;
	public static final int network_book_button3;
	public static final int network_book_button_panel0 = 2131231288;
	public static final int network_book_button_panel1 = 2131231289;
	public static final int network_book_catalog;
	public static final int network_book_cover;
	public static final int network_book_description;
	public static final int network_book_description_title;
	public static final int network_book_extra_links;
	public static final int network_book_extra_links_title;
	public static final int network_book_info_title;
	public static final int network_book_left_spacer;
	public static final int network_book_right_spacer;
	public static final int network_book_root;
	public static final int network_book_series_index;
	public static final int network_book_series_title;
	public static final int network_book_tags;
	public static final int network_book_title;
	public static final int ok_button;
	/**
	 * onDown, onLongPress and onMove are inline and consecutive, 2131231316 to 2131231318. The
	 * opendictionary_ constants continue directly from 2131231319 to 2131231321.
	 */
	public static final int onDown = 2131231316;
	public static final int onLongPress = 2131231317;
	public static final int onMove = 2131231318;
	public static final int opendictionary_article_view = 2131231319;
	public static final int opendictionary_open_button = 2131231320;
	public static final int opendictionary_title_label = 2131231321;
	public static final int plugin_dialog_checkbox = 2131231349;
	public static final int plugin_dialog_text = 2131231350;
	public static final int plugin_item_icon;
	public static final int plugin_item_summary;
	public static final int plugin_item_title;
	/**
	 * progress_bar (2131231363) and root_layout (2131231405) are inline. root_view, declared just
	 * after root_layout, is a blank final set to 2131231406, one above it.
	 */
	public static final int progress_bar = 2131231363;
	public static final int report_text;
	public static final int root_layout = 2131231405;
	public static final int root_view;
	/**
	 * search_panel and selection_panel, like navigation_panel, reuse names from LayoutIds. Here
	 * they are 2131231425 and 2131231434; there they are 2131427528 and 2131427533.
	 */
	public static final int search_panel;
	public static final int search_panel_close;
	public static final int search_panel_next;
	public static final int search_panel_previous;
	public static final int selection_panel;
	public static final int selection_panel_bookmark;
	public static final int selection_panel_close;
	public static final int selection_panel_copy;
	public static final int selection_panel_share;
	public static final int selection_panel_translate;
	public static final int send_report;
	public static final int simple_dialog_buttons;
	public static final int simple_dialog_text;
	public static final int string_preference_editor;
	public static final int string_preference_hint;
	public static final int style_item_checkbox;
	public static final int style_item_color;
	public static final int style_item_edit_button;
	public static final int style_item_title;
	public static final int tip_buttons;
	public static final int tip_checkbox;
	public static final int tip_text;
	public static final int toc_tree_item_icon;
	public static final int toc_tree_item_text;
	/**
	 * top_row is the last field declared and holds the largest value in this class, 2131231556, so
	 * the rising order holds to the end of the declarations.
	 */
	public static final int top_row = 2131231556;

	static {
		// Assignments run in declaration order, one per blank final above; inline constants have
		// no line here. Reading any blank final first triggers class initialization, which runs
		// this block, so readers never see an unset value.
		add_custom_catalog_buttons = 2131230792;
		add_custom_catalog_error = 2131230793;
		add_custom_catalog_summary = 2131230794;
		add_custom_catalog_summary_example = 2131230795;
		add_custom_catalog_summary_group = 2131230796;
		add_custom_catalog_summary_label = 2131230797;
		add_custom_catalog_title = 2131230798;
		add_custom_catalog_title_example = 2131230799;
		add_custom_catalog_title_group = 2131230800;
		add_custom_catalog_title_label = 2131230801;
		add_custom_catalog_url = 2131230803;
		add_custom_catalog_url_example = 2131230804;
		add_custom_catalog_url_label = 2131230806;
		animation_speed_slider = 2131230872;
		authentication_buttons = 2131230875;
		authentication_error = 2131230876;
		authentication_password = 2131230877;
		authentication_password_label = 2131230878;
		authentication_subtitle = 2131230879;
		authentication_unencrypted_warning = 2131230880;
		authentication_username = 2131230881;
		authentication_username_label = 2131230882;
		background_chooser_item_title = 2131230890;
		background_predefined_item_preview = 2131230891;
		background_predefined_item_title = 2131230892;
		background_preference_summary = 2131230893;
		background_preference_title = 2131230894;
		background_preference_widget = 2131230895;
		book_authors = 2131230902;
		book_cover = 2131230903;
		// book_info_button_panel has no line in this run because it is inline.
		// book_info_button_open (2131230907) is followed directly by book_info_button_reload
		// (2131230909).
		book_info_annotation_body = 2131230904;
		book_info_annotation_title = 2131230905;
		book_info_button_edit = 2131230906;
		book_info_button_open = 2131230907;
		book_info_button_reload = 2131230909;
		book_info_key = 2131230910;
		book_info_root = 2131230911;
		book_info_title = 2131230912;
		book_info_value = 2131230913;
		book_language = 2131230914;
		book_popup_buttons = 2131230915;
		book_popup_cover = 2131230916;
		book_popup_description_text = 2131230917;
		book_popup_header_text = 2131230918;
		book_series = 2131230919;
		book_series_index = 2131230920;
		book_tags = 2131230921;
		book_title = 2131230922;
		bookmark_item_booktitle = 2131230923;
		bookmark_item_color = 2131230924;
		bookmark_item_color_container = 2131230925;
		bookmark_item_icon = 2131230926;
		bookmark_item_text = 2131230927;
		bookmarks_all_books = 2131230928;
		bookmarks_search = 2131230929;
		bookmarks_search_results = 2131230930;
		bookmarks_tabhost = 2131230931;
		bookmarks_this_book = 2131230932;
		books_directory_fix_buttons = 2131230933;
		books_directory_fix_directory = 2131230934;
		books_directory_fix_select_button = 2131230935;
		books_directory_fix_text = 2131230936;
		cancel_button = 2131230975;
		cancel_item_summary = 2131230976;
		cancel_item_title = 2131230977;
		cancel_report = 2131230978;
		catalog_manager_item_checkbox = 2131230980;
		catalog_manager_item_icon = 2131230982;
		catalog_manager_item_subtitle = 2131230983;
		catalog_manager_item_title = 2131230984;
		catalog_manager_section_head_title = 2131230985;
		color_preference_title = 2131231002;
		color_preference_widget = 2131231003;
		download_notification_progress_bar = 2131231043;
		download_notification_progress_text = 2131231044;
		download_notification_title = 2131231045;
		edit_authors_input_field = 2131231057;
		edit_bookmark_content_delete = 2131231058;
		edit_bookmark_content_style = 2131231059;
		edit_bookmark_content_text = 2131231060;
		edit_bookmark_delete_button = 2131231061;
		edit_bookmark_save_text_button = 2131231062;
		edit_bookmark_tabhost = 2131231063;
		edit_bookmark_text = 2131231064;
		edit_dialog_button_cancel = 2131231071;
		edit_dialog_button_ok = 2131231072;
		edit_item_remove = 2131231076;
		edit_item_title = 2131231077;
		edit_tags_input_field = 2131231081;
		extra_link_divider = 2131231135;
		extra_link_title = 2131231136;
		file_info_title = 2131231138;
		file_name = 2131231139;
		file_size = 2131231140;
		file_time = 2131231141;
		file_type = 2131231142;
		folder_list_dialog_button_cancel = 2131231152;
		folder_list_dialog_button_ok = 2131231153;
		folder_list_item_remove = 2131231155;
		folder_list_item_title = 2131231156;
		library_tree_item_childrenlist = 2131231205;
		library_tree_item_icon = 2131231206;
		library_tree_item_name = 2131231207;
		library_tree_item_status = 2131231208;
		lr_auto_registration_action_change_email = 2131231216;
		lr_auto_registration_action_recover = 2131231217;
		lr_auto_registration_action_signin = 2131231218;
		lr_auto_registration_buttons = 2131231219;
		lr_auto_registration_email_control = 2131231220;
		lr_auto_registration_text = 2131231221;
		lr_email_button = 2131231222;
		lr_email_edit = 2131231223;
		lr_user_registration_buttons = 2131231224;
		lr_user_registration_confirm_password = 2131231225;
		lr_user_registration_confirm_password_text = 2131231226;
		lr_user_registration_email_control = 2131231228;
		lr_user_registration_email_text = 2131231229;
		lr_user_registration_error = 2131231230;
		lr_user_registration_login = 2131231231;
		lr_user_registration_login_text = 2131231232;
		lr_user_registration_password = 2131231233;
		lr_user_registration_password_text = 2131231234;
		main_view = 2131231235;
		menu_item_title = 2131231240;
		navigation_cancel = 2131231276;
		// navigation_ok is 2131231278, skipping 2131231277 after navigation_cancel (2131231276);
		// no constant in this class holds 2131231277.
		navigation_ok = 2131231278;
		navigation_panel = 2131231279;
		navigation_slider = 2131231280;
		navigation_text = 2131231281;
		network_book_authors = 2131231283;
		network_book_button0 = 2131231284;
		network_book_button1 = 2131231285;
		network_book_button2 = 2131231286;
		network_book_button3 = 2131231287;
		network_book_catalog = 2131231290;
		network_book_cover = 2131231291;
		network_book_description = 2131231292;
		network_book_description_title = 2131231293;
		network_book_extra_links = 2131231294;
		network_book_extra_links_title = 2131231295;
		network_book_info_title = 2131231296;
		network_book_left_spacer = 2131231297;
		network_book_right_spacer = 2131231298;
		network_book_root = 2131231299;
		network_book_series_index = 2131231300;
		network_book_series_title = 2131231301;
		network_book_tags = 2131231302;
		network_book_title = 2131231303;
		ok_button = 2131231314;
		plugin_item_icon = 2131231351;
		plugin_item_summary = 2131231352;
		plugin_item_title = 2131231353;
		// report_text (2131231400) is followed here by root_view (2131231406). root_layout, the
		// inline constant at 2131231405, is the only declared value between them.
		report_text = 2131231400;
		root_view = 2131231406;
		search_panel = 2131231425;
		search_panel_close = 2131231426;
		search_panel_next = 2131231427;
		search_panel_previous = 2131231428;
		selection_panel = 2131231434;
		selection_panel_bookmark = 2131231435;
		selection_panel_close = 2131231436;
		selection_panel_copy = 2131231437;
		selection_panel_share = 2131231438;
		selection_panel_translate = 2131231439;
		// send_report (2131231440) follows selection_panel_translate (2131231439) with no gap. The
		// next assignment, simple_dialog_buttons, jumps to 2131231448.
		send_report = 2131231440;
		simple_dialog_buttons = 2131231448;
		simple_dialog_text = 2131231449;
		string_preference_editor = 2131231478;
		string_preference_hint = 2131231479;
		style_item_checkbox = 2131231480;
		style_item_color = 2131231481;
		style_item_edit_button = 2131231482;
		style_item_title = 2131231483;
		tip_buttons = 2131231544;
		tip_checkbox = 2131231545;
		tip_text = 2131231546;
		toc_tree_item_icon = 2131231551;
		// This is the last assignment. toc_tree_item_text (2131231552) is the highest value set in
		// this block, and only the inline top_row (2131231556) is higher.
		toc_tree_item_text = 2131231552;
	}
}
