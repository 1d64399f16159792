/*
 * Toggles between windowed and full screen on Alt+Enter, checking for left or right Alt in the
 * keyboard actor's pressed keys. The switch is posted to the application thread. Going full screen
 * stores the window size and picks the display mode with the greatest width; going back restores
 * that size.
 */
package reusable.experimental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;

import ralronor.KeyLis;
import ralronor.KeyboardActor;

public class FullScreensupport {

	KeyLis keyLis = new KeyLis(){
		 public void keyDown (int keycode) {
			boolean altPressed=keyboardActor.getPressedKeys().contains(Keys.ALT_LEFT) | keyboardActor.getPressedKeys().contains(Keys.ALT_RIGHT);
			if(altPressed ){
				if(keycode == Keys.ENTER)
					event();
			}
		 super.keyDown(keycode);
		 };
	};
	int width, height;
	
	KeyboardActor keyboardActor;


	public FullScreensupport(KeyboardActor keyboardActor) {
		init(keyboardActor);
		
	}

	public FullScreensupport(StageController stageController) {
		init(stageController.getKeyBoardActorFocus());
	}

	private void init(KeyboardActor keyboardActor) {
		keyboardActor.addKeyLis(keyLis );
		this.keyboardActor =keyboardActor;
	}

	protected void event() {
		Gdx.app.postRunnable(toggleFullScreen );
		
	}
	Runnable toggleFullScreen = new Runnable(){
		@Override
		public void run() {

			if (!Gdx.graphics.isFullscreen()) {
				width = Gdx.graphics.getWidth();
				height = Gdx.graphics.getHeight();
				Graphics.DisplayMode[] displayModes = Gdx.graphics.getDisplayModes();
				int highestWidth = -1;
				// Stays -1 if no display modes are reported, so no switch happens. Among equal
				// widths, the first mode wins.
				int bestMode = -1;
				for (int i = 0; i < displayModes.length; i++) {
					Graphics.DisplayMode displayMode = displayModes[i];
					if (displayMode.width > highestWidth) {
						bestMode = i;
						highestWidth = displayMode.width;
					}
				}
				if (bestMode >= 0) {
					Gdx.graphics.setFullscreenMode(displayModes[bestMode]);
				}
			} else {
				// Width and height are only stored on the switch to full screen and hold 0 before
				// it.
				Gdx.graphics.setWindowedMode(width, height);
			}
		
		}
	};
	
}
