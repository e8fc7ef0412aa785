/*
 * Central table of int status codes. Each is a public static final compile-time constant, so the
 * compiler copies its value into every class that reads it, and a change here takes effect there
 * only after those classes are recompiled. The codes carry no behaviour of their own; they only
 * need to differ so a receiver can branch on them. Values fall loosely into bands by feature (999
 * to 1010 for query progress, 2000s for query errors, 3000s for network errors, higher bands for
 * device commands and settings), but they are not declared in numeric order. Every value is
 * distinct except 91200, which appears twice.
 */
package com.quavovel.baidumap.model;

/**
 * @ClassName : ProcessStatus
 * @Description : 进度条状态变量值
 */
public class ProcessStatus {

	/**
	 * Sits one below Query_Start (1000), so this starting value never matches any progress code.
	 */
	public static final int Query_Start_another = 999; // 初始化值

	public static final int Query_Start = 1000; // 开始查询数据

	public static final int Query_Completed = 1002; // 查询成功

	public static final int Query_Result_None = 1003; // 查询结果为空

	public static final int Query_Time_Cost = 1004; // 查询所用时间

	public static final int Query_Parse = 1005; // 解析xml文件结果

	/**
	 * The download codes run 1006 progress, 1007 error, 1008 start, which is not the order the
	 * steps happen in, so step order can't be inferred from the numbers.
	 */
	public static final int Download_Progress = 1006; // 下载文件中状态启动值

    public static final int Download_Error = 1007; // 下载文件失败状态启动值

    public static final int Download_Start = 1008; // 下载文件开始状态启动值

	public static final int commit_info = 1010; // 提交信息

	/**
	 * Shares its description with Network_Error_ClientProtocol, but 3000 and 3001 are separate
	 * values and must be handled as separate cases.
	 */
	public static final int Network_Error_Closed = 3000; //网络读取错误状态值

	public static final int Network_Error_ClientProtocol = 3001; //网络读取错误状态值

	public static final int Network_Host_Not_Found = 3002; //网络信号不稳定

	public static final int Query_Error_InputStream_null = 2000; //联网获取到的文件流为空值

	public static final int Query_Error_Return_Not_Zero = 2001; //服务器返回的值不为0

	public static final int Query_Error_Parse = 2002; //服务器返回的数据解析错误

	public static final int Setting_Refresh = 4000; //刷新设置

	public static final int Add_Terminal_Result = 4700; //打开添加终端页面

	public static final int get_stopdot_address = 4800; //获取停留点地址

	public static final int Gps_Location_Success = 5000; //GPS获取位置信息成功

	public static final int Network_Location_Success = 5001; //网络获取位置信息成功

	public static final int Location_Success_Address = 5003; //返回地址信息值

	public static final int Looper_prepare = 10100; //线程中的调用

	public static final int Install_Activity_Result = 10200; //查询安装app状态值

	public static final int station_location = 10400; //基站定位值

	/**
	 * Declared among the 10000s but valued 4600, beside the 4000s codes; where a constant sits in
	 * this list says nothing about its number.
	 */
	public static final int Query_address_end = 4600; //地址查询结束

	public static final int Request_Next_Page = 7000; //加载下一页

	/**
	 * In the 70000 band, select_child_id is 70000, transfer results are 70100/70200 and add-user
	 * results are 70300/70400, each pair being success then failure.
	 */
	public static final int transfer_success = 70100; //转移车辆成功

	public static final int transfer_failed = 70200; //转移车辆失败

	public static final int select_child_id = 70000; //选择子id

	public static final int add_user_success = 70300; //添加子用户成功

	public static final int add_user_failed = 70400; //添加子用户失败

	/**
	 * Its value of 80700 is higher than the 80xxx codes declared after it; the 80000 band is not
	 * declared in order.
	 */
	public static final int setting_success = 80700; //下载定时策略成功

	public static final int over_search = 80200; //查询结束

	public static final int goBack = 80500; //手势返回

	public static final int no_data = 80600; //查不到设置数据

	public static final int start_search = 80100; //查询开始

	public static final int search_fail = 80300; //查询失败

	/**
	 * Part of the 80000 band, apart from register_start, register_end and register_fail in the
	 * 30000 band.
	 */
	public static final int register_fail_name = 80400;

	public static final int get_sleep_state_success = 80800; //获取睡眠模式状态

	public static final int get_push_state_success = 80900; //获取推送状态

	public static final int call_sleep_success = 81000; //短信睡眠发送成功

	public static final int call_sleep_start = 82000; //短信睡眠发送中

	public static final int call_sleep_fail = 84000; //短信睡眠发送失败

	public static final int get_ad = 83000; //获取广告

	public static final int show_update_message_result = 85000; //弹框显示更新信息

	public static final int card_pay = 86000; //月卡支付结果

	public static final int start_get_message = 86100; //开始加载消息

	public static final int end_get_message = 87100; //加载消息结束

	public static final int get_message_list = 87000; //加载消息结果

	public static final int d03_order_success = 87200; //远程监听成功

	public static final int d03_order_fail = 87300; //远程监听失败

