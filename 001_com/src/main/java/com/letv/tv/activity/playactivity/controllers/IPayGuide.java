/*
 * Contract for opening a pay guide of a given type. The gotoPayGuideJump overloads also pass a
 * target activity name, and the longer one adds a try-look state.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.playPayGuide.PlayPayGuideFactory;

public interface IPayGuide {

    void gotoPayGuide(PlayPayGuideFactory.PayGuideType type, String activityName, boolean isLimitVideo, boolean isTvod);

    void gotoPayGuideJump(
            PlayPayGuideFactory.PayGuideType type, String activityName, boolean isLimitVideo, boolean isTvod,
            String toActivityName);

    void gotoPayGuideJump(
            PlayPayGuideFactory.PayGuideType type, String activityName, boolean isLimitVideo, boolean isTvod,
            String toActivityName, PlayPayGuideFactory.TryLookState toTryLookState);
}
