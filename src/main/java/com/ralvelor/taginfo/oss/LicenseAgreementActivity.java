/*
 * Shows the license agreement screen with a fixed title, updating two static counters before and
 * after the layout is set.
 */
package com.ralvelor.taginfo.oss;

import android.os.Bundle;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.CustomBaseActivity;

public class LicenseAgreementActivity
  extends CustomBaseActivity
{
  // Counters updated in onCreate; an even result aborts with an exception.
  private static int sequence = 1;
  private static int seed = 0;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    int i = sequence;
    // Adding the AND and OR of i and 0x63 equals i + 0x63, so the first call sets seed to 100.
    seed = ((i & 0x63) + (i | 0x63)) % 128;
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_license_agreement);
    i = seed + 0x71;
    sequence = i % 128;
    setCustomTitle("License Agreement");
    // From seed 100, i is 213, which is odd, so the first call returns normally.
    if (i % 2 == 0) {
      throw null;
    }
  }
}
