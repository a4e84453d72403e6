package com.letv.search.plugin.detail.leanback.item;

/**
 * Base class for all sections.
 */
public class Section {
    /**
     * Null until setSectionType is called.
     */
    private SectionType sectionType;
    
    public Section() {}
    
    public final void setSectionType(SectionType type) {
    	sectionType = type;
    }

    /**
     * Returns the type of section in question.
     */
    public final SectionType getSectionType() {
    	return sectionType;
    }
	
}
