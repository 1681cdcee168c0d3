/*
 * Builds version rows while SAX parses. Text between tags is gathered in elementValue and, on each
 * end tag, goes to the column named idx, subject, url or version, ignoring case. Closing an
 * itemlist element stores one CItem_getVersion under the next key and clears the columns. iRowCnt
 * ends as the number of rows, keyed "0" up to iRowCnt - 1.
 */
package com.jaltelin.incrediblenote.common;

import com.jaltelin.incrediblenote.complus.CItem_getVersion;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns each "itemlist" element of getServerVersion.php into one CItem_getVersion,
 * keyed "0", "1", and so on.
 */
public class XML_GetServerVersion extends DefaultHandler {

    public Hashtable<String, Object> xmlList = new Hashtable<String, Object>();

    String elementValue = "";
    Boolean elementOn = false;

    public int iRowCnt = 0;

    String COL_TAG_1 = "idx";
    String COL_TAG_2 = "subject";
    String COL_TAG_3 = "url";
    String COL_TAG_4 = "version";

    String COL_1 = "";
    String COL_2 = "";
    String COL_3 = "";
    String COL_4 = "";


    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // elementValue is not reset on a start tag, so text left over from the parent's opening
        // goes into the first child. Only endElement's trim strips it.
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
        } else if(localName.equalsIgnoreCase("itemlist")) {
            xmlList.put(Integer.toString(this.iRowCnt), new CItem_getVersion(COL_1, COL_2, COL_3, COL_4));

            // The columns are reset so that a tag missing from the next row leaves "" there, not
            // the previous row's value.
            COL_1 = "";
            COL_2 = "";
            COL_3 = "";
            COL_4 = "";

            this.iRowCnt++;
        }

        elementOn = false;
        elementValue = "";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Chunks of a single text node are appended in order. Nothing is kept while no element has
        // just opened.
        if (elementOn) {
            elementValue = elementValue + new String(ch, start, length);
        }
    }

}
