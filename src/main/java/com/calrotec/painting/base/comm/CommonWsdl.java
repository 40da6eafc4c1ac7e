/*
 * Sends one JSON body by HTTP POST to the fixed base URL and returns the reply text, reading error
 * bodies too so a failure message can include them. Every checked I/O failure and every status
 * outside 200 to 299 becomes an IllegalStateException, and the finally block always disconnects.
 */
package com.calrotec.painting.base.comm;

import com.calrotec.painting.base.IConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口请求基类: 把请求 json POST 到 IConstants.BASE_URL, 返回服务端回复的字符串
 */
public class CommonWsdl {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * 在工作线程调用。失败时 (连不上、超时、HTTP 错误) 抛出非受检异常, 由调用者的 catch 处理。
	 */
	public String post(String json) {
		HttpURLConnection conn = null;
		try {
			byte[] body = json.getBytes("UTF-8");
			URL url = new URL(IConstants.BASE_URL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			conn.setRequestProperty("Accept", "application/json");
			// A fixed body length lets the request stream without buffering and sends it with a
			// Content-Length header.
			conn.setFixedLengthStreamingMode(body.length);

			OutputStream os = conn.getOutputStream();
			try {
				os.write(body);
				os.flush();
			} finally {
				os.close();
			}

			int code = conn.getResponseCode();
			// From 400 upward the body sits on the error stream, where getInputStream would throw
			// instead of returning it; a null stream leaves reply null.
			InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String reply = is == null ? null : readAll(is);
			if (code < 200 || code >= 300) {
				throw new IllegalStateException("post " + IConstants.BASE_URL + " HTTP " + code + ": " + reply);
			}
			return reply;
		} catch (IOException e) {
			throw new IllegalStateException("post " + IConstants.BASE_URL + " failed", e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Reads to the end of the stream in 4 KB chunks, decodes the bytes as UTF-8, and always closes
	 * the stream.
	 */
	private static String readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			return new String(bos.toByteArray(), "UTF-8");
		} finally {
			is.close();
		}
	}
}
