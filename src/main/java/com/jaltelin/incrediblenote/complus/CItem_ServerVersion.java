/*
 * Holds, as strings, the download URL and version for each downloadable data set: area, route,
 * route line, route station and station.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_ServerVersion{
	public String areaDownloadUrl;
	public String areaVersion;
	
	public String routeDownloadUrl;
	public String routeLineDownloadUrl;
	public String routeLineVersion;
	public String routeStationDownloadUrl;
	public String routeStationVersion;
	public String routeVersion;
	
	public String stationDownloadUrl;
	public String stationVersion;
		
	/**
	 * Arguments are positional and all strings, so a swapped pair still compiles. Note that
	 * routeVersion comes eighth, after the route station pair, not next to routeDownloadUrl.
	 */
	public CItem_ServerVersion(String areaDownloadUrl, String areaVersion,
							   String routeDownloadUrl, String routeLineDownloadUrl,
							   String routeLineVersion, String routeStationDownloadUrl,
							   String routeStationVersion, String routeVersion,
							   String stationDownloadUrl, String stationVersion){		
		this.areaDownloadUrl = areaDownloadUrl;
		this.areaVersion = areaVersion;
		
		this.routeDownloadUrl = routeDownloadUrl;
		this.routeLineDownloadUrl = routeLineDownloadUrl;
		this.routeLineVersion = routeLineVersion;
		this.routeStationDownloadUrl = routeStationDownloadUrl;
		this.routeStationVersion = routeStationVersion;
		this.routeVersion = routeVersion;
		
		this.stationDownloadUrl = stationDownloadUrl;
		this.stationVersion = stationVersion;
	}
}
