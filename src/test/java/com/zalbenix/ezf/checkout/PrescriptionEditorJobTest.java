/*
 * Drives the prescription editor, the herb search and the in-cart notice through the running app,
 * with each test starting from a fresh AppHost and checking both the screens and the records its
 * shop server keeps. The first test builds a new prescription end to end: it searches for and adds
 * a herb, changes doses, amount, process and name, then sends the prescription to the demand list.
 * The second loads an existing prescription, removes a herb, buys it at once and deletes it. The
 * third opens the history tab and follows the notice shown for a prescription already in the cart.
 * Helpers scroll list rows into view, count rows and confirm the latest dialog.
 */
package com.zalbenix.ezf.checkout;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.OrdersConfirmationActivity;
import com.zalbenix.ezf.activity.PrescriptionAddProductActivity;
import com.zalbenix.ezf.dialog.PrescriptionIsShoppingDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The prescription editor, the herb search, the "already in cart" notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: the editor's lists share what its controls leave
public class PrescriptionEditorJobTest {

    private AppHost host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        // A new host per test keeps server records and open screens from carrying over between
        // tests; tearDown closes it again.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A row of a list, scrolled to as one would. */
    private View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.scrollToPosition(position);
        // The host runs between the scroll and the lookup so the row gets bound; an unbound
        // position gives a null holder, and reading its itemView then fails.
        host.run(50);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static int herbs(Activity search) {
        // Counts the herb records held in the adapter's data list, which is what the paging
        // assertions compare against.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rlv_product)).getAdapter()).getData().size();
    }

    /** Confirms the latest dialog (delete, rename, count) after typing the text, if any, into its field. */
    private void confirm(int field, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A field id of 0 means a plain yes/no dialog such as a delete, so nothing is typed and
        // only OK is pressed.
        if (field != 0) {
            ((EditText) dialog.findViewById(field)).setText(text);
        }
        host.click(dialog.findViewById(R.id.btn_ok));
        host.settle();
    }

    private Map<String, Object> prescription(Object id) {
        // Gives the stored prescription record for an id, or null once it is deleted, as the
        // second test checks.
        return host.server.store.find("prescriptions", "prescriptionId", id);
    }

    @Test
    public void newPrescriptionGetsHerbsDosesProcessNameAndGoesToTheDemandList() {
        Checkout.logIn(1301);
        // "在线开方" opens the editor without extras: a new prescription is made.
        Activity editor = host.start(new Intent(app, CompilePrescriptionActivity.class));
        host.settle();
        // Index 1 is the member's second prescription record, the one this screen just made, which
        // matches the default name 我的药方2.
        Map<String, Object> made = host.server.store.all("prescriptions", "memberId", 1301).get(1);
        assertEquals("我的药方2", text(editor, R.id.tv_prescription_name));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("4", text(editor, R.id.tv_count)); // the cart badge: 4 pieces in the cart
        host.click(editor.findViewById(R.id.btn_add_shop_cart));
        // A prescription with no herbs cannot go to the demand list.
        assertEquals("药方内没有商品", ShadowToast.getTextOfLatestToast());

        // Herb search: as one types, paged 3 by 3 (5 herbs have "川"); an out-of-stock one is refused.
        host.click(editor.findViewById(R.id.ll_found));
        assertTrue(host.until(() -> host.top() instanceof PrescriptionAddProductActivity));
        Activity search = host.top();
        // The search screen gets the new prescription's id as a string extra, so the herbs it adds
        // land on that record.
        assertEquals("" + made.get("prescriptionId"), search.getIntent().getStringExtra("prescriptionId"));
        ((EditText) search.findViewById(R.id.et_keyWords)).setText("川");
        host.settle();
        // With three herbs per page, position 3 lies past the first page, so reaching it requests
        // page 2 (pageNum 2), which adds the other two for five in all.
        row(search, R.id.rlv_product, 3); // scrolled to the end, the next page loads
        host.settle();
        assertEquals(5, herbs(search));
        assertEquals("2", host.last("productSearch/searchForPrescription").get("pageNum"));
        assertEquals(Arrays.asList("川芎", "g"), AppHost.texts(row(search, R.id.rlv_product, 0)).subList(0, 2));
        // Position 4 is the out-of-stock herb, so adding it only shows 库存不足.
        host.click(row(search, R.id.rlv_product, 4).findViewById(R.id.btn_add_to_prescription));
        assertTrue(host.until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) search.findViewById(R.id.et_keyWords)).setText("川贝");
        host.settle();
        assertEquals(1, herbs(search));
        View herb = row(search, R.id.rlv_product, 0);
        ((EditText) herb.findViewById(R.id.etAmount)).setText("9");
        host.click(herb.findViewById(R.id.btn_add_to_prescription));
        host.settle();
        assertEquals("加入药方成功", ShadowToast.getTextOfLatestToast());
        ShopServer.Call add = host.last("shopCartPrescription/prescriptionProduct.html");
        assertEquals("9", add.get("amount"));
        assertEquals("H1312", add.get("productCode"));
        search.finish();
        assertTrue(host.until(() -> host.top() == editor));
        host.settle();
        // The editor reloaded on the change: 9 g of 川贝母 at 2.00.
        assertEquals(1, rows(editor, R.id.rlv_prescription_product));
        assertEquals("¥18.00", text(editor, R.id.tv_total_price));

