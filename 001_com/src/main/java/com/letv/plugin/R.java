package com.letv.plugin;

public final class R {
	public static final class drawable {
		public static final int notification_icon = 0x7f060176;
	}
	public static final class id {
		public static final int app_name = 0x7f080040;
		public static final int notify_icon = 0x7f080286;
		public static final int notify_divider = 0x7f080285;
		public static final int progress_text = 0x7f0802c8;
		public static final int progress_value = 0x7f0802c9;
	}
	public static final class string {
		public static final int recommend_download_apk = 0x7f0b0143;
		public static final int update_asynctask_downloading = 0x7f0b0183;
	}
	public static final class xml {
		public static final int provider_paths = 0x7f0e0001;
	}

	public static final class dimen{
		public static final int letv_dimens_text_11 = 0x7f050287;
		public static final int letv_dimens_text_16 = 0x7f050288;
	}

	public static final class layout{
		public static final int notification_updata_layout = 0x7f0a0096;
	}

}
