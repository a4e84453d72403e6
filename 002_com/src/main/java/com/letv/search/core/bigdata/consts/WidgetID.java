/*
 * Widget codes for reporting, as eight-digit String constants grouped by page and split by
 * separator comments. Keeping them as Strings preserves leading zeros; as ints, "02000000" would
 * drop its first digit. Entries listed under one page share their first two digits, e.g.
 * SEARCH_SUGGEST "02000000", SEARCH_SUGGEST_ITEM "02010000" and SUGGEST_ITEM_SEARCH_DIRECT
 * "02010100". Some pairs hold the same value, such as the click and expose codes for language
 * category, header episode, tip recommend and brief, so comparing by value cannot tell the two
 * apart. Several page codes, for example STAR_DETAIL_PAGE, LIVE_DETAIL_PAGE, EXTERNAL_DETAIL_PAGE,
 * SEARCH_HOME and UPDATE_PAGE, equal the matching ActivityFormId values.
 */
package com.letv.search.core.bigdata.consts;

/**
 * 功能：widget码表
 * 
 */
public class WidgetID {

	/**
	 * 无网络页面
	 */
	public static final String NETWORK_ERROR_PAGE = "15000000";

	/**
	 * 无网络界面的“设置”按钮
	 */
	public static final String NETWORK_ERROR_SET = "15010000";

	/**
	 * 桌面搜索图标
	 */
	public static final String DESKTOP_ICON = "05000000";

	/**
	 * 桌面搜索转场图
	 */
	public static final String DESKTOP_SWITCH = "04000000";

	/**
	 * 搜索箱
	 */
	public static final String SEARCH_BOX = "01020000";

	/**
	 * 搜索箱搜索键
	 */
	public static final String SEARCH_BOX_SEARCH_BAR = "12020100";

	/**
	 * 搜索联想面板
	 */
	public static final String SEARCH_SUGGEST = "02000000";

	/**
	 * 联想列表的item
	 */
	public static final String SEARCH_SUGGEST_ITEM = "02010000";

	/**
	 * 联想列表的item直接搜索请求
	 */
	public static final String SUGGEST_ITEM_SEARCH_DIRECT = "02010100";

	/**
	 * 搜索历史下面的“清空历史”
	 */
	public static final String SUGGEST_CLEAR_HISTRORY = "02020000";

	/**
	 * Heads the entries starting with "21": SEARCH_INPUT_CLEAR_CLICK "21010100" and
	 * SEARCH_INPUT_DELETE_CLICK "21010200" follow it, then SEARCH_INPUT_FULL_BTN "21020100" and
	 * SEARCH_INPUT_T9_BTN "21020200". In each, the third and fourth digits set the sub-group ("01"
	 * or "02") and the fifth and sixth digits set the item. A code added here for this same input
	 * page needs the same "21" start and a value not already used in this class.
	 */
	public static final String SEARCH_INPUT_EXPOSE = "21000000";

	/**
	 * ×号
	 */
	public static final String SEARCH_INPUT_CLEAR_CLICK = "21010100";

	/**
	 * 删除键
	 */
	public static final String SEARCH_INPUT_DELETE_CLICK = "21010200";

	/**
	 * 全键盘按钮
	 */
	public static final String SEARCH_INPUT_FULL_BTN = "21020100";

	/**
	 * T9按钮
	 */
	public static final String SEARCH_INPUT_T9_BTN = "21020200";

	/**
	 * Shares the "03" start with the search result panel codes around it, such as SEARCH_RST_PAGE
	 * "03000000", SEARCH_RST_RESULT "03010000" and SEARCH_RST_TAB1 "03040000". Its third and
	 * fourth digits, "05", are used by no other constant in this class, and its fifth and sixth
	 * digits are "01". Comparing "03050100" with "03060100" below, the two correction codes differ
	 * only in those third and fourth digits.
	 */
	public static final String SEARCH_CORRECTION_STRONG = "03050100";

	/**
	 * Also starts with "03" and uses "06" as its third and fourth digits, which no other constant
	 * here has, with "01" as the fifth and sixth digits. Codes from "03010000" through "03100000"
	 * are spread over this result-panel group, so a new code for it needs to be checked against
	 * all of them, including the shared click and expose values, to keep it distinct.
	 */
	public static final String SEARCH_CORRECTION_RECOMMEND = "03060100";

	/**
	 * 搜索结果面板
	 */
	public static final String SEARCH_RST_PAGE = "03000000";

	/**
	 * 有结果
	 */
	public static final String SEARCH_RST_RESULT = "03010000";

	/**
	 * 所有结果item和查看更多按钮的点击
	 */
	public static final String SEARCH_RST_APP_CATEGORY = "03030000";

	/**
	 * 单个item点击
	 */
	public static final String SEARCH_RST_APP_CATEGORY_MORE = "03030100";

