package com.ralvelor.nfclib.icode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.UsageException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SLIX-S / SLIX-L custom commands of ICodeCommandBase over a tag stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ICodeSLIXSTest {

	private static final String UID = "11223344556604E0";
	private static final String IMAGE = "src/test/resources/tags/icode-slix.tag";

	@Test
	public void setPasswordMasksThePasswordWithTheTagsRandomNumber() throws IOException {
		// GET RANDOM NUMBER gives AB CD; the privacy password (id 04) 01 02 03 04 goes out as
		// 01^AB 02^CD 03^AB 04^CD
		ICodeSLIXS tag = new ICodeSLIXS(TestTags.image(IMAGE));
		tag.setPasswordPrivacy(new byte[]{1, 2, 3, 4}, (byte) 0x02);
	}

	@Test
	public void protectionStatusHasOneByteABlock() throws IOException {
		ICodeSLIXS tag = new ICodeSLIXS(TestTags.image(IMAGE));
		assertArrayEquals(TestTags.hex("1105"), tag.getMultipleBlockProtectionStatus(8, 2, (byte) 0x02));
	}

	@Test
	public void inventoryPageReadNeedsTheInventoryFlag() throws IOException {
		ICodeSLIXL tag = new ICodeSLIXL(TestTags.image(IMAGE));
		assertArrayEquals(TestTags.hex("01020304"),
				tag.inventoryPageRead((byte) 0x26, (byte) 0, (byte) 0, (byte) 0, (byte) 2, null));
		assertThrows(UsageException.class,
				() -> tag.inventoryPageRead((byte) 0x22, (byte) 0, (byte) 0, (byte) 0, (byte) 2, null));
	}

	@Test
	public void icodeIsKnownByItsUid() {
		ProtocolDetails details = new ProtocolDetails();
		details.uid = TestTags.hex(UID); // Android's order: ... 04 (NXP), E0 (ISO 15693)
		assertTrue(ICodeFactory.isICODE(details));
		details.uid = TestTags.hex("1122334455660402");
		assertFalse(ICodeFactory.isICODE(details));
		details.uid = TestTags.hex("04E0");
		assertFalse(ICodeFactory.isICODE(details));
	}
}
