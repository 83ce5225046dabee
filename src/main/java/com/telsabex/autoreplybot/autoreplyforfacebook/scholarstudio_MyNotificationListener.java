/*
 * Watches posted notifications and, when the "onoff" preference is on, answers notifications that
 * come from the package in wPackage and carry actions, using the notification's own reply action.
 * Each posted notification copies and opens the rule database, skips senders listed in an ignore
 * rule, and matches the notification text against general rules and then specific-contact rules. A
 * match schedules a task on the main looper that fills the reply action's remote inputs with the
 * rule's reply and fires its pending intent after the rule's delay. The handlingCount field gates
 * this: a reply starts only at 0, the field is raised while one waits, and it returns to 0 after
 * the send, on CanceledException, when an ignored sender's 500 ms timer fires, or when any
 * notification is removed.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.RemoteInput;

import wearmodel.RemoteInputSpec;
import wearmodel.WearAction;
import wearutil.WearActionBuilder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Notification listener service that sends the configured auto replies.
 */
public class scholarstudio_MyNotificationListener extends NotificationListenerService {

    //this Listener Variable
    String tag = "NOTIFICATION" ,wPackage ="com.facebook.orca";
    //this is Cursor Model Type Class
    ArrayList<ResponderEntry> responders = new ArrayList<ResponderEntry>();
    //This is Main Database Class
    DatabaseHelper database;
    //This Class Use to Action Pending intent
    WearAction wearAction;

