package com.quasavio.humancapital.activity.comn;

import android.text.TextUtils;
import android.widget.TextView;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * A screen that shows only its title: the first title extra its caller hands it ("title",
 * "common_title" or "titleText"), else its own. The text extras "titleContext" and "msg", which
 * the store application result pages are handed, are shown under it.
 */
public abstract class PlainUI extends BaseUI {

    private static final String[] TITLE_KEYS = {"title", "common_title", "titleText"};
    private static final String[] TEXT_KEYS = {"titleContext", "msg"};

    private final int titleRes;

    protected PlainUI(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_plain);
        String title = getString(titleRes);
        for (String key : TITLE_KEYS) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(key))) {
                title = getIntent().getStringExtra(key);
                break;
            }
        }
        getTitleView().setContent(title);
        StringBuilder text = new StringBuilder();
        for (String key : TEXT_KEYS) {
            String value = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        ((TextView) findViewById(R.id.plain_text)).setText(text);
    }
}
