/*
 * Holds one spinner entry: an int id that the adapters' getRow compares, and the text they
 * display, defaulting to 0 and "".
 */
package com.jaltelin.incrediblenote.common;

public class mySpinner_Item {
    private int _id = 0;
    private String _text = "";
    public String value;

    public void setId(int id){
     _id = id;
    }

    public int getId(){
     return _id;
    }

    public void setText(String text){
     _text = text;
    }

    public String getText(){
     return _text;
    }
}
