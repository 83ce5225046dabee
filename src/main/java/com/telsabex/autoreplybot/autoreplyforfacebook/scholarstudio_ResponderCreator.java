/*
 * Creates a new auto-reply rule, or edits one passed in the launching intent, and saves it to the
 * rule table through scholarstudio_MainActivity.dbHelper. The user enters the received text, the
 * reply and a delay, and picks a mode with three radio images: all contacts (0), specific contacts
 * (1) or ignored contacts (2). In modes 1 and 2, tapping the matching row opens the contacts
 * picker, and onActivityResult appends each picked name to a comma-separated list. The add button
 * checks the form, builds one set of column values, then updates the edited row by id or inserts a
 * new row, and after saving finishes the activity. Pressing back finishes the activity and then
 * calls AdManager.showInterstitialAd.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * This is Main Responding activity
 */
public class scholarstudio_ResponderCreator extends Activity{

    /**
     * Field initialisers run while the activity object is built, so context holds this activity
     * before onCreate runs.
     */
    Context context = this ;
    EditText receivedMessageInput;
    EditText sendMessageInput;
    ImageView addRuleButton;
    LinearLayout specificContactLayout;
    RelativeLayout specificContactRelLayout;
    RelativeLayout allContactLayout;
    RelativeLayout excludeContactLayout;
    /**
     * The selected radio: 0 for all contacts, 1 for specific contacts, 2 for ignored contacts. It
     * decides which contact field is required and which flag is saved.
     */
    int mode = 0;
    EditText delayInput;
    TextView specificContactText;
    TextView ignoreContactText;
    /**
     * Comma-separated names built in onActivityResult; saving reads the displayed text, not these
     * fields.
     */
    private String specificContacts;
    private String ignoreContacts;
    /**
     * True when the intent extra "edit" is set; editingRule then supplies the starting values and
     * the responderId of the row to update.
     */
    boolean editMode;
    LinearLayout delayLayout;
    LinearLayout editLayout1;
    LinearLayout editLayout2;
    ImageView check1,check2,check3;
    LinearLayout allCheckLayout;
    ImageView backButton;
    LinearLayout ignoreContactLayout;
    /*
     This is Model Class For Add  Components
    */
    ResponderEntry editingRule;

    /**
     * Copied once from scholarstudio_MainActivity's static field when this activity is built, so
     * that field must already be set before this activity starts.
     */
    DatabaseHelper dbHelper = scholarstudio_MainActivity.dbHelper;
    /**
     * Set only when saving, from delayInput.
     */
    int delay = 0;
    /**
     * matchType is never changed in this class, so every saved rule stores 0.
     */
    int matchType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
            FullScreen App Initial
        */
        setContentView(R.layout.scholarstudio_responder_creator);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /*
            Initial Mode
        */
        mode = 0;
        /*
          Initial And Get ID From XML
        */
        receivedMessageInput = (EditText) findViewById(R.id.edtrecmsg);
        sendMessageInput = (EditText) findViewById(R.id.edtsendmsg);
        addRuleButton = (ImageView) findViewById(R.id.btnaddrule);
        delayLayout = (LinearLayout) findViewById(R.id.laydelay);
        delayInput = (EditText) findViewById(R.id.setdelay);
        editLayout1 = (LinearLayout) findViewById(R.id.layedt1);
        editLayout2 = (LinearLayout) findViewById(R.id.layedt2);
        backButton = (ImageView) findViewById(R.id.btnback);
        specificContactLayout = (LinearLayout) findViewById(R.id.layspeccontact);
        ignoreContactLayout = (LinearLayout) findViewById(R.id.layignorcontact);
        allCheckLayout =(LinearLayout) findViewById(R.id.layallcheck);
        specificContactText = (TextView) findViewById(R.id.edtspeccon);
        ignoreContactText = (TextView) findViewById(R.id.edtigncon);
        check1 = (ImageView) findViewById(R.id.check1);
        check2 = (ImageView) findViewById(R.id.check2);
        check3 = (ImageView) findViewById(R.id.check3);

        specificContactRelLayout = (RelativeLayout) findViewById(R.id.layout_s_contact);
        allContactLayout = (RelativeLayout) findViewById(R.id.layout_a_contact);
        excludeContactLayout = (RelativeLayout) findViewById(R.id.layout_e_contact);

        // ScrollingMovementMethod lets long contact lists scroll inside their text views.
        ignoreContactText.setMovementMethod(new ScrollingMovementMethod());
        specificContactText.setMovementMethod(new ScrollingMovementMethod());