	/**
	 * 搜索无结果
	 */
	public static final String SEARCH_RST_NO_RESULT = "03020000";

	/**
	 * 搜索无结果猜你喜欢item点击
	 */
	public static final String SEARCH_RST_NO_RESULT_LIKES = "03020100";

	/**
	 * 热搜接口下发tab1
	 */
	public static final String SEARCH_RST_TAB1 = "03040000";

	/**
	 * 语种类别点击（现场版、花絮版、正常版）
	 */
	public static final String SEARCH_RST_LANGUAGE_CATEGORY_CLICK = "03100000";

	/**
	 * 语种类别曝光（现场版、花絮版、正常版）
	 */
	public static final String SEARCH_RST_LANGUAGE_CATEGORY_EXPOSE = "03100000";

	/**
	 * 全部结果分集点击
	 */
	public static final String SEARCH_RST_HEADER_EPISODE_CLICK = "03090000";

	/**
	 * 全部结果分集曝光
	 */
	public static final String SEARCH_RST_HEADER_EPISODE_EXPOSE = "03090000";

	/**
	 * 提示推荐点击
	 */
	public static final String SEARCH_RST_TIP_RECOMMEND_CLICK = "03080000";

	/**
	 * 提示推荐曝光
	 */
	public static final String SEARCH_RST_TIP_RECOMMEND_EXPOSE = "03080000";

	/***************************************************************************************************/

	/**
	 * 搜索结果面板
	 */
	public static final String SEARCH_ACTIVITY_EXPOSE = "25000000";

	/**
	 * 点击“写真风格”/切换至“省电模式” [selectType=3]
	 */
	public static final String SEARCH_ACTIVITY_INFO_CLICK = "25010400";

	/**
	 * “横竖屏播放”按钮点击 [selectType=4]
	 */
	public static final String SEARCH_ACTIVITY_PLAY_CLICK = "25010100";

	/**
	 * 播放源切换按钮点击 [selectType=5]
	 */
	public static final String SEARCH_ACTIVITY_SOURCE_CLICK = "25010200";

	/**
	 * 播放源切换按钮点击 [selectType=5]
	 */
	public static final String SEARCH_SOURCE_CHANGE_CLICK = "25010300";

	/**
	 * VIP按钮曝光点击 [selectType=6]
	 */
	public static final String SEARCH_VIP_BUTTON_EXPOSE = "25010500";

	
	/**
	 * 信息区域介绍曝光
	 */
	public static final String SEARCH_BRIEF_EXPOSE = "25080000";

	/**
	 * 信息区域介绍点击
	 */
	public static final String SEARCH_BRIEF_CLICK = "25080000";
	
	/**
	 * 用户关注人物点击 [selectType=1]
	 */
	public static final String SEARCH_ACTIVITY_PEOPLE_CLICK = "25030100";

	/**
	 * 用户关注人物曝光 [selectType=1]
	 */
	public static final String SEARCH_ACTIVITY_PEOPLE_EXPOSE = "25030000";

	/**
	 * 播放列表播集点击 [selectType=2]
	 */
	public static final String SEARCH_ACTIVITY_EPISODES_CLICK = "25020100";

	/**
	 * 播放列表播集曝光 [selectType=2]
	 */
	public static final String SEARCH_ACTIVITY_EPISODES_EXPOSE = "25020000";

	/**
	 * 相关标签标题点击 [selectType=7]
	 */
	public static final String SEARCH_ACTIVITY_ABOUT_CLICK = "25050100";

	/**
	 * 相关标签标题曝光 [selectType=7]
	 */
	public static final String SEARCH_ACTIVITY_ABOUT_EXPOSE = "25050000";

	/**
	 * 推荐列表标签标题点击 [selectType=8]
	 */
	public static final String SEARCH_ACTIVITY_RECOMMAND_CLICK = "25040100";

	/**
	 * 推荐列表标签标题曝光 [selectType=8]
	 */
	public static final String SEARCH_ACTIVITY_RECOMMAND_EXPOSE = "25040000";

	/**
	 * 热播相类似点击 [selectType=9]
	 */
	public static final String SEARCH_ACTIVITY_HOTSIMILAR_CLICK = "25060100";

	/**
	 * 热播相类似曝光 [selectType=9]
	 */
	public static final String SEARCH_ACTIVITY_HOTSIMILAR_EXPOSE = "25060000";

	/**
	 * 热播电影点击 [selectType=10]
	 */
	public static final String SEARCH_ACTIVITY_HOTFILM_CLICK = "25070100";

	/**
	 * 热播电影曝光 [selectType=10]
	 */
	public static final String SEARCH_ACTIVITY_HOTFILM_EXPOSE = "25070000";

	/***************************************************************************************************/

