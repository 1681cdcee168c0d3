/*
 * Holds the app's shared settings, storage paths and device details in static fields, and offers
 * color, unit, text-format and preference helpers that read or write them. Every preference,
 * vibration, telephony and advertising-ID call goes through mainActivity, so it must be assigned
 * before SetDeviceSize. SetDeviceSize records the width, then runs SetVibrator and
 * SetDefaultSettings to load the saved flags, background color and network country, and to start
 * the background advertising-ID lookup. initFilePath fills the folder paths that SaveTextFile and
 * ExistImage build on, CheckProInstalled decides PRO_INSTALLED, and Logging_Ad_Common posts form
 * data on a new thread. The box-keyed color tables are looked up by name, and GetColorLen and
 * GetColorLen2 give how many keys GetColor and GetColor2 accept.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.jaltelin.incrediblenote.complus.mList;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so its fields act as process-wide state: a value set by one screen is
 * seen by every other caller until the process ends.
 */
public class Util {

	/**
	 * Folder paths stay empty until initFilePath sets them. Each value it sets ends with a slash,
	 * so file names are appended directly, as SaveTextFile does with sFilePath.
	 */
	public static String sFilePath = "";
	public static String sDBPathName = "";
	/**
	 * Image folder inside IncredibleNote that ExistImage puts in front of image names; an empty
	 * value means initFilePath has not filled it yet.
	 */
	public static String sImagePathName = "";
	/**
	 * Second image folder, IncredibleNoteImage, which initFilePath places beside IncredibleNote
	 * rather than inside it.
	 */
	public static String sImagePathName_Save = "";
	
	/**
	 * Holds the advertising ID once the background lookup in SetDeviceId finishes, or "noadinfo"
	 * when that lookup fails or returns nothing. Code that reads it earlier sees the previous
	 * value, which is empty on a fresh start. It is sent as the deviceid form field when logging.
	 */
	public static String getDeviceId = "";
	/**
	 * Compared case-insensitively with getDeviceId in CheckProInstalled; a match sets
	 * PRO_INSTALLED to "Y" whatever packages are installed.
	 */
	public static String getDeviceId_Admin = "ADMIN_DEVICE_ID_PLACEHOLDER";
	public static String dbUpdateError = "";


	public static ArrayList<mList> listSort;

	/**
	 * Base address put in front of the logging script path in Thread_Log_Ad_Common_Call; it needs
	 * its trailing slash because the path is joined without one.
	 */
	public static String AppRootURL = "http://notes-server.example/";

	public static boolean bPermission_WRITE_EXTERNAL_STORAGE = false;
	public static boolean bPermission_READ_EXTERNAL_STORAGE = false;
	public static boolean bPermission_Location = false;


	public static int iReadTimeout = 5*1000;
	public static int iTimeout = 5*1000;

	/**
	 * Holds "Y" or "N", written by CheckProInstalled and saved under the preference key of the
	 * same name.
	 */
	public static String PRO_INSTALLED = "N";
	/**
	 * Only the exact value "Y" makes VibratorStart vibrate. SetVibrator loads it and turns an
	 * absent preference into "N".
	 */
	public static String VIBRATOR = "";
	/**
	 * Starts as "A", which getIdxTrans maps to index 0.
	 */
	public static String VIEW_TRANS = "A";

	/**
	 * Passed to Vibrator.vibrate as a duration in milliseconds, so each VibratorStart buzzes for
	 * 15 ms.
	 */
	public static int VibratorValue = 15;
	public static int FREE_USE_COUNT = 3; // 3번 사용 가능 체크

	/**
	 * Context used by every preference helper and by the vibrator, telephony, location-setting and
	 * advertising-ID calls; any of them throws NullPointerException while it is still null.
	 */
	public static Context mainActivity;
	/**
	 * Network country code from TelephonyManager, filled by SetDefaultSettings; it stays empty if
	 * the first lookup throws.
	 */
	public static String country = "";

	public static String sLanguage = "";
	/**
	 * Last width passed to SetDeviceSize, zero until that call.
	 */
	public static int displayWidth  = 0;
	public static String sDeviceSize = "small"; 	// 초기설정 smal, big - 720픽셀 이상
	public static int iColor_todo_selected = 0xffAAAAAA;
	public static int iColor_todo_unselected = 0xff000000;

	public static int iColor_todo2_selected = 0xffBBBBBB;
	public static int iColor_todo2_unselected = 0xff000000;

	public static int iTOP_BACKCOLOR = 0xbb404040;
	/**
	 * Main background color. It is zero until SetDefaultSettings reads it from preferences.
	 */
	public static int iBACKCOLOR = 0;
	public static int iGRP_BACKCOLOR = 0;

	public static boolean bAppViewPageShow = false;
	public static boolean bAppListPageShow = false;
	/**
	 * These flags start from the values written here, but SetVibrator overwrites
	 * bButtonScrollShow, bFavoriteScrollShow, bNightMode, bEpaperMode, bAnimation, bIconDarken and
	 * bListLineColor from preferences. It uses its own defaults when a key is absent, so
	 * bFavoriteScrollShow then becomes true and bIconDarken false, the opposite of their
	 * initializers.
	 */
	public static boolean bButtonScrollShow = true;
	public static boolean bFavoriteScrollShow = false;
	public static boolean bNightMode = false;
	public static boolean bEpaperMode = false;
	public static boolean bAnimation = true;
	public static boolean bIconDarken = true;
	public static boolean bImageView = true;
	public static boolean bListLineColor = false;

	/**
	 * Loaded alongside bNightMode and bEpaperMode by SetVibrator, defaulting to 0 when never
	 * saved.
	 */
	public static int iNightMode = 0;
	public static int iEpaperMode = 0;



	public static boolean bBlackfont = true;
	public static boolean bWhiteBackground = true;


	/**
	 * Does nothing unless VIBRATOR is "Y", so calling it before SetVibrator has run (VIBRATOR
	 * still empty) stays silent. When enabled it needs mainActivity and the platform's vibrate
	 * permission.
	 */
	public static void VibratorStart() {
		if(VIBRATOR.equals("Y")){
			Vibrator myVib;
			myVib = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
			myVib.vibrate(VibratorValue);
		}
	}


	/**
	 * Entry point that loads the shared settings: it stores the width, picks the size class, then
	 * runs SetVibrator and SetDefaultSettings, so mainActivity must be set first. For example, 720
	 * gives "big" and 719 gives "small". Returns the new sDeviceSize.
	 */
	public static  String SetDeviceSize(int width)
	{
		displayWidth = width;
		if(width >= 720)
			sDeviceSize = "big";
		else
			sDeviceSize = "small";

		SetVibrator();
		SetDefaultSettings();

		return sDeviceSize;

	}

