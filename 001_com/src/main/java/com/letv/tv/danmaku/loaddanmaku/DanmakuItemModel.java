package com.letv.tv.danmaku.loaddanmaku;

/**
 * One item of the danmaku load answer ({@link DanmakuListModel#getDanmu()}); no caller reads its
 * fields yet.
 */
public class DanmakuItemModel {
}