        // Doses: stepped up, then typed (5); herb amount stepped up; processing; rename.
        host.click(editor.findViewById(R.id.num).findViewById(R.id.btnIncrease));
        // made is the server's own record, so its doses field reflects what the stepper sent.
        assertEquals(2, made.get("doses"));
        // Tapping the count opens an input dialog, and typing 5 sets the doses directly instead of
        // stepping.
        host.click(editor.findViewById(R.id.num).findViewById(R.id.tvAmount));
        confirm(R.id.et_count, "5");
        assertEquals(5, made.get("doses"));
        // Stepping the herb row raises its amount by one, from 9 to 10, so one dose now costs 10 x
        // 2.00 = 20.
        host.click(row(editor, R.id.rlv_prescription_product, 0).findViewById(R.id.btnIncrease));
        host.settle();
        assertEquals(10, ((List<Map<String, Object>>) made.get("products")).get(0).get("amount"));
        // With herbs and doses set but no process chosen, sending is still refused.
        host.click(editor.findViewById(R.id.btn_add_shop_cart));
        assertEquals("请选择加工服务", ShadowToast.getTextOfLatestToast());
        host.click(row(editor, R.id.rlv_process, 0).findViewById(R.id.cb_process));
        host.settle();
        assertEquals(1203L, made.get("processId"));
        assertEquals("¥175.00", text(editor, R.id.tv_total_prescription_price)); // (20 + 15) x 5
        host.click(editor.findViewById(R.id.tv_edit_prescription_name));
        confirm(R.id.et_prescription_name, "养心方");
        assertEquals("养心方", made.get("prescriptionName"));
        assertEquals("养心方", text(editor, R.id.tv_prescription_name));

