/*
 * Handles a horizontal row of PosterCard items. initHolder first lets subclasses tune the row's
 * grid through configureRowViewHolder, then installs one click listener for the whole row. A click
 * opens the card's jump target and sends an action report. The report's current-url segment, rank
 * and id are derived from the row, the item and the card, and getJumpValue pulls the album id out
 * of the card's jump JSON for it.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.letv.core.jump.LePageJump;
import com.letv.core.model.PosterCard;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class CommonListRowLayoutPresenter extends ListRowLayoutPresenter {

    public CommonListRowLayoutPresenter() {
        this(false);
    }

    public CommonListRowLayoutPresenter(boolean header) {
        super(false, header);
    }

    @Override
    protected void initHolder(final ViewHolder vh) {
        final ListRowViewHolder rowHolder = (ListRowViewHolder) vh;
        configureRowViewHolder(rowHolder);
        // The report info is read once here and captured by the listener, so this spm2 is used for
        // every later click in the row.
        final LeReportInfo reportInfo = rowHolder.getListRowPresenter().getReportInfo();
        rowHolder.setItemViewClickListener(new OnListRowItemViewClickListener() {
            @Override
            public void onItemClicked(View itemView, ListRowViewHolder rowVH, ViewHolder vh, Object item, int position) {
                PosterCard posterCard = (PosterCard) item;
                // Row and item positions are both reported 1-based: the first card (position 0) in
                // the third row (row position 2) is reported as row 3, rank "1".
                int rowPosition = rowHolder.getRowPosition() + 1;
                openCardPage(itemView.getContext(), posterCard);
                // Cards whose iconType is "6" report their subjectId through the sub-action path.
                // All others report albumId, or iptvAlbumId when albumId is empty.
                if (posterCard.iconType != null && posterCard.iconType.equals("6")) {
                    String subZid = posterCard.subjectId;
                    reportHttpSubAction(posterCard, reportInfo.spm2, rowPosition, String.valueOf(position + 1), subZid);
                } else {
                    String subZid = !TextUtils.isEmpty(posterCard.albumId) ? posterCard.albumId : posterCard.iptvAlbumId;
                    reportHttpAction(posterCard, reportInfo.spm2, rowPosition, String.valueOf(position + 1), subZid);
                }
            }
        });
    }

    private void reportHttpAction(PosterCard posterCard, String spm, int rowPosition, String rank, String subZid) {
        // Nothing is reported when spm is null or empty; otherwise spm must parse as an integer,
        // or Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(spm)) {
            String cur_url;
            // The segment depends on this presenter's own spm2. With spm "12" and row 3, the url
            // is buildPageExposeSpmId(12) + "_1_3", or + "_5_3" when spm2 is "10003".
            if ("10003".equals(getReportInfo().spm2)) {
                cur_url = ReportTools.buildPageExposeSpmId(Integer.valueOf(spm)) + "_5_" + rowPosition;
            } else {
                cur_url = ReportTools.buildPageExposeSpmId(Integer.valueOf(spm)) + "_1_" + rowPosition;
            }
            String pid = getJumpValue(posterCard.jump);
            ActionDataModel builder = ActionDataModel.getBuilder().pid(String.valueOf(pid))
                    .ar("0").acode("0").cur_url(cur_url).pid(subZid).targetUrl("").build();
            builder.setRank(rank);
            ReportTools.reportAction(builder);
        }
    }

    /**
     * Builds the same report as reportHttpAction, except that the id goes into the report's zid
     * field.
     */
    private void reportHttpSubAction(PosterCard posterCard, String spm, int rowPosition, String rank, String subZid) {
        if (!TextUtils.isEmpty(spm)) {
            String cur_url;
            if ("10003".equals(getReportInfo().spm2)) {
                cur_url = ReportTools.buildPageExposeSpmId(Integer.valueOf(spm)) + "_5_" + rowPosition;
            } else {
                cur_url = ReportTools.buildPageExposeSpmId(Integer.valueOf(spm)) + "_1_" + rowPosition;
            }
            String pid = getJumpValue(posterCard.jump);
            ActionDataModel builder = ActionDataModel.getBuilder().pid(String.valueOf(pid))
                    .ar("0").acode("0").cur_url(cur_url).zid(subZid).targetUrl("").build();
            builder.setRank(rank);
            ReportTools.reportAction(builder);
        }
    }

    /**
     * Returns "" for an empty jump and the value.albumId string when it is present. It returns
     * null when parsing fails or the JSON has no value object, because the exception is caught and
     * only printed.
     */
    public String getJumpValue(String jump) {
        String albumId = null;
        try {
            albumId = StringUtils.isStringEmpty(jump) ? "" : JSON.parseObject(jump).getJSONObject("value").getString("albumId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumId;
    }

    /**
     * Hook that runs before the click listener is set; subclasses override it to size and space
     * the row's grid. It does nothing here.
     */
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
    }

    /**
     * Uses the application context when the clicked view supplies none.
     */
    protected void openCardPage(Context context, PosterCard posterCard) {
        LePageJump.doInnerPageJump(context != null ? context : ContextProvider.getApplication(), posterCard.jump, "");
    }
}
