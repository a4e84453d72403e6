/*
 * Gathers styleable attribute tables for views. Each int array of attribute ids has the form
 * Context.obtainStyledAttributes takes, and each int is a position for reading the TypedArray it
 * returns. The upper part holds fixed arrays and index constants. The lower part aliases
 * R.styleable entries, so their values come from the generated R class. A position only reads a
 * value when it is below the length of the array the TypedArray was built from.
 */
package com.letv.core;

import com.letv.search.plugin.R;

public final class StyleableAttrs {
  /**
   * Single-entry array, so its only valid position is 0.
   */
  public final static int[] attrSetA = new int[] {
    0x7f010032,
  };
  public final static int attrSlot9A = 9;
  
  /**
   * Thirteen ids, so valid positions run from 0 through 12.
   */
  public final static int[] attrSetC = new int[] {
    0x0101013f, 0x01010140, 0x7f0100aa, 0x7f0100ab,
    0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af,
    0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3,
    0x7f0100b4,
  };
  /**
   * These eight positions cover 0 through 7 with no gaps.
   */
  public final static int attrSlot0C = 0;
  public final static int attrSlot1D = 1;
  public final static int attrSlot7E = 7;
  public final static int attrSlot3F = 3;
  public final static int attrSlot4G = 4;
  public final static int attrSlot2H = 2;
  public final static int attrSlot6I = 6;
  public final static int attrSlot5J = 5;
  
  /**
   * Two ids, so the valid positions are 0 and 1.
   */
  public final static int[] attrSetD = new int[] {
    0x7f0100d4, 0x7f0100d5,
  };
  /**
   * These thirteen positions cover 0 through 12 with no gaps. Reading one needs a TypedArray built
   * from an array of at least thirteen ids.
   */
  public final static int attrSlot0M = 0;
  public final static int attrSlot7N = 7;
  public final static int attrSlot6O = 6;
  public final static int attrSlot1P = 1;
  public final static int attrSlot4Q = 4;
  public final static int attrSlot5R = 5;
  public final static int attrSlot2S = 2;
  public final static int attrSlot3T = 3;
  public final static int attrSlot8U = 8;
  public final static int attrSlot9V = 9;
  public final static int attrSlot10W = 10;
  public final static int attrSlot11X = 11;
  public final static int attrSlot12Y = 12;
  
  public final static int[] attrSetG = new int[] {
    0x7f0100d6, 0x7f0100d7,
  };
  /**
   * attrSlot0aa and attrSlot0ac share position 0, so both read the same entry.
   */
  public final static int attrSlot0aa = 0;
  public final static int attrSlot0ac = 0;
  public final static int attrSlot1ad = 1;
  
  /**
   * One id, so only position 0 is valid.
   */
  public final static int[] attrSetH = new int[] {
    0x7f0100d8,
  };
  public final static int attrSlot0b = 0;
  public final static int attrSlot1e = 1;
  
  /**
   * Eighteen ids, at positions 0 through 17.
   */
  public final static int[] attrSetI = new int[] {
    0x7f010149, 0x7f01014a, 0x7f01014b, 0x7f01014c,
    0x7f01014d, 0x7f01014e, 0x7f01014f, 0x7f010150,
    0x7f010151, 0x7f010152, 0x7f010153, 0x7f010154,
    0x7f010155, 0x7f010156, 0x7f010157, 0x7f010158,
    0x7f010159, 0x7f01015a,
  };
  /**
   * These positions all lie in 0 to 17. Position 0 appears twice (attrSlot0f and attrSlot0l), and
   * 9 is not among them.
   */
  public final static int attrSlot0f = 0;
  public final static int attrSlot15j = 15;
  public final static int attrSlot17k = 17;
  public final static int attrSlot0l = 0;
  public final static int attrSlot1m = 1;
  public final static int attrSlot11n = 11;
  public final static int attrSlot3o = 3;
  public final static int attrSlot2p = 2;
  public final static int attrSlot4q = 4;
  public final static int attrSlot6r = 6;
  public final static int attrSlot5s = 5;
  public final static int attrSlot7t = 7;
  public final static int attrSlot13u = 13;
  public final static int attrSlot14v = 14;
  public final static int attrSlot12w = 12;
  public final static int attrSlot10x = 10;
  public final static int attrSlot8y = 8;
  public final static int attrSlot16z = 16;
  
  /**
   * Eight ids, at positions 0 through 7.
   */
  public final static int[] attrSetB = new int[] {
    0x7f01015b, 0x7f01015c, 0x7f01015d, 0x7f01015e,
    0x7f01015f, 0x7f010160, 0x7f010161, 0x7f010162,
  };
  
