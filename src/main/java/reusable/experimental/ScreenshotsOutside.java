/*
 * Screenshot call with an empty body, so it does nothing.
 */
package reusable.experimental;

public class ScreenshotsOutside {

	public void takeScreenshot() {

	}

}
