/*
 * Shows a grid of episodes that can be downloaded, builds it in onCreateView from the fragment
 * arguments, and passes the chosen episode on to a stream chooser. The arguments hold the episode
 * list, stream codes, current stream, play model and category. These are kept in fields so that
 * onItemClick can forward them along with the chosen episode's id, number and title. Every focus
 * callback from the grid or gallery widgets ends in pluginHelper.moveFocusBySelf, which trims the
 * height by a fixed offset or by the shadow height. Each callback is skipped when pluginHelper is
 * null.
 */
package com.letv.tv.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.tv.adapter.EpisodeGridAdapter;
import com.letv.tv.adapter.LayoutConfig;
import com.letv.tv.dao.SerializableMap;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import com.letv.tv.player.util.FragmentNavigator;
import java.util.ArrayList;

public class DownloadEpisodeActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, FocusPositionListener, FocusRectListener, FocusMoveListener {
    /**
     * Pixel size of dimen_40dp, subtracted from the selected cell's height when the focus
     * rectangle is reported; it is public and static, so all instances share one value.
     */
    public static int		selectedOffset	= 0;

    /**
     * Bundle key for the on-TV download flag; it is read from the arguments and written again into
     * the bundle for the next screen.
     */
    public static String	downloadOnTvKey	= "download_on_tv";
    private GridView		gridView;
    private EpisodeGridAdapter	downloadAlbumAdapter;
    private TextView		title;
    private View		rootView;
    private LayoutInflater	inflater;
    private boolean		isDownloadOnTV	= true;
    private SerializableMap	downloadItemListMap;
    private ArrayList<Parcelable>	streamcodes;
    private StreamCode		currentStreamcode;
    private long			vrsVideoinfoId;
    private ArrayList<AlbumSeries>	downloadItemList;
    private String			name;
    private PlayModel		playModel;
    /**
     * Stays -1 when the arguments hold no categoryId; it chooses the episode label format and is
     * passed to the adapter.
     */
    private int			categoryId		= -1;

    static {
        // Runs once when the class loads, so ContextProvider must already supply an application
        // context before this class is first touched.
        selectedOffset = (int) ContextProvider.getApplicationContext().getResources().getDimension(
                R.dimen.dimen_40dp);
    }

    @Override
    public final View getContentView() {
        return gridView;
    }

    @Override
    public final void onFocusMoved(View targetView, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int maxX,
            int maxY) {
        if (pluginHelper != null) {
            // Uses the old scroll position and removes the shadow height from the maximum Y.
            pluginHelper.moveFocusBySelf(oldScrollX, oldScrollY, maxX, maxY - LayoutConfig.shadowHeight);
        }
    }

    @Override
    public final void onFocusRectChanged(View targetView, int selectX, int selectY, int visibleWidth, int visibleHeight) {

        // Only gallery widgets lose the shadow height; any other view keeps its full visible
        // height.
        if (targetView instanceof GalleryFlow || targetView instanceof LessGalleryFlow) {
            if (pluginHelper != null) {
                pluginHelper.moveFocusBySelf(selectX, selectY, visibleWidth, visibleHeight
                        - LayoutConfig.shadowHeight);
            }
        } else {
            if (pluginHelper != null) {
                pluginHelper.moveFocusBySelf(selectX, selectY, visibleWidth, visibleHeight);
            }
        }
    }

