/*
 * Tests scholarstudio_ResponderCreator, the rule editor. setUp grants access and builds the main
 * screen, so scholarstudio_MainActivity.dbHelper exists before the editor or stored() uses it.
 * fill types the three text fields, and stored() dumps every WA row as pipe-joined columns, each
 * ended by ";", which is what the assertions compare. Contacts answers the contact lookup in the
 * picking test.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResponderCreatorTest {

    /** The device's contacts, with one contact whatever is asked. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same single row is returned whatever the URI, projection or selection: data1 and
            // display_name are the contacts number and name columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name"});
            cursor.addRow(new Object[]{"5550100", "Alice"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.allow(app, true, true);
        Robolectric.buildActivity(scholarstudio_MainActivity.class).setup();
    }

    static void fill(Activity editor, String received, String reply, String delay) {
        ((EditText) editor.findViewById(R.id.edtrecmsg)).setText(received);
        ((EditText) editor.findViewById(R.id.edtsendmsg)).setText(reply);
        ((EditText) editor.findViewById(R.id.setdelay)).setText(delay);
    }

    static String stored() {
        Cursor c = scholarstudio_MainActivity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM WA", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // A null column is written as "null", because StringBuilder appends a null String
                // that way, so unset columns differ from empty strings.
                rows.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            rows.append(";");
        }
        c.close();
        return rows.toString();
    }

    @Test
    public void savesANewRuleForAllContacts() {
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class).setup().get();
        fill(editor, "hi", "hello", "5");
        editor.findViewById(R.id.btnaddrule).performClick();
        // Traced: id 1, "hi", "hello", 0, two empty strings, delay 5, onoff 1, both flags 0, no
        // contacts; a new rule is stored on and for all contacts, and the editor closes.
        assertEquals("1|hi|hello|0|||5|1|0|0|;", stored());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndAMissingContact() {
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class).setup().get();
        fill(editor, "hi", "", "5");
        editor.findViewById(R.id.btnaddrule).performClick();
        // An empty reply field is refused with "Enter Details".
        assertEquals("Enter Details", ShadowToast.getTextOfLatestToast());

        // check2 turns on the specific-contacts mode; saving with no contact picked shows "Please
        // Select Contact", stores nothing and leaves the editor open.
        editor.findViewById(R.id.check2).performClick();
        fill(editor, "hi", "hello", "5");
        editor.findViewById(R.id.btnaddrule).performClick();
        assertEquals("Please Select Contact", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void pickedContactsGoToTheirFieldAndAreStored() {
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts());
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class).setup().get();
        // The picker's result URI; Contacts answers its query with Alice.
        Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/data/1"));

        editor.findViewById(R.id.check2).performClick();
        editor.findViewById(R.id.layspeccontact).performClick();
        // Tapping the contact area starts an ACTION_PICK, whose result is then delivered back as
        // the user's choice.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("Alice", ((TextView) editor.findViewById(R.id.edtspeccon)).getText().toString());

        // Switching to check3 and picking fills the ignore field and clears the specific one, so a
        // rule holds one contact mode.
        editor.findViewById(R.id.check3).performClick();
        editor.findViewById(R.id.layignorcontact).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("Alice", ((TextView) editor.findViewById(R.id.edtigncon)).getText().toString());
        assertEquals("", ((TextView) editor.findViewById(R.id.edtspeccon)).getText().toString());

        fill(editor, "hi", "hello", "0");
        editor.findViewById(R.id.btnaddrule).performClick();
        // Stored with specific 0, ignore 1 and Alice as the contact.
        assertEquals("1|hi|hello|0|||0|1|0|1|Alice;", stored());
    }

    @Test
    public void editingASpecificRuleKeepsItSpecificInTheSameRow() {
        // Row 1 is inserted first so the edited rule sits at id 2, showing the save updates its
        // own row and not the first.
        NotificationListenerTest.rule("other", "rule", 0, 1, 0, 0, "");
        NotificationListenerTest.rule("hi", "hello", 3, 0, 1, 0, "Bob");
        // Same values as row 2, passed as the serialized extra the list sends.
        ResponderEntry rule = new ResponderEntry(2, "hi", "hello", 0, "", "", 3, 0, 1, 0, "Bob");

        Intent intent = new Intent().putExtra("edit", true).putExtra("rule", rule);
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class, intent).setup().get();
        assertEquals("Bob", ((TextView) editor.findViewById(R.id.edtspeccon)).getText().toString());
        ((EditText) editor.findViewById(R.id.edtsendmsg)).setText("hey");
        editor.findViewById(R.id.btnaddrule).performClick();
        // Row 1 keeps the nulls rule() left unset. Row 2 keeps id 2, delay 3, specific 1 and Bob,
        // gets "hey", turns its unset columns into empty strings, and saving sets onoff from 0 to
        // 1.
        assertEquals("1|other|rule|null|null|null|0|1|0|0|;2|hi|hey|0|||3|1|1|0|Bob;", stored());
    }

    @Test
    public void backButtonFinishes() {
        scholarstudio_ResponderCreator editor = Robolectric.buildActivity(scholarstudio_ResponderCreator.class).setup().get();
        // The back button closes the editor.
        editor.findViewById(R.id.btnback).performClick();
        assertTrue(editor.isFinishing());
    }
}
