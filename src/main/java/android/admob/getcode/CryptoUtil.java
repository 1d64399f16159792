package android.admob.getcode;

/**
 * Util.LINK is an address the code hides; this build decodes nothing, so decrypt always throws and
 * Instance reports no code.
 */
public class CryptoUtil {

	/**
	 * Every call throws, whatever the key and text, null included.
	 */
	public String decrypt(String key, String text) throws Exception {
		throw new Exception("CryptoUtil decodes nothing in this build");
	}
}
