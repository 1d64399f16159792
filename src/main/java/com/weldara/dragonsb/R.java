package com.weldara.dragonsb;

/**
 * Wrapper class for the resources.
 */
public final class R {

	public static final class attr {
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020030;
	}

	public static final class layout {
		public static final int main_game = 0x7f030008;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
	}

}
