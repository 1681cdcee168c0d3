/*
 * Builds and migrates the app's SQLite schema through Android's SQLiteOpenHelper. onCreate builds
 * a new database by running the schema steps in order. onUpgrade picks one branch by the stored
 * old version and replays only the steps after it. Each AddVersionN method holds the SQL for one
 * step: tables, columns, indexes and seed rows for note groups, notes, images, to-do items, skins
 * and icons. A failure directly in onCreate or onUpgrade leaves the transaction unmarked and
 * writes a message to Util.dbUpdateError, while most AddVersionN methods swallow their own
 * failures. Separate helpers rename, copy or delete database files under external storage.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps no fields of its own. All schema knowledge is the SQL text inside the AddVersionN methods,
 * and callers reach it only through the SQLiteOpenHelper lifecycle. The only state shared outside
 * the class is the static Util.dbUpdateError string written on failure and Util.sLanguage, which
 * is read while seeding.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Passes every argument straight to SQLiteOpenHelper. The version number given here is what
	 * the framework compares with the stored version to decide between onCreate and onUpgrade, so
	 * it must be raised whenever a new AddVersionN step is added to the chain.
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Runs once, when the database file has no schema yet. It applies every step from the base
	 * tables up to the latest skin set inside one explicit transaction, so a new install ends with
	 * the same layout that an upgraded install reaches through onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Opens the transaction before the first statement so that a failure in a statement
		// executed directly here can stop the whole batch from being marked successful.
		db.beginTransaction();
		try {
			// Must come first because every later step alters or fills tables that this method
			// creates. It has no try/catch of its own, so any exception it throws, including from
			// the Util.sLanguage check, reaches the catch below.
			AddVersion1(db);
				
			// Adds columns to the tables created just above and creates the image, to-do and skin
			// tables. Its internal catch swallows any failure, which then skips only the rest of
			// that method, not the rest of onCreate.
			AddVersion2(db);
			
			// Run directly rather than inside a step method, so a failure here goes to the outer
			// catch. AddVersion1 already adds the BACKCOLOR columns, so only TEXTSIZE is still
			// missing at this point. SQLite fills every existing row with the default 15.
			db.execSQL("ALTER TABLE TNOTE_LIST ADD TEXTSIZE INTEGER DEFAULT 15");
			
			// AddVersion6 is not called on this path: the skin 1 rows it would rewrite are written
			// by AddVersion2 with the same values. From here on, the calls follow the same order
			// as every upgrade branch.
			AddVersion7(db);
			
			// Depends on AddVersion7 having run first. It renames the TCOLOR_GRP row with _id 7,
			// which on a new database is the row AddVersion7 just inserted as the seventh group.
			AddVersion8(db);
			
			AddVersion9(db);
			
			AddVersion10(db);
			
			AddVersion11(db);
			
			// Inserts the icon background entry (ORDER_SEQ 11) for skins 1 to 9 only. Skins 10 to
			// 12 receive theirs inside AddVersion13 and AddVersion14, so those two calls must stay
			// after this one to keep each skin at eleven rows.
			AddVersion12(db);
			
			AddVersion13(db);
			
			AddVersion14(db);
			
		    // Reached only if every statement above ran without an exception escaping to this
		    // method. Failures swallowed inside the AddVersionN methods do not stop this line.
		    db.setTransactionSuccessful();
		    
		} 
		catch(Exception ex){
			// Passes the literal 1 as the version label, so the recorded message reads as if
			// version 1 failed. No exception is rethrown, so the framework still treats creation
			// as finished.
			UpdateErrorMsg(1, ex.toString());
		}
		finally{
			// Runs on both paths. Without the successful mark set above, the work of this explicit
			// transaction is not committed.
			db.endTransaction();
		}		
	}

	/**
	 * Adds nothing to the base behaviour. It exists only as an override point called each time the
	 * database is opened.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	
	/**
	 * Only curOldVersion selects a branch; newVersion is not read. Each branch replays the steps
	 * that the stored version has not yet seen, ending with AddVersion14. An old version outside 1
	 * to 13 matches no branch, so the method returns without changing anything.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int curOldVersion, int newVersion) {
	
		// Version 1 databases lack everything from AddVersion2 onward, including the BACKCOLOR and
		// TEXTSIZE columns. The branch therefore runs the longest replay.
		if (curOldVersion == 1) {
			db.beginTransaction();
			try {	
				// Must run before the TCOLOR updates below, because it creates TCOLOR and its seed
				// rows. If it fails, its own catch hides the error and the following UPDATEs
				// target a table that may be missing, which then throws to the outer catch.
				AddVersion2(db);				
				// Each ALTER TABLE here gives existing rows the column default immediately, so
				// notes and groups already stored get a BACKCOLOR value without a separate UPDATE.
				db.execSQL("ALTER TABLE TNOTE_LIST ADD BACKCOLOR INTEGER DEFAULT -16777216");
		    	db.execSQL("ALTER TABLE TNOTE_GRP ADD BACKCOLOR INTEGER DEFAULT -1649467");
		    	db.execSQL("ALTER TABLE TNOTE_LIST ADD TEXTSIZE INTEGER DEFAULT 15");		    	
		    	// Marks only the title-bar rows of every skin. AddVersion9, called later in this
		    	// same branch, sets COLOR_GUBUN to 'COL' on all TCOLOR rows, so this value does
		    	// not survive the full upgrade.
		    	db.execSQL("UPDATE TCOLOR SET COLOR_GUBUN='DRW' WHERE ITEMID='ColorTitleBarBackGround'");
		    	// Builds the image name from the skin number using SQLite's || operator. For a row
		    	// with SKIN_TYPE 2 the result is 'bar2', and for SKIN_TYPE 5 it is 'bar5'. This
		    	// matches the names AddVersion2 already stores for skins 2 to 6 and also gives
		    	// skin 1 the name 'bar1'.
		    	db.execSQL("UPDATE TCOLOR SET BACKIMAGE = 'bar' || SKIN_TYPE WHERE ITEMID='ColorTitleBarBackGround'");
		    	// Overwrites the BACKCOLOR of every group row, including the seeded groups whose
		    	// colours AddVersion1 set individually. This line has no WHERE clause.
		    	db.execSQL("UPDATE TNOTE_GRP SET BACKCOLOR=-7892327");
		    	
		    	// The remaining steps run in ascending order because later ones depend on earlier
		    	// ones, for example AddVersion8 renaming the group row that AddVersion7 inserted.
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
		    	AddVersion10(db);
		    	
		    	AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    // Marks the transaction for commit only when none of the directly executed
			    // statements above threw.
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				// Records the real old version together with the exception text, so the message
				// tells which branch failed.
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{				
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 2) {
			// Version 2 already has the tables from AddVersion2, so this branch starts with the
			// columns and colour fixes that version 2 lacks.
			db.beginTransaction();
			try {	
				// Same column additions as the version 1 branch. Here they run against tables that
				// already contain the AddVersion2 columns, so the order of columns in the table
				// differs from a new install.
				db.execSQL("ALTER TABLE TNOTE_LIST ADD BACKCOLOR INTEGER DEFAULT -16777216");
		    	db.execSQL("ALTER TABLE TNOTE_GRP ADD BACKCOLOR INTEGER DEFAULT -1649467");
		    	db.execSQL("ALTER TABLE TNOTE_LIST ADD TEXTSIZE INTEGER DEFAULT 15");
		    	db.execSQL("UPDATE TCOLOR SET COLOR_GUBUN='DRW' WHERE ITEMID='ColorTitleBarBackGround'");
		    	db.execSQL("UPDATE TCOLOR SET BACKIMAGE = 'bar' || SKIN_TYPE WHERE ITEMID='ColorTitleBarBackGround'");
		    	db.execSQL("UPDATE TNOTE_GRP SET BACKCOLOR=-7892327");						
				
		    	// Deletes and rewrites the ten skin 1 rows. Running it before AddVersion12
		    	// matters: the skin 1 icon row inserted there has a different ITEMID and is not
		    	// removed by this reset.
		    	AddVersion6(db);
		    	
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 3) {
			// Version 3 already has the BACKCOLOR columns, so this branch begins with TEXTSIZE and
			// then runs the same colour fixes as the branches above.
			db.beginTransaction();
			try {
				// Adding a column that already exists makes SQLite throw. That throw reaches the
				// outer catch, and the whole transaction is then not marked successful.
				db.execSQL("ALTER TABLE TNOTE_LIST ADD TEXTSIZE INTEGER DEFAULT 15");
		    	db.execSQL("UPDATE TCOLOR SET COLOR_GUBUN='DRW' WHERE ITEMID='ColorTitleBarBackGround'");
		    	db.execSQL("UPDATE TCOLOR SET BACKIMAGE = 'bar' || SKIN_TYPE WHERE ITEMID='ColorTitleBarBackGround'");
		    	db.execSQL("UPDATE TNOTE_GRP SET BACKCOLOR=-7892327");		
		    	
		    	AddVersion6(db);
		    	
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
		}
		else if (curOldVersion == 4) {
			// Version 4 already has TEXTSIZE and the title-bar changes, so only the group colour
			// reset and the later steps remain.
			db.beginTransaction();
			try {
		    	// Sets one BACKCOLOR on every group row, replacing any colour the user chose
		    	// earlier.
		    	db.execSQL("UPDATE TNOTE_GRP SET BACKCOLOR=-7892327");		
		    	
		    	AddVersion6(db);
		    	
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 5) {
			// Version 5 needs only the step methods. Every method here catches its own exceptions,
			// so this branch's outer catch cannot be reached by them.
			db.beginTransaction();
			try {
		    	
		    	// Resets skin 1 before the later steps add skins 7 to 12 and the icon colour rows.
		    	AddVersion6(db);
		    	
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 6) {
			// Starts at AddVersion7 because version 6 already has the skin 1 reset.
			db.beginTransaction();
			try {
				
		    	// Adds the seventh skin group and its ten colour rows. AddVersion8 must follow it
		    	// so that row _id 7 gets its final name.
		    	AddVersion7(db);
		    	
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 7) {
			// Starts at AddVersion8, which renames the existing seventh group row and adds skins 8
			// and 9.
			db.beginTransaction();
			try {
				
		    	// On a database where TCOLOR_GRP holds the seven rows inserted so far, the UPDATE
		    	// inside this step matches exactly the row added by AddVersion7.
		    	AddVersion8(db);
		    	
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 8) {
			// Starts at AddVersion9, which adds the note ordering and image location columns.
			db.beginTransaction();
			try {
				
		    	// Adding columns that already exist throws inside the step. Its catch then skips
		    	// the remaining ALTER statements without reporting anything.
		    	AddVersion9(db);
		    	
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 9) {
			// Starts at AddVersion10, which creates the icon table and assigns group icons.
			db.beginTransaction();
			try {
				
				// If TNOTE_GRP already has ICONIMAGE, the first ALTER inside this step throws. The
				// TICON_LIST creation and the icon inserts after it are then skipped.
				AddVersion10(db);
				
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 10) {
			// In this and the following branches, beginTransaction is called inside the try, so
			// the finally block's endTransaction runs even if beginTransaction itself is where an
			// exception arose.
			try {
				db.beginTransaction();
				
				// AddVersion11 has an empty body, so the first step with an effect here is
				// AddVersion12.
				AddVersion11(db);
		    	
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
				
		}
		else if (curOldVersion == 11) {
		
			// Version 11 needs only the icon colour rows and skins 10 to 12.
			try {
				db.beginTransaction();
								
		    	// Adds one ColorIConBack row for each of skins 1 to 9. Running it twice would add
		    	// a second row per skin, because TCOLOR has no uniqueness constraint on SKIN_TYPE
		    	// and ITEMID.
		    	AddVersion12(db);
		    	
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
		}
		else if (curOldVersion == 12) {
			
			// Version 12 needs only skins 10 to 12.
			try {
				db.beginTransaction();
								
		    	AddVersion13(db);
		    	
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
		}
		else if (curOldVersion == 13) {
			
			// Version 13 needs only skin 12. An old version of 14 or above matches no branch.
			try {
				db.beginTransaction();
								
		    	
		    	// Inserts the Skin12 group and its eleven TCOLOR rows, including the icon
		    	// background row that AddVersion12 does not cover.
		    	AddVersion14(db);
		    	
			    db.setTransactionSuccessful();
			} 
			catch(Exception ex){
				UpdateErrorMsg(curOldVersion, ex.toString());
			}
			finally{
				db.endTransaction();
			}
		}
		
		
	}
	
	/**
	 * Reports failure through a static field instead of throwing, so the open call that triggered
	 * onCreate or onUpgrade still completes. Whatever reads Util.dbUpdateError must check it after
	 * the database has been opened.
	 */
	private void UpdateErrorMsg(int oldVersion, String err_msg){							
		// Each call replaces the previous message. Only the last failure is kept. For example,
		// version 3 failing with some exception text becomes "DataBase oldVersion=3 : " followed
		// by that text.
		Util.dbUpdateError ="DataBase oldVersion=" +  Integer.toString(oldVersion) + " : " + err_msg;
	}
	
	/**
	 * Drops the six tables of the early schema. Any error is caught and ignored, so a failure on
	 * one table stops the remaining drops without notice.
	 */
	private void dropTable(SQLiteDatabase db){
		try{
			// IF EXISTS keeps each statement from failing on a table that was never created.
			// TICON_LIST is not in this list.
			db.execSQL("DROP TABLE IF EXISTS TNOTE_GRP");
			db.execSQL("DROP TABLE IF EXISTS TNOTE_LIST");
			db.execSQL("DROP TABLE IF EXISTS TNOTE_LIST_IMAGE");			
			db.execSQL("DROP TABLE IF EXISTS TTODO_LIST");
			db.execSQL("DROP TABLE IF EXISTS TCOLOR_GRP");
			db.execSQL("DROP TABLE IF EXISTS TCOLOR");
		}
		catch(Exception ex){
			
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// 기존 database를 백업(이름 변경)한 후 journal 파일 삭제
	//
	private void dbBackupNdelete(){				
		// Builds the absolute path of TNOTE.db in the app's folder on external storage. This is a
		// fixed location, not the location the framework uses for the name passed to the
		// constructor.
		String file_db = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/TNOTE.db";
		
		File newfile = new File(file_db);
		if (newfile.exists()) {
			// Renames the database file to a name stamped with the current time, so the old data
			// stays on disk under a new name.
			RenameFile(file_db);
		}
		
		// The same directory also holds SQLite's rollback journal for that file. It is handled
		// separately because the rename above moves only the main file.
		file_db = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/TNOTE.db-journal";
		newfile = new File(file_db);
		if (newfile.exists()) {			
			// Deletes the journal so it cannot be applied to a new file later created at the old
			// name. The return value of delete is not checked.
			newfile.delete();
		}
		
	}
	
	/**
	 * Copies src_file byte for byte to a new file in the same external database folder, leaving
	 * the source untouched. IOException is printed and not rethrown, so callers cannot tell
	 * whether the copy completed.
	 */
	private void Filecopy(File src_file){
		
		// The pattern gives year, month, day, hour, minute, second, milliseconds and then a zone
		// offset such as +0900. Files made at different times therefore sort by name in time
		// order. Two calls within the same millisecond produce the same name.
		String dest_file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/TNOTE_" + (new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA)).format(new Date()) + ".db";
		
		File newfile = new File(dest_file);
		try {
			InputStream inStream = new FileInputStream(src_file);
			OutputStream outStream = new FileOutputStream(newfile);
			// Copies in 1024-byte chunks, so memory use stays fixed however large the file is.
			byte[] buf = new byte[1024];
			 
			int len;
			// read returns -1 at end of file, which ends the loop. Only len bytes are written on
			// each pass, so a short final read does not write stale bytes left in the buffer.
			while ((len = inStream.read(buf)) > 0) {
				outStream.write(buf, 0, len);
			}
			// Both streams are closed only after the loop finishes. If read or write throws,
			// control jumps to the catch and these two lines do not run.
			inStream.close();
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Moves file_nm to a time-stamped name in the external database folder, using the same naming
	 * pattern as Filecopy. The file is moved, not copied, and the boolean returned by renameTo is
	 * ignored.
	 */
	private void RenameFile(String file_nm) {		
		// The target name is built even when the source does not exist. Nothing is created on disk
		// until renameTo succeeds.
		String dest_file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IncredibleNote/Database/TNOTE_" + (new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA)).format(new Date()) + ".db";
		File file_before = new File(file_nm);
		File file_after = new File(dest_file);
        // Skips the rename when the source is missing, so calling this on an absent file does
        // nothing.
        if (file_before.exists()){
        	file_before.renameTo(file_after);
        }
	}
	
	
	//---------------------------------------------------------------------------------------------
	// create table 명령어 모음
	//---------------------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------------------
	// #1 Version #1 정의
	//---------------------------------------------------------------------------------------------
	private void AddVersion1(SQLiteDatabase db){
		//TNOTE_GRP ///////////////////////////////////////////////////////////////////////////////////////////
    	db.execSQL("create table TNOTE_GRP("
    			+ "_id integer PRIMARY KEY AUTOINCREMENT, "
    			+ "GRPNAME VARCHAR(100), "		// 그룹명(폴더)
    			+ "PASSWORD INTEGER, "		  	// 암호패스워드			
    			+ "BACKIMAGE VARCHAR(100), "  	// 배경 이미지명
    			+ "SORT_ORDER INTEGER, "
    			+ "EDITDATE datetime, "			// 최종 수정일
    			+ "REGDATE datetime" 			// 최초 등록일
    			
    			+ ")");
				
		    	
		    	
    	//TNOTE_LIST ///////////////////////////////////////////////////////////////////////////////////////////				
    	db.execSQL("create table TNOTE_LIST(" 
    			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
    			+ "GRPID INTEGER, " 					// 그룹SQno
    			+ "SUBJECT VARCHAR(100), " 				// 메모목차
    			+ "MEMO VARCHAR(10000) , " 				// 메모내용
    			+ "BACKIMAGE VARCHAR(100), "  			// 배경 이미지명
    			+ "TEXTCOLOR INTEGER DEFAULT -1, "		//글자 색상		
    			+ "FAVORITE INTEGER, " 					// 즐겨찾기Yn(0,1)
    			+ "FAVORITE_DATE DATETIME, "			// 즐겨찾기 추가일
    			+ "EDITDATE DATETIME, "			
    			+ "REGDATE  DATETIME" 					// 최초 등록일
    			
    			+ ")");
    	
    	//indexing 정의
    	db.execSQL("CREATE INDEX idx_TNOTE_LIST_1 ON TNOTE_LIST (GRPID ASC)");
    	// These indexes serve lookups of notes by group and by subject or body text. They are
    	// created right after the table so that the seed inserts below are indexed as they are
    	// added.
    	db.execSQL("CREATE INDEX idx_TNOTE_LIST_2 ON TNOTE_LIST (SUBJECT ASC)");
    	db.execSQL("CREATE INDEX idx_TNOTE_LIST_3 ON TNOTE_LIST (MEMO ASC)");
    	
    	//TNOTE_LIST //////////////////////////////////////////////////////////////////////////////////////////
    	db.execSQL("ALTER TABLE TNOTE_LIST ADD BACKCOLOR INTEGER DEFAULT -16777216");
    	
    	
    	//TNOTE_GRP ///////////////////////////////////////////////////////////////////////////////////////////
    	db.execSQL("ALTER TABLE TNOTE_GRP ADD BACKCOLOR INTEGER DEFAULT -1649467");
    	
    	
    	// The eight group names are chosen from Util.sLanguage, which must be non-null before the
    	// first create: equals called on null throws. AddVersion1 has no catch, so that throw ends
    	// up in onCreate's catch.
    	String sGrp1;
		String sGrp2;
		String sGrp3;
		String sGrp4;
		String sGrp5;
		String sGrp6;
		String sGrp7;
		String sGrp8;
		
		
    	// Only the exact value "ko" selects the Korean names. Any other language code, including
    	// other Korean variants, falls back to the English set.
    	if(Util.sLanguage.equals("ko")){
    		sGrp1 = "기본 노트";
    		sGrp2 = "임시 노트";
    		sGrp3 = "아이디어 노트";
    		sGrp4 = "즐겨찾기 노트";
    		sGrp5 = "학습 노트";
    		sGrp6 = "비밀 노트";
    		sGrp7 = "체크리스트";
    		sGrp8 = "기타";
    		
    	} else{
    		sGrp1 = "Default Note";
    		sGrp2 = "Temporary Note";
    		sGrp3 = "Idea Note";
    		sGrp4 = "Study Note";
    		sGrp5 = "Hobby Note";
    		sGrp6 = "Business Note";
    		sGrp7 = "Check List";
    		sGrp8 = "Etc";
    	}
    	
    	// The names are spliced directly into the SQL text. This works because every value in both
    	// sets is a fixed literal without a single quote. On a new table these rows receive _id 1
    	// to 8 in insert order.
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp1 + "', 0, 'grp_back1', -9606833, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp2 + "', 0, 'grp_back2', -10912351, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp3 + "', 0, 'grp_back3', -11904932, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp4 + "', 0, 'grp_back4', -11764841, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp5 + "', 0, 'grp_back5', -5715488, DateTime('now','localtime'))");
    	// The sixth group is the only seeded group inserted with PASSWORD 1. The other seven get
    	// 0.
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp6 + "', 1, 'grp_back6', -2381470, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp7 + "', 0, 'grp_back7', -11647205, DateTime('now','localtime'))");
    	db.execSQL("insert into TNOTE_GRP(GRPNAME, PASSWORD, BACKIMAGE, BACKCOLOR, REGDATE) values('" + sGrp8 + "', 0, 'grp_back8', -11381938, DateTime('now','localtime'))");
    	
    	
    	// All seeded notes use GRPID 1, the _id the first group insert above receives on a new
    	// table. They are also all marked FAVORITE 1 with a favourite date, so they appear among
    	// the favourites from the first start.
    	if(Util.sLanguage.equals("ko")){
	    	///////////////////// 기본 NOTE 추가	- 한글	
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR, FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, '오늘의 할일', '1.우유사오기.\n2.계란사오기.\n3.닭사오기.', 1, 'box0', -7892327, -14276315, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	// The \n sequences in the first note are Java escapes, so the SQL literal contains
	    	// real line breaks, which SQLite stores unchanged inside the quoted text.
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, '안녕하세요', '인크레더블 노트를 구매해 주셔서 감사합니다.', 1, 'box0', -10267307, -14606574, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, '폴더 수정하는법', '수정할 폴더를 클릭한후 .상단의 폴더명을 선택해서 수정 또는 삭제 하시면 됩니다.', 1, 'box0', -10267307, -13025733, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, '메인화면으로 즐겨찾기 추가 하는법', '즐겨찾기 하고싶은 노트의 별표를 클릭하시면 메인의 상단에 노출됩니다.', 1, 'box0', -7235966, -10135996, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'Test.', 'test...', 1, 'box0', -1, -10267307, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
    	}
    	else{
    		///////////////////// 기본 NOTE 추가	- 영문
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'to do list', '1.Buy milk.\n2.Buy eggs.\n3.Buy Chicken.', 1, 'box0', -7892327, -14276315, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'Hello', 'Thank you for purchasing the incredible note.', 1, 'box0', -10267307, -14606574, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'How to modify a folder', 'After the first click the folder. At the top of the folder name you choose will be modified.', 1, 'box0', -10267307, -13025733, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'Add to favorites to the main screen', 'Note that you are trying to favorites by clicking on the star is exposed at the top of the main.', 1, 'box0', -7235966, -10135996, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    	db.execSQL("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, FAVORITE, BACKIMAGE, TEXTCOLOR, BACKCOLOR,  FAVORITE_DATE, EDITDATE, REGDATE) "
	    			+ "values(1, 'Test.', 'test...', 1, 'box0', -1, -10267307, DateTime('now','localtime'), DateTime('now','localtime'),DateTime('now','localtime'))");
	    } 
	}
	
	
	//---------------------------------------------------------------------------------------------
	// #2 Version #2 정의: 구조개선(이미지, 개인일정, 색깔 등등)
	//---------------------------------------------------------------------------------------------
	private void AddVersion2(SQLiteDatabase db){
		
		// The whole step runs inside one catch-all. The first statement that fails, for example an
		// ALTER on a column that already exists, skips every statement after it in this method,
		// including all skin seed rows.
		try{
			//NOTE GROUP/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			db.execSQL("ALTER TABLE TNOTE_GRP ADD CATE_TYP VARCHAR(4)");			//카테고리 구분
			// COLOR_GUBUN and the three RGB columns give groups the same colour model as the
			// TCOLOR rows created below: a kind code plus separate red, green and blue integers.
			db.execSQL("ALTER TABLE TNOTE_GRP ADD COLOR_GUBUN VARCHAR(3)");			//칼라구분코드(이미지 또는 색상)
			db.execSQL("ALTER TABLE TNOTE_GRP ADD COLOR_R INTEGER");				//칼라구분 색상 RGB
			db.execSQL("ALTER TABLE TNOTE_GRP ADD COLOR_G INTEGER");
			db.execSQL("ALTER TABLE TNOTE_GRP ADD COLOR_B INTEGER");
			// Indexes the _id primary key. This and the other _id indexes in this step add a
			// second index next to the one SQLite already keeps for the key.
			db.execSQL("CREATE INDEX idx_TNOTE_GRP_0 ON TNOTE_GRP (_id ASC)");
			
			//NOTEBOOK/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			db.execSQL("CREATE INDEX idx_TNOTE_LIST_0 ON TNOTE_LIST (_id ASC)");	//SEQ에 대한 INDEX
	    		 	    	
			//NOTEBOOK_IMAGES(NOTE BOOK에 사진정보를 관리한다.)
			db.execSQL("create table TNOTE_LIST_IMAGE("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "NOTEID INTEGER, " 					//Note_list SEQ
					+ "IMAGE_TYPE VARCHAR(10), "			//이미지 구분
					+ "SUBJECT VARCHAR(1000), " 			
					+ "IMAGE_NAME VARCHAR(500), " 			//이미지 명
					+ "IMAGE_URL VARCHAR(2000), " 			//원본 URL
					+ "REGDATE  DATETIME" 					// 최초 등록일
					
					+ ")");
			
			//indexing 정의
			db.execSQL("CREATE INDEX idx_TNOTE_LIST_IMAGE_0 ON TNOTE_LIST_IMAGE (_id ASC)");
			// NOTEID ties each image row to a TNOTE_LIST _id. It is declared only as INTEGER, so
			// nothing in the schema enforces the link or removes images when a note is deleted.
			db.execSQL("CREATE INDEX idx_TNOTE_LIST_IMAGE_1 ON TNOTE_LIST_IMAGE (NOTEID ASC)");
			db.execSQL("CREATE INDEX idx_TNOTE_LIST_IMAGE_2 ON TNOTE_LIST_IMAGE (REGDATE ASC)");
			db.execSQL("CREATE INDEX idx_TNOTE_LIST_IMAGE_3 ON TNOTE_LIST_IMAGE (IMAGE_TYPE ASC)");
			
			//TTODO_LIST(개인일정-예약알림기능)///////////////////////////////////////////////////////////////////////////////////////////			
			db.execSQL("create table TTODO_LIST("  
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "GRPID INTEGER, " 					// 그룹SQno
					+ "SUBJECT VARCHAR(1000), " 			// 일정목차
					+ "BACKIMAGE VARCHAR(100), "  			// 배경 이미지명
					+ "TEXTCOLOR INTEGER DEFAULT -1, "		//글자 색상
					+ "DONE_YN VARCHAR(1), " 				// 완료여부(Y,N)
					+ "ALARM_TIME INTEGER, " 				// 일정전 알림 시간
					+ "START_DATE DATETIME, " 				// 일정시작일자
					+ "END_DATE DATETIME, " 				// 일정종료일자					
					+ "EDITDATE DATETIME, "			
					+ "REGDATE  DATETIME" 					// 최초 등록일
					
					+ ")");
	    	
	    	//indexing 정의
			db.execSQL("CREATE INDEX idx_TTODO_LIST_0 ON TTODO_LIST (_id ASC)");
			// GRPID in TTODO_LIST uses the same group numbering as TNOTE_LIST.GRPID. The index
			// supports listing to-do items by group.
			db.execSQL("CREATE INDEX idx_TTODO_LIST_1 ON TTODO_LIST (GRPID ASC)");
			db.execSQL("CREATE INDEX idx_TTODO_LIST_2 ON TTODO_LIST (SUBJECT ASC)");
			
			//TCOLOR_GRP////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////		
	    	db.execSQL("create table TCOLOR_GRP("
	    			+ "_id integer PRIMARY KEY AUTOINCREMENT, "
	    			+ "GRPNAME VARCHAR(100), "		// 스킨 그룹명		
	    			+ "SORT_ORDER INTEGER, "
	    			+ "EDITDATE datetime, "			// 최종 수정일
	    			+ "REGDATE datetime" 			// 최초 등록일
	    			
	    			+ ")");
	    	// TCOLOR_GRP holds one row per skin. Its SORT_ORDER values 1 to 6 line up with the
	    	// SKIN_TYPE values used in TCOLOR below.
	    	db.execSQL("CREATE INDEX idx_TCOLOR_GRP_0 ON TCOLOR_GRP (_id ASC)");
	    	
	    	//TCOLOR////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	    	db.execSQL("create table TCOLOR("
	    			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
	    			+ "SKIN_TYPE INTEGER, " 				// 스킨 구분
	    			+ "ORDER_SEQ INTEGER, " 				// 화면에서 출력되는 순서
	    			+ "FRMID VARCHAR(100), " 				// 화면명
	    			+ "ITEMID VARCHAR(100) , " 				// 화면의 ITEM구분자
	    			+ "TITLE VARCHAR(100), " 				// 출력명
	    			+ "TITLE_KOR VARCHAR(100), " 			// 한글명칭
	    			+ "COLOR_GUBUN VARCHAR(3) ," 			// 칼라구분코드(이미지, 또는 색상)
	    			+ "BACKIMAGE VARCHAR(500), " 			// 배경 이미지명
	    			+ "COLOR_R INTEGER, "					// 칼라구분 색상 RGB
	    			+ "COLOR_G INTEGER, "
	    			+ "COLOR_B INTEGER, "
	    			+ "EDITDATE DATETIME, "			
	    			+ "REGDATE  DATETIME" 					// 최초 등록일
	    			
	    			+ ")");
	    	// Lookups by SKIN_TYPE fetch one skin's rows, and ORDER_SEQ puts those rows in screen
	    	// order. The two are indexed separately, not as one composite index.
	    	db.execSQL("CREATE INDEX idx_TCOLOR_0 ON TCOLOR (_id ASC)");
	    	db.execSQL("CREATE INDEX idx_TCOLOR_1 ON TCOLOR (SKIN_TYPE ASC)");
	    	db.execSQL("CREATE INDEX idx_TCOLOR_2 ON TCOLOR (ORDER_SEQ ASC)");
			
			
			//사전정보 설정
			db.execSQL("UPDATE TNOTE_GRP SET CATE_TYP='NOTE'");
			
			////////////////////////////color 정보 기본 설정
			//TCOLOR_GRP
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin1', 1, DateTime('now','localtime'), DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin2', 2, DateTime('now','localtime'), DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin3', 3, DateTime('now','localtime'), DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin4', 4, DateTime('now','localtime'), DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin5', 5, DateTime('now','localtime'), DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin6', 6, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			//TCOLOR
			//SKIN_TYPE , ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GB, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(1, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 109,109,96, DateTime('now','localtime'),DateTime('now','localtime'))");
			// Each skin is a block of rows sharing SKIN_TYPE, one row per ITEMID, numbered 1 to 10
			// by ORDER_SEQ. Colours are kept as three 0 to 255 channels rather than one packed
			// value. For example, this row gives skin 1's title bar the channels 51, 51, 51.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(1, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 250,255,250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 124,122,115, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 240,241,241, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 145,148,131, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 119,119,119, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  240,240,240, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 227,227,227, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			
			// Skin 2's block follows, with the same ten ITEMIDs in the same ORDER_SEQ order as
			// skin 1. Readers that look up an item by SKIN_TYPE and ITEMID therefore find one row
			// per skin.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(2, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			// From skin 2 on, the title-bar row carries an image name equal to 'bar' plus the skin
			// number. This is the same value the upgrade branches compute with 'bar' || SKIN_TYPE.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(2, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , 'bar2', 76, 105, 163, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 255,255,255, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 236, 181, 19 , DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 192,192,192, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 97,97,97, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 159,159,159, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 239,239, 247, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '', 239,239, 247, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 255,255,255, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(3, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(3, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , 'bar3', 60, 60, 60, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 255,255,255, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 236, 181, 19 , DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 192,192,192, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 73, 73, 73, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 205, 205, 205, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 176, 181, 185, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '', 176, 181, 185, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 247,247,247, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(4, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54 , DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(4, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , 'bar4', 58, 80, 120, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 255,255,255, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 125, 161, 75 , DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 166,178,186, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 255, 255, 255, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 227, 222,197, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 129, 143, 155, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '', 129, 143, 155, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 110, 130, 165, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(5, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(5, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , 'bar5', 110, 120, 50, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 250, 255, 250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 236, 181, 19, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 56, 44, 32, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 213,216,200, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 180,201,191, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 145, 148, 131, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  145, 148, 131, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 227, 228, 201, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(6, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(6, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , 'bar6', 120, 70, 120, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 250, 255, 250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 188, 208, 20, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 68, 40, 36, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 250, 250, 250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 210, 210, 200, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 149, 143, 155, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  149, 143, 155, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 190, 160, 180, DateTime('now','localtime'),DateTime('now','localtime'))");
				
    	}
    	catch(Exception ex){
    		
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 6 정의: 기본 SKIN 재 설정
	//---------------------------------------------------------------------------------------------
	private void AddVersion6(SQLiteDatabase db){	
		try{
			// Removes every skin 1 row before reinserting them, so running this step twice still
			// leaves one set of ten rows rather than twenty. Any ColorIConBack row for skin 1 is
			// deleted too; on the upgrade paths this step runs before that row exists.
			db.execSQL("DELETE FROM TCOLOR WHERE SKIN_TYPE = 1");
			
			// The ten rows written below have the same values that AddVersion2 seeds for skin 1,
			// so upgraded and new databases end with the same skin 1 colours.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(1, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 109,109,96, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(1, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 250,255,250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 124,122,115, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 240,241,241, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 145,148,131, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 119,119,119, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  240,240,240, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 227,227,227, DateTime('now','localtime'),DateTime('now','localtime'))");
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 7 정의: 기본 SKIN Add
	//---------------------------------------------------------------------------------------------
	private void AddVersion7(SQLiteDatabase db){	
		try{
			// Inserts the group under the name 'Skin6' with SORT_ORDER 7. AddVersion8 later
			// renames the row with _id 7 to 'Skin7', so the name shown after the full chain
			// depends on that later step.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin6', 7, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			// The colour rows use SKIN_TYPE 7, matching the SORT_ORDER of the group row above
			// rather than its stored name.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(7, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(7, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 0, 46, 62, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 154,139,127, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 124,109,97, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 217,212,197, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 230,212,197, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 177,201,197, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 204,193,185, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  204,193,185, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 154,139,127, DateTime('now','localtime'),DateTime('now','localtime'))");
			
		}
    	catch(Exception ex){
    		
		}
	}		
	
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 8 정의: Skin7 명칭 수정, Skin8, Skin9 추가
	//---------------------------------------------------------------------------------------------
	private void AddVersion8(SQLiteDatabase db){	
		try{
			
			// Targets the row by _id, not by name. It changes the seventh group only if that row
			// holds _id 7, as it does when TCOLOR_GRP received exactly six rows before
			// AddVersion7.
			db.execSQL("UPDATE TCOLOR_GRP SET GRPNAME='Skin7', SORT_ORDER=7 where _id=7");
			// Skins 8 and 9 each follow the same pattern as the other skins: one TCOLOR_GRP row
			// with SORT_ORDER equal to the number, then ten TCOLOR rows with SKIN_TYPE equal to
			// it.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin8', 8, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(8, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62,63,54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(8, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 42,42,41, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 222,222,222, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 80,76,66, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 41,37,33, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 73, 72, 62, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 62, 63, 54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 104,97,89, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  104,97,89, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 25,26,27, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			
			// Inserted after all of skin 8's colour rows, so on a new table it receives the next
			// _id after Skin8's group row.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin9', 9, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(9, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 62,63,54, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(9, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 33,33,35, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 222,222,222, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 80,76,66, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 42,51,49, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 124,115,101, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 125,125,125, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 232,229,216, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  232,229,216, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 9 정의: 칼라구분을 COL 로 수정, 노트 정렬순서 및 이미지 위치정보 컬럼 추가
	//---------------------------------------------------------------------------------------------
	private void AddVersion9(SQLiteDatabase db){	
		try{
			// Has no WHERE clause, so it resets every TCOLOR row, including the title-bar rows
			// earlier set to 'DRW' in the upgrade branches. Rows inserted by later steps already
			// use 'COL'.
			db.execSQL("UPDATE TCOLOR SET COLOR_GUBUN='COL'");
			
			// Existing notes all get 99999. Any ordering by SORT_ORDER therefore places them after
			// notes given smaller values, and among themselves they tie.
			db.execSQL("ALTER TABLE TNOTE_LIST ADD SORT_ORDER INTEGER DEFAULT 99999");
			
			// The location columns are stored as text, not numbers. Comparisons or sorting on them
			// in SQL are therefore textual.
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD GPSX VARCHAR(20)");
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD GPSY VARCHAR(20)");
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD ZOOMLEVEL INTEGER DEFAULT 17");
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD MKCOMMENT VARCHAR(2000)");
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD MKGPSX VARCHAR(20)");
			db.execSQL("ALTER TABLE TNOTE_LIST_IMAGE ADD MKGPSY VARCHAR(20)");
		}
    	catch(Exception ex){
    		
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 10 정의: 아이콘 List 및 Note_Group - ICONIMAGE 추가
	//---------------------------------------------------------------------------------------------
	private void AddVersion10(SQLiteDatabase db){
		// Declared outside the try only to serve as the loop counter below.
		int i;
		
		try{
			//Note_Group  - 아이콘 추가
			db.execSQL("ALTER TABLE TNOTE_GRP ADD ICONIMAGE VARCHAR(100)");
			
			//아이콘 리스트 /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			db.execSQL("create table TICON_LIST("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "ICON_TYPE INTEGER, "
					+ "ICONIMAGE VARCHAR(100), "		
					+ "CATE1 INTEGER, " 				
					+ "ORDER_SEQ INTEGER, "	
					+ "REGDATE  DATETIME" 					// 최초 등록일
					
					+ ")");
			
			// Runs exactly 100 times, from 1 to 100 inclusive, inserting one icon row per pass.
			for(i=1;i<=100;i++){
				// Both placeholders receive strings. On the pass where i is 7, the row stores
				// ICONIMAGE 'icon_7' and ORDER_SEQ 7. ORDER_SEQ is written without quotes, so
				// SQLite reads it as a number.
				db.execSQL(String.format("INSERT INTO TICON_LIST(ICON_TYPE, ICONIMAGE, CATE1, ORDER_SEQ, REGDATE) VALUES(1, '%s' , 1, %s, DateTime('now','localtime'))", "icon_" + Integer.toString(i), Integer.toString(i)));
			}
			
			// Gives every group a starting icon first, so groups whose _id the statements below do
			// not reach still end with 'icon_1' instead of NULL.
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_1'");
			
			// Each statement pairs group _id N with 'icon_N' for N from 1 to 30. For example, the
			// group with _id 5 gets 'icon_5'. Groups with _id above 30 keep the 'icon_1' set just
			// above, and ids with no group match no rows.
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_1' where _id=1");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_2' where _id=2");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_3' where _id=3");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_4' where _id=4");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_5' where _id=5");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_6' where _id=6");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_7' where _id=7");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_8' where _id=8");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_9' where _id=9");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_10' where _id=10");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_11' where _id=11");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_12' where _id=12");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_13' where _id=13");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_14' where _id=14");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_15' where _id=15");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_16' where _id=16");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_17' where _id=17");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_18' where _id=18");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_19' where _id=19");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_20' where _id=20");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_21' where _id=21");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_22' where _id=22");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_23' where _id=23");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_24' where _id=24");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_25' where _id=25");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_26' where _id=26");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_27' where _id=27");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_28' where _id=28");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_29' where _id=29");
			db.execSQL("UPDATE TNOTE_GRP SET ICONIMAGE='icon_30' where _id=30");
			
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 11 정의: 변경사항 없음
	//---------------------------------------------------------------------------------------------
	private void AddVersion11(SQLiteDatabase db){
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 12 정의: ICON 색상 추가
	//---------------------------------------------------------------------------------------------
	private void AddVersion12(SQLiteDatabase db){	
		try{
			// All nine rows use the same 23, 23, 25 channels. The skin number is the only value
			// that differs from row to row.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(1, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(2, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(3, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(4, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(5, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(6, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(7, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(8, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(9, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 13 정의: skin 추가 skin10, skin11
	//---------------------------------------------------------------------------------------------
	private void AddVersion13(SQLiteDatabase db){	
		try{
			// Adds skin 10 as a full block of eleven rows, including its own ColorIConBack row,
			// because AddVersion12 covers only skins 1 to 9.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin10', 10, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			// Skin 10's rows use the same ITEMIDs and ORDER_SEQ 1 to 11 as the other skins, so
			// lookups by skin and item work the same for it.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(10, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 109, 104, 97, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(10, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 62, 69, 73, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 154, 139,  127, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 235, 206, 182, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 239,239,239, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 89,94,86, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 55,57,50, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 227,224,200, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  227,224,200, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 229,219,203, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(10, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 212,213,198, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			// Inserted after skin 10's colour rows, following the same group-row-then-colour-rows
			// order used for each added skin.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin11', 11, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(11, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 109,109,96, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(11, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 84,86,89, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 207,225,229, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 221,221,202, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 239,239,239, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 188,197,206, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 206,208,187, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 84,86,89, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  251,250,235, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 225,226,227, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(11, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 122,123,130, DateTime('now','localtime'),DateTime('now','localtime'))");
			
			
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// #2 Version 14 정의: skin 추가 skin12
	//---------------------------------------------------------------------------------------------
	private void AddVersion14(SQLiteDatabase db){	
		try{
			// Skin 12 repeats skin 1's ten colour values and the shared icon background of 23, 23,
			// 25, so selecting it looks like skin 1.
			db.execSQL("insert into TCOLOR_GRP(GRPNAME, SORT_ORDER, EDITDATE, REGDATE) values('Skin12', 12, DateTime('now','localtime'), DateTime('now','localtime'))");
			
			// This block has eleven rows, ORDER_SEQ 1 to 11, matching the row count every earlier
			// skin reaches once AddVersion12 has run.
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(12, 1, 'MAIN', 'ColorGlobalBackGround', 'MAIN BackGround Color', 'MAIN BackGround Color', 'COL' , '', 109,109,96, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					 +"values(12, 2, 'MAIN', 'ColorTitleBarBackGround', 'MAIN TitleBar Color', 'MAIN TitleBar Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 3, 'MAIN', 'ColorTitleBarFont', 'MAIN TitleBar FontColor', 'MAIN TitleBar FontColor', 'COL' , '', 250,255,250, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 4, 'MAIN', 'ColorTitleBarLineBackGround', 'MAIN TitleBar Line Color', 'MAIN TitleBar Color', 'COL' , '', 124,122,115, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 5, 'MAIN', 'ColorListLineColor', 'ListLine Color', 'ListLine Color', 'COL' , '', 240,241,241, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 6, 'MAIN', 'ColorFont1', 'Global FontColor1', 'Global FontColor1', 'COL' , '', 145,148,131, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 7, 'MAIN', 'ColorFont2', 'Global FontColor2', 'Global FontColor2', 'COL' , '', 119,119,119, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 8, 'MAIN', 'ColorMainTopButton', 'MAIN Top Button BackGround Color', 'MAIN Top Button BackGround Color', 'COL' , '', 51,51,51, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 9, 'MAIN', 'ColorMainFavoriteBack', 'MAIN Favorite BackGround Color', 'MAIN Favorite BackGround Color', 'COL' , '',  240,240,240, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 10, 'MAIN', 'ColorMainGroupListBack', 'MAIN GroupList BackGround Color', 'MAIN GroupList BackGround Color', 'COL' , '', 227,227,227, DateTime('now','localtime'),DateTime('now','localtime'))");
			db.execSQL("insert into TCOLOR(SKIN_TYPE, ORDER_SEQ, FRMID, ITEMID, TITLE, TITLE_KOR, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B, EDITDATE, REGDATE) "
					+ "values(12, 11, 'MAIN', 'ColorIConBack', 'ICon BackGround Color', 'ICon BackGround Color', 'COL' , '', 23,23,25, DateTime('now','localtime'),DateTime('now','localtime'))");
			
		}
    	catch(Exception ex){
    		
		}
	}
	
	
	/**
	 * Declared synchronized like the framework's own close, so concurrent close calls on this
	 * helper run one at a time. Its body only defers to SQLiteOpenHelper.
	 */
	@Override
	public synchronized void close() {
		
		super.close();
	}
}
