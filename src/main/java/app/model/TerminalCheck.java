/*
 * Holds one device check, made up of its name, its identifier and its check code, all stored as
 * strings.
 */
package app.model;

public class TerminalCheck {
	/**
	 * 终端名称
	 */
	private String tName;
	/**
	 * 提交终端唯一标识
	 */
	private String sn;
	/**
	 * 设备检测具体数据， 0：设备异常；1：：设备正常；2：无数据
	 */
	private String check;

	/**
	 * The check code is a string, so compare it as text, not as a number.
	 */
	public String getCheck() {
		return check;
	}

	public String getSn() {
		return sn;
	}

	/**
	 * Accessors are named gettName and settName after the tName field; callers must use this exact
	 * spelling.
	 */
	public String gettName() {
		return tName;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void settName(String tName) {
		this.tName = tName;
	}

}
