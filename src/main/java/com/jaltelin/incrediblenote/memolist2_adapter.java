/*
 * Builds the rows of a memo list from a map whose keys are positions as strings ("0", "1", …) and
 * whose values are CItem_memolist2 items. getView inflates a new row every time, fills it from the
 * item, and styles it from the global Util flags, most of all Util.VIEW_TRANS. A tap on the memo
 * area either toggles the item's delete mark (edit mode) or opens the memo through the owning
 * memolist2. pfrm must be assigned before the first getView, because rendering and clicks both
 * read its group id, edit flag and context.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.LinedTextView;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_memolist2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Row colours, size and background name are kept in instance fields, not locals, so each getView
 * call overwrites them and the later styling steps read whatever the latest row stored.
 */
public class memolist2_adapter extends BaseAdapter {
    Context   c_context;
    boolean    pbEditMode;
    /**
     * Owning screen; supplies pGrpID and bEditMode and receives Show_viewmemo calls.
     */
    public memolist2	  pfrm;
    HashMap<String, Object> mList = new HashMap();
    Context       mContext;
    String 	GRPID        = "";

    /**
     * Memo text size rule: sizes above TEXTSIZE_MINUS_limit shrink by TEXTSIZE_MINUS; all others
     * become TEXTSIZE_MIN.
     */
    int TEXTSIZE_MINUS_limit = 10;
    int TEXTSIZE_MINUS	     = 7;
    int TEXTSIZE_MIN		 = 3;
    /**
     * Highest position that is rendered normally; positions above it get the hidden layout.
     */
    int count=0;

    String backimage1	= "";
    int TEXTCOLOR1	= Color.WHITE;
    int BACKCOLOR1	= Color.BLACK;
    int TEXTSIZE1	= 15;
    String IMAGE_NAME1	= "";

    /**
     * Per-row view references plus the item's id, group, favourite flag and delete mark, captured
     * so the click listener acts on this row's data.
     */
    public class ViewHolder {
        public LinearLayout layout1;
        public LinearLayout layout1_Border;
        public LinearLayout lyMemo1;
        public LinearLayout lySubject1;

        public TextView txtNew1;
        public TextView txtSubject1;
        public LinedTextView txtMemo1;
        public TextView txtDate1;
        public ImageView Image1;
        
        public String _idx1 = "";
        public String GRPID1= "";
        public String FAVORITE1="0";
        public String bDelCheck1="N";
    }

    /**
     * The map is kept as given, not copied, so later changes to it show up in getCount and
     * getView; count becomes the last index, e.g. 5 items give 4.
     */
    public memolist2_adapter(Context context,HashMap list) {
        mContext =  context;
        mList=list;
        count=list.size()-1;
    }
    
    public int getCount() {
        return mList.size();
    }

    
    /**
     * Looks the item up by the position's string form and returns only its subject.
     */
    public Object getItem(int position) {
        return ((CItem_memolist2)mList.get(Integer.toString(position))).SUBJECT;
    }

    
    public long getItemId(int position) {
        return position;
    }

    
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a fresh row is inflated on every call, so no state from a
        // recycled row can leak into this one.
        v = inflater.inflate(R.layout.memolist2_item, null);
        final ViewHolder  holder = new ViewHolder ();
        holder.layout1       = (LinearLayout) v.findViewById(R.id.layout1);
        holder.layout1_Border= (LinearLayout) v.findViewById(R.id.layout1_Border);
        holder.lyMemo1   = (LinearLayout) v.findViewById(R.id.lyMemo1);
        holder.lySubject1= (LinearLayout) v.findViewById(R.id.lySubject1);

        holder.txtNew1   = (TextView)  v.findViewById(R.id.txtNew1);
        holder.txtSubject1= (TextView)  v.findViewById(R.id.txtSubject1);
        holder.txtMemo1  = (LinedTextView)  v.findViewById(R.id.txtMemo1);
        holder.txtDate1  = (TextView)  v.findViewById(R.id.txtDate1);
        holder.Image1    = (ImageView)   v.findViewById(R.id.Image1);
        v.setTag(holder);

