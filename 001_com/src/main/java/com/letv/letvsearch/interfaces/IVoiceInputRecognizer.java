/*
 * Supplies the USCRecognizerListener used for voice input recognition.
 */
package com.letv.letvsearch.interfaces;

import cn.gardario.pro.USCRecognizerListener;

public interface IVoiceInputRecognizer {
	USCRecognizerListener getVoiceRecognizer();
}
