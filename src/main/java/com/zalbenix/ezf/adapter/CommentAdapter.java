/*
 * Binds one product review per RecyclerView row using the item_comment layout. convert loads the
 * reviewer's avatar with Glide and fills in the time, score, name and text. It then shows an
 * optional follow-up review block. The review and the follow-up each get their own horizontal
 * image strip, backed by a fresh PhotoGridAdapter.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.CommentForProduct;
import com.zalbenix.ezf.view.ExpandableTextView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentForProduct, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommentForProduct> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentForProduct item) {

        ImageView iv_user = (ImageView) helper.getView(R.id.iv_user);
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk. The default head icon
        // stands in both while loading and on failure, so a recycled row does not keep showing the
        // previous reviewer's avatar.
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getHeadPic())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE) //缓存全尺寸
                .placeholder(R.drawable.icon_user_head)// 设置在加载图片过程中显示的图片
                .error(R.drawable.icon_user_head)//需要显示的异常图片
                .into(iv_user);//需要显示的ImageView

        RatingBar rtb = (RatingBar) helper.getView(R.id.rtb_count);
        TextView tv_user_name = (TextView) helper.getView(R.id.tv_user_name);
        ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.expand_text_view);

        LinearLayout ll_more_comment = (LinearLayout) helper.getView(R.id.ll_more_comment);
        ExpandableTextView expandMri = (ExpandableTextView) helper.getView(R.id.expand_morecommenttext_view);
        TextView tv_more_comment_time = (TextView) helper.getView(R.id.tv_more_comment_time);
        RecyclerView rlv_more_comment_img = (RecyclerView) helper.getView(R.id.rlv_more_comment_img);

        RecyclerView rlv_comment_img = (RecyclerView) helper.getView(R.id.rlv_comment_img);

        helper.setText(R.id.tv_comment_time, item.getCommentTime());
        rtb.setRating(item.getCommentScore());
        tv_user_name.setText(item.getMemberName());
        // This fallback text is used for the review and for the follow-up. TextUtils.isEmpty
        // treats both null and "" as empty.
        String content = "此用户没有填写评价.";
        expandableTextView.setText(TextUtils.isEmpty(item.getCommentContent()) ? content : item.getCommentContent());


        // The follow-up block appears only when a follow-up object exists. The else branch must
        // hide it again, because a recycled row that showed a follow-up may next be bound to a
        // review without one.
        if (item.getCommentSuperadditionDto() != null ) {
            ll_more_comment.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_more_comment_time, item.getCommentTime());
            expandMri.setText(TextUtils.isEmpty(item.getCommentSuperadditionDto().getCommentContent()) ? content : item.getCommentSuperadditionDto().getCommentContent());
            tv_more_comment_time.setText(item.getCommentSuperadditionDto().getCommentTime());

            // Each bind installs a new horizontal layout manager and adapter, so the strip shows
            // the current follow-up's images and not those left from a recycled row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_more_comment_img.setLayoutManager(linearLayoutManager);
            rlv_more_comment_img.setAdapter(new PhotoGridAdapter(mContext, item.getCommentSuperadditionDto().getImgUrl()));

        } else {
            ll_more_comment.setVisibility(View.GONE);
        }

        // The main review's images are rebound the same way on every call, whether or not a
        // follow-up exists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_comment_img.setLayoutManager(linearLayoutManager);
        rlv_comment_img.setAdapter(new PhotoGridAdapter(mContext,item.getImgUrl()));
    }
}
