/*
 * Decides which native UTP library to load and keeps a P2P service bound. checkUtpUpdate reads the
 * local config XML. If the config file had to be created, it loads the bundled library and binds
 * the service, and the service connection then calls checkUtpUpdate again. Otherwise it asks
 * UtpDao about an upgrade. With an upgrade it loads the bundled library, deletes old files and
 * downloads the archive, whose callback checks the MD5, unpacks it and rewrites the config.
 * Without one it loads the saved library after checking its MD5. The worker threads, the download
 * thread and the service callbacks all share utp, mUtpConfigNull and mIsServiceRun.
 */
package com.letv.pp.service.utp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.pp.service.LeService;
import com.letv.pp.service.utp.GlobleData;
import com.letv.pp.service.utp.UtpCallBack;
import com.letv.pp.service.utp.UtpDao;
import com.letv.pp.service.utp.UtpDomain;
import com.letv.pp.service.utp.UtpSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipException;

public class UtpCheckUpdateUtil implements UtpSetting {

	// 绑定p2p服务的消息
	protected static final int BIND_P2P_SERVICE = 20130905;

	/**
	 * checkFile sets this when it had to create the config file and clears it when the file
	 * exists. The service connection also clears it. It selects the first-run branch in
	 * checkUtpUpdate.
	 */
	private boolean mUtpConfigNull = false;
	private UtpDomain utp;
	private LeService mP2PService = null;

	/**
	 * Once true, loadDefaultUtp does nothing and checkUtpUpdate does not bind again.
	 */
	private boolean mIsServiceRun = false; // 服务是否被绑定。
	/**
	 * Private "UTP" preferences that store the downloaded library's file name under UTP_NAME. sp
	 * is the default preferences, where the service port is published.
	 */
	private final SharedPreferences mSp;
	private final Context mContext;
	private final SharedPreferences sp;
	private long utpPort;
	private final DownLoadUtil downLoadUtil;
	private final UtpParserUtil utpUtil;
	private final Logger logger;

	public UtpCheckUpdateUtil(Context context) {
		mContext = context;
		mSp = context.getSharedPreferences("UTP", Context.MODE_PRIVATE);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		downLoadUtil = new DownLoadUtil();
		utpUtil = new UtpParserUtil();
		logger = new Logger(getClass().getSimpleName());
	}

