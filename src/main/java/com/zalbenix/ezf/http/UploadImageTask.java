/*
 * Uploads a list of image files, together with optional member credentials, as one multipart POST
 * on a background thread. The constructor resolves the address through HttpClient.serverUrl.
 * doInBackground runs doUpload, which builds the form and executes the call synchronously. The
 * response body string, or "" on any failure, is handed to handleResult on the UI thread.
 */
package com.zalbenix.ezf.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

public class UploadImageTask extends AsyncTask {

    String url = "";
    String memberId;
    List<File> images;
    String memberKey;

    @Override
    protected Object doInBackground(Object[] objects) {
        // The execute arguments are passed on, but doUpload builds the request only from the
        // fields set in the constructor.
        return doUpload(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }

    public UploadImageTask(String url,String memberId,String memberKey,List<File> images) {
        this.memberId=memberId;
        // The stored url is what HttpClient.serverUrl returns for the given value, not the raw
        // argument.
        this.url=HttpClient.serverUrl(url);
        this.images=images;
        this.memberKey=memberKey;
    }

    protected String doUpload(Object... objects) {

        String result = "";
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The memberId and memberKey parts are added only when non-empty, so a null or empty value
        // leaves that part out of the form.
        if (!TextUtils.isEmpty(memberId))
            builder.addFormDataPart("memberId", null, RequestBody.create(MediaType.parse("application/text; charset=utf-8"), memberId));
        if (!TextUtils.isEmpty(memberKey))
            builder.addFormDataPart("memberKey", null, RequestBody.create(MediaType.parse("application/text; charset=utf-8"), memberKey));
        Log.d("resp-UploadImageTask","url="+url);
        Log.d("resp-UploadImageTask","memberId="+memberId);
        // Each file becomes its own "uploadImg" part under its file name and is typed image/png
        // whatever its real format. An empty list sends only the member parts.
        for (int i = 0; i < images.size(); i++) {
            Log.d("resp-UploadImageTask","uploadImg-i="+String.valueOf(images.get(i)));
            builder.addFormDataPart("uploadImg", images.get(i).getName(), RequestBody.create(MEDIA_TYPE_PNG, images.get(i)));
        }
        MultipartBody muliRequest = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(muliRequest).build();
        OkHttpClient client = new OkHttpClient();
        try{
            // execute() blocks; that is acceptable because this runs on the AsyncTask worker
            // thread.
            result = client.newCall(request).execute().body().string();
        }catch (Exception ex){
            ex.printStackTrace();
            // Any failure, network or otherwise, returns an empty string instead of throwing, so
            // onPostExecute always receives a String.
            result = "";
        }
        return result;
    }

    /**
     * Runs on the UI thread with the response body, or "" after a failure.
     */
    protected void handleResult(String result) {
        Log.d("resp-UploadImageTask","onPostExecute="+result.toString());
        super.onPostExecute(result);
    }
}
