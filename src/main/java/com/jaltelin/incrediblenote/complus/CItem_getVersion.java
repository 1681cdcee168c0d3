/*
 * Holds one version entry as strings: idx, subject, URL and version text.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_getVersion{
    public String idx;

    public String subject;
    public String url;

    public String version;

    public CItem_getVersion(String idx, String subject, String url, String version){
        this.idx = idx;
        this.subject = subject;
        this.url = url;
        this.version = version;
    }
}
