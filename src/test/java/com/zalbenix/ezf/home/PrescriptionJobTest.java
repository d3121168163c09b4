/*
 * Drives the home screen's prescription tab in Robolectric, with a fresh AppHost for each test.
 * Each test reaches the tab by clicking the third entry of the top TabLayout and then waits for
 * HomeZhuaFangFragment's view. The tests tap the history list, the banner and the buttons. They
 * check the activities and dialogs that open and the calls and records left on the host's shop
 * server. A logged-in member 1001 sees the seeded prescriptions, uploads pictures and leaves a
 * phone number; without a login, those actions lead to the login screen.
 */
package com.zalbenix.ezf.home;

import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.SubmitSuccessActivity;
import com.zalbenix.ezf.activity.WebViewActivity;
import com.zalbenix.ezf.dialog.CallServiceDialog;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.GetUserPhoneDialog;
import com.zalbenix.ezf.dialog.PrescriptionIsShoppingDialog;
import com.zalbenix.ezf.fragment.HomeZhuaFangFragment;
import com.zalbenix.ezf.server.ShopServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's prescription tab (home sub-tab 2). */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobTest {

    /**
     * Made anew in setUp and closed in tearDown, so no server data or open screen carries over
     * between tests.
     */
    private AppHost host;
    /**
     * Robolectric's application, used to read the next started activity and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones too, so the host is released even when an assertion
        // throws.
        host.close();
    }

    /** Starts the app and taps the home screen's "抓方" tab. */
    private View openPrescriptionTab() {
        host.openMain();
        TabLayout tabs = host.top().findViewById(R.id.top_tab_tabLayout);
        // A TabLayout's first child holds the tab views, so its child 2 is the third tab, checked
        // on the next line to be "抓方".
        host.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals("抓方", tabs.getTabAt(2).getText());
        // The tab's fragment is added after the click, so tab() returns null until the fragment
        // exists and has made its view.
        assertTrue(host.until(() -> tab() != null));
        return tab();
    }

    private View tab() {
        // Looks in the top activity's fragment manager each time rather than caching, since the
        // fragment and its view can be made again.
        HomeZhuaFangFragment fragment = find(((FragmentActivity) host.top()).getSupportFragmentManager(), HomeZhuaFangFragment.class);
        // A fragment without a view yet counts as not there, which keeps the wait in
        // openPrescriptionTab going.
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Reads only the rows the RecyclerView has laid out as child views, so the count follows what
     * is shown, not the adapter's full size.
     */
    private static ArrayList<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.rlv_prescription);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_prescription_name)).getText().toString());
        }
        return names;
    }

    /**
     * Needs a login first: the history request carries the member id, and the logged-out test
     * shows no history request is sent without one.
     */
    @Test
    public void historyShowsThreeUnfoldsFoldsAndOpensOrAddsPrescriptions() {
        host.logIn();
        View tab = openPrescriptionTab();

        // The seed member's 4 prescriptions: the first 3, then all, then the first 3 again.
        assertTrue(host.until(() -> rows(tab).size() == 3));
        // The history request must carry the logged-in member's id; host.last gives the latest
        // call to that path.
        assertEquals("1001", host.last("shopCartPrescription/history.html").get("memberId"));
        assertEquals(Arrays.asList("感冒方", "调理方", "补气方"), rows(tab));
        TextView more = tab.findViewById(R.id.tv_showmore);
        assertEquals("查看更多", more.getText());
        host.click(tab.findViewById(R.id.rl_showmore));
        assertEquals("收起", more.getText());
        assertTrue(host.until(() -> rows(tab).size() == 4));
        assertEquals("清热方", rows(tab).get(3));
        host.click(tab.findViewById(R.id.rl_showmore));
        assertEquals("查看更多", more.getText());
        assertTrue(host.until(() -> rows(tab).size() == 3));

        // The banner holds the tab's ad (EZFZHUAFANG01), a web page.
        RollPagerView banner = tab.findViewById(R.id.roll_view_pager);
        // getRealCount counts the ads themselves, not the looping adapter's repeated pages, so one
        // ad gives 1.
        assertEquals(1, ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        RecommendJobTest.tapBanner(banner, 0);
        assertEquals("http://web.example/rx.html", host.opened(WebViewActivity.class).getStringExtra("url"));

        // An editable prescription opens in the editor; one that is not (isEdit 0) opens the
        // notice dialog instead; "在线开方" opens an empty editor.
        RecyclerView list = tab.findViewById(R.id.rlv_prescription);
        // The first row, "感冒方", is editable, so the editor gets its id "1".
        host.click(list.getChildAt(0));
        assertEquals("1", host.opened(CompilePrescriptionActivity.class).getStringExtra("prescriptionId"));
        // Leaving the editor posts CartRemovedEvent (twice): the history loads again.
        host.run(500);
        assertTrue(host.until(() -> rows(tab).size() == 3));
        // The second row, "调理方", is not editable, so a PrescriptionIsShoppingDialog fragment
        // appears instead of the editor.
        host.click(list.getChildAt(1));
        assertTrue(host.until(() -> find(((FragmentActivity) host.top()).getSupportFragmentManager(),
                PrescriptionIsShoppingDialog.class) != null));
        // The dialog is a fragment over the main screen, so no activity is pushed above it.
        assertTrue(host.top() instanceof MainTabActivity);
        host.click(tab.findViewById(R.id.ll_add_prescription));
        // No extras means no prescriptionId, which is how the editor is opened empty.
        assertEquals(null, host.opened(CompilePrescriptionActivity.class).getExtras());
    }

    /** Writes a small real image file into the device's Pictures folder (the picker's gallery). */
    private static File picture(String name, String format, int width, int height, long modified) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Colours each pixel from its coordinates, so the image is not one flat colour;
                // for example, x=2, y=3 gives red 14, green 15 and blue 5.
                image.setRGB(x, y, (x * 7) << 16 | (y * 5) << 8 | (x + y));
            }
        }
        File file = new File(dir, name);
        // ImageIO.write returns false when it has no writer for the format, so a missing encoder
        // fails here rather than leaving no file.
        assertTrue(ImageIO.write(image, format, file));
        // The two pictures get different modification times.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void uploadsPickedPhotosCompressedAndTheServerRecordsThem() throws IOException {
        // One JPEG of 40x30 and one PNG of 24x24, so the upload check can tell them apart by size
        // and see that the PNG is also sent as JPEG.
        picture("rx-1.jpg", "jpg", 40, 30, 2_000_000L);
        picture("rx-2.png", "png", 24, 24, 1_000_000L);
        host.logIn();
        View tab = openPrescriptionTab();
        assertTrue(host.until(() -> rows(tab).size() == 3));

        // "拍照上传药方" asks where from; the album picks the two images, which are compressed and
        // uploaded, and the server's picture URLs are then recorded with the member.
        host.click(tab.findViewById(R.id.rl_up_image));
        // The picture-source dialog is a child of the tab's fragment, so it is found in the
        // fragment's child manager, not the activity's.
        HomeZhuaFangFragment fragment = find(((FragmentActivity) host.top()).getSupportFragmentManager(), HomeZhuaFangFragment.class);
        ChoosePicDialog choose = find(fragment.getChildFragmentManager(), ChoosePicDialog.class);
        host.click(choose.getView().findViewById(R.id.tv_photo));
        // The toast appears only after the upload and the recording of URLs.
        assertTrue(host.until(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast())));

        ShopServer.Call upload = host.last("baseinfo/image/memberUpload.html");
        assertEquals("1001", upload.get("memberId"));
        assertEquals("key-1001", upload.get("memberKey"));
        assertEquals(2, upload.files.size());
        List<String> sizes = new ArrayList<>();
        for (byte[] file : upload.files.values()) {
            // JPEG files made by the compression, whatever the picked format, of the same size.
            assertEquals((byte) 0xFF, file[0]);
            assertEquals((byte) 0xD8, file[1]);
            BufferedImage sent = ImageIO.read(new ByteArrayInputStream(file));
            sizes.add(sent.getWidth() + "x" + sent.getHeight());
        }
        // containsAll ignores order, since the order in which the files map gives its entries is
        // not relied on.
        assertTrue(sizes.containsAll(Arrays.asList("40x30", "24x24")));
        List<Map<String, Object>> pics = host.server.store.list("prescriptionPics");
        // Both pictures go into one record, with their URLs joined by commas.
        assertEquals(1, pics.size());
        assertEquals("1001", pics.get(0).get("memberId"));
        String[] urls = ((String) pics.get(0).get("urls")).split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // "/files/" has seven characters, so the key is what follows it; for example,
            // "a/files/b.jpg" gives "b.jpg", which must be a file the server holds.
            assertTrue(host.server.files.containsKey(url.substring(url.indexOf("/files/") + 7)));
        }
    }

    @Test
    public void pharmacistDialogChatsCallsAndRecordsTheLeftPhoneNumber() {
        host.logIn();
        View tab = openPrescriptionTab();
        assertTrue(host.until(() -> rows(tab).size() == 3));

        // Call: the service dialog's call button dials the hotline.
        host.click(tab.findViewById(R.id.rl_service));
        // The service button opens a dialog; its call entry replaces it with a CallServiceDialog.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_call_pharmacist));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof CallServiceDialog);
        call.findViewById(R.id.btn_ok).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, and the number must be the app's service phone
        // string.
        assertEquals("tel:" + app.getString(R.string.screens_service_phone), dial.getDataString());

        // Chat: the pharmacist chat opens (the chat stand-in accepts it).
        host.click(tab.findViewById(R.id.rl_service));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_customer_service));
        assertEquals("打开聊窗成功", ShadowLog.getLogsForTag("startChat").get(0).msg);

        // Leave a number: the dialog checks it (empty, wrong length), the server checks it too.
        host.click(tab.findViewById(R.id.rl_service));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_back_to_dial));
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone instanceof GetUserPhoneDialog);
        EditText number = phone.findViewById(R.id.et_phone);
        TextView title = phone.findViewById(R.id.tv_phone_title);
        // An empty number is refused in the dialog: only the title text changes.
        host.click(phone.findViewById(R.id.btn_ok));
        assertEquals("请输入您的手机号码", title.getText().toString());
        number.setText("1391234567");
        host.click(phone.findViewById(R.id.btn_ok));
        // Ten digits fail the dialog's length check, the dialog stays open and no buy request
        // reaches the server.
        assertEquals("您输入的电话格式不对，请输入正确的电话号码！", title.getText().toString());
        assertTrue(phone.isShowing());
        assertEquals(null, host.last("shopCartPrescription/memberBuyApply.html"));

        number.setText("1391234567x");
        host.click(phone.findViewById(R.id.btn_ok));
        // Eleven characters pass the dialog's check, so the request is sent and the server's
        // refusal shows as a toast, with no buy apply stored.
        assertTrue(host.until(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.server.store.list("buyApplies").isEmpty());

        // The dialog is opened again and the newest one is read, rather than reusing the earlier
        // reference.
        host.click(tab.findViewById(R.id.rl_service));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_back_to_dial));
        phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13912345678");
        host.click(phone.findViewById(R.id.btn_ok));
        // A valid number ends on SubmitSuccessActivity, and the server stores exactly one apply
        // with the number and member id.
        assertTrue(host.until(() -> host.top() instanceof SubmitSuccessActivity));
        List<Map<String, Object>> applies = host.server.store.list("buyApplies");
        assertEquals(1, applies.size());
        assertEquals("13912345678", applies.get(0).get("reservedMobile"));
        assertEquals("1001", applies.get(0).get("memberId"));
    }

    @Test
    public void loggedOutNoHistoryAndUploadAddOrLeaveNumberAskToLogIn() {
        // No logIn call here, so the tab is opened as a logged-out user.
        View tab = openPrescriptionTab();
        // Leaves time for any history request, so the next checks can show that none was sent and
        // no rows or "show more" appear.
        host.run(500);
        assertTrue(rows(tab).isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_showmore).getVisibility());
        assertEquals(null, host.last("shopCartPrescription/history.html"));

        // Upload and add both lead to LoginActivity; a leave-a-number tap also goes to login, but
        // only after the pharmacist dialog is open.
        host.click(tab.findViewById(R.id.rl_up_image));
        host.opened(LoginActivity.class);
        host.click(tab.findViewById(R.id.ll_add_prescription));
        host.opened(LoginActivity.class);
        host.click(tab.findViewById(R.id.rl_service));
        Dialog pharmacist = ShadowDialog.getLatestDialog();
        host.click(pharmacist.findViewById(R.id.ll_back_to_dial));
        host.opened(LoginActivity.class);
        // The pharmacist dialog is not closed by the detour to login.
        assertTrue(pharmacist.isShowing());
    }
}
