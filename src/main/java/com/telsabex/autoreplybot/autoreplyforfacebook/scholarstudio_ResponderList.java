/*
 * Shows the stored reply rules in a list and passes them to the editor activity. onCreate wires
 * the add button to open the editor empty, and a row tap to open it with "edit" set and the tapped
 * ResponderEntry attached. onResume rebuilds the list from every row of the WA table through the
 * database helper held by scholarstudio_MainActivity, so that helper must exist before this screen
 * resumes. updateEnabled writes one rule's on/off column by its id.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists every rule, on or off; a row opens the editor on it, the add button opens a new one.
 */
public class scholarstudio_ResponderList extends Activity {
    ListView ruleList;
    /**
     * The item click reads position i from this list, so it must be the same list the adapter was
     * given.
     */
    ArrayList<ResponderEntry> responders = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scholarstudio_responder_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.ruleList = (ListView) findViewById(R.id.lstrules);
        findViewById(R.id.btnadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(scholarstudio_ResponderList.this, scholarstudio_ResponderCreator.class));
            }
        });
        this.ruleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Intent intent = new Intent(scholarstudio_ResponderList.this, scholarstudio_ResponderCreator.class);
                intent.putExtra("edit", true);
                intent.putExtra("rule", scholarstudio_ResponderList.this.responders.get(i));
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads on every return, so a rule saved in the editor shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new list is built on each resume rather than appended to, so returning from the editor
        // does not show rows twice.
        this.responders = new ArrayList<>();
        Cursor c = scholarstudio_MainActivity.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM WA", null);
        while (c.moveToNext()) {
            // Columns are read by position, so the ResponderEntry argument order must follow the
            // WA table's column order, indexes 0 to 10.
            this.responders.add(new ResponderEntry(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3),
                    c.getString(4), c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getString(10)));
        }
        c.close();
        this.ruleList.setAdapter(new ResponderAdapter(this, this.responders));
    }

    /**
     * Stores a rule's on/off state.
     */
    static void updateEnabled(int responderId, int enabled) {
        DatabaseHelper helper = scholarstudio_MainActivity.dbHelper;
        ContentValues values = new ContentValues();
        values.put(helper.enabledColumn, enabled);
        // Only the row whose id column matches is changed; an id with no row changes nothing.
        helper.getWritableDatabase().update(helper.tableName, values, "id=?", new String[]{Integer.toString(responderId)});
    }
}
