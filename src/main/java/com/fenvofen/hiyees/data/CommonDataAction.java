/*
 * Wraps the loopj AsyncHttpClient so callers can send GET or POST requests tagged with an integer
 * connectionId and get back the decoded text or an error category through listeners set
 * beforehand. Both request methods funnel into the instance onSuccess and onFailure, which pass
 * the connectionId along so one listener can tell requests apart. The static checkQuestMaintain
 * and downloadImage each make a fresh client and report only through logs and toasts. A listener
 * left null drops its outcome silently.
 */
package com.fenvofen.hiyees.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.listener.HttpErrorListener;
import com.fenvofen.hiyees.listener.NetUnAvariableListener;
import com.fenvofen.hiyees.listener.OnErrorCodeListener;
import com.fenvofen.hiyees.listener.UnknowErrorListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

public class CommonDataAction {

	private Context context;

	private AsyncHttpClient asyncHttpClient;

	/**
	 * Gets the decoded text and connectionId of each successful request; when null, the response
	 * is only logged.
	 */
	private HttpDataHandlerListener DataHandlerListener;

	/**
	 * Notified for failures that are not I/O errors, including exceptions raised while handling a
	 * success.
	 */
	private UnknowErrorListener unKnowErrorListener;

	private HttpErrorListener httpErrorListener;

	private NetUnAvariableListener netListener;

	private OnErrorCodeListener errorCodeListener;

	public CommonDataAction(Context context) {
		this.context = context;
		asyncHttpClient = new AsyncHttpClient();
		// 最多重试1次，重试间隔30秒
		asyncHttpClient.setMaxRetriesAndTimeout(1,30*1000);
	}

	/**
	 * Uses the given client as is, without the retry setting of the one-argument constructor.
	 */
	public CommonDataAction(Context context, AsyncHttpClient asyncHttpClient) {
		this.context = context;
		this.asyncHttpClient = asyncHttpClient;
	}

	/**
	 * 设置处理监听
	 */
	public void setHttpDataHandlerListener(
			HttpDataHandlerListener DataHandlerListener) {
		this.DataHandlerListener = DataHandlerListener;
	}

	/**
	 * set error code listener
	 *
	 * @param errorCodeListener
	 */
	public void setErrorCodeListener(OnErrorCodeListener errorCodeListener) {
		this.errorCodeListener = errorCodeListener;
	}

	/**
	 * set http connect fialed error listener
	 *
	 * @param httpErrorListener
	 */
	public void setHttpErrorListener(HttpErrorListener httpErrorListener) {
		this.httpErrorListener = httpErrorListener;
	}

	/**
	 * set unknow error listener
	 *
	 * @param errorListener
	 */
	public void setUnknowErrorListener(UnknowErrorListener errorListener) {
		this.unKnowErrorListener = errorListener;
	}

	/**
	 * set net not available listener
	 *
	 * @param netListener
	 */
	public void setNetUnAvairableListener(NetUnAvariableListener netListener) {
		this.netListener = netListener;
	}

