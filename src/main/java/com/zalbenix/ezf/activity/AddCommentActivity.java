/*
 * Lets a member score and review each goods row of one order. It loads the order's goods from the
 * server and builds one editable row per goods, each with text, a star score and up to MAX_COUNT
 * photos, then posts all rows back as JSON. Row listeners write straight into the shared
 * orderComments list, so submission reads that list and never the views. A photo passes from the
 * picker callback to a background compression thread, then to a main-thread Handler and an upload
 * task, and is stored in the row recorded in index. Photos uploaded on this screen are tracked so
 * that leaving without publishing asks the server to remove them, and photos taken out of rows are
 * sent as deleteUrl on submit.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommentPhotoAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AddComment;
import com.zalbenix.ezf.bean.AddPhotoResponse;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.Comment;
import com.zalbenix.ezf.bean.CommentPhoto;
import com.zalbenix.ezf.bean.DeletePhoto;
import com.zalbenix.ezf.bean.DeletePhotoForComment;
import com.zalbenix.ezf.bean.OrderComment;
import com.zalbenix.ezf.bean.OrderCommentBean;
import com.zalbenix.ezf.bean.OrderCommentResponse;
import com.zalbenix.ezf.bean.UrlBean;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.ShowCommentPhotoDialog;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.http.UploadImageTask;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.GlideImageLoader;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.RatingBar;
import com.zalbenix.ezf.view.StateView;
import com.yancy.gallerypick.config.GalleryPick;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加评论
 */