        Resources res	= mContext.getApplicationContext().getResources();
        res.getDrawable( R.drawable.box0 );


        CItem_memolist2 oxmlList;
        // Each position must have an entry under its string key, since its fields are read before
        // the position check below.
        oxmlList = (CItem_memolist2) mList.get(Integer.toString(position));
        String _idx     = oxmlList._idx;
        String GRPID    = oxmlList.GRPID;
        String SUBJECT  = oxmlList.SUBJECT;
        String MEMO     = oxmlList.MEMO;
        String BACKIMAGE  = oxmlList.BACKIMAGE;
        String FAVORITE = oxmlList.FAVORITE;
        int    TEXTCOLOR = oxmlList.TEXTCOLOR;
        String EDITDATE= oxmlList.EDITDATE;
        int    BACKCOLOR = oxmlList.BACKCOLOR;
        int    TEXTSIZE  = oxmlList.TEXTSIZE;
        String DELETE_YN = oxmlList.DELETE_YN;
        String UPDATEDATE= oxmlList.UPDATEDATE;
        String IMAGE_NAME= oxmlList.IMAGE_NAME;
        int    PASSWORD  = oxmlList.PASSWORD;

        if(position <= count) {
            //메모내용셋팅

            backimage1 = BACKIMAGE;
            // The global black-font and white-background options replace the item's own colours
            // for this row.
            TEXTCOLOR1 = TEXTCOLOR;if(Util.bBlackfont) TEXTCOLOR1 = 0xFF323855;
            BACKCOLOR1 = BACKCOLOR;if(Util.bWhiteBackground) BACKCOLOR1 = Color.WHITE;
            TEXTSIZE1  = TEXTSIZE ;
            IMAGE_NAME1 = IMAGE_NAME;

            // A thumbnail is shown only when an image name is set and image display is enabled;
            // otherwise the image view is removed from the layout.
            if(!"".equalsIgnoreCase(IMAGE_NAME1) && IMAGE_NAME1 != null && Util.bImageView){
                try{
                    // Thumbnails are read from the image folder under the name prefixed with
                    // "thumb_".
                    String IMAGEFILENAME    =  Util.sImagePathName +"thumb_"+ IMAGE_NAME1;

                    holder.Image1.setBackground(this.pfrm.getApplicationContext().getDrawable(R.drawable.background_rounding2));
                    holder.Image1.setClipToOutline(true);

                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // A sample size of 2 decodes half width and half height, a quarter of the
                    // pixels, which lowers memory per row.
                    bitmapOptions.inSampleSize   = 2;
                    bitmapOptions.inPurgeable = true;
                    Bitmap bti = BitmapFactory.decodeFile(IMAGEFILENAME, bitmapOptions);
                    holder.Image1.setImageBitmap(bti);
                    holder.Image1.setAlpha(0.50f);

                }catch(Exception e){
                    // A failed load only logs; the row still renders without the picture.
                    e.printStackTrace();
                }
            }else{
                //이미지삭제함
                holder.Image1.setVisibility(View.GONE);
            }

            holder.bDelCheck1= DELETE_YN;
            holder._idx1  = _idx;
            holder.GRPID1 = GRPID;
            holder.FAVORITE1  = FAVORITE;

            holder.txtSubject1.setText(SUBJECT);
            // The subject uses the text colour darkened by 20 so it stands apart from the memo
            // body.
            holder.txtSubject1.setTextColor(Util.GetColorToRGB_Border_Minus(TEXTCOLOR1 , 20));//제목은 어둡게 함

            // In group "-1" a password-protected memo shows five lines of asterisks instead of its
            // text.
            if(pfrm.pGrpID.equals("-1") && PASSWORD==1){
                MEMO = "************\n************\n************\n************\n************\n";
            }
            holder.txtMemo1.setText(MEMO);
            holder.txtMemo1.setTextColor(TEXTCOLOR1);
            holder.txtMemo1.SetBackLineColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 70));

            int tsize = 1;
            // Example: size 15 gives 15 - 7 = 8 dip; size 10 is not above the limit, so it becomes
            // 3 dip.
            if(TEXTSIZE > TEXTSIZE_MINUS_limit){
                tsize = TEXTSIZE - TEXTSIZE_MINUS;
            }else{
                tsize = TEXTSIZE_MIN;
            }

            holder.txtMemo1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tsize);

            // Keeps the first 16 characters of the edit date; a shorter string throws
            // StringIndexOutOfBoundsException.
            holder.txtDate1.setText(EDITDATE.substring(0,16));

            //NEW
            if(UPDATEDATE.substring(0,10).equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))){
                holder.txtNew1.setVisibility(View.VISIBLE);
            }

        } else {
            //memo사이즈보다 크면, 레이아웃을 감춤...
            GunHidelayout1(holder);
        }

        // An empty background name falls back to the plain "box0" style.
        if(backimage1.equals(""))backimage1 = "box0";

        if(backimage1.equals("box0")){
            // mutate() gives this row its own drawable state, so recolouring it does not tint
            // other views that share the same background.
            if(Util.VIEW_TRANS.equals("A") || Util.VIEW_TRANS.equals("B"))  {
                ((GradientDrawable) holder.layout1.getBackground().mutate()).setColor(BACKCOLOR1);
            }
            else {
                // Border darkened by 20, subject strip by 10 and a fixed dark grey date bar form
                // the default framed look.
                holder.layout1_Border.setBackgroundColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 20));
                holder.layout1.setBackgroundColor(BACKCOLOR1);
                holder.lySubject1.setBackgroundColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 10));
                holder.txtDate1.setBackgroundColor(0xff303030);
            }
        }else{
            // Any other background name is looked up as a drawable resource in the app's package
            // and set on the border layout.
            int drawableId = res.getIdentifier(backimage1, "drawable", "com.jaltelin.incrediblenote");
            Drawable drawable = res.getDrawable( drawableId );

            holder.layout1_Border.setBackgroundDrawable(drawable);
        }

        if(holder.FAVORITE1.equals("1")) {
            // The favourite icon goes left of the subject except in display modes F and I.
            if(!Util.VIEW_TRANS.equals("F") && !Util.VIEW_TRANS.equals("I")){
                holder.txtSubject1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_input_get_16, 0, 0, 0);
            }
        }

        if(Util.VIEW_TRANS.equals("B")) {
            holder.lySubject1.setBackgroundDrawable(null);
            holder.layout1.setBackgroundDrawable(null);
            holder.layout1_Border.setBackgroundDrawable(null);
        } else
        if(Util.VIEW_TRANS.equals("C")) {
        } else
        if(Util.VIEW_TRANS.equals("D")) {
            holder.layout1_Border.setBackgroundColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 20));
            holder.layout1.setBackgroundColor(Util.iGRP_BACKCOLOR);
        } else
        if(Util.VIEW_TRANS.equals("E")) {
            holder.lySubject1.setBackgroundColor(Util.iGRP_BACKCOLOR);
            holder.layout1_Border.setBackgroundColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 20));
            holder.layout1.setBackgroundColor(Util.iGRP_BACKCOLOR);
            holder.txtDate1.setBackgroundDrawable(null);
        } else
        if(Util.VIEW_TRANS.equals("F")) {
            holder.lySubject1.setBackgroundColor(Util.iGRP_BACKCOLOR);
            holder.layout1_Border.setBackgroundColor(Util.GetColorToRGB_Border_Minus(BACKCOLOR1, 20));
            holder.layout1.setBackgroundColor(Util.iGRP_BACKCOLOR);
        } else
        if(Util.VIEW_TRANS.equals("G")) {
            holder.layout1.setBackgroundDrawable(null);
            holder.layout1_Border.setBackgroundDrawable(null);
            holder.txtDate1.setBackgroundDrawable(null);
        } else
        if(Util.VIEW_TRANS.equals("H")) {
            holder.lySubject1.setBackgroundDrawable(null);
            holder.layout1.setBackgroundDrawable(null);
            holder.layout1_Border.setBackgroundDrawable(null);
            holder.txtDate1.setBackgroundDrawable(null);
        } else
        if(Util.VIEW_TRANS.equals("I")) {
            holder.lySubject1.setBackgroundDrawable(null);
            holder.layout1.setBackgroundDrawable(null);
            holder.layout1_Border.setBackgroundDrawable(null);
            holder.txtDate1.setBackgroundDrawable(null);
        }

        // pfrm.bEditMode is read when the tap happens, not when the row was built.
        holder.lyMemo1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck("txtSubject1", holder.txtSubject1, holder._idx1, oxmlList, holder);
                }else{
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, BACKCOLOR1, holder.layout1_Border, holder.layout1, holder.lySubject1, PASSWORD);
                }
            }
        });

        // Setting only the right compound drawable also clears the left one, so in edit mode the
        // favourite icon is replaced by the check box.
        if (pfrm.bEditMode) {
            if (holder.bDelCheck1.equals("Y")) {
                Drawable deleteImage = res.getDrawable(R.drawable.check);
                //삭제예정
                deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
                holder.txtSubject1.setCompoundDrawables(null, null, deleteImage, null);
            } else {
                Drawable deleteImage = res.getDrawable(R.drawable.uncheck);
                //삭제예정제외
                deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
                holder.txtSubject1.setCompoundDrawables(null, null, deleteImage, null);
            }
        }
        return v;
    }

    /**
     * Flips the row's delete mark and writes it into the item, so the mark survives the next
     * getView, which builds a new row from the item. Only the "txtSubject1" control toggles; any
     * other value leaves bChk at "N", showing the unchecked box and clearing the mark.
     */
    private void SetDeleteCheck(String pControl, TextView txtSubject, String _idx, CItem_memolist2 oxmlList, final ViewHolder holder) {
        Util.VibratorStart();//진동...

        Resources res			= mContext.getApplicationContext().getResources();
        String bChk = "N";
        if(pControl.equals("txtSubject1")){
            if(holder.bDelCheck1.equals("Y")){ holder.bDelCheck1="N";}else{holder.bDelCheck1="Y";}
            bChk = holder.bDelCheck1;
        }

        if(bChk.equals("Y")) {
            Drawable   deleteImage	= res.getDrawable(R.drawable.check);
            //삭제예정
            deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
            txtSubject.setCompoundDrawables(null, null, deleteImage, null);
        }else{
            Drawable   deleteImage	= res.getDrawable(R.drawable.uncheck);
            //삭제예정제외
            deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
            txtSubject.setCompoundDrawables(null, null, deleteImage, null);
        }

        oxmlList.DELETE_YN = bChk;
    }

    /**
     * Dims the row as click feedback, then hands off to the form.
     */
    private void Show_viewmemo(String _idx, String _GRPID, String _FAVORITE, int BACKCOLOR_4_CLICK, LinearLayout layout1_Border, LinearLayout layout1, LinearLayout lySubject1, int PASSWORD) {
        // Only row colours change here; the memo's id, group, favourite flag and password flag are
        // passed on to pfrm.
        Util.VibratorStart();//진동...

        layout1.setBackgroundColor(Color.TRANSPARENT);
        // 0x11000000 is black at alpha 17/255, about 7%, a light shade over the border and subject
        // strip.
        layout1_Border.setBackgroundColor(0x11000000);
        lySubject1.setBackgroundColor(0x11000000);
        pfrm.Show_viewmemo(_idx, _GRPID, _FAVORITE, PASSWORD);
    }

    /**
     * INVISIBLE hides the framed area but keeps its space, so the list layout does not shift.
     */
    public void GunHidelayout1(ViewHolder holder){
        holder.layout1_Border.setVisibility(View.INVISIBLE);
    }

}
