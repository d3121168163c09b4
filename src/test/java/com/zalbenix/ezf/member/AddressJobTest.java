/*
 * Robolectric tests of the member's address screens, run on a tall h1200dp screen so each list row
 * is laid out as a child view. Each test drives the screens through host and checks two sides:
 * what the screens show and toast, and what reached the in-memory server. That means the request
 * parameters from host.last and the address records in host.server.store. The main test changes
 * the same stored addresses step by step, so the add, edit, default and delete steps depend on
 * each other's results and must keep their order. The other tests cover a server refusal and a
 * region without cities, a refused list with retry, and the picker mode that returns a chosen
 * address.
 */
package com.zalbenix.ezf.member;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AddressActivity;
import com.zalbenix.ezf.activity.EditAddressActivity;
import com.zalbenix.ezf.activity.NewAddressActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.dialog.DeleteAddressDialog;
import com.zalbenix.ezf.view.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The member's addresses (list, add, edit, delete, default, pick for an order). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddressJobTest extends MemberJob {

    /**
     * Address records of member 1601 in the order the store returns them. Tests index them by
     * position, so get(2) is the address added third.
     */
    private List<Map<String, Object>> stored() {
        return host.server.store.all("addresses", "memberId", 1601);
    }

    /** The address screen's rows once it shows the given number of them. */
    private List<View> rows(int count) {
        // Waits for both conditions together, because the list may still be loading when the
        // screen is already on top, and a reloaded list briefly has the old count.
        assertTrue(host.until(() -> host.top() instanceof AddressActivity
                && ((ListView) host.top().findViewById(R.id.lv_address_list)).getChildCount() == count));
        ListView list = host.top().findViewById(R.id.lv_address_list);
        List<View> rows = new ArrayList<>();
        // getChildAt indexes only laid-out children. The tall screen makes child i the same as row
        // i here.
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Sets the province, city and area wheels by index. The choice only reaches the form when
     * bt_address_confirm is clicked afterwards.
     */
    private static void pick(Activity screen, int province, int city, int area) {
        ((WheelView) screen.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) screen.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) screen.findViewById(R.id.id_area)).setCurrentItem(area);
    }

    @Test
    public void listAddsEditsMakesDefaultAndDeletesAddresses() {
        View mine = openMine();
        host.click(mine.findViewById(R.id.ib_myself_setting));
        assertTrue(host.until(() -> host.top() instanceof SettingActivity));
        host.click(host.top().findViewById(R.id.rl_address));

        // The list: the long name cut to 5 characters, an 11-digit number masked, the default ticked.
        List<View> rows = rows(2);
        // The request carries memberId as the string "1601", not a number.
        assertEquals("1601", host.last("queryMemberAddress.html").get("memberId"));
        assertEquals("林小明", text(rows.get(0), R.id.tv_address_name));
        assertEquals("139****1601", text(rows.get(0), R.id.tv_address_phone));
        assertEquals("北京市 北京市 朝阳区 建国路1号", text(rows.get(0), R.id.tv_address_provice));
        assertTrue(((CheckBox) rows.get(0).findViewById(R.id.cb_address_default)).isChecked());
        assertEquals("林小红同学...", text(rows.get(1), R.id.tv_address_name));
        assertEquals("020-1602", text(rows.get(1), R.id.tv_address_phone));
        assertFalse(((CheckBox) rows.get(1).findViewById(R.id.cb_address_default)).isChecked());
        // With addresses, only the list's own 新增收货地址 shows.
        assertEquals(1, Collections.frequency(AppHost.texts(host.top()), "新增收货地址"));

        // Add: the wheels hold the server's areas; a missing name is refused first.
        host.click(host.top().findViewById(R.id.bt_address_new));
        assertTrue(host.until(() -> host.top() instanceof NewAddressActivity));
        Activity add = host.top();
        // The add screen is opened with isDefault1 set to "N", and the record it saves ends up
        // with isDefault false, checked below.
        assertEquals("N", add.getIntent().getStringExtra("isDefault1"));
        host.click(add.findViewById(R.id.bt_address_save));
        // The name is checked first, so an empty form reports only the missing name.
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_address_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13700001234");
        host.click(add.findViewById(R.id.bt_address_save));
        // With name and phone filled, the empty region is the next refusal.
        assertEquals("省/市/区不能为空", ShadowToast.getTextOfLatestToast());
        host.click(add.findViewById(R.id.rl_address_select));
        pick(add, 1, 1, 1);
        host.click(add.findViewById(R.id.bt_address_confirm));
        // The picker field joins the names without spaces, while the list row shows them
        // space-separated.
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_address_select)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address_full)).setText("科技园3号");
        host.click(add.findViewById(R.id.bt_address_save));
        rows = rows(3);
        Map<String, Object> added = stored().get(2);
        // The server stores province and city as codes (440000, 440300) but the area by name. The
        // new address is third and not the default.
        assertEquals(Arrays.asList("王五", "13700001234", "440000", "440300", "南山区", "科技园3号", false),
                Arrays.asList(added.get("receiveUser"), added.get("receiveMobile"), added.get("provinceId"), added.get("cityId"),
                        added.get("areaName"), added.get("address"), added.get("isDefault")));
        assertEquals("广东省 深圳市 南山区 科技园3号", text(rows.get(2), R.id.tv_address_provice));

        // Edit the first: the wheels start at its region (area data cached by the list); a blank
        // detail is refused; the saved change comes back in the list.
        host.click(rows.get(0).findViewById(R.id.ll_address_edit));
        assertTrue(host.until(() -> host.top() instanceof EditAddressActivity));
        Activity edit = host.top();
        // The edit screen's area wheel starts at index 1, the stored address's own area.
        assertEquals(1, ((WheelView) edit.findViewById(R.id.id_area)).getCurrentItem());
        EditText detail = edit.findViewById(R.id.et_edit_detail);
        assertEquals("建国路1号", detail.getText().toString());
        // A single space is refused like an empty field, so the detail is trimmed before the
        // check.
        detail.setText(" ");
        host.click(edit.findViewById(R.id.bt_address_edit_save));
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        detail.setText("建国路88号");
        host.click(edit.findViewById(R.id.rl_address_select_edit));
        pick(edit, 0, 0, 0);
        host.click(edit.findViewById(R.id.bt_address_confirm));
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.tv_address_selects)).getText().toString());
        host.click(edit.findViewById(R.id.bt_address_edit_save));
        // Waits for the reloaded list to show the edited text, not just for the list screen to
        // return.
        assertTrue(host.until(() -> host.top() instanceof AddressActivity
                && text(rows(3).get(0), R.id.tv_address_provice).equals("北京市 北京市 东城区 建国路88号")));
        assertEquals("110101", stored().get(0).get("areaId"));
        // Saving an edit keeps the first address as the default.
        assertEquals(true, stored().get(0).get("isDefault"));

        // Make the third the default: the server moves it, the reloaded list ticks it alone.
        rows.get(2).findViewById(R.id.cb_address_default).performClick();
        // The server clears the old default when it sets the new one, so the first row must read
        // unticked after the reload.
        assertTrue(host.until(() -> ((CheckBox) rows(3).get(2).findViewById(R.id.cb_address_default)).isChecked()
                && !((CheckBox) rows(3).get(0).findViewById(R.id.cb_address_default)).isChecked()));
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(stored().get(0).get("isDefault"),
                stored().get(1).get("isDefault"), stored().get(2).get("isDefault")));

        // Delete the second after confirming.
        host.click(rows(3).get(1).findViewById(R.id.ll_address_delete));
        // The delete dialog is the only fragment on the screen, so it is at index 0.
        DeleteAddressDialog dialog = (DeleteAddressDialog) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
        host.click(dialog.getView().findViewById(R.id.btn_ok));
        rows = rows(2);
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("林小明", "王五"), Arrays.asList(text(rows.get(0), R.id.tv_address_name), text(rows.get(1), R.id.tv_address_name)));
        // Three addresses minus the deleted one leaves two records.
        assertEquals(2, stored().size());
    }

    @Test
    public void editRefusesARegionWithoutCitiesAndTheServerRefusesABadNumber() {
        // Opens the list directly, without going through settings.
        host.start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        List<View> rows = rows(2);
        // The second address's number is not a mobile number: the server refuses the save and
        // the screen stays.
        host.click(rows.get(1).findViewById(R.id.ll_address_edit));
        assertTrue(host.until(() -> host.top() instanceof EditAddressActivity));
        Activity edit = host.top();
        host.click(edit.findViewById(R.id.bt_address_edit_save));
        // The refusal arrives from the server asynchronously, hence the wait.
        assertTrue(host.until(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        // The edit screen is still the same instance on top; a refused save does not close it.
        assertTrue(host.top() == edit);
        assertEquals("020-1602", stored().get(1).get("receiveMobile"));

        // A province without cities (台湾省) leaves the city and area empty: refused, not a crash.
        ((EditText) edit.findViewById(R.id.et_edit_phone)).setText("13912341602");
        host.click(edit.findViewById(R.id.rl_address_select_edit));
        // Province index 2 in the server's area data is 台湾省, which has no cities, so the city and
        // area wheels are empty.
        pick(edit, 2, 0, 0);
        host.click(edit.findViewById(R.id.bt_address_confirm));
        // Only the province name is filled in, because city and area are empty.
        assertEquals("台湾省", ((TextView) edit.findViewById(R.id.tv_address_selects)).getText().toString());
        host.click(edit.findViewById(R.id.bt_address_edit_save));
        assertEquals("省/市/区不能为空", ShadowToast.getTextOfLatestToast());
        // The stored number is unchanged, so nothing was saved.
        assertEquals("020-1602", stored().get(1).get("receiveMobile"));
    }

    @Test
    public void aRefusedListShowsRetryAndRetryLoadsIt() {
        // The shop no longer knows the member: the list is refused, and retry is offered.
        Map<String, Object> member = host.server.store.find("members", "memberId", ID);
        // With the member gone from the store, the server refuses the address list request.
        host.server.store.list("members").remove(member);
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // The retry view is only inflated once the error state shows, so it can be null before
        // then.
        assertTrue(host.until(() -> screen.findViewById(R.id.state_retry) != null && screen.findViewById(R.id.state_retry).isShown()));

        // Restoring the member before retrying lets the second request succeed.
        host.server.store.list("members").add(member);
        host.click(screen.findViewById(R.id.state_retry));
        // rows(2) asserts that the retried list shows both addresses.
        rows(2);
    }

    @Test
    public void pickerModeReturnsThePickedAddressAndBackReturnsNone() {
        // The type extra 1 opens the list as a picker that returns a result.
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("type", 1);
        Activity screen = host.start(picker);
        host.click(rows(2).get(1).findViewById(R.id.ll_bg));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // ADDRESS_ID carries 1602, the id of the second row that was clicked.
        assertEquals(1602, shadowOf(screen).getResultIntent().getIntExtra(AddressActivity.ADDRESS_ID, 0));

        screen = host.start(picker);
        rows(2);
        // In picker mode Back still ends with RESULT_OK, but with a result intent that has no
        // extras.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent().getExtras());
    }
}
