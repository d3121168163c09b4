/*
 * Tests the search screen reached from the home tab's search bar: hot words, keyword suggestions,
 * history stored through SearchHistoryRepository, the clear dialog and refusal of an empty
 * keyword. setUp waits until a hot word is shown before each test starts. The helpers act as a
 * finger would: clickItem scrolls a row into view before tapping it, longPress calls the list's
 * long-click listener directly, and dialog() finds the attached CommonDialog among the activity's
 * fragments. history() reads the adapter past its header rows, so its indices line up with
 * ListView positions minus the header count.
 */
package com.zalbenix.ezf.search;

import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.HistoryRecordActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.db.SearchHistory;
import com.zalbenix.ezf.db.SearchHistoryRepository;
import com.zalbenix.ezf.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen (HistoryRecordActivity): history, suggestions, hot words, empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.openMain();
        host.settle();
        // The home tab's search bar.
        host.top().findViewById(R.id.rl_found).performClick();
        assertTrue(host.until(() -> host.top() instanceof HistoryRecordActivity && texts(host.top()).contains("阿胶")));
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Scrolls the row into view, as a finger would, and taps it. */
    private void clickItem(AdapterView<?> list, int position) {
        // setSelection scrolls the row into view; the wait then checks it lies between the first
        // and last visible positions.
        list.setSelection(position);
        assertTrue(host.until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()));
        // The child index is the position minus the first visible one: position 5 with first
        // visible 3 is child 2. The position is also passed as the id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The history rows shown (the list's header holds the hot words). */
    private List<String> history() {
        ListView list = host.top().findViewById(R.id.lv_history);
        List<String> rows = new ArrayList<>();
        // Starting at the header count skips the header rows. Each remaining item is cast to
        // SearchHistory, so the placeholder row for an empty history is read as a keyword too.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(((SearchHistory) list.getAdapter().getItem(i)).getKeyWord());
        }
        return rows;
    }

    /** From the results, the search bar goes back to the search screen with the keyword. */
    private void backToSearch(String keyword) {
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity));
        host.top().findViewById(R.id.rl_found).performClick();
        // Waiting on the field's text, not only on the activity type, ensures the screen has been
        // filled with the keyword before the caller continues.
        assertTrue(host.until(() -> host.top() instanceof HistoryRecordActivity
                && ((EditText) host.top().findViewById(R.id.et_keyword)).getText().toString().equals(keyword)));
        host.settle();
    }

    @Test
    public void suggestionOpensResultsAndSearchComesBackWithTheKeyword() {
        HistoryRecordActivity search = (HistoryRecordActivity) host.top();
        // A fresh history holds only the placeholder row, and t1 is shown.
        assertEquals(List.of("暂无历史搜索记录"), history());
        assertTrue(search.findViewById(R.id.t1).isShown());
        assertTrue(texts(search).containsAll(List.of("板蓝根", "阿胶", "枸杞")));

        ((EditText) search.findViewById(R.id.et_keyword)).setText("板蓝");
        ListView suggestions = search.findViewById(R.id.lv_key_word);
        assertTrue(host.until(() -> suggestions.isShown() && suggestions.getChildCount() > 0));
        // The suggestion request sends the typed text in parameter k.
        assertEquals("板蓝", host.last("productSearch/keyWordList").get("k"));
        assertEquals(List.of("板蓝根颗粒"), texts(suggestions));
        // Text with no suggestion keeps the shown one, which a tap still searches.
        ((EditText) search.findViewById(R.id.et_keyword)).setText("板蓝x");
        // Text with no match still makes its own request; the wait confirms it was sent before
        // checking that the old row stayed.
        assertTrue(host.until(() -> "板蓝x".equals(host.last("productSearch/keyWordList").get("k"))));
        host.settle();
        assertEquals(List.of("板蓝根颗粒"), texts(suggestions));

        clickItem(suggestions, 0);
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rlv_product)).getAdapter().getItemCount() > 0));
        // Choosing a suggestion finishes the search screen as the results open.
        assertTrue(search.isFinishing());
        assertEquals("板蓝根颗粒", ((android.widget.TextView) host.top().findViewById(R.id.t0)).getText().toString());
        assertTrue(texts(host.top()).contains("板蓝根颗粒"));

        backToSearch("板蓝根颗粒");
        // History stores the chosen suggestion, not the text typed before it.
        assertEquals(List.of("板蓝根颗粒"), history());
        // Clearing the field hides the suggestions.
        ((EditText) host.top().findViewById(R.id.et_keyword)).setText("");
        // Checked at once, with no wait: clearing the text hides the list as soon as it is set.
        assertFalse(host.top().findViewById(R.id.lv_key_word).isShown());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAndClearsAfterConfirming() {
        HistoryRecordActivity search = (HistoryRecordActivity) host.top();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("阿胶");
        search.findViewById(R.id.tv_search).performClick();
        backToSearch("阿胶");
        assertEquals(List.of("阿胶"), history());

        // A hot word.
        clickItem(host.top().findViewById(R.id.lv_hot_key_word), 2);
        backToSearch("枸杞");
        assertEquals(List.of("枸杞", "阿胶"), history());

        // An old history row searched again moves to the top instead of being added twice.
        ListView list = host.top().findViewById(R.id.lv_history);
        // Header count + 1 is the second history row, the older keyword: searching it turns the
        // order newer, older into older, newer.
        clickItem(list, list.getHeaderViewsCount() + 1);
        backToSearch("阿胶");
        assertEquals(List.of("阿胶", "枸杞"), history());

        // Clear: the dialog asks first; cancelling keeps the history, confirming empties it.
        host.top().findViewById(R.id.tv_clear).performClick();
        CommonDialog dialog = dialog();
        assertTrue(texts(dialog.getView()).contains("确认要清空搜索历史吗？"));
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        host.run(200);
        // A fresh repository reads the stored entries, so cancelling is checked against storage
        // and not only against the shown list.
        assertEquals(2, new SearchHistoryRepository().getRecentHistory().size());

        // A long press on a history row deletes that entry; one on a hot word or the header none.
        ListView rows = host.top().findViewById(R.id.lv_history);
        // Neither of these presses changes anything: the hot-word list may have no long-click
        // listener, and position 0 of the history list is its header.
        longPress(host.top().findViewById(R.id.lv_hot_key_word), 0);
        longPress(rows, 0);
        assertEquals(List.of("阿胶", "枸杞"), history());
        // Header count + 1 is the second, older row, so only the newest keyword is left.
        longPress(rows, rows.getHeaderViewsCount() + 1);
        assertEquals(List.of("阿胶"), history());
        assertEquals(1, new SearchHistoryRepository().getRecentHistory().size());

        host.top().findViewById(R.id.tv_clear).performClick();
        dialog().getView().findViewById(R.id.btn_ok).performClick();
        host.run(200);
        assertEquals(List.of("暂无历史搜索记录"), history());
        assertTrue(new SearchHistoryRepository().getRecentHistory().isEmpty());
    }

    /** What the list does when a finger stays on the row. */
    private void longPress(AdapterView<?> list, int position) {
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        // A list with no long-click listener is left alone, like a press that does nothing; the
        // run still follows.
        if (listener != null) {
            listener.onItemLongClick(list, list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        }
        host.run(200);
    }

    private CommonDialog dialog() {
        // The run comes first so a dialog just asked for has been added to the fragment manager.
        host.run(200);
        for (Fragment fragment : ((HistoryRecordActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // isAdded skips any CommonDialog that is no longer attached.
            if (fragment instanceof CommonDialog && fragment.isAdded()) {
                return (CommonDialog) fragment;
            }
        }
        throw new AssertionError("no confirmation dialog");
    }

    @Test
    public void emptyKeywordIsRefusedWithItsToast() {
        HistoryRecordActivity search = (HistoryRecordActivity) host.top();
        // The count is taken first so the test can prove no search request follows.
        int searches = host.calls("productSearch/searchForPlatform").size();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Resetting makes the second check prove that the editor action raised its own toast.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.et_keyword)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        host.run(300);
        // After the run nothing has opened: the search screen is still on top and not finishing,
        // history is empty and the search call count is unchanged.
        assertEquals(search, host.top());
        assertFalse(search.isFinishing());
        assertTrue(new SearchHistoryRepository().getRecentHistory().isEmpty());
        assertEquals(searches, host.calls("productSearch/searchForPlatform").size());
    }
}
