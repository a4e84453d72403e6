/*
 * Builds statistics records for page views, playback, device environment, login, search queries
 * and user actions, and hands each one to a shared PVTool sender. Every send method creates a
 * fresh model, fills the common header (version "2.0", P1 2, P2 21, P3 from the app), adds
 * identity fields made from the device MAC and the logged-in user, then the event-specific fields
 * and a millisecond timestamp. It then obtains the PVTool instance held in the static pvtool field
 * and calls the matching excute method. The helpers at the end build these identifiers and mostly
 * fall back to "-" when a value is missing.
 */
package com.letv.tv.player.statics;

import android.content.Context;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.config.AppConfig;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.utils.LoginUtils;
import com.letv.core.report.model.ActionPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.LoginPlayer;
import com.letv.tv.lib.statistic.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.tv.lib.statistic.model.QueryPlayer;

/**
 * Holds only static members and keeps no per-call state; the only shared state is the cached
 * pvtool sender.
 */
public class PvToolUtils {

	public static String OS = "Android";
	/**
	 * Cached sender used by all send methods; it is created from the Context of the first send
	 * call that finds it null, and later contexts are not used to create it again.
	 */
	public static PVTool pvtool = null;
	/**
	 * Fixed duration reported for live and background streams; sendPlayPlayer2 also uses it when
	 * the caller passes "-" as the length.
	 */
	private static final String LIVEVIDEO_VLEN = "6000";
	/**
	 * Upper bound for the reported pt value in seconds; the play methods clamp any larger value
	 * down to it.
	 */
	private static int PT_180 = 180;

	public static void SendPvPlay(Context ctx, String uid, String cid,
			String pid, String vid, String uuid, String rcid, int ct,
			String url, String ref, String kw, int ilu, String weid) {
		PvPlayer pvplayer = new PvPlayer();
		pvplayer.setVer("2.0");
		pvplayer.setP1(2);
		pvplayer.setP2(21);
		pvplayer.setP3(getP3());
		pvplayer.setCid(cid);
		pvplayer.setPid(pid);
		pvplayer.setVid(vid);
		pvplayer.setUid(uid);
		// The uuid sent here is generated from the MAC and the current time, so each call gets a
		// new one.
		pvplayer.setUuid(getUuid());
		pvplayer.setLc(getLc());
		pvplayer.setRef(ref);
		pvplayer.setCt(ct);
		pvplayer.setRcid(rcid);
		pvplayer.setKw(kw);
		pvplayer.setCur_url(url);
		pvplayer.setCh(AppConfig.getBsChannel());
		pvplayer.setArea("-");
		pvplayer.setWeid(weid);
		pvplayer.setAuid(getAuid());
		pvplayer.setIlu(ilu);
		// Send time in milliseconds; it is read right before dispatch, so it comes after the
		// identifier lookups above.
		long r = System.currentTimeMillis();
		pvplayer.setR(r);
		// The sender is created lazily on first use; every later call reuses the same instance.
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePvPlayer(pvplayer);
	}

	/**
	 * 
	 * @param ctx
	 * @param playModel
	 *            点播数据
	 * @param playaction
	 *            播放事件
	 * @param err
	 *            错误编号
	 * @param utime
	 *            起播时间
	 * @param uid
	 *            用户id
	 * @param uuid
	 *            本次访问token
	 * @param vlen
	 *            视频时长
	 * @param pt
	 *            试看时长单位s
	 * @param weid
	 * @param py
	 *            流程来源, 取最后一个
	 */

