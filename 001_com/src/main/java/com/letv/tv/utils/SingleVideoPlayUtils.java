package com.letv.tv.utils;

import android.app.Activity;
import android.content.Context;

import com.letv.core.thread.ThreadUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.dao.MultiSearchDAO;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumSeries;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.VrsToIptv;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.utils.PlayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于切换到单个视频工具类
 */
public class SingleVideoPlayUtils {
    public static final int DEFAULT_NUM = 50;
    /**vtype 0:请求全部 1:正片  2：预告*/
    static public final Integer VTYPE_ALL = 0, VTYPE_MAIN_FEATURE = 1, VTYPE_PREVUE = 2;

    private SingleVideoPlayUtils(){}

    public static SingleVideoPlayUtils getInstance(){
        return new SingleVideoPlayUtils();
    }

    /**
     * Builds the play model off the UI thread because it makes blocking network calls; a null
     * activity or item does nothing.
     */
    public void playSingleVideo(final AlbumInfo videoItem, final Activity activity){
        if(activity == null || videoItem == null){
            return;
        }
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                PlayModel playModel = combinePlayModel(activity,videoItem,false);
                PlayUtils.play(activity, playModel);
            }
        });
    }
    /**
     * Returns null for a null item. Lookups that fail are logged and the model is still returned
     * with whatever was filled in.
     */
    public PlayModel combinePlayModel(Context context, AlbumInfo param, boolean isPrevueFlag){
        PlayModel playModel;
        if (param == null) {
            playModel = null;
        } else {
            playModel = new PlayModel();
            String clarity = DataUtils.getPlayerSetting().getDefaultStream();
            if (clarity != null) {
                StreamCode streamCode = StreamCode.parse(clarity);
                playModel.setStreamCode(streamCode.getCode());
                playModel.setStreamName(streamCode.getName());
            }
            playModel.setVrsVideoInfoId(param.getVrsVideoinfoId() +"");
            playModel.setVideoImage(param.getViewpic_400x300());
            // With no IPTV album id the negated VRS video id marks a single video, e.g. video id
            // 123 gives album id "-123".
            if (null == param.getIptvAlbumId() || param.getIptvAlbumId() == 0) {
                playModel.setIptvAlbumId(Long.toString(0-param.getVrsVideoinfoId()));
            } else {
                long vrsid = param.getIptvAlbumId();
                try {
                    AlbumDAO albumDAO = new AlbumDAO(context);
                    // Maps the id to its IPTV id; if the lookup fails or is empty the original id
                    // is kept. The result is also written back into param.
                    VrsToIptv vrstoiptv = albumDAO.vrsToIptv(vrsid);
                    if (vrstoiptv != null && null != vrstoiptv.getData()) {
                        vrsid = vrstoiptv.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playModel.setIptvAlbumId(vrsid + "");
                param.setIptvAlbumId(vrsid);
            }
            playModel.setPricePackageType(LetvApp.getPricePackageType(context));
            playModel.setVideoName(param.getVideoName());
            int categoryId = param.getCategoryId();

            playModel.setCategoryId(String.valueOf(categoryId));
            if (LoginUtils.isLogin(context)) {
                // username
                String username = LoginUtils.getUsername(context);
                playModel.setUserName(username);
                // logintime
                String loginTime = LoginUtils.getLoginTime(context);
                playModel.setLoginTime(loginTime);
            }
            initSingleVideoExtraPlayMode(playModel,context,param,isPrevueFlag);
            playModel.setFristDisplaySingleVedioList(true);
        }
        return playModel;
    }

    private void initSingleVideoExtraPlayMode(PlayModel playModel, Context context, AlbumInfo param, boolean isPrevueFlag){
        // Albums load their series list; other items load a "may like" list for the single-video
        // view.
        if(param.getIsAlbum() != null && param.getIsAlbum()){
            try {
                AlbumDAO albumDAO = new AlbumDAO(context);
                if(!isPrevueFlag){
                    // Requests every episode in one page so the current video's series number can
                    // be found in the list.
                    PageCommonResponse<AlbumSeries> mTvLists = albumDAO.getAlbumSeriesByVId( param.getVrsVideoinfoId(), 1, Integer.MAX_VALUE, 0, context );
                    // The first entry supplies the album name; the loop then matches this video's
                    // id to set its series number, leaving it unset when absent.
                    ArrayList<AlbumSeries> temparray = (ArrayList) mTvLists.getItems();
                    if (temparray.size()>=1){
                        String ablumName=temparray.get(0).getAlbumName();
                        if (null!=ablumName){
                            playModel.setAlbumName(ablumName);
                        }
                    }
                    for(AlbumSeries tmpSerie : temparray){
                        if(tmpSerie.getVrsVideoinfoId().longValue() == param.getVrsVideoinfoId().longValue()){
                            playModel.setSeriesNum(tmpSerie.getSeriesNum());
                            break;
                        }
                    }
                    playModel.setAlbumSeriesUrl(mTvLists.getUrl());
                }else{
                    // Previews request only VTYPE_PREVUE items, at most DEFAULT_NUM of them.
                    playModel.setTmpFlag(1);
                    PageCommonResponse<AlbumSeries> mTvLists = albumDAO.getAlbumSeries( param.getIptvAlbumId(), 1,DEFAULT_NUM, VTYPE_PREVUE, 0, context );
                    playModel.setAlbumSeriesUrl(mTvLists.getUrl());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                //关于单个视频的一些信息请求,设置给播放器
                MultiSearchDAO multiSearchDAO = new MultiSearchDAO(context);
                List<AlbumListForSingleVideo> SingleVideoMayLikelists = multiSearchDAO.getSingleVideoMayLikebyId(param.getVrsVideoinfoId(),0,context);
                playModel.setSingleVideoMayLikelists((ArrayList<AlbumListForSingleVideo>)SingleVideoMayLikelists);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
