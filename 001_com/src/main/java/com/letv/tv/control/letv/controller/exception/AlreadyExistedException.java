package com.letv.tv.control.letv.controller.exception;

/**
 * 异常：已经存在的内容抛出异常
 */

public class AlreadyExistedException extends Exception {
}