	public static void sendPlayPlayer(Context ctx, PlayModel playModel,
			String playaction, int err, int utime, String uid, String uuid,
			String vlen, long pt, String weid, String... py) {

		PlayPlayer playplayer = new PlayPlayer();
		playplayer.setVer("2.0");
		playplayer.setP1(2);
		playplayer.setP2(21);
		playplayer.setP3(getP3());
		playplayer.setAc(playaction);
		playplayer.setErr(err);
		playplayer.setUt(utime);
		playplayer.setUid(uid);
		playplayer.setLc(getLc());
		playplayer.setAuid(getAuid());
		playplayer.setUuid(uuid);
		playplayer.setWeid(weid);

		// A null category or the value "0" is reported as "-"; for example "0" gives "-" and "5"
		// gives "5".
		StringBuffer sb = new StringBuffer();
		if (playModel.getCategoryId() != null && !"0".equals(playModel.getCategoryId())) {
			sb.append(playModel.getCategoryId());
		} else {
			sb.append("-");
		}
		playplayer.setCid(sb.toString());
		if (playModel.getIptvAlbumId() != null) {
			playplayer.setPid(playModel.getIptvAlbumId());
		} else {
			playplayer.setPid("-");
		}
		// Unlike cid and pid, vid gets no "-" fallback and is left unset when the model has no
		// video id.
		if (playModel.getVrsVideoInfoId() != null) {
			playplayer.setVid(playModel.getVrsVideoInfoId());
		}
		playplayer.setvLen(vlen);

		// Both a null and an empty channel code are reported as "-".
		String ch = "-";
		if (playModel.getChannelCode() != null
				&& !playModel.getChannelCode().isEmpty()) {
			ch = playModel.getChannelCode();
		}
		playplayer.setCh(ch);
		playplayer.setRy(0);// 公网：0
		playplayer.setTy(0);// try == 3端及端内统一 试看：2
		playplayer.setVt("-");
		playplayer.setPv(playModel.getVnum() != null ? playModel.getVnum()
				: "-");
		playplayer.setIlu(getilu(ctx));
		// Each element overwrites the previous one, so only the last source is kept; for ("a",
		// "b") py is "b", and with no arguments setPy is never called.
		for (String pys : py) {
			playplayer.setPy(pys);
		}
		// Clamps to PT_180: 250 becomes 180, 90 stays 90; negative values pass through unchanged.
		playplayer.setPt(pt > PT_180 ? PT_180 : pt); // 试看时长最多180

		long r = System.currentTimeMillis();
		playplayer.setR(r);

		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePlayPlayer(ctx, playplayer);

	}

	/**
	 * 直播
	 * 
	 * @param ctx
	 * @param playLiveModel
	 * @param playaction
	 * @param err
	 * @param utime
	 * @param uid
	 * @param uuid
	 * @param pt
	 * @param weid
	 */
	public static void sendLivePlayPlayer(Context ctx,
			PlayLiveModel playLiveModel, String playaction, int err,
			int utime, String uid, String uuid, long pt, String weid) {

		PlayPlayer playplayer = new PlayPlayer();
		playplayer.setVer("2.0");
		playplayer.setP1(2);
		playplayer.setP2(21);
		playplayer.setP3(getP3());
		playplayer.setAc(playaction);
		playplayer.setErr(err);
		playplayer.setUt(utime);
		playplayer.setUid(uid);
		playplayer.setLc(getLc());
		playplayer.setAuid(getAuid());
		playplayer.setUuid(uuid);
		playplayer.setWeid(weid);

		// Live records carry the live id as both cid and pid, or "-" for both when it is null.
		playplayer.setCid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setPid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setVid(playLiveModel.getPlayingId() != null ? playLiveModel
				.getPlayingId() : "-");
		playplayer.setvLen(LIVEVIDEO_VLEN);
		playplayer.setCh(playLiveModel.getCh() != null ? playLiveModel.getCh()
				: "-");
		playplayer.setRy(0);// 公网：0
		// Live playback is reported with type 2, while sendLivePlayPlayer2 reports type 0.
		playplayer.setTy(2);// try == 3端及端内统一 试看：2
		playplayer.setVt("-");
		// The player version is fixed at "3.0" here instead of coming from the model.
		playplayer.setPv("3.0");
		playplayer.setIlu(getilu(ctx));
		playplayer.setPt(pt > PT_180 ? PT_180 : pt); // 试看时长最多180

		long r = System.currentTimeMillis();
		playplayer.setR(r);

		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePlayPlayer(ctx, playplayer);

	}

