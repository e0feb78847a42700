/*
 * Writes each error message as one line on standard error.
 */
package com.talmetec.sdk.util;

public class Logger {
	public static void error(String message){
		System.err.println(message);
	}
}
