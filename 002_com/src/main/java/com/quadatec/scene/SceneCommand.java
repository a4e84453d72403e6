/*
 * Maps the numeric codes of scene voice commands to constants, each also naming up to two
 * parameter keys, with "" meaning no parameter. fromCode scans the constants in declaration order
 * using matches, so where codes repeat, the earlier constant wins.
 */
package com.quadatec.scene;

public enum SceneCommand
{
  SCENE_COMMAND_CLICK(32, "tag", ""),
  SCENE_MAP_CLICK(32, "tag", ""),
  SCENE_SEARCH_TEXT(34, "tag", ""),
  SCENE_GRID_ROW_COLUMN(30, "row", "column"),
  SCENE_GRID_REVERSE_ROW_COLUMN(109, "row", "column"),
  SCENE_GRID_ROW_REVERSE_COLUMN(110, "row", "column"),
  SCENE_GRID_ROW_COLUMN_REVERSE(111, "row", "column"),
  SCENE_VIDEO_PLAY(17, "", ""),
  SCENE_VIDEO_PAUSE(18, "", ""),
  SCENE_VIDEO_REPLAY(19, "", ""),
  SCENE_VIDEO_EPISODE_NUM(27, "tag", ""),
  SCENE_VIDEO_PREVIOUSE_EPISODE(25, "", ""),
  SCENE_VIDEO_NEXT_EPISODE(26, "", ""),
  SCENE_VIDEO_SEEK(24, "seconds", ""),
  SCENE_VIDEO_FFW(22, "seconds", ""),
  SCENE_VIDEO_REW(23, "seconds", ""),
  SCENE_VIDEO_SHOW_PROGRESS(102, "", ""),
  SCENE_VIDEO_SKIP_START_END(36, "", ""),
  SCENE_VIDEO_KEEP_START_END(37, "", ""),
  SCENE_VIDEO_MUTIPLE_PLAY(20, "number", ""),
  SCENE_VIDEO_SCREEN_SIZE(100, "mode", ""),
  SCENE_VIDEO_SCREEN_MODE(101, "denominator", "numerator"),
  SCENE_VIDEO_HISTORY(103, "", ""),
  SCENE_VIDEO_MY_FAVORITE(104, "", ""),
  SCENE_EPISODE_CHOOSE_EPISODE(35, "tag", ""),
  SCENE_MUSIC_PLAY_MODE(105, "mode", ""),
  SCENE_MUSIC_HISTORY(103, "", ""),
  SCENE_MUSIC_MY_FAVORITE(104, "", ""),
  SCENE_MUSIC_PLAY(17, "", ""),
  SCENE_MUSIC_PAUSE(18, "", ""),
  SCENE_MUSIC_CHOOSE_EPISODE(27, "tag", ""),
  SCENE_MUSIC_PREVIOUSE_EPISODE(25, "", ""),
  SCENE_MUSIC_NEXT_EPISODE(26, "", ""),
  SCENE_MUSIC_VOLUME_UP(15, "", ""),
  SCENE_MUSIC_VOLUME_DOWN(16, "", ""),
  SCENE_QUIT_CONFIRM(106, "", ""),
  SCENE_QUIT_CANCEL(107, "", ""),
  SCENE_PAGE_UP(28, "", ""),
  SCENE_PAGE_DOWN(29, "", ""),
  SCENE_PAGE_CHOOSE_PAGE(108, "tag", ""),
  SCENE_VIDEO_OPEN_BULLET_BARRAGE(112, "", ""),
  SCENE_VIDEO_CLOSE_BULLET_BARRAGE(113, "", ""),
  SCENE_BULLET_BARRAGE_TEXT(114, "tag", ""),
  SCENE_MENU_FEED_BACK(115, "", ""),
  SCENE_EPISODE_CHOOSE_EPISODE_BY_DATE(116, "episode", ""),
  SCENE_SWITCH_CHANNEL_BY_NUMBER(117, "number", ""),
  SCENE_SWITCH_CHANNEL_BY_CHANNEL(118, "channel", "");

  /**
   * Numeric code compared by matches; several constants share one value.
   */
  int code = 0;
  String firstParam = "";
  String secondParam = "";

  private SceneCommand(int code, String firstParam, String secondParam)
  {
    this.code = code;
    this.firstParam = firstParam;
    this.secondParam = secondParam;
  }

  // Returns the first command whose code matches, or null.
  public static SceneCommand fromCode(String code)
  {
    // Because of declaration order, "32" always yields SCENE_COMMAND_CLICK and never
    // SCENE_MAP_CLICK. Likewise, codes 17, 18, 25, 26, 27, 103 and 104 yield the video constants
    // rather than the music ones.
    SceneCommand[] commands = values();
    int length = commands.length;
    for (int index = 0; index < length; index++)
    {
      SceneCommand command = commands[index];
      if (command.matches(code))
        return command;
    }
    return null;
  }

  /**
   * Parses the argument on each call. Integer.parseInt throws NumberFormatException for null or
   * non-numeric text such as "abc", so fromCode propagates that exception instead of returning
   * null.
   */
  public final boolean matches(String code)
  {
    return this.code == Integer.parseInt(code);
  }
}