        // Into the demand list: its herbs become cart lines of the prescription.
        host.click(editor.findViewById(R.id.btn_add_shop_cart));
        host.settle();
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        List<Map<String, Object>> lines = host.server.store.all("cart", "prescriptionId", made.get("prescriptionId"));
        assertEquals(1, lines.size());
        assertEquals(1312L, lines.get(0).get("productId"));
        assertEquals(0, made.get("isEdit"));
    }

    @Test
    public void loadedPrescriptionLosesAHerbIsBoughtNowAndDeleted() {
        Checkout.logIn(1301);
        // From the cart (sourceFrom 1): only "submit", which closes the editor, a process being chosen.
        Activity fromCart = host.start(new Intent(app, CompilePrescriptionActivity.class).putExtra("prescriptionId", "1301")
                .putExtra("prescriptionNum", 3).putExtra("sourceFrom", 1));
        host.settle();
        assertEquals(View.GONE, fromCart.findViewById(R.id.rl_sourceFrom0).getVisibility());
        host.click(fromCart.findViewById(R.id.btn_submit));
        assertTrue(fromCart.isFinishing());
        host.settle();

        // A history row opens the editor with the prescription's id.
        Activity editor = host.start(new Intent(app, CompilePrescriptionActivity.class).putExtra("prescriptionId", "1301"));
        host.settle();
        assertEquals("宁心方", text(editor, R.id.tv_prescription_name));
        assertEquals(2, rows(editor, R.id.rlv_prescription_product));
        assertEquals("¥26.00", text(editor, R.id.tv_total_price));
        assertEquals("¥123.00", text(editor, R.id.tv_total_prescription_price)); // (26 + 15) x 3

        // Remove 远志 (after confirming).
        host.click(row(editor, R.id.rlv_prescription_product, 1).findViewById(R.id.iv_delete));
        confirm(0, null);
        assertEquals("0", host.last("shopCartPrescription/prescriptionProduct.html").get("amount"));
        assertEquals(1, rows(editor, R.id.rlv_prescription_product));

        // Buy now: the confirmation settles this prescription alone (not the cart).
        host.click(editor.findViewById(R.id.btn_buy));
        assertTrue(host.until(() -> host.top() instanceof OrdersConfirmationActivity));
        Activity confirmation = host.top();
        host.settle();
        assertEquals("true", host.last("shopping/settleAccounts.html").get("isBuyNow"));
        assertEquals("¥109.00", text(confirmation, R.id.tv_total_price)); // 18 x 3 + 15 x 3 + 10 postage
        // The confirmation lists the prescription by name, its process, and the process charge of
        // 15 x 3 = 45.
        assertTrue(AppHost.texts(confirmation).containsAll(Arrays.asList("宁心方", "煎药/", "¥45.00", "酸枣仁")));
        confirmation.finish();
        assertTrue(host.until(() -> host.top() == editor));

        // Delete the prescription.
        host.click(editor.findViewById(R.id.header_right));
        // The same confirm helper answers the delete dialog; afterwards the server record is gone
        // and the editor closes.
        confirm(0, null);
        assertEquals("药方删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(prescription(1301));
        assertTrue(editor.isFinishing());
    }

    /**
     * Searches depth first through the manager's fragments and each fragment's child manager. It
     * returns the first PrescriptionIsShoppingDialog it finds, or null when there is none.
     */
    private static PrescriptionIsShoppingDialog notice(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            PrescriptionIsShoppingDialog found = fragment instanceof PrescriptionIsShoppingDialog
                    ? (PrescriptionIsShoppingDialog) fragment : notice(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void prescriptionAlreadyInTheCartNoticeOpensTheCartTab() {
        host.logIn();
        MainTabActivity main = host.openMain();
        TabLayout tabs = main.findViewById(R.id.top_tab_tabLayout);
        // The tab strip is the TabLayout's first child, so its child 2 is the third tab, the one
        // holding the prescription history list.
        host.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        host.settle();
        // The seed member's 调理方 is in the cart (isEdit 0): its row shows the notice, whose OK opens the cart tab.
        RecyclerView history = main.findViewById(R.id.rlv_prescription);
        host.click(history.getChildAt(1));
        // The notice is a fragment dialog, so it is found by walking the fragment managers rather
        // than through ShadowDialog.
        assertTrue(host.until(() -> notice(main.getSupportFragmentManager()) != null));
        PrescriptionIsShoppingDialog notice = notice(main.getSupportFragmentManager());
        host.click(notice.getView().findViewById(R.id.btn_ok));
        // Index 2 of the main TabHost is the cart tab; OK both switches to it and dismisses the
        // notice.
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertFalse(notice.isVisible());
    }
}
