/*
 * Runs a search entry screen: a history list whose header holds a clear button and a hot-word
 * grid, a suggestion list filled from the server as the user types, and a keyword box. Every way
 * of picking a keyword sets the shared keyword field and then calls submitKeyword. submitKeyword
 * records the keyword in search history, opens the product list and closes this screen. onCreate
 * binds views, builds adapters and listeners in initView, then loads data in initData. initData
 * runs again after a clear, a delete or a retry. The three list fields back the adapters, so click
 * positions index into them.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.HotSearch;
import com.zalbenix.ezf.bean.HotSearchWordResponse;
import com.zalbenix.ezf.bean.KeyWordBean;
import com.zalbenix.ezf.bean.KeyWordResponse;
import com.zalbenix.ezf.db.SearchHistory;
import com.zalbenix.ezf.db.SearchHistoryRepository;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.view.MyGridView;
import com.zalbenix.ezf.view.StateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRecordActivity extends BaseActivity {
    /**
     * Intent extra read in initView to prefill the keyword box.
     */
    public static final String KEY_WORD = "key_word";

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.lv_key_word)
    ListView lv_key_word;

    private MyGridView hotKeyGrid;
    private HotSearchAdapter hotSearchAdapter;

    private HistoryAdapter historyAdapter;
    private View headerView;
    private TextView clearButton;
    private View hotSearchTitleView;

    private KeyWordAdapter keyWordAdapter;

    /**
     * Created in initData, not initView, so the clear, delete and submit paths rely on initData
     * having run before any of them fires.
     */
    private SearchHistoryRepository historyDao;
    /**
     * Last record touched, either by a long-click delete or by submitKeyword's insert-or-update.
     */
    private SearchHistory currentHistory;
    /**
     * Backs historyAdapter; when storage holds nothing, it contains one placeholder entry that is
     * never stored.
     */
    private List<SearchHistory> historyList;
    private List<KeyWordBean> keyWordList;
    private List<HotSearch> hotSearchList;
    /**
     * Written by each input path just before submitKeyword reads it.
     */
    private String keyword;
    /**
     * When non-empty, submitKeyword opens the product list through startActivityForDis instead of
     * startActivity.
     */
    private String couponId;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoryRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing a couponId makes every later submit open the product list in its coupon variant.
     */
    public static void startActivity(Context context,String str,String couponId) {
        Intent intent = new Intent(context, HistoryRecordActivity.class);
        intent.putExtra(KEY_WORD, str);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String str) {
        Intent intent = new Intent(context, HistoryRecordActivity.class);
        intent.putExtra(KEY_WORD, str);
        context.startActivity(intent);
    }

    /**
     * initView must run before initData, because initData pushes data into the adapters and the
     * stateView that initView creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);
        initView();
        initData();
        buildPageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reports the event again.
        trackBehavior("search", "");
    }

    private void buildPageList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("HomeSearch");
        pageList.add("HistoryRecord");
    }

    @Override
    protected void initView() {
        // The header takes list position 0, which is why the history click handlers subtract one.
        // It is added before setAdapter, which older platform versions require.
        headerView = LayoutInflater.from(this).inflate(R.layout.history_record_header_view, null, false);
        clearButton = (TextView) headerView.findViewById(R.id.tv_clear);
        hotSearchTitleView = headerView.findViewById(R.id.t1);
        hotKeyGrid = (MyGridView) headerView.findViewById(R.id.lv_hot_key_word);
        lv_history.addHeaderView(headerView);
        // The list fields are still unset at this point; their data arrives later through setData
        // in initData and in the suggestion callback.
        historyAdapter = new HistoryAdapter(activity, historyList);
        lv_history.setAdapter(historyAdapter);
        keyWordAdapter = new KeyWordAdapter(activity, keyWordList);
        lv_key_word.setAdapter(keyWordAdapter);
        hotSearchAdapter = new HotSearchAdapter(activity, hotSearchList);
        hotKeyGrid.setAdapter(hotSearchAdapter);
        // The prefilled text is set before the TextWatcher below is attached, so it does not
        // trigger a suggestion request.
        couponId = getIntent().getStringExtra("couponId");
        keyword = getIntent().getStringExtra(KEY_WORD);
        if (!TextUtils.isEmpty(keyword)) {
            et_keyword.setText(keyword);
            // Puts the cursor after the prefilled text.
            et_keyword.setSelection(keyword.length());
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears storage only after the user confirms. The following initData then shows
                // the placeholder row and requests the hot words again.
                final CommonDialog dialog = new CommonDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "确认要清空搜索历史吗？");
                dialog.setArguments(bundle);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                dialog.setListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        historyDao.clearAll();
                        initData();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
        // Loading stays visible until the hot-search request in initData reports back. Retry runs
        // the whole of initData again, including the history reload.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        hotKeyGrid.setOnItemClickListener(new HotSearchItemClickListener());
        // Deletes the pressed record and reloads the list. Returning true consumes the press, so
        // no item click follows. A long-press on the header gives position 0, and get(-1) then
        // throws inside the try.
        lv_history.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position is offset by the list header view; the header and the placeholder
                    // row have no stored entry.
                    currentHistory = historyList.get(position - 1);
                    historyDao.delete(currentHistory);
                    initData();
                } catch (Exception e) {
                }
                return true;
            }
        });
        lv_history.setOnItemClickListener(new HistoryItemClickListener());
        // The suggestion list has no header, so position maps straight to keyWordList.
        lv_key_word.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    keyword = keyWordList.get(position).getKeyword();
                    submitKeyword();
                } catch (Exception e) {
                }
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every non-empty change sends a new suggestion request; clearing the box hides the
            // suggestion list without changing its data.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    lv_key_word.setVisibility(View.GONE);
                } else {
                    searchKeyWords(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Go action is handled; other actions return false and keep their default
                // behaviour.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyword = et_keyword.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Hides the keyboard before leaving, but only when it is actually active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        submitKeyword();
                    } else {
                        Toast.makeText(activity, "请输入关键字", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Sends the partial text as parameter "k" and ignores failures, so suggestions from an earlier
     * query stay on screen.
     */
    private void searchKeyWords(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("k", keyword);
        addRequest2(HttpClient.buildRequest(activity, "https://mall.example/search-api-mobile/productSearch/keyWordList", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        KeyWordResponse response = (KeyWordResponse) result;
                        // This response's code is compared as an int, whereas the hot-search code
                        // in initData is compared as the string "0".
                        if (response.getCode() == 0) {
                            // The field is replaced together with the adapter data, so suggestion
                            // click positions index the list being shown. An empty result leaves
                            // both, and the list's visibility, as they were.
                            List<KeyWordBean> words = response.getResult().getList();
                            if (words != null && words.size() > 0) {
                                keyWordList = words;
                                keyWordAdapter.setData(keyWordList);
                                lv_key_word.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                }, KeyWordResponse.class));
    }

    /**
     * Builds a new repository on each call and reloads recent history from it. The placeholder is
     * added before the adapter update, so the list never renders as blank. It then requests hot
     * words, whose outcome switches the stateView between content and retry.
     */
    @Override
    protected void initData() {
        historyDao = new SearchHistoryRepository();
        historyList = historyDao.getRecentHistory();
        // Show a placeholder entry when there is no history yet
        if (historyList == null || historyList.size() < 1) {
            SearchHistory bean = new SearchHistory();
            bean.setKeyWord("暂无历史搜索记录");
            historyList.add(bean);
        }
        historyAdapter.setData(historyList);
        addRequest2(HttpClient.buildRequest(this, "https://mall.example/ezf-api-mobile/product/hotSearch.html", new HashMap<String, String>(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        HotSearchWordResponse response = (HotSearchWordResponse) result;
                        if (response.getCode().equals("0")) {
                            hotSearchList = response.getResult();
                            hotSearchAdapter.setData(hotSearchList);
                            // Hides the hot-search title when the server returns no words, so an
                            // empty grid gets no heading.
                            if (hotSearchList.isEmpty()) {
                                hotSearchTitleView.setVisibility(View.GONE);
                            } else {
                                hotSearchTitleView.setVisibility(View.VISIBLE);
                            }
                            stateView.showContent();
                        } else {
                            stateView.showRetry();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        stateView.showRetry();
                    }
                }, HotSearchWordResponse.class));
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Hides the keyboard using the decor view's token, since the focused field's token
                // is not at hand in this handler.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                activity.finish();
                break;
            case R.id.tv_search:
                // Reads the box at tap time; empty text ends in submitKeyword's toast.
                keyword = et_keyword.getText().toString();
                submitKeyword();
                break;
        }
    }

    /**
     * Upserts the keyword by text. For example, submitting "shoes" twice leaves one record whose
     * date is the second submit's. An empty keyword shows a toast and records nothing.
     */
    private void submitKeyword() {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(activity, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }

        // Store the keyword in the search history, refreshing its date if already present
        currentHistory = historyDao.findByKeyWord(keyword);
        if (currentHistory != null) {
            currentHistory.setDate(new Date());
            historyDao.update(currentHistory);
        } else {
            currentHistory = new SearchHistory();
            currentHistory.setKeyWord(keyword);
            currentHistory.setDate(new Date());
            historyDao.insert(currentHistory);
        }

        Log.e("resp", keyword);
        if (!TextUtils.isEmpty(couponId)) {
            ProductListActivity.startActivityForDis(activity, keyword,couponId);
        } else {
            ProductListActivity.startActivity(activity, keyword);
        }
        // Closing this screen means that Back from the product list skips the search page.
        finish();
    }

    /**
     * The hot-word grid has no header, so position indexes hotSearchList directly.
     */
    class HotSearchItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                keyword = hotSearchList.get(position).getKeyWord();
                submitKeyword();
            } catch (Exception e) {
            }
        }
    }

    class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // position is offset by the list header view
                keyword = ((SearchHistory) historyAdapter.getItem(position - 1)).getKeyWord();
                // The placeholder is recognised by its text, so tapping it starts no search.
                if (!keyword.equals("暂无历史搜索记录")) {
                    submitKeyword();
                }
            } catch (Exception e) {
            }
        }
    }

    class HotSearchAdapter extends GenericListAdapter<HotSearch> {
        public HotSearchAdapter(Context context, List<HotSearch> values) {
            super(context, values, R.layout.item_hot_key_word);
        }

        @Override
        public void convert(CommonViewHolder holder, HotSearch object, int position) {
            holder.setText2(R.id.tv_hot_key_word, object.getKeyWord());
            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll_bg);
            // Splits the screen width less 70dp into four equal cells. For example, a 1080px
            // screen at 3x density gives (1080 − 210) / 4 = 217px per cell, each 30dp tall. The
            // size is recomputed on every bind.
            int width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 70.0F)) / 4;
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, DisplayUtils.dp2px(activity, 30.0F)));
        }
    }

    class KeyWordAdapter extends GenericListAdapter<KeyWordBean> {
        public KeyWordAdapter(Context context, List<KeyWordBean> values) {
            // Reuses the history row layout, so suggestions and history rows look the same.
            super(context, values, R.layout.item_history);
        }

        @Override
        public void convert(CommonViewHolder holder, KeyWordBean object, int position) {
            holder.setText2(R.id.tv_key_word, object.getKeyword());
        }
    }

    class HistoryAdapter extends GenericListAdapter<SearchHistory> {
        public HistoryAdapter(Context context, List<SearchHistory> values) {
            super(context, values, R.layout.item_history);
        }

        @Override
        public void convert(CommonViewHolder holder, SearchHistory object, int position) {
            holder.setText2(R.id.tv_key_word, object.getKeyWord());
        }
    }
}
