/*
 * Keeps one ordered list of input method types and tells which type follows a given one, wrapping
 * from the last entry back to the first. The list is built by parsing a comma-separated string of
 * enum codes passed to init, or from the default order when that string is missing or no list
 * exists at the first lookup.
 */
package com.letv.leso.common.tools;

import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InputMethodSelector {

    private static final String COMMA = ",";
    private static final String DEFAULT_INPUT_METHOD_ORDER = "1,2,3,4";
    private List<InputMethodType> mTypes;

    private static InputMethodSelector sInputMethodSelector;


    public synchronized static InputMethodSelector getInstance() {
        if (sInputMethodSelector == null) {
            sInputMethodSelector = new InputMethodSelector();
        }
        return sInputMethodSelector;
    }

    private InputMethodSelector() {

    }

    public void init(String order){
        initInputMethodTypes(order);
    }

    /**
     * Compares by identity in list order; with the default order, INPUT_TYPE_STROKE is last and
     * yields INPUT_TYPE_LETTERS, while a type not in the list yields null.
     */
    public InputMethodType getNextInputMethodType(InputMethodType curType) {
        if (mTypes == null || mTypes.size() <= 0) {
            initInputMethodTypes(null);
        }
        for (int i = 0; i < mTypes.size(); i++) {
            if (mTypes.get(i) == curType) {
                if (i + 1 < mTypes.size()) {
                    return mTypes.get(i + 1);
                } else {
                    return mTypes.get(0);
                }
            }
        }
        return null;
    }

    private List<InputMethodType> initInputMethodTypes(String order) {
        if (StringUtils.equalsNull(order)) {
            order = DEFAULT_INPUT_METHOD_ORDER;
        }
        String[] strs = order.split(COMMA);
        mTypes = new ArrayList<InputMethodType>();
        for (String str : strs) {
            InputMethodType type = InputMethodType.getInputMethodTypeByValue(str);
            mTypes.add(type);
        }
        return mTypes;
    }
}