        /*
            if edit data component initial this variable
        */
        editMode = getIntent().getBooleanExtra("edit", false);
        // With "edit" true the intent must also carry the "rule" extra, because its fields are
        // read right away.
        if (editMode) {
            editingRule = (ResponderEntry) getIntent().getSerializableExtra("rule");
            String rcvmsg = editingRule.receivedMessage;
            String selmsg = editingRule.sendMessage;
            // The int delay is shown as text; a delay of 15 fills the field with "15".
            String gmdelay = String.valueOf(editingRule.delay);
            String contName = editingRule.matchText;
            int ignore = editingRule.ignoreFlag;
            int spec = editingRule.specificFlag;
            receivedMessageInput.setText(rcvmsg);
            sendMessageInput.setText(selmsg);
            delayInput.setText(gmdelay);
            // ignoreFlag holds fspeccontact and specificFlag fignorcontact, so a specific rule opens
            // mode 1 with its contacts in specificContactText and an ignore rule mode 2; updateRadioButtons
            // runs first because it clears both fields.
            if (ignore == 1) {
                mode = 1;
                updateRadioButtons(mode);
                specificContactText.setText(contName);
                specificContactText.setVisibility(View.VISIBLE);
                ignoreContactText.setVisibility(View.GONE);
            } else if (spec == 1) {
                mode = 2;
                updateRadioButtons(mode);
                ignoreContactText.setText(contName);
                specificContactText.setVisibility(View.GONE);
                ignoreContactText.setVisibility(View.VISIBLE);
            } else {
                // A rule with neither flag keeps mode 0 and both contact fields hidden.
                specificContactText.setVisibility(View.GONE);
                ignoreContactText.setVisibility(View.GONE);
            }
        } else {
            // A new rule starts in mode 0: the all-contacts radio is on, both contact rows are not
            // clickable, and both fields are empty and hidden.
            updateRadioButtons(mode);
        }
        /*
            Set ClickHandler value for all component
        */
        specificContactLayout.setOnClickListener(new ClickHandler());
        // Each view gets its own ClickHandler; the handler keeps no state and works only from the
        // view id.
        ignoreContactLayout.setOnClickListener(new ClickHandler());
        check1.setOnClickListener(new ClickHandler());
        check2.setOnClickListener(new ClickHandler());
        check3.setOnClickListener(new ClickHandler());
        /*
         Set Typeface for title
        */
        TextView title = (TextView) findViewById(R.id.title);
        // createFromAsset reads the font file from the app's assets each time the activity is
        // created.
        Typeface type = Typeface.createFromAsset(getAssets(),"NTAILUB.TTF");
        title.setTypeface(type);
        /*
            set Component Size From activity
        */
        AppUtils.setScaledRelativeLayout(this, editLayout1, 1080, 200);
        AppUtils.setScaledRelativeLayout(this, editLayout2, 1080, 200);
        AppUtils.setScaledRelativeLayout(this, delayLayout, 1080, 200);
        AppUtils.setScaledRelativeLayout(this, specificContactText, 1080, 300);
        AppUtils.setScaledRelativeLayout(this, ignoreContactText, 1080, 300);

