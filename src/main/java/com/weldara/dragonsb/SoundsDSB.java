/*
 * Maps sound and music enum constants to asset paths by ordinal.
 */
package com.weldara.dragonsb;

public class SoundsDSB {
	static String[] sounds = new String[] {
		"soundsdsb/laser.wav",
		"soundsdsb/collision1.wav",
		"soundsdsb/explosion.wav",
		"soundsdsb/Launch_Air_01.wav",
		"soundsdsb/chargeenemy.wav",
		"soundsdsb/shotenemy.wav",
		"soundsdsb/enemyattack2.wav",
		"soundsdsb/heromove.wav",
		"soundsdsb/Gathering_Buildup_07.wav",
		"soundsdsb/almost.wav",
		"soundsdsb/chargewave.wav",
		"soundsdsb/waveattack.wav",
		"soundsdsb/chargeexcel.wav",
		"soundsdsb/excelreach.wav"
	};

	public enum Sounds {
		/**
		 * file() indexes the path arrays by ordinal, so the constants must stay in the same order
		 * as their paths. Inserting a constant without a path at the same index shifts every later
		 * sound; for example, HEROMOVE is index 7.
		 */
		SHOOT, COLLISION, BLAST , FALLINGOFF, ENEMYCHARGE1, ENEMYSHOT1, ENEMYSHOT2, HEROMOVE, ENEMYCHARGE2, ALMOST, CHARGEWAVE, WAVEATTACK, CHARGEEXCEL, EXCELREACH;
		public String file() {
			return sounds[ordinal()];
		}

	}

	public static String[] getSounds() {
		return sounds;
	}
	public enum Musics {
		MUSIC;
		static String[] musics = new String[] {
			"sounds/maintheme.ogg"
		};

		public String file() {
			return musics[ordinal()];
		}
		public static String[] getMusics() {
			return musics;
		}
	}


}
