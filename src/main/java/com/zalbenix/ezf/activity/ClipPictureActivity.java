/*
 * Lets the user pan and pinch-zoom a photo under a fixed crop frame, then saves the framed area as
 * a JPEG and returns its path. onCreate reads the path, frame ratio and sampling type from the
 * intent and works out the EXIF rotation. Once the image view is laid out, initClipView decodes
 * and rotates the bitmap and adds the ClipView overlay; when the overlay has drawn, it fits the
 * image to the frame. onTouch keeps displayMatrix in step with finger gestures, and onClick
 * captures the window region inside the frame, writes it to the save directory and finishes with
 * the file path.
 */
package com.zalbenix.ezf.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.ImagePicker;
import com.zalbenix.ezf.view.ClipView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 裁剪图片activity
 */
@SuppressLint("SimpleDateFormat")
public class ClipPictureActivity extends Activity implements
		android.view.View.OnClickListener, android.view.View.OnTouchListener {
	private Intent intent;
	private ImageView imageView;
	private View sureView;

	// 要显示的数据
	private Matrix displayMatrix = new Matrix();
	private ClipView clipView;

	// 要处理的数据
	private String imagePath;
	/**
	 * Passed to ClipView to size the frame; it defaults to 0.6 when the intent omits it.
	 */
	private double clipRatio;
	/**
	 * Chooses the decode sampling in initClipView: typeHighCompress (0, also the default) samples
	 * by 5, typeMediumCompress (1) by 2, and any other value decodes at full size.
	 */
	private int clipType;
	private Bitmap sourceBitmap;
	/**
	 * EXIF rotation in degrees (0, 90, 180 or 270), read once in onCreate before the bitmap is
	 * decoded.
	 */
	private int imageDegree;

	// 文件保存的路径
	private String saveDirPath;
	private File saveDir;

	// 响应触摸事件
	private Matrix savedMatrix = new Matrix();
	/**
	 * touchMode holds one of these. MODE_ALT is set by a first finger and makes moves pan,
	 * MODE_EXTRA is set by a second finger and makes moves zoom, and MODE_DEFAULT ignores moves.
	 */
	private static final int MODE_DEFAULT = 0;
	private static final int MODE_ALT = 1;
	private static final int MODE_EXTRA = 2;
	private int touchMode = MODE_DEFAULT;
	private PointF startPoint = new PointF();// 开始点
	private PointF midPoint = new PointF();// 中间点
	/**
	 * Finger spacing at the start of a pinch; the zoom scale is measured against it, not against
	 * the previous move.
	 */
	private float oldDistance = 1f;// 两指开始距离;

	/**
	 * -1 is the same value as Activity.RESULT_OK, so a caller checking RESULT_OK sees a successful
	 * save.
	 */
	public final int RESULTCODE_SUCCESS = -1;
	public final int RESULTCODE_FAIL = -2;
	private int typeHighCompress = 0;
	private int typeMediumCompress = 1;

	/**
	 * Appended to a directory path, hence the leading slash.
	 */
	public final String FILE_NAME = "/ezf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.clip_picture);

		imageView = (ImageView) findViewById(R.id.src_pic);
		imageView.setOnTouchListener(this);

		intent = getIntent();
		imagePath = intent.getStringExtra("path");// 图片路径
		clipRatio = intent.getDoubleExtra("clipRatio", 0.6);// 裁剪比例
		clipType = intent.getIntExtra("type", 0);

		imageDegree = getBitmapDegree(imagePath);

		// The overlay needs the image view's top offset, which is known only after the first
		// layout pass. The listener removes itself so the overlay is created once.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						imageView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						initClipView(imageView.getTop());
					}
				});

		sureView = findViewById(R.id.sure);
		sureView.setOnClickListener(this);

		// Saves go under external storage when it is mounted, otherwise under the parent of the
		// app cache directory. Either way the folder is created on first use.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			saveDirPath = Environment.getExternalStorageDirectory().getPath()
					+ FILE_NAME;
		else
			saveDirPath = getCacheDir().getParent() + FILE_NAME;
		saveDir = new File(saveDirPath);
		if (!saveDir.exists())
			saveDir.mkdirs();
	}

	private void initClipView(int top) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (clipType == typeHighCompress)
			options.inSampleSize = 5; // 如果是高度压缩的话就压到原图的5分之一
		else if (clipType == typeMediumCompress)
			options.inSampleSize = 2; // 如果是普通压缩的话就压到原图的2分之一

		// If the file is missing or cannot be decoded, decodeFile returns null and the activity
		// closes at once after the toast.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		if (bitmap == null) {
			Toast.makeText(this, "没找到该图片 ", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// 根据图片的旋转角度对图片重新处理
			sourceBitmap = rotateBitmapByDegree(bitmap, imageDegree);

			// 得到屏幕宽度和去掉状态栏后的高度
			int viewWidth = getWindowManager().getDefaultDisplay().getWidth();
			// The status bar height is subtracted so the overlay is laid out within the area below
			// it.
			int viewHeight = getWindowManager().getDefaultDisplay().getHeight()
					- DisplayUtils.getStatusBarHeight(this);

			// 初始化截取的覆盖层
			clipView = new ClipView(ClipPictureActivity.this, clipRatio,
					viewWidth, viewHeight);
			// 设置顶部菜单高度
			clipView.setCustomTopBarHeight(top);
			// 监听绘制完成
			clipView.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {
				@Override
				public void onDrawCompelete() {
					// Removed first so the fitting below runs only on the overlay's first draw,
					// not on every redraw.
					clipView.removeOnDrawCompleteListener();
					// 得到截取框的宽和高
					int clipboxHeight = clipView.getClipHeight();
					int clipboxWidth = clipView.getClipWidth();
					// 得到截取框正中心的点
					int clipboxCenterX = clipboxWidth / 2
							+ clipView.getClipLeftMargin();
					int clipboxCenterY = clipboxHeight / 2
							+ clipView.getClipTopMargin();
					// 得到缩放比率
					int cropWidth = sourceBitmap.getWidth();
					int cropHeight = sourceBitmap.getHeight();
					// 计算scale，此时原图至少有一边和截图框是相等的
					float scale = clipboxWidth * 1.0f / cropWidth;
					if (cropWidth > cropHeight) {
						scale = clipboxHeight * 1.0f / cropHeight;
					}

					// 向imageView中部署图片
					float displayX = cropWidth * scale / 2;
					float displayY = clipView.getCustomTopBarHeight()
							+ cropHeight * scale / 2;
					imageView.setScaleType(ImageView.ScaleType.MATRIX);
					displayMatrix.postScale(scale, scale);
					displayMatrix.postTranslate(clipboxCenterX - displayX,
							clipboxCenterY - displayY);
					imageView.setImageMatrix(displayMatrix);
					imageView.setImageBitmap(sourceBitmap);
				}
			});
			// The overlay is stacked over the existing content and fills the window.
			addContentView(clipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		ImageView imageView = (ImageView) view;
		// Masking strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
		// match whichever finger caused them.
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture snapshots the matrix at its start. Moves rebuild from this snapshot, so
			// offsets and scales are relative to the gesture start and do not compound per event.
			savedMatrix.set(displayMatrix);
			startPoint.set(motionEvent.getX(), motionEvent.getY());
			touchMode = MODE_ALT;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(motionEvent);
			// A spacing of 10 px or less does not start a zoom, which also keeps oldDistance well
			// away from zero as a divisor.
			if (oldDistance > 10f) {
				savedMatrix.set(displayMatrix);
				midPoint(midPoint, motionEvent);
				touchMode = MODE_EXTRA;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, so after a pinch the remaining finger does
			// nothing until all fingers are lifted and a new touch begins.
			touchMode = MODE_DEFAULT;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MODE_ALT) {
				displayMatrix.set(savedMatrix);

				displayMatrix.postTranslate(motionEvent.getX()
						- startPoint.x, motionEvent.getY() - startPoint.y);
			}
			else if (touchMode == MODE_EXTRA) {
				float newDistance = spacing(motionEvent);
				if (newDistance > 10f) {
					displayMatrix.set(savedMatrix);
					// For example, fingers that started 100 px apart and are now 150 px apart give
					// scale 1.5, applied around the midpoint recorded when the second finger went
					// down.
					float scale = newDistance / oldDistance;
					displayMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
			}
			break;
			
		}
		// The matrix is reapplied on every event, including down and up. Returning true keeps the
		// gesture's later events coming to this listener.
		imageView.setImageMatrix(displayMatrix);
		return true;
	}

	/**
	 * Reads pointers 0 and 1, so it is called only while a second finger is down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);

		point.set(x / 2, y / 2);
	}

	/**
	 * 点击处理事件
	 */
	@Override
	public void onClick(View view) {
		// The crop is taken from a capture of the window, so the result is what is shown inside
		// the frame at screen resolution, not a region of the decoded bitmap.
		Bitmap bitmap = captureClipBitmap();

		// Files are named by the current time to the second. Two saves in the same second share a
		// name, and the second one replaces the first file.
		String filename = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		filename = filename + ".jpg";
		File file = new File(this.saveDir, filename);
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		} finally {
			// The result is sent only from here, after the stream closes without error, and the
			// intent carries the absolute path under file_path. If opening the file fails, the
			// stream stays null, so only the toast is shown and the activity stays open.
			if (outStream != null)
			try {
				try {
					outStream.flush();
				} finally {
					outStream.close();
				}
				// The captured bitmap has been written by this point, so it is released before
				// finishing.
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();

				Intent intent = new Intent();
				intent.setClass(ClipPictureActivity.this, ImagePicker.class);
				intent.putExtra("file_path", file.getAbsolutePath());
				setResult(RESULTCODE_SUCCESS, intent);
				finish();
			} catch (IOException e1) {
				e1.printStackTrace();
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private Bitmap captureClipBitmap() {
		// 获取头顶的高度
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusHeight = rect.top;
		// 截图
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
				clipView.getClipLeftMargin(), statusHeight
						+ clipView.getClipTopMargin(), clipView.getClipWidth(),
				clipView.getClipHeight());
		// 释放绘图缓存
		view.destroyDrawingCache();
		// 释放资源
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			// Released after the capture, which is taken from the drawing cache and not from this
			// bitmap.
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		return bitmap;
	}

	/**
	 * Maps the EXIF orientation tag to degrees. Any other tag value, a missing tag or a read error
	 * gives 0.
	 */
	public int getBitmapDegree(String imagePath) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(imagePath);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy and recycles the input; if rotation runs out of memory, the unrotated
	 * input is returned instead. The identity check keeps the input alive when createBitmap hands
	 * back the same object.
	 */
	public Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		Bitmap returnBitmap = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			returnBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			Log.i("rotateBitmapByDegree", "OutOfMemoryError");
		}
		if (returnBitmap == null)
			returnBitmap = bitmap;
		if (bitmap != returnBitmap)
			bitmap.recycle();

		return returnBitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a Back press counts. The result carries RESULTCODE_FAIL and no
		// path.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(ClipPictureActivity.this, ImagePicker.class);
			setResult(RESULTCODE_FAIL, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
