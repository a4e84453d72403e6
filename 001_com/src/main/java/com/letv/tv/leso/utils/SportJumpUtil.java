/*
 * Launches the sports app's jump screen: each method builds a JSON payload through
 * JumpDataCreater, puts it in the "burrowContent" extra of an intent with action
 * ACTION_LETV_SPORT, and starts that intent from the application context.
 */
package com.letv.tv.leso.utils;

import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

/**
 * 体育跳转帮助类
 */

public class SportJumpUtil {

    public static final String ACTION_LETV_SPORT = "com.lesports.tv.ACTION.BURROW";
    public static final String SPORT_PARAM_BORROW_CONTENT = "burrowContent";

    /**
     * 跳转到单个视频
     *
     * @param vid       视频vid
     * @param videoName 视频名称
     * @return 总是返回 true
     */
    public static boolean jumpToSingleVideo(String vid, String videoName) {
        Logger.print("SportJumpUtil", "perform jumpToSingleVideo()");
        String burrowValue = JumpDataCreater.getSportVideoData(vid, videoName);

        Intent intent = new Intent();
        intent.setAction(ACTION_LETV_SPORT);
        intent.putExtra(SPORT_PARAM_BORROW_CONTENT, burrowValue);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Any launch failure, such as no app handling the action, is caught and printed, and true
        // is still returned, so the result does not show whether the jump happened.
        try {
            ContextProvider.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public static boolean jumpToSpecialTopic(String topicId) {
        String burrowValue = JumpDataCreater.getSportSubjectData(topicId);
        Logger.print("SportJumpUtil", "perform jumpToSpecialTopic() burrowContent: " + burrowValue);

        Intent intent = new Intent();
        intent.setAction(ACTION_LETV_SPORT);
        intent.putExtra(SPORT_PARAM_BORROW_CONTENT, burrowValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Same handling as jumpToSingleVideo: failures are printed and true is returned.
        try{
            ContextProvider.getApplicationContext().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
