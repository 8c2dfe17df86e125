/*
 * Shows the open-source notices screen by reading the raw resource R.raw.oss as one string,
 * parsing it as a JSON array and turning each object into a LicenseInfo entry that is listed in
 * the rvLicenses RecyclerView. onCreate does all of this in one pass: the content view is set
 * before findViewById, and the list is fully built before the adapter is created. Two static
 * counters, shared by every instance and call, are recomputed between steps, and their parity
 * decides whether a step throws or how far the index moves. Read and parse errors are caught and
 * logged under the tag LicenseAdapter.
 */
package com.ralvelor.taginfo.oss;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.CustomBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import o.LicenseAdapter;
import o.LicenseInfo;
import common.ListItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegalNoticesActivity
  extends CustomBaseActivity
{
  // Counters updated throughout onCreate; some parities abort with an exception.
  private static int sequence = 0;
  private static int seed = 1;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // With the initial seed of 1, i is 22, which is even, so the first call skips the throwing
    // branch.
    int i = seed + 21;
    sequence = i % 128;
    if (i % 2 != 0)
    {
      super.onCreate(paramBundle);
      setContentView(R.layout.activity_licenses);
      throw null;
    }
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_licenses);
    setCustomTitle(R.string.oss);
    RecyclerView localRecyclerView = (RecyclerView)findViewById(R.id.rvLicenses);
    i = seed;
    // The expression equals seed + 0x23; for seed 1 it gives 36, which is even and skips the
    // division below.
    i = ((i | 0x23) << 1) - (i ^ 0x23);
    sequence = i % 128;
    try
    {
      InputStream localInputStream = getResources().openRawResource(R.raw.oss);
      if (i % 2 != 0) {
        i = 10 / 0;
      }
      Reader localReader = new InputStreamReader(localInputStream);
      BufferedReader localBufferedReader = new BufferedReader(localReader);
      StringBuilder localStringBuilder = new StringBuilder();
      i = seed;
      int j = i & 0x41;
      i = i | 0x41;
      // The AND plus the OR of two values equals their sum, so k is seed + 0x41, for example 66
      // when seed is 1.
      int k = (j ^ i) + ((i & j) << 1);
      sequence = k % 128;
      String localLine;
      // readLine strips line terminators and nothing is put back, so tokens split across lines are
      // joined directly.
      while ((localLine = localBufferedReader.readLine()) != null)
      {
        k = seed + 9;
        sequence = k % 128;
        localStringBuilder.append(localLine);
        if (k % 2 != 0) {
          k = 13 / 0;
        }
      }
      List<LicenseInfo> localArrayList = new ArrayList<>();
      JSONArray localJSONArray = new JSONArray(localStringBuilder.toString());
      i = sequence;
      seed = (i + 0x1D) % 128;
      seed = (i + 0x63) % 128;
      int n = 0;
      while (n < localJSONArray.length())
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(n);
        LicenseInfo localLicenseEntry = new LicenseInfo();
        k = seed;
        k = (k & 0x7B) + (k | 0x7B);
        sequence = k % 128;
        localJSONObject.getString("copyright");
        String localDependency = localJSONObject.getString("dependency");
        seed = (sequence + 0x5F) % 128;
        // Each string from the object is handed, with the new entry, to LicenseInfo.invoke; the
        // two int arguments differ per field, and the entry's identity hash is the last one.
        LicenseInfo.invoke(new Object[] { localLicenseEntry, localDependency }, -875517543, 875517543, System.identityHashCode(localLicenseEntry));
        LicenseInfo.invoke(new Object[] { localLicenseEntry, localJSONObject.getString("developers") }, 1486627602, -1486627595, System.identityHashCode(localLicenseEntry));
        k = sequence;
        j = k & 0x1B;
        // j + ((k ^ 0x1B) | j) equals k + 0x1B; in the traced first iteration, 104 gives 131,
        // which is odd and passes the check below.
        k = j + (k ^ 0x1B | j);
        seed = k % 128;
        LicenseInfo.invoke(new Object[] { localLicenseEntry, localJSONObject.getString("project") }, 1701228494, -1701228493, System.identityHashCode(localLicenseEntry));
        if (k % 2 == 0)
        {
          ((Object)null).hashCode();
          throw null;
        }
        LicenseInfo.invoke(new Object[] { localLicenseEntry, localJSONObject.getString("projectAndUrl") }, -761047145, 761047150, System.identityHashCode(localLicenseEntry));
        localArrayList.add(localLicenseEntry);
        k = seed;
        j = k ^ 0x49;
        k = (k & 0x49) << 1;
        k = (j & k) + (k | j);
        sequence = k % 128;
        // The index step depends on k's parity: odd moves n by 0x38 and even by 1; in the traced
        // first iteration k is 3 + 0x49 = 76, so n advances by one.
        if (k % 2 != 0) {
          n += 0x38;
        } else {
          n += 1;
        }
        seed = (sequence + 0x75) % 128;
      }
      // The adapter receives the finished list together with this activity; the layout manager and
      // divider decoration are attached next.
      localRecyclerView.setAdapter(new LicenseAdapter(localArrayList, this));
      localRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      ListItemDecoration localDecoration = new ListItemDecoration(this);
      k = seed + 0x71;
      sequence = k % 128;
      localRecyclerView.addItemDecoration(localDecoration);
      localBufferedReader.close();
      localReader.close();
      if (k % 2 != 0) {
        throw null;
      }
      localInputStream.close();
      k = seed + 61;
      sequence = k % 128;
      if (k % 2 != 0) {
        k = 76 / 0;
      }
    }
    catch (IOException localIOException)
    {
      // Read failures end up here, and JSON failures in the next handler, both logged under the
      // same tag.
      Log.e("LicenseAdapter", localIOException.getMessage());
    }
    catch (JSONException localJSONException)
    {
      Log.e("LicenseAdapter", localJSONException.getMessage());
    }
  }
}