	/**
	 * Same record as sendLivePlayPlayer except that the type is 0, the flow source is
	 * "liveplay_toplay" and st carries the channel.
	 */
	public static void sendLivePlayPlayer2(Context ctx,
			PlayLiveModel playLiveModel, String playaction, int err,
			int utime, String uid, String uuid, long pt, String weid) {

		PlayPlayer playplayer = new PlayPlayer();
		playplayer.setVer("2.0");
		playplayer.setP1(2);
		playplayer.setP2(21);
		playplayer.setP3(getP3());
		playplayer.setAc(playaction);
		playplayer.setErr(err);
		playplayer.setUt(utime);
		playplayer.setUid(uid);
		playplayer.setLc(getLc());
		playplayer.setAuid(getAuid());
		playplayer.setUuid(uuid);
		playplayer.setWeid(weid);

		playplayer.setCid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setPid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setVid(playLiveModel.getPlayingId() != null ? playLiveModel
				.getPlayingId() : "-");
		playplayer.setvLen(LIVEVIDEO_VLEN);
		playplayer.setCh(playLiveModel.getCh() != null ? playLiveModel.getCh()
				: "-");
		playplayer.setRy(0);// 公网：0
		playplayer.setTy(0);// try == 3端及端内统一 试看：2
		playplayer.setVt("-");
		playplayer.setPv("3.0");
		playplayer.setIlu(getilu(ctx));
		playplayer.setPt(pt > PT_180 ? PT_180 : pt); // 试看时长最多180
		playplayer.setPy("liveplay_toplay");// 流程来源
		// st receives the raw channel, so it can be null, while the ch field above falls back to
		// "-".
		playplayer.setSt(playLiveModel.getCh());

		long r = System.currentTimeMillis();
		playplayer.setR(r);

		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePlayPlayer(ctx, playplayer);

	}

	/**
	 * All ids and the channel come directly from the caller, with no "-" fallback, so callers must
	 * supply any placeholder themselves.
	 */
	public static void sendPlayPlayer2(Context ctx, String playaction,
			int err, int utime, String uid, String uuid, String cid,
			String pid, String vid, String vLen, String ch, int playtype,
			String vtype, String playerversion, long pt, String weid) {

		PlayPlayer playplayer = new PlayPlayer();
		playplayer.setVer("2.0");
		playplayer.setP1(2);
		playplayer.setP2(21);
		playplayer.setP3(getP3());
		playplayer.setAc(playaction);
		playplayer.setErr(err);
		playplayer.setUt(utime);
		playplayer.setUid(uid);
		playplayer.setLc(getLc());
		playplayer.setAuid(getAuid());
		playplayer.setUuid(uuid);
		playplayer.setCid(cid);
		playplayer.setPid(pid);
		playplayer.setVid(vid);
		// A length of "-" is replaced by LIVEVIDEO_VLEN; for example "-" gives "6000" and "3600"
		// stays "3600".
		playplayer.setvLen("-".equals(vLen) ? LIVEVIDEO_VLEN : vLen);
		playplayer.setCh(ch);
		playplayer.setRy(0);// 公网：0
		playplayer.setTy(playtype);// try == 3端及端内统一 试看：2
		playplayer.setWeid(weid);
		// A null video type is reported as "-".
		if (vtype == null) {
			playplayer.setVt("-");
		} else {
			playplayer.setVt(vtype);
		}
		playplayer.setPv(playerversion);
		playplayer.setIlu(getilu(ctx));
		playplayer.setPt(pt > PT_180 ? PT_180 : pt); // 试看时长最多180

		long r = System.currentTimeMillis();
		playplayer.setR(r);

		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePlayPlayer(ctx, playplayer);

	}

