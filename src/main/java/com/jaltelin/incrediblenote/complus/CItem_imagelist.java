/*
 * Holds one image row. The constructor's idx argument is stored in _idx, and the rest keep their
 * names.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_imagelist {

	public String _idx;
	public String SUBJECT;
	public String IMAGE_NAME;
	public String IMAGE_URL;

	public CItem_imagelist(String idx, String SUBJECT, String IMAGE_NAME, String IMAGE_URL){
		this._idx = idx;
		this.SUBJECT = SUBJECT;
		this.IMAGE_NAME = IMAGE_NAME;
		this.IMAGE_URL = IMAGE_URL;
	}
}
