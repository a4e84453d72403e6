package com.letv.letvsearch.common;

/**
 * The base of the oldest search's data access classes; their requests are static, so it holds
 * nothing of its own.
 */
public class BaseDAO {
}
