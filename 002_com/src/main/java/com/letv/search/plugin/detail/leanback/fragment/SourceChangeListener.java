/*
 * Marker interface that SourceChangeFragment.onAttach requires of its host activity; it declares
 * no methods.
 */
package com.letv.search.plugin.detail.leanback.fragment;

public interface SourceChangeListener {
}
