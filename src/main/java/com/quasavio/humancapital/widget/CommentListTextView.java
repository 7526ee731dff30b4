/*
 * A plain TextView subclass with the two standard constructors, plus a nested holder for one
 * comment's nickname and text that is filled through its two setters.
 */
package com.quasavio.humancapital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评论列表文字控件
 */
public class CommentListTextView extends TextView {

    public CommentListTextView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML; attrs carries its layout attributes.
     */
    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 一条评论：昵称和内容
     */
    public static class CommentInfo {
        private String nickname;
        private String comment;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
