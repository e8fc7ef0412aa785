package app.res;

import com.quavovel.baidumap.R;

/**
 * Values rise through the same group order as in ViewIds: lower-case, upper-case, lower 0, upper
 * 0, lower 1, upper 1, lower 2, upper 2. Each group rises with its letter, so every layout value
 * is distinct.
 */
public abstract class LayoutIds {
	/**
	 * All layout values lie in 2131492892 to 2131493221. All view values lie in 2131230849 to
	 * 2131231721, so the two ranges never overlap. A view id passed where a layout id is expected
	 * matches no field here.
	 */
	public static int layoutA = 2131492920;
	public static int layoutA0 = 2131492994;
	public static int layoutA1 = 2131493060;
	/**
	 * In the upper-case groups, only A to J have a 2-suffixed field, covering 2131493212 to
	 * 2131493221. layoutK2 through layoutZ2 do not exist.
	 */
	public static int layoutA2 = 2131493212;
	public static int layoutB = 2131492921;
	public static int layoutB0 = 2131492995;
	public static int layoutB1 = 2131493061;
	public static int layoutB2 = 2131493213;
	public static int layoutC = 2131492922;
	public static int layoutC0 = 2131492997;
	public static int layoutC1 = 2131493062;
	public static int layoutC2 = 2131493214;
	public static int layoutD = 2131492924;
	public static int layoutD0 = 2131492998;
	public static int layoutD1 = 2131493064;
	public static int layoutD2 = 2131493215;
	public static int layoutE = 2131492925;
	public static int layoutE0 = 2131492999;
	public static int layoutE1 = 2131493065;
	public static int layoutE2 = 2131493216;
	public static int layoutF = 2131492926;
	public static int layoutF0 = 2131493000;
	/**
	 * Gaps inside a group are uneven. E1 is 2131493065 and F1 is 2131493076, a jump of 11, so
	 * neighbours cannot be computed from each other.
	 */
	public static int layoutF1 = 2131493076;
	public static int layoutF2 = 2131493217;
	public static int layoutG = 2131492927;
	public static int layoutG0 = 2131493001;
	public static int layoutG1 = 2131493077;
	public static int layoutG2 = 2131493218;
	public static int layoutH = 2131492928;
	public static int layoutH0 = 2131493002;
	public static int layoutH1 = 2131493078;
	public static int layoutH2 = 2131493219;
	public static int layoutI = 2131492929;
	public static int layoutI0 = 2131493003;
	public static int layoutI1 = 2131493079;
	public static int layoutI2 = 2131493220;
	public static int layoutJ = 2131492930;
	public static int layoutJ0 = 2131493004;
	public static int layoutJ1 = 2131493080;
	public static int layoutJ2 = 2131493221;
	public static int layoutK = 2131492931;
	public static int layoutK0 = 2131493005;
	public static int layoutK1 = 2131493081;
	public static int layoutL = 2131492932;
	public static int layoutL0 = 2131493006;
	public static int layoutL1 = 2131493082;
	public static int layoutM = 2131492933;
	public static int layoutM0 = 2131493007;
	public static int layoutM1 = 2131493083;
	public static int layoutN = 2131492934;
	public static int layoutN0 = 2131493008;
	public static int layoutN1 = 2131493085;
	public static int layoutO = 2131492935;
	public static int layoutO0 = 2131493009;
	public static int layoutO1 = 2131493086;
	public static int layoutP = 2131492936;
	public static int layoutP0 = 2131493010;
	public static int layoutP1 = 2131493087;
	public static int layoutQ = 2131492937;
	public static int layoutQ0 = 2131493011;
	public static int layoutQ1 = 2131493088;
	public static int layoutR = 2131492938;
	public static int layoutR0 = 2131493012;
	public static int layoutR1 = 2131493091;
	public static int layoutS = 2131492939;
	public static int layoutS0 = 2131493013;
	public static int layoutS1 = 2131493092;
	public static int layoutT = 2131492940;
	public static int layoutT0 = 2131493014;
	public static int layoutT1 = 2131493098;
	public static int layoutU = 2131492941;
	public static int layoutU0 = 2131493015;
	public static int layoutU1 = 2131493100;
	public static int layoutV = 2131492942;
	public static int layoutV0 = 2131493016;
	/**
	 * U1 is 2131493100 and V1 is 2131493162, the widest step in this group, so a value between two
	 * fields need not belong to any field.
	 */
	public static int layoutV1 = 2131493162;
	public static int layoutW = 2131492943;
	public static int layoutW0 = 2131493017;
	public static int layoutW1 = 2131493163;
	public static int layoutX = 2131492944;
	public static int layoutX0 = 2131493018;
	public static int layoutX1 = 2131493164;
	public static int layoutY = 2131492945;
	public static int layoutY0 = 2131493019;
	public static int layoutY1 = 2131493165;
	public static int layoutZ = 2131492946;
	public static int layoutZ0 = 2131493020;
	public static int layoutZ1 = 2131493166;
	/**
	 * The lower-case group starts lowest. layoutLowerA is 2131492892, below layoutA at 2131492920,
	 * and layoutLowerZ at 2131492919 sits directly under it.
	 */
	public static int layoutLowerA = 2131492892;
	public static int layoutLowerA0 = 2131492947;
	public static int layoutLowerA1 = 2131493021;
	public static int layoutLowerA2 = 2131493167;
	public static int layoutLowerB = 2131492893;
	public static int layoutLowerB0 = 2131492948;
	public static int layoutLowerB1 = 2131493022;
	public static int layoutLowerB2 = 2131493168;
	public static int layoutLowerC = 2131492894;
	public static int layoutLowerC0 = 2131492949;
	public static int layoutLowerC1 = 2131493023;
	public static int layoutLowerC2 = 2131493169;
	public static int layoutLowerD = 2131492895;
	public static int layoutLowerD0 = 2131492950;
	public static int layoutLowerD1 = 2131493024;
	public static int layoutLowerD2 = 2131493171;
	public static int layoutLowerE = 2131492896;
	public static int layoutLowerE0 = 2131492952;
	public static int layoutLowerE1 = 2131493027;
	public static int layoutLowerE2 = 2131493173;
	public static int layoutLowerF = 2131492897;
	public static int layoutLowerF0 = 2131492953;
	public static int layoutLowerF1 = 2131493028;
	public static int layoutLowerF2 = 2131493174;
	public static int layoutLowerG = 2131492898;
	public static int layoutLowerG0 = 2131492954;
	public static int layoutLowerG1 = 2131493030;
	public static int layoutLowerG2 = 2131493175;
	public static int layoutLowerH = 2131492899;
	public static int layoutLowerH0 = 2131492955;
	public static int layoutLowerH1 = 2131493032;
	public static int layoutLowerH2 = 2131493179;
	public static int layoutLowerI = 2131492900;
	public static int layoutLowerI0 = 2131492956;
	public static int layoutLowerI1 = 2131493033;
	public static int layoutLowerI2 = 2131493180;
	public static int layoutLowerJ = 2131492902;
	public static int layoutLowerJ0 = 2131492957;
	public static int layoutLowerJ1 = 2131493034;
	public static int layoutLowerJ2 = 2131493181;
	public static int layoutLowerK = 2131492903;
	public static int layoutLowerK0 = 2131492958;
	public static int layoutLowerK1 = 2131493036;
	public static int layoutLowerK2 = 2131493182;
	public static int layoutLowerL = 2131492904;
	public static int layoutLowerL0 = 2131492960;
	public static int layoutLowerL1 = 2131493037;
	public static int layoutLowerL2 = 2131493183;
	public static int layoutLowerM = 2131492905;
	public static int layoutLowerM0 = 2131492961;
	public static int layoutLowerM1 = 2131493038;
	public static int layoutLowerM2 = 2131493184;
	public static int layoutLowerN = 2131492906;
	public static int layoutLowerN0 = 2131492962;
	public static int layoutLowerN1 = 2131493039;
	public static int layoutLowerN2 = 2131493186;
	public static int layoutLowerO = 2131492908;
	public static int layoutLowerO0 = 2131492963;
	public static int layoutLowerO1 = 2131493040;
	public static int layoutLowerO2 = 2131493191;
	public static int layoutLowerP = 2131492909;
	public static int layoutLowerP0 = 2131492964;
	public static int layoutLowerP1 = 2131493041;
	public static int layoutLowerP2 = 2131493194;
	public static int layoutLowerQ = 2131492910;
	public static int layoutLowerQ0 = 2131492965;
	public static int layoutLowerQ1 = 2131493042;
	public static int layoutLowerQ2 = 2131493195;
	public static int layoutLowerR = 2131492911;
	public static int layoutLowerR0 = 2131492966;
	public static int layoutLowerR1 = 2131493043;
	public static int layoutLowerR2 = 2131493199;
	public static int layoutLowerS = 2131492912;
	public static int layoutLowerS0 = 2131492967;
	public static int layoutLowerS1 = 2131493044;
	public static int layoutLowerS2 = 2131493201;
	public static int layoutLowerT = 2131492913;
	public static int layoutLowerT0 = 2131492968;
	public static int layoutLowerT1 = 2131493045;
	public static int layoutLowerT2 = 2131493202;
	public static int layoutLowerU = 2131492914;
	public static int layoutLowerU0 = 2131492969;
	public static int layoutLowerU1 = 2131493046;
	public static int layoutLowerU2 = 2131493203;
	public static int layoutLowerV = 2131492915;
	public static int layoutLowerV0 = 2131492970;
	public static int layoutLowerV1 = 2131493047;
	public static int layoutLowerV2 = 2131493204;
	public static int layoutLowerW = 2131492916;
	public static int layoutLowerW0 = 2131492972;
	public static int layoutLowerW1 = 2131493055;
	public static int layoutLowerW2 = 2131493205;
	public static int layoutLowerX = 2131492917;
	/**
	 * Lower 0 jumps from W0 at 2131492972 to X0 at 2131492990.
	 */
	public static int layoutLowerX0 = 2131492990;
	public static int layoutLowerX1 = 2131493056;
	public static int layoutLowerX2 = 2131493207;
	public static int layoutLowerY = 2131492918;
	public static int layoutLowerY0 = 2131492991;
	public static int layoutLowerY1 = 2131493057;
	public static int layoutLowerY2 = 2131493208;
	public static int layoutLowerZ = 2131492919;
	public static int layoutLowerZ0 = 2131492992;
	public static int layoutLowerZ1 = 2131493059;
	public static int layoutLowerZ2 = 2131493211;

