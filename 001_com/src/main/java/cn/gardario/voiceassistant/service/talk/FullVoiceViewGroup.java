/*
 * Builds lookup tables that tie spoken phrases to on-screen views. Each phrase is cleaned to
 * Chinese characters, letters and digits first. addFullVoiceView picks keys from the view's type:
 * a fixed scene name, or the cleaned label text. For list, grid and tab views, getViewWidget walks
 * each item's child views and records the item's texts against its position. All tables live on
 * the instance and build up across calls. The getters return the live collections, so the caller
 * reads them after registering every view.
 */
package cn.gardario.voiceassistant.service.talk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullVoiceViewGroup {

    private static final String TAG = "FullVoiceViewGroup";

    /**
     * Key phrase or scene name to its registered view; a repeated key keeps only the view
     * registered last.
     */
    private Map<String, Object> mMapView = new HashMap<String, Object>();
    /**
     * Cleaned list or grid item text to its item position as a string, counted from 1, so "1" is
     * the first item.
     */
    private HashMap<String, String> mMapList = new HashMap<String, String>();
    /**
     * Tab index as a string, counted from 0, to the cleaned text of that tab.
     */
    private HashMap<String, String> mTabList = new HashMap<String, String>();

    /**
     * Keys such as "Scene_EditText" plus the view id, one per EditText, in registration order.
     */
    private List<String> mSceneEditTextList = new ArrayList<String>();

    /**
     * Nesting counter for getViewWidget; it goes up when a call starts and is set back to 0 when
     * the call ends.
     */
    private int contentNum = 0;

    /**
     * @param view    the view to register as a scene
     * @param strings extra scene strings for the view
     */
    public void addFullVoiceView(View view, String... strings) {
        // A null view is ignored and registers nothing.
        if (view != null) {
            List<String> mList = new ArrayList<String>();

            // sign your ImageView ,who need scene for fullvoice
            if (view instanceof ImageView) {
                mList.add("Scene_ImageView");
            }
            //sign your ScrollView,who need scene for fullvoice
            else if (view instanceof ScrollView) {
                mList.add("Scene_ScrollView");
            }
            //sign your EditText,who need scene for fullvoice
            else if (view instanceof EditText) {
                // The view id is part of the key, so several EditTexts each get their own entry
                // instead of overwriting one shared key.
                mList.add("Scene_EditText" + view.getId());
                mSceneEditTextList.add("Scene_EditText" + view.getId());
            }
            //sign your Button,who need scene for fullvoice
            else if (view instanceof Button) {
                // The button's label is the phrase; a label that is empty, or becomes empty after
                // cleaning, still goes in as a key.
                String string = ((Button) view).getText().toString();
                if ((string != null) && (!string.equals(""))
                        && (string.length() > 0)) {
                    mList.add(replaceCommand(string));
                }
            }
            //sign your TextView,who need scene for fullvoice
            else if (view instanceof TextView) {
                String string = ((TextView) view).getText().toString();
                if ((string != null) && (!string.equals(""))
                        && (string.length() > 0)) {
                    mList.add(replaceCommand(string));
                }
            }
            //sign your CheckBox,who need scene for fullvoice
            else if (view instanceof CheckBox) {
                String string = ((CheckBox) view).getText().toString();
                if ((string != null) && (!string.equals(""))
                        && (string.length() > 0)) {
                    mList.add(replaceCommand(string));
                }
            }
            //sign your RadioButton,who need scene for fullvoice
            else if (view instanceof RadioButton) {
                String string = ((RadioButton) view).getText().toString();
                if ((string != null) && (!string.equals(""))
                        && (string.length() > 0)) {
                    mList.add(replaceCommand(string));
                }
            }
            //sign your GridView,who need scene for fullvoice
            else if (view instanceof GridView) {
                GridView mGridView = (GridView) view;
                mList.add("Scene_GridView");

                // Each item view comes from the adapter's getView with no recycled view, so it is
                // built fresh and holds the text shown for that position.
                if (view != null && mGridView.getAdapter() != null && mGridView.getAdapter().getCount() > 0) {
                    for (int adapterNum = 0; adapterNum < mGridView.getAdapter().getCount(); adapterNum++) {
                        View mGridViewChild = mGridView.getAdapter().getView(adapterNum, null, mGridView);
                        if (mGridViewChild instanceof ViewGroup) {
                            // Positions passed on are adapterNum + 1: the first item is recorded
                            // as "1".
                            getViewWidget(view, (ViewGroup) mGridViewChild, adapterNum + 1, "Scene_GridView");
                        } else if (mGridViewChild instanceof TextView) {
                            mMapList.put(replaceCommand(((TextView) mGridViewChild).getText().toString()), String.valueOf(adapterNum + 1));
                        }
                    }
                }
            }
            //sign your ListView,who need scene for fullvoice
            else if (view instanceof ListView) {
                ListView mListViw = (ListView) view;
                mList.add("Scene_ListView");

                if (view != null && mListViw.getAdapter() != null && mListViw.getAdapter().getCount() > 0) {
                    for (int adapterNum = 0; adapterNum < mListViw.getAdapter().getCount(); adapterNum++) {
                        View mListVIewChild = mListViw.getAdapter().getView(adapterNum, null, mListViw);
                        // ViewGroup items are searched for text children; plain text items are
                        // registered directly.
                        if (mListVIewChild instanceof ViewGroup) {
                            getViewWidget(view, (ViewGroup) mListVIewChild, adapterNum + 1, "Scene_ListView");
                        } else if (mListVIewChild instanceof TextView) {
                            mMapList.put(replaceCommand(((TextView) mListVIewChild).getText().toString()), String.valueOf(adapterNum + 1));
                        }
                    }
                }
            }
            //sign your TabHost,who need scene for fullvoice
            else if (view instanceof TabHost) {
                mList.add("Scene_TabHost");

                // Each tab widget child is cast to ViewGroup and searched with its index counted
                // from 0.
                TabHost mTabHost = (TabHost) view;
                TabWidget mTabWidget = mTabHost.getTabWidget();
                int count = mTabWidget.getChildCount();
                LogUtil.d(TAG, "count : " + count);
                for (int i = 0; i < count; i++) {
                    View tabView = mTabWidget.getChildAt(i);
                    getViewWidget(view, (ViewGroup) tabView, i, "Scene_TabHost");
                }
            }

            //You need control for fullvoice scene String/scene title
            if (strings != null && strings.length > 0) {
                // Each extra string is cleaned in place inside the caller's array; only results of
                // two or more characters become keys, so "A!" cleaned to "A" is dropped.
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = replaceCommand(strings[i]);
                    if (strings[i].length() >= 2) {
                        mList.add(strings[i]);
                    }
                }
            }

            // Every key collected above points at this same view in mMapView.
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    mMapView.put(mList.get(i), view);
                }
            }
        }
    }

    /**
     * @param mView     the registered scene view
     * @param viewGroup the container whose text children are collected
     * @param position  the item position
     * @param string    the scene type
     */
    private void getViewWidget(View mView, ViewGroup viewGroup, int position, String string) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            contentNum = contentNum + 1;
            if (contentNum <= 4 && viewGroup != null && viewGroup.getChildCount() > 0) {
                for (int count = 0; count < viewGroup.getChildCount(); count++) {
                    if (viewGroup.getChildAt(count) instanceof TextView) {
                        TextView viewChild = (TextView) viewGroup.getChildAt(count);
                        Log.d(TAG, "viewGroup text = " + viewChild.getText());
                        // List and grid text maps to the item position; tab text also becomes a
                        // key in mMapView for the TabHost, so saying a tab name finds the host.
                        if (string.equals("Scene_ListView") || string.equals("Scene_GridView")) {
                            mMapList.put(replaceCommand(viewChild.getText().toString()), String.valueOf(position));
                        } else if (string.equals("Scene_TabHost")) {
                            mTabList.put(String.valueOf(position), replaceCommand(viewChild.getText().toString()));
                            mMapView.put(replaceCommand(viewChild.getText().toString()), mView);
                        }
                    } else if (viewGroup.getChildAt(count) instanceof ViewGroup) {
                        ViewGroup vG = (ViewGroup) viewGroup.getChildAt(count);
                        getViewWidget(mView, vG, position, string);
                    }
                }
            }
        }
        // Resetting here means the counter only grows while calls are still nested; once a call
        // returns it starts again from 0.
        contentNum = 0;
    }

    /**
     * Removes every character outside CJK ideographs U+4E00–U+9FA5, ASCII letters and digits, e.g.
     * "Send Mail!" becomes "SendMail". Null or empty input comes back unchanged.
     */
    private static String replaceCommand(String command) {
        if ((command != null) && (!command.equals("")) && (command.length() > 0)) {
            String regex = "([^\u4e00-\u9fa5a-zA-Z0-9])";
            command = command.replaceAll(regex, "");
        }

        return command;
    }

    /**
     * get result
     *
     * @return mMapView
     */
    public Map<String, Object> getGroupElement() {
        // Returns the live map, not a copy; later registrations keep changing it.
        return mMapView;
    }

    /**
     * get result
     *
     * @return mMapList
     */
    public Map<String, String> getMapElement() {
        // Live map of item text to position, filled from every registered list and grid.
        return mMapList;
    }

    /**
     * get result
     *
     * @return mTabList
     */
    public Map<String, String> getTabElement() {
        // Live map of tab index to tab text, filled by TabHost registrations.
        return mTabList;
    }

    /**
     * get result
     *
     * @return mSceneEditTextList
     */
    public List<String> getEditTextList() {
        // Live list of EditText scene keys, in the order the views were registered.
        return mSceneEditTextList;
    }

}
