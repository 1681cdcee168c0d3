/*
 * A SAX handler that turns a list of itemlist records into CItem_getAd_Common objects held in
 * xmlList. Each start tag turns text capture on, and characters appends text while capture is on.
 * Each end tag trims that text and files it into the column whose tag name matches, ignoring case.
 * When an itemlist closes, the six columns become one entry and are cleared for the next record.
 * Every end tag then turns capture off and empties the buffer.
 */
package com.jaltelin.incrediblenote.common;

import com.jaltelin.incrediblenote.complus.CItem_getAd_Common;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XML_My_getAd_Common extends DefaultHandler {

    /**
     * Keys are the row number as a decimal string ("0", "1", ...), in the order itemlist elements
     * close. Hashtable keeps no order, so read rows by key from 0 to iRowCnt - 1.
     */
    public Hashtable<String, Object> xmlList = new Hashtable<String, Object>();

    String elementValue = "";
    Boolean elementOn = false;

    public int iRowCnt = 0;

    String COL_TAG_1 = "subject";
    String COL_TAG_2 = "subject_kr";
    String COL_TAG_3 = "url";
    String COL_TAG_4 = "useY";
    String COL_TAG_5 = "kind";
    String COL_TAG_6 = "logY";

    String COL_1 = "";
    String COL_2 = "";
    String COL_3 = "";
    String COL_4 = "";
    String COL_5 = "";
    String COL_6 = "";


    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        elementOn = true;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        elementValue = elementValue.trim();

        if(localName.equalsIgnoreCase(COL_TAG_1)) {
            COL_1 = elementValue;
        } else if(localName.equalsIgnoreCase(COL_TAG_2)) {
            COL_2 = elementValue;
        } else if(localName.equalsIgnoreCase(COL_TAG_3)) {
            COL_3 = elementValue;
        } else if(localName.equalsIgnoreCase(COL_TAG_4)) {
            COL_4 = elementValue;
        } else if(localName.equalsIgnoreCase(COL_TAG_5)) {
            COL_5 = elementValue;
        } else if(localName.equalsIgnoreCase(COL_TAG_6)) {
            COL_6 = elementValue;
        } else if(localName.equalsIgnoreCase("itemlist")) {
            // A column tag missing from this record is stored as "", because the reset below
            // clears values left over from the previous record.
            xmlList.put(Integer.toString(this.iRowCnt), new CItem_getAd_Common(COL_1, COL_2, COL_3, COL_4, COL_5, COL_6));

            COL_1 = "";
            COL_2 = "";
            COL_3 = "";
            COL_4 = "";
            COL_5 = "";
            COL_6 = "";

            this.iRowCnt++;
        } else if(localName.equalsIgnoreCase("msgBody")) {
        }

        // Capture stays off until the next start tag, so text between a child's end tag and its
        // parent's end tag is dropped. An example is the whitespace between fields inside
        // itemlist.
        elementOn = false;
        elementValue = "";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (elementOn) {
            // Text can arrive in several chunks. They are joined as they come and the whole value
            // is trimmed at the end tag.
            elementValue = elementValue + new String(ch, start, length);
        }
    }

}