    @Override
    public final FocusRect getFocusRect(View view) {
        if (view == null) {
            return null;
        }
        // Expects a GridView; any other non-null view makes this cast throw.
        GridView other = (GridView) view;
        View selected = other.getSelectedView();
        logger.d("selected id>>" + other.getSelectedItemPosition());
        // When no cell is selected there is no rectangle to report, so the caller gets null as for
        // a null view.
        if (selected == null) {
            return null;
        }
        Rect rect = new Rect();
        selected.getGlobalVisibleRect(rect);
        // The rectangle is left, top, width, then height minus selectedOffset; for example, a cell
        // 200 px tall is reported as 200 - selectedOffset.
        return new FocusRect(new Integer[]{rect.left, rect.top, rect.width(), rect.height()
                - selectedOffset});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.tv_download_episode_main, null);
        title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        gridView = (GridView) rootView.findViewById(R.id.live_grid_view);
        Bundle bundle = getArguments();
        // A missing key yields false, which replaces the field's default of true.
        isDownloadOnTV = bundle.getBoolean(downloadOnTvKey);
        downloadItemListMap = (SerializableMap) bundle.get("download_list_map");
        downloadItemList = (ArrayList<AlbumSeries>) bundle.getSerializable("AlbumSeries");
        name = bundle.getString("name");
        // The header is the album name followed directly by the download title string, with no
        // separator added here.
        title.setText(name + getResources().getString(R.string.detail_download_title));
        streamcodes = bundle.getParcelableArrayList("streamcode");
        currentStreamcode = (StreamCode) bundle.getParcelable("currentstreamcode");
        vrsVideoinfoId = bundle.getLong("vrsVideoinfoId");
        playModel = (PlayModel) bundle.getSerializable("play_model");
        categoryId = bundle.getInt("categoryId", -1);
        downloadAlbumAdapter = new EpisodeGridAdapter(getActivity(), this, gridView, categoryId);
        gridView.setAdapter(downloadAlbumAdapter);
        downloadAlbumAdapter.setData(downloadItemList);
        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String valueStr = null;
        Bundle tempBundle = new Bundle();
        StringBuilder epTitle = new StringBuilder().append(name).append(" ");
        // Categories 5 and 6 and the default case share one label format; only category 78 uses
        // the other. For example, name "A" with series number 3 in category 5 gives "A " followed
        // by the label for 3.
        switch (categoryId) {
            case 5:
            case 6:
                valueStr = String.format("第%d集", downloadItemList.get(position).getSeriesNum());
                break;
            case 78:
                valueStr = String.format("%d期", downloadItemList.get(position).getSeriesNum());
                break;
            default:
                valueStr = String.format("第%d集", downloadItemList.get(position).getSeriesNum());
                break;
        }
        epTitle.append(valueStr);
        tempBundle.putString("name", epTitle.toString());
        tempBundle.putParcelable("currentstreamcode", currentStreamcode);
        tempBundle.putParcelableArrayList("streamcode", streamcodes);
        // Overwrites the field with the clicked episode's id, so the field afterwards holds the
        // last clicked episode rather than the argument value.
        vrsVideoinfoId = downloadItemList.get(position).getVrsVideoinfoId();
        tempBundle.putLong("vrsVideoinfoId", vrsVideoinfoId);
        // Sets the episode number on the playModel object read from the arguments, then puts that
        // same object into the bundle.
        playModel.setVnum(String.valueOf(downloadItemList.get(position).getSeriesNum()));
        tempBundle.putSerializable("play_model", playModel);

        tempBundle.putSerializable("download_list_map", downloadItemListMap);
        tempBundle.putBoolean(downloadOnTvKey, isDownloadOnTV);
        DownloadChooseStreamActivity fragment = new DownloadChooseStreamActivity();
        // Makes this fragment the new chooser's target before it is shown.
        fragment.setTargetFragment(DownloadEpisodeActivity.this, 0);
        FragmentNavigator.switchFragment(getActivity(), DownloadEpisodeActivity.this, fragment, tempBundle);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Rect rect = new Rect();
        // Uses the same rectangle rule as getFocusRect, built here from the newly selected cell.
        view.getGlobalVisibleRect(rect);
        if (pluginHelper != null) {
            pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height()
                    - selectedOffset);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        // The helper is paused before the superclass pause, while onResume shows focus only after
        // the superclass resume.
        if (pluginHelper != null) {
            pluginHelper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pluginHelper != null) {
            pluginHelper.showFocus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
