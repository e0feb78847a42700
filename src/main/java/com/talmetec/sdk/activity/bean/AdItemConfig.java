/*
 * Holds one entry of the config's items list, filled from the reply as is; in AdRequestTaskTest a
 * numeric id arrives as text, 7 becoming "7".
 */
package com.talmetec.sdk.activity.bean;

public class AdItemConfig {
	private String id;
	private String url;
	private String adTitle;
	private String appPkgname;

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id=id;
	}

	public String getUrl(){
		return url;
	}

	public void setUrl(String url){
		this.url=url;
	}

	public String getAdTitle(){
		return adTitle;
	}

	public void setAdTitle(String adTitle){
		this.adTitle=adTitle;
	}

	public String getAppPkgname(){
		return appPkgname;
	}

	public void setAppPkgname(String appPkgname){
		this.appPkgname=appPkgname;
	}
}
