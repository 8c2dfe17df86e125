/*
 * Shows the list of open-source licenses. onCreate sets the layout and title, reads the raw
 * resource 2131689476 line by line into one string, and parses it as a JSON array of objects. Each
 * object becomes a LicenseInfo, and the list is shown through a LicenseAdapter in a RecyclerView
 * with a LinearLayoutManager and a ListItemDecoration. A read failure or bad JSON is logged, and
 * no adapter is set.
 */
package com.ralvelor.taginfo.oss;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.activities.CustomBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import o.LicenseInfo;
import common.ListItemDecoration;
import o.LicenseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseActivity extends CustomBaseActivity {
   // Control-flow counters
   private static int counterB = 1;
   private static int counterA;

   @Override
   public void onCreate(Bundle bundle) {
      int i = counterA;
      int i1 = (i & 0x43) - ~-(-(i | 0x43)) - 1;
      counterB = i1 % 128;
      super.onCreate(bundle);
      this.setContentView(2131492893);
      this.setCustomTitle(2131755316);
      if (i1 % 2 == 0) {
         int length = ((Object[]) null).length;
      }

      // The view is looked up before the try, so a failed read leaves it on screen with nothing
      // set on it.
      RecyclerView recyclerView = (RecyclerView) this.findViewById(2131296771);
      try {
         // Read the bundled license list (JSON) from the raw resource
         InputStream stream = this.getResources().openRawResource(2131689476);
         // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder builder = new StringBuilder();
         int i2 = counterA;
         int i3 = (i2 ^ 0x46) + ((i2 & 0x46) << 1) - 1;
         counterB = i3 % 128;

         String line;
         // readLine drops line terminators, so the lines are joined directly. An empty resource
         // gives an empty string, which JSONArray rejects with JSONException.
         while ((line = reader.readLine()) != null) {
            int i5 = counterA + 53;
            counterB = i5 % 128;
            builder.append(line);
            if (i5 % 2 == 0) {
               int i7 = 69 / 0;
            }
         }

         List<LicenseInfo> entries = new ArrayList<>();
         // The whole resource must be one top-level JSON array. An object or any other value
         // throws JSONException.
         JSONArray array = new JSONArray(builder.toString());
         int b1 = counterB;
         int i6 = ((b1 | 0x7b) << 1) - (b1 ^ 0x7b);
         counterA = i6 % 128;
         int i7 = counterA + 19 - 1;
         int i8 = ~i7 + ((i7 & ~0) << 1);
         counterB = i8 % 128;

         for (int index = 0; index < array.length(); index++) {
            // getJSONObject throws if an element isn't an object, and that aborts the whole list
            // rather than skipping the entry.
            JSONObject jsonObject = array.getJSONObject(index);
            LicenseInfo entry = new LicenseInfo();
            int a1 = counterA;
            int i12 = (a1 ^ 0x4b | a1 & 0x4b) << 1;
            int i13 = -(~a1 & 0x4b | a1 & ~0x4b);
            int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
            counterB = i14 % 128;
            jsonObject.getString("copyright");
            String dependency = jsonObject.getString("dependency");
            if (i14 % 2 == 0) {
               int zero = 51 / 0;
            }
            // dependency, developers, project and projectAndUrl each go to a separate LicenseInfo
            // call, and a missing key throws as above.
            entry.notify(dependency);
            entry.INotificationSideChannel$Default(jsonObject.getString("developers"));

            int b2 = counterB;
            int i16 = b2 | 0x17;
            int i17 = i16 << 1;
            int i18 = -(~(b2 & 0x17) & i16);
            int i19 = (i17 & i18) + (i18 | i17);
            counterA = i19 % 128;
            entry.cancelAll(jsonObject.getString("project"));
            if (i19 % 2 != 0) {
               int length = ((Object[]) null).length;
            }
            entry.cancel(jsonObject.getString("projectAndUrl"));
            // Entries keep the array's order. If a later object fails, the entries already
            // collected are dropped, because setAdapter is never reached.
            entries.add(entry);

            int a2 = counterA;
            int i22 = (a2 & 0x13) + (a2 | 0x13);
            counterB = i22 % 128;
            int a3 = counterA;
            int i29 = ((a3 ^ 0x1f | a3 & 0x1f) << 1) - ~-(~a3 & 0x1f | a3 & ~0x1f) - 1;
            counterB = i29 % 128;
         }

         // The adapter receives the finished list and the activity. LinearLayoutManager lays the
         // rows out as a vertical scrolling list by default.
         recyclerView.setAdapter(new LicenseAdapter(entries, this));
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         ListItemDecoration decoration = new ListItemDecoration(this);
         int a4 = counterA;
         int i30 = a4 & 0x35;
         int i31 = a4 ^ 0x35 | i30;
         int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
         counterB = i32 % 128;
         recyclerView.addItemDecoration(decoration);
         if (i32 % 2 == 0) {
            int length = ((Object[]) null).length;
         }
         int b3 = counterB;
         int i33 = b3 & ~0x7b | ~b3 & 0x7b;
         int i34 = -(-((b3 & 0x7b) << 1));
         int i35 = ((i33 | i34) << 1) - (i34 ^ i33);
         counterA = i35 % 128;
         if (i35 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
      } catch (IOException e) {
         // Both failure kinds are logged under the adapter's class name, and the screen stays open
         // without an adapter.
         Log.e(LicenseAdapter.class.getSimpleName(), e.getMessage());
      } catch (JSONException e) {
         Log.e(LicenseAdapter.class.getSimpleName(), e.getMessage());
      }
   }
}
