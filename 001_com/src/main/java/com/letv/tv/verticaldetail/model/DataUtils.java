/*
 * Turns a DetailModel plus an optional recommend response into the ordered list of
 * BaseVerticalDetailModel modules that the vertical detail page shows. convertServer2Local always
 * puts a header first, adds a series module when the category and series counts call for one, then
 * walks the recommend nodes in server order. It adds one module for each node whose template code
 * and data pass their checks, each built by a private convert method. Two static tables, filled
 * once in the static block, map template codes to integer layout codes and module names to report
 * widget ids. convertTemplateId and convertModuleName read those tables.
 */
package com.letv.tv.verticaldetail.model;

import android.text.TextUtils;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.constants.Category;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.net.morerecommend.VerticalDetailRecommendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务器下行的数据，二级详情页 自定义 模型 共有属性 转换封装方法
 * <p/>
 * 维护过程：只需要在 DetailModule 每个独立对象强转的方法里 新增对应的模型数据
 * 并添加 模板编码 VerticalDetail，设置编码和对象的唯一性的路由表
 * 在 convertServer2Local 方法中 调用对应的convert**Style方法 生成对应的 Model
 */

public class DataUtils {

    /**
     * Maps a template code such as "s1000" to the integer layout code returned by
     * convertTemplateId. It is written only in the static block.
     */
    private static final HashMap<String, Integer> routeTable = new HashMap<>();// 路由表

    /**
     * 一级 模板编码
     */
    public interface VerticalDetail {
        /**
         * The header code; convertHeader stamps it on the first module of every list.
         */
        public static final String STYLE_HEADER = "s1000";
        public static final String STYLE_IMAGE_LIST_1 = "s1001";
        public static final String STYLE_IMAGE_LIST_2 = "s1002";
        public static final String STYLE_IMAGE_LIST_3 = "s1003";
        public static final String STYLE_IMAGE_LIST_4 = "s1004";

        /**
         * The series code, stamped by convertVideoSeries; it is not matched against recommend
         * nodes in the loop.
         */
        public static final String STYLE_VIDEO_SERIES = "s1008";
    }

    /**
     * 补充隐藏模块偏移时用的索引key
     */
    public interface VerticalDetailModuleName {
        /**
         * These names become module names on the built models. Most also key the widget-id table
         * used by convertModuleName.
         */
        public static final String MODULE_HEADER = "module_header";
        public static final String MODULE_SERIES = "module_series";
        public static final String MODULE_RELATIONALBUM = "relationAlbum";
        public static final String MODULE_RELATIONRECOMMEND = "relationRecommend";
        public static final String MODULE_ACTORINFO = "actorInfo";
        public static final String MODULE_STARACTEDMOVIE = "starActedMovie";
        public static final String MODULE_ATTACHINGSERIES = "attachingSeries";
        public static final String MODULE_SUBJECTRECOMMEND = "subjectRecommend";
        public static final String MODULE_RANKINGLIST = "rankingList";
        public static final String MODULE_SELECTEDBLOCK = "selectedBlock";
        public static final String MODULE_FREELIMITEDZONE = "freeLimitedZone";
    }

    /**
     * Maps a module name to the report widget id string; an unknown name makes convertModuleName
     * return null.
     */
    private final static HashMap<String, String> routeTable_widgetID = new HashMap<>(); // 路由表 控件编码表

    public interface VerticalDetailReportWidgetID {
        public static final String WIDGETID_HEADER = "4.1.1";
        public static final String WIDGETID_SERIES = "4.1.2";
        public static final String WIDGETID_RELATIONALBUM = "4.1.4";
        public static final String WIDGETID_RELATIONRECOMMEND = "4.1.5";
        public static final String WIDGETID_ACTORINFO = "4.1.3";
        public static final String WIDGETID_STARACTEDMOVIE = "4.1.7";
        public static final String WIDGETID_ATTACHINGSERIES = "4.1.6";
        public static final String WIDGETID_SUBJECTRECOMMEND = "4.1.8";
        public static final String WIDGETID_RANKINGLIST = "4.1.9";
        public static final String WIDGETID_SELECTEDBLOCK = "4.1.10";
        public static final String WIDGETID_FREELIMITEDZONE = "4.1.11";
    }


