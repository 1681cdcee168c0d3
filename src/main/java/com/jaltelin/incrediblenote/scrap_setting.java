package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;

import java.util.ArrayList;
import java.util.List;

public class scrap_setting extends Activity  {
    public MainActivity pfrm;
    LinearLayout lyTitleBar;
    LinearLayout lyBackground;
    LinearLayout lyTopLine;
    Button btnTitle;
    TextView tvlbl1;
    TextView tvlbl2;
    Button btnStart;
    Button btnCancel;
    Spinner cmbQuick2;
    /**
     * Holds group ids in the same order as the spinner rows built by Additem_cmbGroupList_Back, so
     * a row index maps straight to an id.
     */
    List<String> lstGRPitems =  null;
    String defaultQuickGROUP2= "";
    /**
     * Holds the chosen group id as a decimal string; it must parse as an int when the spinner
     * preselects a row.
     */
    String GRPID2 ="";
    String GRPNAME2 ="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scrap_setting);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Passes the display width in pixels to Util.SetDeviceSize.
        int intWidth = wm.getDefaultDisplay().getWidth();

        // These static references must be set and initDB must run before Additem_cmbGroupList,
        // because the group query goes through DataAccess.
        Util.mainActivity = this;
        Util.SetDeviceSize(intWidth);
        DataAccess.mainActivity = this;
        DataAccess.initDB();

        btnTitle = (Button)findViewById(R.id.btnTitle);
        lyTitleBar = (LinearLayout)  findViewById(R.id.lyTitleBar);
        lyBackground = (LinearLayout)  findViewById(R.id.lyBackground);
        tvlbl1 = (TextView)  findViewById(R.id.tvlbl1);
        tvlbl2 = (TextView)  findViewById(R.id.tvlbl2);
        lyTopLine = (LinearLayout)  findViewById(R.id.lyTopLine);


        btnStart = (Button)findViewById(R.id.btnStart);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        cmbQuick2 = (Spinner)findViewById(R.id.cmbQuick2);

        try {
            // An empty stored value or any exception falls back to group "1".
            defaultQuickGROUP2 = Util.getRegistry("QuickGROUP2");
            GRPID2 = defaultQuickGROUP2;
            if(defaultQuickGROUP2.equals("")){
                defaultQuickGROUP2 = "1";
                GRPID2 = "1";
            }
        } catch (Exception e) {
            defaultQuickGROUP2 = "1";
            GRPID2 = "1";
        }

        // Runs after GRPID2 is settled, because the preselection is looked up from it.
        Additem_cmbGroupList();

        btnStart.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // The intent carries no extras, so the caller learns only the result code; the
                // group was already saved when it was selected.
                Intent intent = new Intent();

