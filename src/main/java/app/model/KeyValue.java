/*
 * Holds three strings, a value, a name and a URL, with one getter and one setter each and no
 * checks.
 */
package app.model;

/**
 * 键值对结构
 */
public class KeyValue {

	/**
	 * 状态信息
	 */
	private String value;
	/**
	 * 终端类型
	 */
	private String name;
	/**
	 * 图标地址
	 */
	private String url;

	public String getName() {
		return name;
	}

	/**
	 * The URL is kept only as a string; nothing here checks or loads it.
	 */
	public String getUrl() {
		return url;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