	/**
	 * 此方法放线程中
	 */
	public void checkUtpUpdate() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				readXml();
				// utp config 不存在
				if (mUtpConfigNull) {
					// 1.加载应用自带utp
					loadDefaultUtp();
					// 2.启动服务
					bindP2pService();
				} else {
					// 3.请求检查更新接口
					String ver = "";
					if (utp != null) {
						ver = utp.getVersion();
					}
					UtpDao utpDao = new UtpDao();
					// The reply replaces utp. If it is null, the run ends with nothing loaded and
					// no binding.
					utp = utpDao.checkUtpUpgrade(ver);
					if (utp != null) {
						// 4.需要更新
						if (utp.getUpgrade() == 1) {
							logger.info("need update utp so");
						// 5.载应用自带utp
							loadDefaultUtp();
							//去除之前下载的utp
							deleteFiles(DIR);
						// 6.下载utp
							downLoadUtil.downLoadFile(utp.getFile(), DIR, UTP_NAME_ZIP, new MyCallBack());
						}else{
							logger.info("unneed update utp so");
						//5.加载之前下载的utp
							String utpName = mSp.getString(UTP_NAME, LIB_UTP_SO); 
							loadUtp(DIR + utpName);
						}
						if(!mIsServiceRun){
							bindP2pService();
						}
						
					}
				}
			}
		}).start();
	}



	private class MyCallBack implements UtpCallBack {
		@Override
		public void afterDownLoadUtp() {
			File zipFile = new File(DIR + UTP_NAME_ZIP);
			// Runs on the download thread and reads the shared utp field at callback time. A
			// missing config or a checksum mismatch deletes the archive and leaves the config
			// unchanged.
			if (utp == null || !matchesMd5(zipFile, utp.getSozipmd5())) {
				logger.info("utp zip md5 mismatch");
				deleteUtpFile(zipFile);
				return;
			}
			try {
				new ZipUtil(mContext).upGZipFile(zipFile, DIR);
				// Runs only after a successful unpack, so a failed unpack leaves the old version
				// in utp.xml.
				writeXml(utp);
			} catch (ZipException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除文件夹中名字含so的文件
	 * 
	 * @param dirPath
	 */
	private void deleteFiles(String dirPath) {
		File dir = new File(dirPath);
		if(dir.exists()){
			File[] files = dir.listFiles();
			logger.info("files.length = "+files.length);
			for (File file : files) {
				if(file.getName().contains("so")){
					logger.info("file.getName() = "+file.getName());
					deleteUtpFile(file);
				}	
			}
		}
	}


	public boolean deleteUtpFile(File file) {
		boolean flag = false;
		// 路径为文件且存在则进行删除
		if (file.isFile() && file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	/**
	 * 读,没有就生成
	 */
	private UtpDomain readXml() {
		try {
			// On first run checkFile creates an empty config and sets mUtpConfigNull as a side
			// effect, and checkUtpUpdate reads that flag right after this returns.
			File file = checkFile(DIR, UTP_XML_NAME);
			InputStream inStream = new FileInputStream(file);
			setFile(file);
			utp = utpUtil.getUtpConfig(inStream);
			inStream.close();
			logger.info(utp.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return utp;
	}

	/**
	 * 写
	 */
	private void writeXml(UtpDomain utp) {
		try {
			File file = checkFile(DIR, UTP_XML_NAME);
			setFile(file);
			FileOutputStream fos = new FileOutputStream(file);
			utpUtil.saveUtpConfig(utp, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回该文件，路径没有生成文件就生成
	 * 
	 * @param path
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	private File checkFile(String path, String fileName) throws IOException {
		File dir = new File(path);
		if (!dir.exists()) {
			// mkdir creates only the last directory, so the parent of DIR must already exist.
			dir.mkdir();
		}
		File file = new File(dir, fileName);
		if (null != file && !file.exists()) {
			file.createNewFile();
			mUtpConfigNull = true;
		} else {
			mUtpConfigNull = false;
		}
		return file;
	}

	private void setFile(File file) {
		// Readable and executable by all users, writable only by the owner.
		file.setReadable(true, false);
		file.setWritable(true, true);
		file.setExecutable(true, false);
	}

	private boolean matchesMd5(File file, String expected) {
		// A blank expected value or a missing file counts as a mismatch, so an entry without a
		// checksum is never accepted.
		if (StringUtils.isBlank(expected) || !file.isFile()) {
			return false;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// The mask gives 0 to 255 per byte, so each byte prints as two lowercase hex
				// digits: byte -1 gives "ff", and 10 gives "0a". Sixteen bytes give 32 characters,
				// which are compared with the trimmed expected value regardless of case.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString().equalsIgnoreCase(expected.trim());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// >加载应用自带UTP
	private void loadDefaultUtp() {
		// Skipped once the service has connected and set mIsServiceRun.
		if (!mIsServiceRun) {
			try {
				// The name resolves to libutp.so in the app's native library directory. A failure
				// is printed and ignored.
				System.loadLibrary("utp");
				logger.info("load app utp");
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载二进制文件
	 * 
	 * @param path
	 *            二进制的绝对路径
	 */
	public void loadUtp(String path) {
		try {
			// Needs utp to be set. A checksum mismatch or a failed load falls back to the bundled
			// library.
			if (!matchesMd5(new File(path), utp.getSomd5())) {
				logger.info("load download utp faile");
				loadDefaultUtp();
				return;
			}
			System.load(path);
			String utpParam = utp.getCmdlineOptionsNew();
			if (!StringUtils.isBlank(utpParam)) {
				// Options from the config replace GlobleData.PARAM only when they are not blank.
				GlobleData.PARAM = utpParam;
			}
			logger.info("load download utp ok");
		} catch (UnsatisfiedLinkError e) {
			logger.info("load download utp faile");
			e.printStackTrace();
			loadDefaultUtp();
		}
	}

	/**
	 * 绑定p2p服务
	 */
	private void bindP2pService() {

		Intent serviceIntent = new Intent("com.letv.pp.service.LeService");
		if (mContext != null) {
			mContext.bindService(serviceIntent, P2PServiceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Uses the Looper of the thread that constructs this object, so the constructor must run on a
	 * thread that has one. It schedules the bind retries.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BIND_P2P_SERVICE: // 绑定服务
				bindP2pService();
				break;
			}
		}
	};

	private final ServiceConnection P2PServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// This cast works only for the binder that LeService returns within the same process.
			mP2PService = ((LeService.MyBinder) service).getService();
			if (mP2PService != null && mP2PService.isRemoteSerRunning()) {
				utpPort = mP2PService.accaGetServicePort(mP2PService
						.getServiceHandle());

				SharedPreferences.Editor edit = sp.edit();
				// Publishes the port under "utpPort"; when the service is not running, -1 is
				// written instead.
				edit.putLong("utpPort", utpPort);
				edit.commit();

				logger.info("utpPort:" + utpPort);
				// First-run path: takes the version from the running service, marks the service as
				// running and starts a second check. That check finds the config file and takes
				// the update branch.
				if (mUtpConfigNull) {
					long utpVer = mP2PService.getUtpVersion();
					logger.info("utpVer:" + utpVer);
					mUtpConfigNull = false;
					if (utp != null) {
						utp.setVersion("" + utpVer);
					}
					mIsServiceRun = true;
					checkUtpUpdate();
				}
			} else {
				SharedPreferences.Editor edit = sp.edit();
				edit.putLong("utpPort", -1);
				edit.commit();

				// Unbinds and tries again after 3000 ms through mHandler.
				mContext.unbindService(P2PServiceConnection);
				mHandler.sendEmptyMessageDelayed(BIND_P2P_SERVICE, 3000);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			mP2PService = null;
			mHandler.sendEmptyMessage(BIND_P2P_SERVICE);
		}
	};

}
