/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the sound that carries a code (a WAV image as 16-bit words).
 */
package com.branonex.lib;

/**
 * Makes the sound for a code: a 44-byte WAV header (22 shorts) and then 16-bit stereo PCM in
 * which each of the code's 32 bits, from the highest, is 40 ms of a near-ultrasonic tone, 18 kHz
 * for 0 and 19 kHz for 1.
 */
final class LeTVWave {
	/**
	 * Samples per bit: a 25th of a second, 40 ms, at any sample rate.
	 */
	private static final int BIT_SAMPLES = AudioParam.AUDIO_PARAM_FREQUENCY / 25;
	private static final LeTVWave sInstance = new LeTVWave();

	static LeTVWave getInstance() {
		return sInstance;
	}

	short[] generateWav(int code) {
		int channels = AudioParam.AUDIO_PARAM_CHANNEL;
		int frames = 32 * BIT_SAMPLES;
		// 22 shorts hold the 44 header bytes; after them, one short per channel per frame.
		short[] wav = new short[22 + frames * channels];
		int dataBytes = frames * channels * 2;
		byte[] header = new byte[44];
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is 36 plus the data size: the 44-byte header less the 8 bytes of "RIFF"
		// and this size field.
		b.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) channels).putInt(AudioParam.AUDIO_PARAM_FREQUENCY)
				.putInt(AudioParam.AUDIO_PARAM_FREQUENCY * channels * 2).putShort((short) (channels * 2))
				.putShort((short) 16).put("data".getBytes()).putInt(dataBytes);
		b.rewind();
		// The header is read back as little-endian shorts, so writing these shorts little-endian
		// restores the bytes.
		for (int i = 0; i < 22; i++) {
			wav[i] = b.getShort();
		}
		for (int frame = 0; frame < frames; frame++) {
			// frame / BIT_SAMPLES selects the bit: the first 40 ms carry bit 31, the last 40 ms
			// bit 0.
			int bit = (code >>> (31 - frame / BIT_SAMPLES)) & 1;
			double hz = bit == 0 ? 18000 : 19000;
			// A quarter of full scale keeps the tone well below clipping.
			short sample = (short) (Short.MAX_VALUE / 4
					* Math.sin(2 * Math.PI * hz * frame / AudioParam.AUDIO_PARAM_FREQUENCY));
			for (int c = 0; c < channels; c++) {
				wav[22 + frame * channels + c] = sample;
			}
		}
		return wav;
	}
}
