package com.letv.search.plugin.detail.leanback.model;

import java.io.Serializable;
import java.util.List;

/**
 * The album detail page's data, all in one answer of the detail API (detail, episodes, sources,
 * cast, bloopers, similar and hot films, recommendations, smart-search words).
 */
public class DetailBeanAllInOne implements Serializable {

    /**
     * No serialVersionUID is declared here or in the nested classes, so one is computed from each
     * class's shape; changing any field makes copies serialized before unreadable.
     */
    private DetailBean detail;
    /**
     * Every part stays null until set; callers must check for null, not only for empty.
     */
    private List<VideoListBean> videoList;
    private List<CastBean> castList;
    private List<BlooperBean> blooper;
    private HotSimilarEntity hotSimilar;
    private List<RecommendBean> recommend;
    private HotFilmEntity hotFilm;
    private List<TipWord> smartSearchWords;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<CastBean> getCastList() {
        return castList;
    }

    public void setCastList(List<CastBean> castList) {
        this.castList = castList;
    }

    public List<BlooperBean> getBlooper() {
        return blooper;
    }

    public void setBlooper(List<BlooperBean> blooper) {
        this.blooper = blooper;
    }

    public HotSimilarEntity getHotSimilar() {
        return hotSimilar;
    }

    public void setHotSimilar(HotSimilarEntity hotSimilar) {
        this.hotSimilar = hotSimilar;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public HotFilmEntity getHotFilm() {
        return hotFilm;
    }

    public void setHotFilm(HotFilmEntity hotFilm) {
        this.hotFilm = hotFilm;
    }

    public List<TipWord> getSmartSearchWords() {
        return smartSearchWords;
    }

    public void setSmartSearchWords(List<TipWord> smartSearchWords) {
        this.smartSearchWords = smartSearchWords;
    }

    /**
     * Serializable like its holder; playRecordDto and every WebsiteBean must stay Serializable
     * too, or writing the whole answer fails.
     */
    public static class DetailBean implements Serializable {

        private String name;
        private String subName;
        private String description;
        /**
         * An int here, while VideoListBean carries the category as the string categoryid.
         */
        private int categoryId;
        private String category;
        private String subCategory;
        private String area;
        /**
         * Text, not a number; parse it where a value is needed and expect null.
         */
        private String rating;
        private String releaseYear;
        private String releaseDate;
        private String staffInfo;
        private String superscriptUrl;
        private String poster;
        private String posterSmall;
        private String videoType;
        /**
         * A text flag, not a boolean; compare its text.
         */
        private String isPay;
        private String src;
        private String subSrc;
        private String virtualSubSrc;
        private String jumpTemplate;
        /**
         * Null unless the answer carried a play record.
         */
        private PlayRecordBean playRecordDto;
        private List<WebsiteBean> websiteList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReleaseYear() {
            return releaseYear;
        }

        public void setReleaseYear(String releaseYear) {
            this.releaseYear = releaseYear;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getStaffInfo() {
            return staffInfo;
        }

        public void setStaffInfo(String staffInfo) {
            this.staffInfo = staffInfo;
        }

        public String getSuperscriptUrl() {
            return superscriptUrl;
        }

        public void setSuperscriptUrl(String superscriptUrl) {
            this.superscriptUrl = superscriptUrl;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPosterSmall() {
            return posterSmall;
        }

        public void setPosterSmall(String posterSmall) {
            this.posterSmall = posterSmall;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getSubSrc() {
            return subSrc;
        }

        public void setSubSrc(String subSrc) {
            this.subSrc = subSrc;
        }

        public String getVirtualSubSrc() {
            return virtualSubSrc;
        }

        public void setVirtualSubSrc(String virtualSubSrc) {
            this.virtualSubSrc = virtualSubSrc;
        }

        public String getJumpTemplate() {
            return jumpTemplate;
        }

        public void setJumpTemplate(String jumpTemplate) {
            this.jumpTemplate = jumpTemplate;
        }

        public PlayRecordBean getPlayRecordDto() {
            return playRecordDto;
        }

        public void setPlayRecordDto(PlayRecordBean playRecordDto) {
            this.playRecordDto = playRecordDto;
        }

        public List<WebsiteBean> getWebsiteList() {
            return websiteList;
        }

        public void setWebsiteList(List<WebsiteBean> websiteList) {
            this.websiteList = websiteList;
        }

        public static class PlayRecordBean implements Serializable {

            private String jump;
            /**
             * Both 0 when not set, so a zero cannot be told apart from a missing value.
             */
            private int playRecordEpisode;
            private int playRecordDuration;

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public int getPlayRecordEpisode() {
                return playRecordEpisode;
            }

            public void setPlayRecordEpisode(int playRecordEpisode) {
                this.playRecordEpisode = playRecordEpisode;
            }

            public int getPlayRecordDuration() {
                return playRecordDuration;
            }

            public void setPlayRecordDuration(int playRecordDuration) {
                this.playRecordDuration = playRecordDuration;
            }
        }
    }

    /**
     * One entry of videoList; every field is only stored, none is derived from another.
     */
    public static class VideoListBean implements Serializable {

        private String name;
        private String subName;
        private String episodes;
        private String image;
        private String superScript;
        private String releaseDate;
        private String jump;
        /**
         * false when not set.
         */
        private boolean showEpisodesIcon;
        /**
         * videoId, video_id, id, jumpId and externalVideoId are separate fields; setting one
         * leaves the others unchanged.
         */
        private String videoId;
        private String externalVideoId;
        private String albumId;
        private String externalAlbumId;
        private String seriesNum;
        private String playpartId;
        private String id;
        /**
         * Text here, unlike the int categoryId of DetailBean.
         */
        private String categoryid;
        private String jumpId;
        /**
         * videoName, videoname and video_name differ only in case or underscore but are three
         * fields, each with its own getter and setter.
         */
        private String videoName;
        private String videoname;
        private String backUpOne;
        private String backUpTwo;
        private String backUpThree;
        private String series;
        private String type;
        private String video_id;
        private String cover_id;
        private String video_name;
        private String is_child_mode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getEpisodes() {
            return episodes;
        }

        public void setEpisodes(String episodes) {
            this.episodes = episodes;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSuperScript() {
            return superScript;
        }

        public void setSuperScript(String superScript) {
            this.superScript = superScript;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public boolean isShowEpisodesIcon() {
            return showEpisodesIcon;
        }

        public void setShowEpisodesIcon(boolean showEpisodesIcon) {
            this.showEpisodesIcon = showEpisodesIcon;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getExternalVideoId() {
            return externalVideoId;
        }

        public void setExternalVideoId(String externalVideoId) {
            this.externalVideoId = externalVideoId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getExternalAlbumId() {
            return externalAlbumId;
        }

        public void setExternalAlbumId(String externalAlbumId) {
            this.externalAlbumId = externalAlbumId;
        }

        public String getSeriesNum() {
            return seriesNum;
        }

        public void setSeriesNum(String seriesNum) {
            this.seriesNum = seriesNum;
        }

        public String getPlaypartId() {
            return playpartId;
        }

        public void setPlaypartId(String playpartId) {
            this.playpartId = playpartId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getJumpId() {
            return jumpId;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        /**
         * A separate property from getVideoName above; the two are never kept in step.
         */
        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public String getBackUpOne() {
            return backUpOne;
        }

        public void setBackUpOne(String backUpOne) {
            this.backUpOne = backUpOne;
        }

        public String getBackUpTwo() {
            return backUpTwo;
        }

        public void setBackUpTwo(String backUpTwo) {
            this.backUpTwo = backUpTwo;
        }

        public String getBackUpThree() {
            return backUpThree;
        }

        public void setBackUpThree(String backUpThree) {
            this.backUpThree = backUpThree;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The underscore is part of the property name, so video_id must not be merged into
         * videoId.
         */
        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCover_id() {
            return cover_id;
        }

        public void setCover_id(String cover_id) {
            this.cover_id = cover_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getIs_child_mode() {
            return is_child_mode;
        }

        public void setIs_child_mode(String is_child_mode) {
            this.is_child_mode = is_child_mode;
        }
    }

    public static class WebsiteBean implements Serializable {

        private String siteId;
        private String siteName;
        private String siteLogo;
        /**
         * A text flag like DetailBean.isPay; compare its text.
         */
        private String isVIP;
        /**
         * The same three source fields as DetailBean, held per site.
         */
        private String src;
        private String subSrc;
        private String virtualSubSrc;
        private String jump;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteLogo() {
            return siteLogo;
        }

        public void setSiteLogo(String siteLogo) {
            this.siteLogo = siteLogo;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getSubSrc() {
            return subSrc;
        }

        public void setSubSrc(String subSrc) {
            this.subSrc = subSrc;
        }

        public String getVirtualSubSrc() {
            return virtualSubSrc;
        }

        public void setVirtualSubSrc(String virtualSubSrc) {
            this.virtualSubSrc = virtualSubSrc;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    public static class CastBean implements Serializable {

        private String name;
        private String poster;
        /**
         * 0 when not set.
         */
        private int role;
        private String roleName;
        private String jump;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    public static class RecommendBean implements Serializable {

        private String name;
        private String poster;
        /**
         * Text, like DetailBean.rating.
         */
        private String rate;
        private String jump;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    public static class BlooperBean implements Serializable {

        private String name;
        private String poster;
        /**
         * Kept as the given text and not parsed here.
         */
        private String duration;
        private String date;
        private String jump;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    public static class TipWord implements Serializable {

        private String word;
        /**
         * Plain text, not a fixed set, so unknown values pass through unchanged.
         */
        private String type;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class HotFilmEntity implements Serializable {

        /**
         * The films are only inside this list, which is null when not set.
         */
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * The same name, poster and jump as RecommendBean, without rate.
         */
        public static class DataListEntity implements Serializable {

            private String name;
            private String poster;
            private String jump;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }
    }
}
