/*
 * Binds group rows from MainActivity.mList into activity_main_item and counts them by the map
 * passed to the constructor, which must match the activity's map. Selection colours come from the
 * shared Util.iBACKCOLOR, while the title, time-stamp and icon-box colours come from each row's
 * own colour. Tapping a row vibrates, stores it in MainActivity.iCurrentRow and opens the group
 * through MainActivity.Show_memolist. No header strip is handled here, and the holder looks up
 * lyCenter and lyGrpitem2 instead.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;


public class MainActivity_adapter_recycler_back extends RecyclerView.Adapter<MainActivity_adapter_recycler_back.CustomViewHolder>
{
    /**
     * Must be a MainActivity, because the constructor casts it and throws ClassCastException
     * otherwise.
     */
    Context mContext;
    public MainActivity pfrm;
    /**
     * Used only for the row count; binding reads the activity's map.
     */
    HashMap<String, Object> mList = new HashMap<String, Object>();

    int count=0;
    int iColor_Normal=Color.BLACK;
    int iColor_GRAY=0xFF999999;
    int iColor_Error=Color.RED;

    int isplit=30;
    int idx=0;

    CountDownTimer tiemrAni1;
    int[] iColors = new int[2];

    public MainActivity_adapter_recycler_back(Context mContext, HashMap mList) {
        this.mContext = mContext;
        this.pfrm = (MainActivity)mContext;
        this.mList=mList;
    }

    @Override
    public int getItemCount() {
        // A null map gives an empty list instead of an exception.
        return (mList != null ? mList.size() : 0);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        Context context = mContext.getApplicationContext();
        Resources res = context.getResources();

        // The position becomes the string key, so row 0 reads "0". A gap in the keys yields a null
        // item and a NullPointerException on the following line.
        final CItem_main album = (CItem_main)pfrm.mList.get(Integer.toString(position));
        final String _id = album._id;
        final String GRPNAME = album.GRPNAME;
        final String CATE_TYP = album.CATE_TYP;

        holder.PASSWORD = album.PASSWORD;
        holder.REGDATE = album.REGDATE;
        holder.CNT = "" + album.CNT;
        // The colour is stored as a decimal string, and parsing fails with NumberFormatException
        // on anything else.
        holder.iBACKCOLOR = Integer.parseInt(album.iBACKCOLOR);
        holder.ICONIMAGE = album.ICONIMAGE;

        // The selected row derives its badge colour from Util.iBACKCOLOR with Plus and amount 10,
        // and fills the row with the fixed colour 0xFFECB513. Other rows use Minus with amount 10
        // and a transparent row background. Both branches reset the row background, so recycled
        // holders do not keep an old highlight.
        if(pfrm.iCurrentRow==position) {
            int iColorRGB = Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR,10);
            // The casts need GradientDrawable backgrounds in the layout.
            GradientDrawable drawable_rect = (GradientDrawable) holder.lySubjectTop.getBackground();
            drawable_rect.setColor(iColorRGB);

            GradientDrawable drawable_count = (GradientDrawable) holder.lyCount.getBackground();
            drawable_count.setColor(iColorRGB);
            holder.lyGrpitem.setBackgroundColor(0xFFECB513);
        } else {
            int iColorRGB = Util.GetColorToRGB_Border_Minus(Util.iBACKCOLOR,10);
            GradientDrawable drawable_rect = (GradientDrawable) holder.lySubjectTop.getBackground();
            drawable_rect.setColor(iColorRGB);

            GradientDrawable drawable_count = (GradientDrawable) holder.lyCount.getBackground();
            drawable_count.setColor(iColorRGB);

            holder.lyGrpitem.setBackgroundColor(Color.TRANSPARENT);
        }

        // The title colour is the row's colour passed through Plus with amount 30.
        int fg = Util.GetColorToRGB_Border_Plus(holder.iBACKCOLOR, 30);
        holder.txtSubject.setTextColor(fg);

        // The divider gradient runs from a colour derived from the shared Util.iBACKCOLOR down to
        // 0x10FFFFFF.
        int bordercolor = Util.GetColorToRGB_Border_Minus(Util.iBACKCOLOR,30);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bordercolor, 0x10FFFFFF});
        gd.setCornerRadius(0f);
        holder.lyGrpLine.setBackgroundDrawable(gd);

        int ifg = Util.GetColorToRGB_Border_Minus(holder.iBACKCOLOR,20);
        GradientDrawable drawable = (GradientDrawable) holder.lyGrpitemRect.getBackground();
        drawable.setColor(ifg);

        Drawable Drawable_Icon = res.getDrawable(R.drawable.icon_10_2);
        // Only the exact string "1" counts as private.
        if (holder.PASSWORD.equals("1")) {
            Drawable_Icon = res.getDrawable(R.drawable.lock3);
            holder.btnRight.setBackgroundDrawable(Drawable_Icon);
        }

        // This throws if GRPNAME is empty.
        holder.txtSubjectOne.setText(GRPNAME.substring(0, 1));
        holder.txtSubject.setText(GRPNAME);

        if (holder.PASSWORD.equals("1"))
            holder.txtAuth.setText("Private Updated : " + holder.REGDATE);
        else
            holder.txtAuth.setText("Public Updated : " + holder.REGDATE);

        // REGDATE's first ten characters are compared with today's yyyy-MM-dd, so shorter values
        // throw. Both branches give txtAuth the same style and the Plus-5 row colour; only the NEW
        // marker visibility differs.
        String sCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (album.REGDATE.substring(0,10).equals(sCurrentDate)) {
            holder.txtNew.setVisibility(View.VISIBLE);
            holder.txtAuth.setTypeface(null, Typeface.NORMAL);
            holder.txtAuth.setTextColor(Util.GetColorToRGB_Border_Plus(holder.iBACKCOLOR, 5));
        } else {
            holder.txtNew.setVisibility(View.GONE);
            holder.txtAuth.setTypeface(null, Typeface.NORMAL);
            holder.txtAuth.setTextColor(Util.GetColorToRGB_Border_Plus(holder.iBACKCOLOR, 5));
        }

        holder.txtCount.setText(holder.CNT);
        // Private NOTE groups show the system lock. Public rows clear lyLock and use the list icon
        // for "NOTE" and the checkbox icon for any other type.
        if (holder.PASSWORD.equals("1")) {
            if(CATE_TYP.equals("NOTE")) {
                Drawable_Icon = res.getDrawable(android.R.drawable.ic_lock_lock);
                holder.lyLock.setBackgroundDrawable(Drawable_Icon);
            }
        } else {
            holder.lyLock.setBackgroundDrawable(null);
            if(CATE_TYP.equals("NOTE")) {
                Drawable_Icon = res.getDrawable(R.drawable.listview);
                holder.btnRight.setBackgroundDrawable(Drawable_Icon);
            } else {
                Drawable_Icon = res.getDrawable(R.drawable.checkbox_on2);
                holder.btnRight.setBackgroundDrawable(Drawable_Icon);
            }
        }

        // The bind-time position and the holder's PASSWORD are what the tap passes on.
        holder.lyGrpitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_memolist(_id,GRPNAME,holder.PASSWORD,CATE_TYP,position);

            }
        });
    }

    /**
     * Records iCurrentRow before delegating, so the activity sees the tapped row. The adapter is
     * not notified here, so the highlight changes on the next bind.
     */
    private void Show_memolist(String GRPID,String GRPNAME,String PASSWORD,String CATE_TYP,int position)
    {
        Util.VibratorStart();

        pfrm.iCurrentRow=position;

        pfrm.Show_memolist(GRPID,GRPNAME,PASSWORD,CATE_TYP);
    }

    /**
     * Holds view references found once per inflation, together with values copied from the current
     * item.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        String _id;
        Context c_context;

        String CATE_TYP="";
        String GRPNAME="";
        String PASSWORD="";
        String CNT="";
        String REGDATE="";

        int iBACKCOLOR=Color.WHITE;
        String ICONIMAGE="";

        LinearLayout lySubjectTop;
        LinearLayout lyCenter;
        LinearLayout lyGrpitem;
        LinearLayout lyIconBack;
        LinearLayout lyGrpitem2;
        LinearLayout lyCount;
        LinearLayout lyGrpLine;
        LinearLayout lyGrpitemRect;
        LinearLayout lyLock;

        Button btnImg;
        Button btnRight;

        TextView txtSubjectOne;
        TextView txtSubject;
        TextView txtCount;
        TextView txtAuth;
        TextView txtNew;

        /**
         * The ids must be present in activity_main_item; a missing id leaves its field null.
         */
        public CustomViewHolder(View view) {
            super(view);

            lySubjectTop = (LinearLayout) view.findViewById(R.id.lySubjectTop);
            lyCenter = (LinearLayout) view.findViewById(R.id.lyCenter);
            lyGrpitem = (LinearLayout)view.findViewById(R.id.lyGrpitem);
            lyIconBack = (LinearLayout)view.findViewById(R.id.lyIconBack);
            lyGrpitem2 = (LinearLayout)view.findViewById(R.id.lyGrpitem2);
            lyCount = (LinearLayout)view.findViewById(R.id.lyCount);
            lyGrpLine = (LinearLayout)view.findViewById(R.id.lyGrpLine);
            lyGrpitemRect = (LinearLayout)view.findViewById(R.id.lyGrpitemRect);
            lyLock= (LinearLayout)view.findViewById(R.id.lyLock);

            btnImg = (Button)view.findViewById(R.id.btnImg);
            btnRight= (Button)view.findViewById(R.id.btnRight);

            txtSubjectOne = (TextView)view.findViewById(R.id.txtSubjectOne);
            txtSubject = (TextView)view.findViewById(R.id.txtSubject);
            txtCount = (TextView)view.findViewById(R.id.txtCount);
            txtAuth = (TextView)view.findViewById(R.id.txtAuth);
            txtNew = (TextView)view.findViewById(R.id.txtNew);
        }
    }
}
