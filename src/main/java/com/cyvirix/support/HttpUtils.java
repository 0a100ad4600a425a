package com.cyvirix.support;

import com.cyvirix.search.HttpClientProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class HttpUtils {

	/**
	 * Http get method
	 */
	public static HttpResponse executeGet(String url) throws IOException {
		// Uses the shared client from HttpClientProvider.
		HttpClient client = HttpClientProvider.getClient();
		HttpGet get = new HttpGet(url);
		// The caller owns the response and must consume its entity.
		return client.execute(get);
	}
	
	
	/**
	 * It downloads content in "url" and save to a "destFile".
	 * @param listener Could be null.
	 * @return false if url is null or the response is HTML, otherwise true.
	 */
	public static boolean downloadToFile(File destFile, String url, ProgressListener listener) throws IOException {
		boolean res = false;
		
		if (url != null) {
			// Creates or truncates destFile before the request; it is left behind even if the
			// response is HTML.
			FileOutputStream  out = new FileOutputStream(destFile);
			try {
				res = downloadToStream(out, url, listener);
			} finally {
				out.close();
			}
		}
		
		return res;
		
	}
	
	
	/**
	 * @param out This method doesn't close the stream. You must take care and responsibility for it.
	 * @param listener Could be null.
	 * @return false if the response is HTML, otherwise true.
	 */
	public static boolean downloadToStream(OutputStream out, String url, ProgressListener listener) throws IOException {
		boolean ret = false;
		
		
		// onStart runs before the request is sent.
		if (listener != null) {
			listener.onStart();
		}

		HttpResponse response = executeGet(url);
		
		// HTML responses are not written and make the method return false.
		if (!isHtmlResponse(response)) {
			HttpEntity entity = response.getEntity();
			// With no entity or a null stream nothing is written, but the result is still true.
			if (entity != null && out != null) {
				InputStream input = entity.getContent();
				try
				{
					// Buffer
					byte[] buffer = new byte[1024];
					int acc = 0;
					int size;
					// Writing to file....
					while ((size = input.read(buffer)) != -1) {
						acc += size;
						out.write(buffer, 0, size);
						if (listener != null) {
							// Percent of the declared length, e.g. 512 of 2048 bytes gives 25;
							// when the length is unknown it reports -1, giving negative values.
							listener.setProgress((int)((float)acc/ (float)entity.getContentLength() * 100f));
						}
						// Complete writing
						if (acc == entity.getContentLength()) {
							break;
						}
					}
					if (listener != null) {
						listener.onComplete();
					}
					
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				finally {
					// Releases the connection in every case, including after an exception.
					entity.consumeContent();
	
				}
			}
			ret = true;
		}
		
		return ret;
	}

	
	
	/**
	 * It checks if the HttpResponse is HTML or not
	 * @param res remote response
	 * @return true ... HTML
	 */
	public static boolean isHtmlResponse(HttpResponse res) {
		boolean ret = false;
		Header[] headers = res.getAllHeaders();
		for (int i = 0; i < headers.length; i++) { 
			// Header names and values are compared case-insensitively.
			String name = headers[i].getName().toLowerCase(Locale.getDefault());
			String value = headers[i].getValue().toLowerCase(Locale.getDefault());
			if (name.equals("content-type") 
					&& value.contains("text/html")) {
					ret = true;
				break;
			}
		}
		
		return ret;
	}


}