	/**
	 * Loads the saved background color and the network country, then starts the device-ID lookup.
	 * It returns before the ID is known because SetDeviceId only queues the work.
	 */
	public static void SetDefaultSettings(){
		// The second argument is the color used when no "iBACKCOLOR" integer has been saved.
		iBACKCOLOR = Util.getRegistryINT("iBACKCOLOR", 0xff24385B);

		try {
			// If the lookup fails, country keeps its previous value.
			country = ((TelephonyManager)mainActivity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
		}catch (Exception e){}

		// Started last, after the color and country are set, so SetDeviceSize also returns before
		// getDeviceId is filled.
		SetDeviceId();
		
	}

	/**
	 * Queues the lookup on AsyncTask's shared serial executor and returns at once; the result
	 * lands in getDeviceId later, written from that background thread.
	 */
	private  static void SetDeviceId()
	{
		AsyncTask.execute(new Runnable() {  // need this helper function, can't call getAdvertisingIdInfo() on main thread
			@Override
			public void run() {
				try
				{
					AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(Util.mainActivity);
					getDeviceId = idInfo.getId();
				  	// A null or empty ID is replaced by the fallback, so once the task finishes
				  	// getDeviceId is neither null nor empty.
				  	if (getDeviceId == null || "".equals(getDeviceId))
						SetDeviceId2();
				}
				catch (Exception e )
				{
					// Any exception from the lookup ends in the same fallback value.
					SetDeviceId2();
				}

			}
		});
    }

	private static void SetDeviceId2()
	{
		getDeviceId = "noadinfo"; // 광고 아이디 못가져왔을 경우 대체값
	}


/**
 * Reads the vibration switch and the display flags from preferences into the static fields. Each
 * flag takes the default named in its getter call, not the field initializer.
 */
public static void SetVibrator()
{
	VIBRATOR = Util.getRegistry("VIBRATOR");

	// A key that was never saved reads back as empty; it is stored as "N" so later checks only
	// meet "Y" or "N".
	if(VIBRATOR.equals(""))
	{
		VIBRATOR = "N";
	}

	bButtonScrollShow = Util.getRegistry_boolean_default_true("bButtonScrollShow");
	bFavoriteScrollShow = Util.getRegistry_boolean_default_true("bFavoriteScrollShow");
	bNightMode = Util.getRegistry_boolean_default_false("bNightMode");
	iNightMode = Util.getRegistryINT("iNightMode", 0);
	bEpaperMode = Util.getRegistry_boolean_default_false("bEpaperMode");
	iEpaperMode = Util.getRegistryINT("iEpaperMode", 0);
	bAnimation = Util.getRegistry_boolean_default_true("bAnimation");
	bIconDarken = Util.getRegistry_boolean_default_false("bIconDarken");
	bListLineColor = Util.getRegistry_boolean_default_false("bListLineColor");

}
	// Ads 함수 ----------------------------------start



	public static String CheckProInstalled(Context context) {
		// Result starts at "N" and turns "Y" only through an add-on with a matching signature or
		// through the device-ID match below.
		String temp = "N";


		String packagename_Pro = "com.jaltelin.incrediblenotepro.add_on";


		final PackageManager pm = context.getPackageManager();
		// Scans every installed package. The name comparison trims and ignores case, so a name
		// that differs only in case or surrounding spaces still matches.
		List<PackageInfo> packages = pm.getInstalledPackages(512);



		for (PackageInfo packageInfo : packages) {


			if (packageInfo.packageName.trim().equalsIgnoreCase(packagename_Pro)) {


				//여기에서 사인이 같은지 체크함. 다르면 다른 패키지명을 가진 apk일 가능성 있으므로 N 유지
				if (pm.checkSignatures(context.getPackageName(), packageInfo.packageName) == PackageManager.SIGNATURE_MATCH) {
					// Both the match and the mismatch branch break at the first package with the
					// add-on name. SIGNATURE_MATCH requires the add-on to be signed with the same
					// certificate as this app.
					temp = "Y";
					break;
				} else {
					break;
				}
			}
		}

		// Stored before the device-ID override, so at this point PRO_INSTALLED reflects the
		// package scan alone; the override below may then raise it to "Y".
		PRO_INSTALLED = temp;

		// 개발자 기기 값 강제 지정
		if (getDeviceId != null && getDeviceId.equalsIgnoreCase(getDeviceId_Admin)) {
			temp = "Y";
			PRO_INSTALLED = "Y";
		}

		// Saved with a synchronous commit, and the saved value includes the override.
		saveRegistry("PRO_INSTALLED", PRO_INSTALLED );


		// 확인한 날짜 저장
		if(PRO_INSTALLED.equals("Y")){
			// Pattern "dd" keeps only the two-digit day of the month in the default time zone,
			// e.g. "07". Month and year are not saved.
			SimpleDateFormat simpleDate = new SimpleDateFormat("dd");
			String selectedDate = simpleDate.format (new Date());
			saveRegistry("PRO_INSTALLED_CHECK_DATE",  selectedDate );

		}else{
			// When the add-on is absent an empty check date is saved, replacing any earlier day.
			saveRegistry("PRO_INSTALLED_CHECK_DATE",  "" );
		}


		// temp and PRO_INSTALLED are equal here, since each path that sets one also sets the
		// other.
		return temp;

	}

	// 광고 인스톨 로그식 함수 --------------------------------------
	public static void Logging_Ad_Common(final String gubun , final String ad_yn, final String btnid )
	{
        // Returns without work unless ad_yn is exactly "Y" (case-sensitive); a null ad_yn throws
        // NullPointerException. Otherwise each call starts its own thread, so repeated calls send
        // repeated requests in no fixed order.
        if(!ad_yn.equals("Y"))
            return;

		// Fields are set before start(), and start() makes those writes visible to the new thread,
		// so run() sees both values. ad_yn is not passed on because it only gates the call.
		Thread_Log_ad_common t1= new Thread_Log_ad_common();
		t1.gubun = gubun;
		t1.btnid = btnid;
		t1.start();

	}

	/**
	 * Carrier thread whose public fields must be filled before start(); run() hands them to the
	 * blocking HTTP call.
	 */
	public static class Thread_Log_ad_common extends Thread{
		public String gubun;
		public String btnid;

		@Override
		public void run(){
			Thread_Log_Ad_Common_Call( gubun, btnid );
		}

	}

	/**
	 * Blocking POST, so on the platform it has to run off the main thread, as Thread_Log_ad_common
	 * does. Every exception, including an error status, is swallowed, so callers never learn
	 * whether the log arrived. The response body is not read.
	 */
	public static void Thread_Log_Ad_Common_Call(final String gubun , final String btnid)
	{

		// 주소 관련 설정하고
		String strUrl = AppRootURL + "ad_common/ad_logging_common.php";

		try {
			URL url = new URL(strUrl);

			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

			// LinkedHashMap keeps insertion order, so the body lists gubun, deviceid and btnid in
			// that order.
			Map<String,Object> params = new LinkedHashMap<>(); //파라미터 세팅
			params.put("gubun", gubun);
			// getDeviceId is read at send time. Before the advertising-ID task finishes it is
			// still empty.
			params.put("deviceid",  getDeviceId);
			params.put("btnid", btnid);


			StringBuilder postData = new StringBuilder();
			// Each key and value is URL-encoded as UTF-8 and joined with & and =. For example,
			// gubun "a b", an empty device ID and btnid "3" give gubun=a+b&deviceid=&btnid=3. A
			// null value becomes the text null through String.valueOf.
			for(Map.Entry<String,Object> param : params.entrySet()){
				if(postData.length() != 0) postData.append('&');
				postData.append(URLEncoder.encode(param.getKey(),"UTF-8"));
				postData.append('=');
				postData.append(URLEncoder.encode(String.valueOf(param.getValue()),"UTF-8"));
			}
			// URL encoding yields only ASCII characters, so this byte count equals the body's
			// character count.
			byte[] postDataBytes = postData.toString().getBytes("UTF-8");


			conn.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
			conn.setDoOutput(true);
			// setDoOutput has to come before getOutputStream, which otherwise refuses to give a
			// stream for writing the body.
			conn.getOutputStream().write(postDataBytes);

			// Asking for the input stream makes the connection finish the exchange and read the
			// status. An error status throws here and lands in the catch.
			new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

			conn.disconnect();

		} catch (Exception e) {
		}


	}


	// 광고 인스톨 로그식 함수 --------------------------------------end

	// Ads 함수 ----------------------------------end

	//#메모 설정 공통값을 구하는 함수

	// 오토 백업 -------------------------------start
	public static boolean getAutoSave() {
		// Defaults to true when "bAutoSave" was never saved.
		return Util.getRegistry_boolean_default_true("bAutoSave");
	}

	public static void setAutoSave(boolean bAutoSave) {
		saveRegistry_boolean("bAutoSave", bAutoSave );
	}
	// end ------------------------------ 오토 백업


	public static boolean getNoetBackLine(){
		// Defaults to true when never saved. The key spelling "bNoetBackLine" must stay as it is,
		// or values already stored are no longer found.
		return Util.getRegistry_boolean_default_true("bNoetBackLine");
	}

	public static void setNoetBackLine(boolean bNoetBackLine){
		saveRegistry_boolean("bNoetBackLine", bNoetBackLine );
	}
	//#메모 설정 공통값을 구하는 함수 end

	// 파일 Path 셋팅
	public static  void initFilePath() {

		// Each of the three paths is filled only while it is empty, so repeated calls do no work
		// after the first success. Creating Database with mkdirs also creates its parent
		// IncredibleNote, which sFilePath points to.
		if(sFilePath.equals("")) {

			String sDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/";
			File mfolder = new File(sDir);

			try {
				if (!mfolder.isDirectory()) {
					mfolder.mkdirs();
				}

				// Paths are assigned after the folder step, inside the try. An exception from the
				// folder calls leaves the path empty, so a later call tries again.
				sFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/";
				sDBPathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/";
			} catch (Exception e) {}

		}

		if(sImagePathName.equals("")) {

			// The folder name starts with a dot, so it is hidden from ordinary directory listings.
			String sDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/.nomedia/";  // .nomedia 폴더 추가
			File mfolder = new File(sDir);

			try {
				if (!mfolder.isDirectory()) {
					mfolder.mkdirs();
				}

				sImagePathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/.nomedia/";
			} catch (Exception e) {}

		}


		if(sImagePathName_Save.equals("")) {

			String sDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNoteImage/";
			File mfolder = new File(sDir);

			try {
				if (!mfolder.isDirectory()) {
					mfolder.mkdirs();
				}

				sImagePathName_Save = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNoteImage/";
			} catch (Exception e) {}

		}


	}

	// 텍스트 파일로 백업
	public static void SaveTextFile(String sFileName, String sContent)
	{
		// Writes sContent to sFilePath + name + ".txt", replacing any file of that name because
		// FileWriter is opened without append mode. Empty content writes nothing and leaves an old
		// file untouched. sFilePath must already be set by initFilePath. Only IOException is
		// caught, so a null sContent throws NullPointerException to the caller.
		try {

			if(!sContent.equals("")) {
				String txtFileName = sFilePath + sFileName + ".txt";
				File f = new File(txtFileName);

				// Uses the platform default charset.
				FileWriter fw = new FileWriter(f);

				try {
					fw.append(sContent);

					fw.flush();
				} finally {
					// close runs in finally so the file handle is released even when append or
					// flush throws; that IOException then reaches the outer catch and is printed.
					fw.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	// 엑셀 파일 출력
	public static void generateCsvFile(Cursor cursor)
	{
		// Expects a cursor positioned before its first row, with columns in the fixed order id,
		// GRPID, SUBJECT, MEMO, BACKIMAGE, FAVORITE, TEXTCOLOR, EDITDATE, REGDATE. The indexes
		// below are positions, not names. A null cursor or one with no rows writes nothing. The
		// cursor is closed here on the normal path, so callers must not reuse it.
		try
		{

			if(cursor != null){

				int rowcount = cursor.getCount();

				if( rowcount > 0 ){

					Environment.getExternalStorageDirectory();

					// Output goes to this fixed path, not under sFilePath. The content is
					// comma-separated text: one header line, then one record per row. SUBJECT and MEMO
					// are in double quotes with inner quotes doubled, so commas and line breaks stay
					// in their field.
					File f = new File("/sdcard/IncredibleNote/backup.xls");

					FileWriter fw = new FileWriter(f);

					int locColId = 0;
					int locColGRPID = 1;
					int locColSUBJECT = 2;
					int locColMEMO = 3;
					int locColBACKIMAGE = 4;
					int locColFAVORITE = 5;
					int locColTEXTCOLOR = 6;
					int locColEDITDATE = 7;
					int locColREGDATE = 8;

					// Header names follow the order of the locCol indexes; changing one list means
					// changing the other.
					fw.append("id");
					fw.append(',');

					fw.append("GRPID");
					fw.append(',');

					fw.append("SUBJECT");
					fw.append(',');

					fw.append("MEMO");
					fw.append(',');

					fw.append("BACKIMAGE");
					fw.append(',');

					fw.append("FAVORITE");
					fw.append(',');

					fw.append("TEXTCOLOR");
					fw.append(',');

					fw.append("EDITDATE");
					fw.append(',');

					fw.append("REGDATE");
					fw.append('\n');

					for (int i = 0 ; i < rowcount ; i++)
					{
						// Starting from before the first row, one moveToNext per pass visits rows
						// 0 to rowcount - 1.
						cursor.moveToNext();

						String id = cursor.getString(locColId);
						String GRPID = cursor.getString(locColGRPID);
						String SUBJECT = cursor.getString(locColSUBJECT);
						String MEMO = cursor.getString(locColMEMO);
						String BACKIMAGE = cursor.getString(locColBACKIMAGE);
						String FAVORITE = cursor.getString(locColFAVORITE);
						String TEXTCOLOR = cursor.getString(locColTEXTCOLOR);
						String EDITDATE = cursor.getString(locColEDITDATE);
						String REGDATE = cursor.getString(locColREGDATE);

						// Unquoted fields are written as returned. Writer.append(null) writes the
						// text null, so an SQL NULL appears as null in the file.
						fw.append(id);
						fw.append(',');

						fw.append(GRPID);
						fw.append(',');

						// Quote doubling turns a subject He said "hi" into "He said ""hi""".
						// String.valueOf turns a null subject into the text null inside the
						// quotes.
						fw.append('"' + String.valueOf(SUBJECT).replace("\"", "\"\"") + '"');
						fw.append(',');

						fw.append('"' + String.valueOf(MEMO).replace("\"", "\"\"") + '"');
						fw.append(',');

						fw.append(BACKIMAGE);
						fw.append(',');

						fw.append(FAVORITE);
						fw.append(',');

						fw.append(TEXTCOLOR);
						fw.append(',');

						fw.append(EDITDATE);
						fw.append(',');

						fw.append(REGDATE);
						fw.append('\n');


					}

					fw.flush();
					fw.close();

				}

			}

			// Also runs when the cursor had no rows, so a non-null cursor is closed unless an
			// IOException was thrown first.
			if(cursor != null)
				cursor.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String CheckHTTP(String url)	{

		if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://") )
			url = "http://" + url;

		return url;

	}


	/**
	 * Maps a "boxN" key to a text color for N from 0 to 40. Any other key, including one in a
	 * different case, falls through to the default at the end, and a null mode throws. Unlike
	 * GetColor and GetColor2, this table has no length helper.
	 */
	public static int GetTextColor(String mode ) {

		if(mode.equals("box0")) {
			// Negative literals are packed ARGB ints whose top bit is set, returned unchanged.
			// Color.rgb entries are fully opaque.
			return -11906476;
		}else if(mode.equals("box1")) {
			return Color.rgb(255, 255, 255);
		}else if(mode.equals("box2")) {
			return Color.rgb(222, 222, 222);
		}else if(mode.equals("box3")) {
			return Color.rgb(200, 200, 200);
		}else if(mode.equals("box4")) {
			return Color.rgb(180, 180, 180);
		}else if(mode.equals("box5")) {
			return Color.rgb(245, 250, 230);
		}else if(mode.equals("box6")) {
			return Color.rgb(210, 220, 250);
		}else if(mode.equals("box7")) {
			return Color.rgb(120, 70, 120);
		}else if(mode.equals("box8")) {
			return Color.rgb(149, 143, 155);
		}else if(mode.equals("box9")) {
			return Color.rgb(190, 160, 180);
		}else if(mode.equals("box10")) {
			return Color.rgb(220, 200, 200);
		}else if(mode.equals("box11")) {
			return Color.rgb(210, 170, 120);
		}else if(mode.equals("box12")) {
			return Color.rgb(230, 190, 140);
		}else if(mode.equals("box13")) {
			return Color.rgb(131, 141, 132);
		}else if(mode.equals("box14")) {
			return Color.rgb(200, 230, 210);
		}else if(mode.equals("box15")) {
			return -11906476;
		}else if(mode.equals("box16")) {
			return -14674432;
		}else if(mode.equals("box17")) {
			return -13422819;
		}else if(mode.equals("box18")) {
			return -13816794;
		}else if(mode.equals("box19")) {
			return -9210017;
		}else if(mode.equals("box20")) {
			return -16708318;
		}else if(mode.equals("box21")) {
			return -10002075;
		}else if(mode.equals("box22")) {
			return -11781358;
		}else if(mode.equals("box23")) {
			return -14079703;
		}else if(mode.equals("box24")) {
			return -13885434;
		}else if(mode.equals("box25")) {
			return -8090986;
		}else if(mode.equals("box26")) {
			return -16705254;
		}else if(mode.equals("box27")) {
			return -15726077;
		}else if(mode.equals("box28")) {
			return -15137531;
		}else if(mode.equals("box29")) {
			return -14469029;
		}else if(mode.equals("box30")) {
			return -15329768;
		}else if(mode.equals("box31")) {
			return -16039078;
		}else if(mode.equals("box32")) {
			return -13945028;
		}else if(mode.equals("box33")) {
			return -13883345;
		}else if(mode.equals("box34")) {
			return -5388608;
		}else if(mode.equals("box35")) {
			return -8755337;
		}else if(mode.equals("box36")) {
			return -12038589;
		}else if(mode.equals("box37")) {
			return -15920380;
		}else if(mode.equals("box38")) {
			return -15262697;
		}else if(mode.equals("box39")) {
			return -11315106;
		}else if(mode.equals("box40")) {
			return -15198184;
		}

		return Color.rgb(50, 1, 39);
	}


	/**
	 * Builds a new array of 15 opaque colors on every call, so a caller changing entries does not
	 * affect other callers. Index 0 is white and index 1 is black.
	 */
	public static int[] GetTextColor1() {

		int[] titleColor = {
				Color.rgb(255, 255, 255),	 //	"백색"
				Color.rgb(0, 0, 0),	 //	"흑색"
				0xFF212121,
				0xFF00B8D4,
				0xFF0091EA,
				0xFF01579B,
				0xFFF50057,
				0xFFFF1744,
				0xFFFF9100,
				0xFFFFD740,
				0xFFFF6F00,
				0xFFAEEA00,
				0xFF64DD17,
				0xFF2E7D32,
				0xFF00BFA5
		};

		return titleColor;
	}

	/**
	 * Keeps the RGB bytes of color and replaces its alpha with iAlpha: 0xFF336699 with iAlpha 128
	 * gives 0x80336699. Color.argb shifts iAlpha without a range check, so it is expected to be 0
	 * to 255.
	 */
	public static int GetColorToTrans(int color, int iAlpha)	{

		int iR= ( ( color >> 16 ) & 0xFF);
		int iG= ( ( color >> 8 ) & 0xFF);
		int iB= ( color & 0xFF);

		iR = iR<0?0:iR;
		iG = iG<0?0:iG;
		iB = iB<0?0:iB;

		return Color.argb( iAlpha
				, iR
				, iG
				, iB );
	}


	/**
	 * Drops the alpha byte and makes the color fully opaque: 0x80336699 becomes 0xFF336699.
	 */
	public static int GetColorToRGB(int color)	{
		return Color.argb(
				255
				, ( ( color >> 16 ) & 0xFF)
				, ( ( color >> 8 ) & 0xFF)
				, ( color & 0xFF));
	}

	/**
	 * Darkens separate channels by the same amount, clamping at 0: channels 100, 50, 10 minus 20
	 * give 80, 30, 0. The result is opaque.
	 */
	public static int GetColorToBorder_Minus(int iR, int iG, int iB, int iMinusR)
	{
		iR -= iMinusR;
		iG -= iMinusR;
		iB -= iMinusR;

	    if(iR< 0 )
	        iR = 0;
	    if(iG< 0 )
	        iG = 0;
	    if(iB< 0 )
	        iB = 0;

		return  Color.rgb(iR, iG, iB );
	}

	/**
	 * Same darkening on a packed color, discarding its alpha: 0x80336699 minus 0x20 per channel
	 * gives 0xFF134679.
	 */
	public static int GetColorToRGB_Border_Minus(int color, int iMinusR) {
		int iR = ( ( color >> 16 ) & 0xFF) - iMinusR;
		int iG = ( ( color >> 8 ) & 0xFF) - iMinusR;
		int iB = ( color & 0xFF) - iMinusR;

		iR = iR<0?0:iR;
		iG = iG<0?0:iG;
		iB = iB<0?0:iB;

		return Color.rgb(iR, iG, iB);
	}

	/**
	 * Like GetColorToRGB_Border_Minus, but keeps alpha and lowers it by iMinusA with its own clamp
	 * at 0. 0x80336699 with iMinusA 0x30 and iMinusR 0x40 gives 0x50002659.
	 */
	public static int GetColorToRGB_Border_Minus2(int color, int iMinusA, int iMinusR) {
		int iR = ( ( color >> 16 ) & 0xFF) - iMinusR;
		int iG = ( ( color >> 8 ) & 0xFF) - iMinusR;
		int iB = ( color & 0xFF) - iMinusR;
		int iA = ( ( color >> 24 ) & 0xFF) - iMinusA;

		iA = iA<0?0:iA;
		iR = iR<0?0:iR;
		iG = iG<0?0:iG;
		iB = iB<0?0:iB;

		return Color.argb(iA, iR, iG, iB);
	}

	/**
	 * Brightens each channel by iMinusR, capping at 255, and returns an opaque color: 0xFF336699
	 * plus 0x80 gives 0xFFB3E6FF.
	 */
	public static int GetColorToRGB_Border_Plus(int color, int iMinusR) {
		int iR = ( ( color >> 16 ) & 0xFF) + iMinusR;
		int iG = ( ( color >> 8 ) & 0xFF) + iMinusR;
		int iB = ( color & 0xFF) + iMinusR;

		iR = iR>255?255:iR;
		iG = iG>255?255:iG;
		iB = iB>255?255:iB;

		return Color.rgb(iR, iG, iB);
	}

	/**
	 * Channel-wise brightening with a cap at 255: 200, 100, 50 plus 60 give 255, 160, 110. The
	 * result is opaque.
	 */
	public static int GetColorToBorder_Plus(int iR, int iG, int iB, int iMinusR)
	{
		iR += iMinusR;
		iG += iMinusR;
		iB += iMinusR;

	    if(iR> 255 )
	        iR = 255;
	    if(iG> 255 )
	        iG = 255;
	    if(iB> 255 )
	        iB = 255;

		return  Color.rgb(iR, iG, iB );
	}


	/**
	 * Main palette keyed "box0" to "box278", the 279 keys GetColorLen reports, so callers can
	 * build keys as "box" + i for i below that count. Unknown keys and the last entry both give
	 * opaque black, and a null mode throws. Several keys share a color (box16 and box17, for
	 * example), so a key cannot be recovered from a color. Each lookup is a chain of string
	 * comparisons, so later keys take more of them.
	 */
	public static int GetColor(String mode ) {

		if(mode.equals("box0")) {
			return -14540254;
		}else if(mode.equals("box1")) {
			return -14273992;
		}else if(mode.equals("box2")) {
			return -13154481;
		}else if(mode.equals("box3")) {
			return -12232092;
		}else if(mode.equals("box4")) {
			return -11243910;
		}else if(mode.equals("box5")) {
			return -10453621;
		}else if(mode.equals("box6")) {
			return -8875876;
		}else if(mode.equals("box7")) {
			return -7297874;
		}else if(mode.equals("box8")) {
			return -5194043;
		}else if(mode.equals("box9")) {
			return -3155748;
		}else if(mode.equals("box10")) {
			return -1249295;
		}else if(mode.equals("box11")) {
			return -10453621;
		}else if(mode.equals("box12")) {
			return -14606047;
		}else if(mode.equals("box13")) {
			return -12434878;
		}else if(mode.equals("box14")) {
			return -10395295;
		}else if(mode.equals("box15")) {
			return -9079435;
		}else if(mode.equals("box16")) {
			return -6381922;
		}else if(mode.equals("box17")) {
			return -6381922;
		}else if(mode.equals("box18")) {
			return -4342339;
		}else if(mode.equals("box19")) {
			return -2039584;
		}else if(mode.equals("box20")) {
			return -1118482;
		}else if(mode.equals("box21")) {
			return -657931;
		}else if(mode.equals("box22")) {
			return -328966;
		}else if(mode.equals("box23")) {
			return -6381922;
		}else if(mode.equals("box24")) {
			return -12703965;
		}else if(mode.equals("box25")) {
			return -11652050;
		}else if(mode.equals("box26")) {
			return -10665929;
		}else if(mode.equals("box27")) {
			return -9614271;
		}else if(mode.equals("box28")) {
			return -8825528;
		}else if(mode.equals("box29")) {
			return -7508381;
		}else if(mode.equals("box30")) {
			return -6190977;
		}else if(mode.equals("box31")) {
			return -4412764;
		}else if(mode.equals("box32")) {
			return -2634552;
		}else if(mode.equals("box33")) {
			return -1053719;
		}else if(mode.equals("box34")) {
			return -8825528;
		}else if(mode.equals("box35")) {
			return -2282496;
		}else if(mode.equals("box36")) {
			return -49920;
		}else if(mode.equals("box37")) {
			return -37312;
		}else if(mode.equals("box38")) {
			return -24960;
		}else if(mode.equals("box39")) {
			return -4246004;
		}else if(mode.equals("box40")) {
			return -2604267;
		}else if(mode.equals("box41")) {
			return -1684967;
		}else if(mode.equals("box42")) {
			return -765666;
		}else if(mode.equals("box43")) {
			return -43230;
		}else if(mode.equals("box44")) {
			return -36797;
		}else if(mode.equals("box45")) {
			return -30107;
		}else if(mode.equals("box46")) {
			return -21615;
		}else if(mode.equals("box47")) {
			return -13124;
		}else if(mode.equals("box48")) {
			return -267801;
		}else if(mode.equals("box49")) {
			return -43230;
		}else if(mode.equals("box50")) {
			return -37632;
		}else if(mode.equals("box51")) {
			return -28416;
		}else if(mode.equals("box52")) {
			return -21696;
		}else if(mode.equals("box53")) {
			return -11904;
		}else if(mode.equals("box54")) {
			return -1683200;
		}else if(mode.equals("box55")) {
			return -1086464;
		}else if(mode.equals("box56")) {
			return -689152;
		}else if(mode.equals("box57")) {
			return -291840;
		}else if(mode.equals("box58")) {
			return -26624;
		}else if(mode.equals("box59")) {
			return -22746;
		}else if(mode.equals("box60")) {
			return -18611;
		}else if(mode.equals("box61")) {
			return -13184;
		}else if(mode.equals("box62")) {
			return -8014;
		}else if(mode.equals("box63")) {
			return -3104;
		}else if(mode.equals("box64")) {
			return -26624;
		}else if(mode.equals("box65")) {
			return -21760;
		}else if(mode.equals("box66")) {
			return -15360;
		}else if(mode.equals("box67")) {
			return -10432;
		}else if(mode.equals("box68")) {
			return -6785;
		}else if(mode.equals("box69")) {
			return -37120;
		}else if(mode.equals("box70")) {
			return -28928;
		}else if(mode.equals("box71")) {
			return -24576;
		}else if(mode.equals("box72")) {
			return -19712;
		}else if(mode.equals("box73")) {
			return -16121;
		}else if(mode.equals("box74")) {
			return -13784;
		}else if(mode.equals("box75")) {
			return -10929;
		}else if(mode.equals("box76")) {
			return -8062;
		}else if(mode.equals("box77")) {
			return -4941;
		}else if(mode.equals("box78")) {
			return -1823;
		}else if(mode.equals("box79")) {
			return -16121;
		}else if(mode.equals("box80")) {
			return -10752;
		}else if(mode.equals("box81")) {
			return -5632;
		}else if(mode.equals("box82")) {
			return -256;
		}else if(mode.equals("box83")) {
			return -115;
		}else if(mode.equals("box84")) {
			return -688361;
		}else if(mode.equals("box85")) {
			return -415707;
		}else if(mode.equals("box86")) {
			return -278483;
		}else if(mode.equals("box87")) {
			return -141259;
		}else if(mode.equals("box88")) {
			return -5317;
		}else if(mode.equals("box89")) {
			return -4520;
		}else if(mode.equals("box90")) {
			return -3722;
		}else if(mode.equals("box91")) {
			return -2659;
		}else if(mode.equals("box92")) {
			return -1596;
		}else if(mode.equals("box93")) {
			return -537;
		}else if(mode.equals("box94")) {
			return -5317;
		}else if(mode.equals("box95")) {
			return -5314048;
		}else if(mode.equals("box96")) {
			return -3735808;
		}else if(mode.equals("box97")) {
			return -1114303;
		}else if(mode.equals("box98")) {
			return -721023;
		}else if(mode.equals("box99")) {
			return -8227049;
		}else if(mode.equals("box100")) {
			return -6382300;
		}else if(mode.equals("box101")) {
			return -6382300;
		}else if(mode.equals("box102")) {
			return -6382300;
		}else if(mode.equals("box103")) {
			return -5262293;
		}else if(mode.equals("box104")) {
			return -4142541;
		}else if(mode.equals("box105")) {
			return -3285959;
		}else if(mode.equals("box106")) {
			return -2825897;
		}else if(mode.equals("box107")) {
			return -2300043;
		}else if(mode.equals("box108")) {
			return -1642852;
		}else if(mode.equals("box109")) {
			return -985917;
		}else if(mode.equals("box110")) {
			return -394265;
		}else if(mode.equals("box111")) {
			return -3285959;
		}else if(mode.equals("box112")) {
			return -10167017;
		}else if(mode.equals("box113")) {
			return -8978685;
		}else if(mode.equals("box114")) {
			return -5046439;
		}else if(mode.equals("box115")) {
			return -3342448;
		}else if(mode.equals("box116")) {
			return -13407970;
		}else if(mode.equals("box117")) {
			return -11171025;
		}else if(mode.equals("box118")) {
			return -9920712;
		}else if(mode.equals("box119")) {
			return -8604862;
		}else if(mode.equals("box120")) {
			return -7617718;
		}else if(mode.equals("box121")) {
			return -6501275;
		}else if(mode.equals("box122")) {
			return -5319295;
		}else if(mode.equals("box123")) {
			return -3808859;
		}else if(mode.equals("box124")) {
			return -2298424;
		}else if(mode.equals("box125")) {
			return -919319;
		}else if(mode.equals("box126")) {
			return -7617718;
		}else if(mode.equals("box127")) {
			return -16725933;
		}else if(mode.equals("box128")) {
			return -16718218;
		}else if(mode.equals("box129")) {
			return -9834322;
		}else if(mode.equals("box130")) {
			return -4589878;
		}else if(mode.equals("box131")) {
			return -14983648;
		}else if(mode.equals("box132")) {
			return -13730510;
		}else if(mode.equals("box133")) {
			return -13070788;
		}else if(mode.equals("box134")) {
			return -12345273;
		}else if(mode.equals("box135")) {
			return -11751600;
		}else if(mode.equals("box136")) {
			return -10044566;
		}else if(mode.equals("box137")) {
			return -8271996;
		}else if(mode.equals("box138")) {
			return -5908825;
		}else if(mode.equals("box139")) {
			return -3610935;
		}else if(mode.equals("box140")) {
			return -1509911;
		}else if(mode.equals("box141")) {
			return -11751600;
		}else if(mode.equals("box142")) {
			return -16728155;
		}else if(mode.equals("box143")) {
			return -14816842;
		}else if(mode.equals("box144")) {
			return -10158118;
		}else if(mode.equals("box145")) {
			return -5767189;
		}else if(mode.equals("box146")) {
			return -16757440;
		}else if(mode.equals("box147")) {
			return -16750244;
		}else if(mode.equals("box148")) {
			return -16746133;
		}else if(mode.equals("box149")) {
			return -16742021;
		}else if(mode.equals("box150")) {
			return -16738680;
		}else if(mode.equals("box151")) {
			return -14244198;
		}else if(mode.equals("box152")) {
			return -11684180;
		}else if(mode.equals("box153")) {
			return -8336444;
		}else if(mode.equals("box154")) {
			return -5054501;
		}else if(mode.equals("box155")) {
			return -2034959;
		}else if(mode.equals("box156")) {
			return -16738680;
		}else if(mode.equals("box157")) {
			return -16729900;
		}else if(mode.equals("box158")) {
			return -16718337;
		}else if(mode.equals("box159")) {
			return -15138817;
		}else if(mode.equals("box160")) {
			return -8060929;
		}else if(mode.equals("box161")) {
			return -16752540;
		}else if(mode.equals("box162")) {
			return -16743537;
		}else if(mode.equals("box163")) {
			return -16738393;
		}else if(mode.equals("box164")) {
			return -16732991;
		}else if(mode.equals("box165")) {
			return -16728876;
		}else if(mode.equals("box166")) {
			return -14235942;
		}else if(mode.equals("box167")) {
			return -11677471;
		}else if(mode.equals("box168")) {
			return -8331542;
		}else if(mode.equals("box169")) {
			return -5051406;
		}else if(mode.equals("box170")) {
			return -2033670;
		}else if(mode.equals("box171")) {
			return -16728876;
		}else if(mode.equals("box172")) {
			return -16739862;
		}else if(mode.equals("box173")) {
			return -16731905;
		}else if(mode.equals("box174")) {
			return -12532481;
		}else if(mode.equals("box175")) {
			return -8333057;
		}else if(mode.equals("box176")) {
			return -16689253;
		}else if(mode.equals("box177")) {
			return -16615491;
		}else if(mode.equals("box178")) {
			return -16611119;
		}else if(mode.equals("box179")) {
			return -16540699;
		}else if(mode.equals("box180")) {
			return -16537100;
		}else if(mode.equals("box181")) {
			return -14043402;
		}else if(mode.equals("box182")) {
			return -11549705;
		}else if(mode.equals("box183")) {
			return -8268550;
		}else if(mode.equals("box184")) {
			return -4987396;
		}else if(mode.equals("box185")) {
			return -1968642;
		}else if(mode.equals("box186")) {
			return -16537100;
		}else if(mode.equals("box187")) {
			return -14064897;
		}else if(mode.equals("box188")) {
			return -14059009;
		}else if(mode.equals("box189")) {
			return -12285185;
		}else if(mode.equals("box190")) {
			return -8211969;
		}else if(mode.equals("box191")) {
			return -15906911;
		}else if(mode.equals("box192")) {
			return -15374912;
		}else if(mode.equals("box193")) {
			return -15108398;
		}else if(mode.equals("box194")) {
			return -14776091;
		}else if(mode.equals("box195")) {
			return -14575885;
		}else if(mode.equals("box196")) {
			return -12409355;
		}else if(mode.equals("box197")) {
			return -10177034;
		}else if(mode.equals("box198")) {
			return -7288071;
		}else if(mode.equals("box199")) {
			return -4464901;
		}else if(mode.equals("box200")) {
			return -1838339;
		}else if(mode.equals("box201")) {
			return -14575885;
		}else if(mode.equals("box202")) {
			return -14575885;
		}else if(mode.equals("box203")) {
			return -12756226;
		}else if(mode.equals("box204")) {
			return -11309570;
		}else if(mode.equals("box205")) {
			return -7561473;
		}else if(mode.equals("box206")) {
			return -15064194;
		}else if(mode.equals("box207")) {
			return -14142061;
		}else if(mode.equals("box208")) {
			return -13615201;
		}else if(mode.equals("box209")) {
			return -13022805;
		}else if(mode.equals("box210")) {
			return -12627531;
		}else if(mode.equals("box211")) {
			return -10720320;
		}else if(mode.equals("box212")) {
			return -8812853;
		}else if(mode.equals("box213")) {
			return -6313766;
		}else if(mode.equals("box214")) {
			return -3814679;
		}else if(mode.equals("box215")) {
			return -1512714;
		}else if(mode.equals("box216")) {
			return -12627531;
		}else if(mode.equals("box217")) {
			return -10354454;
		}else if(mode.equals("box218")) {
			return -10149889;
		}else if(mode.equals("box219")) {
			return -8630785;
		}else if(mode.equals("box220")) {
			return -5011201;
		}else if(mode.equals("box221")) {
			return -13558894;
		}else if(mode.equals("box222")) {
			return -12245088;
		}else if(mode.equals("box223")) {
			return -11457112;
		}else if(mode.equals("box224")) {
			return -10603087;
		}else if(mode.equals("box225")) {
			return -10011977;
		}else if(mode.equals("box226")) {
			return -8497214;
		}else if(mode.equals("box227")) {
			return -6982195;
		}else if(mode.equals("box228")) {
			return -5005861;
		}else if(mode.equals("box229")) {
			return -3029783;
		}else if(mode.equals("box230")) {
			return -1185802;
		}else if(mode.equals("box231")) {
			return -10011977;
		}else if(mode.equals("box232")) {
			return -5635841;
		}else if(mode.equals("box233")) {
			return -2817799;
		}else if(mode.equals("box234")) {
			return -2080517;
		}else if(mode.equals("box235")) {
			return -1408772;
		}else if(mode.equals("box236")) {
			return -11922292;
		}else if(mode.equals("box237")) {
			return -9823334;
		}else if(mode.equals("box238")) {
			return -8708190;
		}else if(mode.equals("box239")) {
			return -7461718;
		}else if(mode.equals("box240")) {
			return -6543440;
		}else if(mode.equals("box241")) {
			return -5552196;
		}else if(mode.equals("box242")) {
			return -4560696;
		}else if(mode.equals("box243")) {
			return -3238952;
		}else if(mode.equals("box244")) {
			return -1982745;
		}else if(mode.equals("box245")) {
			return -793099;
		}else if(mode.equals("box246")) {
			return -6543440;
		}else if(mode.equals("box247")) {
			return -3862174;
		}else if(mode.equals("box248")) {
			return -720809;
		}else if(mode.equals("box249")) {
			return -49023;
		}else if(mode.equals("box250")) {
			return -32597;
		}else if(mode.equals("box251")) {
			return -7860657;
		}else if(mode.equals("box252")) {
			return -5434281;
		}else if(mode.equals("box253")) {
			return -4056997;
		}else if(mode.equals("box254")) {
			return -2614432;
		}else if(mode.equals("box255")) {
			return -1499549;
		}else if(mode.equals("box256")) {
			return -1294214;
		}else if(mode.equals("box257")) {
			return -1023342;
		}else if(mode.equals("box258")) {
			return -749647;
		}else if(mode.equals("box259")) {
			return -476208;
		}else if(mode.equals("box260")) {
			return -203540;
		}else if(mode.equals("box261")) {
			return -1499549;
		}else if(mode.equals("box262")) {
			return -2818048;
		}else if(mode.equals("box263")) {
			return -59580;
		}else if(mode.equals("box264")) {
			return -44462;
		}else if(mode.equals("box265")) {
			return -30080;
		}else if(mode.equals("box266")) {
			return -4776932;
		}else if(mode.equals("box267")) {
			return -3790808;
		}else if(mode.equals("box268")) {
			return -2937041;
		}else if(mode.equals("box269")) {
			return -1754827;
		}else if(mode.equals("box270")) {
			return -769226;
		}else if(mode.equals("box271")) {
			return -1092784;
		}else if(mode.equals("box272")) {
			return -1739917;
		}else if(mode.equals("box273")) {
			return -1074534;
		}else if(mode.equals("box274")) {
			return -12846;
		}else if(mode.equals("box275")) {
			return -5138;
		}else if(mode.equals("box276")) {
			return -769226;
		}else if(mode.equals("box277")) {
			return -1;
		}else if(mode.equals("box278")) {
			return 0xff000000;
		}

		return     0xff000000;
	}


		/**
		 * Second palette keyed "box0" to "box60", the 61 keys GetColorLen2 reports. Unknown keys
		 * give Color.rgb(50, 1, 39), the same fallback as GetTextColor. Some entries repeat, such
		 * as box24 and box26, or box0 and box23.
		 */
		public static int GetColor2(String mode ) {

		if(mode.equals("box0")) {
			return -1;
		}else if(mode.equals("box1")) {
			return -13816794;
		}else if(mode.equals("box2")) {
			return -16708318;
		}else if(mode.equals("box3")) {
			return -14079703;
		}else if(mode.equals("box4")) {
			return -16705254;
		}else if(mode.equals("box5")) {
			return -15726077;
		}else if(mode.equals("box6")) {
			return -15137531;
		}else if(mode.equals("box7")) {
			return -14469029;
		}else if(mode.equals("box8")) {
			return -15329768;
		}else if(mode.equals("box9")) {
			return -16039078;
		}else if(mode.equals("box10")) {
			return -13945028;
		}else if(mode.equals("box11")) {
			return -35031;
		}else if(mode.equals("box12")) {
			return -21207;
		}else if(mode.equals("box13")) {
			return -5431;
		}else if(mode.equals("box14")) {
			return -13355454;
		}else if(mode.equals("box15")) {
			return -6935234;
		}else if(mode.equals("box16")) {
			return -6841188;
		}else if(mode.equals("box17")) {
			return -857145;
		}else if(mode.equals("box18")) {
			return -12500671;
		}else if(mode.equals("box19")) {
			return -13883345;
		}else if(mode.equals("box20")) {
			return -5388608;
		}else if(mode.equals("box21")) {
			return -1323;
		}else if(mode.equals("box22")) {
			return -855310;
		}else if(mode.equals("box23")) {
			return -1;
		}else if(mode.equals("box24")) {
			return -2169105;
		}else if(mode.equals("box25")) {
			return -988206;
		}else if(mode.equals("box26")) {
			return -2169105;
		}else if(mode.equals("box27")) {
			return -7024910;
		}else if(mode.equals("box28")) {
			return -2042429;
		}else if(mode.equals("box29")) {
			return -597785;
		}else if(mode.equals("box30")) {
			return -597785;
		}else if(mode.equals("box31")) {
			return Color.rgb(145, 150, 130);
		}else if(mode.equals("box32")) {
			return Color.rgb(110, 120, 50);
		}else if(mode.equals("box33")) {
			return Color.rgb(120, 70, 120);
		}else if(mode.equals("box34")) {
			return Color.rgb(149, 143, 155);
		}else if(mode.equals("box35")) {
			return Color.rgb(190, 160, 180);
		}else if(mode.equals("box36")) {
			return Color.rgb(220, 200, 200);
		}else if(mode.equals("box37")) {
			return Color.rgb(210, 170, 120);
		}else if(mode.equals("box38")) {
			return Color.rgb(230, 190, 140);
		}else if(mode.equals("box39")) {
			return Color.rgb(131, 141, 132);
		}else if(mode.equals("box40")) {
			return Color.rgb(200, 230, 210);
		}else if(mode.equals("box41")) {
			return -12560046;
		}else if(mode.equals("box42")) {
			return -11373;
		}else if(mode.equals("box43")) {
			return -16484453;
		}else if(mode.equals("box44")) {
			return -7499890;
		}else if(mode.equals("box45")) {
			return -11116180;
		}else if(mode.equals("box46")) {
			return -12764353;
		}else if(mode.equals("box47")) {
			return -13156032;
		}else if(mode.equals("box48")) {
			return -15044492;
		}else if(mode.equals("box49")) {
			return -1323;
		}else if(mode.equals("box50")) {
			return -13221543;
		}else if(mode.equals("box51")) {
			return -8755337;
		}else if(mode.equals("box52")) {
			return -12038589;
		}else if(mode.equals("box53")) {
			return -15920380;
		}else if(mode.equals("box54")) {
			return -15262697;
		}else if(mode.equals("box55")) {
			return -11315106;
		}else if(mode.equals("box56")) {
			return -15198184;
		}else if(mode.equals("box57")) {
			return Color.rgb(152, 207, 249)	;
		}else if(mode.equals("box58")) {
			return Color.rgb(47, 80, 106);
		}else if(mode.equals("box59")) {
			return Color.rgb(35, 40, 44);
		}else if(mode.equals("box60")) {
			return Color.rgb(123, 152, 174);
		}

		return      Color.rgb(50, 1, 39);
	}

	/**
	 * Title color is the given color darkened by 20 on each channel and made opaque through
	 * GetColorToRGB_Border_Minus.
	 */
	public static int GetViewNoteTitleColor(int secondColor)	{

		return Util.GetColorToRGB_Border_Minus(secondColor, 20);

	}


	/**
	 * Formats epoch milliseconds as year-month-day and 24-hour time in the default time zone. A
	 * new formatter is created on each call, so no formatter state is shared between calls.
	 */
	public static String getDate(long milliSeconds) {
		Date date = new Date(milliSeconds);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}


	/**
	 * Asks the secure settings whether the GPS location provider is on; needs mainActivity.
	 */
	public static boolean getGpsOn() {
	         return  Settings.Secure.isLocationProviderEnabled(mainActivity.getContentResolver(), LocationManager.GPS_PROVIDER);
    }
	
	/**
	 * Math.round rounds half up and the long is then cast to int: 2.5 gives "3" and -2.5 gives
	 * "-2". Values beyond the int range wrap during the cast.
	 */
	public static String doubleToString(double  d)
	{
		return Integer.toString((int) Math.round(d ));
	}

	/**
	 * Math.round on a float already returns an int: 1.5f gives "2", and floats beyond the int
	 * range give Integer.MAX_VALUE or MIN_VALUE.
	 */
	public static String floatToString(float  d)
	{
		return Integer.toString( Math.round(d) );
	}


	/**
	 * Treats fTime as minutes and formats it with Korean hour and minute suffixes. Zero rounded
	 * minutes give an empty string, fewer than 60 give only the minute part, and otherwise both
	 * parts are joined by a space. So 125.4 gives 2 hours 5 minutes, and 120 still shows 0
	 * minutes. A negative value such as -30 keeps its sign in the minute part.
	 */
	public static String GetMinTimeToStr(float fTime)
	{
		int dTime = Math.round( fTime );
		int dHH = dTime / 60;
		int dMM = dTime % 60;

		String temp = Integer.toString(dHH)+"시간" ;
		String temp2 = Integer.toString(dMM)+"분";

		if(dTime == 0)
			temp = "";
		else if(dHH == 0)
		{
			temp = temp2;
			temp2 = "";
		}else
		{
			temp = temp + " " + temp2;
			temp2 = "";
		}

		return temp;


	}
	
	/**
	 * Same formatting for a double; the long from Math.round is cast to int before splitting, so
	 * ordinary values give the same text as the float version.
	 */
	public static String GetMinTimeToStr(double fTime)
	{
		int dTime = (int) Math.round( fTime );
		int dHH = dTime / 60;
		int dMM = dTime % 60;

		String temp = Integer.toString(dHH)+"시간" ;
		String temp2 = Integer.toString(dMM)+"분";

		if(dTime == 0)
			temp = "";
		else if(dHH == 0) 
		{
			temp = temp2;
			temp2 = "";
		}else
		{
			temp = temp + " " + temp2;
			temp2 = "";
		}

		return temp;

		
	}

//========================================================
	public static  int  PXtoDP( Resources resources,  int pixel) {

		// Computes the same value as DPtoPX: the argument is multiplied by the display density and
		// truncated. For example, 10 at density 2.0 gives 20, and 7 at 1.5 gives 10.
		return   (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, resources.getDisplayMetrics());

	}

	public static int DPtoPX( Resources resources, int dip){
		// The argument is in dp and the result is in pixels: it is multiplied by the display
		// density and truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
	}

	/**
	 * An empty name returns false without touching the disk. Otherwise it tests for a file of that
	 * name inside sImagePathName, so initFilePath must have run first.
	 */
	public static boolean ExistImage(String Image)
	{
		if("".equalsIgnoreCase(Image) )
			return false;

		String file = Util.sImagePathName + Image;
		File checkfile = new File(file);
		return checkfile.exists();

	}

	/**
	 * "#.#" keeps at most one decimal and drops a trailing zero: 3.0 gives "3" and 4.88 gives
	 * "4.9". DecimalFormat rounds half-even, so 2.25 gives "2.2". The decimal separator follows
	 * the default locale.
	 */
	public static String doulbeToString(double  d)
	{
		DecimalFormat df = new DecimalFormat("#.#");
		return df.format(d);
	}

	/**
	 * Picks the unit by powers of 1024 and formats the value with doulbeToString. For example, 500
	 * gives "500 byte", 1536 gives "1.5 Kb", 5000 gives "4.9 Kb" and 3145728 gives "3 Mb".
	 * Negative sizes fall into the first branch.
	 */
	public static String bytesToGiga(long bytes) {

		if (bytes < 1024) {
			return Util.doulbeToString(bytes) +" byte";
		} else if (bytes >= 1024 && bytes < (1024 * 1024)) {
			return Util.doulbeToString((double) bytes / 1024) + " Kb";
		} else if (bytes >= (1024 * 1024) && bytes < (1024 * 1024 * 1024)) {
			return Util.doulbeToString((double) bytes / (1024 * 1024)) + " Mb";
		} else if (bytes >= (1024 * 1024 * 1024l) && bytes < (1024 * 1024 * 1024l * 1024)) {
			return Util.doulbeToString((double) bytes / (1024 * 1024 * 1024)) + " Gb";
		} else if (bytes >= (1024 * 1024 * 1024l * 1024) && bytes < (1024 * 1024 * 1024l * 1024 * 1024)) {
			return Util.doulbeToString((double) bytes / (1024 * 1024 * 1024l * 1024)) + " Tb";
		} else if (bytes >= (1024 * 1024 * 1024l * 1024 * 1024) && bytes < (1024 * 1024 * 1024l * 1024 * 1024 * 1024)) {
			return Util.doulbeToString((double) bytes / (1024 * 1024 * 1024l * 1024 * 1024)) + " Pb";
		} else if (bytes >= (1024 * 1024 * 1024l * 1024 * 1024 * 1024)) {
			return Util.doulbeToString((double) bytes / (1024 * 1024 * 1024l * 1024 * 1024 * 1024)) + " Eb";
		}

		return "???";
	}




	public static int getIdxTrans(String idxTran)
	{

		if(idxTran.equals("A"))
			return 0;
		else if(idxTran.equals("B"))
			return 1;
		else if(idxTran.equals("C"))
			return 2;
		else if(idxTran.equals("D"))
			return 3;
		else if(idxTran.equals("E"))
			return 4;
		else if(idxTran.equals("F"))
			return 5;
		else if(idxTran.equals("G"))
			return 6;
		else if(idxTran.equals("H"))
			return 7;
		else if(idxTran.equals("I"))
			return 8;
		else
			return 0;

	}

	// Registry 관련

	public static String getRegistry(String id) {
		// Every preference helper uses the single file "pref" in private mode, and all of them
		// need mainActivity set first. Reading a key as a different type from the one it was saved
		// with throws ClassCastException, so each key must keep one type.
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// A key that was never saved gives an empty string, which callers such as SetVibrator
		// treat as the not-set marker.
		return reg.getString(id, "");
	}

	/**
	 * The default is returned only when the key is absent, not when an empty string was saved.
	 */
	public static String getRegistry_default(String id, String strDefault) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getString(id, strDefault);
	}


	/**
	 * An unsaved key gives "1000" as text.
	 */
	public static String getRegistry_radius(String id) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getString(id, "1000");
	}

	/**
	 * commit writes to disk synchronously on the calling thread, and its success result is
	 * ignored.
	 */
	public static void saveRegistry(String sKey, String sValue) {

		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = reg.edit();
		sharedPreferencesEditor.putString(sKey, sValue);
		sharedPreferencesEditor.commit();

	}

	/**
	 * An unsaved key gives 0.
	 */
	public static int getRegistryINT(String id) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getInt(id, 0);
	}

	public static int getRegistryINT(String id, int defaultValue) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getInt(id, defaultValue);
	}

	/**
	 * Same synchronous commit as saveRegistry.
	 */
	public static void saveRegistryINT(String sKey, int sValue) {

		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = reg.edit();
		sharedPreferencesEditor.putInt(sKey, sValue);
		sharedPreferencesEditor.commit();
	}

	/**
	 * Behaves the same as getRegistry_boolean_default_false.
	 */
	public static boolean getRegistry_boolean(String id) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getBoolean(id, false);
	}

	/**
	 * For flags that start out enabled, such as bAutoSave and bAnimation.
	 */
	public static boolean getRegistry_boolean_default_true(String id) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getBoolean(id, true);
	}

	public static boolean getRegistry_boolean_default_false(String id) {
		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return reg.getBoolean(id, false);
	}

	/**
	 * Synchronous commit; a value saved here has to be read back with one of the boolean getters.
	 */
	public static void saveRegistry_boolean(String sKey, boolean sValue) {

		SharedPreferences reg = mainActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = reg.edit();
		sharedPreferencesEditor.putBoolean(sKey, sValue);
		sharedPreferencesEditor.commit();

	}


	// GetColor 색상값 길이
	public static int GetColorLen()
	{
			// Must equal the number of box keys in GetColor, box0 through box278. Adding or
			// removing a case means updating this count.
			return 279;
	}


	// GetColor2 색상값 길이
	public static int GetColorLen2()
	{
		// Key count for GetColor2, box0 through box60; it too must change whenever that table
		// does.
		return 61;
	}



	/**
	 * Inverse of getIdxTrans: 0 to 8 give A to I, and any other number, negative ones included,
	 * gives "A".
	 */
	public static String getTransIdx(int i)
	{
		switch(i)
		{
			case 0:
				return "A";
			case 1:
				return "B";
			case 2:
				return "C";
			case 3:
				return "D";
			case 4:
				return "E";
			case 5:
				return "F";
			case 6:
				return "G";
			case 7:
				return "H";
			case 8:
				return "I";
			default:
				return "A";
		}

	}


}
