/*
 * Drives MainActivity through Robolectric on a tall screen, covering its folder and favourites
 * tabs, search, skin colour strips, menus, version banner, house ads, exit and rate prompts, and
 * the database error report. start builds the activity; view, row, recycled and text read its
 * views and list rows, and started checks and takes the next Intent. Most tests change the seeded
 * rows with DataAccess.Execute after start, then click a tab so the list is rebuilt from them.
 * Banner and ad tests instead stage rows through server before start, because the screen shows
 * them as soon as it starts.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.ImageUtil;
import com.jaltelin.incrediblenote.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** MainActivity's jobs, started as main_loading starts it, as a free user. */
@Config(qualifiers = "h1200dp")
public class MainScreenTest extends ServerTestBase {

    /**
     * The activity under test, set by start and read by every helper.
     */
    MainActivity main;

    MainActivity start() {
        // setup() takes the activity through create, start and resume, so its lists and any
        // startup dialogs exist before the test looks.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        return main;
    }

    <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    View row(int position) {
        RecyclerView list = view(R.id.detaillist);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
        // measured and laid out in a 1000 by 4000 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row's holder bound to position from, then recycled for position to, as scrolling does. */
    View recycled(int from, int to) {
        RecyclerView list = view(R.id.detaillist);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one holder twice shows whether binding resets state the first position set, such
        // as a lock background.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(from));
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        return holder.itemView;
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The activity the screen started last, checked by class. */
    Intent started(Class<?> c) {
        // The Intent is taken off the shadow's queue, so each expected start needs its own call.
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(c.getName(), it.getComponent().getClassName());
        return it;
    }

    SharedPreferences prefs() {
        // The "pref" file holds iTab and iBACKCOLOR, which the tests below read.
        return app.getSharedPreferences("pref", 0);
    }

    void idle(long ms) {
        // Runs main-looper tasks due within ms, so delayed posts such as the search start can
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void folderListShowsCountsLockAndNewAndOpensEachKind() {
        start();
        // The old EDITDATE keeps folder 3 from showing New. Folder 7 becomes a to-do folder with
        // one open item and one done item.
        DataAccess.Execute("UPDATE TNOTE_GRP SET EDITDATE='2001-01-01 10:00:00' WHERE _id=3");
        DataAccess.Execute("UPDATE TNOTE_GRP SET CATE_TYP='TODO' WHERE _id=7");
        DataAccess.Execute("INSERT INTO TTODO_LIST(GRPID, SUBJECT, DONE_YN) VALUES (7, 'a', 'N'), (7, 'b', 'Y')");
        // Clicking the tab rebuilds the list from the changed rows.
        view(R.id.rdoFOLDER).performClick();

        // Folder 1 counts 5 notes, and the badge D matches the first letter of Default Note.
        assertEquals("5", text(row(0), R.id.txtCount));
        assertEquals("D", text(row(0), R.id.txtSubjectOne));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.txtNew).getVisibility());
        assertEquals("0", text(row(1), R.id.txtCount));
        assertEquals("1", text(row(6), R.id.txtCount)); // to-dos not done
        assertTrue(text(row(5), R.id.txtAuth).startsWith("Private"));
        assertNotNull(row(5).findViewById(R.id.lyLock).getBackground());
        assertTrue(text(row(0), R.id.txtAuth).startsWith("Public"));
        assertNull(row(0).findViewById(R.id.lyLock).getBackground());
        // A holder bound to locked folder 6 and reused for public folder 1 must drop the lock
        // drawable.
        assertNull(recycled(5, 0).findViewById(R.id.lyLock).getBackground());

        row(0).findViewById(R.id.lyGrpitem).performClick();
        Intent it = started(memolist2.class);
        assertEquals("1", it.getStringExtra("grpID"));
        assertEquals("Default Note", it.getStringExtra("grpname"));
        assertEquals("0", it.getStringExtra("PASSWORD"));

        row(5).findViewById(R.id.lyGrpitem).performClick();
        it = started(grp_password.class);
        assertEquals("6", it.getStringExtra("grpID"));
        assertEquals("NOTE", it.getStringExtra("CATE_TYP"));
        assertEquals("1", it.getStringExtra("PASSWORD"));

        row(6).findViewById(R.id.lyGrpitem).performClick();
        assertEquals("7", started(todolist.class).getStringExtra("grpID"));

        // The sibling adapter over the same folder map clears a recycled row's lock too.
        ((RecyclerView) view(R.id.detaillist)).setAdapter(new MainActivity_adapter_recycler_back(main, main.mList));
        assertNull(recycled(5, 0).findViewById(R.id.lyLock).getBackground());
    }

    @Test
    public void favouritesTabListsStarredNotesAndTheStarToggles() {
        start();
        // Every note gets an old date except "to do list", which gets the current time and so
        // shows New. Every other note gets one image row.
        DataAccess.Execute("UPDATE TNOTE_LIST SET EDITDATE='2001-01-01 10:00:00'");
        DataAccess.Execute("UPDATE TNOTE_LIST SET EDITDATE='" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                + "' WHERE SUBJECT='to do list'");
        DataAccess.Execute("INSERT INTO TNOTE_LIST_IMAGE(NOTEID, IMAGE_NAME, REGDATE) SELECT _id, 'a.jpg', EDITDATE FROM TNOTE_LIST WHERE SUBJECT<>'to do list'");
        view(R.id.rdoFAVORITE).performClick();
        RecyclerView list = view(R.id.detaillist);
        // All five seeded notes are starred, so the favourites list has five rows.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("to do list", text(row(0), R.id.txtSubject1));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.txtNew).getVisibility());
        // Reusing the newest note's holder for an older note must hide New and show the image
        // strip, because that note has an image.
        View reused = recycled(0, 1);
        assertEquals(View.GONE, reused.findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.lyImage).getVisibility());

        // The first row is note 1, so tapping its star unstars it and 5 starred notes become 4.
        row(0).findViewById(R.id.lyfavorite).performClick();
        assertEquals(4, DataLayerTest.count("SELECT COUNT(*) FROM TNOTE_LIST WHERE FAVORITE=1"));
        assertEquals(0, DataLayerTest.count("SELECT FAVORITE FROM TNOTE_LIST WHERE _id=1"));

        // layout1 opens the note in viewmemo in UPDATE mode with its id and its folder.
        row(1).findViewById(R.id.layout1).performClick();
        Intent it = started(viewmemo.class);
        assertEquals("UPDATE", it.getStringExtra("ISNEW"));
        assertEquals("2", it.getStringExtra("_id"));
        assertEquals("1", it.getStringExtra("GRPID"));

        // The sort button sends GUBUN for the tab on show, FAVORITE or GRP, and choosing the
        // folder tab saves iTab 0.
        view(R.id.btnOrder).performClick();
        assertEquals("FAVORITE", started(activity_sort.class).getStringExtra("GUBUN"));
        view(R.id.rdoFOLDER).performClick();
        view(R.id.btnOrder).performClick();
        assertEquals("GRP", started(activity_sort.class).getStringExtra("GUBUN"));
        assertEquals(0, prefs().getInt("iTab", -1));
    }

