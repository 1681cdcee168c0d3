/*
 * Shows memo records as rows of a memo list. Each stored item becomes a subject, memo text, a
 * formatted edit date, a row number, a today badge, an optional thumbnail and a button that shows
 * either a favorite or a delete-check state. Items come from a map keyed by row position as a
 * decimal string. The hosting context must be a memolist2 activity, and its pGrpID, bEditMode and
 * iBACKCOLOR steer each bind. Row clicks either flip the row's delete mark in edit mode or ask the
 * activity to open the memo, and the row's per-item state is kept in the view holder and written
 * back into the item so a later bind shows it again.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class memolist_adapter_recycler extends RecyclerView.Adapter<memolist_adapter_recycler.CustomViewHolder> {
    Context mContext;
    public memolist2 pfrm;
    HashMap<String,Object> mList = new HashMap<String,Object>();

    /**
     * These fields are shared by every row and are overwritten on each bind, so they hold whatever
     * the most recently bound row set.
     */
    String backimage1 = "";
    int BACKCOLOR1 = Color.BLACK;
    String IMAGE_NAME1 = "";
    int count = 0;
    int TEXTCOLOR1 = Color.WHITE;
    int TEXTSIZE1 = 15;

    /**
     * The context is cast to memolist2 here, so any other Context fails with ClassCastException at
     * construction; the map is held by reference, not copied.
     */
    public memolist_adapter_recycler(Context context, HashMap list) {
        mContext = context;
        pfrm = (memolist2)mContext;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null map is treated as an empty list.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout parameters.
        View view = inflater.inflate(R.layout.memolist_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // listdata 속성
        final CItem_memolist2 oxmlList = (CItem_memolist2) mList.get(Integer.toString(position));

        // The item was looked up with the position as a string key, so position 3 reads key "3"; a
        // missing key yields null and this field read throws.
        final String _idx = oxmlList._idx;

        String GRPID = oxmlList.GRPID;
        String SUBJECT = oxmlList.SUBJECT;
        String MEMO = oxmlList.MEMO;
        String BACKIMAGE = oxmlList.BACKIMAGE;
        String FAVORITE = oxmlList.FAVORITE;
        int TEXTCOLOR = oxmlList.TEXTCOLOR;
        String EDITDATE = oxmlList.EDITDATE;
        int BACKCOLOR = oxmlList.BACKCOLOR;
        int TEXTSIZE = oxmlList.TEXTSIZE;
        String DELETE_YN = oxmlList.DELETE_YN;
        String UPDATEDATE = oxmlList.UPDATEDATE;
        final String IMAGE_NAME = oxmlList.IMAGE_NAME;
        final int PASSWORD = oxmlList.PASSWORD;

        backimage1 = BACKIMAGE;
        TEXTCOLOR1 = TEXTCOLOR;
        BACKCOLOR1 = BACKCOLOR;
        TEXTSIZE1 = TEXTSIZE;

        // Click listeners read these holder fields rather than the locals, so a toggle made by an
        // earlier click on the same row is seen by the next click.
        holder.bDelCheck1 = DELETE_YN;
        holder._idx1 = _idx;
        holder.GRPID1 = GRPID;
        holder.FAVORITE1 = FAVORITE;

        holder.txtSubject1.setText(SUBJECT);
        holder.txtSubject1.setTextColor(0xFF303030);

        String sMemo = MEMO;

        // When both conditions hold, the memo text is replaced by five lines of twelve asterisks
        // so the content is not shown in the list.
        if(pfrm.pGrpID.equals("-1") && PASSWORD==1){ //즐겨찾기 비밀번호 체크
            sMemo = "************" +"\n"+
                    "************" +"\n"+
                    "************" +"\n"+
                    "************" +"\n"+
                    "************" +"\n";
        }

        holder.txtMemo1.setText(sMemo);
        holder.txtMemo1.setTextColor(0xFF606060);
        // The memo text is always drawn at 14 density-independent pixels with a fixed grey.
        holder.txtMemo1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        String sEDITDATE = "";
        // If EDITDATE cannot be parsed, the ParseException is swallowed and the date view keeps
        // the text it already had.
        SimpleDateFormat fromDate = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
        try{
            Date dfromDate = fromDate.parse(EDITDATE);
            // The country check ignores case; any other value gets a two-digit day, three-letter
            // English month and two-digit year with no separators.
            if(Util.country.equalsIgnoreCase("kr")){ //한국어
                SimpleDateFormat toDate = new SimpleDateFormat("MMM dd일", Locale.KOREAN);
                sEDITDATE = toDate.format(dfromDate);
            }else{
                //영어로 표시하려면 로케일을 변경해야함
                SimpleDateFormat toDate = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
                sEDITDATE = toDate.format(dfromDate);
            }

            holder.txtDate1.setText(sEDITDATE);
        }catch (ParseException e){
        }

        // The date colour is derived from this row's text colour through
        // Util.GetColorToRGB_Border_Minus with an offset of 10.
        holder.txtDate1.setTextColor(Util.GetColorToRGB_Border_Minus(TEXTCOLOR1, 10));


        Resources res = mContext.getApplicationContext().getResources();

        res.getDrawable(R.drawable.box0);

        if(backimage1.equals("")){
            backimage1 = "box0";
        }

        // Numbering is one-based, so position 0 shows "1".
        holder.txtNum.setText(Integer.toString(position+1));

        // The group background colour is read from the activity at bind time and captured by the
        // click listeners.
        final int iGRPBACKCOLOR = ((memolist2) mContext).iBACKCOLOR;

        // UPDATEDATE 오늘은 New 표시 하기 ------------------------------------------------------------------------------------------
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Today is formatted as yyyy-MM-dd in the default time zone to match the first ten
        // characters of UPDATEDATE, which must be at least ten characters long or substring
        // throws.
        String strnowdate = simpledateformat.format(date);

        String strupdatedate = "";
        strupdatedate = UPDATEDATE.substring(0, 10);

        // The badge is set to GONE in the else branch as well, so a recycled row does not keep a
        // previous row's badge.
        if(strupdatedate.equals(strnowdate)){
            holder.txtNew.setVisibility(View.VISIBLE);
        }else{
            holder.txtNew.setVisibility(View.GONE);
        }


        //이미지 불러오기
        IMAGE_NAME1 = IMAGE_NAME;
        // The first test is null-safe, so a null IMAGE_NAME is hidden by the second test rather
        // than throwing; a false Util.bImageView also hides the image.
        if("".equalsIgnoreCase(IMAGE_NAME) || IMAGE_NAME1 == null || !Util.bImageView){
            holder.lyImage.setVisibility(View.GONE);
        }else{
            holder.lyImage.setVisibility(View.VISIBLE);
            try {
                String thumbImagePathName = Util.sImagePathName + "thumb_" + IMAGE_NAME1;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 2 halves each dimension, so a 400x300 thumbnail decodes as
                // 200x150 and uses a quarter of the memory.
                options.inSampleSize = 2;
                options.inPurgeable = true;
                // decodeFile returns null when the file is missing or undecodable, which clears
                // the image instead of throwing.
                final Bitmap bi = BitmapFactory.decodeFile(thumbImagePathName, options);
                holder.Image1.setImageBitmap(bi);
                holder.Image1.setAlpha(0.8f);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //-------------------------------------------------------------------------------------------------------------

        holder.txtDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, position, PASSWORD);
                }
            }
        });

        holder.txtSubject1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, position, PASSWORD);
                }
            }
        });

        holder.txtMemo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, position, PASSWORD);
                }
            }
        });

        holder.Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, position, PASSWORD);
                }
            }
        });

        holder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    Show_viewmemo(holder._idx1, holder.GRPID1, holder.FAVORITE1, iGRPBACKCOLOR, holder, position, PASSWORD);
                }
            }
        });

        holder.lyfavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dacMemo p_dacMemo = new dacMemo();
                Util.VibratorStart();

                if (pfrm.bEditMode){
                    SetDeleteCheck(holder.btnFavorite, holder._idx1, oxmlList, holder);
                }else {
                    // "0" becomes "1", and any other value becomes "0".
                    if (holder.FAVORITE1.equals("0")) {
                        holder.FAVORITE1 = "1";
                    }else{
                        holder.FAVORITE1 = "0";
                    }

                    Resources res = mContext.getApplicationContext().getResources();
                    Drawable btn_image1 = null;

                    if (holder.FAVORITE1.equals("1")) {
                        btn_image1 = res.getDrawable(R.drawable.ic_input_get);
                        holder.btnFavorite.setBackgroundDrawable(btn_image1);
                    }else{
                        btn_image1 = res.getDrawable(R.drawable.ic_input_get_none);
                        holder.btnFavorite.setBackgroundDrawable(btn_image1);
                    }

                    // The new flag goes into the item so a later bind shows it, and then it is
                    // stored through dacMemo.
                    oxmlList.FAVORITE = holder.FAVORITE1;

                    p_dacMemo.UpdateMemoFavorite(holder._idx1, holder.FAVORITE1);
                }
            }
        });

        // In edit mode the button shows the delete checkbox from the row's mark; otherwise it
        // shows the favorite icon from FAVORITE1.
        if(pfrm.bEditMode){
            holder.lyfavorite.setVisibility(View.VISIBLE);
            if(holder.bDelCheck1.equals("Y")) {
                Drawable btn_image2 = res.getDrawable(R.drawable.checkbox_on);
                holder.btnFavorite.setBackgroundDrawable(btn_image2);
            }else{
                Drawable btn_image2 = res.getDrawable(R.drawable.checkbox_off);
                holder.btnFavorite.setBackgroundDrawable(btn_image2);
            }
        }else{
                holder.lyfavorite.setVisibility(View.GONE);

                if (holder.FAVORITE1.equals("1")) {
                    Drawable btn_image1 = res.getDrawable(R.drawable.ic_input_get);
                    holder.btnFavorite.setBackgroundDrawable(btn_image1);
                }else{
                    Drawable btn_image1 = res.getDrawable(R.drawable.ic_input_get_none);
                    holder.btnFavorite.setBackgroundDrawable(btn_image1);
                }
        }
    }

    /**
     * Flips the row's delete mark, redraws the checkbox on the given button and copies the mark
     * into the item so it survives rebinding.
     */
    private void SetDeleteCheck(TextView btnFavorite, String _idx1, CItem_memolist2 oxmlList, CustomViewHolder holder) {
        Util.VibratorStart();

        Resources res = mContext.getApplicationContext().getResources();
        // Only "Y" becomes "N"; any other value, including null-safe defaults like "N", becomes
        // "Y".
        if(holder.bDelCheck1.equals("Y")) {
            holder.bDelCheck1 = "N";
        }else{
            holder.bDelCheck1 = "Y";
        }

        String DELETE_YN = holder.bDelCheck1;

        if (DELETE_YN.equals("Y")) {
            Drawable btn_image1 = res.getDrawable(R.drawable.checkbox_on);
            btnFavorite.setBackgroundDrawable(btn_image1);
        }else{
            Drawable btn_image1 = res.getDrawable(R.drawable.checkbox_off);
            btnFavorite.setBackgroundDrawable(btn_image1);
        }

        oxmlList.DELETE_YN = DELETE_YN;
    }

    /**
     * Vibrates, then hands the memo id, group id, favorite flag and password flag to the activity,
     * which opens the memo.
     */
    private void Show_viewmemo(String _idx1, String GRPID1, String FAVORITE1, int iGRPBACKCOLOR, CustomViewHolder holder, int position, int PASSWORD) {
        Util.VibratorStart();

        pfrm.Show_viewmemo(_idx1, GRPID1, FAVORITE1, PASSWORD);
    }


    /**
     * Caches the row's views once per inflated layout and carries the per-row state that click
     * handlers read and change.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * Defaults cover a holder whose row has not been bound yet: not a favorite and not marked
         * for deletion.
         */
        public String _idx1="";
        public String GRPID1="";
        public String FAVORITE1 = "0";
        public String bDelCheck1 = "N";

        public CustomViewHolder(View view) {
            super(view);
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
