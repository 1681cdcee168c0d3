/*
 * Holds one gallery item's file path and a selection flag, initially false.
 */
package com.jaltelin.incrediblenote.common;

public class CustomGallery {  
	
    public boolean isSeleted = false;
    public String sdcardPath;
    
}
