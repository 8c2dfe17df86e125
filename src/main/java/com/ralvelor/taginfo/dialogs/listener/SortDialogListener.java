package com.ralvelor.taginfo.dialogs.listener;

/**
 * Values are passed as raw Enum; ScanSortDialog sends and casts back its own SortField and
 * SortOrder.
 */
public interface SortDialogListener {
	
	/** Sets the sort field to the given field */
	public void setSortField(Enum field);
	
	/** Sets the sort order to the given order */
	public void setSortOrder(Enum order);
	
	/** Gets the current sort field */
	public Enum getSortField();
	
	/** Gets the current sort order */
	public Enum getSortOrder();

}