    static {
        // Each template code maps to its own integer: header 10, series 11, image lists 12 to 15.
        routeTable.put(VerticalDetail.STYLE_HEADER, 10);//header
        routeTable.put(VerticalDetail.STYLE_IMAGE_LIST_1, 12);//图片列表
        routeTable.put(VerticalDetail.STYLE_IMAGE_LIST_2, 13);//图片列表2
        routeTable.put(VerticalDetail.STYLE_IMAGE_LIST_3, 14);//图片列表3
        routeTable.put(VerticalDetail.STYLE_IMAGE_LIST_4, 15);//图片列表4

        routeTable.put(VerticalDetail.STYLE_VIDEO_SERIES, 11);//剧集

        // Each module-name constant is paired with its own widget id, so every name declared above
        // has an entry.
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_HEADER, VerticalDetailReportWidgetID.WIDGETID_HEADER);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_SERIES, VerticalDetailReportWidgetID.WIDGETID_SERIES);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_RELATIONALBUM, VerticalDetailReportWidgetID.WIDGETID_RELATIONALBUM);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_RELATIONRECOMMEND, VerticalDetailReportWidgetID.WIDGETID_RELATIONRECOMMEND);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_ACTORINFO, VerticalDetailReportWidgetID.WIDGETID_ACTORINFO);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_STARACTEDMOVIE, VerticalDetailReportWidgetID.WIDGETID_STARACTEDMOVIE);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_ATTACHINGSERIES, VerticalDetailReportWidgetID.WIDGETID_ATTACHINGSERIES);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_SUBJECTRECOMMEND, VerticalDetailReportWidgetID.WIDGETID_SUBJECTRECOMMEND);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_RANKINGLIST, VerticalDetailReportWidgetID.WIDGETID_RANKINGLIST);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_SELECTEDBLOCK, VerticalDetailReportWidgetID.WIDGETID_SELECTEDBLOCK);
        routeTable_widgetID.put(VerticalDetailModuleName.MODULE_FREELIMITEDZONE, VerticalDetailReportWidgetID.WIDGETID_FREELIMITEDZONE);
    }

    /**
     * A code missing from the table yields -1 and an error log entry. Example: "s1008" gives 11,
     * while "s9999" gives -1.
     */
    public static int convertTemplateId(String tid) {
        int templateBit;
        if (routeTable.containsKey(tid)) {
            templateBit = routeTable.get(tid);
        } else {
            templateBit = -1;
        }

        if (templateBit == -1) {
            Logger.e("DataUtils", "未识别模板编码");
        }

        return templateBit;
    }

    /**
     * This returns the widget id for a known module name, or null otherwise; null input is also
     * treated as unknown.
     */
    public static String convertModuleName(String tName) {
        if (routeTable_widgetID.containsKey(tName)) {
            return routeTable_widgetID.get(tName);
        } else {
            return null;
        }
    }

    /**
     * model must be non-null because its category is read directly. recommendModel may be null, in
     * which case only the header and any series module are produced.
     */
    public static List<BaseVerticalDetailModel> convertServer2Local(DetailModel model, VerticalDetailRecommendResult recommendModel) {
        List<BaseVerticalDetailModel> localModelList = new ArrayList<>();
        List<VerticalDetailRecommendResult.NodeBean> recommendList = null;
        if (recommendModel != null) {
            recommendList = recommendModel.dataList;
        }
        // The header is always at index 0, whatever the category or recommend data.
        localModelList.add(convertHeader(model, recommendModel));
        // 电影 Movie 第一个剧集
        boolean isMovie = TextUtils.equals(model.getCategoryId(), Category.MOVIE.getCategoryId());
        if (isMovie) {
            // A movie that is not yet positive gets a series module only when it has more than one
            // pre-series item. getPreSeries() must be non-null here.
            if (!model.isPositive()) {
                if (model.getPreSeries().size() > 1) {
                    localModelList.add(convertVideoSeries(model));
                }
            }
        }
        // 展示剧集的情况
        int positiveCount = 0;
        if (model.getPositiveSeries() != null) {
            // Movies contribute nothing from positive series, so for a movie this count can only
            // come from added series when its category also matches TV_SERIES.
            positiveCount += isMovie ? 0 : model.getPositiveSeries().size();
        }
        if (model.getPositiveAddSeries() != null) {
            // Added series count only for the TV_SERIES category. Example: a series with 20
            // positive and 2 added gives 22, so a module is added.
            if (TextUtils.equals(model.getCategoryId(), Category.TV_SERIES.getCategoryId())) {
                positiveCount += model.getPositiveAddSeries().size();
            }
        }
        // A single episode gets no series module. Example: a cartoon with one positive series and
        // any number of added series counts 1, so it is skipped.
        if (positiveCount > 1) {
            localModelList.add(convertVideoSeries(model));
        }
        //电影单集
        if (isMovie && DetailModelHelper.isSinglePositive(model)) {
            if (model.getPreSeries().size() > 1) {
                localModelList.add(convertVideoSeries(model));
            }
        }
        // style
        if (recommendList != null && recommendList.size() > 0) {
            for (int i = 0; i < recommendList.size(); i++) {
                VerticalDetailRecommendResult.NodeBean module = recommendList.get(i);
                BaseVerticalDetailModel result = null;
                if (module != null) {
                    // tid selects the module type. Unrecognised codes leave result null and the
                    // node is dropped.
                    String category = module.tid;
                    List<SeriesModel> aroundModel = module.albumBlockData;
                    // Image-list style 1 is built only when the node has a non-empty
                    // albumBlockData list.
                    if (category.equals(VerticalDetail.STYLE_IMAGE_LIST_1) && aroundModel != null && aroundModel.size() > 0) {
                        result = convertImageListStyle_1(recommendList.get(i));
                    } else if (category.equals(VerticalDetail.STYLE_IMAGE_LIST_2)) {
                        // Style 2 is built only for the actor-info module. attrName must be
                        // non-null for this comparison.
                        if (module.attrName.equals(VerticalDetailModuleName.MODULE_ACTORINFO)) {
                            List<DetailActorModel> directorModel = model.getActorInfo();
                            List<DetailActorModel> directorList = new ArrayList<>();
                            // The at-least-5 threshold is checked on the full actor list before
                            // role "1" entries are removed. Example: 5 actors with 2 of role "1"
                            // still give a module of 3.
                            if (directorModel != null && directorModel.size() >= 5) {
                                for (DetailActorModel actorModel : directorModel) {
                                    if (!TextUtils.equals("1", actorModel.getRole())) {// 去除 role 为 1 的人员
                                        directorList.add(actorModel);
                                    }
                                }
                                result = convertImageListStyle_2(recommendList.get(i), directorList);
                            }
                        }
                    } else if (category.equals(VerticalDetail.STYLE_IMAGE_LIST_3)) {
                        if (module.attrName.equals(VerticalDetailModuleName.MODULE_ATTACHINGSERIES)) {
                            List<SeriesModel> aroundModel_3 = model.getPreSeries();
                            // Style 3 shows the model's own pre-series, not node data, and only
                            // when there is more than one, the title is positive and the icon is
                            // not TVOD.
                            if (aroundModel_3 != null && aroundModel_3.size() > 1 && model.isPositive()) {// 上映状态且多于一个时才显示
                                if (!DetailModelHelper.iconTypeIsTVOD(model)) {// 只有 非 TVOD 才显示模块
                                    result = convertImageListStyle_3(recommendList.get(i), aroundModel_3);
                                }
                            }
                        }
                    } else if (category.equals(VerticalDetail.STYLE_IMAGE_LIST_4) && aroundModel != null && aroundModel.size() > 0) {
                        result = convertImageListGalleryStyle_4(recommendList.get(i));
                    }
                    // Nodes that fail their checks add nothing, so the list can be shorter than
                    // the recommend list.
                    if (result != null) {
                        localModelList.add(result);
                    }
                }
            }
        }
        return localModelList;
    }

    // 以下 针对每个 详情页模块增加 convert方法
    private static BaseVerticalDetailModel convertVideoSeries(DetailModel model) {
        // The series module wraps the whole DetailModel rather than a series list, and its section
        // name is a fixed literal.
        ItemVideoSeriesModel serierModel = new ItemVideoSeriesModel();
        serierModel.setTemplateId(VerticalDetail.STYLE_VIDEO_SERIES);
        serierModel.setModuleName(VerticalDetailModuleName.MODULE_SERIES);
        serierModel.setSectionName("剧集");

        serierModel.setDetailModel(model);
        return serierModel;
    }

    private static BaseVerticalDetailModel convertHeader(DetailModel model, VerticalDetailRecommendResult recommendModel) {
        ItemHeaderModel item = new ItemHeaderModel();
        item.setTemplateId(VerticalDetail.STYLE_HEADER);
        item.setModuleName(VerticalDetailModuleName.MODULE_HEADER);
        item.setSectionName("header");

        item.setDetailModel(model);

        if (recommendModel != null) {
            // The header gets a MoreRecommendModel only when a recommend response exists;
            // otherwise that field stays null.
            MoreRecommendModel mrm = new MoreRecommendModel(recommendModel.tags, recommendModel.bigImg, recommendModel.favStatus, recommendModel.vipTip, recommendModel.img);
            item.setMoreRecommendModel(mrm);
        }

        return item;
    }

    private static BaseVerticalDetailModel convertImageListStyle_1(VerticalDetailRecommendResult.NodeBean nodeBean) {
        ItemImageListModel item = new ItemImageListModel();
        // Template id, module name and section title are copied from the node, so the server
        // decides all three.
        item.setTemplateId(nodeBean.tid);
        item.setModuleName(nodeBean.attrName);
        item.setSectionName(nodeBean.name);
        item.setSeriesModels(nodeBean.albumBlockData);

        return item;
    }

    private static BaseVerticalDetailModel convertImageListStyle_2(VerticalDetailRecommendResult.NodeBean nodeBean, List<DetailActorModel> actorList) {
        ItemCircleImageModel directorItem = new ItemCircleImageModel();
        // The filtered actor list is stored, not the node's own data.
        directorItem.setTemplateId(nodeBean.tid);
        directorItem.setModuleName(nodeBean.attrName);
        directorItem.setSectionName(nodeBean.name);

        directorItem.setModelList(actorList);

        return directorItem;
    }

    private static BaseVerticalDetailModel convertImageListStyle_3(VerticalDetailRecommendResult.NodeBean nodeBean, List<SeriesModel> aroundList) {
        ItemAroundModel aroundModel = new ItemAroundModel();
        aroundModel.setTemplateId(nodeBean.tid);
        aroundModel.setModuleName(nodeBean.attrName);
        aroundModel.setSectionName(nodeBean.name);

        // The list comes from the caller, which passes the DetailModel's pre-series.
        aroundModel.setAroundModels(aroundList);

        return aroundModel;
    }

    private static BaseVerticalDetailModel convertImageListGalleryStyle_4(VerticalDetailRecommendResult.NodeBean nodeBean) {
        // This builds the same model type and fields as style 1; only the tid copied from the node
        // tells the two apart.
        ItemImageListModel item = new ItemImageListModel();
        item.setTemplateId(nodeBean.tid);
        item.setModuleName(nodeBean.attrName);
        item.setSectionName(nodeBean.name);
        item.setSeriesModels(nodeBean.albumBlockData);

        return item;
    }
}
