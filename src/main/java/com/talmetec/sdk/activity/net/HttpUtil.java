/*
 * Sends one JSON POST over HttpURLConnection and returns the reply as UTF-8 text; it keeps no
 * state between calls.
 */
package com.talmetec.sdk.activity.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {
	// Posts params as the body and returns the reply's body. The timeout, in milliseconds, holds
	// for connecting and for reading; any failure, an error status included, is thrown.
	public static String request(String url,String params,int timeout) throws IOException {
		HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			// The body must be written before getInputStream, which sends the request and reads
			// the status; for a status of 400 or more that call throws, and this is how an error
			// status reaches the caller.
			try (OutputStream out=connection.getOutputStream()) {
				out.write(params.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in=connection.getInputStream()) {
				return new String(in.readAllBytes(),StandardCharsets.UTF_8);
			}
		}finally {
			// Runs in finally, so the connection is released even when writing or reading throws.
			connection.disconnect();
		}
	}
}
