/*
 * Holds the route path strings for ARouter navigation, grouped by module into nested classes. Each
 * companion object exposes its paths through @JvmField, so Java callers read them as static
 * fields. Paths follow ARouter's "/group/name" form, where the first segment names the group.
 */
package com.letv.core.router

class RouterConstant{
    open class App {
        companion object {
            @kotlin.jvm.JvmField
            public val PageHome = "/app/home_page"
            @kotlin.jvm.JvmField
            public val PageAccount = "/app/account"
            @kotlin.jvm.JvmField
            public val PagePlaySetting = "/app/setting"
            @kotlin.jvm.JvmField
            public val PageProblemFeedback = "/app/feedback"
            @kotlin.jvm.JvmField
            public val PageRankCharts = "/app/rank_charts"
            @kotlin.jvm.JvmField
            public val PageTopic = "/app/topic"
            @kotlin.jvm.JvmField
            public val PageChart = "/app/chart"
            @kotlin.jvm.JvmField
            public val PageSort = "/app/sort"
            @kotlin.jvm.JvmField
            public val APPJump = "/app/jumpdetailserviceimpl"
        }
    }

    open class Topic {
        companion object {
            @kotlin.jvm.JvmField
            public val PageHotTopic = "/topic/hottopic"

            @kotlin.jvm.JvmField
            public val PageTimeLine = "/topic/timeline"

            @kotlin.jvm.JvmField
            public val PageAlbum = "/topic/album"
            @kotlin.jvm.JvmField

            public val PageMultAlbum = "/topic/multalbum"

            @kotlin.jvm.JvmField
            public val PageVideo = "/topic/video"
        }
    }

    open class Detail {
        companion object {
            @kotlin.jvm.JvmField
            public val PageDetail = "/detail/newactivity"
            @kotlin.jvm.JvmField
            public val PageDetailLow = "/detail/newactivityforlow"
        }
    }

    open class History {
        companion object {
            @kotlin.jvm.JvmField
            public val PageDemo = "/history/demo"
            @kotlin.jvm.JvmField
            public val PageHistory = "/history/history"
        }
    }

    companion object {
        /**
         * RouterJump.navigation stores its string or JSON payload under this extra key, so a
         * target page must read its data with the same key.
         */
        @kotlin.jvm.JvmField
        val JumpValue = "jump_value"
    }
}
