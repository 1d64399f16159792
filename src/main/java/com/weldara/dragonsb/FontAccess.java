/*
 * Loads a single bitmap font and applies it to font actors, scaling each one so a requested size
 * is relative to a base of 70; generateFonts must run before putFont.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import reusable.experimental.FontActor;

public class FontAccess {
	private static BitmapFont font32;

	public static void generateFonts() {
		font32 = new BitmapFont(Gdx.files.internal("fontdsb/font.fnt"), false);
	}

	public static void putFont(int size, FontActor fontActor) {
		fontActor.setFont(font32);
		float defaultSize = 70;
		// Size 35 gives scale 0.5, and size 70 gives 1.
		fontActor.setScale(size / defaultSize);
	}

	public static FontActor getFontActorDefault() {
		FontActor fontActor = new FontActor();
		putFont(70, fontActor);
		return fontActor;
	}
}
