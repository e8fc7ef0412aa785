/*
 * Same shape as LoginResult but with an int result code. datas holds the returned
 * LoginResultDatas, and toString prints both.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 登录返回的数据，结果为数字
 */
public class LoginResultNum implements Serializable {

	private int result;
	private LoginResultDatas datas;   //返回的数据

	/**
	 * result starts at 0, and getResult cannot tell that apart from a reply that set 0.
	 */
	public LoginResultNum() {
		this.result = 0;
		this.datas = null;
	}

	public LoginResultDatas getDatas() {
		return datas;
	}

	public int getResult() {
		return result;
	}

	public void setDatas(LoginResultDatas datas) {
		this.datas = datas;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString () {
		return "LoginResultNum{" +
				"result=" + result +
				", datas=" + datas +
				'}';
	}

	public LoginResultNum(int result, LoginResultDatas datas) {
		this.result = result;
		this.datas = datas;
	}

}
