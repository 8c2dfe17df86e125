package com.ralvelor.nfclib.clonedetection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class CloneDetectionTest {

	@Test
	public void onlyAForeignManufacturerByteIsFlagged() {
		assertFalse(ClassicCloneDetection.checkNxpCard(new byte[] { 0x04, 0x11, 0x22 }));
		assertTrue(ClassicCloneDetection.checkNxpCard(new byte[] { 0x34, 0x11, 0x22 }));
	}

	@Test
	public void answerMatchingNoKnownCloneIsNoClone() {
		assertFalse(ClassicCloneDetection.detectCloneCard(new byte[16]));
	}
}
