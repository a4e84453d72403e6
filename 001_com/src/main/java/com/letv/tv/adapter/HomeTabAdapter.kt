/*
 * Shows home tabs in a RecyclerView, using an image layout for entries with a noFocusPic and a
 * text layout for the rest. Every holder created is added to mTabList, so a focus change on one
 * tab can restyle all the others. When a tab gains focus, every tab switches to the has-focus look
 * and that tab is highlighted. When a tab loses focus, it checks whether any held tab still has
 * focus; if none does, all tabs are dimmed. A click opens the channel's jump target if there is
 * one, otherwise asks HomeActivity to move focus to its fragment, and reports the click either
 * way.
 */
package com.letv.tv.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.letv.core.fresco.FrescoUtils
import com.letv.core.fresco.LeFrescoImageView
import com.letv.core.jump.LePageJump
import com.letv.core.log.Logger
import com.letv.core.model.HomeTabResult
import com.letv.core.report.ReportTools
import com.letv.core.utils.ResUtils
import com.letv.tv.R
import com.letv.tv.activity.HomeActivity

class HomeTabAdapter(var dataList: List<HomeTabResult>) : RecyclerView.Adapter<HomeTabAdapter.TitleHolder>() {

    private val TYPE_IMG = 1
    private var TYPE_TEXT = 0

    /**
     * Only grows: holders are added on creation and never removed, so the focus loops also restyle
     * holders that are not currently laid out.
     */
    private var mTabList: MutableList<TitleHolder> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Any non-null noFocusPic picks the image layout, even an empty one.
        return if (dataList[position].noFocusPic != null)
            TYPE_IMG
        else
            TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val itemView: View
        if (viewType == TYPE_IMG) {
            itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_tab_title_img, parent, false)
        } else {
            itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_tab, parent, false)
        }
        val titleHolder = TitleHolder(itemView)
        mTabList.add(titleHolder)
        return titleHolder
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        if (null != holder.mTitleView) {
            // mTitleView is null when the inflated layout has no tab_name view.
            holder.mTitleView!!.text = dataList[position].blockName
        }
        // The listener captures this bind's position, and a new listener replaces it on every
        // rebind.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dataList[position].channel != null && dataList[position].channel.jump != null) {
                    LePageJump.doInnerPageJump(
                            v.context, dataList[position].channel.jump, "")
                } else if (v.context is HomeActivity) {
                    (v.context as HomeActivity).fragmentRequestFocus()
                }
                // Runs after either branch, so every click is reported with the entry's channelId.
                ReportTools.reportHttpAction(dataList[position].channelId, 5)
            }
        })
        // A recycled view can be rebound while focused, so its style is reset to match the new
        // entry.
        if (holder.itemView.hasFocus()) {
            holder.setHighlightState()
        } else {
            holder.setNormalState(holder.itemView)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * True if any held holder's item view has focus; the focus listener uses this to tell whether
     * focus moved to another tab or left the row.
     */
    fun getTabLayoutHasFocus(): Boolean {
        for (holder in mTabList) {
            if (holder.itemView.hasFocus()) {
                return true
            }
        }
        return false
    }

    /**
     * With no tab focused, setNormalState falls through to the dimmed look unless this view is
     * selected, in which case it keeps the selected colour, indicator and picture.
     */
    fun onTabLoseFocus(holder: HomeTabAdapter.TitleHolder) {
        for (holder in mTabList) {
            holder.setTabNoFocusState()
        }
        holder.setNormalState(holder.itemView)
    }

    /**
     * Every tab is first set to the has-focus look, then the focused one is overridden with the
     * bold highlight.
     */
    fun onTabGetFocus(holder: HomeTabAdapter.TitleHolder) {
        for (holder in mTabList) {
            holder.setTabHasFocusState()
        }
        holder.setHighlightState()
    }

    inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitleView: TextView? = null
        var mIndicatorView: View? = null
        private var ivTab: LeFrescoImageView? = null

        init {
            itemView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    onTabGetFocus(this@TitleHolder)
                } else {
                    Logger.i("HomeTabAdapter", "getTabLayoutHasFocus:" + getTabLayoutHasFocus())
                    // If another held tab already reports focus, only this tab is restyled;
                    // otherwise focus has left the row and every tab is dimmed.
                    if (getTabLayoutHasFocus()) {
                        setNormalState(view)
                    } else {
                        onTabLoseFocus(this@TitleHolder)
                    }
                }

            }
            mTitleView = itemView.findViewById(R.id.tab_name) as TextView?
            mIndicatorView = itemView.findViewById(R.id.tab_indicator)
            ivTab = itemView.findViewById(R.id.iv_tab) as LeFrescoImageView?
        }

        fun setHighlightState() {
            mTitleView?.typeface = Typeface.DEFAULT_BOLD
            mTitleView?.setTextColor(ResUtils.getColor(R.color.black_80))
            mIndicatorView?.visibility = View.INVISIBLE
            // Unlike the two row-wide states, this reads dataList without checking the index.
            FrescoUtils.resetImageURI(dataList[layoutPosition].focusPic,
                    ivTab as SimpleDraweeView?, true)
        }

        /**
         * A selected tab gets the accent colour, a visible indicator and selectedPic. An
         * unselected tab takes the row-wide look, white or half-white depending on whether any tab
         * has focus.
         */
        fun setNormalState(stateView: View) {
            mTitleView?.setTypeface(Typeface.DEFAULT)
            if (stateView.isSelected()) {
                mTitleView?.setTextColor(ResUtils.getColor(R.color.color_ffc13f))
                mIndicatorView?.visibility = View.VISIBLE
                FrescoUtils.resetImageURI(dataList[layoutPosition].selectedPic,
                        ivTab as SimpleDraweeView?, true)

            } else {
                if (getTabLayoutHasFocus()) {
                    setTabHasFocusState()
                } else {
                    setTabNoFocusState()
                }
            }
        }

        fun setTabHasFocusState() {
            Logger.i("HomeTabAdapter", "setTabHasFocusState:")
            mTitleView?.setTextColor(ResUtils.getColor(R.color.white))
            mIndicatorView?.visibility = View.INVISIBLE
            // layoutPosition is RecyclerView.NO_POSITION (-1) for holders not laid out, so the
            // image update is skipped for them.
            if (layoutPosition in dataList.indices) ivTab?.let {
                FrescoUtils.resetImageURI(dataList[layoutPosition].selectedPic,
                        it as SimpleDraweeView, true)
            }
        }

        fun setTabNoFocusState() {
            Logger.i("HomeTabAdapter", "setTabNoFocusState:")
            mTitleView?.setTextColor(ResUtils.getColor(R.color.white_50))
            mIndicatorView?.visibility = View.INVISIBLE
            if (layoutPosition in dataList.indices) ivTab?.let {
                FrescoUtils.resetImageURI(dataList[layoutPosition].noFocusPic,
                        it as SimpleDraweeView, true)
            }
        }
    }
}
