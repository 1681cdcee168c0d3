/*
 * Writes notes, note images, to-do items, groups and skin colors to the SQLite database through
 * DataAccess, with one method for each kind of change. Most methods build SQL text with
 * String.format and pass it to DataAccess.Execute. The image inserts pass their values as bind
 * arguments instead, and the bulk done-flag update reuses one compiled statement inside a
 * transaction on DataAccess.db. Saving, updating or moving a memo, and saving a to-do item, are
 * followed by a second statement that stamps the owning group's EDITDATE. Deletes remove dependent
 * rows before the rows they reference.
 */
package com.jaltelin.incrediblenote.complus;

import android.database.sqlite.SQLiteStatement;

import com.jaltelin.incrediblenote.common.DataAccess;

import java.util.HashMap;

public class dacMemo {
 
 
  /**
   * Both values go into the SQL unquoted, so each must be numeric text such as "3".
   */
  public void UpdateSortOrderGRP(String ptrGroupId ,  String ptrSortOrder) {
     DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET SORT_ORDER = %s WHERE _id = %s" ,  ptrSortOrder,ptrGroupId));  
  }

  public void UpdateSortOrderFavorite(String ptrNoteId ,  String ptrSortOrder) {
	 DataAccess.Execute(String.format("UPDATE TNOTE_LIST SET SORT_ORDER = %s WHERE _id = %s" ,  ptrSortOrder,ptrNoteId));  
  }
  
  /**
   * The three channels are written as integers to the TCOLOR row chosen by ptrSkinId.
   */
  public void UpdateSkinColor(String ptrSkinId ,   int ptrColorR  ,   int ptrColorG  ,   int ptrColorB) {
 	 DataAccess.Execute(String.format("UPDATE TCOLOR SET COLOR_R=%d, COLOR_G=%d, COLOR_B=%d  WHERE _id = %s" ,   ptrColorR  ,   ptrColorG  ,   ptrColorB, ptrSkinId));
  }
  
  public void SaveMemo(String ptrGrpId , String ptrSubject , String ptrMemo, String ptrBackImage , int ptrBackColor ,  int ptrTextColor ,  String ptrFavorite ,  int ptrTextSize) {
    	// Single quotes in the subject and memo are doubled, so It's becomes It''s inside the
    	// quoted literal. FAVORITE_DATE, EDITDATE and REGDATE all start at the same local time.
    	// GRPID is unquoted, so it must be numeric text.
    	DataAccess.Execute(String.format("insert into TNOTE_LIST(GRPID, SUBJECT , MEMO, BACKIMAGE, BACKCOLOR, TEXTCOLOR, TEXTSIZE, FAVORITE, FAVORITE_DATE, EDITDATE, REGDATE) values(%s, '%s', '%s', '%s', %d, %d, %d, '%s', DateTime('now','localtime'), DateTime('now','localtime'), DateTime('now','localtime'))", ptrGrpId,  ptrSubject.replace("'", "''"), ptrMemo.replace("'", "''"), ptrBackImage, ptrBackColor, ptrTextColor,ptrTextSize, ptrFavorite));
	 // Stamps the group that received the new note with the current local time.
	 DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET EDITDATE=DateTime('now','localtime') WHERE _id = %s", ptrGrpId));
  }
  
  public void SaveNoteColor(String ptrNoteId ,  String ptrBackImage , int ptrBackColor ,  int ptrTextColor, int ptrTextSize) {
	  // Only the appearance columns change, so neither this note's nor its group's EDITDATE is
	  // touched.
	  DataAccess.Execute(String.format("UPDATE TNOTE_LIST SET BACKIMAGE='%s', BACKCOLOR=%d, TEXTCOLOR=%d, TEXTSIZE=%d WHERE _id = %s", ptrBackImage, ptrBackColor, ptrTextColor,ptrTextSize, ptrNoteId));
  }
  