        AppUtils.setScaledLayout(this, specificContactRelLayout, 200);
        AppUtils.setScaledLayout(this, excludeContactLayout, 200);
        AppUtils.setScaledLayout(this, allContactLayout, 200);
        AppUtils.setScaledRelativeLayout(this, delayInput, 300, 80);
        // Paired with the showInterstitialAd call in onBackPressed.
        AdManager.loadInterstitialAd(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image acts like the system back key, so it also reaches the ad call.
                onBackPressed();
            }
        });
        addRuleButton.setOnClickListener(new ClickHandler());
        delayLayout.setOnClickListener(new ClickHandler());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the ad call; both run on every back
        // press.
        super.onBackPressed();
        AdManager.showInterstitialAd(this);
    }

    /*
        Updates the radio images and clears the contact fields for the selected mode
    */
    public final void updateRadioButtons(int  checkedIndex){
        // Each mode clears both contact texts and hides both fields, so switching radios drops any
        // picked contacts, and only the pick row for the chosen mode stays clickable. Values other
        // than 0, 1 and 2 change nothing.
        switch (checkedIndex){
            case 0:
                check1.setImageResource(R.drawable.radio_on);
                check2.setImageResource(R.drawable.radio_off);
                check3.setImageResource(R.drawable.radio_off);
                specificContactText.setText("");
                ignoreContactText.setText("");
                // In all-contacts mode neither picker can open.
                specificContactLayout.setClickable(false);
                ignoreContactLayout.setClickable(false);
                specificContactText.setVisibility(View.GONE);
                ignoreContactText.setVisibility(View.GONE);
                break;
            case 1:
                check1.setImageResource(R.drawable.radio_off);
                check2.setImageResource(R.drawable.radio_on);
                check3.setImageResource(R.drawable.radio_off);
                specificContactText.setText("");
                ignoreContactText.setText("");
                // Only the specific-contact row opens the picker.
                specificContactLayout.setClickable(true);
                ignoreContactLayout.setClickable(false);
                specificContactText.setVisibility(View.GONE);
                ignoreContactText.setVisibility(View.GONE);
                break;
            case 2:
                check1.setImageResource(R.drawable.radio_off);
                check2.setImageResource(R.drawable.radio_off);
                check3.setImageResource(R.drawable.radio_on);
                specificContactText.setText("");
                ignoreContactText.setText("");
                specificContactLayout.setClickable(false);
                // Only the ignore-contact row opens the picker.
                ignoreContactLayout.setClickable(true);
                specificContactText.setVisibility(View.GONE);
                ignoreContactText.setVisibility(View.GONE);
                break;
        }
    }

    /*
    Adds the picked contact's name to the specific or ignore contact list
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 11 comes from the specific-contact row and 12 from the ignore row. Other codes
        // and cancelled picks leave both fields unchanged.
        if (requestCode == 11 || requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = intent.getData();
                // The picked phone URI is queried for its number and display name, and only the
                // first row is read.
                Cursor cursor = context.getContentResolver().query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        String number = cursor.getString(phoneIndex);
                        if (requestCode == 11) {
                            String name = cursor.getString(nameIndex);
                            String spconstr = specificContactText.getText().toString();
                            // A picked name is added after a comma to the text already shown;
                            // picking "Alice" and then "Bob" gives "Alice,Bob", and repeated names
                            // are kept.
                            if (!spconstr.equals("")) {
                                specificContacts = spconstr + "," + name;
                            } else {
                                specificContacts = name;
                            }
                            // Showing this field and hiding the other keeps only the current list
                            // visible.
                            specificContactText.setText(specificContacts);
                            specificContactText.setVisibility(View.VISIBLE);
                            ignoreContactText.setVisibility(View.GONE);
                        } else {
                            String name = cursor.getString(nameIndex);
                            String igncontr = ignoreContactText.getText().toString();
                            if (!igncontr.equals("")) {
                                ignoreContacts = igncontr + "," + name;
                            } else {
                                ignoreContacts = name;
                            }
                            ignoreContactText.setText(ignoreContacts);
                            specificContactText.setVisibility(View.GONE);
                            ignoreContactText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                cursor.close();
            }
        }

    }
    /**
     This Is Click Handler Class For All Component in page
    */
    public final class ClickHandler implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // One handler serves the add button, both pick rows and the three radios, and
            // dispatches on the view id.
            switch (view.getId()) {
                case R.id.btnaddrule:
                    String receiveMessage = receivedMessageInput.getText().toString();
                    String sendMessage = sendMessageInput.getText().toString();
                    // The received text, the reply and the delay must all be non-empty; otherwise
                    // "Enter Details" is shown and nothing is saved.
                    if (receiveMessage.length() > 0 && sendMessage.length() > 0 && delayInput.getText().length() > 0) {
                        String speccont = specificContactText.getText().toString();
                        String igncont= ignoreContactText.getText().toString();
                        // Text in both contact fields at once is rejected before anything is
                        // saved.
                        if(speccont.length() > 0 && igncont.length() > 0){
                            AppUtils.showToast(scholarstudio_ResponderCreator.this,"Can't Enter Specific Contact an Ignore Contact");;
                        }else {
                            // In mode 0 the name stays empty and both flags stay 0, so the saved
                            // rule covers all contacts.
                            String name = "";
                            int spcf =0;
                            int igncf=0;
                            /*
                                This Condition Check spcf and igncf
                            */
                            if (mode == 1) {
                                // Mode 1 needs at least one picked contact; spcf marks the rule as
                                // specific.
                                if (speccont.length() > 0) {
                                    // The stored name is the result of AppUtils.getContactName for
                                    // the displayed list, not the list text itself.
                                    name = AppUtils.getContactName(scholarstudio_ResponderCreator.this,speccont);
                                    spcf = 1;
                                } else {
                                    AppUtils.showToast(scholarstudio_ResponderCreator.this,"Please Select Contact");;
                                // Returning keeps the form open so a contact can still be picked.
                                return;
                                }
                            } else if (mode == 2) {
                                if (igncont.length() > 0) {
                                    // igncf marks the rule as an ignore rule, and the name comes
                                    // from the ignore list the same way as in mode 1.
                                    name =  AppUtils.getContactName(scholarstudio_ResponderCreator.this,igncont);
                                            igncf =1;
                                } else {
                                    AppUtils.showToast(scholarstudio_ResponderCreator.this,"Please Select Contact");;
                                   return;
                                }
                            }
                            // An empty field was already rejected above; a number too large for an
                            // int is refused the same way.
                            try {
                                // A delay entered as "30" is stored as 30.
                                delay = Integer.parseInt(delayInput.getText().toString());
                            } catch (NumberFormatException e) {
                                AppUtils.showToast(scholarstudio_ResponderCreator.this,"Enter Details");
                                return;
                            }
                            // Both branches write the same ten columns. enabledColumn is always 1,
                            // so saving an edited rule also turns it back on, and latitude and
                            // longitude are always stored empty.
                            if(editMode) {
                                DatabaseHelper helper = dbHelper;
                                // The row to change is found by the edited rule's responderId,
                                // passed as the bound argument of "id=?".
                                String responderId = Integer.toString(editingRule.responderId);
                                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(helper.receivedMessageColumn, receiveMessage);
                                values.put(helper.sendMessageColumn, sendMessage);
                                values.put(helper.matchTypeColumn, Integer.valueOf(matchType));
                                values.put(helper.latitudeColumn, "");
                                values.put(helper.longitudeColumn, "");
                                values.put(helper.delayColumn, Integer.valueOf(delay));
                                values.put(helper.enabledColumn, Integer.valueOf(1));
                                values.put(helper.specificContactColumn, Integer.valueOf(spcf));
                                values.put(helper.ignoreContactColumn, Integer.valueOf(igncf));
                                values.put(helper.contactNameColumn, name);
                                writableDatabase.update(helper.tableName, values, "id=?", new String[]{responderId});
                            } else {
                                DatabaseHelper helper = dbHelper;
                                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(helper.receivedMessageColumn, receiveMessage);
                                values.put(helper.sendMessageColumn, sendMessage);
                                values.put(helper.matchTypeColumn, Integer.valueOf(matchType));
                                values.put(helper.latitudeColumn, "");
                                values.put(helper.longitudeColumn, "");
                                values.put(helper.delayColumn, Integer.valueOf(delay));
                                values.put(helper.enabledColumn, Integer.valueOf(1));
                                values.put(helper.specificContactColumn, Integer.valueOf(spcf));
                                values.put(helper.ignoreContactColumn, Integer.valueOf(igncf));
                                values.put(helper.contactNameColumn, name);
                                // insert returns -1 on failure; the toast then uses the helper's
                                // context, and the activity still finishes.
                                if (writableDatabase.insert(helper.tableName, null, values) == -1L) {
                                    AppUtils.showToast(helper.context, "Not Added Data");
                                }
                            }
                            // The form closes after either branch, and no result is set for the
                            // caller.
                            finish();
                        }
                    } else {
                        AppUtils.showToast(scholarstudio_ResponderCreator.this,"Enter Details");
                    }
                break;
                /*
                 this Action Use In Ignore Contact Layout on Click and Get Value
                */
                case R.id.layignorcontact:
                    // Request code 12 sends the result to the ignore branch of onActivityResult;
                    // the content type limits the picker to phone entries.
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent2, 12);
                break;
                /*
                  this Action Use In SPecific Contact Layout on Click and Get Value
                */
                case R.id.layspeccontact:
                    // Request code 11 sends the result to the specific-contact branch of
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 11);
                break;
                // Choosing a radio sets mode and, through updateRadioButtons, clears any picked
                // contacts.
                case R.id.check1:
                    mode = 0;
                    updateRadioButtons(mode);
                break;
                case R.id.check2:
                    mode = 1;
                    updateRadioButtons(mode);
                break;
                case R.id.check3:
                    mode = 2;
                    updateRadioButtons(mode);
                break;
            }
        }
    }

}
