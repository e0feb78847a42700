package com.talmetec.sdk.activity.ads;

import com.talmetec.sdk.activity.WebviewCallback;
import com.talmetec.sdk.activity.bean.AdItemConfig;
import com.talmetec.sdk.activity.bean.SdkAdConfig;
import com.talmetec.sdk.activity.config.HostConfig;
import com.talmetec.sdk.activity.net.HttpUtil;
import com.talmetec.sdk.util.Logger;
import com.talmetec.sdk.util.StringUtils;
import com.talmetec.sdk.model.ResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches ads for the given request body and reports one outcome through the callback, unless an
 * exception is thrown.
 */
public class AdRequestTask implements Runnable {
	private String params;
	private WebviewCallback callback;
    /**
     * Shared by every task. The request URL is its base URL followed by "dp/getAds".
     */
    private static HostConfig hostConfig=new HostConfig();

	public AdRequestTask(String params,WebviewCallback webviewCallback){
		this.params=params;
		this.callback=webviewCallback;
	}

	@Override
	public void run() {
		try {
			// Blocks until the request returns. Callbacks are invoked on whichever thread runs
			// this task.
			String response= HttpUtil.request(hostConfig.getBaseUrl()+"dp/getAds",params,180*1000);
			// An empty body or the literal "{}" is reported as code 99 before any parsing, so
			// these never reach parseResponse.
			if(StringUtils.isEmpty(response)||response.equals("{}")){
				callback.onError("无广告,code=99");
			}else{
				ResponseModel responseModel=parseResponse(response);
				if(responseModel!=null){
					// Only an errorCode of "0" counts as success. A body without errorCode leaves
					// it null, so the else branch reports "code=null".
					if(responseModel.getErrorCode()!=null&&(responseModel.getErrorCode()=="0"||responseModel.getErrorCode().equals("0"))){
						callback.onResponse(responseModel);
					}else{
						callback.onError("无广告,code="+responseModel.getErrorCode());
					}
				}else{
					callback.onError("广告位错误，请检测后台广告位配置,code="+responseModel.getErrorCode());
				}
			}
		}catch (Exception e){
			// Any exception from the request or the parsing ends here, including a JSONException
			// from a missing index and a ClassCastException from a wrongly typed array entry. Only
			// the message is logged, and the callback gets neither onResponse nor onError.
			Logger.error(e.getMessage());
		}
	}

