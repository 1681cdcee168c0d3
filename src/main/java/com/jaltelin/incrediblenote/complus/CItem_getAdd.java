/*
 * Holds one item as four strings: an idx, a subject, a second subject variant, and a URL.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_getAdd{
    public String idx;

    public String subject;

    public String subject_kr;
    public String url;

    public CItem_getAdd(String idx, String subject, String subject_kr, String url){
        this.idx = idx;
        this.subject = subject;
        this.subject_kr = subject_kr;
        this.url = url;
    }
}