	/**
	 * 后台播放点
	 * 
	 * @param ctx
	 * @param playLiveModel
	 * @param playaction
	 * @param err
	 * @param utime
	 * @param uid
	 * @param uuid
	 * @param playtype
	 *            播放类型(try)
	 * @param st
	 * @param pt
	 * @param weid
	 */
	public static void sendBackgroundPlayPlayer(Context ctx,
			PlayLiveModel playLiveModel, String playaction, int err,
			int utime, String uid, String uuid, int playtype, String st,
			long pt, String weid) {

		PlayPlayer playplayer = new PlayPlayer();
		playplayer.setVer("2.0");
		playplayer.setP1(2);
		playplayer.setP2(21);
		playplayer.setP3(getP3());
		playplayer.setAc(playaction);
		playplayer.setErr(err);
		playplayer.setUt(utime);
		playplayer.setUid(uid);
		playplayer.setLc(getLc());
		playplayer.setAuid(getAuid());
		playplayer.setUuid(uuid);
		playplayer.setWeid(weid);

		// cid and pid both come from the live id, or "-" when it is null.
		playplayer.setCid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setPid(playLiveModel.getLiveId() != null ? playLiveModel
				.getLiveId().toString() : "-");
		playplayer.setVid(playLiveModel.getPlayingId() != null ? playLiveModel
				.getPlayingId() : "-");
		playplayer.setvLen(LIVEVIDEO_VLEN);
		playplayer.setCh(playLiveModel.getCh() != null ? playLiveModel.getCh()
				: "-");
		playplayer.setRy(0);// 公网：0
		playplayer.setTy(playtype);// 0普通播放 1限免 2盗版 3清单 4单视频
		// In this record vt holds the program name, or "-" when the model has none.
		playplayer.setVt(playLiveModel.getProgramName() != null ? playLiveModel
				.getProgramName() : "-");
		playplayer.setPv("3.0");
		playplayer.setIlu(getilu(ctx));
		playplayer.setPy("background_play");// 流程来源
		playplayer.setSt(st);

		long r = System.currentTimeMillis();
		playplayer.setR(r);

		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excutePlayPlayer(ctx, playplayer);

	}

	/**
	 * Describes the device and network environment: local IP, MAC, network type, OS version and
	 * app version, plus the fixed brand and resolution strings set below.
	 */
	public static void SendEnvPlayer(Context ctx, String uuid, String src) {
		EnvPlayer envplayer = new EnvPlayer();
		envplayer.setP1(2);
		envplayer.setP2(21);
		envplayer.setP3(getP3());
		envplayer.setLc(getLc());
		// The uuid here is generated fresh from the MAC and the current time.
		envplayer.setUuid(getUuid());
		// Reads the local IP once for the null check and again for the value; "-" is used when it
		// is null.
		envplayer
				.setIp(SystemUtil.getLocalIpAddress() != null ? SystemUtil
						.getLocalIpAddress() : "-");
		envplayer.setMac(getMac());
		envplayer.setNt(SystemUtil.getNetType(ctx));
		envplayer.setOs("Android");
		envplayer.setOsv(SystemUtil.getOSVersion());
		envplayer.setApp(SystemUtil.getVersionName(ctx));
		envplayer.setBd("letv");
		envplayer.setXh(DevicesUtils.getTerminalSeries());
		envplayer.setRo("1080P");
		long r = System.currentTimeMillis();
		envplayer.setR(r);
		envplayer.setSrc(src);
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excuteEnvPlayer(ctx, envplayer);

	}

	/**
	 * Login records use "-" for the channel and the referrer and take the login state and type
	 * from the caller.
	 */
	public static void SendLoginPlayer(Context ctx, String uid, String ts,
			int st, String lp) {
		LoginPlayer loginplayer = new LoginPlayer();
		loginplayer.setVer("2.0");
		loginplayer.setP1(2);
		loginplayer.setP2(21);
		loginplayer.setP3(getP3());
		loginplayer.setUid(uid);
		loginplayer.setLc(getLc());
		loginplayer.setAuid(getAuid());
		loginplayer.setUuid(getUuid());
		loginplayer.setCh("-");
		loginplayer.setRef("-");
		loginplayer.setTs(ts);
		loginplayer.setLp(lp);
		loginplayer.setSt(st);

		long r = System.currentTimeMillis();
		loginplayer.setR(r);
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excuteLoginPlayer(ctx, loginplayer);
	}