	public static final int d03_order_listener = 87400; //远程监听指令发送失败

	public static final int d03_order_ownertel = 87500; //远程监听指令车主电话类型

	public static final int d03_order_shake = 87600; //d03震动参数类型

	public static final int send_progress = 88000; //发送指令提示

	public static final int is_panel_show = 89000; //指令菜单显示

	public static final int restart_leave = 89100; //远程重启剩余天数

	public static final int get_code = 89200; //开始获取验证码

	public static final int set_code = 89300; //完成验证验证码

	public static final int show_wxbd_dialog = 89400; //显示微信绑定弹框

	public static final int go_set_shake = 89500; //去设置震动开关

	public static final int pay_exception = 89600; //支付异常

	public static final int get_cs_wl = 89700; //获取车速

	public static final int high_speed_set = 89800; //超速提醒设置成功

	public static final int fence_toggle = 89900; //切换面板中的 电子围栏和 运动统计按钮状态

	public static final int fence_fail = 90000; //设置电子围栏、震动提醒、远程监听等指令发送失败

	public static final int go_set_fence = 90100; //去设置 电子围栏、震动提醒、远程监听

	/**
	 * Same description as telemail, but the values differ (90200 versus 20600), so a check for one
	 * never matches the other.
	 */
	public static final int set_tel_email = 90200; //车主电话状态切换

	public static final int hint_resutl = 90300; //提示结果

	public static final int requery = 90400; //节前再次查询

	public static final int btn_disable = 90500; //停止指令发送后，切换按钮状态

	public static final int feedbackinfo = 90600;

	public static final int hidden_top = 90700; //隐藏状态栏

	public static final int set_area_success = 90800; //成功设置行驶区域

	public static final int set_area_fail = 90900; //行驶区域设置失败

	public static final int three_order_success = 91000; //重启、断油电断油电指令下发成功

	public static final int three_order_fail = 91100; //重启、断油电断油电指令下发失败

	public static final int check_failed = 91200; //校正指令下发失败

	/**
	 * Same value, 91200, as check_failed. A switch cannot list both as case labels (duplicate
	 * labels don't compile), and a receiver cannot tell the two apart.
	 */
	public static final int get_data_failed = 91200;

	public static final int check_success = 91300; //校正指令下发成功

	/**
	 * 92200 does not pair numerically with check_success (91300) the way other success/failure
	 * pairs do.
	 */
	public static final int get_data_success = 92200;

	/**
	 * getdatastart 80000 and getdataover 80010 differ by 10, unlike the 100-step spacing used in
	 * most bands.
	 */
	public static final int getdatastart = 80000;

	public static final int getdataover = 80010;

	public static final int cancel_end = 50100; //取消提交

	public static final int confirm_end = 50000; //提交

	public static final int clear_owner_tel_success = 50500; //清空车主电话信息成功

	public static final int query_tel_end = 50200; //查询车主电话结束

	public static final int set_owner_tel_success = 50300; //设置车主电话成功

	public static final int set_owner_tel_fail = 50400; //设置车主电话失败

	public static final int clear_owner_tel_fail = 50600; //清空车主电话失败

	public static final int owner_tel_error = 56100; //车主电话错误

	public static final int write_tel = 56200; //写入电话错误

	public static final int set_xm_fail = 50900; //c24休眠设置车主电话失败

	public static final int active_xm = 50700; //开启休眠

	public static final int close_xm = 50800; //关闭休眠

	/**
	 * The oil codes 50210 to 50240 step by 10 and fall between query_tel_end (50200) and
	 * set_owner_tel_success (50300).
	 */
	public static final int off_oil_success = 50210; //断油电

	public static final int off_oil_fail = 50220; //断油电

	public static final int recover_oil_success = 50230; //恢复断油电

	public static final int recover_oil_fail = 50240; //恢复断油电

	public static final int set_xiumian_model = 60000; //c24休眠设置车主电话成功

	public static final int set_restart_success = 60100;

	public static final int set_restart_fail = 60200;

	public static final int feedback_success = 60300;

	public static final int feedback_fail = 60400;

	public static final int off_power = 58000; //电话断电

	public static final int shake_set = 56000;

	public static final int shake_close = 57000;

	public static final int cancel_offf_power = 59000;

	public static final int ordering_sleep = 61000; //c24休眠发送中指令与确认指令显示不同

	public static final int refresh_order = 62000;

	public static final int fence_query_start = 20000; //开始获取电子围栏信息

	public static final int fence_query_end = 20100; //完成获取电子围栏信息

	public static final int no_fence = 20200; //查询到没有电子围栏信息

	public static final int register_start = 30000;

	public static final int register_end = 30100;

	public static final int register_fail = 30200;

	public static final int telemail = 20600; //车主电话状态切换

	public static final int set_fence_start = 20300; //开始提交电子围栏信息

	public static final int set_fence_end = 20400; //完成提交电子围栏信息

	public static final int set_fence_fail = 20500; //提交电子围栏信息失败

	public static final int old_fence = 20700; //旧电子围栏标识

	//WIFI状态捕捉值

	public static final int WIFI_DISCONNECTED = 9000;
}
