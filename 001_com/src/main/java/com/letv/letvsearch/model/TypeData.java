/*
 * Holds one filter type with its list of TypeValue options and turns those options into an array
 * of display names.
 */
package com.letv.letvsearch.model;

import android.text.TextUtils;

import com.letv.core.LetvCoreApp;
import com.letv.letvsearch.SearchStrings;

import java.util.ArrayList;

public class TypeData {

	public String name;
	public String categoryId;
	public ArrayList<TypeValue> searchTypeValueResponses;
	
	/**
	 * Needs a non-empty searchTypeValueResponses, since get(0) fails on an empty or null list. It
	 * changes that shared list in place, then keeps names in order and skips null or empty ones.
	 * For example, name "Genre" with options ["Genre", "Drama", ""] gives [all-types label,
	 * "Drama"]. Skipped names make the result shorter than the list, so result indexes need not
	 * match list indexes.
	 */
	public String[] getValues() {
		ArrayList<String> list = new ArrayList<String>();

        // replace the leading entry that repeats the type name with a "-1" value entry
        if(searchTypeValueResponses.get(0).name.equals(name)){
            TypeValue typeValue = new TypeValue();
            typeValue.name = LetvCoreApp.appContext.getResources().getString(SearchStrings.allTypesLabel);
            typeValue.value = "-1";
            searchTypeValueResponses.set(0,typeValue);
        }

		for (int i = 0; i < searchTypeValueResponses.size(); ++i) {
			 String value = searchTypeValueResponses.get(i).name;
			 if (!TextUtils.isEmpty(value)) {
				 list.add(value);
			 }
		}
		
		String[] result = new String[list.size()];
		for (int i = 0; i < list.size(); ++i) {
			result[i] = list.get(i);
		}
		
		return result;
	}
	
}
