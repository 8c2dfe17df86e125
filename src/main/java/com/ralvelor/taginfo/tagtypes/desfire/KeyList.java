package com.ralvelor.taginfo.tagtypes.desfire;

import android.content.ContentResolver;
import android.database.Cursor;

import com.ralvelor.taginfo.Config;
import com.ralvelor.taginfo.TagInfoApp;
import com.ralvelor.taginfo.database.provider.UserKeys;
import com.ralvelor.taginfo.tagtypes.DesFireTag.MemSize;
import com.ralvelor.taginfo.tagtypes.DesFireTag.Type;
import com.ralvelor.taginfo.tagutil.Key;
import com.ralvelor.taginfo.util.ByteArray;
import com.ralvelor.taginfo.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeyList {
	
	private static final ByteArray KEY_ZEROES_8B = new ByteArray ( 0, 0, 0, 0, 0, 0, 0, 0 );
	private static final ByteArray KEY_ZEROES_16B = new ByteArray ( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 );
	private static final ByteArray KEY_ZEROES_24B = new ByteArray ( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 );
	
	private static final HashMap<KeyType,ByteArray> sZeroesKey = new HashMap<KeyType, ByteArray>() {
	{
		put ( KeyType.DES, KEY_ZEROES_8B );
		put ( KeyType.DES3_2K, KEY_ZEROES_16B );
		put ( KeyType.DES3_3K, KEY_ZEROES_24B );
		put ( KeyType.AES, KEY_ZEROES_16B );
	}};
	 
	private static final HashMap<KeyType,String> sDfKeyType = new HashMap<KeyType, String>() {
	{
		put ( KeyType.DES, "DES" );
		put ( KeyType.DES3_2K, "" );
		put ( KeyType.DES3_3K, "" );
		put ( KeyType.AES, "AES" );
	}};
	
	private static final HashMap<Type,String> sDfChip = new HashMap<Type, String>() {
	{
		put ( Type.DESFIRE_D40, "" );
		put ( Type.DESFIRE_EV1, "" );
		put ( Type.SMX_EMU, "" );
		put ( Type.LEGIC_ATC, "" );
		put ( Type.NTAG401, "" );
		put ( Type.UNKNOWN, "Any" );
		if ( Config.getInstance().isInternalModeEnabled() )
			put ( Type.DESFIRE_EV2, "" );
	}};
	
	private static final HashMap<MemSize,String> sDfChipType = new HashMap<MemSize, String>() {
	{
		put ( MemSize.OneK, "" );
		put ( MemSize.TwoK, "" );
		put ( MemSize.FourK, "" );
		put ( MemSize.EightK, "" );
		put ( MemSize.UNKNOWN, "Any" );
	}};
	
	/**
	 * Retrieves a list of keys to try against this (Desfire) card
	 * @param type the chip type of this card
	 * @param memSize the memory size of this card
	 * @param ktype the type of the key, needed for key zeroing
	 * @param autStartBytes the authentication start byte sequence
	 * @param iso true for ISO authentication, false otherwise
	 * @return a sane list of keys
	 */
	public static List<Key> getKeys(Type type, MemSize memSize, KeyType ktype, byte[] autStartBytes, boolean iso) {
		List<Key> list = new ArrayList<Key>();
		// all-zero key of the requested type
		list.add( new Key(sZeroesKey.get(ktype), null));
		List<Key> userKeys = Key.getKeyList( getKeysFromDb(type, memSize, ktype, autStartBytes, iso) );
		if ( userKeys != null) {
			list.addAll(userKeys);
		}
		// clean up the key list
		list = Key.cleanKeyList(list);
		return list;
	}
	
	private static Cursor getKeysFromDb(Type type, MemSize memSize, KeyType ktype, byte[] autStartBytes, boolean iso) {
		final ContentResolver contentResolver = TagInfoApp.obtainContentResolver();
    	if ( contentResolver == null )
    		return null;
    	
    	// key value and key type
    	final String[] projection = {
    			"key_value", "key_type"
    	};
    	// where...
		final String selection = "enabled = '" + UserKeys.IS_ENABLED + "'"
			+ " AND chip = 'DFR'"
			+ " AND subselector = 'DF'"
			+ " AND subselector_value in ( 'Any' , ? )" // chip type
			+ " AND chip_var IN ( 'Any' , ? )" // memory size
			+ " AND selector_type = ?" // authentication type
			+ " AND selector_value LIKE ?" // authentication start bytes
			+ " AND key_type =  ?";	// key type
    	final String selectionArgs[] = {
    			sDfChip.get(type), sDfChipType.get(memSize), iso ? "ISO" : "", Utilities.dumpHex(autStartBytes, "", ""),sDfKeyType.get(ktype)
    	};
    	
    	final String sortOrder = null; 
    	
    	Cursor c = contentResolver.query(UserKeys.URI_COMPOUND, projection, selection, selectionArgs, sortOrder);
    		
		return c;
	}
	
	public static enum KeyType {
		DES,
		DES3_2K,
		DES3_3K,
		AES;
	}
}
