/*
 * Defines named critical points, each carrying a fixed code string that getCode returns to satisfy
 * the CriticalPoint contract, so callers can pass any constant wherever a CriticalPoint is
 * expected.
 */
package com.letv.search.core.tools.critical;

import com.letv.core.d.critical.CriticalPoint;

public enum CriticalPathEnum4Leso implements CriticalPoint {
	LesoSearchBoard("011e622a26b1e6f8"),
	LesoDetailActivity("cad05b8c14b64a41"),
	LesoSearchBoardDataEngine("7bac3a0cec4c1c5a"),
	DesktopReceiver("fc575741413ca3df");
	
	
    private String mCode;

    CriticalPathEnum4Leso(String code) {
        this.mCode = code;
    }

    @Override
    public final String getCode() {
        return mCode;
    }
}
