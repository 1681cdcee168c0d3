/*
 * Screen for reordering either note groups or favorite memos by dragging. The GUBUN extra picks
 * the data: "GRP" reads TNOTE_GRP and "FAVORITE" reads memos with FAVORITE = 1. Rows go into
 * mList, keyed by _id, and into listSort, in stored order; listSort is handed to the drag fragment
 * through Util.listSort. The shared setup runs before the query, and the fragment is created after
 * the list is published. On back, the fragment's final id order is saved as each row's new
 * SORT_ORDER.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_sort;
import com.jaltelin.incrediblenote.complus.dacMemo;
import com.jaltelin.incrediblenote.complus.mList;

import java.util.ArrayList;
import java.util.Hashtable;

// Dragable List

public class activity_sort extends Activity {
	
	/**
	 * Maps each row's _id string to its CItem_sort so ids from the fragment can be resolved.
	 */
	Hashtable<String, Object> mList;
	ArrayAdapter<String> adapter;
	private ArrayList<mList> listSort;

	String GUBUN = "GRP";

public activity_sort() {
  
  }
  
	private String mTag = "dslvTag";
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	  
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_sort);
	       
	// The caller must supply GUBUN; a missing extra gives null, which fails at the comparison
	// below. Any other value loads no list.
	GUBUN = getIntent().getStringExtra("GUBUN"); // FAVORITE or GRP        

	// Must run before the queries because it sets the activity that DataAccess uses.
	formload_Resume();
	      
		if( GUBUN.equalsIgnoreCase("GRP") )
			SearchFavoriteGRP();
		else if( GUBUN.equalsIgnoreCase("FAVORITE") )
			SearchFavorite();

    // Created only after Util.listSort is set, since the fragment lists those rows.
    FragmentManager fm = getFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    final Fragment fragment = new DSLVFragment();
    ft.replace(R.id.fragment_container, fragment, mTag);
    ft.commit();
    
    final Button btn_id = (Button) this.findViewById(R.id.get_id);
    btn_id.setOnClickListener(new View.OnClickListener() 
    {
	   public void onClick(View v) 
	   {
		   onBackPressed();
	   }		
    });
    
    // color
    SetColor_Top( 0xFFDDDDDD );
	SetColor_Bottom( 0xFFDDDDDD );
	
  }
  
	private void formload_Resume()
	{
		// main
		Util.mainActivity = this;
		DataAccess.mainActivity = this;
    	dacMemo memo = new dacMemo();
				
		memo.initGrp();
	}
    
    private void SearchFavoriteGRP()
    {
        // show
		Cursor aCursor = DataAccess.queryData("SELECT A._id, A.GRPNAME, A.SORT_ORDER FROM TNOTE_GRP A ORDER BY A.SORT_ORDER");

		mList = new Hashtable<String, Object>(); 
		listSort = new ArrayList<mList>();

		if( aCursor != null )
		{        	                        		
			for( int i=0; i<aCursor.getCount(); i++ )
			{

				aCursor.moveToPosition(i);   
                
				String _id = aCursor.getString(0);
	            mList.put(_id, new CItem_sort(aCursor.getString(0), aCursor.getString(1), aCursor.getInt(2)) );

				// mList는 _id를 키로 하고, listSort는 화면 목록 순서에 쓰인다.
				listSort.add( new mList(Integer.parseInt(aCursor.getString(0)), aCursor.getString(1)) );

			}
			
			// Published for the drag fragment to read.
			Util.listSort = listSort;
	        if(aCursor.getCount() == 0)
			{
				Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT); 
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setText("검색된 결과가 없습니다.");
						toast.show();
			}
			
		}         
      
		aCursor.close();
    }	
    
    private void SearchFavorite()
    {
        // show
		Cursor aCursor = DataAccess.queryData("SELECT A._id, SUBSTR(A.SUBJECT,0,20), A.SORT_ORDER FROM TNOTE_LIST A WHERE A.FAVORITE = 1 ORDER BY A.SORT_ORDER ASC, A.FAVORITE_DATE ASC");
    	
    	mList = new Hashtable<String, Object>();            
    	listSort = new ArrayList<mList>();
    	
		if( aCursor != null )
		{        	                        		
			for( int i=0; i<aCursor.getCount(); i++ )
			{

				aCursor.moveToPosition(i);     
                
				String _id = aCursor.getString(0);
				mList.put(_id, new CItem_sort(aCursor.getString(0), aCursor.getString(1), aCursor.getInt(2)) );

				listSort.add( new mList(Integer.parseInt(aCursor.getString(0)), aCursor.getString(1)) );
			}
			
			Util.listSort = listSort;
			
	        if(aCursor.getCount() == 0)
			{
				Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT); 
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setText("검색된 결과가 없습니다.");
						toast.show();
			}
			
			aCursor.close();
		}         
        
    
    }
    
	public void UpdateSortOrderAll()
	{		
      	// update
		dacMemo memo = new dacMemo();

		// Writes back each row's stored SORT_ORDER as it is, in map order, to the table that GUBUN
		// selects.
		for (Object o : mList.values()) 
		{
			CItem_sort item = (CItem_sort) o;
			String _id = item._id; // memo._id
			String SORT_ORDER = item.SORT_ORDER; // order

			if( GUBUN.equalsIgnoreCase("GRP") )
				memo.UpdateSortOrderGRP(_id, SORT_ORDER);
			else if( GUBUN.equalsIgnoreCase("FAVORITE") )
				memo.UpdateSortOrderFavorite(_id, SORT_ORDER);
		}
	}
	
	// onBackPressed()에서 호출
	public void UpdateSortOrder1()
	{  
		// update
		dacMemo memo = new dacMemo();
		ArrayList<Integer> sortOrder;
		DSLVFragment fr = (DSLVFragment) getFragmentManager().findFragmentByTag(mTag);
		// Ids come back in the order left by dragging.
		sortOrder = fr.getItemIds(); // 드래그로 정해진 순서의 id 목록

		for (int i = 0; i < sortOrder.size(); i++) 
		{	
			// The int id is turned back into the string key used in mList, so 7 becomes "7".
			String sKey = String.valueOf(sortOrder.get(i));
		  
			// Every id from the fragment must be in mList, or item is null.
			CItem_sort item = (CItem_sort) mList.get(sKey);
			String _id = item._id;

			// 목록 위치를 정렬 순서로 저장
			if( GUBUN.equalsIgnoreCase("GRP") )
				memo.UpdateSortOrderGRP(_id, Integer.toString(i));
			else if( GUBUN.equalsIgnoreCase("FAVORITE") )
				memo.UpdateSortOrderFavorite(_id, Integer.toString(i));
		
		}		    
		
	}

	public void SetColor_Top(int color)
	{		
		View v = getWindow().getDecorView();
		// On Android M and later the light status bar flag gives dark icons that stay readable on
		// the light gray. Lollipop only sets the color, and older versions change nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{           
			  if(v!=null)
			  {
			    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			    getWindow().setStatusBarColor(color);
			  }
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{   
			getWindow().setStatusBarColor(color);
		}
	}
  
	public void SetColor_Bottom(int color)
	{		
		View v = getWindow().getDecorView();
		// The navigation bar color is set on Lollipop and later; earlier versions are left
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{           
			  if(v!=null)
			  {
			    getWindow().setNavigationBarColor(color);
			  }
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{   
			getWindow().setNavigationBarColor(color);
		}
	}
  
  @Override
  public void onBackPressed()
  {	 
	  // The order is saved before super.onBackPressed, which finishes the activity.
	  UpdateSortOrder1();
	  
	  super.onBackPressed();   
    
  }

}
