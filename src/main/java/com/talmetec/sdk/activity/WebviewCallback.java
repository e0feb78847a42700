/*
 * Gets at most one call per ad request: the parsed model, or a no-ad message.
 */
package com.talmetec.sdk.activity;

import com.talmetec.sdk.model.ResponseModel;

public interface WebviewCallback {
	void onResponse(ResponseModel responseModel);

	void onError(String message);
}