	/**
	 * 推荐明星/电影列表item点击
	 */
	public static final String STAR_DETAIL_ITEM = "06020000";

	/**
	 * 明星作品搜索box
	 */
	public static final String STAR_DETAIL_PAGE = "06000000";

	/**
	 * 明星简介
	 */
	public static final String STAR_DETAIL_TAB = "06010000";

	/**
	 * 明星作品
	 */
	public static final String STAR_DETAIL_BRIEF = "06040000";

	/**
	 * 直播详情页
	 */
	public static final String LIVE_DETAIL_PAGE = "07000000";

	/**
	 * 搜索结果有结果的回调
	 */
	public static final String LIVE_DETAIL_SEARCH_RESULT = "07010000";

	/**
	 * ×数字、播放按钮
	 */
	public static final String LIVE_DETAIL_RESUL_BUTTON = "07010100";

	/**
	 * 站外详情页
	 */
	public static final String EXTERNAL_DETAIL_PAGE = "08000000";

	/**
	 * 播放
	 */
	public static final String EXTERNAL_DETAIL_PLAY = "08010000";

	/**
	 * 搜索源选择
	 */
	public static final String EXTERNAL_SRC_SELECTED = "08020100";

	/**
	 * 切换搜索源
	 */
	public static final String EXTERNAL_SWITCH_SRC = "08020000";

	/**
	 * 搜索源页面
	 */
	public static final String EXTERNAL_SWITCH_SRC_PAGE = "08020200";

	/**
	 * 搜索源搜索结果
	 */
	public static final String EXTERNAL_SEARCH_BY_RESULT = "08030100";
	
	/**
	 * 搜索源搜索 [selectType=11]
	 */
	public static final String EXTERNAL_SEARCH_BY = "08030000";
	
	/**
	 * 查看更多
	 */
	public static final String EXTERNAL_VIEW_MORE = "08040000";
	
	/**
	 * 站外详情tab
	 */
	public static final String EXTERNAL_DETAIL_TAB = "08050000";
	
	
	/**
	 * 清晰度配置 [selectType=12]
	 */
	public static final String EXTERNAL_SWITCH_DEFINITION = "08120000";
	
	/**
	 * 清晰度切换
	 */
	public static final String EXTERNAL_DEFINITION_SELECTED = "08120100";
	
	/**
	 * 分集
	 */
	public static final String EXTERNAL_EPISODE_TAB = "08060000";
	
	/**
	 * 分集区域
	 */
	public static final String EXTERNAL_EPISODE_AREA = "08070000";
	
	/**
	 * 简介按钮
	 */
	public static final String EXTERNAL_INTRODUCE_BUTTON = "08080000";
	
	/**
	 * 明星面板
	 */
	public static final String EXTERNAL_ACTOR_TAB = "08090000";
	
	/**
	 * 明星面板区域
	 */
	public static final String EXTERNAL_ACTOR_AREA = "08090100";
	
	/**
	 * 花絮面板
	 */
	public static final String EXTERNAL_TITBIT_TAB = "08110000";
	
	/**
	 * 花絮面板区域
	 */
	public static final String EXTERNAL_TITBIT_AREA = "08110100";
	
	/**
	 * 相关面板
	 */
	public static final String EXTERNAL_RELATION_TAB = "08100000";
	
	/**
	 * 相关面板区域
	 */
	public static final String EXTERNAL_RELATION_AREA = "08100100";
	
	/**
	 * 推荐更多
	 */
	public static final String EXTERNAL_RELATION_MORE = "08100200";

	/**
	 * 推荐更多区域
	 */
	public static final String EXTERNAL_RELATION_MORE_AREA = "08100201";
	
	
	/***************************************************************************************************/

	/**
	 * 热门搜索区(推荐热词)
	 */
	public static final String SEARCH_HISTORY_TOPWORDS = "24000000";

	/**
	 * 搜索主页
	 */
	public static final String SEARCH_HOME = "12000000";

	/**
	 * 搜索主页搜索分段
	 */
	public static final String SEARCH_HOME_SEGMENT = "12010000";

	/**
	 * 搜索主页搜索分段改变搜索源
	 */
	public static final String SEARCH_HOME_SEGMENT_CHANGE = "01010100";

	/**
	 * 搜索主页语音搜索按钮
	 */
	public static final String SEARCH_HOME_VOICE_SEARCH = "12030000";

	/**
	 * 超时页面
	 */
	public static final String DATA_ERROR_PAGE = "16000000";

	/**
	 * 重试按钮
	 */
	public static final String DATA_ERROR_RETRY = "16010000";

	/***************************************************************************************************/

	/**
	 * 搜索更新界面曝光
	 */
	public static final String UPDATE_PAGE = "14000000";
	
	/**
	 * 立即更新按钮点击事件
	 */
	public static final String UPDATE_IMMEDIA = "14010000";
}
