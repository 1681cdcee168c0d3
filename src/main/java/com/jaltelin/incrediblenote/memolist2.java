/*
 * Shows the notes of one folder, or of all folders when the folder id is "-1", filtered by a
 * keyword and sorted by a stored order, in either a grid or a recycler list, and lets the user
 * delete or move several selected notes at once. onCreate wires the views, reads the intent extras
 * and fills the target-folder spinner; each onResume goes through Resume, which loads the folder
 * row (SearchGRP), colours the screen (set_skin), rereads the sort order and rebuilds the list
 * through SearchNoteList. SearchNoteList refills mList with CItem_memolist2 rows keyed "0" to
 * "n-1", and the delete and move actions later scan that map for items whose DELETE_YN is "Y".
 * Folder colour and sort choice are shared with other screens through Util statics and Util's
 * registry.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;
import com.jaltelin.incrediblenote.complus.CItem_memolist2;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.io.File;
import java.util.HashMap;

public class memolist2 extends Activity {

    public static final String SENDMSG = "com.jaltelin.incrediblenote";
    public static final String MSG_TAG = "message";
    /**
     * Grid adapter, recreated on every SearchNoteList call while the list type is "ICON".
     */
    memolist2_adapter adapter_memo2;
    /**
     * Recycler adapter, recreated on every SearchNoteList call while the list type is anything
     * other than "ICON".
     */
    memolist_adapter_recycler adapter_memo1_recycler;
    RecyclerView detaillist1;
    LinearLayoutManager layoutManager_recycler;
    /**
     * Created on the first ShowToast call and reused after that, so a new message replaces the
     * text of the previous one.
     */
    Toast mToast = null;
    GridView detaillist2;
    /**
     * Taken from the intent extra. When true the screen is a fixed search: the search bar stays
     * visible, the folder button does nothing, the spinner is not preselected, menu item7 is
     * hidden and set_skin uses Util.iBACKCOLOR.
     */
    boolean bSearchModeFixed = false;
    /**
     * Stored under the registry key "bSearchView" (default true) and toggled by menu item7. It is
     * used only when the search mode is not fixed.
     */
    boolean bSearchView = false;
    Button btnGroupName;
    Button btnMenu;
    EditText txtKeyword;
    Button btnAddMemo;
    /**
     * Keys are the decimal row positions "0", "1", ... in query order. The loops below run i from
     * 0 to size()-1, so the keys must stay contiguous.
     */
    HashMap<String, Object> mList;
    Button btnDeleteCancel;
    Button btnDelteAll;
    Button btnTitle;
    Spinner cmbToFolder;
    /**
     * True while notes are being picked for delete or move. In that state the back button and the
     * back areas cancel the selection instead of leaving the screen.
     */
    boolean bEditMode = false;
    /**
     * Set to "DELETE" or "MOVE" by the menu. Any value other than "DELETE" sends the confirm
     * button to the move path.
     */
    String EditType = "";
    LinearLayout lycmbToFolder;
    LinearLayout lyAddMemo;
    TextView txtGrpName;
    Button btnOrder;
    LinearLayout lySearchBar;
    LinearLayout lydetaillist;
    LinearLayout lyGrpitemRect;
    LinearLayout lyBackward;
    LinearLayout lyTopLine;
    LinearLayout lyBackground;
    LinearLayout lyTitleBar;
    /**
     * Id and display text of the folder picked in the spinner. The text keeps the leading space
     * that the spinner items carry.
     */
    String GRPID_TO = "";
    String GRPNAME_TO = "";
    /**
     * Folder colour read from TNOTE_GRP.BACKCOLOR in SearchGRP. Resume and SearchGRP copy it into
     * Util.iGRP_BACKCOLOR.
     */
    public int iBACKCOLOR = 0;
    /**
     * First visible row, saved before a note is opened and scrolled back to when the list is
     * rebuilt.
     */
    int iCurrentRowTop = 0;
    String SUBJECT = "";
    String MEMO = "";
    /**
     * ORDER BY clause used in the SQL text. Resume reloads it from the registry key "SORT", and
     * getIdxSort recognises six values.
     */
    String SORT = "A.REGDATE ASC";
    String KeyWord = "";
    /**
     * Folder id from the intent. "-1" selects notes from all folders and switches the subject
     * column to the folder name.
     */
    String pGrpID = "";
    String GrpName = "";
    String pPASSWORD = "";
    String ICONIMAGE;
    /**
     * Registry value, "0" when unset. "1" disables the folder-name button and the back animation;
     * "0" hides menu item3.
     */
    String subHomeType = "";
    /**
     * "ICON" selects the grid and any other value selects the recycler list. SetViewMode reads it
     * from the registry.
     */
    String defaultListType = "";
    LinearLayout lyhud;
    TextView txthud;
    LayoutInflater controlInflater1 = null;
    LinearLayout layout1;

    /**
     * Builds the screen in a fixed order. The database must be initialised before the spinner
     * query, and the list type must be known before onResume runs the first SearchNoteList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memolist2);

        // Overlays the memolist_button layout on top of the main content, filling the whole
        // window.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        controlInflater1 = LayoutInflater.from(getBaseContext());
        View viewControl = controlInflater1.inflate(R.layout.memolist_button, null);
        addContentView(viewControl, lp);

        // Hands the screen width to Util.SetDeviceSize, which sets Util.sDeviceSize, the value
        // tested a few lines below.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        Util.mainActivity = this;
        Util.SetDeviceSize(width);

        // DataAccess needs this activity before initDB, and initDB has to run before any queryData
        // call in this class.
        DataAccess.mainActivity = this;
        DataAccess.initDB();

        lyTopLine = (LinearLayout) findViewById(R.id.lyTopLine);
        lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar);
        lycmbToFolder = (LinearLayout) findViewById(R.id.lycmbToFolder);
        lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
        lyhud = (LinearLayout) findViewById(R.id.lyhud);
        lydetaillist = (LinearLayout) findViewById(R.id.lydetaillist);
        lySearchBar = (LinearLayout) findViewById(R.id.lySearchBar);
        btnTitle = (Button) findViewById(R.id.btnTitle);
        txthud = (TextView) findViewById(R.id.txthud);
        lyGrpitemRect = (LinearLayout) findViewById(R.id.lyGrpitemRect);
        lyBackward = (LinearLayout) findViewById(R.id.lyBackward);
        cmbToFolder = (Spinner) findViewById(R.id.cmbToFolder);
        txtKeyword = (EditText) findViewById(R.id.txtKeyword);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        lyAddMemo = (LinearLayout) findViewById(R.id.lyAddMemo);
        btnAddMemo = (Button) findViewById(R.id.btnAddMemo);

        detaillist1 = (RecyclerView) findViewById(R.id.detaillist1);
        // Kept in a field so that Show_viewmemo can read the visible position and SearchNoteList
        // can scroll back to it.
        layoutManager_recycler = new LinearLayoutManager(this);
        detaillist1.setLayoutManager(layoutManager_recycler);

        if (Util.sDeviceSize.equals("small")) {

        } else {

        }

        subHomeType = Util.getRegistry("subHomeType");
        if (subHomeType.equals("")) {
            subHomeType = "0";
        }

        // Util.VIEW_TRANS is set to "A" on every start, whatever value the registry holds.
        Util.getRegistry("VIEW_TRANS");
        Util.VIEW_TRANS = "A";

        detaillist2 = (GridView) findViewById(R.id.detaillist2);

        // A "KeyWord" extra is written into the search box, and the first SearchNoteList filters
        // by it because it reads the box text.
        bSearchModeFixed = getIntent().getBooleanExtra("bSearchModeFixed", false);
        String s = getIntent().getStringExtra("KeyWord");
        pGrpID = getIntent().getStringExtra("grpID");
        pPASSWORD = getIntent().getStringExtra("PASSWORD");
        if (s != null) {
            KeyWord = s;
            txtKeyword.setText(s);
        }
        btnGroupName = (Button) findViewById(R.id.btnGroupName);

        if (Util.PRO_INSTALLED.equals("Y")) {
            btnTitle.setText("Incredible Note Pro");
        }

        // In fixed search the bar is forced visible; otherwise the stored preference decides.
        if (bSearchModeFixed) {
            btnGroupName.setText("Search : All Folder");
            SetSearchMode(true);
        } else {
            bSearchView = Util.getRegistry_boolean_default_true("bSearchView");
            SetSearchMode(bSearchView);
        }

        // Opens the addgroup editor for the current folder and finishes this screen. It does
        // nothing in fixed search, without even vibrating, and does nothing after vibrating when
        // subHomeType is "1".
        btnGroupName.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (bSearchModeFixed) {
                    return;
                }
                Util.VibratorStart();

                if (subHomeType.equals("1")) {
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), addgroup.class);
                intent.putExtra("ISNEW", "UPDATE");
                intent.putExtra("_id", pGrpID);
                intent.putExtra("GRPNAME", GrpName);
                intent.putExtra("PASSWORD", pPASSWORD);
                intent.putExtra("ICONIMAGE", ICONIMAGE);
                startActivity(intent);
                finish();
            }
        });

        // Consumes only the ACTION_DOWN of Enter. Every other key returns false, so the EditText
        // still handles normal typing.
        txtKeyword.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    String key = txtKeyword.getText().toString().trim();

                    // Enter runs the search with the trimmed keyword and hides the keyboard
                    txtKeyword.setText(key);
                    SearchNoteList(SORT);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtKeyword.getWindowToken(), 0);

                    return true;

                } else {

                    return false;
                }
            }
        });

        // A note created from a fixed search is sent as "QUICKNEW", otherwise as "NEW". In both
        // cases it gets id "0" and the current folder id.
        btnAddMemo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.VibratorStart();

                Intent intent = new Intent(getApplicationContext(), viewmemo.class);

                if (bSearchModeFixed) {
                    intent.putExtra("ISNEW", "QUICKNEW");
                } else {
                    intent.putExtra("ISNEW", "NEW");
                }

                intent.putExtra("_id", "0");
                intent.putExtra("GRPID", pGrpID);
                intent.putExtra("FAVORITE", "0");
                startActivity(intent);

                if (Util.bAnimation) {
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                }

            }
        });

        btnOrder = (Button) findViewById(R.id.btnOrder);
        btnOrder.setOnClickListener(orderClickListener);

        btnDeleteCancel = (Button) findViewById(R.id.btnDeleteCancel);
        btnDeleteCancel.setOnClickListener(deleteCancelClickListener);

        btnDelteAll = (Button) findViewById(R.id.btnDelteAll);
        btnDelteAll.setOnClickListener(deleteAllClickListener);

        btnMenu = (Button) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.VibratorStart();
                openOptionsMenu();
            }
        });

        // Both back areas go through onBackPressed, so while in edit mode they cancel the
        // selection instead of closing the screen.
        lyGrpitemRect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.VibratorStart();
                onBackPressed();
            }
        });

        lyBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.VibratorStart();
                onBackPressed();
            }
        });

        // In non-fixed mode this parses pGrpID with Integer.parseInt, so the "grpID" extra must be
        // an integer string there.
        Additem_cmbGroupTOList();

        // Must run before onResume, because SearchNoteList chooses between the grid and the
        // recycler adapter from defaultListType.
        SetViewMode();
    }

    /**
     * Hiding the bar also clears focus and closes the soft keyboard, so no keyboard stays open for
     * a field that is gone.
     */
    private void SetSearchMode(boolean _bSearchView) {
        if (_bSearchView) {
            lySearchBar.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtKeyword.getWindowToken(), 0);
            lySearchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the move-target spinner with every NOTE folder in SORT_ORDER. Each item holds the
     * integer _id and the name with a leading space. For example, row (7, "Work") becomes id 7
     * with text " Work".
     */
    private void Additem_cmbGroupTOList() {
        String sql = "SELECT _id, GRPNAME FROM TNOTE_GRP WHERE CATE_TYP = 'NOTE' ORDER BY SORT_ORDER";
        Cursor c;

        c = DataAccess.queryData(sql);
        if (c != null) {
            int iRec = c.getCount();
            String s;
            int idx;
            mySpinner_Item[] roles = new mySpinner_Item[iRec];

            for (int i = 0; i < iRec; i++) {
                c.moveToNext();

                idx = Integer.parseInt(c.getString(0));
                s = c.getString(1);

                roles[i] = new mySpinner_Item();
                roles[i].setId(idx);
                roles[i].setText(" " + s);
            }

            final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3(this, android.R.layout.simple_spinner_item, roles);
            m_mySpinAdapter.SetPrefixText = " ";
            m_mySpinAdapter.SetSuffixText = " ";
            m_mySpinAdapter.SetViewFontSize = 14;
            m_mySpinAdapter.SetViewFontColor = 0xffC1A76C;
            m_mySpinAdapter.SetViewBackColor = 0x00000000;
            m_mySpinAdapter.SetViewFontType = Typeface.MONOSPACE;
            m_mySpinAdapter.SetShowFontSize = 14;
            m_mySpinAdapter.SetShowFontColor = 0xff383838;
            m_mySpinAdapter.SetShowBackColor1 = 0xffF9A600;
            m_mySpinAdapter.SetShowBackColor2 = 0xffE49200;
            m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;

            cmbToFolder = (Spinner) findViewById(R.id.cmbToFolder);
            cmbToFolder.setAdapter(m_mySpinAdapter);
            cmbToFolder.setPrompt("");
            // Resets bComboLoad on the first touch. Returning false lets the Spinner still handle
            // the touch and open its list.
            cmbToFolder.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int iAction = event.getAction();
                    if (iAction == MotionEvent.ACTION_DOWN) {
                        m_mySpinAdapter.bComboLoad = false;
                    }
                    return false;
                }
            });
            // Stores the picked folder as the move target. For folder " Work", a later move toast
            // reads the Moved text followed by " [ Work]".
            cmbToFolder.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int idx, long arg3) {
                    try {
                        mySpinner_Item folder = m_mySpinAdapter.getItem(idx);
                        GRPID_TO = Integer.toString(folder.getId());
                        GRPNAME_TO = folder.getText();
                        m_mySpinAdapter.bComboLoad = true;

                    } catch (Exception e) {
                        String sError = e.toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Preselects the current folder, so GRPID_TO starts equal to pGrpID once the spinner
            // reports the selection. A move confirmed without picking another folder is therefore
            // refused in AlertMoveAll.
            if (!bSearchModeFixed) {
                int curRow = m_mySpinAdapter.getRow(Integer.parseInt(pGrpID));
                cmbToFolder.setSelection(curRow);
            }

            c.close();
        }
    }

    /**
     * Leaves edit mode and restores the normal toolbar. Resume then rebuilds the list, and because
     * the query returns 'N' for DELETE_YN, every selection flag is cleared.
     */
    private void SetCancel() {
        lycmbToFolder.setVisibility(View.GONE);
        btnDelteAll.setVisibility(View.GONE);
        btnDeleteCancel.setVisibility(View.GONE);
        lyAddMemo.setVisibility(View.VISIBLE);
        btnOrder.setVisibility(View.VISIBLE);
        bEditMode = false;
        Resume();
    }

    /**
     * Colours the bars from Util statics. Fixed search derives them from Util.iBACKCOLOR with
     * Border_Plus offsets; folder mode uses Util.iGRP_BACKCOLOR with Border_Minus 20. SearchGRP
     * must already have set Util.iGRP_BACKCOLOR, which Resume does by calling it first. Any
     * exception is caught and ignored, so the list still loads.
     */
    private void set_skin() {
        try {

            lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 20));

            if (bSearchModeFixed) {

                lyTitleBar.setBackgroundColor(Util.iBACKCOLOR);

                SetColor_Top(Util.iBACKCOLOR);

                SetColor_Bottom(Util.iBACKCOLOR);

                lySearchBar.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));
                lycmbToFolder.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));
                lyhud.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));

            } else {

                lyTitleBar.setBackgroundColor(Util.iGRP_BACKCOLOR);

                SetColor_Top(Util.iGRP_BACKCOLOR);

                SetColor_Bottom(Util.iGRP_BACKCOLOR);

                lySearchBar.setBackgroundColor(Util.GetColorToRGB_Border_Minus(Util.iGRP_BACKCOLOR, 20));
                lycmbToFolder.setBackgroundColor(Util.GetColorToRGB_Border_Minus(Util.iGRP_BACKCOLOR, 20));
                lyhud.setBackgroundColor(Util.GetColorToRGB_Border_Minus(Util.iGRP_BACKCOLOR, 20));
            }

        } catch (Exception e) {

        }
    }

    /**
     * Maps a stored ORDER BY string to its dialog row. For example, "A.EDITDATE DESC" gives 3, and
     * any unknown text gives 0. The order must match the items array in SelectSort and the cases
     * in SetSorting.
     */
    private int getIdxSort(String _sort) {

        if (_sort.equals("A.REGDATE ASC")) {
            return 0;

        } else if (_sort.equals("A.REGDATE DESC")) {
            return 1;

        } else if (_sort.equals("A.EDITDATE ASC")) {
            return 2;

        } else if (_sort.equals("A.EDITDATE DESC")) {
            return 3;

        } else if (_sort.equals("A.SUBJECT ASC")) {
            return 4;

        } else if (_sort.equals("A.SUBJECT DESC")) {
            return 5;

        } else {
            return 0;
        }
    }

    /**
     * Shows the six sort choices with the current order checked. Tapping one applies it at once
     * and closes the dialog.
     */
    private void SelectSort() {
        String sSortOption = getString(R.string.SortOption);
        String sSortRegDateASC = getString(R.string.SortRegDateASC);
        String sSortRegDateDESC = getString(R.string.SortRegDateDESC);
        String sSortEditDateASC = getString(R.string.SortEditDateASC);
        String sSortEditDateDESC = getString(R.string.SortEditDateDESC);
        String sSortSubjectASC = getString(R.string.SortSubjectASC);
        String sSortSubjectDESC = getString(R.string.SortSubjectDESC);

        int idxSort = getIdxSort(SORT);

        final String[] items = new String[]{sSortRegDateASC, sSortRegDateDESC,
                sSortEditDateASC, sSortEditDateDESC,
                sSortSubjectASC, sSortSubjectDESC};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sSortOption);
        builder.setSingleChoiceItems(items, idxSort, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                SetSorting(item);
                dialog.cancel();

            }
        });
        builder.show();
    }

    /**
     * Runs the query with the new order first, then saves it under "SORT" and updates the field.
     * The saved value matters because Resume rereads SORT from the registry on every resume. An
     * index outside 0 to 5 changes nothing.
     */
    private void SetSorting(int item) {

        switch (item) {
            case 0:
                SearchNoteList("A.REGDATE ASC");
                Util.saveRegistry("SORT", "A.REGDATE ASC");
                SORT = "A.REGDATE ASC";
                break;
            case 1:
                SearchNoteList("A.REGDATE DESC");
                Util.saveRegistry("SORT", "A.REGDATE DESC");
                SORT = "A.REGDATE DESC";
                break;
            case 2:
                SearchNoteList("A.EDITDATE ASC");
                Util.saveRegistry("SORT", "A.EDITDATE ASC");
                SORT = "A.EDITDATE ASC";
                break;
            case 3:
                SearchNoteList("A.EDITDATE DESC");
                Util.saveRegistry("SORT", "A.EDITDATE DESC");
                SORT = "A.EDITDATE DESC";
                break;
            case 4:
                SearchNoteList("A.SUBJECT ASC");
                Util.saveRegistry("SORT", "A.SUBJECT ASC");
                SORT = "A.SUBJECT ASC";
                break;
            case 5:
                SearchNoteList("A.SUBJECT DESC");
                Util.saveRegistry("SORT", "A.SUBJECT DESC");
                SORT = "A.SUBJECT DESC";
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return from the note editor or the folder screens, so new, edited or deleted
     * notes show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Resume();
    }

    /**
     * Fixed search shows the home icon and copies this screen's iBACKCOLOR into
     * Util.iGRP_BACKCOLOR. Folder mode loads the folder row instead. Both must happen before
     * set_skin, which reads that colour. An empty stored sort falls back to registration date
     * ascending. Resume is called from the UI thread, and runOnUiThread runs the Runnable
     * immediately in that case, so the list is rebuilt before Resume returns.
     */
    private void Resume() {

        if (bSearchModeFixed) {

            Resources res = getResources();
            Drawable icon_home = res.getDrawable(R.drawable.icon_7_2);
            lyGrpitemRect.setBackgroundDrawable(icon_home);
            Util.iGRP_BACKCOLOR = iBACKCOLOR;

        } else {
            SearchGRP();
        }

        set_skin();

        SORT = Util.getRegistry("SORT");
        if (SORT.equals("")) {
            SORT = "A.REGDATE ASC";
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchThread();
            }
        });

    }

    /**
     * Rebuilds the list, then scrolls the grid back to the saved row. The recycler list is
     * scrolled inside SearchNoteList instead.
     */
    public void SearchThread() {
        SearchNoteList(SORT);
        detaillist2.setSelection(iCurrentRowTop);
    }

    /**
     * Loads one TNOTE_GRP row by id; single quotes are doubled because the id sits inside a quoted
     * SQL literal. Column 5 gives the colour, 1 the name and 6 the icon name. The list background
     * must be a GradientDrawable, because it is cast here before being recoloured.
     */
    private void SearchGRP() {
        String sql = "";
        Cursor c;

        sql = String.format("SELECT  _id, GRPNAME, PASSWORD, REGDATE ,CATE_TYP, BACKCOLOR, ICONIMAGE FROM TNOTE_GRP WHERE _id='%s' ORDER BY REGDATE", pGrpID.replace("'", "''"));
        c = DataAccess.queryData(sql);
        if (c != null) {
            c.moveToNext();

            iBACKCOLOR = c.getInt(5);
            GrpName = c.getString(1);
            btnGroupName.setText(GrpName);
            ((GradientDrawable) lydetaillist.getBackground()).setColor(Util.GetColorToRGB_Border_Minus(iBACKCOLOR, 30));

            // "".equalsIgnoreCase(null) is false, so a null icon falls through to the second test.
            // Both null and empty become "icon_1".
            ICONIMAGE = c.getString(6);
            if ("".equalsIgnoreCase(ICONIMAGE) || ICONIMAGE == null) {
                ICONIMAGE = "icon_1";
            }

            Resources res = getResources();
            Drawable box;

            box = res.getDrawable(R.drawable.box0);

            // Looks up a drawable by name. For example, icon "icon_1" becomes the resource
            // "icon_1_2". A name with no matching drawable gives id 0.
            String icon = ICONIMAGE + "_2";
            int id = getResources().getIdentifier(icon, "drawable", getPackageName());
            Drawable icon_1 = res.getDrawable(id);
            lyGrpitemRect.setBackgroundDrawable(icon_1);

            Util.iGRP_BACKCOLOR = iBACKCOLOR;
            c.close();
        }
    }

    /**
     * Builds and runs the note query, then replaces mList and the adapter. The keyword is read
     * back from the text box, trimmed, and has its single quotes doubled because it is pasted into
     * LIKE literals. The two branches differ only in column 7, which is EDITDATE when sorting by
     * edit date and REGDATE otherwise, so each row carries the date it is sorted by.
     */
    private void SearchNoteList(String _SORT) {

        String sql = "";
        Cursor c;

        KeyWord = txtKeyword.getText().toString().trim();
        String sKeyword = KeyWord.replace("'", "''");

        if (_SORT.equals("A.EDITDATE ASC") || _SORT.equals("A.EDITDATE DESC")) {

            // With pGrpID "-1" the subject column is replaced by the bracketed folder name. For
            // example, a note in folder "Work" shows "[Work]".
            sql = ((!pGrpID.equals("-1")) ?
                    "SELECT A._id,  A.GRPID , A.SUBJECT AS SUBJECT"
                    : "SELECT A._id,  A.GRPID " + ", '[' ||(B.GRPNAME) || ']' AS SUBJECT");

            // SUBSTR keeps at most 500 characters of the memo. DELETE_YN is the literal 'N', so
            // each reload clears every selection. PASSWORD comes from the note's folder and later
            // serves as the locked flag.
            sql += ", SUBSTR(A.MEMO,0,500) MEMO, A.BACKIMAGE, A.FAVORITE, A.TEXTCOLOR, A.EDITDATE, A.BACKCOLOR, A.TEXTSIZE, 'N' DELETE_YN, A.EDITDATE UPDATEDATE ";
            // Picks the image with the latest REGDATE for each note, or no value when the note has
            // none.
            sql += " ,(select IFNULL(C.IMAGE_NAME,'') from TNOTE_LIST_IMAGE C WHERE C.NOTEID <> 0 AND C.NOTEID = A._id ORDER BY C.REGDATE DESC limit 1) IMAGE_NAME";

            sql += " , B.PASSWORD ";

            sql += " FROM TNOTE_LIST A INNER JOIN TNOTE_GRP B ON A.GRPID=B._id ";

            sql += " WHERE ";

            if (!pGrpID.equals("-1")) {
                // The folder id is parsed as a long, so a non-numeric pGrpID throws
                // NumberFormatException here. For "-1" the folder filter is skipped entirely.
                sql += "A.GRPID = " + Long.parseLong(pGrpID.trim()) + " AND ";
            }

            // An empty keyword gives LIKE '%%', which matches every note whose subject or memo is
            // not null.
            sql += "  (A.SUBJECT LIKE '%" + sKeyword + "%' OR A.MEMO LIKE '%" + sKeyword + "%') ORDER BY " + _SORT;

        } else {

            sql = ((!pGrpID.equals("-1")) ?
                    "SELECT A._id,  A.GRPID , A.SUBJECT AS SUBJECT"
                    : "SELECT A._id,  A.GRPID " + ", '[' ||(B.GRPNAME) || ']' AS SUBJECT");

            sql += ", SUBSTR(A.MEMO,0,500) MEMO, A.BACKIMAGE, A.FAVORITE, A.TEXTCOLOR, A.REGDATE, A.BACKCOLOR, A.TEXTSIZE, 'N' DELETE_YN, A.EDITDATE UPDATEDATE ";

            sql += " ,(select IFNULL(C.IMAGE_NAME,'') from TNOTE_LIST_IMAGE C WHERE C.NOTEID <> 0 AND C.NOTEID = A._id ORDER BY C.REGDATE DESC limit 1) IMAGE_NAME";

            sql += " , B.PASSWORD ";

            sql += " FROM TNOTE_LIST A INNER JOIN TNOTE_GRP B ON A.GRPID=B._id ";

            sql += " WHERE ";

            if (!pGrpID.equals("-1")) {
                sql += "A.GRPID = " + Long.parseLong(pGrpID.trim()) + " AND ";
            }

            sql += "  (A.SUBJECT LIKE '%" + sKeyword + "%' OR A.MEMO LIKE '%" + sKeyword + "%') ORDER BY " + _SORT;
        }

        c = DataAccess.queryData(sql);
        if (c != null) {
            int iRec = c.getCount();
            mList = new HashMap<String, Object>();

            // Keys are row positions as strings. Column 13, the folder password, is read with
            // getInt and passed on as the lock value.
            for (int i = 0; i < iRec; i++) {

                c.moveToPosition(i);

                mList.put(Integer.toString(i), new CItem_memolist2(c.getString(0), // _ID
                        c.getString(1), // GRPID
                        c.getString(2), // SUBJECT
                        c.getString(3), // MEMO
                        c.getString(4), // BACKIMAGE
                        c.getString(5), // FAVORITE
                        c.getInt(6),    // TEXTCOLOR
                        c.getString(7), // REGDATE or EDITDATE
                        c.getInt(8),    // BACKCOLOR
                        c.getInt(9),    // TEXTSIZE
                        c.getString(10),// DELETE_YN
                        c.getString(11),// UPDATEDATE
                        c.getString(12),// IMAGE_NAME
                        c.getInt(13)    // folder PASSWORD
                ));
            }

            // A new adapter is built on every call, and it gets this activity through pfrm. Only
            // the recycler path scrolls here; the grid is scrolled in SearchThread.
            if ("ICON".equalsIgnoreCase(defaultListType)) {
                adapter_memo2 = new memolist2_adapter(this, mList);
                adapter_memo2.pfrm = this;
                detaillist2.setAdapter(adapter_memo2);
            } else {
                adapter_memo1_recycler = new memolist_adapter_recycler(this, mList);
                adapter_memo1_recycler.pfrm = this;
                detaillist1.setAdapter(adapter_memo1_recycler);
                layoutManager_recycler.scrollToPosition(iCurrentRowTop);
            }

            // Shows the empty-result panel when the query returns no rows and hides it otherwise.
            if (iRec == 0) {
                lyhud.setVisibility(View.VISIBLE);
            } else {
                lyhud.setVisibility(View.GONE);
            }
            c.close();
        }
    }

    /**
     * Saves the first visible position before leaving, so the rebuilt list on return starts at the
     * same place. A password is asked only in the all-folders view for a note whose locked value
     * is 1. A null id opens a new note in the current folder; an existing note is opened together
     * with the current keyword.
     */
    public void Show_viewmemo(String _idx, String _GRPID, String _FAVORITE, int locked) {

        if ("ICON".equalsIgnoreCase(defaultListType)) {
            iCurrentRowTop = detaillist2.getFirstVisiblePosition();
        } else {
            iCurrentRowTop = layoutManager_recycler.findFirstCompletelyVisibleItemPosition();
        }

        if (pGrpID.equals("-1") && locked == 1) {
            String title = getString(R.string.password);
            AlertPassword(title, _idx, _GRPID, _FAVORITE);
        } else {
            Intent intent = new Intent(getApplicationContext(), viewmemo.class);
            if (_idx == null) {
                intent.putExtra("ISNEW", "NEW");
                intent.putExtra("_id", "0");
                intent.putExtra("GRPID", pGrpID);
                intent.putExtra("FAVORITE", "0");
            } else {
                intent.putExtra("ISNEW", "UPDATE");
                intent.putExtra("_id", _idx);
                intent.putExtra("GRPID", _GRPID);
                intent.putExtra("FAVORITE", _FAVORITE);
                intent.putExtra("KeyWord", KeyWord);
            }

            startActivity(intent);
            if (Util.bAnimation) {
                overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
            }
        }
    }

    /**
     * Compares the trimmed input with the registry value "regPASSWORD". On a mismatch it shows a
     * toast and returns without opening the note. Dialog buttons dismiss the dialog in either
     * case, so another try starts with a new tap. After show(), the soft keyboard is forced open
     * for the input box.
     */
    private void AlertPassword(String title, String _idx, String _GRPID, String _FAVORITE) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(title);
        final EditText inputBox = new EditText(this);
        inputBox.setText("");
        inputBox.setWidth(300);
        alertDialogBuilder.setView(inputBox);
        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {

                        String pass = inputBox.getText().toString().trim();
                        String regpass = Util.getRegistry("regPASSWORD");

                        if (!pass.equals(regpass)) {
                            String sMsg = getString(R.string.msg_incorrect_password);
                            ShowToast(sMsg);
                            return;
                        }

                        Intent intent = new Intent(getApplicationContext(), viewmemo.class);
                        if (_idx == null) {
                            intent.putExtra("ISNEW", "NEW");
                            intent.putExtra("_id", "0");
                            intent.putExtra("GRPID", pGrpID);
                            intent.putExtra("FAVORITE", "0");
                        } else {
                            intent.putExtra("ISNEW", "UPDATE");
                            intent.putExtra("_id", _idx);
                            intent.putExtra("GRPID", _GRPID);
                            intent.putExtra("FAVORITE", _FAVORITE);
                            intent.putExtra("KeyWord", KeyWord);
                        }

                        startActivity(intent);
                        if (Util.bAnimation) {
                            overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
                        }

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);

                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.show();
        inputBox.setSelection(inputBox.length());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns true when at least one item in mList is flagged "Y". An empty map gives false.
     */
    private boolean CheckDeleteItem() {
        CItem_memolist2 c;
        boolean bret = false;
        for (int i = 0; i < mList.size(); i++) {
            c = (CItem_memolist2) mList.get(Integer.toString(i));
            if (c.DELETE_YN.equals("Y")) {
                bret = true;
            }
        }
        return bret;
    }

    private OnClickListener orderClickListener = new OnClickListener() {
        public void onClick(View v) {
            Util.VibratorStart();
            SelectSort();
        }
    };

    private OnClickListener deleteCancelClickListener = new OnClickListener() {
        public void onClick(View v) {
            Util.VibratorStart();
            SetCancel();
        }
    };

    /**
     * Moves every flagged note to GRPID_TO through dacMemo.MoveMemo, one note at a time, then
     * shows a centered toast with the target name. SetCancel then reloads, so the moved notes drop
     * out of this folder's list.
     */
    private void AlertMoveAll() {
        String _idx;
        CItem_memolist2 c;

        // Moving into the folder currently shown is refused. A centered toast appears, edit mode
        // stays on and the folder spinner reopens so another target can be picked.
        if (GRPID_TO.equalsIgnoreCase(pGrpID)) {
            bEditMode = true;

            String s = getString(R.string.MoveMessage);

            Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(s);
            toast.show();

            cmbToFolder.performClick();
            return;
        }

        // Walks the keys "0" to size()-1, which SearchNoteList created in row order.
        for (int i = 0; i < mList.size(); i++) {
            c = (CItem_memolist2) mList.get(Integer.toString(i));
            _idx = c._idx;
            if (c.DELETE_YN.equals("Y")) {
                dacMemo m = new dacMemo();
                m.MoveMemo(_idx, GRPID_TO);
            }
        }

        String s = getString(R.string.Moved);
        s = s + " [" + GRPNAME_TO + "]";

        Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(s);
        toast.show();

        SetCancel();

    }

    /**
     * The confirmation cannot be dismissed by tapping outside it. "Yes" deletes each flagged note
     * together with its image files; "No" also leaves edit mode through SetCancel.
     */
    private void AlertDeleteAll() {
        String s = getString(R.string.deleteConfirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(s);
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String _idx;
                CItem_memolist2 c;

                for (int i = 0; i < mList.size(); i++) {
                    c = (CItem_memolist2) mList.get(Integer.toString(i));
                    _idx = c._idx;
                    if (c.DELETE_YN.equals("Y")) {
                        DelteMemoAndImage(_idx);
                    }
                }

                String s = getString(R.string.Deleted);

                Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(s);
                toast.show();

                SetCancel();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                SetCancel();
            }
        });

        builder.show();

    }

    /**
     * For each image row of the note, deletes the file and its thumbnail from Util.sImagePathName.
     * For example, "a.jpg" also removes "thumb_a.jpg", and a missing file is skipped. The note id
     * goes into the SQL unquoted, so it must be numeric. dacMemo.DeletMemo then deletes the note
     * itself.
     */
    private void DelteMemoAndImage(String _idx) {
        Cursor c;

        // Remove the note's image files and their thumbnails
        String sql1 = String.format("select IMAGE_NAME, REGDATE from TNOTE_LIST_IMAGE WHERE NOTEID = %s ORDER BY REGDATE ASC ", _idx);
        c = DataAccess.queryData(sql1);
        if (c != null) {
            int iRec = c.getCount();

            String sORG;
            String sTHUMB;
            String sOrgPath;
            String sThumbPath;

            for (int i = 0; i < iRec; i++) {
                c.moveToNext();
                sORG = c.getString(0);
                sTHUMB = "thumb_" + sORG;

                sOrgPath = Util.sImagePathName + sORG;
                File orgFile = new File(sOrgPath);
                if (orgFile.exists()) {
                    orgFile.delete();
                }

                sThumbPath = Util.sImagePathName + sTHUMB;
                File thumbFile = new File(sThumbPath);
                if (thumbFile.exists()) {
                    thumbFile.delete();
                }
            }
        }

        dacMemo m = new dacMemo();
        m.DeletMemo(_idx);

        c.close();
    }

    /**
     * Refuses with a warning when nothing is selected. Otherwise it clears bEditMode before the
     * dialog opens, and AlertMoveAll sets it back when it refuses a move into the current folder.
     */
    private OnClickListener deleteAllClickListener = new OnClickListener() {
        public void onClick(View v) {
            Util.VibratorStart();

            if (!CheckDeleteItem()) {
                String sMsg = getString(R.string.msgFirstSelect);
                AlertWarning(sMsg);
                return;
            }

            bEditMode = false;

            if (EditType.equals("DELETE")) {
                AlertDeleteAll();
            } else {
                AlertMoveAll();
            }
        }
    };

    /**
     * Reads "defaultListType" from the registry, with empty meaning "ICON", and shows only the
     * matching list view.
     */
    private void SetViewMode() {
        defaultListType = Util.getRegistry("defaultListType");
        if (defaultListType.equals("")) {
            defaultListType = "ICON"; //default
        }
        if ("ICON".equalsIgnoreCase(defaultListType)) {
            detaillist1.setVisibility(View.GONE);
            detaillist2.setVisibility(View.VISIBLE);
        } else {
            detaillist1.setVisibility(View.VISIBLE);
            detaillist2.setVisibility(View.GONE);
        }
    }

    /**
     * A message box that can be closed only with its "Yes" button, which does nothing else.
     */
    private void AlertWarning(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(s);
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }

    /**
     * Hides item3 when subHomeType is "0", and hides item7 in fixed search because the search bar
     * cannot be hidden there.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (subHomeType.equals("0")) {
            menu.findItem(R.id.item3).setVisible(false);
        }

        if (bSearchModeFixed) {
            menu.findItem(R.id.item7).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memolist2, menu);
        return true;
    }

    /**
     * item1 swaps the stored list type; SetViewMode reads it back and the reload builds the
     * matching adapter. item2 only vibrates. item3 and item4 open other screens and finish this
     * one, and item4 sends the same extras as the folder-name button. item5 and item6 enter delete
     * or move mode and reload through Resume. item7 toggles the search bar. Every item returns
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.item1) {
            if ("ICON".equalsIgnoreCase(defaultListType)) {
                Util.saveRegistry("defaultListType", "LIST");
            } else {
                Util.saveRegistry("defaultListType", "ICON");
            }
            SetViewMode();
            SearchNoteList(SORT);

        } else if (itemId == R.id.item2) {
            Util.VibratorStart();

        } else if (itemId == R.id.item3) {

            Intent intent3 = new Intent(getApplicationContext(), home_setting.class);
            startActivity(intent3);
            finish();

        } else if (itemId == R.id.item4) {

            Intent intent4 = new Intent(getApplicationContext(), addgroup.class);
            intent4.putExtra("ISNEW", "UPDATE");
            intent4.putExtra("_id", pGrpID);
            intent4.putExtra("GRPNAME", GrpName);
            intent4.putExtra("PASSWORD", pPASSWORD);
            intent4.putExtra("ICONIMAGE", ICONIMAGE);
            startActivity(intent4);
            finish();

        } else if (itemId == R.id.item5) {
            bEditMode = true;
            EditType = "DELETE";
            Drawable icon_delete = getResources().getDrawable(android.R.drawable.ic_menu_delete);
            btnDelteAll.setBackgroundDrawable(icon_delete);
            btnDelteAll.setVisibility(View.VISIBLE);
            btnDeleteCancel.setVisibility(View.VISIBLE);

            lyAddMemo.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            Resume();

        } else if (itemId == R.id.item6) {
            bEditMode = true;
            EditType = "MOVE";
            lycmbToFolder.setVisibility(View.VISIBLE);
            Drawable icon_save = getResources().getDrawable(android.R.drawable.ic_menu_save);
            btnDelteAll.setBackgroundDrawable(icon_save);
            btnDelteAll.setVisibility(View.VISIBLE);

            btnDeleteCancel.setVisibility(View.VISIBLE);

            lyAddMemo.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            Resume();

        } else if (itemId == R.id.item7) {
            if (bSearchView) {
                bSearchView = false;
            } else {
                lySearchBar.setFocusableInTouchMode(false);
                bSearchView = true;
            }

            Util.saveRegistry_boolean("bSearchView", bSearchView);
            SetSearchMode(bSearchView);

            // Hiding the search bar also drops the keyword, so the list is reloaded without a
            // filter.
            if (!bSearchView) {
                KeyWord = "";
                txtKeyword.setText("");
                SearchNoteList(SORT);
            }
        }

        return true;
    }

    /**
     * Offers nine transition choices, with the current one checked from
     * Util.getIdxTrans(Util.VIEW_TRANS). Picking one applies it through SetTrans and closes the
     * dialog.
     */
    private void SelectTrans() {

        String sTransOption = getString(R.string.transOption);
        String sTransA = getString(R.string.transA);
        String sTransB = getString(R.string.transB);
        String sTransC = getString(R.string.transC);
        String sTransD = getString(R.string.transD);
        String sTransE = getString(R.string.transE);
        String sTransF = getString(R.string.transF);
        String sTransG = getString(R.string.transG);
        String sTransH = getString(R.string.transH);
        String sTransI = getString(R.string.transI);

        int idxSortOrder = Util.getIdxTrans(Util.VIEW_TRANS);

        final String[] items = new String[]{sTransA, sTransB,
                sTransC, sTransD,
                sTransE, sTransF,
                sTransG, sTransH,
                sTransI};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sTransOption);
        builder.setSingleChoiceItems(items, idxSortOrder, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                SetTrans(item);
                dialog.cancel();

            }
        });
        builder.show();

    }

    /**
     * Maps index 0 to 8 onto the letters "A" to "I"; for example, 2 stores "C". The letter goes
     * both to the registry and to Util.VIEW_TRANS, then Resume reloads the screen. Any other index
     * only reloads.
     */
    private void SetTrans(int item) {

        switch (item) {
            case 0:
                Util.saveRegistry("VIEW_TRANS", "A");
                Util.VIEW_TRANS = "A";
                break;
            case 1:
                Util.saveRegistry("VIEW_TRANS", "B");
                Util.VIEW_TRANS = "B";
                break;
            case 2:
                Util.saveRegistry("VIEW_TRANS", "C");
                Util.VIEW_TRANS = "C";
                break;
            case 3:
                Util.saveRegistry("VIEW_TRANS", "D");
                Util.VIEW_TRANS = "D";
                break;
            case 4:
                Util.saveRegistry("VIEW_TRANS", "E");
                Util.VIEW_TRANS = "E";
                break;
            case 5:
                Util.saveRegistry("VIEW_TRANS", "F");
                Util.VIEW_TRANS = "F";
                break;
            case 6:
                Util.saveRegistry("VIEW_TRANS", "G");
                Util.VIEW_TRANS = "G";
                break;
            case 7:
                Util.saveRegistry("VIEW_TRANS", "H");
                Util.VIEW_TRANS = "H";
                break;
            case 8:
                Util.saveRegistry("VIEW_TRANS", "I");
                Util.VIEW_TRANS = "I";
                break;
        }

        Resume();

    }

    /**
     * From API 23 it also sets the light status bar flag. setSystemUiVisibility replaces all
     * earlier flags with this one. API 21 and 22 only recolour the bar, and older versions are
     * left unchanged.
     */
    public void SetColor_Top(int themeColor) {

        View decor = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (decor != null) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(themeColor);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(themeColor);
        }
    }

    /**
     * From API 21 the navigation bar takes the theme colour. Older versions are left unchanged.
     */
    public void SetColor_Bottom(int themeColor) {

        View decor = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (decor != null) {
                getWindow().setNavigationBarColor(themeColor);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(themeColor);
        }
    }

    /**
     * Reuses one centered long toast, so a quick second message replaces the first instead of
     * queueing behind it.
     */
    protected void ShowToast(String sMessage) {
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(sMessage);
        mToast.show();
    }

    /**
     * In edit mode, back only cancels the selection. Otherwise the screen closes with the reverse
     * slide, except when subHomeType is "1".
     */
    @Override
    public void onBackPressed() {

        if (bEditMode) {
            SetCancel();
        } else {
            super.onBackPressed();
            if (Util.bAnimation && !subHomeType.equals("1")) {
                overridePendingTransition(R.anim.slide_left_2, R.anim.slide_right_2);
            }
        }
    }

    /**
     * Recycles the whole view tree through RecycleUtils and requests a garbage collection before
     * the normal teardown.
     */
    @Override
    protected void onDestroy() {
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();

        super.onDestroy();
    }
}
