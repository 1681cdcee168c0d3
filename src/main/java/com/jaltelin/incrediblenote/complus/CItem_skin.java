/*
 * Holds one skin colour entry: an index, an item id, and red, green and blue components stored as
 * given, without clamping.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_skin {

	public String _idx;
	public String ITEMID;
	public int COLOR_R;
	public int COLOR_G;
	public int COLOR_B;

	public CItem_skin(String idx, String ITEMID, int COLOR_R, int COLOR_G, int COLOR_B){
		this._idx = idx;
		this.ITEMID = ITEMID;
		this.COLOR_R = COLOR_R;
		this.COLOR_G = COLOR_G;
		this.COLOR_B = COLOR_B;
	}
}