    @Test
    public void allTabAndKeywordSearchOpenTheNoteListInSearchMode() {
        start();
        // The All tab opens memolist2 fixed in search mode, with an empty keyword and grpID -1.
        view(R.id.rdoALL).performClick();
        Intent it = started(memolist2.class);
        assertTrue(it.getBooleanExtra("bSearchModeFixed", false));
        assertEquals("", it.getStringExtra("KeyWord"));
        assertEquals("-1", it.getStringExtra("grpID"));

        view(R.id.btnSearch).performClick();
        EditText word = view(R.id.txtWord);
        word.setText(" milk ");
        // Enter on key-up shows the progress bar at once and starts the search later. After 300 ms
        // memolist2 has received the trimmed keyword and the bar is hidden.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, view(R.id.progressBar2).getVisibility());
        idle(300);
        assertEquals("milk", started(memolist2.class).getStringExtra("KeyWord"));
        assertEquals(View.GONE, view(R.id.progressBar2).getVisibility());

        // The backspace button empties the keyword field.
        view(R.id.btnBackSpace).performClick();
        assertEquals("", word.getText().toString());
    }

    @Test
    public void quickMemoAndAddFolderOpenTheirScreens() {
        start();
        // A quick memo opens viewmemo as QUICKNEW with zero ids, and Add folder opens addgroup as
        // NEW with password flag 0.
        view(R.id.btnAddQuickMemo).performClick();
        Intent it = started(viewmemo.class);
        assertEquals("QUICKNEW", it.getStringExtra("ISNEW"));
        assertEquals("0", it.getStringExtra("_id"));
        assertEquals("0", it.getStringExtra("GRPID"));
        assertEquals("0", it.getStringExtra("FAVORITE"));

        view(R.id.btnAddGrp).performClick();
        it = started(addgroup.class);
        assertEquals("NEW", it.getStringExtra("ISNEW"));
        assertEquals("0", it.getStringExtra("PASSWORD"));
    }

