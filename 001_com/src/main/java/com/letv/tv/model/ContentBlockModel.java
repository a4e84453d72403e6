/*
 * Mutable description of one content block: ids for channel, album, video, live, subject and
 * cinema, plus type codes, urls and source data. Callers normally fill a Builder and call
 * build(context), which passes every value positionally to the constructor. The constructor also
 * derives a StreamCode from channelId, using the context to read the stream name strings. Apart
 * from that derived value, every field is stored as given and exposed through a plain getter and
 * setter.
 */
package com.letv.tv.model;

import android.content.Context;

import com.letv.core.model.StreamCode;
import com.letv.tv.R;

public class ContentBlockModel {

    /**
     * Kept for the object's whole life, but the shown code reads it only inside generateStreamCode
     * during construction.
     */
    private final Context context;
    /**
     * The int fields in this group are 0 when the builder method for them was never called.
     */
    private int dataType; // 数据类型
    private int subjectType; // 专题类型
    private int browserType; // 浏览类型
    private int openType; // 打开方式
    private String fromPage; // 来源页面ID
    private String channelId; // 频道Id
    private String albumId; // 专辑Id
    private String name; // 名称
    private String videoId; // 视频Id
    private String categoryId; // 类型
    private String liveId; // 直播Id
    private String subjectId; // 专题id
    private String url; // 跳转地址
    private String labelIdToPlay; // 视频标签id
    /**
     * Never passed in; it is derived from channelId. It is null unless channelId is "707" or
     * "713", and setStreamCode can replace it afterwards.
     */
    private StreamCode streamCode; // 播放码率
    /**
     * Stored separately and never consulted when streamCode is derived, so the two can disagree.
     */
    private String defautlStreamCode; // 播放码率
    private String cinemaId;// 栏目id
    private String blockId;
    //tv版版权标识
    private Integer tvCopyright;
    //来源
    private Integer src;
    private String website;
    private String webPlayUrl;
    private String actorStartId;
    private String containerId;
    private String srcType;

