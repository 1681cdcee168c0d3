/*
 * Robolectric tests that drive the map_view screen the way a user would and then inspect what it
 * produced: markers, circles, polylines, camera, saved preferences, image files and database rows.
 * Input arrives through the starting intent, simulated location fixes, touches on the map
 * fragment's view, button clicks and dialog answers. Each helper drains the main looper before
 * returning, so every assertion sees the settled screen. The location shadow kept by the @Before
 * method is shared by fix, gpsOn and the last-known-location setups. The "jobs" tests cover user
 * features, and the "rules" tests cover provider choice, kept fixes and the free-use capture
 * limit.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapViewTest extends AppTestBase {
    /**
     * The marker is expected here whenever neither a last-known fix nor a saved fix is available,
     * as the first start in choosesTheProvider shows.
     */
    static final double HOME_LAT = 37.570331, HOME_LON = 126.992297; // ActivityWithGPSBase's default position
    /**
     * Tolerance in degrees for every coordinate check, about 11 m of latitude; it absorbs rounding
     * after positions are stored as strings in prefs or database rows and parsed back.
     */
    static final double E = 1e-4;

    /** The platform geocoder answers from a service the host lacks: this one knows one place. */
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        /**
         * Returns one address only for the exact text "City Hall" and ignores max; any other text
         * gives an empty list. searchesAnAddress types " City Hall " with spaces, so it passes
         * only if the screen trims the text before asking.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            if (name.equals("City Hall")) {
                Address a = new Address(Locale.getDefault());
                a.setLatitude(37.5663);
                a.setLongitude(126.9779);
                found.add(a);
            }
            return found;
        }
    }

    /**
     * Shadow of the app's LocationManager, fetched again before each test; tests push fixes, set
     * last-known locations and toggle providers through it.
     */
    ShadowLocationManager locations;

    @Before
    public void grantLocation() {
        // Both location permissions are granted by default so the screen tracks position; the one
        // test that needs them denied revokes them before starting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** As viewmemo's lyMap/btnMap and its map-image rows start the screen. */
    map_view start(String gpsX, String gpsY, int zoom, String mkComment, String mkgpsX, String mkgpsY) {
        // The extras carry the note id, the map centre, the zoom, and the marker comment and
        // position. Note id "1" is the NOTEID that capturesTheMap later finds in the saved row,
        // and empty strings mean there is no saved view to restore.
        Intent it = new Intent(app, map_view.class).putExtra("_id", "1").putExtra("gpsX", gpsX).putExtra("gpsY", gpsY)
                .putExtra("ZOOMLEVEL", zoom).putExtra("mkComment", mkComment).putExtra("mkgpsX", mkgpsX).putExtra("mkgpsY", mkgpsY);
        // setup() runs the activity through create, start and resume; the idle that follows runs
        // the callbacks it posted, such as the map becoming ready.
        map_view a = Robolectric.buildActivity(map_view.class, it).setup().get();
        idle();
        return a;
    }

    map_view start() {
        // A fresh map with no saved view; the zoom of 17 reappears as ZOOMLEVEL in the captured
        // row.
        return start("", "", 17, "", "", "");
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including map callbacks, location
        // updates and click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MapFragment fragment(map_view a) {
        return (MapFragment) a.getFragmentManager().findFragmentById(R.id.map);
    }

    static GoogleMap map(map_view a) {
        // A one-element array lets the callback hand out the map. The idle makes sure the callback
        // has run, because without it m[0] would still be null.
        GoogleMap[] m = new GoogleMap[1];
        fragment(a).getMapAsync(g -> m[0] = g);
        idle();
        return m[0];
    }

    static Marker marker(GoogleMap m) {
        // Asserting exactly one marker means every test that reads the marker also checks that the
        // screen never adds a second one.
        assertEquals(1, m.markers.size());
        return m.markers.get(0);
    }

    static void assertAt(double lat, double lon, LatLng p) {
        assertEquals(lat, p.latitude, E);
        assertEquals(lon, p.longitude, E);
    }

    /**
     * The elapsed-realtime stamp is taken now so the fix counts as current, while time sets the
     * wall-clock age that the saved-fix comparisons use.
     */
    static Location location(String provider, double lat, double lon, float acc, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(acc);
        l.setTime(time);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    void fix(String provider, double lat, double lon, float acc) {
        // Each simulated fix is stamped with the current time, then delivered by draining the
        // looper.
        locations.simulateLocation(location(provider, lat, lon, acc, System.currentTimeMillis()));
        idle();
    }

    /** GPS switched on in the settings: tracking restarts on it. */
    void gpsOn() {
        // Switching the provider off and back on delivers an enabled change;
        // followsMyPositionFromFixes shows gpsProvider becoming "gps" afterwards.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle();
    }

    /** A fix kept in prefs as DispLocListener keeps it. */
    void saved(String kind, String lat, String lon, long time) {
        // Writes the same keys the screen writes for a kept fix, and commit() finishes before the
        // next start reads them; choosesTheProvider relies on that for its "gps_saved" start.
        app.getSharedPreferences("pref", 0).edit().putString(kind + "_saved_lat", lat).putString(kind + "_saved_lon", lon)
                .putLong(kind + "_saved_time", time).commit();
    }

    /** A tap on the map's view at (x, y); returns where on the map that is. */
    static LatLng tap(map_view a, int x, int y) {
        // The point is projected before the touch is dispatched, while the camera is still where
        // the caller saw it. A down and an up at the same spot then register as one tap.
        LatLng at = map(a).getProjection().fromScreenLocation(new Point(x, y));
        View v = fragment(a).getView();
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return at;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String pref(String key) {
        // Read through Util.getRegistry; keepsGoodFixesAndStartsFromTheNewest expects "" for a key
        // that was never written.
        return Util.getRegistry(key);
    }

    static void answer(String text) {
        // The latest dialog's custom view is its text field; the text is filled in and the
        // positive button pressed, as a user would confirm.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Polyline lastLine(GoogleMap m) {
        // The last polyline is the stroke that taps are currently extending; this fails on an
        // empty list, so call it only after a point has been drawn.
        return m.polylines.get(m.polylines.size() - 1);
    }

    static List<File> images() {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet. The "web_" filter matches
        // both the image and its "thumb_web_" thumbnail, so one capture counts as two files.
        File[] all = new File(Util.sImagePathName).listFiles();
        if (all != null) for (File f : all) if (f.getName().contains("web_")) files.add(f);
        return files;
    }

    // ---- jobs

    @Test
    public void followsMyPositionFromFixes() {
        // With no fix yet the marker starts at the default position. A network fix of 20 m then
        // moves the marker and camera, is kept in prefs and becomes the home position.
        map_view a = start();
        GoogleMap m = map(a);
        assertAt(HOME_LAT, HOME_LON, marker(m).getPosition());

        fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0, 20);
        assertAt(37.5, 127.0, marker(m).getPosition());
        assertAt(37.5, 127.0, m.getCameraPosition().target);
        assertEquals(a.getString(R.string.comment_here), marker(m).getSnippet());
        assertEquals("37.5", pref("network_saved_lat"));
        assertEquals("127.0", pref("network_saved_lon"));
        assertEquals("37.5", pref("home_gpsX"));

        // After GPS is switched on, GPS fixes drive the marker and are kept under their own "gps_"
        // keys.
        gpsOn();
        assertEquals("gps", a.gpsProvider);
        fix(LocationManager.GPS_PROVIDER, 37.51, 127.01, 5);
        assertAt(37.51, 127.01, marker(m).getPosition());
        assertEquals("37.51", pref("gps_saved_lat"));
        assertEquals("127.01", pref("home_gpsY"));
    }

    @Test
    @Config(shadows = OnePlaceGeocoder.class)
    public void searchesAnAddress() {
        // A found address gets the marker and camera and zoom 15. An unknown one only shows the
        // "No Data." toast and leaves the marker where it was.
        map_view a = start();
        GoogleMap m = map(a);
        ((EditText) a.findViewById(R.id.txtsubject)).setText(" City Hall ");
        click(a, R.id.btnSearch);
        assertAt(37.5663, 126.9779, marker(m).getPosition());
        assertAt(37.5663, 126.9779, m.getCameraPosition().target);
        assertEquals(15f, m.getCameraPosition().zoom, 0);

        ((EditText) a.findViewById(R.id.txtsubject)).setText("Nowhere");
        click(a, R.id.btnSearch);
        assertEquals("No Data.", ShadowToast.getTextOfLatestToast());
        assertAt(37.5663, 126.9779, marker(m).getPosition());
    }

    @Test
    public void tapPlacesAndMovesTheMarker() {
        map_view a = start();
        GoogleMap m = map(a);
        // The tapped point becomes the marker position and its info window opens. From then on
        // fixes move neither marker nor camera, which stays at the start position.
        LatLng at = tap(a, 60, 300);
        assertAt(at.latitude, at.longitude, marker(m).getPosition());
        assertTrue(marker(m).isInfoWindowShown());

        // once placed by hand, the marker and the camera no longer follow the fixes
        fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0, 20);
        assertAt(at.latitude, at.longitude, marker(m).getPosition());
        assertAt(HOME_LAT, HOME_LON, m.getCameraPosition().target);

        LatLng moved = tap(a, 250, 200);
        assertAt(moved.latitude, moved.longitude, marker(m).getPosition());
    }

    @Test
    public void withoutTheLocationPermissionATapPlacesTheMarkerAndMyPositionWaits() {
        // Permissions are revoked before start, so no marker appears and btnNearby adds none. A
        // tap still places one, with the default comment.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        map_view a = start();
        GoogleMap m = map(a);
        assertTrue(m.markers.isEmpty());
        click(a, R.id.btnNearby);
        assertTrue(m.markers.isEmpty());

        LatLng at = tap(a, 60, 300);
        assertAt(at.latitude, at.longitude, marker(m).getPosition());
        assertEquals(a.getString(R.string.comment_here), marker(m).getSnippet());
    }

    @Test
    public void editsTheMarkerComment() {
        map_view a = start();
        GoogleMap m = map(a);
        // Child 0 of the map view is the info window. Its dialog opens empty even though the
        // snippet shows the default comment, and the answer is stored trimmed.
        ViewGroup mapView = (ViewGroup) fragment(a).getView();
        mapView.getChildAt(0).performClick(); // the info window
        assertEquals("", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        answer(" Lunch here ");
        assertEquals("Lunch here", marker(m).getSnippet());
        assertEquals("Lunch here", ((TextView) mapView.findViewById(R.id.snippet)).getText().toString());

        // The comment stays with the marker when a tap moves it, and the dialog opens filled with
        // it.
        tap(a, 60, 300); // the comment goes with the marker
        assertEquals("Lunch here", marker(m).getSnippet());
        ((ViewGroup) fragment(a).getView()).getChildAt(0).performClick();
        assertEquals("Lunch here", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
    }

    @Test
    public void drawsLines() {
        map_view a = start();
        GoogleMap m = map(a);
        // Draw mode shows lyTitleBar3. In this mode each tap adds a circle at the point and
        // extends the current polyline instead of moving the marker.
        click(a, R.id.btnDraw);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyTitleBar3).getVisibility());
        LatLng p1 = tap(a, 100, 200), p2 = tap(a, 150, 250), p3 = tap(a, 200, 300);
        assertEquals(3, m.circles.size());
        assertAt(p3.latitude, p3.longitude, m.circles.get(2).center);
        List<LatLng> line = lastLine(m).points;
        assertEquals(3, line.size());
        assertAt(p1.latitude, p1.longitude, line.get(0));
        assertAt(p2.latitude, p2.longitude, line.get(1));
        assertAt(HOME_LAT, HOME_LON, marker(m).getPosition()); // drawing leaves the marker

        // btnPlace hides the bar and restores tap-to-move, while the drawn circles stay.
        click(a, R.id.btnPlace);
        assertEquals(View.GONE, a.findViewById(R.id.lyTitleBar3).getVisibility());
        LatLng placed = tap(a, 60, 300);
        assertAt(placed.latitude, placed.longitude, marker(m).getPosition());
        assertEquals(3, m.circles.size());
    }

    @Test
    public void undoesAPoint() {
        map_view a = start();
        GoogleMap m = map(a);
        click(a, R.id.btnDraw);
        LatLng p1 = tap(a, 100, 200), p2 = tap(a, 150, 250);
        tap(a, 200, 300);
        // Undo removes the third circle and the third point of the stroke, leaving 2 circles and a
        // 2-point line ending at p2.
        click(a, R.id.btnRemoveBack);
        assertEquals(2, m.circles.size());
        assertEquals(2, lastLine(m).points.size());
        assertAt(p2.latitude, p2.longitude, lastLine(m).points.get(1));

        // After undo the next tap starts a new one-point stroke; there are 3 circles, because the
        // first two remain and one is new.
        LatLng p4 = tap(a, 50, 350); // undo ends the stroke: the next point starts a new one
        assertEquals(3, m.circles.size());
        assertEquals(1, lastLine(m).points.size());
        assertAt(p4.latitude, p4.longitude, lastLine(m).points.get(0));
        assertAt(p1.latitude, p1.longitude, m.circles.get(0).center);
    }

    @Test
    public void clearsLines() {
        map_view a = start();
        GoogleMap m = map(a);
        click(a, R.id.btnDraw);
        tap(a, 100, 200);
        tap(a, 150, 250);
        // Clearing removes every circle and polyline but keeps the single marker, and the next tap
        // starts from scratch with one circle and a one-point line.
        click(a, R.id.btnRemoveLineAll);
        assertEquals(0, m.circles.size());
        assertEquals(0, m.polylines.size());
        assertEquals(1, m.markers.size());

        tap(a, 200, 300);
        assertEquals(1, m.circles.size());
        assertEquals(1, lastLine(m).points.size());
    }

    @Test
    public void startsANewLine() {
        map_view a = start();
        GoogleMap m = map(a);
        click(a, R.id.btnDraw);
        tap(a, 100, 200);
        tap(a, 150, 250);
        // btnNewLine ends the current stroke. The two later taps form a new 2-point line, the
        // earlier 2-point stroke is kept, and all 4 circles remain.
        click(a, R.id.btnNewLine);
        LatLng q1 = tap(a, 200, 300);
        tap(a, 250, 320);
        assertEquals(4, m.circles.size());
        assertEquals(2, lastLine(m).points.size());
        assertAt(q1.latitude, q1.longitude, lastLine(m).points.get(0));
        assertEquals(2, m.polylines.get(1).points.size()); // the first line stays
    }

    @Test
    public void capturesTheMap() {
        map_view a = start();
        GoogleMap m = map(a);
        tap(a, 60, 300);
        // A capture writes an image and its thumbnail. Stripping "thumb_" gives the image name
        // whichever file listFiles returns first; the name is "web_" plus 17 digits, a signed
        // 4-digit offset and ".jpg".
        click(a, R.id.btnCapture);
        List<File> files = images();
        assertEquals(2, files.size());
        String name = files.get(0).getName().replace("thumb_", "");
        assertTrue(name.matches("web_\\d{17}[+-]\\d{4}\\.jpg"));
        assertTrue(new File(Util.sImagePathName, "thumb_" + name).length() > 0);
        assertTrue(new File(Util.sImagePathName, name).length() > 0);

        // The answer becomes the subject of one MAP_IMAGE row for note 1. The row holds the camera
        // centre, zoom 17, the default comment and the marker position, and a "captured" toast is
        // shown.
        answer("Meeting point");
        Cursor c = DataAccess.queryData("select NOTEID, SUBJECT, IMAGE_NAME, GPSX, GPSY, ZOOMLEVEL, MKCOMMENT, MKGPSX, MKGPSY "
                + "from TNOTE_LIST_IMAGE where IMAGE_TYPE='MAP_IMAGE'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        assertEquals("Meeting point", c.getString(1));
        assertEquals(name, c.getString(2));
        assertAt(Double.parseDouble(c.getString(3)), Double.parseDouble(c.getString(4)), m.getCameraPosition().target);
        assertEquals(17, c.getInt(5));
        assertEquals(a.getString(R.string.comment_here), c.getString(6));
        assertAt(Double.parseDouble(c.getString(7)), Double.parseDouble(c.getString(8)), marker(m).getPosition());
        c.close();
        assertEquals(a.getString(R.string.captured), ShadowToast.getTextOfLatestToast());

        // Leaving returns RESULT_CANCELED with no intent, so the calling screen gets nothing to
        // add.
        a.onBackPressed(); // the map gives viewmemo no text to add
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void capturesAMarkerCommentWithAnApostrophe() {
        map_view a = start();
        ((ViewGroup) fragment(a).getView()).getChildAt(0).performClick(); // the info window
        answer("Tom's car");
        click(a, R.id.btnCapture);
        answer("Parking");
        Cursor c = DataAccess.queryData("select SUBJECT, MKCOMMENT from TNOTE_LIST_IMAGE where IMAGE_TYPE='MAP_IMAGE'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Parking", c.getString(0));
        assertEquals("Tom's car", c.getString(1));
        c.close();
    }

    @Test
    public void reopensACapturedMap() {
        // Restores the centre, zoom 14, marker and comment from the extras. Later fixes leave the
        // camera alone but are still kept in prefs.
        map_view a = start("37.55", "126.98", 14, "Meeting point", "37.556", "126.985");
        GoogleMap m = map(a);
        assertAt(37.55, 126.98, m.getCameraPosition().target);
        assertEquals(14f, m.getCameraPosition().zoom, 0);
        assertAt(37.556, 126.985, marker(m).getPosition());
        assertEquals("Meeting point", marker(m).getSnippet());

        fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0, 20); // the saved view stays put
        assertAt(37.55, 126.98, m.getCameraPosition().target);
        assertEquals("37.5", pref("network_saved_lat"));

        // a capture saved with no marker: the marker is put at the saved centre
        m = map(start("37.55", "126.98", 14, "", "", ""));
        assertAt(37.55, 126.98, marker(m).getPosition());
        assertEquals(a.getString(R.string.comment_here), marker(m).getSnippet());
    }

    // ---- rules

    @Test
    public void choosesTheProvider() {
        // With no last-known and no saved fix the provider is "gpsoff". A network last fix of 100
        // m accuracy is used as given.
        assertEquals("gpsoff", start().gpsProvider); // nothing known: the default position
        assertAt(HOME_LAT, HOME_LON, marker(map(start())).getPosition());

        long now = System.currentTimeMillis();
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", 37.4, 127.1, 100, now));
        map_view a = start();
        assertEquals("network", a.gpsProvider);
        assertAt(37.4, 127.1, marker(map(a)).getPosition());

        // a poor network fix: a newer saved GPS fix within its accuracy wins
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", 37.4, 127.1, 1500, now));
        // The network fix reports 1500 m accuracy, and the saved GPS fix from the same moment lies
        // 0.005° north, about 556 m. That is within 1500 m, so the start uses "gps_saved".
        saved("gps", "37.405", "127.1", now);
        a = start();
        assertEquals("gps_saved", a.gpsProvider);
        GoogleMap m = map(a);
        assertAt(37.405, 127.1, marker(m).getPosition());
        // A start from a saved fix does not follow new fixes, though they are still kept in prefs.
        fix(LocationManager.NETWORK_PROVIDER, 37.3, 127.2, 20); // a saved start does not follow fixes
        assertAt(37.405, 127.1, marker(m).getPosition());
        assertEquals("37.3", pref("network_saved_lat"));

        // ... but not one farther away than that accuracy
        saved("gps", "37.6", "127.1", now);
        // At 37.6 the saved fix is 0.2° away, about 22 km, well beyond 1500 m, so the network fix
        // wins.
        assertEquals("network", start().gpsProvider);
    }

    @Test
    public void southOfTheEquatorAGpsFixNearAPoorNetworkFixWins() {
        long now = System.currentTimeMillis();
        // The GPS fix is about 111 m south and 92 m east of the network fix, roughly 144 m in all,
        // inside the network's 1500 m. With a 10 m accuracy it wins, so the distance check also
        // holds for negative latitudes.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", -33.87, 151.21, 1500, now));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", -33.871, 151.211, 10, now));
        map_view a = start();
        assertEquals("gps", a.gpsProvider);
        assertAt(-33.871, 151.211, marker(map(a)).getPosition());
    }

    @Test
    public void withAGpsFixButNoNetworkFixStartsFromTheSavedNetworkFix() {
        // A last-known GPS fix alone is not used: with no network fix and nothing saved, the
        // marker starts at the default position.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", 37.46, 127.05, 10, System.currentTimeMillis()));
        // nothing saved yet: the default position, then the network's fixes
        map_view a = start();
        GoogleMap m = map(a);
        assertAt(HOME_LAT, HOME_LON, marker(m).getPosition());
        fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0, 20);
        assertAt(37.5, 127.0, marker(m).getPosition());
        a.finish();

        // that fix saved, and no last network fix at the next start
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // On the next start there is no last-known network fix, so the network fix kept from the
        // first run is used ("network_saved") even though a GPS fix is last known.
        a = start();
        assertEquals("network_saved", a.gpsProvider);
        assertAt(37.5, 127.0, marker(map(a)).getPosition());
    }

    @Test
    public void keepsGoodFixesAndStartsFromTheNewest() {
        map_view a = start();
        // A fix of 800 m is shown but not kept, while one of 500 m is kept along with its
        // accuracy.
        fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0, 800); // too poor to keep, still shown
        assertEquals("", pref("network_saved_lat"));
        assertAt(37.5, 127.0, marker(map(a)).getPosition());
        gpsOn();
        fix(LocationManager.GPS_PROVIDER, 37.51, 127.01, 500);
        assertEquals("37.51", pref("gps_saved_lat"));
        assertEquals(500f, a.getSharedPreferences("pref", 0).getFloat("gps_saved_accuracy", 0), 0);
        a.finish();

        // with no last fix the newer saved fix is shown
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        long later = System.currentTimeMillis() + 1000;
        // With no last-known fixes the newer saved fix is shown: first the network fix, then the
        // GPS fix once it is saved 1 ms later.
        saved("network", "37.45", "127.05", later);
        assertAt(37.45, 127.05, marker(map(start())).getPosition());
        saved("gps", "37.51", "127.01", later + 1);
        assertAt(37.51, 127.01, marker(map(start())).getPosition());
    }

    @Test
    public void freeUserCapturesUpToTheLimitPerNote() {
        // FREE_USE_COUNT - 1 captures already exist for note 1. The capture for note 2 does not
        // count against it, so exactly one more capture is allowed for this note.
        DataAccess.initDB();
        for (int i = 1; i < Util.FREE_USE_COUNT; i++)
            new dacMemo().SaveMemoMapImage("1", "MAP_IMAGE", "", "web_" + i + ".jpg", "1", "2", 17, "", "1", "2");
        new dacMemo().SaveMemoMapImage("2", "MAP_IMAGE", "", "web_x.jpg", "1", "2", 17, "", "1", "2");
        map_view a = start();
        click(a, R.id.btnCapture);
        answer("last free one");
        assertEquals(2, images().size());

        // The next capture writes no files and shows a "Max Limit (n)" dialog. With PRO_INSTALLED
        // set to "Y" capturing works again and adds a third and fourth file.
        click(a, R.id.btnCapture);
        assertEquals(2, images().size());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Max Limit (" + Util.FREE_USE_COUNT + ")"));

        Util.PRO_INSTALLED = "Y";
        click(a, R.id.btnCapture);
        assertEquals(4, images().size());
    }
}
