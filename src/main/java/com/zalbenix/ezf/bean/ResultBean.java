/*
 * Holds four String fields, each with a getter and setter that store or return the value
 * unchanged; no field is parsed or checked.
 */
package com.zalbenix.ezf.bean;

public class ResultBean {

	/**
	 * 应用描述
	 */
	private String appDescription;

	/**
	 * 最新版本号
	 */
	private String lastVersion;

	/**
	 * 最新版本下载地址
	 */
	private String lastAndroidVersionUrl;

	/**
	 * forceUpdate 是否强制更新
	 */
	private String forceUpdate;

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getLastAndroidVersionUrl() {
		return lastAndroidVersionUrl;
	}

	public void setLastAndroidVersionUrl(String lastAndroidVersionUrl) {
		this.lastAndroidVersionUrl = lastAndroidVersionUrl;
	}

	/**
	 * forceUpdate is returned as stored text, not a boolean, so callers compare it with equals
	 * against the expected string; null means it was never set.
	 */
	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

}
