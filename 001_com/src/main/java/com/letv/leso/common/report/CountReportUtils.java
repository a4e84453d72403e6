/*
 * Turns report models into ampersand-joined key=value strings and hands each string to a matching
 * request class, built with the application context and run with execute(null, false). The query
 * path first copies its model into a QueryReportBean, adding version, p1-p3, channel, login flag,
 * a MAC-based uuid and a timestamp, and then serializes the bean in getTogetherUrl. Page-view,
 * action and environment reports are serialized straight from their models. Values that
 * CombineModelUtils already URL-encoded are appended as they are; only the query keyword and the
 * environment's bd and xh are encoded here. A null model sends nothing.
 */
package com.letv.leso.common.report;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.report.http.ActionReportRequest;
import com.letv.leso.common.report.http.EnvReportRequest;
import com.letv.leso.common.report.http.PVReportRequest;
import com.letv.leso.common.report.http.QueryReportRequest;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.EnvReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.QueryReportBean;
import com.letv.leso.model.QueryReportModel;
import com.letv.core.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CountReportUtils {
	
	/**
	 * Created once by initInstance.
	 */
	private static CountReportUtils sInstance;
	
	private final String DEFAULT_SYN = "-";
	
	private CountReportUtils() {
		
	}
	
	/**
	 * The unsynchronized null check keeps later calls lock-free; initInstance checks again under
	 * the class lock, so racing first callers share one instance.
	 */
	public static CountReportUtils getInstance() {
		if (sInstance == null) {
			initInstance();
		}
		return sInstance;
	}
	
	private static synchronized void initInstance() {
		if (sInstance == null) {
			sInstance = new CountReportUtils();
		}
	}
	
	/**
	 * The uuid is the MAC (or "-" if it has one character or fewer) joined to the current time
	 * with "_", and ilu is 0 when logged in and 1 otherwise.
	 */
	public void sendQueryReport(QueryReportModel queryReportModel) {
		if (queryReportModel != null) {
			QueryReportBean queryReportBean = new QueryReportBean();
			queryReportBean.setVer("2.0");
			queryReportBean.setP1(6);
			queryReportBean.setP2(64);
			queryReportBean.setP3(LesoReportTool.getP3Code());
			queryReportBean.setSid(queryReportModel.getSearchId());
			queryReportBean.setTy(queryReportModel.getRepType());
			String repPos = queryReportModel.getClkPos();
			// A null position, as left by a click position of -1, is not copied, so the bean keeps
			// its own value, which getTogetherUrl writes through getLastContent.
			if (repPos != null) {
				queryReportBean.setPos(repPos);
			}
			queryReportBean.setClk(queryReportModel.getClkContent());
			queryReportBean.setUid(queryReportModel.getUid());
			String macNum = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
			String uuid = macNum + "_" + System.currentTimeMillis();
			queryReportBean.setUuid(uuid );
			queryReportBean.setIlu(LoginUtils.isLogin() ? 0 : 1);
			queryReportBean.setQ(queryReportModel.getqKeyword());
			queryReportBean.setP(queryReportModel.getCurPage());
			queryReportBean.setRt(queryReportModel.getSearchResult());
			queryReportBean.setZid(queryReportModel.getZid());
			// r reads the clock again, so it can be a millisecond later than the timestamp in
			// uuid.
			queryReportBean.setR(System.currentTimeMillis());
			queryReportBean.setAuid(macNum);
			queryReportBean.setCh(LesoReportTool.getAppCh());
			queryReportBean.setPcode(queryReportModel.getPcode());
			queryReportBean.setSrc(queryReportModel.getSrc());
			queryReportBean.setRef(queryReportModel.getRef());
			
			String tempUrl = getTogetherUrl(queryReportBean);
			queryReportConnectServer(tempUrl);
		}
	}
	
	/**
	 * Writes the page-view fields in a fixed order ending with r. kw, cur_url and ref arrive
	 * already URL-encoded, and no other value gets a fallback or encoding here.
	 */
	public void sendPVReport(PvReportModel pvReportModel) {
		if (pvReportModel != null) {
			StringBuffer pvReportUrl = new StringBuffer();
			pvReportUrl.append("ver=").append(pvReportModel.getVer()).append("&");
			pvReportUrl.append("p1=").append(pvReportModel.getP1()).append("&");
			pvReportUrl.append("p2=").append(pvReportModel.getP2()).append("&");
			pvReportUrl.append("p3=").append(pvReportModel.getP3()).append("&");
			pvReportUrl.append("uid=").append(pvReportModel.getUid()).append("&");
			pvReportUrl.append("uuid=").append(pvReportModel.getUuid()).append("&");
			pvReportUrl.append("lc=").append(pvReportModel.getLc()).append("&");
			pvReportUrl.append("ct=").append(pvReportModel.getCt()).append("&");
			pvReportUrl.append("kw=").append(pvReportModel.getKw()).append("&");
			pvReportUrl.append("cur_url=").append(pvReportModel.getCur_url()).append("&");
			pvReportUrl.append("ref=").append(pvReportModel.getRef()).append("&");
			pvReportUrl.append("auid=").append(pvReportModel.getAuid()).append("&");
			pvReportUrl.append("ilu=").append(pvReportModel.getIlu()).append("&");
			pvReportUrl.append("weid=").append(pvReportModel.getWeid()).append("&");
			pvReportUrl.append("ch=").append(pvReportModel.getCh()).append("&");
			pvReportUrl.append("pcode=").append(pvReportModel.getPcode()).append("&");
			pvReportUrl.append("r=").append(pvReportModel.getR());
			
			String tempUrl = pvReportUrl.toString();
			pvReportConnectServer(tempUrl);
		}
	}

	/**
	 * Writes the action fields in a fixed order. The ampersand after area is placed at the start
	 * of the r pair, and the model's gid goes out under the key mid.
	 */
	public void sendActionReport(ActionReportModel actionReportModel) {
		if (actionReportModel != null) {
			StringBuffer actionReportUrl = new StringBuffer();

			actionReportUrl.append("ver=").append(actionReportModel.getVer()).append("&");
			actionReportUrl.append("p1=").append(actionReportModel.getP1()).append("&");
			actionReportUrl.append("p2=").append(actionReportModel.getP2()).append("&");
			actionReportUrl.append("p3=").append(actionReportModel.getP3()).append("&");
				actionReportUrl.append("acode=").append(actionReportModel.getAcode()).append("&");
				actionReportUrl.append("ap=").append(actionReportModel.getAp()).append("&");
			actionReportUrl.append("ar=").append(actionReportModel.getAr()).append("&");
			actionReportUrl.append("cid=").append(actionReportModel.getCid()).append("&");
			actionReportUrl.append("pid=").append(actionReportModel.getPid()).append("&");
			actionReportUrl.append("vid=").append(actionReportModel.getVid()).append("&");
			actionReportUrl.append("uid=").append(actionReportModel.getUid()).append("&");
			actionReportUrl.append("cur_url=").append(actionReportModel.getCur_url()).append("&");
			actionReportUrl.append("ilu=").append(actionReportModel.getIlu()).append("&");
			actionReportUrl.append("auid=").append(actionReportModel.getAuid()).append("&");
			actionReportUrl.append("uuid=").append(actionReportModel.getUuid()).append("&");
			actionReportUrl.append("targeturl=").append(actionReportModel.getTargeturl()).append("&");
			actionReportUrl.append("ch=").append(actionReportModel.getCh()).append("&");
			actionReportUrl.append("area=").append(actionReportModel.getArea());
			actionReportUrl.append("&r=").append(actionReportModel.getR()).append("&");
			actionReportUrl.append("pcode=").append(actionReportModel.getPcode()).append("&");
			actionReportUrl.append("mid=").append(actionReportModel.getGid());

			actionReportConnectServer(actionReportUrl.toString());
		}
	}

	/**
	 * Serializes the query bean. String fields pass through getLastContent, so a missing one is
	 * sent as "-", while src and ref are taken as set, since CombineModelUtils already defaults
	 * them to "-". Example: an empty keyword gives "q=&", and keyword "a b" gives "q=a+b&".
	 */
	private String getTogetherUrl(QueryReportBean reportBean) {
		StringBuffer transfer = new StringBuffer();
		try {
			transfer.append("ver=").append("" + getLastContent(reportBean.getVer())).append("&");
			transfer.append("p1=").append(reportBean.getP1()).append("&");
			transfer.append("p2=").append(reportBean.getP2()).append("&");
			transfer.append("p3=").append(reportBean.getP3()).append("&");
			transfer.append("sid=").append(reportBean.getSid()).append("&");
			transfer.append("ty=").append(reportBean.getTy()).append("&");

			transfer.append("pos=").append(getLastContent(reportBean.getPos())).append("&");
			transfer.append("clk=").append(getLastContent(reportBean.getClk())).append("&");
			transfer.append("uid=").append(getLastContent(reportBean.getUid())).append("&");
			transfer.append("uuid=").append(getLastContent(reportBean.getUuid())).append("&");
			// lc is not assigned in sendQueryReport, so it carries whatever the bean holds, or "-"
			// when that is missing.
			transfer.append("lc=").append(getLastContent(reportBean.getLc())).append("&");
			transfer.append("auid=").append(getLastContent(reportBean.getAuid())).append("&");
			transfer.append("ch=").append(getLastContent(reportBean.getCh())).append("&");

			transfer.append("ilu=").append(reportBean.getIlu()).append("&");
			// Unlike the other fields, an empty keyword is sent as an empty value, not "-".
			if (StringUtils.equalsNull(reportBean.getQ())) {
				transfer.append("q=").append("&");
			} else {
				transfer.append("q=").append(getLastContent(URLEncoder.encode(reportBean.getQ(), "UTF-8"))).append("&");
			}
			transfer.append("p=").append(reportBean.getP()).append("&");
			transfer.append("zid=").append(getLastContent(reportBean.getZid())).append("&");
			transfer.append("rt=").append(getLastContent(reportBean.getRt())).append("&");
			transfer.append("pcode=").append(getLastContent(reportBean.getPcode())).append("&");
			transfer.append("src=").append(reportBean.getSrc()).append("&");
			transfer.append("ref=").append(reportBean.getRef()).append("&");
			transfer.append("r=").append(reportBean.getR());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String tempUrl = transfer.toString();
		return tempUrl;

	}
	
	/**
	 * Returns "-" for any value StringUtils.equalsNull rejects, otherwise the value itself.
	 */
	private String getLastContent(String content) {
		if (StringUtils.equalsNull(content)) {
			content = DEFAULT_SYN;
		}
		return content;
	}
	
	/**
	 * Serializes the environment report with fixed os, src and ref values, the Wi-Fi state as
	 * ssid, and the model's uuid repeated as apprunid. The send call sits inside the try, so if
	 * encoding bd or xh throws, nothing is sent.
	 */
	public void sendEnvReport(EnvReportModel envReportModel) {
		if (envReportModel != null) {
			StringBuffer envReportUrl = new StringBuffer();
			try {
				envReportUrl.append("ver=").append(getLastContent(envReportModel.getVer())).append("&");
				envReportUrl.append("p1=").append(envReportModel.getP1()).append("&");
				envReportUrl.append("p2=").append(envReportModel.getP2()).append("&");
				envReportUrl.append("p3=").append(envReportModel.getP3()).append("&");
				envReportUrl.append("lc=").append(envReportModel.getLc()).append("&");
				envReportUrl.append("uuid=").append(envReportModel.getUuid()).append("&");
				envReportUrl.append("ip=").append(getLastContent(envReportModel.getIp())).append("&");
				envReportUrl.append("mac=").append(envReportModel.getMac()).append("&");
				envReportUrl.append("nt=").append(envReportModel.getNt()).append("&");
				envReportUrl.append("app=").append(getLastContent(envReportModel.getApp())).append("&");
				envReportUrl.append("ch=").append(getLastContent(envReportModel.getCh())).append("&");
				
				// bd and xh are the only values encoded here; the model defaults xh to "-" but
				// takes bd from its caller as given.
				envReportUrl.append("bd=").append(URLEncoder.encode(envReportModel.getBd(), "UTF-8")).append("&");
				envReportUrl.append("xh=").append(URLEncoder.encode(envReportModel.getXh(), "UTF-8")).append("&");

				envReportUrl.append("r=").append(envReportModel.getR()).append("&" );
				envReportUrl.append("os=").append("Android").append("&");
				envReportUrl.append("src=").append("pgv").append("&");
				envReportUrl.append("ssid=").append(getLastContent(SystemUtil.getWifiState(ContextProvider.getApplicationContext()))).append("&");
				envReportUrl.append("apprunid=").append(envReportModel.getUuid()).append("&");
				envReportUrl.append("uid=").append(envReportModel.getUid()).append("&");
				envReportUrl.append("ref=").append("lechild").append("&");
				envReportUrl.append("zid=").append(envReportModel.getZid()).append("&");
				envReportUrl.append("pcode=").append(envReportModel.getPcode()).append("&");
				envReportUrl.append("ctime=").append(envReportModel.getCtime());

				String tempUrl = envReportUrl.toString();
				envReportConnectServer(tempUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every request gets the application context rather than a caller's context, so none of the
	 * send methods needs a Context argument.
	 */
	private void envReportConnectServer(String reportUrl) {
		new EnvReportRequest(ContextProvider.getApplicationContext(), null, reportUrl).execute(null, false);
	}
	
	private void queryReportConnectServer(String reportUrl) {
		new QueryReportRequest(ContextProvider.getApplicationContext(), null, reportUrl).execute(null, false);
	}
	
	private void pvReportConnectServer(String reportUrl) {
		new PVReportRequest(ContextProvider.getApplicationContext(), null, reportUrl).execute(null, false);
	}

	private void actionReportConnectServer(String reportUrl) {
		new ActionReportRequest(ContextProvider.getApplicationContext(), null, reportUrl).execute(null, false);
	}
	
}