  public void UpdateMemo(String ptrNoteId , String ptrGrpId ,  String ptrSubject , String ptrMemo, String ptrBackImage , int ptrBackColor ,  int ptrTextColor ,  int ptrTextSize) { 
	  // Rewrites every editable column and refreshes EDITDATE. The group stamped next is ptrGrpId,
	  // which is the group the note is assigned to after this update.
	  DataAccess.Execute(String.format("UPDATE TNOTE_LIST SET GRPID= '%s', SUBJECT='%s', MEMO='%s', BACKIMAGE='%s', BACKCOLOR=%d, TEXTCOLOR=%d, TEXTSIZE=%d, EDITDATE=DateTime('now','localtime') WHERE _id = %s",ptrGrpId, ptrSubject.replace("'", "''"), ptrMemo.replace("'", "''"), ptrBackImage, ptrBackColor, ptrTextColor,ptrTextSize, ptrNoteId));
		DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET EDITDATE=DateTime('now','localtime') WHERE _id = %s",ptrGrpId));
	}
  
  
  public void UpdateMemoFavorite(String ptrNoteId ,  String ptrFavorite) {
	  // FAVORITE_DATE is reset each time the flag is written, whether it is being set or cleared.
	  DataAccess.Execute(String.format("UPDATE TNOTE_LIST SET FAVORITE='%s' , FAVORITE_DATE=DateTime('now','localtime') WHERE _id = %s", ptrFavorite,ptrNoteId));
  }
  
  
  public void MoveMemo(String ptrNoteId ,  String ptrToGrpId){
	  // Only the destination group's EDITDATE is stamped. The group the note left keeps its old
	  // time.
	  DataAccess.Execute(String.format("UPDATE TNOTE_LIST SET GRPID='%s' , EDITDATE=DateTime('now','localtime') WHERE _id = %s",ptrToGrpId, ptrNoteId));
		DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET EDITDATE=DateTime('now','localtime') WHERE _id = %s",ptrToGrpId));
	}
  
  
  public void DeletMemo(String ptrNoteId ){
	  // Image rows are found by NOTEID, so they are removed before the note row itself.
	  DataAccess.Execute(String.format("DELETE FROM TNOTE_LIST_IMAGE WHERE NOTEID = %s",ptrNoteId));
	  DataAccess.Execute(String.format("DELETE FROM TNOTE_LIST WHERE _id = %s",ptrNoteId));
  }
  
  
  public void SaveMemoImage(String ptrNoteId , String ptrImageType , String ptrSubject,String ptrImageName, String ptrImageUrl) {
      // Values are bound as arguments, so the subject needs no quote doubling here.
      DataAccess.Execute("insert into TNOTE_LIST_IMAGE(NOTEID, IMAGE_TYPE, SUBJECT , IMAGE_NAME, IMAGE_URL, REGDATE) values(?, ?, ?, ?, ?, DateTime('now','localtime'))", new Object[]{ptrNoteId,  ptrImageType, ptrSubject, ptrImageName, ptrImageUrl});
  }
  
  public void SaveMemoMapImage(String ptrNoteId , String ptrImageType , String ptrSubject,String ptrImageName, String ptrGPSx ,String ptrGPSy,  int ptrZoomLevel ,  String ptrMkComment , String ptrMkGPSx ,String ptrMkGPSy ) {
      // Map entries store the view centre, the zoom level and a marker's comment and position in
      // place of IMAGE_URL.
      DataAccess.Execute("insert into TNOTE_LIST_IMAGE(NOTEID, IMAGE_TYPE, SUBJECT , IMAGE_NAME, GPSX, GPSY, ZOOMLEVEL, MKCOMMENT, MKGPSX, MKGPSY, REGDATE) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, DateTime('now','localtime'))", new Object[]{ptrNoteId,  ptrImageType, ptrSubject, ptrImageName, ptrGPSx, ptrGPSy, ptrZoomLevel, ptrMkComment, ptrMkGPSx, ptrMkGPSy});
  }
  
  public void DeletMemoImage(String ptrImageId ){
	  DataAccess.Execute(String.format("DELETE FROM TNOTE_LIST_IMAGE WHERE _id = %s",ptrImageId));
  }
  
  
  public void SaveTODO_LIST(String ptrGrpId , String ptrSubject  , int ptrTextColor , String ptrDoneYn){
	    DataAccess.Execute(String.format("insert into TTODO_LIST(GRPID, SUBJECT , TEXTCOLOR, DONE_YN, EDITDATE, REGDATE) values(%s, '%s', %d, '%s', DateTime('now','localtime'), DateTime('now','localtime'))",  ptrGrpId,  ptrSubject.replace("'", "''"),    ptrTextColor,  ptrDoneYn));
	    DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET EDITDATE=DateTime('now','localtime') WHERE _id = %s", ptrGrpId));
  }
  