  /**
   * Six ids, at positions 0 through 5.
   */
  public final static int[] attrSetK = new int[] {
    0x010100c4, 0x010100f1, 0x7f010167, 0x7f010168,
    0x7f010169, 0x7f01016a,
  };
  
  /**
   * Thirteen ids, at positions 0 through 12.
   */
  public final static int[] attrSetL = new int[] {
    0x0101011d, 0x7f01016c, 0x7f01016d, 0x7f01016e,
    0x7f01016f, 0x7f010170, 0x7f010171, 0x7f010172,
    0x7f010173, 0x7f010174, 0x7f010175, 0x7f010176,
    0x7f010177,
  };
  
  public final static int[] attrSetZ = new int[] {
    0x7f0101e6,
  };
  
  /**
   * Two ids, at positions 0 and 1.
   */
  public final static int[] attrSetAb = new int[] {
    0x7f0101e7, 0x7f0101e8,
  };

  /** Attributes of the views in com.letv.core, declared in attrs_core_views.xml. */
  public final static int[] TypefaceView = R.styleable.TypefaceView;
  /**
   * Unlike the fixed numbers above, these take their values from R.styleable, so they stay in step
   * with the ids generated for the build.
   */
  public final static int TypefaceView_typeface = R.styleable.TypefaceView_typeface;
  /**
   * typefaceAttrs and typefaceAttrsFontName are second names for the same array and position as
   * TypefaceView and TypefaceView_typeface. The array reference is shared, not copied.
   */
  public final static int[] typefaceAttrs = TypefaceView;
  public final static int typefaceAttrsFontName = TypefaceView_typeface;
  public final static int[] animationImageView = R.styleable.AnimationImageView;
  public final static int animationImageViewAutoStart = R.styleable.AnimationImageView_animationAutoStart;
  public final static int[] RoundAngle = R.styleable.RoundAngle;
  /**
   * The Java name is radius, while the attribute it reads is roundRadius in the RoundAngle table.
   */
  public final static int RoundAngle_radius = R.styleable.RoundAngle_roundRadius;
  public final static int RoundAngle_usePadding = R.styleable.RoundAngle_usePadding;
  public final static int[] focusViewAttrs = R.styleable.FocusViewAttrs;
  public final static int focusTypeIndex = R.styleable.FocusViewAttrs_focusType;
  public final static int focusDrawableIndex = R.styleable.FocusViewAttrs_focusDrawable;
  public final static int[] pickerView = R.styleable.PickerView;
  public final static int pickerViewPaddingLeft = R.styleable.PickerView_pickerPaddingLeft;
  public final static int pickerViewPaddingTop = R.styleable.PickerView_pickerPaddingTop;
  public final static int pickerViewItemWidth = R.styleable.PickerView_pickerItemWidth;
  public final static int pickerViewItemHeight = R.styleable.PickerView_pickerItemHeight;
  public final static int pickerViewItemSpacing = R.styleable.PickerView_pickerItemSpacing;
  public final static int pickerViewScrollSpeed = R.styleable.PickerView_pickerScrollSpeed;
  public final static int pickerViewSelectorBackground = R.styleable.PickerView_pickerSelectorBackground;
  public final static int pickerViewGravity = R.styleable.PickerView_pickerGravity;
  public final static int[] roundedImageView = R.styleable.RoundedImageView;
  /**
   * Position of the platform android:scaleType attribute inside RoundedImageView's table, so the
   * standard attribute is read alongside the rounded ones.
   */
  public final static int scaleType = R.styleable.RoundedImageView_android_scaleType;
  public final static int cornerRadius = R.styleable.RoundedImageView_roundedCornerRadius;
  /**
   * cornerRadius0 to cornerRadius3 are four separate positions, next to the single cornerRadius.
   */
  public final static int cornerRadius0 = R.styleable.RoundedImageView_roundedCornerRadius0;
  public final static int cornerRadius1 = R.styleable.RoundedImageView_roundedCornerRadius1;
  public final static int cornerRadius2 = R.styleable.RoundedImageView_roundedCornerRadius2;
  public final static int cornerRadius3 = R.styleable.RoundedImageView_roundedCornerRadius3;
  public final static int borderWidth = R.styleable.RoundedImageView_roundedBorderWidth;
  public final static int borderColor = R.styleable.RoundedImageView_roundedBorderColor;
  public final static int mutateBackground = R.styleable.RoundedImageView_roundedMutateBackground;
  public final static int oval = R.styleable.RoundedImageView_roundedOval;
  /**
   * tileMode, tileModeX and tileModeY are three separate positions in RoundedImageView's table.
   */
  public final static int tileMode = R.styleable.RoundedImageView_roundedTileMode;
  public final static int tileModeX = R.styleable.RoundedImageView_roundedTileModeX;
  public final static int tileModeY = R.styleable.RoundedImageView_roundedTileModeY;
}
