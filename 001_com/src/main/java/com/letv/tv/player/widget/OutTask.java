package com.letv.tv.player.widget;

/**
 * Takes the parade's title back one character a tick, closes the info row and fades the logo out.
 */
class OutTask extends ParadeStep {

	private String message;

	OutTask(ParadeLayout layout) {
		// The tick count is fixed to the title's length at construction, so text typed later is
		// not counted.
		super(layout, layout.textBuffer.length());
	}

	final void setMessage(String message) {
		this.message = message;
	}

	@Override
	void onTick(int step) {
		int length = layout.textBuffer.length();
		// The buffer can be shorter than the ticks counted at construction; an empty one is left
		// as it is.
		if (length > 0) {
			layout.textBuffer.deleteCharAt(length - 1);
		}
		layout.titleText.setText(layout.textBuffer);
	}

	@Override
	void onDone() {
		layout.logger.d("parade out: " + message);
		// Gives back the width InfoLayoutListener saved from the first layout.
		layout.infoParams.width = layout.savedInfoWidth;
		layout.infoContainer.setLayoutParams(layout.infoParams);
		layout.logoImage.startAnimation(layout.fadeOutAnimation);
	}
}
