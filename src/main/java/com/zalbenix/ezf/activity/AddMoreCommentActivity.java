/*
 * Lets the user write a follow-up review for each product in one order. It fetches the order's
 * earlier reviews, moves each review's text and photos into copy fields for read-only display, and
 * builds one editable row per product. Picked photos are compressed on a worker thread, handed
 * back through messageHandler, uploaded, and added to the row stored in the shared index field.
 * Submitting posts every non-footer row as JSON, together with the URLs of removed photos. Leaving
 * without submitting asks the server to remove the photos uploaded during this session.
 */
package com.zalbenix.ezf.activity;

import android.app.DialogFragment;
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
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.http.UploadImageTask;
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
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.ShowCommentPhotoDialog;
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

public class AddMoreCommentActivity extends BaseActivity {
	@BindView(R.id.ll_comment)
	LinearLayout ll_comment;

	@BindView(R.id.headerLayout)
	HeaderLayout headerLayout;

	/**
	 * One entry per product, filled by initData. For each Comment, imgUrl and commentContent hold
	 * the follow-up draft being edited, while the copy fields hold the earlier review.
	 */
	private List<OrderComment> orderComments;

	private com.yancy.gallerypick.config.GalleryConfig galleryConfig;

	private com.yancy.gallerypick.inter.IHandlerCallBack galleryListener;

	private List<String> selectedPaths = new ArrayList<>();

	/**
	 * Caps the photos in one follow-up draft. It is the picker's first selection limit, and
	 * choosePhotos uses it to work out how many slots are left.
	 */
	public static final int MAX_COUNT = 5;

	private List<CommentPhoto> pickedPhotos;

	private String separator = "---TAG---";

	private String memberKey = "";

	private CustomDialog loadingDialog;

	private String orderNo = "";

	/**
	 * Every photo uploaded while this screen is open, kept so removeUploadedPhotos can ask the
	 * server to drop them when the user backs out.
	 */
	private List<CommentPhoto> uploadedPhotos;

	/**
	 * Draft photos the user removed; submitComments sends their URLs as deleteUrl.
	 */
	private List<CommentPhoto> deletedPhotos;

	/**
	 * Row whose photo grid was touched last. uploadPhotos and showDeletablePhotos read it
	 * afterwards to know which product to change, so it must be set before the picker or the
	 * dialog opens.
	 */
	public int index;

