/*
 * Wraps a login reply whose result code is text, together with the returned LoginResultDatas, and
 * toString prints both.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * 登录返回的数据
 */
public class LoginResult implements Serializable {

	private String result;
	private LoginResultDatas datas;   //返回的是数据

	/**
	 * The no-argument constructor starts result as an empty string rather than null, so getResult
	 * is safe to call before any set.
	 */
	public LoginResult() {
		this.result = "";
		this.datas = null;
	}

	public LoginResultDatas getDatas() {
		return datas;
	}

	public String getResult() {
		return result;
	}

	public void setDatas(LoginResultDatas datas) {
		this.datas = datas;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString () {
		return "LoginResult{" +
				"result='" + result + '\'' +
				", datas=" + datas +
				'}';
	}

	public LoginResult(String result, LoginResultDatas datas) {
		this.result = result;
		this.datas = datas;
	}

}
