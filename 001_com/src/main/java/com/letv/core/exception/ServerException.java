package com.letv.core.exception;

/** A request that the server answered with an error. */
public class ServerException extends Exception {
}
