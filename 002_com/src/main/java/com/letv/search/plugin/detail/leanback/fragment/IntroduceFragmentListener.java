/*
 * Interface with no methods, so it serves only as a type for the hosting code.
 */
package com.letv.search.plugin.detail.leanback.fragment;

public interface IntroduceFragmentListener {
}
