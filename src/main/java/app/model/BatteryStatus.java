/*
 * Holds one battery status sample: time, voltage, current, temperatures, remaining capacity,
 * control and protection values, runtime, alarm count and power, plus lists for balance and
 * protection entries. It is a plain bean: each getter returns its field and each setter stores its
 * argument, with no range checks or derived values. Numbers are float or int, so an unset numeric
 * field reads as 0 and cannot be told apart from a real zero.
 */
package app.model;

import java.util.List;

//用户电瓶状态
public class BatteryStatus {
	// 时间
	private String date;
	// 电池电压
	private float battery;
	// 电流
	private float cur;
	// 电压(平均电压)
	private float vol;
	// 环境温度1
	private float temp1;
	// 环境温度2
	private float temp2;
	// 剩余容量
	private float capS;
	// 剩余容量百分比
	private float capR;
	// 充电循环/放电循环
	private String ver;
	// 充放电moss管控制
	private int control;
	// 充放电moss管控制指令
	private String commandControl;
	// 充放电平衡
	private int balance;
	// 充放电保护moss状态
	private int protect;
	// 续航时间
	private int times;
	// 记录时间该电池所报警次数
	private int num;
	// 功率
	private float power;
	//充放点平衡编号
	private List transformBalance;
	//充放点保护
	private List protectStatus;
	//创建时间，不一定等于上報時間
	private String addTime;
	
	/**
	 * Accessor names use Add_time, Cap_r and Cap_s rather than the field names addTime, capR and
	 * capS; callers must use these spellings.
	 */
	public String getAdd_time() {
		return addTime;
	}
	public int getBalance() {
		return balance;
	}
	public float getBattery() {
		return battery;
	}
	/**
	 * Returned as stored; nothing clamps the percentage to the range 0 to 100.
	 */
	public float getCap_r() {
		return capR;
	}
	public float getCap_s() {
		return capS;
	}
	public String getCommandControl() {
		return commandControl;
	}
	public int getControl() {
		return control;
	}
	public float getCur() {
		return cur;
	}
	public String getDate() {
		return date;
	}
	public int getNum() {
		return num;
	}
	public float getPower() {
		return power;
	}
	public int getProtect() {
		return protect;
	}
	/**
	 * Raw list field; the String element type is only assumed by this getter and its setter.
	 */
	public List<String> getProtectStatus() {
		return protectStatus;
	}
	public float getTemp1() {
		return temp1;
	}
	public float getTemp2() {
		return temp2;
	}
	public int getTimes() {
		return times;
	}
	/**
	 * Same raw-list pattern as protectStatus, but here the elements are assumed to be Integer
	 * values.
	 */
	public List<Integer> getTransformBalance() {
		return transformBalance;
	}
	public String getVer() {
		return ver;
	}
	public float getVol() {
		return vol;
	}
	/**
	 * Setters do no validation, and the control command string and the control int are set
	 * independently, so nothing keeps the two consistent.
	 */
	public void setAdd_time(String addTime) {
		this.addTime = addTime;
	}
	public void setBalance(int balance) {
		this.balance = balance;
	}
	public void setBattery(float battery) {
		this.battery = battery;
	}
	public void setCap_r(float capR) {
		this.capR = capR;
	}
	public void setCap_s(float capS) {
		this.capS = capS;
	}
	public void setCommandControl(String commandControl) {
		this.commandControl = commandControl;
	}
	public void setControl(int control) {
		this.control = control;
	}
	public void setCur(float cur) {
		this.cur = cur;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPower(float power) {
		this.power = power;
	}
	public void setProtect(int protect) {
		this.protect = protect;
	}
	public void setProtectStatus(List<String> protectStatus) {
		this.protectStatus = protectStatus;
	}
	public void setTemp1(float temp1) {
		this.temp1 = temp1;
	}
	public void setTemp2(float temp2) {
		this.temp2 = temp2;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public void setTransformBalance(List<Integer> transformBalance) {
		this.transformBalance = transformBalance;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public void setVol(float vol) {
		this.vol = vol;
	}
	
}