	/**
	 * Copies only the keys that are present, so absent keys leave the bean fields as the beans
	 * start them. Never returns null; a malformed body or a value of the wrong type throws
	 * instead.
	 */
	private ResponseModel parseResponse(String response) throws Exception {
		JSONObject jsonObject=new JSONObject(response);
		ResponseModel responseModel=new ResponseModel();


		if(jsonObject.has("errorCode")){
			responseModel.setErrorCode(jsonObject.getString("errorCode"));
		}
		if(jsonObject.has("sdkAdConfig")){
			JSONObject obj=jsonObject.getJSONObject("sdkAdConfig");
			SdkAdConfig sdkAdConfig=new SdkAdConfig();
			if(obj.has("appId")){
				sdkAdConfig.setAppId(obj.getString("appId"));
			}
			if(obj.has("adbgimg")){
				sdkAdConfig.setAdbgimg(obj.getString("adbgimg"));
			}
			if(obj.has("appPackage")){
				sdkAdConfig.setAppPackage(obj.getString("appPackage"));
			}
			if(obj.has("appName")){
				sdkAdConfig.setAppName(obj.getString("appName"));
			}
			if(obj.has("appVersion")){
				sdkAdConfig.setAppVersion(obj.getString("appVersion"));
			}
			if(obj.has("slotId")){
				sdkAdConfig.setSlotId(obj.getString("slotId"));
			}
			if(obj.has("adType")){
				sdkAdConfig.setAdType(obj.getString("adType"));
			}
			if(obj.has("slotWidth")){
				sdkAdConfig.setSlotWidth(obj.getInt("slotWidth"));
			}
			if(obj.has("slotHeight")){
				sdkAdConfig.setSlotHeight(obj.getInt("slotHeight"));
			}
			if(obj.has("clickRatio")){
				// Narrowed from double to float, so a value such as 0.1 is stored as the nearest
				// float.
				sdkAdConfig.setClickRatio((float) obj.getDouble("clickRatio"));
			}
			if(obj.has("fillType")){
				sdkAdConfig.setFillType(obj.getInt("fillType"));
			}
			if(obj.has("fillMode")){
				sdkAdConfig.setFillMode(obj.getInt("fillMode"));
			}
			if(obj.has("tempAppId")){
				sdkAdConfig.setTempAppId(obj.getString("tempAppId"));
			}
			if(obj.has("tempSlotId")){
				sdkAdConfig.setTempSlotId(obj.getString("tempSlotId"));
			}
			if(obj.has("drawtimes")){
				sdkAdConfig.setDrawtimes(obj.getInt("drawtimes"));
			}
			if(obj.has("spreadText")){
				sdkAdConfig.setSpreadText(obj.getString("spreadText"));
			}
			if(obj.has("spreadUrl")){
				sdkAdConfig.setSpreadUrl(obj.getString("spreadUrl"));
			}
			if(obj.has("spreadTimes")){
				sdkAdConfig.setSpreadTimes(obj.getInt("spreadTimes"));
			}
			if(obj.has("noDpVersion")){
				sdkAdConfig.setNoDpVersion(obj.getString("noDpVersion"));
			}
			if(obj.has("noDpModel")){
				sdkAdConfig.setNoDpModel(obj.getString("noDpModel"));
			}
			if(obj.has("dpTimes")){
				sdkAdConfig.setDpTimes(obj.getInt("dpTimes"));
			}
			if(obj.has("items")){
				// An empty items array leaves the items list unset, just like a missing key.
				if(obj.getJSONArray("items").length()>0){
					List<AdItemConfig> items=new ArrayList<>();
					JSONArray jsonArray=obj.getJSONArray("items");
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject1=jsonArray.getJSONObject(i);
						AdItemConfig adItemConfig=new AdItemConfig();
						if(jsonObject1.has("id")){
							// id must be numeric. It is read as an int and stored as text, so 12
							// becomes "12". A non-numeric id throws and aborts the parse.
							adItemConfig.setId(jsonObject1.getInt("id")+"");
						}
						if(jsonObject1.has("url")){
							adItemConfig.setUrl(jsonObject1.getString("url"));
						}
						if(jsonObject1.has("adTitle")){
							adItemConfig.setAdTitle(jsonObject1.getString("adTitle"));
						}
						if(jsonObject1.has("appPkgname")){
							adItemConfig.setAppPkgname(jsonObject1.getString("appPkgname"));
						}
						items.add(adItemConfig);
					}
					sdkAdConfig.setItems(items);
				}
			}
			responseModel.setConfig(sdkAdConfig);
		}
		if(jsonObject.has("ads")){
			// An empty ads array leaves the ads list unset. Otherwise only element 0 is parsed, so
			// adsBeans always has size one.
			if(jsonObject.getJSONArray("ads").length()>0){
				List<ResponseModel.AdsBean> adsBeans=new ArrayList<>();
				// only the first ad is used
				JSONObject jsonObject1=(JSONObject)jsonObject.getJSONArray("ads").get(0);

				ResponseModel.AdsBean adsBean=new ResponseModel.AdsBean();
				if(jsonObject1.has("view_id")){
					adsBean.setView_id(jsonObject1.getString("view_id"));
				}
				if(jsonObject1.has("adsimg")){
					adsBean.setAdsimg(jsonObject1.getString("adsimg"));
				}
				if(jsonObject1.has("adKey")){
					adsBean.setAdKey(jsonObject1.getString("adKey"));
				}
				if(jsonObject1.has("adlogo")){
					adsBean.setAdlogo(jsonObject1.getString("adlogo"));
				}
				if(jsonObject1.has("adtext")){
					adsBean.setAdtext(jsonObject1.getString("adtext"));
				}
				if(jsonObject1.has("htmlSnippet")){
					adsBean.setHtmlSnippet(jsonObject1.getString("htmlSnippet"));
				}
				if(jsonObject1.has("slotId")){
					adsBean.setSlotId(jsonObject1.getString("slotId"));
				}
				if(jsonObject1.has("type")){
					adsBean.setType(jsonObject1.getInt("type"));
				}
				if(jsonObject1.has("metaGroup")){
					// An empty metaGroup array makes get(0) below throw JSONException, which ends
					// in run's catch. Groups after the first are ignored, so the list always holds
					// exactly one bean.
					List<ResponseModel.AdsBean.MetaGroupBean> metaGroupBeans=new ArrayList<>();
					// only the first meta group is used
					JSONObject jsonObject2=(JSONObject)jsonObject1.getJSONArray("metaGroup").get(0);

					ResponseModel.AdsBean.MetaGroupBean metaGroupBean=new ResponseModel.AdsBean.MetaGroupBean();
					if(jsonObject2.has("adStyle")){
						metaGroupBean.setAdStyle(jsonObject2.getInt("adStyle"));
					}
					if(jsonObject2.has("click_key")){
						metaGroupBean.setClick_key(jsonObject2.getString("click_key"));
					}
					if(jsonObject2.has("impression_key")){
						metaGroupBean.setImpression_key(jsonObject2.getString("impression_key"));
					}
					if(jsonObject2.has("conversion_key")){
						metaGroupBean.setConversion_key(jsonObject2.getString("conversion_key"));
					}
					if(jsonObject2.has("adMark")){
						metaGroupBean.setAdMark(jsonObject2.getString("adMark"));
					}
					if(jsonObject2.has("adTitle")){
						metaGroupBean.setAdTitle(jsonObject2.getString("adTitle"));
					}
					if(jsonObject2.has("appSize")){
						metaGroupBean.setAppSize(jsonObject2.getInt("appSize"));
					}
					if(jsonObject2.has("brandName")){
						metaGroupBean.setBrandName(jsonObject2.getString("brandName"));
					}
					if(jsonObject2.has("clickUrl")){
						metaGroupBean.setClickUrl(jsonObject2.getString("clickUrl"));
					}

					if(jsonObject2.has("creativeType")){
						metaGroupBean.setCreativeType(jsonObject2.getInt("creativeType"));
					}
					if(jsonObject2.has("currentIndex")){
						metaGroupBean.setCurrentIndex(jsonObject2.getInt("currentIndex"));
					}if(jsonObject2.has("interactionType")){
						metaGroupBean.setInteractionType(jsonObject2.getInt("interactionType"));
					}

					if(jsonObject2.has("materialHeight")){
						metaGroupBean.setMaterialHeight(jsonObject2.getInt("materialHeight"));
					}
					if(jsonObject2.has("materialWidth")){
						metaGroupBean.setMaterialWidth(jsonObject2.getInt("materialWidth"));
					}
					if(jsonObject2.has("packageName")){
						metaGroupBean.setPackageName(jsonObject2.getString("packageName"));
					}
					if(jsonObject2.has("totalNum")){
						metaGroupBean.setTotalNum(jsonObject2.getInt("totalNum"));
					}
					if(jsonObject2.has("videoDuration")){
						metaGroupBean.setVideoDuration(jsonObject2.getInt("videoDuration"));
					}
					if(jsonObject2.has("videoUrl")){
						metaGroupBean.setVideoUrl(jsonObject2.getString("videoUrl"));
					}
					if(jsonObject2.has("deepLink")){
						metaGroupBean.setDeepLink(jsonObject2.getString("deepLink"));
					}
					if(jsonObject2.has("strLinkUrl")){
						metaGroupBean.setStrLinkUrl(jsonObject2.getString("strLinkUrl"));
					}
					if(jsonObject2.has("downloadLink")){
						metaGroupBean.setDownloadLink(jsonObject2.getString("downloadLink"));
					}

					if(jsonObject2.has("arrSkipTrackUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("arrSkipTrackUrl");
						List<String> arrSkipTrackUrl=new ArrayList<>();
						// Each string list is set only when its array is non-empty, so an empty
						// array and an absent key both leave the field unset. A non-string element
						// fails the cast and aborts the parse.
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrSkipTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrSkipTrackUrl(arrSkipTrackUrl);
						}
					}
					if(jsonObject2.has("arrDownloadTrackUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("arrDownloadTrackUrl");
						List<String> arrDownloadTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrDownloadTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrDownloadTrackUrl(arrDownloadTrackUrl);
						}
					}
					if(jsonObject2.has("arrDownloadedTrakUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("arrDownloadedTrakUrl");
						List<String> arrDownloadedTrakUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrDownloadedTrakUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrDownloadedTrakUrl(arrDownloadedTrakUrl);
						}
					}
					if(jsonObject2.has("arrIntallTrackUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("arrIntallTrackUrl");
						List<String> arrIntallTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrIntallTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrIntallTrackUrl(arrIntallTrackUrl);
						}
					}
					if(jsonObject2.has("arrIntalledTrackUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("arrIntalledTrackUrl");
						List<String> arrIntalledTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrIntalledTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrIntalledTrackUrl(arrIntalledTrackUrl);
						}
					}
					if(jsonObject2.has("descs")){
						JSONArray jsonArray=jsonObject2.getJSONArray("descs");
						List<String> descs=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								// skip null entries
								if(!jsonArray.isNull(i)){
									descs.add((String) jsonArray.get(i));
								}
							}
							metaGroupBean.setDescs(descs);
						}
					}
					if(jsonObject2.has("iconUrls")){
						JSONArray jsonArray=jsonObject2.getJSONArray("iconUrls");
						List<String> iconUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								iconUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setIconUrls(iconUrls);
						}
					}
					if(jsonObject2.has("imageUrl")){
						JSONArray jsonArray=jsonObject2.getJSONArray("imageUrl");
						List<String> imageUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								imageUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setImageUrl(imageUrl);
						}
					}
					if(jsonObject2.has("assets")){
						JSONArray jsonArray=jsonObject2.getJSONArray("assets");
						List<ResponseModel.AdsBean.MetaGroupBean.AdBean> assets=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								ResponseModel.AdsBean.MetaGroupBean.AdBean adBean=new ResponseModel.AdsBean.MetaGroupBean.AdBean();
								// Each asset must be a JSON object; any other value fails the cast
								// and aborts the parse.
								JSONObject jsonObject3=(JSONObject)jsonArray.get(i);
								if(jsonObject3.has("materialType")){
									adBean.setMaterialType(jsonObject3.getInt("materialType"));
								}
								if(jsonObject3.has("url")){
									adBean.setUrl(jsonObject3.getString("url"));
								}
								assets.add(adBean);
							}
							metaGroupBean.setAssets(assets);
						}
					}

					if(jsonObject2.has("winCNoticeUrls")){
						JSONArray jsonArray=jsonObject2.getJSONArray("winCNoticeUrls");
						List<String> winCNoticeUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								winCNoticeUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setWinCNoticeUrls(winCNoticeUrls);
						}
					}
					if(jsonObject2.has("winNoticeUrls")){
						JSONArray jsonArray=jsonObject2.getJSONArray("winNoticeUrls");
						List<String> winNoticeUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								winNoticeUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setWinNoticeUrls(winNoticeUrls);
						}
					}
					metaGroupBeans.add(metaGroupBean);
					adsBean.setMetaGroup(metaGroupBeans);
				}
				adsBeans.add(adsBean);
				responseModel.setAds(adsBeans);
			}
		}
		return responseModel;
	}

}
