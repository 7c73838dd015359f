/*
 * Downloads a URL in the background and gives the listener either a decoded Bitmap or the raw
 * bytes. Each get() call builds a DownloaderTask and runs it on the shared singleton's thread
 * pool. The task opens the stream off the main thread, DownloadResult reads it into the requested
 * form, and onPostExecute reports back through DownloadResponseListener. A null URL is reported at
 * once without starting a task.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AASRemoteLoader {

    public static final String FILE_TYPE_BITMAP = "bitmap";
    public static final String FILE_TYPE_BYTES = "bytes";
    private static AASRemoteLoader instance;
    /**
     * Up to 10 core threads run tasks; more threads, up to 50, start only after 20 tasks are
     * waiting in the queue, and an idle extra thread is dropped after 10 seconds. When all 50
     * threads are busy and the queue is full, executeOnExecutor throws RejectedExecutionException,
     * which get() catches and prints, so that request's listener gets no callback.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 50, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(20));

    private AASRemoteLoader() {
    }

    /**
     * resultType should be FILE_TYPE_BITMAP or FILE_TYPE_BYTES; any other value still reaches
     * onResponse, but with a result whose bitmap and bytes are both null.
     */
    public void get(Context context, String url, String resultType, DownloadResponseListener loaderResponse) {
        if (url == null) {
            loaderResponse.onError("RemoteLoader URL is null..!");
            return;
        }
        try {
            new DownloaderTask(loaderResponse).go(context, url, resultType);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
    /**
     * Creates the one shared loader on first use; DownloaderTask.go() reaches the executor through
     * it.
     */
    public static AASRemoteLoader getInstance() {
        if (instance == null)
            instance = new AASRemoteLoader();
        return instance;
    }

    public interface DownloadResponseListener {
        void onError(String error);

        void onResponse(DownloadResult result);
    }

    public static class DownloadResult {
        private Bitmap bitmap;
        private byte[] bytes;

        /**
         * The whole stream is read here in the constructor, so this work runs on the background
         * thread inside doInBackground.
         */
        public DownloadResult(InputStream downloadStream, String resultType) {

            if (FILE_TYPE_BITMAP.equals(resultType)) {
                convertBitmap(downloadStream);
            } else if (FILE_TYPE_BYTES.equals(resultType)) {
                convertByteArray(downloadStream);
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public byte[] getByteArray() {
            return bytes;
        }

        /**
         * BitmapFactory returns null for data it cannot decode, so getBitmap() can be null even
         * when onResponse is called.
         */
        private void convertBitmap(InputStream downloadStream) {
            try {
                bitmap = BitmapFactory.decodeStream(downloadStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void convertByteArray(InputStream downloadStream) {
            try {
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 16384;
                byte[] buffer = new byte[bufferSize];

                // read bytes from the input stream
                int len;
                // Each read returns at most 16384 bytes, so a 40000-byte body takes at least three
                // reads (16384, 16384, 7232) before read returns -1.
                while ((len = downloadStream.read(buffer, 0, bufferSize)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }

                // convert the buffered bytes into the final array
                bytes = byteBuffer.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class DownloaderTask extends AsyncTask<String, Void, DownloadResult> {
        private DownloadResponseListener loaderResponse;
        private String errorMessage;

        protected DownloaderTask(DownloadResponseListener callback) {
            this.loaderResponse = callback;
        }

        @Override
        protected DownloadResult doInBackground(String... args) {
            // The arguments arrive in the order get() passes them to go(): the URL first, then the
            // result type.
            String urlToDownload = args[0];
            String resultType = args[1];

            DownloadResult downloadResult = null;

            try {
                InputStream downloadStream = FirebasePerfUrlConnection.openStream(new URL(urlToDownload));
                downloadResult = new DownloadResult(downloadStream, resultType);
            } catch (Exception e) {
                // onPostExecute chooses onError because errorMessage is set, not because the
                // result is null.
                errorMessage = "RemoteLoader Error downloading file : " + e.getMessage();
                e.printStackTrace();
            }
            return downloadResult;
        }

        @Override
        protected void onPostExecute(DownloadResult result) {
            if (loaderResponse != null) {
                if (errorMessage != null)
                    loaderResponse.onError(errorMessage);
                else
                    loaderResponse.onResponse(result);
            }
            // Clearing these after reporting means the finished task no longer holds the caller's
            // listener.
            loaderResponse = null;
            errorMessage = null;
        }

        protected void go(Context context, String... parameters) {
            // The shared pool lets downloads run in parallel instead of going through AsyncTask's
            // default serial executor one at a time.
            if (AASRemoteLoader.getInstance().getExecutor() != null)
                this.executeOnExecutor(AASRemoteLoader.getInstance().getExecutor(), parameters);
            else
                this.execute(parameters);
        }
    }
}
