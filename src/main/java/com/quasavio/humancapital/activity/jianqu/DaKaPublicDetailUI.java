/*
 * Shows the details of one check-in log (author, text, time, pictures, likes and comments) and
 * lets the signed-in user comment on it or like it. A log passed in the intent is drawn at once,
 * and onCreateBase then always requests the log again from the server (request 6033) and redraws
 * it with initView. Adding a comment (7013) or a like (7012) calls getData again after a success,
 * so the counts and lists refresh. The views are found through getView, which caches each lookup
 * in the views map.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DakaListInfoCommentAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailInfoResultBean;
import com.quasavio.humancapital.widget.CommentListTextView;
import com.quasavio.humancapital.widget.wechat.NineGridTestLayout;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.xtoast.XToastImageText;
import com.lzy.ninegrid.ImageInfo;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaKaPublicDetailUI extends BaseUI {
    /**
     * First row of the local User table, read once when the activity is built; it is null when no
     * user is stored, and the like and comment requests then send no real user id.
     */
    private User user = new Select()
            .from(User.class)
            .executeSingle();
    /**
     * Caches views by their resource id so that repeated initView calls do not search the layout
     * again.
     */
    private SparseArray<View> views;
    DaKaDetailBean item;
    String activity_id;
    EditText et_commenet;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_daka_public_detail);
        getTitleView().setContent("打卡详情");
        views = new SparseArray<>();
        // The log may be missing from the intent; the screen then stays blank until getData
        // returns one.
        item = (DaKaDetailBean) getIntent().getParcelableExtra("item");
        activity_id = getIntent().getStringExtra("activity_id");
         et_commenet=(EditText) getView(R.id.et_commenet);
        if (item != null) {
            initView();
        }
        // Runs even when the intent supplied a log, so the server copy always replaces the
        // possibly stale one.
        getData();
    }

    /**
     * Asks for the log by its id, sending an empty id when no log was passed in. Every check below
     * must pass before item is replaced: parse result present, result > 0, data present, data.code
     * > 0 and log present.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        try {
            if (item != null) {
                object.put("clock_log_id", item.log_id);
            } else {
                object.put("clock_log_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6033, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                Log.d("6033", object.toString());
                DaKaDetailInfoResultBean result = new Gson().fromJson(object.toString(), DaKaDetailInfoResultBean.class);
                if (result == null) return;
                if (result.result <= 0) {
                    alert(object.optString("msg"));
                    return;
                }
                if (result.data == null) return;
                if (result.data.code <= 0) {
                    alert(object.optString("msg"));
                    return;
                }
                if (result.data.log == null) return;
                item = result.data.log;
                initView();
            }

            // A failed request leaves whatever is on screen unchanged.
            @Override
            public void onFail() {

            }
        });
    }


    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    public void setText(@IdRes int id, final CharSequence charSequence) {
        ((TextView) getView(id)).setText(charSequence);
    }

    /**
     * Looks the id up in the cache first and stores what findViewById returns. A null result is
     * also stored, but the next call looks it up again because the cache lookup returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * Hidden views use GONE, so they take no space in the layout.
     */
    public void setVisible(@IdRes int id, boolean isShow) {
        View view = getView(id);
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills every field from item; item must not be null. It can run twice, once with the intent's
     * log and again with the server's. Each run resets the texts, the picture list and the adapter
     * and attaches new click listeners.
     */
    private void initView() {
        setText(R.id.tv_daka_name, "昵称：" + item.log_user_name);
        setText(R.id.tv_daka_title, item.log_content);
        setText(R.id.tv_daka_public_time, item.log_time);
        setText(R.id.tv_dianzang_nums, "赞 " + item.dian_zan_num);
        setText(R.id.tv_pinglun_nums, "评论 " + item.comment_num);

        NineGridTestLayout view = getView(R.id.nineGrid);
        List<DaKaDetailBean.PicInfo> listPic = item.pic_list;
        ArrayList<String> urls = new ArrayList<>();
        // Each picture path goes into the grid's url list in server order; a log may have none.
        if (listPic != null) {
            for (DaKaDetailBean.PicInfo picInfo : listPic) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(picInfo.path);
                urls.add(picInfo.path);
            }
        }
        view.setUrlList(urls);

        List<DaKaDetailBean.CommentInfo> listComment = item.comment_list;
        // The likes line counts and names the likers (dian_zan_list); the comments fill the list
        // below it.
        List<DaKaDetailBean.DianZangInfo> likes = item.dian_zan_list;
        // The liker labels show only for a non-empty list. For likers A and B, the labels read "共
        // 2人觉得很赞" and "A.B.觉得很赞".
        boolean liked = likes != null && likes.size() > 0;
        if (liked) {
            StringBuffer likers = new StringBuffer();
            for (DaKaDetailBean.DianZangInfo like : likes) {
                likers.append(like.dian_zan_user_name).append(".");
            }
            setText(R.id.tv_dianzang_allnums, "共 " + likes.size() + "人觉得很赞");
            setText(R.id.tv_dianzang_names, likers + "觉得很赞");
        }
        setVisible(R.id.tv_dianzang_names, liked);
        setVisible(R.id.tv_dianzang_allnums, liked);
        if (listComment != null && listComment.size() > 0) {
            List<CommentListTextView.CommentInfo> infos = new ArrayList<>();
            for (DaKaDetailBean.CommentInfo comment : listComment) {
                CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                commentInfo.setNickname(comment.comment_user_name);
                commentInfo.setComment(comment.comment_content);
                infos.add(commentInfo);
            }
            // The adapter is given the raw comment list from item.
            RecyclerView recyclerView = getView(R.id.commant_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            DakaListInfoCommentAdapter practiceAdapter = new DakaListInfoCommentAdapter(listComment);
            recyclerView.setAdapter(practiceAdapter);
            setVisible(R.id.commant_view, true);
        } else {
            setVisible(R.id.commant_view, false);
        }

        getView(R.id.tv_commit_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only the length, so a comment made only of spaces still
                // gets sent.
                if (TextUtils.isEmpty(et_commenet.getText().toString())) {
                    XToastImageText.makeContent(getApplicationContext(),
                            "请输入评论").show();
                    return;
                }
                addComment();
            }
        });
        getView(R.id.tv_dianzang_nums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDianZang();
            }
        });
    }

    /**
     * The loading indicator is shown before the request is built and is dismissed on both the
     * success path and the failure path. The log id is left out when item is null, and user_id is
     * sent as an empty string when no user is stored.
     */
    public void addComment() {
        JSONObject object = new JSONObject();
        try {
            showLoding();
            if (item != null) {
                object.put("clock_log_id", item.log_id);
            }
            if (user != null) {
                object.put("user_id", user.getUserid());
            } else {
                object.put("user_id", "");
            }
            object.put("content", et_commenet.getText().toString()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(this, 7013, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoding();
                // Comparing the strings lets a numeric 1 or the text "1" both count as success;
                // only data.code "1" triggers the refresh through getData.
                if ("1".equals(object.optString("result"))) {
                    JSONObject data = object.optJSONObject("data");
                    if ("1".equals(data.optString("code"))) {
                        getData();
                        alert( data.optString("msg"));
                    } else {
                        alert(data.optString("msg"));
                    }
                } else {
                    alert("评论失败");
                }
            }

            @Override
            public void onFail() {
                dismissLoding();
                alert("评论失败");
            }
        });
    }

    /**
     * Works like addComment with request 7012, but user_id is left out completely when no user is
     * stored.
     */
    public void addDianZang() {
        JSONObject object = new JSONObject();
        try {
            showLoding();
            if (item != null) {
                object.put("clock_log_id", item.log_id);
            }
            if (user != null) {
                object.put("user_id", user.getUserid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(this, 7012, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoding();
                if ("1".equals(object.optString("result"))) {
                    JSONObject data = object.optJSONObject("data");
                    if ("1".equals(data.optString("code"))) {
                        getData();
                        alert( data.optString("msg"));
                    } else {
                        alert(data.optString("msg"));
                    }
                } else {
                    alert("点赞失败");
                }
            }

            @Override
            public void onFail() {
                dismissLoding();
                alert("点赞失败");
            }
        });
    }

}
