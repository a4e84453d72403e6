package com.letv.search.plugin.detail.leanback.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.search.plugin.R;

/**
 * Shows the album's full introduction over the detail page; a click closes it again. The host must
 * implement IntroduceFragmentListener.
 */
public class IntroduceFragment extends Fragment {

    private String description;

    /**
     * The text goes through the arguments so it survives the system recreating the fragment.
     */
    public static IntroduceFragment newInstance(String description) {
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle args = new Bundle();
        args.putString("DESCRIPTION", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked on attach, so a wrong host fails at once instead of on the first click.
        if (!(context instanceof IntroduceFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement IntroduceFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the description stays null and the text shows empty.
        if (getArguments() != null) {
            description = getArguments().getString("DESCRIPTION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_introduce, container, false);
        TextView descriptionText = (TextView) rootView.findViewById(R.id.introduce_description);
        descriptionText.setText(description);
        descriptionText.setOnClickListener(new IntroduceClickListener(this));
        // Focus goes to the text so the remote's OK key reaches its click listener.
        descriptionText.requestFocus();
        return rootView;
    }
}
