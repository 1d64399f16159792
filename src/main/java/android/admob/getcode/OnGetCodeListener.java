package android.admob.getcode;

/**
 * Callbacks CodeAdmob invokes on the main thread when each fetch ends.
 */
public interface OnGetCodeListener {

	public void getCodeBannerSuccess();
	public void getCodeFullScreenSuccess();
	public void getCodeBannerFail();
	public void getCodeFullScreenFail();
}
