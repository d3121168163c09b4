/*
 * Robolectric tests of the confirmation's patient section and its prescription-picture strip, run
 * for member 1306, whom setUp logs in. The first test steps through several checks. Submit is
 * blocked while no patient is set, and the patient form checks the phone, then its format, then
 * the name. A saved patient then shows in the footer, and a second save updates the same record.
 * The server still refuses the order without a picture. The second test writes six images into the
 * shared pictures directory, picks them from the album, and checks the upload, the five-picture
 * cap and both ways of deleting. Every check reads the same host and the server records behind it.
 */
package com.zalbenix.ezf.checkout;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.PatientInfoActivity;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.ShowOrderConfirBigImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The patient (用药人) and the prescription pictures of the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: the whole confirmation list is laid out
public class PatientAndPicturesJobTest {

    private AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
        // Both tests need member 1306, so the login runs before each one.
        Checkout.logIn(1306);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Used for refusals that keep the form open: the latest toast is the form's message and
     * nothing is saved.
     */
    private void save(Activity form, String expectedToast) {
        host.click(form.findViewById(R.id.btn_submit));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patientIsAskedForCheckedSavedAndShownOnTheConfirmation() {
        Activity screen = Checkout.open(host, "false");
        View footer = Checkout.part(screen, false);
        // One group of one product is listed in full (no "all products" strip).
        assertEquals(View.GONE, Checkout.part(screen, true).findViewById(R.id.ll_look_more).getVisibility());
        List<String> texts = AppHost.texts(screen);
        // The list of all screen texts is the failure message, to show what was there instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("成药", "阿莫西林胶囊", "¥28.00", "¥38.00")));
        assertEquals("", text(footer, R.id.tv_patientInfo));
        host.click(screen.findViewById(R.id.btn_submit));
        assertEquals("请填写用药人信息", ShadowToast.getTextOfLatestToast());
        // The missing patient is caught on the screen, so no order request is sent.
        assertNull(host.last("order/order.html"));

        host.click(footer.findViewById(R.id.tv_patientInfo));
        assertTrue(host.until(() -> host.top() instanceof PatientInfoActivity));
        host.settle();
        Activity form = host.top();
        // The form loads the member's patient on opening; for 1306 there is none yet, so the name
        // is empty.
        assertEquals("1306", host.last("shopping/patientInfo.html").get("memberId"));
        EditText name = form.findViewById(R.id.tv_user_name);
        EditText phone = form.findViewById(R.id.user_phone);
        assertEquals("", name.getText().toString());
        // The checks run in order: phone empty, then phone format (the seven digits "1390000"
        // fail), then name.
        save(form, "请输入手机号码");
        phone.setText("1390000");
        save(form, "请输入正确的手机号码");
        phone.setText("13912345678");
        save(form, "请输入姓名");
        // None of the refused saves reached the patient request.
        assertNull(host.last("shopping/patient.html"));

        name.setText("赵六");
        host.click(form.findViewById(R.id.user_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1990, 2, 4);
        host.click(picker.findViewById(R.id.btn_ok));
        assertEquals("1990-03-04", text(form, R.id.user_birth));
        // The women's button is stored as gender "F" and shown as "女" in the footer.
        form.findViewById(R.id.rb_women).performClick();
        host.click(form.findViewById(R.id.btn_submit));
        assertTrue(host.until(() -> host.top() == screen));
        assertEquals("修改用药人信息成功", ShadowToast.getTextOfLatestToast());
        // The patient record is looked up with memberId as the string "1306", while orders use the
        // number 1306.
        Map<String, Object> patient = host.server.store.find("patients", "memberId", "1306");
        assertEquals("赵六", patient.get("name"));
        assertEquals("F", patient.get("gender"));
        assertEquals("1990-03-04", patient.get("birthday"));
        // The confirmation reloads the patient once it is on top again; settling lets that finish
        // before the footer is read.
        host.settle();
        assertEquals("赵六 女 13912345678", text(footer, R.id.tv_patientInfo));

        // Opened again: the saved patient is loaded and a change updates that same one.
        host.click(footer.findViewById(R.id.tv_patientInfo));
        assertTrue(host.until(() -> host.top() instanceof PatientInfoActivity));
        host.settle();
        assertEquals("赵六", text(host.top(), R.id.tv_user_name));
        assertTrue(((android.widget.RadioButton) host.top().findViewById(R.id.rb_women)).isChecked());
        ((EditText) host.top().findViewById(R.id.user_phone)).setText("13912340000");
        host.click(host.top().findViewById(R.id.btn_submit));
        assertTrue(host.until(() -> host.top() == screen));
        // The second save sends the saved record's id, so it updates rather than adds.
        assertEquals(patient.get("id"), host.last("shopping/patient.html").get("id"));
        assertEquals(1, host.server.store.all("patients", "memberId", "1306").size());
        // The map fetched before the second save is read again and carries the new phone.
        assertEquals("13912340000", patient.get("contactPhone"));

        // This order holds a prescription drug: without a prescription picture the server refuses it.
        host.settle();
        host.click(screen.findViewById(R.id.btn_submit));
        // The refusal arrives from the server after the request, so the test waits for the toast.
        assertTrue(host.until(() -> "请上传处方图片".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.server.store.all("orders", "memberId", 1306).isEmpty());
    }

    private static void picture(String name, long modified) throws IOException {
        // mkdirs makes the shared pictures directory if it is not there yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // ImageIO.write returns false when no PNG writer is found, which would leave no file.
        assertTrue(ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file));
        // Modified times set the order of the pictures; here rx-6 is the newest and rx-1 the
        // oldest.
        file.setLastModified(modified);
    }

    /** A tile of the picture strip, bound as the strip binds it. */
    private static View tile(RecyclerView strip, int position) {
        RecyclerView.Adapter<?> adapter = strip.getAdapter();
        // A holder is made and bound by hand, so a tile can be clicked without waiting for the
        // strip's own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, position);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private List<String> saved() {
        // Throws if the member has no settlePics record yet, so the wait below checks for the
        // record first.
        return (List<String>) host.server.store.find("settlePics", "memberId", "1306").get("urls");
    }

    @Test
    public void prescriptionPicturesAreAddedUpToFiveViewedAndDeleted() throws IOException {
        for (int i = 1; i <= 6; i++) {
            // Each picture is one million ms newer than the one before, so the five newest are
            // rx-2 to rx-6.
            picture("rx-" + i + ".png", i * 1_000_000L);
        }
        Activity screen = Checkout.open(host, "false");
        View footer = Checkout.part(screen, false);
        // The picture section shows because this order holds a prescription drug.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_up_image).getVisibility());
        RecyclerView strip = footer.findViewById(R.id.rlv_image);
        // With no pictures yet the strip holds only the add tile.
        assertEquals(1, strip.getAdapter().getItemCount());

        // The add tile: album; the five newest pictures are compressed, uploaded and kept with the settlement.
        host.click(tile(strip, 0).findViewById(R.id.iv_img));
        ChoosePicDialog choose = (ChoosePicDialog) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("");
        host.click(choose.getView().findViewById(R.id.tv_photo));
        assertTrue(host.until(() -> host.server.store.find("settlePics", "memberId", "1306") != null && saved().size() == 5));
        // All five pictures went up in a single upload request.
        assertEquals(5, host.last("baseinfo/image/memberUpload.html").files.size());
        assertEquals("false", host.last("shopping/prescriptionPic.html").get("isBuyNow"));
        host.settle();
        // At five pictures the add tile is dropped, so the strip holds five items, not six.
        assertEquals(5, strip.getAdapter().getItemCount()); // five pictures and no add tile
        for (String url : saved()) {
            // Each saved url after "/files/" (seven characters) names a file the server kept.
            assertTrue(host.server.files.containsKey(url.substring(url.indexOf("/files/") + 7)));
        }

        // Viewed large and deleted there; deleted from the strip.
        String second = saved().get(1);
        host.click(tile(strip, 0).findViewById(R.id.iv_img));
        ShowOrderConfirBigImage big = (ShowOrderConfirBigImage) screen.getFragmentManager().findFragmentByTag("");
        host.click(big.getView().findViewById(R.id.iv_delete));
        host.settle();
        assertEquals(4, saved().size());
        assertEquals(second, saved().get(0));
        // The tile's own delete icon removes a picture without the large view.
        host.click(tile(strip, 0).findViewById(R.id.iv_delete));
        host.settle();
        assertEquals(3, saved().size());
        // Three pictures are below the cap, so the add tile is back: 3 + 1 = 4 items.
        assertEquals(4, strip.getAdapter().getItemCount());
    }
}
