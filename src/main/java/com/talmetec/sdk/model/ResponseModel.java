/*
 * Holds the parsed reply to an ad request: an error code, the ad config and the ads, with each
 * ad's creatives nested as AdsBean, MetaGroupBean and AdBean. Every class only holds fields with
 * getters and setters and has no checks; AdRequestTask fills them, and AdRequestTaskTest fixes the
 * parsing rules. In that test a model reaches onResponse when the code is "0" and ads are present,
 * and replies with no ads get a no-ad message instead. Missing strings stay null, missing numbers
 * stay 0, and empty arrays arrive as null.
 */
package com.talmetec.sdk.model;

import com.talmetec.sdk.activity.bean.SdkAdConfig;

import java.util.List;

public class ResponseModel {
	/**
	 * A string, not a number; "0" comes with delivered ads. When the reply has no code, onError
	 * gets the no-ad message with 99, and any other code, such as "5", is passed on in that
	 * message, per noAd.
	 */
	private String errorCode;
	/**
	 * Filled from the reply's "sdkAdConfig" key, not from "config", as adDelivered shows.
	 */
	private SdkAdConfig config;
	/**
	 * Holds only the reply's first ad: adDelivered sends two and gets a list of size 1. When the
	 * reply has no ads, onError is called instead of onResponse.
	 */
	private List<AdsBean> ads;

	public String getErrorCode(){
		return errorCode;
	}

	public void setErrorCode(String errorCode){
		this.errorCode=errorCode;
	}

	public SdkAdConfig getConfig(){
		return config;
	}

	public void setConfig(SdkAdConfig config){
		this.config=config;
	}

	/**
	 * Returns the stored list itself, so callers share it with the model.
	 */
	public List<AdsBean> getAds(){
		return ads;
	}

	public void setAds(List<AdsBean> ads){
		this.ads=ads;
	}

	/**
	 * One ad of the reply; view_id is read from the JSON key spelled the same way, and "v" comes
	 * back as "v" in adDelivered.
	 */
	public static class AdsBean {
		private String view_id;
		private String adsimg;
		private String adKey;
		private String adlogo;
		private String adtext;
		private String htmlSnippet;
		private String slotId;
		/**
		 * A JSON number, 3 in adDelivered; it stays 0 when the key is absent.
		 */
		private int type;
		/**
		 * Must hold at least one entry: in parseRules, a reply whose only ad has an empty
		 * metaGroup gets no callback at all. FetchAds reads only the first entry.
		 */
		private List<MetaGroupBean> metaGroup;

		public String getView_id(){
			return view_id;
		}

		public void setView_id(String view_id){
			this.view_id=view_id;
		}

		public String getAdsimg(){
			return adsimg;
		}

		public void setAdsimg(String adsimg){
			this.adsimg=adsimg;
		}

		public String getAdKey(){
			return adKey;
		}

		public void setAdKey(String adKey){
			this.adKey=adKey;
		}

		public String getAdlogo(){
			return adlogo;
		}

		public void setAdlogo(String adlogo){
			this.adlogo=adlogo;
		}

		public String getAdtext(){
			return adtext;
		}

		public void setAdtext(String adtext){
			this.adtext=adtext;
		}

		public String getHtmlSnippet(){
			return htmlSnippet;
		}

		public void setHtmlSnippet(String htmlSnippet){
			this.htmlSnippet=htmlSnippet;
		}

		public String getSlotId(){
			return slotId;
		}

		public void setSlotId(String slotId){
			this.slotId=slotId;
		}

		public int getType(){
			return type;
		}

		public void setType(int type){
			this.type=type;
		}

		public List<MetaGroupBean> getMetaGroup(){
			return metaGroup;
		}

		public void setMetaGroup(List<MetaGroupBean> metaGroup){
			this.metaGroup=metaGroup;
		}

		/**
		 * The details of one creative of an ad; parseRules shows that a missing adTitle stays
		 * null, and the same holds for the other strings here.
		 */
		public static class MetaGroupBean {
			private int adStyle;
			private String click_key;
			private String impression_key;
			private String conversion_key;
			private String adMark;
			private String adTitle;
			private int appSize;
			private String brandName;
			private String clickUrl;
			private int creativeType;
			private int currentIndex;
			private int interactionType;
			private int materialHeight;
			private int materialWidth;
			private String packageName;
			private int totalNum;
			private int videoDuration;
			private String videoUrl;
			private String deepLink;
			private String strLinkUrl;
			private String downloadLink;
			private List<String> arrSkipTrackUrl;
			private List<String> arrDownloadTrackUrl;
			private List<String> arrDownloadedTrakUrl;
			private List<String> arrIntallTrackUrl;
			private List<String> arrIntalledTrackUrl;
			/**
			 * Null elements are dropped: parseRules sends ["d1",null,"d2"] and reads back a
			 * two-element list of d1 and d2.
			 */
			private List<String> descs;
			/**
			 * An empty array arrives as null, not as an empty list, per parseRules.
			 */
			private List<String> iconUrls;
			/**
			 * Keeps every URL of the JSON array in reply order; adDelivered sends one and expects
			 * a one-element list.
			 */
			private List<String> imageUrl;
			/**
			 * Each JSON object becomes an AdBean; adDelivered reads materialType 2 and its url
			 * back from the first one.
			 */
			private List<AdBean> assets;
			private List<String> winCNoticeUrls;
			/**
			 * Keeps the reply's order: adDelivered sends two URLs and expects the same two in the
			 * same sequence.
			 */
			private List<String> winNoticeUrls;

			public int getAdStyle(){
				return adStyle;
			}

			public void setAdStyle(int adStyle){
				this.adStyle=adStyle;
			}

			public String getClick_key(){
				return click_key;
			}