    @Test
    public void withoutFoldersQuickMemoAndSearchOnlyWarn() {
        start();
        // With every folder deleted the count reads 0, Quick memo only shows the FolderIsNone
        // dialog, and item7 starts no activity.
        DataAccess.Execute("DELETE FROM TNOTE_GRP");
        view(R.id.rdoFOLDER).performClick();
        assertEquals("0", ((TextView) view(R.id.txtFolderCnt)).getText().toString());

        view(R.id.btnAddQuickMemo).performClick();
        assertEquals(main.getString(R.string.FolderIsNone), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        view(R.id.btnSearch).performClick();
        shadowOf(main).clickMenuItem(R.id.item7);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void skinStripsFreeSwatchesApplyAndTheRestNeedPro() {
        start();
        view(R.id.rdoFAVORITE).performClick();
        // The colour button opens the skin strips. Strip 1 holds one swatch per GetColorLen2
        // colour, and strip 5 holds GetColorLen() - 217 swatches.
        view(R.id.btnColor).performClick();
        assertEquals(View.VISIBLE, view(R.id.lySkin).getVisibility());
        LinearLayout strip1 = view(R.id.lySkinColor1);
        assertEquals(Util.GetColorLen2(), strip1.getChildCount());
        assertEquals(Util.GetColorLen() - 217, ((LinearLayout) view(R.id.lySkinColor5)).getChildCount());

        // Swatch 3 of strip 1 is open to free users: it paints the background with
        // GetColor2("box3"), saves that colour as iBACKCOLOR and keeps the favourites adapter.
        strip1.getChildAt(3).performClick();
        int box3 = Util.GetColor2("box3");
        assertEquals(box3, prefs().getInt("iBACKCOLOR", 0));
        assertEquals(box3, ((ColorDrawable) view(R.id.lyBackground).getBackground()).getColor());
        assertTrue(((RecyclerView) view(R.id.detaillist)).getAdapter() instanceof MainActivity_favorite_adapter);

        // Swatch 6 shows the "Max Limit (3)" dialog. Swatch 0 of strip 2 and swatch 0 of strip 1
        // leave iBACKCOLOR at box3's colour, and the dialog's positive button opens the pro
        // add-on's store page.
        strip1.getChildAt(6).performClick();
        AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(upsell).getMessage().toString().startsWith("Max Limit (3)"));
        ((LinearLayout) view(R.id.lySkinColor2)).getChildAt(0).performClick();
        strip1.getChildAt(0).performClick();
        assertEquals(box3, prefs().getInt("iBACKCOLOR", 0));
        upsell.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.jaltelin.incrediblenotepro.add_on", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void proUnlocksEverySwatchAndThePicker() {
        start();
        // With PRO_INSTALLED set to Y, swatch 4 of strip 2 applies GetColor("box4"), and strip 1's
        // first swatch opens the colour picker instead of the limit dialog.
        Util.PRO_INSTALLED = "Y";
        view(R.id.btnColor).performClick();
        ((LinearLayout) view(R.id.lySkinColor2)).getChildAt(4).performClick();
        assertEquals(Util.GetColor("box4"), prefs().getInt("iBACKCOLOR", 0));
        ((LinearLayout) view(R.id.lySkinColor1)).getChildAt(0).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog(); // the colour picker, no upsell
        assertTrue(picker.isShowing());
        assertFalse(String.valueOf(shadowOf(picker).getMessage()).startsWith("Max Limit"));

        main.onBackPressed(); // Back closes the strips first
        assertEquals(View.GONE, view(R.id.lySkin).getVisibility());
        // Closing the strips also removes strip 1's swatches, and the activity stays open.
        assertEquals(0, ((LinearLayout) view(R.id.lySkinColor1)).getChildCount());
        assertFalse(main.isFinishing());
    }

    /**
     * Selects position, then runs 100 ms of looper time so the selection listener fires.
     */
    void pick(Spinner menu, int position) {
        menu.setSelection(position);
        idle(100);
    }

    @Test
    public void menuSpinnerOpensInfoSettingsSkinStripsAndPassword() {
        // A device reports a spinner's selection once it changes, not on every setSelection call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is cleared in finally, so later tests get the default spinner behaviour
        // even if an assertion fails.
        try {
            start();
            idle(100);
            Spinner menu = view(R.id.cmbMenu);
            // Position 1 opens appinfo and the spinner returns to 0, so picking another entry is a
            // change again and fires.
            pick(menu, 1);
            started(appinfo.class);
            assertEquals(0, menu.getSelectedItemPosition());
            pick(menu, 2);
            started(setting.class);
            // Position 3 opens the skin strips in place rather than starting an activity.
            pick(menu, 3);
            assertEquals(View.VISIBLE, view(R.id.lySkin).getVisibility());
            pick(menu, 4);
            started(set_password.class);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void optionsMenuHasItsSevenItems() {
        start();
        // A RoboMenu lets onCreateOptionsMenu inflate into a plain menu whose size can be checked.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(7, menu.size());
        assertEquals(main.getString(R.string.ScrapSetting), menu.findItem(R.id.item7).getTitle());
        shadowOf(main).clickMenuItem(R.id.item1);
        started(set_password.class);
        shadowOf(main).clickMenuItem(R.id.item3);
        started(skin.class);
        shadowOf(main).clickMenuItem(R.id.item4);
        started(appinfo.class);
        shadowOf(main).clickMenuItem(R.id.item6);
        started(setting.class);
        shadowOf(main).clickMenuItem(R.id.item7);
        // item7 is started for a result, with request code 1.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);

        shadowOf(main).clickMenuItem(R.id.item5);
        AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
        // The first entry of the sort dialog sorts favourites.
        shadowOf(sort).clickOnItem(0);
        assertEquals("FAVORITE", started(activity_sort.class).getStringExtra("GUBUN"));

        // item2 opens home_setting and finishes the main screen.
        shadowOf(main).clickMenuItem(R.id.item2);
        started(home_setting.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void appinfoShowsVersionAndEdition() {
        start();
        view(R.id.btnMenu1).performClick();
        // The Intent the main screen started is used to build appinfo, which shows the version
        // name and code and the free edition text.
        appinfo info = Robolectric.buildActivity(appinfo.class, started(appinfo.class)).setup().get();
        assertEquals("Version 1.0 (1)", ((TextView) info.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals(info.getString(R.string.appinfo_free), ((TextView) info.findViewById(R.id.txtEdition)).getText().toString());
        info.findViewById(R.id.btnClose).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void newerServerVersionShowsTheBanner() {
        // The staged version is newer than the installed one, so the banner shows, and its button
        // opens the staged URL with ACTION_VIEW.
        server.addVersion("1", "v2", "http://127.0.0.1/update", "2");
        start();
        assertEquals(View.VISIBLE, view(R.id.lyVersion).getVisibility());
        assertEquals(main.getString(R.string.newVersion), ((TextView) view(R.id.btnVersion)).getText().toString());
        view(R.id.btnVersion).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals("http://127.0.0.1/update", it.getDataString());
    }

    @Test
    public void sameServerVersionShowsNoBanner() {
        server.addVersion("1", "v1", "http://127.0.0.1/update", "1");
        start();
        assertEquals(View.GONE, view(R.id.lyVersion).getVisibility());
    }

    @Test
    public void houseAdShowsForFreeUsersByKind() {
        // A row for this app with the on flag Y and kind 1 puts the ad bar in place of the bottom
        // menu. Its button shows the first text and opens the ad URL.
        server.addAd("incrediblenote", "Try it", "Try it kr", "http://127.0.0.1/ad", "Y", "1", "N");
        start();
        assertEquals(View.VISIBLE, view(R.id.lyAd).getVisibility());
        assertEquals(View.GONE, view(R.id.lyBottomMenu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ly_filter_button_blank).getVisibility());
        assertEquals("Try it", ((TextView) view(R.id.btnAdGo)).getText().toString());
        view(R.id.btnAdGo).performClick();
        assertEquals("http://127.0.0.1/ad", shadowOf(main).getNextStartedActivity().getDataString());

        // The ad's close button shows the Max Limit dialog.
        view(R.id.btnAddDelete).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Max Limit"));
        assertBottomButtonsUsable();
    }

    /** Quick memo, Add folder and Search stay on screen while an ad bar shows. */
    void assertBottomButtonsUsable() {
        assertTrue(view(R.id.btnAddGrp).isShown());
        assertTrue(view(R.id.btnSearch).isShown());
        assertTrue(view(R.id.btnAddQuickMemo).isShown());
        view(R.id.btnAddQuickMemo).performClick();
        assertEquals("QUICKNEW", started(viewmemo.class).getStringExtra("ISNEW"));
    }

    @Test
    public void houseAdKindTwoShowsTheSecondBar() {
        server.addAd("incrediblenote", "Pro", "Pro", "", "Y", "2", "N");
        start();
        assertEquals(View.VISIBLE, view(R.id.lyAd2).getVisibility());
        assertEquals(View.GONE, view(R.id.lyAd).getVisibility());
        assertBottomButtonsUsable();
    }

    @Test
    public void houseAdOffOrAnotherAppsShowsNoAd() {
        // An ad counts only for incrediblenote with the on flag set, and neither row qualifies, so
        // the bottom menu stays.
        server.addAd("incrediblenote", "Off", "Off", "http://127.0.0.1/ad", "N", "1", "N");
        server.addAd("otherapp", "Other", "Other", "http://127.0.0.1/other", "Y", "1", "N");
        start();
        assertEquals(View.GONE, view(R.id.lyAd).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lyBottomMenu).getVisibility());
    }

    @Test
    public void adClickedTodayHidesTheAdAndGivesProForTheDay() {
        server.addAd("incrediblenote", "Try it", "Try it kr", "http://127.0.0.1/ad", "Y", "1", "N");
        // AD_CLICK_DATE holds today's day of the month. When it matches at start, the ad is
        // hidden, PRO_INSTALLED is set to Y and the title shows the pro name.
        Util.mainActivity = app;
        Util.saveRegistry("AD_CLICK_DATE", new SimpleDateFormat("dd").format(new Date()));
        start();
        assertEquals(View.GONE, view(R.id.lyAd).getVisibility());
        assertEquals("Y", Util.PRO_INSTALLED);
        assertEquals("Incredible Note Pro", ((TextView) view(R.id.btnTitle)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        // The first Back only shows the press-again toast, and a second Back right after finishes
        // the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_finish_double_click), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Writes the rate-prompt preferences: the launch count and a first-launch time hoursAgo hours
     * back, for example 48 × 3600 × 1000 = 172,800,000 ms.
     */
    void launchedBefore(long launches, long hoursAgo) {
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - hoursAgo * 3600 * 1000).commit();
    }

    @Test
    public void ratePromptWaitsThreeDaysAndSevenLaunches() {
        // Six launches plus this one make seven, but 48 hours is under the three days the prompt
        // needs, so no dialog shows; the count is saved as 7.
        launchedBefore(6, 48);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(7, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void ratePromptShowsAfterThreeDaysAndNoThanksEndsIt() {
        // At 73 hours, past 72, the seventh launch shows the prompt. Child 3 of its button column
        // declines it and sets dontshowagain.
        launchedBefore(6, 73);
        start();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        LinearLayout buttons = (LinearLayout) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(3).performClick(); // "No, thanks"
        assertFalse(rate.isShowing());
        assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }

    @Test
    public void databaseUpdateErrorOffersAnEmailReport() {
        // A version 1 database whose TNOTE_LIST already has BACKCOLOR: the upgrade's first ALTER
        // throws, the upgrade rolls back, and the folder and note count queries fail.
        Util.initFilePath();
        // The old file is created where initDB opens the database, so start finds version 1 and
        // runs the upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(Util.sDBPathName + "TNOTE.db", null);
        old.execSQL("CREATE TABLE TNOTE_GRP(_id INTEGER PRIMARY KEY AUTOINCREMENT, GRPNAME VARCHAR(100), PASSWORD INTEGER,"
                + " BACKIMAGE VARCHAR(100), SORT_ORDER INTEGER, EDITDATE datetime, REGDATE datetime)");
        old.execSQL("CREATE TABLE TNOTE_LIST(_id INTEGER PRIMARY KEY AUTOINCREMENT, GRPID INTEGER, SUBJECT VARCHAR(100),"
                + " MEMO VARCHAR(10000), BACKCOLOR INTEGER)");
        old.setVersion(1);
        old.close();
        // dbUpdateError is static, so finally resets it for the tests that follow.
        try {
            start();
            assertTrue(Util.dbUpdateError.startsWith("DataBase oldVersion=1 : "));
            AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.DBUpdateError), shadowOf(dlg).getMessage());
            // Confirming opens a chooser that wraps an ACTION_SEND Intent whose text ends with the
            // recorded error.
            dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            Intent chooser = shadowOf(main).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Util.dbUpdateError));
        } finally {
            Util.dbUpdateError = "";
        }
    }

    @Test
    public void erasedTextBecomesOneBitmapPerCharacterForTheParticles() {
        // StringToBitmap returns one bitmap per character, each 40 by 50 here, and an empty array
        // for empty text.
        Bitmap[] bmp = ImageUtil.StringToBitmap("ab", "SERIF", 0xCCffffff, 30, 40, 50, true);
        assertEquals(2, bmp.length);
        assertEquals(40, bmp[1].getWidth());
        assertEquals(50, bmp[1].getHeight());
        assertEquals(0, ImageUtil.StringToBitmap("", "SERIF", 0xCCffffff, 30, 30, 30, true).length);
    }
}
