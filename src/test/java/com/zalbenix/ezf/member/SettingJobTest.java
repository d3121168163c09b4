/*
 * Robolectric tests of the settings screen with member 1601 logged in by MemberJob. Every test
 * reaches the screen through the mine tab's settings button. Each test drives the screen and its
 * child screens with host clicks and waits. It checks both what is shown and what the test server
 * recorded, through host.last and host.server.store. The version test edits the seeded release
 * record in place between taps, so its steps must run in the order written.
 */
package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AboutOursActivity;
import com.zalbenix.ezf.activity.FeedbackActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.dialog.CheckVersionDialog;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (account, cache, version, auto-update, about, feedback, hotline). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest extends MemberJob {

    /**
     * The Robolectric application, used for the cache directory, prefs and the record of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Enters as a user would, through the mine tab, and waits until the settings screen is on top
     * before returning it.
     */
    private SettingActivity open() {
        host.click(openMine().findViewById(R.id.ib_myself_setting));
        assertTrue(host.until(() -> host.top() instanceof SettingActivity));
        return (SettingActivity) host.top();
    }

    /**
     * Looks for the update dialog among the top activity's support fragments; null means none is
     * attached. The test uses that to tell "no dialog shown" and "dialog dismissed".
     */
    private CheckVersionDialog versionDialog() {
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckVersionDialog) {
                return (CheckVersionDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void showsAccountVersionCacheAndClearsTheCache() throws IOException {
        // Creates a file in the image cache folder before the screen opens, so the size the screen
        // shows on open includes it: 3072 bytes / 1024 = 3, shown as 3.00KB.
        File images = new File(app.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File image = new File(images, "cached-1");
        Files.write(image.toPath(), new byte[3072]);
        SettingActivity screen = open();
        // Login name 13800001601 is masked to its first three and last four digits.
        assertEquals("138****1601", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("V1.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        TextView cache = screen.findViewById(R.id.tv_setting_cache);
        assertEquals("3.00KB", cache.getText().toString());

        // A clear reports in a toast the size it removed and resets the label. The second clear,
        // with nothing left, shows that an empty cache is written as 0.0Byte, not KB.
        host.click(screen.findViewById(R.id.rl_clear_cache));
        assertEquals("已清除3.00KB缓存", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0Byte", cache.getText().toString());
        host.click(screen.findViewById(R.id.rl_clear_cache));
        assertEquals("已清除0.0Byte缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckSaysNewestOrOffersTheUpdateAndTheSwitchIsKept() {
        SettingActivity screen = open();
        // The server's release is the installed one: nothing to update.
        Map<String, Object> release = host.server.store.list("releases").get(0);
        release.put("lastVersion", "1.0");
        // The server's 1.0 equals the installed version (sent as appVersion 1.0, shown as V1.0),
        // so only the "newest" toast appears and no dialog opens.
        host.click(screen.findViewById(R.id.rl_version_check));
        assertTrue(host.until(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1.0", host.last("checkVersion.html").get("appVersion"));
        assertEquals(null, versionDialog());

        // A newer release, auto-update off: the update dialog with the release's description;
        // cancel closes it and leaves the screen.
        release.put("lastVersion", "1.2");
        // Switches auto-update off before the newer-release check. Reading with a default of true
        // means an unsaved pref would fail the assert.
        host.click(screen.findViewById(R.id.siv_setting_update));
        assertFalse(PrefsUtils.getBoolean2(app, "update", true));
        host.click(screen.findViewById(R.id.rl_version_check));
        // Waits for the dialog's view as well, because the description is read from that view.
        assertTrue(host.until(() -> versionDialog() != null && versionDialog().getView() != null));
        CheckVersionDialog dialog = versionDialog();
        assertEquals(release.get("appDescription"), ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        // Cancel must dismiss the dialog and leave the settings screen on top.
        host.click(dialog.getView().findViewById(R.id.btn_cancel));
        assertTrue(host.until(() -> versionDialog() == null));
        assertTrue(host.top() == screen);
    }

    @Test
    public void aboutFeedbackAndHotline() {
        SettingActivity screen = open();
        host.click(screen.findViewById(R.id.rl_about_us));
        assertTrue(host.until(() -> host.top() instanceof AboutOursActivity));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == screen));

        // Feedback: an empty text is refused; a text reaches the server with the member.
        host.click(screen.findViewById(R.id.rl_feedback));
        assertTrue(host.until(() -> host.top() instanceof FeedbackActivity));
        FeedbackActivity feedback = (FeedbackActivity) host.top();
        // An empty send is refused with a toast, and the feedback screen stays open.
        host.click(feedback.findViewById(R.id.btn_send));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间配送");
        host.click(feedback.findViewById(R.id.btn_send));
        // A successful send closes the feedback screen and returns to settings.
        assertTrue(host.until(() -> host.top() == screen));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stored = host.server.store.list("feedbacks");
        // Exactly one record shows that the refused empty send never reached the server.
        assertEquals(1, stored.size());
        assertEquals("1601", stored.get(0).get("memberId"));
        assertEquals("希望增加夜间配送", stored.get(0).get("content"));

        // The hotline: the dialler with the service number.
        assertTrue(screen.findViewById(R.id.rl_service).performClick());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getDataString());
    }
}
