package com.letv.tv.activity.playactivity.controllers.exceptions;

/**
 * the exception that specified type controller is already existed
 */
public class AlreadyExistedException extends Exception
{}