public class AddCommentActivity extends BaseActivity {
    /**
     * Upper limit on photos per goods row; openPhotoPicker subtracts the row's current count from
     * it, so a row holding 2 photos lets the picker take 3 more.
     */
    public static final int MAX_COUNT = 5;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    /**
     * Paths from the last gallery pick; cleared before the picker opens and rebuilt on each
     * successful pick.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private com.yancy.gallerypick.config.GalleryConfig galleryConfig;
    /**
     * Built fresh on each pick; the background thread rewrites each entry's path to the compressed
     * file, and the same list is then uploaded.
     */
    private List<CommentPhoto> selectedPhotos;
    private String boundaryTag = "---TAG---";
    /**
     * One entry per goods row from the server; row listeners and the upload result change these
     * entries in place, and submitComments reads them back.
     */
    private List<OrderComment> orderComments;
    /**
     * Written by a row's photo listener before preview, picking or deleting, and read later by
     * uploadPhotos and the preview removal callback, which have no row argument of their own.
     */
    public int index;//当前行下标
    public int chlidIndex;//当前图片下标
    /**
     * Every photo returned by the server while this screen is open; removeUploadedPhotos sends all
     * of them for removal when the user leaves without publishing.
     */
    private List<CommentPhoto> uploadedPhotos;
    /**
     * Photos dropped from rows, whether they came with the order or were uploaded here; their URLs
     * go out as deleteUrl on submit.
     */
    private List<CommentPhoto> deletedPhotos;
    private CustomDialog uploadDialog;
    /**
     * Both start empty; initView fills memberKey from preferences and orderNo from the launching
     * intent.
     */
    private String memberKey = "", orderNo = "";
    private com.yancy.gallerypick.inter.IHandlerCallBack pickCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ButterKnife.bind(this);
        // Must run before the builder below, which captures pickCallback; run after it, the config
        // would hold a null callback.
        initPickCallback();
        // Built once with the full MAX_COUNT limit and the camera shown; openPhotoPicker rebuilds
        // the same builder with the row's remaining count before each pick.
        galleryConfig = new com.yancy.gallerypick.config.GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(pickCallback)
                .provider("com.zalbenix.ezf.fileprovider")
                .multiSelect(false)
                .multiSelect(true, MAX_COUNT)
                .maxSize(MAX_COUNT)
                .crop(false)
                .crop(false, 1.0F, 1.0F, 500, 500)
                .isShowCamera(true)
                .filePath("/ezf")
                .build();
        // initView has to run first because it sets orderNo, the member fields and stateView, and
        // initData's request and callbacks use all of them.
        initView();
        initData();
    }

    /**
     * Opens the screen for one order; the number travels as the orderNo extra that initView reads.
     */
    public static void goAddCommentActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("发表评论");
        headerLayout.showLeftBackButton();
        // The header back button and the system back key both drop photos uploaded but not yet
        // published, then close.
        headerLayout.setOnFinishListener(new HeaderLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                removeUploadedPhotos();
                activity.finish();
            }
        });
        headerLayout.showRightTextButton("发布", Color.parseColor("#fa0325"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitComments();
            }
        });
        // Loading stays visible until initData answers; retry repeats the same request.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        // Credentials come from preferences with an empty string as the default.
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        memberKey = PrefsUtils.getString2(activity, "memberKey", "");
        orderNo = getIntent().getStringExtra("orderNo");
        uploadedPhotos = new ArrayList<>();
        deletedPhotos = new ArrayList<>();
    }

    /**
     * Builds one AddComment per non-footer row from orderComments and requires at least one row
     * with non-blank text or a photo. It then posts all rows, plus any removed photo URLs, in a
     * single request. Example: a row with only a score and a row with one photo passes the check;
     * two rows with only scores show the toast and send nothing.
     */
    private void submitComments() {
        boolean isNoContent = true;
        final List<AddComment> comments = new ArrayList<>();
        for (int i = 0; i < orderComments.size(); i++) {
            if (orderComments.get(i).isFooter()) {
                //footer，过滤掉
                continue;
            }
            AddComment comment = new AddComment();
            Comment comment1 = orderComments.get(i).getComment();
            // The score is sent as a string and defaults to 5 for goods that had no comment, as
            // set in showOrderComments.
            comment.setCommentScore("" + comment1.getCommentScore());
            comment.setMemberId(memberId);
            comment.setOrderNo(orderNo);
            comment.setProductId("" + orderComments.get(i).getGoodsId());
            comment.setProductCode(orderComments.get(i).getGoodsNo());
            List<UrlBean> url = new ArrayList<>();
            // Only the server URL of each photo is copied; local file paths are never sent.
            for (int j = 0; j < comment1.getImgUrl().size(); j++) {
                UrlBean urlBean = new UrlBean();
                urlBean.setImgUrl(comment1.getImgUrl().get(j).getImgUrl());
                url.add(urlBean);
            }
            comment.setUrl(url);
            String content = comment1.getCommentContent();
            // A null text counts as empty for the content check below.
            if (content == null) {
                content = "";
            }
            // Whitespace-only text does not count as content, but one photo does.
            if (!TextUtils.isEmpty(content.trim()) || comment.getUrl().size() > 0) {
                //有文字或有图片
                isNoContent = false;
            }
            // Text is URL-encoded as UTF-8 before it goes into the JSON; if encoding throws, the
            // value from above is kept.
            try {
                content = URLEncoder.encode(comment1.getCommentContent(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            comment.setCommentContent(content);
            comments.add(comment);
        }
        if (isNoContent) {
            Toast.makeText(activity, "请至少填写一条评论或者上传一张图片", Toast.LENGTH_SHORT).show();
        } else {
            // The wrapper's list is set only when something was removed, and deleteUrl is sent
            // only in that case.
            DeletePhotoForComment deletePhotoForComment = new DeletePhotoForComment();
            List<DeletePhoto> deletePhotos = new ArrayList<>();
            if (deletedPhotos != null && deletedPhotos.size() > 0) {
                for (int i = 0; i < deletedPhotos.size(); i++) {
                    DeletePhoto deletePhoto = new DeletePhoto();
                    deletePhoto.setDeleteImgUrl(deletedPhotos.get(i).getImgUrl());
                    deletePhotos.add(deletePhoto);
                }
                deletePhotoForComment.setDeletePhoto(deletePhotos);
            }
            final String jsonString = JsonUtils.toJson(comments);
            Map<String, String> params = new HashMap<>();
            params.put("jsonString", jsonString);
            if (deletePhotos.size() > 0) {
                params.put("deleteUrl", JsonUtils.toJson(deletePhotoForComment));
            }//json格式字符串
            // Always sent as N from this screen.
            params.put("isCommentSuperaddition", "N");
            addRequest2(HttpClient.createRequest(activity,
                    "https://mobile.example/ezf-api-mobile/product/saveOrderComment.html", params,
                    new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    BaseResponse baseResponse = (BaseResponse) response;
                    // On code 0 the screen closes without calling removeUploadedPhotos, so the
                    // uploaded photos stay on the server with the saved review. It then posts an
                    // order refresh event and opens the success screen.
                    if (baseResponse.getCode() == 0) {
                        comments.clear();
                        activity.finish();
                        de.greenrobot.event.EventBus.getDefault().post(new RefreshOrderTypeEvent());
                        CommentSuccessActivity.goCommentSuccessActivity(activity, orderNo);
                    } else {
                        ToastUtil.showToast(activity, baseResponse.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.showError(activity);
                }
            }, BaseResponse.class));
        }
    }

    @Override
    protected void initData() {
        // Reset before the request; only a response with code 0 replaces it with the server's
        // list.
        orderComments = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("memberId", memberId);
        addRequest2(HttpClient.createRequest(activity,
                "https://mobile.example/ezf-api-mobile/product/orderComment.html", params,
                new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderCommentResponse orderCommentResponse = ((OrderCommentBean) response).getResult();
                // On a non-zero code the message is toasted and the empty list stays, but the
                // content view is still shown below.
                if (orderCommentResponse.getCode() == 0) {
                    orderComments = orderCommentResponse.getOrderGoods();
                    showOrderComments(orderComments);
                } else {
                    ToastUtil.showToast(activity, orderCommentResponse.getMsg());
                }
                stateView.showContent();
            }

            @Override
            public void onFailure(String msg) {
                // A network or parse failure offers retry, which calls initData again.
                stateView.showRetry();
            }
        }, OrderCommentBean.class));
    }

    /**
     * 显示订单商品评论列表
     *
     * @param commentList
     */
    private void showOrderComments(List<OrderComment> commentList) {
        // The whole list is rebuilt from orderComments after loading, uploading and each removal,
        // so row views keep no state of their own and every rebuild creates new adapters and
        // listeners.
        ll_comment.removeAllViews();
        for (int i = 0; i < commentList.size(); i++) {
            final int position = i;
            View rowView = LayoutInflater.from(activity).inflate(R.layout.item_add_comment,null);
            final OrderComment orderComment = commentList.get(i);
            // Goods with no earlier comment get 5 stars and an empty photo list, so later code can
            // always read getComment() and add photos to it.
            if(orderComment.getComment() == null){
                List<CommentPhoto> photos = new ArrayList<>();
                Comment comment = new Comment();
                comment.setCommentScore(5);
                comment.setImgUrl(photos);
                orderComment.setComment(comment);
            }
            final EditText etContent = ((EditText) rowView.findViewById(R.id.et_content));
            // Restores any text already stored, such as after a rebuild caused by a photo change.
            if (!TextUtils.isEmpty(orderComment.getComment().getCommentContent())) {
                etContent.setText(orderComment.getComment().getCommentContent());
            }
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is written through orderComments at this row's position, which is
                    // the same entry as orderComment because every caller passes orderComments.
                    orderComments.get(position).getComment().setCommentContent(editable + "");
                }
            });
            final ImageView iv_img = ((ImageView) rowView.findViewById(R.id.iv_img));
            // Shows the thumbnail variant of the goods image and uses the placeholder while
            // loading and on error.
            com.bumptech.glide.Glide.with(activity)
                    .load(BitmapUtils.addThumb300Suffix(orderComment.getImageUrl()))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(iv_img);
            final RatingBar rbarScore = ((RatingBar) rowView.findViewById(R.id.rbar_score));
            rbarScore.setStar(orderComment.getComment().getCommentScore());
            rbarScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // Fractional ratings are truncated, so 4.5 stars is stored as 4.
                    orderComments.get(position).getComment().setCommentScore((int) ratingCount);
                }
            });
            TextView tv_product_desc = ((TextView) rowView.findViewById(R.id.tv_product_desc));
            // The package line is hidden when the goods has no attribute name.
            if (TextUtils.isEmpty(orderComment.getSkuAttrName())) {
                tv_product_desc.setVisibility(View.GONE);
            } else {
                tv_product_desc.setVisibility(View.VISIBLE);
                tv_product_desc.setText("套餐类型: " + orderComment.getSkuAttrName());
            }
            RecyclerView recycler_view = (RecyclerView) rowView.findViewById(R.id.recycler_view);
            // The adapter gets the comment's own photo list, so additions and removals show only
            // after the next rebuild.
            final CommentPhotoAdapter adapter = new CommentPhotoAdapter(activity, orderComment.getComment().getImgUrl());
            final int row = i;
            // Photos are laid out four per grid row.
            recycler_view.setLayoutManager(new GridLayoutManager(activity, 4));
            recycler_view.setAdapter(adapter);
            adapter.setOnPhotoActionListener(new CommentPhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoClick(int position) {
                    AddCommentActivity.this.index = row;
                    // Positions below the adapter's photo count are existing photos and open the
                    // preview; any later position opens the picker. With 3 photos, positions 0 to
                    // 2 preview and position 3 picks.
                    if (position < adapter.getPhotoCount()) {
                        previewPhoto(position);
                    } else {
                        openPhotoPicker(orderComment.getComment());
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    AddCommentActivity.this.index = row;
                    AddCommentActivity.this.chlidIndex = position;
                    // The photo is queued for server deletion, removed from the row's list, and
                    // the rows are rebuilt.
                    deletedPhotos.add(orderComments.get(index).getComment().getImgUrl().get(chlidIndex));
                    orderComments.get(index).getComment().getImgUrl().remove(chlidIndex);
                    showOrderComments(orderComments);
                }
            });
            ll_comment.addView(rowView);
        }
    }

    /**
     * Only onSuccess does any work; start, cancel, finish and error are ignored.
     */
    private void initPickCallback() {
        pickCallback = new com.yancy.gallerypick.inter.IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                selectedPaths.clear();
                selectedPhotos = new ArrayList<>();
                for (final String photoPath : photoList) {
                    selectedPaths.add(photoPath);

                    CommentPhoto photo = new CommentPhoto();
                    photo.setPath(photoPath);
                    selectedPhotos.add(photo);
                }
                // 在后台线程压缩图片，完成后交给主线程上传
                final List<CommentPhoto> photos = selectedPhotos;
                // Compression runs off the main thread and replaces each path with the compressed
                // file's path. The list then goes to messageHandler, so uploadPhotos and its
                // dialog run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < photos.size(); i++) {
                            String path = photos.get(i).getPath();
                            String compressPath = BitmapUtils.generateImagePath();
                            BitmapUtils.compressImage(path, compressPath);
                            photos.get(i).setPath(compressPath);
                        }
                        Message message = Message.obtain();
                        message.obj = photos;
                        messageHandler.sendMessage(message);
                    }
                }).start();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there; msg.obj must be
     * the compressed CommentPhoto list.
     */
    private Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<CommentPhoto> photoList = (List<CommentPhoto>) msg.obj;
            uploadPhotos(photoList);
        }
    };

    /**
     * Shows a progress dialog and uploads all compressed files in one task. Each returned URL is
     * added as a photo to the row at index and also recorded in uploadedPhotos.
     */
    private void uploadPhotos(List<CommentPhoto> photoList) {
        uploadDialog = new CustomDialog(this, R.style.CustomDialog, "上传中");
        uploadDialog.show();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            files.add(new File(photoList.get(i).getPath()));
        }
        new UploadImageTask("https://soa.example/mall-api-mobile/baseinfo/image/memberUpload.html", memberId,
                memberKey, files) {
            @Override
            protected void onPostExecute(Object o) {
                // Passes the raw result to handleResult, which parses it and closes the dialog.
                handleResult((String) o);
            }

            @Override
            protected void handleResult(String result) {
                super.handleResult(result);
                try {
                    // An empty result counts as a failure; this branch closes the dialog itself
                    // and returns early, skipping the dismiss at the end.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showError(activity);
                        uploadDialog.dismiss();
                        return;
                    } else {
                        AddPhotoResponse response = (AddPhotoResponse) JsonUtils.fromJson(result, AddPhotoResponse.class);
                        if (response.getCode() == 0) {
                            String goodsId = orderComments.get(index).getGoodsId() + "";
                            for (int i = 0; i < response.getUrls().size(); i++) {
                                CommentPhoto photo = new CommentPhoto();
                                photo.setImgUrl(response.getUrls().get(i).getUrl());
                                orderComments.get(index).getComment().getImgUrl().add(photo);
                                uploadedPhotos.add(photo);
                            }
                            showOrderComments(orderComments);
                        } else {
                            ToastUtil.showToast(activity, response.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any parse or other exception shows a generic error; the dialog is still
                    // closed below.
                    e.printStackTrace();
                    ToastUtil.showError(activity);
                }
                uploadDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Opens the photo viewer on the current row's photo list at the tapped position. A removal in
     * the viewer goes through the same queue, remove and rebuild steps as the grid's delete
     * button.
     */
    private void previewPhoto(int position) {
        ShowCommentPhotoDialog photoDialog = new ShowCommentPhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("images", (Serializable) orderComments.get(index).getComment().getImgUrl());
        photoDialog.setArguments(bundle);
        photoDialog.setStyle(ShowCommentPhotoDialog.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        photoDialog.show(getFragmentManager(), "");
        photoDialog.setOnPhotoRemovedListener(new ShowCommentPhotoDialog.OnPhotoRemovedListener<CommentPhoto>() {
            @Override
            public void onPhotoRemoved(CommentPhoto photo, int position) {
                deletedPhotos.add(orderComments.get(index).getComment().getImgUrl().get(position));
                orderComments.get(index).getComment().getImgUrl().remove(position);
                showOrderComments(orderComments);
            }
        });
    }

    /**
     * Limits the picker to the number of photos this row can still take and clears any preselected
     * paths; at the limit only a toast appears. Example: a row with 1 photo allows 4 more, and a
     * row with 5 gives a count of 0 and the toast.
     */
    private void openPhotoPicker(Comment comment) {
        selectedPaths.clear();
        int count = MAX_COUNT - comment.getImgUrl().size();
        galleryConfig.getBuilder().multiSelect(true, count).pathList(new ArrayList<String>()).build();
        if (count > 0) {
            showChoosePicDialog();
        } else {
            Toast.makeText(activity, "最多可以上传" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Uploaded but unpublished photos are sent for removal before the screen closes.
        removeUploadedPhotos();
        activity.finish();
    }

    /**
     * 删除服务器上已提交但未保存的评论图片
     */
    private void removeUploadedPhotos() {
        // Nothing is sent when no photo was uploaded on this screen.
        if (uploadedPhotos == null || uploadedPhotos.size() < 1) {
            return;
        }
        List<UrlBean> urls = new ArrayList<>();
        UrlBean url = null;
        for (int i = 0; i < uploadedPhotos.size(); i++) {
            String imgUrl = uploadedPhotos.get(i).getImgUrl();
            url = new UrlBean();
            url.setImgUrl(imgUrl);
            urls.add(url);
        }
        String jsonString = JsonUtils.toJson(urls);
        Map<String, String> params = new HashMap<>();
        params.put("imgUrlList", jsonString);
        params.put("memberId", memberId);
        // Uses the application context and ignores the outcome, because both callers finish the
        // activity right after this call.
        addRequest2(HttpClient.createRequest(getApplicationContext(),
                "https://soa.example/mall-api-mobile/baseinfo/image/memberRemove.html", params,
                new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        }, BaseResponse.class));
    }

    private void showChoosePicDialog() {
        ChoosePicDialog choosePicDialog = new ChoosePicDialog();
        choosePicDialog.setStyle(ChoosePicDialog.STYLE_NORMAL,R.style.MyDialogStyle);
        choosePicDialog.show(getSupportFragmentManager(), "");
        choosePicDialog.setListener(new PicSourceListener());
    }

    /**
     * Sends the dialog's two choices to the gallery or the camera; both use galleryConfig, so
     * results arrive in pickCallback.
     */
    public class PicSourceListener implements ChoosePicDialog.PicSourceListener {

        @Override
        public void onPhotoPicked() {
            // Switches the config to gallery mode before opening the picker.
            galleryConfig.getBuilder().isOpenCamera(false).build();
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }

        @Override
        public void onCameraChosen() {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(activity);
        }
    }
}
