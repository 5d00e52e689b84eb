package com.valbevan.TimeMachine.resources;

public final class R {
	public static final class xml {
		public static final int filepaths = 2131558401;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131230724;
	}
}
