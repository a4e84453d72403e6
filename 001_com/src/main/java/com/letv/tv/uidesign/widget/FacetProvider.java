package com.letv.tv.uidesign.widget;

/**
 * A view holder that hands out optional helper objects ("facets") by class.
 */
public interface FacetProvider {
    /**
     * The facet is keyed by its class, and callers cast the result to that class.
     */
    Object getFacet(Class<?> facetClass);
}
