/*
 * Adapter that shows favorite memos in a RecyclerView, reading each row from a map keyed by the
 * row position as a decimal string. Binding fills the views from a CItem_memolist2, shows a
 * thumbnail when an image name is set and image display is on, and marks rows updated today. Taps
 * on the subject, memo, image or row open the memo through the owning MainActivity. The star
 * toggle flips the favorite flag on the holder and the item, then saves it through
 * dacMemo.UpdateMemoFavorite.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_memolist2;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity_favorite_adapter extends RecyclerView.Adapter<MainActivity_favorite_adapter.CustomViewHolder> {

	public MainActivity pfrm;

    /**
     * Keys must be "0" through size-1 with no gaps, because getItemCount uses the map size and
     * binding looks up Integer.toString(position). For three rows the keys are "0", "1" and "2".
     */
    HashMap<String, Object> mList = new HashMap<String, Object>();

	Context mContext;
	/**
	 * pContext must be a MainActivity or the cast throws ClassCastException. A null pList is
	 * allowed and gives an item count of 0.
	 */
	public MainActivity_favorite_adapter(Context pContext, HashMap pList) {
		super();
		
		this.mContext = pContext;
		pfrm = (MainActivity) pContext;

        this.mList = pList;
	}

	/**
	 * These fields are overwritten by every bind and shared by all rows, so they only hold the
	 * values of the row being bound at that moment.
	 */
	String backimage1 = "";
	int BACKCOLOR1 = Color.BLACK;
	String IMAGE_NAME1 = "";
	int count = 0;
	int TEXTCOLOR1 = Color.WHITE;
	int TEXTSIZE1 = 15;

	@Override
	public int getItemCount() {
		if( mList != null )
			return (null != mList ? mList.size() : 0);
		else
			return 0;
	}
	
	@Override
	public CustomViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_favorite_item, parent, false);
		return new CustomViewHolder(view);
	}
	
	// 항목마다 호출되어 뷰에 데이터를 채운다.
	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int i) {
		
        // Each bound position must have an entry; position 4 reads key "4", and a missing key
        // leaves item null for the field reads below.
        CItem_memolist2 item = (CItem_memolist2) mList.get(Integer.toString(i));
        final String _idx = item._idx; 
        final String GRPID = item.GRPID;
        final String SUBJECT = item.SUBJECT;
        final String MEMO = item.MEMO;
        final String BACKIMAGE = item.BACKIMAGE;
        final String FAVORITE = item.FAVORITE;
        final int TEXTCOLOR = item.TEXTCOLOR;
        final String EDITDATE = item.EDITDATE;
        final int BACKCOLOR = item.BACKCOLOR;

        final int TEXTSIZE = item.TEXTSIZE;

        final String DELETE_YN = item.DELETE_YN;
        final String UPDATEDATE = item.UPDATEDATE;
        IMAGE_NAME1 = item.IMAGE_NAME;
        final int PASSWORD = item.PASSWORD;
        
        backimage1 = BACKIMAGE;
        TEXTCOLOR1 = TEXTCOLOR;
        BACKCOLOR1 = BACKCOLOR; 
        TEXTSIZE1 = TEXTSIZE;
        
        // delete
        holder.bDelCheck1 = DELETE_YN;

		holder._idx1 = _idx;
		holder.GRPID1 = GRPID;
		holder.FAVORITE1 = FAVORITE;

        // The group header is shown only above the first row.
        if( i == 0 )
        	holder.lyGrpitemTop.setVisibility( View.VISIBLE );
        else
        	holder.lyGrpitemTop.setVisibility( View.GONE );        
    	
        holder.txtSubject1.setText(SUBJECT);
        // Subject and memo use fixed colors and size rather than the item's TEXTCOLOR and
        // TEXTSIZE.
        holder.txtSubject1.setTextColor(0xFF303030);

        holder.txtMemo1.setText(MEMO);
        holder.txtMemo1.setTextColor(0xFF606060);
        holder.txtMemo1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        
        String date = "";
        try
        {
			// If EDITDATE cannot be parsed, the ParseException is swallowed and txtDate1 keeps
			// whatever text it already had.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
			Date editdate = dateFormat.parse(EDITDATE);
			// Korean shows the month name followed by the day and 일; any other country shows
			// two-digit day, short English month and two-digit year run together.
			if (Util.country.equalsIgnoreCase("kr"))
				date = new SimpleDateFormat("MMM dd일", Locale.KOREAN).format(editdate);
			else
				date = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH).format(editdate);
			holder.txtDate1.setText(date);
		}catch (ParseException e)
		{
		}
        
        // The date color is derived from the item's text color through a Util helper.
        holder.txtDate1.setTextColor(Util.GetColorToRGB_Border_Minus(TEXTCOLOR1, 10));

        Resources res = mContext.getApplicationContext().getResources();     
        res.getDrawable(R.drawable.box0);
        
        // An empty background name falls back to "box0".
        if( backimage1.equals("") )
        	backimage1 = "box0";
                
        // Row numbers shown to the user start at 1.
        holder.txtNum.setText(Integer.toString(i + 1));
        
        // Captured for the click listeners, although Show_viewmemo forwards only the id and group.
        final int iGRPBACKCOLOR = Util.iBACKCOLOR;
        
        // UPDATEDATE
        String sCurrent = UPDATEDATE.substring(0, 10);
		// The first 10 characters of UPDATEDATE, its yyyy-MM-dd part, are compared with today's
		// date in the same format. UPDATEDATE must therefore be at least 10 characters long.
		String sCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				
		// 오늘 수정된 글에 new 표시
		if (sCurrent.equals(sCurrentDate))
			holder.txtNew.setVisibility( View.VISIBLE );
		else
			holder.txtNew.setVisibility( View.GONE );

        //////////////////////////////////////////////////////
        // Image 설정 
        if( ("".equalsIgnoreCase(IMAGE_NAME1)) || (IMAGE_NAME1 == null) || (Util.bImageView == false) )
        {
        	// The image area is hidden when there is no image name or the global image setting is
        	// off.
        	holder.lyImage.setVisibility(View.GONE);
        }
        	
        else
        {
        	holder.lyImage.setVisibility(View.VISIBLE);
        	try 
        	{
        		// The thumbnail is looked up beside the full image with a "thumb_" prefix, so
        		// "a.jpg" reads the file thumb_a.jpg in Util.sImagePathName.
        		String sThumImage = Util.sImagePathName + "thumb_" + IMAGE_NAME1;
        				    		
        		//이미지 띄우기
    		    BitmapFactory.Options options = new BitmapFactory.Options();
    		    // A sample size of 2 halves each dimension, so a 200x100 file decodes to 100x50,
    		    // using a quarter of the memory.
    		    options.inSampleSize = 2;
    			options.inPurgeable = true;
    	        // decodeFile returns null for a missing or unreadable file, which leaves the
    	        // ImageView without a bitmap instead of throwing.
    	        Bitmap bitmap = BitmapFactory.decodeFile(sThumImage,options);
    		    			    	        
    	        holder.Image1.setImageBitmap(bitmap);
    	        holder.Image1.setAlpha(0.8f);  // 80% 

            }
        	catch (Exception e) 
            {
        		e.printStackTrace();
            }
        }
        
        //////////////////////////////////////////////////////
		// listener
        
		holder.txtDate1.setOnClickListener(new View.OnClickListener() {
			// The empty listener makes the date clickable, so a tap on it does nothing and does
			// not open the memo.
			@Override
			public void onClick(View v) {
			}
		});
                
        holder.txtSubject1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Holder fields are read at click time, so a favorite toggled after binding is
				// already reflected.
				Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, i, PASSWORD);
			}
		});
        
        holder.txtMemo1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, i, PASSWORD);
			}
		});
        
        holder.Image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, i, PASSWORD);
			}
		});
        holder.layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, i, PASSWORD);
			}
		});

		///// favorite
		holder.lyfavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dacMemo Memo = new dacMemo();
				Util.VibratorStart();

				// Any value other than "0" becomes "0", so only "0" and "1" are written
				// afterwards.
				if( holder.FAVORITE1.equals("0") )
					holder.FAVORITE1 = "1";
				else
					holder.FAVORITE1 = "0";

				Resources res1 = mContext.getApplicationContext().getResources();    
				if( holder.FAVORITE1.equals("1") )
				{
					holder.btnFavorite.setBackgroundDrawable(res1.getDrawable(R.drawable.ic_input_get));
				}
				else
				{
					holder.btnFavorite.setBackgroundDrawable(res1.getDrawable(R.drawable.ic_input_get_none));
				}	                	

				// The new value is written back to the item first, so a later rebind shows it, and
				// then it is saved to storage.
				item.FAVORITE = holder.FAVORITE1;   
				Memo.UpdateMemoFavorite( holder._idx1, holder.FAVORITE1 );
			}
		});


		// Sets the star icon for the bound state; the click listener above changes it later.
		Resources res1 = mContext.getApplicationContext().getResources();
		if( holder.FAVORITE1.equals("1") )
		{
			holder.btnFavorite.setBackgroundDrawable(res1.getDrawable(R.drawable.ic_input_get));
		}
		else
		{
			holder.btnFavorite.setBackgroundDrawable(res1.getDrawable(R.drawable.ic_input_get_none));
		}
		
	}
	
	/**
	 * Flips the row's deletion mark between "Y" and "N", with any value other than "Y" becoming
	 * "Y". It then swaps the checkbox drawable and stores the mark on the item.
	 */
	private void SetDeleteCheck( TextView txt, String _idx, CItem_memolist2 item, CustomViewHolder holder )
	{
		
		// delete
		Util.VibratorStart();
		
	    Resources res = mContext.getApplicationContext().getResources();
	    
	    // delete
        if( holder.bDelCheck1.equals("Y") )
      	  holder.bDelCheck1 = "N";
        else
      	  holder.bDelCheck1 = "Y";
        
        String DELETE_YN = holder.bDelCheck1;
	    
	    if( DELETE_YN.equals("Y") )
        {
    	    txt.setBackgroundDrawable(res.getDrawable(R.drawable.checkbox_on));
        }
        else
        {
	        txt.setBackgroundDrawable(res.getDrawable(R.drawable.checkbox_off));
        }
	                	
        item.DELETE_YN = DELETE_YN;  
	}

	/**
	 * Only _idx and GRPID reach MainActivity; the other parameters are not used here.
	 */
	private void Show_viewmemo( String _idx, String GRPID, String FAVORITE, int iGRPBACKCOLOR, CustomViewHolder holder
			, int i, int iPASSWORD )
	{
		Util.VibratorStart();
		
		pfrm.Show_ViewQuickMemo(_idx, GRPID);
	}
		
    /**
     * Holds the row's views, looked up once, plus the row state that the click listeners read.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

    	public LinearLayout lyGrpitemTop;
    	
    	public LinearLayout lyNum;
    	public LinearLayout lyCenter;
        public LinearLayout layout1; 
        public LinearLayout layout2;
        
        public LinearLayout lyImage;
        public LinearLayout lyfavorite;
        
        public TextView txtNum;
        public TextView txtSubject1;
        public TextView txtMemo1;
        public TextView txtDate1;
        public TextView txtNew;

        public ImageView Image1;

        public Button btnFavorite;

		public String _idx1 = "";
		public String GRPID1 = "";
		/**
		 * The starting state is "not favorite" and "not marked for deletion" until
		 * onBindViewHolder copies the item's values in.
		 */
		public String FAVORITE1 = "0"; // default

    	// delete
    	public String bDelCheck1 = "N";
       
        public CustomViewHolder(View view) {
            super(view);

            this.lyGrpitemTop = (LinearLayout) view.findViewById(R.id.lyGrpitemTop);
            
            this.lyNum = (LinearLayout) view.findViewById(R.id.lyNum);
            
            this.lyCenter = (LinearLayout) view.findViewById(R.id.lyCenter);
            this.layout1 = (LinearLayout) view.findViewById(R.id.layout1);
            this.layout2 = (LinearLayout) view.findViewById(R.id.layout2);
            this.lyImage = (LinearLayout) view.findViewById(R.id.lyImage);
            this.lyfavorite = (LinearLayout) view.findViewById(R.id.lyfavorite);

            this.txtNum = (TextView) view.findViewById(R.id.txtNum);
            this.txtSubject1 = (TextView) view.findViewById(R.id.txtSubject1);
            this.txtMemo1 = (TextView) view.findViewById(R.id.txtMemo1);
            this.txtDate1 = (TextView) view.findViewById(R.id.txtDate1);
            this.txtNew = (TextView) view.findViewById(R.id.txtNew);

            this.Image1 = (ImageView) view.findViewById(R.id.Image1);
            
            this.btnFavorite = (Button) view.findViewById(R.id.btnFavorite);
        }
    }
	
}
