/*
 * Fetches ad codes by posting a form to a remote endpoint and reading a JSON reply. The two
 * getters differ only in the method field they send, "BANNER" or "FULL_SCREEN". Each adds the
 * app's package name, decrypts the endpoint from Util, calls executeHttpPost and returns the
 * reply's "data" string. Any exception becomes a null return, so callers must handle null. These
 * calls block and belong on a background thread, as in CodeAdmob.
 */
package android.admob.getcode;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Instance {

	public static String getCodeBanner(Context context){
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("method","BANNER"));
		postParameters.add(new BasicNameValuePair("package_name",context.getPackageName()));
		String result_encode = null;
		try {
			String link = new CryptoUtil().decrypt(Util.KEY,Util.LINK);
			String strResponse = executeHttpPost(link, postParameters);
			// A null response after an I/O failure makes this parse fail, and the catch below
			// turns that into a null result.
			JSONObject jsonObject = new JSONObject(strResponse);
			result_encode = jsonObject.getString("data");
		} catch (
				Exception e) {
			e.printStackTrace();
		}
		return result_encode;
	}
	
	public static String getCodeFullScreen(Context context){
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("method","FULL_SCREEN"));
		postParameters.add(new BasicNameValuePair("package_name",context.getPackageName()));
		String result_encode = null;
		try {
			String link = new CryptoUtil().decrypt(Util.KEY,Util.LINK);
			String strResponse = executeHttpPost(link, postParameters);
			JSONObject jsonObject = new JSONObject(strResponse);
			result_encode = jsonObject.getString("data");
		} catch (
				Exception e) {
			e.printStackTrace();
		}
		return result_encode;
	}
	
	public static final String executeHttpPost(String url,
			List<NameValuePair> param) throws Exception {
		HttpParams webParams = new BasicHttpParams();
		// Connecting may take up to 5 s and each read may wait up to 10 s.
		HttpConnectionParams.setConnectionTimeout(webParams, Util.TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(webParams, Util.TIMEOUT_SOCKET);

		HttpClient httpclient = new DefaultHttpClient(webParams);
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			return EntityUtils.toString(entity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// A new client is built per call, so its connection manager is shut down after every
			// request, whether it succeeded or failed.
			httpclient.getConnectionManager().shutdown();
		}
		// Reached only after a protocol or I/O error; other exceptions propagate to the caller.
		return null;
	}
}
