/*
 * Edits a DESFire authentication key held in the inherited mAuthKey. onCreateView inflates the
 * layout and may replace the IC-type spinner entries. onViewStateRestored copies mAuthKey into the
 * text fields and spinners, and saveKeyData reads them back into a new AuthKey. The spinners show
 * localized strings while AuthKey stores short codes such as "ISO"/"AID" and
 * "AES"/"3K3"/"2K3"/"DES", so the restore and save paths translate in opposite directions. The key
 * value is packed as three 8-byte hex fields followed by one key-number byte, 25 bytes in all.
 */
package com.ralvelor.taginfo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvelor.taginfo.Config;
import com.ralvelor.taginfo.Notify;
import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.data.AuthKey;

import java.util.ArrayList;

public class DesfireKeyEditorFragment extends KeyEditorFragment {

	private static final String TAG = "TI_DFKeyEditorFragment";

	/**
	 * Number of bytes per hex key field. Three fields plus one key-number byte give the 25-byte
	 * value layout used by getValue and onViewStateRestored.
	 */
	private static final int KEY_LEN = 8;

	public static final String KEY_TYPE = TAG+"key_type";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.key_editor_desfire, container,
				false);

		if (view == null) {
			throw new RuntimeException("Cannot inflate layout!");
		}

		final Spinner spinner = (Spinner) view
				.findViewById(R.id.spinner_ic_type_df);

		try {
			// When internal mode is off, the IC-type spinner is refilled from ic_type_df_ext.
			// Otherwise the layout's own entries stay. Any exception from the config or resources
			// is printed and ignored, which also leaves the layout entries in place.
			if (!Config.getInstance().isInternalModeEnabled()) {
				String[] listItems = this.getResources().getStringArray(
						R.array.ic_type_df_ext);
				if (listItems != null && listItems.length > 0) {
					ArrayList<CharSequence> fillList = new ArrayList<CharSequence>(
							listItems.length);

					for (String item : listItems) {
						fillList.add(item);
					}

					ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
							getActivity(),
							android.R.layout.simple_spinner_dropdown_item,
							fillList);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				final Object selectedItem = spinner
						.getItemAtPosition(position);
				if (selectedItem == null) {
					return;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return view;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Views are looked up through the activity rather than the fragment's own view, so this
		// only works once the fragment's layout is attached to the activity.
		final Activity activity = getActivity();
		if (mAuthKey != null) {
			final TextView titleView = (TextView) activity
					.findViewById(R.id.edit_name_df);
			final String title = mAuthKey.getName();
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}

			mActionbarSwitch.setChecked(mAuthKey.isEnabled());

			final Spinner icTypeView = (Spinner) activity
					.findViewById(R.id.spinner_ic_type_df);
			// Each spinner is matched by comparing item text to the stored string. If no item
			// matches, the spinner keeps its current selection.
			String stype = mAuthKey.getSubSelector();
			for (int n = 0; n < icTypeView.getCount(); n++) {
				final Object selectedItem = icTypeView.getItemAtPosition(n);
				if (selectedItem == null) {
					continue;
				}
				if (selectedItem.toString().equals(stype)) {
					icTypeView.setSelection(n);
					break;
				}
			}

			final Spinner icMemoryView = (Spinner) activity
					.findViewById(R.id.spinner_ic_mem_df);
			stype = mAuthKey.getChipVariant();
			for (int n = 0; n < icMemoryView.getCount(); n++) {
				final Object selectedItem = icMemoryView.getItemAtPosition(n);
				if (selectedItem == null) {
					continue;
				}
				if (selectedItem.toString().equals(stype)) {
					icMemoryView.setSelection(n);
					break;
				}
			}

			String stypeIso = mAuthKey.getSelectorType();
			final String stypeAIDType = getString(R.string.aid_type_df);
			final String stypeIsoType = getString(R.string.aid_type_iso);
			// Only a stored value of exactly "ISO" selects the ISO display entry. Any other value,
			// including null, selects the DESFire AID entry.
			if (!"AID".equals(stypeIso) && "ISO".equals(stypeIso)) {
				stypeIso = stypeIsoType;
			} else {
				stypeIso = stypeAIDType;
			}

			final Spinner aidTypeView = (Spinner) activity
					.findViewById(R.id.spinner_aid_type_df);
			for (int n = 0; n < aidTypeView.getCount(); n++) {
				final Object selectedItem = aidTypeView.getItemAtPosition(n);
				if (selectedItem == null) {
					continue;
				}
				if (selectedItem.toString().equals(stypeIso)) {
					aidTypeView.setSelection(n);
					break;
				}
			}

			final TextView aidView = (TextView) activity
					.findViewById(R.id.edit_aid_value);
			final String aid = mAuthKey.getSelector();
			if (!TextUtils.isEmpty(aid)) {
				aidView.setText(aid);
			}

			stypeIso = mAuthKey.getKeyType();
			final String stypeAES = getString(R.string.key_type_df_aes);
			final String stype3k3des = getString(R.string.key_type_df_3k3des);
			final String stype2k3des = getString(R.string.key_type_df_2k3des);
			final String stypeDES = getString(R.string.key_type_df_des);
			// AES is the fallback, so a stored key type outside the four codes shows as AES.
			String stypeKeyLocal = stypeAES;

			switch (stypeIso) {
			case "AES":
				stypeKeyLocal = stypeAES;
				break;
			case "3K3":
				stypeKeyLocal = stype3k3des;
				break;
			case "2K3":
				stypeKeyLocal = stype2k3des;
				break;
			case "DES":
				stypeKeyLocal = stypeDES;
				break;
			}

			final Spinner spinnerKeyType = (Spinner) activity
					.findViewById(R.id.spinner_key_type_df);
			for (int n = 0; n < spinnerKeyType.getCount(); n++) {
				final Object selectedItem = spinnerKeyType
						.getItemAtPosition(n);
				if (selectedItem == null) {
					continue;
				}
				if (selectedItem.toString().equals(stypeKeyLocal)) {
					spinnerKeyType.setSelection(n);
					break;
				}
			}

			final byte[] value = mAuthKey.getKeyValue();
			int ids[] = { R.id.edit_key_value_df1, R.id.edit_key_value_df2,
					R.id.edit_key_value_df3 };
			// The value must hold at least 25 bytes. A null or shorter value leaves all three key
			// fields and the key number unfilled. Byte i*8+n is written into field i, so byte 9
			// becomes the second hex pair of the second field.
			if (value != null && value.length >= 3 * KEY_LEN + 1) {

				for (int i = 0; i < 3; i++) {
					TextView keyValue = (TextView) activity
							.findViewById(ids[i]);
					StringBuilder keymask = new StringBuilder();
					for (int n = 0; n < KEY_LEN; n++) {
						keymask.append(String.format("%02X", value[i * KEY_LEN+ n]));
					}
					keyValue.setText(keymask.toString());
				}

				final TextView keyNoView = (TextView) activity
						.findViewById(R.id.edit_key_no);
				// Byte 24 is the key number, shown as a signed Java byte, so a stored 0xC8
				// displays as -56.
				keyNoView.setText(Integer.toString(value[3 * KEY_LEN]));
			}
		} else {

			// For new entities, enable the switch.
			mActionbarSwitch.setChecked(true);
		}

	}

	@Override
	protected void saveKeyData() {
		final Activity activity = getActivity();
		String name = getTitle(activity);
		String memSize = getMemSize(activity);
		boolean enabled = mActionbarSwitch.isChecked();
		byte[] value = getValue(activity);
		String selType = getAidType(activity);
		String selValue = getAid(activity);
		String chipVar = getChipType(activity);
		String keyType = getKeyType(activity);

		// The AuthKey is rebuilt from the current fields each time rather than updated in place.
		mAuthKey = new AuthKey(name, enabled, "DFR", memSize,
				selType, selValue, "DF", chipVar, keyType, value);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saving the fields first means mAuthKey holds what is on screen when the base class
		// handles the instance state.
		saveKeyData();
		super.onSaveInstanceState(outState);
	}

	private String getTitle(Activity activity) {
		return getTextField(activity, R.id.edit_name_df);
	}

	private byte[] getValue(Activity activity) {

		int ids[] = { R.id.edit_key_value_df1, R.id.edit_key_value_df2,
				R.id.edit_key_value_df3 };
		// Only the first field is required. If it yields null, the whole value is null and isKeyOk
		// fails. A missing second or third field leaves zeros in its 8 bytes.
		byte[] aesKey = getHexField(activity, ids[0], KEY_LEN);
		byte[] aesKey2 = getHexField(activity, ids[1], KEY_LEN);
		byte[] aesKey3 = getHexField(activity, ids[2], KEY_LEN);
		byte[] output = new byte[3 * KEY_LEN + 1];

		if (aesKey == null) {
			return null;
		}
		System.arraycopy(aesKey, 0, output, 0, KEY_LEN);
		if (aesKey2 != null) {
			System.arraycopy(aesKey2, 0, output, KEY_LEN, KEY_LEN);
		}
		if (aesKey3 != null) {
			System.arraycopy(aesKey3, 0, output, 2 * KEY_LEN, KEY_LEN);
		}

		int keyref = 0;
		try {
			keyref = Integer.parseInt(getKeyNo(activity));
		} catch (NumberFormatException e) {
			// Key number stays 0 when the field holds no number
		}

		// Only the low 8 bits of the key number are kept. For example, 300 is stored as 44, and an
		// empty or non-numeric field gives 0.
		output[3 * KEY_LEN] = (byte) (keyref & 0x000000FF);
		return output;
	}

	private String getMemSize(Activity activity) {

		return getSpinnerField(activity, R.id.spinner_ic_mem_df);
	}

	private String getChipType(Activity activity) {

		return getSpinnerField(activity, R.id.spinner_ic_type_df);
	}

	private String getAidType(Activity activity) {

		String icType = getSpinnerField(activity, R.id.spinner_aid_type_df);
		final String stypeAIDType = getString(R.string.aid_type_df);
		final String stypeIsoType = getString(R.string.aid_type_iso);

		// This is the reverse of the restore mapping. Only the ISO display string gives "ISO", and
		// any other selection, including none, gives "AID".
		if (!stypeAIDType.equals(icType) && stypeIsoType.equals(icType)) {
			return "ISO";
		}
		return "AID";

	}

	private String getAid(Activity activity) {
		return getTextField(activity, R.id.edit_aid_value);
	}

	private String getKeyType(Activity activity) {
		String icType = getSpinnerField(activity, R.id.spinner_key_type_df);
		final String stypeAES = getString(R.string.key_type_df_aes);
		final String stype3k3des = getString(R.string.key_type_df_3k3des);
		final String stype2k3des = getString(R.string.key_type_df_2k3des);
		final String stypeDES = getString(R.string.key_type_df_des);

		if (stypeAES.equals(icType)) {
			return "AES";
		} else if (stype3k3des.equals(icType)) {
			return "3K3";
		} else if (stype2k3des.equals(icType)) {
			return "2K3";
		} else if (stypeDES.equals(icType)) {
			return "DES";
		}

		// An unmatched key-type selection is saved as "3K3", while restoring an unknown code shows
		// AES.
		return "3K3";
	}

	private String getKeyNo(Activity activity) {
		return getTextField(activity, R.id.edit_key_no);
	}

	@Override
	public boolean isKeyOk() {
		final Activity activity = getActivity();

		// A non-empty title and a parsable first key field are required. The AID and key number
		// only have to be non-null, so empty strings pass this check.
		return !TextUtils.isEmpty(getTitle(activity)) && getValue(activity) != null
				&& getAid(activity) != null && getKeyNo(activity) != null;
	}

	@Override
	public void showError() {
		Notify.showErrorMessage(getActivity(), R.string.toast_missing_fields);
	}

	@Override
	public int getTitle() {
		return R.string.key_editor_df;
	}

}
