package com.letv.tv.menuview;
public class WheelView extends android.view.View { public WheelView(android.content.Context c){super(c);} }
