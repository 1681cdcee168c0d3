/*
 * Holds one itemlist record built by XML_My_getAd_Common, with one string per column tag. A tag
 * absent from the XML arrives as "".
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_getAd_Common{
    public String subject;

    public String subject_kr;
    public String url;

    public String useY;
    public String kind;

    public String logY;

    public CItem_getAd_Common(String subject, String subject_kr, String url, String useY, String kind, String logY){
        this.subject = subject;
        this.subject_kr = subject_kr;
        this.url = url;
        this.useY = useY;
        this.kind = kind;
        this.logY = logY;
    }
}