	/**
	 * 
	 * @param ctx
	 * @param uid
	 * @param sid
	 * @param ty
	 *            请求类型
	 * @param pos
	 *            位置
	 * @param clk
	 *            要跳转的ID
	 * @param qurl
	 * @param presult
	 * @param sresult
	 */

	public static void SendQueryPlayer(Context ctx, String uid, int sid,
			int ty, String pos, String clk, String qurl, int presult,
			String sresult) {
		QueryPlayer queryplayer = new QueryPlayer();
		queryplayer.setVer("2.0");
		queryplayer.setP1(2);
		queryplayer.setP2(21);
		queryplayer.setP3(getP3());
		queryplayer.setSid(sid);
		queryplayer.setTy(ty);
		queryplayer.setPos(pos);
		queryplayer.setClk(clk);
		queryplayer.setUid(uid);
		queryplayer.setUuid(getUuid());
		queryplayer.setLc(getLc());
		queryplayer.setAuid(getAuid());
		queryplayer.setCh("-");
		// ilu is 1 when the user is not logged in and 0 when logged in, which matches getilu but
		// calls LoginUtils.isLogin directly on ctx without a null check.
		int ilu = 0;
		if (!LoginUtils.isLogin(ctx)) {
			ilu = 1;
		}
		queryplayer.setIlu(ilu);
		queryplayer.setQ(qurl);
		queryplayer.setP(presult);
		queryplayer.setRt(sresult);

		long r = System.currentTimeMillis();
		queryplayer.setR(r);
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excuteQueryPlayer(ctx, queryplayer);

	}

	public static void SendActionPlayer(Context ctx, String acode, String ap,
			int ar, String cid, String pid, String vid, String uid,
			String cur_url, String ch) {
		ActionPlayer actionplayer = new ActionPlayer();
		actionplayer.setVer("2.0");
		actionplayer.setP1(2);
		actionplayer.setP2(21);
		actionplayer.setP3(getP3());
		actionplayer.setAcode(acode);

		actionplayer.setAp(ap);

		actionplayer.setAr(ar);
		actionplayer.setCid(cid);
		actionplayer.setPid(pid);
		actionplayer.setVid(vid);
		actionplayer.setUid(uid);
		// Builds a per-call uuid in the same "MAC_millis" form that getUuid returns.
		String uuid = getMac() + "_" + System.currentTimeMillis();
		actionplayer.setUuid(uuid);
		actionplayer.setLc(getLc());
		actionplayer.setCur_url(cur_url);
		actionplayer.setCh(ch);
		actionplayer.setAuid(getAuid());
		int ilu = 0;
		if (!LoginUtils.isLogin(ctx)) {
			ilu = 1;
		}
		actionplayer.setIlu(ilu);

		long r = System.currentTimeMillis();
		actionplayer.setR(r);
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excuteActionPlayer(ctx, actionplayer);

	}

