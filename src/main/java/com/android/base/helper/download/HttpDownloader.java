/*
 * Streams an HTTP response body into a file and reports ready, progress, success and failure
 * through a DownloadCallback. download stores the callback, builds a MyHandler on the calling
 * thread and subscribes to a request from RetrofitToDownload. Inside onNext, writeToFile copies
 * the body in 2048-byte chunks and posts each event as a Message through sendToHandler. MyHandler
 * turns those messages back into callback calls on the thread that called download. release drops
 * pending and later messages by clearing the shared handler field.
 */
package com.android.base.helper.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.base.helper.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 带进度条的下载
 */
public class HttpDownloader {

    /**
     * Bundle keys shared by writeToFile, which fills DOWNLOADING and SUCCESS messages, and
     * MyHandler, which reads them back.
     */
    private static final String CURRENT_LENGTH = "current_length";
    private static final String TOTAL_LENGTH = "total_length";
    private static final String FILE_KEY = "file_key";

    /**
     * Values of Message.what: READY and FAILURE carry their payload in obj, while SUCCESS and
     * DOWNLOADING carry it in the data Bundle.
     */
    private static final int READY = 0;
    private static final int SUCCESS = 1;
    private static final int DOWNLOADING = 2;
    private static final int FAILURE = 3;

    /**
     * Time of the last progress message. It is static, so every HttpDownloader shares one
     * throttle. It starts at 0, so the first chunk of the first download always reports.
     */
    private static long timestamp;
    private DownloadCallback downloadCallback;
    /**
     * Volatile because writeToFile reads it from the download thread while release may clear it
     * from another thread.
     */
    private volatile Handler handler;

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public void download(String url, final String filePath, final String fileName, DownloadCallback downloadCallback) {

        // Must be set before the handler is built, since MyHandler copies the callback once in its
        // constructor.
        this.downloadCallback = downloadCallback;

        // Handler's no-argument constructor binds to the calling thread's Looper. So download must
        // be called on a thread that has one, and every callback runs there.
        handler = new MyHandler(HttpDownloader.this);

        RetrofitToDownload.getInstance().createService(DownloadService.class)
                .download(url)
                .subscribeOn(RxUtil.io())
                .observeOn(RxUtil.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        writeToFile(responseBody, filePath, fileName);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Request errors arrive here as FAILURE with the throwable's toString as
                        // text. Write errors are reported the same way from writeToFile.
                        Message message = Message.obtain();
                        message.what = FAILURE;
                        message.obj = e.toString();
                        sendToHandler(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendToHandler(Message message) {
        // Reads the field once so the null check and the send use the same reference even if
        // release runs in between.
        Handler h = handler;
        if (h != null) {
            h.sendMessage(message);
        }
    }

    private void writeToFile(ResponseBody response, String filePath, String fileName) {

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // contentLength is -1 when the size is unknown. That value still goes to onReady, and
            // progress messages are then skipped.
            long totalLength = response.contentLength();

            Message message = Message.obtain();
            message.what = READY;
            message.obj = totalLength;
            sendToHandler(message);

            inputStream = response.byteStream();

            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(filePath, fileName);
            // An existing file of the same name is removed so the download starts from empty.
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(file);
            byte[] fileReader = new byte[2048];
            long currentLength = 0;
            int len = -1;
            Bundle bundle = new Bundle();

            while ((len = inputStream.read(fileReader)) != -1) {

                currentLength += len;

                outputStream.write(fileReader, 0, len);

                //The less callbacks , the better performance
                if (totalLength > 0) {

                    // Progress goes out at most once per second, plus once when the count reaches
                    // the total. Example: total 5000 with a timestamp just set, and reads of 2048,
                    // 2048 and 904 bytes give counts 2048, 4096 and 5000. Only 5000 triggers,
                    // unless a second has passed.
                    if (currentLength >= totalLength || System.currentTimeMillis() - timestamp >= 1000) {

                        timestamp = System.currentTimeMillis();

                        message = Message.obtain();
                        message.what = DOWNLOADING;
                        bundle = new Bundle();
                        bundle.putLong(CURRENT_LENGTH, currentLength);
                        bundle.putLong(TOTAL_LENGTH, totalLength);
                        message.setData(bundle);
                        sendToHandler(message);
                    }
                }
            }

            outputStream.flush();

            message = Message.obtain();
            message.what = SUCCESS;

            bundle = new Bundle();
            // File is Serializable, so it travels in the Bundle and MyHandler reads it back with
            // getSerializable.
            bundle.putSerializable(FILE_KEY, file);
            message.setData(bundle);
            sendToHandler(message);

        } catch (Exception e) {

            // Any exception from folder creation, reading or writing ends the download as FAILURE.
            // A partly written file is left on disk.
            Message message = Message.obtain();
            message.what = FAILURE;
            message.obj = e.toString();
            sendToHandler(message);

        } finally {

            // Streams are closed whatever happened. Close errors are ignored because the outcome
            // message was already sent.
            try {

                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public void release() {

        // removeCallbacksAndMessages(null) discards every queued message, so nothing fires after
        // release, even for events already posted. Setting the field to null makes sendToHandler
        // drop later ones.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface DownloadCallback {

        void onReady(long totalLength);

        void onSuccess(File file);

        void onLoading(long currentLength, long totalLength);

        void onFailure(String description);
    }

    private static class MyHandler extends Handler {

        private DownloadCallback downloadCallback;

        MyHandler(HttpDownloader httpDownloader) {

            this.downloadCallback = httpDownloader.getDownloadCallback();
        }

        @Override
        public void handleMessage(Message msg) {

            // With a null callback, every message is ignored.
            if (downloadCallback == null) return;

            Bundle bundle = msg.getData();
            switch (msg.what) {

                case READY:
                    downloadCallback.onReady((Long) msg.obj);
                    break;
                case SUCCESS:
                    File file = (File) bundle.getSerializable(FILE_KEY);
                    downloadCallback.onSuccess(file);
                    break;
                case DOWNLOADING:
                    long currentLength = bundle.getLong(CURRENT_LENGTH);
                    long totalLength = bundle.getLong(TOTAL_LENGTH);
                    downloadCallback.onLoading(currentLength, totalLength);
                    break;
                case FAILURE:
                    String description = (String) msg.obj;
                    downloadCallback.onFailure(description);
                    break;
            }
        }
    }
}