                scrap_setting.this.setResult(RESULT_OK, intent);
                scrap_setting.this.finish();
            }
        });

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                scrap_setting.this.setResult(RESULT_CANCELED, intent);
                scrap_setting.this.finish();
            }
        });


        // Runs last, because it needs the views found above.
        set_skin();
    }


    private void set_skin() {
        try {

            // Both colours come from Util.iBACKCOLOR through Util.GetColorToRGB_Border_Plus, with
            // offsets of 20 for the top line and 10 for the background.
            lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 20));

            lyBackground.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));

            // The cast needs the title bar background to be a GradientDrawable; otherwise the
            // exception is swallowed and the title bar keeps its layout colour.
            GradientDrawable shape = (GradientDrawable) lyTitleBar.getBackground();
            shape.setColor(Util.iBACKCOLOR);


        } catch (Exception e) {
        }

    }

    /**
     * 그룹 콤보박스 추가
     */
    private void Additem_cmbGroupList() {
        String sql = "";
        Cursor cursor  = null;
        int iCnt = 0;

        sql = "SELECT A._id, A.GRPNAME "+
                "FROM TNOTE_GRP A WHERE A.CATE_TYP <> 'TODO' "+
                "ORDER BY A.REGDATE";


        cursor = DataAccess.queryData(sql);
        if (cursor != null) {
            iCnt = cursor.getCount();

            // The array is sized to the row count, and each moveToNext advances from the position
            // before the first row, so row i fills slot i.
            mySpinner_Item[] items = new mySpinner_Item[iCnt];

            for (int i = 0; i < iCnt; i++) {
                cursor.moveToNext();
                // The id column is parsed as an int; a non-numeric id would throw here.
                int id = Integer.parseInt(cursor.getString(0));
                String name =  cursor.getString(1);
                items[i] = new mySpinner_Item();
                items[i].setId(id);
                // A leading space is prepended to each name, and that spaced text is what gets
                // saved as the group name.
                items[i].setText(" "+name);
            }

            final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3(this, android.R.layout.simple_spinner_item, items);
            m_mySpinAdapter.SetPrefixText = " "; //접두사(없으면 공백)
            m_mySpinAdapter.SetSuffixText = " "; //접미사(없으면 공백)
            m_mySpinAdapter.SetViewFontSize = 14;
            m_mySpinAdapter.SetViewFontColor = 0xFFC1A76C;
            m_mySpinAdapter.SetViewBackColor = Color.TRANSPARENT;
            m_mySpinAdapter.SetViewFontType = Typeface.MONOSPACE;
            m_mySpinAdapter.SetShowFontSize = 14;
            m_mySpinAdapter.SetShowFontColor = 0xFF383838;
            m_mySpinAdapter.SetShowBackColor1 = 0xFFF9A600;
            m_mySpinAdapter.SetShowBackColor2 = 0xFFE49200;
            m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;


            cmbQuick2 = (Spinner) findViewById(R.id.cmbQuick2);
            cmbQuick2.setAdapter(m_mySpinAdapter);
            cmbQuick2.setPrompt("");

            cmbQuick2.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        // bComboLoad is cleared on a touch-down and set again after a selection is
                        // handled.
                        m_mySpinAdapter.bComboLoad = false;
                    }
                    return false;
                }
            });

            cmbQuick2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                /*콤보 데이터 변경시*/
                public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                    try{
                        mySpinner_Item item = m_mySpinAdapter.getItem(pos);

                        GRPID2 = Integer.toString(item.getId());
                        GRPNAME2 = item.getText();

                        // The selection is saved as soon as it is reported, including the one
                        // caused by setSelection, so Cancel does not undo it.
                        Util.saveRegistry("QuickGROUP2", GRPID2);
                        Util.saveRegistry("QuickGROUP2_NAME", GRPNAME2);

                        m_mySpinAdapter.bComboLoad = true;
                    } catch (Exception e) {
                        // Exceptions are swallowed, so a failure between the two saves can leave
                        // only the id stored.
                        e.toString();
                    }
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //원하는 id에 해당하는 Spinner index를 찾아대령한다.
            int index = m_mySpinAdapter.getRow(Integer.parseInt(GRPID2));
            //해당 스피너에 해당 id에 커서를 고정대령시킴.
            cmbQuick2.setSelection(index);

            // Closing is safe here because the spinner items were already copied out of the
            // cursor.
            cursor.close();
        }

    }

    /**
     * 스피너를 만들기위해 DB로 부터 데이터를 읽어 배열을 만들고 아래와 같이 ArrayAdapter를 만든후  setAdapter()매서드로 mySniper에 입력한다.
     */
    private void Additem_cmbGroupList_Back(){
        String sql = "SELECT A._id, A.GRPNAME "+
                "FROM TNOTE_GRP A WHERE A.CATE_TYP <> 'TODO' "+
                "ORDER BY A.REGDATE";

        Cursor cursor  = null;

        cursor = DataAccess.queryData(sql);

        // These two lists run in parallel, with the names shown in the spinner and the ids at the
        // same index in lstGRPitems.
        List list = new ArrayList();
        lstGRPitems = new ArrayList();

        if (cursor != null) {
            String CODECODE = "";
            String CODEADDITEM = "";
            int    iCnt=0;

            iCnt = cursor.getCount();

            for(int i=0;i<iCnt;i++){
                cursor.moveToNext();
                CODECODE    = cursor.getString(0);
                CODEADDITEM = cursor.getString(1);
                lstGRPitems.add(CODECODE);
                list.add(CODEADDITEM);
            }
        }

        ArrayAdapter ad = new ArrayAdapter(this,  android.R.layout.simple_spinner_item, list);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cmbQuick2.setAdapter(ad);
        cmbQuick2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            /*콤보 데이터 변경시*/
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int idx = 0;
                idx = cmbQuick2.getSelectedItemPosition();
                // The selected position is mapped to its group id through the parallel id list.
                GRPID2 = lstGRPitems.get(idx);
                GRPNAME2 = parent.getSelectedItem().toString();

                Util.saveRegistry("QuickGROUP2", GRPID2);
                Util.saveRegistry("QuickGROUP2_NAME", GRPNAME2);
            }
            public void onNothingSelected(AdapterView<?> arg0) {}
        });
        // Each matching id calls setSelection, so with duplicates the last match wins, and with no
        // match the spinner keeps its default row.
        int iGroup_id = Integer.parseInt(GRPID2);
        for(int j=0;j<list.size();j++){
            if(iGroup_id == Integer.parseInt(lstGRPitems.get(j))){
                cmbQuick2.setSelection(j);
            }
        }
    }
}