	/**
	 * get请求方式
	 *
	 */
	public void sendGetRequest(String url, final int connectionId) {

		// No headers or params are sent; the captured connectionId comes back unchanged in either
		// callback.
		asyncHttpClient.get(context, url, (Header[]) null, null,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						CommonDataAction.this.onSuccess(connectionId, statusCode, headers,
								responseBody);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						CommonDataAction.this.onFailure(connectionId, statusCode, headers,
								responseBody, error);
					}
				});
	}

	/**
	 * post请求方式
	 *
	 */
	public void sendPostRequest(String url, RequestParams params,
								final int connectionId) {

		// Params form the request entity with no extra headers and a null content type; results
		// follow the GET path.
		asyncHttpClient.post(context, url, null, params, null,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						CommonDataAction.this.onSuccess(connectionId, statusCode, headers,
								responseBody);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						CommonDataAction.this.onFailure(connectionId, statusCode, headers,
								responseBody, error);
					}
				});
	}

	public static void checkQuestMaintain(Context context, String url) {
		AsyncHttpClient client = new AsyncHttpClient();
		// A separate client per call, without the retry setting; the body goes to logs and to
		// DataControlUtil.getBoolDataByNode with node name disabled.
		client.get(context, url, (Header[]) null, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				// Any exception, such as a null body failing in new String, is swallowed here.
				try {
					String resp = new String(responseBody);
					LogUtil.i("onSuccess", "-----responseBody:" + resp
							+ ",statusCode=" + statusCode);
					DataControlUtil.getBoolDataByNode(resp,
							"disabled");

				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {

				LogUtil.i("onFailure", error.toString());
				if (responseBody != null) {
					LogUtil.i("onFailure", "responseBody="
							+ new String(responseBody));
				}
			}
		});
	}

	/**
	 * Returns before the download ends; the file is written in the success callback, so the only
	 * outcome signal is the toast.
	 */
	public static void downloadImage(Context context, String url,final String fpath,final String fileName) throws Exception {
		AsyncHttpClient client = new AsyncHttpClient();
		// The binary handler sends responses whose Content-Type is neither of these to onFailure.
		String[] allowedContentTypes = new String[] { "image/png", "image/jpeg" };
		client.get(context, url,new BinaryHttpResponseHandler(allowedContentTypes){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] binaryData) {
				// Plain concatenation, so fpath must end with a separator: /pics/ and a.png give
				// /pics/a.png.
				String tempPath = fpath + fileName;
				LogUtil.e("binaryData:", "共下载了：" + binaryData.length);
				// Decoding checks the bytes form an image; a null Bitmap ends the call before any
				// file is touched.
				Bitmap bmp = BitmapFactory.decodeByteArray(binaryData, 0,binaryData.length);// 转换成bitmap
				if (bmp == null) {
					MyToast.show("下载失败");
					return;
				}
				File path = new File(fpath);
				File file = new File(tempPath);
				try {
					if (!path.exists()) {
						path.mkdirs();
					}
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// The file is always PNG whatever the downloaded format, and PNG ignores
						// the quality of 100; finally closes the stream even if compress throws.
						bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					} finally {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Removes a partly written file so no truncated image stays behind.
					file.delete();
					MyToast.show("下载失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] binaryData, Throwable error) {
				MyToast.show("下载失败");
            }

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
				LogUtil.e("下载 Progress>>>>>", bytesWritten+" / " + totalSize);
			};

			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
			};
		});
	}

	public void onSuccess(int connectionId, int statusCode, Header[] headers,
						  byte[] responseBody) {
		try {

			// Decodes with the platform default charset; a null body throws here and is rerouted
			// to onFailure by the catch.
			String resp = new String(responseBody);

			LogUtil.i("onSuccess", "-----responseBody:" + resp
					+ ",statusCode=" + statusCode);
			if (DataHandlerListener != null) {
				DataHandlerListener.setHandlerData(resp, connectionId);
			}
		} catch (Exception e) {
			// Failures in decoding or in the handler listener count against the same connectionId;
			// a NullPointerException from a null body is not an I/O error, so it reaches
			// unKnowErrorListener.
			onFailure(connectionId, statusCode, headers, responseBody, e);
		}
	}

	public void onFailure(int connectionId, int statusCode, Header[] headers,
						  byte[] responseBody, Throwable error) {
		LogUtil.i("onFailure", error.toString());
		if (responseBody != null) {
			LogUtil.i("onFailure", "responseBody=" + new String(responseBody));
		}
		// SocketException is itself an IOException, so this branch takes every IOException; other
		// throwables, including runtime exceptions from onSuccess, go to the unknown-error branch.
		if (error instanceof SocketException
				|| error instanceof IOException
				|| error instanceof ConnectTimeoutException) {
			if (httpErrorListener != null) {
				httpErrorListener.onHttpErrorListener(connectionId);
			}
		} else {
			if (unKnowErrorListener != null) {
				unKnowErrorListener.onUnknowErrorListener(connectionId);
			}
		}
	}
}
