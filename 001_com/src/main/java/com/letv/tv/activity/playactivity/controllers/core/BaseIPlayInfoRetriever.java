/*
 * Supplies an IPlayInfoRetriever whose answers are all neutral defaults: null for object getters,
 * 0 or false for numbers and flags, an empty string for some text getters, and a fresh empty list
 * for charge infos. Its only state is the TVOD first-play flag, which setTvodFirstPlay writes and
 * isTvodFirstPlay reads back. Subclasses override the getters that matter for them. With these
 * defaults the checks in BaseController come out false: the empty charge flag fails isTvod, the
 * null free stream fails canSwitchLowStreamPlay, and the null play response fails hasTrailer. The
 * empty jump string also makes buildTvodJumpValue return "" unchanged.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.http.bean.StreamCode;
import com.letv.sdk.component.model.AlbumDetailTvodModel;
import com.letv.tv.component.model.TrailerResponse;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.model.PlayModel;

import java.util.ArrayList;
import java.util.List;

public class BaseIPlayInfoRetriever implements IPlayInfoRetriever {
    @Override
    public boolean isPrevideoAdRequired() {
        return false;
    }

    @Override
    public boolean isFloatingAdRequired() {
        return false;
    }

    @Override
    public boolean isPausingAdRequired() {
        return false;
    }

    @Override
    public boolean hasFloatingAdForVip() {
        return false;
    }

    @Override
    public String getAlbumId() {
        return null;
    }

    @Override
    public int getAlbumTvCopyright() {
        return 0;
    }

    @Override
    public String getAlbumName() {
        return null;
    }

    @Override
    public boolean isStreamDowngraded() {
        return false;
    }

    @Override
    public boolean canPurchaseVideoOnly() {
        return false;
    }

    @Override
    public long getTryLookTime() {
        return 0;
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    @Override
    public String getEpisode() {
        return null;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public int getOrderInAlbum() {
        return 0;
    }

    @Override
    public boolean isPositiveVideo() {
        return false;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getIptvAlbumId() {
        return null;
    }

    @Override
    public String getVrsVideoInfoId() {
        return null;
    }

    @Override
    public StreamCode getFreeStream() {
        return null;
    }

    @Override
    public String getStream() {
        return null;
    }

    @Override
    public String getStreamName() {
        return null;
    }

    @Override
    public PlayType getPlayType() {
        return null;
    }

    @Override
    public PlayType getChargeType() {
        return null;
    }

    @Override
    public boolean isLoginAsVip() {
        return false;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getVideoName() {
        return null;
    }

    @Override
    public void setTrailer(TrailerResponse trailer) {

    }

    /**
     * Returns an empty string rather than null, unlike getVideoName and getAlbumName, so callers
     * can use the result without a null check.
     */
    @Override
    public String getShowName() {
        return "";
    }

    @Override
    public PlayModel getPlayModel() {
        return null;
    }

    @Override
    public VideoPlayResponse getPlayResponse() {
        return null;
    }

    @Override
    public AdVideoData getAdData() {
        return null;
    }

    @Override
    public boolean shouldRecommendForPlayEnding() {
        return false;
    }

    @Override
    public boolean supportsDanmaku() {
        return false;
    }

    @Override
    public String getCurrentStreamOriginal() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public long getPlayEndTime() {
        return 0;
    }

    @Override
    public int isBuy() {
        return 0;
    }

    /**
     * Starts false on each new instance and changes only through setTvodFirstPlay.
     */
    private boolean firstPlay = false;

    @Override
    public boolean isTvodFirstPlay() {
        return firstPlay;
    }

    @Override
    public void setTvodFirstPlay(boolean isFirst) {
        firstPlay = isFirst;
    }

    /**
     * An empty jump string makes buildTvodJumpValue return it as-is, without any JSON parsing.
     */
    @Override
    public String getJump() {
        return "";
    }

    @Override
    public String getTryPlayTipMsg() {
        return "";
    }

    @Override
    public String getUpFloatTip() {
        return "";
    }

    @Override
    public List<ChargeInfoModel> getChargeInfos() {
        // Each call creates a new empty list, so a caller that adds to it changes nothing held
        // here.
        return new ArrayList<>();
    }

    /**
     * Returns "" rather than "1", so BaseController.isTvod is false whenever this default is in
     * place.
     */
    @Override
    public String getIfCharge() {
        return "";
    }

    @Override
    public AlbumDetailTvodModel getAlbumDetailTvodModel() {
        return null;
    }
}
