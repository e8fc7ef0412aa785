/*
 * Holds a message and, separately for Android and for Apple, a version string and an update value.
 */
package app.model;

public class VersionInfo {

	private String msg;
	/**
	 * Versions are plain strings; nothing here parses them, so any comparison with the installed
	 * version is left to the caller.
	 */
	private String androidVersions;
	private String appleVersions;
	/**
	 * androidUpdate and appleUpdate are also strings, and how they are read is left to callers.
	 */
	private String androidUpdate;
	private String appleUpdate;
	public String getAndroidUpdate() {
		return androidUpdate;
	}
	public String getAndroidVersions() {
		return androidVersions;
	}
	public String getAppleUpdate() {
		return appleUpdate;
	}
	public String getAppleVersions() {
		return appleVersions;
	}
	public String getMsg() {
		return msg;
	}
	public void setAndroidUpdate(String androidUpdate) {
		this.androidUpdate = androidUpdate;
	}
	public void setAndroidVersions(String androidVersions) {
		this.androidVersions = androidVersions;
	}
	public void setAppleUpdate(String appleUpdate) {
		this.appleUpdate = appleUpdate;
	}
	public void setAppleVersions(String appleVersions) {
		this.appleVersions = appleVersions;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	
	
	
}
