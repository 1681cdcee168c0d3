/*
 * Holds one memo row. Most columns are strings, while text colour, background colour, text size
 * and password are ints.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_memolist2 {

    public String _idx;
	public String GRPID;
	public String SUBJECT;
	public String MEMO;
	public String BACKIMAGE;
	public String FAVORITE;
	public int	TEXTCOLOR;
    public String EDITDATE;
    public int BACKCOLOR;
    public int TEXTSIZE;
    public String DELETE_YN;
    public String UPDATEDATE;
    public String IMAGE_NAME;
    public int PASSWORD;

	/**
	 * These fourteen arguments are positional. Swapping two string arguments, such as EDITDATE and
	 * UPDATEDATE, still compiles, so keep this exact order.
	 */
	public CItem_memolist2(String idx, String GRPID, String SUBJECT, String MEMO, String BACKIMAGE, String FAVORITE,
						   int TEXTCOLOR, String EDITDATE, int BACKCOLOR, int TEXTSIZE, String DELETE_YN, String UPDATEDATE, String IMAGE_NAME, int PASSWORD){
        this._idx = idx;
		this.GRPID = GRPID;
		this.SUBJECT = SUBJECT;
		this.MEMO = MEMO;
		this.BACKIMAGE = BACKIMAGE;
		this.FAVORITE = FAVORITE;
		this.TEXTCOLOR = TEXTCOLOR;
        this.EDITDATE = EDITDATE;
        this.BACKCOLOR = BACKCOLOR;
        this.TEXTSIZE = TEXTSIZE;
        this.DELETE_YN = DELETE_YN;
        this.UPDATEDATE = UPDATEDATE;
        this.IMAGE_NAME = IMAGE_NAME;
        this.PASSWORD = PASSWORD;
	}
}
