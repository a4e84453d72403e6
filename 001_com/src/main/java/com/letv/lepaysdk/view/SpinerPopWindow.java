package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.letv.lepaysdk.model.NationCode;
import com.letv.lepaysdk.utils.NationCodeUtils;

import java.util.List;

/**
 * The drop-down of countries under a card payment's phone number field; picking one hands it to
 * the listener and closes the list.
 */
public class SpinerPopWindow extends PopupWindow {
    private PopItemSelectListener mListener;

    public interface PopItemSelectListener {
        void onItemClick(NationCode nationCode);
    }

    public SpinerPopWindow(Context context) {
        super(context);
        // A copy taken now. Countries loaded later do not appear, and if nothing is loaded yet the
        // list is empty.
        final List<NationCode> codes = NationCodeUtils.getNationCodes();
        String[] labels = new String[codes.size()];
        for (int i = 0; i < labels.length; i++) {
            NationCode code = codes.get(i);
            // Each label joins ab, the code in brackets and the Chinese name, in the order of
            // codes.
            labels[i] = code.ab + "(" + code.country_code + ") " + code.country_name_cn;
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // Row positions match codes because labels were built in the same order.
                    mListener.onItemClick(codes.get(position));
                }
                // Closes after every pick, even with no listener set.
                dismiss();
            }
        });
        setContentView(list);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the list takes touches and back closes it. The background lets an outside
        // touch dismiss it on older Android versions.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
    }

    public void setPopItemSelectListener(PopItemSelectListener listener) {
        mListener = listener;
    }
}