    /**
     * Each call returns a new, empty Builder, so separate builds never share state through this
     * method.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * All 25 arguments are positional, so their order must match the call in Builder.build
     * exactly. Swapping two adjacent String parameters still compiles and silently stores values
     * in the wrong fields.
     */
    public ContentBlockModel(Context context, int dataType, int subjectType, int browserType,
            int openType, String fromPage, String channelId, String albumId, String name,
            String videoId, String categoryId, String liveId, String subjectId, String url,
            String labelIdToPlay, String defautlStreamCode, String cinemaId, String blockId,
                              Integer tvCopyright, Integer src, String website, String webPlayUrl, String actorStartId, String containerId, String srcType) {
        // context and channelId must both be assigned before generateStreamCode runs further down,
        // because that method reads both fields. If the call moved above these assignments,
        // channelId would still be null and streamCode would always come out null.
        this.context = context;
        this.dataType = dataType;
        this.subjectType = subjectType;
        this.browserType = browserType;
        this.openType = openType;
        this.fromPage = fromPage;
        this.channelId = channelId;
        this.albumId = albumId;
        this.name = name;
        this.videoId = videoId;
        this.categoryId = categoryId;
        this.liveId = liveId;
        this.subjectId = subjectId;
        this.url = url;
        this.labelIdToPlay = labelIdToPlay;
        // 生成streamCode
        this.streamCode = generateStreamCode();
        this.defautlStreamCode = defautlStreamCode;
        this.cinemaId = cinemaId;
        this.blockId = blockId;
        this.tvCopyright = tvCopyright;
        this.src = src;
        this.website = website;
        this.webPlayUrl = webPlayUrl;
        this.actorStartId = actorStartId;
        this.containerId = containerId;
        this.srcType = srcType;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Changing channelId later does not recompute streamCode, which keeps the value derived in the
     * constructor until setStreamCode is called.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    public String getLabelIdToPlay() {
        return labelIdToPlay;
    }

    public void setLabelIdToPlay(String labelIdToPlay) {
        this.labelIdToPlay = labelIdToPlay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public StreamCode getStreamCode() {
        return streamCode;
    }

    /**
     * Overrides the value derived from channelId; passing null clears it.
     */
    public void setStreamCode(StreamCode streamCode) {
        this.streamCode = streamCode;
    }

    public String getDefautlStreamCode() {
        return defautlStreamCode;
    }

    public void setDefautlStreamCode(String defautlStreamCode) {
        this.defautlStreamCode = defautlStreamCode;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public Integer getTvCopyright() {
        return tvCopyright;
    }

    public void setTvCopyright(Integer tvCopyright) {
        this.tvCopyright = tvCopyright;
    }

    public Integer getSrc() {
        return src;
    }

    public void setSrc(Integer src) {
        this.src = src;
    }

    public String getWebPlayUrl() {
        return webPlayUrl;
    }

    public void setWebPlayUrl(String webPlayUrl) {
        this.webPlayUrl = webPlayUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getActorStartId() {
        return actorStartId;
    }

    public void setActorStartId(String actorStartId) {
        this.actorStartId = actorStartId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    // 按频道选择默认码率：707 为 4K，713 为 1080p
    private StreamCode generateStreamCode() {
        // Calling equals on the literal makes a null channelId fall through to the null result
        // without throwing. For example, "707" gives the code "4k", "713" gives "1080p6m", and
        // "708" or null gives null.
        StreamCode streamCode = null;
        if ("707".equals(channelId)) {
            streamCode = new StreamCode();
            streamCode.setCode("4k");
            // The display name comes from string resources, so context is dereferenced only in
            // these two branches. A null context fails only when channelId is "707" or "713".
            streamCode
                    .setName(context.getString(R.string.stream_name_4k));
        } else if ("713".equals(channelId)) {
            streamCode = new StreamCode();
            streamCode.setCode("1080p6m");
            streamCode
                    .setName(context.getString(R.string.stream_name_1080p));
        }
        return streamCode;
    }

    /**
     * Collects values for a ContentBlockModel one setter at a time; any field left unset reaches
     * the constructor as 0 or null. Every setter returns this, so calls can be chained, for
     * example getBuilder().channelId("713").name(n).build(ctx), which yields a model whose stream
     * code is "1080p6m".
     */
    public static class Builder {
        private int dataType; // 数据类型
        private int subjectType; // 专题类型
        private int browserType; // 浏览类型
        private int openType; // 打开方式
        private String fromPage; // 来源页面ID
        private String channelId;
        private String albumId;
        private String name;
        private String videoId;
        private String categoryId;
        private String liveId;
        private String subjectId;
        private String url;
        private String labelIdToPlay;
        /**
         * Spelled correctly here, but it fills the model's defautlStreamCode field through the
         * constructor.
         */
        private String defaultStreamCode;
        private String cinemaId;// 栏目id
        private String blockId;
        //tv版版权标识
        private Integer tvCopyright;
        //来源
        private Integer src;
        private String website;
        private String webPlayUrl;
        private String actorStartId;
        private String containerId;

        public Builder(){

        }

        /**
         * Declared after the constructor but an ordinary field like the rest; it starts null and
         * is set by srcType(...).
         */
        private String srcType;

        /**
         * Each call creates a new model from the builder's current values, and the builder keeps
         * those values. It can therefore be called again, for instance with another context, to
         * get a second model with the same fields.
         */
        public ContentBlockModel build(Context context) {
            return new ContentBlockModel(context, dataType, subjectType, browserType, openType,
                    fromPage, channelId,
                    albumId, name, videoId, categoryId, liveId, subjectId, url, labelIdToPlay,
                    defaultStreamCode, cinemaId, blockId, tvCopyright, src,website,webPlayUrl,actorStartId,containerId,srcType);
        }

        public Builder fromPage(String page) {
            this.fromPage = page;
            return this;
        }

        public Builder channelId(String id) {
            this.channelId = id;
            return this;
        }

        public Builder albumId(String id) {
            this.albumId = id;
            return this;
        }

        public Builder name(String n) {
            this.name = n;
            return this;
        }

        public Builder videoId(String id) {
            this.videoId = id;
            return this;
        }

        public Builder categoryId(String id) {
            this.categoryId = id;
            return this;
        }

        public Builder liveId(String id) {
            this.liveId = id;
            return this;
        }

        public Builder dataType(int type) {
            this.dataType = type;
            return this;
        }

        public Builder subjectType(int type) {
            this.subjectType = type;
            return this;
        }

        public Builder subjectId(String id) {
            this.subjectId = id;
            return this;
        }

        public Builder browserType(int type) {
            this.browserType = type;
            return this;
        }

        public Builder openType(int type) {
            this.openType = type;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder labelIdToPlay(String labelId) {
            this.labelIdToPlay = labelId;
            return this;
        }

        /**
         * Only stored and passed through; it plays no part in choosing the derived streamCode.
         */
        public Builder defaultStreamCode(String defaultStreamCode) {
            this.defaultStreamCode = defaultStreamCode;
            return this;
        }

        public Builder cinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
            return this;
        }

        public Builder blockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        /**
         * Boxed, like src below, so an unset value reaches the model as null rather than 0.
         */
        public Builder tvCopyright(Integer tvCopyright) {
            this.tvCopyright = tvCopyright;
            return this;
        }

        public Builder src(Integer src) {
            this.src = src;
            return this;
        }

        public Builder website(String website){
            this.website = website;
            return this;
        }

        public Builder webPlayUrl(String webPlayUrl){
            this.webPlayUrl = webPlayUrl;
            return this;
        }

        public Builder actorStartId(String actorStartId){
            this.actorStartId = actorStartId;
            return this;
        }

        public Builder containerId(String containerId){
            this.containerId = containerId;
            return this;
        }

        public Builder srcType(String srcType){
            this.srcType = srcType;
            return this;
        }
    }
}