	/**
	 * Position, within that row's draft list, of the photo removed by the last delete tap.
	 */
	public int chlidIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_comment);
		ButterKnife.bind(this);
		// Must run before the builder below, otherwise galleryListener would still be null when
		// handed to iHandlerCallBack.
		initGalleryCallback();
		// Later on, choosePhotos and ChoosePicCallback change this config through getBuilder()
		// before each pick.
		galleryConfig = new com.yancy.gallerypick.config.GalleryConfig.Builder()
				.imageLoader(new GlideImageLoader()).iHandlerCallBack(galleryListener)
				.provider("com.zalbenix.ezf.fileprovider")
				.multiSelect(false).multiSelect(true, MAX_COUNT).maxSize(MAX_COUNT)
				.crop(false).crop(false, 1, 1, 500, 500)
				.isShowCamera(true).filePath("/ezf").build();
		// initView comes first because it reads orderNo and memberId and creates stateView, all of
		// which initData and its callbacks use.
		initView();
		initData();
	}

	public static void goAddMoreCommentActivity(Context context, String orderNo) {
		Intent intent = new Intent(context, AddMoreCommentActivity.class);
		// initView reads this extra back under the same key.
		intent.putExtra("orderNo", orderNo);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		headerLayout.showTitle("发表追评");
		headerLayout.showLeftBackButton();
		headerLayout.setOnFinishListener(new HeaderLayout.OnFinishListener() {
			@Override
			public void onFinish() {
				// The header back button and onBackPressed both clean up uploaded photos before
				// finishing.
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
		stateView = StateView.inject(activity);
		stateView.showLoading();
		stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
			@Override
			public void onRetryClick() {
				stateView.showLoading();
				initData();//加载数据
			}
		});
		memberId = PrefsUtils.getString2(activity, "memberId", "");
		memberKey = PrefsUtils.getString2(activity, "memberKey", "");
		orderNo = getIntent().getStringExtra("orderNo");
		// Created here so both lists exist before any photo can be added or removed.
		uploadedPhotos = new ArrayList<>();
		deletedPhotos = new ArrayList<>();
	}

	/**
	 * Builds one AddComment per non-footer row. empty stays true only if every row has blank
	 * trimmed text and no photos. For example, two rows where one has a single photo and no text
	 * give empty = false, and the request is sent.
	 */
	private void submitComments() {
		boolean empty = true;// 一次评论都没有填写提示

		final List<Object> commentList = new ArrayList<>();

		for (int i = 0; i < orderComments.size(); i++) {
			if (!orderComments.get(i).isFooter()) {
				AddComment addComment = new AddComment();
				Comment comment = orderComments.get(i).getComment() ;
				addComment.setCommentScore(comment.getCommentScore() + "");
				addComment.setMemberId(memberId);
				addComment.setOrderNo(orderNo);
				addComment.setProductId(orderComments.get(i).getGoodsId() + "");
				addComment.setProductCode(orderComments.get(i).getGoodsNo());
				List<UrlBean> urls = new ArrayList();
				for (int n = 0; n < comment.getImgUrl().size(); n++) {
					UrlBean urlBean = new UrlBean();
					urlBean.setImgUrl(comment.getImgUrl().get(n).getImgUrl()
					);
					urls.add(urlBean);
				}
				addComment.setUrl(urls);

				String commentContent = comment.getCommentContent()
						== null ? "" : comment.getCommentContent();
				if (!TextUtils.isEmpty(commentContent.trim()) || addComment.getUrl().size() > 0) {
					empty = false;
				 }
				// The text is URL-encoded as UTF-8 before JSON serialization; if encoding throws,
				// the unencoded text is kept.
				try {
					commentContent = URLEncoder.encode(comment.getCommentContent(), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				 addComment.setCommentContent(commentContent);
				commentList.add(addComment);
			}
		}
		if (empty) {
			Toast.makeText(activity, "请至少填写一条评论或者上传一张图片", Toast.LENGTH_SHORT).show();
		} else {
			DeletePhotoForComment deletePhotoForComment = new DeletePhotoForComment();
			List<DeletePhoto> deletePhotos = new ArrayList<>();
			// deleteUrl is added to the request only when at least one draft photo was removed.
			if (deletedPhotos != null && deletedPhotos.size() > 0) {
				for (int i = 0; i < deletedPhotos.size(); i++) {
					DeletePhoto deletePhoto = new DeletePhoto();
					deletePhoto.setDeleteImgUrl(deletedPhotos.get(i).getImgUrl());
					deletePhotos.add(deletePhoto);
				}
				deletePhotoForComment.setDeletePhoto(deletePhotos);
			}
			String jsonString = JsonUtils.toJson(commentList);
			Map<String, String> map = new HashMap<>();
			map.put("jsonString", jsonString);
			if (deletePhotos.size() > 0) {
				String deleteUrl = JsonUtils.toJson(deletePhotoForComment);
				map.put("deleteUrl", deleteUrl);
			}
			map.put("isCommentSuperaddition", "Y");
			addRequest2(HttpClient.post(activity, "https://shop.example/ezf-api-mobile/product/saveOrderComment.html", map, new ResponseCallback() {
				@Override
				public void onSuccess(Object data) {
					BaseResponse response = (BaseResponse) data;
					// On code 0 the screen finishes, RefreshOrderTypeEvent tells subscribers to
					// refresh, and the success screen opens. This path does not call
					// removeUploadedPhotos, so uploaded photos stay on the server.
					if (response.getCode() == 0) {
						commentList.clear();
						activity.finish();
						de.greenrobot.event.EventBus.getDefault().post(new RefreshOrderTypeEvent());
						CommentSuccessActivity.goCommentSuccessActivity(activity, orderNo);
					} else {
						ToastUtil.showToast(activity, response.getMsg());
					}
				}

				@Override
				public void onFailure(String error) {
					ToastUtil.showNetworkError(activity);
				}
			}, BaseResponse.class));
		}


	}

	@Override
	protected void initData() {
		//获取数据
		orderComments = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		map.put("orderNo", orderNo);
		map.put("memberId", memberId);
		addRequest2(HttpClient.post(activity, "https://shop.example/ezf-api-mobile/product/orderComment.html", map, new ResponseCallback() {
			@Override
			public void onSuccess(Object data) {
				OrderCommentBean orderCommentBean = (OrderCommentBean) data;
				OrderCommentResponse orderCommentResponse = orderCommentBean.getResult();
				if (orderCommentResponse.getCode() == 0) {
					orderComments = orderCommentResponse.getOrderGoods();
					// After this loop, renderComments shows the copy fields as the earlier review
					// and binds the editors to the emptied fields.
					for (int i = 0; i < orderComments.size(); i++) {
						// keep the first comment for display and start the follow-up empty
						orderComments.get(i).getComment().setCopyImgUrl(orderComments.get(i).getComment().getImgUrl());
						orderComments.get(i).getComment().setImgUrl(new ArrayList<CommentPhoto>());
						orderComments.get(i).getComment().setCopyCommentContent(orderComments.get(i).getComment().getCommentContent());
						orderComments.get(i).getComment().setCommentContent("");
					}

					renderComments(orderComments);
				} else {
					ToastUtil.showToast(activity, orderCommentResponse.getMsg());
				}

				// Runs for both code 0 and error codes; only a transport failure switches to the
				// retry view.
				stateView.showContent();
			}

			@Override
			public void onFailure(String error) {
				stateView.showRetry();
			}
		}, OrderCommentBean.class));
	}

	/**
	 * Clears and rebuilds every row on each call, and each photo add or remove triggers a call.
	 * Typed text survives a rebuild only because the TextWatcher stores it in commentContent and
	 * the rebuilt EditText is filled from there.
	 */
	private void renderComments(List<OrderComment> list) {
		ll_comment.removeAllViews();
		for (int j = 0; j < list.size(); j++) {
			final OrderComment o = list.get(j);
			View convertView = LayoutInflater.from(activity).inflate(R.layout.item_add_more_comment, null);
			final EditText et_content = (EditText) convertView.findViewById(R.id.et_content);

			// The text is set before the watcher is attached, so restoring it does not write back
			// into the model.
			if (!TextUtils.isEmpty(orderComments.get(j).getComment().getCommentContent()))
				et_content.setText(orderComments.get(j).getComment().getCommentContent());
			final int textRow = j;
			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					orderComments.get(textRow).getComment()
							.setCommentContent(s + "");
				}
			});

			ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			com.bumptech.glide.Glide.with(activity).load(BitmapUtils.addThumb300Suffix(o.getImageUrl()))
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_placeholder)
					.error(R.drawable.icon_placeholder)
					.into(iv_img);

			RatingBar rb_score = (RatingBar) convertView.findViewById(R.id.rbar_score);
			// The earlier review: its score, text, time and photos are shown read-only.
			rb_score.setStar(o.getComment().getCommentScore());
			TextView tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			TextView tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			tv_comment.setText(o.getComment().getCopyCommentContent());
			tv_comment_time.setText(o.getComment().getCommentTime());
			LinearLayout ll_comment_imgs = (LinearLayout) convertView.findViewById(R.id.ll_comment_imgs);
			renderPhotos(ll_comment_imgs, o.getComment().getCopyImgUrl());

			TextView tv_product_desc = (TextView) convertView.findViewById(R.id.tv_product_desc);
			if (TextUtils.isEmpty(o.getSkuAttrName())) {
				tv_product_desc.setVisibility(View.GONE);
			} else {
				tv_product_desc.setVisibility(View.VISIBLE);
				tv_product_desc.setText("套餐类型: " + o.getSkuAttrName());
			}

			RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
			final int photoRow = j;
			// The adapter gets the live imgUrl list, so changes made through orderComments show up
			// after the next rebuild.
			final CommentPhotoAdapter commentPhotoAdapter = new CommentPhotoAdapter(activity, o.getComment().getImgUrl());
			recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
			recyclerView.setAdapter(commentPhotoAdapter);
			commentPhotoAdapter.setOnPhotoActionListener(new CommentPhotoAdapter.OnPhotoActionListener() {
				@Override
				public void onPhotoClick(int position1) {//可以删除的操作
					index = photoRow;
					// Positions below getPhotoCount are existing draft photos and open the
					// removable preview. Any higher position is the add slot and opens the picker.
					if (position1 < commentPhotoAdapter.getPhotoCount()) {
						showDeletablePhotos(position1);
					} else {
						choosePhotos(o.getComment());
					}
				}

				@Override
				public void onDeleteClick(int childIndex) {

					index = photoRow;
					chlidIndex = childIndex;
					// The photo is recorded before it is removed so its URL can still be sent on
					// submit.
					deletedPhotos.add(orderComments.get(photoRow).getComment().getImgUrl().get(chlidIndex));

					orderComments.get(photoRow).getComment().getImgUrl().remove(chlidIndex);
					renderComments(orderComments);
				}
			});

			ll_comment.addView(convertView);
		}
	}

	/**
	 * Fills a row with thumbnails of the earlier review's photos; tapping one opens a preview
	 * starting at that photo.
	 */
	private void renderPhotos(LinearLayout ll_photos, List<CommentPhoto> imgUrls) {
		ll_photos.removeAllViews();
		for (int i = 0; i < imgUrls.size(); i++) {
			final List<CommentPhoto> imgUrls1 = imgUrls;
			final int position = i;
			final View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_photo, null);

			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			// Five thumbnails fit across the content width. At 3x density on a 1080px screen: 1080
			// - 2*45 = 990, minus 4*15 = 60 gives 930, and 930 / 5 = 186px each. Integer division
			// rounds down.
			int p_s = DisplayUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp) * 2;
			int spaceWidth = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_5dp) * 4;
			int width = (p_s - spaceWidth) / 5;

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
			lp.height = width;
			lp.width = width;
			iv_img.setLayoutParams(lp);

			com.bumptech.glide.Glide.with(activity).load(imgUrls.get(i).getImgUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(iv_img);

			iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPhotoPreview(position, imgUrls1);
				}
			});

			ll_photos.addView(view);
		}
	}

	private void showPhotoPreview(int position, List<CommentPhoto> imgUrls) {
		ShowCommentPhotoDialog showCommentPhotoDialog = new ShowCommentPhotoDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("images", (Serializable) imgUrls);
		showCommentPhotoDialog.setArguments(bundle);
		showCommentPhotoDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
		showCommentPhotoDialog.show(activity.getFragmentManager(), "");
	}

	private void initGalleryCallback() {
		// Only onSuccess does any work; the other callbacks are empty.
		galleryListener = new com.yancy.gallerypick.inter.IHandlerCallBack() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(List<String> images) {
				selectedPaths.clear();
				pickedPhotos = new ArrayList<CommentPhoto>();
				for (String path : images) {
					selectedPaths.add(path);
					CommentPhoto photo = new CommentPhoto();
					photo.setPath(path);
					pickedPhotos.add(photo);
				}

				// Compression runs off the main thread, and each photo's path is replaced with its
				// compressed copy. The list is then posted to messageHandler, so the upload starts
				// on the handler's thread.
				final List<CommentPhoto> photos = pickedPhotos;
				new Thread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < photos.size(); i++) {//压缩图片
							String srcPath = photos.get(i).getPath();
							String destPath = BitmapUtils.generateImagePath();
							BitmapUtils.compressImage(srcPath, destPath);// 压缩图片
							photos.get(i).setPath(destPath);
						}
						Message msg = Message.obtain();
						msg.obj = photos;
						messageHandler.sendMessage(msg);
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
	 * Created with the no-argument constructor while the activity is built, so it is tied to that
	 * thread's looper.
	 */
	private Handler messageHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			uploadPhotos((List<CommentPhoto>) msg.obj);
		}
	};

	/**
	 * Shows a blocking dialog and uploads all files in one task. On code 0, each returned URL is
	 * appended to the draft at row index, recorded in uploadedPhotos, and the rows are rebuilt.
	 */
	private void uploadPhotos(final List<CommentPhoto> list) {
		loadingDialog = new CustomDialog(this, R.style.CustomDialog, "上传中");
		loadingDialog.show();
		List<File> files = new ArrayList<>();
		for (int j = 0; j < list.size(); j++) {
			files.add(new File(list.get(j).getPath()));
		}

		new UploadImageTask("https://soa.example/mall-api-mobile/baseinfo/image/memberUpload.html", memberId, memberKey, files) {
			@Override
			protected void onPostExecute(Object result) {
				// The task result is treated as the raw response string.
				handleResult((String) result);
			}

			@Override
			protected void handleResult(String result) {
				super.handleResult(result);
				try {
					// An empty result dismisses the dialog and returns early; every other path
					// falls through to the final dismiss, including parse exceptions.
					if (TextUtils.isEmpty(result)) {
						ToastUtil.showNetworkError(activity);
						loadingDialog.dismiss();
						return;
					}

					AddPhotoResponse addPhotoResponse = JsonUtils.fromJson(result, AddPhotoResponse.class);
					if (addPhotoResponse.getCode() == 0) {
						String orderGoodsId = orderComments.get(index).getGoodsId() + "";
						for (int i = 0; i < addPhotoResponse.getUrls().size(); i++) {
							CommentPhoto commentPhoto = new CommentPhoto();
							commentPhoto.setImgUrl(addPhotoResponse.getUrls().get(i).getUrl
									());
							orderComments.get(index).getComment().getImgUrl().add(commentPhoto);

							uploadedPhotos.add(commentPhoto);
						}
						renderComments(orderComments);
					} else {
						ToastUtil.showToast(activity, addPhotoResponse.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showNetworkError(activity);
				}

				loadingDialog.dismiss();
			}
		}.execute();
	}

	/**
	 * Opens a preview of the draft photos at row index in which photos can be removed. The
	 * listener is attached after show.
	 */
	private void showDeletablePhotos(int position) {
		ShowCommentPhotoDialog showCommentPhotoDialog = new ShowCommentPhotoDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("images", (Serializable) orderComments.get(index).getComment().getImgUrl());
		showCommentPhotoDialog.setArguments(bundle);
		showCommentPhotoDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
		showCommentPhotoDialog.show(getFragmentManager(), "");

		showCommentPhotoDialog.setOnPhotoRemovedListener(new ShowCommentPhotoDialog.OnPhotoRemovedListener<CommentPhoto>() {
			@Override
			public void onPhotoRemoved(CommentPhoto photo, int p) {
				// Same bookkeeping as onDeleteClick: record the photo for deleteUrl, remove it
				// from the draft, then rebuild.
				deletedPhotos.add(orderComments.get(index).getComment().getImgUrl().get(p));

				orderComments.get(index).getComment().getImgUrl().remove(p);
				renderComments(orderComments);
			}
		});
	}


	private void choosePhotos(Comment comment) {
		selectedPaths.clear();
		// Remaining slots: with 3 photos the picker allows 2; with 5, maxCount is 0, only the
		// limit toast appears and no picker opens.
		int maxCount = MAX_COUNT - comment.getImgUrl().size();
		// pathList is reset so the picker starts with nothing preselected.
		galleryConfig.getBuilder().multiSelect(true, maxCount).pathList(new ArrayList<String>()).build();
		if (maxCount > 0) {
			showChoosePicDialog();
		} else {
			Toast.makeText(activity, "最多可以上传5张图片", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		removeUploadedPhotos();
		activity.finish();
	}

	/**
	 * Does nothing if nothing was uploaded. Otherwise it sends every URL uploaded this session,
	 * including ones later removed from a draft. The response is ignored, and the application
	 * context is used because the activity is finishing.
	 */
	private void removeUploadedPhotos() {
		if (uploadedPhotos == null || uploadedPhotos.size() < 1) return;
		final List<UrlBean> urls = new ArrayList<>();
		for (int i = 0; i < uploadedPhotos.size(); i++) {
			String imgUrl = uploadedPhotos.get(i).getImgUrl();
			UrlBean urlBean = new UrlBean();
			urlBean.setImgUrl(imgUrl);
			urls.add(urlBean);
		}
		String imgUrlList = JsonUtils.toJson(urls);
		Map<String, String> map = new HashMap<>();
		map.put("imgUrlList", imgUrlList);
		map.put("memberId", memberId);
		addRequest2(HttpClient.post(getApplicationContext(), "https://soa.example/mall-api-mobile/baseinfo/image/memberRemove.html", map, new ResponseCallback() {
			@Override
			public void onSuccess(Object data) {

			}

			@Override
			public void onFailure(String error) {

			}
		}, BaseResponse.class));
	}

	private void showChoosePicDialog() {
		ChoosePicDialog choosePicDialog = new ChoosePicDialog();
		choosePicDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
		choosePicDialog.show(getSupportFragmentManager(), "");
		choosePicDialog.setListener(new ChoosePicCallback());
	}

	/**
	 * Opens either the gallery, with the camera option turned off in the shared config, or the
	 * camera directly.
	 */
	public class ChoosePicCallback implements ChoosePicDialog.PicSourceListener {
		@Override
		public void onPhotoPicked() {
			galleryConfig.getBuilder().isOpenCamera(false).build();
			GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
		}

		@Override
		public void onCameraChosen() {
			GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(activity);
		}
	}
}
