/*
 * Logger with the same caller capture and message format as MilanLog, except that each method also
 * takes a tag and the methods are not synchronized. logError writes to Android's error log with a
 * tag built from the caller's file name plus "MILAN".
 */
package com.myapp.weimilan.util;

import android.util.Log;

/**
 * Log utility.
 *
 */
public class TaggedLog {
	public static boolean enabled = true;

	static String callerFile;
	static String callerMethod;
	static int callerLine;

	/**
	 * Returns true for any tag and level.
	 */
	public static boolean isLoggable(String tag, int level) {
		return true;
	}

	private static String formatMessage(String msg) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(callerMethod);
		buffer.append("(" + callerFile + ":" + callerLine + ")");
		buffer.append(msg);
		return buffer.toString();
	}

	public static void logDebug(String tag, String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		formatMessage(msg);
	}

	public static void logError(String tag, String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());

		Log.e(callerFile + "MILAN", formatMessage(msg));
	}

	/**
	 * Index 1 of the trace is the caller of the log method, because index 0 is the log method
	 * itself.
	 */
	private static void captureCaller(StackTraceElement[] elements) {
		callerFile = elements[1].getFileName();
		callerMethod = elements[1].getMethodName();
		callerLine = elements[1].getLineNumber();
	}

	public static void logInfo(String tag, String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		formatMessage(msg);
	}

	public static void logWarn(String tag, String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		formatMessage(msg);
	}

	public static void logTrace(String tag, String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		formatMessage(msg);
	}
}
