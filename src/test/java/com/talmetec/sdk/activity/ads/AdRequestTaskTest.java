/*
 * Runs AdRequestTask against a local HttpServer on a free port, with sdk.baseUrl pointed at it,
 * and checks both the request it sends and how each reply is parsed and reported. Each test sets
 * reply, and status when needed, then calls fetch, which records every callback in outcomes.
 * Outcomes are read straight after run() returns, so the tests rely on the callback firing on the
 * calling thread before run ends. The handler keeps the path and body of the last request so that
 * tests can assert on what was sent.
 */
package com.talmetec.sdk.activity.ads;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import com.talmetec.sdk.activity.WebviewCallback;
import com.talmetec.sdk.activity.bean.SdkAdConfig;
import com.talmetec.sdk.model.ResponseModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdRequestTaskTest {
	private HttpServer server;
	private String reply;
	private int status;
	private String path;
	private String posted;
	private final List<Object> outcomes=new ArrayList<>();

	@BeforeEach
	void startServer() throws Exception {
		status=200;
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange->{
			path=exchange.getRequestURI().getPath();
			posted=new String(exchange.getRequestBody().readAllBytes(),StandardCharsets.UTF_8);
			byte[] bytes=reply.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that there is no body; 0 would mean a chunked body,
			// which an empty reply does not need.
			exchange.sendResponseHeaders(status,bytes.length==0?-1:bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// Set after start so that the port is known; HostConfig reads the property on every call,
		// so each test reaches its own server.
		System.setProperty("sdk.baseUrl","http://127.0.0.1:"+server.getAddress().getPort()+"/");
	}

	@AfterEach
	void stopServer(){
		server.stop(0);
		// Cleared so that later code falls back to the default base URL.
		System.clearProperty("sdk.baseUrl");
	}

	private void fetch(String body){
		// Cleared on each call so that a test can fetch twice and check only the second outcome.
		outcomes.clear();
		new AdRequestTask(body,new WebviewCallback(){
			public void onResponse(ResponseModel responseModel){
				outcomes.add(responseModel);
			}

			public void onError(String message){
				outcomes.add(message);
			}
		}).run();
	}

	@Test
	void adDelivered(){
		reply="""
				{"errorCode":"0","sdkAdConfig":{"appId":"a1","slotId":"s1","slotWidth":640,"clickRatio":0.5,
				"items":[{"id":7,"url":"http://i","adTitle":"t","appPkgname":"p"}]},
				"ads":[{"view_id":"v","slotId":"s2","type":3,"metaGroup":[{"adTitle":"Ad","clickUrl":"http://c",
				"appSize":12,"imageUrl":["http://img"],"winNoticeUrls":["http://w1","http://w2"],
				"assets":[{"materialType":2,"url":"http://a"}]}]},{"slotId":"ignored"}]}""";
		fetch("{\"slot\":\"s1\"}");
		assertEquals("/dp/getAds",path);
		assertEquals("{\"slot\":\"s1\"}",posted);
		ResponseModel model=(ResponseModel)outcomes.get(0);
		assertEquals("0",model.getErrorCode());
		SdkAdConfig config=model.getConfig();
		assertEquals("a1",config.getAppId());
		assertEquals("s1",config.getSlotId());
		assertEquals(640,config.getSlotWidth());
		assertEquals(0.5f,config.getClickRatio());
		assertEquals("7",config.getItems().get(0).getId());
		assertEquals("p",config.getItems().get(0).getAppPkgname());
		assertEquals(1,model.getAds().size());
		ResponseModel.AdsBean ad=model.getAds().get(0);
		assertEquals("v",ad.getView_id());
		assertEquals(3,ad.getType());
		ResponseModel.AdsBean.MetaGroupBean group=ad.getMetaGroup().get(0);
		assertEquals("Ad",group.getAdTitle());
		assertEquals("http://c",group.getClickUrl());
		assertEquals(12,group.getAppSize());
		assertEquals(List.of("http://img"),group.getImageUrl());
		assertEquals(List.of("http://w1","http://w2"),group.getWinNoticeUrls());
		assertEquals(2,group.getAssets().get(0).getMaterialType());
		assertEquals("http://a",group.getAssets().get(0).getUrl());
		// Exactly one callback for a delivered reply: onResponse, with no onError after it.
		assertEquals(1,outcomes.size());
	}

	@Test
	void noAd(){
		reply="{}";
		fetch("{}");
		// An empty reply has no errorCode, so the message carries 99; a reply with a config but no
		// ads passes on its own code, 5.
		assertEquals(List.of("无广告,code=99"),outcomes);
		reply="{\"errorCode\":\"5\",\"sdkAdConfig\":{\"appId\":\"a1\"}}";
		fetch("{}");
		assertEquals(List.of("无广告,code=5"),outcomes);
	}

	@Test
	void failureIsLoggedOnly(){
		PrintStream err=System.err;
		ByteArrayOutputStream logged=new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged,true));
		try {
			// Truncated JSON here, and an HTTP 500 below, each call neither callback.
			reply="{\"errorCode\":\"0\",";
			fetch("{}");
			assertEquals(List.of(),outcomes);
			reply="{\"errorCode\":\"0\"}";
			status=500;
			fetch("{}");
			assertEquals(List.of(),outcomes);
		}finally {
			System.setErr(err);
		}
		// The two failures together leave exactly two lines on standard error.
		assertEquals(2,logged.toString().lines().count());
	}

	@Test
	void parseRules(){
		reply="""
				{"errorCode":"0","sdkAdConfig":{"items":[]},
				"ads":[{"metaGroup":[{"descs":["d1",null,"d2"],"iconUrls":[]}]}]}""";
		fetch("{}");
		ResponseModel model=(ResponseModel)outcomes.get(0);
		assertNull(model.getConfig().getItems());
		assertEquals(0,model.getConfig().getSlotWidth());
		ResponseModel.AdsBean.MetaGroupBean group=model.getAds().get(0).getMetaGroup().get(0);
		assertEquals(List.of("d1","d2"),group.getDescs());
		assertNull(group.getIconUrls());
		assertNull(group.getAdTitle());
		reply="{\"errorCode\":\"0\",\"ads\":[{\"metaGroup\":[]}]}";
		fetch("{}");
		// An ad whose metaGroup is empty gets no callback at all, not even an error message.
		assertEquals(List.of(),outcomes);
	}
}
