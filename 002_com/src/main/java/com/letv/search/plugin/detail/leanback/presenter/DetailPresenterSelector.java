/*
 * Maps each Section to a presenter by its section type, creating the presenter on first request
 * and caching it, so every section of one type shares a single presenter instance.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.letv.search.plugin.detail.leanback.item.Section;
import com.letv.search.plugin.detail.leanback.item.SectionType;

public final class DetailPresenterSelector extends PresenterSelector {
    android.support.v4.util.ArrayMap<SectionType, Presenter> mPresenterMap;

    public DetailPresenterSelector() {
        this.mPresenterMap = new android.support.v4.util.ArrayMap<>();
    }

    @Override
    public final Presenter getPresenter(Object item) {
        Section section = (Section) item;
        // ArrayMap.get returns null both for an absent key and for a cached null, so types outside
        // the switch reach it on every call and get null back.
        Presenter presenter = this.mPresenterMap.get(section.getSectionType());
        if (presenter == null) {
            switch (section.getSectionType()) {
                case HEADER: {
                    presenter = new DetailHeaderPresenter();
                    break;
                }
                case EPISODESLIST: {
                    presenter = new EpisodesPresenter();
                    break;
                }
                case VARIETYEPISODES: {
                    presenter = new EpisodeRowPresenter();
                    break;
                }
                case RECOMMEND:
                case PEOPLE:
                case HOTFILM:
                case HOTBROADCAST:
                case ABOUT: {
                    // The row presenter is built from the first item of these types and is reused
                    // for later items of the same type.
                    presenter = new DetailRowPresenter(item);
                    break;
                }
                default:
                    break;
            }

            this.mPresenterMap.put(section.getSectionType(), presenter);
        }

        return presenter;
    }
}
