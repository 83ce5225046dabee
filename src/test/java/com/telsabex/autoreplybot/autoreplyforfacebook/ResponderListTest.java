/*
 * Tests scholarstudio_ResponderList over two rules. setUp builds the main screen first so the
 * shared database helper exists, inserts one enabled and one disabled rule, and keeps the list's
 * ActivityController so a test can pause and resume it. row asks the adapter for a new view at a
 * position, so each call shows the current rule state. storedOnoff reads a rule's onoff column
 * straight from the table.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResponderListTest {
    ActivityController<scholarstudio_ResponderList> controller;
    ListView list;

    /** Opens the main screen, as the app does first, then the list over a rule that is on and one that is off. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.allow(app, true, true);
        Robolectric.buildActivity(scholarstudio_MainActivity.class).setup();
        NotificationListenerTest.rule("hi", "hello", 0, 1, 0, 0, "");
        NotificationListenerTest.rule("bye", "see you", 0, 0, 0, 0, "");
        controller = Robolectric.buildActivity(scholarstudio_ResponderList.class).setup();
        list = controller.get().findViewById(R.id.lstrules);
    }

    View row(int position) {
        // A null convertView makes the adapter build a new row, not the one shown in the window.
        return list.getAdapter().getView(position, null, list);
    }

    static int storedOnoff(int id) {
        Cursor c = scholarstudio_MainActivity.dbHelper.getReadableDatabase()
                .rawQuery("SELECT onoff FROM WA WHERE id = ?", new String[]{String.valueOf(id)});
        // The id must exist: with no row, moveToFirst leaves the cursor before the first, and
        // getInt then throws.
        c.moveToFirst();
        int onoff = c.getInt(0);
        c.close();
        return onoff;
    }

    @Test
    public void showsEveryRuleWithItsToggle() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("hi", ((TextView) row(0).findViewById(R.id.setrecmsg)).getText().toString());
        assertEquals("see you", ((TextView) row(1).findViewById(R.id.setsendmsg)).getText().toString());
        // Rule rows use the toggle1_on and toggle1_off drawables.
        assertEquals(R.drawable.toggle1_on, MainActivityTest.imageOf(row(0).findViewById(R.id.btnonoff)));
        assertEquals(R.drawable.toggle1_off, MainActivityTest.imageOf(row(1).findViewById(R.id.btnonoff)));
    }

    @Test
    public void rowToggleStoresOnoffAndRedraws() {
        // Clicking a toggle flips onoff in the table, 1 to 0 for id 1 and 0 to 1 for id 2, and a
        // new view of row 0 shows it off, so the adapter's entry changed too.
        row(0).findViewById(R.id.btnonoff).performClick();
        assertEquals(0, storedOnoff(1));
        assertEquals(R.drawable.toggle1_off, MainActivityTest.imageOf(row(0).findViewById(R.id.btnonoff)));
        row(1).findViewById(R.id.btnonoff).performClick();
        assertEquals(1, storedOnoff(2));
    }

    @Test
    public void addOpensTheEditorAndARowOpensItInEditModeThenTheSavedRuleShows() {
        controller.get().findViewById(R.id.btnadd).performClick();
        Intent add = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(scholarstudio_ResponderCreator.class.getName(), add.getComponent().getClassName());
        // The add button's intent has no "edit" extra, so it opens a new rule.
        assertFalse(add.getBooleanExtra("edit", false));

        // Position 1 carries the rule with id 2, the one inserted second.
        list.performItemClick(row(1), 1, 1);
        Intent edit = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("edit", false));
        assertEquals(2, ((ResponderEntry) edit.getSerializableExtra("rule")).responderId);

        // Pausing and resuming the list stands for leaving for the editor and returning; onResume
        // reloads the table, so row 1 shows the saved "later".
        controller.pause();
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edtsendmsg)).setText("later");
        editor.findViewById(R.id.btnaddrule).performClick();
        controller.resume();
        assertEquals("later", ((TextView) row(1).findViewById(R.id.setsendmsg)).getText().toString());
    }
}
