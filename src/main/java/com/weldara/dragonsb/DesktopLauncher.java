package com.weldara.dragonsb;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: opens the game in a window of the stage's size, 960 by 640.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("dragonsb");
		// BattleTest expects this 960 by 640 window back after leaving full screen.
		config.setWindowedMode(960, 640);
		new Lwjgl3Application(new dragonsb(), config);
	}
}
