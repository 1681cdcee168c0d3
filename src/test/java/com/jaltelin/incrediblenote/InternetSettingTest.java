/*
 * Tests internet_setting, which stores the start page type under START_URL_TYP and the home
 * address under HOME_URL in Util's registry. Each test builds the screen, clicks its views and
 * reads the registry or the shown values back.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.jaltelin.incrediblenote.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InternetSettingTest extends AppTestBase {

    @Test
    public void saveStoresStartPageAndHomeUrl() {
        internet_setting a = Robolectric.buildActivity(internet_setting.class).setup().get();
        // nothing saved yet: the home page is the start page, with the default address
        assertTrue(((RadioButton) a.findViewById(R.id.rdoHomeHome)).isChecked());
        EditText url = a.findViewById(R.id.etHomeURL);
        assertEquals("http://www.google.com", url.getText().toString());

        ((RadioButton) a.findViewById(R.id.rdoHomePrev)).setChecked(true);
        url.setText("example.org");
        a.findViewById(R.id.btnSave).performClick();

        assertEquals("PREV", Util.getRegistry("START_URL_TYP"));
        assertEquals("http://example.org", Util.getRegistry("HOME_URL"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsTheSavedChoice() {
        // Values saved before the screen is built are what it shows when it opens.
        Util.saveRegistry("START_URL_TYP", "PREV");
        Util.saveRegistry("HOME_URL", "http://example.org");
        internet_setting a = Robolectric.buildActivity(internet_setting.class).setup().get();
        assertTrue(((RadioButton) a.findViewById(R.id.rdoHomePrev)).isChecked());
        assertEquals("http://example.org", ((EditText) a.findViewById(R.id.etHomeURL)).getText().toString());
    }
}
