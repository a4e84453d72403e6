/*
 * Page-transfer object that carries a guide-scene string and a PlayModel alongside the base
 * fields. Both start null and are stored and returned as given.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.model.PlayModel;

public class DebtPo extends BaseExternalPo {
	private String guideScene;
	private PlayModel playModel;

	/**
	 * @return guideScene
	 */
	public String getGuideScene() {
		return guideScene;
	}

	/**
	 * @param guideScene
	 */
	public void setGuideScene(String guideScene) {
		this.guideScene = guideScene;
	}

	/**
	 * @return playModel
	 */
	public PlayModel getPlayModel() {
		return playModel;
	}

	/**
	 * @param playModel
	 */
	public void setPlayModel(PlayModel playModel) {
		this.playModel = playModel;
	}

}
