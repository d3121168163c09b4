package com.zalbenix.ezf.account;

import static com.zalbenix.ezf.AppHost.text;
import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ClipPictureActivity;
import com.zalbenix.ezf.activity.UpdateNickNameActivity;
import com.zalbenix.ezf.activity.UpdateSexActivity;
import com.zalbenix.ezf.activity.UpdateUserInfoActivity;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.UpdateNickNameDialog;
import com.zalbenix.ezf.view.widget.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile from the mine tab (avatar cropped and uploaded, nickname, sex, birthday). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest extends AccountScreens {

    private Map<String, Object> member() {
        return host.server.store.find("members", "memberId", 1001);
    }

    /** The seed member taps the avatar of the mine tab once the header shows the name; gives the header. */
    private View openProfile() {
        host.logIn();
        View header = mine().getView();
        assertTrue(host.until(() -> "小张".equals(((TextView) header.findViewById(R.id.tv_user_rank)).getText().toString())));
        host.click(header.findViewById(R.id.iv_user_icons));
        assertTrue(host.until(() -> host.top() instanceof UpdateUserInfoActivity));
        return header;
    }

    /** Taps the row and waits for the screen it opens. */
    private Activity edit(UpdateUserInfoActivity profile, int row, Class<? extends Activity> screen) {
        host.click(profile.findViewById(row));
        assertTrue(host.until(() -> screen.isInstance(host.top())));
        return host.top();
    }

    /** Waits for the edit screen to close and hands its result to the profile. */
    private void back(UpdateUserInfoActivity profile, Activity edited) {
        assertTrue(host.until(() -> host.top() == profile));
        result(profile, edited);
        host.run(50);
    }

    private String tip(Activity screen) {
        UpdateNickNameDialog dialog = find(((FragmentActivity) screen).getSupportFragmentManager(), UpdateNickNameDialog.class);
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString();
        dialog.dismiss();
        host.run(20);
        return text;
    }

    @Test
    public void profileShowsAndChangesNicknameSexBirthday() {
        View header = openProfile();
        UpdateUserInfoActivity profile = (UpdateUserInfoActivity) host.top();
        assertEquals("小张", text(profile, R.id.tv_nick_name));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("138****0001", text(profile, R.id.tv_phone));
        assertEquals("普通会员", text(profile, R.id.tv_level));
        assertEquals("1990-05-20", text(profile, R.id.tv_birthday));

        // Nickname: its checks, a name another member has, then a new one.
        Activity nick = edit(profile, R.id.ll_nick_name, UpdateNickNameActivity.class);
        EditText field = nick.findViewById(R.id.et_nick_name);
        assertEquals("小张", field.getText().toString());
        View ok = nick.findViewById(R.id.header_right);
        host.click(ok);
        assertEquals("新的昵称不能和之前的相同", tip(nick));
        field.setText("");
        host.click(ok);
        assertEquals("请输入4-20个字符作为昵称", tip(nick));
        field.setText("ab!");
        host.click(ok);
        assertEquals("昵称格式不正确", tip(nick));
        field.setText("小李");
        host.click(ok);
        assertTrue(host.until(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast())));
        field.setText("张三丰");
        host.click(ok);
        back(profile, nick);
        assertEquals("张三丰", text(profile, R.id.tv_nick_name));
        assertEquals("张三丰", member().get("nickName"));

        // Sex.
        Activity sex = edit(profile, R.id.ll_sex, UpdateSexActivity.class);
        host.click(sex.findViewById(R.id.ll_girl));
        back(profile, sex);
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("F", member().get("sex"));

        // Birthday: the wheels start at the stored date; turned to 1992-3-15 and confirmed.
        WheelView year = profile.findViewById(R.id.wheel_view_year);
        WheelView month = profile.findViewById(R.id.wheel_view_month);
        WheelView day = profile.findViewById(R.id.wheel_view_day);
        assertFalse(year.isShown());
        host.click(profile.findViewById(R.id.ll_birthday));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_birthday_select).getVisibility());
        // The wheels stand side by side in the picker, wide enough to be turned.
        assertTrue(host.until(() -> year.getWidth() > 0 && year.getRight() <= month.getLeft() && month.getRight() <= day.getLeft()));
        assertEquals(90, year.getCurrentItem());
        assertEquals(4, month.getCurrentItem());
        assertEquals(19, day.getCurrentItem());
        year.setCurrentItem(92);
        month.setCurrentItem(2);
        day.setCurrentItem(14);
        host.click(profile.findViewById(R.id.btn_confirm));
        assertTrue(host.until(() -> "1992-03-15".equals(text(profile, R.id.tv_birthday))));
        assertEquals("1992-3-15", host.last("updateMemberMsg.html").get("birthday"));
        assertEquals("1992-03-15", member().get("birthday"));

        // Back on the mine tab, the header shows the new name.
        profile.finish();
        assertTrue(host.until(() -> "张三丰".equals(((TextView) header.findViewById(R.id.tv_user_rank)).getText().toString())));
    }

    /** The album's picture is cropped (a JPEG written by the crop screen), uploaded as the avatar, and shown. */
    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws IOException {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, (x % 256) << 16 | (y % 256) << 8);
            }
        }
        File picture = new File(app.getCacheDir(), "album.jpg");
        assertTrue(ImageIO.write(image, "jpg", picture));
        View header = openProfile();
        UpdateUserInfoActivity profile = (UpdateUserInfoActivity) host.top();

        // The album (a system screen) is asked for a picture and gives this one.
        host.click(profile.findViewById(R.id.ll_account_picture));
        ChoosePicDialog choose = find(profile.getSupportFragmentManager(), ChoosePicDialog.class);
        choose.getView().findViewById(R.id.tv_photo).performClick();
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The crop screen opens with the copy; its "sure" writes the cropped JPEG.
        assertTrue(host.until(() -> host.top() instanceof ClipPictureActivity));
        ClipPictureActivity clip = (ClipPictureActivity) host.top();
        assertEquals(1.0, clip.getIntent().getDoubleExtra("clipRatio", 0), 0);
        host.run(200);
        host.click(clip.findViewById(R.id.sure));
        assertTrue(host.until(() -> host.top() == profile));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File cropped = new File(shadowOf(clip).getResultIntent().getStringExtra("file_path"));
        BufferedImage written = ImageIO.read(cropped);
        assertEquals(written.getWidth(), written.getHeight());
        // It holds the picture (no blue in it), not the white page behind.
        assertTrue((written.getRGB(written.getWidth() / 2, written.getHeight() / 2) & 0xFF) < 40);

        // Handed back, the crop is uploaded and kept by the server as the member's avatar, then shown.
        ImageView avatar = profile.findViewById(R.id.iv_account_picture);
        Drawable before = avatar.getDrawable();
        result(profile, clip);
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        assertTrue(host.until(() -> !uploading.isShowing()));
        assertTrue(host.until(() -> avatar.getDrawable() != before));
        String logo = (String) member().get("memberLogo");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), host.server.files.get(logo.substring(logo.indexOf("/files/") + 7)));
        assertEquals("key-1001", host.last("updateMemberMsg.html").get("memberKey"));
    }
}
