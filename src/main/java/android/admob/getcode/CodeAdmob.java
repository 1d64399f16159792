/*
 * Holds a banner code and a full-screen code and can refresh both from a remote source. getCode
 * starts two independent AsyncTasks: each fetches through Instance on a background thread, then on
 * the main thread stores a non-blank result and reports success or failure to the listener. The
 * listener must be set before getCode, since both result handlers call it without a null check.
 * The two tasks finish in no fixed order.
 */
package android.admob.getcode;

import android.content.Context;
import android.os.AsyncTask;

public class CodeAdmob {

	private Context context;
	private String codeBanner;
	private String codeFullScreen;
	
	private OnGetCodeListener onGetCodeListener;
	
	
	public void setOnGetCodeListener(OnGetCodeListener onGetCodeListener) {
		this.onGetCodeListener = onGetCodeListener;
	}
	public CodeAdmob(Context context) {
		super();
		this.context = context;
	}
	
	public CodeAdmob(Context context,String codeBanner,String codeFullScreen) {
		super();
		this.context = context;
		this.codeBanner = codeBanner;
		this.codeFullScreen = codeFullScreen;
	}
	public String getCodeBanner() {
		return codeBanner;
	}
	public void setCodeBanner(String code) {
		this.codeBanner = code;
	}
	public String getCodeFullScreen() {
		return codeFullScreen;
	}
	public void setCodeFullScreen(String codeFullScreen) {
		this.codeFullScreen = codeFullScreen;
	}
	
	/**
	 * Launches both fetches at once, and a failure in one does not stop the other.
	 */
	public void getCode(){
		new GetCodeBannerAsyncTask().execute();
		new GetCodeFullScreenAsyncTask().execute();
	}
	
	class GetCodeBannerAsyncTask extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			return Instance.getCodeBanner(context);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null from Instance (any network or parse error) and a blank string such as "  "
			// both count as failure, and the stored code is left unchanged.
			if(result!=null && !result.trim().equals("")){
				codeBanner = result;
				onGetCodeListener.getCodeBannerSuccess();
			}else{
				onGetCodeListener.getCodeBannerFail();
			}
			super.onPostExecute(result);
		}
		
		
	}
	
	
	class GetCodeFullScreenAsyncTask extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			return Instance.getCodeFullScreen(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null && !result.trim().equals("")){
				codeFullScreen = result;
				onGetCodeListener.getCodeFullScreenSuccess();
			}else{
				onGetCodeListener.getCodeFullScreenFail();
			}
			super.onPostExecute(result);
		}
		
		
	}
}
