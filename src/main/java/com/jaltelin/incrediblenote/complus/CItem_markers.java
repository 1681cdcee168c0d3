/*
 * Holds one map marker: an index and two coordinates, all kept as strings.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_markers {
	public String sIDX = "";
	public String gpsX;
	public String gpsY;

	public CItem_markers(String sIDX, String gpsX, String gpsY){
		this.sIDX = sIDX;
		this.gpsX = gpsX;
		this.gpsY = gpsY;
	}
	
}
