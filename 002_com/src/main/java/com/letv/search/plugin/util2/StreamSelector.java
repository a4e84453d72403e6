/*
 * Picks a default stream from a list of streams by its definition code.
 */
package com.letv.search.plugin.util2;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.util.VideoDefinition;

import java.util.List;

public final class StreamSelector {
    /**
     * 返回列表中第一个码流为 UHD、HD、SD 或 LD 的项，都没有时返回最后一项；列表为空时返回 null。
     */
    public static VideoStreamInfo selectStream(List<VideoStreamInfo> streams) {
        VideoStreamInfo stream = null;
        if (streams != null && streams.size() > 0) {
            for (int i = 0; i < streams.size(); i++) {
                if (streams.get(i) != null) {
                    // Null entries and entries with an empty code are skipped here, but either can
                    // still be returned by the last-item fallback.
                    if (!StringUtils2.isNotEmpty(streams.get(i).getCode())) {
                        continue;
                    }
                    String code = streams.get(i).getCode();
                    // Codes are compared without regard to case, and the first match in list order
                    // wins rather than the highest definition. For a list of LD then HD, the LD
                    // entry is returned.
                    if (VideoDefinition.UHD_CODE.getCode().equalsIgnoreCase(code)
                            || VideoDefinition.HD.getCode().equalsIgnoreCase(code)
                            || VideoDefinition.SD.getCode().equalsIgnoreCase(code)
                            || VideoDefinition.LD.getCode().equalsIgnoreCase(code)) {
                        stream = streams.get(i);
                        break;
                    }
                }
            }
            if (stream == null) {
                // This is reached when no entry matched. For example, a list holding only
                // unrecognised codes returns its last entry, which may itself be null.
                stream = streams.get(streams.size() - 1);
            }
        }
        return stream;
    }
}
