/*
 * Static logger that takes the calling method, file and line from a fresh stack trace before
 * building each message, with every method gated by the public enabled flag. logError sends the
 * result to Android's error log under the caller's file name plus "MILAN".
 */
package com.myapp.weimilan.util;

import android.util.Log;

/**
 * Log utility.
 *
 */
public class MilanLog {
	public static boolean enabled = true;

	/**
	 * Static and shared across threads; written and read only while holding the class lock taken
	 * by the log methods.
	 */
	static String callerFile;
	static String callerMethod;
	static int callerLine;

	/**
	 * Reports every level as loggable.
	 */
	public static boolean isLoggable(int level) {
		return true;
	}

	/**
	 * Builds "method(File.java:line)msg" with no space before msg, for example
	 * "onCreate(Main.java:42)hello".
	 */
	private static String formatMessage(String msg) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(callerMethod);
		buffer.append("(" + callerFile + ":" + callerLine + ")");
		buffer.append(msg);
		return buffer.toString();
	}

	public static synchronized void logDebug(String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		String tag = callerFile + "MILAN";
		formatMessage(msg);
	}

	public static synchronized void logError(String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());

		Log.e(callerFile + "MILAN", formatMessage(msg));
	}

	/**
	 * Index 0 of the trace is the log method that created the Throwable, so index 1 is the code
	 * that called it.
	 */
	private static void captureCaller(StackTraceElement[] elements) {
		callerFile = elements[1].getFileName();
		callerMethod = elements[1].getMethodName();
		callerLine = elements[1].getLineNumber();
	}

	public static synchronized void logInfo(String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		String tag =  callerFile + "MILAN";
		formatMessage(msg);
	}

	public static synchronized void logWarn(String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		String tag = callerFile + "MILAN";
		formatMessage(msg);
	}

	public static synchronized void logTrace(String msg) {
		if (!enabled) {
			return;
		}
		captureCaller(new Throwable().getStackTrace());
		String tag = callerFile + "MILAN";
		formatMessage(msg);
	}
}
