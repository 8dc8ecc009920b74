package com.lzy.okgo.exception;

/** Stand-in for OkGo's StorageException: a download could not be written to storage. */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
