package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_todolist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class todolist_adapter_recycler extends RecyclerView.Adapter<todolist_adapter_recycler.CustomViewHolder> {


	public todolist pfrm;

	HashMap<String, Object> mList = new HashMap<String, Object>();
	Context mContext;
	Context c_context;

	/**
	 * GRPID1 and sRegDate are overwritten on every bind, so they hold the values of the last row
	 * bound, not of any particular row.
	 */
	String GRPID1 = "";
	String sRegDate = "";

	String _id = "";
	String GRPID = "";
	String SUBJECT = "";

	int count = 0; //0 부터 시작

	String backimage1 = "";

	public todolist_adapter_recycler(Context mContext, HashMap mList) {
		super();
		this.mContext = mContext;
		pfrm = (todolist)mContext;
        this.mList = mList;
    }

	@Override
	public int getItemCount() {
		// A null map counts as an empty list.
		return (null != mList ? mList.size() : 0);
	}

	@Override	
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Passing parent with false gives the row layout params from the RecyclerView without
		// attaching it, which the RecyclerView does itself.
		View view = inflater.inflate(R.layout.todolist_item, parent, false);

		return new CustomViewHolder(view);
    }

	@Override
	public void onBindViewHolder(final CustomViewHolder holder, int position) {
		Resources res = mContext.getApplicationContext().getResources();

	    int pos_num1 = position % 2;
	    
		// Rows are looked up by Integer.toString(position), so the map's keys must run from "0" to
		// size-1.
		CItem_todolist oxmlList = (CItem_todolist) mList.get(Integer.toString(position));
		final String idx = oxmlList._idx;
		final String GRPID = oxmlList.GRPID;
		final String SUBJECT = oxmlList.SUBJECT;
		int TEXTCOLOR = oxmlList.TEXTCOLOR;
		final String DONE_YN = oxmlList.DONE_YN;
		final String REGDATE = oxmlList.REGDATE;
		final String DELETE_YN = oxmlList.DELETE_YN;
		final String EDITDATE = oxmlList.EDITDATE;

		// White text is switched to black because row backgrounds here are white or light grey.
		if ( TEXTCOLOR == Color.WHITE ) TEXTCOLOR = Color.BLACK;
		holder.DONE_YN = oxmlList.DONE_YN; 
		holder.bDelCheck1 = oxmlList.DELETE_YN; 

		// EDITDATE must have at least ten characters; these are compared with today's date in the
		// yyyy-MM-dd format built below.
		sRegDate = EDITDATE.substring(0,10);
		final String rowIdx = oxmlList._idx;
		GRPID1 = oxmlList.GRPID;

		holder.txtNum.setText(Integer.toString(position+1));

	    // Get Current Date
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    String curDate = sdf.format(new Date());
	    // Any date other than today, including a later one, is labelled Past.
	    if ( sRegDate.equals(curDate) ) {

			holder.tvName.setText("Today");
			holder.tvName.setTextColor( Color.rgb(249,166,0) );

	    } else {
			holder.tvName.setText("Past");
			holder.tvName.setTextColor( Color.rgb(144,144,144) );
	    }

	    // iCurrentRow is set by SetSubjectEdit, so the row last opened for editing stays shaded
	    // when it is rebound.
	    if ( pfrm.iCurrentRow == position ) {
			holder.lyTop.setBackgroundColor(Color.rgb(238,238,238) );

        } else {
			holder.lyTop.setBackgroundColor(Color.WHITE);
        }

		Drawable draw = res.getDrawable(R.drawable.checkbox_off2);
		holder.tvAddCalendar.setBackgroundDrawable(draw);

        //N행
        holder.tvName.setOnClickListener(new View.OnClickListener() {
			// The label, row area, subject text and date all call SetSubjectEdit with the position
			// captured at this bind.
			@Override
			public void onClick(View v) { SetSubjectEdit(holder, holder.tvAddCalendar,  rowIdx, oxmlList, position); }
        });

        //Row
		holder.lyRow2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { SetSubjectEdit(holder, holder.tvAddCalendar,  rowIdx, oxmlList, position); }
        });
        
		//텍스트
		holder.txtSubject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { SetSubjectEdit(holder, holder.tvAddCalendar,  rowIdx, oxmlList, position); }
        });
        
      	//날자
		holder.txtDate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { SetSubjectEdit(holder, holder.tvAddCalendar,  rowIdx, oxmlList, position); }
        });
        
        //체크박스 영역 
        holder.lyCheckBox.setOnClickListener(new View.OnClickListener() {
			// The checkbox area and the icon inside it both call SetCheck.
			@Override
			public void onClick(View v) { SetCheck(holder, holder.tvAddCalendar, rowIdx, oxmlList); }
        });

		//체크아이콘
		holder.tvAddCalendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { SetCheck(holder, holder.tvAddCalendar, rowIdx, oxmlList); }
        });

		// The checkbox icon follows DELETE_YN, not DONE_YN; the holder copy is refreshed from the
		// entry on every bind.
		if ( holder.bDelCheck1.equals("Y") ) {
			Drawable draw1 = res.getDrawable(R.drawable.checkbox_on2);
			holder.tvAddCalendar.setBackgroundDrawable(draw1);
		} else {
			Drawable draw1 = res.getDrawable(R.drawable.checkbox_off2);
			holder.tvAddCalendar.setBackgroundDrawable(draw1);
		}

		String keyword = pfrm.txtKeyword.getText().toString().trim();  
		// Highlighting applies only in search mode with a keyword that is not blank after
		// trimming.
		if ( pfrm.bSearchMode && (!"".equalsIgnoreCase(keyword)) ) {
			// subject text is escaped so that only the highlight markup is interpreted
			String sKeyword = TextUtils.htmlEncode(keyword);
			// Keyword and subject are escaped the same way, so "a&b" becomes "a&amp;b" in both and
			// still matches; the match is case-sensitive and every occurrence is wrapped.
			String sSubject2 = TextUtils.htmlEncode(SUBJECT).replace(sKeyword, String.format("<font color='#3da2bf'>%s</font>", sKeyword));
			holder.txtSubject.setText( Html.fromHtml(sSubject2) );

        } else {
			holder.txtSubject.setText(SUBJECT);
        }

		// 완료
		if ( holder.DONE_YN.equals("Y")  ) {	
			holder.txtSubject.setTextColor(Util.iColor_todo_selected);
			// Flags are OR-ed in and masked out rather than set outright, so a recycled holder
			// loses a strike-through left by an earlier row.
			holder.txtSubject.setPaintFlags(holder.txtSubject.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.txtDate1.setTextColor(Util.iColor_todo2_selected);
			holder.txtDate1.setPaintFlags(holder.txtDate1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.txtSubject.setTextColor(Util.iColor_todo_unselected);
			holder.txtSubject.setPaintFlags(holder.txtSubject.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			// Overrides the colour set two lines above, so an entry that is not done shows its own
			// TEXTCOLOR.
			holder.txtSubject.setTextColor(TEXTCOLOR);
			holder.txtDate1.setTextColor( Color.rgb(144,144,144) );
			holder.txtDate1.setPaintFlags(holder.txtDate1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		}

        //---------------------------------------------//
        //날자변환
        Date date = null;
		String regdate = oxmlList.REGDATE;
		final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
		// On a parse failure the empty catch leaves txtDate1 with whatever text it had before this
		// bind.
		try {
			date = inputFormat.parse(regdate);
			
			//출력포맷
			String outDate = "";
			// Korean output shows the abbreviated month and day followed by the day suffix; any
			// other country gets the day, abbreviated month and two-digit year run together with
			// no separators.
			if ( Util.country.equalsIgnoreCase("kr") ) {
			    SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd일", Locale.KOREAN);
			    outDate = outFormat.format(date);
		    } else {
			    SimpleDateFormat outFormat = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
			    outDate = outFormat.format(date);
		    }

            //뷰에 출력
            holder.txtDate1.setText(outDate);

		} catch (Exception e) {
        }

    }

	//주제 수정
	private void SetSubjectEdit(CustomViewHolder holder, TextView tvAddCalendar, final String rowIdx, final CItem_todolist oxmlList, int position) {
		// holder and tvAddCalendar are passed in but not read here; the edit works through the
		// entry and the activity.
		Util.VibratorStart();

		//초기위치 저장
		pfrm.iCurrentRowTop = pfrm.layoutManager_recycler.findFirstCompletelyVisibleItemPosition();

		// The scroll position is recorded before the activity is reset, and the row's id and
		// subject are written after the reset.
		pfrm.setReset(); //화면 리셋

		String SUBJECT = oxmlList.SUBJECT;

		pfrm._id = rowIdx;

        //One Line Setting
		pfrm.chkSINGLE_LINE.setChecked(false);
		
		pfrm.txtSubject.setText(SUBJECT);

		// Set after setReset and before setSubjectEdit, so the next bind of this position draws it
		// shaded.
		pfrm.iCurrentRow = position;
		pfrm.setSubjectEdit(rowIdx);

	}

	//체크처리
	private void SetCheck(CustomViewHolder holder, TextView tvAddCalendar, final String rowIdx, final CItem_todolist oxmlList) {
		// The delete mark and the done state flip together: an entry with N and N becomes Y and Y,
		// while one with DONE_YN Y and DELETE_YN N becomes N and Y.
		Util.VibratorStart();

		//초기위치 저장
		pfrm.iCurrentRowTop = pfrm.layoutManager_recycler.findFirstCompletelyVisibleItemPosition();

		//왼쪽항목 변경
		Resources res = mContext.getApplicationContext().getResources(); 

		//체크 yn을 확인
		if ( holder.bDelCheck1.equals("Y")  ) {
			holder.bDelCheck1 = "N";
		} else {
			holder.bDelCheck1 = "Y";
		}

		// The icon is set from the new value, after the flip.
		if ( holder.bDelCheck1.equals("Y")  ) {
			Drawable draw = res.getDrawable(R.drawable.checkbox_on2);
			tvAddCalendar.setBackgroundDrawable(draw);

		} else {
			Drawable draw = res.getDrawable(R.drawable.checkbox_off2);
			tvAddCalendar.setBackgroundDrawable(draw);
		}

		//체크 yn을 DONE_YN를 체크하고, 텍스트를 변경
		if (holder.DONE_YN.equals("Y")) {	
			holder.DONE_YN = "N";
		} else {
			holder.DONE_YN = "Y";
		}

		// Applies the same colours and strike-through that onBindViewHolder uses for done rows;
		// undone rows get Util.iColor_todo2_unselected for the date.
		if ( holder.DONE_YN.equals("Y")  ) {	
			holder.txtSubject.setTextColor(Util.iColor_todo_selected);
			holder.txtDate1.setTextColor(Util.iColor_todo2_selected);
			holder.txtSubject.setPaintFlags(holder.txtSubject.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.txtDate1.setPaintFlags(holder.txtDate1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.txtSubject.setTextColor(Util.iColor_todo_unselected);
			holder.txtDate1.setTextColor(Util.iColor_todo2_unselected);
			holder.txtSubject.setPaintFlags(holder.txtSubject.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			holder.txtDate1.setPaintFlags(holder.txtDate1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		}


		//체크박스 저장 모델로 연결
		oxmlList.DONE_YN = holder.DONE_YN ;
		// Both flags are copied onto the shared entry before the activity is called, so the next
		// bind of this position starts from the toggled values.
		oxmlList.DELETE_YN = holder.bDelCheck1;

		// The activity is told about the row twice: once for the done state and once with the new
		// delete mark.
		pfrm.setCheckBox(rowIdx); //현제레코드에 있는 항목을 체크박스를 업데이트함
		
	    //-------------------------------------------------//
	    //체크박스 표시 처리
		pfrm.setDeleteCheckBox(rowIdx, holder.bDelCheck1);
		
	}

	/**
	 * Looks up the row's views once per holder in the constructor; bDelCheck1 and DONE_YN are
	 * per-holder copies that onBindViewHolder reloads from the entry on each bind.
	 */
	public class CustomViewHolder  extends RecyclerView.ViewHolder {

		public LinearLayout layout0; 
		public LinearLayout lyTop, lyRow2, lyCheckBox;
		public LinearLayout lyRow;
		public TextView txtNum, txtSubject, txtDate1, tvName;
		public Button tvAddCalendar, btnGridTopLine;
		public String bDelCheck1 = "N";
		public String DONE_YN = "";



		public CustomViewHolder(View itemView) {
			super(itemView);
			layout0 = (LinearLayout) itemView.findViewById(R.id.layout0);
			lyTop = (LinearLayout) itemView.findViewById(R.id.lyTop);
			lyRow2 = (LinearLayout) itemView.findViewById(R.id.lyRow2);
			lyCheckBox = (LinearLayout) itemView.findViewById(R.id.lyCheckBox);

			txtNum = (TextView) itemView.findViewById(R.id.txtNum);
			txtSubject = (TextView) itemView.findViewById(R.id.txtSubject);
			txtDate1 = (TextView) itemView.findViewById(R.id.txtDate1);

			tvName = (TextView) itemView.findViewById(R.id.tvName);
			tvAddCalendar = (Button) itemView.findViewById(R.id.tvAddCalendar);
			btnGridTopLine = (Button) itemView.findViewById(R.id.btnGridTopLine);
		}
	}

}
