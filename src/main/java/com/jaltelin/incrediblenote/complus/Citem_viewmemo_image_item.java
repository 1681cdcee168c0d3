/*
 * Holds one image attached to a memo, described by id, comment, subject, file name, URL and type.
 * Map entries also carry the map data noted on the fields.
 */
package com.jaltelin.incrediblenote.complus;

public class Citem_viewmemo_image_item {

	public String IMAGE_ID = "";
	public String IMAGE_COMMENT = "";
	public String SUBJECT = "";
	public String IMAGE_NAME = "";
	public String IMAGE_URL = "";
	public String IMAGE_TYPE = "";
	// A MAP_IMAGE row's saved map: its centre, zoom and marker.
	public String GPSX = "";
	public String GPSY = "";
	public int ZOOMLEVEL = 0;
	public String MKCOMMENT = "";
	public String MKGPSX = "";
	public String MKGPSY = "";

	/**
	 * Only the six descriptive fields are set here. The map fields keep their "" and 0 defaults
	 * until a caller assigns them.
	 */
	public Citem_viewmemo_image_item(String IMAGE_ID, String IMAGE_COMMENT, String SUBJECT,
	String IMAGE_NAME, String IMAGE_URL, String IMAGE_TYPE){
		this.IMAGE_ID = IMAGE_ID;
		this.IMAGE_COMMENT = IMAGE_COMMENT;
		this.SUBJECT = SUBJECT;
		this.IMAGE_NAME = IMAGE_NAME;
		this.IMAGE_URL = IMAGE_URL;
		this.IMAGE_TYPE = IMAGE_TYPE;
	}
}
