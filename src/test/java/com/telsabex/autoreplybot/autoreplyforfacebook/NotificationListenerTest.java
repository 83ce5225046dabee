/*
 * Drives scholarstudio_MyNotificationListener with built notifications and checks which replies it
 * sends. setUp copies the database into place and creates the service. rule inserts rows into WA,
 * and post builds a chat notification whose reply action is a broadcast tagged with the sender.
 * replyWithin advances the main looper clock and collects the broadcasts that carry RemoteInput
 * results. Replies wait on the paused main looper, so a test sees a delayed reply only after
 * idling long enough.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    /**
     * Posts from this package are answered in the tests; the same message from another package is
     * not.
     */
    static final String CHAT = "com.facebook.orca";
    Application app;
    scholarstudio_MyNotificationListener listener;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        new DatabaseHelper(app).copyDatabase();
        listener = Robolectric.buildService(scholarstudio_MyNotificationListener.class).create().get();
    }

    /**
     * Only these columns are set; id comes from the table and other columns are left to their
     * defaults. specific 1 limits the rule to the senders in contacts, ignore 1 stops replies to
     * them, and contacts is a comma-separated list of names.
     */
    static void rule(String received, String reply, int delay, int onoff, int specific, int ignore, String contacts) {
        ContentValues values = new ContentValues();
        values.put("recmsg", received);
        values.put("sendmsg", reply);
        values.put("delay", delay);
        values.put("onoff", onoff);
        values.put("fspeccontact", specific);
        values.put("fignorcontact", ignore);
        values.put("contactname", contacts);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("WA", null, values);
    }

    /** Posts a chat message whose reply action broadcasts to this test, naming the sender. */
    StatusBarNotification post(String pkg, String sender, String text) {
        // The sender's hash code is the request code, so each sender gets its own PendingIntent
        // instead of one being reused with another sender's extras; FLAG_MUTABLE lets the reply
        // text be added to the intent when it is sent.
        PendingIntent reply = PendingIntent.getBroadcast(app, sender.hashCode(),
                new Intent("test.REPLY").putExtra("to", sender), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(sender)
                .setContentText(text)
                .addAction(new Notification.Action.Builder(null, "Reply", reply)
                        .addRemoteInput(new RemoteInput.Builder("answer").setLabel("Reply").build()).build())
                .build();
        // The package serves as both package and tag, with id 1 and post time 0.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0L);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    /** The replies sent through reply actions within the given seconds, as "sender: text", or null. */
    String replyWithin(int seconds) {
        // Runs main looper tasks due within that many seconds; calls add up, so replyWithin(2)
        // then replyWithin(1) reaches the third second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        String text = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            // Only reply broadcasts that carry RemoteInput results count; several replies are
            // joined with ", ".
            if ("test.REPLY".equals(intent.getAction()) && results != null) {
                String sent = intent.getStringExtra("to") + ": " + results.getCharSequence("answer");
                text = text == null ? sent : text + ", " + sent;
            }
        }
        // Cleared so the next call counts only newer replies.
        shadowOf(app).clearBroadcastIntents();
        return text;
    }

    @Test
    public void generalRuleRepliesAfterItsDelay() {
        rule("hello", "Hi, busy now", 3, 1, 0, 0, "");
        post(CHAT, "Bob", "Hello");
        // With a 3 second delay nothing is sent by 2 seconds and the reply comes in the third;
        // "Hello" matches the rule's "hello", so the match ignores case.
        assertNull(replyWithin(2));
        assertEquals("Bob: Hi, busy now", replyWithin(1));
    }

    @Test
    public void specificRuleAnswersOnlyItsSenders() {
        rule("hello", "Hi friend", 0, 1, 1, 0, "Alice,Bob");
        post(CHAT, "Carol", "hello");
        assertNull(replyWithin(1));
        post(CHAT, "Bob", "hello");
        assertEquals("Bob: Hi friend", replyWithin(1));
    }

    @Test
    public void ignoreRuleStopsTheGeneralReplyToItsSender() {
        rule("hello", "Hi", 0, 1, 0, 0, "");
        // A rule with empty messages and the ignore flag set for Bob.
        rule("", "", 0, 1, 0, 1, "Bob");
        post(CHAT, "Bob", "hello");
        assertNull(replyWithin(1));
        post(CHAT, "Carol", "hello");
        assertEquals("Carol: Hi", replyWithin(1));
    }

    @Test
    public void aPendingReplyGoesToItsOwnChatAndIsNotReusedForAnother() {
        rule("hello", "Hi", 3, 1, 0, 0, "");
        StatusBarNotification bob = post(CHAT, "Bob", "hello");
        assertNull(replyWithin(1));
        // Bob's notification is removed before the delay ends and Carol's message matches no rule,
        // yet the reply still reaches Bob through the action taken from his own notification.
        listener.onNotificationRemoved(bob);
        post(CHAT, "Carol", "what's up");
        assertEquals("Bob: Hi", replyWithin(3));
    }

    @Test
    public void nothingIsSentWhenSwitchedOffOrFromAnotherApp() {
        rule("hello", "Hi", 0, 1, 0, 0, "");
        // A matching message from another app gets no reply.
        post("com.other.chat", "Bob", "hello");
        assertNull(replyWithin(1));
        // Built before its static prefsEditor is used below.
        new AppUtils(app);
        AppUtils.prefsEditor.putBoolean("onoff", false).commit();
        post(CHAT, "Bob", "hello");
        assertNull(replyWithin(1));
    }

    @Test
    public void bootStartsTheListener() {
        // The boot broadcast must start the listener service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(scholarstudio_MyNotificationListener.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
