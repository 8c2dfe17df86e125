package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Checks the request flags of ISO/IEC 15693 commands: 0x04 inventory; without inventory 0x10
 * select and 0x20 address, which exclude each other.
 */
final class FlagChecker {

	static final byte INVENTORY = 0x04;
	static final byte SELECT = 0x10;
	static final byte ADDRESS = 0x20;

	private FlagChecker() {
	}

	/** Outside inventory, a request is either addressed or selected, not both. */
	static void checkFlags(byte flags) {
		if ((flags & INVENTORY) == 0 && (flags & SELECT) != 0 && (flags & ADDRESS) != 0) {
			throw new UsageException("Select and address flags must not both be set");
		}
	}

	static void checkInventoryFlags(byte flags) {
		if ((flags & INVENTORY) == 0) {
			throw new UsageException("Inventory flag must be set");
		}
	}

	/** The command runs in addressed mode only. */
	static void checkAddressFlag(byte flags) {
		if ((flags & INVENTORY) != 0 || (flags & ADDRESS) == 0) {
			throw new UsageException("Address flag must be set");
		}
	}

	static void checkSelectFlag(byte flags) {
		if ((flags & INVENTORY) == 0 && (flags & SELECT) != 0) {
			throw new UsageException("Select flag must not be set");
		}
	}
}
