/*
 * Shows a title's description page: a header with the title, the description text and a poster
 * loaded from a URL. The src, imageUrl and title arguments are read in onCreate. onActivityCreated
 * decodes the default poster and the highlight bitmap if they are missing. It then starts the
 * image load with this page as the bitmap processor and fills the text views. Both bitmaps are
 * recycled and cleared in onDestroy.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.BitmapUtils;
import com.letv.core.utils.ImageLoader;
import com.letv.tv.R;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * TV版详情简介Activity
 */
public class TvDetailDescriptionActivity extends BaseActivity implements BitmapProcessor {
    private Bitmap defaultPoster;
    private Bitmap highlightBitmap;
    private ImageView posterView;
    private TextView descriptionView;
    private TextView headerTitleView;
    String title;
    /**
     * The description text shown in the body view.
     */
    String src;
    String imageUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must be set before the fragment is created; a missing key gives a null
        // field.
        Bundle args = getArguments();
        this.src = args.getString("src");
        this.imageUrl = args.getString("imageUrl");
        this.title = args.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.description_main, null);
        this.posterView = ((ImageView) rootView.findViewById(R.id.description_main_img));
        this.logger.d("img=" + this.posterView);
        this.descriptionView = ((TextView) rootView.findViewById(R.id.description_main_textview));
        this.headerTitleView = ((TextView) rootView.findViewById(R.id.my_letv_header_title));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String src = this.src;
        String imageUrl = this.imageUrl;
        String title = this.title;

        // Decoded only when absent, so a repeated onActivityCreated reuses the bitmaps until
        // onDestroy recycles them.
        if (this.defaultPoster == null)
            this.defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.tvdetail_default);
        if (this.highlightBitmap == null)
            this.highlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tv_detail_highlight_max);

        // The default poster shows until the URL has loaded, and the loaded image passes through
        // process before it is displayed.
        ImageLoader.load(imageUrl, this.posterView, this.defaultPoster, this, new int[0]);

        // The header reads the title followed by a fixed suffix.
        this.headerTitleView.setText(title + " > 简介");
        this.descriptionView.setText(src);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory. The fields are set to null so that a later
        // onActivityCreated decodes new bitmaps instead of using recycled ones.
        if (this.defaultPoster != null) {
            this.defaultPoster.recycle();
            this.defaultPoster = null;
        }
        if (this.highlightBitmap != null) {
            this.highlightBitmap.recycle();
            this.highlightBitmap = null;
        }
    }

    @Override
    public final Bitmap process(Bitmap bitmap) {
        // Hands each loaded poster to BitmapUtils.process with fixed numeric arguments and the
        // highlight bitmap. It runs when an image load completes, so highlightBitmap has to be
        // still unrecycled at that moment.
        return BitmapUtils.process(bitmap, 301, 401, false, 0, 0, 0, 5, 1, this.highlightBitmap);
    }
}
