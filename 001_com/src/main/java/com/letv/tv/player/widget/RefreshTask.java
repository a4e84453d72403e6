package com.letv.tv.player.widget;

/**
 * Types the parade's message into its title one character a tick, then lets it scroll.
 */
class RefreshTask extends ParadeStep {

	private final String message;

	RefreshTask(ParadeLayout layout) {
		// A null message gives zero ticks, so charAt is never reached on null.
		super(layout, layout.message == null ? 0 : layout.message.length());
		message = layout.message;
	}

	@Override
	void onTick(int step) {
		// Steps are 1-based, so tick 1 types character 0.
		layout.textBuffer.append(message.charAt(step - 1));
		layout.titleText.setText(layout.textBuffer);
	}

	@Override
	void onDone() {
		ParadeLayout.startMarquee(layout);
	}
}
