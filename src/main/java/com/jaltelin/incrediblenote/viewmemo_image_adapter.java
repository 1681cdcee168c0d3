/*
 * Feeds a RecyclerView of image rows from a map keyed by position strings "0", "1" and so on, each
 * value a Citem_viewmemo_image_item. The row count is the map size, so the keys must run without
 * gaps from "0". Binding shows a shortened subject and a rounded thumbnail, and routes taps back
 * to the owning viewmemo activity. A tap opens the image, and the delete area or a long press asks
 * to delete it.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.Citem_viewmemo_image_item;

import java.util.HashMap;

public class viewmemo_image_adapter extends RecyclerView.Adapter<viewmemo_image_adapter.CustomViewHolder>
{
    HashMap<String, Object> mList = new HashMap<String, Object>();
    public viewmemo pfrm	= null;

    public static int iColor_Row		= -13065995;
    public static int iColor_Row_Select	= -16121;

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout	lyTop, lyRow1, lyDeleteImage;
        public ImageView	imgFav;
        public TextView	    txtBBB;

        public CustomViewHolder(View v)
        {
            super(v);

            lyTop = (LinearLayout) v.findViewById(R.id.lyTop);
            lyRow1 = (LinearLayout) v.findViewById(R.id.lyRow1);
            lyDeleteImage = (LinearLayout) v.findViewById(R.id.lyDeleteImage);
            imgFav = (ImageView) v.findViewById(R.id.imgFav);
            txtBBB = (TextView) v.findViewById(R.id.txtBBB);
        }
    }

    public viewmemo_image_adapter(Context context, HashMap list)
    {
        // The context must be a viewmemo; any other context throws ClassCastException here.
        pfrm	= (viewmemo) context;
        mList	= list;
    }

    @Override
    public int getItemCount()
    {
        return (mList != null ? mList.size() : 0);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewmemo_image_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position)
    {
        // Position 3 looks up key "3". A missing key gives null, and the field reads below then
        // throw.
        Citem_viewmemo_image_item cItem_viewmemo_image_item = (Citem_viewmemo_image_item) mList.get(Integer.toString(position));

        final String IMAGE_ID		 = cItem_viewmemo_image_item.IMAGE_ID;
        final String IMAGE_COMMENT = cItem_viewmemo_image_item.IMAGE_COMMENT;
        final String SUBJECT		 = cItem_viewmemo_image_item.SUBJECT;
        final String IMAGE_NAME	 = cItem_viewmemo_image_item.IMAGE_NAME;
        final String IMAGE_URL	 = cItem_viewmemo_image_item.IMAGE_URL;
        final String IMAGE_TYPE	 = cItem_viewmemo_image_item.IMAGE_TYPE;

        String sShownSubject = SUBJECT;
        int nWordCount = sShownSubject.length();
        // Only the first 11 characters are shown: "Holiday in Rome" (15 characters) becomes
        // "Holiday in ". SUBJECT must not be null, because its length is read before the empty
        // check.
        if (nWordCount > 11)
            sShownSubject = sShownSubject.substring(0, 11);

        // An empty subject hides the label with GONE, which frees its space in the row.
        if (!"".equalsIgnoreCase(SUBJECT)) {
            holder.txtBBB.setVisibility(View.VISIBLE);
	        holder.txtBBB.setText(sShownSubject);
        } else
            holder.txtBBB.setVisibility(View.GONE);


        // The thumbnail path is Util.sImagePathName + "thumb_" + IMAGE_NAME, and it is loaded only
        // when Util.ExistImage accepts IMAGE_NAME. Clip-to-outline trims the picture to the
        // rounded background's shape. Without an image, the view is cleared, because a recycled
        // holder would still show the previous row's picture.
        if (Util.ExistImage(IMAGE_NAME)) {
            try {
                Uri uri = null;
                GradientDrawable myGrad = null;

                myGrad = (GradientDrawable) this.pfrm.getApplicationContext().getDrawable(R.drawable.background_rounding);
                holder.imgFav.setBackground(myGrad);
                holder.imgFav.setClipToOutline(true);

                uri = Uri.parse(Util.sImagePathName + "thumb_" + IMAGE_NAME);
                holder.imgFav.setImageURI(uri);
                holder.imgFav.setAlpha((float) 0.8);
            } catch (Exception ee) {}
        } else
            holder.imgFav.setImageURI(null);

        //============================================
        // call an activity to show a image
        //============================================
	    holder.lyTop.setOnClickListener(new View.OnClickListener()
	    {
		    public void onClick(View v)
		    {
			    // position is the value at bind time, passed on as a string in the same form as
			    // the map key.
			    pfrm.Goto_ImageView(SUBJECT, IMAGE_NAME, IMAGE_URL, IMAGE_TYPE, Integer.toString(position));
		    }

	    });

        //======================================
        // Delete image
        //======================================
	    holder.lyDeleteImage.setOnClickListener(new View.OnClickListener()
	    {
		    public void onClick(View v)
		    {
			    pfrm.GotoDeleteImage(IMAGE_ID, IMAGE_NAME);
		    }

	    });

        //======================================
        // Delete an image
        //======================================
	    holder.lyTop.setOnLongClickListener(new View.OnLongClickListener()
	    {
		    public boolean onLongClick(View v)
		    {
			    // Returning true consumes the long press, so the click listener on lyTop does not
			    // also fire.
			    Util.VibratorStart();
			    pfrm.GotoDeleteImage(IMAGE_ID, IMAGE_NAME);
			    return (true);
		    }

	    });
    }

}
