/*
 * Base for prime commands. It holds a completion flag that starts false, is set by subclasses
 * through setExecutionOver and is read through isExecutionOver. Private helpers send messages at
 * four levels to the logger of the shared context.
 */
package com.ralvelor.nfclib.desfire;

import util.Logger;

abstract class AbstractMIFAREPrimeCommand implements IMIFAREPrimeCommand {

	/**
	 * Computed per instance from getClass, so the tag names the concrete subclass rather than this
	 * abstract class.
	 */
	private final String	TAG	= getClass().getSimpleName();

	private boolean			isExecutionOver	= false;

	@Override
	public boolean isExecutionOver() {
		return isExecutionOver;
	}

	protected void setExecutionOver(boolean executionOver) {
		isExecutionOver = executionOver;
	}

	private void logDebug(String toLog) {
		DESFireLightContext.getInstance().getLogger()
						.log(internal.Logger.Level.DEBUG, TAG, toLog);
	}

	private void logInfo(String toLog) {
		DESFireLightContext.getInstance().getLogger()
						.log(internal.Logger.Level.INFO, TAG, toLog);
	}

	private void logError(String toLog) {
		DESFireLightContext.getInstance().getLogger()
						.log(internal.Logger.Level.ERROR, TAG, toLog);
	}

	private void logWarning(String toLog) {
		DESFireLightContext.getInstance().getLogger()
						.log(internal.Logger.Level.WARNING, TAG, toLog);
	}
}
