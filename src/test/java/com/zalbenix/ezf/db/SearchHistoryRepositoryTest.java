/*
 * Checks the search-history repository on a test database: inserting, moving a keyword's date
 * forward, listing the newest twenty, and clearing.
 */
package com.zalbenix.ezf.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search-history store, opened by App through SearchHistoryDaoMaster. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRepositoryTest {

    @Test
    public void recordsKeywordsListsNewestTwentyAndClears() {
        SearchHistoryRepository repository = new SearchHistoryRepository();
        // The 22 keywords are one second apart, so kw21 is newest and kw0 oldest until kw0's date
        // is moved past all of them.
        for (int i = 0; i < 22; i++) {
            repository.insert(new SearchHistory(null, "kw" + i, new Date(1_000_000L + i * 1000)));
        }
        // Searching an existing keyword again gives it a new date instead of a second row.
        SearchHistory again = repository.findByKeyWord("kw0");
        again.setDate(new Date(2_000_000L));
        repository.update(again);

        List<SearchHistory> recent = repository.getRecentHistory();
        // The recent list is capped at 20 and ordered newest first, while getAllHistory still
        // holds all 22.
        assertEquals(20, recent.size());
        assertEquals("kw0", recent.get(0).getKeyWord());
        assertEquals("kw21", recent.get(1).getKeyWord());
        assertEquals(22, repository.getAllHistory().size());

        repository.clearAll();
        assertTrue(repository.getRecentHistory().isEmpty());
        assertEquals("", repository.getLatestKeyWord());
    }
}
