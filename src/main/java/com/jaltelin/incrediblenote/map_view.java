/*
 * Shows a hybrid Google map for one note, where the user moves a single comment marker, draws cyan
 * lines by tapping, searches places by name and captures the map as images saved against the note.
 * onCreate reads the note id, start position, zoom and saved marker from the intent and wires the
 * buttons, then formload requests the map, and onMapReady places the marker and installs the tap
 * and info-window listeners. Location fixes from ActivityWithGPSBase arrive in GPS_listenAll,
 * which follows the device only while bgpsCenterMove is false; tapping the map sets it and the
 * nearby button clears it. The marker fields are shared by placement, the info-window adapter, the
 * comment dialog and the capture, while drawn lines live in three tables keyed by consecutive
 * counts. A capture writes a full JPEG and a thumbnail, then a dialog stores a row, and the number
 * of such rows limits further captures unless the pro flag is set.
 */
package com.jaltelin.incrediblenote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_markers;
import com.jaltelin.incrediblenote.complus.dacMemo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class map_view extends ActivityWithGPSBase implements OnMapReadyCallback{
	/**
	 * Null until onMapReady delivers it; every map call in the button handlers and GPS callbacks
	 * depends on that having happened.
	 */
	private GoogleMap map;
	/**
	 * Each tap in draw mode adds one Polyline here under the table size as a string, "0", "1", and
	 * so on; RemoveLineBack removes only the highest key, so the keys stay contiguous and size
	 * minus one names the newest entry. Set to null when emptied.
	 */
	Hashtable<String, Polyline> htPolyline1;
	/**
	 * Circles at each tapped point, keyed the same way as htPolyline1.
	 */
	Hashtable<String, Circle> htCircle;
	private LatLng LatLng_myStartPickMarker;
	/**
	 * Points of the line being drawn; DrawLine adds a polyline built from it after each tap, so
	 * every polyline holds all points of its line up to that tap. Null means the next tap starts
	 * from scratch.
	 */
	PolylineOptions oPolyline_options;
	private Marker myCurrentPosition = null;
	EditText txtsubject = null;
	LinearLayout lyTitleBar = null;
	LinearLayout lyTitleBar2 = null;
	LinearLayout lyTitleBar3 = null;
	LinearLayout lyTab1 = null;
	LinearLayout lyTab2 = null;
	/**
	 * When true, map taps go to DrawLine instead of moving the marker; btnDraw sets it and
	 * btnPlace clears it.
	 */
	boolean bDrawMode = false;
	Button btnPlace, btnDraw, btnRemoveBack, btnRemoveLineAll,btnNewLine,btnCapture, btnSearch, btnNearby;
	int ORIENTATION = 1;
	/**
	 * Number of map images already stored for this note, refreshed by Chk_PAID_WEB_IMAGE_COUNT and
	 * compared with Util.FREE_USE_COUNT in Chk_Pro.
	 */
	int iFREE_IMAGE_COUNT=0;
	/**
	 * Coordinates of tapped points, keyed one below the matching polyline key, so the first tap is
	 * stored under "-1"; with n entries the newest key is n minus two.
	 */
	private Hashtable<String, CItem_markers> marker_keyinfo; 
	String _id = "";
	String pgpsX = "";
	String pgpsY = "";
	/**
	 * Camera zoom for the start position, from the intent, 17 if absent.
	 */
	int    ZOOMLEVEL=17;
	String mkComment = "";
	String mkgpsX = "";
	String mkgpsY = "";
	/**
	 * False asks DrawLine to begin a new line at the next tap, and DrawLine sets it back to true.
	 * It starts true, so the first tap extends an empty line that DrawLine creates.
	 */
	boolean bStart = true;
	LinearLayout lyBackground = null;
	LinearLayout lyTopLine = null;

	
	public void onCreate  (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //Removing title bar
		setContentView(R.layout.map_view);
		int iw = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		//전역변수에 현재 액티비티 저장
		Util.mainActivity = map_view.this;
		Util.SetDeviceSize(iw); 

		// The activity is put in the static DataAccess holder before initDB, and the database must
		// be ready before Chk_PAID_WEB_IMAGE_COUNT queries it at the end of onCreate.
		DataAccess.mainActivity = map_view.this;
		DataAccess.initDB();

		// Intent extras: the note id, an optional start position with zoom, and the comment and
		// position of a marker saved with a capture. onMapReady calls equalsIgnoreCase on pgpsX
		// and pgpsY, so the caller must supply gpsX and gpsY, as empty strings when there is no
		// start position.
		_id = getIntent().getStringExtra("_id");
		pgpsX = getIntent().getStringExtra("gpsX");
		pgpsY = getIntent().getStringExtra("gpsY");
		ZOOMLEVEL  = getIntent().getIntExtra("ZOOMLEVEL", 17);
		mkComment = getIntent().getStringExtra("mkComment");
		mkgpsX = getIntent().getStringExtra("mkgpsX");
		mkgpsY = getIntent().getStringExtra("mkgpsY");

		lyBackground 			= (LinearLayout) findViewById (R.id.lyBackground);
		lyTitleBar 			= (LinearLayout) findViewById (R.id.lyTitleBar);
		lyTitleBar2 		= (LinearLayout) findViewById (R.id.lyTitleBar2);//탭1		
		lyTitleBar3 		= (LinearLayout) findViewById (R.id.lyTitleBar3);//탭2
		lyTab1 					= (LinearLayout) findViewById (R.id.lyTab1);
		lyTab2 					= (LinearLayout) findViewById (R.id.lyTab2);
		lyTopLine 			= (LinearLayout) findViewById (R.id.lyTopLine);
		txtsubject		= (EditText) findViewById (R.id.txtsubject); 
		txtsubject.setOnKeyListener(new OnKeyListener() 
		{
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// Only key-down is handled; Enter runs the same search as btnSearch and returns
				// true to consume the key, while every other key returns false so the text field
				// handles it normally.
				if (event.getAction() == KeyEvent.ACTION_DOWN)  
				{
					switch (keyCode)
					{
					case KeyEvent.KEYCODE_ENTER:
						//검색 기능 수행
						Util.VibratorStart();
						String address = txtsubject.getText().toString().trim();
						SearchByAddress(address);

						return true;

					default:
						break;
					}
				}
				return false;
			}         
		});  
		
		btnNearby	= (Button) findViewById (R.id.btnNearby);	
		btnNearby.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				// Nothing to move to until a position is known (none without the location permission).
				if ("".equals(AgpsX_backup)) return;
				// Clearing bgpsCenterMove lets later fixes in GPS_listenAll move the camera and
				// marker again, lifting the stop that a map tap set.
				bgpsCenterMove = false;
				AgpsX = AgpsX_backup;
				AgpsY = AgpsY_backup;				
			 
				double Input_latitude = Double.valueOf(AgpsX);
				double Input_longitude = Double.valueOf(AgpsY);
				LatLng latlngNew = new LatLng(Input_latitude, Input_longitude);
				map.moveCamera(CameraUpdateFactory.newLatLng(latlngNew));	
				String comment="";
				comment = getComment();
				
				SetMyCurrentPositionMarking(comment, "", AgpsX, AgpsY, 15.0f);
			}	
		});
		
		btnSearch		= (Button) findViewById (R.id.btnSearch);
		btnSearch.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				String address = txtsubject.getText().toString().trim();
				SearchByAddress(address);
			}	
		});
		btnCapture		= (Button) findViewById (R.id.btnCapture);
		btnCapture.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				// Captures are refused, with the upgrade dialog, once the free count is used up,
				// unless the pro flag is set.
				if (!Chk_Pro()) return;
				GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() 
				{
					@Override
					public void onSnapshotReady(Bitmap snapshot) 
					{
						try
						{
							CaptureImage(snapshot);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				// The snapshot arrives later in onSnapshotReady; any exception from CaptureImage
				// is only printed.
				map.snapshot(callback); //take a screenshot of the map on google API
			}	
		});			
		btnPlace		= (Button) findViewById (R.id.btnPlace);
		btnPlace.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				// Leaving draw mode does not touch bStart or the line options, so going back to
				// draw mode continues the same line unless New line is pressed.
				bDrawMode = false;
				lyTitleBar3.setVisibility(View.GONE);
			}	
		});
		btnDraw		= (Button) findViewById (R.id.btnDraw);
		btnDraw.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				String msg = getString(R.string.map_line_start);	
				ShowToast(msg);
				bDrawMode = true;
				lyTitleBar3.setVisibility(View.VISIBLE);
			}	
		});
		btnRemoveBack		= (Button) findViewById (R.id.btnRemoveBack);
		btnRemoveBack.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				RemoveLineBack();
			}	
		});
		btnRemoveLineAll		= (Button) findViewById (R.id.btnRemoveLineAll);
		btnRemoveLineAll.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();
				RemoveLineAll();
			}	
		});			
		btnNewLine		= (Button) findViewById (R.id.btnNewLine);
		btnNewLine.setOnClickListener(new OnClickListener() 
		{ 
			public void onClick(View view) 
			{
				Util.VibratorStart();				
				String msg = getString(R.string.map_line_start);
				ShowToast(msg);
				// NewLine only sets a flag; the new line begins at the next map tap.
				NewLine();
			}	
		});		
		// The map arrives later in onMapReady; the image count is read now so that Chk_Pro has a
		// value at the first capture.
		formload();
		
		Chk_PAID_WEB_IMAGE_COUNT();
		
		set_skin();
	} 
	@Override
	protected void onResume() 
	{
	  super.onResume();    
	  
	  
	}
	
	private void formload(){
		// Getting reference to the MapFragment of the layout
		if(map==null){
		    // The map is requested only when none is held; the fragment calls onMapReady on this
		    // activity once its map is ready.
		    MapFragment fm = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		    fm.getMapAsync(this);
		}

	}
	private void set_skin()
	{
		
		// The backgrounds are cast to GradientDrawable; any failure here is swallowed and the
		// views keep their layout colours.
		try{
			//배경 색 설정
				((GradientDrawable) lyBackground.getBackground()).setColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR,10));
				//배경 색 설정2			
				lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR,20));
			//배경 색 설정	
				((GradientDrawable) lyTitleBar.getBackground()).setColor(Util.iBACKCOLOR);
		}catch(Exception ex)
		{
			;
		}

	}
	@Override
	public void onMapReady(GoogleMap mp) {
		     map = mp;
		     map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		     map.setInfoWindowAdapter(new CustomInfoWindowAdapter());
			// Opening with a saved position: the camera goes there at ZOOMLEVEL, bgpsCenterMove is
			// set so location fixes do not pull the view away, and a placeholder marker is placed.
			// The second SetMyCurrentPositionMarking call replaces it with the saved marker's
			// comment and position; when mkgpsX is empty it returns early and the placeholder
			// stays.
			if (!pgpsX.equalsIgnoreCase("") && !pgpsY.equalsIgnoreCase("") ){
				bgpsCenterMove = true;
				double X = Double.valueOf(pgpsX);
				double Y = Double.valueOf(pgpsY);
				LatLng latlng = new LatLng(X,Y);
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, ZOOMLEVEL));
				String sComment = getString(R.string.comment_here);
				SetMyCurrentPositionMarking(
					sComment
					, ""
					, pgpsX 
					, pgpsY 
					, 15.0f);

				String comment="";
				comment = getComment();
				SetMyCurrentPositionMarking(mkComment, "", mkgpsX, mkgpsY, 15.0f);
			}
			else if (!"".equals(AgpsX) && AgpsX != null) {
				double latitude = Double.valueOf(AgpsX);
				double longitude = Double.valueOf(AgpsY);
				LatLng latlngNew = new LatLng(latitude, longitude);
				String comment="";
				comment = getComment();
				SetMyCurrentPositionMarking(comment, "", AgpsX ,AgpsY , 15.0f);
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngNew, 17));

			}// END IF
	    	
			map.setOnMapClickListener(new GoogleMap.OnMapClickListener() 
			{
                @Override public void onMapClick(LatLng point) 
                {
                	//다시 현재 내 위치로 이동 하지 않는다
                	bgpsCenterMove=true;
                	
                	// Any tap, also in draw mode, has just set bgpsCenterMove so further fixes no
                	// longer recentre. The coordinates become strings because DrawLine and
                	// SetMyCurrentPositionMarking take them as text.
                	String PickedM_CURRENT_POINT_CX = java.lang.Double.toString(point.latitude);
                	String PickedM_CURRENT_POINT_CY  = java.lang.Double.toString( point.longitude );
                	if (bDrawMode)
                	{
                        DrawLine(point, PickedM_CURRENT_POINT_CX, PickedM_CURRENT_POINT_CY );
                        // A map tap closes the open info window, so it is shown again for the
                        // current marker.
                        if (marker != null 
                      		) 
                        {
                      		marker.showInfoWindow();
                        }                       
                	}
                	else
                	{
                		String sNoComment =getString(R.string.comment_here);
                		
                    	// The current snippet is carried over to the new position, so a comment
                    	// the user typed follows the marker. The placeholder comment_here text
                    	// means that no comment has been set, as it does before the first marker.
                    	String markerComment = marker == null ? sNoComment : marker.getSnippet().trim();
                    	if (markerComment.equalsIgnoreCase(sNoComment))
                		{
                    		SetMyCurrentPositionMarking(sNoComment, "", PickedM_CURRENT_POINT_CX, PickedM_CURRENT_POINT_CY, 0.0f);
                		}
                    	else
                		{
                    		SetMyCurrentPositionMarking(markerComment, "", PickedM_CURRENT_POINT_CX, PickedM_CURRENT_POINT_CY, 0.0f);
                		} 
                	}

               } 
            });

			// Tapping an info window opens the comment editor, empty for the placeholder and
			// prefilled for any other snippet. The dialog edits the field marker, which the
			// adapter set to the marker whose window was drawn.
			map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() 
			{
			    public void onInfoWindowClick(Marker marker) 
			    {
			    	String sNoComment =getString(R.string.comment_here);
			    	String markerComment =marker.getSnippet().trim();
	                if (markerComment.equalsIgnoreCase(sNoComment))
					{
	                	AlertYes("");
					}
	                else
					{
	                	AlertYes(markerComment);
					}
	                
			    }
			});
	}
	//MY LINE DRAW
	private void DrawLine(LatLng point, String sGpsX, String sGpsY) 
	{
        // The three tables are created on first use and again after RemoveLineAll or an undo has
        // set them to null.
        if (htPolyline1 == null) {
    		htPolyline1 = new Hashtable<String, Polyline>();  
        }        
        if (htCircle == null) {
    		htCircle = new Hashtable<String, Circle>();
        }
        if (marker_keyinfo == null) {
        	marker_keyinfo = new Hashtable<String, CItem_markers>();
        }
        // The polyline count before this tap becomes the new polyline's key.
        int iSize = htPolyline1.size();
        

        // A circle with a radius of 6 metres, as CircleOptions measures radius in metres, marks
        // the tapped point.
        Circle circleMy = map.addCircle(new CircleOptions()
													.center(new LatLng(point.latitude,point.longitude))
													.radius(6)
													.strokeWidth((float) 1.0)
													.strokeColor(Color.CYAN)
													.fillColor(Color.parseColor("#FFA6A1E5"))
								  );
        // Keyed by the current size, so with circles "0" to "2" the new one gets "3".
        htCircle.put(Integer.toString(htCircle.size()), circleMy);//hashtable
        
        // 새 라인인지 여부 bStart 
        if (!bStart)
        {
      		 // A new line was requested: the old options are dropped and new ones hold only this
      		 // point, so the first polyline of the new line is a single point and does not join
      		 // the previous line.
      		 if (oPolyline_options != null) oPolyline_options = null;
        	 oPolyline_options = new  PolylineOptions(); 
        	 oPolyline_options.color(Color.CYAN);//SELECTED color arrow
        	 oPolyline_options.width(10); //SELECTED arrow width
        	 oPolyline_options.visible(true);
     		 bStart = true;
    		 oPolyline_options.add(new LatLng(point.latitude, point.longitude));
        }
        else
        {
    		 // Continuing a line: options are created on first use and the point is appended to
    		 // the same options.
    		 if (oPolyline_options == null){
	        	 oPolyline_options = new  PolylineOptions(); 
	        	 oPolyline_options.color(Color.CYAN);//SELECTED color arrow
	        	 oPolyline_options.width(10); //SELECTED arrow width
	        	 oPolyline_options.visible(true);
    		 }
    		 oPolyline_options.add(new LatLng(point.latitude, point.longitude));

        }
		 
        // Each tap adds a new polyline from the whole point list, and earlier ones stay on the map
        // underneath. Example: taps A, B, C give polylines "0" [A], "1" [A,B], "2" [A,B,C];
        // removing "2" leaves [A,B] visible, which is how RemoveLineBack undoes one point.
        htPolyline1.put(Integer.toString(iSize), map.addPolyline(oPolyline_options));
        // Stored one below the polyline key: the first tap goes under "-1", the second under "0".
        marker_keyinfo.put(Integer.toString(iSize-1)
        							, new CItem_markers( Integer.toString(iSize-1), sGpsX, sGpsY));        
	}	 
	private void NewLine() 
	{
		// DrawLine sees the false at the next tap and starts new options there.
		bStart = false;
	}	
	private void RemoveLineAll() 
	{ 
	     if (htPolyline1 != null ) 
	     {
	    	 // Keys run from "0" upward without gaps, so counting up to the size reaches every
	    	 // polyline; the null check skips any missing key.
	    	 for (int i =0;i < htPolyline1.size(); i++) 
	    	 {
		    	 Polyline PolyLine = htPolyline1.get(Integer.toString(i));
                 if (PolyLine != null) 
                 {
                	 PolyLine.remove();
                 }   	    	 
	    	 }
	         // With the tables and options null, the next tap starts a fresh line whatever bStart
	         // holds, because DrawLine creates options whenever they are null.
	         htPolyline1 = null;       	 
	     }      

	     if (oPolyline_options != null) 
	     {
	    	 oPolyline_options = null;
	     }      
	    
	     if (htCircle != null ) 
	     {
	    	 for (int i =0;i < htCircle.size(); i++) 
	    	 {
	    		 Circle circle = htCircle.get(Integer.toString(i));
                 if (circle != null) 
                 {
                	 circle.remove();
                 }   	    	 
	    	 }          	 
	         htCircle = null;   
	     }
	     // This table is cleared rather than set to null, so DrawLine keeps using the same
	     // instance.
	     if (this.marker_keyinfo != null && marker_keyinfo.size() > 0 ) marker_keyinfo.clear();
	}

	private void RemoveLineBack() 
	{		
		// Setting bStart false makes the next tap start a new line, because oPolyline_options
		// still holds the point whose polyline is removed below.
		bStart =false;
	     if (htPolyline1 != null ) 
	     {
	    	int  iSize = htPolyline1.size();
	    	// With n taps the keys run from "-1" to n minus two, so size minus two is the newest;
	    	// for example, three taps give keys -1, 0, 1 and "1" is removed.
	    	int  idx_markers_key = marker_keyinfo.size();
	    	CItem_markers item_markers = marker_keyinfo.get(Integer.toString(idx_markers_key-2));
	    	marker_keyinfo.remove(Integer.toString(idx_markers_key-2)); 
	    	    
	    	 // The newest polyline, key size minus one, is removed, which shows the previous one
	    	 // with one point fewer. When it was the only one, the table is set to null so
	    	 // DrawLine recreates it.
	    	 if (iSize > 1)
	    	 {
		    	 Polyline PolyLine = htPolyline1.get(Integer.toString(iSize - 1));        
	    		 if (PolyLine != null) 
	        	 {	        
	                 PolyLine.remove();
			    	 htPolyline1.remove(Integer.toString(iSize-1));
	        	 }
	    	 }
	    	 else if (iSize == 1)
	    	 {
		    	 Polyline PolyLine = htPolyline1.get(Integer.toString(iSize - 1));        
	    		 if (PolyLine != null) 
	        	 {
	    			 PolyLine.remove();
			    	 htPolyline1.remove(Integer.toString(iSize -1));
	        	 }
	    		  
	    	     this.htPolyline1 = null;        	 	    		 
	    	 }	      
	     }      

	     if (this.htCircle != null ) 
	     {
	    	 int iSize = htCircle.size();
	    	 // Circles are undone the same way, newest key first, and the table is set to null
	    	 // when its last circle goes.
	    	 if (iSize > 1)
	    	 {
		    	 Circle circle = htCircle.get(Integer.toString(iSize-1));
	              if (circle != null) 
	              {
	            	 circle.remove();
			    	 htCircle.remove(Integer.toString(iSize-1));
	              }   	    	 	    	 
	    	 }
	    	 else if (iSize == 1)
	    	 {
		    	 Circle circle = htCircle.get(Integer.toString(iSize-1));
	              if (circle != null) 
	              {
	            	 circle.remove();
			    	 htCircle.remove(Integer.toString(iSize-1));
	              }    
	       		  htCircle = null;    	 	    		 	    		 
	    	 }	          	 
	     }    
	     
	     // Once no circles remain, the options are dropped too, so the next line starts empty.
	     if (this.htCircle == null) 
	     {
	    	 if (oPolyline_options != null) 
	    	 {
	    		 oPolyline_options = null;
	    	 }   	     
	     }
	}
	private void AlertYes(String sComment)
	{
		// OK writes the trimmed text into the snippet of the field marker and shows the window
		// again, because the map draws an info window once as an image and does not redraw it when
		// the snippet changes. Closing without OK changes nothing.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Comment");
		final EditText et = new EditText(this);
		et.setWidth(400);
		et.setText(sComment);
		
		alt_bld.setView(et);
						
		alt_bld.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    { 
		    	String sComment = et.getText().toString().trim();
		    	marker.setSnippet(sComment);
		    	marker.showInfoWindow();
		        dialog.dismiss();
		    } 
		});    
		     

		alt_bld.show();				
	}	

	private void Save(String fileName, String gpsX, String gpsY, int iZoom, String mkComment, String mkgpsX, String mkgpsY)
	{
		// Save only opens the confirmation dialog; the row is written when OK is pressed.
		AlertYesImageSave(getString(R.string.SaveCaptureImageYESNO), fileName, gpsX, gpsY, iZoom, mkComment, mkgpsX, mkgpsY);
	}
	private void AlertYesImageSave(String title, final String strImagefileFullName 
							, final String gpsX
							, final String gpsY
							, final int    ZOOMLEVEL
							, final String mkComment
							, final String mkgpsX
							, final String mkgpsY)
	{
		// The ZOOMLEVEL and mkComment parameters hide the fields of the same names, so the dialog
		// stores the values read in CaptureImage, not the start values from the intent.
		String sComment = getString(R.string.Comment);
		String sTitle = getString(R.string.Save);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(sTitle);
		
		final EditText et = new EditText(this);
				
		et.setWidth(400);
		et.setText("");
		et.setHint(sComment);
		
		alt_bld.setView(et);
		
		alt_bld.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    { 

		    	// OK stores the typed text with the image file name under the note id as type
		    	// MAP_IMAGE, together with the map centre, zoom and marker comment and position.
		    	String resultString = et.getText().toString().trim();
		    	
				new dacMemo().SaveMemoMapImage(_id   
																,"MAP_IMAGE"
																,resultString
																,strImagefileFullName
				 												, gpsX
				 												, gpsY
				 												, ZOOMLEVEL
				 												, mkComment
				 												, mkgpsX
				 												, mkgpsY);
				String sMsg = getString(R.string.captured);
				
				// Recounting after the insert makes Chk_Pro see the new total at the next capture.
				// The image files are written before this dialog opens, so the dialog only decides
				// whether a row is stored.
				Chk_PAID_WEB_IMAGE_COUNT();
				
				Toast toast = Toast.makeText(getApplicationContext(),"", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                
                toast.setText(sMsg);
                toast.show();
		    	
		        
		        dialog.dismiss();
		    } 
		});                      

		alt_bld.show();
	}
	private void CaptureImage(Bitmap bitmap )
	{
		Util.VibratorStart();
		try
		{
			//이미지
			//save image          
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSSZ", java.util.Locale.KOREA);            
            // The name comes from the current time to the millisecond plus the zone offset,
            // wrapped in "web_" and ".jpg". Only this bare name goes to Save, while the files are
            // written under Util.sImagePathName.
            String sNewImageNameByDate = "web_" + formatter.format(new Date()) + ".jpg";
            //이미지 절대경로 + 파일명
       	    String strImagefileFullName = Util.sImagePathName + sNewImageNameByDate;
       	   
       	 	//지도
            FileOutputStream out;
            // The full snapshot is written first as a JPEG at quality 100; an IOException here
            // ends the method, so no thumbnail, dialog or row follows.
            out = new FileOutputStream(strImagefileFullName);
            //compress괄호 오른쪽 //100->퀄리티 용량증가
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);   
            out.flush();
            out.close();
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			int iScaleWidth=245;// 사이즈 크기 
			int iScaleHeight=390;// 세로 크기
	          
			int iw = display.getWidth();
			int ih = display.getHeight();
			
			// The 245 by 390 defaults are replaced by the display width and 80% of its height in
			// portrait or landscape; for example, a 1080 by 1920 portrait display gives 1080 by
			// 1536.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ||
					getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{ 
				iScaleWidth  = iw;
				iScaleHeight = (int) (ih*0.8);
			}			
			// The snapshot is first scaled by BitmapimageResize with 550 and 480 and then scaled
			// again to the target size, so only the second step fixes the thumbnail's dimensions.
			Bitmap orgImg =BitmapimageResize(bitmap
				      						, 550
				      						, 480);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(orgImg
			      , iScaleWidth 
			      , iScaleHeight
			      , true);
			String sThumbNewImageNameByDate = "thumb_" + sNewImageNameByDate;
			    
			String thumbFullName 			= Util.sImagePathName + sThumbNewImageNameByDate;
            FileOutputStream outThum 	= new FileOutputStream(thumbFullName);
            //compress괄호 오른쪽 Variable explanation: Image; Image quality 0-100; OutputStreamobject 
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, outThum);
            outThum.flush();
            outThum.close();
			
            // The centre is taken as half the far-right corner's x and half the near-left corner's
            // y in screen pixels. For an untilted 1080 by 1920 map view these corners are (1080,0)
            // and (0,1920), giving (540,960), which fromScreenLocation turns back into latitude
            // and longitude.
            VisibleRegion vreg = map.getProjection().getVisibleRegion();
            Point topRight = map.getProjection().toScreenLocation(vreg.farRight);
            Point bottomLeft = map.getProjection().toScreenLocation(vreg.nearLeft);
            Point center = new Point(topRight.x/2 , bottomLeft.y/2);
            LatLng centerXY = map.getProjection().fromScreenLocation(center);
            String strGpsX     = java.lang.Double.toString(centerXY.latitude);
            String strGpsY     = java.lang.Double.toString(centerXY.longitude);
            
            String sMarkerSnippet = "";
            String sMarkerGpsX     = "";
            String sMarkerGpsY     = "";
            // Without a marker the three values stay empty strings, and
            // SetMyCurrentPositionMarking places nothing when such an empty position is passed to
            // it again.
            if (marker != null) 
            {
          		 sMarkerSnippet = marker.getSnippet();
          		 sMarkerGpsX =java.lang.Double.toString( marker.getPosition().latitude );  
          		 sMarkerGpsY = java.lang.Double.toString( marker.getPosition().longitude );
            }
            // The zoom is truncated to an int, so 15.7 becomes 15.
            Save(sNewImageNameByDate, strGpsX, strGpsY, (int)map.getCameraPosition().zoom, sMarkerSnippet, sMarkerGpsX, sMarkerGpsY);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Portrait input: the width becomes iWidth and the height is scaled by the same factor, so
	 * 1080 by 1920 with 550 gives 550 by 977. Other input: the height becomes iHeight and the
	 * width is scaled by iWidth over the source height, so 1920 by 1080 with 550 and 480 gives 977
	 * by 480.
	 */
	public Bitmap BitmapimageResize (Bitmap bitmap, int iWidth, int iHeight )
	{
		Bitmap orgImg =bitmap;
 
	    int Sourcewidth = orgImg.getWidth();
	    int Sourceheight= orgImg.getHeight();
 
	    int newWidth =0;
	    int newHeight=0;
 
	    if (Sourcewidth < Sourceheight){
	        newHeight = (int) ( Sourceheight * ( (double)iWidth / (double)Sourcewidth ) );        
	        newWidth  = iWidth;
	    }
	    else {
	        newWidth = (int) ( Sourcewidth * ( (double)iWidth / (double)Sourceheight ));    	    	
	        newHeight = iHeight;
	    }
 
	    Bitmap scaledBitmap = Bitmap.createScaledBitmap(orgImg
										, newWidth
										, newHeight
										, true);
		return scaledBitmap; 
	}
	/**
	 * Returns the top-left region of the requested size, each side clamped to the bitmap; for
	 * example, 600 by 400 requested from 500 by 800 gives the top-left 500 by 400.
	 */
	public Bitmap BitmapimageCrop (Bitmap bitmap, int iWidth, int iHeight)
	{
		Bitmap orgImg =bitmap;
		int nWidth = orgImg.getWidth();
		int nHeight= orgImg.getHeight();
		if (iWidth > nWidth)
		{
			iWidth = nWidth;
		}
	    if (iHeight > nHeight){
	    	iHeight=nHeight;
	    }
		Bitmap scaledBitmap = null;
		
		scaledBitmap = Bitmap.createBitmap(orgImg, 0, 0, iWidth ,iHeight);

		return scaledBitmap;
	}
	/**
	 * Returns true at once when Util.PRO_INSTALLED is "Y"; otherwise true only while fewer than
	 * Util.FREE_USE_COUNT images exist. With a limit of 3, counts 0 to 2 pass, while 3 shows the
	 * upgrade dialog and returns false.
	 */
	private boolean Chk_Pro()
	{
		if(Util.PRO_INSTALLED.equals("Y") )return true; 
		if(iFREE_IMAGE_COUNT >= Util.FREE_USE_COUNT ) 
		{
			AlertFreeInfo();
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * Counts this note's MAP_IMAGE rows. The note id is quoted with sqlEscapeString and rows with
	 * NOTEID 0 never match; a null cursor leaves the previous count, and the cursor is closed
	 * after its count is read.
	 */
	private void Chk_PAID_WEB_IMAGE_COUNT()
	{
        Cursor cur = DataAccess.queryData(
				String.format("select _id, NOTEID, IMAGE_TYPE, SUBJECT " +    		
							", IMAGE_NAME, IMAGE_URL, REGDATE " +
							"from TNOTE_LIST_IMAGE " +
							"WHERE NOTEID <> 0 AND NOTEID = %s AND IMAGE_TYPE='MAP_IMAGE' ORDER BY REGDATE ASC " 
								, DatabaseUtils.sqlEscapeString(String.valueOf(_id))
				)
		);   
        if (cur!= null)
        { 
        	iFREE_IMAGE_COUNT = cur.getCount();
        }	
        
        if (cur!= null && !cur.isClosed())
        { 
        	cur.close();        	
        }   
	}		
	/**
	 * A dialog that cannot be cancelled shows the limit and the restriction text; Yes opens the
	 * add-on's store page and No only closes it.
	 */
	private void AlertFreeInfo()
	{
		String msgRestrict =getString(R.string.msgProversionRestrict);
		String sStaticMsg = "Max Limit (" + Integer.toString(Util.FREE_USE_COUNT) + ")\r\n" + 
				msgRestrict;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(sStaticMsg); //Specifying the popup message
		builder.setCancelable(false);
		//If clicks on "Yes" then open the add-on page in the market
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	setupApp();	
		    }
		});
		//If clicks on "No" then nothing to do :)
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		});
		
		builder.show(); //Showing the pop up
	}
	/**
	 * Opens the add-on's store page through a market URI with ACTION_VIEW.
	 */
	private void setupApp() {
		Uri uri = Uri
				.parse("market://details?id=com.jaltelin.incrediblenotepro.add_on");
		startActivity(new Intent(android.content.Intent.ACTION_VIEW).setData(uri));
	}

	// custom info window
    public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * One view is inflated in the constructor and filled again for each marker, so all info
         * windows share it; the map draws the returned view as an image at that moment.
         */
        private View view;

        public CustomInfoWindowAdapter() {
            view = getLayoutInflater().inflate(R.layout.custom_info_station, null);
        }

        // This defines the contents within the info window based on the marker.
        private void render(Marker marker, View view) {
 
            // A null title or snippet is shown as empty text, so the shared view does not keep the
            // previous marker's text.
            String title = marker.getTitle();
            TextView titleUi = ((TextView) view.findViewById(R.id.title));
            if (title != null) {
                titleUi.setText(title);
            } else {
                titleUi.setText("");
            }
 
            String snippet = marker.getSnippet();
            TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
            if (snippet != null) {
                snippetUi.setText(snippet);
            } else {
                snippetUi.setText("");             
            }
        }
 
        @Override
        public View getInfoContents(Marker marker) {
        	// If the current marker's window is open, it is hidden and shown again so it is
        	// redrawn; returning null leaves the contents to the map's default.
        	if (map_view.this.marker != null && map_view.this.marker.isInfoWindowShown()) {
        		map_view.this.marker.hideInfoWindow();
        		map_view.this.marker.showInfoWindow();
        	}
        	return null;
        }

        @Override
        public View getInfoWindow(Marker marker) 
        {
            // Recording the marker here keeps the field marker pointing at whichever marker's
            // window was drawn last, and AlertYes and CaptureImage then use that marker.
            map_view.this.marker = marker;
            render(marker, view);
            return view;
        }
    }
	/**
	 * This override and GPS_listen only pass the call on to ActivityWithGPSBase.
	 */
	@Override
	protected void GPS_listen_satellite(int iSatellite) 
	{
		super.GPS_listen_satellite(iSatellite);
	}
	@Override
	protected void GPS_listen(Location location) 
	{
		super.GPS_listen(location);		
	}

	@Override
	protected void GPS_listenAll(Location location) 
	{		
		super.GPS_listenAll( location);
		
		// Fixes whose provider marks a saved position are skipped. Live fixes are stored as the
		// home position and, while bgpsCenterMove is false, move the placeholder marker and the
		// camera to the device.
		if (!gpsProvider.equalsIgnoreCase("gps_saved") && !gpsProvider.equalsIgnoreCase("network_saved"))
		{
			  
			Util.saveRegistry("home_gpsX",     AgpsX_backup);
			Util.saveRegistry("home_gpsY",     AgpsY_backup);
			
			if (bgpsCenterMove == false)
			{
				AgpsX = AgpsX_backup;
				AgpsY = AgpsY_backup;
				//현재 내 위치 표시하기
				String comment="";
				comment = getComment();				
				SetMyCurrentPositionMarking(comment, "", AgpsX, AgpsY, 15.0f);			
				
				double latitude = Double.valueOf(AgpsX);
				double longitude = Double.valueOf(AgpsY);
				
				LatLng latlngNew = new LatLng(latitude, longitude);
				map.moveCamera(CameraUpdateFactory.newLatLng(latlngNew));
			}
		}
	}
	private Marker marker =  null;
    private void SetMyCurrentPositionMarking(String sSnippet, String sTitle, String sLat, String sLng, float zoom)
    { 
    	// One position marker: the old one is replaced. An empty position (a capture saved
    	// without a marker) places none.
    	if (sLat.equals("")) return;
    	// sLat and sLng must hold decimal numbers for Double.valueOf; the empty case is handled
    	// above.
    	if (myCurrentPosition != null) myCurrentPosition.remove();
    	myCurrentPosition = map.addMarker(new MarkerOptions()
    			.position(new LatLng(Double.valueOf(sLat), Double.valueOf(sLng))).snippet(sSnippet));
    	// The field marker follows the new marker, so the comment dialog and a capture use it, and
    	// showing its window makes the adapter draw it.
    	marker = myCurrentPosition;
    	marker.showInfoWindow();
    }
	/**
	 * Returns the placeholder text that marks a marker without a comment; the tap and info-window
	 * handlers compare snippets against it.
	 */
	private String getComment() 
	{
		String msg = getString(R.string.comment_here);		

		return msg;
	}
    /**
     * Returns the same placeholder text whatever coordinates are passed.
     */
    private String getAddres (String lat, String lon)
    {
    	String msg = getString(R.string.comment_here);
    	return msg;
    }
    /**
     * Geocodes the text and moves the marker to the first of at most five matches; empty text does
     * nothing, and no match shows "No Data.".
     */
    private void SearchByAddress(String keyword)
    {
    	if (keyword.equalsIgnoreCase("")) return;
    	Geocoder geocoder = new Geocoder(this, Locale.getDefault());
    	try 
    	{
			// getFromLocationName needs the geocoding service; its IOException is only printed,
			// leaving the map as it was.
			List<Address> lstAddress = geocoder.getFromLocationName(keyword, 5);
			if(lstAddress.size() > 0){
				Double lat = lstAddress.get(0).getLatitude();
				Double lon = lstAddress.get(0).getLongitude();
				
				String gpsX = java.lang.Double.toString(lstAddress.get(0).getLatitude());
				String gpsY = java.lang.Double.toString(lstAddress.get(0).getLongitude());				
				String comment="";
				comment = getComment();
				
				// The search leaves bgpsCenterMove as it is, so while it is false, a later
				// location fix moves the marker and camera back to the device.
				SetMyCurrentPositionMarking(comment, "", gpsX, gpsY, 0.0f);			
				
				LatLng point = new LatLng(lat , lon);

				// The camera jumps to zoom 11 at the match, then animates to zoom 15 over 2000 ms.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 11));
				
				
				// Zoom in, animating the camera.
				map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);				
			}
			else
			{
				ShowToast("No Data.");				
			}
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
    }
    
}
