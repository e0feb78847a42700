/*
 * Fetches ad settings from the server and hands them to a WebviewCallback. run sends the caller's
 * params to the getAds path under the shared HostConfig base URL, then parseResponse turns the
 * JSON body into a ResponseModel: an optional errorCode, an optional sdkAdConfig with its items,
 * and at most one ad carrying at most one meta group. Only an errorCode equal to "0" reaches
 * onResponse, while an empty body, a "{}" body or any other code reaches onError. An exception
 * from the request or from parsing is logged, and then neither callback method is called.
 */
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
 * Each instance holds one request body and one callback, and it implements Runnable so it can be
 * given to a Thread or an executor.
 */
public class AdRequestTask implements Runnable {
	private String params;
	private WebviewCallback callback;
    /**
     * Static, so every task shares one HostConfig, and the base URL is read again on each run.
     */
    private static HostConfig hostConfig=new HostConfig();

	public AdRequestTask(String params,WebviewCallback webviewCallback){
		this.params=params;
		this.callback=webviewCallback;
	}

	@Override
	public void run() {
		try {
			// The endpoint is built by plain concatenation, so the base URL must already end with
			// a separator: a base of X/ gives X/dp/getAds. The call blocks this thread and passes
			// 180*1000 = 180000 as its third argument.
			String response= HttpUtil.request(hostConfig.getBaseUrl()+"dp/getAds",params,180*1000);
			// An empty body or a literal "{}" is reported as no ad with code 99 and is never
			// parsed.
			if(StringUtils.isEmpty(response)||response.equals("{}")){
				callback.onError("无广告,code=99");
			}else{
				ResponseModel responseModel=parseResponse(response);
				if(responseModel!=null){
					// Success needs errorCode to be present and equal to "0". A body with no
					// errorCode key leaves the code null, so it goes to the else branch and the
					// message ends in "code=null".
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
			// Only the exception message is logged. The callback gets neither onResponse nor
			// onError here, so a caller that waits on the callback hears nothing after a network,
			// JSON or cast failure.
			Logger.error(e.getMessage());
		}
	}

	/**
	 * Each field is copied only when its key is present, so absent keys leave the bean's own
	 * defaults. A present key with the wrong JSON type makes the getter throw, and the exception
	 * goes up to run. This method builds and returns a new ResponseModel on every path and never
	 * returns null.
	 */
	private ResponseModel parseResponse(String response) throws Exception {
		JSONObject jsonObject=new JSONObject(response);
		ResponseModel responseModel=new ResponseModel();


		if(jsonObject.has("errorCode")){
			// errorCode is read as a string, and run compares it with "0".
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
				// Width, height, fillType, fillMode and the counters are read as ints, so
				// non-numeric values throw.
				sdkAdConfig.setSlotWidth(obj.getInt("slotWidth"));
			}
			if(obj.has("slotHeight")){
				sdkAdConfig.setSlotHeight(obj.getInt("slotHeight"));
			}
			if(obj.has("clickRatio")){
				// The JSON double is narrowed to float, so a ratio such as 0.1 is stored at float
				// precision.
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
				// An items array with no elements leaves the items field unset instead of setting
				// an empty list.
				if(obj.getJSONArray("items").length()>0){
					List<AdItemConfig> items=new ArrayList<>();
					JSONArray jsonArray=obj.getJSONArray("items");
					for(int i=0;i<jsonArray.length();i++){
						JSONObject itemObject=jsonArray.getJSONObject(i);
						AdItemConfig adItemConfig=new AdItemConfig();
						if(itemObject.has("id")){
							// A numeric id is turned into a String, so 42 becomes "42". An id that
							// cannot be read as an int throws.
							adItemConfig.setId(itemObject.getInt("id")+"");
						}
						if(itemObject.has("url")){
							adItemConfig.setUrl(itemObject.getString("url"));
						}
						if(itemObject.has("adTitle")){
							adItemConfig.setAdTitle(itemObject.getString("adTitle"));
						}
						if(itemObject.has("appPkgname")){
							adItemConfig.setAppPkgname(itemObject.getString("appPkgname"));
						}
						items.add(adItemConfig);
					}
					sdkAdConfig.setItems(items);
				}
			}
			// The config is attached whenever the sdkAdConfig key exists, even if none of its
			// inner keys are present.
			responseModel.setConfig(sdkAdConfig);
		}
		if(jsonObject.has("ads")){
			// An empty ads array leaves ads unset. Otherwise the list set on the model holds
			// exactly one bean.
			if(jsonObject.getJSONArray("ads").length()>0){
				List<ResponseModel.AdsBean> adsBeans=new ArrayList<>();
				// only the first ad is used
				JSONObject adObject=(JSONObject)jsonObject.getJSONArray("ads").get(0);

				ResponseModel.AdsBean adsBean=new ResponseModel.AdsBean();
				if(adObject.has("view_id")){
					adsBean.setView_id(adObject.getString("view_id"));
				}
				if(adObject.has("adsimg")){
					adsBean.setAdsimg(adObject.getString("adsimg"));
				}
				if(adObject.has("adKey")){
					adsBean.setAdKey(adObject.getString("adKey"));
				}
				if(adObject.has("adlogo")){
					adsBean.setAdlogo(adObject.getString("adlogo"));
				}
				if(adObject.has("adtext")){
					adsBean.setAdtext(adObject.getString("adtext"));
				}
				if(adObject.has("htmlSnippet")){
					adsBean.setHtmlSnippet(adObject.getString("htmlSnippet"));
				}
				if(adObject.has("slotId")){
					adsBean.setSlotId(adObject.getString("slotId"));
				}
				if(adObject.has("type")){
					adsBean.setType(adObject.getInt("type"));
				}
				// A present metaGroup array must have at least one element, and that element must
				// be an object, because get(0) and the cast below are not guarded. The finished
				// list always holds that single bean.
				if(adObject.has("metaGroup")){
					List<ResponseModel.AdsBean.MetaGroupBean> metaGroupBeans=new ArrayList<>();
					// only the first meta group is used
					JSONObject metaGroupObject=(JSONObject)adObject.getJSONArray("metaGroup").get(0);

					ResponseModel.AdsBean.MetaGroupBean metaGroupBean=new ResponseModel.AdsBean.MetaGroupBean();
					if(metaGroupObject.has("adStyle")){
						metaGroupBean.setAdStyle(metaGroupObject.getInt("adStyle"));
					}
					if(metaGroupObject.has("click_key")){
						metaGroupBean.setClick_key(metaGroupObject.getString("click_key"));
					}
					if(metaGroupObject.has("impression_key")){
						metaGroupBean.setImpression_key(metaGroupObject.getString("impression_key"));
					}
					if(metaGroupObject.has("conversion_key")){
						metaGroupBean.setConversion_key(metaGroupObject.getString("conversion_key"));
					}
					if(metaGroupObject.has("adMark")){
						metaGroupBean.setAdMark(metaGroupObject.getString("adMark"));
					}
					if(metaGroupObject.has("adTitle")){
						metaGroupBean.setAdTitle(metaGroupObject.getString("adTitle"));
					}
					if(metaGroupObject.has("appSize")){
						metaGroupBean.setAppSize(metaGroupObject.getInt("appSize"));
					}
					if(metaGroupObject.has("brandName")){
						metaGroupBean.setBrandName(metaGroupObject.getString("brandName"));
					}
					if(metaGroupObject.has("clickUrl")){
						metaGroupBean.setClickUrl(metaGroupObject.getString("clickUrl"));
					}

					if(metaGroupObject.has("creativeType")){
						metaGroupBean.setCreativeType(metaGroupObject.getInt("creativeType"));
					}
					if(metaGroupObject.has("currentIndex")){
						metaGroupBean.setCurrentIndex(metaGroupObject.getInt("currentIndex"));
					}if(metaGroupObject.has("interactionType")){
						metaGroupBean.setInteractionType(metaGroupObject.getInt("interactionType"));
					}

					if(metaGroupObject.has("materialHeight")){
						metaGroupBean.setMaterialHeight(metaGroupObject.getInt("materialHeight"));
					}
					if(metaGroupObject.has("materialWidth")){
						metaGroupBean.setMaterialWidth(metaGroupObject.getInt("materialWidth"));
					}
					if(metaGroupObject.has("packageName")){
						metaGroupBean.setPackageName(metaGroupObject.getString("packageName"));
					}
					if(metaGroupObject.has("totalNum")){
						metaGroupBean.setTotalNum(metaGroupObject.getInt("totalNum"));
					}
					if(metaGroupObject.has("videoDuration")){
						metaGroupBean.setVideoDuration(metaGroupObject.getInt("videoDuration"));
					}
					if(metaGroupObject.has("videoUrl")){
						metaGroupBean.setVideoUrl(metaGroupObject.getString("videoUrl"));
					}
					if(metaGroupObject.has("deepLink")){
						metaGroupBean.setDeepLink(metaGroupObject.getString("deepLink"));
					}
					if(metaGroupObject.has("strLinkUrl")){
						metaGroupBean.setStrLinkUrl(metaGroupObject.getString("strLinkUrl"));
					}
					if(metaGroupObject.has("downloadLink")){
						metaGroupBean.setDownloadLink(metaGroupObject.getString("downloadLink"));
					}

					// Each element of the tracking-URL arrays is cast straight to String, so a
					// number or a JSON null element throws ClassCastException, which run logs. The
					// list is set only when the array has elements. The same pattern repeats for
					// the download, install, icon, image and notice URL arrays below.
					if(metaGroupObject.has("arrSkipTrackUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("arrSkipTrackUrl");
						List<String> arrSkipTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrSkipTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrSkipTrackUrl(arrSkipTrackUrl);
						}
					}
					if(metaGroupObject.has("arrDownloadTrackUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("arrDownloadTrackUrl");
						List<String> arrDownloadTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrDownloadTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrDownloadTrackUrl(arrDownloadTrackUrl);
						}
					}
					// The keys arrDownloadedTrakUrl, arrIntallTrackUrl and arrIntalledTrackUrl are
					// matched exactly as spelled, so the server must send these spellings for the
					// lists to be filled.
					if(metaGroupObject.has("arrDownloadedTrakUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("arrDownloadedTrakUrl");
						List<String> arrDownloadedTrakUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrDownloadedTrakUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrDownloadedTrakUrl(arrDownloadedTrakUrl);
						}
					}
					if(metaGroupObject.has("arrIntallTrackUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("arrIntallTrackUrl");
						List<String> arrIntallTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrIntallTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrIntallTrackUrl(arrIntallTrackUrl);
						}
					}
					if(metaGroupObject.has("arrIntalledTrackUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("arrIntalledTrackUrl");
						List<String> arrIntalledTrackUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								arrIntalledTrackUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setArrIntalledTrackUrl(arrIntalledTrackUrl);
						}
					}
					if(metaGroupObject.has("descs")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("descs");
						List<String> descs=new ArrayList<>();
						// Unlike the other string arrays, descs skips null entries, so ["a", null]
						// gives ["a"]. The length check looks at the raw array, so an array of
						// only nulls still sets an empty list.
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
					if(metaGroupObject.has("iconUrls")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("iconUrls");
						List<String> iconUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								iconUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setIconUrls(iconUrls);
						}
					}
					if(metaGroupObject.has("imageUrl")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("imageUrl");
						List<String> imageUrl=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								imageUrl.add((String) jsonArray.get(i));
							}
							metaGroupBean.setImageUrl(imageUrl);
						}
					}
					// Every asset must be a JSON object for the cast to succeed. materialType and
					// url are each optional, so an asset with neither key still adds an empty
					// AdBean and keeps its place in the list.
					if(metaGroupObject.has("assets")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("assets");
						List<ResponseModel.AdsBean.MetaGroupBean.AdBean> assets=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								ResponseModel.AdsBean.MetaGroupBean.AdBean adBean=new ResponseModel.AdsBean.MetaGroupBean.AdBean();
								JSONObject assetObject=(JSONObject)jsonArray.get(i);
								if(assetObject.has("materialType")){
									adBean.setMaterialType(assetObject.getInt("materialType"));
								}
								if(assetObject.has("url")){
									adBean.setUrl(assetObject.getString("url"));
								}
								assets.add(adBean);
							}
							metaGroupBean.setAssets(assets);
						}
					}

					// Notice URL arrays use the same cast-and-set-if-non-empty rule as the
					// tracking arrays above.
					if(metaGroupObject.has("winCNoticeUrls")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("winCNoticeUrls");
						List<String> winCNoticeUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								winCNoticeUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setWinCNoticeUrls(winCNoticeUrls);
						}
					}
					if(metaGroupObject.has("winNoticeUrls")){
						JSONArray jsonArray=metaGroupObject.getJSONArray("winNoticeUrls");
						List<String> winNoticeUrls=new ArrayList<>();
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								winNoticeUrls.add((String) jsonArray.get(i));
							}
							metaGroupBean.setWinNoticeUrls(winNoticeUrls);
						}
					}
					// The meta group list is set on the ad only inside this branch, so an ad
					// without a metaGroup key keeps whatever default the bean has.
					metaGroupBeans.add(metaGroupBean);
					adsBean.setMetaGroup(metaGroupBeans);
				}
				adsBeans.add(adsBean);
				// The ads list is attached only after the single ad has been fully parsed, so a
				// parsing failure partway through leaves the model without ads, and the exception
				// still goes up to run.
				responseModel.setAds(adsBeans);
			}
		}
		// The result can have any mix of errorCode, config and ads set. run checks only errorCode,
		// so a "0" code with no ads still goes to onResponse.
		return responseModel;
	}

}
