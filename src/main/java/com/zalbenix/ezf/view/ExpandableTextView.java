package com.zalbenix.ezf.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Text that shows its first lines, ending in an ellipsis, and the whole text after a tap; a
 * second tap folds it again. The text sits in a child TextView with the id expandable_text, taken
 * from the layout or created when the layout has none.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private TextView textView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.expandable_text);
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setId(R.id.expandable_text);
            addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        applyCollapsed();
        setOnClickListener(this);
    }

    /**
     * Sets the text and folds it.
     */
    public void setText(CharSequence text) {
        collapsed = true;
        applyCollapsed();
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyCollapsed();
    }

    private void applyCollapsed() {
        textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
