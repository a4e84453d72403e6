/*
 * RecyclerView adapter for a home tab strip that binds each HomeTabResult's blockName into a title
 * view. Every holder owns one focus listener, installed on its item view when the holder is
 * created, which restyles the title and indicator. A focused tab gets bold text in the focused
 * colour with the indicator hidden. An unfocused tab uses its view's selected flag to choose
 * between the selected colour with a visible indicator and the normal colour with the indicator
 * hidden.
 */
package com.letv.tv.home.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.letv.core.utils.ResUtils
import com.letv.tv.home.R
import com.letv.tv.home.data.model.HomeTabResult

class HomeTabAdapter(var dataList: List<HomeTabResult>?) : RecyclerView.Adapter<HomeTabAdapter.TitleHolder>() {

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks these ids fail when the holder is built rather than at
         * first styling.
         */
        var mTitleView: TextView = itemView.findViewById(R.id.tab_name)!!
        var mIndicatorView: View = itemView.findViewById(R.id.tab_indicator)!!

        val mFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    setHighlightState()
                } else {
                    setNormalState(v)
                }
            }
        }

        private fun setHighlightState() {
            mTitleView.typeface = Typeface.DEFAULT_BOLD
            mTitleView.setTextColor(ResUtils.getColor(R.color.le_home_tab_focused))
            mIndicatorView.visibility = View.INVISIBLE
        }

        /**
         * Reads isSelected from the view passed in rather than from holder state, so the view's
         * selection must be set before this runs.
         */
        fun setNormalState(stateView: View) {
            mTitleView.typeface = Typeface.DEFAULT
            if (stateView.isSelected) {
                mTitleView.setTextColor(ResUtils.getColor(R.color.le_home_tab_selected))
                mIndicatorView.visibility = View.VISIBLE
            } else {
                mTitleView.setTextColor(ResUtils.getColor(R.color.le_home_tab_normal))
                mIndicatorView.visibility = View.INVISIBLE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.le_home_item_title, parent, false)
        val holder = TitleHolder(view)
        // The listener is attached once here and not in onBindViewHolder, so a recycled holder
        // keeps the same listener across rebinds.
        view.onFocusChangeListener = holder.mFocusChangeListener
        return holder
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.mTitleView.text = dataList!![position].blockName
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return if (dataList == null) 0 else dataList!!.size
    }
}
