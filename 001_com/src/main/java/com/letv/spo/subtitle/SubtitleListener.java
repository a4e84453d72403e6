package com.letv.spo.subtitle;

/**
 * What MediaEventProvider reports about subtitles.
 */
public interface SubtitleListener {
    void updateSubtitle(Subtitle subtitle);

    void updateSubtitleLanguage(String[] languages);

    void onSubtitleError(int errcode);
}
