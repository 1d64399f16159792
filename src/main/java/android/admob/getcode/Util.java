/*
 * Constants for the remote fetch: the encrypted endpoint with its key, and HTTP timeouts in
 * milliseconds.
 */
package android.admob.getcode;

public class Util {

	public static final String KEY="admobget";
	
	public static final String LINK = "hxLSyQi+FT2qYcmImw47zSNTzzc8k5YfTvuCM41qqXxJK5LQLfzzGA==";
	//---TIME OUT
	public static final int TIMEOUT_CONNECTION = 5000;
	public static final int TIMEOUT_SOCKET = 10000;
	
}
