package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {

	// counters that drive the branch selection in the methods below
	private static int counterBase;
	private static int stateIndex;
	private byte[] optionAndPubRespTime;
	private byte pps1;
	boolean mIsEv2Authenticated = false;
	private byte[] mMacBuffer = null;
	private byte[] mTranscationIdentifier = null;
	private int mCommandCounter = 0;
	private IKeyData macSessionKeyInfo = null;
	private boolean isPPS1Present = false;
	private byte[] chalRespBuffer = null;

	private void prepareProximityCheck() {
		DESFireCommand cmd = new DESFireCommand((byte) -16,
				IDESFireEV1.CommunicationType.Plain, mCmdSet);
		DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain,
				mCmdSet);
		transceive(cmd, response);
		invalidPCResponse(response.getData(), (byte) -16,
				response.mSW1, response.mSW2);
		byte[] recData = response.getData();
		int step;
		int parity;
		switch (mCmdSet) {
		case Native:
			// In Native framing byte 0 is status, so the three option and response-time bytes are
			// 1 to 3 and an optional PPS1 follows at 4.
			optionAndPubRespTime = Arrays.copyOfRange(recData, 1, 4);
			if (recData.length > 4) {
				pps1 = recData[4];
				isPPS1Present = true;
			}
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(3904, 40, '\u78f3').intern());
			step = counterBase + 99;
			stateIndex = step % 128;
			parity = step % 2;
			// continues with the ISO handling
		case ISO:
			// ISO data carries no status byte, so the same fields start at index 0.
			optionAndPubRespTime = Arrays.copyOfRange(recData, 0, 3);
			if (recData.length > 3) {
				step = counterBase + 69;
				stateIndex = step % 128;
				parity = step % 2;
				pps1 = recData[3];
				isPPS1Present = true;
				step = counterBase + 53;
				stateIndex = step % 128;
				parity = step % 2;
			}
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(3904, 40, '\u78f3').intern());
			break;
		default:
			break;

		}
	}

	/**
	 * rounds must be at least 1, since the chunk size divides by it.
	 */
	private void proximityCheck(int rounds) {
		byte[] rndPcd;
		int sendByteCnt;
		int step = counterBase + 83;
		stateIndex = step % 128;
		if (step % 2 != 0) {
			rndPcd = mCrypto.generateRandom(8);
			sendByteCnt = 8 / rounds;
		} else {
			rndPcd = mCrypto.generateRandom(11);
			sendByteCnt = rounds * 38;
		}

		byte[] pCDcodeAuth;
		// Reset so bytes from an earlier proximity check never reach this one's MAC input.
		chalRespBuffer = null;
		for (int currentRound = 1; currentRound <= rounds; currentRound++) {
			step = stateIndex + 27;
			counterBase = step % 128;
			if (step % 2 != 0) {
				// always throws
				int length = ((Object[]) null).length;
			}
			// The last round sends whatever random bytes remain, so uneven splits still send all
			// of them: with 8 bytes and rounds = 3, the chunk is 8 / 3 = 2, rounds 1 and 2 send 2
			// bytes each, and round 3 sends the last 4.
			if (currentRound == rounds) {
				// last round sends all remaining random bytes
				pCDcodeAuth = mUtility.append(new byte[][] { mUtility
						.intToBytes(rndPcd.length, 1) });
				pCDcodeAuth = mUtility.append(new byte[][] { pCDcodeAuth, rndPcd });

				DESFireCommand cmd = new DESFireCommand(
						(byte) -14, null,
						pCDcodeAuth, IDESFireEV1.CommunicationType.Plain, mCmdSet);
				DESFireResponse response = new DESFireResponse(
						IDESFireEV1.CommunicationType.Plain, mCmdSet);
				transceive(cmd, response);
				invalidPCResponse(response.getData(),
						(byte) -14, response.mSW1,
						response.mSW2);
				// The challenge-response buffer collects, per round, the card's bytes first and
				// then the PCD bytes just sent; verifyPC MACs this exact order.
				chalRespBuffer = mUtility.append(new byte[][] { chalRespBuffer,
						Arrays.copyOfRange(response.getData(), 0, rndPcd.length) });
				chalRespBuffer = mUtility.append(new byte[][] { chalRespBuffer, rndPcd });
				return;
			}

			pCDcodeAuth = mUtility.append(new byte[][] { mUtility
					.intToBytes(sendByteCnt, 1) });

			pCDcodeAuth = mUtility.append(new byte[][] { pCDcodeAuth,
					Arrays.copyOfRange(rndPcd, 0, sendByteCnt) });

			DESFireCommand cmd = new DESFireCommand(
					(byte) -14, null,
					pCDcodeAuth, IDESFireEV1.CommunicationType.Plain, mCmdSet);
			DESFireResponse response = new DESFireResponse(
					IDESFireEV1.CommunicationType.Plain, mCmdSet);
			transceive(cmd, response);

			chalRespBuffer = mUtility.append(new byte[][] { chalRespBuffer,
					Arrays.copyOfRange(response.getData(), 0, sendByteCnt) });
			chalRespBuffer = mUtility.append(new byte[][] { chalRespBuffer,
					Arrays.copyOfRange(rndPcd, 0, sendByteCnt) });
			invalidPCResponse(response.getData(),
					(byte) -14, response.mSW1,
					response.mSW2);
			// Drop the bytes just sent so the next round starts at the unsent part.
			rndPcd = Arrays.copyOfRange(rndPcd, sendByteCnt, rndPcd.length);

		}
	}

	/**
	 * If not yet authenticated, sesKey stands in as the session key for this check and the
	 * previous key is put back after a matching answer.
	 */
	private void verifyPC(IKeyData sesKey) {
		IKeyData origKey = null;
		if (mIsAuthenticated != true) {
			origKey = sessionKey;
			sessionKey = sesKey;
		}
		// Token for the PCD MAC is 0xFD || option and response-time bytes || PPS1 if present ||
		// challenge-response buffer.
		byte[] token = mUtility.append((byte) -3,
				new byte[0][0]);
		token = mUtility.append(new byte[][] { token, optionAndPubRespTime });
		if (isPPS1Present == true) {
			int step = counterBase + 115;
			stateIndex = step % 128;
			token = mUtility.append(token, pps1);
			if (step % 2 == 0) {
				// always throws
				((DESFireEV2) null).superHashCode();
			}
		}
		token = mUtility.append(new byte[][] { token, chalRespBuffer });
		// Each CMAC here starts from a zeroed 16-byte IV.
		mIV = new byte[16];
		Arrays.fill(mIV, (byte) 0);
		byte[] Mac = super.generateCMACAES(token);
		int O = 0;
		for (int T = 1; T < 16;) {
			int step = counterBase + 89;
			stateIndex = step % 128;
			Mac[O] = Mac[T];
			if (step % 2 == 0) {
				T += 51;
				O += 15;
			} else {
				T += 2;
				O++;
			}

		}
		Mac = Arrays.copyOfRange(Mac, 0, 8);
		// The expected card MAC uses the same token but with 0x90 in front.
		byte temp = (byte) -112;
		token = mUtility.append(temp, new byte[0][0]);
		token = mUtility.append(new byte[][] { token, optionAndPubRespTime });
		if (isPPS1Present == true) {
			token = mUtility.append(token, pps1);
			// PPS1 is cleared only after both tokens include it, so the next check starts without
			// it.
			isPPS1Present = false;
		}
		token = mUtility.append(new byte[][] { token, chalRespBuffer });
		mIV = new byte[16];
		Arrays.fill(mIV, (byte) 0);
		byte[] pccResponse = super.generateCMACAES(token);
		for (int T = 1, O2 = 0; T < 16;) {
			int step = stateIndex + 51;
			counterBase = step % 128;
			int parity = step % 2;
			pccResponse[O2] = pccResponse[T];
			T += 2;
			O2 += 1;
		}
		pccResponse = Arrays.copyOfRange(pccResponse, 0, 8);
		DESFireCommand cmd = new DESFireCommand(
				(byte) -3, null, Mac, IDESFireEV1.CommunicationType.Plain, mCmdSet);
		DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain,
				mCmdSet);
		transceive(cmd, response);

		invalidPCResponse(response.getData(),
				(byte) -3, response.mSW1, response.mSW2);
		byte[] recMac = response.getData();
		switch (mCmdSet) {
			// Native answers carry a status byte first, so the MAC is bytes 1 to 8; ISO answers
			// start with the MAC.
			case Native:
			if (!Arrays.equals(pccResponse,
					Arrays.copyOfRange(recMac, 1, 9)))
				throw new PICCException(
						decodeString(3944, 24, '\u9b5a').intern());
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(3968, 32, '\u80ab').intern());
			if (origKey != null) {
				int step = counterBase + 61;
				stateIndex = step % 128;
				int parity = step % 2;
				sessionKey = origKey;
			}
			case ISO:
			if (!Arrays.equals(pccResponse,
					Arrays.copyOfRange(recMac, 0, 8)))
				throw new PICCException(
						decodeString(3944, 24, '\u9b5a').intern());
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(3968, 32, '\u80ab').intern());
			if (origKey != null) {
				sessionKey = origKey;
			}
			break;
		default:
			break;
		}
	}

	private void invalidPCResponse(byte[] recData, byte CMD, byte sw1,
			byte sw2) {
		int step = counterBase + 65;
		stateIndex = step % 128;
		int parity = step % 2;
		if (recData == null) {
			throw new InvalidResponseLengthException(
					decodeString(4000, 26, '\u8305').intern());
		}
		int A;
		switch (mCmdSet) {
			case Native:
			// Native framing needs at least 2 bytes here; 0x90 (-112) at index 1 means success.
			A = recData[1];
			if (A == -112) {
				return;
			} else if (CMD == -16) {
				step = stateIndex + 125;
				counterBase = step % 128;
				if ((step % 2 == 0) ? A == 0x0B : A == 38) {
					throw new PICCException(
							decodeString(4026, 76, '\u4157').intern());
				} else if (A == 0x0C) {
					throw new PICCException(
							decodeString(4102, 36, '\u2aed').intern());
				}
			} else if (CMD == -14) {
				// Errors for this command count only when the answer is not exactly 8 bytes long.
				if (recData.length != 8) {
					if (A == 0x0B) {
						throw new PICCException(
								decodeString(4138, 18, '\0').intern());
					} else if (A == 0x0C) {
						throw new PICCException(
								decodeString(4156, 59, '\0').intern());
					} else if (A == 0x07) {
						throw new PICCException(
								decodeString(4215, 45, '\u0f80').intern());
					}
				}
			} else if (CMD == -3) {
				if (A == 0x0B) {
					throw new PICCException(
							decodeString(4138, 18, '\0').intern());
				} else if (A == 0x0C) {
					throw new PICCException(
							decodeString(4260, 36, '\0').intern());
				}
			}
			break;
			case ISO:
			break;
			// Any other command set is accepted without checking.
			default:
			return;
		}
		A = sw2;
		// sw1 of 0x91 (-111) marks a card status whose code is in sw2.
		if (sw1 == -111) {
			step = stateIndex + 67;
			counterBase = step % 128;
			if ((step % 2 != 0) ? CMD == 112 : CMD == -16) {
				if (A == 0x0B) {
					throw new PICCException(
							decodeString(4026, 76, '\u4157').intern());
				} else if (A == 0x0C) {
					throw new PICCException(
							decodeString(4102, 36, '\u2aed').intern());
				}
			} else if (CMD != -14) {
				if (CMD == -3) {
					step = counterBase + 87;
					stateIndex = step % 128;
					parity = step % 2;
					if (A == 0x0B) {
						throw new PICCException(
								decodeString(4138, 18, '\0').intern());
					} else if (A == 0x0C) {
						throw new PICCException(
								decodeString(4260, 36, '\0').intern());
					}
				}
			} else if (recData.length != 8) {
				step = counterBase + 19;
				stateIndex = step % 128;
				if ((step % 2 == 0) ? A == 79 : A == 0x0B) {
					throw new PICCException(
							decodeString(4138, 18, '\0').intern());
				} else if (A == 0x0C) {
					throw new PICCException(
							decodeString(4156, 59, '\0').intern());
				} else if (A == 0x07) {
					throw new PICCException(
							decodeString(4215, 45, '\u0f80').intern());
				}
			}
		}
	}

	@Override
	public byte[] readSignature() {

		try {
			IDESFireEV1.CommunicationType type = mIsEv2Authenticated ? IDESFireEV1.CommunicationType.MACed
					: IDESFireEV1.CommunicationType.Plain;
			if (mIsEv2Authenticated) {
				int step = stateIndex + 99;
				counterBase = step % 128;
				int parity = step % 2;
			}
			// Auth states are compared by identity, which holds only for the same interned string
			// instance.
			if (getAuthStatus() == decodeString(4296, 3, '\u89dc').intern()) {
				type = IDESFireEV1.CommunicationType.Enciphered;
			}
			byte cmdCode = (byte) 0x3C;
			byte[] cmdData = { 0x00 };
			DESFireCommand computeMAC = new DESFireCommand(cmdCode, cmdData,
					type, mCmdSet);
			DESFireResponse response = new DESFireResponse(type, mCmdSet);
			if (mIsAuthenticated && !mIsEv2Authenticated) {
				int step = counterBase + 83;
				stateIndex = step % 128;
				boolean oddStep = step % 2 != 0;
				if (oddStep ? getAuthStatus() == decodeString(4296, 3, '\u89dc').intern()
						: getAuthStatus() == decodeString(2924, 2, '\u89dc').intern()) {
					// For a legacy session the IV is moved forward with the MAC of cmd || 0x00
					// before sending, keeping the chain in step with the card.
					byte[] computedData = { cmdCode, 0x00 };
					mIV = calculateMac(computedData);
				}
			}
			transceive(computeMAC, response);
			response.invalidResponse();
			byte[] data = null;
			if ((mIsAuthenticated || mIsEv2Authenticated)
					&& getAuthStatus() != decodeString(4296, 3, '\u89dc').intern()) {
				data = decrypt(response.getData());
			}
			else {
				data = response.getData();
				int step = counterBase + 1;
				stateIndex = step % 128;
				int parity = step % 2;
			}
			// A signature is 56 bytes: shorter data is rejected and longer data, such as padded
			// plaintext, is cut to 56.
			if (data.length < 56)
				throw new InvalidResponseLengthException(decodeString(4299, 25, '\0').intern());
			if (data.length > 56)
				return Arrays.copyOfRange(data, 0, 56);

			return data;
		} catch (ArrayIndexOutOfBoundsException ae) {
		}
		// Any out-of-range index while reading the reply is reported as a length error.
		throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
	}

	@Override
	byte getProperFrameCommand(byte command) {
		int step = counterBase + 13;
		stateIndex = step % 128;
		int parity = step % 2;
		if (parity == 0) {
			// always throws
			int quotient = 60 / 0;
		}
		// With 64-byte frames the parent's command mapping applies; otherwise these five codes are
		// swapped for their alternates and all others pass through.
		if (this.piccFrameSize == PICCFrameSize.PICC_FRAME_SIZE_64)
		{
			return super.getProperFrameCommand(command);
		}
		switch (command) {
		case (byte) 0xbb:
			step = stateIndex + 41;
			counterBase = step % 128;
			parity = step % 2;
			command = (byte) 0xab;
			break;
		case (byte) 0xbd:
			command = (byte) 0xad;
			break;
		case (byte) 0xdb:
			command = (byte) 0xba;
			break;
		case 0x3b:
			command = (byte) 0x8b;
			break;
		case 0x3d:
			command = (byte) 0x8d;
			break;
		}
		return command;
	}

	/**
	 * EV2 keeps the odd-indexed bytes of the 16-byte CMAC, so m0..m15 becomes m1 m3 ... m15;
	 * legacy AES keeps the first 8 bytes, and other types return the full MAC.
	 */
	private byte[] calculateMac(byte[] inputToMAC) {
		byte[] requiredMAC = null;
		int step = counterBase + 101;
		stateIndex = step % 128;
		int parity = step % 2;
		if (mIsEv2Authenticated) {
			step = counterBase + 109;
			stateIndex = step % 128;
			requiredMAC = calculateCompleteMac(inputToMAC);
			int nY = (step % 2 == 0) ? 1 : 0;
			step = counterBase + 5;
			stateIndex = step % 128;
			parity = step % 2;
			// keep the odd-indexed bytes of the full MAC
			for (int nX = 1; nX < 16; nY++) {
				step = stateIndex + 7;
				counterBase = step % 128;
				parity = step % 2;
				requiredMAC[nY] = requiredMAC[nX];
				nX += 2;
			}
			requiredMAC = Arrays.copyOfRange(requiredMAC, 0, 8);
		} else {
			requiredMAC = calculateCompleteMac(inputToMAC);
			if (mCurrentAuth == IDESFireEV1.AuthType.AES) {
				requiredMAC = Arrays.copyOfRange(requiredMAC, 0, 8);

			}
		}
		return requiredMAC;
	}

	private byte[] calculateCompleteMac(byte[] inputToMAC) {
		int step = counterBase + 115;
		stateIndex = step % 128;
		if (step % 2 == 0) {
			// always throws
			((DESFireEV2) null).superHashCode();
		}
		byte[] requiredMAC = null;
		switch (mCurrentAuth) {
		case ISO:
			return generateCMACISO(inputToMAC);

		case Native:
			requiredMAC = generateCMACNative(inputToMAC);
			step = counterBase + 97;
			stateIndex = step % 128;
			return requiredMAC;

		case AES:
			// EV2 sessions MAC with the separate MAC session key and a zeroed IV, while legacy AES
			// chains through mIV with the session key.
			if (mIsEv2Authenticated) {
				mIV = new byte[16];
				Arrays.fill(mIV, (byte) 0);
				requiredMAC = getmEcbAESCryptogram().getCMAC(macSessionKeyInfo, inputToMAC);
			} else {
				requiredMAC = getmEcbAESCryptogram().getCMAC(sessionKey,
						inputToMAC, mIV);
			}

			return requiredMAC;
		    default:
		        break;
		}
		// Unknown auth types give no MAC.
		return null;
	}

	@Override
	final byte[] calcMAC(DESFireCommand command) {
		byte[] requiredMAC = null;
		int step = stateIndex + 69;
		counterBase = step % 128;
		byte[] allData = command.mData;
		if (step % 2 != 0) {
			// always throws
			int length = ((Object[]) null).length;
		}
		// Only EV2-authenticated AES sessions use the EV2 MAC layout; every other case is left to
		// the parent.
		if (mCurrentAuth != IDESFireEV1.AuthType.AES) {
			return super.calcMAC(command);
		}
		if (!mIsEv2Authenticated) {
			return super.calcMAC(command);
		} else if (command.mCmdSet == IDESFireEV1.CommandSet.Native) {
			// A pending mMacBuffer is consumed once: it goes in front of this command's data for
			// the MAC and is then cleared.
			if (mMacBuffer != null) {
				command.mData = mUtility.append(new byte[][] { mMacBuffer, command.mData });
				mMacBuffer = null;
			}
			byte[] macInputData = null;
			// EV2 MAC input is cmd || 2-byte command counter || transaction identifier || header
			// after the command byte || data; a bare one-byte command without data contributes
			// only the first three parts.
			if (command.mHeader.length == 1 && command.mData == null) {
				macInputData = mUtility.append(command.getCommand(),
						new byte[][] { mUtility.intToBytes(mCommandCounter, 2),
						mTranscationIdentifier });
			} else {
				macInputData = mUtility.append(command.getCommand(),
						new byte[][] { mUtility.intToBytes(mCommandCounter, 2),
						mTranscationIdentifier,
						Arrays.copyOfRange(command.mHeader, 1,
								command.mHeader.length),
						command.mData });
				step = stateIndex + 99;
				counterBase = step % 128;
				int parity = step % 2;
			}
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(4324, 22, '\0').intern() + macInputData.length
					+ decodeString(4346, 10, '\uba4e').intern() + mUtility
					.dumpBytes(macInputData));

			requiredMAC = calculateMac(macInputData);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(4356, 27, '\0').intern() + macInputData.length
					+ decodeString(4346, 10, '\uba4e').intern() + mUtility
					.dumpBytes(macInputData));

		} else {
			if (command.mHeader.length > 5) {
				step = counterBase + 99;
				stateIndex = step % 128;
				int parity = step % 2;
				if (command.mCmdSet == IDESFireEV1.CommandSet.ISO) {
					// In ISO framing the header starts with a 5-byte APDU header, so only the
					// bytes from index 5 on go into the MAC input.
					byte[] macInputData = mUtility.append(
							command.getCommand(),
							new byte[][] { mUtility.intToBytes(mCommandCounter, 2),
							mTranscationIdentifier,
							Arrays.copyOfRange(command.mHeader, 5,
									command.mHeader.length),
							command.mData });
					requiredMAC = calculateMac(macInputData);
					command.mData = allData;
					return requiredMAC;
				}
			}
			if (command.mHeader.length <= 5
					&& command.mCmdSet == IDESFireEV1.CommandSet.ISO) {
				byte[] macInputData = mUtility.append(
						command.getCommand(),
						new byte[][] { mUtility.intToBytes(mCommandCounter, 2),
						mTranscationIdentifier, command.mData });
				requiredMAC = calculateMac(macInputData);
			}
		}
		// mData was widened with the pending mMacBuffer prefix only for the MAC input; restoring
		// it keeps that prefix out of the frame actually sent.
		command.mData = allData;
		return requiredMAC;
	}


}
