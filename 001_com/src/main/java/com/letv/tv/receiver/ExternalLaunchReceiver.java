/*
 * Turns an external launch broadcast into a PlayActivity start and picks the target screen from
 * the album ids and channel code in its extras. The extras are read only when iptvalbumid,
 * vrsalbumid and channelcode are all present. Channel codes s1 and s2 become topic jumps, and
 * other codes fall back to an album or channel jump. The shared launch at the end needs the action
 * com.letv.external.launch.channeldetail, a built Bundle and isLaunch true.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.tv.player.PlayActivity;

public class ExternalLaunchReceiver extends BroadcastReceiver {

	private Bundle extras;
	/**
	 * Topic type values put into videoTopicType for channel codes s1 and s2 respectively.
	 */
	private final int topicType1 = 6;
	private final int topicType2 = 7;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();		
		boolean isLaunch=true;
		if(intent.hasExtra("iptvalbumid")&&intent.hasExtra("vrsalbumid")&&intent.hasExtra("channelcode")){
			isLaunch=false;
				long iptvalbumid=intent.getLongExtra("iptvalbumid",-1);
				long vrsalbumid=intent.getLongExtra("vrsalbumid",-1);
				String channelcode=intent.getStringExtra("channelcode");
				if("s1".equals(channelcode)){
					isLaunch=true;
					extras=new Bundle();
					extras.putInt("JUMP_FRAGMENT",15);
					extras.putLong("specialTopicId", iptvalbumid);
					extras.putString("channelcode", channelcode);
					extras.putBoolean("isextrnal", true);
					extras.putBoolean("isoutside", true);
					extras.putBoolean("isiptv", true);
					extras.putInt("videoTopicType", topicType1);
					
				}else if("s2".equals(channelcode)){
					// 专题直接启动播放页，不再走下面的统一跳转
					extras=new Bundle();
					// isLaunch stays false here, so after this direct start the shared launch
					// below returns early; this start does not depend on the broadcast's action.
					extras.putLong("specialTopicId", iptvalbumid);
					extras.putString("channelcode", channelcode);
					extras.putBoolean("isiptv", true);
					extras.putInt("videoTopicType", topicType2);
					extras.putBoolean("isextrnal", true);
					extras.putBoolean("isfromexternalsubject", true);
					Intent intentPlay = new Intent("com.letv.tv.player.playvideo");
					intentPlay.putExtras(extras);
					intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentPlay);
				} else {
					// A missing long extra reads as -1, so the IPTV album id wins when present;
					// otherwise the VRS id is sent under the same iptvalbumid key with isiptv
					// false, and with neither id only a channel jump is built.
					if(iptvalbumid!=-1){
						extras=new Bundle();
						extras.putInt("JUMP_FRAGMENT",3);
						extras.putLong("iptvalbumid", iptvalbumid);
						extras.putString("channelcode", channelcode);
						extras.putBoolean("isextrnal", true);
						extras.putBoolean("isoutside", true);
						extras.putBoolean("isiptv", true);
					}else if(vrsalbumid!=-1){
						extras=new Bundle();
						extras.putInt("JUMP_FRAGMENT",3);
						extras.putLong("iptvalbumid", vrsalbumid);
						extras.putString("channelcode", channelcode);
						extras.putBoolean("isextrnal", true);
						extras.putBoolean("isoutside", true);
						extras.putBoolean("isiptv", false);
					}else if(channelcode!=null&&!channelcode.trim().equals("")){
						extras=new Bundle();
						extras.putInt("JUMP_FRAGMENT",1);
						extras.putString("channelcode", channelcode);
						extras.putBoolean("isextrnal", true);
						extras.putBoolean("isoutside", true);
					}
					// isLaunch is set even when no branch built a Bundle; the null check on extras
					// below then stops the launch.
					isLaunch=true;
				}
			
		}
		if(!"com.letv.external.launch.channeldetail".equals(action)||null==extras||!isLaunch){
			return ;
		}
		Intent intentPlay = new Intent(context, PlayActivity.class);
		extras.putString("ExternalLaunchReceiver","ExternalLaunchReceiver");
		extras.putString("extrallaunch", "extrallaunch");
		intentPlay.putExtras(extras);
		intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentPlay);

	}

}
