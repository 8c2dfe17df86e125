/*
 * Declares a logging sink with a switch per level and helpers that log byte arrays as ASCII,
 * binary or hex text under a tag.
 */
package com.ralvelor.nfclib.interfaces;

/**
 * Logging sink of the library.
 */
public interface ILogger {

	/**
	 * Severity levels, each switched on or off on its own through enableLogging and
	 * disableLogging.
	 */
	enum LogLevel {
		DEBUG, INFO, WARNING, ERROR
	}

	void log(LogLevel logLevel, String tag, String message);

	void log(LogLevel logLevel, String tag, String message, Throwable error);

	void enableLogging(LogLevel logLevel);

	void disableLogging(LogLevel logLevel);

	boolean isLoggingEnabled(LogLevel logLevel);

	void logAsciiValue(LogLevel logLevel, String tag, byte[] ascii);

	void logBinaryValue(LogLevel logLevel, String tag, byte[] binary);

	void logHexValue(LogLevel logLevel, String tag, byte[] hexValue);
}
