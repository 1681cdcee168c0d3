/*
 * Tracks the device position for activities built on it, choosing among the GPS provider, the
 * network provider and coordinates saved in the "pref" SharedPreferences file. onResume calls
 * gps_Start with the current mode and registers Wi-Fi, provider-change and NMEA listeners, and
 * onPause tears all of them down again. DispLocListener writes each fix within accuracy_Max to
 * preferences under gps_saved_* or network_saved_* keys. findGoodProvider, getSavedLocation,
 * SetGpsOffLocation and the saved modes of gps_Start read those keys back when choosing a source.
 * Receivers and the NMEA listener restart tracking with gps_Stop followed by gps_Start, and
 * subclasses get results through the empty GPS_listen* and onChangedProvider hooks.
 */
package com.jaltelin.incrediblenote;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.jaltelin.incrediblenote.common.Util;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityWithGPSBase extends Activity {

    /**
     * Set in SetListener and cleared in Pause; while it is non-null, both broadcast receivers are
     * registered, so Pause uses it as the flag for unregistering both.
     */
    GpsChangeReceiver m_gpsChangeReceiver;

    /**
     * Satellites-in-use count and its raw text, taken from the latest $GPGGA sentence.
     */
    int iSateCnt = 0;
    String sSattle = "";
    /**
     * Accuracy limit in meters, compared with Location.getAccuracy(), for saving a fix and for
     * preferring the network provider.
     */
    int accuracy_Max = 500;
    /**
     * Distance limit in meters for matching a fix or saved point to the network fix;
     * findGoodProvider raises it to the network fix accuracy when that exceeds accuracy_Max (for
     * example 800 m accuracy gives 800), and nothing lowers it again.
     */
    int distance_Max = 1000;


    protected Location Mylocation;
    protected LatLng latMylocation;

    /**
     * Null means tracking is stopped: gps_Start only does its work while this is null, so a
     * restart needs gps_Stop first.
     */
    protected LocationManager locationManager;
    /**
     * A second manager, used only for the NMEA and satellite listeners; SetListener_Sattle creates
     * it and gps_Stop2 releases it.
     */
    private LocationManager locationManager2;
    private MyNmeaListener nmeaListen2;

    private LocationListener locListenD2;
    private LocationListener locListenD;


    int iListenCnt = 0;

    /**
     * Counts GGA sentences whose derived mode differs from provider_old; it is reset only after a
     * restart, so mismatches add up even when matching sentences come in between.
     */
    int iprovider_chg_cnt = 0;
    String provider_old = "";
    boolean bSatelliteFind = false;


    Toast mToast = null;
    Toast mToast2= null;

    private Handler mHandler = new Handler();

    /**
     * When true, Resume always starts "gps", Wi-Fi changes are ignored and NMEA-driven switching
     * is skipped.
     */
    protected boolean bNavigation = false;
    /**
     * Mode or provider name: "auto", "gps", "network", "network_saved", "gps_saved", "gpsoff", or
     * whatever findGoodProvider returns.
     */
    protected String gpsProvider = "auto";
    protected long LGpsminTime = 5000;



    /**
     * When true, gps_Start leaves AgpsX/AgpsY and their backups unchanged, keeping the position
     * the caller set.
     */
    protected boolean bgpsCenterMove = false;
    /**
     * True when gps_Start ended with a known position; "gpsoff" and a failed start leave it false.
     */
    protected boolean bgpsStart = false;
    protected String AgpsX_backup = "";
    protected String AgpsY_backup = "";
    /**
     * Latitude (AgpsX) and longitude (AgpsY) held as decimal strings; an empty string means no
     * position yet.
     */
    protected String AgpsX = "";
    protected String AgpsY = "";
    protected String sAddr = "";

    String findBestProvider_Log = "";


    /**
     * Starts tracking in the mode sflag and does nothing if permission is missing or a manager is
     * already held. Network updates are requested first in every mode. The mode is then resolved
     * into gpsProvider, and Mylocation, AgpsX/AgpsY and latMylocation are filled in before
     * onChangedProvider runs. Any exception, such as a malformed saved coordinate, leaves
     * bgpsStart false and gpsProvider set to network.
     */
    protected void gps_Start(String sflag) {
        try {


            // Either fine or coarse permission is enough; the method returns only when both are
            // missing.
            if (ActivityCompat.checkSelfPermission(ActivityWithGPSBase.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(ActivityWithGPSBase.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            if (locationManager == null) {


                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                locListenD = new DispLocListener();


                // "auto" lets findGoodProvider choose, and an empty answer becomes "gpsoff";
                // provider_old keeps "auto" so the NMEA listener compares against the requested
                // mode.
                if(sflag.equals("auto")){
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,LGpsminTime, 10f, locListenD);
                    gpsProvider = findGoodProvider();
                    if( gpsProvider.equalsIgnoreCase("") ){
                        gpsProvider = "gpsoff";
                    }

                    provider_old = sflag;
                }else{


                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,LGpsminTime, 10f, locListenD);
                    gpsProvider = sflag;
                    provider_old = sflag;
                }





                Criteria cri = new Criteria();
                if(gpsProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)){
                    if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        cri.setAccuracy(Criteria.ACCURACY_FINE);
                    }else{
                        cri.setAccuracy(Criteria.NO_REQUIREMENT);
                    }
                }else{
                    cri.setAccuracy(Criteria.NO_REQUIREMENT);
                }



                cri.setPowerRequirement(Criteria.NO_REQUIREMENT);


                if(gpsProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)){

                    locationManager.requestLocationUpdates(gpsProvider,LGpsminTime, 10f, locListenD);

                    // getLastKnownLocation can return null when the provider has never produced a
                    // fix; that case only clears bgpsStart.
                    Mylocation = locationManager.getLastKnownLocation(gpsProvider);

                    if(Mylocation==null){
                        bgpsStart=false;
                    }else{

                        if(bgpsCenterMove==false){
                            AgpsX = Double.toString(Mylocation.getLatitude());
                            AgpsY = Double.toString(Mylocation.getLongitude());
                        }
                        bgpsStart=true;
                    }
                }else if(gpsProvider.equalsIgnoreCase("network_saved")){

                    String saved_x = getRegistry("network_saved_lat");
                    String saved_y = getRegistry("network_saved_lon");



                    // Only the latitude key is checked for presence; Double.parseDouble throws on
                    // a malformed value, and the outer catch handles it.
                    if( !saved_x.equalsIgnoreCase("") ){

                        // Put the saved coordinates onto the last network fix
                        Location savedLocation = locationManager.getLastKnownLocation("network");
                        if(savedLocation==null) savedLocation = new Location("network");
                        savedLocation.setLatitude(Double.parseDouble(saved_x));
                        savedLocation.setLongitude(Double.parseDouble(saved_y));

                        // Mylocation takes its latitude and longitude from preferences; its other
                        // fields, such as time and accuracy, come from the last network fix, if any.
                        Mylocation = new Location("network");
                        Mylocation.set(savedLocation);
                    }else{
                        // Nothing saved: track the network provider itself
                        gpsProvider = LocationManager.NETWORK_PROVIDER;
                        locationManager.requestLocationUpdates(gpsProvider,LGpsminTime, 10f, locListenD);
                        Mylocation = locationManager.getLastKnownLocation(gpsProvider);
                    }


                    if(Mylocation==null){
                        bgpsStart=false;
                    }else{
                        if(bgpsCenterMove==false){
                            AgpsX = Double.toString(Mylocation.getLatitude());
                            AgpsY = Double.toString(Mylocation.getLongitude());
                        }
                        bgpsStart=true;
                    }
                }else if(gpsProvider.equalsIgnoreCase("gps_saved")){

                    String saved_x = getRegistry("gps_saved_lat");
                    String saved_y = getRegistry("gps_saved_lon");



                    if( !saved_x.equalsIgnoreCase("") ){

                        // Put the saved coordinates onto the last network fix
                        Location savedLocation = locationManager.getLastKnownLocation("network");
                        if(savedLocation==null) savedLocation = new Location("network");
                        savedLocation.setLatitude(Double.parseDouble(saved_x));
                        savedLocation.setLongitude(Double.parseDouble(saved_y));

                        Mylocation = new Location("network");
                        Mylocation.set(savedLocation);
                    }else{
                        locationManager.requestLocationUpdates(gpsProvider,LGpsminTime, 10f, locListenD);
                        Mylocation = locationManager.getLastKnownLocation(gpsProvider);
                    }



                    if(Mylocation==null){
                        bgpsStart=false;
                    }else{
                        if(bgpsCenterMove==false){
                            AgpsX = Double.toString(Mylocation.getLatitude());
                            AgpsY = Double.toString(Mylocation.getLongitude());

                        }
                        bgpsStart=true;
                    }
                }else if(gpsProvider.equalsIgnoreCase("gpsoff")){
                    SetGpsOffLocation();
                    bgpsStart=false;

                }else{



                    // Any other provider name, for example "gps": listen to it and take its last
                    // fix, falling back first to the last network fix and then to a fresh
                    // 10-second network request.
                    locationManager.requestLocationUpdates(gpsProvider,LGpsminTime, 10f, locListenD);


                    Mylocation = locationManager.getLastKnownLocation(gpsProvider);
                    if(Mylocation==null){
                        Mylocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


                        if(Mylocation!=null){


                            if(bgpsCenterMove==false){
                                AgpsX = Double.toString(Mylocation.getLatitude());
                                AgpsY = Double.toString(Mylocation.getLongitude());
                            }
                            bgpsStart=true;
                        }else{



                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,10*1000, 10f, locListenD);
                            bgpsStart=false;
                        }
                    }else{
                        if(bgpsCenterMove==false){
                            AgpsX = Double.toString(Mylocation.getLatitude());
                            AgpsY = Double.toString(Mylocation.getLongitude());
                        }
                        bgpsStart=true;
                    }
                }





                // With no coordinates from any branch, a fixed default pair is used, so
                // latMylocation is always non-null once this point is reached.
                if("".equalsIgnoreCase(AgpsX) || "".equalsIgnoreCase(AgpsY)){
                    AgpsX = "37.570331";
                    AgpsY = "126.992297";
                    double sTmpx = Double.valueOf(AgpsX);
                    double sTmpy = Double.valueOf(AgpsY);
                    latMylocation = new LatLng(sTmpx,sTmpy);
                }else{
                    double sTmpx = Double.valueOf(AgpsX);
                    double sTmpy = Double.valueOf(AgpsY);
                    latMylocation = new LatLng(sTmpx,sTmpy);
                }

                // Backups track the live coordinates only when the caller is not holding the
                // position.
                if(bgpsCenterMove==false){
                    AgpsX_backup = AgpsX;
                    AgpsY_backup = AgpsY;
                }


                // Runs only after setup completes without an exception.
                onChangedProvider();

            }

        }catch(Exception e){
            bgpsStart=false;
            gpsProvider = LocationManager.NETWORK_PROVIDER;
        }
    }


    /**
     * Returns the name of the provider to start with. The first pass over non-passive providers
     * stores the network fix as the reference point (lat/lon) and may widen distance_Max. The
     * second pass walks providers in getAllProviders order: an accurate network fix wins at once;
     * an inaccurate one tries saved points near it, newer first; a GPS fix within accuracy_Max is
     * taken if it lies within distance_Max of the reference; any other provider fills an empty
     * choice. Example: network accuracy 800 m with network_saved newer and 300 m away returns
     * "network_saved".
     */
    private String findGoodProvider(){
        String reval = "";
        List<String> providers = locationManager.getAllProviders();
        // NaN latitude marks "no network reference found"; the second pass checks it before
        // measuring GPS distances.
        double lat = Double.NaN;
        double lon = 0;


        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // The empty result makes gps_Start fall back to "gpsoff".
            return "";
        }

        for (String provider : providers) {

            if (provider.equalsIgnoreCase(LocationManager.PASSIVE_PROVIDER)){
                continue;
            }
            Location l = locationManager.getLastKnownLocation(provider);

            if( l!=null ){
                if( provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) ){
                    reval = provider;
                    lat = l.getLatitude();
                    lon = l.getLongitude();
                    float accuracy = l.getAccuracy();
                    long updatetime = l.getTime();
                    if( accuracy > accuracy_Max ){
                        distance_Max = (int)accuracy;
                    }
                    String str_log = Util.getDate(updatetime);
                }

            }

        }

        // One text line per provider with its accuracy and fix time, kept in findBestProvider_Log.
        String sLog2="";
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (provider.equalsIgnoreCase(LocationManager.PASSIVE_PROVIDER) ){
                continue;
            }

            if( l!=null ){

                float accuracy = l.getAccuracy();
                long updatetime = l.getTime();
                String str_log = Util.getDate(updatetime);

                sLog2 +=  provider + ", 정확도:" + Util.floatToString(accuracy) + ", " + Util.getDate(updatetime) + "\r\n";

                long currentMinuteTime=0;
                Calendar cal = Calendar.getInstance();
                Date today = cal.getTime();
                currentMinuteTime = (today.getTime() - updatetime) / 1000 / 60;


                if( provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) && accuracy <= accuracy_Max ){
                    reval = provider;
                    String str_log_save = Util.getDate(updatetime);
                    break;
                }else if( provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) && accuracy > accuracy_Max ){

                    // Keep the previous choice if no saved location is close enough
                    String reval_old = reval;

                    // Times read from preferences are 0 when never saved; when both are equal,
                    // neither branch runs and the earlier choice is restored.
                    long last_gps_time = getRegistryLong("gps_saved_time");
                    long last_network_time = getRegistryLong("network_saved_time");

                    if( last_network_time > 0 && last_network_time > last_gps_time ){
                        reval = getSavedLocation("network_saved",lat,lon);
                        if( !reval.equalsIgnoreCase("")){
                            String str_log_save = Util.getDate(updatetime);
                            break;
                        }else if( reval.equalsIgnoreCase("") ){
                            reval = getSavedLocation("gps_saved",lat,lon);
                            if( !reval.equalsIgnoreCase("")){
                                String str_log_save = Util.getDate(updatetime);
                                break;
                            }
                        }
                    }else if( last_gps_time > 0 && last_gps_time > last_network_time ){
                        reval = getSavedLocation("gps_saved",lat,lon);
                        if( !reval.equalsIgnoreCase("")){
                            String str_log_save = Util.getDate(updatetime);
                            break;
                        }else if( reval.equalsIgnoreCase("") ){
                            reval = getSavedLocation("network_saved",lat,lon);
                            if( !reval.equalsIgnoreCase("")){
                                String str_log_save = Util.getDate(updatetime);
                                break;
                            }
                        }
                    }

                    // Reached only when no saved point matched, because every match breaks out of
                    // the loop.
                    reval = reval_old;

                }else if( provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) && accuracy < accuracy_Max ){
                    // lat stays NaN when the first pass found no network fix. A GPS fix is taken
                    // only if it lies within distance_Max of the network fix. Without that
                    // reference, "network_saved" is chosen instead. continue keeps scanning, so a
                    // later network fix within accuracy_Max can still override.
                    if(  !Double.isNaN(lat) ){
                        double distanceInMeters = Calcdistance_double( lat,lon,l.getLatitude(),l.getLongitude() );
                        if( distanceInMeters < distance_Max ){
                            reval = provider;
                            String str_log_save = Util.getDate(updatetime);
                        }
                    }else{
                        reval = "network_saved";
                        String str_log_save = Util.getDate(updatetime);
                    }
                    continue;
                }else if( reval.equalsIgnoreCase("") ){

                    reval = provider;
                    String str_log_save = Util.getDate(updatetime);
                }

            }

        }



        // Written on every call, holding the result and the per-provider lines.
        findBestProvider_Log = "findGoodProvider : "+ reval + "\r\n" + sLog2;

        return reval;
    }

    /**
     * Returns the given tag ("gps_saved" or "network_saved") when that saved point lies closer
     * than distance_Max to (lat, lon), otherwise "". Example: a saved point 300 m away with
     * distance_Max 500 returns the tag, and 600 m away returns "".
     */
    private String getSavedLocation(String provider,double lat,double lon){
        String reval = "";
        if( provider.equalsIgnoreCase("gps_saved") ){
            String saved_x = getRegistry("gps_saved_lat");
            String saved_y = getRegistry("gps_saved_lon");

            // An empty saved latitude means nothing was stored; a malformed value throws from
            // parseDouble to the caller.
            if( !saved_x.equalsIgnoreCase("") ){
                double distanceInMeters = Calcdistance_double( Double.parseDouble(saved_x),Double.parseDouble(saved_y),lat,lon );
                if( distanceInMeters < distance_Max ){
                    reval = "gps_saved";
                }
            }

        }else if( provider.equalsIgnoreCase("network_saved") ){
            String saved_x = getRegistry("network_saved_lat");
            String saved_y = getRegistry("network_saved_lon");



            if( !saved_x.equalsIgnoreCase("") ){

                double distanceInMeters = Calcdistance_double( Double.parseDouble(saved_x),Double.parseDouble(saved_y),lat,lon );
                if( distanceInMeters < distance_Max ){
                    reval = "network_saved";
                }
            }
        }

        return reval;
    }

    /**
     * Loads whichever saved pair has the newer timestamp into latMylocation and AgpsX/AgpsY; for
     * example, network time 1000 beats GPS time 900. With equal times, including both never saved
     * (0), nothing changes.
     */
    private void SetGpsOffLocation(){
        String str_lat = "";
        String str_lon = "";

        long last_gps_time = getRegistryLong("gps_saved_time");
        long last_network_time = getRegistryLong("network_saved_time");

        if( last_network_time > 0 && last_network_time > last_gps_time ){
            str_lat = getRegistry("network_saved_lat");
            str_lon = getRegistry("network_saved_lon");
        }else if( last_gps_time > 0 && last_gps_time > last_network_time ){
            str_lat = getRegistry("gps_saved_lat");
            str_lon = getRegistry("gps_saved_lon");
        }

        if( !str_lat.equalsIgnoreCase("") ){
            double sTmpx = Double.valueOf(str_lat);
            double sTmpy = Double.valueOf(str_lon);



            latMylocation = new LatLng(sTmpx,sTmpy);




            AgpsX = str_lat;
            AgpsY = str_lon;
        }

    }

    /**
     * Registers the Wi-Fi and provider-change receivers; it is called on each resume, and Pause
     * unregisters both.
     */
    private void SetListener(){


        registerReceiver(WifiStateChangedReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        m_gpsChangeReceiver = new GpsChangeReceiver();
        registerReceiver(m_gpsChangeReceiver,new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * Same distance in meters as Calcdistance_double, formatted as text by Util.doubleToString.
     */
    private String Calcdistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude){
        Location l1 = new Location("point A");
        l1.setLatitude(startLatitude);
        l1.setLongitude(startLongitude);

        Location l2 = new Location("point B");
        l2.setLatitude(endLatitude);
        l2.setLongitude(endLongitude);

        return Util.doubleToString(l1.distanceTo(l2));
    }

    /**
     * Distance in meters from Location.distanceTo, widened from float to double.
     */
    private double Calcdistance_double(double startLatitude, double startLongitude, double endLatitude, double endLongitude){
        Location l1 = new Location("point A");
        l1.setLatitude(startLatitude);
        l1.setLongitude(startLongitude);

        Location l2 = new Location("point B");
        l2.setLatitude(endLatitude);
        l2.setLongitude(endLongitude);

        return Math.abs( l1.distanceTo(l2) );
    }


    /**
     * On a provider change, restarts tracking in "gps" mode if the GPS provider is enabled and in
     * "auto" mode otherwise; gps_Stop must come first, or gps_Start would do nothing. bNavigation
     * is not consulted here.
     */
    private class GpsChangeReceiver extends BroadcastReceiver{
        public void onReceive( Context context, Intent intent )
        {
            LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){

                gps_Stop();
                gps_Start("gps");

            }else{
                gps_Stop();
                gps_Start("auto");
            }


        }
    }

    /**
     * Restarts in "auto" when Wi-Fi is turned off and in "network" when it is turned on, unless
     * navigating; transitional and unknown states change nothing.
     */
    private BroadcastReceiver WifiStateChangedReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky state delivered on registration is no change
            if(isInitialStickyBroadcast()) return;
            int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            switch(extraWifiState){
                case WifiManager.WIFI_STATE_DISABLED:
                    if(bNavigation==false){
                        gps_Stop();
                        gps_Start("auto");
                    }
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:

                    if(bNavigation==false){
                        gps_Stop();
                        gps_Start("network");
                    }
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                default:
                    break;
            }
        }
    };


    /**
     * Hook for subclasses, called at the end of each gps_Start that completes setup; empty here.
     */
    protected void onChangedProvider(){

    }

    /**
     * Reads the system setting for the GPS provider, independent of whether tracking is running.
     */
    protected boolean getGpsOn(){
        boolean gpsOn = Settings.Secure.isLocationProviderEnabled(
                getContentResolver(), LocationManager.GPS_PROVIDER);
        return gpsOn;
    }
    /**
     * Reads a string from the "pref" file; callers treat the "" default as "not saved".
     */
    protected String getRegistry(String key){
        String reval = "";


        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        reval = prefs.getString(key, "");

        return reval;
    }

    /**
     * commit() writes synchronously before returning; DispLocListener calls the save helpers four
     * times per accepted fix.
     */
    protected void saveRegistry(String key,String value){


        android.content.SharedPreferences.Editor edit;
        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        edit = prefs.edit();
        edit.putString(key,value);
        edit.commit();

    }

    /**
     * Removes the location listener and clears the manager and Mylocation so the next gps_Start
     * runs its full setup.
     */
    protected void gps_Stop(){



        if(locListenD!=null){

            locationManager.removeUpdates(locListenD);
            locListenD=null;
        }


        if(locationManager!=null){
            locationManager=null;
        }

        if(Mylocation!=null){
            Mylocation=null;
        }

    }

    /**
     * Releases the satellite-side listeners; the null checks let it run safely when
     * SetListener_Sattle never ran.
     */
    private void gps_Stop2(){
        if(locListenD2!=null){
            if(locationManager2!=null){
                locationManager2.removeUpdates(locListenD2);
            }
            locListenD2=null;
        }


        if(nmeaListen2!=null){
            if(locationManager2!=null){
                locationManager2.removeNmeaListener(nmeaListen2);
            }
            nmeaListen2=null;
        }

        if(locationManager2!=null){
            locationManager2=null;
        }


    }

    /**
     * Reuses one centered long Toast so new text replaces what is showing instead of queuing
     * another toast.
     */
    protected void ShowToast(String str){


        if(mToast==null){
            mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(str);
        mToast.show();

    }

    /**
     * Bottom-aligned short variant, reusing its own Toast the same way.
     */
    protected void ShowToast_bottom(String str){


        if(mToast2==null){
            mToast2 = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            mToast2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        mToast2.setText(str);
        mToast2.show();
    }

    protected void saveRegistryLong(String key,long value){


        android.content.SharedPreferences.Editor edit;
        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        edit = prefs.edit();
        edit.putLong(key,value);
        edit.commit();

    }
    /**
     * Returns 0 for a missing key; saved-time comparisons rely on 0 meaning "never saved".
     */
    protected long getRegistryLong(String key){
        long reval = 0;


        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        reval = prefs.getLong(key, 0);

        return reval;
    }
    protected void saveRegistryFloat(String key,float value){


        android.content.SharedPreferences.Editor edit;
        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        edit = prefs.edit();
        edit.putFloat(key,value);
        edit.commit();

    }
    /**
     * Returns 0 for a missing key.
     */
    protected float getRegistryFloat(String key){
        float reval = 0;


        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        reval = prefs.getFloat(key, 0);

        return reval;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Resume();
    }

    /**
     * Returns before registering anything when both permissions are missing; Pause's null check
     * keeps that case balanced. Otherwise it starts in navigation ("gps") or the last mode, which
     * is "auto" at first and may have been changed by the NMEA listener.
     */
    private void Resume(){
        if (ActivityCompat.checkSelfPermission(ActivityWithGPSBase.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ActivityWithGPSBase.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        if(bNavigation){
            gps_Start("gps");
        }else{

            gps_Start(gpsProvider);
        }


        SetListener();
        SetListener_Sattle();
    }

    /**
     * Attaches the NMEA listener and a GPS update request (10 s, 1000.5 m) to the second manager;
     * DispLocListener2 only reads the provider of each fix.
     */
    private void SetListener_Sattle(){
        locationManager2 =  (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        nmeaListen2 = new MyNmeaListener();
        locationManager2.addNmeaListener(nmeaListen2);

        locListenD2 = new DispLocListener2();
        locationManager2.requestLocationUpdates(LocationManager.GPS_PROVIDER,10*1000, 1000.5f, locListenD2);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Pause();
    }

    private void Pause(){
        // Both receivers are registered together in SetListener
        if(m_gpsChangeReceiver!=null){
            unregisterReceiver(m_gpsChangeReceiver);
            m_gpsChangeReceiver = null;
            unregisterReceiver(WifiStateChangedReceiver);
        }
        gps_Stop();
        gps_Stop2();
    }


    /**
     * For each $GPGGA sentence, derives a mode from the satellite count: "gps" when above 0,
     * "auto" otherwise. It reports the count through GPS_listen_satellite and, unless navigating,
     * restarts tracking once the mode has differed from provider_old more than three times.
     * Example: provider_old "auto" and 5 satellites restart in "gps" on the fourth mismatching
     * sentence. Short or non-numeric sentences are ignored by the catch.
     */
    private class MyNmeaListener implements GpsStatus.NmeaListener{
        public void onNmeaReceived(long timestamp, String nmea) {


            String[] nmeasplit = null;
            if(nmea.startsWith("$GPGGA"))
            {
                nmeasplit = nmea.split(",");

                try {

                    // Field 7 of a GGA sentence is the number of satellites in use
                    sSattle = nmeasplit[7];
                    // An empty field 7 (GGA with no satellite value) skips the sentence entirely,
                    // leaving gpsProvider unchanged.
                    if(!sSattle.equals("") && sSattle != null){
                        iSateCnt = Integer.parseInt(sSattle);

                        GPS_listen_satellite(iSateCnt);


                        if(iSateCnt > 0){
                            bSatelliteFind=true;
                            // gpsProvider is overwritten even while navigating, so the next
                            // non-navigation Resume uses the last derived mode.
                            gpsProvider = "gps";
                        }else{
                            bSatelliteFind=false;
                            gpsProvider = "auto";
                        }

                        if(bNavigation){
                        }else{




                            if(!gpsProvider.equals(provider_old)){


                                iprovider_chg_cnt++;
                                if(iprovider_chg_cnt > 3){





                                    provider_old = gpsProvider;
                                    gps_Stop();
                                    gps_Start(gpsProvider);


                                    iprovider_chg_cnt=0;
                                }
                            }


                        }

                    }

                }
                catch (Exception e) {
                }

            }
        }
    }







    /**
     * Hook for subclasses that receives the satellite count from each parsed GGA sentence.
     */
    protected void GPS_listen_satellite(int iCnt){


    }
    /**
     * Hook for accepted fixes (accuracy within accuracy_Max) from either GPS or network.
     */
    protected void GPS_listen(Location location){

    }
    /**
     * Hook for accepted GPS fixes only, called right after GPS_listen.
     */
    protected void GPS_listenAccuracy(Location location){

    }
    /**
     * Hook for every fix from the main listener, whatever its provider or accuracy, called last.
     */
    protected void GPS_listenAll(Location location){
    }

    /**
     * Hook for every GPS fix, called first and before the accuracy check.
     */
    protected void GPS_listenOnlyAll(Location location){
    }


    /**
     * Listener for the second manager; its callbacks read nothing beyond the provider name and
     * change no state.
     */
    private class DispLocListener2 implements LocationListener
    {
        public void onLocationChanged(Location loc)
        {
            String LocationProvider = loc.getProvider();
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Main listener. Each fix updates the backup coordinates and the counter. A fix at or below
     * accuracy_Max becomes Mylocation/latMylocation and is stored as the saved record its
     * provider's key prefix names. For example, a 30 m GPS fix is saved and passed to GPS_listen
     * and GPS_listenAccuracy, while a 600 m network fix is only passed to GPS_listenAll.
     */
    private class DispLocListener implements LocationListener
    {
        public void onLocationChanged(Location loc)
        {

            iListenCnt++;



            // Backups change on every fix, even while bgpsCenterMove holds AgpsX/AgpsY; the saved
            // latitude and longitude below are taken from them.
            AgpsX_backup = Double.toString(loc.getLatitude());
            AgpsY_backup = Double.toString(loc.getLongitude());



            String LocationProvider = loc.getProvider();
            if(LocationProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)){
                GPS_listenOnlyAll(loc);
            }


            float accuracy = loc.getAccuracy();
            if( LocationProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) && accuracy <= accuracy_Max ){



                long updateTime = loc.getTime();
                // These four keys form the saved record that findGoodProvider, getSavedLocation,
                // SetGpsOffLocation and the saved modes of gps_Start read back; the time decides
                // which record is newer.
                saveRegistryFloat("gps_saved_accuracy",accuracy);
                saveRegistryLong("gps_saved_time",updateTime);
                saveRegistry("gps_saved_lat",AgpsX_backup);
                saveRegistry("gps_saved_lon",AgpsY_backup);



                Mylocation = loc;
                latMylocation = new LatLng(loc.getLatitude(),loc.getLongitude());

                GPS_listen(loc);

                GPS_listenAccuracy(loc);
            }else if( LocationProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) && accuracy <= accuracy_Max ){

                long updateTime = loc.getTime();
                saveRegistryFloat("network_saved_accuracy",accuracy);
                saveRegistryLong("network_saved_time",updateTime);
                saveRegistry("network_saved_lat",AgpsX_backup);
                saveRegistry("network_saved_lon",AgpsY_backup);


                Mylocation = loc;
                latMylocation = new LatLng(loc.getLatitude(),loc.getLongitude());

                GPS_listen(loc);
            }

            GPS_listenAll(loc);


        }

        public void onProviderDisabled(String provider)
        {

        }

        public void onProviderEnabled(String provider)
        {

        }

        public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }
    }


    /**
     * No body here; being protected, a subclass can give it one.
     */
    protected void test(){

    }
}