  public void UpdateTODO_LIST(String ptrTaskId , String ptrSubject  , int ptrTextColor){ 
	    DataAccess.Execute(String.format("UPDATE TTODO_LIST SET SUBJECT='%s', TEXTCOLOR = %d , EDITDATE=DateTime('now','localtime') WHERE _id = %s",  ptrSubject.replace("'", "''"),    ptrTextColor,  ptrTaskId));
  }


  public void UpdateTODO_LIST_DONE_YN(String ptrTaskId , String ptrDoneYn){ 
	    DataAccess.Execute(String.format("UPDATE TTODO_LIST SET DONE_YN='%s' WHERE _id = %s",  ptrDoneYn,  ptrTaskId));
  }
  
  
  
  /* 전체 데이터를 한번에  업데이트 */
  public void UpdateTODO_LIST_DONE_YN_Fast(HashMap mList){ 
      
	  
      // Keys are expected to be "0" through size-1. For a map with keys "0", "1" and "2", three
      // updates run. A missing key yields null, and the resulting exception skips
      // setTransactionSuccessful, so every update in the batch rolls back.
      final int mCntList = mList.size();
      CItem_todolist    itm = null;
	  DataAccess.db.beginTransaction();
      String   sql = "UPDATE TTODO_LIST SET DONE_YN=? WHERE _id = ?;";
      // The statement is compiled once and rebound on each pass, which avoids parsing the SQL
      // again for every row.
      SQLiteStatement stmt = DataAccess.db.compileStatement(sql);
      try {
      for (int i = 0 ; i < mCntList  ; i++ ) {
              itm = (CItem_todolist)mList.get(Integer.toString(i));
              // Clearing the bindings keeps values from the previous item from carrying over.
              stmt.clearBindings();
              stmt.bindString(1, itm.DONE_YN);
              stmt.bindString(2, itm._idx);
              stmt.execute();
      }
      DataAccess.db.setTransactionSuccessful();
      } finally {
      stmt.close();
      DataAccess.db.endTransaction();
      }
}

  public void DeletTODO_LIST(String ptrTaskId ){
	  DataAccess.Execute(String.format("DELETE FROM TTODO_LIST WHERE _id = %s",ptrTaskId));
  }

  
  
  
  public void SaveGroup(String ptrName , String ptrPassWord , String ptrCateType , int ptrBackColor , String ptrIcon ) {
      // A new group starts with SORT_ORDER 0. The password is inserted unquoted, so the caller
      // passes a ready SQL value.
      DataAccess.Execute(String.format("insert into TNOTE_GRP(CATE_TYP, GRPNAME, PASSWORD, BACKCOLOR, ICONIMAGE, SORT_ORDER, REGDATE) values('%s', '%s', %s, %d, '%s', 0, DateTime('now','localtime'))", ptrCateType, ptrName.replace("'", "''"), ptrPassWord, ptrBackColor,ptrIcon));
}
  
  public void UpdateGroup(String ptrGroupId , String ptrName , String ptrPassWord ,  int ptrBackColor , String ptrIcon) {
	   // The name gets the same quote doubling as note subjects, and the password is again
	   // inserted unquoted.
	   DataAccess.Execute(String.format("UPDATE TNOTE_GRP SET GRPNAME='%s', PASSWORD=%s, BACKCOLOR=%d, ICONIMAGE='%s' WHERE _id = %s", ptrName == null ? null : ptrName.replace("'", "''"), ptrPassWord ,ptrBackColor,ptrIcon, ptrGroupId));
  }
  
  public void DeletGroup(String ptrGroupId ){
	  // Images are reached through the group's notes, so this must run before those notes are
	  // deleted. The to-do items and then the group row follow.
	  DataAccess.Execute(String.format("DELETE FROM TNOTE_LIST_IMAGE WHERE NOTEID IN(SELECT _id FROM TNOTE_LIST WHERE GRPID IN (SELECT _id FROM TNOTE_GRP WHERE _id = %s))",ptrGroupId));
      DataAccess.Execute(String.format("DELETE FROM TNOTE_LIST WHERE GRPID = %s",ptrGroupId));
      DataAccess.Execute(String.format("DELETE FROM TTODO_LIST WHERE GRPID = %s",ptrGroupId));
      DataAccess.Execute(String.format("DELETE FROM TNOTE_GRP WHERE _id = %s",ptrGroupId));
  }
   
  
  

  public void initGrp() {
        // Delegates table creation entirely to DataAccess.createTable.
        DataAccess.createTable();
  }
 

  
  
}