    /**
     * Connecting and disconnecting only log and call the base class; no rule state is loaded here,
     * because each posted notification reloads it.
     */
    @Override
    public void onListenerConnected() {
        Log.e(tag , "Listener Connect");
        super.onListenerConnected();

    }
    @Override
    public void onListenerDisconnected() {
        Log.e(tag , "Listener Disconnect");
        super.onListenerDisconnected();
    }
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        /*
            Get On Off Prefrence Data From AppUtils Class
        */
        new AppUtils(getApplicationContext());
        // The AppUtils object is built before its static prefs field is read; a missing "onoff"
        // value counts as on.
        Boolean enabled = AppUtils.prefs.getBoolean("onoff", true);
        /*
            Check for On Of Data and Start Action
         */
        Log.e(tag , "on off : "+enabled);
        if (enabled == true) {
            /*
               this Context Temp Class
            */
            context = this;
            /*
              initialize Database Class And Copy Current Database And Open For Use
            */
            database = new DatabaseHelper(context);
            // The database is copied and opened for every posted notification, not once per
            // service; an IOException is only printed, and the rule queries below still run
            // through the same helper.
            try {
                database.copyDatabase();
                database.openDatabase();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            /*
                 Clear the rule list and reload all enabled rules
            */
            responders.clear();
            // queryAllRules returns a new list, so the clear above only empties the list being
            // replaced.
            responders = queryAllRules();

            Log.e(tag, "onNotificationPosted\n\n");
            /*
                 initial Notification List data
            */
            packageName = sbn.getPackageName();
            Notification notification = sbn.getNotification();


            /*
              initial others data
           */
            try {
                // The people extra is read and discarded; any exception here is swallowed so
                // processing goes on.
                notification.extras.get(Notification.EXTRA_PEOPLE);
                Log.e("", "");
            }catch (Exception e){

            }
            /*
             initial main content data like title and text
           */
            String title = String.valueOf(notification.extras.get(Notification.EXTRA_TITLE));
            // String.valueOf turns a missing extra into the text "null", so none of these strings
            // is ever null.
            String text = String.valueOf(notification.extras.get(Notification.EXTRA_TEXT));


            /*
             initial others data
           */
            String msg =  String.valueOf(notification.extras.get(Notification.EXTRA_MESSAGES));
            String ctmsg = String.valueOf(notification.extras.get(Notification.CATEGORY_MESSAGE));
            // sdf holds the self display name extra and is the text "null" when that extra is
            // absent.
            String sdf =   String.valueOf(notification.extras.get(Notification.EXTRA_SELF_DISPLAY_NAME));

            String subtext  = String.valueOf((notification.extras.get(Notification.EXTRA_SUB_TEXT)));
            String infotext =  String.valueOf((notification.extras.get(Notification.EXTRA_INFO_TEXT)));
            String summaryText =  String.valueOf((notification.extras.get(Notification.EXTRA_SUMMARY_TEXT)));
            String conversationTitle = String.valueOf((notification.extras.get(Notification.EXTRA_CONVERSATION_TITLE)));
            String bigText = String.valueOf((notification.extras.get(Notification.EXTRA_BIG_TEXT)));
            String ccall = String.valueOf((notification.extras.get(Notification.CATEGORY_CALL)));

            // These values are only logged; the matching below uses title, text and sdf alone.
            Log.e(tag, "title : " + title);
            Log.e(tag, "text : " + text);
            Log.e(tag, "msg : " + msg);
            Log.e(tag, "ctmsg : " + ctmsg);
            Log.e(tag, "sdf : " + sdf);

            Log.e(tag, "subtext : " + subtext);
            Log.e(tag, "infotext : " + infotext);
            Log.e(tag, "summaryText : " + summaryText);
            Log.e(tag, "conversationTitle : " + conversationTitle);
            Log.e(tag, "bigText : " + bigText);
            Log.e(tag, "ccall : " + ccall);

            /*
             Start Auto Reply Event
            */
            if (handlingCount == 0) if (notification.actions != null && packageName.equalsIgnoreCase(wPackage)) {
                // Reaching here needs all three: no reply waiting (handlingCount 0), a
                // notification with actions, and a package equal to wPackage ignoring case.
                Notification payload = null;
                boolean ignored = false;
                /*
                  this is ignore contact condition in Database
                */
                for (ResponderEntry r : queryIgnoreRules()) {
                    // matchText is a comma-separated list of names. Because sdf is never null, the
                    // sender is the title unless the title contains "messages": title "Alice"
                    // gives "Alice", while title "2 new messages" gives sdf.
                    String sender = r.matchText;
                    // The sender is the title, as for the specific rules below.
                    String senderName = sdf != null && !title.contains("messages") ? title : sdf;
                    String[] senderEntryArr = sender.split(",");
                    for (String templateSender : senderEntryArr) {
                        // Entries are compared ignoring case but without trimming, so the list
                        // "Alice, Bob" matches "Alice" and " Bob" but not "Bob".
                        if (templateSender.equalsIgnoreCase(senderName)) {
                            // A match sets a 500 ms timer on the calling thread's looper that
                            // forces handlingCount to 0. The break only leaves this rule's
                            // entries, so the outer loop still checks the remaining ignore rules.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handlingCount = 0;
                                }
                            }, 500);
                            ignored = true;
                            break;
                        }
                    }
                }
                /*
                If Ignore Condition Exist ignore Auto Reply Event
                */
                if (!ignored) {
                    // payload is taken only for a sender that is not ignored; the reply action is
                    // built from it below.
                    payload = sbn.getNotification();
                    // A reply text left from an earlier notification must not answer this one.
                    replyMessage = null;
                    /*
                     Get Data from All Contact Condition
                    */
                    for (ResponderEntry r : queryGeneralRules()) {
                        String match = r.receivedMessage;
                        // General rules compare the whole notification text ignoring case, and the
                        // first match wins: a rule for "hi" answers "Hi" but not "hi there".
                        if (text.equalsIgnoreCase(match)) {

                            replyMessage = r.sendMessage;
                            delaySeconds = r.delay;
                            break;
                        }
                    }
                    /*
                     Get Data from Specific Contact Condition
                    */
                    for (ResponderEntry r : querySpecificRules()) {
                        // Specific rules run after the general ones and can replace their reply. A
                        // rule applies when one of its names equals the sender and its received
                        // text equals the notification text; the break only ends that rule's
                        // entries, so the last matching specific rule in query order wins.
                        String sender = r.matchText;
                        String senderName = sdf != null && !title.contains("messages") ? title : sdf;
                        String[] senderEntryArr = sender.split(",");
                        for (String templateSender : senderEntryArr) {
                            if (templateSender.equalsIgnoreCase(senderName) && text.equalsIgnoreCase(r.receivedMessage)) {
                                replyMessage = r.sendMessage;
                                delaySeconds = r.delay;
                                replyMessage = r.sendMessage;
                                break;
                            }
                        }
                    }
                /*
                 reply Message Input Data
                */
                    if (replyMessage != null) {
                        // Marks a reply as in flight; every exit path of the delayed task resets it.
                        handlingCount++;
                        System.out.println("aaa : method call"+delaySeconds);
                        Log.e("Hand", "Hand");
                        Log.e("Delay", "" + delaySeconds);

                        Handler handler = new Handler(Looper.getMainLooper());
                        // Built now, while the notification's actions are current; the delayed
                        // task keeps its own action and text, as later notifications replace the fields.
                        wearAction = WearActionBuilder.buildReplyAction(payload, packageName);
                        final WearAction action = wearAction;
                        final String replyText = replyMessage;

                        // delaySeconds * 1000 is computed when the task is posted, so a rule delay
                        // of 5 posts it 5000 ms later.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Log.e("Hand", "Run");
                                try {
                                    Intent intent = new Intent();
                                    Bundle extras = new Bundle();
                                    ArrayList<RemoteInput> list = new ArrayList<RemoteInput>();
                                    // Each remote input of the reply action gets the same reply
                                    // text under its own result key. A RemoteInput with the same
                                    // key, label, choices, free-form flag and extras is rebuilt,
                                    // so that addResultsToIntent can attach the bundle.
                                    for(final RemoteInputSpec remoteInputSpec : action.remoteInputs)
                                    {
                                        Log.i("","RemoteInput: "+remoteInputSpec.label);
                                        extras.putCharSequence(remoteInputSpec.resultKey, replyText);
                                        RemoteInput.Builder builder = new RemoteInput.Builder(remoteInputSpec.resultKey);
                                        builder.setLabel(remoteInputSpec.label);
                                        builder.setChoices(remoteInputSpec.choices);
                                        builder.setAllowFreeFormInput(remoteInputSpec.allowFreeFormInput);
                                        final Bundle specExtras = remoteInputSpec.extras;
                                        if(specExtras != null)
                                        {
                                            builder.addExtras(specExtras);
                                        }
                                        list.add(builder.build());
                                    }
                                    // The results go into an empty Intent, which send uses as
                                    // fill-in data for the action's pending intent; context is the
                                    // service, set at the start of onNotificationPosted.
                                    RemoteInput.addResultsToIntent(list.toArray(new RemoteInput[list.size()]), intent, extras);
                                    action.pendingIntent.send(context, 0, intent);
                                    // Clearing handlingCount after the send lets the next
                                    // notification start a reply.
                                    handlingCount = 0;

                                } catch (PendingIntent.CanceledException e) {
                                    // A cancelled pending intent also clears handlingCount, so it
                                    // does not block later replies.
                                    Log.e("Hand", "ERR");
                                    e.printStackTrace();
                                    handlingCount = 0;
                                }
                            }
                        }, (delaySeconds) * 1000);
                    }
                }
            }
        }
    }
    /**
     * These fields are shared across callbacks: replyMessage carries the chosen reply from the
     * rule loops to the scheduling step, packageName goes to WearActionBuilder, and context is
     * used by the delayed send.
     */
    String replyMessage,packageName;
    Context context;
    /**
     Enabled rules that apply to all contacts (neither specific nor ignore contact)
    */
    private ArrayList<ResponderEntry> queryGeneralRules(){

        // Returns enabled rows with both contact flags at 0, or an empty list when none match.
        // Each row's first eleven columns are read by position into a ResponderEntry, so the
        // table's column order has to follow the constructor's parameter order.
        ArrayList<ResponderEntry> table = new ArrayList<ResponderEntry>();
        Cursor c = database.getWritableDatabase().rawQuery("SELECT * FROM WA WHERE onoff =" + 1 + " AND fspeccontact = 0 AND fignorcontact = 0"
                ,null);
        // An empty result returns an empty list.
        if (c.moveToFirst()) {
            do {
                ResponderEntry entry = new ResponderEntry(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getString(4),
                        c.getString(5),
                        c.getInt(6), c.getInt(7), c.getInt(8),c.getInt(9),c.getString(10));
                table.add(entry);
            } while (c.moveToNext());
        }
        c.close();
        return table;
    }
    /**
     All enabled rules
    */
    private ArrayList<ResponderEntry> queryAllRules(){

        ArrayList<ResponderEntry> table = new ArrayList<ResponderEntry>();
        // Uses the same row mapping with only the onoff filter; the result just replaces the
        // responders field.
        Cursor c = database.getWritableDatabase().rawQuery("SELECT * FROM WA WHERE onoff =" + 1 ,null);
        if (c.moveToFirst()) {
            do {
                ResponderEntry entry = new ResponderEntry(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getString(4),
                        c.getString(5),
                        c.getInt(6), c.getInt(7), c.getInt(8),c.getInt(9),c.getString(10));
                table.add(entry);
            } while (c.moveToNext());
        }
        c.close();
        return table;
    }
    /**
     Enabled rules with the ignore contact flag set
     */
    private ArrayList<ResponderEntry> queryIgnoreRules(){

        ArrayList<ResponderEntry> table = new ArrayList<ResponderEntry>();
        // Selects by fignorcontact alone, so a row with both flags set is returned here and also
        // by querySpecificRules.
        Cursor c = database.getWritableDatabase().rawQuery("SELECT * FROM WA WHERE onoff =" + 1 + " AND fignorcontact =" + 1,null);
        if (c.moveToFirst()) {
            do {
                ResponderEntry entry = new ResponderEntry(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getString(4),
                        c.getString(5),c.getInt(6), c.getInt(7), c.getInt(8),c.getInt(9),c.getString(10));
                table.add(entry);
            } while (c.moveToNext());
        }
        c.close();
        return table;

    }
    /**
     Enabled rules with the specific contact flag set
     */
    private ArrayList<ResponderEntry> querySpecificRules(){

        ArrayList<ResponderEntry> table = new ArrayList<ResponderEntry>();
        Cursor c = database.getWritableDatabase().rawQuery("SELECT * FROM WA WHERE onoff =" + 1 + " AND fspeccontact =" + 1,null);
        if (c.moveToFirst()) {
            do {
                ResponderEntry entry = new ResponderEntry(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getString(4),
                        c.getString(5),c.getInt(6), c.getInt(7), c.getInt(8),c.getInt(9),c.getString(10));
                table.add(entry);
            } while (c.moveToNext());
        }
        c.close();
        return table;

    }
    /**
     Resets the handling count whenever a notification is removed
    */
    int handlingCount = 0;
    /**
     * Holds the delay in seconds from the last matching rule. It keeps that value between
     * notifications and is used for scheduling only when a reply was found.
     */
    int delaySeconds = 0;
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i(tag, "onNOtificationRemoved");
        Log.i(tag, "ID :" + sbn.getId() + "\t" + sbn.getNotification().tickerText + "\t" + sbn.getPackageName());
        // Any removal from any package sets handlingCount back to 0, so a new reply can be
        // scheduled before an earlier delayed task has run.
        handlingCount = 0;
    }

}
