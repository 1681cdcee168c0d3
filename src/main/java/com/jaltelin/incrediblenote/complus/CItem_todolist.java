/*
 * Holds one to-do row: its index, group id, subject text, an int text colour, and string done and
 * delete flags with registration and edit dates.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_todolist {

    public String _idx;
	public String GRPID;
	public String SUBJECT;
	public int	TEXTCOLOR;
    public String DONE_YN;
    public String REGDATE;
    public String DELETE_YN;
    public String EDITDATE;

	public CItem_todolist(String idx, String GRPID, String SUBJECT, int TEXTCOLOR, String DONE_YN, String REGDATE, String DELETE_YN, String EDITDATE){
        this._idx = idx;
		this.GRPID = GRPID;
		this.SUBJECT = SUBJECT;
		this.TEXTCOLOR = TEXTCOLOR;
        this.DONE_YN = DONE_YN;
        this.REGDATE = REGDATE;
        this.DELETE_YN = DELETE_YN;
        this.EDITDATE = EDITDATE;
	}
}
