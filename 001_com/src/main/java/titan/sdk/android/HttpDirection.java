/*
 * Marks an HTTP direction: none valid, request, response, or both.
 */
package titan.sdk.android;

public enum HttpDirection
{
    DIRECTION_INVALID,
    DIRECTION_REQUEST,
    DIRECTION_RESPONSE,
    DIRECTION_BOTH
};
