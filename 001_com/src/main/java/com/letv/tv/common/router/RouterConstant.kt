/*
 * Route path strings grouped by module in nested open classes, plus one shared extra key. In every
 * group the first path segment names the group, for example "/app/..." under App and "/topic/..."
 * under Topic. Several groups define a constant with the same name, such as PageDemo in History,
 * Topic and Home. Each is a separate constant with its own path, so callers must qualify it by
 * group, as in RouterConstant.Topic.PageDemo.
 */
package com.letv.tv.common.router

class RouterConstant {

    open class App {

        companion object {
            const val PageHome = "/app/home_page"

            const val PageChart = "/app/chart"
            const val PagePlaySingle = "/app/play/single"
            const val PagePlayDetail = "/app/play/detail"
            const val PageTopic = "/app/topic"
            const val PageSubject = "/app/subject"
            const val PageUserInfo = "/app/user_info"
            const val PageRankCharts = "/app/rank_charts"

            // 跳转我的页面
            const val PageAccount = "/app/account"
        }
    }

    open class History{
        companion object {
            const val PageDemo = "/history/demo"
            const val PageHistory = "/history/history"
        }
    }

    open class Detail{
        companion object {
            const val PageDetail = "/detail/newactivity"
        }
    }

    open class Topic {

        companion object {
            const val PageDemo = "/topic/demo"
            const val PageAlbum = "/topic/album"//单个专辑
             const val PageMultAlbum = "/topic/multalbum"  //多个专辑
            const val PageVideo = "/topic/video"
            const val PageTimeLine = "/topic/timeline"
            const val PageHotTopic = "/topic/hottopic"
        }

    }

    open class Filter {

        companion object {
            const val PageSort = "/filter/sort"
        }
    }

    open class Home {

        companion object {
            const val PageDemo = "/home/demo"
            const val PageMineAgreement = "/home/agree"
            const val PagePlaySetting = "/home/setting"
            const val PageContactUs = "/home/contact_us"
            //问题反馈
            const val PageProblemFeedback = "/home/feedback"
        }
    }

    open class Upgrade{
        companion object {
            const val PageUpgrade = "/upgrade/upgrade"
        }
    }

    /**
     * JumpValue is a key name, not a path. It sits on the outer companion, so it is reached as
     * RouterConstant.JumpValue and belongs to no module group.
     */
    companion object {
        const val JumpValue = "jump_value"
    }
}
