package jc.pay.sdk.java;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * POST json to url as application/json in the given charset and return the response body.
	 * A connection failure or an error status throws IOException.
	 */
	public static String sendPostJson(String url, String json, String charset) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes(charset));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString(charset);
		} finally {
			conn.disconnect();
		}
	}
}