	// Layouts by the names their callers use (resource name = the field name lower-cased).
	public static int batteryListItem = R.layout.batterylistitem;
	public static int addressListItem = R.layout.addresslistitem;
	public static int buttonBarLayout = R.layout.buttonbarlayout;
	public static int buttonTitleLayout = R.layout.buttontitlelayout;
	public static int chartPage = R.layout.chartpage;
	public static int chartPageLayout = R.layout.chartpagelayout;
	public static int chartTabs = R.layout.charttabs;
	public static int checkBoxForm = R.layout.checkboxform;
	public static int checkItem = R.layout.checkitem;
	public static int confirmDialog = R.layout.confirmdialog;
	public static int contactForm = R.layout.contactform;
	public static int dateRangePopup = R.layout.daterangepopup;
	public static int detail = R.layout.detail;
	public static int detailForm = R.layout.detailform;
	public static int detailPage = R.layout.detailpage;
	public static int detailPanel = R.layout.detailpanel;
	public static int dialogTimeRange = R.layout.dialogtimerange;
	public static int dialog_active = R.layout.dialog_active;
	public static int dialog_welfare_image = R.layout.dialog_welfare_image;
	public static int dialog_car_pic = R.layout.dialog_car_pic;
	public static int dialog_copy = R.layout.dialog_copy;
	public static int dialog_edit = R.layout.dialog_edit;
	public static int dialog_pay_platform = R.layout.dialog_pay_platform;
	public static int dialog_sn_sim = R.layout.dialog_sn_sim;
	public static int dialog_tip = R.layout.dialog_tip;
	public static int dialog_input_email = R.layout.dialog_input_email;
	public static int dialog_input_phone = R.layout.dialog_input_phone;
	public static int dialogCalendar = R.layout.dialogcalendar;
	public static int dialogRevokeConsent = R.layout.dialogrevokeconsent;
	public static int dualInputLayout = R.layout.dualinputlayout;
	public static int dualPanel = R.layout.dualpanel;
	public static int editDialog = R.layout.editdialog;
	public static int editForm = R.layout.editform;
	public static int editFormLayout = R.layout.editformlayout;
	public static int expandableList = R.layout.expandablelist;
	public static int extendedFormPage = R.layout.extendedformpage;
	public static int faqItem = R.layout.faqitem;
	public static int formEdit = R.layout.formedit;
	public static int formEditLayout = R.layout.formeditlayout;
	public static int formLayout = R.layout.formlayout;
	public static int formPage = R.layout.formpage;
	public static int fragmentAccountRecord = R.layout.fragmentaccountrecord;
	public static int historyDateItem = R.layout.historydateitem;
	public static int historySelectItem = R.layout.historyselectitem;
	public static int fragmentTerList = R.layout.fragmentterlist;
	public static int fragmentTerminalList = R.layout.fragmentterminallist;
	public static int headerRechargeHistory = R.layout.headerrechargehistory;
	public static int home = R.layout.home;
	public static int imageGrid = R.layout.imagegrid;
	public static int imageRow = R.layout.imagerow;
	public static int item = R.layout.item;
	public static int item_term_record = R.layout.item_term_record;
	public static int itemSettings = R.layout.itemsettings;
	public static int layout_checkbox_panel = R.layout.layout_checkbox_panel;
	public static int layout_search_item = R.layout.layout_search_item;
	public static int layout_title_bar = R.layout.layout_title_bar;
	public static int layoutChartMarker = R.layout.layoutchartmarker;
	public static int layoutFocusList = R.layout.layoutfocuslist;
	public static int linearRoot = R.layout.linearroot;
	public static int listPage = R.layout.listpage;
	public static int listRefresh = R.layout.listrefresh;
	public static int listTitle = R.layout.listtitle;
	public static int list_detail = R.layout.list_detail;
	public static int longFormLayout = R.layout.longformlayout;
	public static int mainTabs = R.layout.maintabs;
	public static int map = R.layout.map;
	public static int mapDrawer = R.layout.mapdrawer;
	public static int mapPage = R.layout.mappage;
	public static int mapPage2 = R.layout.mappage2;
	public static int mapScreen = R.layout.mapscreen;
	public static int map_zoom = R.layout.map_zoom;
	public static int marker_info_window = R.layout.marker_info_window;
	public static int marker_view = R.layout.marker_view;
	public static int markerLayout = R.layout.markerlayout;
	public static int messageDateItem = R.layout.messagedateitem;
	public static int messageItem = R.layout.messageitem;
	public static int orderFormItem = R.layout.orderformitem;
	public static int pagerWithTabs = R.layout.pagerwithtabs;
	public static int panelLayout = R.layout.panellayout;
	public static int pickerTimeLayout = R.layout.pickertimelayout;
	public static int popupRechargeFilter = R.layout.popuprechargefilter;
	public static int profile = R.layout.profile;
	public static int provinceItem = R.layout.provinceitem;
	public static int radioSettings = R.layout.radiosettings;
	public static int radioTabs = R.layout.radiotabs;
	public static int radio_settings = R.layout.radio_settings;
	public static int rechargeItem = R.layout.rechargeitem;
	public static int recycler_title = R.layout.recycler_title;
	public static int refreshList = R.layout.refreshlist;
	public static int refreshList2 = R.layout.refreshlist2;
	public static int refreshList3 = R.layout.refreshlist3;
	public static int reportProblemInputPage = R.layout.reportprobleminputpage;
	public static int reportProblemSecondPage = R.layout.reportproblemsecondpage;
	public static int scanner = R.layout.scanner;
	public static int scrollForm = R.layout.scrollform;
	public static int search = R.layout.search;
	public static int searchBarLayout = R.layout.searchbarlayout;
	public static int searchList = R.layout.searchlist;
	public static int search_list = R.layout.search_list;
	public static int searchListItem = R.layout.searchlistitem;
	public static int settings = R.layout.settings;
	public static int settingsPage = R.layout.settingspage;
	public static int slipSetting = R.layout.slipsetting;
	public static int statusGrid = R.layout.statusgrid;
	public static int terListFooter = R.layout.terlistfooter;
	public static int terminalChildItem = R.layout.terminalchilditem;
	public static int terminalGroupItem = R.layout.terminalgroupitem;
	public static int terminalItem = R.layout.terminalitem;
	public static int threeInputForm = R.layout.threeinputform;
	public static int timePickerLayout = R.layout.timepickerlayout;
	public static int tipDialog = R.layout.tipdialog;
	public static int titleForm = R.layout.titleform;
	public static int titleList = R.layout.titlelist;
	public static int titleOnly = R.layout.titleonly;
	public static int titledSearchLayout = R.layout.titledsearchlayout;
	public static int updateDialog = R.layout.updatedialog;
	public static int viewPagerPage = R.layout.viewpagerpage;
	public static int webPage = R.layout.webpage;
	public static int web_page = R.layout.web_page;
	public static int welfareItem = R.layout.welfareitem;
	public static int wheelPicker = R.layout.wheelpicker;
	public static int loadingDialog = R.layout.loadingdialog;
	public static int tipDialogLayout = R.layout.tipdialoglayout;
	public static int toastLayout = R.layout.toastlayout;
	public static int accountPopup = R.layout.accountpopup;
	public static int privacyDialog = R.layout.privacydialog;
	public static int tipsDialog = R.layout.tipsdialog;
	public static int zoomControl = R.layout.zoomcontrol;
	public static int promptDialog = R.layout.promptdialog;
}
