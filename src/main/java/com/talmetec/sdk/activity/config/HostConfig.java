/*
 * Supplies the ad service's base address from a system property, falling back to a local default.
 */
package com.talmetec.sdk.activity.config;

public class HostConfig {
	// The ad service's base URL, ending in "/". Read on each call so that it can be set at run time.
	public String getBaseUrl(){
		return System.getProperty("sdk.baseUrl","http://localhost:8080/");
	}
}
