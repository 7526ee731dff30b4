// Stand-in for the hzh.frame framework class com.hzh.frame.ui.activity.BaseUI.
package com.hzh.frame.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.hzh.frame.R;
import com.hzh.frame.comn.annotation.ContentView;
import com.hzh.frame.comn.annotation.SelectTable;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.widget.xtitleview.TitleView;

import java.lang.reflect.Field;

/**
 * Base screen: a title bar (unless setTitleIsShow() is false) above rootContent, which holds the
 * layout and the loading view. onCreate sets the @ContentView layout, fills @SelectTable fields,
 * then runs onCreateBase() and onCreateAfter().
 */
public abstract class BaseUI extends AppCompatActivity {
    /** Holds the screen's layout under the title, and the loading view on top of it. */
    protected FrameLayout rootContent;
    private TitleView titleView;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            setContentView(contentView.value());
        }
        selectTables();
        onCreateBase();
        onCreateAfter();
    }

    protected abstract void onCreateBase();

    protected void onCreateAfter() {
    }

    /** Whether the framework title bar is shown. */
    public boolean setTitleIsShow() {
        return true;
    }

    public TitleView getTitleView() {
        ensureRoot();
        return titleView;
    }

    /** Puts the layout under the title and fills the @ViewInject fields. */
    @Override
    public void setContentView(int layoutResID) {
        ensureRoot();
        rootContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, rootContent, true);
        rootContent.addView(loading);
        injectViews(this, BaseUI.class, getWindow().getDecorView());
    }

    private void ensureRoot() {
        if (rootContent != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (setTitleIsShow()) {
            titleView = new TitleView(this);
            View back = titleView.findViewById(R.id.comn_title_left);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(titleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        rootContent = new FrameLayout(this);
        root.addView(rootContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        loading = LayoutInflater.from(this).inflate(R.layout.base_loading, rootContent, false);
        loading.setVisibility(View.GONE);
        rootContent.addView(loading);
        super.setContentView(root);
    }

    /** Shows the loading view. */
    public void showLoding() {
        setLoading(true, "加载中…");
    }

    public void dismissLoding() {
        ensureRoot();
        loading.setVisibility(View.GONE);
    }

    /** Shows the loading view in its failed state. */
    public void showLodingFail() {
        setLoading(false, "加载失败");
    }

    private void setLoading(boolean progress, String text) {
        ensureRoot();
        loading.findViewById(R.id.base_loading_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        ((TextView) loading.findViewById(R.id.base_loading_text)).setText(text);
        loading.setVisibility(View.VISIBLE);
        loading.bringToFront();
    }

    public void alert(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    private void selectTables() {
        for (Class<?> c = getClass(); c != null && c != BaseUI.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SelectTable table = field.getAnnotation(SelectTable.class);
                if (table != null) {
                    Object row = new Select().from((Class<? extends Model>) table.table()).executeSingle();
                    setField(this, field, row);
                }
            }
        }
    }

    /** Fills the @ViewInject fields of target's classes below stop with the views found under source. */
    public static void injectViews(Object target, Class<?> stop, View source) {
        for (Class<?> c = target.getClass(); c != null && c != stop; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    setField(target, field, source.findViewById(inject.value()));
                }
            }
        }
    }

    private static void setField(Object target, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
