/*
 * Shows a web page in an X5WebView with a title TextView and three buttons: one reloads the page,
 * one goes back in history, and one reloads the start page. onCreate inflates the layout, links
 * the title view to the web view, loads the start page and then wires the buttons.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.X5WebView;

public class RefreshActivity extends Activity {
	/**
	 * Assigned in onCreate; the button listeners read it when clicked, so it must be set before
	 * any click can arrive.
	 */
	X5WebView webView;
    TextView refreshText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh_layout);
		webView = (X5WebView) findViewById(R.id.web_filechooser);
		refreshText = (TextView) findViewById(R.id.refreshText);
		// Passes the header TextView to the custom web view; the title shown there depends on that
		// class.
		webView.setTitle(refreshText);
		// Same start address as the home button uses, so changing one without the other makes
		// "home" go somewhere else.
		webView.loadUrl("http://app.html5.qq.com/navi/index");
        // Runs after setContentView, because the buttons are found by id in the inflated layout.
        bindButtons();
	}

    private void bindButtons() {
        ((Button) findViewById(R.id.bt_filechooser_flush))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
        ((Button) findViewById(R.id.bt_filechooser_back))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes back one step in the web view's own history; it does not close the
                        // activity.
                        webView.goBack();
                    }
                });
        ((Button) findViewById(R.id.bt_filechooser_home))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl("http://app.html5.qq.com/navi/index");
                    }
                });
    }
}
