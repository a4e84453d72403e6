package com.letv.core.model;

/**
 * The content of a channel block (answer of the block-content request).
 */
public class CMSModel {
}