	/**
	 * Overload that reads cid, pid, vid and the current URL from a PlayModel, using the same "-"
	 * rules as sendPlayPlayer, and takes the caller's play_uuid instead of generating one.
	 */
	public static void SendActionPlayer(Context ctx, String acode, String ap,
			int ar, PlayModel playmodel, String uid, String play_uuid, String ch) {
		ActionPlayer actionplayer = new ActionPlayer();
		actionplayer.setVer("2.0");
		actionplayer.setP1(2);
		actionplayer.setP2(21);
		actionplayer.setP3(getP3());
		actionplayer.setAcode(acode);

		actionplayer.setAp(ap);

		actionplayer.setAr(ar);

		StringBuffer sb = new StringBuffer();
		if (playmodel.getCategoryId() != null && !"0".equals(playmodel.getCategoryId())) {
			sb.append(playmodel.getCategoryId());
		} else {
			sb.append("-");
		}
		actionplayer.setCid(sb.toString());
		if (playmodel.getIptvAlbumId() != null) {
			actionplayer.setPid(playmodel.getIptvAlbumId());
		} else {
			actionplayer.setPid("-");
		}
		// vid is left unset when the model has no video id, as in sendPlayPlayer.
		if (playmodel.getVrsVideoInfoId() != null) {
			actionplayer.setVid(playmodel.getVrsVideoInfoId());
		}

		actionplayer.setUid(uid);
		actionplayer.setUuid(play_uuid);
		actionplayer.setLc(getLc());
		// A null current play URL is reported as "-".
		actionplayer.setCur_url(playmodel.getCurPlayUrl() != null ? playmodel
				.getCurPlayUrl() : "-");
		actionplayer.setCh(ch);
		actionplayer.setAuid(getAuid());
		int ilu = 0;
		if (!LoginUtils.isLogin(ctx)) {
			ilu = 1;
		}
		actionplayer.setIlu(ilu);

		long r = System.currentTimeMillis();
		actionplayer.setR(r);
		if (pvtool == null) {
			pvtool = PVTool.getInstance(ctx);
		}
		pvtool.excuteActionPlayer(ctx, actionplayer);

	}

	/**
	 * Returns "-" when the context is null, when the user is not logged in, when no stored user
	 * info is found, or when that info has a null uid; otherwise it returns the stored uid.
	 */
	public static String getuid(Context mContext) {
		String uid = "-";
		T2UserInfo username = null;
		if (mContext != null) {
			if (LoginUtils.isLogin(mContext)) {
				username = LoginUtils.queryInfoFromBox(mContext);
				if (username != null) {
					uid = username.getUid();
				} else {
					uid = "-";
				}
			}
		}

		if (uid == null) {
			uid = "-";
		}

		return uid;
	}

	/**
	 * Returns the MAC and the current millisecond time joined by "_"; for example, with MAC "-" at
	 * time 1000 it returns "-_1000".
	 */
	public static String getUuid() {
		String mac = PvToolUtils.getMac();
		String uuid = mac + "_" + new StringBuffer().append(System.currentTimeMillis()).toString();
		return uuid;
	}

	/**
	 * Same as getUuid but without the separator, so the same inputs give "-1000".
	 */
	public static String getUuid_play() {
		String mac = PvToolUtils.getMac();
		String uuid = mac + new StringBuffer().append(System.currentTimeMillis()).toString();
		return uuid;
	}

	/**
	 * Returns 1 for not logged in, including a null context, and 0 for logged in.
	 */
	public static int getilu(Context mContext) {
		int ilu = 1;
		if (mContext != null && LoginUtils.isLogin(mContext)) {
			ilu = 0;
		}

		return ilu;
	}

	/**
	 * The device identifier reported as auid is simply the MAC string from getMac.
	 */
	public static String getAuid() {
		String auid = PvToolUtils.getMac();
		return auid;
	}

	/**
	 * Returns the system MAC address, or "-" when its value is one character or shorter or when
	 * reading it throws.
	 */
	public static String getMac() {
		String mac;
		mac = "-";

		try {

			try {
				// The address is read twice, once for the length check and once for the value; a
				// null result raises an exception here, so mac keeps its "-" default.
				if (SystemUtil.getMacAddress().length() > 1) {
					mac = SystemUtil.getMacAddress();
				} else {
					mac = "-";
				}
			} catch (Exception e) {
				// After an Exception the stack trace is printed and "-" is kept; any other
				// Throwable is swallowed by the outer catch with the same result.
				e.printStackTrace();
			}
		} catch (Throwable e) {

		}

		return mac;
	}

	public static int getP3() {
		return LetvApp.getP3();
	}

	/**
	 * Joins the MAC and the user id using the app-wide context rather than a caller's context;
	 * with no MAC and no logged-in user the result is "-_-".
	 */
	public static String getLc() {
		return getMac() + "_" + getuid(LetvApp.LetvAppContext);
	}

}
