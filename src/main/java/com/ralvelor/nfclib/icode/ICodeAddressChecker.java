package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Checks the request flags of the ICODE custom commands (see {@link FlagChecker}).
 */
final class ICodeAddressChecker {

	private ICodeAddressChecker() {
	}

	/** Outside inventory, a request is either addressed or selected, not both. */
	static void checkAddress(byte flags) {
		FlagChecker.checkFlags(flags);
	}

	static void checkAddressing(byte flags) {
		FlagChecker.checkFlags(flags);
	}

	static void check(byte flags) {
		FlagChecker.checkFlags(flags);
	}

	static void checkPasswordFlags(byte flags) {
		FlagChecker.checkFlags(flags);
	}

	/** Inventory read commands run with the inventory flag set. */
	static void checkFlags(byte flags) {
		FlagChecker.checkInventoryFlags(flags);
	}

	static void checkInventoryFlags(byte flags) {
		FlagChecker.checkInventoryFlags(flags);
	}

	/** DESTROY is never sent in inventory mode. */
	static void checkDescription(byte flags) {
		if ((flags & FlagChecker.INVENTORY) != 0) {
			throw new UsageException("Inventory flag must not be set");
		}
	}
}
