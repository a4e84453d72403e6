/*
 * A deprecated LinearLayout that, in its constructor, gives itself wrap-content params, centered
 * gravity and horizontal orientation, then inflates a category-name TextView from
 * search_categoryname_textview. The up and down key listeners are created with this line as their
 * argument in field initializers, which run before the constructor body.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.R;

@Deprecated
public class HotWordLine extends LinearLayout {
    private final Context context;
    private TextView categoryView;
    private LayoutInflater inflater;
    private LayoutParams layoutParams;
    
    boolean flagSet = false;
    
    View.OnKeyListener upKeyListener = new HotWordLineUpKeyListener(this);
    View.OnKeyListener downKeyListener =new HotWordLineDownKeyListener(this);
    
    public HotWordLine(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        // Inflating with a null root skips the layout's root params and leaves the TextView
        // unattached, so the constructor does not add it to this line.
        categoryView = (TextView) inflater.inflate(R.layout.search_categoryname_textview,
                null);
    }

}
