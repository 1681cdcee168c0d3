/*
 * Holds a group's id, its name, and its sort position as text.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_sort {

	public String _id = "";
	public String GRPNAME;
    public String SORT_ORDER;

	public CItem_sort(String id, String GRPNAME, int SORT_ORDER){
		this._id = id;
		this.GRPNAME = GRPNAME;
        // The int is kept as its decimal string, so 3 becomes "3".
        this.SORT_ORDER = Integer.toString(SORT_ORDER);
	}
}
