/*
 * Builds a URL-encoded form from a record's fields on the caller's thread, then posts it from the
 * ThreadPoolManager pool and hands the status and body to the listener there. init must run first,
 * after the RemoteConfig service is registered, because report sends nothing while the address is
 * null or empty.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends audio records that CRO could not check to the report server, as a form POST on the thread
 * pool. The server's address is the remote config value "audio_record_report_url".
 */
public final class AudioRecordReporter {

    public static final String URL_KEY = "audio_record_report_url";
    public static volatile String reportUrl;

    /**
     * Reads the report server's address; nothing is sent before this or without an address.
     */
    public static void init() {
        // The default is empty, so a missing key also leaves reporting off.
        reportUrl = ((RemoteConfig) (ServiceLocator.get(RemoteConfig.class))).getString(URL_KEY, "");
    }

    public static void report(String asrText, String bizType, String recordId, String audioPath,
                              int channelCount, int bitDepth, boolean sensitive, String fileName,
                              int durationSec, int errorCode, int source, String sceneInfo,
                              int sampleRate, HttpResponseListener listener) {
        // Copied once, so a later init cannot change the address between the check and the post.
        final String url = reportUrl;
        if (url == null || url.isEmpty()) {
            return;
        }
        // Null string fields are left out, while the numbers and the flag are always sent, as
        // decimal text or as "true"/"false".
        final StringBuilder form = new StringBuilder();
        addField(form, "asrText", asrText);
        addField(form, "bizType", bizType);
        addField(form, "recordId", recordId);
        addField(form, "audioPath", audioPath);
        addField(form, "channelCount", "" + channelCount);
        addField(form, "bitDepth", "" + bitDepth);
        addField(form, "sensitive", "" + sensitive);
        addField(form, "fileName", fileName);
        addField(form, "durationSec", "" + durationSec);
        addField(form, "errorCode", "" + errorCode);
        addField(form, "source", "" + source);
        addField(form, "sceneInfo", sceneInfo);
        addField(form, "sampleRate", "" + sampleRate);
        // The listener is called on the pool thread, not on the caller's thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                post(url, form.toString(), listener);
            }
        });
    }

    /**
     * Appends name=value, with '&' before every field but the first. The value is UTF-8
     * form-encoded, so "a b&c" becomes "a+b%26c"; names are not encoded.
     */
    public static void addField(StringBuilder form, String name, String value) {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        try {
            form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8.
            throw new AssertionError(e);
        }
    }

    public static void post(String url, String form, HttpResponseListener listener) {
        // Stays -1 when no response code is read.
        int status = -1;
        String body = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which may be null; the
            // body is then left empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream stream = in) {
                    byte[] buffer = new byte[1024];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            connection.disconnect();
        } catch (Exception e) {
            ErrorLogger.log(e);
            // On failure the listener gets the exception's text as the body, with status -1 unless
            // the response code was already read.
            body = String.valueOf(e);
        }
        // The listener may be null; otherwise it is called once for every post, whether it
        // succeeded or failed.
        if (listener != null) {
            listener.onResponse(status, body);
        }
    }
}
