/*
 * Holds one group row. Every field is a String, including the count and background colour, so
 * callers parse them when they need numbers.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_main {

	/**
	 * The constructor always overwrites this "" default with its id argument, even when that
	 * argument is null.
	 */
	public String _id = "";
	public String GRPNAME;
	public String PASSWORD;
	public String CNT;
	public String REGDATE;
	public String CATE_TYP;
	public String iBACKCOLOR;
    public String ICONIMAGE;

	public CItem_main(String id, String GRPNAME, String PASSWORD, String CNT, String REGDATE, String CATE_TYP, String iBACKCOLOR, String ICONIMAGE){
		this._id = id;
		this.GRPNAME = GRPNAME;
		this.PASSWORD = PASSWORD;
		this.CNT = CNT;
		this.REGDATE = REGDATE;
		this.CATE_TYP = CATE_TYP;
		this.iBACKCOLOR = iBACKCOLOR;

        this.ICONIMAGE = ICONIMAGE;
	}
}
