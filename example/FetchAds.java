// Fetches ads for the request body given as the first argument and prints the outcome.

import com.talmetec.sdk.activity.WebviewCallback;
import com.talmetec.sdk.activity.ads.AdRequestTask;
import com.talmetec.sdk.activity.bean.SdkAdConfig;
import com.talmetec.sdk.model.ResponseModel;

public class FetchAds {
	public static void main(String[] args) {
		// args[0] is posted as is as the JSON body to dp/getAds under sdk.baseUrl, which defaults
		// to port 8080 on localhost; run() delivers the callback before it returns, so main does
		// not wait.
		new AdRequestTask(args[0],new WebviewCallback(){
			@Override
			public void onResponse(ResponseModel responseModel){
				System.out.println("errorCode: "+responseModel.getErrorCode());
				SdkAdConfig config=responseModel.getConfig();
				if(config!=null){
					System.out.println("appId: "+config.getAppId()+", slotId: "+config.getSlotId());
					System.out.println("items: "+(config.getItems()==null?0:config.getItems().size()));
				}
				if(responseModel.getAds()!=null){
					// Only the first ad is printed; the test expects the model to hold just one.
					ResponseModel.AdsBean ad=responseModel.getAds().get(0);
					System.out.println("ad slotId: "+ad.getSlotId());
					if(ad.getMetaGroup()!=null){
						ResponseModel.AdsBean.MetaGroupBean group=ad.getMetaGroup().get(0);
						System.out.println("adTitle: "+group.getAdTitle()+", clickUrl: "+group.getClickUrl());
					}
				}
			}

			// A failed request or an unparsable reply calls neither method, so only a line on
			// stderr appears.
			@Override
			public void onError(String message){
				System.out.println(message);
			}
		}).run();
	}
}
