/*
 * Robolectric tests of the app's main screen. allow grants what a user would grant, started drains
 * the screens an activity has launched, and imageOf reads which drawable resource an ImageView was
 * built from. Each test builds scholarstudio_MainActivity after choosing what is allowed, then
 * checks the database, views, permission requests and launched screens. The helpers are static
 * because the other test classes reuse them.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import consent.ConsentSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted or denied through the shadow application to switch contacts access per test.
     */
    static final String CONTACTS = "android.permission.READ_CONTACTS";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Grants what a user grants in the system's settings. */
    static void allow(Application app, boolean contacts, boolean notifications) {
        if (contacts) {
            shadowOf(app).grantPermissions(CONTACTS);
        }
        if (notifications) {
            // Notification access is not a runtime permission; it is held in the
            // enabled_notification_listeners secure setting as a package/class component name, so
            // the listener's component is written there.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    app.getPackageName() + "/" + scholarstudio_MyNotificationListener.class.getName());
        }
    }

    /** Every screen started since the last call: the class for the app's own, else the action. */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so the loop empties the
        // queue and a later call sees only newer launches; the app's own screens carry a
        // component, system screens such as settings only an action.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return names;
    }

    static int imageOf(ImageView view) {
        // Robolectric records the resource id a drawable was created from, which lets the tests
        // compare it with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithDatabaseBannerFontAndSwitch() {
        allow(app, true, true);
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        assertTrue(app.getDatabasePath("AutoRespondeWA").exists());
        // Running a query on WA proves the table exists in the database, not only the file; a
        // missing table would make rawQuery throw.
        scholarstudio_MainActivity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM WA", null).close();
        LinearLayout ads = activity.findViewById(R.id.native_ad_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // Passes only if the service name was given a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.service_name)).getTypeface());
        // With both kinds of access granted, the master switch is drawn on.
        assertEquals(R.drawable.toggle_on, imageOf(activity.findViewById(R.id.btnonoff)));
        // Nothing is asked for and no screen is opened when access is already in place.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(), started(activity));
    }

    @Test
    public void withoutAccessAsksForPermissionAndOpensSettings() {
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        // Without notification access a toast is shown and the listener settings screen opened;
        // the contacts request uses code 111.
        assertEquals("Need to Give Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(started(activity).contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void masterSwitchFlipsAndNeedsContactsToTurnOn() {
        allow(app, true, true);
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        ImageView toggle = activity.findViewById(R.id.btnonoff);
        toggle.performClick();
        // Read with default true, so a missing key would fail; the first click on a switch that
        // starts on must store false.
        assertFalse(AppUtils.prefs.getBoolean("onoff", true));
        assertEquals(R.drawable.toggle_off, imageOf(toggle));

        // With contacts denied, turning on is refused: the preference and image stay off and a
        // permission request with code 11 is made instead.
        shadowOf(app).denyPermissions(CONTACTS);
        toggle.performClick();
        assertFalse(AppUtils.prefs.getBoolean("onoff", true));
        assertEquals(R.drawable.toggle_off, imageOf(toggle));
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(CONTACTS);
        toggle.performClick();
        // Once contacts is granted the same click turns the switch on and redraws it.
        assertTrue(AppUtils.prefs.getBoolean("onoff", false));
        assertEquals(R.drawable.toggle_on, imageOf(toggle));
    }

    @Test
    public void rulesButtonOpensTheRuleListOnlyWithContacts() {
        allow(app, false, true);
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        // Drains the launches from startup so the check below sees only what the click started.
        started(activity);
        activity.findViewById(R.id.btnrules).performClick();
        assertFalse(started(activity).contains(scholarstudio_ResponderList.class.getName()));
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(CONTACTS);
        activity.findViewById(R.id.btnrules).performClick();
        assertTrue(started(activity).contains(scholarstudio_ResponderList.class.getName()));
    }

    @Test
    public void consentAndRtlRunAgainstTheStandIns() {
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        // collectConsent must pass AdManager's privacy policy URL and publisher id to
        // ConsentSettings.instance; after applyRtlLayout the decor view's direction is 0, left to
        // right.
        AdManager.collectConsent(activity);
        assertEquals(AdManager.privacyPolicyUrl, ConsentSettings.instance.privacyUrl);
        assertEquals(AdManager.publisherId, ConsentSettings.instance.publisherIds[0]);
        AdManager.applyRtlLayout(activity);
        assertEquals(0, activity.getWindow().getDecorView().getLayoutDirection());
    }
}
