/*
 * Row with fixed item type 10001 and no data of its own.
 */
package com.letv.tv.home.template.row;

import com.letv.tv.uidesign.row.Row;

public class SpaceRow extends Row {
	
	public SpaceRow() {
		super(10001);
	}
	
}
