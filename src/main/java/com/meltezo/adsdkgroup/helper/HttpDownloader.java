/*
 * Downloads one URL to a file and reports progress back to the thread that started the download.
 * download stores the callback, binds a MyHandler to the caller's Looper, and subscribes to a
 * Retrofit download stream on the io scheduler. writeToFile runs on that background thread, copies
 * the body to disk and posts READY, throttled DOWNLOADING, then SUCCESS or FAILURE messages
 * through postToHandler. MyHandler turns each message into one DownloadCallback call on the Looper
 * thread, and after release later messages are discarded.
 */
package com.meltezo.adsdkgroup.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.base.helper.download.DownloadService;
import com.android.base.helper.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class HttpDownloader {
    /**
     * Volatile because the download thread reads it in postToHandler while the calling thread may
     * clear it in release.
     */
    private volatile Handler handler;
    private DownloadCallback downloadCallback;
    final private static int READY        = 0; // 准备下载
    final private static int SUCCESS      = 1; // 下载成功
    final private static int DOWNLOADING  = 2; // 下载中
    final private static int FAILURE      = 3; // 下载失败

    final private static String TOTAL_LENGTH      = "total_length"; // 下载的总长度
    final private static String CURRENT_LENGTH    = "current_length"; // 当前下载的进度
    final private static String FILE_KEY          = "file_key";


    /**
     * Static, so the one-second progress throttle is shared by every HttpDownloader instance in
     * the process.
     */
    private static long timestamp = 0;

    /**
     * 下载结果回调，在调用download的线程的Looper上执行
     */
    public interface DownloadCallback {
        void onReady(long totalLength);
        void onSuccess(File file);
        void onLoading(long currentLength, long totalLength);
        void onFailure(String error);
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }


    /**
     * Handler绑定到调用download的线程的Looper，将子线程的信息转发到该线程
     */
    private static class MyHandler extends Handler {

        /**
         * Copied once at construction, so the callback must be set before the handler is created,
         * as download does.
         */
        private DownloadCallback downloadCallback;
        MyHandler(HttpDownloader httpDownloader) {
            downloadCallback = httpDownloader.getDownloadCallback();
        }

        public void handleMessage(Message msg) {
            if (downloadCallback == null) {
                return;
            }

            Bundle data = msg.getData();
            switch (msg.what) {
                case READY:
                    // READY and FAILURE carry their value in obj, as a boxed Long and a String;
                    // SUCCESS and DOWNLOADING use the Bundle keys.
                    downloadCallback.onReady((long) msg.obj);
                    break;
                case SUCCESS:
                    downloadCallback.onSuccess((File) data.getSerializable(FILE_KEY));
                    break;
                case DOWNLOADING:
                    downloadCallback.onLoading(data.getLong(CURRENT_LENGTH), data.getLong(TOTAL_LENGTH));
                    break;
                case FAILURE:
                    downloadCallback.onFailure((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * 异步下载
     * @param callback 回调
     */
    public void download(String downloadUrl, final String filePath, final String fileName, DownloadCallback callback) {
        downloadCallback = callback;
        // The no-argument Handler constructor binds to the current thread's Looper, so download
        // must be called on a thread that has one.
        handler = new MyHandler(this);
        // Subscription and observation both stay on the io scheduler, so onNext and the whole file
        // write run off the calling thread.
        RetrofitToDownload.getInstance().createService(DownloadService.class)
                .download(downloadUrl).subscribeOn(RxUtil.io()).observeOn(RxUtil.io())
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
                                   Message message    = Message.obtain();
                                   message.what       = FAILURE;
                                   message.obj = e.toString();
                                   postToHandler(message);
                               }

                               @Override
                               public void onComplete() {
                               }
                           });
    }


    /**
     * 写文件
     * @param responseBody 目标输入流
     */
    private void writeToFile(ResponseBody responseBody, String filePath, String fileName) {
        InputStream is             = null;
        OutputStream os            = null;
        try {
            // OkHttp reports -1 when the length is unknown; READY then carries -1 and no progress
            // messages follow.
            long            fileLength  = responseBody.contentLength();
            Message message1 = Message.obtain();
            message1.what       = READY;
            message1.obj        = fileLength;
            postToHandler(message1);

            is = responseBody.byteStream();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath, fileName);
            // Any existing file with that name is deleted first so the write starts from an empty
            // file.
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(file);

            int     len           = 0;
            long    currentLength = 0;
            byte[]  buff          = new byte[2048];
            Bundle  bundle        = new Bundle();

            while ((len = is.read(buff)) != -1) {
                currentLength += len;
                os.write(buff, 0, len);

                // Update UI or not
                if (fileLength <= 0) {
                    continue;
                }
                // Progress is posted on the final chunk or once at least a second has passed since
                // the last post. With 10,000 bytes read in 2,048-byte chunks, a fast download
                // posts after the first chunk, because timestamp starts at 0, and again after the
                // fifth, when 10,000 >= 10,000.
                if ((currentLength >= fileLength)
                        || (System.currentTimeMillis() - timestamp >= 1 * 1000)) {
                    timestamp = System.currentTimeMillis();
                } else {
                    continue;
                }
                Message message = Message.obtain();
                message.what    = DOWNLOADING;
                // A fresh Bundle per message, since each message keeps a reference to the Bundle
                // it is given.
                bundle = new Bundle();
                bundle.putLong(CURRENT_LENGTH, currentLength);
                bundle.putLong(TOTAL_LENGTH, fileLength);
                message.setData(bundle);
                postToHandler(message);
            }
            // SUCCESS is sent only after every byte is written and flushed.
            os.flush();

            Message message = Message.obtain();
            message.what    = SUCCESS;
            bundle = new Bundle();
            bundle.putSerializable(FILE_KEY, file);
            message.setData(bundle);
            postToHandler(message);

        } catch(Exception e) {
            // Read, write or file errors become a single FAILURE message with the exception text;
            // a partly written file stays on disk.
            Message message = Message.obtain();
            message.what    = FAILURE;
            message.obj = e.toString();
            postToHandler(message);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads the volatile field once so a concurrent release cannot null it between the check and
     * the send; after release, messages are dropped.
     */
    private void postToHandler(Message message) {
        Handler current = handler;
        if (current != null) {
            current.sendMessage(message);
        }
    }

    /*
     * 释放Handler，移除未处理的消息
     */
    public void release() {
        // Only queued notifications are removed here; the download itself keeps running and its
        // later messages are dropped.
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
