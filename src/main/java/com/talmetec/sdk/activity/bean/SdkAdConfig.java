/*
 * Carries the ad settings that the service returns under the reply's "sdkAdConfig" key, reached
 * through ResponseModel.getConfig(). It only holds fields with getters and setters and has no
 * checks, so every field keeps whatever the parser gave it. Per AdRequestTaskTest, a key missing
 * from the reply leaves a string null and a number 0. A reply that holds this config but no ads
 * still ends in the no-ad error, not in onResponse.
 */
package com.talmetec.sdk.activity.bean;

import java.util.List;

public class SdkAdConfig {
	private String appId;
	private String adbgimg;
	private String appPackage;
	private String appName;
	private String appVersion;
	private String slotId;
	private String adType;
	/**
	 * When the reply has no width this stays 0, as parseRules checks, so a caller cannot tell a
	 * missing width from a real zero.
	 */
	private int slotWidth;
	private int slotHeight;
	/**
	 * Read from a JSON number into a float; adDelivered sends 0.5 and compares it with 0.5f, which
	 * a float holds exactly.
	 */
	private float clickRatio;
	private int fillType;
	private int fillMode;
	private String tempAppId;
	private String tempSlotId;
	private int drawtimes;
	private String spreadText;
	private String spreadUrl;
	private int spreadTimes;
	private String noDpVersion;
	private String noDpModel;
	private int dpTimes;
	/**
	 * An empty JSON array arrives as null, not as an empty list, so readers must check for null,
	 * as FetchAds does before it calls size().
	 */
	private List<AdItemConfig> items;

	public String getAppId(){
		return appId;
	}

	public void setAppId(String appId){
		this.appId=appId;
	}

	public String getAdbgimg(){
		return adbgimg;
	}

	public void setAdbgimg(String adbgimg){
		this.adbgimg=adbgimg;
	}

	public String getAppPackage(){
		return appPackage;
	}

	public void setAppPackage(String appPackage){
		this.appPackage=appPackage;
	}

	public String getAppName(){
		return appName;
	}

	public void setAppName(String appName){
		this.appName=appName;
	}

	public String getAppVersion(){
		return appVersion;
	}

	public void setAppVersion(String appVersion){
		this.appVersion=appVersion;
	}

	public String getSlotId(){
		return slotId;
	}

	public void setSlotId(String slotId){
		this.slotId=slotId;
	}

	public String getAdType(){
		return adType;
	}

	public void setAdType(String adType){
		this.adType=adType;
	}

	public int getSlotWidth(){
		return slotWidth;
	}

	public void setSlotWidth(int slotWidth){
		this.slotWidth=slotWidth;
	}

	public int getSlotHeight(){
		return slotHeight;
	}

	public void setSlotHeight(int slotHeight){
		this.slotHeight=slotHeight;
	}

	public float getClickRatio(){
		return clickRatio;
	}

	public void setClickRatio(float clickRatio){
		this.clickRatio=clickRatio;
	}

	public int getFillType(){
		return fillType;
	}

	public void setFillType(int fillType){
		this.fillType=fillType;
	}

	public int getFillMode(){
		return fillMode;
	}

	public void setFillMode(int fillMode){
		this.fillMode=fillMode;
	}

	public String getTempAppId(){
		return tempAppId;
	}

	public void setTempAppId(String tempAppId){
		this.tempAppId=tempAppId;
	}

	public String getTempSlotId(){
		return tempSlotId;
	}

	public void setTempSlotId(String tempSlotId){
		this.tempSlotId=tempSlotId;
	}

	public int getDrawtimes(){
		return drawtimes;
	}

	public void setDrawtimes(int drawtimes){
		this.drawtimes=drawtimes;
	}

	public String getSpreadText(){
		return spreadText;
	}

	public void setSpreadText(String spreadText){
		this.spreadText=spreadText;
	}

	public String getSpreadUrl(){
		return spreadUrl;
	}

	public void setSpreadUrl(String spreadUrl){
		this.spreadUrl=spreadUrl;
	}

	public int getSpreadTimes(){
		return spreadTimes;
	}

	public void setSpreadTimes(int spreadTimes){
		this.spreadTimes=spreadTimes;
	}

	public String getNoDpVersion(){
		return noDpVersion;
	}

	public void setNoDpVersion(String noDpVersion){
		this.noDpVersion=noDpVersion;
	}

	public String getNoDpModel(){
		return noDpModel;
	}

	public void setNoDpModel(String noDpModel){
		this.noDpModel=noDpModel;
	}

	public int getDpTimes(){
		return dpTimes;
	}

	public void setDpTimes(int dpTimes){
		this.dpTimes=dpTimes;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show in this config.
	 */
	public List<AdItemConfig> getItems(){
		return items;
	}

	public void setItems(List<AdItemConfig> items){
		this.items=items;
	}
}
