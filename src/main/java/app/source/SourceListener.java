/*
 * Declares callbacks only: the interface holds no state, returns nothing from any call and fixes
 * no order among them.
 */
package app.source;

import app.holder.SeekIndex;

/**
 * Hears about a media source: its seek index, buffering, data source, volume, and the work its
 * period schedules.
 */
public interface SourceListener {

    void onAttach(SeekIndex seekIndex);

    void onBufferingStarted(int bufferedDataMs);

    void onDataSourceChanged(int fallbackLevel);

    void setVolume(int streamType, float volume);

    void scheduleRefresh();

    void scheduleUpdate();
}