			public void setClick_key(String click_key){
				this.click_key=click_key;
			}

			public String getImpression_key(){
				return impression_key;
			}

			public void setImpression_key(String impression_key){
				this.impression_key=impression_key;
			}

			public String getConversion_key(){
				return conversion_key;
			}

			public void setConversion_key(String conversion_key){
				this.conversion_key=conversion_key;
			}

			public String getAdMark(){
				return adMark;
			}

			public void setAdMark(String adMark){
				this.adMark=adMark;
			}

			public String getAdTitle(){
				return adTitle;
			}

			public void setAdTitle(String adTitle){
				this.adTitle=adTitle;
			}

			public int getAppSize(){
				return appSize;
			}

			public void setAppSize(int appSize){
				this.appSize=appSize;
			}

			public String getBrandName(){
				return brandName;
			}

			public void setBrandName(String brandName){
				this.brandName=brandName;
			}

			public String getClickUrl(){
				return clickUrl;
			}

			public void setClickUrl(String clickUrl){
				this.clickUrl=clickUrl;
			}

			public int getCreativeType(){
				return creativeType;
			}

			public void setCreativeType(int creativeType){
				this.creativeType=creativeType;
			}

			public int getCurrentIndex(){
				return currentIndex;
			}

			public void setCurrentIndex(int currentIndex){
				this.currentIndex=currentIndex;
			}

			public int getInteractionType(){
				return interactionType;
			}

			public void setInteractionType(int interactionType){
				this.interactionType=interactionType;
			}

			public int getMaterialHeight(){
				return materialHeight;
			}

			public void setMaterialHeight(int materialHeight){
				this.materialHeight=materialHeight;
			}

			public int getMaterialWidth(){
				return materialWidth;
			}

			public void setMaterialWidth(int materialWidth){
				this.materialWidth=materialWidth;
			}

			public String getPackageName(){
				return packageName;
			}

			public void setPackageName(String packageName){
				this.packageName=packageName;
			}

			public int getTotalNum(){
				return totalNum;
			}

			public void setTotalNum(int totalNum){
				this.totalNum=totalNum;
			}

			public int getVideoDuration(){
				return videoDuration;
			}

			public void setVideoDuration(int videoDuration){
				this.videoDuration=videoDuration;
			}

			public String getVideoUrl(){
				return videoUrl;
			}

			public void setVideoUrl(String videoUrl){
				this.videoUrl=videoUrl;
			}

			public String getDeepLink(){
				return deepLink;
			}

			public void setDeepLink(String deepLink){
				this.deepLink=deepLink;
			}

			public String getStrLinkUrl(){
				return strLinkUrl;
			}

			public void setStrLinkUrl(String strLinkUrl){
				this.strLinkUrl=strLinkUrl;
			}

			public String getDownloadLink(){
				return downloadLink;
			}

			public void setDownloadLink(String downloadLink){
				this.downloadLink=downloadLink;
			}

			public List<String> getArrSkipTrackUrl(){
				return arrSkipTrackUrl;
			}

			public void setArrSkipTrackUrl(List<String> arrSkipTrackUrl){
				this.arrSkipTrackUrl=arrSkipTrackUrl;
			}

			public List<String> getArrDownloadTrackUrl(){
				return arrDownloadTrackUrl;
			}

			public void setArrDownloadTrackUrl(List<String> arrDownloadTrackUrl){
				this.arrDownloadTrackUrl=arrDownloadTrackUrl;
			}

			public List<String> getArrDownloadedTrakUrl(){
				return arrDownloadedTrakUrl;
			}

			public void setArrDownloadedTrakUrl(List<String> arrDownloadedTrakUrl){
				this.arrDownloadedTrakUrl=arrDownloadedTrakUrl;
			}

			public List<String> getArrIntallTrackUrl(){
				return arrIntallTrackUrl;
			}

			public void setArrIntallTrackUrl(List<String> arrIntallTrackUrl){
				this.arrIntallTrackUrl=arrIntallTrackUrl;
			}

			public List<String> getArrIntalledTrackUrl(){
				return arrIntalledTrackUrl;
			}

			public void setArrIntalledTrackUrl(List<String> arrIntalledTrackUrl){
				this.arrIntalledTrackUrl=arrIntalledTrackUrl;
			}

			public List<String> getDescs(){
				return descs;
			}

			public void setDescs(List<String> descs){
				this.descs=descs;
			}

			public List<String> getIconUrls(){
				return iconUrls;
			}

			public void setIconUrls(List<String> iconUrls){
				this.iconUrls=iconUrls;
			}

			public List<String> getImageUrl(){
				return imageUrl;
			}

			public void setImageUrl(List<String> imageUrl){
				this.imageUrl=imageUrl;
			}

			public List<AdBean> getAssets(){
				return assets;
			}

			public void setAssets(List<AdBean> assets){
				this.assets=assets;
			}

			public List<String> getWinCNoticeUrls(){
				return winCNoticeUrls;
			}

			public void setWinCNoticeUrls(List<String> winCNoticeUrls){
				this.winCNoticeUrls=winCNoticeUrls;
			}

			public List<String> getWinNoticeUrls(){
				return winNoticeUrls;
			}

			public void setWinNoticeUrls(List<String> winNoticeUrls){
				this.winNoticeUrls=winNoticeUrls;
			}

			/**
			 * One asset of a creative: a numeric material type and a URL, both copied from the
			 * JSON object with no checks.
			 */
			public static class AdBean {
				private int materialType;
				private String url;

				public int getMaterialType(){
					return materialType;
				}

				public void setMaterialType(int materialType){
					this.materialType=materialType;
				}

				public String getUrl(){
					return url;
				}

				public void setUrl(String url){
					this.url=url;
				}
			}
		}
	}
}
